/*
 * Holds ten string fields describing a live room: room id, password, live uuid, title, cover and
 * icon image paths, user uuid, nick name, online and current user. The getters and setters only
 * read and assign, with no validation, so any field may be null until set.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.live;

public class LiveCreateData {
	private String coverImagePicPath;
	private String currentUser;
	private String iconPicPath;
	private String liveUuid;
	private String nickName;
	/**
	 * Kept as a String here, while LiveRoomData holds the same-named field as a long, so moving a
	 * value between the two classes needs a conversion.
	 */
	private String online;
	private String password;
	private String roomId;
	private String title;
	private String userUuid;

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

	public String getOnline() {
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

	public void setOnline(String online) {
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
