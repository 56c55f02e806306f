/*
 * Assigns the search screen's back icon, search box, search button and result list into the
 * activity's @BindView fields by id, and nulls them again on unbind; a second unbind throws.
 */
package com.jaltevik.quanya.release;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltevik.quanya.R;

public class ReleaseSearchActivity_ViewBinding implements Unbinder {
    private ReleaseSearchActivity target;

    /**
     * The single-argument form binds against the window decor view, so the activity's content view
     * must already be set.
     */
    public ReleaseSearchActivity_ViewBinding(ReleaseSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReleaseSearchActivity_ViewBinding(ReleaseSearchActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.autoSearch = Utils.findRequiredViewAsType(source, R.id.auto_search, "field 'autoSearch'", AutoCompleteTextView.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.releaseSearch = Utils.findRequiredViewAsType(source, R.id.release_search, "field 'releaseSearch'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ReleaseSearchActivity target = this.target;
        // target doubles as the single-use flag: once it is nulled, any later unbind call fails
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.autoSearch = null;
        target.tvSearch = null;
        target.releaseSearch = null;
    }
}
