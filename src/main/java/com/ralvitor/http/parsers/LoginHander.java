/*
 * Login answer: adds the user and synList fields to desc.
 */
package com.ralvitor.http.parsers;

public class LoginHander extends AbsTaskHandler {
	public String user;
	public String synList;
}
