/*
 * Carries one entry of a comment list as mutable fields with a getter and setter each, and does no
 * parsing or checking itself. Besides the author's profile fields it holds reply identifiers
 * (rcid, rercid, frcid, gids and the rc and r user fields), a list of nested CommentsModel
 * replies, a list of CommentsGiftsModel gifts, and a block of v-prefixed fields for an image
 * entry. Object fields start null, and the int and boolean fields start at 0 and false until their
 * setters run. Callers must therefore handle those defaults for whichever fields an entry leaves
 * unset.
 */
package com.kw.crazyfrog.model;

import java.util.ArrayList;

/**
 * equals and hashCode are not overridden, so equality is object identity; two entries with the
 * same pid are still distinct keys in a HashMap.
 */
public class CommentListModel {
	private String tagtype;
	private String uid;
	private String nickname;
	private String local_provinces;//省份
	private String local_city;//城市
	private String wabilv;//挖币率
	/**
	 * Both flags are primitives, so they start false and can never be null; nothing in this class
	 * sets or reads them except their own accessors.
	 */
	private boolean num_hint;
	private boolean num_hint_click;
	private String type;
	/**
	 * btype and title are independent strings; the class does not require a title for any btype.
	 */
	private String btype;//帖文类型
	private String title;//标题
	private String fans_num;//粉丝数
	private String is_v;//v
	
	
	/**
	 * pid, postid, rcid and the other identifiers are strings, so they must be compared with
	 * equals, not ==, or two equal ids built separately may not match.
	 */
	private String pid;         //玩粉圈Id（点赞、评论）
	private String createtime;  //帖文生成时间
	private String postid;      //帖文Id（回复）
	private String postuid;     //帖文uid（回复）
	private String rcid;        //评论Id（回复）
	private String rercid;      //被回复评论Id（回复）
	private String frcid;       //楼主回复被回复评论Id（楼主回复）
	private String gids;        //赠送礼物Id（赠送）
	
	private String rcuid;       //评论uid（回复）
	private String rcnickname;  //评论昵称（回复）
	private String rctext;      //评论内容（回复）
	
	private String ruid;        //被回复人uid（回复）
	private String rnickname;   //被回复人昵称（回复）
	private String rtext;       //被回复评论内容（回复）
	
	/**
	 * isreply is text rather than a boolean, so a caller must compare it against the exact string
	 * the data uses; null here means it was never set.
	 */
	private String isreply;     //是否为回复（回复、评论）


	/**
	 * Holds the nested reply entries; the setter stores the caller's list itself and the getter
	 * returns that same list, so adding to or clearing it through either side changes what this
	 * model holds.
	 */
	private ArrayList<CommentsModel> comments;

	private String photo;//头像地址
	private String gender;//性别
	private String work;//公司
	private String workpos;//职位
	private String comaddr;//公司名称
	private String dianping;//个人签名
	private String profession;//职业
	
	private String comphone;//手机号码
	
	/**
	 * Null until setGifts is called, which differs from an empty list; iterate only after a null
	 * check.
	 */
	private ArrayList<CommentsGiftsModel> gifts;//礼物列表
	
	
	private String vtext;//图片名
	private String vpic;//评论图片
	/**
	 * Unset width and height read as 0, so vpheight * 1.0f / vpwidth gives Infinity or NaN, and
	 * vpheight / vpwidth in int math throws ArithmeticException, until both are set; for example,
	 * width 640 and height 480 give 0.75 as a float ratio.
	 */
	private int vpwidth;//原始图片宽
	private int vpheight;//原始图片高
	private String vhtml5;//图片H5页面
	private String vid;
	private String vname;//图片的名称
	
	/**
	 * The v-prefixed fields mirror the unprefixed profile fields (photo, local_provinces,
	 * local_city, gender, wabilv, work, comaddr, uid) as separate copies; setting one never
	 * changes its counterpart.
	 */
	private String vtype;
	private String vhis_wadi;
	private String vcommentnum;//评论数
	private String vphoto;//头像
	private String vlocal_provinces;//省份
	private String vlocal_city;//城市
	private String vgender;//性别
	private String vwabilv;//挖币率
	private String vwork;//公司
	private String vcomaddr;//地址
	private String vcreatedate;//创建日期
	private String vuid;
	
	/**
	 * noread is a string with no default, so null and "0" are different values to a caller.
	 */
	private String noread;
	
