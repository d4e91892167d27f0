/*
 * Wraps a reply of an int status, info text and a data part holding a mobile value, a detail_url
 * and a nested shareinfo block with the url, text, image and title for sharing. Reaching a share
 * field takes getData().getShareinfo() first, and each step may be null because nothing here sets
 * them; status reads 0 when never filled.
 */
package com.midebex.zhongchou.bean.actbean;

public class FundDetailBean {
    private int status;
    private DataBean data;
    private String info;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    public static class DataBean {
        private ShareinfoBean shareinfo;
        private String mobile;
        private String detail_url;

        public ShareinfoBean getShareinfo() {
            return shareinfo;
        }

        public String getMobile() {
            return mobile;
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
