// Stand-in for CustomView chart (openXu): one bar, its value and its name (legend).
package com.openxu.cview.chart.bean;

public class BarBean {
    private final float num;
    private final String name;

    public BarBean(float num, String name) {
        this.num = num;
        this.name = name;
    }

    public float getNum() {
        return num;
    }

    public String getName() {
        return name;
    }
}
