/*
 * Initializes the app's SDKs when the process starts and keeps process-wide session state in
 * static fields: member and baby ids, city name and code, the last location fix and a per-run
 * flag. Most getters fill an empty cached field lazily from SpUtils preferences. The city setters
 * write through to both the field and the preferences. These accessors read the static context,
 * which is set in onCreate, so they need onCreate to have run first.
 */
package com.ralvedex.goplay;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDex;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralvedex.goplay.utils2.SpUtils;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.yuntongxun.ecdemo.common.UserSession;
import com.yuntongxun.ecdemo.common.utils.ECPreferenceSettings;
import com.yuntongxun.ecdemo.common.utils.PreferenceUtil;
import com.yuntongxun.ecdemo.common.utils.StartupUtils;
import com.yuntongxun.ecdemo.common.utils.LogUtil;

import java.io.File;
import java.io.InvalidClassException;

public class App extends Application{

	private static App instance;
	private static BDLocation location; // 百度地图定位器
	private static String memberId;
	private static String cityCode;
	private static String cityName;
	private static String babyId;
	private static Context context;
	/**
	 * Held only in memory, so it starts as false on every process start.
	 */
	private static boolean alreadyGetMyInfo; // 本次运行是否已取过个人信息
	public static Context getContext() {
		return context;
	}

	public static boolean isLogined() {
		return SpUtils.getBoolean(getContext(), "isLogined",false);
	}
	public static void setMemberId(String memberId) {
		App.memberId = memberId;
	}

	/**
	 * When the cached id is empty, reloads it from the "memberid" preference and caches it.
	 * Returns "" if that is empty too. setMemberId only updates memory, not the preference.
	 */
	public static String getMemberId() {
		if (EmptyUtils.isEmptyString(memberId)) {
			memberId = SpUtils.getString(getContext(),"memberid");
			if (EmptyUtils.isEmptyString(memberId))
				return "";
		}
		return memberId;
	}

	public static boolean isBaby() {
		return SpUtils.getBoolean(getContext(),"isbaby",false);
	}

	/**
	 * Clears only the in-memory value, so the next getBabyId reloads it from the "baby_id"
	 * preference.
	 */
	public static void initBabyId() {
		App.babyId = "";
	}
	public static String getBabyId() {
		if (EmptyUtils.isEmptyString(babyId)) {
			babyId = SpUtils.getString(getContext(),"baby_id");
		}
		return babyId;
	}

	/**
	 * Loads the value through setCityName, which also writes the loaded value back under the same
	 * "cityName" key.
	 */
	public static String getCityName() {
		if (EmptyUtils.isEmptyString(cityName)) {
			String city = SpUtils.getString(context,"cityName");
			if (EmptyUtils.isEmptyString(city)) {
				return "";
			}
			setCityName(city);
		}
		return cityName;
	}

	public static void setCityName(String cityName) {
		App.cityName = cityName;
		SpUtils.putString(context,"cityName",cityName);
	}
	/**
	 * Reads the "cityCode" preference only while the cached code is empty and never writes it
	 * back.
	 */
	public static String getCityCode() {
		if (EmptyUtils.isEmptyString(cityCode)) {
			String code=SpUtils.getString(context,"cityCode");
			if (!EmptyUtils.isEmptyString(code)) {
				cityCode = code;
			}else {
				cityCode = "";
			}
		}
		return cityCode;
	}
	public static String getCityId() {
		return SpUtils.getString(context,"cityId");
	}

	public static void setCityCode(String cityCode) {
		App.cityCode = cityCode;
		SpUtils.putString(context,"cityCode",cityCode);
	}

	/** 获得定位信息 */
	public static BDLocation getBdLocation() {
		return location;
	}

	/** 设置定位信息 */
	public static void setBdLocation(BDLocation location) {
		// A null argument is ignored, so the previous fix stays. A fix whose latitude equals
		// Double.MIN_VALUE clears the stored location, and the latitude and longitude getters then
		// return "".
		if (location != null) {
			if (location.getLatitude() == Double.MIN_VALUE) {
				App.location = null;
			} else {
				App.location = location;
			}
		}
	}

