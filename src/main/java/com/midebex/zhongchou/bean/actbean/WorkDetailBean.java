/*
 * Carries status, info and a nested DataBean of title, name, actors and description, all as text.
 */
package com.midebex.zhongchou.bean.actbean;

public class WorkDetailBean {
    /**
     * Unlike the int status in RegistBean, UserBean and similar beans here, this status is a
     * String, so compare it as text.
     */
    private String status;
    private DataBean data;
    private String info;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    public static class DataBean {
        private String title;
        private String name;
        private String actors;
        private String des;

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getActors() {
            return actors;
        }

        public String getDes() {
            return des;
        }
    }
}
