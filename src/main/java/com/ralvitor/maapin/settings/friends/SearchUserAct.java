/*
 * Adds a single-line search box as the list header and loads TASK_USERS with the trimmed box text
 * under "kw" whenever its editor action fires. Rows show the user's name and intro separated by
 * two spaces.
 */
package com.ralvitor.maapin.settings.friends;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvitor.http.HttpTaskFactory;
import com.ralvitor.http.info.UserInfo;
import com.ralvitor.http.params.AbsParams;
import com.ralvitor.http.params.ListParams;
import com.ralvitor.maapin.base.BaseListAct;

/** Finds users whose name holds the text of the box above the list. */
public class SearchUserAct extends BaseListAct<UserInfo> {

	@Override
	protected void initContext() {
		super.initContext();
		final EditText input = new EditText(this);
		input.setSingleLine();
		input.setHint("输入用户名查找");
		input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Any editor action, whatever its actionId, starts a search; an empty box sends an
				// empty kw. Returning true consumes the event.
				load(new ListParams("kw", input.getText().toString().trim()));
				return true;
			}
		});
		// As a header the box takes list position 0, so rows from the server start at position 1.
		listView.addHeaderView(input);
	}

	@Override
	protected int getListTask() {
		return HttpTaskFactory.TASK_USERS;
	}

	@Override
	protected AbsParams getFilter() {
		// No fixed filter; the kw params reach the request only through load from the box.
		return null;
	}

	@Override
	protected CharSequence getText(UserInfo item) {
		return item.name + "  " + item.intro;
	}
}
