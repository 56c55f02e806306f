/*
 * Connects LoginActivity's view fields to the views under a root view and sends clicks from nine
 * of those views to its onViewClicked. The constructor looks up each view by id and casts it to
 * the field's type. It also keeps every clicked view in its own field so that unbind can later
 * remove the listener. unbind clears the activity's fields and those listeners, and it may be
 * called only once per binding.
 */
package com.jaltevik.quanya.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevik.quanya.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which marks the binding as cleared.
     */
    private LoginActivity target;

    /**
     * Each of these fields keeps one view that received a click listener, so unbind can remove
     * that listener; they hold no other state.
     */
    private View view2131231966;
    private View view2131231154;
    private View view2131231180;
    private View view2131231985;
    private View view2131231260;
    private View view2131231923;
    private View view2131231181;
    private View view2131231175;
    private View view2131230816;

    /**
     * Uses the activity window's decor view as the search root, so any view in the activity's
     * layout can be found.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field if the id is missing or the
        // view has another type, so a layout mismatch fails at binding time rather than as a later
        // null.
        target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
        target.edSmscode = Utils.findRequiredViewAsType(source, R.id.ed_smscode, "field 'edSmscode'", EditText.class);
        // tv_send_smscode is both a field and a click target, so it is found once as a plain View,
        // cast for the field and given the listener.
        view = Utils.findRequiredView(source, R.id.tv_send_smscode, "field 'tvSendSmscode' and method 'onViewClicked'");
        target.tvSendSmscode = Utils.castView(view, R.id.tv_send_smscode, "field 'tvSendSmscode'", TextView.class);
        view2131231966 = view;
        // DebouncingOnClickListener drops a click that follows the previous one too closely; every
        // bound view forwards to the same onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
        target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
        view2131230816 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ibDefault = Utils.findRequiredViewAsType(source, R.id.ib_default, "field 'ibDefault'", ImageView.class);
        // Views used only for clicks get no activity field, so the binding keeps them itself.
        view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
        view2131231154 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'onViewClicked'");
        view2131231985 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_default, "method 'onViewClicked'");
        view2131231260 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_password_login, "method 'onViewClicked'");
        view2131231923 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_weixin, "method 'onViewClicked'");
        view2131231181 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_qq, "method 'onViewClicked'");
        view2131231175 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_weibo, "method 'onViewClicked'");
        view2131231180 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second call fails here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields and listeners leaves no references between the activity and these
        // views after unbinding.
        target.edPhone = null;
        target.edSmscode = null;
        target.tvSendSmscode = null;
        target.btLogin = null;
        target.ibDefault = null;

        view2131231966.setOnClickListener(null);
        view2131231966 = null;
        view2131230816.setOnClickListener(null);
        view2131230816 = null;
        view2131231154.setOnClickListener(null);
        view2131231154 = null;
        view2131231985.setOnClickListener(null);
        view2131231985 = null;
        view2131231260.setOnClickListener(null);
        view2131231260 = null;
        view2131231923.setOnClickListener(null);
        view2131231923 = null;
        view2131231181.setOnClickListener(null);
        view2131231181 = null;
        view2131231175.setOnClickListener(null);
        view2131231175 = null;
        view2131231180.setOnClickListener(null);
        view2131231180 = null;
    }
}
