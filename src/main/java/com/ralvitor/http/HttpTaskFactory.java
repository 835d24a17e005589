/*
 * Builds a server call from a numeric task id and runs each request on its own new thread.
 * createTask pairs a path with the Gson type its JSON answer is read into. sendRequestOfSpecialPL
 * appends any extra query parameters, fetches the body from HttpConfig.server plus the path, and
 * hands the callback either the parsed result or an error text. A 200 status goes through the
 * task's parse; any other status is read as JSON whose desc becomes the error. The callback runs
 * on the worker thread, so callers must post UI work themselves.
 */
package com.ralvitor.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvitor.http.info.BannerInfo;
import com.ralvitor.http.info.BaseListInfo;
import com.ralvitor.http.info.CheckinInfo;
import com.ralvitor.http.info.ClientDetailInfo;
import com.ralvitor.http.info.CommentInfo;
import com.ralvitor.http.info.GoodInfo;
import com.ralvitor.http.info.UserInfo;
import com.ralvitor.http.params.AbsParams;
import com.ralvitor.http.parsers.AbsTaskHandler;
import com.ralvitor.http.parsers.LoginHander;
import com.ralvitor.http.parsers.UserRegisterHandler;
import com.ralvitor.http.tasks.CheckUpdateTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Makes the server calls by id and sends them on a background thread; the callback is called on
 * that thread.
 */
public class HttpTaskFactory {
	public static final int TASK_GOODS = 4157;
	public static final int TASK_CHECKINS = 4158;
	public static final int TASK_COMMENTS = 4159;
	public static final int TASK_MEMBERS = 4160;
	public static final int TASK_USERS = 4161;
	public static final int TASK_JOIN_GROUP = 4162;
	public static final int TASK_FEEDBACK = 4163;

	private static final HttpTaskFactory factory = new HttpTaskFactory();
	private static final Gson gson = new Gson();

	public static HttpTaskFactory getFactory() {
		return factory;
	}

	/**
	 * An id with no matching case gives null, so callers must pass one of the ids handled here.
	 */
	public IHttpTask createTask(int id) {
		switch (id) {
		case 4155:
			return new Task("/banners?city=" + HttpConfig.cityNum, listOf(BannerInfo.class));
		case 4156:
			return new Task("/client?id=" + HttpConfig.clientId, ClientDetailInfo.class);
		case 15728641:
			return new Task("/login", LoginHander.class);
		case 15728642:
			return new Task("/register", UserRegisterHandler.class);
		case 15728681:
			// CheckUpdateTask reads the installed versionCode into its path when it is
			// constructed, not when it is sent.
			return new CheckUpdateTask();
		case TASK_GOODS:
			return new Task("/list?of=goods", listOf(GoodInfo.class));
		case TASK_CHECKINS:
			return new Task("/list?of=checkins", listOf(CheckinInfo.class));
		case TASK_COMMENTS:
			return new Task("/list?of=comments", listOf(CommentInfo.class));
		case TASK_MEMBERS:
			return new Task("/list?of=members", listOf(UserInfo.class));
		case TASK_USERS:
			return new Task("/list?of=users", listOf(UserInfo.class));
		case TASK_JOIN_GROUP:
			// Add calls answer only with a desc text, so the base handler type is enough to read
			// them.
			return new Task("/add?of=members", AbsTaskHandler.class);
		case TASK_FEEDBACK:
			return new Task("/add?of=feedback", AbsTaskHandler.class);
		}
		return null;
	}

	/**
	 * Gives the generic type BaseListInfo<item>, so Gson fills the list with item objects instead
	 * of untyped maps.
	 */
	private static Type listOf(Class<?> item) {
		return TypeToken.getParameterized(BaseListInfo.class, item).getType();
	}

	public void sendRequest(IHttpCallback callback, IHttpTask task) {
		sendRequestOfSpecialPL(callback, null, task);
	}

	/** Sends the task with params added to its own; null adds none. */
	public void sendRequestOfSpecialPL(final IHttpCallback callback,
			final AbsParams params, final IHttpTask task) {
		new Thread() {
			@Override
			public void run() {
				String path = task.getPath();
				if (params != null) {
					// Joins with ? when the path has no query yet, else with &; for example
					// /list?of=goods plus poi=7 gives /list?of=goods&poi=7.
					path += (path.indexOf('?') < 0 ? "?" : "&") + params;
				}
				String body;
				int code;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(
							HttpConfig.server + path).openConnection();
					code = conn.getResponseCode();
					// An error status puts its body on the error stream, so that stream is read
					// instead.
					body = read(code == 200 ? conn.getInputStream() : conn.getErrorStream());
				} catch (IOException e) {
					callback.onError("获取数据失败，请检查网络状态。");
					return;
				}
				if (code == 200) {
					callback.onGetData(task.parse(body));
				} else {
					// A non-200 body is expected to be JSON with a desc field, which becomes the
					// error text.
					callback.onError(gson.fromJson(body, AbsTaskHandler.class).desc);
				}
			}
		}.start();
	}

	private static String read(InputStream is) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buff = new byte[1024];
		int i;
		// read returns -1 at the end of the stream; the loop also stops on a read of 0.
		while ((i = is.read(buff)) > 0) {
			out.write(buff, 0, i);
		}
		is.close();
		return out.toString("UTF-8");
	}

	/** A task whose answer is JSON of one type. */
	public static class Task implements IHttpTask {
		private final String path;
		private final Type type;

		public Task(String path, Type type) {
			this.path = path;
			this.type = type;
		}

		@Override
		public String getPath() {
			return path;
		}

		@Override
		public Object[] parse(String body) {
			// Wraps the single parsed object in a one-element array, which SingleTaskHttp unwraps.
			return new Object[] { gson.fromJson(body, type) };
		}
	}
}
