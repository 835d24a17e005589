/*
 * The login query plus optional mail and intro, for registering.
 */
package com.ralvitor.http.params;

public class RegParams extends LoginParams {
	public RegParams(String id, String pass, String mail, String intro) {
		super(id, pass);
		add("mail", mail);
		add("intro", intro);
	}
}
