/*
 * Immutable pair of a step's name and its integer state, both set when the bean is built.
 */
package com.midebex.zhongchou.view.stepview.bean;

public class StepBean {
    private String name;
    private int state;

    public StepBean(String name, int state) {
        this.name = name;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }
}
