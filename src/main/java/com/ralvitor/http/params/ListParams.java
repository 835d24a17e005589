package com.ralvitor.http.params;

/** The filter of a list call: items whose fields equal these values. */
public class ListParams extends AbsParams {
	public ListParams(String name, String value) {
		add(name, value);
	}
}
