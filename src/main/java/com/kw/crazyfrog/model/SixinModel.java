/*
 * Carries one record of nine strings and three lists and lets Android pass it between components
 * by implementing Parcelable. writeToParcel flattens the fields in a fixed order and the protected
 * Parcel constructor, reached through CREATOR, reads them back in that same order, so the two
 * sequences must change together. Getters and setters otherwise store and return values as given,
 * including the list objects themselves.
 */
package com.kw.crazyfrog.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SixinModel implements Parcelable {
    private String id;
    private String msg;
    private String uid;
    private String muid;
    private String unickname;
    private String munickname;
    private String time;
    private String type;
    private String photo;
    /**
     * The getters return these list objects themselves, so a caller that adds to a returned list
     * changes this model.
     */
    private ArrayList<PicModel> list_photo_small;
    private ArrayList<PicModel> list_photo;
    private ArrayList<CommentsGiftsModel> list_gifts;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public ArrayList<PicModel> getList_photo_small() {
        return list_photo_small;
    }

    public void setList_photo_small(ArrayList<PicModel> list_photo_small) {
        this.list_photo_small = list_photo_small;
    }

    public String getMuid() {
        return muid;
    }

    public void setMuid(String muid) {
        this.muid = muid;
    }

    public String getUnickname() {
        return unickname;
    }

    public void setUnickname(String unickname) {
        this.unickname = unickname;
    }

    public String getMunickname() {
        return munickname;
    }

    public void setMunickname(String munickname) {
        this.munickname = munickname;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public ArrayList<PicModel> getList_photo() {
        return list_photo;
    }

    public void setList_photo(ArrayList<PicModel> list_photo) {
        this.list_photo = list_photo;
    }

    public ArrayList<CommentsGiftsModel> getList_gifts() {
        return list_gifts;
    }

    public void setList_gifts(ArrayList<CommentsGiftsModel> list_gifts) {
        this.list_gifts = list_gifts;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel written by this class carries no file descriptors needing special
        // handling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.msg);
        dest.writeString(this.uid);
        dest.writeString(this.muid);
        dest.writeString(this.unickname);
        dest.writeString(this.munickname);
        dest.writeString(this.time);
        dest.writeString(this.type);
        dest.writeString(this.photo);
        // writeList writes each element through Parcel.writeValue, so PicModel and
        // CommentsGiftsModel instances must be a kind Parcel can encode, or writing throws at
        // runtime.
        dest.writeList(this.list_photo_small);
        dest.writeList(this.list_photo);
        dest.writeList(this.list_gifts);
    }

    /**
     * Declared explicitly because adding the Parcel constructor removes the implicit no-argument
     * one.
     */
    public SixinModel() {
    }

    protected SixinModel(Parcel in) {
        this.id = in.readString();
        this.msg = in.readString();
        this.uid = in.readString();
        this.muid = in.readString();
        this.unickname = in.readString();
        this.munickname = in.readString();
        this.time = in.readString();
        this.type = in.readString();
        this.photo = in.readString();
        // Each list is created before readList fills it, so after unparcelling the three list
        // fields are never null, even if they were null when written.
        this.list_photo_small = new ArrayList<PicModel>();
        // The class loader passed here is used to rebuild the stored elements, so it must be able
        // to load the element class.
        in.readList(this.list_photo_small, PicModel.class.getClassLoader());
        this.list_photo = new ArrayList<PicModel>();
        in.readList(this.list_photo, PicModel.class.getClassLoader());
        this.list_gifts = new ArrayList<CommentsGiftsModel>();
        in.readList(this.list_gifts, CommentsGiftsModel.class.getClassLoader());
    }

    /**
     * Android looks for this public static field named CREATOR to rebuild instances;
     * createFromParcel delegates to the Parcel constructor and newArray returns an array whose
     * slots are all null.
     */
    public static final Parcelable.Creator<SixinModel> CREATOR = new Parcelable.Creator<SixinModel>() {
        @Override
        public SixinModel createFromParcel(Parcel source) {
            return new SixinModel(source);
        }

        @Override
        public SixinModel[] newArray(int size) {
            return new SixinModel[size];
        }
    };
}
