/*
 * Builds its screen in code from the intent: the "updInfo" text, a download button and a decline
 * button whose label and action both depend on EXTRA_FORCE_UPDATE. Download hands the "dldUrl"
 * extra to an ACTION_VIEW intent and leaves this screen open; decline either finishes it or calls
 * YeetouchUtil.exit.
 */
package com.ralvitor.maapin.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvitor.maapin.IntentExtras;
import com.ralvitor.maapin.base.BaseActivity;
import com.ralvitor.util.YeetouchUtil;

/**
 * Shows "updInfo" and opens "dldUrl" to download. Declining closes it, or exits the app when the
 * update is forced.
 */
public class UpdateAct extends BaseActivity implements View.OnClickListener {
	/**
	 * Only the download button is kept, so onClick can tell it apart from the decline button.
	 */
	private Button download;

	@Override
	protected void initContext() {
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView info = new TextView(this);
		info.setText(getIntent().getStringExtra("updInfo"));
		root.addView(info);
		download = new Button(this);
		download.setText("下载新版本");
		download.setOnClickListener(this);
		root.addView(download);
		Button decline = new Button(this);
		// Forced updates label the decline button as quitting the program, since declining then
		// ends the app.
		decline.setText(getIntent().getBooleanExtra(IntentExtras.EXTRA_FORCE_UPDATE, false)
				? "退出程序" : "以后再说");
		decline.setOnClickListener(this);
		root.addView(decline);
		setContentView(root);
	}

	@Override
	public void onClick(View v) {
		// Any click that is not the download button is the decline button.
		if (v == download) {
			// The screen stays open after this, so the user can still decline afterwards.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getStringExtra(
					"dldUrl"))));
		} else if (getIntent().getBooleanExtra(IntentExtras.EXTRA_FORCE_UPDATE, false)) {
			// Re-reads the extra with the same default of false as the label, so the label and the
			// action always agree.
			YeetouchUtil.exit(this);
		} else {
			finish();
		}
	}
}
