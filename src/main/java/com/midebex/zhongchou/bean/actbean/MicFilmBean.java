/*
 * Holds a short-video listing split into four category lists, together with status, a response
 * code and three site texts. Each category list has its own element class, and all four element
 * classes declare the same two String fields, microfilms_img and microfilms_name. Getters and
 * setters pass values through unchanged, so unset ints read 0 and unset lists read null.
 */
package com.midebex.zhongchou.bean.actbean;

import java.util.List;

/**微电影Bean*/
public class MicFilmBean {


    /**
     * status	是否有错
     * 返回码 : response_code：
     * 机构信息之一:act 站点对应的名称
     * 机构信息之二  act_2   站点对应的业务范围
     * 当前城市名称:gq_name： 若用户切换城市，本字段将随之改变
     * 小视频类别：爱情  ai_qing
     * 惊悚   jing_song
     * 推荐  tui_jian
     * 喜剧 xi_ju
     */
    private int status;
    /**
     * status and response_code are separate ints that both default to 0, so a caller checking
     * results has to read each one on its own.
     */
    private int response_code;
    private String act;
    private String act_2;
    private String gq_name;
    /**
     * There is one list per category, each with its own element type, so a single loop over all
     * videos needs to walk the four lists separately.
     */
    private List<AiQingBean> ai_qing;
    private List<JingSongBean> jing_song;
    private List<TuiJianBean> tui_jian;
    private List<XiJuBean> xi_ju;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getResponse_code() {
        return response_code;
    }

    public void setResponse_code(int response_code) {
        this.response_code = response_code;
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

    /**
     * Returns the stored list reference, not a copy, so edits made through it change this object's
     * data.
     */
    public List<AiQingBean> getAi_qing() {
        return ai_qing;
    }

    public void setAi_qing(List<AiQingBean> ai_qing) {
        this.ai_qing = ai_qing;
    }

    public List<JingSongBean> getJing_song() {
        return jing_song;
    }

    public void setJing_song(List<JingSongBean> jing_song) {
        this.jing_song = jing_song;
    }

    public List<TuiJianBean> getTui_jian() {
        return tui_jian;
    }

    public void setTui_jian(List<TuiJianBean> tui_jian) {
        this.tui_jian = tui_jian;
    }

    public List<XiJuBean> getXi_ju() {
        return xi_ju;
    }

    public void setXi_ju(List<XiJuBean> xi_ju) {
        this.xi_ju = xi_ju;
    }

    /**
     * The four nested classes have the same fields but share no common supertype, so code that
     * treats them alike has to name each type or copy the two fields by hand.
     */
    public static class XiJuBean {
        /**
         * 小视频图像：microfilms_img
         *
         * 小视频名称：microfilms_name
         */
        private String microfilms_img;
        private String microfilms_name;

        /**
         * The image value is plain text with no validation, returned exactly as set.
         */
        public String getMicrofilms_img() {
            return microfilms_img;
        }

        public void setMicrofilms_img(String microfilms_img) {
            this.microfilms_img = microfilms_img;
        }

        public String getMicrofilms_name() {
            return microfilms_name;
        }

        public void setMicrofilms_name(String microfilms_name) {
            this.microfilms_name = microfilms_name;
        }
    }

    /**
     * Same two-field shape as XiJuBean; instances fill the tui_jian list.
     */
    public static class TuiJianBean {

        /**
         * 小视频图像：microfilms_img
         *
         * 小视频名称：microfilms_name
         */

        private String microfilms_img;
        private String microfilms_name;

        public String getMicrofilms_img() {
            return microfilms_img;
        }

        public void setMicrofilms_img(String microfilms_img) {
            this.microfilms_img = microfilms_img;
        }

        public String getMicrofilms_name() {
            return microfilms_name;
        }

        public void setMicrofilms_name(String microfilms_name) {
            this.microfilms_name = microfilms_name;
        }
    }

    /**
     * Same two-field shape as XiJuBean; instances fill the jing_song list.
     */
    public static class JingSongBean {
        /**
         * 小视频图像：microfilms_img
         *
         * 小视频名称：microfilms_name
         */

        private String microfilms_img;
        private String microfilms_name;

        public String getMicrofilms_img() {
            return microfilms_img;
        }

        public void setMicrofilms_img(String microfilms_img) {
            this.microfilms_img = microfilms_img;
        }

        public String getMicrofilms_name() {
            return microfilms_name;
        }

        public void setMicrofilms_name(String microfilms_name) {
            this.microfilms_name = microfilms_name;
        }
    }

    /**
     * Same two-field shape as XiJuBean; instances fill the ai_qing list.
     */
    public static class AiQingBean {
        /**
         * 小视频图像：microfilms_img
         *
         * 小视频名称：microfilms_name
         */

        private String microfilms_img;
        private String microfilms_name;

        public String getMicrofilms_img() {
            return microfilms_img;
        }

        public void setMicrofilms_img(String microfilms_img) {
            this.microfilms_img = microfilms_img;
        }

        public String getMicrofilms_name() {
            return microfilms_name;
        }

        public void setMicrofilms_name(String microfilms_name) {
            this.microfilms_name = microfilms_name;
        }
    }
}
