/*
 * Carries one feed-style item as a large mutable bean and lets it pass through Android Parcels.
 * Plain getters and setters expose the fields, and most values, including prices, counts and ids,
 * are kept as raw Strings, apart from the integer width and height. writeToParcel writes every
 * field in one fixed sequence, and the Parcel constructor reads them back in exactly that
 * sequence. Any change to one of these two methods must be matched in the other.
 */
package com.kw.crazyfrog.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FrogFriendsModel implements Parcelable {
	/**
	 * Starts as an empty string rather than null, but only for instances made by the no-arg
	 * constructor; the Parcel constructor replaces it with whatever was written.
	 */
	private String btitle = "";
	private String btype;
	private String type;
	private String uid;
	private String detail_id;
	private String detail_uid;
	private String dp_id;
	private String pid;
	private String aid;
	private String name;
	private String sex;
	private String level;
	private String province;
	private String city;
	private String description;
	private String pic_num;
	private String ticket;
	/**
	 * Defaults to "0", so a new instance reports "0" from getPl_num until set, while other count
	 * fields such as pic_num stay null.
	 */
	private String pl_num = "0";
	private String createtime;
	private String dianping;
	private String dianping_now;
	private String picture;
	private String images;
	private String dp_city;
	private String dp_description;
	private String dp_work;
	private String dp_workpos;
	private String dp_introduce;
	private String dp_pic_num;
	private String dp_tgname;
	private String dp_tgid;
	private String post_type;
	private String postid;
	private String postuid;
	private String photo;
	private String price;
	private String old_price;
	private String dp_photo;
	private String dp_tgprice;
	private String dp_tgpic;
	private String dp_price;
    private String vpic;
			/**
			 * Fields declared here and further down, including those declared between methods, are
			 * also covered by the Parcel write and read sequences.
			 */
			private	String dp_name;
			private	String dp_level	;
	private	String dp_province	;
	/**
	 * Both default to "", so fresh instances return "" instead of null from their getters unless a
	 * setter puts null back.
	 */
	private	String post_name	= "";
	private	String post_title = "";
	private	String post_content	;

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getDp_tgid() {
		return dp_tgid;
	}

	public void setDp_tgid(String dp_tgid) {
		this.dp_tgid = dp_tgid;
	}

	public String getDetail_uid() {
		return detail_uid;
	}

	public void setDetail_uid(String detail_uid) {
		this.detail_uid = detail_uid;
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

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getOld_price() {
		return old_price;
	}

	public void setOld_price(String old_price) {
		this.old_price = old_price;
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

	/**
	 * Declared with a capital letter; setComments assigns it without this, and the list reference
	 * itself is stored, not a copy.
	 */
	private ArrayList<CommentsModel> Comments;

	private String animFlag;

	public String getDp_workpos() {
		return dp_workpos;
	}

	public void setDp_workpos(String dp_workpos) {
		this.dp_workpos = dp_workpos;
	}

	/**
	 * Written and read as a plain String in the Parcel methods, next to animFlag.
	 */
	private String DataFlag;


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

	public String getDp_pic_num() {
		return dp_pic_num;
	}

	public void setDp_pic_num(String dp_pic_num) {
		this.dp_pic_num = dp_pic_num;
	}

	public String getPost_type() {
		return post_type;
	}

	public void setPost_type(String post_type) {
		this.post_type = post_type;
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

	public String getPost_title() {
		return post_title;
	}

	public void setPost_title(String post_title) {
		this.post_title = post_title;
	}

	public String getPost_content() {
		return post_content;
	}

	public void setPost_content(String post_content) {
		this.post_content = post_content;
	}

	public String getPost_photo() {
		return post_photo;
	}

	public void setPost_photo(String post_photo) {
		this.post_photo = post_photo;
	}

	public ArrayList<CommentsModel> getComments() {
		return Comments;
	}

	/**
	 * Keeps the caller's list object; changes made to it later show up through getComments and in
	 * any later writeToParcel.
	 */
	public void setComments(ArrayList<CommentsModel> comments) {
		Comments = comments;
	}

	private String post_photo;
	private String vhtml5;

	public void setVhtml5(String vhtml5) {
		this.vhtml5 = vhtml5;
	}

	public String getVhtml5() {
		return vhtml5;
	}

	/**
	 * Primitive ints, so they start at 0 rather than null and are parceled with writeInt and
	 * readInt.
	 */
	private int width;
	private int height;

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Leaves the initializer defaults in place (btitle, post_name and post_title as "", pl_num as
	 * "0"); all other fields stay null or 0.
	 */
	public FrogFriendsModel() {
	}

	/**
	 * The write order does not follow the declaration order, and it is the only contract with the
	 * Parcel constructor. For example, if a new writeString went between city and btitle with no
	 * matching read, btitle would receive the description text and every later field would shift
	 * by one.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.btype);
		dest.writeString(this.type);
		dest.writeString(this.uid);
		dest.writeString(this.detail_id);
		dest.writeString(this.detail_uid);
		dest.writeString(this.dp_id);
		dest.writeString(this.pid);
		dest.writeString(this.aid);
		dest.writeString(this.name);
		dest.writeString(this.sex);
		dest.writeString(this.level);
		dest.writeString(this.province);
		dest.writeString(this.city);
		// btitle is written here, after city, though it is declared first; the constructor reads
		// it at this same position.
		dest.writeString(this.btitle);
		dest.writeString(this.description);
		dest.writeString(this.pic_num);
		dest.writeString(this.ticket);
		dest.writeString(this.pl_num);
		dest.writeString(this.createtime);
		dest.writeString(this.photo);
		dest.writeString(this.price);
		dest.writeString(this.old_price);
		dest.writeString(this.dp_photo);
		dest.writeString(this.dianping);
		dest.writeString(this.dianping_now);
		dest.writeString(this.picture);
		dest.writeString(this.images);
		dest.writeString(this.dp_name);
		dest.writeString(this.dp_level);
		dest.writeString(this.dp_province);
		dest.writeString(this.dp_city);
		dest.writeString(this.dp_description);
		dest.writeString(this.dp_work);
		dest.writeString(this.dp_workpos);
		dest.writeString(this.dp_introduce);
		dest.writeString(this.dp_pic_num);
		dest.writeString(this.dp_tgprice);
		dest.writeString(this.dp_tgpic);
		dest.writeString(this.dp_tgname);
		dest.writeString(this.dp_tgid);
		dest.writeString(this.dp_price);
		dest.writeString(this.post_type);
		dest.writeString(this.postid);
		dest.writeString(this.postuid);
		dest.writeString(this.post_name);
		dest.writeString(this.post_title);
		dest.writeString(this.post_content);
		dest.writeString(this.post_photo);
		dest.writeString(this.DataFlag);
		dest.writeString(this.animFlag);
		// Elements are written one by one by the Parcel, so each CommentsModel must be a type the
		// Parcel can write.
		dest.writeList(this.Comments);
		dest.writeString(this.vhtml5);
        dest.writeString(this.vpic);
		// The two ints come last, after vpic; reading them as Strings or in another position would
		// misalign the data.
		dest.writeInt(this.width);
		dest.writeInt(this.height);
	}

	/**
	 * Assigns every field from the Parcel, so field initializer defaults do not survive here; a
	 * value written as null reads back as null.
	 */
	protected FrogFriendsModel(Parcel in) {
		this.btype = in.readString();
		this.type = in.readString();
		this.uid = in.readString();
		this.detail_id = in.readString();
		this.detail_uid = in.readString();
		this.dp_id = in.readString();
		this.pid = in.readString();
		this.aid = in.readString();
		this.name = in.readString();
		this.sex = in.readString();
		this.level = in.readString();
		this.province = in.readString();
		this.city = in.readString();
		this.btitle = in.readString();
		this.description = in.readString();
		this.pic_num = in.readString();
		this.ticket = in.readString();
		// Replaces the "0" default with the parceled value, which can be null if null was set
		// before writing.
		this.pl_num = in.readString();
		this.createtime = in.readString();
		this.photo = in.readString();
		this.price = in.readString();
		this.old_price = in.readString();
		this.dp_photo = in.readString();
		this.dianping = in.readString();
		this.dianping_now = in.readString();
		this.picture = in.readString();
		this.images = in.readString();
		this.dp_name = in.readString();
		this.dp_level = in.readString();
		this.dp_province = in.readString();
		this.dp_city = in.readString();
		this.dp_description = in.readString();
		this.dp_work = in.readString();
		this.dp_workpos = in.readString();
		this.dp_introduce = in.readString();
		this.dp_pic_num = in.readString();
		this.dp_tgprice = in.readString();
		this.dp_tgpic = in.readString();
		this.dp_tgname = in.readString();
		this.dp_tgid = in.readString();
		this.dp_price = in.readString();
		this.post_type = in.readString();
		this.postid = in.readString();
		this.postuid = in.readString();
		this.post_name = in.readString();
		this.post_title = in.readString();
		this.post_content = in.readString();
		this.post_photo = in.readString();
		this.DataFlag = in.readString();
		this.animFlag = in.readString();
		// A new list is created before readList fills it, so Comments is never null after
		// unparceling, even when the writer held null.
		this.Comments = new ArrayList<CommentsModel>();
		in.readList(this.Comments, CommentsModel.class.getClassLoader());
		this.vhtml5 = in.readString();
        this.vpic = in.readString();
		this.width = in.readInt();
		this.height = in.readInt();
	}

	public String getPost_name() {
		return post_name;
	}

	public void setPost_name(String post_name) {
		this.post_name = post_name;
	}

	public String getAnimFlag() {
		return animFlag;
	}

	public void setAnimFlag(String animFlag) {
		this.animFlag = animFlag;
	}

	public String getDataFlag() {
		return DataFlag;
	}

	public void setDataFlag(String dataFlag) {
		DataFlag = dataFlag;
	}

    public String getVpic() {
        return vpic;
    }

    public void setVpic(String vpic) {
        this.vpic = vpic;
    }

    /**
     * Android requires this public static CREATOR field; EventBusModel relies on it indirectly
     * when it reads its nested model.
     */
    public static final Creator<FrogFriendsModel> CREATOR = new Creator<FrogFriendsModel>() {
		@Override
		public FrogFriendsModel createFromParcel(Parcel source) {
			return new FrogFriendsModel(source);
		}

		@Override
		public FrogFriendsModel[] newArray(int size) {
			return new FrogFriendsModel[size];
		}
	};
}
