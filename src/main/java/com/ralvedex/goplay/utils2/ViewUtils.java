package com.ralvedex.goplay.utils2;

import android.content.Context;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers for sizing list views to their content and for walking view trees; the private
 * constructor blocks instantiation.
 */
public class ViewUtils {

    private static final String GRID_VIEW_CLASS_NAME = "android.widget.GridView";
    private static final String VERTICAL_SPACING_FIELD = "mVerticalSpacing";

    private ViewUtils() {
        throw new AssertionError();
    }
    
    /**
     * Get list view's filled height, include its divider height.
     *
     * @param view The list view to be measured.
     * @return The filled height of list view.
     */
    public static int getListViewHeight(ListView view) {
        // This height already includes top and bottom padding. Dividers sit only between items, so
        // n items add n-1 dividers, e.g. 3 items with 2px dividers add 4px.
        int height = measureListHeight(view);
        
        if (view != null) {
            ListAdapter adapter = view.getAdapter();
            if (adapter != null) {
                int count = adapter.getCount();
                if (count > 0) {
                    height += view.getDividerHeight() * (count - 1);
                }
            }
        }
        
        return height;
    }


    /**
     * get vertical spacing of GridView
     *
     * @param gridView Instance of the gridview
     * @return int vertical spacing or 0
     */
    public static int getVerticalSpacing(GridView gridView) {
        // Stays 0 if the lookup or the read throws; the exception is printed, not rethrown.
        int verticalSpacing = 0;

        try {
            Class gridVIewClass = Class.forName(GRID_VIEW_CLASS_NAME);
            // The field is looked up on GridView itself, so it must be declared there and not on a
            // superclass.
            Field field = gridVIewClass.getDeclaredField(VERTICAL_SPACING_FIELD);
            field.setAccessible(true); // enable reflection

            verticalSpacing = (Integer) field.get(gridView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return verticalSpacing;
    }

    /**
     * Measure the height of list view's(the class extends AbsListView) content.
     *
     * @param view The list view to be measured.
     * @return the filled height of view
     */
    public static int measureListHeight(AbsListView view) {
        int height = 0;

        if (view != null) {
            ListAdapter adapter = view.getAdapter();

            if (adapter != null) {
                for (int i = 0; i < adapter.getCount(); ++i) {
                    // Every item view is created fresh (no convertView), so the cost grows with
                    // the item count.
                    View itemView = adapter.getView(i, null, view);
                    if (itemView instanceof ViewGroup) {
                        // Group items get WRAP_CONTENT params so measure() has layout params to
                        // read.
                        itemView.setLayoutParams(new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                    }

                    // Both specs are 0, which is MeasureSpec.UNSPECIFIED, so each item reports its
                    // natural height whatever the list width.
                    itemView.measure(0, 0);
                    height += itemView.getMeasuredHeight();
                }

                // Padding is added only when an adapter exists; a null view or a null adapter
                // gives 0.
                height += view.getPaddingTop() + view.getPaddingBottom();
            }
        }

        return height;
    }

    public static void setViewHeight(View v, int h) {
        if(v != null) {
            // Requires the view to already have layout params. They are changed in place without
            // setLayoutParams or requestLayout, so the new height shows on the next layout pass.
            ViewGroup.LayoutParams params = v.getLayoutParams();
            params.height = h;
        }
    }

    public static void setListViewHeight(ListView listView) {
        setViewHeight(listView, ViewUtils.getListViewHeight(listView));
    }

    public static void setAbsListViewHeight(AbsListView listView) {
        setViewHeight(listView, ViewUtils.measureListHeight(listView));
    }

    /**
     * <ul>
     * 1.set onClickListener to a view and its children recursive
     * </ul>
     *
     * @param view     view
     * @param listener the OnClickListener
     */
    public static void setChildrenOnClickListener(View view, View.OnClickListener listener) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup)view;
            final int count = group.getChildCount();

            for (int i = 0; i < count; i++) {
                View v = group.getChildAt(i);
                // Only LinearLayout and RelativeLayout children are walked into. Other containers
                // get the listener, but their children do not.
                if (v instanceof LinearLayout || v instanceof RelativeLayout) {
                    setChildrenOnClickListener(v, listener);
                }

                if (v instanceof TextView) {
                    ((TextView) v).setFocusable(false);
                }
                // Every descendant reached gets the listener, nested layouts included; the root
                // view itself never does.
                v.setOnClickListener(listener);
            }
        }
    }
    
    /**
     * With includeSubclasses true, subclasses of clazz match; otherwise only the exact class
     * does. The search is depth-first, each parent before its descendants, and the root group is
     * never tested.
     */
    public static <T extends View> List<T> findViewsByClass(ViewGroup group,
                                                             Class<T> clazz, boolean includeSubclasses) {
        List<T> viewList = new ArrayList<T>();
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = group.getChildAt(i);
            Class<?> childClazz = child.getClass();
            if ((includeSubclasses && clazz.isAssignableFrom(childClazz))
                    || (!includeSubclasses && childClazz == clazz)) {
                viewList.add(clazz.cast(child));
            }
            if (child instanceof ViewGroup) {
                viewList.addAll(findViewsByClass((ViewGroup) child, clazz, includeSubclasses));
            }
        }
        return viewList;
    }

    public static float measureTextWidth(Context ctx, String s, int textSize) {
        // A new paint is made on each call. textSize is scaled by scaledDensity, e.g. 14 at 3.0
        // measures at 42px.
        TextPaint FOR_MEASUREMENT = new TextPaint();
        FOR_MEASUREMENT.setTextSize(ctx.getResources().getDisplayMetrics().scaledDensity * textSize);
        return FOR_MEASUREMENT.measureText(s);
    }
}
