/*
 * Carries one record from a contribution-style listing as plain String fields with matching
 * getters and setters. Nothing is derived or checked, and every field is null until its setter
 * runs. The record has two user ids, uid and beuid, kept side by side, so callers must choose
 * which one they need.
 */
package com.kw.crazyfrog.model;

public class ContributeModel {
	private String createtime;
	private String uid;
	private String local_provinces;
	private String nickname;
	private String local_city;
	private String is_v;
	/**
	 * The sum is kept as text; callers must parse it and decide what to do with null or
	 * non-numeric values.
	 */
	private String sumdi;
	private String type;
	private String gender;
	private String work;
	/**
	 * Stored separately from uid; the two fields are never linked or compared here.
	 */
	private String beuid;
	private String wabilv;

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getWabilv() {
		return wabilv;
	}

	public void setWabilv(String wabilv) {
		this.wabilv = wabilv;
	}
	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getLocal_provinces() {
		return local_provinces;
	}

	public void setLocal_provinces(String local_provinces) {
		this.local_provinces = local_provinces;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getLocal_city() {
		return local_city;
	}

	public void setLocal_city(String local_city) {
		this.local_city = local_city;
	}

	public String getIs_v() {
		return is_v;
	}

	public void setIs_v(String is_v) {
		this.is_v = is_v;
	}

	public String getSumdi() {
		return sumdi;
	}

	public void setSumdi(String sumdi) {
		this.sumdi = sumdi;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getBeuid() {
		return beuid;
	}

	public void setBeuid(String beuid) {
		this.beuid = beuid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getWork() {
		return work;
	}

	public void setWork(String work) {
		this.work = work;
	}
}
