// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: a reply as the callbacks see it.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    /** The reply body; callers may replace it before passing it on. */
    public T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
