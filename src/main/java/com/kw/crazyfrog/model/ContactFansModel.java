/*
 * Holds one contact or fan profile as a mutable bean: a public getter and setter pair reads or
 * replaces each private String field. It has no constructor logic, validation or conversion, so
 * every field starts as null and keeps whatever the caller last set. Values that read like counts
 * or flags, such as fans_num, is_v and is_eo, are kept as raw text, so any caller that needs a
 * number or boolean must parse it and handle null or malformed text.
 */
package com.kw.crazyfrog.model;

public class ContactFansModel {
	private String uid;
	private String uname;
	private String nickname;
	private String local_provinces;
	private String local_city;

	/**
	 * Kept as a String, not an int, so "12", "" and null all pass through unchanged and no
	 * overflow or parse check happens here.
	 */
	private String fans_num;
	private String type;
	/**
	 * The flag fields hold whatever text they are given; no default value is set.
	 */
	private String is_eo;
	private String is_v;
	private String photo;
	private String gender;
	private String work;
	private String workpos;
	private String brithday;
	private String comaddr;
	private String comphone;
	private String dianping;
	private String wabilv;
	private String his_wadi;

	private String tagtype;

	/**
	 * A single-letter field whose meaning this class does not fix; it is only stored and returned
	 * as given.
	 */
	private String r;
	private String rcname;

	public String getR() {
		return r;
	}

	public void setR(String r) {
		this.r = r;
	}

	public String getRcname() {
		return rcname;
	}

	public void setRcname(String rcname) {
		this.rcname = rcname;
	}

	public String getIs_eo() {
		return is_eo;
	}

	public void setIs_eo(String is_eo) {
		this.is_eo = is_eo;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Returns the stored text as is; a caller that compares or sums counts must parse it first,
	 * and null remains null.
	 */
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

	public String getTagtype() {
		return tagtype;
	}

	public void setTagtype(String tagtype) {
		this.tagtype = tagtype;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getHis_wadi() {
		return his_wadi;
	}

	public void setHis_wadi(String his_wadi) {
		this.his_wadi = his_wadi;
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

	public String getBrithday() {
		return brithday;
	}

	/**
	 * The accessor names follow the field spelling brithday, so code or mappings that look up this
	 * property by name must use that exact spelling.
	 */
	public void setBrithday(String brithday) {
		this.brithday = brithday;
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
}
