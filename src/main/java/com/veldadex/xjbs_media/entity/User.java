/*
 * A chat contact keyed by username, with optional nick, remark and header strings. Login builds
 * its fixed list entries with the one-argument constructor, which leaves the other three fields
 * null.
 */
package com.veldadex.xjbs_media.entity;

/**
 * 名称：User.java <br>
 * 描述：聊天联系人<br>
 */
public class User {

	private String username;
	private String nick;
	private String remark;
	private String header;

	public User() {
	}

	public User(String username) {
		this.username = username;
	}

	public String getUsername() { return username; }
	public void setUsername(String username) { this.username = username; }
	public String getNick() { return nick; }
	public void setNick(String nick) { this.nick = nick; }
	public String getRemark() { return remark; }
	public void setRemark(String remark) { this.remark = remark; }
	public String getHeader() { return header; }
	public void setHeader(String header) { this.header = header; }
}
