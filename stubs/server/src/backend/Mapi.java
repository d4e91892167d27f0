// Part of the stand-in backend: the mapi of the old screens (/mapi/index.php?act=..&act_2=.., reply response_code 1 = success).
package backend;

import static backend.BackendServer.IMAGE;
import static backend.BackendServer.SITE;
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
import static backend.Rest.codeMatches;
import static backend.Rest.deal;
import static backend.Rest.deals;
import static backend.Rest.mine;
import static backend.Rest.nickname;
import static backend.Rest.owned;
import static backend.Rest.sendCode;
import static backend.Rest.update;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Route table of the mapi acts (key "act" or "act/act_2"). */
final class Mapi {
    private static final Map<String, Rest.Route> ACTS = new HashMap<>();
    private static final int PAGE_SIZE = 10;

    private Mapi() {
    }

    static String answer(Call call) throws Exception {
        String key = call.get("act") + (call.get("act_2").isEmpty() ? "" : "/" + call.get("act_2"));
        call.user = Rest.login(call.get("email"), call.get("pwd"), true);
        log("MAPI " + key + " " + call.params + (call.user == null ? "" : " user " + call.userId()));
        Rest.Route route = ACTS.get(key);
        JsonObject reply;
        try {
            reply = route == null ? fail("未知接口 " + key) : route.answer(call);
        } catch (BackendServer.Refusal e) {
            reply = fail(e.getMessage());
            if (e.login) {
                reply.addProperty("user_login_status", 0);
            }
        }
        if (call.user != null && !reply.has("user_login_status")) {
            reply.addProperty("user_login_status", 1);
        }
        return BackendServer.encode(BackendServer.reply(reply), call.get("r_type", "1"));
    }

    private static void on(String keys, Rest.Route route) {
        for (String key : keys.split(",")) {
            ACTS.put(key, route);
        }
    }

    static JsonObject ok(Object... pairs) {
        JsonObject reply = object("response_code", 1, "status", 1, "info", "", "show_err", "");
        object(pairs).entrySet().forEach(entry -> reply.add(entry.getKey(), entry.getValue()));
        return reply;
    }

    static JsonObject done(String info) {
        return ok("info", info);
    }

    static JsonObject fail(String message) {
        return object("response_code", 0, "status", 0, "info", "", "show_err", message);
    }

