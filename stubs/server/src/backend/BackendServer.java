// Stand-in for the app's backend (the mapi and the REST API): one in-memory server on 127.0.0.1:80 and :443.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import fi.iki.elonen.NanoHTTPD;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/** The backend the app talks to: state seeded from the data file, kept in memory, answered in the app's wire format. */
public final class BackendServer {
    static final String SITE = "http://www.crowdfund.example";
    static final String IMAGE = SITE + "/blank.png";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final Map<String, List<JsonObject>> TABLES = new HashMap<>();
    static final Map<String, String> TOKENS = new HashMap<>();
    static final Map<String, String> SMS_CODES = new HashMap<>();
    /** Uploaded pictures by the path they are served at. */
    static final Map<String, byte[]> UPLOADS = new HashMap<>();
    static JsonObject config = new JsonObject();
    private static byte[] blankPng;
    private static boolean started;

    private BackendServer() {
    }

    public static synchronized void start() {
        if (started) {
            return;
        }
        List<NanoHTTPD> servers = new ArrayList<>();
        try {
            load(System.getProperty("server.data"));
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB), "png", png);
            blankPng = png.toByteArray();
            servers.add(server(80));
            servers.add(server(443));
            servers.get(1).makeSecure(sslContext().getServerSocketFactory(), null);
            for (NanoHTTPD server : servers) {
                server.start(0, true);
            }
        } catch (BindException e) {
            servers.forEach(NanoHTTPD::stop);
            started = true;
            return;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        started = true;
        log("backend listening on 127.0.0.1:80 and :443");
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore store = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(System.getProperty("server.keystore"))) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private static void load(String file) throws IOException {
        JsonObject data = JsonParser.parseReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
            if (entry.getValue().isJsonArray()) {
                List<JsonObject> rows = table(entry.getKey());
                entry.getValue().getAsJsonArray().forEach(row -> rows.add(row.getAsJsonObject()));
            }
        }
        config = data.getAsJsonObject("config");
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    /** A server on 127.0.0.1 answering every request through handle. */
    private static NanoHTTPD server(int port) {
        return new NanoHTTPD("127.0.0.1", port) {
            @Override
            public Response serve(IHTTPSession session) {
                return handle(session);
            }

            @Override
            protected boolean useGzipWhenAccepted(Response response) {
                return false;
            }
        };
    }

    private static NanoHTTPD.Response handle(NanoHTTPD.IHTTPSession session) {
        byte[] body;
        String contentType = "application/json; charset=utf-8";
        NanoHTTPD.Response.Status code = NanoHTTPD.Response.Status.OK;
        try {
            Call call = new Call(session);
            String path = call.path;
            synchronized (TABLES) {
                if (path.endsWith(".png") || path.endsWith(".jpg")) {
                    body = UPLOADS.getOrDefault(path, blankPng);
                    contentType = "image/png";
                } else if (path.startsWith("/page/") || path.startsWith("/wap/") || path.startsWith("/pay/")) {
                    body = Pages.html(path, call).getBytes(StandardCharsets.UTF_8);
                    contentType = "text/html; charset=utf-8";
                } else if (path.equals("/mapi/index.php")) {
                    body = Mapi.answer(call).getBytes(StandardCharsets.UTF_8);
                    contentType = "text/html; charset=utf-8";
                } else if (path.endsWith(".apk")) {
                    // the update download: a small stand-in file in the APK's place
                    body = ("stand-in " + path).getBytes(StandardCharsets.UTF_8);
                    contentType = "application/vnd.android.package-archive";
                } else if (path.contains(".mp4")) {
                    body = new byte[0];
                    code = NanoHTTPD.Response.Status.NOT_FOUND;
                } else {
                    body = Rest.answer(call).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            body = GSON.toJson(object("status", 0, "response_code", 0, "info", "server error: " + e)).getBytes(StandardCharsets.UTF_8);
            code = NanoHTTPD.Response.Status.INTERNAL_ERROR;
        }
        return NanoHTTPD.newFixedLengthResponse(code, contentType, new ByteArrayInputStream(body), body.length);
    }

    /** A refused call: its message is the reply's error text; login tells that a signed-in user was needed. */
    static final class Refusal extends RuntimeException {
        final boolean login;

        Refusal(String message, boolean login) {
            super(message);
            this.login = login;
        }
    }

    /** Keeps a user's uploaded picture and serves it at its own URL, which is the user's avatar from then on. */
    static void keepAvatar(JsonObject user, byte[] picture) {
        String path = "/upload/avatar-" + text(user, "id") + "-" + UPLOADS.size() + ".jpg";
        UPLOADS.put(path, picture);
        user.addProperty("avatar", SITE + path);
    }

    static String avatar(JsonObject user) {
        return text(user, "avatar").isEmpty() ? IMAGE : text(user, "avatar");
    }

    static void failIf(boolean condition, String message) {
        if (condition) {
            throw new Refusal(message, false);
        }
    }

    // ---- the in-memory tables ----

    static List<JsonObject> table(String name) {
        return TABLES.computeIfAbsent(name, key -> new ArrayList<>());
    }

    static JsonObject find(String table, Object id) {
        for (JsonObject row : table(table)) {
            if (text(row, "id").equals(String.valueOf(id))) {
                return row;
            }
        }
        return null;
    }

    /** Rows whose fields equal the given key/value pairs (compared as text). */
    static List<JsonObject> where(String table, Object... pairs) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table(table)) {
            boolean match = true;
            for (int i = 0; i < pairs.length; i += 2) {
                match &= text(row, (String) pairs[i]).equals(String.valueOf(pairs[i + 1]));
            }
            if (match) {
                rows.add(row);
            }
        }
        return rows;
    }

    static JsonObject first(String table, Object... pairs) {
        List<JsonObject> rows = where(table, pairs);
        return rows.isEmpty() ? null : rows.get(0);
    }

    static List<JsonObject> filter(List<JsonObject> rows, Predicate<JsonObject> test) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject row : rows) {
            if (test.test(row)) {
                kept.add(row);
            }
        }
        return kept;
    }

    /** Adds a row with the next id; newest rows come first in every list. */
    static JsonObject insert(String table, JsonObject row) {
        long id = 0;
        for (JsonObject other : table(table)) {
            id = Math.max(id, (long) number(other, "id"));
        }
        row.addProperty("id", id + 1);
        if (!row.has("create_time")) {
            row.addProperty("create_time", now());
        }
        table(table).add(0, row);
        return row;
    }

    static List<JsonObject> map(Collection<JsonObject> rows, java.util.function.Function<JsonObject, JsonObject> view) {
        List<JsonObject> views = new ArrayList<>();
        rows.forEach(row -> views.add(view.apply(row)));
        return views;
    }

    static boolean contains(JsonObject row, String keyword, String... fields) {
        for (String field : fields) {
            if (text(row, field).contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    // ---- values ----

    static String text(JsonObject row, String key) {
        JsonElement value = row == null ? null : row.get(key);
        if (value == null || value.isJsonNull()) {
            return "";
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    static double number(JsonObject row, String key) {
        try {
            return Double.parseDouble(text(row, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject object(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            object.add((String) pairs[i], json(pairs[i + 1]));
        }
        return object;
    }

    static JsonElement json(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        } else if (value instanceof JsonElement) {
            return (JsonElement) value;
        } else if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        } else if (value instanceof Collection) {
            JsonArray array = new JsonArray();
            ((Collection<?>) value).forEach(item -> array.add(json(item)));
            return array;
        }
        return new JsonPrimitive(String.valueOf(value));
    }

    /** The reply text, whole numbers written without a fraction (1 rather than 1.0). */
    static String reply(JsonElement element) {
        return GSON.toJson(tidy(element));
    }

    private static JsonElement tidy(JsonElement element) {
        if (element.isJsonObject()) {
            element.getAsJsonObject().entrySet().forEach(entry -> entry.setValue(tidy(entry.getValue())));
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, tidy(array.get(i)));
            }
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()) {
            double value = element.getAsDouble();
            return value == Math.rint(value) && Math.abs(value) < 1e15 ? new JsonPrimitive((long) value) : element;
        }
        return element;
    }

    /** A copy of the row (or a new object) with the given fields set. */
    static JsonObject with(JsonObject row, Object... pairs) {
        JsonObject copy = row == null ? new JsonObject() : row.deepCopy();
        object(pairs).entrySet().forEach(entry -> copy.add(entry.getKey(), entry.getValue()));
        return copy;
    }

    /** Copies the named fields of a row (missing ones as empty text). */
    static JsonObject pick(JsonObject row, String... fields) {
        JsonObject copy = new JsonObject();
        for (String field : fields) {
            copy.add(field, row.has(field) ? row.get(field) : new JsonPrimitive(""));
        }
        return copy;
    }

    static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String date(long seconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }

    static String time(JsonObject row, String key) {
        return date((long) number(row, key), "yyyy-MM-dd HH:mm");
    }

    static String money(double amount) {
        return String.format("¥%.2f", amount);
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The mapi reply encoded the way ZhongChouRequestCallBackProxy decodes it for r_type. */
    static String encode(String json, String responseType) throws Exception {
        if (responseType.equals("0")) {
            return Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
        } else if (responseType.equals("4")) {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("AES_KEY_16CHARS_".getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
        }
        return json;
    }
}
