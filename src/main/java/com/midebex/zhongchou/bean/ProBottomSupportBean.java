/*
 * Holds a list of support entries together with their total, kept as a String.
 */
package com.midebex.zhongchou.bean;

import com.midebex.zhongchou.bean.actbean.SupportListBean;
import java.util.List;

/**
 * Inside this class the name SupportListBean means the nested class below, which shadows the
 * imported type of the same name, so the list holds the nested type.
 */
public class ProBottomSupportBean {
    private List<SupportListBean> support_list;
    private String support_count;

    public List<SupportListBean> getSupport_list() {
        return support_list;
    }

    public String getSupport_count() {
        return support_count;
    }

    public static class SupportListBean {
        private String user_name;
        private String create_time;
        private String price;
        private String image;

        public String getUser_name() {
            return user_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getPrice() {
            return price;
        }

        public String getImage() {
            return image;
        }
    }
}
