/*
 * Holds one list entry as a flat set of String fields with one getter and one setter per field,
 * and does no parsing, checking or conversion of its own. The fields fall into groups: unprefixed
 * user fields, a parallel set prefixed dp_, blog_ fields, and further dp_ fields for a message, a
 * rank and group-purchase prices. Nothing in the class ties the groups together or decides which
 * ones are filled. Every field starts as null and stays null until its setter is called, so a
 * reader must null-check any group that the entry does not use.
 */
package com.kw.crazyfrog.model;

/**
 * There is only the implicit no-argument constructor, and equals and hashCode come from Object, so
 * two entries with identical field values still compare unequal and hash apart.
 */
public class ChancelShenghuoModel {
	private String photo;  //头像
	private String tagtype; //icon标识
	private String tid; //id
	private String uid; //id
	private String nickname; //名称
	private String local_provinces;//省份
	private String local_city;//城市
	/**
	 * Kept as text even though the comment names a rate; nothing is parsed, so a malformed or
	 * empty string is stored as is and only fails where a caller converts it.
	 */
	private String wabilv;//挖币率
	/**
	 * Separate from tagtype and dataType; setting one of the three never changes the others.
	 */
	private String type;
	private String is_v;//v
	private String fans_num;//粉丝数
	/**
	 * No method in this class reads dataType, so it selects nothing by itself; any choice of which
	 * field group to use has to be made by code that compares this string.
	 */
	private String dataType;//数据分类
	
	
	/**
	 * Like every getter here, returns the stored reference directly, which is null if the matching
	 * setter has not been called yet.
	 */
	public String getPhoto() {
		return photo;
	}
	/**
	 * Like every setter here, stores the argument without trimming or validation, so null and
	 * empty strings are kept as given and a later call simply overwrites the earlier value.
	 */
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public String getTagtype() {
		return tagtype;
	}
	public void setTagtype(String tagtype) {
		this.tagtype = tagtype;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	/**
	 * Accessor names keep the field's underscore, so JavaBeans introspection reports the property
	 * as local_provinces rather than a camel-case name; renaming the method changes that property
	 * name.
	 */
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
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getWabilv() {
		return wabilv;
	}
	public void setWabilv(String wabilv) {
		this.wabilv = wabilv;
	}
	
	
	/**
	 * The dp_ fields repeat most of the unprefixed ones (nickname, provinces, city, wabilv,
	 * gender, work, workpos, tagtype, comaddr, dianping, profession, uid, fans_num, is_v) as
	 * independent copies; filling one side never fills the other.
	 */
	private String dp_nickname;
	private String dp_provinces;//省份
	private String dp_city;//城市
	private String dp_wabilv;
	private String dp_gender;
	private String dp_work;
	private String dp_workpos;
	private String dp_tagtype;//icon标记
	private String dp_comaddr;
	private String dp_dianping;
	private String dp_profession;
	private String dp_uid;
	private String gender;
	private String work;
	private String workpos;//职位
	private String comaddr;
	private String dianping;
	private String profession;
	private String dp_fans_num;
	private String dp_is_v;
	private String dp_pid;
	
	/**
	 * blog_commentnum, like dp_commentnum below, is held as a string, so "0", an empty string and
	 * null are three distinct states that a caller has to tell apart.
	 */
	private String blog_id;
	private String blog_title;
	private String blog_content;
	private String blog_img;
	private String blog_commentnum;
	private String blog_wp;
	
	
	private String dp_id;
	private String dp_msg;//内容
	private String dp_img;
	/**
	 * Stored as a string, so sorting entries by dp_rank with string comparison puts "10" before
	 * "9"; it has to be parsed to a number first if order matters.
	 */
	private String dp_rank;
	private String dp_commentnum;
	private String dp_wp;
	
	
	private String dp_tgid;
	private String dp_tgname;//团购名称
	private String dp_tgpic;
	/**
	 * Both prices are strings: comparing "9.9" with "10" as text puts "10" first, and no
	 * arithmetic such as a price difference can be done without parsing, which this class never
	 * does.
	 */
	private String dp_tgprice;//团购价格
	private String dp_price;//原价格
	
	private String comphone;//手机号码
	/**
	 * createtime and dp_createtime are plain strings with no format enforced here, so sorting them
	 * as text is only chronological if every value shares one fixed-width format.
	 */
	private String createtime;//创建时间
	private String dp_utype;//用户身份
	private String dp_createtime;//发布时间
	private String dp_comphone;//手机
	
	
	public String getComphone() {
		return comphone;
	}
	public void setComphone(String comphone) {
		this.comphone = comphone;
	}
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public String getDp_utype() {
		return dp_utype;
	}
	public void setDp_utype(String dp_utype) {
		this.dp_utype = dp_utype;
	}
	public String getDp_fans_num() {
		return dp_fans_num;
	}
	public void setDp_fans_num(String dp_fans_num) {
		this.dp_fans_num = dp_fans_num;
	}
	public String getDp_is_v() {
		return dp_is_v;
	}
	public void setDp_is_v(String dp_is_v) {
		this.dp_is_v = dp_is_v;
	}
	public String getDp_comphone() {
		return dp_comphone;
	}
	public void setDp_comphone(String dp_comphone) {
		this.dp_comphone = dp_comphone;
	}
	public String getDp_createtime() {
		return dp_createtime;
	}
	public void setDp_createtime(String dp_createtime) {
		this.dp_createtime = dp_createtime;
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
	public String getBlog_wp() {
		return blog_wp;
	}
	public void setBlog_wp(String blog_wp) {
		this.blog_wp = blog_wp;
	}
	public String getBlog_id() {
		return blog_id;
	}
	public void setBlog_id(String blog_id) {
		this.blog_id = blog_id;
	}
	public String getBlog_title() {
		return blog_title;
	}
	public void setBlog_title(String blog_title) {
		this.blog_title = blog_title;
	}
	public String getBlog_content() {
		return blog_content;
	}
	public void setBlog_content(String blog_content) {
		this.blog_content = blog_content;
	}
	public String getBlog_img() {
		return blog_img;
	}
	public void setBlog_img(String blog_img) {
		this.blog_img = blog_img;
	}
	public String getBlog_commentnum() {
		return blog_commentnum;
	}
	public void setBlog_commentnum(String blog_commentnum) {
		this.blog_commentnum = blog_commentnum;
	}
	public String getDp_id() {
		return dp_id;
	}
	public void setDp_id(String dp_id) {
		this.dp_id = dp_id;
	}
	public String getDp_msg() {
		return dp_msg;
	}
	public void setDp_msg(String dp_msg) {
		this.dp_msg = dp_msg;
	}
	public String getDp_img() {
		return dp_img;
	}
	public void setDp_img(String dp_img) {
		this.dp_img = dp_img;
	}
	public String getDp_pid() {
		return dp_pid;
	}
	public void setDp_pid(String dp_pid) {
		this.dp_pid = dp_pid;
	}
	public String getDp_rank() {
		return dp_rank;
	}
	public void setDp_rank(String dp_rank) {
		this.dp_rank = dp_rank;
	}
	public String getDp_commentnum() {
		return dp_commentnum;
	}
	public void setDp_commentnum(String dp_commentnum) {
		this.dp_commentnum = dp_commentnum;
	}
	public String getDp_wp() {
		return dp_wp;
	}
	public void setDp_wp(String dp_wp) {
		this.dp_wp = dp_wp;
	}
	public String getDp_tgid() {
		return dp_tgid;
	}
	public void setDp_tgid(String dp_tgid) {
		this.dp_tgid = dp_tgid;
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
	public String getDp_price() {
		return dp_price;
	}
	public void setDp_price(String dp_price) {
		this.dp_price = dp_price;
	}

	
	public String getDataType() {
		return dataType;
	}
	public void setDataType(String dataType) {
		this.dataType = dataType;
	}
	public String getDp_uid() {
		return dp_uid;
	}
	public void setDp_uid(String dp_uid) {
		this.dp_uid = dp_uid;
	}
	public String getDp_nickname() {
		return dp_nickname;
	}
	public void setDp_nickname(String dp_nickname) {
		this.dp_nickname = dp_nickname;
	}
	public String getDp_provinces() {
		return dp_provinces;
	}
	public void setDp_provinces(String dp_provinces) {
		this.dp_provinces = dp_provinces;
	}
	public String getDp_city() {
		return dp_city;
	}
	public void setDp_city(String dp_city) {
		this.dp_city = dp_city;
	}
	public String getDp_wabilv() {
		return dp_wabilv;
	}
	public void setDp_wabilv(String dp_wabilv) {
		this.dp_wabilv = dp_wabilv;
	}
	public String getDp_gender() {
		return dp_gender;
	}
	public void setDp_gender(String dp_gender) {
		this.dp_gender = dp_gender;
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
	public String getDp_tagtype() {
		return dp_tagtype;
	}
	public void setDp_tagtype(String dp_tagtype) {
		this.dp_tagtype = dp_tagtype;
	}
	public String getDp_comaddr() {
		return dp_comaddr;
	}
	public void setDp_comaddr(String dp_comaddr) {
		this.dp_comaddr = dp_comaddr;
	}
	public String getDp_dianping() {
		return dp_dianping;
	}
	public void setDp_dianping(String dp_dianping) {
		this.dp_dianping = dp_dianping;
	}
	public String getDp_profession() {
		return dp_profession;
	}
	public void setDp_profession(String dp_profession) {
		this.dp_profession = dp_profession;
	}
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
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
	public String getComaddr() {
		return comaddr;
	}
	public void setComaddr(String comaddr) {
		this.comaddr = comaddr;
	}
	public String getDianping() {
		return dianping;
	}
	public void setDianping(String dianping) {
		this.dianping = dianping;
	}
	public String getProfession() {
		return profession;
	}
	public void setProfession(String profession) {
		this.profession = profession;
	}
	/**
	 * tid and uid are independent fields even though both are commented as an id; the tid
	 * accessors sit at the end of the class but behave like all the others.
	 */
	public String getTid() {
		return tid;
	}
	public void setTid(String tid) {
		this.tid = tid;
	}
	
	
}
