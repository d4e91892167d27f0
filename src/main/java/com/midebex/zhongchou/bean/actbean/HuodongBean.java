/*
 * Holds activity_list, each entry with a name, details_url, app_list_img and two separate status
 * values, status and status_info, both text.
 */
package com.midebex.zhongchou.bean.actbean;

import java.util.List;

public class HuodongBean {
    private List<ActivityListBean> activity_list;

    public List<ActivityListBean> getActivity_list() {
        return activity_list;
    }

    public static class ActivityListBean {
        private String details_url;
        private String name;
        private String status_info;
        /**
         * Text, so compare it with equals, not ==; status_info beside it is a separate value.
         */
        private String status;
        private String app_list_img;

        public String getDetails_url() {
            return details_url;
        }

        public String getName() {
            return name;
        }

        public String getStatus_info() {
            return status_info;
        }

        public String getStatus() {
            return status;
        }

        public String getApp_list_img() {
            return app_list_img;
        }
    }
}
