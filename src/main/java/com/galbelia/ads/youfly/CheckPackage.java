/*
 * Reports whether a package is installed by passing it to PackageUtil.checkPackageExit.
 */
package com.galbelia.ads.youfly;

import android.content.Context;

import com.galbelia.ads.youfly.util.PackageUtil;

public class CheckPackage
{
	public boolean isInstall(String pkg, Context context)
	{
		return PackageUtil.checkPackageExit(context, pkg);
	}
}
