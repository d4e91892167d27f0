/*
 * Combines an int status and info text with a nested UserInfoBean holding a user name, avatar,
 * image, an int id and a token.
 */
package com.midebex.zhongchou.bean.actbean;

public class UserBean {
    private int status;
    private UserInfoBean user_info;
    private String info;

    public int getStatus() {
        return status;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public String getInfo() {
        return info;
    }

    public static class UserInfoBean {
        private String user_name;
        private String user_avatar;
        private String image;
        /**
         * id is the nested class's only int and reads 0, not null, when absent, so 0 cannot be
         * told apart from a missing id.
         */
        private int id;
        private String token;

        public String getUser_name() {
            return user_name;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getImage() {
            return image;
        }

        public int getId() {
            return id;
        }

        public String getToken() {
            return token;
        }
    }
}
