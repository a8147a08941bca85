/*
 * Mutable holder of thirteen String values for one entry, with one getter and one setter per field
 * and no other logic. Nothing is checked or converted: a setter stores its argument as given, null
 * or empty included, and the matching getter returns that same reference. Every field starts null
 * until set, so readers must handle null for any value that was never filled in.
 */
package com.kw.crazyfrog.model;

public class ChancelShanhuiModel {
    private String city;
    private String img_number;
    private String introduce;
    /**
     * is_T is a String, not a boolean, so callers decide what its text means and compare it
     * themselves.
     */
    private String is_T;
    private String level;
    private String name;
    private String number;
    /**
     * price and price_old are text, so any arithmetic or comparison needs parsing by the caller
     * first, and that parse can fail on non-numeric text.
     */
    private String price;
    private String price_old;
    private String province;
    private String tgcontext;
    private String tgid;
    private String uid;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getImg_number() {
        return img_number;
    }

    public void setImg_number(String img_number) {
        this.img_number = img_number;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getIs_T() {
        return is_T;
    }

    public void setIs_T(String is_T) {
        this.is_T = is_T;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice_old() {
        return price_old;
    }

    public void setPrice_old(String price_old) {
        this.price_old = price_old;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getTgcontext() {
        return tgcontext;
    }

    public void setTgcontext(String tgcontext) {
        this.tgcontext = tgcontext;
    }

    public String getTgid() {
        return tgid;
    }

    public void setTgid(String tgid) {
        this.tgid = tgid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
