package com.ralvitor.http.params;

import android.net.Uri;

/** Name and value pairs of a request; toString gives them as a query. */
public abstract class AbsParams {
	private final StringBuilder query = new StringBuilder();

	/** A null value is left out. */
	public AbsParams add(String name, String value) {
		if (value != null) {
			query.append(query.length() == 0 ? "" : "&").append(name).append('=')
					.append(Uri.encode(value));
		}
		return this;
	}

	@Override
	public String toString() {
		return query.toString();
	}
}
