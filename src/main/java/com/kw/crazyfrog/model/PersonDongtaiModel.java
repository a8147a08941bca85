/*
 * Holds one record of forty-two properties through getters and setters, with no behavior beyond
 * storing values. Most properties are String and start as null; width and height are the only int
 * fields and start at 0 instead. Many names appear twice, once plain and once with a dp_ prefix,
 * such as name and dp_name, city and dp_city, or pic_num and dp_pic_num, and the class keeps the
 * two sets fully independent. Counts and times are held as text, so callers parse them.
 */
package com.kw.crazyfrog.model;

/**
 * No constructor is declared, so instances are built empty and filled through the setters.
 */
public class PersonDongtaiModel {
    private String vhtml5;
    /**
     * width and height are primitives, so an unset value reads 0 rather than null; code that
     * divides by either must handle 0 itself, since for example 300 / height throws
     * ArithmeticException when height was never set.
     */
    private int width;
    private int height;
    /**
     * The dp_ fields here and further down are separate values; setting dp_photo, for instance,
     * leaves photo unchanged, and no method copies one set into the other.
     */
    private String dp_tgid;
    /**
     * Any text is accepted; the class does not limit is_T to particular values, so comparisons
     * against it must allow for null.
     */
    private String is_T;
    private String detail_id;
    private String type;
    private String dp_tgprice;
    private String dp_tgpic;
    private String dp_tgname;
    private String dp_price;
    private String dp_workpos;
    private String dp_photo;
    private String photo;
    private String btitle;
    private String btype;
    private String uid;
    private String aid;
    private String dp_id;
    private String pid;
    private String name;
    private String sex;
    private String level;
    private String province;
    private String city;
    private String description;
    /**
     * pic_num, ticket and pl_num are String, so a value like "3" must be parsed before use as a
     * number, and a null left by an unset field makes Integer.parseInt throw.
     */
    private String pic_num;
    private String ticket;
    private String pl_num;
    private String createtime;
    /**
     * dianping and dianping_now are two independent strings; nothing here updates one when the
     * other changes.
     */
    private String dianping;
    private String dianping_now;
    /**
     * picture and images are each a single String, not a list, so this class does not hold their
     * contents as separate items.
     */
    private String picture;
    private String images;
    private String dp_name;
    private String dp_level;
    private String dp_province;
    private String dp_city;
    private String dp_description;
    private String dp_work;
    private String dp_introduce;
    private String dp_pic_num;

    /**
     * Getters return the stored reference directly and setters overwrite it without checks, so
     * null clears a property.
     */
    public String getVhtml5() {
        return vhtml5;
    }

    public void setVhtml5(String vhtml5) {
        this.vhtml5 = vhtml5;
    }

    /**
     * Unlike the other accessors, this pair and the height pair use int, so null cannot be stored
     * and no boxing happens.
     */
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getDp_tgid() {
        return dp_tgid;
    }

    public void setDp_tgid(String dp_tgid) {
        this.dp_tgid = dp_tgid;
    }

    public String getIs_T() {
        return is_T;
    }

    public void setIs_T(String is_T) {
        this.is_T = is_T;
    }

    public String getDetail_id() {
        return detail_id;
    }

    public void setDetail_id(String detail_id) {
        this.detail_id = detail_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDp_tgprice() {
        return dp_tgprice;
    }

    public void setDp_tgprice(String dp_tgprice) {
        this.dp_tgprice = dp_tgprice;
    }

    public String getDp_tgpic() {
        return dp_tgpic;
    }

    public void setDp_tgpic(String dp_tgpic) {
        this.dp_tgpic = dp_tgpic;
    }

    public String getDp_tgname() {
        return dp_tgname;
    }

    public void setDp_tgname(String dp_tgname) {
        this.dp_tgname = dp_tgname;
    }

    public String getDp_price() {
        return dp_price;
    }

    public void setDp_price(String dp_price) {
        this.dp_price = dp_price;
    }

    public String getDp_workpos() {
        return dp_workpos;
    }

    public void setDp_workpos(String dp_workpos) {
        this.dp_workpos = dp_workpos;
    }

    public String getDp_photo() {
        return dp_photo;
    }

    public void setDp_photo(String dp_photo) {
        this.dp_photo = dp_photo;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getBtitle() {
        return btitle;
    }

    public void setBtitle(String btitle) {
        this.btitle = btitle;
    }

    public String getBtype() {
        return btype;
    }

    public void setBtype(String btype) {
        this.btype = btype;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getDp_id() {
        return dp_id;
    }

    public void setDp_id(String dp_id) {
        this.dp_id = dp_id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPic_num() {
        return pic_num;
    }

    public void setPic_num(String pic_num) {
        this.pic_num = pic_num;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getPl_num() {
        return pl_num;
    }

    public void setPl_num(String pl_num) {
        this.pl_num = pl_num;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getDianping() {
        return dianping;
    }

    public void setDianping(String dianping) {
        this.dianping = dianping;
    }

    public String getDianping_now() {
        return dianping_now;
    }

    public void setDianping_now(String dianping_now) {
        this.dianping_now = dianping_now;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getDp_name() {
        return dp_name;
    }

    public void setDp_name(String dp_name) {
        this.dp_name = dp_name;
    }

    public String getDp_level() {
        return dp_level;
    }

    public void setDp_level(String dp_level) {
        this.dp_level = dp_level;
    }

    public String getDp_province() {
        return dp_province;
    }

    public void setDp_province(String dp_province) {
        this.dp_province = dp_province;
    }

    public String getDp_city() {
        return dp_city;
    }

    public void setDp_city(String dp_city) {
        this.dp_city = dp_city;
    }

    public String getDp_description() {
        return dp_description;
    }

    public void setDp_description(String dp_description) {
        this.dp_description = dp_description;
    }

    public String getDp_work() {
        return dp_work;
    }

    public void setDp_work(String dp_work) {
        this.dp_work = dp_work;
    }

    public String getDp_introduce() {
        return dp_introduce;
    }

    public void setDp_introduce(String dp_introduce) {
        this.dp_introduce = dp_introduce;
    }

    /**
     * dp_pic_num, like pic_num, is text and needs parsing before any arithmetic.
     */
    public String getDp_pic_num() {
        return dp_pic_num;
    }

    public void setDp_pic_num(String dp_pic_num) {
        this.dp_pic_num = dp_pic_num;
    }
}
