// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: real HTTP over HttpURLConnection, callbacks on the main looper.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "HttpUtils");
        thread.setDaemon(true);
        return thread;
    });

    private final int timeoutMillis;

    public HttpUtils(int connTimeout) {
        this.timeoutMillis = connTimeout;
    }

    /** This stand-in keeps no response cache, so every request goes to the server whatever the expiry. */
    public void configCurrentHttpCacheExpiry(long currRequestExpiry) {
    }

    /**
     * Sends the request on a background thread. Query-string parameters go in the URL; file
     * parameters make a multipart/form-data body. onStart, then onSuccess or onFailure, run on the
     * main looper in that order.
     */
    @SuppressWarnings("unchecked")
    public <T> HttpHandler<T> send(final HttpMethod method, final String url, final RequestParams params,
            final RequestCallBack<T> callBack) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        if (callBack != null) {
            mainHandler.post(callBack::onStart);
        }
        // Only onStart, onSuccess and onFailure are called here. xUtils also reports progress
        // through the callback's onLoading, which this stub never calls.
        EXECUTOR.execute(() -> {
            Runnable outcome;
            try {
                final String body = execute(method, url, params);
                outcome = () -> callBack.onSuccess(new ResponseInfo<>((T) body));
            } catch (final HttpException e) {
                outcome = () -> callBack.onFailure(e, e.getMessage());
            }
            if (callBack != null) {
                mainHandler.post(outcome);
            }
        });
        // The handler returned in this stub is a new object not linked to the running request. In
        // xUtils the returned HttpHandler is the request task itself and can cancel it.
        return new HttpHandler<>();
    }

    private String execute(HttpMethod method, String url, RequestParams params) throws HttpException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(withQueryString(url, params)).openConnection();
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            connection.setRequestMethod(method.name());
            if (method == HttpMethod.POST) {
                writeBody(connection, params);
            }
            int status = connection.getResponseCode();
            if (status >= 300) {
                throw new HttpException(status, connection.getResponseMessage());
            }
            return readBody(connection);
        } catch (IOException e) {
            throw new HttpException(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String withQueryString(String url, RequestParams params) throws UnsupportedEncodingException {
        if (params == null || params.getQueryStringParams().isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        char separator = url.contains("?") ? '&' : '?';
        for (String[] pair : params.getQueryStringParams()) {
            sb.append(separator).append(URLEncoder.encode(pair[0], "UTF-8")).append('=');
            if (pair[1] != null) {
                sb.append(URLEncoder.encode(pair[1], "UTF-8"));
            }
            separator = '&';
        }
        return sb.toString();
    }

    private static void writeBody(HttpURLConnection connection, RequestParams params) throws IOException {
        connection.setDoOutput(true);
        if (params == null || params.getFileParams().isEmpty()) {
            connection.setFixedLengthStreamingMode(0);
            connection.getOutputStream().close();
            return;
        }
        String boundary = "----HttpUtils" + UUID.randomUUID().toString().replace("-", "");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = connection.getOutputStream()) {
            for (Map.Entry<String, File> part : params.getFileParams().entrySet()) {
                File file = part.getValue();
                String head = "--" + boundary + "\r\n"
                        + "Content-Disposition: form-data; name=\"" + part.getKey() + "\"; filename=\"" + file.getName() + "\"\r\n"
                        + "Content-Type: application/octet-stream\r\n\r\n";
                out.write(head.getBytes(StandardCharsets.UTF_8));
                try (InputStream in = new FileInputStream(file)) {
                    copy(in, out);
                }
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String readBody(HttpURLConnection connection) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            copy(in, bytes);
        }
        return new String(bytes.toByteArray(), charsetOf(connection.getContentType()));
    }

    private static Charset charsetOf(String contentType) {
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                String p = param.trim();
                if (p.regionMatches(true, 0, "charset=", 0, 8)) {
                    try {
                        return Charset.forName(p.substring(8).replace("\"", ""));
                    } catch (IllegalArgumentException ignored) {
                        // An unknown charset falls back to UTF-8.
                    }
                }
            }
        }
        return StandardCharsets.UTF_8;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
