/*
 * Caches Volley ImageLoader bitmaps in memory in an LruCache keyed by URL.
 */
package com.veldadex.xjbs_media.common;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;

/**
 * 名称：BitmapCache.java <br>
 * 描述：Volley ImageLoader 的内存图片缓存<br>
 */
public class BitmapCache implements ImageCache {

	private LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(10 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap bitmap) {
			// Each entry is sized in bytes, so the 10 * 1024 * 1024 limit counts bytes and the
			// least recently used bitmaps are dropped once it is passed.
			return bitmap.getRowBytes() * bitmap.getHeight();
		}
	};

	@Override
	public Bitmap getBitmap(String url) {
		return cache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		cache.put(url, bitmap);
	}
}
