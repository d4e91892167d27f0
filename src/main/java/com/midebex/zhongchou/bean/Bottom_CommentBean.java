/*
 * Holds a list of comments together with their total, which is kept as a String rather than a
 * number.
 */
package com.midebex.zhongchou.bean;

import java.util.List;

public class Bottom_CommentBean {
    private List<CommentListBean> comment_list;
    private String comment_count;

    public List<CommentListBean> getComment_list() {
        return comment_list;
    }

    public String getComment_count() {
        return comment_count;
    }

    /**
     * One comment: user_name, create_time, content, image, id, the is_fabulous flag and
     * fabulous_count.
     */
    public static class CommentListBean {
        private String user_name;
        private String create_time;
        private String content;
        private int is_fabulous;
        private String id;
        private int fabulous_count;
        private String image;

        public String getUser_name() {
            return user_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getContent() {
            return content;
        }

        public int getIs_fabulous() {
            return is_fabulous;
        }

        /**
         * is_fabulous and fabulous_count are the only fields with setters, so they can change in
         * place; the two setters are independent, so a caller changing one must update the other
         * itself.
         */
        public void setIs_fabulous(int is_fabulous) {
            this.is_fabulous = is_fabulous;
        }

        public String getId() {
            return id;
        }

        public int getFabulous_count() {
            return fabulous_count;
        }

        public void setFabulous_count(int fabulous_count) {
            this.fabulous_count = fabulous_count;
        }

        public String getImage() {
            return image;
        }
    }
}
