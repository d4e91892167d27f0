/*
 * Groups fixed values in static nested classes: device type, a preference key, request and
 * response data-type codes, side-menu indexes, intent extra keys, URL tokens and push message
 * types.
 */
package com.midebex.zhongchou.constant;

public class Constant {

    public static final class DeviceType {
        public static final String DEVICE_ANDROID = "android";
    }

    // common share preference tag
    public static final class CommonSharePTag {
        public static final String IS_FIRST_OPEN_APP = "is_first_open_app";
    }

    // 请求数据类型
    public static final class RequestDataType {
        /**
         * The codes skip 2 and 3; BASE64 and AES have the same values as the constants of those
         * names in ResponseDataType.
         */
        public static final int BASE64 = 0;
        public static final int REQUEST = 1;
        public static final int AES = 4;
    }

    // 响应数据类型
    public static final class ResponseDataType {
        public static final int BASE64 = 0;
        public static final int JSON = 1;
        public static final int ARRAY = 2;
        public static final int AES = 4;
    }

    public static final class SlidingMenuItemIndex {
        /**
         * USER_CENTER_1 is -1, outside the 0 to 6 range that the other indexes cover in the order
         * listed.
         */
        public static final int USER_CENTER_1 = -1;
        public static final int USER_CENTER = 0;
        public static final int HOME = 1;
        public static final int CROWDFUNDING = 2;
        public static final int EQUITY_CROWDFUNDING = 3;
        public static final int ANGEL_INVESTMENT = 4;
        public static final int ARTICLE = 5;
        public static final int SETTING = 6;
    }

    public static final class ExtraType {
        public static final String EXTRA_ID = "extra_id";
        public static final String EXTRA_TYPE = "extra_type";
        public static final String EXTRA_MODEL = "extra_model";
    }

    public static final class ThirdParty {
        /**
         * Plain text tokens rather than numbers; their names tie them to an amount and a bank
         * within a URL.
         */
        public static final String IPS_URL_AMOUNT_REPLACE = "parm_amt";
        public static final String IPS_URL_BANK_REPLACE = "parm_bnk";
    }

    public static final class PushType {
        /**
         * 普通消息
         */
        public static final int NORMAL = 1;
        /**
         * 回报众筹项目ID
         */
        public static final int PROJECT_ID = 2;
        /**
         * 文章ID
         */
        public static final int ARTICLE_ID = 3;
        /**
         * URL
         */
        public static final int URL = 4;
        /**
         * 股权众筹项目ID
         */
        public static final int EQUITY_PROJECT_ID = 5;

    }
}
