/*
 * Tells whether any activity that can handle the intent belongs to the given package, by asking
 * the package manager for all matching activities and comparing package names exactly.
 */
package com.drabevik.photoframe.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

public class Utils {

    public static boolean filterByPackageName(Context context, Intent intent, String packageName) {
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            if (info.activityInfo.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
