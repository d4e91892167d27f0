// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: a failed request.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    /**
     * Unlike xUtils, no getExceptionCode getter exposes this code.
     */
    private final int exceptionCode;

    /** An HTTP error status, such as 404 or 500. */
    public HttpException(int exceptionCode, String detailMessage) {
        super(detailMessage);
        this.exceptionCode = exceptionCode;
    }

    /** A request that could not be made or read. */
    public HttpException(Throwable cause) {
        super(cause);
        this.exceptionCode = 0;
    }

    @Override
    public String toString() {
        return exceptionCode == 0 ? super.toString() : super.toString() + " (HTTP " + exceptionCode + ")";
    }
}
