/*
 * Generic list screen: subclasses supply the task id, the filter params and each row's text, and
 * initContext builds the ListView and starts one load. The answer arrives on the worker thread, so
 * onGetData and onError post to the UI thread, where showList replaces the adapter's content.
 * items backs the adapter, so subclasses read clicked items from it by position.
 */
package com.ralvitor.maapin.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvitor.http.HttpTaskFactory;
import com.ralvitor.http.info.BaseListInfo;
import com.ralvitor.http.params.AbsParams;
import com.ralvitor.logic.IDataCallback;
import com.ralvitor.logic.SingleTaskHttp;

import java.util.ArrayList;
import java.util.List;

/** A screen listing what one list call of the server gives. */
public abstract class BaseListAct<T> extends BaseActivity implements
		IDataCallback<BaseListInfo<T>>, AdapterView.OnItemClickListener {
	protected ListView listView;
	protected List<T> items = new ArrayList<T>();
	private ArrayAdapter<T> adapter;

	protected abstract int getListTask();

	protected abstract AbsParams getFilter();

	protected abstract CharSequence getText(T item);

	@Override
	protected void initContext() {
		listView = new ListView(this);
		// Resource 0 is never inflated, because getView is overridden to call getRow.
		adapter = new ArrayAdapter<T>(this, 0, items) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				return getRow(getItem(position), parent);
			}
		};
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		setContentView(listView);
		// Loading starts last, so the adapter exists before any answer can arrive.
		load(getFilter());
	}

	protected void load(AbsParams params) {
		HttpTaskFactory factory = HttpTaskFactory.getFactory();
		factory.sendRequestOfSpecialPL(new SingleTaskHttp<BaseListInfo<T>>(this), params,
				factory.createTask(getListTask()));
	}

	/** A row of the list: the item's text by default. */
	protected View getRow(T item, ViewGroup parent) {
		TextView row = (TextView) getLayoutInflater().inflate(
				android.R.layout.simple_list_item_1, parent, false);
		row.setText(getText(item));
		return row;
	}

	protected void showList(List<T> list) {
		// Clearing first replaces the old rows instead of appending to them.
		adapter.clear();
		adapter.addAll(list);
	}

	@Override
	public void onGetData(final BaseListInfo<T> data) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showList(data.list);
			}
		});
	}

	@Override
	public void onError(final String reason) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showToast(reason);
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
