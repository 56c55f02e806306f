/*
 * Binding class that ButterKnife.bind(this) in ShareDialog loads by name. It assigns rvShare and
 * llCancel from the dialog's window and routes clicks on the cancel and save views to
 * onViewClicked. unbind() reverses all of this.
 */
package com.jaltevik.quanya.utils.share;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevik.quanya.R;

public class ShareDialog_ViewBinding implements Unbinder {
    private ShareDialog target;

    private View llCancelView;
    private View llSaveView;

    @UiThread
    public ShareDialog_ViewBinding(ShareDialog target) {
        // Uses the dialog's decor view as the search root, so the content view must already be
        // set, as ShareDialog.onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareDialog_ViewBinding(final ShareDialog target, View source) {
        this.target = target;

        // Throws if the layout lacks this id or the view has another type. The string names the
        // field in that error.
        target.rvShare = Utils.findRequiredViewAsType(source, R.id.rv_share, "field 'rvShare'", RecyclerView.class);
        View view=Utils.findRequiredView(source, R.id.ll_cancel, "field 'llCancel' and method 'onViewClicked'");
        target.llCancel =Utils.castView(view,R.id.ll_cancel, "field 'llCancel'", RelativeLayout.class);

        llCancelView=view;

        view.setOnClickListener(new DebouncingOnClickListener() {/*点击事件优化，防止连点*/
            @Override
            public void doClick(View p0) {
               target.onViewClicked(p0);
            }
        });

        // The save view has no field on the dialog. Only its listener is attached, and the
        // reference is kept here so unbind can detach it.
        view=Utils.findRequiredView(source, R.id.ll_save, "method 'onViewClicked'");

        llSaveView=view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind() {
        ShareDialog target = this.target;
        // Clearing target on the first call makes any second unbind throw instead of clearing the
        // fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvShare = null;
        target.llCancel = null;

        llCancelView.setOnClickListener(null);
        llCancelView = null;
        llSaveView.setOnClickListener(null);
        llSaveView = null;

    }
}
