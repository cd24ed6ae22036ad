/*
 * The profile of the signed-in user, which can travel in an Intent or a Bundle as a Parcelable.
 * Every field starts as an empty string, so a fresh object returns no nulls. A setter given null
 * stores null, though.
 */
package com.veldadex.xjbs_media.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 名称：UserInfo.java <br>
 * 描述：登录用户的资料<br>
 */
public class UserInfo implements Parcelable {

	private String userName = "";
	private String tel = "";
	private String address = "";
	private String sex = "";
	private String picUrl = "";

	public UserInfo() {
	}

	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }

	public String getTel() { return tel; }
	public void setTel(String tel) { this.tel = tel; }

	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }

	public String getSex() { return sex; }
	public void setSex(String sex) { this.sex = sex; }

	public String getPicUrl() { return picUrl; }
	public void setPicUrl(String picUrl) { this.picUrl = picUrl; }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// createFromParcel reads the same five strings in this order, so adding or moving a field
		// means changing both sides together.
		dest.writeString(userName);
		dest.writeString(tel);
		dest.writeString(address);
		dest.writeString(sex);
		dest.writeString(picUrl);
	}

	/**
	 * Builds the object with the no-argument constructor, then overwrites every default with the
	 * parcel's values.
	 */
	public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
		@Override
		public UserInfo createFromParcel(Parcel in) {
			UserInfo info = new UserInfo();
			info.userName = in.readString();
			info.tel = in.readString();
			info.address = in.readString();
			info.sex = in.readString();
			info.picUrl = in.readString();
			return info;
		}

		@Override
		public UserInfo[] newArray(int size) {
			return new UserInfo[size];
		}
	};
}
