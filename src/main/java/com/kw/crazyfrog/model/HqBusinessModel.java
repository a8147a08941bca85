/*
 * Holds one record as thirty String properties, each behind a plain getter and setter, with no
 * validation or derived values. Every field starts as null and stays null until its setter runs,
 * so callers must handle null for any property they never filled. Values that look numeric or
 * time-like are kept as raw text, so any parsing or comparison happens outside this class. Most
 * names match those in HqPersonModel, but this class adds Flag and gender and lacks several fields
 * that one has.
 */
package com.kw.crazyfrog.model;

/**
 * No constructor is declared, so only the implicit no-argument one exists, and an instance is
 * filled one property at a time through its setters.
 */
public class HqBusinessModel {
    /**
     * Unlike the other fields this one is capitalized, yet its accessors are getFlag and setFlag,
     * so JavaBeans introspection names the property flag while code that reads fields by name sees
     * Flag. The setter can assign it without this. because the lowercase parameter does not shadow
     * it.
     */
    private String Flag;
    private String pid;
    private String uid;
    private String tgid;
    /**
     * createtime, starttime, endtime and paytime are plain strings, so sorting them as text only
     * matches time order if every value uses the same fixed-width format.
     */
    private String createtime;
    private String status;
    /**
     * Like every property here, the is_ fields take any String; nothing limits them to a fixed set
     * of values, so checks against them must also allow for null.
     */
    private String is_dp;
    private String tgpic;
    private String tguid;
    private String tgname;
    /**
     * tgprice and price are stored as text, so arithmetic needs a parse first, and a null or
     * non-numeric value fails at that parse, not here.
     */
    private String tgprice;
    private String price;
    private String starttime;
    private String endtime;
    private String tgcontext;
    private String wabi;
    private String paytime;
    private String tuitext;
    private String tuitime;
    private String rtuitime;
    private String is_report;
    private String is_notui;
    private String nickname;
    private String local_provinces;
    private String local_city;
    private String is_v;
    private String wabilv;
    private String tagtype;
    private String photo;
    private String gender;

    /**
     * Each getter returns the stored reference as is and each setter overwrites it without checks,
     * so passing null clears a property.
     */
    public String getFlag() {
        return Flag;
    }

    public void setFlag(String flag) {
        Flag = flag;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTgid() {
        return tgid;
    }

    public void setTgid(String tgid) {
        this.tgid = tgid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIs_dp() {
        return is_dp;
    }

    public void setIs_dp(String is_dp) {
        this.is_dp = is_dp;
    }

    public String getTgpic() {
        return tgpic;
    }

    public void setTgpic(String tgpic) {
        this.tgpic = tgpic;
    }

    public String getTguid() {
        return tguid;
    }

    public void setTguid(String tguid) {
        this.tguid = tguid;
    }

    public String getTgname() {
        return tgname;
    }

    public void setTgname(String tgname) {
        this.tgname = tgname;
    }
    public String getTgprice() {
        return tgprice;
    }
    public void setTgprice(String tgprice) {
        this.tgprice = tgprice;
    }
    public String getPrice() {
        return price;
    }
    public void setPrice(String price) {
        this.price = price;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getTgcontext() {
        return tgcontext;
    }

    public void setTgcontext(String tgcontext) {
        this.tgcontext = tgcontext;
    }

    public String getWabi() {
        return wabi;
    }

    public void setWabi(String wabi) {
        this.wabi = wabi;
    }

    public String getPaytime() {
        return paytime;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    public String getTuitext() {
        return tuitext;
    }

    public void setTuitext(String tuitext) {
        this.tuitext = tuitext;
    }

    public String getTuitime() {
        return tuitime;
    }

    public void setTuitime(String tuitime) {
        this.tuitime = tuitime;
    }

    public String getRtuitime() {
        return rtuitime;
    }

    public void setRtuitime(String rtuitime) {
        this.rtuitime = rtuitime;
    }

    public String getIs_report() {
        return is_report;
    }

    public void setIs_report(String is_report) {
        this.is_report = is_report;
    }

    public String getIs_notui() {
        return is_notui;
    }

    public void setIs_notui(String is_notui) {
        this.is_notui = is_notui;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLocal_provinces() {
        return local_provinces;
    }

    public void setLocal_provinces(String local_provinces) {
        this.local_provinces = local_provinces;
    }

    public String getLocal_city() {
        return local_city;
    }

    public void setLocal_city(String local_city) {
        this.local_city = local_city;
    }

    public String getIs_v() {
        return is_v;
    }

    public void setIs_v(String is_v) {
        this.is_v = is_v;
    }

    public String getWabilv() {
        return wabilv;
    }

    public void setWabilv(String wabilv) {
        this.wabilv = wabilv;
    }

    public String getTagtype() {
        return tagtype;
    }

    public void setTagtype(String tagtype) {
        this.tagtype = tagtype;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * gender is read back null unless its setter was called.
     */
    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
