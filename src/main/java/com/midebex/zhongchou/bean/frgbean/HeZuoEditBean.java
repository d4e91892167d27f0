/*
 * Carries an int status, info text and a DataBean that groups a cooperation record, two untyped
 * lists, a dictionary list and a cooperation_id. The cooperation record lists dictionary ids as
 * strings while each dictionary entry has its own string id, so the two can be matched by string
 * equality. DictionaryListBean alone has a setter, which makes its status the one field in this
 * file a caller can change after the object is filled.
 */
package com.midebex.zhongchou.bean.frgbean;

import java.util.List;

public class HeZuoEditBean {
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
        private CooperationInfoBean cooperation_info;
        /**
         * jiben_info and xiangqing_info hold plain Objects, so each element must be cast or
         * inspected at runtime; the class fixes no element type.
         */
        private List<Object> jiben_info;
        private List<Object> xiangqing_info;
        private List<DictionaryListBean> dictionary_list;
        private String cooperation_id;

        public CooperationInfoBean getCooperation_info() {
            return cooperation_info;
        }

        public List<Object> getJiben_info() {
            return jiben_info;
        }

        public List<Object> getXiangqing_info() {
            return xiangqing_info;
        }

        public List<DictionaryListBean> getDictionary_list() {
            return dictionary_list;
        }

        public String getCooperation_id() {
            return cooperation_id;
        }

        public static class CooperationInfoBean {
            private String img;
            private String name;
            private String demand_side;
            private String end_time;
            private String mobile;
            private String tags;
            /**
             * dictionary_ids is a list of Strings, the same type as DictionaryListBean.id.
             */
            private List<String> dictionary_ids;

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public String getDemand_side() {
                return demand_side;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getMobile() {
                return mobile;
            }

            public String getTags() {
                return tags;
            }

            public List<String> getDictionary_ids() {
                return dictionary_ids;
            }
        }

        public static class DictionaryListBean {
            private String id;
            private String status;
            private String name;
            private String color;

            public String getId() {
                return id;
            }

            public String getStatus() {
                return status;
            }

            /**
             * Writes status in place; because the getters hand out shared references, a change
             * made here is seen by every holder of this entry or its list.
             */
            public void setStatus(String status) {
                this.status = status;
            }

            public String getName() {
                return name;
            }

            public String getColor() {
                return color;
            }
        }
    }
}
