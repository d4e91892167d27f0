package com.midebex.zhongchou.bean;

import java.util.List;

public class JuBenSearchBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<StorylistBean> storylist;

        public List<StorylistBean> getStorylist() {
            return storylist;
        }

        public static class StorylistBean {
            private String id;
            private String name;
            private String author;
            private String cate_id;
            private String story_des;
            private String view_count;
            private String pay_count;
            private String price;
            private String is_have;
            private String img;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAuthor() {
                return author;
            }

            public String getCate_id() {
                return cate_id;
            }

            public String getStory_des() {
                return story_des;
            }

            public String getView_count() {
                return view_count;
            }

            public String getPay_count() {
                return pay_count;
            }

            public String getPrice() {
                return price;
            }

            public String getIs_have() {
                return is_have;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
