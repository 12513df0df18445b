/*
 * Holds one installed app's label, version, package name, lock flag and icon resource id. The icon
 * drawable is not loaded at construction; loadIcon resolves it through a PackageManager and caches
 * it in the icon field that getIcon returns. Two instances are equal when their package names
 * match.
 */
package com.evtevia.funny.stickers.model;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public class AppInfo {

	private Drawable icon;
	private String name;
	private String version;
	private String packageName;
	private PackageInfo pInfo;
	private boolean locked;
	/**
	 * Icon resource id inside the app's own package; 0 means none, which makes loadIcon use the
	 * default activity icon.
	 */
	private int iconFromAppInfo;

	public AppInfo(long id, final String name, final String version, final String packageName, int iconFromAppInfo) {
		this.name = name;
		this.version = version;
		this.packageName = packageName;
		this.locked = false;
		this.iconFromAppInfo = iconFromAppInfo;
	}

	public AppInfo(final String name, final String version, final String packageName, int iconFromAppInfo) {
		this.name = name;
		this.version = version;
		this.packageName = packageName;
		this.locked = false;
		this.iconFromAppInfo = iconFromAppInfo;
	}

	public AppInfo() {
	}
	
	private Drawable loadDefaultIcon(final PackageManager packageManager) {
		return packageManager.getDefaultActivityIcon();
	}
	
	@Override
	public boolean equals(Object o) {
		try {
			final AppInfo app = (AppInfo)o;
			// Only the package name is compared, so entries that differ in label, version or lock
			// state still count as equal.
			return this.packageName.equals(app.getPackageName());
		} catch (Exception e) {
			// not an AppInfo or no package name: treat as unequal
		}
		return false;
	}

	public Drawable getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getVersion() {
		return version;
	}

	public PackageInfo getpInfo() {
		return pInfo;
	}

	public boolean isLocked() {
		return locked;
	}

	/**
	 * Tries the app's own icon resource first and falls back to the default icon when the id is 0
	 * or getDrawable returns null. The result is stored, so getIcon returns null until this or
	 * setIcon has been called.
	 */
	public Drawable loadIcon(final PackageManager pkgMgr) {
		Drawable d = null;
		if(iconFromAppInfo!=0) {
			d = pkgMgr.getDrawable(packageName, iconFromAppInfo, null);	
		}
		if(d==null) {
			d = loadDefaultIcon(pkgMgr);
		} 
		icon = d;
		return d;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setpInfo(PackageInfo pInfo) {
		this.pInfo = pInfo;
	}
	
	@Override
	public String toString() {
		// Returns the label, which is null for an instance built with the no-arg constructor and
		// never given a name.
		return name;
	}
}
