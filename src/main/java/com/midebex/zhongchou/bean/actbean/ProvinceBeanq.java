/*
 * Holds region_list plus an int response_code that reads 0 when never filled. Each region entry
 * has no name of its own, only child entries that have a name and their own child list of named
 * leaves, so the first leaf name is
 * getRegion_list().get(0).getChild().get(0).getChild().get(0).getName(), with each step able to be
 * null or empty.
 */
package com.midebex.zhongchou.bean.actbean;

import java.util.List;

public class ProvinceBeanq {
    private List<RegionListBean> region_list;
    private int response_code;

    public List<RegionListBean> getRegion_list() {
        return region_list;
    }

    public int getResponse_code() {
        return response_code;
    }

    public static class RegionListBean {
        private List<ChildBeanX> child;

        public List<ChildBeanX> getChild() {
            return child;
        }

        public static class ChildBeanX {
            private String name;
            private List<ChildBean> child;

            public String getName() {
                return name;
            }

            public List<ChildBean> getChild() {
                return child;
            }

            public static class ChildBean {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
