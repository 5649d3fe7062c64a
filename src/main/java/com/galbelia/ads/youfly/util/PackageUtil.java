/*
 * Decides by asking PackageManager for the package's info with no flags; NameNotFoundException
 * means absent.
 */
package com.galbelia.ads.youfly.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtil
{
	/** 应用是否已安装 **/
	public static boolean checkPackageExit(Context context, String pkg)
	{
		try
		{
			context.getPackageManager().getPackageInfo(pkg, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e)
		{
			return false;
		}
	}
}
