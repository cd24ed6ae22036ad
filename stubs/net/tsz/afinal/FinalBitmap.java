// Stand-in for afinal's net.tsz.afinal.FinalBitmap: loads an image from its url on a background thread and shows it in a view.
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

public class FinalBitmap {
	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	private final Context context;
	/** The url each view waits for: a late answer for an older url is dropped. */
	private final Map<View, String> pending = new WeakHashMap<View, String>();

	private FinalBitmap(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static FinalBitmap create(Context context) {
		return new FinalBitmap(context);
	}

	public void display(View view, String uri) {
		display(view, uri, 0, 0);
	}

	/** Loads the image, scaled down by a power of two when it is larger than width x height. */
	public void display(View view, String uri, int width, int height) {
		if (view == null || uri == null || uri.isEmpty()) {
			return;
		}
		synchronized (pending) {
			pending.put(view, uri);
		}
		// Each call reads and decodes the image again, and a failed load leaves the view as it
		// was, whereas afinal's FinalBitmap keeps a memory and disk cache and can show loading and
		// failure images.
		FinalHttp.EXECUTOR.execute(() -> {
			Bitmap bitmap = load(uri, width, height);
			if (bitmap == null) {
				return;
			}
			MAIN.post(() -> {
				synchronized (pending) {
					if (!uri.equals(pending.get(view))) {
						return;
					}
					pending.remove(view);
				}
				if (view instanceof ImageView) {
					((ImageView) view).setImageBitmap(bitmap);
				} else {
					view.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bitmap));
				}
			});
		});
	}

	private static Bitmap load(String uri, int width, int height) {
		byte[] data;
		try (InputStream in = uri.contains("://") ? new URL(uri).openStream() : new FileInputStream(uri)) {
			data = FinalHttp.readAll(in);
		} catch (IOException e) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		if (width > 0 && height > 0) {
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, options);
			options.inSampleSize = 1;
			while (options.outWidth / (options.inSampleSize * 2) >= width
					&& options.outHeight / (options.inSampleSize * 2) >= height) {
				options.inSampleSize *= 2;
			}
			options.inJustDecodeBounds = false;
		}
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}
}
