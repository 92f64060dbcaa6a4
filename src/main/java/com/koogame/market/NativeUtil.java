/*
 * Reads an integer meta-data entry from the app's own manifest.
 */
package com.koogame.market;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class NativeUtil {

	/**
	 * 读取AndroidManifest中整数型的meta-data，没有时返回0
	 */
	public static int getAppInterMeta(Context context, String name) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// Gives 0 when no meta-data bundle exists; Bundle.getInt also gives 0 for a key with a
			// non-integer value.
			return (info.metaData == null) ? 0 : info.metaData.getInt(name);
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}
}
