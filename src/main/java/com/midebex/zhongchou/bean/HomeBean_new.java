/*
 * Holds several sections under one data object: five lists, namely banner_list,
 * recommend_cooperation, storylist, current_project and profit_project, and one ActivityBean. Each
 * section is read on its own. Any section, or data itself, is null until set, so callers check
 * each getter before use. The nested beans share id and img fields but differ in the rest.
 */
package com.midebex.zhongchou.bean;

import java.util.List;

public class HomeBean_new {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BannerListBean> banner_list;
        private List<RecommendCooperationBean> recommend_cooperation;
        private List<StorylistBean> storylist;
        private List<CurrentProjectBean> current_project;
        private List<ProfitProjectBean> profit_project;
        /**
         * activity is a single object, not a list, unlike the five fields above.
         */
        private ActivityBean activity;

        public List<BannerListBean> getBanner_list() {
            return banner_list;
        }

        public List<RecommendCooperationBean> getRecommend_cooperation() {
            return recommend_cooperation;
        }

        public List<StorylistBean> getStorylist() {
            return storylist;
        }

        public List<CurrentProjectBean> getCurrent_project() {
            return current_project;
        }

        public List<ProfitProjectBean> getProfit_project() {
            return profit_project;
        }

        public ActivityBean getActivity() {
            return activity;
        }

        /**
         * Holds one img together with its details_url.
         */
        public static class ActivityBean {
            private String details_url;
            private String img;

            public String getDetails_url() {
                return details_url;
            }

            public String getImg() {
                return img;
            }
        }

        /**
         * Unlike the other sections, a banner has no id; alongside img it carries a name, a type
         * kept as a String, and a url.
         */
        public static class BannerListBean {
            private String img;
            private String name;
            private String type;
            private String url;

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * support_amount is text, not a number, so any arithmetic on it needs parsing first.
         */
        public static class ProfitProjectBean {
            private String id;
            private String img;
            private String support_amount;
            private String name;

            public String getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getSupport_amount() {
                return support_amount;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * tags is a single String, not a list, unlike the taglist fields in other beans.
         */
        public static class RecommendCooperationBean {
            private String id;
            private String tags;
            private String img;

            public String getId() {
                return id;
            }

            public String getTags() {
                return tags;
            }

            public String getImg() {
                return img;
            }
        }

        /**
         * Only id, name and img, the fewest fields of the list entries here.
         */
        public static class StorylistBean {
            private String id;
            private String name;
            private String img;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }
        }

        /**
         * percentage is the only numeric field in this file; support_amount and limit_price are
         * Strings and need parsing before any arithmetic.
         */
        public static class CurrentProjectBean {
            private String id;
            private double percentage;
            private String name;
            private String support_amount;
            private String limit_price;
            private String img;

            public String getId() {
                return id;
            }

            public double getPercentage() {
                return percentage;
            }

            public String getName() {
                return name;
            }

            public String getSupport_amount() {
                return support_amount;
            }

            public String getLimit_price() {
                return limit_price;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
