/*
 * Crops the image whose path and crop mode CropImageIntent reads from the launch intent.
 * initLoadingData decodes the source reduced in size and hands it to the crop view, or closes with
 * a toast when it cannot be read. OK takes the cropped bitmap, scales it to the width and height
 * the intent requests, writes it to a new file from FileUtils in the "crop" folder and returns
 * that path under "filePath". Cancel returns RESULT_CANCELED.
 */
package com.ralvedex.goplay.view2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.isseiaoki.simplecropview.CropImageView;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.intent2.CropImageIntent;
import com.ralvedex.goplay.utils2.FileUtils;
import com.ralvedex.goplay.utils2.ToastUtils;
import com.ralvedex.goplay.view2.base.BaseLoadingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪图片: shows the image named by CropImageIntent in the crop view, and returns the cropped
 * part, scaled to the requested size, as a new file under "filePath".
 */
public class CropImageActivity extends BaseLoadingActivity implements View.OnClickListener {

    /**
     * Longest side the source image is decoded to.
     */
    private static final int MAX_SOURCE_SIZE = 1280;

    private CropImageView cropImageView;
    private Button cancelButton, okButton;

    private CropImageIntent cropIntent;
    private CropImageView.CropMode cropMode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
    }

    @Override
    protected void initLoadingViews() {
        cropImageView = (CropImageView) findViewById(R.id.civ_crop);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        okButton = (Button) findViewById(R.id.btn_ok);
    }

    @Override
    protected void initLoadingData() {
        setTitle("裁剪图片");
        cropIntent = new CropImageIntent();
        cropMode = cropIntent.getCropMode(this);
        cropImageView.setCropMode(cropMode);
        Bitmap source = decode(cropIntent.getImageResourcePath(this));
        // Null when the path is null, the file does not exist or the decode fails.
        if (source == null) {
            ToastUtils.showToast("图片读取失败");
            finish();
            return;
        }
        cropImageView.setImageBitmap(source);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    @Override
    public void retry(String retryEvent) {

    }

    /**
     * Decodes the file at a power-of-two reduction so its longest side stays near
     * MAX_SOURCE_SIZE. Null when the file cannot be read.
     */
    private Bitmap decode(String path) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the size is read into outWidth and outHeight and no
        // pixels are loaded.
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles until half the current size falls under 1280. A 4000 by 3000 photo gives
        // 4000/2=2000, so the size becomes 2; then 4000/4=1000 stops the loop, and it decodes at
        // 2000 by 1500. A 2000-wide image stays at sample size 1.
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= MAX_SOURCE_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        // inSampleSize is a power of two here, so each step halves both sides.
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.btn_ok:
                saveCropped();
                break;
            default:
                break;
        }
    }

    /**
     * A circle keeps its transparent corners as PNG; every other mode is saved as JPEG.
     */
    private void saveCropped() {
        Bitmap cropped = cropImageView.getCroppedBitmap();
        if (cropped == null) {
            ToastUtils.showToast("图片读取失败");
            return;
        }
        // Scaled to the requested size whatever the crop's shape. A square crop asked for 400 by
        // 400 comes out as exactly 400 by 400.
        Bitmap scaled = Bitmap.createScaledBitmap(cropped, cropIntent.getWidth(this), cropIntent.getHeight(this), true);
        // A new file is used for every save, so an earlier crop is never overwritten.
        File file = FileUtils.createImageFileInDir(this, "crop");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (cropMode == CropImageView.CropMode.CIRCLE) {
                // PNG is lossless and ignores the quality value; JPEG is written at quality 90.
                scaled.compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showToast("图片保存失败");
            return;
        } finally {
            // The stream is closed whether or not compress threw; a failed close is only logged
            // and the result is still returned.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Only reached when writing did not throw; the IOException branch returned earlier and
        // left the screen open.
        setResult(RESULT_OK, new Intent().putExtra("filePath", file.getPath()));
        finish();
    }
}
