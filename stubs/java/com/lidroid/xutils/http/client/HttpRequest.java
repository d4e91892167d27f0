// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: the request methods used here.
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        /**
         * Only GET and POST exist here. xUtils also has PUT, DELETE and others.
         */
        GET, POST
    }
}
