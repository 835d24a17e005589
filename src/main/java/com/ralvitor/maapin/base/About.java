/*
 * Screen built in code that shows a centered text of the app name and its versionName.
 */
package com.ralvitor.maapin.base;

import android.content.pm.PackageManager;
import android.view.Gravity;
import android.widget.TextView;

import com.ralvitor.maapin.R;

/** The app's name and version. */
public class About extends BaseActivity {

	@Override
	protected void initContext() {
		TextView tv = new TextView(this);
		tv.setGravity(Gravity.CENTER);
		String version = "";
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// On failure the version stays empty, and the name still shows.
			e.printStackTrace();
		}
		tv.setText(getString(R.string.app_name) + "\n版本：" + version);
		setContentView(tv);
	}
}
