// Part of the stand-in backend: the REST API of the new screens (ThinkPHP paths /ctl/act/key/value, reply status 1 = success).
package backend;

import static backend.BackendServer.IMAGE;
import static backend.BackendServer.SITE;
import static backend.BackendServer.SMS_CODES;
import static backend.BackendServer.TOKENS;
import static backend.BackendServer.config;
import static backend.BackendServer.contains;
import static backend.BackendServer.failIf;
import static backend.BackendServer.filter;
import static backend.BackendServer.find;
import static backend.BackendServer.first;
import static backend.BackendServer.insert;
import static backend.BackendServer.map;
import static backend.BackendServer.log;
import static backend.BackendServer.md5;
import static backend.BackendServer.money;
import static backend.BackendServer.now;
import static backend.BackendServer.number;
import static backend.BackendServer.object;
import static backend.BackendServer.page;
import static backend.BackendServer.pick;
import static backend.BackendServer.table;
import static backend.BackendServer.text;
import static backend.BackendServer.time;
import static backend.BackendServer.where;
import static backend.BackendServer.with;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/** Route table of the REST calls (key "ctl/act", lower case) and the views shared with the mapi. */
final class Rest {
    interface Route {
        JsonObject answer(Call call) throws Exception;
    }

    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static final Random RANDOM = new Random();

    private Rest() {
    }

    static String answer(Call call) throws Exception {
        List<String> segments = new ArrayList<>();
        for (String segment : call.path.split("/")) {
            if (!segment.trim().isEmpty()) {
                segments.add(Call.decode(segment.trim()));
            }
        }
        String key = segments.isEmpty() ? "?" + call.get("act") : segments.get(0).toLowerCase() + "/"
                + (segments.size() > 1 ? segments.get(1).toLowerCase() : "index");
        for (int i = 2; i + 1 < segments.size(); i += 2) {
            call.params.put(segments.get(i), segments.get(i + 1));
        }
        String token = call.header("token");
        call.user = token.isEmpty() || !TOKENS.containsKey(token) ? null : find("users", TOKENS.get(token));
        Route route = ROUTES.get(key);
        log("REST " + key + " " + call.params + (call.user == null ? "" : " user " + call.userId()));
        JsonObject reply;
        try {
            reply = route == null ? fail("未知接口 " + key) : route.answer(call);
        } catch (BackendServer.Refusal e) {
            reply = fail(e.getMessage());
        }
        return BackendServer.reply(reply);
    }

    private static void on(String keys, Route route) {
        for (String key : keys.split(",")) {
            ROUTES.put(key, route);
        }
    }

    static JsonObject ok(Object... pairs) {
        JsonObject reply = object("status", 1, "response_code", 1, "info", "");
        object(pairs).entrySet().forEach(entry -> reply.add(entry.getKey(), entry.getValue()));
        return reply;
    }

    static JsonObject done(String info) {
        return ok("info", info);
    }

    static JsonObject fail(String info) {
        return object("status", 0, "response_code", 0, "info", info, "show_err", info);
    }

    // ---- users ----

    /** The user with this name, mobile or e-mail and password; the mapi resends the stored hash (user_pwd) as its password. */
    static JsonObject login(String name, String password, boolean hashAccepted) {
        for (JsonObject user : table("users")) {
            boolean named = !name.isEmpty() && (name.equals(text(user, "user_name")) || name.equals(text(user, "mobile")) || name.equals(text(user, "email")));
            if (named && (md5(password).equals(text(user, "user_pwd")) || hashAccepted && password.equals(text(user, "user_pwd")))) {
                return user;
            }
        }
        return null;
    }

    static JsonObject userByMobile(String mobile) {
        return mobile.isEmpty() ? null : first("users", "mobile", mobile);
    }

    /** The SMS gateway stand-in: the code goes to the log and is remembered for the check. */
    static String sendCode(String to) {
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        SMS_CODES.put(to, code);
        log("SMS code for " + to + ": " + code);
        return code;
    }

    static boolean codeMatches(String to, String code) {
        return !code.isEmpty() && code.equals(SMS_CODES.get(to));
    }

    static String nickname(JsonObject user) {
        return text(user, "nkname").isEmpty() ? text(user, "user_name") : text(user, "nkname");
    }

    static void addScore(JsonObject user, int score, String why) {
        user.addProperty("score", number(user, "score") + score);
        insert("score_logs", object("user_id", text(user, "id"), "score", score, "log_info", why));
    }

    static void notify(String userId, int type, String title, String content, String notice) {
        insert("notifies", object("user_id", userId, "type", type, "title", title, "content", content, "is_read", 0,
                "notice_status", 0, "fail_info", "", "url_param", notice));
    }

    static int unread(Call call, String type) {
        return call.user == null ? 0 : filter(where("notifies", "user_id", call.userId(), "is_read", 0),
                row -> type.isEmpty() || text(row, "type").equals(type)).size();
    }

    // ---- projects (deals) ----

    static List<JsonObject> paidOrders(JsonObject deal) {
        return where("orders", "deal_id", text(deal, "id"), "pay_status", 1);
    }

    static double raised(JsonObject deal) {
        double sum = 0;
        for (JsonObject order : paidOrders(deal)) {
            sum += number(order, "total_price");
        }
        return sum;
    }

    static boolean focused(JsonObject deal, Call call) {
        return call.user != null && first("focus", "user_id", call.userId(), "deal_id", text(deal, "id")) != null;
    }

    /** Every field any deal reader uses, computed from the stored deal and its paid orders. */
    static JsonObject deal(JsonObject stored, Call call) {
        JsonObject deal = stored.deepCopy();
        double amount = raised(stored);
        double limit = number(stored, "limit_price");
        long begin = (long) number(stored, "begin_time");
        long end = (long) number(stored, "end_time");
        long left = Math.max(0, end - now());
        boolean begun = now() >= begin;
        boolean over = now() > end;
        boolean reached = amount >= limit;
        int percent = limit > 0 ? (int) (amount * 100 / limit) : 0;
        int status = !begun ? 1 : !over ? 2 : reached ? 4 : 3;
        int dealStatus = !begun ? 1 : !over ? 3 : reached ? 2 : 4;
        String[] expressions = {"", "即将开始", "已成功", "筹资中", "已结束"};
        JsonObject owner = find("users", text(stored, "user_id"));
        for (String key : new String[] {"image", "img", "project_app_img", "left_img", "right_img", "deal_index_image", "deal_image"}) {
            deal.addProperty(key, IMAGE);
        }
        JsonObject computed = object("deal_id", text(stored, "id"), "support_amount", amount, "support_amount_format", money(amount),
                "support_count", paidOrders(stored).size(), "person", paidOrders(stored).size(), "percent", percent,
                "percentage", percent, "percent_format", percent + "%", "hpercent", percent, "limit_price_format", money(limit),
                "total_virtual_price", amount, "total_virtual_price_format", money(amount), "invote_money", amount,
                "invote_money_format", money(amount), "remain_days", left / 86400, "remain_hour", left % 86400 / 3600,
                "remain_mins", left % 3600 / 60, "remain_secs", left % 60, "remain_days_format", left / 86400 + "天",
                "display_end_time", time(stored, "end_time"), "display_end_days", left / 86400, "end_time", time(stored, "end_time"),
                "begin_time", time(stored, "begin_time"), "left_begin_time", Math.max(0, begin - now()), "status", status,
                "deal_status", dealStatus, "status_expression", expressions[dealStatus],
                "equity_status_expression", expressions[dealStatus], "equity_status", !begun ? 0 : !over ? 1 : 2,
                "is_success", reached ? 1 : 0, "is_edit", begun ? 0 : 1, "is_focus", focused(stored, call) ? 1 : 0,
                "user_name", nickname(owner), "source_vedio", text(stored, "video"),
                "biref_url", SITE + "/page/deal/" + text(stored, "id"), "details_url", SITE + "/page/deal/" + text(stored, "id"),
                "novice_url", SITE + "/page/novice/1", "ips_bill_no_pay", 0, "deal_director", text(stored, "director"),
                "actors_name", text(stored, "performer"), "deal_performer", text(stored, "performer"), "investlimit", text(stored, "deal_days"));
        computed.entrySet().forEach(entry -> deal.add(entry.getKey(), entry.getValue()));
        return deal;
    }

    static List<JsonObject> deals(List<JsonObject> stored, Call call) {
        return map(stored, row -> deal(row, call));
    }

    static JsonObject share(String title, String path) {
        return object("share_title", title, "share_content", title, "share_img", IMAGE, "share_url", SITE + path);
    }

    // ---- shared item views ----

    static JsonObject consignee(JsonObject row) {
        return row == null ? object("id", "", "consignee", "", "mobile", "", "province", "", "city", "", "address", "", "zip", "")
                : pick(row, "id", "consignee", "mobile", "province", "city", "address", "zip");
    }

    static JsonObject defaultConsignee(Call call) {
        List<JsonObject> rows = where("consignees", "user_id", call.userId());
        return rows.isEmpty() ? null : rows.get(0);
    }

    static JsonObject consigneeOf(Call call, String id) {
        JsonObject row = find("consignees", id);
        return row != null && text(row, "user_id").equals(call.userId()) ? row : defaultConsignee(call);
    }

    static void shipTo(JsonObject order, JsonObject address) {
        for (String key : new String[] {"consignee", "mobile", "province", "city", "address", "zip"}) {
            order.addProperty(key, text(address, key));
        }
    }

