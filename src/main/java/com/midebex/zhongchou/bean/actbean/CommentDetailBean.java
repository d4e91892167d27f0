/*
 * Holds one comment record together with its child comments. comment_info carries the top
 * comment's author, time, text, header image value and its own id and notice_id, while son_comment
 * lists replies that carry only author, time, text and header, with no ids. Nothing here assigns a
 * field, so every value stays null unless filled from outside, and a caller must null-check both
 * parts before reading.
 */
package com.midebex.zhongchou.bean.actbean;

import java.util.List;

public class CommentDetailBean {
    private CommentInfoBean comment_info;
    private List<SonCommentBean> son_comment;

    public CommentInfoBean getComment_info() {
        return comment_info;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this bean.
     */
    public List<SonCommentBean> getSon_comment() {
        return son_comment;
    }

    public static class SonCommentBean {
        private String user_name;
        private String create_time;
        private String content;
        private String user_header;

        public String getUser_name() {
            return user_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getContent() {
            return content;
        }

        public String getUser_header() {
            return user_header;
        }
    }

    public static class CommentInfoBean {
        private String user_header;
        private String user_name;
        private String create_time;
        private String content;
        private String id;
        private String notice_id;

        public String getUser_header() {
            return user_header;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public String getNotice_id() {
            return notice_id;
        }
    }
}
