/*
 * Wires the release screen's views into the activity's fields and sends clicks on four of them to
 * one shared onViewClicked(View) handler, which tells the views apart by the view it receives.
 * Each clickable view is also kept in its own field so that unbind can detach its listener. unbind
 * then nulls the activity's fields and those kept references, and it may run only once.
 */
package com.jaltevik.quanya.release;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.jaltevik.quanya.R;

public class ReleasActivity_ViewBinding implements Unbinder {
    private ReleasActivity target;

    private View selectCircleClickView;
    private View secretClickView;
    private View releasClickView;
    private View isopenClickView;

    /**
     * Binds against the window's decor view, so the activity must already have set its content
     * view or a required lookup throws.
     */
    public ReleasActivity_ViewBinding(ReleasActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReleasActivity_ViewBinding(final ReleasActivity target, View source) {
        this.target = target;

        target.tbTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'tbTitleBar'", TitleBar.class);
        target.imgMyGroup = Utils.findRequiredViewAsType(source, R.id.img_my_group, "field 'imgMyGroup'", ImageView.class);
        target.tvMyGroupTitle = Utils.findRequiredViewAsType(source, R.id.tv_my_group_title, "field 'tvMyGroupTitle'", TextView.class);
        target.tvReleasDec = Utils.findRequiredViewAsType(source, R.id.tv_releas_dec, "field 'tvReleasDec'", TextView.class);
        // A clickable view is fetched once as a plain View. The same instance is then cast into
        // the field, remembered for unbind and given a listener. The description names both the
        // field and the method, so the error message says what needed the id if it is missing.
        View view;
        view = Utils.findRequiredView(source, R.id.bt_select_circle, "field 'btSelectCircle' and method 'onViewClicked'");
        target.btSelectCircle = Utils.castView(view, R.id.bt_select_circle, "field 'btSelectCircle'", ImageView.class);
        selectCircleClickView = view;
        // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
        // handled, so a quick double tap on the select-circle button reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_secret, "field 'btnSecret' and method 'onViewClicked'");
        target.btnSecret = Utils.castView(view, R.id.btn_secret, "field 'btnSecret'", RadioButton.class);
        secretClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler use the one-step typed lookup and are not kept for unbind.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.edReleas = Utils.findRequiredViewAsType(source, R.id.ed_releas, "field 'edReleas'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_releas, "field 'btReleas' and method 'onViewClicked'");
        target.btReleas = Utils.castView(view, R.id.bt_releas, "field 'btReleas'", Button.class);
        releasClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_isopen, "field 'btIsopen' and method 'onViewClicked'");
        target.btIsopen = Utils.castView(view, R.id.bt_isopen, "field 'btIsopen'", TextView.class);
        isopenClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReleasActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes a repeated unbind stop at the check above,
        // before it reaches the click views below that were already nulled.
        this.target = null;

        target.tbTitleBar = null;
        target.imgMyGroup = null;
        target.tvMyGroupTitle = null;
        target.tvReleasDec = null;
        target.btSelectCircle = null;
        target.btnSecret = null;
        target.recycler = null;
        target.edReleas = null;
        target.btReleas = null;
        target.btIsopen = null;

        // Removing each listener drops the anonymous class that captured the activity, so the
        // views no longer reach it after unbind.
        selectCircleClickView.setOnClickListener(null);
        selectCircleClickView = null;
        secretClickView.setOnClickListener(null);
        secretClickView = null;
        releasClickView.setOnClickListener(null);
        releasClickView = null;
        isopenClickView.setOnClickListener(null);
        isopenClickView = null;
    }
}
