/*
 * Top node of a nested tree: each entry owns a list of WorkSecondModel children that exists from
 * construction and has no setter, so callers fill it through getList. flag is a boolean that
 * starts false.
 */
package com.kw.crazyfrog.model;

import java.util.ArrayList;

public class WorkFirstModel {
    private boolean flag;
    private String name;
    private ArrayList<WorkSecondModel> list = new ArrayList<WorkSecondModel>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<WorkSecondModel> getList() {
        return list;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
