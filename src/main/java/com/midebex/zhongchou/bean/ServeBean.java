package com.midebex.zhongchou.bean;

import java.util.List;

/**
 * Holds a list of entries, each with id, name, tag, official_num and img.
 */
public class ServeBean {
    private List<ServeListBean> serve_list;

    public List<ServeListBean> getServe_list() {
        return serve_list;
    }

    /**
     * official_num is a String and tag is a single String, not a list, so neither is parsed here.
     */
    public static class ServeListBean {
        private String id;
        private String name;
        private String tag;
        private String official_num;
        private String img;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTag() {
            return tag;
        }

        public String getOfficial_num() {
            return official_num;
        }

        public String getImg() {
            return img;
        }
    }
}
