/*
 * Stores one JSON string per cache directory in a size-limited on-disk LRU cache and reads it
 * back, so that a bean can be saved and restored. getInstance creates one shared instance on its
 * first call. The constructor hashes the category name into cacheKey, which serves both as the
 * cache folder name and as the single entry key. save turns a BaseBean into JSON with Gson and
 * writeToCache stores it under cacheKey; restore reads that entry through readFromCache and parses
 * it into the bean's runtime class. Because the key is fixed, each save replaces the previous one.
 */
package com.ralvedex.goplay.common;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralvedex.goplay.bean.base.BaseBean;
import com.ralvedex.goplay.utils2.PermissionSettings;
import com.umeng.socialize.utils.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DiskLruCacheManage{

    /**
     * Returns the cached text for key, or null when the entry is missing or empty or opening the
     * snapshot fails; it reads only value index 0, which matches the one value per entry the cache
     * was opened with.
     */
    public String readFromCache(String key){
        String read_result = null;
        try{
            // A fresh snapshot is obtained for the given key on each call, and a missing entry
            // gives null.
            this.snapshot = this.diskLruCache.get(key);
            if (this.snapshot == null) {
                return null;
            }

            InputStream inputStream = this.snapshot.getInputStream(0);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

            StringBuilder stringBuilder = new StringBuilder();
            String line;
            try{
                while ((line = bufferedReader.readLine()) != null) {
                    // Lines are joined without separators, so any line breaks in the stored text
                    // are dropped; Gson's compact output writes none.
                    stringBuilder.append(line);
                }
            } catch (IOException e){
                e.printStackTrace();
            } finally{
                try{
                    inputStream.close();
                } catch (IOException e){
                    e.printStackTrace();
                }
            }

            if (!TextUtils.isEmpty(stringBuilder.toString())) {
                read_result = stringBuilder.toString();
            }
        } catch (IOException e){
            e.printStackTrace();
        }

        return read_result;
    }

    /**
     * Builds the path under the app's external cache directory when external storage is mounted or
     * not removable, and under the internal cache directory otherwise.
     */
    public File getCacheFile(Context context, String filename){
        boolean isMounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        String cachePath = (isMounted || !Environment.isExternalStorageRemovable()) ? //判断是否存在sd卡
                context.getExternalCacheDir().getPath() : context.getCacheDir().getPath();
        return new File(cachePath + File.separator + filename);
    }

    /**
     * Each category maps in getInstance to a lowercase name, which is hashed into the cache
     * directory name.
     */
    public enum CacheClassify{
        DATA,
        BITMAP,
        VIDEO
    }

    private static DiskLruCacheManage instance;

    private com.jakewharton.disklrucache.DiskLruCache diskLruCache;
    private com.jakewharton.disklrucache.DiskLruCache.Editor editor;
    private com.jakewharton.disklrucache.DiskLruCache.Snapshot snapshot;

    /**
     * MD5 hex of the category name, used both as the cache directory name and as the only entry
     * key.
     */
    private static String cacheKey;
    private static Gson gson;

    private DiskLruCacheManage(Context context, String dir_name){
        cacheKey = md5(dir_name);

        gson = new Gson();

        // Stays 0 if the package info lookup fails; DiskLruCache clears its contents on open when
        // the app version differs from the one it was created with.
        int appVersion = 0;
        try{
            appVersion = PermissionSettings.getPackageInfo(context).versionCode;
        } catch (Exception e){
            e.printStackTrace();
        }

        try{
            // Opens the cache with one value per entry and a limit of 10 * 1024 * 1024 =
            // 10,485,760 bytes; if opening fails, diskLruCache stays null.
            diskLruCache = com.jakewharton.disklrucache.DiskLruCache.open(getCacheFile(context, cacheKey), appVersion, 1, 10 * 1024 * 1024);
        } catch (IOException e){
            e.printStackTrace();
        }
    }

    /**
     * Only the first call creates the instance, so its cacheClassify picks the directory for the
     * whole process; later calls return that instance whatever category they pass.
     */
    public static DiskLruCacheManage getInstance(Context context, CacheClassify cacheClassify){
        String classify_name = "";
        if (instance == null) {
            switch (cacheClassify){
                case DATA:
                    classify_name = "data";
                    break;
                case BITMAP:
                    classify_name = "bitmap";
                    break;
                case VIDEO:
                    classify_name = "video";
                    break;
            }

            instance = new DiskLruCacheManage(context, classify_name);
        }

        return instance;
    }


    /**
     * Serializes the bean's fields to JSON with Gson and stores them under cacheKey, replacing any
     * bean saved earlier.
     */
    public void save(BaseBean bean){
        String save_content = gson.toJson(bean);
        Log.e("Low-Memory", "内存告急!");
        writeToCache(save_content);
    }

    /**
     * 数据写入缓存
     */
    public void writeToCache(String save_content){
        try{
            // editor is held only while a write is in progress and is cleared once it is
            // committed or aborted.
            if (this.editor == null) {
                this.editor = this.diskLruCache.edit(cacheKey);
                OutputStream outputStream = this.editor.newOutputStream(0);

                // An empty string is not written; the edit is aborted instead, so the previous
                // entry is kept.
                boolean hasContent = !TextUtils.isEmpty(save_content);
                try{
                    if (hasContent) {
                        outputStream.write(save_content.getBytes());
                    }
                } finally{
                    outputStream.close();
                }
                if (hasContent) {
                    this.editor.commit();
                } else{ //不进行写入，则要取消校验
                    this.editor.abort();
                }
                // Cleared before flush, so a failure in flush does not make the catch block abort
                // an edit that has already finished.
                this.editor = null;

                // Writes the journal to disk so that the committed or aborted edit outlasts the
                // process.
                this.diskLruCache.flush();
            }
        } catch (IOException e){
            e.printStackTrace();
            // If writing or committing fails mid-edit, the open edit is aborted so that the key
            // can be edited again on a later call.
            if (this.editor != null) {
                try{
                    this.editor.abort();
                } catch (Exception abortError){
                    abortError.printStackTrace();
                }
                this.editor = null;
            }
        }
    }

    /**
     * The argument is used only for its runtime class, which sets the type of the returned object;
     * its field values are ignored.
     */
    public BaseBean restore(BaseBean bean){
        Log.e("Low-Memory", "内存恢复!");
        // The key is cacheKey, the same entry key writeToCache uses. When nothing is read, Gson
        // receives null and null is returned.
        return gson.fromJson(readFromCache(cacheKey), bean.getClass());
    }

    /**
     * md5加密
     */
    public String md5(String text){
        String result;
        try{
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(text.getBytes());
            result = bytesToHex(digest.digest());
        } catch (NoSuchAlgorithmException exception){
            result = String.valueOf(text.hashCode());
        }

        return result;
    }

    private String bytesToHex(byte[] buff){
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < buff.length; i++) {
            // Masking with 0xff maps a signed byte to 0..255, so byte -1 gives "ff" rather than
            // "ffffffff".
            String temp = Integer.toHexString(buff[i] & 0xff);
            // Single-digit values get a leading zero, for example 0x0a gives "a" and then "0a",
            // keeping two characters per byte.
            if (temp.length() == 1) {
                builder.append('0');
            }
            builder.append(temp);
        }
        return builder.toString();
    }

}
