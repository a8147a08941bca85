/*
 * Holds one comment or reply inside a CommentListModel's comments list as plain mutable fields
 * with accessors, and performs no checks of its own. Each field starts null. isreply and isaread
 * are strings rather than booleans, so a caller compares them to the exact text the data uses.
 */
package com.kw.crazyfrog.model;

import java.util.ArrayList;

public class CommentsModel {
	
	
	private String createtime;  //帖文生成时间
	private String rcid;        //评论Id（回复）
	private String rercid;      //被回复评论Id（回复）
	private String frcid;       //楼主回复被回复评论Id（楼主回复）
	private String gids;        //赠送礼物Id（赠送）
	/**
	 * The gifts setter keeps the caller's list and the getter hands back that same list, so edits
	 * through either side affect this comment; the list is null until set, which differs from an
	 * empty list.
	 */
	private ArrayList<CommentsGiftsModel> gifts;//礼物列表
	private String rcuid;       //评论uid（回复）
	private String rcnickname;  //评论昵称（回复）
	/**
	 * rcphoto and rphoto exist only here and not in CommentListModel, so copying a reply field by
	 * field between the two types drops these two values.
	 */
	private String rcphoto;		//评论头像
	private String rctext;      //评论内容（回复）
	private String ruid;        //被回复人uid（回复）
	private String rnickname;   //被回复人昵称（回复）
	private String rphoto;		//被回复人头像
	private String isreply;     //是否为回复（回复、评论）
	/**
	 * isaread is independent of isreply; setting either leaves the other untouched.
	 */
	private String isaread;	//是否已读

	
	public String getRcid() {
		return rcid;
	}
	public void setRcid(String rcid) {
		this.rcid = rcid;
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
	
	public String getRcphoto() {
		return rcphoto;
	}
	public void setRcphoto(String rcphoto) {
		this.rcphoto = rcphoto;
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
	
	public String getRphoto() {
		return rphoto;
	}
	public void setRphoto(String rphoto) {
		this.rphoto = rphoto;
	}
	public String getRctext() {
		return rctext;
	}
	public void setRctext(String rctext) {
		this.rctext = rctext;
	}
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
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
	
	public String getIsaread() {
		return isaread;
	}
	public void setIsaread(String isaread) {
		this.isaread = isaread;
	}
	public String getGids() {
		return gids;
	}
	public void setGids(String gids) {
		this.gids = gids;
	}
	public ArrayList<CommentsGiftsModel> getGifts() {
		return gifts;
	}
	public void setGifts(ArrayList<CommentsGiftsModel> gifts) {
		this.gifts = gifts;
	}

	

}
