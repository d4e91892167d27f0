/*
 * Holds the fields of one deal-detail response: a result code, a details page address, two action
 * paths, a name, one nested DealDetailsInfoBean of descriptive deal fields, and a list of
 * DealActorsInfoBean entries. Every member is a plain getter and setter pair with no checks or
 * conversion, so any validation is up to the code that reads the bean.
 */
package com.midebex.zhongchou.bean;

import java.util.List;

public class Bottom_Detail_Bean {

    
    /**
     * response_code : 1
     * act : /m.php?m=Uc&a=deal_verify
     * act_2 : /m.php?m=Uc&a=deal_cancel
     */

    private int response_code;//1代表成功，0代表失败
    private String details_url;//项目详情H5页面 
    private DealDetailsInfoBean deal_details_info;
    /**
     * act and act_2 hold request path strings, as the sample block shows, and are returned exactly
     * as stored.
     */
    private String act;
    private String act_2;
    private String gq_name;//股权众筹名称

    /**
     * This list stays null until setDeal_actors_info runs, so a caller that iterates it must check
     * for null first.
     */
    private List<DealActorsInfoBean> deal_actors_info;

    public String getDetails_url() {
        return details_url;
    }

    public void setDetails_url(String details_url) {
        this.details_url = details_url;
    }

    /**
     * The field is a primitive int, so this returns 0, the failure value in the field's note, when
     * nothing has set it.
     */
    public int getResponse_code() {
        return response_code;
    }

    public void setResponse_code(int response_code) {
        this.response_code = response_code;
    }

    public DealDetailsInfoBean getDeal_details_info() {
        return deal_details_info;
    }

    /**
     * Stores the given reference without copying, so later changes to that object show through
     * this bean.
     */
    public void setDeal_details_info(DealDetailsInfoBean deal_details_info) {
        this.deal_details_info = deal_details_info;
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public String getAct_2() {
        return act_2;
    }

    public void setAct_2(String act_2) {
        this.act_2 = act_2;
    }

    public String getGq_name() {
        return gq_name;
    }

    public void setGq_name(String gq_name) {
        this.gq_name = gq_name;
    }

    public List<DealActorsInfoBean> getDeal_actors_info() {
        return deal_actors_info;
    }

    public void setDeal_actors_info(List<DealActorsInfoBean> deal_actors_info) {
        this.deal_actors_info = deal_actors_info;
    }

    /**
     * Every value here, including deal_id and deal_type, is a String, so type or id checks compare
     * text such as "1" rather than ints.
     */
    public static class DealDetailsInfoBean {
        /**
         * deal_id : 85
         * deal_type : 7
         * deal_duration : 
         * deal_publisher : null
         */

        private String deal_id;
        private String deal_type;//项目类型： 0:产品类众筹，1：股权类众筹（股权类众筹独有参数）
        private String deal_duration;//项目时长
        private String deal_director;//导    演
        /**
         * Typed as Object because the sample holds null, so a reader must test for null and the
         * runtime type before casting.
         */
        private Object deal_publisher;//发行商
        private String deal_producer;//出品人
        private String deal_performer;//表    演
        private String deal_show_date;//上映日期
        private String deal_standard;//出售标准
        private String deal_data_return;//回报日期

        public String getDeal_id() {
            return deal_id;
        }

        public void setDeal_id(String deal_id) {
            this.deal_id = deal_id;
        }

        public String getDeal_type() {
            return deal_type;
        }

        public void setDeal_type(String deal_type) {
            this.deal_type = deal_type;
        }

        public String getDeal_duration() {
            return deal_duration;
        }

        public void setDeal_duration(String deal_duration) {
            this.deal_duration = deal_duration;
        }

        public String getDeal_director() {
            return deal_director;
        }

        public void setDeal_director(String deal_director) {
            this.deal_director = deal_director;
        }

        public Object getDeal_publisher() {
            return deal_publisher;
        }

        public void setDeal_publisher(Object deal_publisher) {
            this.deal_publisher = deal_publisher;
        }

        public String getDeal_producer() {
            return deal_producer;
        }

        public void setDeal_producer(String deal_producer) {
            this.deal_producer = deal_producer;
        }

        public String getDeal_performer() {
            return deal_performer;
        }

        public void setDeal_performer(String deal_performer) {
            this.deal_performer = deal_performer;
        }

        public String getDeal_show_date() {
            return deal_show_date;
        }

        public void setDeal_show_date(String deal_show_date) {
            this.deal_show_date = deal_show_date;
        }

        public String getDeal_standard() {
            return deal_standard;
        }

        public void setDeal_standard(String deal_standard) {
            this.deal_standard = deal_standard;
        }

        public String getDeal_data_return() {
            return deal_data_return;
        }

        public void setDeal_data_return(String deal_data_return) {
            this.deal_data_return = deal_data_return;
        }
    }

    /**
     * One entry of deal_actors_info: an id, a name and a packed image list, all held as text.
     */
    public static class DealActorsInfoBean {
        /**
         * id : 100
         * images_strs : /public/attachment/201609/07/10/57cf187af19f9.jpg,/public/attachment/201609/07/10/57cf18a68d043.png
         */

        private String id;
        private String actors_name;
        /**
         * Holds several image paths in one string, comma-separated in the sample, so a caller
         * splits on commas to get each path.
         */
        private String images_strs;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getActors_name() {
            return actors_name;
        }

        public void setActors_name(String actors_name) {
            this.actors_name = actors_name;
        }

        public String getImages_strs() {
            return images_strs;
        }

        public void setImages_strs(String images_strs) {
            this.images_strs = images_strs;
        }
    }
}
