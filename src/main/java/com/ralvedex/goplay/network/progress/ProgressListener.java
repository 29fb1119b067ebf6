package com.ralvedex.goplay.network.progress;

/**
 * Told of each chunk read from a response body.
 */
public interface ProgressListener {

    /**
     * @param bytesRead     bytes read so far
     * @param contentLength total length, or -1 when the server did not say
     * @param done          true once the body is exhausted
     */
    void onProgress(long bytesRead, long contentLength, boolean done);
}