	public String getVtext() {
		return vtext;
	}
	public void setVtext(String vtext) {
		this.vtext = vtext;
	}
	public String getVuid() {
		return vuid;
	}
	public void setVuid(String vuid) {
		this.vuid = vuid;
	}
	public String getVgender() {
		return vgender;
	}
	public void setVgender(String vgender) {
		this.vgender = vgender;
	}
	public String getVwabilv() {
		return vwabilv;
	}
	public void setVwabilv(String vwabilv) {
		this.vwabilv = vwabilv;
	}
	public String getVwork() {
		return vwork;
	}
	public void setVwork(String vwork) {
		this.vwork = vwork;
	}
	public String getVtype() {
		return vtype;
	}
	public void setVtype(String vtype) {
		this.vtype = vtype;
	}
	public String getVname() {
		return vname;
	}
	public void setVname(String vname) {
		this.vname = vname;
	}
	public String getVhis_wadi() {
		return vhis_wadi;
	}
	public void setVhis_wadi(String vhis_wadi) {
		this.vhis_wadi = vhis_wadi;
	}
	public String getVcommentnum() {
		return vcommentnum;
	}
	public void setVcommentnum(String vcommentnum) {
		this.vcommentnum = vcommentnum;
	}
	public String getVphoto() {
		return vphoto;
	}
	public void setVphoto(String vphoto) {
		this.vphoto = vphoto;
	}
	public String getVlocal_provinces() {
		return vlocal_provinces;
	}
	public void setVlocal_provinces(String vlocal_provinces) {
		this.vlocal_provinces = vlocal_provinces;
	}
	public String getVlocal_city() {
		return vlocal_city;
	}
	public void setVlocal_city(String vlocal_city) {
		this.vlocal_city = vlocal_city;
	}
	public String getVcomaddr() {
		return vcomaddr;
	}
	public void setVcomaddr(String vcomaddr) {
		this.vcomaddr = vcomaddr;
	}
	public String getVcreatedate() {
		return vcreatedate;
	}
	public void setVcreatedate(String vcreatedate) {
		this.vcreatedate = vcreatedate;
	}
	public String getVid() {
		return vid;
	}
	public void setVid(String vid) {
		this.vid = vid;
	}
	public String getVhtml5() {
		return vhtml5;
	}
	public void setVhtml5(String vhtml5) {
		this.vhtml5 = vhtml5;
	}
	public String getVpic() {
		return vpic;
	}
	public void setVpic(String vpic) {
		this.vpic = vpic;
	}
	public int getVpwidth() {
		return vpwidth;
	}
	public void setVpwidth(int vpwidth) {
		this.vpwidth = vpwidth;
	}
	public int getVpheight() {
		return vpheight;
	}
	public void setVpheight(int vpheight) {
		this.vpheight = vpheight;
	}

	/**
	 * Boolean accessors use the is prefix, so JavaBeans introspection names these properties
	 * num_hint and num_hint_click.
	 */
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
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public ArrayList<CommentsModel> getComments() {
		return comments;
	}
	public void setComments(ArrayList<CommentsModel> comments) {
		this.comments = comments;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public String getRcid() {
		return rcid;
	}
	public void setRcid(String rcid) {
		this.rcid = rcid;
	}
	public String getPostid() {
		return postid;
	}
	public void setPostid(String postid) {
		this.postid = postid;
	}
	public String getPostuid() {
		return postuid;
	}
	public void setPostuid(String postuid) {
		this.postuid = postuid;
	}
	public String getRcuid() {
		return rcuid;
	}
	public void setRcuid(String rcuid) {
		this.rcuid = rcuid;
	}
	public String getRcnickname() {
		return rcnickname;
	}
	public void setRcnickname(String rcnickname) {
		this.rcnickname = rcnickname;
	}
	public String getRctext() {
		return rctext;
	}
	public void setRctext(String rctext) {
		this.rctext = rctext;
	}
	public String getRuid() {
		return ruid;
	}
	public void setRuid(String ruid) {
		this.ruid = ruid;
	}
	public String getRnickname() {
		return rnickname;
	}
	public void setRnickname(String rnickname) {
		this.rnickname = rnickname;
	}
	public String getIsreply() {
		return isreply;
	}
	public void setIsreply(String isreply) {
		this.isreply = isreply;
	}
	public String getRercid() {
		return rercid;
	}
	public void setRercid(String rercid) {
		this.rercid = rercid;
	}
	public String getFrcid() {
		return frcid;
	}
	public void setFrcid(String frcid) {
		this.frcid = frcid;
	}
	public String getGids() {
		return gids;
	}
	public void setGids(String gids) {
		this.gids = gids;
	}
	public String getRtext() {
		return rtext;
	}
	public void setRtext(String rtext) {
		this.rtext = rtext;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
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
	public String getPhoto() {
		return photo;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public String getTagtype() {
		return tagtype;
	}
	public void setTagtype(String tagtype) {
		this.tagtype = tagtype;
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
	public String getComphone() {
		return comphone;
	}
	public void setComphone(String comphone) {
		this.comphone = comphone;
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
	public String getNoread() {
		return noread;
	}
	public void setNoread(String noread) {
		this.noread = noread;
	}
	/**
	 * Returns the stored gifts list itself, not a copy, so changes made through it show up in this
	 * model.
	 */
	public ArrayList<CommentsGiftsModel> getGifts() {
		return gifts;
	}
	public void setGifts(ArrayList<CommentsGiftsModel> gifts) {
		this.gifts = gifts;
	}
	

	
}
