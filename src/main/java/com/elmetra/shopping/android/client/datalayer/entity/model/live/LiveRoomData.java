/*
 * Holds one live room's fields, the same set as LiveCreateData but with online as a long, and
 * implements Android's Parcelable so it can be passed through a Parcel. writeToParcel writes the
 * ten fields in a fixed order and the protected constructor reads them back in that same order.
 * CREATOR is how the platform builds instances and arrays from a Parcel.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.live;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveRoomData implements Parcelable {

	private String roomId;
	private String password;
	private String liveUuid;
	private String title;

	private String coverImagePicPath;

	private String userUuid;
	private String nickName;
	private String iconPicPath;
	private long online;

	private String currentUser;

	/**
	 * Reads must follow the exact order and types used in writeToParcel; a field added, removed or
	 * reordered on one side only shifts every later read and corrupts the rebuilt object.
	 */
	protected LiveRoomData(Parcel in) {
		roomId = in.readString();
		password = in.readString();
		liveUuid = in.readString();
		title = in.readString();
		coverImagePicPath = in.readString();

		userUuid = in.readString();
		nickName = in.readString();
		iconPicPath = in.readString();
		online = in.readLong();
		currentUser = in.readString();
	}

	/**
	 * Leaves every string null and online at zero, for building an instance field by field with
	 * the setters.
	 */
	public LiveRoomData() {

	}

	/**
	 * Returns 0 because no field is a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.roomId);
		dest.writeString(this.password);
		dest.writeString(this.liveUuid);
		dest.writeString(this.title);
		dest.writeString(this.coverImagePicPath);

		dest.writeString(userUuid);
		dest.writeString(nickName);
		dest.writeString(iconPicPath);
		// Written as a long, matching readLong in the constructor and the long type of online.
		dest.writeLong(online);
		dest.writeString(currentUser);
	}

	public static final Parcelable.Creator<LiveRoomData> CREATOR = new Parcelable.Creator<LiveRoomData>() {
		@Override
		public LiveRoomData createFromParcel(Parcel source) {
			return new LiveRoomData(source);
		}

		@Override
		public LiveRoomData[] newArray(int size) {
			return new LiveRoomData[size];
		}
	};

	public String getCoverImagePicPath() {
		return coverImagePicPath;
	}

	public String getCurrentUser() {
		return currentUser;
	}

	public String getIconPicPath() {
		return iconPicPath;
	}

	public String getLiveUuid() {
		return liveUuid;
	}

	public String getNickName() {
		return nickName;
	}

	public long getOnline() {
		return online;
	}

	public String getPassword() {
		return password;
	}

	public String getRoomId() {
		return roomId;
	}

	public String getTitle() {
		return title;
	}

	public String getUserUuid() {
		return userUuid;
	}

	public void setCoverImagePicPath(String coverImagePicPath) {
		this.coverImagePicPath = coverImagePicPath;
	}

	public void setCurrentUser(String currentUser) {
		this.currentUser = currentUser;
	}

	public void setIconPicPath(String iconPicPath) {
		this.iconPicPath = iconPicPath;
	}

	public void setLiveUuid(String liveUuid) {
		this.liveUuid = liveUuid;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setOnline(long online) {
		this.online = online;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUserUuid(String userUuid) {
		this.userUuid = userUuid;
	}
}
