/*
 * Static helpers used by the app's screens. They look up installed packages and pair each with its
 * lock state from the database handler. They copy a drawable resource to external storage and
 * offer it through a share chooser, read the screen width, and compare this app's version code
 * with the one saved in default shared preferences.
 */
package com.evtevia.funny.stickers.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.Display;

import com.evtevia.funny.stickers.EvteviaFunnyDatabaseHandler;
import com.evtevia.funny.stickers.model.AppInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class EvteviaFunnyFlirtyEmoticonsUtils {

	@Override
	public boolean equals(Object o) {
		return super.equals(o);
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	/**
	 * Scans every installed application and returns true on the first exact package-name match.
	 */
	public static boolean isPackageExists(Context context, String targetPackage) {

		PackageManager pm=context.getPackageManager();
		List<ApplicationInfo> packages = pm.getInstalledApplications(0);
		for (ApplicationInfo packageInfo : packages) {
			if(packageInfo.packageName.equals(targetPackage))
				return true;
		}
		return false;

	}


	/**
	 * Lists the installed apps with the lock saved for each: all of them when system is null, else
	 * those whose FLAG_SYSTEM is set (true) or not set (false).
	 */
	public static List<AppInfo> getInstalledApps(Context context, EvteviaFunnyDatabaseHandler databaseHandler, Boolean system) {

		PackageManager pm=context.getPackageManager();
		List<AppInfo> apps = new ArrayList<AppInfo>();
		for (ApplicationInfo info : pm.getInstalledApplications(0)) {
			// Skips apps whose system flag differs from the requested one. For example, with
			// system = true a user app has flag bit 0, giving true != false, so it is skipped.
			if (system != null && system.booleanValue() != ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0))
				continue;
			String version = null;
			try {
				// Version stays null if the package lookup throws NameNotFoundException.
				version = pm.getPackageInfo(info.packageName, 0).versionName;
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
			// info.icon is the app's icon resource id, or 0 when it has none. The icon itself is
			// loaded later through AppInfo.loadIcon.
			AppInfo app = new AppInfo(String.valueOf(info.loadLabel(pm)), version, info.packageName, info.icon);
			app.setLocked(databaseHandler.isLocked(info.packageName));
			apps.add(app);
		}
		return apps;
	}

	/**
	 * The resource is copied to a single fixed file, so each share overwrites the one before it.
	 */
	public static void shareRawResource(Activity activity, String name, String fileName, String type, String title) {
		String extStorageDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();
		File target = new File(extStorageDirectory, fileName);
		try {
			// The resource is copied in chunks of at most 512000 bytes until read returns -1.
			byte buffer[] = new byte[512000];

			// Looks the name up as a drawable resource id in this app's package before opening it
			// as a raw stream.
			InputStream inputStream = activity.getResources().openRawResource(activity.getResources().getIdentifier(name, "drawable", activity.getPackageName()));

			FileOutputStream fileOutputStream = new FileOutputStream(target);

			int bytesRead = inputStream.read(buffer);
			while (bytesRead != -1) {
				fileOutputStream.write(buffer, 0, bytesRead);
				bytesRead = inputStream.read(buffer);
			}
			fileOutputStream.close();

		} catch (IOException e1) {

		}

		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType(type);
		// The copied file is passed as a file Uri in EXTRA_STREAM, and the chooser shows the given
		// title.
		shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(target));
		activity.startActivity(Intent.createChooser(shareIntent, title));

	}

	public static int getScreenWidth(Activity activity){
		Display display = activity.getWindowManager().getDefaultDisplay();
		// Width in pixels of the activity's default display.
		return display.getWidth();
	}

	/**
	 * Returns true only when a version code was saved earlier and the current one is greater. For
	 * example, saved 3 and current 5 gives true and saves 5. Saved 5 and current 5 gives false. A
	 * lower current code also returns false and leaves the saved value as it is.
	 */
	public static boolean checkIfVersionCodeChanged(Context context) {

		boolean versionCodeChangedFlag = false;

		//Find the current version code from package manager
		PackageInfo pinfo = null;
		// Stays 0 if the lookup fails. Because a saved 0 means nothing was saved yet, the
		// first-run branch is taken again on the next call.
		int currentVersionCode = 0;
		try {
			pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			currentVersionCode = pinfo.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		//Get SharedPreference file to compare saved version code
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

		//Check if no SharedPreference used previous
		if(pref.getInt("versionCode", 0) == 0) {

			// First run: stores the current code and returns false.
			SharedPreferences.Editor prefEditor = pref.edit();
			prefEditor.putInt("versionCode", currentVersionCode);	//Set it in the SharedPreference
			prefEditor.commit();			

		} 
		else {
			int oldVersionCode = pref.getInt("versionCode", 0);

			//Check with currentVersionCode
			if(currentVersionCode > oldVersionCode) {
				versionCodeChangedFlag = true;

				//If changed update version code file
				SharedPreferences.Editor prefEditor = pref.edit();
				prefEditor.putInt("versionCode", currentVersionCode);
				prefEditor.commit();
			}
		}


		return versionCodeChangedFlag;
	}
}
