/*
 * Persists bitmaps as files in xtad_cache on external storage, named by the hex of the address's
 * hashCode, the same naming ContactService.getImageURI uses.
 */
package com.galbelia.ads.youfly.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** 图片缓存至SD卡，每个图片地址一个文件 **/
public class DisplayCache
{
	private File dir = new File(Environment.getExternalStorageDirectory(), "xtad_cache");

	public boolean checkFileExist(String url)
	{
		return getFile(url).exists();
	}

	public void cacheBitmapToDisk(String url, Bitmap bitmap)
	{
		// mkdirs runs on every write, so the first write creates the folder; write failures are
		// only printed.
		dir.mkdirs();
		try
		{
			FileOutputStream out = new FileOutputStream(getFile(url));
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/** 没有缓存时返回null **/
	public Bitmap getBitmapFromDisk(String url)
	{
		File file = getFile(url);
		return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}

	public void destory()
	{
		// listFiles returns null when the folder does not exist yet; only the files are deleted,
		// and the folder stays.
		File[] files = dir.listFiles();
		if (files != null)
		{
			for (File file : files)
			{
				file.delete();
			}
		}
	}

	private File getFile(String url)
	{
		return new File(dir, Integer.toHexString(url.hashCode()));
	}
}
