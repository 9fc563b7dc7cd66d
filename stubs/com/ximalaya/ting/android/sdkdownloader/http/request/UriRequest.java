// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: a download request (a type only).
package com.ximalaya.ting.android.sdkdownloader.http.request;

public class UriRequest {
}
