/*
 * Builds a vertical form in code, a multi-line text box over a submit button, and sends the
 * trimmed text with the uid as a TASK_FEEDBACK request. The activity is its own callback: a
 * progress dialog shown before sending is hidden in either onGetData or onError, and both post
 * their work through runOnUiThread so they may be called from any thread. Only a server answer
 * closes the screen.
 */
package com.ralvitor.maapin.settings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ralvitor.application.MPApplication;
import com.ralvitor.http.HttpTaskFactory;
import com.ralvitor.http.params.ListParams;
import com.ralvitor.http.parsers.AbsTaskHandler;
import com.ralvitor.logic.IDataCallback;
import com.ralvitor.logic.SingleTaskHttp;
import com.ralvitor.maapin.base.BaseActivity;

/** Sends the typed text, with the user id when logged in, and closes with the server's answer. */
public class FeedBackAct extends BaseActivity implements View.OnClickListener,
		IDataCallback<AbsTaskHandler> {
	/**
	 * Kept as a field because onClick reads the text long after initContext has built the view.
	 */
	private EditText input;

	@Override
	protected void initContext() {
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		input = new EditText(this);
		input.setHint("请输入您的意见或建议");
		input.setMinLines(5);
		root.addView(input);
		Button send = new Button(this);
		send.setText("提交");
		send.setOnClickListener(this);
		root.addView(send);
		setContentView(root);
	}

	@Override
	public void onClick(View v) {
		String text = input.getText().toString().trim();
		// Empty or whitespace-only input marks the box with an error and sends nothing, so no
		// dialog is left showing.
		if (text.length() == 0) {
			input.setError("请输入反馈内容");
			return;
		}
		// Shown before the request so the user cannot send twice while waiting; each callback
		// hides it again.
		showPsDialog("正在提交……");
		HttpTaskFactory factory = HttpTaskFactory.getFactory();
		factory.sendRequestOfSpecialPL(new SingleTaskHttp<AbsTaskHandler>(this),
				new ListParams("text", text).add("uid", MPApplication.appContext.userId),
				factory.createTask(HttpTaskFactory.TASK_FEEDBACK));
	}

	@Override
	public void onGetData(final AbsTaskHandler data) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				hidePsDialog();
				// desc is the server's answer text, shown as is before the screen closes.
				showToast(data.desc);
				finish();
			}
		});
	}

	@Override
	public void onError(final String reason) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				hidePsDialog();
				// Unlike onGetData, an error keeps the screen open so the typed text can be sent
				// again.
				showToast(reason);
			}
		});
	}
}
