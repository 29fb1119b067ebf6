/*
 * Wraps a search box whose typed text filters a list the caller supplies. setListView must run
 * before setAdapter, which attaches the adapter to that list and takes the adapter's Filter and a
 * fresh searchBuffer. afterTextChanged uses both on every edit, so setAdapter must complete before
 * any text changes.
 */
package com.ralvedex.goplay.customwidge;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.customer.NoExpressionEditText;
import com.ralvedex.goplay.utils2.Logger;

public class AutoCompleteTextView extends LinearLayout {
    StringBuilder searchBuffer;
    Filter filter;
    NoExpressionEditText searchEditText;
    private ListView listView;

    public AutoCompleteTextView(Context context) {
        super(context);
        initView(context);
    }

    public AutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_search_bar, this);
        searchEditText = (NoExpressionEditText) findViewById(R.id.et_search_text);
        searchEditText.addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Each edit appends the whole current text to searchBuffer, not just the new
            // characters, and filters the adapter by that full text.
            String keyWord = editable.toString();
            searchBuffer.append(keyWord);
            //开始筛选
            filter.filter(keyWord);
        }
    };

    /**
     * Reads the live field text, not searchBuffer.
     */
    public String getText(){
        return searchEditText.getText().toString();
    }

    /**
     * setText also fires afterTextChanged, so the filter runs on the new text.
     */
    public void setText(String text){
        searchEditText.setText(text);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    /**
     * With no list set, nothing is attached and the filter stays unset; the call only logs.
     */
    public void setAdapter(SimpleAdapter adapter) {
        if (listView != null) {
            listView.setAdapter(adapter);
            filter = adapter.getFilter();
            searchBuffer = new StringBuilder();
        } else {
            Logger.logDebug(this.getClass().getName(), "You must setListView first.");
        }
    }


}
