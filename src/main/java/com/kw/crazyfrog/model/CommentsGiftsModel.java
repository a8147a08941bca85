/*
 * Serializable holder of seven String values, each with a plain getter and setter. Because every
 * field is a String, the whole object can be written with standard Java serialization, and every
 * value is null until set.
 */
package com.kw.crazyfrog.model;

import java.io.Serializable;

public class CommentsGiftsModel implements Serializable {
    private String createtime;
    private String gcate;
    private String gid;
    private String gname;
    private String gpic;
    /**
     * wabi and wadi are separate String fields; setting one never changes the other, and neither
     * is parsed here.
     */
    private String wabi;
    private String wadi;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getGcate() {
        return gcate;
    }

    public void setGcate(String gcate) {
        this.gcate = gcate;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public String getGpic() {
        return gpic;
    }

    public void setGpic(String gpic) {
        this.gpic = gpic;
    }

    public String getWabi() {
        return wabi;
    }

    public void setWabi(String wabi) {
        this.wabi = wabi;
    }

    public String getWadi() {
        return wadi;
    }

    public void setWadi(String wadi) {
        this.wadi = wadi;
    }
}
