/*
 * Holds fifty-five String fields behind plain getter and setter pairs, with no validation, parsing
 * or derived values. Many fields fall into groups that share a prefix or a suffix, and each group
 * member is stored on its own, so filling one never copies a value into another. Everything is
 * null until set. ChancelDianpingTModel reuses this shape unchanged.
 */
package com.kw.crazyfrog.model;

public class ChancelDianpingModel {
    private String allwadi;
    private String bprofile_comaddr;
    private String bprofile_comphone;
    private String bprofile_dianping;
    /**
     * The budata_ block mirrors the udata_ block name for name: fans_num, is_v, local_city,
     * local_provinces, nickname, photo, tagtype, type, uid and wabilv. The two blocks are
     * independent, so a record can have one side filled and the other left null.
     */
    private String budata_fans_num;
    /**
     * budata_is_v and udata_is_v are Strings rather than booleans. Values such as "1", "true" or
     * "" are stored as they are, so any flag test has to interpret the text itself.
     */
    private String budata_is_v;
    private String budata_local_city;
    private String budata_local_provinces;
    private String budata_nickname;
    private String budata_photo;
    private String budata_tagtype;
    private String budata_type;
    private String budata_uid;
    private String budata_wabilv;
    /**
     * buid is a separate field from budata_uid, and nothing keeps the two equal, so code that
     * needs them to match must set both.
     */
    private String buid;
    /**
     * commentnum, gnum, picnum, relaynum, price and tgprice are all text. A count such as "12"
     * stays the String "12", so arithmetic needs an explicit parse by the reader, and a null or
     * non-numeric value will fail at that parse.
     */
    private String commentnum;
    /**
     * createtime and ordertime are unparsed text whose format is whatever was set. As Strings they
     * compare character by character, so "9" sorts after "10".
     */
    private String createtime;
    private String gnum;
    /**
     * height and width are Strings here, unlike the int pair in ChancelPshModel, so an unset value
     * reads back as null rather than 0.
     */
    private String height;
    private String img;
    /**
     * imgs is a single String, not a collection, and is kept exactly as given; img is a separate
     * field that setting imgs leaves alone.
     */
    private String imgs;
    /**
     * isaread is text, not a boolean, so no fixed set of values is enforced.
     */
    private String isaread;
    /**
     * mid, muid and munickname are three independent fields: setting muid neither fills munickname
     * nor changes mid.
     */
    private String mid;
    private String msg;
    private String muid;
    private String munickname;
    private String ordertime;
    private String picnum;
    private String pid;
    private String price;
    /**
     * profile_ and bprofile_ share comaddr, comphone and dianping. profile_ alone adds gender,
     * work and workpos, which have no bprofile_ counterpart.
     */
    private String profile_comaddr;
    private String profile_comphone;
    private String profile_dianping;
    private String profile_gender;
    private String profile_work;
    private String profile_workpos;
    private String rank;
    private String relaynum;
    /**
     * tgid, tgname, tgpic and tgprice share the tg prefix but are set one by one, so a record can
     * carry a tgname while tgid is still null.
     */
    private String tgid;
    private String tgname;
    private String tgpic;
    private String tgprice;
    private String udata_fans_num;
    private String udata_is_v;
    private String udata_local_city;
    private String udata_local_provinces;
    private String udata_nickname;
    private String udata_photo;
    private String udata_tagtype;
    private String udata_type;
    private String udata_uid;
    private String udata_wabilv;
    /**
     * uid, udata_uid, buid and budata_uid are four separate String fields, and no method links
     * them or checks that they agree.
     */
    private String uid;
    /**
     * unickname is separate from udata_nickname, and a setter on one leaves the other unchanged.
     */
    private String unickname;
    private String width;

    public String getAllwadi() {
        return allwadi;
    }

    public void setAllwadi(String allwadi) {
        this.allwadi = allwadi;
    }

    public String getBprofile_comaddr() {
        return bprofile_comaddr;
    }

    public void setBprofile_comaddr(String bprofile_comaddr) {
        this.bprofile_comaddr = bprofile_comaddr;
    }

    public String getBprofile_comphone() {
        return bprofile_comphone;
    }

    public void setBprofile_comphone(String bprofile_comphone) {
        this.bprofile_comphone = bprofile_comphone;
    }

    public String getBprofile_dianping() {
        return bprofile_dianping;
    }

    public void setBprofile_dianping(String bprofile_dianping) {
        this.bprofile_dianping = bprofile_dianping;
    }

    public String getBudata_fans_num() {
        return budata_fans_num;
    }

    public void setBudata_fans_num(String budata_fans_num) {
        this.budata_fans_num = budata_fans_num;
    }

    public String getBudata_is_v() {
        return budata_is_v;
    }

    public void setBudata_is_v(String budata_is_v) {
        this.budata_is_v = budata_is_v;
    }

    public String getBudata_local_city() {
        return budata_local_city;
    }

    public void setBudata_local_city(String budata_local_city) {
        this.budata_local_city = budata_local_city;
    }

    public String getBudata_local_provinces() {
        return budata_local_provinces;
    }

    public void setBudata_local_provinces(String budata_local_provinces) {
        this.budata_local_provinces = budata_local_provinces;
    }

    public String getBudata_nickname() {
        return budata_nickname;
    }

    public void setBudata_nickname(String budata_nickname) {
        this.budata_nickname = budata_nickname;
    }

    public String getBudata_photo() {
        return budata_photo;
    }

