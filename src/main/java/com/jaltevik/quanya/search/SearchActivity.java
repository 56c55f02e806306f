/*
 * Runs the search entry screen. On start it loads hot keywords from the server into keywordFl and
 * reads saved history from SpUtils into historyFl, and each entry becomes a clickable chip. Every
 * search path (search button, keyboard search action, tapping a chip) saves the term to history
 * and opens SearchResultActivity with the term under the "text" key. The history chips are redrawn
 * through initHistory after most saves. Each keystroke in autoSearch starts a getJson task that
 * schedules a refresh of the suggestion list from vagueList.
 */
package com.jaltevik.quanya.search;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kongzue.baseframework.interfaces.BindView;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.SwipeBack;
import com.kongzue.baseframework.util.JumpParameter;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.base.BaseActivity1;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.http.BaseResponse;
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.search.adapter.VagueSearchAdapter;
import com.jaltevik.quanya.search.global.SearchHotBean;
import com.jaltevik.quanya.ui.ZFlowLayout;
import com.jaltevik.quanya.utils.LogUtils;
import com.jaltevik.quanya.utils.RxUtils;
import com.jaltevik.quanya.utils.SpUtils;
import com.jaltevik.quanya.utils.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

@Layout(R.layout.activity_search)
@SwipeBack(true)
public class SearchActivity extends BaseActivity1 {
    private static int UPDATA =1;
    @BindView(R.id.auto_search)
    AutoCompleteTextView autoSearch;
    /**
     * Hot keyword names, filled from the hot-search response in list order and handed to
     * initKeyword.
     */
    private String[] searchWord;
    /**
     * Suggestion entries read by the delayed refresh in getJson; the suggestion adapter is rebuilt
     * only when this is not null.
     */
    private List<String> vagueList;
    @BindView(R.id.history_fl)
    ZFlowLayout historyFl;
    @BindView(R.id.clear_iv)
    ImageView clearIv;
    @BindView(R.id.keyword_fl)
    ZFlowLayout keywordFl;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    private VagueSearchAdapter vagueSearchAdapters;
    private ArrayAdapter<String> autoCompleteAdapter;
    @butterknife.BindView(R.id.ll_search_one)
     RelativeLayout llSearchOne;

