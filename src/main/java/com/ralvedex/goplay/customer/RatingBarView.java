/*
 * A View that draws a row of starCount empty-star drawables and paints the filled part over them
 * with rectangles shaded by a bitmap of the fill drawable. setRating raises a value to a multiple
 * of step, caps it at starCount, redraws and notifies the listener; the attribute value, touches
 * and callers all set the rating through it. Touch down and move turn the x coordinate into a
 * rating, unless the view is an indicator. The measured size comes from starSize, starCount and
 * starSpacing and ignores the parent's specs.
 */
package com.ralvedex.goplay.customer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ralvedex.goplay.AppR;
import com.ralvedex.goplay.R;

public class RatingBarView extends View {

    /**
     * 每一个小星星的间隙
     */
    private int starSpacing = 0;
    /**
     * 小星星的大小
     */
    private int starSize;
    private int starCount = 5;
    private Drawable starDrawable;
    private Bitmap starBitmap;
    /**
     * 步长
     */
    private float step;
    /**
     * 当前评分
     */
    private float rating = 0.1f;
    private Paint paint;
    /**
     * 是否只用于显示（不响应触摸）
     */
    private boolean indicatorOnly;

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RatingBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setClickable(true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                AppR.Styleables.RatingBar);
        // 获取xml中自定义的属性
        setStep(typedArray.getFloat(R.styleable.RatingBarView_starStep, 1));
        starSpacing = (int) typedArray.getDimension(R.styleable.RatingBarView_starSpacing, 0);
        // starSize is read before createStarBitmap, which sizes the fill bitmap by it.
        starSize = (int) typedArray.getDimension(R.styleable.RatingBarView_starSize, 20);
        // starCount is read before setRating, so the attribute rating is capped against it.
        starCount = typedArray.getInteger(R.styleable.RatingBarView_starCount, 5);
        starDrawable = typedArray.getDrawable(R.styleable.RatingBarView_starEmpty);
        starBitmap = createStarBitmap(typedArray.getDrawable(R.styleable.RatingBarView_starFill));
        setIsIndicator(typedArray.getBoolean(R.styleable.RatingBarView_starIsIndicator, indicatorOnly));
        // The listener is still null during construction, so no callback fires here.
        setRating(typedArray.getFloat(R.styleable.RatingBarView_starRating, rating));
        typedArray.recycle();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        // Without a fill drawable there is no bitmap; onDraw then draws nothing.
        if (starBitmap != null) {
            // The bitmap is exactly starSize square. Each drawRect therefore shows it in the
            // current canvas coordinates, and CLAMP never tiles it.
            BitmapShader bitmapShader = new BitmapShader(starBitmap,
                    Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(bitmapShader);
        }

    }

    /**
     * 设置小星星的个数
     */
    public void setMax(int max) {
        // The new count is used from the next measure and draw; the current rating is kept as it
        // is.
        this.starCount = max;
    }

    /**
     * 设置是否只用于显示（不可点击）
     */
    public void setIsIndicator(boolean indicator) {
        this.indicatorOnly = indicator;
    }

    /**
     * 设置步长,范围是(0,1]
     */
    public void setStep(float step) {
        // A bad starStep attribute makes this throw during construction.
        if (step > 1 || step <= 0) {
            throw new RuntimeException("step 应大于0,小于等于1");
        } else {
            this.step = step;
        }
    }

    public void setRating(float rating) {
        // Ratings above starCount become exactly starCount, with no rounding.
        if (rating > starCount) {
            this.rating = starCount;
        } else {
            // Rounds up to a multiple of step; a multiple keeps its value. For example, 2.3 with
            // step 0.5 gives 2.5, 2.0 with step 1 stays 2.0, and 0.1 gives step.
            this.rating = rating % step == 0 ? rating : rating - rating % step + step;
        }
        invalidate();
        if (listener != null) {
            listener.onRatingChanged(this.rating);
        }
    }

    public float getRating() {
        return rating;
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        this.listener = listener;
    }

    private OnStarChangeListener listener;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For example, 5 stars of 20 px with 4 px spacing measure 5 × 20 + 4 × 4 = 116 wide by 20
        // high.
        setMeasuredDimension(
                starSize * starCount + starSpacing * (starCount - 1), starSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A missing empty-star drawable also skips all drawing.
        if (starBitmap == null || starDrawable == null) {
            return;
        }
        for (int i = 0; i < starCount; i++) {
            // Empty stars sit at a pitch of starSize + starSpacing.
            starDrawable.setBounds((starSpacing + starSize) * i, 0,
                    (starSpacing + starSize) * i + starSize, starSize);
            starDrawable.draw(canvas);
        }
        // Filled rectangles are drawn at the origin and the canvas is translated one pitch per
        // star. The shader moves with the canvas, so each rectangle shows the whole star bitmap.
        if (rating > 1) {
            // 绘制第一个
            canvas.drawRect(0, 0, starSize, starSize, paint);
            // 判断是否是整数
            if (rating - (int) rating == 0) {
                // 是整数，全部绘制
                for (int i = 1; i < rating; i++) {
                    // For example, rating 3: i = 1 and 2 add two stars after the first, three in
                    // total.
                    canvas.translate(starSpacing + starSize, 0);
                    canvas.drawRect(0, 0, starSize, starSize, paint);
                }
            } else {
                // 不是整数,绘制到整数位
                for (int i = 1; i < rating - 1; i++) {
                    // For example, rating 3.5: i = 1 and 2 satisfy i < 2.5, giving three full
                    // stars before the partial one.
                    canvas.translate(starSpacing + starSize, 0);
                    canvas.drawRect(0, 0, starSize, starSize, paint);
                }
                // 绘制最后一个
                canvas.translate(starSpacing + starSize, 0);
                // 保留一位小数点
                float newRating = Math.round((rating - (int) rating) * 10)
                        * 1.0f / 10;
                // The partial width is rounded to tenths first; for example, 0.25 becomes
                // round(2.5) / 10 = 0.3 of a star.
                canvas.drawRect(0, 0, newRating * starSize, starSize, paint);
            }
        } else {
            // 直接绘制
            canvas.drawRect(0, 0, rating * starSize, starSize, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indicatorOnly) {
            return super.onTouchEvent(event);
        }
        // Clamping x to the measured width keeps drags outside the view within 0 to starCount.
        int downX = (int) event.getX();
        if (downX < 0) {
            downX = 0;
        }
        if (downX > getMeasuredWidth()) {
            downX = getMeasuredWidth();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each unit spans width / starCount, spacing included. For example, width 116 with
                // 5 stars gives 23.2 px, so x = 50 gives 2.155, which step 0.5 raises to 2.5.
                setRating(downX * 1.0f
                        / ((getMeasuredWidth() * 1.0f / starCount)));
                break;
            case MotionEvent.ACTION_MOVE:
                setRating(downX * 1.0f
                        / ((getMeasuredWidth() * 1.0f / starCount)));
                break;
        }
        invalidate();
        // super returns true because init made the view clickable, so the view keeps receiving the
        // move events.
        return super.onTouchEvent(event);
    }

    private Bitmap createStarBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // Renders the fill drawable once into a starSize square ARGB bitmap for the shader.
        Bitmap temBitmap = Bitmap.createBitmap(starSize, starSize,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(temBitmap);
        drawable.setBounds(0, 0, starSize, starSize);
        drawable.draw(canvas);
        return temBitmap;
    }

    /**
     * 当评分改变时回调
     */
    public interface OnStarChangeListener {
        void onRatingChanged(float rating);
    }
}
