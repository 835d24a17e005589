/*
 * Shows one screen that switches between a login form and a registration form, checks the entered
 * fields, and sends them through UsrLogic. isLoginState, set by loginState() and regState(),
 * decides which panel is visible, the title, and whether getParam() builds LoginParams or
 * RegParams. login() and register() open a progress dialog and pass a callback that stores the
 * returned user in MPApplication. The callback then posts a message to mHandler, which shows the
 * result text, closes the screen on success and dismisses the dialog.
 */
package com.ralvitor.maapin.settings.account;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvitor.application.MPApplication;
import com.ralvitor.http.params.AbsParams;
import com.ralvitor.http.params.LoginParams;
import com.ralvitor.http.params.RegParams;
import com.ralvitor.http.parsers.AbsTaskHandler;
import com.ralvitor.http.parsers.LoginHander;
import com.ralvitor.http.parsers.UserRegisterHandler;
import com.ralvitor.logic.IDataCallback;
import com.ralvitor.logic.usr.UsrLogic;
import com.ralvitor.maapin.R;
import com.ralvitor.maapin.base.BaseActivity;
import com.ralvitor.maapin.settings.friends.SearchUserAct;
import com.ralvitor.util.YeetouchUtil;
import com.ralvitor.widget.BgDrawable;

/**
 * 用户登录界面
 * 
 */
public class LoginAct extends BaseActivity {

	private LinearLayout layLogin;
	private LinearLayout layReg;

	private TextView btnReg;
	private TextView lnReg;
	private TextView btnLogin;

	private EditText editId;
	private EditText editPass;
	private EditText editMail;
	private EditText editIntro;

	/**
	 * True while the login panel is shown; it picks which params getParam builds and which
	 * progress text is shown.
	 */
	private boolean isLoginState = true;

	private ProgressDialog mProgress;

	private UsrLogic logic = new UsrLogic();

	/**
	 * Shared by three views: the login button, the link that switches to the registration panel,
	 * and the register button.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_login:
				login();
				break;
			case R.id.ln_regedit:
				regState();
				break;
			case R.id.btn_regedit:
				register();
				break;
			}
		}

	};

	@Override
	protected void initContext() {
		setContentView(R.layout.login);
		findViewById(R.id.main).setBackgroundDrawable(new BgDrawable(this));
		layLogin = (LinearLayout) findViewById(R.id.lay_login);
		layReg = (LinearLayout) findViewById(R.id.lay_reg);
		btnReg = (TextView) findViewById(R.id.btn_regedit);
		lnReg = (TextView) findViewById(R.id.ln_regedit);
		btnLogin = (TextView) findViewById(R.id.btn_login);
		editId = (EditText) findViewById(R.id.edit_uid);
		editPass = (EditText) findViewById(R.id.edit_pass);
		editMail = (EditText) findViewById(R.id.edit_mail);
		editIntro = (EditText) findViewById(R.id.edit_intro);

		btnReg.setOnClickListener(clickListener);
		lnReg.setOnClickListener(clickListener);
		btnLogin.setOnClickListener(clickListener);
		// Starts in login mode so that the title and the visible panel match isLoginState.
		loginState();
	}

	private static final int MSG_REGISTER_OK = 13631489;

	private static final int MSG_LOGIN_OK = 13631491;

	private static final int MSG_REGISTER_FAULT = 13631490;

	private static final int MSG_LOGIN_FAULT = 13631492;

	private static final int RESPONSE_OK = 224;
	private static final int RESPONSE_EXCEPTION = 225;

	/**
	 * Receives results from the UsrLogic callbacks. On success it toasts the server's text and
	 * closes the screen; RESPONSE_EXCEPTION toasts the error and leaves the form open for another
	 * try.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_LOGIN_OK:
				Toast.makeText(baseContext, (String) msg.obj, Toast.LENGTH_LONG)
						.show();
				finish();
				break;
			case MSG_REGISTER_OK:
				Toast.makeText(baseContext, (String) msg.obj, Toast.LENGTH_LONG)
						.show();
				if ("goldwind1".equals("NULL")) {
					addFriends();
				}
				finish();
				break;
			case RESPONSE_EXCEPTION:
				Toast.makeText(baseContext, (String) msg.obj, Toast.LENGTH_LONG)
						.show();
				break;
			}
			// Runs for every message, including codes not matched above, so the dialog opened by
			// login or register always gets closed. mProgress is set before each request starts.
			mProgress.dismiss();
		}
	};

	/**
	 * Checks the fields in order and stops at the first failure, marking only that field and
	 * returning null. The order is: a non-empty user id, an ASCII letter as its first character, a
	 * password of at least six characters, then in register mode a valid email. Example: id "9abc"
	 * gets the first-letter error, and id "abc" with password "12345" gets the password error.
	 * Inputs are trimmed first, so a password of six spaces counts as empty.
	 */
	private AbsParams getParam() {
		AbsParams param = null;
		String id = editId.getText().toString().trim();
		String pass = editPass.getText().toString().trim();
		String mail = editMail.getText().toString().trim();
		if (id.length() < 1) {
			editId.setError("请输入正确的用户名");
		} else {
			char ch = id.charAt(0);
			if ('a' <= ch && ch <= 'z' || 'A' <= ch && ch <= 'Z') {
				if (pass.length() < 6) {
					editPass.setError("请输入长度不小于六位的密码");
				} else {
					if (isLoginState) {
						param = new LoginParams(id, pass);
					} else if (!YeetouchUtil.isEmail(mail)) {
						editMail.setError("请输正确的邮箱帐号");
					} else {
						param = new RegParams(id, pass, mail, "");
					}

				}
			} else {
				editId.setError("用户名第一位必须是字母");
			}
		}
		return param;
	}

