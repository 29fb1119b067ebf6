/*
 * Plays the logo as a sequence of image frames in an ImageView and leaves playback to one
 * FrameAnimation owned by this object. start hands over the frame table with the number 50. stop
 * halts that same FrameAnimation, so it acts only on what this instance started.
 */
package com.ralvedex.goplay.animation;

import android.widget.ImageView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.utils2.FrameAnimation;

public class LogoFrameAnimator {
    /**
     * Holds 66 drawable ids, logo_02 through logo_67 in ascending order; FrameAnimation receives
     * them in this array order, so adding, removing or reordering an entry changes the sequence it
     * is given.
     */
    private final int[] logoFrames = new int[]{
            R.mipmap.logo_02,
            R.mipmap.logo_03,
            R.mipmap.logo_04,
            R.mipmap.logo_05,
            R.mipmap.logo_06,
            R.mipmap.logo_07,
            R.mipmap.logo_08,
            R.mipmap.logo_09,
            R.mipmap.logo_10,
            R.mipmap.logo_11,
            R.mipmap.logo_12,
            R.mipmap.logo_13,
            R.mipmap.logo_14,
            R.mipmap.logo_15,
            R.mipmap.logo_16,
            R.mipmap.logo_17,
            R.mipmap.logo_18,
            R.mipmap.logo_19,
            R.mipmap.logo_20,
            R.mipmap.logo_21,
            R.mipmap.logo_22,
            R.mipmap.logo_23,
            R.mipmap.logo_24,
            R.mipmap.logo_25,
            R.mipmap.logo_26,
            R.mipmap.logo_27,
            R.mipmap.logo_28,
            R.mipmap.logo_29,
            R.mipmap.logo_30,
            R.mipmap.logo_31,
            R.mipmap.logo_32,
            R.mipmap.logo_33,
            R.mipmap.logo_34,
            R.mipmap.logo_35,
            R.mipmap.logo_36,
            R.mipmap.logo_37,
            R.mipmap.logo_38,
            R.mipmap.logo_39,
            R.mipmap.logo_40,
            R.mipmap.logo_41,
            R.mipmap.logo_42,
            R.mipmap.logo_43,
            R.mipmap.logo_44,
            R.mipmap.logo_45,
            R.mipmap.logo_46,
            R.mipmap.logo_47,
            R.mipmap.logo_48,
            R.mipmap.logo_49,
            R.mipmap.logo_50,
            R.mipmap.logo_51,
            R.mipmap.logo_52,
            R.mipmap.logo_53,
            R.mipmap.logo_54,
            R.mipmap.logo_55,
            R.mipmap.logo_56,
            R.mipmap.logo_57,
            R.mipmap.logo_58,
            R.mipmap.logo_59,
            R.mipmap.logo_60,
            R.mipmap.logo_61,
            R.mipmap.logo_62,
            R.mipmap.logo_63,
            R.mipmap.logo_64,
            R.mipmap.logo_65,
            R.mipmap.logo_66,
            R.mipmap.logo_67
    };
    /**
     * Created once per animator with the argument false and reused by every start and stop call on
     * this object.
     */
    private FrameAnimation frameAnimator = new FrameAnimation(false);

    /**
     * The parameter, named textView, is the ImageView handed to FrameAnimation together with the
     * logo frames.
     */
    public void start(ImageView textView){
        frameAnimator.start(textView, logoFrames, 50);
    }

    public void stop() {
        frameAnimator.stop();
    }

}
