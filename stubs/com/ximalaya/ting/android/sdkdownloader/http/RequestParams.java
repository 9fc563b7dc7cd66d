// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: the parameters of a download request (a type only).
package com.ximalaya.ting.android.sdkdownloader.http;

public class RequestParams {
}
