package com.ralvitor.maapin;

import static org.junit.Assert.*;

import android.widget.TextView;

import com.ralvitor.maapin.base.MaapinLauncherNew;

import org.junit.Test;

public class LauncherTest extends AppTest {
	@Test
	public void newLauncherShowsTheShop() throws Exception {
		MaapinLauncherNew a = start(MaapinLauncherNew.class, null);
		waitFor(() -> com.ralvitor.application.MPApplication.clientDetail != null);
		idleFor(3100);
		TextView name = a.findViewById(R.id.shop_name);
		assertNotNull(name);
		assertEquals("绿野咖啡馆", name.getText().toString());
	}
}
