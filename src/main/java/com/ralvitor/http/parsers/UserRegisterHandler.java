/*
 * Register answer, with the same fields as the login answer.
 */
package com.ralvitor.http.parsers;

public class UserRegisterHandler extends AbsTaskHandler {
	public String user;
	public String synList;
}
