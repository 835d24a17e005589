/*
 * Lets the user pick the position the app treats as their location: the live GPS fix (check_2), a
 * point chosen on the map or from an address search (check_1), or a position passed in by the
 * caller (check_3). A long press on the map goes from dispatchTouchEvent through a delayed message
 * to mHandler, which moves the marker. A search result picked in the dialog moves the marker the
 * same way. myLoc holds the chosen point and me is the marker drawn at it. Both are created on
 * first use. The commit button saves the chosen mode and point through GPSConstInfo and closes the
 * screen.
 */
package com.ralvitor.maapin.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvitor.logic.map.MapLogic;
import com.ralvitor.maapin.IntentExtras;
import com.ralvitor.maapin.R;
import com.ralvitor.util.gps.GPSConstInfo;
import com.ralvitor.widget.MyLoctaionOverLay;
import com.mapabc.mapapi.GeoPoint;
import com.mapabc.mapapi.MapView;

import java.util.List;

public class SetMyLocAct extends BaseMapAct implements
		View.OnClickListener {

	private MapView map;
	private GeoPoint myLoc;
	/** 我的所在位置的图标 */
	private MyLoctaionOverLay me;
	/** 顶部搜索岸的布局 */
	private View topBar;
	/**
	 * Y offset of the map view within the window. It is measured once, on the first down or move
	 * event; -1 means not yet measured.
	 */
	private int top = -1;

	/** 长按消息的标识 */
	private int MSG_LONG_PRESS = 1;
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_location);
		map = (MapView) findViewById(R.id.map);
		map.setBuiltInZoomControls(true);
		// Optional position from the caller as two E6 integers, latitude then longitude. It may be
		// null, and then choosing the third option moves nothing.
		final int[] loc = getIntent().getIntArrayExtra(IntentExtras.EXTRA_LOCATION);
		// Saved mode: 1 selects the GPS option (check_2), 2 the manual option (check_1), and any
		// other value the caller-supplied option (check_3). The default is 1.
		int type = GPSConstInfo.sp.getInt("use_type", 1);

		if ("NULL".equals("goldwind1")) {
			findViewById(R.id.check_3).setVisibility(View.GONE);
		} else {
			((RadioButton) findViewById(R.id.check_3))
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							if (isChecked && loc != null) {
								myLoc = new GeoPoint(loc[0], loc[1]);
								if (me != null) {
									me.updateMyPoint(myLoc);
								}
								map.getController().animateTo(myLoc);
								map.invalidate();
							}
						}
					});
		}
		// The check_3 listener is attached before this step, so when type picks check_3 it fires
		// here and sets myLoc from loc. me is still null at that point, and the block below keeps
		// that myLoc instead of replacing it with the device location.
		if (1 == type) {
			((RadioButton) findViewById(R.id.check_2)).setChecked(true);
		} else if (2 == type) {
			((RadioButton) findViewById(R.id.check_1)).setChecked(true);
		} else {
			((RadioButton) findViewById(R.id.check_3)).setChecked(true);
		}



		findViewById(R.id.btn_search).setOnClickListener(this);
		findViewById(R.id.btn_commit).setOnClickListener(this);
		topBar = findViewById(R.id.top_bar);
		// Without a device fix no marker is made here; it is created later by a long press or a
		// search result.
		if (GPSConstInfo.isMyLocAvilable()) {
			if (myLoc == null) {
				myLoc = MapLogic.getMyLocation();
			}
			map.getController().animateTo(myLoc);
			me = new MyLoctaionOverLay(myLoc, BitmapFactory.decodeResource(
					getResources(), R.drawable.my_loc));
			map.getOverlays().add(me);
		}
	}
	
	/**
	 * Runs the long-press action: it puts the marker on the held point, creating the overlay the
	 * first time, and switches to the manual option so commit saves this point.
	 */
	private Handler mHandler = new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == MSG_LONG_PRESS){
				myLoc = (GeoPoint) msg.obj;
				if (me == null) {
					me = new MyLoctaionOverLay(myLoc, BitmapFactory
							.decodeResource(getResources(), R.drawable.my_loc));
					map.getOverlays().add(me);
				} else {
					me.updateMyPoint(myLoc);
				}
				map.getController().animateTo(myLoc);
				findViewById(R.id.check_1).performClick();
				map.invalidate();
			}
		}
		
	};
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every new touch event cancels a pending long press, so the action fires only if no other
		// event arrives within 500 ms of the last down or move. Each move restarts the timer.
		if(mHandler.hasMessages(MSG_LONG_PRESS)){
			mHandler.removeMessages(MSG_LONG_PRESS);
		}
		if(ev.getAction()==MotionEvent.ACTION_DOWN||ev.getAction()==MotionEvent.ACTION_MOVE){
			if(top == -1){
				int[] location = new int[2];
				map.getLocationInWindow(location);
				top = location[1];
			}
			// Touches over the top bar start nothing. Window Y becomes map-relative Y by
			// subtracting top: with top 50 and a bar 80 high, y of 130 or less is ignored, while y
			// 300 maps to map pixel row 250.
			if((top+topBar.getHeight())<ev.getY()){
				GeoPoint g = map.getProjection().fromPixels((int)ev.getX(), (int)(ev.getY()-top));
				mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_LONG_PRESS, g), 500);
			}
		}
		// The event still reaches the views, so map panning and the buttons keep working; true is
		// returned in every case.
		super.dispatchTouchEvent(ev);
		return true;
	}

	@Override
	public void onClick(View v) {
		if (R.id.btn_search == v.getId()) {
			TextView inputView = (TextView) findViewById(R.id.input_text);
			String key = inputView.getText().toString().trim();
			if (TextUtils.isEmpty(key)) {
				return;
			}
			// Geocodes the typed text; a null or empty result only shows a toast.
			List<Address> array = MapLogic.getAddressList(key, this);
			if (array == null || array.isEmpty() ) {
				Toast.makeText(this, "没有找到你要的地址。" , Toast.LENGTH_SHORT).show();
				return;
			}
			showSlections(array);
		}else if(R.id.btn_commit == v.getId()){
			// GPS mode needs a live fix before the screen can close. The other modes need a chosen
			// point and save it in degrees (E6 integer divided by 1E6, e.g. 39915000 becomes
			// 39.915), along with whether the caller-supplied option is checked.
			if(((RadioButton)findViewById(R.id.check_2)).isChecked()){
				GPSConstInfo.resetToUseGPS();
				if(!GPSConstInfo.isMyLocAvilable()){
					Toast.makeText(this, "获取不到您的GPS位置，这将影响周边搜索功能。", Toast.LENGTH_SHORT).show();
					return;
				}
			}else {
				if(myLoc ==null){
					Toast.makeText(this, "您还没有选择好位置。", Toast.LENGTH_SHORT).show();
					return ;
				}
				GPSConstInfo.setLoctionByUser(myLoc.getLatitudeE6()/1E6, myLoc.getLongitudeE6()/1E6
						,((RadioButton)findViewById(R.id.check_3)).isChecked());
			}
			this.finish();
		}

	}

	Dialog selectedWayDialog;

	private void showSlections(final List<Address> list) {
		String[] array = new String[list.size()];
		StringBuilder sb = new StringBuilder();
		Address addr;
		for (int j = 0; j < list.size(); j++) {
			addr = list.get(j);
			for(int i =1;i<=addr.getMaxAddressLineIndex();i++){
				sb.append(addr.getAddressLine(i)).append(" ");
			}
			if(sb.length()==0){
				array[j] = addr.getAddressLine(0);
			}else{
				array[j] = sb.toString();
			}
			// Cleared so that each address's label starts empty.
			sb.setLength(0);
		}

		selectedWayDialog = new AlertDialog.Builder(SetMyLocAct.this)
				.setTitle("请选择").setItems(array, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Address addr = list.get(which);
						// Turns degrees back into E6 integers; the cast truncates, e.g. 116.4074
						// becomes 116407400. Unlike a long press, this leaves the checked option
						// unchanged.
						myLoc = new GeoPoint((int)(addr.getLatitude()*1E6), (int)(addr.getLongitude()*1E6));
						if (me == null) {
							me = new MyLoctaionOverLay(myLoc, BitmapFactory
									.decodeResource(getResources(), R.drawable.my_loc));
							map.getOverlays().add(me);
						} else {
							me.updateMyPoint(myLoc);
						}
						map.getController().animateTo(myLoc);
					}
				}).create();
		selectedWayDialog.show();
	}

}
