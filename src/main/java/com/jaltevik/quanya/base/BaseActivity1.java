/*
 * Subclasses only declare register() and call addSubscribe, showLoading and hideLoading. Setup is
 * spread over onCreate and setContentView, and onDestroy undoes all of it in one place, so an
 * event or request result that comes after the screen is gone no longer reaches it.
 */
package com.jaltevik.quanya.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.kongzue.baseframework.BaseActivity;

import com.jaltevik.quanya.utils.EventBusUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The app's base activity: ButterKnife binding of the content view, the event bus for screens
 * whose register() returns true, the requests of the screen (disposed with it), a loading dialog
 * and the network state.
 */
public abstract class BaseActivity1 extends BaseActivity {

    private final CompositeDisposable disposables = new CompositeDisposable();
    private Unbinder unbinder;
    private ProgressDialog loading;

    protected abstract boolean register();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registering before super.onCreate means the screen already receives events while the
        // base class's onCreate runs.
        if (register()) {
            EventBusUtils.register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding after super.setContentView, once the views exist, fills the subclass's
        // ButterKnife fields, for example through DetailActivity_ViewBinding.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This call only refreshes BaseFinal.netWorkState each time the screen returns; its result
        // is not used here.
        getNetWorkState();
    }

    public void addSubscribe(Disposable disposable) {
        disposables.add(disposable);
    }

    public void showLoading(String text) {
        if (loading == null) {
            loading = new ProgressDialog(this);
            // There is one dialog per activity, and later calls reuse it and only change its text;
            // back or an outside tap can't dismiss it.
            loading.setCancelable(false);
        }
        loading.setMessage(text);
        loading.show();
    }

    public void hideLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    /** Whether the device is connected; also kept in BaseFinal.netWorkState. */
    public boolean getNetWorkState() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // No ConnectivityManager and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        BaseFinal.netWorkState = info != null && info.isConnected();
        return BaseFinal.netWorkState;
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes, and clear disposes every pending request
        // so that no callback touches unbound views.
        hideLoading();
        disposables.clear();
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBusUtils.unregister(this);
        super.onDestroy();
    }
}
