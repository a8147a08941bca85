/*
 * Wraps a text flag and an optional FrogFriendsModel so both can travel together through Android
 * Parcels. The fields are written and read back in the same fixed order, flag then model.
 */
package com.kw.crazyfrog.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EventBusModel implements Parcelable {
	private  String flag;

	public FrogFriendsModel getModel() {
		return model;
	}

	public void setModel(FrogFriendsModel model) {
		this.model = model;
	}

	private  FrogFriendsModel model;


	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.flag);
		// The model is written after the flag, so the read constructor must read them in this same
		// order.
		dest.writeParcelable(this.model, flags);
	}

	public EventBusModel() {
	}

	protected EventBusModel(Parcel in) {
		this.flag = in.readString();
		// FrogFriendsModel's class loader lets the Parcel rebuild the nested model.
		this.model = in.readParcelable(FrogFriendsModel.class.getClassLoader());
	}

	/**
	 * Android requires this public static CREATOR field to rebuild instances from a Parcel.
	 */
	public static final Creator<EventBusModel> CREATOR = new Creator<EventBusModel>() {
		@Override
		public EventBusModel createFromParcel(Parcel source) {
			return new EventBusModel(source);
		}

		@Override
		public EventBusModel[] newArray(int size) {
			return new EventBusModel[size];
		}
	};
}
