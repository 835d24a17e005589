/*
 * Typed outcome of a logic call: either the data or an error text.
 */
package com.ralvitor.logic;

public interface IDataCallback<T> {
	void onGetData(T data);

	void onError(String reason);
}
