/*
 * A ListView whose first header is a frame holding a 16:9 image and a bottom shadow. Dragging down
 * while the header is fully on screen stretches the frame's height, clamped between its rest
 * height and a screen-based maximum; on release ZoomAnimator reposts itself each frame to shrink
 * it back along the interpolator. While the list scrolls up, the image is offset for a parallax
 * effect. Touch handling shares activePointerId, lastTouchY, zoomScale and maxZoom, which a down
 * event fills and up or cancel sets back to -1.
 */
package com.ralvedex.goplay.customwidge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * 拉伸放大效果的ListView.
 */
public class PullToZoomListView extends ListView implements AbsListView.OnScrollListener {

	private static final Interpolator interpolator = new ZoomInterpolator();

	private FrameLayout headerContainer;
	private ImageView shadowView;

	private ImageView headerImage;

	private int headerHeight;

	private ZoomAnimator zoomAnimator;

	private OnScrollListener scrollListener;

	/**
	 * -1 means no gesture is in progress; resetTouch restores these values after each gesture.
	 */
	int activePointerId = -1;
	float lastTouchY = -1;
	float zoomScale = -1;
	float maxZoom = -1;

	private int screenHeight;

	public PullToZoomListView(Context context) {
		super(context);
		initView(context);
	}

	public PullToZoomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public PullToZoomListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void springBackHeader() {
		// Springs back only while the header is at or above its rest height, over 200 ms.
		if (headerContainer.getBottom() >= headerHeight) {
			zoomAnimator.start(200);
		}
	}

	private void initView(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenHeight = dm.heightPixels;
		headerContainer = new FrameLayout(context);
		headerImage = new ImageView(context);
		headerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		int width = dm.widthPixels;
		// 16:9 height from the screen width, e.g. 1080 px wide gives 607 px.
		int height = (int) (width / 16f * 9);
		setHeaderViewSize(width, height);
		shadowView = new ImageView(context);
		FrameLayout.LayoutParams shaowParmas = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		shaowParmas.gravity = Gravity.BOTTOM;
		shadowView.setLayoutParams(shaowParmas);
		headerContainer.addView(headerImage);
		headerContainer.addView(shadowView);
		addHeaderView(headerContainer);
		zoomAnimator = new ZoomAnimator();
		// Registers itself through super because the overridden setOnScrollListener only stores a
		// client listener, which onScroll and onScrollStateChanged forward to.
		super.setOnScrollListener(this);
	}

	private void handlePointerDown(MotionEvent event) {
		// Shifting the action by 8 gives the pointer index; if the active pointer is reported at a
		// nonzero index, tracking moves to pointer 0.
		int actionIndex = event.getAction() >> 8;
		if (event.getPointerId(actionIndex) == activePointerId && actionIndex != 0) {
			lastTouchY = event.getY(0);
			activePointerId = event.getPointerId(0);
		}
	}

	private void resetTouch() {
		activePointerId = -1;
		lastTouchY = -1;
		maxZoom = -1;
		zoomScale = -1;
	}

	public int getZoomImageId() {
		return headerImage.getId();
	}

