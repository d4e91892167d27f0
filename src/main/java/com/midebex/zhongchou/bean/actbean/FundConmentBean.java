/*
 * Holds a data part with comment_list, each comment carrying author name, header image value, time
 * and text but no id, so entries cannot be told apart except by their content. Read it as
 * getData().getComment_list(); either step may return null, as no field is assigned here.
 */
package com.midebex.zhongchou.bean.actbean;

import java.util.List;

public class FundConmentBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CommentListBean> comment_list;

        public List<CommentListBean> getComment_list() {
            return comment_list;
        }

        public static class CommentListBean {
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
    }
}
