/*
 * Wraps a list of deal entries, each with an id, an int percentage, a name, director, actors, two
 * preformatted amounts, an image and a dealtype, all text except percentage.
 */
package com.midebex.zhongchou.bean.frgbean;

import java.util.List;

public class ProjectBean {
    private List<DealListBean> deal_list;

    public List<DealListBean> getDeal_list() {
        return deal_list;
    }

    public static class DealListBean {
        private String id;
        /**
         * percentage is an int, so it reads as 0 when absent and holds no fractional part.
         */
        private int percentage;
        private String name;
        private String director;
        private String actors_name;
        /**
         * The _format amounts are already text, so this class offers no numeric value behind them.
         */
        private String support_amount_format;
        private String limit_price_format;
        private String project_app_img;
        private String dealtype;

        public String getId() {
            return id;
        }

        public int getPercentage() {
            return percentage;
        }

        public String getName() {
            return name;
        }

        public String getDirector() {
            return director;
        }

        public String getActors_name() {
            return actors_name;
        }

        public String getSupport_amount_format() {
            return support_amount_format;
        }

        public String getLimit_price_format() {
            return limit_price_format;
        }

        public String getProject_app_img() {
            return project_app_img;
        }

        public String getDealtype() {
            return dealtype;
        }
    }
}