	/** 当前纬度, 无定位时为空串 */
	public static String getLatitude() {
		// Uses string concatenation, so a latitude of 31.2 gives "31.2".
		return location == null ? "" : "" + location.getLatitude();
	}

	/** 当前经度, 无定位时为空串 */
	public static String getLongitude() {
		return location == null ? "" : "" + location.getLongitude();
	}

	public static boolean isAlreadyGetMyInfo() {
		return alreadyGetMyInfo;
	}

	public static void setAlreadyGetMyInfo(boolean alreadyGetMyInfo) {
		App.alreadyGetMyInfo = alreadyGetMyInfo;
	}

	/** 判断经纬度是否可用 */
	public static boolean latLngIsEnable() {
		// Checks longitude as well, while setBdLocation only screens latitude.
		if (null != location && location.getLatitude() != Double.MIN_VALUE
				&& location.getLongitude() != Double.MIN_VALUE) {
			return true;
		}
		return false;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		MultiDex.install(this);// 方法数灰常大,多类预加载
		// Every static preference accessor uses this context, so it holds null until this line
		// runs.
		context = getApplicationContext();

		TCAgent.init(this);

		MobclickAgent.setScenarioType(this,
				MobclickAgent.EScenarioType.E_UM_NORMAL);
		// Assigned before UserSession and the map SDK receive it. Until then, getInstance returns
		// null and logs it.
		instance = this;
		UserSession.init(instance);

		SDKInitializer.initialize(instance);
		StartupUtils.init();
		// On every launch, stores an empty string under the chatting contact-id setting. An
		// InvalidClassException is only printed.
		initChattingPreference();
		initImageLoader();


	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
	}

	public static App getInstance() {
		if (null == instance){
			LogUtil.d("[App] instance is null.");
		}
		return instance;
	}

	private void initChattingPreference() {
		try {
			PreferenceUtil.savePreference(ECPreferenceSettings.SETTING_CHATTING_CONTACTID, "",true);
		} catch (InvalidClassException e) {
			e.printStackTrace();
		}
	}

	private void initImageLoader() {
		// The single worker thread and LIFO order load the most recently requested images first.
		// Memory caching uses weak references. The disk cache is unlimited, lives in
		// "ECSDK_Demo/image" under the app's own cache directory, and names its files with
		// UserSession.fileNameGenerator.
		File cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(),"ECSDK_Demo/image");
		com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(this)
				.threadPoolSize(1)
				.threadPriority(3)
				.memoryCache(new WeakMemoryCache())
				.diskCacheFileNameGenerator(UserSession.fileNameGenerator)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.diskCache(new UnlimitedDiskCache(cacheDir, null, UserSession.fileNameGenerator))
				.defaultDisplayImageOptions(com.nostra13.universalimageloader.core.DisplayImageOptions.createSimple()).build();
		// Must run before any ImageLoader display call.
		ImageLoader.getInstance().init(config);
	}

	public boolean getLoggingSwitch() {
		boolean logging = false;
		try {
			ApplicationInfo info = getPackageManager().getApplicationInfo(
					getPackageName(), PackageManager.GET_META_DATA);

			// Bundle.getBoolean gives false when the "LOGGING" key is absent. If the package
			// lookup fails, the method also returns false.
			logging = info.metaData.getBoolean("LOGGING");
			LogUtil.d("[App - getLogging] logging is: " + logging);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return logging;
	}

	public boolean getAlphaSwitch() {
		boolean alpha = false;
		try {
			ApplicationInfo info = getPackageManager().getApplicationInfo(
					getPackageName(), PackageManager.GET_META_DATA);
			// Reads the "ALPHA" meta-data entry the same way, giving false when the key is absent
			// or the package lookup fails.
			alpha = info.metaData.getBoolean("ALPHA");
			LogUtil.d("[App - getAlpha] Alpha is: " + alpha);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return alpha;
	}

	public static final String WECHAT_APPID = "YOUR_WECHAT_APP_ID";
}
