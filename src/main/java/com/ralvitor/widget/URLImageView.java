/*
 * ImageView that fetches an image by a path on HttpConfig.imageHost on a new thread and posts the
 * decoded bitmap back to the view's own thread to show it.
 */
package com.ralvitor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ralvitor.http.HttpConfig;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class URLImageView extends ImageView {

	public URLImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Loads the image off the main thread and shows it on it. */
	public void setImageURL(final String url) {
		// Null or empty paths are ignored and the current image stays.
		if (TextUtils.isEmpty(url)) {
			return;
		}
		new Thread() {
			@Override
			public void run() {
				try {
					// url is appended to imageHost unchanged, so it must be a path on that host.
					InputStream is = new URL(HttpConfig.imageHost + url).openStream();
					final Bitmap bm = BitmapFactory.decodeStream(is);
					is.close();
					// post runs setImageBitmap on the UI thread, where views may be changed; a
					// stream that does not decode gives a null bitmap, which clears the image.
					post(new Runnable() {
						@Override
						public void run() {
							setImageBitmap(bm);
						}
					});
				} catch (IOException e) {
					// Network failures are only logged and the view keeps its current image.
					e.printStackTrace();
				}
			}
		}.start();
	}
}
