/*
 * Base answer type; desc carries the server's message or error text.
 */
package com.ralvitor.http.parsers;

public class AbsTaskHandler {
	public String desc;
}
