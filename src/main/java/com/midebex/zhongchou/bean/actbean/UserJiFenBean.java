/*
 * Holds user_score as text alongside a list of log entries, each with info text, an int score and
 * a time string.
 */
package com.midebex.zhongchou.bean.actbean;

import java.util.List;

public class UserJiFenBean {
    private List<LogListBean> log_list;
    private String user_score;

    public List<LogListBean> getLog_list() {
        return log_list;
    }

    public String getUser_score() {
        return user_score;
    }

    public static class LogListBean {
        private String log_info;
        /**
         * score defaults to 0 when unfilled, unlike the text fields beside it, which stay null.
         */
        private int score;
        private String log_time;

        public String getLog_info() {
            return log_info;
        }

        public int getScore() {
            return score;
        }

        public String getLog_time() {
            return log_time;
        }
    }
}
