// Stand-in for the YaYaWan channel SDK's signed-in user.
package com.yayawan.domain;

public class YYWUser {
	public String uid;
	public String userName;
	public String token;

	public YYWUser(String uid, String userName, String token) {
		this.uid = uid;
		this.userName = userName;
		this.token = token;
	}
}
