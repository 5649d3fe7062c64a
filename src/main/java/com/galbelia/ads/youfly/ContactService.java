/*
 * Maps an image address to a local file Uri, naming the file by the hex of the address's hashCode.
 */
package com.galbelia.ads.youfly;

import android.net.Uri;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class ContactService
{
	/** 下载图片到dir目录，已下载过的直接使用 **/
	public Uri getImageURI(String url, File dir) throws Exception
	{
		File file = new File(dir, Integer.toHexString(url.hashCode()));
		if (!file.exists())
		{
			File part = new File(dir, file.getName() + ".part");
			InputStream in = new URL(url).openStream();
			Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
			in.close();
			// Renaming only the finished .part file means a download that breaks off never sits
			// under the final name, so the next call fetches it again.
			Files.move(part.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		return Uri.fromFile(file);
	}
}
