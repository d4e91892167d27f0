/*
 * Holds the detail of one notice: its info block, the comments on it with nested replies, the
 * header images of users tied to it, and two int flags. A caller reaches a reply through
 * notice_comment_list and then getReply on each entry, so each of these lists may be null and
 * needs a check at every level. No field is assigned here; untouched ints read 0 and everything
 * else null.
 */
package com.midebex.zhongchou.bean.actbean;

import java.util.List;

public class DreamDetail {
    /**
     * Held as an int, so an absent value reads as 0, the same as a real zero.
     */
    private int is_boming;
    private NoticeInfoBean notice_info;
    /**
     * Same int default as is_boming: a missing value and a zero look alike.
     */
    private int is_infomation;
    private List<NoticeCommentListBean> notice_comment_list;
    private List<NoticeUserBean> notice_user;

    public int getIs_boming() {
        return is_boming;
    }

    public NoticeInfoBean getNotice_info() {
        return notice_info;
    }

    public int getIs_infomation() {
        return is_infomation;
    }

    public List<NoticeCommentListBean> getNotice_comment_list() {
        return notice_comment_list;
    }

    public List<NoticeUserBean> getNotice_user() {
        return notice_user;
    }

    /**
     * Unlike ReplyBean, it carries its own id, user_id and notice_id, so only top-level comments
     * can be identified from this data.
     */
    public static class NoticeCommentListBean {
        private String user_name;
        private String create_time;
        private String content;
        private List<ReplyBean> reply;
        private String user_header;
        private String user_id;
        private String id;
        private String notice_id;

        public String getUser_name() {
            return user_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getContent() {
            return content;
        }

        public List<ReplyBean> getReply() {
            return reply;
        }

        public String getUser_header() {
            return user_header;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getId() {
            return id;
        }

        public String getNotice_id() {
            return notice_id;
        }

        public static class ReplyBean {
            private String user_name;
            private String content;

            public String getUser_name() {
                return user_name;
            }

            public String getContent() {
                return content;
            }
        }
    }

    /**
     * Keeps only a header image value per user, so a list of these carries no names or ids.
     */
    public static class NoticeUserBean {
        private String user_header;

        public String getUser_header() {
            return user_header;
        }
    }

    /**
     * status here is text, unlike the int flags of the outer class, so compare it as a string;
     * price_limit and end_time are text too and need parsing before any arithmetic or date use.
     */
    public static class NoticeInfoBean {
        private String status;
        private String user_id;
        private String title;
        private String end_time;
        private String province;
        private String city;
        private String sex;
        private String cate_name;
        private String price_limit;
        private String brief;
        private String img;

        public String getStatus() {
            return status;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getTitle() {
            return title;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getSex() {
            return sex;
        }

        public String getCate_name() {
            return cate_name;
        }

        public String getPrice_limit() {
            return price_limit;
        }

        public String getBrief() {
            return brief;
        }

        public String getImg() {
            return img;
        }
    }
}
