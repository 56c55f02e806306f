/*
 * Shows an invitation page for one user: a header with avatar, name and level, a QR code built
 * from the passed-in content, the invite code with a copy action, a panel for entering someone
 * else's invite code, and a paged list of invited users with follow buttons. initDatas reads the
 * jump parameters, fills the header, builds the QR bitmap, installs the list adapter and starts
 * the first getData; setEvents wires the title bar, pull-to-refresh, load-more and the status
 * view's retry and empty text. getData, setFollow and the adapter share listBeanList, and
 * currentPage counts the non-empty pages shown, so each request asks for page currentPage + 1.
 */
package com.jaltevik.quanya.mine.child;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.SwipeBack;
import com.kongzue.baseframework.util.JumpParameter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shehuan.statusview.StatusView;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.adapter.general.GeneralAdapter;
import com.jaltevik.quanya.adapter.general.GeneralViewHolder;
import com.jaltevik.quanya.base.BaseActivity1;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.dialog.OnDialogActionListener;
import com.jaltevik.quanya.event.Event;
import com.jaltevik.quanya.event.EventType;
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.listener.TitleBarListener;
import com.jaltevik.quanya.mine.child.global.LaXinBean;
import com.jaltevik.quanya.personal.PersonalActivity;
import com.jaltevik.quanya.ui.CircleImageView;
import com.jaltevik.quanya.utils.EventBusUtils;
import com.jaltevik.quanya.utils.GlideUtils;
import com.jaltevik.quanya.utils.ImageUtil;
import com.jaltevik.quanya.utils.LogUtils;
import com.jaltevik.quanya.utils.QRCodeUtil;
import com.jaltevik.quanya.utils.RxUtils;
import com.jaltevik.quanya.utils.SpUtils;
import com.jaltevik.quanya.utils.ToastUtils;
import com.jaltevik.quanya.utils.share.ShareDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

@Layout(R.layout.activity_my_attentionorfan)
@SwipeBack(true)
public class PullNewFansActivity extends BaseActivity1 {

