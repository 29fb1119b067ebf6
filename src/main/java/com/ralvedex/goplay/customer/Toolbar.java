/*
 * Builds a title bar from an inflated layout with a back icon, a menu area, a centre title area,
 * an extension area and a default content area whose height and background can be set. The title
 * is created lazily as a single-line TextView in the centre area, and every setter for title
 * colour or size creates that TextView first. After setup and after each menu change, a one-shot
 * layout listener shifts the centre area with margins toward the middle of the bar, even when the
 * views on its two sides differ in width.
 */
package com.ralvedex.goplay.customer;

import android.content.Context;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.DensityUtils;

public class Toolbar extends FrameLayout {
    private ImageView backView;
    private LinearLayout menuContainer;
    private RelativeLayout titleContainer, addContainer;
    private RelativeLayout defaultContent;
    private RelativeLayout.LayoutParams contentParams;
    private LinearLayout.LayoutParams defaultContentParams;

    private RelativeLayout toolbarRoot;

    private int toolbarHeight;
    private RelativeLayout.LayoutParams titleParams;
    private int titleColor;

    private float titleSize;
    private TextView titleView;

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initDimens must run first, because initViews ends with setToolBarHeight, which compares
     * against toolbarHeight and uses it as the starting height.
     */
    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDimens();
        initViews();
    }

    private void initDimens() {
        // setToolBarHeight converts its argument with dip2px, so this value is treated as
        // dp and is also the lower bound checked there.
        toolbarHeight = ColorUtils.getDimension(getContext(), R.dimen.dimenToolbarHeight);
        // titleColor holds a color resource id, not a color value.
        titleColor = R.color.colorTitle;
        titleSize = 18;
    }

    private void initViews() {
        View toolbarView = inflate(getContext(), R.layout.view_base_toolbar, this);
        toolbarRoot = (RelativeLayout) toolbarView.findViewById(R.id.rl_tool_bar);
        backView = (ImageView) toolbarView.findViewById(R.id.iv_finish);
        menuContainer = (LinearLayout) toolbarView.findViewById(R.id.ll_menu);
        defaultContent = (RelativeLayout) toolbarView.findViewById(R.id.rl_default_content);
        titleContainer = (RelativeLayout) toolbarView.findViewById(R.id.rl_content);
        addContainer = (RelativeLayout) toolbarView.findViewById(R.id.rl_add);
        setupTitleCentering();
        setToolBarHeight(toolbarHeight);
    }

    /**
     * Registers a listener that runs once, on the next global layout, and removes itself straight
     * away, so later layouts do not shift the title again until this method is called anew. It
     * measures the gap from the centre area to each edge of its parent and puts the difference
     * into a margin on the side with the smaller gap. For example, a left gap of 120 px and a
     * right gap of 40 px gives a right margin of 80 px.
     */
    private void setupTitleCentering() {
        //动态调整中间标题位置
        titleContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // removeOnGlobalLayoutListener exists from API 16 (Jelly Bean) onward;
                        // older versions use the deprecated removeGlobalOnLayoutListener.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            titleContainer.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                        } else {
                            titleContainer.getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this);
                        }
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleContainer.getLayoutParams();
                        int leftM = titleContainer.getLeft();
                        int rightM = ((RelativeLayout) titleContainer.getParent()).getWidth() - titleContainer.getRight();
                        if (leftM >= rightM) {
                            lp.setMargins(0, 0, leftM - rightM, 0);
                        } else {
                            lp.setMargins(rightM - leftM, 0, 0, 0);
                        }
                        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                        titleContainer.setLayoutParams(lp);
                    }

                });
    }

    /**
     * Takes the height in dp and converts it to pixels for the default content area, reusing that
     * area's existing layout params when it has some. Those params are cast to
     * LinearLayout.LayoutParams, so params of another type throw ClassCastException here.
     */
    public void setToolBarHeight(int height) {
        if (height < toolbarHeight) {
            new RuntimeException("The minimum height of " + toolbarHeight + " set");
        }
        if (defaultContent != null) {
            if (defaultContent.getLayoutParams() == null) {
                defaultContentParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), height));
            } else {
                defaultContentParams = (LinearLayout.LayoutParams) defaultContent.getLayoutParams();
                defaultContentParams.height = DensityUtils.dip2px(getContext(), height);
            }


        }

        defaultContent.setLayoutParams(defaultContentParams);
    }

    public void setTooBarBackgroundColor(int mColor) {
        toolbarRoot.setBackgroundColor(ColorUtils.getColor(getContext(), mColor));
    }

    public void setBackViewOnClickListener(OnClickListener clickListener) {
        this.backView.setOnClickListener(clickListener);
    }

    /**
     * The first call empties the centre area, which drops any view set by setCenterView, and
     * builds the title TextView; later calls only change the text. titleView is assigned before
     * setTitleTextViewColor runs, so that method's null check does not lead back here.
     */
    public void setTitile(CharSequence title) {
        if (titleView == null) {
            titleContainer.removeAllViews();
            titleView = new TextView(getContext());
            titleView.setSingleLine(true);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setTextColor(titleColor);
            titleView.setTextSize(titleSize);
            titleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleView.setLayoutParams(titleParams);
            titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            setTitleTextViewColor(titleColor);
            titleContainer.addView(titleView);
        }
        titleView.setText(title);
    }

    public void setTitleTextViewColor(int titleColor) {
        // Each title setter first creates an empty title when none exists, which also removes any
        // custom centre view.
        if (titleView == null) {
            setTitile("");
        }
        titleView.setTextColor(ColorUtils.getColor(getContext(), titleColor));
    }


    public void setTitleTextSize(int titleSize) {
        if (titleView == null) {
            setTitile("");
        }
        titleView.setTextSize(ColorUtils.getTextSize(getContext(), titleSize));
    }

    public void setTitleTextSize(float sp) {
        if (titleView == null) {
            setTitile("");
        }
        titleView.setTextSize(sp);
    }

    /**
     * Passing null simply leaves the centre area empty.
     */
    public void setCenterView(View centerView) {
        titleContainer.removeAllViews();
        if (centerView != null) {
            titleContainer.addView(centerView);
        }
    }

    /**
     * Height and background are applied only when a view is given; with null, the area is just
     * emptied.
     */
    public void setDefaultContentView(View defaultContentView, int height, int bgColor) {
        defaultContent.removeAllViews();
        if (defaultContentView != null) {
            defaultContent.addView(defaultContentView);
            contentParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            defaultContentView.setLayoutParams(contentParams);
            setToolBarHeight(height);
            setTooBarBackgroundColor(bgColor);
        }
    }

    /**
     * Inflates into defaultContent, so the layout's root becomes child 0, which then gets
     * MATCH_PARENT params for its RelativeLayout container.
     */
    public void inflateDefaultContent(@LayoutRes int layoutId) {
        defaultContent.removeAllViews();
        contentParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        inflate(getContext(), layoutId, defaultContent);
        View toolbarView = defaultContent.getChildAt(0);
        toolbarView.setLayoutParams(contentParams);
    }

    public void replaceDefaultContent(View replaceDefaultContent) {
        defaultContent.removeAllViews();
        contentParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        replaceDefaultContent.setLayoutParams(contentParams);
        defaultContent.addView(replaceDefaultContent);
    }

    /**
     * Unlike inflateDefaultContent, this keeps the params the inflated root got from its own
     * layout attributes. The height is in dp, as in setToolBarHeight.
     */
    public void inflateDefaultContentWithStyle(@LayoutRes int layoutId, int toolbarHeight, int bgColor) {
        defaultContent.removeAllViews();
        inflate(getContext(), layoutId, defaultContent);
        setToolBarHeight(toolbarHeight);
        setTooBarBackgroundColor(bgColor);
    }

    /**
     * The menu width changes the side gaps, so title centring is registered again for the next
     * layout.
     */
    public void setMenuView(View menuView) {
        menuContainer.removeAllViews();
        menuContainer.addView(menuView);
        setupTitleCentering();
    }

    /**
     * Appends the inflated layout to the existing menu views, whereas the View overload clears
     * them first.
     */
    public void setMenuView(int layoutId) {
        inflate(getContext(), layoutId, menuContainer);
        setupTitleCentering();
    }

    //add提供扩展, 向标题栏添加任意View
    @Override
    public void addView(View child) {
        // Only the one-argument addView is sent to the extension area; the other addView overloads
        // still add to this FrameLayout itself.
        addContainer.addView(child);
    }
}
