/*
 * Read-only model of a response with an int status, an info string and a DataBean holding one
 * CapitalInfoBean plus two untyped lists. Nothing here assigns the fields, so unset ones stay null
 * and status stays 0.
 */
package com.midebex.zhongchou.bean.frgbean;

import java.util.List;

public class ZiJinEditBean {
    private int status;
    private DataBean data;
    private String info;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    public static class DataBean {
        private CapitalInfoBean capital_info;
        /**
         * Elements are typed as Object, so callers must cast or inspect each item; the same holds
         * for xiangqing_info.
         */
        private List<Object> jiben_info;
        private List<Object> xiangqing_info;

        public CapitalInfoBean getCapital_info() {
            return capital_info;
        }

        public List<Object> getJiben_info() {
            return jiben_info;
        }

        public List<Object> getXiangqing_info() {
            return xiangqing_info;
        }

        public static class CapitalInfoBean {
            private String img;
            private String name;
            private String project_side;
            /**
             * A plain String; no date parsing happens in this class.
             */
            private String end_time;
            private String mobile;
            private String brief;

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public String getProject_side() {
                return project_side;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getMobile() {
                return mobile;
            }

            public String getBrief() {
                return brief;
            }
        }
    }
}