    @BindView(R.id.tb_title_bar)
    TitleBar tbTitleBar;
    @BindView(R.id.image_head)
    CircleImageView imageHead;
    @BindView(R.id.image_head1)
    ImageView imageHead1;
    @BindView(R.id.dis_disname_tv)
    TextView disDisnameTv;
    @BindView(R.id.tv_recommended_lv)
    TextView tvRecommendedLv;
    @BindView(R.id.ll_recommended_head_lv)
    LinearLayout llRecommendedHeadLv;
    @BindView(R.id.ll_recommended_title)
    LinearLayout llRecommendedTitle;
    @BindView(R.id.img_my_fans_qcimg)
    ImageView imgMyFansQcimg;
    @BindView(R.id.tv_my_code)
    TextView tvMyCode;
    @BindView(R.id.tv_my_fans_copy)
    TextView tvMyFansCopy;
    @BindView(R.id.ed_my_fans_code)
    EditText edMyFansCode;
    @BindView(R.id.tv_my_fans_ok)
    TextView tvMyFansOk;
    @BindView(R.id.tv_my_fans_mun)
    TextView tvMyFansMun;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.statusView)
    StatusView statusView;
    @BindView(R.id.ll_isshare)
    LinearLayout llIsshare;
    @BindView(R.id.ll_qr_code_bitmap) //待保存的二维码背景容器
            LinearLayout llSavaBitmapView;
    /**
     * A value of 1 hides the invite-code entry panel when the page opens; any other value shows
     * it.
     */
    private int source_status; //邀请来源状态，1 已被邀请

    List<LaXinBean.ListBean> listBeanList = new ArrayList<>();
    GeneralAdapter<LaXinBean.ListBean> generalAdapter;
    /**
     * Number of non-empty pages loaded so far; 0 means nothing is shown yet, so the next request
     * asks for page 1 and its rows replace the list. Refresh and the error view's retry button
     * reset it to 0.
     */
    int currentPage = 0;
    private int type;
    private String img;
    private String name;
    private String lv;
    /**
     * Shown and copied as the invite code, sent as the last argument of getLaXin and passed to
     * saveImageToGallery; it is separate from ubId, which holds the logged-in user's id.
     */
    private String ubid;
    private String content;
    /**
     * Never assigned in this class, so the QR helper always receives null for this argument.
     */
    private Bitmap bitmap = null;
    private Bitmap Qcbitmap;
    private LaXinBean.ShareBean shareBean;
    /**
     * Set true by every response with code 1 and false by every other code; doFinally shows the
     * error view on a first-page load only while it is false, so an answered but empty first page
     * stays on the empty view instead.
     */
    private boolean canShowEmpty = false;
    String ubId;

    @Override
    protected boolean register() {
        return false;
    }

    @Override
    public void initDatas(JumpParameter parameter) {
        // The logged-in user's id, used to hide the follow button on that user's own row and sent
        // as the viewer id with each page request.
        ubId = BaseFinal.usersInfoBean.getUserInfo().getUb_id();
        type = parameter.getInt("type");
        img = parameter.getString("img");
        name = parameter.getString("name");
        lv = parameter.getString("lv");
        ubid = parameter.getString("ubid");
        content = parameter.getString("content");
        source_status = parameter.getInt("source_status");
        // Only the title text and the log tag differ between type 1 and any other type.
        if (type == 1) {
            tbTitleBar.setTitle("TA的二维码及邀请码");
            LogUtils.e("TA的二维码及邀请码", content);
        } else {
            tbTitleBar.setTitle("我的二维码及邀请码");
            LogUtils.e("我的二维码及邀请码", content);
        }

        GlideUtils.glideUtils(me, img, imageHead, 90);
        GlideUtils.glideUtils(me, img, imageHead1, 20);
        disDisnameTv.setText(name);
        tvRecommendedLv.setText("LV." + lv);

        tvMyCode.setText(ubid);

        if (source_status == 1) {
            llIsshare.setVisibility(View.GONE);
        } else {
            llIsshare.setVisibility(View.VISIBLE);
        }

        // Built once from content at 180 by 180 pixels in UTF-8 with correction level "L" and
        // margin "0", black on white, then handed to Glide for display.
        Qcbitmap = QRCodeUtil.createQRCodeBitmap(
                content,//内容 可以是数字、表情、汉字、大小写字母
                180,     //宽
                180,     //高
                "UTF-8", //字符集
                "L",     //容错级别
                "0",     //空白边距
                getResources().getColor(R.color.black),   //黑色
                getResources().getColor(R.color.white),   //白色
                bitmap,
                0.2F,
                null);
        GlideUtils.glideUtils(me, Qcbitmap, imgMyFansQcimg);


        // Rows come from listBeanList, which getData fills and passes to setData; convert reads
        // its size to find the last row.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        generalAdapter = new GeneralAdapter<LaXinBean.ListBean>(this, R.layout.item_attention_fan) {
            @Override
            public void convert(GeneralViewHolder holder, LaXinBean.ListBean bean, int position) {
                // Background by position: the first row gets the header drawable, the last row the
                // footer drawable, the rest plain white; with a single row, position 0 matches
                // first, so it gets only the header.
                if (position == 0) {
                    holder.getView(R.id.ll_root).setBackgroundResource(R.drawable.bg_popular_item_header);
                } else if (position == listBeanList.size() - 1) {
                    holder.getView(R.id.ll_root).setBackgroundResource(R.drawable.bg_popular_item_footer);
                } else {
                    holder.getView(R.id.ll_root).setBackgroundResource(R.color.white);
                }
                GlideUtils.glideUtils(PullNewFansActivity.this, bean.getAvatar(), holder.getView(R.id.img_fan_head), 5);
                // Nicknames longer than 8 characters are cut to 6 plus "...": a 10-character name
                // shows its first 6 characters and "...", an 8-character name shows whole, and a
                // null or empty name shows "".
                holder.setText(R.id.tv_fan_nickname, !TextUtils.isEmpty(bean.getNickname()) ? bean.getNickname().length() > 8 ? bean.getNickname().substring(0, 6) + "..." : bean.getNickname() : "");
                holder.setText(R.id.tv_fan_lv, "LV." + bean.getLevel());
                if (bean.getIs_follow() == 1) {
                    holder.setText(R.id.bt_fan_attention, "已关注");
                    holder.getView(R.id.bt_fan_attention).setSelected(true);
                } else {
                    holder.setText(R.id.bt_fan_attention, "关注");
                    holder.getView(R.id.bt_fan_attention).setSelected(false);
                }
                // The button is made INVISIBLE rather than GONE on the logged-in user's own row,
                // so the row keeps its layout.
                if (ubId.equals(bean.getUb_id())) {
                    holder.getView(R.id.bt_fan_attention).setVisibility(View.INVISIBLE);
                } else {
                    holder.getView(R.id.bt_fan_attention).setVisibility(View.VISIBLE);
                }
                // The bound position goes to setFollow, which uses it to replace and redraw this
                // row after the server answers.
                holder.setOnClickListener(R.id.bt_fan_attention, bean, view -> {
                    setFollow(position, bean);
                });
                holder.setOnItemClickListener(bean, v -> {
                    jump(PersonalActivity.class, new JumpParameter().put("d_ub_id", bean.getUb_id()));
                });
            }
        };
        recyclerView.setAdapter(generalAdapter);
        getData();
    }

    @Override
    public void setEvents() {

        tbTitleBar.setOnTitleBarListener(new TitleBarListener() {

            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
                // shareBean is set only after getData receives a code-1 response carrying data;
                // before that the right button just shows a toast.
                if (shareBean != null) {
                    ShareDialog dialog = new ShareDialog(PullNewFansActivity.this);
                    dialog.share(shareBean.getUrl(), shareBean.getTitle(), shareBean.getImg(),
                            shareBean.getText(), new OnDialogActionListener() {
                                @Override
                                public void onConfirmed() {
                                    // On confirm, a copy of the QR container's drawing is saved to
                                    // the gallery together with ubid.
                                    ImageUtil.saveImageToGallery(me, screenBitmap(), ubid);
                                }
                            });
                    dialog.show();
                } else {
                    ToastUtils.show("暂无分享");
                }
            }

        });

        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh restarts from page 1 by resetting currentPage; offline, no request will stop
            // the spinner, so it is finished here by hand.
            if (BaseFinal.netWorkState) {
                currentPage = 0;
                getData();
            } else {
                ToastUtils.show("已断开网络连接，请检查网络状态");
                smartRefreshLayout.finishRefresh();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more leaves currentPage as it is, so getData asks for the page after the last
            // non-empty one.
            if (BaseFinal.netWorkState) {
                getData();
            } else {
                ToastUtils.show("已断开网络连接，请检查网络状态");
                smartRefreshLayout.finishLoadMore();
            }
        });

        statusView.setOnErrorViewConvertListener(holder -> {
            holder.getView(R.id.bt_empty).setOnClickListener(view -> {
                // currentPage is reset before the network check, so even when offline the next
                // load-more starts again from page 1.
                currentPage = 0;
                if (BaseFinal.netWorkState) {
                    statusView.showLoadingView();
                    getData();
                } else {
                    ToastUtils.show("已断开网络连接，请检查网络状态");
                }
            });
        });

        statusView.setOnEmptyViewConvertListener(holder -> {
            TextView tvEmpty = holder.getView(R.id.tv_empty);
            tvEmpty.setText("还没有粉丝哟");
        });

        // The loading view stays until the first getData response or failure switches it.
        statusView.showLoadingView();
    }

    /**
     * 截屏保存图片
     */
    private Bitmap screenBitmap() {
        // 开启 Drawing Cache
        llSavaBitmapView.buildDrawingCache(true);
        // 允许 Drawing Cache，生成 Bitmap
        llSavaBitmapView.setDrawingCacheEnabled(true);
        // The cache bitmap belongs to the view and is released when caching is turned off, so it
        // is copied first; if the cache is null, caching stays enabled and null is returned to the
        // caller.
        Bitmap bitmap = llSavaBitmapView.getDrawingCache();
        // 复制 Drawing Cache 得到 Bitmap
        if (bitmap != null) {
            bitmap = Bitmap.createBitmap(bitmap);
            // 停止允许Drawing Cache
            llSavaBitmapView.setDrawingCacheEnabled(false);
        }
        return bitmap;
    }

    private void getData() {
        // Asks for page currentPage + 1 with 20 rows per page; for example, after two non-empty
        // pages currentPage is 2, so load-more requests page 3.
        addSubscribe(DataRepository.getInstance().getLaXin(BaseFinal.androidId, ubId, currentPage + 1, 20, ubid)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                    // doFinally runs after success and after failure, so it also stops both
                    // spinners on failures that never reach subscribe, and shows the error view
                    // for a first-page load that has had no code-1 answer.
                    if (currentPage == 0 && !canShowEmpty) {
                        statusView.showErrorView();
                    }
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                })
                .subscribe(response -> {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                    if (response.getCode() == 1) {
                        canShowEmpty = true;
                        if (response.getData() != null) {
                            // The number in parentheses, such as "(12)", is the server's total
                            // count, not the number of rows loaded.
                            tvMyFansMun.setText("(" + response.getData().getCount() + ")");
                            if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                                statusView.showContentView();
                                // The counter advances only on a non-empty page; an empty later
                                // page leaves it unchanged, so the next load-more asks for the
                                // same page number again.
                                currentPage++;
                                // Clearing waits until the first page actually has rows, so a
                                // refresh that returns no rows keeps the old rows on screen.
                                if (currentPage == 1) {
                                    listBeanList.clear();
                                }
                                listBeanList.addAll(response.getData().getList());
                                generalAdapter.setData(listBeanList);
                            } else {
                                // The empty view appears only when nothing has been loaded; an
                                // empty later page just ends the load-more.
                                if (currentPage == 0) {
                                    statusView.showEmptyView();
                                }
                            }
                            // Replaced on every code-1 response with data, including empty pages,
                            // so share content follows the latest answer and becomes null if the
                            // server sends none.
                            shareBean = response.getData().getShare();
                        } else {
                            if (currentPage == 0) {
                                statusView.showEmptyView();
                            }
                        }
                    } else {
                        // The server message is shown, and the error view replaces the content
                        // only when no page has been loaded yet.
                        ToastUtils.show(response.getMsg());
                        canShowEmpty = false;
                        if (currentPage == 0) {
                            statusView.showErrorView();
                        }
                    }
                }));
    }

    /**
     * Sends the clicked user's id as f_ub_id and the stored logged-in id as ub_id. On code 1 it
     * flips is_follow locally instead of reloading the list, then posts FOLLOW_UP_DATA before the
     * row update and UPDATE_USER_INFO after it.
     */
    private void setFollow(int position, LaXinBean.ListBean bean) {
        FormBody formBody = new FormBody.Builder()
                .add("f_ub_id", bean.getUb_id())
                .add("ub_id", "" + SpUtils.getData(me, BaseFinal.UBID, ""))
                .build();
        addSubscribe(DataRepository.getInstance().setFollow(BaseFinal.androidId, formBody)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                })
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        EventBusUtils.post(new Event(EventType.FOLLOW_UP_DATA, null));
                        if (bean.getIs_follow() == 1) {
                            ToastUtils.show("取消关注");
                            bean.setIs_follow(0);
                        } else {
                            ToastUtils.show("已关注");
                            bean.setIs_follow(1);
                        }
                        listBeanList.set(position, bean);
                        // Redrawing the row reruns convert, which takes the button label and
                        // selected state from the new is_follow value.
                        generalAdapter.notifyItemChanged(position);
                        EventBusUtils.post(new Event(EventType.UPDATE_USER_INFO, null));
                    }
                }));
    }

    @OnClick({R.id.tv_my_fans_copy, R.id.tv_my_fans_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_my_fans_copy:
                copy();
                break;
            case R.id.tv_my_fans_ok:
                // The entered code must be non-empty before setLaXin sends it.
                if (!TextUtils.isEmpty(edMyFansCode.getText().toString())) {
                    setLaXin();
                } else {
                    ToastUtils.show("请填写邀请码");
                }
                break;
        }
    }

    private void copy() {
        /**
         * 将邀请码存入剪切版
         */
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); //获取剪贴板管理器
        // Puts the displayed invite code ubid on the clipboard, not the code typed into the entry
        // field.
        ClipData mClipData = ClipData.newPlainText("Label", ubid);
        cmb.setPrimaryClip(mClipData);

        ToastUtils.show("复制成功");
    }

    /**
     * 填写邀请码
     */
    private void setLaXin() {
        // Sends the entered code, trimmed, as source, along with the logged-in id from SpUtils.
        FormBody formBody = new FormBody.Builder()
                .add("source", edMyFansCode.getText().toString().trim())
                .add("ub_id", "" + SpUtils.getData(me, BaseFinal.UBID, ""))
                .build();
        addSubscribe(DataRepository.getInstance().setLaXin(BaseFinal.androidId, formBody)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                })
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        // After a successful submission the entry panel is hidden for the rest of
                        // this screen; on any other code the server message is shown and the panel
                        // stays.
                        llIsshare.setVisibility(View.GONE);
                        ToastUtils.show("邀请成功");
                    } else {
                        ToastUtils.show(response.getMsg());
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
