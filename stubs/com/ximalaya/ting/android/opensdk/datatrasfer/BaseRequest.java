// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: the raw-URL body converter.
package com.ximalaya.ting.android.opensdk.datatrasfer;

public class BaseRequest {

    /**
     * Turns the body of a raw-URL request into the model given to onSuccess. Runs off the main
     * thread; a thrown exception reaches onError.
     */
    public interface IRequestCallBack<T> {
        T success(String body) throws Exception;
    }
}
