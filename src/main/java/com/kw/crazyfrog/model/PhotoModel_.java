/*
 * Holds four String values, aid, flag, path and pid, each behind a plain getter and setter.
 * Nothing is validated or linked between fields, and each value stays null until its setter is
 * called.
 */
package com.kw.crazyfrog.model;

public class PhotoModel_ {
    private String aid;
    private String flag;
    private String path;
    private String pid;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
