// Part of the stand-in backend: the web pages the app opens in WebViews (detail pages from stored state, pay pages answering unpaid).
package backend;

import static backend.BackendServer.config;
import static backend.BackendServer.find;
import static backend.BackendServer.text;

import com.google.gson.JsonObject;

/** HTML for /page/{kind}/{id}, /pay/... and the wap pages. */
final class Pages {
    private static final String[][] SOURCES = {
        {"deal", "deals", "name", "content"}, {"story", "stories", "name", "synopsis"}, {"goods", "goods", "name", "goods_brief"},
        {"article", "articles", "title", "content"}, {"activity", "activities", "name", "content"}, {"capitals", "capitals", "name", "brief"},
        {"cooperations", "cooperations", "name", "brief"}, {"enterprise", "enterprises", "name", "brief"}, {"shop", "shops", "shopname", "address"},
        {"user", "users", "nkname", "intro"}, {"book", "deals", "name", "brief"}, {"novice", "novices", "title", "content"},
    };

    private Pages() {
    }

    static String html(String path, Call call) {
        String[] parts = path.split("/");
        if (path.startsWith("/pay/")) {
            BackendServer.log("pay page " + path + " answers unpaid");
            // Every pay page reports the order unpaid whatever its id, unlike a real payment page,
            // which reports the payment's actual outcome.
            return page("支付", "支付服务暂不可用,订单未支付。");
        } else if (path.startsWith("/wap/")) {
            return page(call.get("ctl", "wap"), text(config, "about"));
        }
        String kind = parts.length > 2 ? parts[2] : "";
        String id = parts.length > 3 ? parts[3] : "";
        for (String[] source : SOURCES) {
            if (source[0].equals(kind)) {
                JsonObject row = find(source[1], id);
                return row == null ? page("未找到", "内容不存在") : page(text(row, source[2]), text(row, source[3]).isEmpty() ? text(row, "brief") : text(row, source[3]));
            }
        }
        return page(kind, text(config.getAsJsonObject("pages"), kind));
    }

    private static String page(String title, String body) {
        String safe = body.replace("&", "&amp;").replace("<", "&lt;");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title.replace("<", "&lt;") + "</title></head><body><h3>"
                + title.replace("<", "&lt;") + "</h3><p>" + safe + "</p></body></html>";
    }
}
