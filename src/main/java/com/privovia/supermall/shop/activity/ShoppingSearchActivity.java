/*
 * Searches products by keyword and shows the results in a two-column grid. A search runs from the
 * search button or from the keyboard's search action; both pass the trimmed input to doSearch.
 * doSearch skips empty keywords, hides the keyboard and sends the request with an inline callback
 * that fills the adapter. A text watcher on the input shows or hides a clear button that empties
 * the field.
 */
package com.privovia.supermall.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.R;
import com.privovia.supermall.base.BaseActivity;
import com.privovia.supermall.shop.adapter.ShopListOtherAdapter;
import com.privovia.supermall.shop.bean.ShopListBean;

import java.util.List;

import util.ImageLoader;

import toast.ToastUtil;

public class ShoppingSearchActivity extends BaseActivity{
    public Button searchButton;
    public ImageView clearButton;
    public EditText searchInput;
    public RecyclerView recyclerView;
    public ShopListOtherAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ShoppingSearchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_shopping_search;
    }

    /**
     * kw must be non-null; an empty string, including input that was only spaces before trimming,
     * sends no request.
     */
    public final void doSearch(String kw) {
        if (kw.isEmpty()) return;
        ImageLoader.hideSoftKeyboard(this);
        HttpClient.shoppingSearch(kw, new HttpInterface() {
            @Override
            public void onFailure(String url, String errorMsg, String errorCode) {
                ToastUtil.makeText(ShoppingSearchActivity.this, errorMsg).show();
            }

            @Override
            public void onSuccess(String url, BaseResponseData data) {
                // Rows are re-serialized and parsed into ShopListBean objects, and every search
                // response is passed to updateList with page 0.
                List<ShopListBean> beans = JSON.parseArray(JSON.toJSONString(data.getRows()), ShopListBean.class);
                adapter.updateList(beans, 0);
            }
        });
    }

    public final void initView() {
        recyclerView = findViewById(R.id.searchList);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new ShopListOtherAdapter(this);
        recyclerView.setAdapter(adapter);
        searchButton = findViewById(R.id.searchButton);
        // The button is forced visible here, whatever the layout's default.
        searchButton.setVisibility(View.VISIBLE);
        clearButton = findViewById(R.id.clearView);
        searchInput = findViewById(R.id.searchInput);
        // textWatcher is a field set at construction, so it already exists when added here even
        // though it is declared further down.
        searchInput.addTextChangedListener(textWatcher);
        // Hidden at start because the input is empty; the watcher shows it once text appears.
        clearButton.setVisibility(View.GONE);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires the watcher, which hides the clear button again; the
                // results list is left as it is.
                searchInput.setText("");
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch(searchInput.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSearch(searchInput.getText().toString().trim());
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    // Shows the clear button only while there is text and keeps the cursor at the end
    public TextWatcher textWatcher =new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            // A null or empty value hides the button, and any text shows it.
            if (s != null && s.length() > 0) {
                clearButton.setVisibility(View.VISIBLE);
            } else {
                clearButton.setVisibility(View.GONE);
            }
            // Moving the cursor to the end after every change also covers text set from code, such
            // as the clear button's empty string.
            searchInput.setSelection(searchInput.getText().length());
        }
    };
}
