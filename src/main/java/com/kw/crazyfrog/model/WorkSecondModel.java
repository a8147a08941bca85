/*
 * Middle node of a nested tree: it owns a list of WorkThirdModel children that is created once and
 * has no setter, so callers add to it through getList. flag starts false.
 */
package com.kw.crazyfrog.model;

import java.util.ArrayList;

public class WorkSecondModel {
    private boolean flag;
    private String name;
    private ArrayList<WorkThirdModel> list = new ArrayList<WorkThirdModel>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<WorkThirdModel> getList() {
        return list;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