    static List<JsonObject> tags(String ids) {
        List<JsonObject> tags = new ArrayList<>();
        for (String id : ids.split(",")) {
            JsonObject tag = find("tags", id.trim());
            if (tag != null) {
                tags.add(pick(tag, "id", "name", "color"));
            }
        }
        return tags;
    }

    static int likes(String userId) {
        return where("info_likes", "target_id", userId).size();
    }

    /** A data card (talent's infomation) in every shape the readers use. */
    static JsonObject card(JsonObject row, Call call) {
        JsonObject card = row.deepCopy();
        List<JsonObject> images = new ArrayList<>();
        for (int i = 0; i < Math.max(1, number(row, "images")); i++) {
            images.add(object("id", i + 1, "img", IMAGE));
        }
        JsonObject cate = find("notice_cates", text(row, "cate_id"));
        card.add("img", BackendServer.json(images));
        card.add("img_list", BackendServer.json(images));
        card.add("taglist", BackendServer.json(tags(text(row, "tags"))));
        card.addProperty("one_img", IMAGE);
        card.addProperty("cate_img", IMAGE);
        card.addProperty("cate_name", text(cate, "name"));
        card.addProperty("like_number", likes(text(row, "user_id")));
        card.addProperty("nkname", nickname(find("users", text(row, "user_id"))));
        card.addProperty("infomation_id", text(row, "id"));
        card.addProperty("ips_acct_no", number(find("users", text(row, "user_id")), "is_identity") == 1 ? "1" : "0");
        card.addProperty("is_friend", call.user != null && first("info_likes", "user_id", call.userId(), "target_id", text(row, "user_id")) != null ? 1 : 0);
        return card;
    }

    static JsonObject cardListItem(JsonObject row, Call call) {
        JsonObject card = card(row, call);
        card.addProperty("img", IMAGE);
        return card;
    }

    /** The app reads a notice's status "0" as still open (any other value as ended); the table keeps 1 = open. */
    static JsonObject notice(JsonObject row) {
        return with(row, "status", number(row, "status") == 1 ? 0 : 1, "img", IMAGE, "cate_img", IMAGE, "cate_name", text(find("notice_cates", text(row, "cate_id")), "name"),
                "down_time", time(row, "end_time"), "end_time", time(row, "end_time"),
                "number", where("notice_users", "notice_id", text(row, "id")).size(), "nkname", nickname(find("users", text(row, "user_id"))));
    }

    static List<JsonObject> notices(List<JsonObject> rows) {
        return map(rows, row -> notice(row));
    }

    static JsonObject comment(JsonObject row, Call call) {
        JsonObject user = find("users", text(row, "user_id"));
        return with(row, "user_name", nickname(user), "image", IMAGE, "user_header", IMAGE, "create_time", time(row, "create_time"),
                "fabulous_count", where("fabulous", "com_id", text(row, "id")).size(),
                "is_fabulous", first("fabulous", "com_id", text(row, "id"), "user_id", call.userId()) != null ? 1 : 0);
    }

    static List<JsonObject> comments(List<JsonObject> rows, Call call) {
        return map(rows, row -> comment(row, call));
    }

    static JsonObject story(JsonObject row, Call call) {
        return with(row, "img", IMAGE, "story_id", text(row, "id"),
                "pay_count", where("story_orders", "story_id", text(row, "id"), "pay_status", 1).size(),
                "is_have", call.user != null && first("story_orders", "story_id", text(row, "id"), "user_id", call.userId(), "pay_status", 1) != null ? 1 : 0,
                "is_like", call.user != null && first("story_likes", "story_id", text(row, "id"), "user_id", call.userId()) != null ? 1 : 0,
                "cate_name", text(find("story_cates", text(row, "cate_id")), "name"), "publishtime", time(row, "create_time"),
                "agreementurl", SITE + "/page/agreement/" + text(row, "id"));
    }

    static List<JsonObject> stories(List<JsonObject> rows, Call call) {
        return map(rows, row -> story(row, call));
    }

    static JsonObject goods(JsonObject row) {
        JsonObject goods = row.deepCopy();
        goods.addProperty("img", IMAGE);
        goods.addProperty("goods_brief", SITE + "/page/goods/" + text(row, "id"));
        goods.addProperty("buy_number", where("goods_orders", "goods_id", text(row, "id"), "pay_status", 1).size());
        return goods;
    }

    /** A deal, goods or story order row as the order lists show it. */
    static JsonObject order(JsonObject row, JsonObject of, String name) {
        boolean paid = number(row, "pay_status") == 1;
        boolean cancelled = number(row, "cancel") == 1;
        return with(row, "name", name, "image", IMAGE, "img", IMAGE, "dealtype", text(of, "dealtype"),
                "displaycreatetime", time(row, "create_time"), "create_time", time(row, "create_time"), "displayendtime", time(of, "end_time"),
                "displayprice", money(number(row, "total_price")), "displayresult", cancelled ? "已取消" : paid ? "已支付" : "未支付",
                "pay_time", paid ? time(row, "pay_time") : "", "is_pay", !paid && !cancelled ? "1" : "0", "is_cancel", !paid && !cancelled ? "1" : "0",
                "is_delete", cancelled || number(row, "confirmed") == 1 ? "1" : "0",
                "type", number(of, "end_time") > 0 && raised(of) >= number(of, "limit_price") && now() > number(of, "end_time") ? "3" : paid ? "1" : "0",
                "order_status", cancelled ? 2 : paid ? 1 : 0);
    }

    static JsonObject dealOrder(JsonObject row) {
        JsonObject deal = find("deals", text(row, "deal_id"));
        return with(order(row, deal, text(deal, "name")), "item_name", text(find("items", text(row, "deal_item_id")), "description"),
                "deal_index_image", IMAGE);
    }

    static JsonObject storyOrder(JsonObject row) {
        JsonObject story = find("stories", text(row, "story_id"));
        return with(order(row, new JsonObject(), text(story, "name")), "story_des", text(story, "story_des"),
                "price", text(row, "total_price"));
    }

    static List<JsonObject> mine(String table, Call call) {
        return filter(where(table, "user_id", call.user().get("id").getAsString()), row -> number(row, "deleted") != 1);
    }

    static List<JsonObject> paged(List<JsonObject> rows, Call call, int size) {
        return page(rows, call.pageNumber(), call.pageSize(size));
    }

    static void remember(Call call, String type, String keyword) {
        if (call.user != null && !keyword.isEmpty() && first("searches", "user_id", call.userId(), "type", type, "content", keyword) == null) {
            insert("searches", object("user_id", call.userId(), "type", type, "content", keyword));
        }
    }

    static JsonObject history(Call call, String type) {
        List<JsonObject> items = map(where("searches", "user_id", call.userId(), "type", type), row -> pick(row, "content"));
        return object("history_search", items);
    }

    static JsonObject update(JsonObject row, Call call, String... keys) {
        for (String key : keys) {
            if (call.params.containsKey(key) || !row.has(key)) {
                row.addProperty(key, call.get(key));
            }
        }
        return row;
    }

    static JsonObject owned(String table, String id, Call call) {
        JsonObject row = find(table, id);
        return row != null && text(row, "user_id").equals(call.user().get("id").getAsString()) ? row : null;
    }

    static JsonObject toggle(String table, Object... pairs) {
        JsonObject row = first(table, pairs);
        if (row != null) {
            table(table).remove(row);
            return null;
        }
        return insert(table, object(pairs));
    }

    /**
     * The unpaid order the call names (order_id), or a new one of these fields shipped to the chosen address (con_id);
     * answered with the order id and the payment fields the galtazo SDK is started with.
     */
    static JsonObject unpaidOrder(String table, Call call, String prefix, String product, JsonObject fields) {
        JsonObject order = owned(table, call.get("order_id"), call);
        if (order == null) {
            order = insert(table, fields);
            shipTo(order, consigneeOf(call, call.get("con_id")));
        }
        return ok("info", "订单已提交,请支付", "data", object("order_id", text(order, "id"),
                "mfbdata", payment(prefix + text(order, "id"), number(order, "total_price"), product, call)));
    }

    /** The galtazo (Meifubao) payment order the SDK is started with; the SDK stand-in answers unpaid. */
    static JsonObject payment(String orderId, double amount, String product, Call call) {
        return object("merchno", "stand-in", "dsorderid", orderId, "currency", "CNY", "amount", String.format("%.2f", amount),
                "product", product, "productdesc", product, "dsuserno", call.userId(), "is_auth", 0, "authno", "",
                "dsyburl", SITE + "/pay/" + orderId, "dstburl", SITE + "/pay/" + orderId, "authnourl", SITE + "/pay/" + orderId,
                "appCode", "stand-in", "dstbdatasign", md5(orderId + amount));
    }

    static List<JsonObject> regionTree() {
        List<JsonObject> list = new ArrayList<>();
        config.getAsJsonArray("regions").forEach(element -> list.add(element.getAsJsonObject()));
        return list;
    }

    static {
        users();
        home();
        projects();
        shop();
        stars();
        needs();
    }

