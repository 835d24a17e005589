/*
 * A user as returned by the members and users list calls.
 */
package com.ralvitor.http.info;

public class UserInfo {
	public String uid;
	public String name;
	public String intro;
}