    public void setBudata_photo(String budata_photo) {
        this.budata_photo = budata_photo;
    }

    public String getBudata_tagtype() {
        return budata_tagtype;
    }

    public void setBudata_tagtype(String budata_tagtype) {
        this.budata_tagtype = budata_tagtype;
    }

    public String getBudata_type() {
        return budata_type;
    }

    public void setBudata_type(String budata_type) {
        this.budata_type = budata_type;
    }

    public String getBudata_uid() {
        return budata_uid;
    }

    public void setBudata_uid(String budata_uid) {
        this.budata_uid = budata_uid;
    }

    public String getBudata_wabilv() {
        return budata_wabilv;
    }

    public void setBudata_wabilv(String budata_wabilv) {
        this.budata_wabilv = budata_wabilv;
    }

    public String getBuid() {
        return buid;
    }

    public void setBuid(String buid) {
        this.buid = buid;
    }

    public String getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(String commentnum) {
        this.commentnum = commentnum;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getGnum() {
        return gnum;
    }

    public void setGnum(String gnum) {
        this.gnum = gnum;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getIsaread() {
        return isaread;
    }

    public void setIsaread(String isaread) {
        this.isaread = isaread;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMuid() {
        return muid;
    }

    public void setMuid(String muid) {
        this.muid = muid;
    }

    public String getMunickname() {
        return munickname;
    }

    public void setMunickname(String munickname) {
        this.munickname = munickname;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public void setOrdertime(String ordertime) {
        this.ordertime = ordertime;
    }

    public String getPicnum() {
        return picnum;
    }

    public void setPicnum(String picnum) {
        this.picnum = picnum;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProfile_comaddr() {
        return profile_comaddr;
    }

    public void setProfile_comaddr(String profile_comaddr) {
        this.profile_comaddr = profile_comaddr;
    }

    public String getProfile_comphone() {
        return profile_comphone;
    }

    public void setProfile_comphone(String profile_comphone) {
        this.profile_comphone = profile_comphone;
    }

    public String getProfile_dianping() {
        return profile_dianping;
    }

    public void setProfile_dianping(String profile_dianping) {
        this.profile_dianping = profile_dianping;
    }

    public String getProfile_gender() {
        return profile_gender;
    }

    public void setProfile_gender(String profile_gender) {
        this.profile_gender = profile_gender;
    }

    public String getProfile_work() {
        return profile_work;
    }

    public void setProfile_work(String profile_work) {
        this.profile_work = profile_work;
    }

    public String getProfile_workpos() {
        return profile_workpos;
    }

    public void setProfile_workpos(String profile_workpos) {
        this.profile_workpos = profile_workpos;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getRelaynum() {
        return relaynum;
    }

    public void setRelaynum(String relaynum) {
        this.relaynum = relaynum;
    }

    public String getTgid() {
        return tgid;
    }

    public void setTgid(String tgid) {
        this.tgid = tgid;
    }

    public String getTgname() {
        return tgname;
    }

    public void setTgname(String tgname) {
        this.tgname = tgname;
    }

    public String getTgpic() {
        return tgpic;
    }

    public void setTgpic(String tgpic) {
        this.tgpic = tgpic;
    }

    public String getTgprice() {
        return tgprice;
    }

    public void setTgprice(String tgprice) {
        this.tgprice = tgprice;
    }

    public String getUdata_fans_num() {
        return udata_fans_num;
    }

    public void setUdata_fans_num(String udata_fans_num) {
        this.udata_fans_num = udata_fans_num;
    }

    public String getUdata_is_v() {
        return udata_is_v;
    }

    public void setUdata_is_v(String udata_is_v) {
        this.udata_is_v = udata_is_v;
    }

    public String getUdata_local_city() {
        return udata_local_city;
    }

    public void setUdata_local_city(String udata_local_city) {
        this.udata_local_city = udata_local_city;
    }

    public String getUdata_local_provinces() {
        return udata_local_provinces;
    }

    public void setUdata_local_provinces(String udata_local_provinces) {
        this.udata_local_provinces = udata_local_provinces;
    }

    public String getUdata_nickname() {
        return udata_nickname;
    }

    public void setUdata_nickname(String udata_nickname) {
        this.udata_nickname = udata_nickname;
    }

    public String getUdata_photo() {
        return udata_photo;
    }

    public void setUdata_photo(String udata_photo) {
        this.udata_photo = udata_photo;
    }

    public String getUdata_tagtype() {
        return udata_tagtype;
    }

    public void setUdata_tagtype(String udata_tagtype) {
        this.udata_tagtype = udata_tagtype;
    }

    public String getUdata_type() {
        return udata_type;
    }

    public void setUdata_type(String udata_type) {
        this.udata_type = udata_type;
    }

    public String getUdata_uid() {
        return udata_uid;
    }

    public void setUdata_uid(String udata_uid) {
        this.udata_uid = udata_uid;
    }

    public String getUdata_wabilv() {
        return udata_wabilv;
    }

    public void setUdata_wabilv(String udata_wabilv) {
        this.udata_wabilv = udata_wabilv;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUnickname() {
        return unickname;
    }

    public void setUnickname(String unickname) {
        this.unickname = unickname;
    }

    public String getWidth() {
        return width;
    }

    /**
     * Like every setter here, this stores the reference it is given, including null, and
     * overwrites the earlier value without any check.
     */
    public void setWidth(String width) {
        this.width = width;
    }
}
