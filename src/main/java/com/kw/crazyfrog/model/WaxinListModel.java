/*
 * Mutable holder of eighteen String values and two booleans for one list entry, with a getter and
 * setter per field. Setters store values unchanged, with no checks tying fields together. Until
 * set, the String fields read null and the two boolean fields read false. Values that look numeric
 * are kept as text, so any counting or ordering on them needs parsing by the caller.
 */
package com.kw.crazyfrog.model;

public class WaxinListModel {
    private String city;
    /**
     * count, d_number, n_number and noread are Strings; comparing them as text puts "10" before
     * "9", so parse them before doing arithmetic or sorting.
     */
    private String count;
    private String d_number;
    private String describtion;
    private String flag;
    private String id;
    private String issend;
    private String level;
    private String n_number;
    private String name;
    private String noread;
    private String norg;
    /**
     * num_hint and num_hint_click are primitive booleans, so they can never be null and start as
     * false.
     */
    private boolean num_hint;
    private boolean num_hint_click;
    private String photo;
    private String province;
    private String sex;
    private String statussend;
    /**
     * time is stored as text; sorting by it as a String only follows time order when every value
     * has the same fixed-width format.
     */
    private String time;
    private String type;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getD_number() {
        return d_number;
    }

    public void setD_number(String d_number) {
        this.d_number = d_number;
    }

    public String getDescribtion() {
        return describtion;
    }

    public void setDescribtion(String describtion) {
        this.describtion = describtion;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIssend() {
        return issend;
    }

    public void setIssend(String issend) {
        this.issend = issend;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getN_number() {
        return n_number;
    }

    public void setN_number(String n_number) {
        this.n_number = n_number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNoread() {
        return noread;
    }

    public void setNoread(String noread) {
        this.noread = noread;
    }

    public String getNorg() {
        return norg;
    }

    public void setNorg(String norg) {
        this.norg = norg;
    }

    public boolean isNum_hint() {
        return num_hint;
    }

    public void setNum_hint(boolean num_hint) {
        this.num_hint = num_hint;
    }

    public boolean isNum_hint_click() {
        return num_hint_click;
    }

    public void setNum_hint_click(boolean num_hint_click) {
        this.num_hint_click = num_hint_click;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getStatussend() {
        return statussend;
    }

    public void setStatussend(String statussend) {
        this.statussend = statussend;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
