/*
 * A plain holder with 43 fields, two of them int and the rest String, each with a getter and a
 * setter and no other logic.
 */
package com.kw.crazyfrog.model;

/**
 * Accessor names keep the field spellings, underscores included, such as getDp_id and getIs_T, so
 * renaming a field changes its public API.
 */
public class BusinessDongtaiModel {
    /**
     * Each String field starts as null and stays null until its setter is called.
     */
    private String aid;
    private String btitle;
    private String btype;
    private String city;
    private String createtime;
    private String description;
    private String detail_id;
    private String dianping;
    private String dianping_now;
    private String dp_city;
    private String dp_description;
    private String dp_id;
    private String dp_introduce;
    private String dp_level;
    private String dp_name;
    private String dp_photo;
    /**
     * Prices are Strings here and below, so arithmetic or sorting needs parsing first.
     */
    private String dp_price;
    private String dp_province;
    private String dp_tgname;
    private String dp_tgpic;
    private String dp_tgprice;
    private String dp_work;
    private String dp_workpos;
    /**
     * height and width are int, so they start at 0 rather than null; callers that divide by them
     * should check for zero.
     */
    private int height;
    private String is_T;
    private String level;
    private String name;
    private String old_price;
    private String photo;
    /**
     * Counts such as this one and pl_num are held as Strings.
     */
    private String pic_num;
    private String picture;
    private String pid;
    private String pl_num;
    private String price;
    private String province;
    private String sex;
    private String tg_id;
    private String tgcontext;
    private String ticket;
    private String type;
    private String uid;
    private String vhtml5;
    private int width;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDetail_id() {
        return detail_id;
    }

    public void setDetail_id(String detail_id) {
        this.detail_id = detail_id;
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

    public String getDp_id() {
        return dp_id;
    }

    public void setDp_id(String dp_id) {
        this.dp_id = dp_id;
    }

    public String getDp_introduce() {
        return dp_introduce;
    }

    public void setDp_introduce(String dp_introduce) {
        this.dp_introduce = dp_introduce;
    }

    public String getDp_level() {
        return dp_level;
    }

    public void setDp_level(String dp_level) {
        this.dp_level = dp_level;
    }

    public String getDp_name() {
        return dp_name;
    }

    public void setDp_name(String dp_name) {
        this.dp_name = dp_name;
    }

    public String getDp_photo() {
        return dp_photo;
    }

    public void setDp_photo(String dp_photo) {
        this.dp_photo = dp_photo;
    }

    public String getDp_price() {
        return dp_price;
    }

    public void setDp_price(String dp_price) {
        this.dp_price = dp_price;
    }

    public String getDp_province() {
        return dp_province;
    }

    public void setDp_province(String dp_province) {
        this.dp_province = dp_province;
    }

    public String getDp_tgname() {
        return dp_tgname;
    }

    public void setDp_tgname(String dp_tgname) {
        this.dp_tgname = dp_tgname;
    }

    public String getDp_tgpic() {
        return dp_tgpic;
    }

    public void setDp_tgpic(String dp_tgpic) {
        this.dp_tgpic = dp_tgpic;
    }

    public String getDp_tgprice() {
        return dp_tgprice;
    }

    public void setDp_tgprice(String dp_tgprice) {
        this.dp_tgprice = dp_tgprice;
    }

    public String getDp_work() {
        return dp_work;
    }

    public void setDp_work(String dp_work) {
        this.dp_work = dp_work;
    }

    public String getDp_workpos() {
        return dp_workpos;
    }

    public void setDp_workpos(String dp_workpos) {
        this.dp_workpos = dp_workpos;
    }

    /**
     * The int accessors box nothing and never return null.
     */
    public int getHeight() {
        return height;
    }

    /**
     * Any int is accepted, including zero and negatives.
     */
    public void setHeight(int height) {
        this.height = height;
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

    public String getOld_price() {
        return old_price;
    }

    public void setOld_price(String old_price) {
        this.old_price = old_price;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPic_num() {
        return pic_num;
    }

    public void setPic_num(String pic_num) {
        this.pic_num = pic_num;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPl_num() {
        return pl_num;
    }

    public void setPl_num(String pl_num) {
        this.pl_num = pl_num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public String getTg_id() {
        return tg_id;
    }

    public void setTg_id(String tg_id) {
        this.tg_id = tg_id;
    }

    public String getTgcontext() {
        return tgcontext;
    }

    public void setTgcontext(String tgcontext) {
        this.tgcontext = tgcontext;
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

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getVhtml5() {
        return vhtml5;
    }

    public void setVhtml5(String vhtml5) {
        this.vhtml5 = vhtml5;
    }

    /**
     * Pairs with getHeight as the other int dimension.
     */
    public int getWidth() {
        return width;
    }

    /**
     * No check ties width to height; each is set independently.
     */
    public void setWidth(int width) {
        this.width = width;
    }
}
