/*
 * Inflates the class's @Layout (an empty FrameLayout when there is none), fills its @BindView
 * fields through BaseActivity.bindViews, then runs initViews, initDatas and setEvents once the
 * view exists; jump and runOnMain go through the host activity taken on attach.
 */
package com.kongzue.baseframework;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.baseframework.util.OnJumpResponseListener;

/**
 * Stand-in for the base framework's BaseFragment (the library is not served): inflates the
 * @Layout into rootView, fills the @BindView fields, then calls initViews(), initDatas() and
 * setEvents(). me is the host activity; jump(...) goes through it.
 */
public abstract class BaseFragment<ME extends BaseActivity> extends Fragment {

    public ME me;
    public View rootView;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        me = (ME) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Layout layout = getClass().getAnnotation(Layout.class);
        rootView = layout == null ? new FrameLayout(inflater.getContext()) : inflater.inflate(layout.value(), container, false);
        BaseActivity.bindViews(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initDatas();
        setEvents();
    }

    public void initViews() {
    }

    public void initDatas() {
    }

    public void setEvents() {
    }

    public void jump(Class<?> cls) {
        me.jump(cls);
    }

    public void jump(Class<?> cls, JumpParameter parameter) {
        me.jump(cls, parameter);
    }

    public void jump(Class<?> cls, OnJumpResponseListener listener) {
        me.jump(cls, listener);
    }

    public void jump(Class<?> cls, JumpParameter parameter, OnJumpResponseListener listener) {
        me.jump(cls, parameter, listener);
    }

    public void runOnMain(Runnable runnable) {
        me.runOnMain(runnable);
    }
}