    @Override
    public void initDatas(JumpParameter parameter) {

        // The hot keyword request is asynchronous, so keyword chips appear after initDatas
        // returns, while history is drawn at once below.
        getHotSearch();
        autoSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // A new task starts for every text change, so typing three characters queues three
                // delayed suggestion refreshes.
                new getJson().execute(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }


        });
        getsearcWord();

        initHistory();


    }

    private void getHotSearch() {
        addSubscribe( DataRepository.getInstance()
                .getSearchHot(BaseFinal.androidId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Consumer<BaseResponse<SearchHotBean>>() {
                    @Override
                    public void accept(BaseResponse<SearchHotBean> searchHotBeanBaseResponse) throws Exception {
                        // A code of 1 is handled as success; any other code only shows the server
                        // message as a toast and leaves the keyword chips as they were.
                        if (searchHotBeanBaseResponse.getCode() == 1) {
                            // The array is sized to the returned list, so a list of 3 items gives
                            // 3 names and 3 chips; an empty list gives an empty array and
                            // initKeyword just clears the layout.
                            searchWord = new String[searchHotBeanBaseResponse.getData().getList().size()];
                            for (int i = 0; i < searchHotBeanBaseResponse.getData().getList().size(); i++) {
                                searchWord[i] = searchHotBeanBaseResponse.getData().getList().get(i).getName();
                            }
                            initKeyword(searchWord);
                        } else {
                            ToastUtils.show(searchHotBeanBaseResponse.getMsg());
                        }
                    }
                }));
    }


    @Override
    public void setEvents() {
        /**历史搜索记录清空监听**/
        clearIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Redrawing after the clear removes the old history chips at once.
                SpUtils.getInstance(getApplicationContext()).cleanHistory();
                initHistory();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so input of only spaces counts as empty and shows the
                // prompt toast instead of searching.
                if (!TextUtils.isEmpty(autoSearch.getText().toString().trim())) {
                    // Saving and redrawing history before the jump means the new term already
                    // shows as a chip when the user returns to this screen.
                    SpUtils.getInstance(getApplicationContext()).save(autoSearch.getText().toString().trim());
                    initHistory();
                    jump(SearchResultActivity.class,new JumpParameter().put("text",autoSearch.getText().toString().trim()));
                }else {
                    ToastUtils.show("请输入搜索内容");
                }
            }
        });
        autoSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled; it returns true even for empty input
                // so the action is consumed, while other actions return false for default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(autoSearch.getText().toString().trim())) {
                        hideKeyboard(autoSearch);
                        SpUtils.getInstance(getApplicationContext()).save(autoSearch.getText().toString().trim());
                        initHistory();
                        jump(SearchResultActivity.class,new JumpParameter().put("text",autoSearch.getText().toString().trim()));
                    }else {
                        ToastUtils.show("请输入搜索内容");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Only null and "" count as empty; a string of spaces does not.
     */
    private boolean isNullorEmpty(String str){
        if (str == null || "".equals(str)){
        return true;
    }else {
        return false;
    }
    }

    /**
     * 搜索历史
     */
    private void initHistory() {
        final String[] data = SpUtils.getInstance(getApplicationContext()).getHistoryList();
        ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each chip gets a 10 pixel margin on every side.
        mlp.setMargins(10, 10, 10, 10);
        // Clearing first keeps repeated calls, such as the one after each save, from stacking
        // duplicate chips.
        historyFl.removeAllViews();

        for (int i = 0; i < data.length; i++) {
            // The first null or empty entry hides the whole history block and ends the loop: for
            // {"a", "", "b"} the chip "a" is added, then the block is hidden and "b" is never
            // drawn. An empty array leaves the block's visibility unchanged.
            if (isNullorEmpty(data[i])){
                llSearchOne.setVisibility(View.GONE);
                return;
            }else {
                llSearchOne.setVisibility(View.VISIBLE);
            }
            View view = getLayoutInflater().inflate(R.layout.adapter_search_keyword, null);
            final TextView tvContent = view.findViewById(R.id.tv_content);
            tvContent.setText(data[i]);
            tvContent.setBackgroundResource(R.drawable.bg_strokegrey_radius3);
            historyFl.addView(view, mlp);
            final int position = i;
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a history chip saves the term again and fills the box, but does not
                    // redraw history before opening the results.
                    SpUtils.getInstance(getApplicationContext()).save(data[position]);
                    autoSearch.setText(data[position]);
                    jump(SearchResultActivity.class,new JumpParameter().put("text",autoSearch.getText().toString().trim()));
                }

            });
        }
    }

    /**
     * Builds one clickable chip per hot keyword in keywordFl, replacing any chips from a previous
     * call.
     */
    private void initKeyword(final String[] keyword) {
        LogUtils.e("initKeyword",keyword.toString());
        ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mlp.setMargins(10, 10, 10, 10);
        keywordFl.removeAllViews();
        for (int i = 0; i < keyword.length; i++) {
            View view = getLayoutInflater().inflate(R.layout.adapter_search_keyword, null);
            final TextView tvContent = view.findViewById(R.id.tv_content);
            tvContent.setText(keyword[i]);
            tvContent.setBackgroundResource(R.drawable.bg_strokegrey_radius3);
            keywordFl.addView(view, mlp);
            final int position = i;
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike a history chip, a keyword chip also redraws history, so the chosen
                    // keyword shows there on return.
                    SpUtils.getInstance(getApplicationContext()).save(keyword[position]);
                    autoSearch.setText(keyword[position]);
                    initHistory();
                    jump(SearchResultActivity.class,new JumpParameter().put("text",autoSearch.getText().toString().trim()));
                }

            });
        }
    }






    /**
     * 隐藏输入法键盘
     * @param view
     */
    public void hideKeyboard(View view) {
        // Passes the view's window token so the input method shown for that window is hidden; flag
        // 0 asks for no extra behavior.
        InputMethodManager im = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected boolean register() {
        return false;
    }


    private void getsearcWord() {
    }

    /**
     * One instance runs per text change; doInBackground returns null, so onPostExecute only
     * schedules the suggestion refresh.
     */
    class getJson extends AsyncTask<String, String, String> {


        @Override
        protected String doInBackground(String... params) {
            return null;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            //延迟500ms后刷新联想列表
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (vagueList != null) {
                        // A fresh adapter is built from vagueList on every refresh and attached to
                        // autoSearch, replacing the previous one.
                        vagueSearchAdapters = new VagueSearchAdapter(me, vagueList);
                        autoSearch.setAdapter(vagueSearchAdapters);
                        vagueSearchAdapters.notifyDataSetChanged();
                    }
                }
            };
            // The refresh waits 500 ms; earlier runnables are not removed, so fast typing runs one
            // refresh per change.
            handler.postDelayed(runnable, 500);


        }

    }


}