    static JsonObject pageOf(List<?> rows, Call call) {
        return object("page", call.pageNumber(), "page_size", PAGE_SIZE, "page_total", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    static <T> List<T> paged(List<T> rows, Call call) {
        return page(rows, call.pageNumber(), PAGE_SIZE);
    }

    /** The cached user model (UcCenterActModel) of login, register, uc_center and profile edits. */
    static JsonObject centerReply(JsonObject user, String info) {
        List<JsonObject> cates = new ArrayList<>();
        List<String> chosen = List.of(text(user, "cates").split(","));
        table("deal_cates").forEach(cate -> cates.add(object("id", text(cate, "id"), "name", text(cate, "name"), "selected", chosen.contains(text(cate, "id")) ? 1 : 0)));
        JsonObject reply = ok("info", info, "image", BackendServer.avatar(user), "identify_positive_image", IMAGE, "identify_nagative_image", IMAGE,
                "money", number(user, "money"), "money_format", money(number(user, "money")), "ex_real_name", text(user, "identify_name"),
                "is_tg", 0, "view_tg", 0, "acct_url", SITE + "/pay/account", "cate_name", cates,
                "weibo_list", text(user, "weibo_url"), "user_login_status", 1);
        pick(user, "id", "user_name", "user_pwd", "email", "mobile", "province", "city", "sex", "intro", "job", "identify_name", "identify_number",
                "identify_business_name", "identify_business_code", "identify_business_licence", "identify_business_tax", "user_investor_status",
                "is_investor", "score", "point").entrySet().forEach(entry -> reply.add(entry.getKey(), entry.getValue()));
        return reply;
    }

    static List<JsonObject> published() {
        return filter(table("deals"), deal -> number(deal, "is_effect") == 1);
    }

    static JsonObject oldDeal(JsonObject stored, Call call) {
        JsonObject view = deal(stored, call);
        view.addProperty("limit_price", number(stored, "limit_price"));
        // The old screens count status 0 not begun, 1 under way (DealDetailTopFragment, ProjectDetailSupporterAdapter), 2 ended.
        view.addProperty("status", now() < number(stored, "begin_time") ? 0 : now() <= number(stored, "end_time") ? 1 : 2);
        return view;
    }

    static boolean payPasswordOk(JsonObject user, String password) {
        return !text(user, "paypassword").isEmpty() && md5(password).equals(text(user, "paypassword"));
    }

    /** Takes the balance (credit) and points (pay_score) part of a payment, refusing when they are not available. */
    static void spend(JsonObject user, double credit, double score, String password) {
        failIf(credit < 0 || score < 0, "金额错误");
        failIf(credit > 0 && !payPasswordOk(user, password), "支付密码错误");
        failIf(credit > number(user, "money"), "余额不足");
        failIf(score > number(user, "score"), "积分不足");
        user.addProperty("money", number(user, "money") - credit);
        if (score > 0) {
            Rest.addScore(user, (int) -score, "支付抵扣");
        }
        if (credit > 0) {
            insert("money_logs", object("user_id", text(user, "id"), "money", -credit, "log_info", "余额支付"));
        }
    }

    static double scoreValue(double score) {
        return score / Math.max(1, number(config, "score_trade_number"));
    }

    static JsonObject item(JsonObject row) {
        int sold = where("orders", "deal_item_id", text(row, "id"), "pay_status", 1).size();
        List<JsonObject> images = new ArrayList<>();
        for (int i = 1; i <= Math.min(4, Math.max(1, number(row, "images"))); i++) {
            images.add(object("id", i, "image", IMAGE));
        }
        return with(row, "images", images, "images_list", images, "image_url1", IMAGE, "image_url2", images.size() > 1 ? IMAGE : "",
                "image_url3", images.size() > 2 ? IMAGE : "", "image_url4", images.size() > 3 ? IMAGE : "",
                "price_format", money(number(row, "price")), "total_price", number(row, "price") + number(row, "delivery_fee"),
                "delivery_fee_format", money(number(row, "delivery_fee")),
                "delivery_fee_format_string", number(row, "is_delivery") == 1 ? "运费 " + money(number(row, "delivery_fee")) : "无需配送",
                "limit_user_format_string", number(row, "limit_user") > 0 ? "限" + text(row, "limit_user") + "人,剩余" + (int) Math.max(0, number(row, "limit_user") - sold) : "不限人数",
                "repaid_day_format_string", "项目成功后" + text(row, "repaid_day") + "天内发放回报", "virtual_person", sold, "support_count", sold,
                "is_limit_user", number(row, "limit_user") > 0 ? 1 : 0);
    }

    /** repay_time stays a timestamp, 0 until the return is issued (OrderdetailActivity compares it with 0). */
    static JsonObject order(JsonObject row) {
        JsonObject deal = find("deals", text(row, "deal_id"));
        JsonObject item = find("items", text(row, "deal_item_id"));
        boolean paid = number(row, "pay_status") == 1;
        // OrderdetailActivity offers "confirm receipt" on state 5: the return is sent and not yet confirmed.
        return with(row, "deal_name", text(deal, "name"), "image", IMAGE, "user_name", nickname(find("users", text(row, "user_id"))),
                "is_success", Rest.raised(deal) >= number(deal, "limit_price") ? 1 : 0, "is_tg", 0,
                "order_status", number(row, "cancel") == 1 ? 2 : paid ? 3 : 0,
                "order_status_info", number(row, "cancel") == 1 ? "已取消" : paid ? "已支付" : "未支付",
                "state", number(row, "confirmed") == 1 ? 2 : number(row, "repay_time") > 0 ? 5 : 0, "pay_time", paid ? time(row, "pay_time") : "",
                "format_pay_time", paid ? time(row, "pay_time") : "", "repay_time", (long) number(row, "repay_time"),
                "repay_left_time", "", "content", text(item, "description"), "item_description", text(item, "description"),
                "support_memo", text(row, "memo"), "format_total_price", money(number(row, "total_price")),
                "format_deal_price", money(number(row, "total_price") - number(row, "delivery_fee")),
                "format_delivery_fee", money(number(row, "delivery_fee")), "share_money", 0, "format_share_money", money(0),
                "is_delivery", text(item, "is_delivery"), "repay_info", number(row, "repay_time") > 0 ? "已发放" : "未发放",
                "to_repay", paid && number(row, "repay_time") == 0 ? 1 : 0, "is_refund", 0, "credit_pay", number(row, "credit_pay"));
    }

    static List<JsonObject> orders(List<JsonObject> rows) {
        return map(rows, row -> order(row));
    }

    static JsonObject investor(JsonObject row) {
        JsonObject user = find("users", text(row, "user_id"));
        JsonObject deal = find("deals", text(row, "deal_id"));
        JsonObject view = pick(row, "id", "deal_id", "user_id", "type", "status", "money", "is_partner", "stock_value", "introduce", "cates",
                "investment_reason", "funding_to_help");
        String[] states = {"审核中", "已通过", "未通过"};
        view.addProperty("user_name", nickname(user));
        view.addProperty("mobile", text(user, "mobile"));
        view.addProperty("is_investor", text(user, "is_investor"));
        view.addProperty("user_level_icon", IMAGE);
        view.addProperty("format_create_time", time(row, "create_time"));
        view.addProperty("create_time", time(row, "create_time"));
        view.addProperty("format_money", money(number(row, "money")));
        boolean paid = number(row, "pay_status") == 1;
        view.addProperty("status_info", states[(int) number(row, "status")]);
        // investor_money_status 1: approved, its money still to pay (OrderPayStockActivity shows the pay form); 2: paid
        view.addProperty("investor_money_status", paid ? 2 : number(row, "status") == 1 && number(row, "money") > 0 ? 1 : 0);
        view.addProperty("investor_money_status_info", paid ? "已支付" : states[(int) number(row, "status")]);
        view.addProperty("is_view_button", number(row, "status") == 0 ? 1 : 0);
        view.addProperty("deal_name", text(deal, "name"));
        view.addProperty("deal_image", IMAGE);
        // a lead's chosen categories, one {sort: id} each (EditLeadInvestorActivity checks them again)
        view.add("cates", BackendServer.json(cateIds(text(row, "cates")).stream().map(id -> object("sort", id)).toList()));
        view.add("order_info", object("id", "I" + text(row, "id"), "deal_name", text(deal, "name"), "is_tg", 0, "total_price", number(row, "money"),
                "stock_value", text(row, "stock_value"), "user_stock", text(row, "stock_value"), "transfer_share", 0,
                "order_status_info", view.get("investor_money_status_info").getAsString(), "pay_time", paid ? time(row, "pay_time") : "", "repay_status_info", ""));
        return view;
    }

    static List<JsonObject> investors(List<JsonObject> rows) {
        return map(rows, row -> investor(row));
    }

    static List<JsonObject> logs(List<JsonObject> rows, String... keys) {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject row : rows) {
            JsonObject view = row.deepCopy();
            for (String key : keys) {
                view.addProperty(key, time(row, "create_time"));
            }
            view.addProperty("format_money", money(number(row, "money")));
            view.addProperty("format_amount", money(number(row, "money")));
            views.add(view);
        }
        return views;
    }

    static List<JsonObject> regions() {
        return Rest.regionTree();
    }

    /** The region list the pickers read: one country node whose children are the provinces (the app reads region_list[0].child). */
    static List<JsonObject> regionList() {
        return List.of(object("id", 0, "name", "中国", "child", regions()));
    }

    static {
        site();
        account();
        support();
        equity();
        projects();
    }

    private static void site() {
        on("init", call -> {
            List<JsonObject> advs = new ArrayList<>();
            for (JsonObject row : table("banners")) {
                if (text(row, "cate").equals("mapi")) {
                    advs.add(object("name", text(row, "name"), "img", IMAGE, "type", text(row, "type"), "data", text(row, "url"), "open_url_type", 1));
                }
            }
            List<JsonObject> hot = deals(published(), call);
            hot.sort(Comparator.comparingDouble(deal -> -number(deal, "support_amount")));
            JsonObject reply = ok("adv_list", advs, "adv_list_start", advs, "deal_new_list", page(deals(published(), call), 1, 6), "deal_hot_list", page(hot, 1, 6),
                    "index_cates_url", SITE + "/page/cates/0");
            config.getAsJsonObject("init").entrySet().forEach(entry -> reply.add(entry.getKey(), entry.getValue()));
            return reply;
        });
        on("init_filter_list", call -> {
            // entry 0 is "all": the deals filter sends its id, the pick screens skip it
            List<JsonObject> cates = new ArrayList<>(List.of(object("id", "0", "name", "全部", "selected", 0)));
            cates.addAll(map(table("deal_cates"), cate -> object("id", text(cate, "id"), "name", text(cate, "name"), "selected", 0)));
            List<JsonObject> locations = map(regions(), region -> object("name", text(region, "name")));
            List<JsonObject> articleCates = map(table("article_cates"), cate -> pick(cate, "id", "title"));
            return ok("cate_list", cates, "cate_list_all", List.of(object("name", "全部", "child", cates)), "state_list", states(),
                    "equity_state_list", List.of(object("name", "全部", "state", 0), object("name", "预热中", "state", 1),
                            object("name", "融资中", "state", 2), object("name", "已结束", "state", 3)),
                    "location_list_0", locations, "location_list_1", locations, "article_cates_list", articleCates);
        });
        on("region_conf", call -> ok("region_list", regionList()));
        on("deals", call -> dealList(call, "0"));
        on("equity_deals", call -> dealList(call, "1"));
        on("deal_detail", call -> {
            JsonObject row = find("deals", call.get("id"));
            failIf(row == null, "项目不存在");
            return ok("deal_list", oldDeal(row, call), "is_focus", Rest.focused(row, call) ? 1 : 0, "access", 1,
                    "share_url", SITE + "/page/deal/" + text(row, "id"), "wx_share_url", SITE + "/page/deal/" + text(row, "id"));
        });
        on("equity_deal_detail", call -> {
            JsonObject row = find("deals", call.get("id"));
            failIf(row == null, "项目不存在");
            JsonObject info = with(oldDeal(row, call), "business_descripe", text(row, "brief"),
                    "gen_num", where("investors", "deal_id", text(row, "id"), "type", 2).size(),
                    "xun_num", where("investors", "deal_id", text(row, "id"), "type", 0).size());
            String base = SITE + "/page/deal/" + text(row, "id");
            return ok("deal_info", info, "leader_info", leader(row), "is_focus", Rest.focused(row, call) ? 1 : 0, "access", 1,
                    "biref_url", base, "business_url", base, "teams_url", base, "history_url", base, "plans_url", base, "share_url", base, "wx_share_url", base);
        });
        on("deal_comment", call -> {
            List<JsonObject> rows = where("comments", "deal_id", call.get("id"));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject row : paged(rows, call)) {
                JsonObject comment = Rest.comment(row, call);
                comment.addProperty("image", IMAGE);
                items.add(comment);
            }
            return ok("comment_list", items, "comment_count", rows.size(), "page", pageOf(rows, call));
        });
        on("deal_save_comment", call -> {
            failIf(find("deals", call.get("deal_id")) == null || call.get("content").isEmpty(), "请输入评论内容");
            insert("comments", object("deal_id", call.get("deal_id"), "user_id", call.user().get("id"), "content", call.get("content"), "pid", call.get("pid", "0")));
            return done("评论成功");
        });
        on("deal_support", call -> {
            JsonObject row = find("deals", call.get("id"));
            failIf(row == null, "项目不存在");
            List<JsonObject> items = map(where("items", "deal_id", text(row, "id")), item -> item(item));
            List<JsonObject> supports = map(Rest.paidOrders(row), order -> object("id", text(order, "id"), "price", text(order, "total_price"), "create_time", time(order, "pay_time"),
                    "user_info", object("user_name", nickname(find("users", text(order, "user_id"))), "image", IMAGE)));
            return ok("deal_item_list", items, "support_list", paged(supports, call), "page", pageOf(supports, call),
                    "deal_user_info", object("user_name", nickname(find("users", text(row, "user_id"))), "image", IMAGE));
        });
        on("deal_update", call -> {
            List<JsonObject> rows = where("deal_logs", "deal_id", call.get("id"));
            List<JsonObject> items = map(paged(rows, call), row -> object("log_info", text(row, "log_info"), "image", IMAGE, "user_name", nickname(find("users", text(row, "user_id"))),
                    "create_time", time(row, "create_time")));
            return ok("log_list", items, "page", pageOf(rows, call), "url", SITE + "/page/deal/" + call.get("id"));
        });
        on("invester_list", call -> {
            List<JsonObject> rows = filter(table("users"), user -> number(user, "is_investor") > 0 && number(user, "user_investor_status") == 1
                    && (call.get("is_investor").matches("|-1|3") || text(user, "is_investor").equals(call.get("is_investor"))) // -1 (first load) and 3 (全部): all
                    && (call.get("loc").isEmpty() || text(user, "province").equals(call.get("loc"))));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject user : paged(rows, call)) {
                JsonObject item = with(pick(user, "id", "city", "province", "intro", "is_investor", "user_type"), "user_name", nickname(user),
                        "image", IMAGE, "user_level_icon", IMAGE);
                items.add(item);
            }
            List<JsonObject> cities = map(regions(), region -> object("province", text(region, "name")));
            return ok("invester_list", items, "city_list", cities, "page", pageOf(rows, call));
        });
        on("article_list", call -> {
            List<JsonObject> rows = filter(table("articles"), row -> call.get("cate_id", "0").equals("0") || text(row, "cate_id").equals(call.get("cate_id")));
            List<JsonObject> items = map(paged(rows, call), row -> object("id", text(row, "id"), "title", text(row, "title"), "content", text(row, "content"), "update_time", time(row, "create_time"),
                    "cate_title", text(first("article_cates", "id", text(row, "cate_id")), "title")));
            return ok("artilce_item", items, "page", pageOf(rows, call));
        });
        on("show_article", call -> {
            JsonObject row = find("articles", call.get("id"));
            return row == null ? fail("文章不存在") : ok("content", text(row, "content"), "title", text(row, "title"));
        });
        on("help", call -> ok("content", text(config, "help")));
        on("version", call -> ok("version", text(config, "version"), "apkurl", SITE + "/download/zhongchou.apk",
                "apkinfourl", SITE + "/page/release", "isforced", (int) number(config, "isforced")));
        on("user_message", call -> {
            failIf(call.get("content").isEmpty(), "请输入内容");
            insert("feedback", object("user_id", call.userId(), "user_name", call.get("user_name"), "tel", call.get("tel"), "content", call.get("content")));
            return done("提交成功,我们会尽快联系您");
        });
        on("send_message", call -> {
            call.user();
            failIf(find("users", call.get("receiver_id")) == null || call.get("message").isEmpty(), "请输入私信内容");
            Rest.notify(call.get("receiver_id"), 1, "来自 " + nickname(call.user) + " 的私信", call.get("message"), "");
            return done("私信已发送");
        });
    }

    static List<JsonObject> states() {
        List<JsonObject> states = new ArrayList<>();
        for (String name : new String[] {"全部", "即将开始", "已成功", "筹资中", "已结束"}) {
            states.add(object("name", name));
        }
        return states;
    }

    static JsonObject dealList(Call call, String type) {
        String key = call.get("key");
        String state = call.get("state", "0");
        List<JsonObject> rows = filter(deals(filter(published(), deal -> text(deal, "type").equals(type)), call), deal -> (key.isEmpty() || contains(deal, key, "name", "brief"))
                && (call.get("cate_id", "0").equals("0") || text(deal, "cate_id").equals(call.get("cate_id")))
                && (call.get("loc").isEmpty() || text(deal, "province").equals(call.get("loc")))
                && (state.equals("0") || text(deal, "deal_status").equals(state)));
        // the ranking buttons: 推荐 (rec) by the amount raised, 预热 (yure) the projects about to begin first, 最新 (new) the latest created first
        Map<String, Comparator<JsonObject>> ranks = Map.of("rec", Comparator.comparingDouble(deal -> -number(deal, "support_amount")),
                "yure", Comparator.comparingDouble(deal -> number(deal, "left_begin_time") > 0 ? number(deal, "left_begin_time") : Double.MAX_VALUE),
                "new", Comparator.comparingDouble(deal -> -number(deal, "id")));
        if (ranks.containsKey(call.get("r"))) {
            rows.sort(ranks.get(call.get("r")));
        }
        List<JsonObject> cates = map(table("deal_cates"), cate -> object("id", text(cate, "id"), "name", text(cate, "name"), "selected", text(cate, "id").equals(call.get("cate_id")) ? 1 : 0));
        return ok("deal_list", paged(rows, call), "page", pageOf(rows, call), "cate_list", cates, "state_list", states());
    }

    static JsonObject leader(JsonObject deal) {
        JsonObject row = first("investors", "deal_id", text(deal, "id"), "type", 1, "status", 1);
        JsonObject user = find("users", text(row, "user_id"));
        return object("user_name", nickname(user), "identify_name", text(user, "identify_name"), "image", IMAGE, "user_level_icon", IMAGE,
                "is_investor", text(user, "is_investor"), "money", text(row, "money"), "create_time", row == null ? "" : time(row, "create_time"),
                "is_partner", text(row, "is_partner"), "leader_for_project", text(row, "introduce"), "leader_for_team", text(row, "cates"),
                "leader_help", text(row, "funding_to_help"));
    }

    private static void account() {
        on("login", call -> {
            JsonObject user = Rest.login(call.get("email"), call.get("pwd"), true);
            failIf(user == null, "用户名或密码错误");
            call.user = user;
            return centerReply(user, "登录成功");
        });
        on("register", call -> {
            String mobile = call.get("mobile");
            failIf(call.get("user_name").isEmpty() || first("users", "user_name", call.get("user_name")) != null, "用户名为空或已被使用");
            failIf(call.get("user_pwd").length() < 6 || !call.get("user_pwd").equals(call.get("user_pwd_confirm")), "两次密码不一致或少于6位");
            failIf(!mobile.isEmpty() && (Rest.userByMobile(mobile) != null || !codeMatches(mobile, call.get("mobile_code"))), "手机号已注册或验证码错误");
            failIf(mobile.isEmpty() && !codeMatches(call.get("email"), call.get("email_code")), "邮箱验证码错误");
            JsonObject user = insert("users", object("user_name", call.get("user_name"), "user_pwd", md5(call.get("user_pwd")), "email", call.get("email"),
                    "mobile", mobile, "money", 0, "score", 0, "point", 0, "is_investor", 0, "user_investor_status", 0, "invitecode", call.get("invitecode")));
            call.user = user;
            log("registered user " + call.get("user_name"));
            return centerReply(user, "注册成功");
        });
        on("send_register_code", call -> {
            String to = call.get("mobile", call.get("email"));
            failIf(to.isEmpty() || Rest.userByMobile(call.get("mobile")) != null, "手机号已注册");
            sendCode(to);
            return done("验证码已发送");
        });
        on("send_reset_pwd_code", call -> {
            failIf(Rest.userByMobile(call.get("mobile")) == null, "该手机号未注册");
            sendCode(call.get("mobile"));
            return done("验证码已发送");
        });
        on("save_reset_pwd", call -> {
            JsonObject user = Rest.userByMobile(call.get("mobile"));
            failIf(user == null || !codeMatches(call.get("mobile"), call.get("mobile_code")), "验证码错误");
            failIf(call.get("user_pwd").length() < 6 || !call.get("user_pwd").equals(call.get("user_pwd_confirm")), "两次密码不一致或少于6位");
            user.addProperty("user_pwd", md5(call.get("user_pwd")));
            return done("密码已重置");
        });
        on("uc_center", call -> centerReply(call.user(), ""));
        on("uc_save_userinfo", call -> {
            update(call.user(), call, "province", "city", "sex", "intro", "weibo_url", "cates", "job");
            if (call.files.containsKey("image_1")) {
                BackendServer.keepAvatar(call.user, call.files.get("image_1").get(0));
            }
            return centerReply(call.user, "保存成功");
        });
        on("verify_phone,invester_verify_code", call -> {
            call.user();
            failIf(!call.get("mobile").matches("1\\d{10}"), "手机号码格式错误");
            sendCode(call.get("mobile"));
            return done("验证码已发送");
        });
        on("verify_code", call -> {
            JsonObject user = call.user();
            failIf(!codeMatches(call.get("mobile"), call.get("mobile_code")), "验证码错误");
            user.addProperty("mobile", call.get("mobile"));
            return centerReply(user, "手机验证成功");
        });
        on("uc_settings", call -> {
            JsonObject user = call.user();
            return ok("is_email", text(user, "email").isEmpty() ? 0 : 1, "is_mobile", text(user, "mobile").isEmpty() ? 0 : 1,
                    "is_identity", number(user, "is_identity") == 1 ? 1 : 0, "is_investor", text(user, "is_investor"),
                    "is_nickname", text(user, "nkname").isEmpty() ? 0 : 1, "nickname", nickname(user),
                    "is_paypassword", text(user, "paypassword").isEmpty() ? 0 : 1, "is_user_pwd", 1);
        });
        on("uc_settings/email_code", call -> {
            call.user();
            failIf(!call.get("code_email").contains("@"), "邮箱格式错误");
            sendCode(call.get("code_email"));
            return done("验证码已发送到邮箱");
        });
        on("uc_settings/email_binding", call -> {
            // a bound address gets the code at the old address (ModifyEmailActivity sends code_email = bound email)
            String to = text(call.user(), "email").isEmpty() ? call.get("new_email") : text(call.user, "email");
            failIf(!codeMatches(to, call.get("verify_coder")), "验证码错误");
            call.user().addProperty("email", call.get("new_email"));
            return done("邮箱绑定成功");
        });
        on("uc_settings/mobile_code", call -> {
            String mobile = call.get("code_mobile", text(call.user(), "mobile"));
            failIf(!mobile.matches("1\\d{10}"), "手机号码格式错误");
            sendCode(mobile);
            return done("验证码已发送");
        });
        on("uc_settings/mobile_binding", call -> {
            // a bound number gets the code on the old number (ModifyMobileActivity sends code_mobile = old mobile)
            failIf(!codeMatches(call.get("new_mobile"), call.get("verify_coder")) && !codeMatches(text(call.user(), "mobile"), call.get("verify_coder")), "验证码错误");
            failIf(Rest.userByMobile(call.get("new_mobile")) != null, "该手机号已被绑定");
            call.user().addProperty("mobile", call.get("new_mobile"));
            return done("手机绑定成功");
        });
        on("uc_settings/paypassword_binding", call -> {
            JsonObject user = call.user();
            failIf(!codeMatches(text(user, "mobile"), call.get("verify_coder")) && !codeMatches(call.get("code_mobile"), call.get("verify_coder")), "验证码错误");
            failIf(call.get("paypassword").length() < 6 || !call.get("paypassword").equals(call.get("confirm_pypassword")), "两次密码不一致或少于6位");
            user.addProperty("paypassword", md5(call.get("paypassword")));
            return done("支付密码设置成功");
        });
        on("uc_save_pwd", call -> {
            failIf(call.get("user_pwd").length() < 6 || !call.get("user_pwd").equals(call.get("confirm_user_pwd")), "两次密码不一致或少于6位");
            call.user().addProperty("user_pwd", md5(call.get("user_pwd")));
            return done("密码修改成功");
        });
        on("consignee", call -> {
            List<JsonObject> items = map(mine("consignees", call), row -> Rest.consignee(row));
            return ok("consignee_list", items);
        });
        on("save_consignee,edit_consignee", call -> {
            JsonObject row = call.get("act").equals("edit_consignee") ? owned("consignees", call.get("id"), call) : insert("consignees", object("user_id", call.user().get("id")));
            failIf(row == null, "地址不存在");
            update(row, call, "consignee", "province", "city", "address", "zip", "mobile");
            return done("保存成功");
        });
        on("del_consignee", call -> {
            JsonObject row = owned("consignees", call.get("id"), call);
            failIf(row == null, "地址不存在");
            table("consignees").remove(row);
            return done("删除成功");
        });
        on("uc_point_log,uc_score_log", call -> {
            // each ledger lists its own kind: uc_point_log the credit (point), uc_score_log the points (score)
            String kind = call.get("act").equals("uc_point_log") ? "point" : "score";
            List<JsonObject> rows = filter(mine("score_logs", call), row -> number(row, kind) != 0);
            List<JsonObject> items = map(paged(rows, call), row -> object("log_info", text(row, "log_info"), "log_time", time(row, "create_time"), "score", text(row, "score"), "point", text(row, "point")));
            return ok("log_list", items, "page", pageOf(rows, call));
        });
        on("uc_account_record", call -> {
            List<JsonObject> rows = mine("recharges", call);
            return ok("record_list", paged(logs(rows, "create_time"), call), "page", pageOf(rows, call));
        });
        on("uc_incharge,record_pay", call -> ok("payment_list", config.get("payments"), "dp_url", SITE + "/pay/custody?money=parm_amt", "is_view_tg", 0));
        on("uc_save_incharge", call -> {
            failIf(call.number("money") <= 0, "请输入充值金额");
            JsonObject row = insert("recharges", object("user_id", call.user().get("id"), "money", call.number("money"), "payment", call.get("payment"), "is_paid", 0));
            return ok("pay_type", 1, "pay_wap", SITE + "/pay/recharge-" + text(row, "id"));
        });
        on("record_go_pay", call -> {
            JsonObject row = find("recharges", call.get("notice_id"));
            return row == null ? fail("充值单不存在") : ok("pay_wap", SITE + "/pay/recharge-" + text(row, "id"));
        });
        on("uc_carry_bank", call -> {
            List<JsonObject> banks = new ArrayList<>();
            for (JsonObject row : mine("banks", call)) {
                JsonObject bank = with(pick(row, "id", "bank_name", "bankcard", "real_name"), "icon", IMAGE, "select", 0);
                banks.add(bank);
            }
            return ok("banks", banks, "bind_bank_url", SITE + "/pay/bind-bank", "dw_url", SITE + "/pay/withdraw?money=parm_amt",
                    "ips_money", number(call.user, "money"), "is_view_tg", 0, "fee_config", new JsonArray());
        });
        on("uc_carry_bank/save_bank", call -> {
            insert("banks", object("user_id", text(call.user(), "id"), "real_name", call.get("real_name"), "bank_name", call.get("bank_name"), "bankcard", call.get("bankcard")));
            return done("添加成功");
        });
        on("uc_carry_bank/delete_bank", call -> {
            int removed = 0;
            for (String id : call.get("bank_ids").split(",")) {
                JsonObject row = owned("banks", id.trim(), call);
                if (row != null && table("banks").remove(row)) {
                    removed++;
                }
            }
            return removed == 0 ? fail("银行卡不存在") : done("删除成功");
        });
        on("uc_refund/save_refund", call -> {
            JsonObject user = call.user();
            JsonObject bank = owned("banks", call.get("user_bank_id"), call);
            double amount = call.number("money");
            failIf(bank == null, "请选择银行卡");
            failIf(amount <= 0 || amount > number(user, "money"), "提现金额错误或余额不足");
            failIf(!payPasswordOk(user, call.get("paypassword")), "支付密码错误");
            user.addProperty("money", number(user, "money") - amount);
            insert("refunds", object("user_id", text(user, "id"), "money", amount, "bank_id", text(bank, "id"), "status", 0,
                    "title", "提现到 " + text(bank, "bank_name"), "status_info", "审核中", "pay_type_info", "银行卡", "reply_memo", ""));
            return done("提现申请已提交");
        });
        on("uc_money_log", call -> {
            List<JsonObject> rows = mine("money_logs", call);
            List<JsonObject> items = map(paged(rows, call), row -> object("log_info", text(row, "log_info"), "log_time", time(row, "create_time"), "money", text(row, "money")));
            return ok("log_list", items, "page", pageOf(rows, call));
        });
        on("tg_yeepay_recharge,tg_money_freeze,uc_refund,tg_yeepay_withdraw", call -> {
            // trustee (yeepay) recharges and withdrawals go through the trustee's pages, which answer unpaid: none are recorded
            String table = call.get("act").equals("tg_money_freeze") ? "freezes" : call.get("act").startsWith("tg_yeepay") ? "tg_records" : "refunds";
            List<JsonObject> rows = mine(table, call);
            return ok("refund_list", paged(logs(rows, "create_time"), call), "page", pageOf(rows, call));
        });
        on("tg_money_freeze/set_money_freeze,tg_money_freeze/set_money_unfreeze", call -> {
            JsonObject row = owned("freezes", call.get("id"), call);
            failIf(row == null, "记录不存在");
            boolean freeze = call.get("act_2").equals("set_money_freeze");
            row.addProperty("status", freeze ? 1 : 3);
            row.addProperty("status_info", freeze ? "已冻结" : "申请解冻审核中");
            List<JsonObject> rows = mine("freezes", call);
            return ok("info", freeze ? "已冻结" : "申请解冻审核中", "refund_list", paged(logs(rows, "create_time"), call), "page", pageOf(rows, call));
        });
        on("tg_money", call -> ok("ips_money", number(call.user(), "money")));
        on("uc_recommend", call -> {
            List<JsonObject> rows = where("recommends", "user_id", call.user().get("id"));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject row : paged(rows, call)) {
                JsonObject item = with(row, "deal_name", text(find("deals", text(row, "deal_id")), "name"), "deal_image", IMAGE,
                        "user_name", nickname(find("users", text(row, "from_id"))), "create_time", time(row, "create_time"));
                items.add(item);
            }
            return ok("recommend_info", items, "page", pageOf(rows, call));
        });
        on("uc_delete_recommend", call -> {
            JsonObject row = owned("recommends", call.get("id"), call);
            failIf(row == null, "推荐不存在");
            table("recommends").remove(row);
            return done("删除成功");
        });
        on("recommend_save", call -> {
            failIf(find("users", call.get("id")) == null || owned("deals", call.get("deal_id"), call) == null, "请选择项目");
            insert("recommends", object("user_id", call.get("id"), "from_id", call.userId(), "deal_id", call.get("deal_id"), "memo", call.get("memo")));
            return done("推荐成功");
        });
        on("get_recommend_project", call -> {
            List<JsonObject> items = map(filter(mine("deals", call), deal -> number(deal, "is_effect") == 1), deal -> object("id", text(deal, "id"), "name", text(deal, "name"), "image", IMAGE, "check", 0));
            return ok("effective_deal_info", items);
        });
    }

    private static void support() {
        on("pay_cart", call -> {
            JsonObject user = call.user();
            List<JsonObject> consignees = map(mine("consignees", call), row -> Rest.consignee(row));
            return ok("money", number(user, "money"), "money_format", money(number(user, "money")), "score", (int) number(user, "score"),
                    "payment_list", config.get("payments"), "consignee_list", consignees, "collotion", config.get("payments"));
        });
        on("go_pay", call -> {
            JsonObject user = call.user();
            JsonObject item = find("items", call.get("id"));
            JsonObject deal = find("deals", text(item, "deal_id"));
            failIf(item == null || deal == null || number(deal(deal, call), "status") != 2, "该项目当前不能支持");
            failIf(number(item, "limit_user") > 0 && where("orders", "deal_item_id", text(item, "id"), "pay_status", 1).size() >= number(item, "limit_user"), "该回报已满额");
            JsonObject address = Rest.consigneeOf(call, call.get("consignee_id"));
            failIf(number(item, "is_delivery") == 1 && address == null, "请选择收货地址");
            double total = number(item, "price") + (number(item, "is_delivery") == 1 ? number(item, "delivery_fee") : 0);
            JsonObject order = object("user_id", text(user, "id"), "deal_id", text(deal, "id"), "deal_item_id", text(item, "id"), "num", 1,
                    "total_price", total, "delivery_fee", number(item, "is_delivery") == 1 ? number(item, "delivery_fee") : 0, "pay_status", 0,
                    "memo", call.get("memo"), "credit_pay", 0);
            Rest.shipTo(order, address);
            pay(order, user, call); // a wrong pay password or a short balance refuses before the order is stored
            insert("orders", order);
            return ok("order_id", number(order, "id"), "order_info", object("deal_name", text(deal, "name"), "id", text(order, "id")),
                    "info", number(order, "pay_status") == 1 ? "支付成功" : "订单已提交");
        });
        on("pay_order,pay_order_coll", call -> {
            JsonObject user = call.user();
            // an equity investment (order_info id "I<n>", OrderPayStockActivity) is paid on its investor record, for its money
            boolean invested = call.get("order_id").startsWith("I");
            JsonObject order = invested ? owned("investors", call.get("order_id").substring(1), call) : owned("orders", call.get("order_id"), call);
            failIf(order == null || number(order, "cancel") == 1 || invested && number(order, "status") != 1, "订单不存在");
            if (invested) {
                order.addProperty("total_price", number(order, "money"));
            }
            if (number(order, "pay_status") != 1) {
                pay(order, user, call);
            }
            boolean paid = number(order, "pay_status") == 1;
            double left = number(order, "total_price") - number(order, "credit_pay");
            // PayOrderActivity reads order_status 1 as "paid" (it then shows info and opens the order list).
            return ok("order_id", number(order, "id"), "order_status", paid ? 1 : 0, "info", paid ? "支付成功" : "", "pay_money", left, "pay_money_format", money(left),
                    "pay_info", paid ? "支付成功" : "还需支付 " + money(left), "is_wap", paid ? 0 : 1, "show_pay_btn", paid ? 0 : 1,
                    "pay_wap", paid ? "" : SITE + "/pay/order-" + text(order, "id"), "ips_bill_no_pay", 0);
        });
        on("uc_account", call -> {
            List<JsonObject> rows = mine("orders", call);
            return ok("order_list", orders(paged(rows, call)), "support_list", new JsonArray(), "page", pageOf(rows, call));
        });
        on("uc_account_delorder", call -> {
            JsonObject row = owned("orders", call.get("id"), call);
            failIf(row == null || number(row, "pay_status") == 1, "已支付的订单不能删除");
            row.addProperty("deleted", 1);
            return done("删除成功");
        });
        on("uc_account_focus", call -> {
            List<JsonObject> rows = map(filter(mine("focus", call), focus -> find("deals", text(focus, "deal_id")) != null),
                    focus -> oldDeal(find("deals", text(focus, "deal_id")), call));
            return ok("deal_list", paged(rows, call), "page", pageOf(rows, call));
        });
        on("uc_account_delfocus", call -> {
            // The detail page sends this one act both to follow and to unfollow: it toggles the follow.
            call.user();
            JsonObject row = Rest.toggle("focus", "user_id", call.userId(), "deal_id", call.get("id"));
            return done(row == null ? "已取消关注" : "关注成功");
        });
        on("uc_account_support,uc_account_support/invest", call -> {
            JsonObject deal = owned("deals", call.get("deal_id"), call);
            failIf(deal == null, "项目不存在");
            List<JsonObject> rows = call.get("act_2").equals("invest") ? investors(where("investors", "deal_id", text(deal, "id"), "type", 2)) : orders(Rest.paidOrders(deal));
            for (JsonObject row : rows) {
                row.addProperty("format_investment_stock_value", text(row, "stock_value"));
                row.addProperty("user_stock", text(row, "stock_value"));
            }
            return ok("support_list", paged(rows, call), "order_list", new JsonArray(), "page", pageOf(rows, call));
        });
        on("uc_account_setrepay", call -> {
            JsonObject order = find("orders", call.get("id"));
            failIf(order == null || owned("deals", text(order, "deal_id"), call) == null || number(order, "pay_status") != 1, "订单不存在");
            update(order, call, "repay_memo", "logistics_company", "logistics_links", "logistics_number");
            order.addProperty("repay_time", now());
            Rest.notify(text(order, "user_id"), 1, "回报已发放", "你支持的项目已发放回报: " + call.get("repay_memo"), "");
            return done("回报已发放");
        });
        on("uc_set_repay_make", call -> {
            JsonObject order = owned("orders", call.get("id"), call);
            failIf(order == null || number(order, "repay_time") == 0, "回报尚未发放");
            order.addProperty("confirmed", 1);
            return done("已确认收到回报");
        });
        on("uc_account_paid", call -> {
            JsonObject deal = owned("deals", call.get("deal_id"), call);
            List<JsonObject> rows = deal == null ? new ArrayList<>() : where("money_logs", "deal_id", text(deal, "id"));
            List<JsonObject> items = logs(rows, "format_create_time");
            items.forEach(item -> item.addProperty("pay_type", text(item, "log_info")));
            return ok("paid_list", paged(items, call), "page", pageOf(rows, call));
        });
    }

    /** Pays an order from balance (credit) and points (pay_score); the rest goes to the web pay page, which answers unpaid. */
    static void pay(JsonObject order, JsonObject user, Call call) {
        double owed = number(order, "total_price") - number(order, "credit_pay");
        double credit = Math.min(call.number("credit"), owed);
        double score = Math.min(call.number("pay_score"), Math.ceil((owed - credit) * Math.max(1, number(config, "score_trade_number"))));
        spend(user, credit, score, call.get("paypassword"));
        order.addProperty("credit_pay", number(order, "credit_pay") + credit + scoreValue(score));
        if (number(order, "credit_pay") >= number(order, "total_price") - 0.001) {
            order.addProperty("pay_status", 1);
            order.addProperty("pay_time", now());
            order.addProperty("pay_way", "余额/积分支付");
            JsonObject deal = find("deals", text(order, "deal_id"));
            insert("money_logs", object("user_id", text(deal, "user_id"), "deal_id", text(deal, "id"), "money", number(order, "total_price"), "log_info", "项目支持款"));
        }
    }

    /** Investor rows keep the app's type codes (InvestmentProjectsActivity, the apply-list tabs): 0 enquiry, 1 lead, 2 follow. */
    private static void equity() {
        on("lead_investor_application,continue_investor_application", call -> {
            JsonObject user = call.user();
            JsonObject deal = find("deals", call.get("deal_id"));
            boolean lead = call.get("act").startsWith("lead");
            failIf(deal == null, "项目不存在");
            if (number(user, "is_investor") == 0 || number(user, "user_investor_status") != 1) {
                return ok("status", 0, "url", "investor#index", "info", "请先完成投资人认证");
            } else if (first("mortgages", "user_id", text(user, "id"), "deal_id", text(deal, "id")) == null) {
                return ok("status", 0, "url", "account#mortgate_pay", "info", "请先支付诚意金");
            }
            JsonObject applied = first("investors", "user_id", text(user, "id"), "deal_id", text(deal, "id"), "type", 1);
            if (!lead) {
                return ok("status", 1, "boxid", "enquiry_index_form", "inquiry_num", enquiryChances(user, text(deal, "id")));
            } else if (applied == null) {
                return ok("status", 2, "info", "请填写领投申请");
            } else if (number(applied, "status") == 1 && number(applied, "money") == 0) {
                return ok("status", 1, "boxid", "investor_save_money", "title", "请输入领投金额");
            }
            return ok("status", 0, "url", "", "info", number(applied, "status") == 0 ? "领投申请审核中" : "您已申请过领投");
        });
        on("investor_enquiry_page", call -> {
            JsonObject user = call.user();
            JsonObject deal = find("deals", call.get("deal_id"));
            failIf(deal == null, "项目不存在");
            if (text(deal, "user_id").equals(text(user, "id"))) {
                return ok("status", 3, "info", "不能对自己的项目询价");
            } else if (first("investors", "user_id", text(user, "id"), "deal_id", text(deal, "id"), "type", 1) != null) {
                return ok("status", 7, "info", "您已申请领投,是否取消领投后询价?");
            }
            return ok("status", first("investors", "user_id", text(user, "id"), "deal_id", text(deal, "id"), "type", 0) == null ? 1 : 2);
        });
        on("investor_enquiry_save", call -> invest(call, 0));
        on("investor_enquirymoney_save", call -> invest(call, 2));
        on("investor_save_money", call -> {
            JsonObject applied = first("investors", "user_id", call.user().get("id"), "deal_id", call.get("deal_id"), "type", 1, "status", 1);
            failIf(applied == null || call.number("money") <= 0, "请输入领投金额");
            update(applied, call, "money", "is_partner");
            return done("领投金额已保存");
        });
        on("delete_leader_investor", call -> {
            JsonObject applied = first("investors", "user_id", call.user().get("id"), "deal_id", call.get("deal_id"), "type", 1);
            failIf(applied == null, "未申请领投");
            table("investors").remove(applied);
            return done("已取消领投");
        });
        on("led_info_submit,led_info_submit/edit", call -> {
            JsonObject row = call.get("act_2").equals("edit") ? owned("investors", call.get("id"), call)
                    : first("investors", "user_id", call.user().get("id"), "deal_id", call.get("deal_id"), "type", 1);
            failIf(row == null && call.get("act_2").equals("edit"), "申请不存在");
            if (row == null) {
                row = insert("investors", object("user_id", call.userId(), "deal_id", call.get("deal_id"), "type", 1, "status", 0, "money", 0));
            }
            update(row, call, "introduce", "cates");
            row.addProperty("status", 0);
            return done("领投申请已提交");
        });
        on("uc_account_investor,uc_account_leader", call -> {
            JsonObject deal = owned("deals", call.get("deal_id"), call);
            failIf(deal == null, "项目不存在");
            String type = call.get("act").equals("uc_account_leader") ? "1" : call.get("type", "1");
            // the owner's apply rows show a lead's chosen categories (stored as "[1, 2]" or "1,2") by name
            List<JsonObject> rows = map(where("investors", "deal_id", text(deal, "id"), "type", type), row -> with(investor(row), "cates", cateNames(text(row, "cates"))));
            return ok("investor_list", paged(rows, call), "page", pageOf(rows, call), "deal", object("image", IMAGE, "name", text(deal, "name")));
        });
        on("uc_account_investor/investor_examine,uc_account_leader/lead_examine", call -> {
            JsonObject row = find("investors", call.get("id"));
            // the apply-list adapters send status 1 to approve and 0 to refuse; the row keeps 1 passed, 2 refused
            failIf(row == null || owned("deals", text(row, "deal_id"), call) == null || !call.get("status").matches("[01]"), "申请不存在");
            row.addProperty("status", call.get("status").equals("1") ? 1 : 2);
            Rest.notify(text(row, "user_id"), 1, "投资申请审核", "你的申请" + (call.get("status").equals("1") ? "已通过" : "未通过"), "");
            return done("审核完成");
        });
        on("mine_investor_status", call -> {
            List<JsonObject> rows = investors(filter(mine("investors", call), row -> call.get("type").isEmpty() || text(row, "type").equals(call.get("type"))));
            // the investor's own list (MineInvestorStatusAdapter): is_view_button 3 lets a lead application under review be edited, 1 opens the payment
            rows.forEach(row -> row.addProperty("is_view_button", text(row, "type").equals("1") && number(row, "status") == 0 ? 3 : number(row, "investor_money_status") == 1 ? 1 : 0));
            return ok("investor_list", paged(rows, call), "page", pageOf(rows, call));
        });
        on("project_follow", call -> {
            JsonObject deal = find("deals", call.get("deal_id"));
            failIf(deal == null, "项目不存在");
            List<JsonObject> rows = investors(where("investors", "deal_id", text(deal, "id"), "type", 0));
            return ok("deal_info", object("name", text(deal, "name"), "province", text(deal, "province"), "city", text(deal, "city"),
                    "deal_type", text(deal, "dealtype"), "user_name", nickname(find("users", text(deal, "user_id")))),
                    "leader_info", leader(deal), "enquiry_info_list", paged(rows, call), "page", pageOf(rows, call));
        });
        on("mortgate_pay", call -> ok("money", number(config, "mortgage"), "enquier_num", enquiryChances(call.user(), call.get("deal_id")),
                "is_view_tg", 0, "payment_list", config.get("payments")));
        on("ye_mortgage_pay", call -> {
            JsonObject user = call.user();
            failIf(find("deals", call.get("deal_id")) == null, "项目不存在");
            failIf(first("mortgages", "user_id", text(user, "id"), "deal_id", call.get("deal_id")) != null, "诚意金已支付");
            spend(user, number(config, "mortgage"), 0, call.get("paypassword"));
            insert("mortgages", object("user_id", text(user, "id"), "deal_id", call.get("deal_id"), "money", number(config, "mortgage")));
            insert("freezes", object("user_id", text(user, "id"), "money", number(config, "mortgage"), "title", "诚意金", "deal_name",
                    text(find("deals", call.get("deal_id")), "name"), "status", 1, "status_info", "已冻结", "pay_type_info", "余额", "reply_memo", ""));
            return done("诚意金支付成功");
        });
        on("tg_mortgate_pay", call -> ok("dp_url", SITE + "/pay/mortgage-" + call.get("deal_id")));
        on("certification_institutional_investor", call -> {
            JsonObject user = call.user();
            failIf(call.get("identify_name").isEmpty() || call.get("identify_number").isEmpty() && call.get("identify_business_name").isEmpty(), "请填写完整的认证资料");
            update(user, call, "is_investor", "identify_name", "identify_number", "identify_business_name", "bankLicense", "orgNo",
                    "businessLicense", "taxNo", "contact", "memberClassType");
            user.addProperty("user_investor_status", 1);
            user.addProperty("is_identity", 1);
            return done("认证资料已提交");
        });
    }

    /** A lead's chosen category ids, stored as "[1, 2]" or "1,2". */
    static List<String> cateIds(String stored) {
        return java.util.Arrays.stream(stored.split("\\D+")).filter(id -> !id.isEmpty()).toList();
    }

    static String cateNames(String ids) {
        List<String> names = new ArrayList<>();
        for (String id : cateIds(ids)) {
            if (find("deal_cates", id) != null) {
                names.add(text(find("deal_cates", id), "name"));
            }
        }
        return String.join(" ", names);
    }

    /** The enquiries a user has left on a project: two each (MortgatePayActivity's text), less those made. */
    static int enquiryChances(JsonObject user, String dealId) {
        return Math.max(0, 2 - where("investors", "user_id", text(user, "id"), "deal_id", dealId, "type", 0).size());
    }

    static JsonObject invest(Call call, int type) {
        JsonObject user = call.user();
        failIf(find("deals", call.get("deal_id")) == null || call.number("money") <= 0, "请输入投资金额");
        JsonObject row = first("investors", "user_id", text(user, "id"), "deal_id", call.get("deal_id"), "type", type);
        if (row == null) {
            row = insert("investors", object("user_id", text(user, "id"), "deal_id", call.get("deal_id"), "type", type, "status", 0));
        }
        update(row, call, "money", "is_partner", "stock_value", "investment_reason", "funding_to_help");
        return done(type == 0 ? "询价已提交" : "跟投申请已提交");
    }

    private static void projects() {
        on("project/check_add", call -> {
            JsonObject user = call.user();
            return ok("status", number(user, "is_identity") == 1 ? 1 : 0, "user_investor_status", text(user, "user_investor_status"), "acct_url", SITE + "/pay/account",
                    "info", number(user, "is_identity") == 1 ? "" : "请先完成实名认证");
        });
        on("uc_account_project,uc_account_project/invest", call -> {
            String type = call.get("act_2").equals("invest") ? "1" : "0";
            List<JsonObject> rows = map(filter(mine("deals", call), deal -> text(deal, "type").equals(type)), deal -> oldDeal(deal, call));
            return ok("deal_list", paged(rows, call), "page", pageOf(rows, call));
        });
        on("project/save_project", call -> {
            JsonObject deal = call.get("deal_id").isEmpty() || call.get("deal_id").equals("0") ? null : owned("deals", call.get("deal_id"), call);
            failIf(call.get("name").isEmpty() || call.number("limit_price") <= 0 || call.number("deal_days") <= 0, "请填写项目名称、目标金额和筹资天数");
            if (deal == null) {
                deal = insert("deals", object("user_id", call.user().get("id"), "type", 0, "is_effect", 0, "begin_time", 0, "end_time", 0, "dealtype", "产品众筹"));
            }
            failIf(number(deal, "is_effect") == 1, "已上线的项目不能修改");
            update(deal, call, "name", "limit_price", "deal_days", "cate_id", "province", "city", "brief");
            deal.addProperty("content", call.get("descript"));
            return ok("deal_id", number(deal, "id"), "info", "保存成功");
        });
        on("project/edit", call -> {
            JsonObject deal = owned("deals", call.get("deal_id"), call);
            failIf(deal == null, "项目不存在");
            JsonObject view = pick(deal, "id", "name", "brief", "cate_id", "province", "city", "content", "deal_days", "limit_price");
            view.addProperty("image", IMAGE);
            return ok("deal", view);
        });
        on("project/submit_project", call -> {
            JsonObject deal = owned("deals", call.get("deal_id"), call);
            failIf(deal == null || number(deal, "is_effect") == 1 || number(deal, "is_submit") == 1, "项目不存在或已提交");
            failIf(where("items", "deal_id", text(deal, "id")).isEmpty(), "请至少设置一个回报");
            // submitted for the platform's review (is_effect 0 "待审核" in the owner's list); it is not online yet
            deal.addProperty("is_submit", 1);
            return done("项目已提交审核");
        });
        on("project/delete", call -> {
            JsonObject deal = owned("deals", call.get("deal_id"), call);
            failIf(deal == null || !where("orders", "deal_id", text(deal, "id"), "pay_status", 1).isEmpty(), "已有支持的项目不能删除");
            table("deals").remove(deal);
            return done("删除成功");
        });
        on("project_item/index", call -> {
            JsonObject deal = owned("deals", call.get("deal_id"), call);
            failIf(deal == null, "项目不存在");
            List<JsonObject> rows = map(where("items", "deal_id", text(deal, "id")), item -> item(item));
            return ok("deal_id", number(deal, "id"), "deal_item_list", paged(rows, call), "page", pageOf(rows, call));
        });
        on("project_item/save_item", call -> {
            JsonObject deal = owned("deals", call.get("deal_id"), call);
            JsonObject item = call.get("id").isEmpty() || call.get("id").equals("0") ? null : find("items", call.get("id"));
            failIf(deal == null || call.number("price") <= 0, "请填写回报金额");
            if (item == null) {
                item = insert("items", object("deal_id", text(deal, "id"), "images", 0));
            }
            update(item, call, "price", "repaid_day", "is_delivery", "delivery_fee", "limit_user", "is_share", "share_fee");
            item.addProperty("description", call.get("content"));
            item.addProperty("images", Math.max(number(item, "images"), call.fileCount()));
            return done("回报已保存");
        });
        on("project_item/delete", call -> {
            JsonObject item = find("items", call.get("id"));
            failIf(item == null || owned("deals", text(item, "deal_id"), call) == null || !where("orders", "deal_item_id", text(item, "id")).isEmpty(), "回报不存在或已有人支持");
            table("items").remove(item);
            return done("删除成功");
        });
    }
}
