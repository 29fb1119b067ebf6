/*
 * Plays an 83-frame text image sequence in an ImageView through one FrameAnimation owned by this
 * object. It works like the logo animator but has its own frame table and passes 39 where that one
 * passes 50. start and stop act on the same FrameAnimation, so a caller pairs them on one
 * instance; a second instance has its own animation and cannot stop this one.
 */
package com.ralvedex.goplay.animation;

import android.widget.ImageView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.utils2.FrameAnimation;

public class TextFrameAnimator {

    /**
     * Lists text_01 through text_83 in ascending order, 83 ids in all; the sequence goes to
     * FrameAnimation in this array order, so a gap or a swap here changes what it receives.
     */
    private final int[] textFrames = new int[]{
            R.mipmap.text_01,
            R.mipmap.text_02,
            R.mipmap.text_03,
            R.mipmap.text_04,
            R.mipmap.text_05,
            R.mipmap.text_06,
            R.mipmap.text_07,
            R.mipmap.text_08,
            R.mipmap.text_09,
            R.mipmap.text_10,
            R.mipmap.text_11,
            R.mipmap.text_12,
            R.mipmap.text_13,
            R.mipmap.text_14,
            R.mipmap.text_15,
            R.mipmap.text_16,
            R.mipmap.text_17,
            R.mipmap.text_18,
            R.mipmap.text_19,
            R.mipmap.text_20,
            R.mipmap.text_21,
            R.mipmap.text_22,
            R.mipmap.text_23,
            R.mipmap.text_24,
            R.mipmap.text_25,
            R.mipmap.text_26,
            R.mipmap.text_27,
            R.mipmap.text_28,
            R.mipmap.text_29,
            R.mipmap.text_30,
            R.mipmap.text_31,
            R.mipmap.text_32,
            R.mipmap.text_33,
            R.mipmap.text_34,
            R.mipmap.text_35,
            R.mipmap.text_36,
            R.mipmap.text_37,
            R.mipmap.text_38,
            R.mipmap.text_39,
            R.mipmap.text_40,
            R.mipmap.text_41,
            R.mipmap.text_42,
            R.mipmap.text_43,
            R.mipmap.text_44,
            R.mipmap.text_45,
            R.mipmap.text_46,
            R.mipmap.text_47,
            R.mipmap.text_48,
            R.mipmap.text_49,
            R.mipmap.text_50,
            R.mipmap.text_51,
            R.mipmap.text_52,
            R.mipmap.text_53,
            R.mipmap.text_54,
            R.mipmap.text_55,
            R.mipmap.text_56,
            R.mipmap.text_57,
            R.mipmap.text_58,
            R.mipmap.text_59,
            R.mipmap.text_60,
            R.mipmap.text_61,
            R.mipmap.text_62,
            R.mipmap.text_63,
            R.mipmap.text_64,
            R.mipmap.text_65,
            R.mipmap.text_66,
            R.mipmap.text_67,
            R.mipmap.text_68,
            R.mipmap.text_69,
            R.mipmap.text_70,
            R.mipmap.text_71,
            R.mipmap.text_72,
            R.mipmap.text_73,
            R.mipmap.text_74,
            R.mipmap.text_75,
            R.mipmap.text_76,
            R.mipmap.text_77,
            R.mipmap.text_78,
            R.mipmap.text_79,
            R.mipmap.text_80,
            R.mipmap.text_81,
            R.mipmap.text_82,
            R.mipmap.text_83
    };
    /**
     * Built with false, as in the logo animator, and kept for the object's life so that stop
     * reaches the animation that start began.
     */
    private FrameAnimation frameAnimator = new FrameAnimation(false);

    /**
     * The parameter is named textView but must be an ImageView; it is the target view passed on to
     * FrameAnimation.
     */
    public void start(ImageView textView){
        frameAnimator.start(textView, textFrames, 39);
    }

    public void stop() {
        frameAnimator.stop();
    }
}
