/*
 * Decides on each launch whether to ask the user to rate the app. showRateDialogIfDue keeps a
 * launch counter and the first-launch time in the "rate_app" preferences and reports the first
 * launch to analytics. After enough launches and days it opens a dialog whose buttons share the
 * same preferences editor. Choosing "No, Thanks" sets "dontshowagain", which makes every later
 * call return early.
 */
package com.oblerio.lib.lq.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.ContextThemeWrapper;

import com.oblerio.lib.lq.LevelNames;
import com.google.analytics.tracking.android.EasyTracker;

public class RateAppHelper implements LevelNames{
	
	/**
	 * Set on every showRateDialogIfDue call and read by showRateDialog for the title and the
	 * message.
	 */
	private static String appName;
	/**
	 * Package-visible, so other classes in this package can read the current package name.
	 */
	static String packageName; 
	
	public static void showRateDialogIfDue(Context context, int store, String googlePlayUrl) {
		
		packageName = context.getApplicationInfo().packageName;
		PackageManager packageManager = context.getPackageManager();
	    ApplicationInfo applicationInfo = null;
	    try {
	        applicationInfo = packageManager.getApplicationInfo(packageName, 0);
	    } catch (final PackageManager.NameNotFoundException e) {
	    }
	    // Falls back to "(unknown)" when the package lookup fails.
	    appName = (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "(unknown)");
				
		SharedPreferences prefs = context.getSharedPreferences("rate_app", Context.MODE_PRIVATE);
		// appName and packageName have already been refreshed even when the method returns here.
		if (prefs.getBoolean("dontshowagain", false)) { return ; }
		
		SharedPreferences.Editor editor = prefs.edit();
		
		// Increment launch counter
		long launch_count = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launch_count);
		
		// The store id picks the event label from NameUtils.storeNames; an id that is not in that
		// table gives a null label.
		if (launch_count == 1) {
			EasyTracker.getInstance().setContext(context);
        	EasyTracker.getTracker().sendEvent("Usage", "First_launch_by_platform", NameUtils.storeNames.get(store), 1L);
        }
		
		// Get date of first launch
		Long date_firstLaunch = prefs.getLong("date_first_launch", 0);
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_first_launch", date_firstLaunch);
		}
		
		// Wait at least 5 launches and 3 days before opening; only for stores 1, 2 and 13
		if (launch_count >= 5) {
			// 3 * 24 * 60 * 60 * 1000 is 259,200,000 ms, which fits in an int. Example: with the
			// first launch on day 0, a fifth launch on day 1 shows nothing, and a sixth launch on
			// day 4 shows the dialog. "Later" only dismisses, so every qualifying launch after
			// that asks again.
			if (System.currentTimeMillis() >= date_firstLaunch + (3 * 24 * 60 * 60 * 1000)) {
				if (store == 1 || store == 2 || store == 13) showRateDialog(context, editor, store, googlePlayUrl);
			}
		}
		
		// Commits the counter and the first-launch date after the dialog is shown; the dialog's
		// listeners may commit the same editor again later.
		editor.commit();
	}
	
	private static void showRateDialog(Context context, final SharedPreferences.Editor editor, int store, String googlePlayUrl) {
		Dialog dialog = new Dialog(context);
		ContextThemeWrapper dialogContext = new ContextThemeWrapper(context, android.R.style.Theme_Holo_Dialog_NoActionBar);
		AlertDialog.Builder builder = new AlertDialog.Builder(dialogContext);
		builder.setMessage("If you enjoy using " + appName + ", please take a moment to rate the app. Thank you for your support!")
			.setTitle("Rate " + appName)
			.setIcon(context.getApplicationInfo().icon)
			.setCancelable(false)
			.setPositiveButton("Rate Now", new RateNowListener(editor, store, context, googlePlayUrl))
			.setNeutralButton("Later", new DismissListener())
			.setNegativeButton("No, Thanks", new DontShowAgainListener(editor));
		AlertDialog alert = builder.create();
		alert.show();
	}

}
