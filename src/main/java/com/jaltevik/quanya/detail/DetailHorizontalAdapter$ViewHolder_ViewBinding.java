/*
 * Binds the three views of a DetailHorizontalAdapter.ViewHolder from an item view by id, and
 * clears them again on unbind. The constructor does the lookups, each of which must find a view of
 * the stated type, and unbind may run only once.
 */
package com.jaltevik.quanya.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltevik.quanya.R;

public class DetailHorizontalAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DetailHorizontalAdapter.ViewHolder target;

    public DetailHorizontalAdapter$ViewHolder_ViewBinding(DetailHorizontalAdapter.ViewHolder target,
                                                          View source) {
        this.target = target;

        target.imgCircle = Utils.findRequiredViewAsType(source, R.id.img_circle, "field 'imgCircle'", ImageView.class);
        target.tvCircleTitle = Utils.findRequiredViewAsType(source, R.id.tv_circle_title, "field 'tvCircleTitle'", TextView.class);
        target.tvCircleDec = Utils.findRequiredViewAsType(source, R.id.tv_circle_dec, "field 'tvCircleDec'", TextView.class);
    }

    @Override
    public void unbind() {
        DetailHorizontalAdapter.ViewHolder target = this.target;
        // A second unbind call fails here, because the first call drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgCircle = null;
        target.tvCircleTitle = null;
        target.tvCircleDec = null;
    }
}
