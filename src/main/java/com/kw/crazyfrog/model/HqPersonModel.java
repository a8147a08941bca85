/*
 * Holds one record as thirty-three String properties, each exposed through a plain getter and
 * setter, with no logic beyond storing and returning the value. It shares most field names with
 * HqBusinessModel but has no Flag or gender and adds tgendtime, is_timeout, fans_num, ding and yu.
 * All fields begin as null and are filled one at a time, so a partly filled instance is possible
 * and readers must expect null anywhere. Counts, prices and times arrive as text and are not
 * parsed here.
 */
package com.kw.crazyfrog.model;

/**
 * Only the implicit no-argument constructor exists, so an instance is never created already
 * filled.
 */
public class HqPersonModel  {
    private String pid;
    private String uid;
    private String tgid;
    private String createtime;
    private String status;
    private String is_dp;
    private String tgpic;
    private String tguid;
    private String tgname;
    /**
     * tgprice and price are two separate strings; nothing here keeps them consistent or converts
     * either to a number.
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
    /**
     * tgendtime is kept apart from endtime, and is_timeout is stored as given rather than worked
     * out from any of the time fields, so a caller that changes one must set the related ones
     * itself.
     */
    private String tgendtime;
    private String is_timeout;
    private String nickname;
    private String local_provinces;
    private String local_city;
    /**
     * fans_num is a String, so a count such as 12 is held as the text "12" and must be parsed
     * before adding to it; a null or empty value makes Integer.parseInt throw
     * NumberFormatException.
     */
    private String fans_num;
    private String is_v;
    private String wabilv;
    private String tagtype;//行业标签
    private String photo;//头像
    /**
     * ding and yu, like the other numeric-looking fields, carry text, and no check ties yu to any
     * other count in the record.
     */
    private String ding;//订单接收红豆
    private String yu;//剩余服务数

    /**
     * Getters hand back the stored String directly and setters replace it without validation, so
     * passing null clears the property.
     */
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

    public String getTgendtime() {
        return tgendtime;
    }

    public void setTgendtime(String tgendtime) {
        this.tgendtime = tgendtime;
    }

    public String getIs_timeout() {
        return is_timeout;
    }

    public void setIs_timeout(String is_timeout) {
        this.is_timeout = is_timeout;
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

    public String getFans_num() {
        return fans_num;
    }

    public void setFans_num(String fans_num) {
        this.fans_num = fans_num;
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

    public String getDing() {
        return ding;
    }

    public void setDing(String ding) {
        this.ding = ding;
    }

    /**
     * An instance that never had yu set returns null here, not zero.
     */
    public String getYu() {
        return yu;
    }

    public void setYu(String yu) {
        this.yu = yu;
    }
}
