/*
 * Sends a POST with no body to a fixed address and returns the whole reply decoded as UTF-8.
 */
package com.galbelia.ads.youfly;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class jifen_MyHttp
{
	private String url;

	public jifen_MyHttp(String url)
	{
		this.url = url;
	}

	/** POST请求，返回内容，失败时返回null **/
	public String httpPost()
	{
		try
		{
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			// For 4xx and 5xx statuses getInputStream throws, and the catch turns that into null.
			InputStream in = conn.getInputStream();
			String body = new String(in.readAllBytes(), "UTF-8");
			in.close();
			return body;
		} catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
