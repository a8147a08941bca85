/*
 * Serializable holder of eighteen String values for one contact entry, with a getter and setter
 * per field and no other logic. Setters store their argument unchanged, null included, and every
 * field starts null. Since every field is a String, standard Java serialization can write the
 * whole object without extra handling.
 */
package com.kw.crazyfrog.model;

import java.io.Serializable;

public class ContactModel implements Serializable {
    private String address;
    /**
     * birth is kept as text; no date parsing or format check happens here.
     */
    private String birth;
    private String city;
    private String id;
    private String identity;
    private String level;
    private String name;
    private String photo;
    private String province;
    /**
     * score is a String, so adding or ranking scores needs parsing: as text, "100" sorts before
     * "20".
     */
    private String score;
    private String sex;
    private String style;
    /**
     * table is an ordinary String field, unrelated to any storage logic in this class.
     */
    private String table;
    private String ticket;
    /**
     * type and type_ are two independent fields with their own accessors; writing one leaves the
     * other untouched.
     */
    private String type;
    private String type_;
    private String uid;
    private String work;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getTable() {
        return table;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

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

    public String getWork() {
        return work;
    }

    public void setWork(String work) {
        this.work = work;
    }
}
