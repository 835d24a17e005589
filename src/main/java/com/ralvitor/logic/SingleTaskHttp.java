/*
 * Adapts IHttpCallback to a typed IDataCallback by casting the first element of the result array
 * to T.
 */
package com.ralvitor.logic;

import com.ralvitor.http.IHttpCallback;

/** Hands the first result of a server call to the callback. */
public class SingleTaskHttp<T> implements IHttpCallback {
	private final IDataCallback<T> callback;

	public SingleTaskHttp(IDataCallback<T> callback) {
		this.callback = callback;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onGetData(Object[] data) {
		// A missing, empty or null first result is reported through onError with the network error
		// text.
		if (data != null && data.length > 0 && data[0] != null) {
			callback.onGetData((T) data[0]);
		} else {
			onError("获取数据失败，请检查网络状态。");
		}
	}

	@Override
	public void onError(String reason) {
		callback.onError(reason);
	}
}
