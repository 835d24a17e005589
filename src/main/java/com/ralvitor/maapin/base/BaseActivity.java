/*
 * Base screen: onCreate calls initContext so subclasses can build their views, and at most one
 * progress dialog is kept at a time.
 */
package com.ralvitor.maapin.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

public class BaseActivity extends Activity {
	protected Context baseContext;
	private ProgressDialog psDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseContext = this;
		initContext();
	}

	/** Builds the screen; called from onCreate. */
	protected void initContext() {
	}

	public void showPsDialog(String message) {
		// Closes any dialog already shown, so only one is ever open.
		hidePsDialog();
		// The dialog is indeterminate and not cancelable; it stays until hidePsDialog.
		psDialog = ProgressDialog.show(this, null, message, true, false);
	}

	public void hidePsDialog() {
		if (psDialog != null) {
			psDialog.dismiss();
			psDialog = null;
		}
	}

	public void showToast(CharSequence text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
}
