/*
 * Keeps at most one downloaded splash logo in the folder at ImageManager.LOGO_IMAGE_PATH, and
 * falls back to the first image in the maapin_logo assets. saveBitmap clears that folder and
 * downloads the new image into it. getBitmapForShow decodes the first file found there, and
 * getSavedName reports that file's name, or the asset's first name when the folder doesn't exist.
 * saveBitmap does network I/O, so it must run off the UI thread.
 */
package com.ralvitor.logic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.ralvitor.application.MPApplication;
import com.ralvitor.http.HttpConfig;
import com.ralvitor.util.ImageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** The splash logo: the startup image saved under ImageManager.LOGO_IMAGE_PATH, else the asset one. */
public class LogoManager {

	public Bitmap getBitmapForShow() {
		Bitmap bm = null;
		if (TextUtils.isEmpty(ImageManager.LOGO_IMAGE_PATH)) {
			bm = getBmFromAssent();
		} else {
			File f = new File(ImageManager.LOGO_IMAGE_PATH);
			// An empty folder falls back to the asset logo, just as a missing folder does.
			if (!f.exists() || f.list().length == 0) {
				bm = getBmFromAssent();
			} else {
				bm = BitmapFactory.decodeFile(f.listFiles()[0].getPath());
				// The asset logo is also used when the saved file doesn't decode to an image with
				// a width.
				if (bm == null || bm.getWidth() == 0) {
					bm = getBmFromAssent();
					f.delete();
				}
			}
		}

		return bm;
	}

	public void saveBitmap(String startupImageUrl, String filename) {
		String url = HttpConfig.imageHost + startupImageUrl;
		File f = new File(ImageManager.LOGO_IMAGE_PATH + "/" + filename);
		// mkdirs creates the logo folder on the first save.
		f.getParentFile().mkdirs();
		HttpURLConnection conn = null;
		FileOutputStream fos = null;
		try {
			// only one saved logo is kept, so clear the folder first
			File[] fs = f.getParentFile().listFiles();
			for (File fi : fs) {
				fi.delete();
			}
			// The file is created before the request, so a non-200 answer leaves an empty file,
			// which getBitmapForShow then can't decode.
			f.createNewFile();
			fos = new FileOutputStream(f);
			conn = (HttpURLConnection) new URL(url).openConnection();
			int code = conn.getResponseCode();
			if (code == 200) {
				InputStream is = conn.getInputStream();
				byte[] buff = new byte[512];
				int i;
				while ((i = is.read(buff)) > 0) {
					fos.write(buff, 0, i);
				}
				fos.flush();
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null)
				conn.disconnect();
			if (fos != null)
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
	}

	public String getSavedName() {
		File f = new File(ImageManager.LOGO_IMAGE_PATH);
		String[] ls = null;
		if (f.exists())
			ls = f.list();
		else
			try {
				// With no saved folder, the name of the first asset logo is given instead.
				ls = MPApplication.appContext.getAssets().list("maapin_logo");
			} catch (IOException e) {
				e.printStackTrace();
			}
		if (ls == null || ls.length == 0)
			return null;
		return ls[0];
	}

	private Bitmap getBmFromAssent() {
		try {
			String[] s = MPApplication.appContext.getAssets().list("maapin_logo");
			if (s == null || s.length == 0) {
				return null;
			}
			Bitmap bm = BitmapFactory.decodeStream(MPApplication.appContext.getAssets().open(
					"maapin_logo/" + s[0]));
			return bm;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
