package com.ralvitor.http.parsers;

/** An answer of the server with its text for the user. */
public class AbsTaskHandler {
	public String desc;
}
