/*
 * Receives a server call's parsed result array or its error text.
 */
package com.ralvitor.http;

public interface IHttpCallback {
	void onGetData(Object[] data);

	void onError(String reason);
}
