/*
 * Shows one web page inside a home tab. Each time the fragment becomes visible, its "title"
 * argument picks which server address to fetch: the super IP address or the activity address. The
 * result is loaded with the stored token both as a query parameter and as a request header.
 * setEvents sets up back-key handling, the progress bar and link routing. It also exposes
 * DirectToJS to page script under the name "AndroidObj". onDestroy empties, detaches and destroys
 * the WebView and clears the field.
 */
package com.jaltevik.quanya.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.base.BaseFragment1;
import com.jaltevik.quanya.base.BaseUrl;
import com.jaltevik.quanya.group.detail.GroupDetailActivity;
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.personal.PersonalActivity;
import com.jaltevik.quanya.search.SearchActivity;
import com.jaltevik.quanya.utils.LogUtils;
import com.jaltevik.quanya.utils.RxUtils;
import com.jaltevik.quanya.utils.SpUtils;
import com.jaltevik.quanya.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 网页界面
 */
@Layout(R.layout.activity_pay)
public class WebFragment extends BaseFragment1 {

    /**
     * Both views are assigned by WebFragment_ViewBinding.
     */
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.webView)
    WebView webView;

    private PictureParameterStyle mPictureParameterStyle;
    private int themeId;
    ValueCallback<Uri[]> callback;
    /**
     * Rebuilt in onVisible and sent as request headers by the loads in getMyUrl.
     */
    Map<String, String> extraHeaders;
    /**
     * Replaced by the fetched address in getMyUrl before each load.
     */
    String url = "";
    String title = "";
    private String token;
    private String paraurl;

    @Override
    protected boolean register() {
        return false;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Read here for onVisible, which uses it to choose the address request; the fragment must
        // have arguments.
        title = getArguments().getString("title");
        // The token defaults to "" when none is stored and is reused for both the query string and
        // the headers.
        token = SpUtils.getData(me, BaseFinal.TOKEN, "").toString();
        themeId = R.style.picture_default_style;
        initWebSetting();
    }

    /**
     * 获取地址
     *
     * @param type
     */
    private void getMyUrl(int type) {
        // Type 1 fetches the super IP address; any other value fetches the activity address. On
        // code 1 both branches load the address with the token appended, so data "x" with token
        // "abc" loads "x?token=abc". Otherwise they show the server message.
        if (type == 1) {

            addSubscribe(DataRepository.getInstance().getIPUrl(BaseFinal.androidId)
                    .compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.exceptionTransformer())
                    .doOnSubscribe(disposable -> {
                    })
                    .subscribe(response -> {
                        if (response.getCode() == 1) {
                            url = response.getData() + "";
                            webView.loadUrl(url + "?token=" + token, extraHeaders);
                        } else {
                            ToastUtils.show(response.getMsg());
                        }
                    }));
        } else {
            addSubscribe(DataRepository.getInstance().getActivity(BaseFinal.androidId)
                    .compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.exceptionTransformer())
                    .doOnSubscribe(disposable -> {
                    })
                    .subscribe(response -> {
                        if (response.getCode() == 1) {
                            url = response.getData() + "";
                            webView.loadUrl(url + "?token=" + token, extraHeaders);
                        } else {
                            ToastUtils.show(response.getMsg());
                        }
                    }));

        }

    }

    /**
     * @Description WEb设置
     */
    private void initWebSetting() {
        //启用支持javascript
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for pages to call the AndroidObj bridge added in setEvents.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);

        //设置webview推荐使用的窗口。使用html的viewport标签或者use_wide_viewport的
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置webview加载的页面的模式，也设置为true
        settings.setUseWideViewPort(true);
        //设置是否支持缩放代码添加的缩放按键 控制，使用内置缩放机制时必须使用true
        settings.setSupportZoom(false);
        //设置是否使用内置缩放机制
        settings.setBuiltInZoomControls(false);
        //设置是否支持多窗口
        settings.setSupportMultipleWindows(true);
        //编码设置utf-8
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true); //开启本地DOM存储
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存，只从网络加载数据
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The mixed-content setting exists only from Lollipop on, hence the version check.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 在 Fragment 的 onResume 中
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        // 监听按键事件
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (webView.canGoBack()) {
                            webView.goBack();// 返回前一个页面
                            return true;
                        }
                    }
                }
                return false;
            }
        });

    }


    @Override
    public void onDestroy() {
        if (webView != null) {
            // The WebView is blanked, its history cleared and it is removed from its parent before
            // destroy(). Setting the field to null makes later null checks skip it.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroy();

    }

    @Override
    public void setEvents() {
        // "AndroidObj" is the name page script uses to reach the DirectToJS methods.
        webView.addJavascriptInterface(new DirectToJS(), "AndroidObj");
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Handles back on key-down. String.valueOf turns a null URL into "null", so
                // contains() cannot throw. An about:blank page consumes the key without
                // navigating. Otherwise the key goes back in history if possible or falls through
                // to the host.
                if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    LogUtils.e("webViewOriginal", Uri.parse(String.valueOf(webView.getOriginalUrl())).getPath());
                    LogUtils.e("webViewurl", Uri.parse(String.valueOf(webView.getUrl())).getPath());
                    if (String.valueOf(webView.getUrl()).contains("about:blank")) {
                        return true;
                    } else if (webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
        //设置 WebChromeClient 类
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is hidden at 100 and shown with the current percentage for any other
                // value.
                if (newProgress == 100) {
                    pbProgress.setVisibility(View.GONE);
                } else {
                    pbProgress.setVisibility(View.VISIBLE);
                    pbProgress.setProgress(newProgress);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load about:blank itself. Every other URL
                // returns true, so the WebView does not load it on its own. Same-host http or
                // https pages are loaded explicitly here, and URLs with any other scheme are
                // dropped.
                if (url.contains("about:blank")) {
                    return false;
                } else {
                    String scheme = Uri.parse(url).getScheme();
                    if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                        // Only the app's own server's pages stay here, where the page can call the
                        // app; other web addresses open in the system's browser.
                        if (Uri.parse(BaseUrl.Base).getEncodedAuthority().equalsIgnoreCase(Uri.parse(url).getEncodedAuthority())) {
                            view.loadUrl(url);
                        } else {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }
                    }
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Logs only the path of each page as it starts loading.
                Log.e("kid", "onPageStarted=" + Uri.parse(url).getPath());
                if (url.contains("about:blank")) {

                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The base implementation cancels the load when the certificate check fails.
                super.onReceivedSslError(view, handler, error);
            }
        });

        // Uses its own one-entry header map with the token and loads the url field as it stands
        // when events are set.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        webView.loadUrl(url, map);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Runs on every showing, so headers are rebuilt and the address is fetched and loaded
        // again each time.
        extraHeaders = new HashMap<>();
        extraHeaders.put("token", token);
        // Exactly "超级IP" selects the super IP address; any other title, including "活动", selects
        // the activity address. A null title would throw here.
        if (title.equals("超级IP")) {
            getMyUrl(1);
        } else {
            getMyUrl(0);
        }


    }

    @Override
    protected void loadData() {

    }

    class DirectToJS {

        @JavascriptInterface
        public void showToast(String data) {
            // The page's text is shown after the fixed prefix "Android Toast".
            ToastUtils.show("Android Toast" + data);
        }

        @JavascriptInterface
        public void toSearch(String data) {
            // The data argument is ignored; the call just opens search.
            jump(SearchActivity.class);
        }

        @JavascriptInterface
        public void toCircleDteail(String data) {
            // The page's data is passed to the group detail screen as "c_id".
            jump(GroupDetailActivity.class, new JumpParameter().put("c_id", data));
        }

        @JavascriptInterface
        public void toPersonalDteail(String data) {
            // The page's data is passed to the personal screen as "d_ub_id".
            jump(PersonalActivity.class, new JumpParameter().put("d_ub_id", data));
        }
    }
}
