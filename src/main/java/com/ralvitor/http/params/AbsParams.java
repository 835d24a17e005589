package com.ralvitor.http.params;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Name and value pairs of a request; toString gives them as a query. */
public abstract class AbsParams {
	private final StringBuilder query = new StringBuilder();

	/** A null value is left out. */
	public AbsParams add(String name, String value) {
		if (value != null) {
			try {
				query.append(query.length() == 0 ? "" : "&").append(name).append('=')
						.append(URLEncoder.encode(value, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				throw new RuntimeException(e);
			}
		}
		return this;
	}

	@Override
	public String toString() {
		return query.toString();
	}
}
