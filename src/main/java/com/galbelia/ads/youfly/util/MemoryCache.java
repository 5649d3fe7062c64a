/*
 * Keeps bitmaps by image address in a HashMap with no size limit, until clearCache() empties it.
 */
package com.galbelia.ads.youfly.util;

import android.graphics.Bitmap;

import java.util.HashMap;

/** 图片缓存至内存 **/
public class MemoryCache
{
	private HashMap<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

	public Bitmap getBitmapFromMemory(String url)
	{
		return bitmaps.get(url);
	}

	public void cacheBitmapToMemory(String url, Bitmap bitmap)
	{
		bitmaps.put(url, bitmap);
	}

	public void clearCache()
	{
		bitmaps.clear();
	}
}