	public ImageView getHeaderView() {
		return headerImage;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Captured only while still zero; setHeaderViewSize normally sets it first.
		if (headerHeight == 0) {
			headerHeight = headerContainer.getHeight();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// How far the header bottom sits above its rest position; e.g. rest 607 and bottom 407
		// give 200, so the image scrolls to -130 and moves at 0.35 of list speed.
		float distFromTop = headerHeight - headerContainer.getBottom();
		if (distFromTop > 0 && distFromTop < this.headerHeight) {
			int scaleY = (int) (distFromTop * .65);
			headerImage.scrollTo(0, -scaleY);
		} else if (headerImage.getScrollY() != 0) {
			headerImage.scrollTo(0, 0);
		}
		if (scrollListener != null)
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (this.scrollListener != null)
			scrollListener.onScrollStateChanged(view, scrollState);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		try {
			int pointerPos = -1;
			switch (ev.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_OUTSIDE:
				// A new touch halts a running spring-back so the finger takes over from the
				// current height.
				if (!zoomAnimator.isFinished()) {
					zoomAnimator.stop();
				}
				lastTouchY = ev.getY();
				activePointerId = ev.getPointerId(0);
				// Both values use float division, e.g. 1920 / 607 gives maxZoom about 3.16, and a
				// bottom of 607 gives zoomScale 1.
				maxZoom = (float) screenHeight / headerHeight;
				zoomScale = (float) headerContainer.getBottom() / headerHeight;
				break;

			case MotionEvent.ACTION_MOVE:
				pointerPos = ev.findPointerIndex(activePointerId);
				if (pointerPos != -1) {
					if (lastTouchY == -1) {
						lastTouchY = ev.getY(pointerPos);
					}
					// Zoom applies only while the whole header is visible; otherwise the move just
					// updates lastTouchY and the list scrolls.
					if (headerContainer.getBottom() >= headerHeight) {
						ViewGroup.LayoutParams params = headerContainer.getLayoutParams();
						// Half the finger movement is applied; with height 600, bottom 600,
						// zoomScale 1 and a 60 px drag, (660 / 600 − 1) / 2 + 1 gives 1.05, so
						// height 630.
						float scale = ((ev.getY(pointerPos) - lastTouchY + headerContainer.getBottom()) / headerHeight - zoomScale) / 2 + zoomScale;
						// Dragging up at rest size pins the header and lets the list scroll
						// instead.
						if (zoomScale <= 1.0 && scale < zoomScale) {
							params.height = headerHeight;
							headerContainer.setLayoutParams(params);
							return super.onTouchEvent(ev);
						}
						zoomScale =  Math.min(Math.max(scale,1.0f), maxZoom);
						params.height = (int) (headerHeight * zoomScale);
						if (params.height < screenHeight) {
							headerContainer.setLayoutParams(params);
						}
						lastTouchY = ev.getY(pointerPos);
						// Consuming the event stops the ListView from scrolling while the header
						// stretches.
						return true;
					}
					this.lastTouchY = ev.getY(pointerPos);
				}
				break;

			case MotionEvent.ACTION_CANCEL:
				resetTouch();
				springBackHeader();
				break;

			case MotionEvent.ACTION_UP:
				resetTouch();
				springBackHeader();
				break;

			case MotionEvent.ACTION_POINTER_DOWN:
				handlePointerDown(ev);
				// If the active pointer is no longer present, findPointerIndex returns -1, getY
				// throws, and the catch below passes the event on.
				lastTouchY = ev.getY(ev.findPointerIndex(activePointerId));
				break;

			case MotionEvent.ACTION_POINTER_UP:
				pointerPos = ev.getActionIndex();
				if (ev.getPointerId(pointerPos) == activePointerId) {
					// When the tracked finger lifts, tracking moves to the other of the first two
					// pointers.
					int newPos = pointerPos == 0 ? 1 : 0;
					lastTouchY = ev.getY(newPos);
					activePointerId = ev.getPointerId(newPos);
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.onTouchEvent(ev);
	}

	public void setHeaderViewSize(int width, int height) {
		ViewGroup.LayoutParams params = headerContainer.getLayoutParams();
		if (params == null) {
			// A new header needs AbsListView.LayoutParams because it is a list child.
			params = new AbsListView.LayoutParams(width, height);
		}
		params.width = width;
		params.height = height;
		headerContainer.setLayoutParams(params);
		this.headerHeight = height;
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		// Stored, not registered; the list stays its own scroll listener.
		this.scrollListener = listener;
	}

	public void setShadow(int resid) {
		shadowView.setBackgroundResource(resid);
	}

	class ZoomAnimator implements Runnable {
		boolean finished = true;
		long duration;
		float scale;
		long startTime;

		public void stop() {
			finished = true;
		}

		public boolean isFinished() {
			return finished;
		}

		@Override
		public void run() {
			// Progress goes from the start scale toward 1; e.g. scale 1.5 and interpolation 0.5
			// give 1.25, so height 1.25 × 607 = 758.
			if (!this.finished && scale > 1.0) {
				// Progress measured on the uptime clock. It is 0 at start and 1 after
				// duration.
				float value = ((float) SystemClock.uptimeMillis() - startTime) / duration;
				float currentScale = scale - interpolator.getInterpolation(value) * (scale - 1);
				ViewGroup.LayoutParams params = headerContainer.getLayoutParams();
				if (currentScale > 1) {
					params.height = headerHeight;
					params.height = (int) (currentScale * headerHeight);
					headerContainer.setLayoutParams(params);
					// Reposts itself each frame until the scale reaches 1 or stop sets finished.
					post(this);
				} else {
					finished = true;
				}
			}
		}

		public void start(long duration) {
			startTime = SystemClock.uptimeMillis();
			this.duration = duration;
			// Float division here, as for the touch-down values.
			this.scale = (float) headerContainer.getBottom() / headerHeight;
			finished = false;
			post(this);
		}
	}

}
