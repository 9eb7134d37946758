/*
 * Decorates an OkHttp request body: type and length come from the wrapped body, and writing passes
 * through a byte-counting sink when a listener is present.
 */
package com.valmeren.zyqp.net.api;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Wraps a request body and reports the bytes written to the listener, if one is given.
 */
public class ProgressRequestBody extends RequestBody {

    private final RequestBody requestBody;
    private final ProgressRequestListener listener;

    public ProgressRequestBody(RequestBody requestBody, ProgressRequestListener listener) {
        this.requestBody = requestBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        if (listener == null) {
            requestBody.writeTo(sink);
            return;
        }
        // If the wrapped body reports -1 for an unknown length, the done flag passed on never
        // becomes true.
        final long total = contentLength();
        Sink counting = new ForwardingSink(sink) {
            long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                // Counts are cumulative: a 1000-byte body written as 600 then 400 bytes reports
                // (600, 1000, false), then (1000, 1000, true); chunk sizes depend on buffering.
                listener.onRequestProgress(written, total, written == total);
            }
        };
        BufferedSink buffered = Okio.buffer(counting);
        requestBody.writeTo(buffered);
        // Without this flush, bytes still held in the Okio buffer would neither reach the sink nor
        // be counted.
        buffered.flush();
    }
}
