/*
 * Membership check and join for a POI's group. Both calls send the POI id and the logged-in user's
 * uid as query parameters, and their answers are unwrapped through SingleTaskHttp. The callbacks
 * run on the network thread, so callers must post any UI work.
 */
package com.ralvitor.logic.gp;

import com.ralvitor.application.MPApplication;
import com.ralvitor.http.HttpTaskFactory;
import com.ralvitor.http.info.BaseListInfo;
import com.ralvitor.http.info.UserInfo;
import com.ralvitor.http.params.ListParams;
import com.ralvitor.http.parsers.AbsTaskHandler;
import com.ralvitor.logic.IDataCallback;
import com.ralvitor.logic.SingleTaskHttp;

/** The group of a POI, for the logged-in user. */
public class GroupLogic {

	/** Gives whether the user is a member of the group. */
	public void groupCheck(String poiId, final IDataCallback<Boolean> callback) {
		send(HttpTaskFactory.TASK_MEMBERS, poiId, new IDataCallback<BaseListInfo<UserInfo>>() {
			@Override
			public void onGetData(BaseListInfo<UserInfo> data) {
				// A non-empty members list for this poi and uid means the user is in the group.
				callback.onGetData(!data.list.isEmpty());
			}

			@Override
			public void onError(String reason) {
				callback.onError(reason);
			}
		});
	}

	/** Gives the server's text once the user has joined. */
	public void JoinGroup(String poiId, final IDataCallback<String> callback) {
		send(HttpTaskFactory.TASK_JOIN_GROUP, poiId, new IDataCallback<AbsTaskHandler>() {
			@Override
			public void onGetData(AbsTaskHandler data) {
				callback.onGetData(data.desc);
			}

			@Override
			public void onError(String reason) {
				callback.onError(reason);
			}
		});
	}

	/**
	 * AbsParams.add leaves out a null userId, so when logged out only the poi filter is sent.
	 */
	private <T> void send(int taskId, String poiId, IDataCallback<T> callback) {
		HttpTaskFactory factory = HttpTaskFactory.getFactory();
		factory.sendRequestOfSpecialPL(new SingleTaskHttp<T>(callback),
				new ListParams("poi", poiId).add("uid", MPApplication.appContext.userId),
				factory.createTask(taskId));
	}
}
