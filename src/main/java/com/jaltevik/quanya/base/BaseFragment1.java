package com.jaltevik.quanya.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kongzue.baseframework.BaseFragment;

import com.jaltevik.quanya.utils.EventBusUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The app's base fragment: ButterKnife binding of rootView, the event bus when register() is true,
 * the fragment's requests, and lazy loading: onVisible() runs each time the fragment is shown (a
 * ViewPager page selected, a hidden tab shown), onInvisible() when it leaves, and loadData() the
 * first time it is shown.
 */
public abstract class BaseFragment1<ME extends BaseActivity1> extends BaseFragment<ME> {

    private final CompositeDisposable disposables = new CompositeDisposable();
    private Unbinder unbinder;
    private boolean isPrepared;

    /** Whether the fragment is shown now. */
    protected boolean isVisible;
    /** True until loadData() has run once for the current view. */
    protected boolean isFirstLoad = true;

    protected abstract boolean register();

    protected abstract void loadData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        if (register()) {
            EventBusUtils.register(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPrepared = true;
        changeVisibility(getUserVisibleHint() && !isHidden());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        changeVisibility(isVisibleToUser && !isHidden());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        changeVisibility(!hidden && getUserVisibleHint());
    }

    private void changeVisibility(boolean visible) {
        if (!isPrepared || visible == isVisible) {
            return;
        }
        isVisible = visible;
        if (visible) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
        if (isFirstLoad) {
            isFirstLoad = false;
            loadData();
        }
    }

    protected void onInvisible() {
    }

    public void addSubscribe(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onDestroyView() {
        isPrepared = false;
        isVisible = false;
        isFirstLoad = true;
        disposables.clear();
        EventBusUtils.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
