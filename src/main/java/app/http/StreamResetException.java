/*
 * Signals that an HTTP/2 stream was reset, carrying the ErrorCode both in the message text and in
 * a public field.
 */
package app.http;

import java.io.IOException;

import okhttp3.internal.http2.ErrorCode;

public final class StreamResetException extends IOException {
    public final ErrorCode errorCode;

    public StreamResetException(ErrorCode errorCode) {
        super("stream was reset: " + errorCode);
        this.errorCode = errorCode;
    }
}
