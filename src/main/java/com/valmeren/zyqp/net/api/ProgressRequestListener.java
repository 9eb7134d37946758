/*
 * Callback that receives the bytes written, the total length and a done flag during an upload.
 */
package com.valmeren.zyqp.net.api;

public interface ProgressRequestListener {   //上传监听

    void onRequestProgress(long bytesWritten, long contentLength, boolean done);
}
