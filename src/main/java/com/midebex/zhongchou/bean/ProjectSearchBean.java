/*
 * Holds one search response as three nested levels: ProjectSearchBean keeps response_code, status
 * and info plus a DataBean, the DataBean holds a List of ListBean rows, and each ListBean is one
 * project's summary strings and an int percentage. Reaching a row takes
 * getData().getList().get(i), and each step returns null if its setter never ran, so callers check
 * both data and list before indexing. All accessors only read or write their field, with no checks
 * or copies.
 */
package com.midebex.zhongchou.bean;

import java.util.List;

public class ProjectSearchBean {

    private DataBean data;
    /**
     * Unset ints read as 0 and info as null; nothing here ties status to response_code.
     */
    private int response_code;
    private int status;
    private String info;

    public int getResponse_code() {
        return response_code;
    }

    public void setResponse_code(int response_code) {
        this.response_code = response_code;
    }

    /**
     * Returns the held DataBean itself, not a copy, so a list set on it later is seen through this
     * response.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public static class DataBean {
        private List<ListBean> list;

        /**
         * Returns the stored list reference, so adding or removing rows through it changes this
         * bean's content; an empty list and a null list are separate cases that callers must both
         * handle.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A shorter row than DealInfoBean: it keeps id, name, image and money fields as Strings,
         * adds actor and director strings, and names its progress field percentage rather than
         * percent.
         */
        public static class ListBean {

            private String id;
            private String name;
            private String project_app_img;
            private String support_count;
            private String support_amount;
            private String limit_price;
            private String dealtype;
            private String support_amount_format;
            private String limit_price_format;
            /**
             * An int, so it reads 0 both when unset and when set to zero.
             */
            private int percentage;
            private String actors_type;
            private String actors_name;
            private String director;
            private String director_type;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getProject_app_img() {
                return project_app_img;
            }

            public void setProject_app_img(String project_app_img) {
                this.project_app_img = project_app_img;
            }

            public String getSupport_count() {
                return support_count;
            }

            public void setSupport_count(String support_count) {
                this.support_count = support_count;
            }

            public String getSupport_amount() {
                return support_amount;
            }

            public void setSupport_amount(String support_amount) {
                this.support_amount = support_amount;
            }

            public String getLimit_price() {
                return limit_price;
            }

            public void setLimit_price(String limit_price) {
                this.limit_price = limit_price;
            }

            public String getDealtype() {
                return dealtype;
            }

            public void setDealtype(String dealtype) {
                this.dealtype = dealtype;
            }

            public String getSupport_amount_format() {
                return support_amount_format;
            }

            public void setSupport_amount_format(String support_amount_format) {
                this.support_amount_format = support_amount_format;
            }

            public String getLimit_price_format() {
                return limit_price_format;
            }

            public void setLimit_price_format(String limit_price_format) {
                this.limit_price_format = limit_price_format;
            }

            public int getPercentage() {
                return percentage;
            }

            public void setPercentage(int percentage) {
                this.percentage = percentage;
            }

            public String getActors_type() {
                return actors_type;
            }

            public void setActors_type(String actors_type) {
                this.actors_type = actors_type;
            }

            public String getActors_name() {
                return actors_name;
            }

            public void setActors_name(String actors_name) {
                this.actors_name = actors_name;
            }

            public String getDirector() {
                return director;
            }

            public void setDirector(String director) {
                this.director = director;
            }

            public String getDirector_type() {
                return director_type;
            }

            /**
             * Stores director_type as given, with no link to director or actors_type.
             */
            public void setDirector_type(String director_type) {
                this.director_type = director_type;
            }
        }
    }
}
