/*
 * Pairs a name with a list of WorkSecondModel entries and a flag, each behind a getter and setter.
 */
package com.kw.crazyfrog.model;

import java.util.ArrayList;

public class WorkThirdModel {
    /**
     * Boxed and set to false, so getFlag returns false until changed, though setFlag(null) would
     * make unboxing it throw.
     */
    private Boolean flag=false;
    private String name;
    private ArrayList<WorkSecondModel> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<WorkSecondModel> getList() {
        return list;
    }

    public void setList(ArrayList<WorkSecondModel> list) {
        this.list = list;
    }

    public Boolean getFlag() {
        return flag;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }
}
