/*
 * Holds one comment node together with its replies, author details and attached gifts as a mutable
 * bean. Replies are held as a list of the same type, so one instance can be the root of a tree of
 * any depth that callers walk through getList. Every field is null until set, and list setters
 * keep the caller's list object itself, so later changes to that list show through the getters.
 */
package com.kw.crazyfrog.model;

import java.util.ArrayList;
import java.util.List;

public class DianBoDetailModel {
	private String uid;
	private String rcNickName;
	private String photo;
	private String type;
	private String rcText;
	private String creatTime;
	private String localProvinces;
	private String localCity;
	private String sex;
	private String level;
	private String photoChildren;
	private String typeChildren;
	/**
	 * Null until setList runs; callers walking the tree must treat null and empty as "no
	 * children".
	 */
	private List<DianBoDetailModel> list; //点播回复
	private String replyNickName;
	private String replayContent;
	private String rpUid;
	private String rcid;
	private String rpCid;


	/**
	 * The id fields in these groups are plain Strings; this class never checks that they point to
	 * each other or to existing records.
	 */
	private String rercid;
	private String rcuid;
	private String frcid;


	private String vid;
	private String vuid;


	/**
	 * Declared as ArrayList, not List, so only an ArrayList or a subclass can be passed to
	 * setGiftList.
	 */
	private ArrayList<CommentsGiftsModel> giftList;

	public String getPhotoChildren() {
		return photoChildren;
	}

	public void setPhotoChildren(String photoChildren) {
		this.photoChildren = photoChildren;
	}

	public String getTypeChildren() {
		return typeChildren;
	}

	public void setTypeChildren(String typeChildren) {
		this.typeChildren = typeChildren;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getVid() {
		return vid;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	public String getVuid() {
		return vuid;
	}

	public void setVuid(String vuid) {
		this.vuid = vuid;
	}

	public String getFrcid() {
		return frcid;
	}

	public void setFrcid(String frcid) {
		this.frcid = frcid;
	}

	public String getRercid() {
		return rercid;
	}

	public void setRercid(String rercid) {
		this.rercid = rercid;
	}

	public String getRcuid() {
		return rcuid;
	}

	public void setRcuid(String rcuid) {
		this.rcuid = rcuid;
	}

	public String getRpCid() {
		return rpCid;
	}

	public void setRpCid(String rpCid) {
		this.rpCid = rpCid;
	}

	public String getRcid() {
		return rcid;
	}

	public void setRcid(String rcid) {
		this.rcid = rcid;
	}

	public ArrayList<CommentsGiftsModel> getGiftList() {
		return giftList;
	}

	/**
	 * Stores the given list reference directly; adding to it afterwards also changes what
	 * getGiftList returns.
	 */
	public void setGiftList(ArrayList<CommentsGiftsModel> giftList) {
		this.giftList = giftList;
	}



	public void setRpUid(String rpUid) {
		this.rpUid = rpUid;
	}

	public String getRpUid() {
		return rpUid;
	}

	/**
	 * The replay spelling differs from replyNickName; the accessor names must be used exactly as
	 * written.
	 */
	public void setReplayContent(String replayContent) {
		this.replayContent = replayContent;
	}

	public String getReplayContent() {
		return replayContent;
	}

	public void setReplyNickName(String replyNickName) {
		this.replyNickName = replyNickName;
	}

	public String getReplyNickName() {
		return replyNickName;
	}

	/**
	 * Keeps the caller's list object, so a node can end up inside its own list if a caller adds
	 * it; nothing here stops that.
	 */
	public void setList(List<DianBoDetailModel> list) {
		this.list = list;
	}

	public List<DianBoDetailModel> getList() {
		return list;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getRcNickName() {
		return rcNickName;
	}

	public void setRcNickName(String rcNickName) {
		this.rcNickName = rcNickName;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getRcText() {
		return rcText;
	}

	public void setRcText(String rcText) {
		this.rcText = rcText;
	}

	public String getCreatTime() {
		return creatTime;
	}

	public void setCreatTime(String creatTime) {
		this.creatTime = creatTime;
	}

	public String getLocalProvinces() {
		return localProvinces;
	}

	public void setLocalProvinces(String localProvinces) {
		this.localProvinces = localProvinces;
	}

	public String getLocalCity() {
		return localCity;
	}

	public void setLocalCity(String localCity) {
		this.localCity = localCity;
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

}
