/*
 * Query of the login call: uid and pass, with null values skipped.
 */
package com.ralvitor.http.params;

public class LoginParams extends AbsParams {
	public LoginParams(String id, String pass) {
		add("uid", id);
		add("pass", pass);
	}
}
