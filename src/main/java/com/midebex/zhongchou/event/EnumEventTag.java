package com.midebex.zhongchou.event;

/**
 * Tags of the SDBaseEvent events posted through EventBus; an event carries its tag as the
 * constant's ordinal.
 */
public enum EnumEventTag {
    EVENT_OFFLINE,
    EVENT_EXIT_APP,
    EVENT_LOGIN_SUCCESS,
    EVENT_REGISTER_AND_LOGIN_SUCCESS,
    EVENT_LOGOUT_SUCCESS,
    EVENT_REFRESH_USER_SUCCESS,
    EVENT_REFRESH_USERCENTER_SUCCESS,
    EVENT_REFRESH_CATE_LIST,
    EVENT_SEARCH_DEAL,
    EVENT_SEARCH_EQUITY_DEAL,
    EVENT_FINALDECISIONACTIVITY_FINSH;

    /**
     * Maps an event's int tag back to its constant.
     */
    public static EnumEventTag valueOf(int ordinal) {
        return values()[ordinal];
    }
}
