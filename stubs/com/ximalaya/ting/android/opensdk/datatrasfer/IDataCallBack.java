// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: the answer of a request.
package com.ximalaya.ting.android.opensdk.datatrasfer;

/**
 * Hears the end of one request on the main thread: the parsed model, or a code and a message.
 */
public interface IDataCallBack<T> {

    void onSuccess(T data);

    void onError(int code, String message);
}
