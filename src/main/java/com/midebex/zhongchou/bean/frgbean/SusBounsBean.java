/*
 * Combines a deal record, a list of supporters and a count_result string. The deal record nests a
 * further movie record with a percentage, click count, click price and play platform, while each
 * supporter carries avatar, name, total price and smoney text.
 */
package com.midebex.zhongchou.bean.frgbean;

import com.midebex.zhongchou.bean.actbean.SupportListBean;
import java.util.List;

public class SusBounsBean {
    private DealInfoBean deal_info;
    /**
     * Inside this class the simple name SupportListBean means the nested
     * SusBounsBean.SupportListBean, since a member type shadows an imported type of the same name,
     * so the elements have the four supporter fields.
     */
    private List<SupportListBean> support_list;
    private String count_result;

    public DealInfoBean getDeal_info() {
        return deal_info;
    }

    public List<SupportListBean> getSupport_list() {
        return support_list;
    }

    public String getCount_result() {
        return count_result;
    }

    public static class SupportListBean {
        private String user_avatar;
        private String user_name;
        private String total_price;
        private String smoney;

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getSmoney() {
            return smoney;
        }
    }

    public static class DealInfoBean {
        private String dealtype;
        private String name;
        private String limit_price;
        /**
         * getMovie_info may be null even when deal_info is set, so check each level.
         */
        private MovieInfoBean movie_info;

        public String getDealtype() {
            return dealtype;
        }

        public String getName() {
            return name;
        }

        public String getLimit_price() {
            return limit_price;
        }

        public MovieInfoBean getMovie_info() {
            return movie_info;
        }

        public static class MovieInfoBean {
            /**
             * hpercent and the click figures are text, so they must be parsed before any
             * arithmetic.
             */
            private String hpercent;
            private String deal_click_count;
            private String deal_click_price;
            private String deal_play_platform;

            public String getHpercent() {
                return hpercent;
            }

            public String getDeal_click_count() {
                return deal_click_count;
            }

            public String getDeal_click_price() {
                return deal_click_price;
            }

            public String getDeal_play_platform() {
                return deal_play_platform;
            }
        }
    }
}
