package com.ralvedex.goplay.intent2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import com.isseiaoki.simplecropview.CropImageView;
import com.ralvedex.goplay.intent2.base.BaseIntent;
import com.ralvedex.goplay.view2.CropImageActivity;

import java.io.Serializable;

/**
 * Intent is Parcelable, so lint's ParcelCreator check would flag this subclass for lacking its own
 * CREATOR; this annotation silences that check.
 */
@SuppressLint("ParcelCreator")
public class CropImageIntent extends BaseIntent implements Serializable {

    public CropImageIntent setCropMode(CropMode cropMode) {
        putExtra("CropMode", cropMode);
        return this;
    }

    public CropImageIntent setHas(boolean isHas) {
        putExtra("isHas", isHas);
        return this;
    }

    public CropImageIntent setImageResourcePath(String imageResourcePath) {
        putExtra("ImageResourcePath", imageResourcePath);
        return this;
    }

    public CropImageIntent setSize(int width, int height) {
        putExtra("width", width);
        putExtra("height", height);
        return this;
    }

    public String getImageResourcePath(Activity activity) {
        return activity.getIntent().getStringExtra("ImageResourcePath");
    }

    public boolean getHas(Activity activity) {
        // When setHas was never called, this defaults to true rather than false.
        return activity.getIntent().getBooleanExtra("isHas", true);
    }

    public CropImageView.CropMode getCropMode(Activity activity) {
        CropMode cropMode = (CropMode) activity.getIntent().getSerializableExtra("CropMode");
        CropImageView.CropMode cropModeTemp;
        // A missing extra, and any constant not matched below, both fall back to SQUARE. For
        // example, an intent built without setCropMode crops square.
        if (cropMode != null) {
            switch (cropMode) {
                case RATIO_3_4:
                    cropModeTemp = CropImageView.CropMode.RATIO_3_4;
                    break;
                case RATIO_4_3:
                    cropModeTemp = CropImageView.CropMode.RATIO_4_3;
                    break;
                case CIRCLE:
                    cropModeTemp = CropImageView.CropMode.CIRCLE;
                    break;
                case FIT_IMAGE:
                    cropModeTemp = CropImageView.CropMode.FIT_IMAGE;
                    break;
                case FREE:
                    cropModeTemp = CropImageView.CropMode.FREE;
                    break;
                case RATIO_16_9:
                    cropModeTemp = CropImageView.CropMode.RATIO_16_9;
                    break;
                case RATIO_9_16:
                    cropModeTemp = CropImageView.CropMode.RATIO_9_16;
                    break;
                case SQUARE:
                    cropModeTemp = CropImageView.CropMode.SQUARE;
                    break;
                default:
                    cropModeTemp = CropImageView.CropMode.SQUARE;
                    break;
            }
        } else {
            cropModeTemp = CropImageView.CropMode.SQUARE;
        }
        return cropModeTemp;
    }

    public int getWidth(Activity activity) {
        // Width and height each default to 200, so an intent without setSize asks for a 200 by 200
        // result.
        return activity.getIntent().getIntExtra("width", 200);
    }

    public int getHeight(Activity activity) {
        return activity.getIntent().getIntExtra("height", 200);
    }

    public void launchForResult(Activity activity, int requestCode) {
        setClass(activity, CropImageActivity.class);
        activity.startActivityForResult(this, requestCode);
    }

    public String getFilePath(Intent intent) {
        // Returns null for a null result intent, such as when the crop screen returned no data.
        if (null == intent) {
            return null;
        }
        return intent.getStringExtra("filePath");
    }

    /**
     * Mirrors the constants of CropImageView.CropMode one for one; a constant added here also
     * needs a case in getCropMode, or it becomes SQUARE.
     */
    public enum CropMode {
        FIT_IMAGE, RATIO_4_3, RATIO_3_4, SQUARE, RATIO_16_9, RATIO_9_16, FREE, CIRCLE
    }

}
