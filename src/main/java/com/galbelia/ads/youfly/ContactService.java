package com.galbelia.ads.youfly;

import android.net.Uri;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

public class ContactService
{
	/** 下载图片到dir目录，已下载过的直接使用 **/
	public Uri getImageURI(String url, File dir) throws Exception
	{
		File file = new File(dir, Integer.toHexString(url.hashCode()));
		if (!file.exists())
		{
			InputStream in = new URL(url).openStream();
			Files.copy(in, file.toPath());
			in.close();
		}
		return Uri.fromFile(file);
	}
}
