/*
 * Bottom-anchored share dialog that shows a four-column grid of share targets and sends the chosen
 * one to the share SDK as a web link card. A caller constructs it, calls share() to store the
 * link, title, thumbnail URL, description and confirm listener, then shows it. onCreate inflates
 * the layout, binds the views, sizes the window and fills the grid. The stored fields are read
 * only when an icon is tapped, so whatever share() last set before that tap is what gets sent.
 * Tapping an icon, cancel or save each closes the dialog if it is still showing.
 */
package com.jaltevik.quanya.utils.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltevik.quanya.R;
import com.jaltevik.quanya.adapter.general.GeneralAdapter;
import com.jaltevik.quanya.adapter.general.GeneralViewHolder;
import com.jaltevik.quanya.dialog.OnDialogActionListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends Dialog {

    @BindView(R.id.rv_share)
    RecyclerView rvShare;
    @BindView(R.id.ll_cancel)
    RelativeLayout llCancel;
    /**
     * Grid entries. initView appends to this list, so each onCreate adds one more WEIXIN entry.
     */
    private List<ShareIconBean> listIcons = new ArrayList<>();
    String imgUrl;
    String url;
    String describe;
    String mTitle;
    /**
     * Cast to Activity for ShareAction and used as the grid's context. Only the single-argument
     * constructor assigns it.
     */
    Context mContext;
    private OnDialogActionListener listener;


    public ShareDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
        this.mContext = context;
    }

    public ShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ShareDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Only stores the values and shares nothing yet. A null listener means the save button just
     * closes the dialog without a callback.
     */
    public void share(String url, String title, String imgUrl, String describe, OnDialogActionListener listener) {
        mTitle = title;
        this.url = url;
        this.describe = describe;
        this.imgUrl = imgUrl;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_share);
        // Must follow setContentView, because the binding looks up rv_share, ll_cancel and ll_save
        // in the window's inflated views.
        ButterKnife.bind(this);
        setUpWindow();
        initView();
    }

    private void initView() {
        listIcons.add(new ShareIconBean(R.mipmap.weixin_logo, "分享到微信",SHARE_MEDIA.WEIXIN));
        // Four columns, so the single icon added here sits alone in the first cell of one row.
        GridLayoutManager gManager = new GridLayoutManager(mContext, 4);
        rvShare.setLayoutManager(gManager);
        GeneralAdapter<ShareIconBean> adapter = new GeneralAdapter<ShareIconBean>(getContext(), R.layout.item_layout_dialog_share) {
            @Override
            public void convert(GeneralViewHolder holder, ShareIconBean data, int position) {
                // Each tap builds a fresh card from the current fields, so calling share() again
                // while the dialog is showing changes what the next tap sends.
                holder.setOnItemClickListener(data, v -> {
                    UMImage image = new UMImage(mContext, imgUrl);//网络图片
                    UMWeb web = new UMWeb(url);
                    web.setTitle(mTitle);//标题
                    web.setThumb(image);  //缩略图
                    web.setDescription(describe);//描述
                    // Picks the platform from the tapped icon's type. A type with no matching case
                    // shares nothing, but the dialog still closes below.
                    switch (data.getType()) {
                        case WEIXIN:
                            new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(new KUMShareListener(true) {
                            }).share();
                            break;
                        case WEIXIN_CIRCLE:
                            new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(new KUMShareListener(true) {
                            }).share();
                            break;
                        case QQ:
                            new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.QQ).withMedia(web).setCallback(new KUMShareListener(true) {
                            }).share();
                            break;
                        case QZONE:
                            new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.QZONE).withMedia(web).setCallback(new KUMShareListener(true) {
                            }).share();
                            break;
                    }
                    // The dialog closes right after share() is called on the SDK, so the
                    // KUMShareListener callbacks can arrive after dismissal.
                    if (isShowing()) {
                        dismiss();
                    }
                });
            }
        };
        rvShare.setAdapter(adapter);
        adapter.setData(listIcons);
    }


    /**
     * Full screen width, height wrapped to the content, pinned to the bottom of the screen.
     */
    private void setUpWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @OnClick({R.id.ll_cancel, R.id.ll_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_cancel:
                if (isShowing()) {
                    dismiss();
                }
                break;
            case R.id.ll_save:
                // The listener is null until share() supplies one, so this check keeps a save tap
                // before share() from throwing.
                if (null != listener) {
                    listener.onConfirmed();
                }
                if (isShowing()) {
                    dismiss();
                }

                break;
        }
    }

}
