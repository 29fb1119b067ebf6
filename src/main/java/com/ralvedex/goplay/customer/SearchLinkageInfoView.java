/*
 * Inflates a panel with two tag groups, one for recommended search keys and one for history keys,
 * and fills them from string arrays. A tap on a tag goes to a single listener, and the listener
 * method called shows which group the tap came from.
 */
package com.ralvedex.goplay.customer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.customer.grouptag.TagGroup;

public class SearchLinkageInfoView extends FrameLayout {
    private TagGroup recommendKeysGroup;
    private TagGroup historyKeysGroup;
    private LinkageClickListener linkageClickListener;

    public SearchLinkageInfoView(Context context) {
        this(context, null);
    }

    public SearchLinkageInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchLinkageInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Overloads rather than overrides View.setOnClickListener, because it takes a
     * LinkageClickListener. Passing null stops forwarding, since both tag handlers check the
     * listener for null on every tap.
     */
    public void setOnClickListener(LinkageClickListener linkageClickListener) {
        this.linkageClickListener = linkageClickListener;
    }

    /**
     * Runs from the constructor, so both TagGroup fields are set before setRecommendKeys or
     * setHistroyKeys can be called. The listener is read at tap time, so it may be set after
     * construction.
     */
    private void initViews() {
        View.inflate(getContext(), R.layout.view_serarch_linkageinfo, this);
        recommendKeysGroup = (TagGroup) findViewById(R.id.recommend_keys);
        historyKeysGroup = (TagGroup) findViewById(R.id.histroy_keys);
        recommendKeysGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(int index, String key) {
                if (linkageClickListener != null) {
                    linkageClickListener.onRecommendKeyClick(index, key);
                }
            }
        });
        historyKeysGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(int index, String key) {
                if (linkageClickListener != null) {
                    linkageClickListener.onHistoryKeyClick(index, key);
                }
            }
        });
    }

    public void setRecommendKeys(String... recommendKeys) {
        recommendKeysGroup.setTags(recommendKeys);
    }

    public void setHistroyKeys(String... histroyKeys) {
        historyKeysGroup.setTags(histroyKeys);
    }

    public interface LinkageClickListener {
        void onRecommendKeyClick(int index, String key);

        void onHistoryKeyClick(int index, String key);
    }
}
