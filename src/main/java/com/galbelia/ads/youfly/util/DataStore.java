/*
 * Keeps the newest and the full app list as raw JSON strings under two keys of the private
 * preferences file xtad_data.
 */
package com.galbelia.ads.youfly.util;

import android.content.Context;
import android.content.SharedPreferences;

/** 保存最近一次下载的应用列表 **/
public class DataStore
{
	private static final String NEW_KEY = "new";
	private static final String ALL_KEY = "all";

	public static void storeNewJsonString(Context context, String json)
	{
		// commit() writes synchronously, so the string is saved by the time the method returns;
		// storing again replaces it.
		getPreferences(context).edit().putString(NEW_KEY, json).commit();
	}

	public static void storeAllJsonString(Context context, String json)
	{
		getPreferences(context).edit().putString(ALL_KEY, json).commit();
	}

	public static String getNewJsonString(Context context)
	{
		// Stays null until a string has been stored.
		return getPreferences(context).getString(NEW_KEY, null);
	}

	public static String getAllJsonString(Context context)
	{
		return getPreferences(context).getString(ALL_KEY, null);
	}

	private static SharedPreferences getPreferences(Context context)
	{
		return context.getSharedPreferences("xtad_data", Context.MODE_PRIVATE);
	}
}
