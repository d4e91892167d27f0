// Part of the stand-in backend: one request, with query, form, multipart and path parameters merged.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A request as the handlers see it. */
final class Call {
    final Map<String, String> params = new HashMap<>();
    final Map<String, List<byte[]>> files = new HashMap<>();
    final IHTTPSession session;
    /** The request's path as sent, "//" included (the app writes some URLs with one). */
    final String path;
    JsonObject user;

    Call(IHTTPSession session) throws IOException {
        this.session = session;
        path = session.getUri();
        // this request's own query (getQueryParameterString() keeps the last request's on a kept-alive connection)
        session.getParameters().forEach((key, values) -> values.forEach(value -> put(key, value)));
        String length = header("content-length");
        byte[] body = session.getInputStream().readNBytes(length.isEmpty() ? 0 : Integer.parseInt(length));
        String type = header("content-type");
        if (type.startsWith("multipart/")) {
            multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else if (type.contains("json") && body.length > 0) {
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                params.put(entry.getKey(), entry.getValue().isJsonPrimitive() ? entry.getValue().getAsString() : entry.getValue().toString());
            }
        } else {
            form(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void form(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int at = pair.indexOf('=');
            String key = decode(at < 0 ? pair : pair.substring(0, at));
            if (!key.isEmpty()) {
                put(key, at < 0 ? "" : decode(pair.substring(at + 1)));
            }
        }
    }

    /** Keeps every value of a repeated field: the n-th "img[]" is stored as "img[n]", numbered from 0. */
    private void put(String key, String value) {
        int index = 0;
        while (key.endsWith("[]") && params.containsKey(key.replace("[]", "[" + index + "]"))) {
            index++;
        }
        params.put(key.endsWith("[]") ? key.replace("[]", "[" + index + "]") : key, value);
    }

    static String decode(String text) {
        try {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    private void multipart(byte[] body, String boundary) {
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("name=\"([^\"]*)\"");
        for (String part : raw.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher matcher = name.matcher(headers);
            if (!matcher.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                files.computeIfAbsent(matcher.group(1), key -> new ArrayList<>()).add(bytes);
            } else {
                put(matcher.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    String header(String name) {
        String value = session.getHeaders().get(name.toLowerCase());
        return value == null ? "" : value;
    }

    String get(String key) {
        String value = params.get(key);
        return value == null ? "" : value.trim();
    }

    String get(String key, String fallback) {
        return get(key).isEmpty() ? fallback : get(key);
    }

    double number(String key) {
        try {
            return Double.parseDouble(get(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    int pageNumber() {
        return Math.max(1, (int) Math.max(number("page"), number("p")));
    }

    int pageSize(int fallback) {
        return number("page_size") > 0 ? (int) number("page_size") : fallback;
    }

    /** The signed-in user; refuses the call when there is none. */
    JsonObject user() {
        if (user == null) {
            throw new BackendServer.Refusal("请先登录", true);
        }
        return user;
    }

    String userId() {
        return user == null ? "0" : BackendServer.text(user, "id");
    }

    /** How many files the request uploaded. */
    int fileCount() {
        int count = 0;
        for (List<byte[]> list : files.values()) {
            count += list.size();
        }
        return count;
    }
}
