/*
 * Wraps a search bar layout made of an edit field and a clear icon, with the IME action set to
 * search. A text watcher reports trimmed text changes, or clearing, to a SearchCallBack and shows
 * or hides the clear icon. An optional ListView registered with setListView can receive an adapter
 * through the bar. Callers wire the callback, the editor action listener and the list view after
 * construction, and none of them is required.
 */
package com.ralvedex.goplay.customer;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.adapter.GPBaseListAdapter;
import com.ralvedex.goplay.utils2.Logger;

public class SearchTextView extends LinearLayout {

    private NoExpressionEditText searchEditText;
    private ImageView clearButton;
    private ListView listView;
    private SearchCallBack searchCallBack;

    /**
     * Empties the field and then tells the callback the search was cleared; with no callback set,
     * only the text is cleared.
     */
    private OnClickListener clearClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            searchEditText.getText().clear();
            if (searchCallBack != null) {
                searchCallBack.onSearchCleared();
            }
        }

    };
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence seq, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text made only of spaces counts as empty: the clear icon is hidden and
            // onSearchCleared is sent, so callers never get a blank query through
            // onSearchTextChanged.
            if (TextUtils.isEmpty(s.toString().trim())) {
                clearButton.setVisibility(View.GONE);
                if (searchCallBack != null) {
                    searchCallBack.onSearchCleared();
                }
            } else {
                if (searchCallBack != null) {
                    // The callback receives trimmed text, so "  abc " arrives as "abc", while
                    // getText returns the field content untrimmed.
                    searchCallBack.onSearchTextChanged(s.toString().trim());
                }
                if (clearButton.getVisibility() == View.GONE) {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    public void setEditHintTextColor(int color){
        searchEditText.setHintTextColor(color);
    }

    public void setEditHintText(String hint){
        searchEditText.setHint(hint);
    }

    public SearchTextView(Context context) {
        super(context);
        initView(context);
    }

    public SearchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setSearchCallBack(SearchCallBack callBack) {
        this.searchCallBack = callBack;
    }

    /**
     * All three constructors call this, so the views and listeners exist whichever way the view is
     * created. The cast requires the et_search_text view in the layout to be a
     * NoExpressionEditText.
     */
    private void initView(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_search_bar, this);
        clearButton = (ImageView) findViewById(R.id.iv_clear);
        searchEditText = (NoExpressionEditText) findViewById(R.id.et_search_text);

        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.addTextChangedListener(textWatcher);
        clearButton.setOnClickListener(clearClickListener);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        searchEditText.setOnEditorActionListener(listener);
    }

    public String getText() {
        return searchEditText.getText().toString();
    }

    public EditText getSearchView() {
        return searchEditText;
    }

    /**
     * setText fires the text watcher just as typing does, and the cursor is then moved to the end
     * of the new text.
     */
    public void setText(String searchContent) {
        searchEditText.setText(searchContent);
        Editable text = searchEditText.getText();
        Selection.setSelection(text, text.length());
    }

    /**
     * Must be called before setAdapter, which only logs an error while no list view is set.
     */
    public void setListView(ListView listView) {
        this.listView = listView;
    }

    /**
     * 给SearchBar设置listview的adapter
     */
    public void setAdapter(GPBaseListAdapter adapter) {
        if (listView != null) {
            listView.setAdapter(adapter);
        } else {
            Logger.logError(this.getClass().getName(), "You must setListView first.");
        }
    }

    /**
     * 搜索框的回调接口
     *
     */
    public interface SearchCallBack {
        void onSearchCleared();

        void onSearchTextChanged(String text);
    }

}
