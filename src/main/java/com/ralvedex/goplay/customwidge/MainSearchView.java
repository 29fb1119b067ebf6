/*
 * Inflates the main search bar layout into this LinearLayout and exposes its text field.
 */
package com.ralvedex.goplay.customwidge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvedex.goplay.R;

public class MainSearchView extends LinearLayout {

	private TextView searchText;

	public MainSearchView(Context context) {
		super(context);
		initView(context);
	}

	public MainSearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public MainSearchView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * All three constructors end here, so the layout is inflated and searchText found however the
	 * view is built.
	 */
	private void initView(Context context) {
		((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_main_search_bar, this);
		searchText = (TextView) findViewById(R.id.et_search_text);
	}

	/**
	 * Returns the view found at inflation; it stays null if the layout lacks that id.
	 */
	public TextView getSearchTextView() {
		return searchText;
	}

}
