/*
 * Base type that declares start, stop and showDialog and holds the context, request queue, shared
 * image loader and three static source URLs.
 */
package com.galbelia.ads.youfly;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

public abstract class XTAD_AB
{
	public abstract void showDialog();//显示在程序内弹出来的Activity
	public abstract void start();//开始
	public abstract void stop();//停止
	public Context mContext;
	protected RequestQueue mRequestQueue;
	protected static ImageLoader imageLoader;
	public static String URL_NEW;
	public static String URL_ALL;
	public static String URL_EXIT;

}
