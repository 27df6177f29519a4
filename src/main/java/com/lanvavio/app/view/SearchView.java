/*
 * A search bar that inflates a text field and a search button area, then hands the entered text to
 * a registered SearchListener. Both the keyboard's search action and a tap on the button area go
 * through search. search hides the soft keyboard and reports the text only when a listener has
 * been set, so setOnSearchListener must be called for searches to reach anyone.
 */
package com.lanvavio.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.util.InputMethodUtils;
import com.lanvavio.app.util.StringUtils;

public class SearchView extends LinearLayout {
    private EditText et_main;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.layout_search_view, this);
        et_main = (EditText) findViewById(R.id.et_main);
        LinearLayout ll_search = (LinearLayout) findViewById(R.id.ll_search);
        et_main.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Editor actions other than search are ignored here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodUtils.hideSoftInput(et_main);
                    search(et_main);
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        ll_search.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                search(et_main);
            }
        });
    }

    public interface SearchListener {
        public void OnSearch(String text);
    }

    private SearchListener listener;

    private void search(EditText editText) {
        // Without a listener nothing happens here, and the keyboard is not hidden either.
        if (listener != null) {
            InputMethodUtils.hideSoftInput(editText);
            listener.OnSearch(StringUtils.getTvText(editText));
        }
    }

    public void setHintText(String text) {
        // Skips setting the hint if the field was not found in the inflated layout.
        if (et_main != null) et_main.setHint(text);
    }

    public String getText() {
        // Returns the trimmed field text, so "  shoes " gives "shoes".
        return et_main.getText().toString().trim();
    }

    public void setOnSearchListener(SearchListener listener) {
        this.listener = listener;
    }

    public void hideview() {
        InputMethodUtils.hideSoftInput(et_main);
    }
}
