/*
 * Wraps an OkHttp response body so that every read of its source reports download progress to a
 * ProgressListener. source() wraps the original source once and caches the buffered result, so all
 * consumers share one running byte count. Each read adds the bytes just read, then calls the
 * listener with the total so far, the body's declared length and whether the end was reached, and
 * logs both numbers.
 */
package com.ralvedex.goplay.network;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import com.ralvedex.goplay.network.progress.ProgressListener;
import com.ralvedex.goplay.utils2.Logger;

/**
 * Description: 自定义适配器，解决进度问题  <br/>
 */
public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody body;
    private final ProgressListener listener;
    private BufferedSource bodySource;

    public ProgressResponseBody(ResponseBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bodySource == null) {
            bodySource = Okio.buffer(wrapSource(body.source()));
        }
        return bodySource;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            // Kept per wrapped source; an end-of-stream read of -1 adds 0, so reads of 300 bytes,
            // then 200, then -1 make the listener see 300, then 500, then 500 with done true.
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                listener.onProgress(totalBytesRead,body.contentLength(), bytesRead == -1);
                Logger.logError("downFile", "文件总大小:" + body.contentLength());
                Logger.logError("downFile", "当前完成::" + totalBytesRead);
                return bytesRead;
            }
        };
    }
}
