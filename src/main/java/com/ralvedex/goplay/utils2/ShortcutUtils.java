/*
 * Asks the launcher to add a home-screen shortcut for the app and checks whether one exists.
 * addShortcut broadcasts an install request whose shortcut opens SplashActivity, with the app name
 * as its label and the launcher icon. hasShortcut first finds the launcher's settings provider by
 * matching a permission string against every installed package's providers. It then queries that
 * provider's favorites table for an entry titled with the app name.
 */
package com.ralvedex.goplay.utils2;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcelable;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.activity.SplashActivity;

import java.util.List;

public class ShortcutUtils {

	public void addShortcut(Activity activity) {
		Intent shortcutintent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcutintent.putExtra("duplicate", false); // 不允许重复创建
		shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, ColorUtils.getString(R.string.app_name));// 获取当前应用名称
		Parcelable icon = Intent.ShortcutIconResource
				.fromContext(App.getContext(), R.mipmap.ic_launcher);
		shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);// 快捷方式的图标
		Intent launchIntent = new Intent(App.getContext(),
				SplashActivity.class);
		shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
		activity.sendBroadcast(shortcutintent);
	}

	/**
	 * 判断桌面是否已添加快捷方式
	 */
	public boolean hasShortcut(Activity activity) {
		boolean isInstallShortcut = false;
		final ContentResolver cr = activity.getContentResolver();
		final String AUTHORITY = "com.android.launcher.permission.READ_SETTINGS";
		// The provider authority is looked up at run time by its permission rather than written
		// into the URI.
		String authority = getProviderAuthority(activity, AUTHORITY);
		final Uri CONTENT_URI = Uri.parse("content://" + authority
				+ "/favorites?notify=true");
		// Entries match by title only, compared with the trimmed app name, so any entry with that
		// title counts; a null cursor gives false.
		Cursor c = cr.query(CONTENT_URI, new String[] { "title", "iconResource" },
				"title=?", new String[] { ColorUtils
				.getString(R.string.app_name).toString().trim() }, null);
		if (c != null) {
			if (c.moveToFirst()) {
				isInstallShortcut = true;
			}
			c.close();
		}
		return isInstallShortcut;
	}

	/**
	 * 获取当前手机的对应权限provider的权限字符串
	 */
	private String getProviderAuthority(Context context, String permission) {
		// Scans every installed package with its providers and returns the authority of the first
		// provider whose read or write permission equals the given string, or null if none
		// matches.
		if (permission == null) return null;
		List<PackageInfo> packInfos = context.getPackageManager()
				.getInstalledPackages(PackageManager.GET_PROVIDERS);
		if (packInfos == null) return null;
		for (PackageInfo info : packInfos) {
			ProviderInfo[] providers = info.providers;
			// Packages without providers have a null array and are skipped.
			if (providers == null) { continue; }
			for (ProviderInfo provider : providers) {
				if (permission.equals(provider.readPermission)) return provider.authority;
				if (permission.equals(provider.writePermission)) return provider.authority;
			}
		}
		return null;
	}
}
