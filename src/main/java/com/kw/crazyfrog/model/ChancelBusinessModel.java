/*
 * Holds eleven String fields behind plain getter and setter pairs, with no checks or conversions.
 * Each field is null until set, and each setter overwrites its field outright.
 */
package com.kw.crazyfrog.model;

public class ChancelBusinessModel {
    private String address;
    private String city;
    private String level;
    private String name;
    private String photo;
    private String province;
    /**
     * score is stored as text, so no numeric range is enforced here; values such as "4.5" or ""
     * are kept as given.
     */
    private String score;
    private String table;
    /**
     * type and type_ are two independent fields with their own accessors. Writing one leaves the
     * other untouched, so each must be filled explicitly.
     */
    private String type;
    private String type_;
    private String uid;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTable() {
        return table;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The accessor names keep the trailing underscore, so under JavaBeans naming the property is
     * type_, distinct from type.
     */
    public String getType_() {
        return type_;
    }

    public void setType_(String type_) {
        this.type_ = type_;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
