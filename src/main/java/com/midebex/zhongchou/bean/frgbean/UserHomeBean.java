/*
 * Read-only model pairing a UserInfoBean of string profile fields with an int is_read flag;
 * nothing here sets the fields, so unset ones stay null and is_read stays 0.
 */
package com.midebex.zhongchou.bean.frgbean;

public class UserHomeBean {
    private UserInfoBean user_info;
    /**
     * An int, not a boolean, so any value is passed through unchanged; 0 when unset.
     */
    private int is_read;

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public int getIs_read() {
        return is_read;
    }

    public static class UserInfoBean {
        private String user_type;
        private String user_avatar;
        private String url;
        private String ips_acct_no;
        private String nkname;
        private String intro;

        public String getUser_type() {
            return user_type;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getUrl() {
            return url;
        }

        public String getIps_acct_no() {
            return ips_acct_no;
        }

        public String getNkname() {
            return nkname;
        }

        public String getIntro() {
            return intro;
        }
    }
}
