package com.kongzue.baseframework;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.baseframework.interfaces.BindView;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.baseframework.util.OnJumpResponseListener;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the base framework's BaseActivity (the library is not served). On create it sets
 * the @Layout content view, fills the @BindView fields, then calls initViews(),
 * initDatas(parameter) and setEvents(). jump(...) starts an activity with a JumpParameter; the
 * started activity reads it with getParameter() and answers the listener with setResponse(...).
 */
public abstract class BaseActivity extends AppCompatActivity {

    private static final String JUMP_KEY = "baseframework.jump";
    private static final Map<String, JumpParameter> PARAMETERS = new HashMap<>();
    private static final Map<String, OnJumpResponseListener> LISTENERS = new HashMap<>();

    public BaseActivity me = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Layout layout = getClass().getAnnotation(Layout.class);
        if (layout != null) {
            setContentView(layout.value());
        }
        bindViews(this, getWindow().getDecorView());
        initViews();
        initDatas(getParameter());
        setEvents();
    }

    public void initViews() {
    }

    public void initDatas(JumpParameter parameter) {
    }

    public void setEvents() {
    }

    /** Sets each field annotated with @BindView, in the class and its superclasses, to its view. */
    static void bindViews(Object target, View root) {
        for (Class<?> c = target.getClass(); c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                BindView bindView = field.getAnnotation(BindView.class);
                if (bindView == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(target, root.findViewById(bindView.value()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    public void jump(Class<?> cls) {
        jump(cls, null, null);
    }

    public void jump(Class<?> cls, JumpParameter parameter) {
        jump(cls, parameter, null);
    }

    public void jump(Class<?> cls, OnJumpResponseListener listener) {
        jump(cls, null, listener);
    }

    public void jump(Class<?> cls, JumpParameter parameter, OnJumpResponseListener listener) {
        String key = UUID.randomUUID().toString();
        PARAMETERS.put(key, parameter == null ? new JumpParameter() : parameter);
        if (listener != null) {
            LISTENERS.put(key, listener);
        }
        startActivity(new Intent(this, cls).putExtra(JUMP_KEY, key));
    }

    /** The parameter this activity was started with; empty when it was started another way. */
    public JumpParameter getParameter() {
        JumpParameter parameter = PARAMETERS.get(getIntent().getStringExtra(JUMP_KEY));
        return parameter == null ? new JumpParameter() : parameter;
    }

    /** Hands the answer to the listener of the jump that started this activity. */
    public void setResponse(JumpParameter response) {
        OnJumpResponseListener listener = LISTENERS.remove(getIntent().getStringExtra(JUMP_KEY));
        if (listener != null) {
            listener.OnResponse(response);
        }
    }

    public void runOnMain(Runnable runnable) {
        runOnUiThread(runnable);
    }

    public static boolean isNull(String s) {
        return s == null || s.trim().isEmpty() || "null".equals(s);
    }

    @Override
    protected void onDestroy() {
        if (isFinishing()) {
            String key = getIntent().getStringExtra(JUMP_KEY);
            PARAMETERS.remove(key);
            LISTENERS.remove(key);
        }
        super.onDestroy();
    }
}
