/*
 * Pair of String values, each with a getter and setter; both start null until set.
 */
package com.kw.crazyfrog.model;

public class NormalModel {
    private String textA;
    private String textB;

    public String getTextA() {
        return textA;
    }

    public void setTextA(String textA) {
        this.textA = textA;
    }

    public String getTextB() {
        return textB;
    }

    public void setTextB(String textB) {
        this.textB = textB;
    }
}
