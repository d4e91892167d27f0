package com.midebex.zhongchou.bean.actbean;

/**
 * Holds, under data, a detail_url and a shareinfo object with four Strings: share_url,
 * share_content, share_img and share_title.
 */
public class CollaborateDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * shareinfo and detail_url are independent, so a missing shareinfo leaves detail_url
         * readable, and the other way round.
         */
        private ShareinfoBean shareinfo;
        private String detail_url;

        public ShareinfoBean getShareinfo() {
            return shareinfo;
        }

        public String getDetail_url() {
            return detail_url;
        }

        public static class ShareinfoBean {
            private String share_url;
            private String share_content;
            private String share_img;
            private String share_title;

            public String getShare_url() {
                return share_url;
            }

            public String getShare_content() {
                return share_content;
            }

            public String getShare_img() {
                return share_img;
            }

            public String getShare_title() {
                return share_title;
            }
        }
    }
}
