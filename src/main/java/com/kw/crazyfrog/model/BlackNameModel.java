/*
 * A plain holder of 19 String fields with a getter and a setter for each, and no other logic.
 */
package com.kw.crazyfrog.model;

/**
 * Accessor names keep the field spellings, such as getBrithday, so renaming a field also changes
 * its public getter and setter.
 */
public class BlackNameModel {
    /**
     * Every field starts as null and stays null until its setter is called.
     */
    private String brithday;
    private String comaddr;
    private String comphone;
    private String dianping;
    /**
     * Held as a String, so callers must parse it before doing numeric work.
     */
    private String fans_num;
    private String gender;
    private String his_wadi;
    /**
     * A String rather than a boolean; callers compare its text.
     */
    private String is_v;
    private String local_city;
    private String local_provinces;
    private String nickname;
    private String photo;
    private String tagtype;
    private String type;
    private String uid;
    private String uname;
    private String wabilv;
    private String work;
    private String workpos;

    /**
     * No getter checks for null, and no setter validates or transforms its value.
     */
    public String getBrithday() {
        return brithday;
    }

    public void setBrithday(String brithday) {
        this.brithday = brithday;
    }

    public String getComaddr() {
        return comaddr;
    }

    public void setComaddr(String comaddr) {
        this.comaddr = comaddr;
    }

    public String getComphone() {
        return comphone;
    }

    public void setComphone(String comphone) {
        this.comphone = comphone;
    }

    public String getDianping() {
        return dianping;
    }

    public void setDianping(String dianping) {
        this.dianping = dianping;
    }

    public String getFans_num() {
        return fans_num;
    }

    public void setFans_num(String fans_num) {
        this.fans_num = fans_num;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHis_wadi() {
        return his_wadi;
    }

    public void setHis_wadi(String his_wadi) {
        this.his_wadi = his_wadi;
    }

    public String getIs_v() {
        return is_v;
    }

    public void setIs_v(String is_v) {
        this.is_v = is_v;
    }

    public String getLocal_city() {
        return local_city;
    }

    public void setLocal_city(String local_city) {
        this.local_city = local_city;
    }

    public String getLocal_provinces() {
        return local_provinces;
    }

    public void setLocal_provinces(String local_provinces) {
        this.local_provinces = local_provinces;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getTagtype() {
        return tagtype;
    }

    public void setTagtype(String tagtype) {
        this.tagtype = tagtype;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getWabilv() {
        return wabilv;
    }

    public void setWabilv(String wabilv) {
        this.wabilv = wabilv;
    }

    public String getWork() {
        return work;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public String getWorkpos() {
        return workpos;
    }

    public void setWorkpos(String workpos) {
        this.workpos = workpos;
    }
}
