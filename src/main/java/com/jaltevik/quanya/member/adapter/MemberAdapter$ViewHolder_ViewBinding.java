/*
 * Binds the five views of one member row into the fields of MemberAdapter.ViewHolder, and clears
 * them again on unbind. The constructor looks up each id inside the source view and casts it to
 * the field's type. A view that is missing or of the wrong type makes findRequiredViewAsType
 * throw, and the message names the field. unbind may run only once.
 */
package com.jaltevik.quanya.member.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltevik.quanya.R;
import com.jaltevik.quanya.ui.CircleImageView;

public class MemberAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MemberAdapter.ViewHolder target;

    public MemberAdapter$ViewHolder_ViewBinding(MemberAdapter.ViewHolder target, View source) {
        this.target = target;

        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", CircleImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvIsadmin = Utils.findRequiredViewAsType(source, R.id.tv_isadmin, "field 'tvIsadmin'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MemberAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws, so double clearing is reported
        // rather than ignored.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgAvatar = null;
        target.tvNickname = null;
        target.tvIsadmin = null;
        target.tvNum = null;
        target.llRoot = null;
    }
}