    private static void users() {
        on("login/login", call -> {
            JsonObject user = login(call.get("email"), call.get("pwd"), false);
            failIf(user == null, "用户名或密码错误");
            String token = UUID.randomUUID().toString().replace("-", "");
            TOKENS.put(token, text(user, "id"));
            return ok("info", "登录成功", "user_info", object("id", number(user, "id"), "user_name", text(user, "user_name"),
                    "image", BackendServer.avatar(user), "user_avatar", BackendServer.avatar(user), "token", token));
        });
        on("smscode/index", call -> {
            String mobile = call.get("mobile");
            boolean known = userByMobile(mobile) != null;
            failIf(!mobile.matches("1\\d{10}"), "手机号码格式错误");
            failIf(call.get("type").equals("reg") && known, "该手机号已注册");
            failIf(call.get("type").equals("reset") && !known, "该手机号未注册");
            sendCode(mobile);
            return done("验证码已发送");
        });
        on("smscode/mobilecodecheck", call -> codeMatches(call.get("mobile"), call.get("code")) ? done("验证成功") : fail("验证码错误"));
        on("register/index", call -> {
            String mobile = call.get("email");
            JsonObject user = userByMobile(mobile);
            failIf(!codeMatches(mobile, call.get("mobile_code")), "验证码错误");
            failIf(call.get("pwd").length() < 6 || !call.get("pwd").equals(call.get("two_pwd")), "两次密码不一致或少于6位");
            failIf(user != null && !text(user, "user_pwd").equals(md5(call.get("pwd"))), "该手机号已注册");
            if (user == null) {
                user = insert("users", object("user_name", mobile, "mobile", mobile, "email", "", "user_pwd", md5(call.get("pwd")),
                        "nkname", "", "sex", 1, "money", 0, "score", 0, "point", 0, "user_type", 0, "invitecode", call.get("invitecode")));
                log("registered user " + mobile);
            }
            update(user, call, "nkname", "sex");
            return done("注册成功");
        });
        on("register/resetpwd", call -> {
            JsonObject user = userByMobile(call.get("mobile"));
            failIf(user == null || !codeMatches(call.get("mobile"), call.get("mobile_code")), "验证码错误");
            failIf(call.get("pwd").length() < 6 || !call.get("pwd").equals(call.get("two_pwd")), "两次密码不一致或少于6位");
            user.addProperty("user_pwd", md5(call.get("pwd")));
            SMS_CODES.remove(call.get("mobile"));
            return done("密码已重置");
        });
        on("register/xieyi", call -> ok("url", SITE + "/page/agreement/0"));
        on("settings/index", call -> {
            JsonObject user = call.user();
            return ok("is_read", unread(call, "") > 0 ? 0 : 1, "user_info", object("intro", text(user, "intro"),
                    "ips_acct_no", number(user, "is_identity") == 1 ? "1" : "0", "nkname", nickname(user), "url", SITE + "/page/user/" + text(user, "id"),
                    "user_avatar", BackendServer.avatar(user), "user_type", text(user, "user_type")));
        });
        on("settings/info", call -> {
            JsonObject data = with(pick(call.user(), "id", "city", "email", "intro", "nkname", "province", "sex", "user_type"), "user_avatar", BackendServer.avatar(call.user()),
                    "product_num", where("products", "user_id", call.userId()).size(),
                    "user_type_name", text(find("professions", text(call.user, "user_type")), "name"),
                    "profession_list", BackendServer.json(table("professions")));
            return ok("data", data);
        });
        on("settings/saveuser", call -> {
            update(call.user(), call, "sex", "email", "intro", "nkname", "province", "city", "user_type");
            return done("保存成功");
        });
        on("settings/saveavatar", call -> {
            if (!call.get("img_content").isEmpty()) {
                BackendServer.keepAvatar(call.user(), java.util.Base64.getMimeDecoder().decode(call.get("img_content")));
            }
            return ok("info", call.get("img_content").isEmpty() ? "没有图片" : "头像已更新", "user_avatar", BackendServer.avatar(call.user()));
        });
        on("settings/carded", call -> {
            JsonObject user = call.user();
            failIf(!codeMatches(call.get("mobile"), call.get("mobile_code")), "验证码错误");
            failIf(!call.get("identify_number").matches("\\d{17}[\\dXx]") || call.get("identify_name").isEmpty(), "请填写正确的姓名和身份证号");
            update(user, call, "identify_number", "identify_name", "mobile");
            user.addProperty("is_identity", 1);
            return done("实名认证成功");
        });
        on("settings/message", call -> {
            failIf(call.get("content").isEmpty(), "请输入内容");
            insert("feedback", object("user_id", call.user().get("id"), "content", call.get("content")));
            return done("感谢您的反馈");
        });
        on("settings/notify", call -> {
            call.user();
            return ok("notify_count", unread(call, "1"), "notice_count", unread(call, "2"));
        });
        on("settings/notifylist", call -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject row : paged(where("notifies", "user_id", call.user().get("id").getAsString(), "type", call.get("type")), call, 1000)) {
                JsonObject item = with(row, "log_time", time(row, "create_time"), "is_read", text(row, "is_read"));
                items.add(item);
            }
            return ok("notify_list", items);
        });
        on("settings/readnotify", call -> {
            JsonObject row = owned("notifies", call.get("notify_id"), call);
            failIf(row == null, "消息不存在");
            row.addProperty("is_read", 1);
            return done("");
        });
        on("settings/scorelog", call -> {
            List<JsonObject> items = map(mine("score_logs", call), row -> object("log_info", text(row, "log_info"), "log_time", time(row, "create_time"), "score", text(row, "score")));
            return ok("log_list", items, "user_score", number(call.user, "score"));
        });
        on("settings/coupon", call -> {
            boolean valid = call.get("is_valid").equals("1");
            return ok("coupon_list", map(filter(mine("coupons", call), row -> (number(row, "dead_date") > now()) == valid), row -> object("coupon_value",
                    text(row, "coupon_value"), "usable_value", text(row, "usable_value"), "dead_date", BackendServer.date((long) number(row, "dead_date"), "yyyy-MM-dd"))));
        });
        on("task/sign", call -> {
            JsonObject user = call.user();
            String today = BackendServer.date(now(), "yyyy-MM-dd");
            if (today.equals(text(user, "sign_date"))) {
                return ok("sign_status", 0, "sign_count", text(user, "sign_count"), "info", "今天已经签到过了");
            }
            String yesterday = BackendServer.date(now() - 86400, "yyyy-MM-dd");
            int streak = yesterday.equals(text(user, "sign_date")) ? (int) number(user, "sign_count") % 7 + 1 : 1;
            user.addProperty("sign_date", today);
            user.addProperty("sign_count", String.valueOf(streak));
            addScore(user, streak * 5, "连续签到第" + streak + "天");
            return ok("sign_status", 1, "sign_count", String.valueOf(streak), "info", "签到成功,积分+" + streak * 5);
        });
        on("task/referral", call -> {
            JsonObject reply = ok();
            share("邀请好友一起来众筹", "/page/referral/" + call.user().get("id").getAsString()).entrySet().forEach(entry -> reply.add(entry.getKey(), entry.getValue()));
            return reply;
        });
        on("task/comment", call -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject order : where("orders", "user_id", call.user().get("id").getAsString(), "pay_status", 1)) {
                JsonObject deal = find("deals", text(order, "deal_id"));
                if (deal != null && items.stream().noneMatch(item -> text(item, "id").equals(text(deal, "id")))) {
                    items.add(object("id", text(deal, "id"), "name", text(deal, "name"), "brief", text(deal, "brief"), "img", IMAGE,
                            "biao_qian", List.of(text(deal, "dealtype"), text(deal, "tags"))));
                }
            }
            return ok("deal_list", paged(items, call, 10));
        });
        on("regionconf/index", call -> ok("region_list", Mapi.regionList()));
        on("regionconf/lists", call -> ok("data", map(mine("consignees", call), row -> consignee(row))));
        on("regionconf/save", call -> {
            failIf(call.get("consignee").isEmpty() || !call.get("mobile").matches("1\\d{10}") || call.get("address").isEmpty(), "请填写完整的收货信息");
            JsonObject row = owned("consignees", call.get("con_id"), call);
            if (row == null) {
                row = insert("consignees", object("user_id", call.userId(), "zip", ""));
            }
            update(row, call, "province", "city", "address", "mobile", "consignee");
            return done("保存成功");
        });
    }

    private static void home() {
        on("index/index", call -> {
            List<JsonObject> activities = map(table("activities"), row -> object("title", text(row, "name"), "address", text(row, "address"), "app_shouye_img", IMAGE,
                    "details_url", SITE + "/page/activity/" + text(row, "id")));
            List<JsonObject> advs = map(where("banners", "cate", "appindex"), row -> object("app_img", IMAGE, "name", text(row, "name")));
            List<JsonObject> deals = deals(Mapi.published(), call);
            return ok("activity_list", activities, "adv_list", advs, "deal_movie", deals.get(0), "deal_yuanxian", deals.get(deals.size() > 1 ? 1 : 0),
                    "deal_profit_count", table("profits").size());
        });
        on("index/indexv3", call -> {
            JsonObject activity = table("activities").get(0);
            List<JsonObject> current = filter(deals(Mapi.published(), call), deal -> number(deal, "status") == 2);
            List<JsonObject> newest = new ArrayList<>(table("profits"));
            newest.sort(Comparator.comparingDouble(profit -> -number(profit, "id")));
            List<JsonObject> profits = map(page(newest, 1, 2), profit -> object("id", text(profit, "deal_id"), "name", text(find("deals", text(profit, "deal_id")), "name"),
                    "img", IMAGE, "support_amount", raised(find("deals", text(profit, "deal_id")))));
            List<JsonObject> cooperation = map(table("cooperations"), row -> object("id", text(row, "id"), "img", IMAGE, "tags", text(row, "tags")));
            return ok("data", object("activity", object("details_url", SITE + "/page/activity/" + text(activity, "id"), "img", IMAGE),
                    "banner_list", banners("appindex"), "current_project", current, "profit_project", profits,
                    "recommend_cooperation", page(cooperation, 1, 4), "storylist", page(stories(table("stories"), call), 1, 6)));
        });
        on("index/userstatus", call -> ok("is_infomation", call.user != null && first("infomations", "user_id", call.userId()) != null ? 1 : 0,
                "is_read", unread(call, "") > 0 ? 0 : 1));
        on("banner/banner", call -> ok("banner_list", banners(call.get("cate", "appindex"))));
        on("banner/star", call -> {
            List<JsonObject> stars = new ArrayList<>(table("infomations"));
            stars.sort(Comparator.comparingInt(row -> -likes(text(row, "user_id"))));
            List<JsonObject> items = map(page(stars, 1, 5), row -> object("img", IMAGE, "name", text(row, "name"), "user_id", text(row, "user_id")));
            return ok("star_info", items);
        });
        on("activity/index", call -> {
            return ok("activity_list", map(paged(table("activities"), call, 100), row -> object("id", text(row, "id"), "name", text(row, "name"),
                    "app_list_img", IMAGE, "status", number(row, "end_time") < now() ? 0 : 1, "status_info", number(row, "end_time") < now() ? "已结束" : "进行中",
                    "details_url", SITE + "/page/activity/" + text(row, "id"))));
        });
        on("article/index", call -> {
            List<JsonObject> items = map(where("articles", "cate_id", call.get("cate_id")), row -> object("article_id", text(row, "id"), "title", text(row, "title"), "sub_title", text(row, "sub_title"),
                    "brief", text(row, "brief"), "icon", IMAGE, "update_time", time(row, "create_time"),
                    "details_url", SITE + "/page/article/" + text(row, "id")));
            return ok("article_one", items.isEmpty() ? object("article_id", "", "icon", IMAGE, "title", "", "update_time", "") : items.get(0),
                    "article_list", paged(items, call, 10));
        });
        on("article/detail", call -> {
            JsonObject row = find("articles", call.get("article_id"));
            return row == null ? fail("文章不存在") : ok("article_details", object("content", text(row, "content"), "title", text(row, "title")));
        });
        on("serve/index", call -> {
            List<JsonObject> items = map(table("serves"), row -> object("id", text(row, "id"), "name", text(row, "name"), "img", IMAGE,
                    "official_num", text(row, "official_num"), "tag", text(row, "tag")));
            return ok("serve_list", items);
        });
        on("serve/detail", call -> {
            JsonObject row = find("serves", call.get("serve_id"));
            return row == null ? fail("服务不存在") : ok("serve_info", object("detail", text(row, "detail")));
        });
        on("shop/index", call -> {
            List<JsonObject> rows = filter(table("shops"), row -> call.get("cate_id", "0").equals("0") || text(row, "cate_id").equals(call.get("cate_id")));
            return ok("shopyh_list", map(rows, row -> with(row, "shopimg", IMAGE, "details_url", SITE + "/page/shop/" + text(row, "id"))));
        });
        on("novice/index", call -> ok("url", SITE + "/page/novice/" + call.get("cate", "1")));
        on("microfilms/index", call -> {
            JsonObject reply = ok();
            for (String kind : new String[] {"ai_qing", "jing_song", "tui_jian", "xi_ju"}) {
                List<JsonObject> items = map(where("films", "kind", kind), row -> object("id", text(row, "id"), "microfilms_name", text(row, "name"), "microfilms_img", IMAGE));
                reply.add(kind, BackendServer.json(items));
            }
            return reply;
        });
        on("?actors", call -> {
            JsonObject actor = find("actors", call.get("actors_id"));
            failIf(actor == null, "演员不存在");
            List<JsonObject> works = map(filter(table("deals"), deal -> text(deal, "performer").contains(text(actor, "actors_name"))),
                    deal -> object("represent", text(deal, "name"), "represent_img", IMAGE));
            return ok("actors_info", actor, "actors_imgs", List.of(object("actors_imgs", IMAGE)), "represent_info", works);
        });
    }

    static List<JsonObject> banners(String cate) {
        return map(where("banners", "cate", cate), row -> object("name", text(row, "name"), "img", IMAGE, "type", text(row, "type"), "url", text(row, "url")));
    }

    private static void projects() {
        on("deal/index", call -> {
            // The list asks for status 1 (正在众筹: a deal under way, 2) or 3 (成功项目: a deal that reached its goal, 4).
            String status = call.get("status", "0").equals("1") ? "2" : call.get("status", "0").equals("3") ? "4" : call.get("status", "0");
            List<JsonObject> rows = filter(deals(Mapi.published(), call), deal -> (call.get("cate_id", "0").equals("0") || text(deal, "cate_id").equals(call.get("cate_id")))
                    && (status.equals("0") || text(deal, "status").equals(status)));
            return ok("deal_list", paged(rows, call, 10));
        });
        on("deal/cate", call -> ok("data", object("catelist", table("deal_cates"))));
        on("deal/detail", call -> {
            JsonObject row = find("deals", call.get("deal_id"));
            failIf(row == null, "项目不存在");
            JsonObject owner = find("users", text(row, "user_id"));
            JsonObject enterprise = first("enterprises", "user_id", text(owner, "id"));
            JsonObject info = deal(row, call);
            // The detail screens read status as 0 预热, 3 众筹中, 1 成功, 2 失败 (Project_Top_Detail badge, the support button).
            info.addProperty("status", new String[] {"", "0", "3", "2", "1"}[(int) number(info, "status")]);
            JsonObject reply = ok("deal_info", info, "video", text(row, "video"), "is_focus", focused(row, call) ? 1 : 0,
                    "userinfo", object("avatar", IMAGE, "nkname", nickname(owner), "ips_acct_no", text(owner, "is_identity").equals("1") ? "1" : "0",
                            "url", SITE + "/page/user/" + text(owner, "id"), "user_enterprise", text(enterprise, "name"),
                            "url_enterprise", SITE + "/page/enterprise/" + text(enterprise, "id"),
                            "user_type_name", text(find("professions", text(owner, "user_type")), "name")));
            share(text(row, "name"), "/page/deal/" + text(row, "id")).entrySet().forEach(entry -> reply.add(entry.getKey(), entry.getValue()));
            return reply;
        });
        on("deal/detailbrief", call -> {
            JsonObject row = find("deals", call.get("deal_id"));
            failIf(row == null, "项目不存在");
            return ok("deal_actors_info", actors(row), "details_url", SITE + "/page/deal/" + text(row, "id"),
                    "deal_details_info", object("deal_director", text(row, "director"), "deal_performer", text(row, "performer"),
                            "deal_producer", text(row, "producer"), "deal_publisher", text(row, "publisher"), "deal_type", text(row, "dealtype"),
                            "deal_duration", text(row, "duration"), "deal_show_date", text(row, "show_date"),
                            "deal_standard", text(row, "standard"), "deal_data_return", text(row, "data_return")));
        });
        on("deal/item", call -> {
            JsonObject row = find("deals", call.get("deal_id"));
            failIf(row == null, "项目不存在");
            JsonObject info = with(deal(row, call), "deal_book", SITE + "/page/book/" + text(row, "id"), "deal_content", text(row, "brief"));
            List<JsonObject> items = map(where("items", "deal_id", text(row, "id")), item -> object("id", number(item, "id"), "description_info", text(item, "description"),
                    "sup_count", where("orders", "deal_item_id", text(item, "id"), "pay_status", 1).size()));
            return ok("deal_info", info, "deal_item_list", items);
        });
        on("deal/payview", call -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject item : where("items", "deal_id", call.get("deal_id"))) {
                int sold = where("orders", "deal_item_id", text(item, "id"), "pay_status", 1).size();
                int limit = (int) number(item, "limit_user");
                JsonObject view = object("item_id", text(item, "id"), "deal_id", text(item, "deal_id"), "name", money(number(item, "price")),
                        "price", text(item, "price"), "des", text(item, "description"), "repaid_day", text(item, "repaid_day"),
                        "deliver_des", number(item, "is_delivery") == 1 ? "运费 " + money(number(item, "delivery_fee")) : "无需配送",
                        "limit", limit > 0 ? "限额" + limit + "份,剩余" + Math.max(0, limit - sold) + "份" : "不限额",
                        "is_suborder", limit > 0 && sold >= limit ? 0 : 1, "is_share", text(item, "is_share"),
                        "message", number(item, "is_share") == 1 ? "分享即可获得" : "");
                share(text(find("deals", text(item, "deal_id")), "name"), "/page/deal/" + text(item, "deal_id")).entrySet()
                        .forEach(entry -> view.add(entry.getKey(), entry.getValue()));
                items.add(view);
            }
            return ok("data", items);
        });
        on("deal/orderview", call -> {
            JsonObject item = find("items", call.get("item_id"));
            failIf(item == null, "该回报不存在");
            JsonObject address = defaultConsignee(call);
            return ok("iteminfo", object("name", text(find("deals", text(item, "deal_id")), "name"), "description", text(item, "description"),
                    "price", text(item, "price"), "img", IMAGE), "user_consignee_info", address == null ? null : consignee(address));
        });
        on("deal/suborder", call -> {
            JsonObject item = find("items", call.get("item_id"));
            failIf(item == null, "该回报不存在");
            double fee = number(item, "is_delivery") == 1 ? number(item, "delivery_fee") : 0;
            return unpaidOrder("orders", call, "D", text(find("deals", text(item, "deal_id")), "name"), object("user_id", call.userId(),
                    "deal_id", text(item, "deal_id"), "deal_item_id", text(item, "id"), "num", 1, "delivery_fee", fee,
                    "total_price", (call.params.containsKey("money") ? call.number("money") : number(item, "price")) + fee, "pay_status", 0));
        });
        on("deal/support", call -> {
            List<JsonObject> items = new ArrayList<>();
            JsonObject row = find("deals", call.get("deal_id"));
            for (JsonObject order : paged(paidOrders(row), call, 10)) {
                items.add(object("user_name", nickname(find("users", text(order, "user_id"))), "image", IMAGE,
                        "price", money(number(order, "total_price")), "create_time", time(order, "pay_time")));
            }
            return ok("support_count", paidOrders(row).size(), "support_list", items);
        });
        on("deal/comment", call -> {
            List<JsonObject> rows = where("comments", "deal_id", call.get("deal_id"));
            return ok("comment_count", rows.size(), "comment_list", comments(paged(rows, call, 10), call));
        });
        on("deal/savecomment", call -> {
            failIf(find("deals", call.get("deal_id")) == null || call.get("content").isEmpty(), "请输入评论内容");
            insert("comments", object("deal_id", call.get("deal_id"), "user_id", call.user().get("id"), "content", call.get("content"), "pid", 0));
            return done("评论成功");
        });
        on("deal/commentfabulous", call -> {
            call.user();
            JsonObject row = toggle("fabulous", "com_id", call.get("com_id"), "user_id", call.userId());
            return done(row == null ? "已取消点赞" : "点赞成功");
        });
        on("deal/focus", call -> {
            call.user();
            failIf(find("deals", call.get("deal_id")) == null, "项目不存在");
            JsonObject row = toggle("focus", "user_id", call.userId(), "deal_id", call.get("deal_id"));
            return ok("is_focus", row == null ? 0 : 1, "info", row == null ? "已取消关注" : "关注成功");
        });
        on("deal/search", call -> {
            remember(call, "deal", call.get("keyword"));
            return ok("data", object("list", filter(deals(Mapi.published(), call), deal -> contains(deal, call.get("keyword"), "name", "brief", "director", "performer"))));
        });
        on("deal/searchhistory", call -> ok("data", history(call, "deal")));
        on("notice/clearsearch", call -> {
            table("searches").removeAll(where("searches", "user_id", call.user().get("id").getAsString()));
            return done("已清空");
        });
        on("deal/shareorder", call -> {
            JsonObject item = find("items", call.get("item_id"));
            failIf(item == null || number(item, "is_share") != 1, "该回报不可分享领取");
            JsonObject order = first("orders", "user_id", call.user().get("id"), "deal_item_id", text(item, "id"));
            if (order == null) {
                order = insert("orders", object("user_id", call.userId(), "deal_id", text(item, "deal_id"), "deal_item_id", text(item, "id"),
                        "num", 1, "total_price", 0, "pay_status", 1, "pay_time", now(), "pay_way", "分享领取"));
                shipTo(order, defaultConsignee(call));
            }
            return ok("data", object("order_id", text(order, "id")), "info", "领取成功");
        });
        on("deal/detailorder", call -> {
            JsonObject row = owned("orders", call.get("order_id"), call);
            failIf(row == null, "订单不存在");
            JsonObject view = with(dealOrder(row), "pay_ways_info", number(row, "pay_status") == 1 ? text(row, "pay_way") : "未支付",
                    "end_time", time(find("deals", text(row, "deal_id")), "end_time"), "total_price", money(number(row, "total_price")),
                    "lucky_number", text(row, "id"), "winner_name", "");
            return ok("data", view);
        });
        on("deal/books", call -> {
            List<String> images = new ArrayList<>();
            for (int i = 0; i < number(find("deals", call.get("deal_id")), "books"); i++) {
                images.add(IMAGE);
            }
            return ok("books_imgs", images);
        });
        on("dealprofit/index", call -> {
            return ok("deal_profit_list", map(table("profits"), profit -> with(profit, "name", text(find("deals", text(profit, "deal_id")), "name"),
                    "dealtype", text(find("deals", text(profit, "deal_id")), "dealtype"), "image", IMAGE,
                    "investlimit", text(find("deals", text(profit, "deal_id")), "deal_days"), "deal_sum_price", raised(find("deals", text(profit, "deal_id"))))));
        });
        on("dealprofit/detail", call -> {
            JsonObject profit = find("profits", call.get("profit_id"));
            failIf(profit == null, "项目不存在");
            JsonObject deal = find("deals", text(profit, "deal_id"));
            JsonObject reply = ok("is_focus", focused(deal, call) ? 1 : 0, "profit_info", object("name", text(deal, "name"), "img", IMAGE,
                    "deal_director", text(deal, "director"), "deal_performer", text(deal, "performer"), "app_video_short", text(deal, "video"),
                    "is_focus", focused(deal, call) ? 1 : 0, "biao_qian", List.of(text(deal, "dealtype"))));
            share(text(deal, "name"), "/page/deal/" + text(deal, "id")).entrySet().forEach(entry -> reply.add(entry.getKey(), entry.getValue()));
            return reply;
        });
        on("dealprofit/brief", call -> {
            JsonObject deal = find("deals", call.get("deal_id"));
            JsonObject profit = first("profits", "deal_id", call.get("deal_id"));
            failIf(deal == null || profit == null, "项目不存在");
            List<JsonObject> items = new ArrayList<>();
            double rate = number(profit, "rate");
            for (JsonObject order : paidOrders(deal)) {
                items.add(object("user_name", nickname(find("users", text(order, "user_id"))), "user_avatar", IMAGE,
                        "total_price", money(number(order, "total_price")), "smoney", money(number(order, "total_price") * rate / 100)));
            }
            return ok("count_result", money(number(profit, "deal_profit_sum")), "support_list", items, "deal_info", object("name", text(deal, "name"),
                    "dealtype", text(deal, "dealtype"), "limit_price", text(deal, "limit_price"), "movie_info", pick(profit,
                            "deal_click_count", "deal_click_price", "deal_play_platform", "hpercent")));
        });
        on("dealprofit/introduce", call -> {
            JsonObject deal = find("deals", call.get("deal_id"));
            failIf(deal == null, "项目不存在");
            return ok("deal_actors_info", actors(deal), "details_url", SITE + "/page/deal/" + text(deal, "id"),
                    "deal_introduce", object("dealtype", text(deal, "dealtype"), "deal_filming_date", text(deal, "show_date"),
                            "deal_product_company", text(deal, "producer"), "deal_show_date", text(deal, "show_date"),
                            "deal_sum_money", money(raised(deal)), "deal_top_brief", text(deal, "brief")));
        });
        on("settings/focus", call -> {
            List<JsonObject> rows = filter(mine("focus", call), focus -> find("deals", text(focus, "deal_id")) != null);
            return ok("focus_log_list", map(paged(rows, call, 10), focus -> deal(find("deals", text(focus, "deal_id")), call)));
        });
        on("settings/partakedeal", call -> {
            String type = call.get("order_type", "0");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject row : mine("orders", call)) {
                JsonObject order = dealOrder(row);
                if (type.equals("0") || type.equals("1") && text(order, "is_pay").equals("1") || type.equals("2") && number(row, "pay_status") == 1) {
                    items.add(order);
                }
            }
            return ok("deal_order_list", paged(items, call, 1000), "goods_order_list", new JsonArray());
        });
        on("settings/changeorder", call -> {
            JsonObject row = owned("orders", call.get("order_id"), call);
            return changeOrder(row, call.get("act_type"));
        });
    }

    static JsonObject changeOrder(JsonObject row, String action) {
        failIf(row == null, "订单不存在");
        if (action.equals("cancel")) {
            failIf(number(row, "pay_status") == 1 || number(row, "cancel") == 1, "该订单不能取消");
            row.addProperty("cancel", 1);
            return done("订单已取消");
        } else if (action.equals("del")) {
            failIf(number(row, "pay_status") == 1 && number(row, "confirmed") != 1 && number(row, "cancel") != 1, "进行中的订单不能删除");
            row.addProperty("deleted", 1);
            return done("订单已删除");
        }
        return fail("未知操作");
    }

    static List<JsonObject> actors(JsonObject deal) {
        List<JsonObject> items = new ArrayList<>();
        for (String name : text(deal, "performer").split("[,、 ]+")) {
            if (!name.isEmpty()) {
                items.add(object("actors_name", name, "images_strs", IMAGE));
            }
        }
        return items;
    }

    private static void shop() {
        on("goods/index", call -> {
            List<JsonObject> cates = new ArrayList<>();
            for (JsonObject cate : table("goods_cates")) {
                List<JsonObject> goods = map(where("goods", "cate_id", text(cate, "id")), row -> goods(row));
                cates.add(object("id", text(cate, "id"), "name", text(cate, "name"), "cate_img", IMAGE, "goods_list", goods));
            }
            return ok("goods_cate_list", cates);
        });
        on("goods/lists", call -> ok("goods_list", map(filter(table("goods"),
                row -> call.get("cate_id").isEmpty() || text(row, "cate_id").equals(call.get("cate_id"))), row -> goods(row))));
        on("goods/detail", call -> {
            JsonObject row = find("goods", call.get("goods_id"));
            return row == null ? fail("商品不存在") : ok("goods_info", goods(row));
        });
        on("goods/attr", call -> {
            JsonObject row = find("goods", call.get("goods_id"));
            failIf(row == null, "商品不存在");
            List<JsonObject> attrs = map(where("goods_attrs", "goods_id", text(row, "id")), attr -> pick(attr, "id", "name"));
            return ok("attr_list", attrs, "attr_name", text(row, "attr_name"), "goods_info", goods(row), "user_score", number(call.user, "score"));
        });
        on("goods/order", call -> {
            JsonObject row = find("goods", call.get("goods_id"));
            failIf(row == null, "商品不存在");
            int count = Math.max(1, (int) call.number("num"));
            JsonObject goods = with(goods(row), "sum_price", count * number(row, "price"), "sum_score", (int) (count * number(row, "score")));
            return ok("goods_info", goods, "attr_info", object("store_name", text(find("goods_attrs", call.get("store_id")), "name")),
                    "user_consignee_info", consignee(defaultConsignee(call)));
        });
        on("goods/suborder", call -> {
            JsonObject user = call.user();
            JsonObject row = find("goods", call.get("goods_id"));
            int count = Math.max(1, (int) call.number("num"));
            JsonObject address = consigneeOf(call, call.get("con_id"));
            failIf(row == null, "商品不存在");
            failIf(number(row, "max_bought") > 0 && count > number(row, "max_bought"), "超过限购数量");
            failIf(number(row, "is_delivery") == 1 && address == null, "请先添加收货地址");
            boolean byScore = call.get("is_score").equals("1");
            int score = (int) (count * number(row, "score"));
            failIf(byScore && number(user, "score") < score, "积分不足");
            JsonObject order = insert("goods_orders", object("user_id", call.userId(), "goods_id", text(row, "id"), "store_id", call.get("store_id"),
                    "num", count, "is_score", byScore ? 1 : 2, "total_price", byScore ? 0 : count * number(row, "price"), "total_score", byScore ? score : 0,
                    "pay_status", byScore ? 1 : 0, "delivery_status", 2));
            shipTo(order, address);
            if (byScore) {
                addScore(user, -score, "兑换商品 " + text(row, "name"));
                order.addProperty("pay_time", now());
                return done("兑换成功");
            }
            return ok("info", "订单已提交,请支付", "mfb_info", payment("G" + text(order, "id"), number(order, "total_price"), text(row, "name"), call));
        });
        on("settings/goodsorder", call -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject row : mine("goods_orders", call)) {
                if (text(row, "is_score").equals(call.get("is_score", text(row, "is_score")))
                        && (call.get("delivery_status", "0").equals("0") || text(row, "delivery_status").equals(call.get("delivery_status")))) {
                    JsonObject goods = find("goods", text(row, "goods_id"));
                    JsonObject order = with(order(row, new JsonObject(), text(goods, "name")),
                            "displayprice", number(row, "is_score") == 1 ? (int) number(row, "total_score") + "积分" : money(number(row, "total_price")),
                            "displayendtime", row.has("pay_time") ? time(row, "pay_time") : "",
                            "displayresult", number(row, "pay_status") == 0 ? "未支付" : number(row, "delivery_status") == 1 ? "已发货" : "待发货");
                    items.add(order);
                }
            }
            return ok("goods_order_list", items, "deal_order_list", new JsonArray());
        });
        on("story/index", call -> {
            List<JsonObject> rows = filter(table("stories"), row -> call.get("cate_id", "0").equals("0") || text(row, "cate_id").equals(call.get("cate_id")));
            String order = call.get("order", "id");
            Comparator<JsonObject> sort = Comparator.comparingDouble(row -> order.equals("pay_count") ? number(story(row, call), "pay_count") : number(row, order));
            rows.sort(call.get("orderby", "desc").equals("asc") ? sort : sort.reversed());
            return ok("data", object("catelist", table("story_cates"), "storylist", stories(paged(rows, call, 10), call)));
        });
        on("story/detail", call -> {
            JsonObject row = find("stories", call.get("story_id"));
            failIf(row == null, "剧本不存在");
            row.addProperty("view_count", number(row, "view_count") + 1);
            List<JsonObject> like = new ArrayList<>();
            for (JsonObject other : where("stories", "cate_id", text(row, "cate_id"))) {
                if (other != row) {
                    like.add(object("id", text(other, "id"), "name", text(other, "name"), "img", IMAGE));
                }
            }
            return ok("storyinfo", story(row, call), "like_product", like, "shareinfo", share(text(row, "name"), "/page/story/" + text(row, "id")));
        });
        on("story/like", call -> {
            call.user();
            JsonObject row = first("story_likes", "story_id", call.get("story_id"), "user_id", call.userId());
            if (call.get("act").equals("like") && row == null) {
                insert("story_likes", object("story_id", call.get("story_id"), "user_id", call.userId()));
            } else if (call.get("act").equals("unlike") && row != null) {
                table("story_likes").remove(row);
            }
            int liked = first("story_likes", "story_id", call.get("story_id"), "user_id", call.userId()) == null ? 0 : 1;
            return ok("data", object("is_like", liked), "info", liked == 1 ? "收藏成功" : "已取消收藏");
        });
        on("story/orderview", call -> {
            JsonObject row = find("stories", call.get("story_id"));
            failIf(row == null, "剧本不存在");
            JsonObject address = defaultConsignee(call);
            return ok("is_identity", number(call.user(), "is_identity") == 1 ? 1 : 0, "storyinfo", story(row, call),
                    "user_consignee_info", address == null ? null : consignee(address));
        });
        on("story/suborder", call -> {
            JsonObject row = find("stories", call.get("story_id"));
            failIf(row == null, "剧本不存在");
            return unpaidOrder("story_orders", call, "S", text(row, "name"), object("user_id", call.userId(), "story_id", text(row, "id"),
                    "total_price", number(row, "price"), "pay_status", 0, "num", 1));
        });
        on("story/search", call -> {
            remember(call, "story", call.get("keyword"));
            return ok("data", object("storylist", stories(filter(table("stories"), row -> contains(row, call.get("keyword"), "name", "author", "story_des")), call)));
        });
        on("story/searchhistory", call -> ok("data", history(call, "story")));
        on("settings/storyorders", call -> {
            String type = call.get("order_type", "0");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject row : mine("story_orders", call)) {
                JsonObject order = storyOrder(row);
                if (type.equals("0") || type.equals("1") && text(order, "is_pay").equals("1") || type.equals("2") && number(row, "pay_status") == 1) {
                    items.add(order);
                }
            }
            return ok("data", items);
        });
        on("settings/changestoryorder", call -> changeOrder(owned("story_orders", call.get("order_id"), call), call.get("act_type")));
        on("settings/orderdetail", call -> {
            JsonObject row = owned("story_orders", call.get("order_id"), call);
            failIf(row == null, "订单不存在");
            JsonObject info = with(storyOrder(row), "baidu_code", number(row, "pay_status") == 1 ? md5(text(row, "id")).substring(0, 4) : "",
                    "baidu_url", number(row, "pay_status") == 1 ? SITE + "/page/story/" + text(row, "story_id") : "",
                    "agreementurl", SITE + "/page/agreement/" + text(row, "story_id"));
            return ok("orderinfo", info);
        });
        on("settings/paystory", call -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject row : paged(filter(mine("story_orders", call), row -> number(row, "pay_status") == 1), call, 10)) {
                JsonObject story = story(find("stories", text(row, "story_id")), call);
                story.addProperty("order_id", text(row, "id"));
                story.addProperty("create_time", time(row, "create_time"));
                items.add(story);
            }
            return ok("favorite_list", items);
        });
        on("settings/storyfavorite", call -> {
            List<JsonObject> items = map(paged(mine("story_likes", call), call, 10), row -> story(find("stories", text(row, "story_id")), call));
            items.forEach(story -> story.remove("create_time"));
            return ok("favorite_list", items);
        });
    }

    private static void stars() {
        on("notice/cate", call -> ok("cate_list", where("notice_cates", "pid", call.get("cate_id")),
                "is_infomation", call.user != null && first("infomations", "user_id", call.userId()) != null ? 1 : 0));
        on("notice/index", call -> {
            List<JsonObject> rows = filter(table("notices"), row -> number(row, "status") == 1
                    && (call.get("cate_id", "0").equals("0") || text(row, "cate_id").equals(call.get("cate_id"))));
            return ok("notice_list", notices(paged(rows, call, 10)));
        });
        on("notice/detail", call -> {
            JsonObject row = find("notices", call.get("notice_id"));
            failIf(row == null, "通告不存在");
            List<JsonObject> comments = new ArrayList<>();
            for (JsonObject comment : where("notice_comments", "notice_id", text(row, "id"), "pid", 0)) {
                JsonObject view = comment(comment, call);
                view.add("reply", BackendServer.json(comments(where("notice_comments", "pid", text(comment, "id")), call)));
                comments.add(view);
            }
            List<JsonObject> users = map(where("notice_users", "notice_id", text(row, "id")), apply -> object("user_id", text(apply, "user_id"), "user_header", IMAGE));
            return ok("notice_info", notice(row), "notice_comment_list", comments, "notice_user", users,
                    "is_boming", call.user != null && first("notice_users", "notice_id", text(row, "id"), "user_id", call.userId()) != null ? 1 : 0,
                    "is_infomation", call.user != null && first("infomations", "user_id", call.userId()) != null ? 1 : 0);
        });
        on("notice/enroll", call -> enroll(call, call.get("notice_id"), owned("infomations", call.get("infomation_id"), call)));
        on("notice/noticeuser", call -> {
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject apply : where("notice_users", "notice_id", call.get("notice_id"))) {
                JsonObject card = find("infomations", text(apply, "infomation_id"));
                if (card != null) {
                    users.add(cardListItem(card, call));
                }
            }
            return ok("user", users);
        });
        on("notice/noticecomment", call -> {
            JsonObject row = find("notice_comments", call.get("comment_id"));
            return row == null ? fail("评论不存在") : ok("comment_info", comment(row, call), "son_comment", comments(where("notice_comments", "pid", text(row, "id")), call));
        });
        on("notice/replycomment", call -> {
            JsonObject parent = find("notice_comments", call.get("comment_id"));
            String notice = parent == null ? call.get("notice_id") : text(parent, "notice_id");
            failIf(find("notices", notice) == null || call.get("content").isEmpty(), "请输入评论内容");
            insert("notice_comments", object("notice_id", notice, "pid", parent == null ? "0" : text(parent, "id"), "user_id", call.user().get("id"),
                    "content", call.get("content")));
            return done("评论成功");
        });
        on("notice/delcomment", call -> {
            JsonObject row = owned("notice_comments", call.get("comment_id"), call);
            failIf(row == null, "只能删除自己的评论");
            table("notice_comments").remove(row);
            table("notice_comments").removeAll(where("notice_comments", "pid", text(row, "id")));
            return done("删除成功");
        });
        // The screens read a tag's status "1" as picked by the user, so the offered tags go out unpicked.
        on("notice/search", call -> ok("tag_list", map(table("tags"), tag -> with(tag, "status", 0)), "history_search", history(call, "notice").get("history_search")));
        on("notice/setsearch", call -> {
            String keyword = call.get("content");
            remember(call, "notice", keyword);
            List<JsonObject> cards = new ArrayList<>();
            for (JsonObject card : table("infomations")) {
                JsonObject view = cardListItem(card, call);
                if (contains(view, keyword, "name", "title", "brief", "nkname") || view.get("taglist").toString().contains(keyword)) {
                    cards.add(view);
                }
            }
            return ok("notice_list", notices(filter(table("notices"), row -> contains(row, keyword, "title", "brief", "city"))), "infomation_list", cards);
        });
        on("infomation/index", call -> {
            List<JsonObject> cards = new ArrayList<>();
            for (JsonObject card : table("infomations")) {
                if (call.get("cate_id", "0").equals("0") || text(card, "cate_id").equals(call.get("cate_id"))) {
                    cards.add(cardListItem(card, call));
                }
            }
            return ok("infomation_list", paged(cards, call, 10));
        });
        on("infomation/detail", call -> {
            String user = call.get("user_id", call.userId());
            List<JsonObject> cards = map(where("infomations", "user_id", user), card -> card(card, call));
            return ok("user_infomation_list", cards, "is_like", call.user != null && first("info_likes", "user_id", call.userId(), "target_id", user) != null ? 1 : 0);
        });
        on("infomation/like", call -> {
            call.user();
            JsonObject row = toggle("info_likes", "user_id", call.userId(), "target_id", call.get("user_id"));
            return done(row == null ? "已取消点赞" : "点赞成功");
        });
        on("infomation/release", call -> ok("notice_list", notices(filter(mine("notices", call), row -> number(row, "status") == 1))));
        on("infomation/sendnotice", call -> {
            JsonObject notice = owned("notices", call.get("notice_id"), call);
            failIf(notice == null || find("users", call.get("user_id")) == null, "通告不存在");
            notify(call.get("user_id"), 2, "通告邀请", nickname(call.user) + " 邀请你报名通告《" + text(notice, "title") + "》", text(notice, "id"));
            return done("邀请已发送");
        });
        on("settings/infomationinfo", call -> {
            JsonObject card = first("infomations", "user_id", call.user().get("id"));
            if (card == null) {
                card = pick(new JsonObject(), "cate_id", "title", "brief", "sex", "weight", "height", "bust", "waist", "hipline", "tags", "user_id");
                card.addProperty("name", nickname(call.user));
                card.addProperty("mobile", text(call.user, "mobile"));
            }
            return ok("infomation_info", card(card, call));
        });
        on("settings/addinfomation", call -> {
            JsonObject card = insert("infomations", object("user_id", call.user().get("id"), "images", Math.max(1, call.fileCount())));
            saveCard(card, call);
            return call.get("notice_id").isEmpty() || call.get("notice_id").equals("0") ? done("资料卡已保存") : enroll(call, call.get("notice_id"), card);
        });
        on("settings/editinfomation", call -> {
            JsonObject card = owned("infomations", call.get("infomation_id"), call);
            failIf(card == null, "资料卡不存在");
            saveCard(card, call);
            return done("保存成功");
        });
        on("settings/editinfomationview", call -> {
            JsonObject card = owned("infomations", call.get("infomation_id"), call);
            failIf(card == null, "资料卡不存在");
            JsonObject view = card(card, call);
            JsonElement images = view.remove("img");
            view.addProperty("img", IMAGE);
            return ok("infomation_info", view, "infomation_img", images);
        });
        on("settings/delinfomation", call -> {
            JsonObject card = owned("infomations", call.get("infomation_id"), call);
            failIf(card == null, "资料卡不存在");
            table("infomations").remove(card);
            return done("删除成功");
        });
        on("settings/starinmation", call -> {
            failIf(owned("notices", call.get("notice_id"), call) == null, "通告不存在");
            List<JsonObject> cards = new ArrayList<>();
            for (JsonObject apply : where("notice_users", "notice_id", call.get("notice_id"), "status", call.get("status"))) {
                JsonObject card = card(find("infomations", text(apply, "infomation_id")), call);
                card.addProperty("nu_id", text(apply, "id"));
                cards.add(card);
            }
            return ok("user_infomation_list", cards);
        });
        on("settings/starmynotice", call -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject apply : mine("notice_users", call)) {
                if (call.get("status", "0").equals("0") || text(apply, "status").equals(call.get("status"))) {
                    items.add(notice(find("notices", text(apply, "notice_id"))));
                }
            }
            return ok("notice_list", items);
        });
        on("settings/starnotice", call -> ok("notice_list", notices(filter(mine("notices", call), row -> call.get("type").equals("1") || number(row, "status") == 1))));
        on("settings/accept", call -> {
            JsonObject apply = find("notice_users", call.get("nu_id"));
            JsonObject notice = apply == null ? null : owned("notices", text(apply, "notice_id"), call);
            failIf(notice == null || !call.get("status").matches("[12]"), "报名不存在");
            apply.addProperty("status", call.get("status"));
            boolean accepted = call.get("status").equals("1");
            notify(text(apply, "user_id"), 2, "报名结果", "你报名的通告《" + text(notice, "title") + "》" + (accepted ? "已通过" : "未通过"), text(notice, "id"));
            return done(accepted ? "已录用" : "已拒绝");
        });
        on("settings/shutnotice", call -> {
            JsonObject notice = owned("notices", call.get("notice_id"), call);
            failIf(notice == null, "通告不存在");
            notice.addProperty("status", 0);
            notice.addProperty("close_content", call.get("close_content"));
            return done("通告已关闭");
        });
        on("settings/addnotice", call -> {
            JsonObject cate = first("notice_cates", "name", call.get("cate_name"));
            failIf(call.get("title").isEmpty() || call.get("end_time").isEmpty(), "请填写标题和截止时间");
            long end;
            try {
                end = new java.text.SimpleDateFormat("yyyy-MM-dd").parse(call.get("end_time")).getTime() / 1000 + 86399;
            } catch (java.text.ParseException e) {
                end = now() + 30 * 86400L;
            }
            JsonObject notice = insert("notices", object("user_id", call.user().get("id"), "cate_id", cate == null ? "1" : text(cate, "id"), "status", 1, "end_time", end));
            update(notice, call, "title", "province", "city", "sex", "price_limit", "brief", "consignee");
            return ok("info", "发布成功", "img_status", call.get("imgcontent").isEmpty() ? 0 : 1);
        });
    }

    static JsonObject enroll(Call call, String noticeId, JsonObject card) {
        JsonObject notice = find("notices", noticeId);
        failIf(notice == null || number(notice, "status") != 1, "通告已关闭");
        failIf(card == null, "请先填写资料卡");
        failIf(first("notice_users", "notice_id", noticeId, "user_id", call.userId()) != null, "你已经报名过了");
        insert("notice_users", object("notice_id", noticeId, "infomation_id", text(card, "id"), "user_id", call.userId(), "status", 0));
        notify(text(notice, "user_id"), 2, "新的报名", nickname(call.user) + " 报名了你的通告《" + text(notice, "title") + "》", noticeId);
        return done("报名成功");
    }

    static void saveCard(JsonObject card, Call call) {
        update(card, call, "cate_id", "title", "name", "mobile", "sex", "weight", "height", "brief", "tags", "bust", "waist", "hipline");
        String[] bwh = call.get("bwh").split("[-,/ ]+");
        String[] keys = {"bust", "waist", "hipline"};
        for (int i = 0; i < keys.length && i < bwh.length && !call.get("bwh").isEmpty(); i++) {
            card.addProperty(keys[i], bwh[i]);
        }
        if (call.fileCount() > 0 || call.params.keySet().stream().anyMatch(key -> key.startsWith("img["))) {
            card.addProperty("images", Math.max(call.fileCount(), call.params.keySet().stream().filter(key -> key.startsWith("img[")).count()));
        }
    }

    private static void needs() {
        on("capital/index", call -> ok("data", object("capital_list", needList(table("capitals"), call))));
        on("settings/capitallist", call -> ok("data", object("capital_list", needList(mine("capitals", call), call))));
        on("cooperation/index", call -> ok("data", object("cooperation_list", needList(filter(table("cooperations"),
                row -> call.get("cate_id", "0").equals("0") || text(row, "cate_id").isEmpty() || text(row, "cate_id").equals(call.get("cate_id"))), call))));
        on("settings/cooperationlist", call -> ok("data", object("cooperation_list", needList(mine("cooperations", call), call))));
        on("cooperation/cate", call -> ok("data", table("cooperation_cates")));
        on("capital/detail", call -> needDetail("capitals", call.get("capital_id")));
        on("cooperation/detail", call -> needDetail("cooperations", call.get("cooperation_id")));
        on("capital/comment", call -> ok("data", object("comment_list", comments(paged(where("capital_comments", "capital_id", call.get("capital_id")), call, 10), call))));
        on("capital/savecomment", call -> {
            failIf(find("capitals", call.get("capital_id")) == null || call.get("content").isEmpty(), "请输入评论内容");
            insert("capital_comments", object("capital_id", call.get("capital_id"), "user_id", call.user().get("id"), "content", call.get("content")));
            return done("评论成功");
        });
        on("capital/savecapital", call -> saveNeed("capitals", call.get("capital_id"), call, "name", "project_side", "end_time", "mobile", "brief"));
        on("cooperation/savecooperation", call -> saveNeed("cooperations", call.get("cooperation_id"), call,
                "name", "demand_side", "end_time", "mobile", "tags", "dictionary_ids", "cate_id"));
        on("capital/saveinfo", call -> needInfo(find("capitals", call.get("capital_id")), call, "essential_information"));
        on("cooperation/saveinfo", call -> needInfo(find("cooperations", call.get("cooperation_id")), call, "basic_require"));
        on("capital/showcapital", call -> {
            JsonObject row = call.get("capital_id").isEmpty() ? draftNeed("capitals", call) : owned("capitals", call.get("capital_id"), call);
            failIf(row == null, "需求不存在");
            JsonObject info = pick(row, "name", "project_side", "end_time", "mobile", "brief");
            info.addProperty("img", IMAGE);
            return ok("data", object("capital_id", text(row, "id"), "capital_info", info, "jiben_info", row.get("jiben_info"), "xiangqing_info", row.get("xiangqing_info")));
        });
        on("cooperation/showcooperation", call -> {
            JsonObject row = call.get("cooperation_id").isEmpty() ? draftNeed("cooperations", call) : owned("cooperations", call.get("cooperation_id"), call);
            failIf(row == null, "需求不存在");
            JsonObject info = with(pick(row, "name", "demand_side", "end_time", "mobile", "tags"), "img", IMAGE,
                    "dictionary_ids", BackendServer.json(List.of(text(row, "dictionary_ids").split(","))));
            return ok("data", object("cooperation_id", text(row, "id"), "cooperation_info", info, "dictionary_list", table("tags"),
                    "jiben_info", row.get("jiben_info"), "xiangqing_info", row.get("xiangqing_info")));
        });
        on("settings/capitaldelete", call -> deleteNeed("capitals", call.get("capital_id"), call));
        on("settings/cooperationdelete", call -> deleteNeed("cooperations", call.get("cooperation_id"), call));
        on("enterprise/index", call -> ok("data", object("user_enterprise_list", enterprises(filter(table("enterprises"),
                row -> call.get("cate_id", "0").equals("0") || text(row, "cate_id").equals(call.get("cate_id")))))));
        on("enterprise/list", call -> ok("data", object("user_enterprise_list", enterprises(paged(table("enterprises"), call, 10)))));
        on("settings/enterpriseinfo", call -> {
            JsonObject row = call.get("id").isEmpty() ? first("enterprises", "user_id", call.user().get("id")) : find("enterprises", call.get("id"));
            JsonObject data = row == null ? object("id", "", "name", "", "register_num", "", "brief", "") : pick(row, "id", "name", "register_num", "brief");
            if (row != null) {
                data.addProperty("id", text(row, "user_id")); // the app opens the works list of this id (its user_id)
            }
            data.addProperty("logo", IMAGE);
            return ok("data", data, "product_num", where("products", "user_id", call.userId()).size());
        });
        on("settings/addenterprise", call -> {
            failIf(call.get("name").isEmpty() || call.get("register_num").isEmpty(), "请填写企业名称和注册号");
            JsonObject row = find("enterprises", call.get("id"));
            if (row == null) {
                row = insert("enterprises", object("user_id", call.user().get("id"), "cate_id", 1));
            }
            update(row, call, "name", "register_num", "brief");
            return done("提交成功");
        });
        on("settings/productlist", call -> {
            List<JsonObject> items = map(where("products", "user_id", call.get("user_id", call.userId())), row -> product(row));
            return ok("data", paged(items, call, 10));
        });
        on("settings/productinfo", call -> {
            JsonObject row = find("products", call.get("id"));
            return row == null ? fail("作品不存在") : ok("data", product(row));
        });
        on("settings/addproduct", call -> {
            JsonObject row = owned("products", call.get("id"), call);
            failIf(call.get("name").isEmpty(), "请填写作品名称");
            if (row == null) {
                row = insert("products", object("user_id", call.userId()));
            }
            update(row, call, "name", "title", "actors", "des");
            return done("保存成功");
        });
    }

    static JsonObject product(JsonObject row) {
        return with(row, "img", IMAGE, "image", IMAGE);
    }

    static List<JsonObject> enterprises(List<JsonObject> rows) {
        return map(rows, row -> object("id", text(row, "id"), "name", text(row, "name"), "brief", text(row, "brief"), "logo_img", IMAGE,
                "user_enterprise_url", SITE + "/page/enterprise/" + text(row, "id")));
    }

    /** The create form asks for a need without an id: it gets a new unnamed draft (left out of the lists) to fill. */
    static JsonObject draftNeed(String table, Call call) {
        return insert(table, object("user_id", call.userId(), "name", "", "end_time", "", "mobile", "", "look_count", 0,
                "jiben_info", new JsonArray(), "xiangqing_info", new JsonArray()));
    }

    static List<JsonObject> needList(List<JsonObject> rows, Call call) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject row : paged(filter(rows, row -> !text(row, "name").isEmpty()), call, 10)) {
            JsonObject item = pick(row, "id", "name", "brief", "tags", "look_count");
            item.addProperty("img", IMAGE);
            items.add(item);
        }
        return items;
    }

    static JsonObject needDetail(String table, String id) {
        JsonObject row = find(table, id);
        failIf(row == null, "需求不存在");
        row.addProperty("look_count", number(row, "look_count") + 1);
        return ok("data", object("detail_url", SITE + "/page/" + table + "/" + id, "mobile", text(row, "mobile"),
                "shareinfo", share(text(row, "name"), "/page/" + table + "/" + id)));
    }

    static JsonObject saveNeed(String table, String id, Call call, String... keys) {
        JsonObject row = owned(table, id, call);
        failIf(call.get("name").isEmpty() || !call.get("mobile").matches("1\\d{10}"), "请填写名称和正确的手机号");
        if (row == null) {
            row = insert(table, object("user_id", call.userId(), "look_count", 0, "jiben_info", new JsonArray(), "xiangqing_info", new JsonArray()));
        }
        update(row, call, keys);
        return ok("info", "保存成功", "data", object(table.equals("capitals") ? "capital_id" : "cooperation_id", text(row, "id")));
    }

    /** Adds an entry to a need's basic (type 1) or detailed (type 2) information; these calls carry no token. */
    static JsonObject needInfo(JsonObject row, Call call, String basicKey) {
        failIf(row == null, "需求不存在");
        failIf(call.get("des").isEmpty() && call.get(basicKey).isEmpty(), "请填写内容");
        row.getAsJsonArray(call.get("type").equals("2") ? "xiangqing_info" : "jiben_info").add(object("des", call.get("des"),
                "info", call.get(basicKey), "images", call.fileCount(), "create_time", now()));
        return done("保存成功");
    }

    static JsonObject deleteNeed(String table, String id, Call call) {
        JsonObject row = owned(table, id, call);
        failIf(row == null, "需求不存在");
        table(table).remove(row);
        return done("删除成功");
    }
}
