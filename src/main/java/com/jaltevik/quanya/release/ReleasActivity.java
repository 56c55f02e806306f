/*
 * Lets the user pick a circle, a visibility and images, then posts them. State lives in three
 * fields: cid from the launching or returning intent, isAuth from the two visibility buttons, and
 * images from the picker; showCircle, showAuth and showImages redraw from them. releas checks that
 * state, copies the images and builds one Rx chain that, with images, fetches a token and uploads
 * each before posting, and without images posts at once.
 */
package com.jaltevik.quanya.release;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.SwipeBack;
import com.kongzue.baseframework.util.JumpParameter;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.adapter.general.GeneralAdapter;
import com.jaltevik.quanya.adapter.general.GeneralViewHolder;
import com.jaltevik.quanya.base.BaseActivity1;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.event.Event;
import com.jaltevik.quanya.event.EventType;
import com.jaltevik.quanya.http.BaseResponse;
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.listener.TitleBarListener;
import com.jaltevik.quanya.utils.ClickFilter;
import com.jaltevik.quanya.utils.EventBusUtils;
import com.jaltevik.quanya.utils.GlideUtils;
import com.jaltevik.quanya.utils.RxUtils;
import com.jaltevik.quanya.utils.SpUtils;
import com.jaltevik.quanya.utils.ToastUtils;
import com.jaltevik.quanya.utils.UploadUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * 发布动态: text and up to nine images posted in a circle (/api/people/issue), public or seen in
 * the circle only. Started with "cid", "name", "img" (and "quanzhu" from the circle's page);
 * bt_select_circle opens SelectcircleActivity, whose choice comes back to this screen (singleTask,
 * onNewIntent). The images are first put into the file storage (UploadUtils) with the token of
 * /api/people/qiniu_token, and their URLs are sent. A post that goes through posts RELEASSUCCESS.
 */
@Layout(R.layout.activity_releas)
@SwipeBack(true)
public class ReleasActivity extends BaseActivity1 {

    /**
     * Cap on picked images; both the picker result and the grid's "+" cell respect it.
     */
    private static final int MAX_IMAGES = 9;
    /**
     * Request code matched in onActivityResult to tell the picker's result from others.
     */
    private static final int REQUEST_IMAGES = 1;

    @BindView(R.id.tb_title_bar)
    TitleBar tbTitleBar;
    @BindView(R.id.img_my_group)
    ImageView imgMyGroup;
    @BindView(R.id.tv_my_group_title)
    TextView tvMyGroupTitle;
    @BindView(R.id.tv_releas_dec)
    TextView tvReleasDec;
    @BindView(R.id.bt_select_circle)
    ImageView btSelectCircle;
    @BindView(R.id.btn_secret)
    RadioButton btnSecret;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ed_releas)
    EditText edReleas;
    @BindView(R.id.bt_releas)
    Button btReleas;
    @BindView(R.id.bt_isopen)
    TextView btIsopen;

    /**
     * The circle posted in; empty until one is chosen.
     */
    private String cid = "";
    /**
     * is_auth of the post: 0 公开, 1 圈内可见.
     */
    private int isAuth = 0;
    /**
     * Picked images in pick order; the source for the grid and for the upload.
     */
    private final List<Uri> images = new ArrayList<>();
    /**
     * The grid's cells: the images, then a null "+" cell while fewer than nine are picked.
     */
    private final List<Uri> cells = new ArrayList<>();
    /**
     * Created in initViews, which must run before showImages, as that calls adapter.setData.
     */
    private GeneralAdapter<Uri> adapter;

    @Override
    public void initViews() {
        super.initViews();
        adapter = new GeneralAdapter<Uri>(me, R.layout.item_releas_image) {
            @Override
            public void convert(GeneralViewHolder holder, Uri item, int position) {
                ImageView image = holder.getView(R.id.img_releas_image);
                // A null item is the "+" cell: only the add label shows and a tap opens the
                // picker.
                if (item == null) {
                    image.setVisibility(View.GONE);
                    holder.getView(R.id.tv_releas_delete).setVisibility(View.GONE);
                    holder.getView(R.id.tv_releas_add).setVisibility(View.VISIBLE);
                    holder.setOnItemClickListener(null, v -> pickImages());
                } else {
                    image.setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_releas_add).setVisibility(View.GONE);
                    holder.getView(R.id.tv_releas_delete).setVisibility(View.VISIBLE);
                    GlideUtils.glideUtils(me, item, image);
                    holder.setOnItemClickListener(item, null);
                    // Delete removes the first Uri equal to this one and rebuilds the cells, so
                    // the "+" cell returns once fewer than nine remain; if one image was picked
                    // twice, one copy goes per tap.
                    holder.setOnClickListener(R.id.tv_releas_delete, item, v -> {
                        images.remove(item);
                        showImages();
                    });
                }
            }
        };
        // Three columns: nine images fill three full rows.
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        recycler.setNestedScrollingEnabled(false);
        recycler.setAdapter(adapter);
        // Draws the lone "+" cell and the default 公开 state before any circle is read.
        showImages();
        showAuth();
    }

    @Override
    public void initDatas(JumpParameter parameter) {
        // Reads the circle the screen was started with; with no cid the prompt texts show instead.
        showCircle(parameter);
    }

    @Override
    public void setEvents() {
        tbTitleBar.setOnTitleBarListener(new TitleBarListener());
    }

    /**
     * The circle chosen in SelectcircleActivity, when this screen was already open.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the circle just chosen, not the
        // launch extras.
        setIntent(intent);
        showCircle(getParameter());
    }

    private void showCircle(JumpParameter parameter) {
        // An empty or missing cid resets only the two texts; imgMyGroup keeps the last image, and
        // releas refuses to post since TextUtils.isEmpty also treats null as empty.
        cid = parameter.getString("cid");
        if (TextUtils.isEmpty(cid)) {
            tvMyGroupTitle.setText("请选择圈子");
            tvReleasDec.setText("点击右侧选择要发布的圈子");
            return;
        }
        tvMyGroupTitle.setText(parameter.getString("name"));
        tvReleasDec.setText(parameter.getBoolean("quanzhu") ? "圈主 · 发布到此圈子" : "发布到此圈子");
        GlideUtils.glideUtils(me, parameter.getString("img"), imgMyGroup, 20);
    }

    @OnClick({R.id.bt_select_circle, R.id.btn_secret, R.id.bt_releas, R.id.bt_isopen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_select_circle:
                jump(SelectcircleActivity.class);
                break;
            case R.id.bt_isopen:
                // isAuth is the one record of visibility; showAuth mirrors it onto both buttons so
                // exactly one looks chosen.
                isAuth = 0;
                showAuth();
                break;
            case R.id.btn_secret:
                isAuth = 1;
                showAuth();
                break;
            case R.id.bt_releas:
                // A tap that ClickFilter.filter() reports as filtered returns before releas, on
                // top of the button being disabled while a post runs.
                if (ClickFilter.filter()) {
                    return;
                }
                releas();
                break;
        }
    }

    private void showAuth() {
        btIsopen.setSelected(isAuth == 0);
        btnSecret.setChecked(isAuth == 1);
    }

    private void pickImages() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // With multiple selection the picker answers in ClipData; a single pick may come only in
        // getData, which onActivityResult also handles.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        try {
            startActivityForResult(intent, REQUEST_IMAGES);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show("没有可以选择图片的应用");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other requests and empty results change nothing.
        if (requestCode != REQUEST_IMAGES || resultCode != RESULT_OK || data == null) {
            return;
        }
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            // The loop stops at the cap: with 7 images and 5 picked, items 0 and 1 are added and
            // the other 3 are dropped without notice.
            for (int i = 0; i < clipData.getItemCount() && images.size() < MAX_IMAGES; i++) {
                images.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null && images.size() < MAX_IMAGES) {
            images.add(data.getData());
        }
        showImages();
    }

    /**
     * Rebuilds cells from images each time: 8 images give 9 cells (8 plus "+"), 9 images give 9
     * cells and no "+".
     */
    private void showImages() {
        cells.clear();
        cells.addAll(images);
        if (images.size() < MAX_IMAGES) {
            cells.add(null);
        }
        adapter.setData(cells);
    }

    /**
     * 发布
     */
    private void releas() {
        // Trimmed, so text of only spaces counts as empty below.
        final String content = edReleas.getText().toString().trim();
        if (TextUtils.isEmpty(cid)) {
            ToastUtils.show("请选择圈子");
            return;
        }
        // A post needs text or at least one image; images alone are allowed.
        if (TextUtils.isEmpty(content) && images.isEmpty()) {
            ToastUtils.show("请输入要发布的内容");
            return;
        }
        if (!BaseFinal.netWorkState) {
            ToastUtils.show("已断开网络连接，请检查网络状态");
            return;
        }
        // A copy, so images added or deleted while the upload runs do not change what is sent.
        final List<Uri> picked = new ArrayList<>(images);
        Observable<BaseResponse> request;
        // Text-only posts skip the token request and post at once with res_type 0.
        if (picked.isEmpty()) {
            request = DataRepository.getInstance().postReleas(BaseFinal.androidId, releasBody(content, new ArrayList<>()));
        } else {
            request = DataRepository.getInstance().getQiNiuToken(BaseFinal.androidId)
                    .<BaseResponse>flatMap(response -> {
                        // A refused token (code other than 1, or no data) is passed on as a
                        // BaseResponse with that code and message, so the subscriber below toasts
                        // the server's text and nothing is uploaded.
                        if (response.getCode() != 1 || response.getData() == null) {
                            BaseResponse refused = new BaseResponse(response.getCode(), response.getMsg());
                            return Observable.just(refused);
                        }
                        // One image after the other, in the order they were picked.
                        List<String> urls = new ArrayList<>();
                        for (Uri uri : picked) {
                            // Each upload's return value is placed in the post as that image's
                            // URL; an exception thrown here ends the chain with an error before
                            // posting.
                            urls.add(UploadUtils.upload(me, response.getData().getToken(), uri));
                        }
                        return DataRepository.getInstance().postReleas(BaseFinal.androidId, releasBody(content, urls));
                    });
        }
        addSubscribe(request
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                    // Disabling the button on subscribe blocks a second post while this one runs.
                    btReleas.setEnabled(false);
                    showLoading("正在发布...");
                })
                .doFinally(() -> {
                    // doFinally runs after success, error or disposal, so the loading closes and
                    // the button is re-enabled in every case.
                    hideLoading();
                    btReleas.setEnabled(true);
                })
                .subscribe(response -> {
                    // Only code 1 counts as posted; any other code shows the server's message and
                    // keeps the screen open for another try.
                    if (response.getCode() == 1) {
                        ToastUtils.show("发布成功");
                        // Screens subscribed to RELEASSUCCESS hear of the new post before this one
                        // closes.
                        EventBusUtils.post(new Event(EventType.RELEASSUCCESS, null));
                        finish();
                    } else {
                        ToastUtils.show(response.getMsg());
                    }
                }));
    }

    /**
     * The post: res_type 1 with the images' URLs joined by commas, 0 for text only.
     */
    private FormBody releasBody(String content, List<String> urls) {
        // Example: two URLs a and b give res_type 1 and img "a,b"; no URLs give res_type 0 and an
        // empty img. is_auth is sent as "0" or "1".
        return new FormBody.Builder()
                .add("ub_id", "" + SpUtils.getData(me, BaseFinal.UBID, ""))
                .add("c_id", cid)
                .add("content", content)
                .add("res_type", urls.isEmpty() ? "0" : "1")
                .add("img", TextUtils.join(",", urls))
                .add("is_auth", isAuth + "")
                .build();
    }

    @Override
    protected boolean register() {
        return false;
    }
}