	private void login() {
		AbsParams param = getParam();
		if (param == null) {
			return;
		}
		// The last argument makes this dialog cancelable, so the user can close it while the
		// request runs; the handler still dismisses it when a result arrives.
		mProgress = ProgressDialog.show(this, null,
				isLoginState ? "正在登陆,请稍侯..." : "正在完成注册,请稍侯...", true, true);
		logic.login(param, new IDataCallback<AbsTaskHandler>() {
			@Override
			public void onGetData(AbsTaskHandler t) {
				LoginHander hander = (LoginHander) t;
				MPApplication app = (MPApplication) getApplication();
				// The session is stored before the message is posted, so it is in place by the
				// time the screen finishes.
				app.login(hander.user, hander.synList);
				Message msg = Message.obtain();
				msg.what = MSG_LOGIN_OK;
				msg.obj = hander.desc;
				mHandler.sendMessage(msg);
			}

			@Override
			public void onError(String desc) {
				Message msg = Message.obtain();
				msg.what = RESPONSE_EXCEPTION;
				msg.obj = desc;
				LoginAct.this.mHandler.sendMessage(msg);
			}
		}, 15728641);
	}

	private void register() {
		AbsParams param = getParam();
		if (param == null) {
			return;
		}
		mProgress = ProgressDialog.show(this, null,
				isLoginState ? "正在注册新用户,请稍侯..." : "正在完成注册,请稍侯...", true, false);
		logic.register(param, new IDataCallback<AbsTaskHandler>() {
			@Override
			public void onGetData(AbsTaskHandler t) {
				// Casts to the handler type used for registration responses; any other type throws
				// ClassCastException here.
				UserRegisterHandler hander = (UserRegisterHandler) t;
				MPApplication app = (MPApplication) getApplication();
				app.login(hander.user, hander.synList);
				Message msg = Message.obtain();
				msg.what = MSG_REGISTER_OK;
				msg.obj = hander.desc;
				mHandler.sendMessage(msg);
			}

			@Override
			public void onError(String desc) {
				Message msg = Message.obtain();
				msg.what = RESPONSE_EXCEPTION;
				msg.obj = desc;
				LoginAct.this.mHandler.sendMessage(msg);
			}
		}, 15728642);
	}

	/**
	 * Switches to the login panel and title, and regState does the reverse. Both set isLoginState
	 * first so that getParam builds matching params.
	 */
	private void loginState() {
		isLoginState = true;
		setTitle();
		layLogin.setVisibility(View.VISIBLE);
		layReg.setVisibility(View.GONE);
	}

	private void regState() {
		isLoginState = false;
		setTitle();
		layLogin.setVisibility(View.GONE);
		layReg.setVisibility(View.VISIBLE);
	}

	private void setTitle() {
		TextView title = (TextView) findViewById(R.id.titleBar);
		title.setText(isLoginState ? R.string.title_user_login
				: R.string.title_user_reg);
	}

	/**
	 * Opens the user search screen, marked as coming from registration, and then closes this
	 * screen.
	 */
	private void addFriends() {
		Intent intent = new Intent(this, SearchUserAct.class);
		intent.putExtra("isFromRegister", true);
		this.startActivity(intent);
		this.finish();
	}

}
