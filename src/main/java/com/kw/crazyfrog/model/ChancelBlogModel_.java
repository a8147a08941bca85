/*
 * Pairs a boolean flag, false until set, with a name String, null until set, each behind plain
 * accessors.
 */
package com.kw.crazyfrog.model;

public class ChancelBlogModel_ {
    private boolean flag;
    private String name;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
