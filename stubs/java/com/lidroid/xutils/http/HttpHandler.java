// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: the handle HttpUtils.send returns.
package com.lidroid.xutils.http;

/** One request in flight; callers only keep it. */
public class HttpHandler<T> {
}
