package com.midebex.zhongchou.bean;

import com.midebex.zhongchou.bean.frgbean.ScenarioBean;

/** Reply of the script search: the script list's reply shape (ScenarioBean), without categories. */
public class JuBenSearchBean extends ScenarioBean {
}
