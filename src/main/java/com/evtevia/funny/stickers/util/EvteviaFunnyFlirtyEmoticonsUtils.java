package com.evtevia.funny.stickers.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.preference.PreferenceManager;
import android.view.Display;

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

	public static boolean isPackageExists(Context context, String targetPackage) {

		PackageManager pm=context.getPackageManager();
		// Scans every installed application, so cost grows with the number of installed packages.
		List<ApplicationInfo> packages = pm.getInstalledApplications(0);
		for (ApplicationInfo packageInfo : packages) {
			if(packageInfo.packageName.equals(targetPackage))
				return true;
		}
		return false;

	}


	public static int getScreenWidth(Activity activity){
		Display display = activity.getWindowManager().getDefaultDisplay();
		return display.getWidth();
	}

	/**
	 * Returns true only when the installed version code is higher than the stored one, and stores
	 * the new value.
	 */
	public static boolean checkIfVersionCodeChanged(Context context) {

		boolean versionCodeChangedFlag = false;

		//Find the current version code from package manager
		PackageInfo pinfo = null;
		// Stays 0 if the lookup fails, and in that case nothing is flagged as changed.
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
