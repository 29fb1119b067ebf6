/*
 * Relays a gallery pick: onCreate sends an ACTION_PICK intent for images, and onActivityResult
 * turns the returned URI into a file path and finishes with it. toFilePath takes the path of a
 * file URI directly, then tries the media store's DATA column, and otherwise copies the stream
 * into the cache directory. A cancel, a missing gallery or a failed conversion ends with
 * RESULT_CANCELED.
 */
package com.ralvedex.goplay.customer.photo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralvedex.goplay.customer.photo.common.SelectMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Image selector without a screen of its own: it opens the device's gallery and returns the
 * picked picture as a file path under {@link #EXTRA_RESULT}, or RESULT_CANCELED.
 */
public class MultiImageSelectorActivity extends Activity {

    public static final String EXTRA_SELECT_MODE = "select_mode";
    public static final String EXTRA_RESULT = "select_result";
    /**
     * Request code for the gallery pick; a result with any other code ends as RESULT_CANCELED.
     */
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The gallery is already open; its result comes to onActivityResult.
            return;
        }
        // Multiple selection is requested for every mode but SINGLE, including a missing extra
        // (null); onActivityResult reads only data.getData().
        SelectMode mode = (SelectMode) getIntent().getSerializableExtra(EXTRA_SELECT_MODE);
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickIntent.setType("image/*");
        pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mode != SelectMode.SINGLE);
        // With no app to handle the pick, startActivityForResult would throw, so the user sees a
        // toast and the caller gets a cancel.
        if (pickIntent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有可用的相册", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        startActivityForResult(pickIntent, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        // A cancel and a result without a URI both leave path null.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            path = toFilePath(data.getData());
        }
        if (path == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, path));
        }
        finish();
    }

    /**
     * The picture's file path from the media store, or else a copy of it in the cache directory.
     */
    private String toFilePath(Uri uri) {
        // A file URI already holds the path.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Asks the provider for the DATA column; the path is used only if it is non-empty and the
        // file exists.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    String path = cursor.getString(0);
                    if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                        return path;
                    }
                }
            } finally {
                cursor.close();
            }
        }
        // Fallback copy named by the current time in milliseconds, with a .jpg extension whatever
        // the picture's type.
        File copy = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(copy);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // The copy stays in the cache directory; nothing here deletes it.
            return copy.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Both streams are closed on every path, including the early return when no stream
            // opens.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * Errors on close are ignored, since the result is already decided.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
