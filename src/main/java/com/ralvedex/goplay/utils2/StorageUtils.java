/*
 * Reports storage paths and sizes for external and internal storage, sums and deletes file trees
 * recursively, and formats byte counts as text. The size methods multiply a StatFs block count by
 * the block size. The external ones first check the mount state and return -1 when storage is not
 * mounted. getDirectorySize and deleteFiles walk directories depth first.
 */
package com.ralvedex.goplay.utils2;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.math.BigDecimal;

/**
 * 外部存储工具类
 */
public class StorageUtils {

	/** 外部存储不可用时返回的大小 */
	private static final int UNAVAILABLE = -1;

	/** SD卡是否存在 */
	public static boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/** 获取SD卡根路径 */
	public static String getStorageRootPath() {
		// 判断sdcard存在的状态
		String sdStatus = Environment.getExternalStorageState();
		// If external storage is not mounted, the internal data directory path is returned
		// instead, so callers get a path either way.
		if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
			// sd对应的文件存储路径
			File pathFile = Environment.getExternalStorageDirectory();
			// 检测外部存储
			return pathFile.toString();
		} else {
			// 检测系统存储
			return Environment.getDataDirectory().toString();
		}
	}

	/** 内部存储区获取缓存目录 */
	public static String getDownloadCachePath() {
		return Environment.getDownloadCacheDirectory().getPath();
	}

	/** 内部存储区获取可用空间 */
	public static long getDataAvailableSize() {
		File file = Environment.getDataDirectory();
		@SuppressWarnings("deprecation")
		StatFs statFs = new StatFs(file.getPath());
		@SuppressWarnings("deprecation")
		long blockSize = statFs.getBlockSize();
		@SuppressWarnings("deprecation")
		long blockAvailable = statFs.getAvailableBlocks();
		// Both factors are long, so the product is computed without int overflow; 1,000,000
		// available blocks of 4096 bytes give 4,096,000,000 bytes.
		return blockAvailable * blockSize;
	}

	/** 内部存储区获取总的存储空间 */
	public static long getDataTotalSize() {
		File file = Environment.getDataDirectory();
		@SuppressWarnings("deprecation")
		StatFs statFs = new StatFs(file.getPath());
		@SuppressWarnings("deprecation")
		long blockSize = statFs.getBlockSize();
		@SuppressWarnings("deprecation")
		long blockTotal = statFs.getBlockCount();
		return blockTotal * blockSize;
	}

	// 外部存储区可用空间
	public static long getExternalAvailableSize() {
		// -1 tells unmounted storage apart from a mounted volume with zero free space.
		long blockAvailable = UNAVAILABLE;
		if (isExternalStorageMounted()) {
			File file = Environment.getExternalStorageDirectory();
			@SuppressWarnings("deprecation")
			StatFs statFs = new StatFs(file.getPath());
			@SuppressWarnings("deprecation")
			long blockSize = statFs.getBlockSize();
			@SuppressWarnings("deprecation")
			long blockAvailables = statFs.getAvailableBlocks();
			blockAvailable = blockAvailables * blockSize;
		}
		return blockAvailable;
	}

	// 外部存储区总空间
	public static long getExternalTotalSize() {
		long blockTotal = UNAVAILABLE;
		if (isExternalStorageMounted()) {
			File file = Environment.getExternalStorageDirectory();
			@SuppressWarnings("deprecation")
			StatFs statFs = new StatFs(file.getPath());
			@SuppressWarnings("deprecation")
			long blockSize = statFs.getBlockSize();
			@SuppressWarnings("deprecation")
			long blockTotals = statFs.getBlockCount();
			blockTotal = blockTotals * blockSize;
		}
		return blockTotal;
	}

	/**
	 * 计算文件夹或文件大小
	 *
	 * @param sf
	 *            传入文件或文件夹
	 */
	public static long getDirectorySize(File sf) {
		// A plain file returns its own length, and a directory sums its files and recurses into
		// subdirectories. If listing throws, for example when listFiles returns null, the
		// exception is caught and the sum gathered so far is returned.
		long size = 0;
		try {
			if (sf.isFile()) {
				return sf.length();
			}
			File[] list = sf.listFiles();
			for (int i = 0; i < list.length; i++) {
				if (list[i].isDirectory()) {
					size = size + getDirectorySize(list[i]);
				} else {
					size = size + list[i].length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	/**
	 *
	 * 删除所有该文件夹有文件和文件夹(不删除附件目录)
	 *
	 * @param file
	 *            传入文件夹或文件
	 * @param isDirectoryDelete
	 *            是否删除目录
	 */
	public static void deleteFiles(File file, boolean isDirectoryDelete) {
		try {
			// Children are handled first, each with true, so everything under the directory is
			// removed before the directory itself is considered.
			if (file.isDirectory()) {
				File[] files = file.listFiles();
				for (int i = 0; i < files.length; i++) {// 递归遍历附件目录
					deleteFiles(files[i], true);
				}
			}
			// With false the given file or directory itself is kept and only its contents go; a
			// directory is deleted only if it ended up empty.
			if (isDirectoryDelete) {// 删除目录
				if (!file.isDirectory()) {// 如果它不是一个目录
					file.delete();// 直接删除
				} else {// 如果它是一个目录
					if (file.listFiles().length == 0) {// 判断目录是否为空
						file.delete();// 如果为空，直接删除该目录
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 单位转换（KB\MB\GB\TB）
	 */
	public static String formatSize(double size) {
		// Each step divides by 1024 and stops at the first unit whose value is below 1; for 1536
		// bytes kiloByte is 1.5 and the result is "1.50KB".
		double kiloByte = size / 1024;
		if (kiloByte < 1) {
			// Byte counts keep the double's text form, so 500 gives "500.0B".
			return size + "B";
		}

		double megaByte = kiloByte / 1024;
		if (megaByte < 1) {
			// Going through Double.toString makes BigDecimal start from the double's shortest
			// decimal text rather than its exact binary value, so HALF_UP rounding acts on the
			// digits a reader sees.
			BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
			return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
					+ "KB";
		}
		double gigaByte = megaByte / 1024;
		if (gigaByte < 1) {
			BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
			return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
					+ "MB";
		}

		double teraBytes = gigaByte / 1024;
		if (teraBytes < 1) {
			BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
			return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
					+ "GB";
		}
		// Values of 1024 GB and above are shown in TB with no larger unit.
		BigDecimal result4 = new BigDecimal(teraBytes);
		return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
				+ "TB";
	}

}
