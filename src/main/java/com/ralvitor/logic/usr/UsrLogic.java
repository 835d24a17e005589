/*
 * Sends login or register: the caller passes the params and the task id, and the answer comes back
 * as an AbsTaskHandler subtype through SingleTaskHttp.
 */
package com.ralvitor.logic.usr;

import com.ralvitor.http.HttpTaskFactory;
import com.ralvitor.http.params.AbsParams;
import com.ralvitor.http.parsers.AbsTaskHandler;
import com.ralvitor.logic.IDataCallback;
import com.ralvitor.logic.SingleTaskHttp;

public class UsrLogic {

	public void login(AbsParams params, IDataCallback<AbsTaskHandler> callback, int taskId) {
		HttpTaskFactory factory = HttpTaskFactory.getFactory();
		factory.sendRequestOfSpecialPL(new SingleTaskHttp<AbsTaskHandler>(callback), params,
				factory.createTask(taskId));
	}

	public void register(AbsParams params, IDataCallback<AbsTaskHandler> callback, int taskId) {
		// Registering differs only in the task id and params passed.
		login(params, callback, taskId);
	}
}
