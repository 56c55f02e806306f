/*
 * Searches users by keyword for the `cid` passed in at launch, shows them in a paged list and lets
 * the viewer follow or unfollow each one. `initDatas` reads the viewer id and `cid` and builds the
 * row adapter. `setEvents` and `onViewClicked` turn a search action, a load-more pull or an
 * error-view retry into calls to `getData`. `getData` fetches page `currentPage + 1` and either
 * replaces or appends to `list`. `setFollow` toggles the follow state of the row at an adapter
 * position and redraws it from the server's answer. All of them share `key`, `currentPage`, `list`
 * and `canShowEmpty`.
 */
package com.jaltevik.quanya.group.searchs;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.jaltevik.quanya.event.Event;
import com.jaltevik.quanya.event.EventType;
import com.jaltevik.quanya.group.global.GroupSearchBean;
import com.jaltevik.quanya.http.BaseResponse;
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.personal.PersonalActivity;
import com.jaltevik.quanya.utils.ClickFilter;
import com.jaltevik.quanya.utils.EventBusUtils;
import com.jaltevik.quanya.utils.GlideUtils;
import com.jaltevik.quanya.utils.RxUtils;
import com.jaltevik.quanya.utils.SpUtils;
import com.jaltevik.quanya.utils.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

@Layout(R.layout.group_search_activity)
@SwipeBack(true)
public class GroupSearchActivity extends BaseActivity1 {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.auto_search_result)
    AutoCompleteTextView autoSearchResult;
    @BindView(R.id.tv_search_result)
    TextView tvSearchResult;
    @BindView(R.id.search_view)
    View searchView;
    @BindView(R.id.vp_search)
    RecyclerView vpSearch;
    @BindView(R.id.statusView)
    StatusView statusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    //相关数据对象
    private GeneralAdapter<GroupSearchBean.ListBean> adapter;
    /**
     * Set true by any response with code 1 and false by any other code; the `doFinally` step reads
     * it so a first-page request without a code 1 answer ends on the error view rather than the
     * empty view.
     */
    private boolean canShowEmpty = false;
    /**
     * Backing rows for the adapter; `setFollow` indexes into it by adapter position, so it must
     * stay in the same order as the adapter's data.
     */
    private List<GroupSearchBean.ListBean> list = new ArrayList<>();
    /**
     * `ub_id` is the viewer's id, `cid` comes from the launch parameter, and `key` is the last
     * submitted search text, reused by load-more and by the retry button.
     */
    private String ub_id, cid, key;


    @Override
    public void initDatas(JumpParameter parameter) {
        // Concatenating with "" turns whatever `SpUtils` returns into a String, so the `equals`
        // check against each row's `ub_id` compares strings.
        ub_id = "" + SpUtils.getData(me, BaseFinal.UBID, "");
        cid = parameter.getString("cid");

        //adapter
        adapter = new GeneralAdapter<GroupSearchBean.ListBean>(me, R.layout.item_group_search) {
            @Override
            public void convert(GeneralViewHolder holder, GroupSearchBean.ListBean item, int position) {
                GlideUtils.glideUtils(me, item.getAvatar(), holder.getView(R.id.img_hot_contribution_head), 90);
                holder.setText(R.id.tv_hot_circle_name, item.getNickname());
                // Tapping anywhere on the row opens that user's profile with the row's `ub_id`.
                holder.setOnItemClickListener(item, view -> jump(PersonalActivity.class, new JumpParameter().put("d_ub_id", item.getUb_id() + "")));
                // When `ClickFilter.filter()` returns true, the tap is dropped and no follow
                // request is sent.
                holder.setOnClickListener(R.id.bt_search_circle, item, view -> {
                    if (ClickFilter.filter()) {
                        return;
                    }
                    setFollow(position);
                });
                // The badge is shown for any non-zero `is_admin` value.
                if (item.getIs_admin() == 0) {
                    holder.getView(R.id.tv_recommended_isboss).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tv_recommended_isboss).setVisibility(View.VISIBLE);
                }
                //按钮关注状态
                if (item.getIs_follow() == 0) {
                    holder.setText(R.id.bt_search_circle, "关注+");
                    // The selected flag mirrors `is_follow`: unselected for 0, selected for any
                    // other value.
                    holder.getView(R.id.bt_search_circle).setSelected(false);
                } else {
                    holder.setText(R.id.bt_search_circle, "已关注");
                    holder.getView(R.id.bt_search_circle).setSelected(true);
                }

                // Gender 2 and 1 each show their own icon; any other value loads a third icon and
                // leaves the view's visibility as it is.
                if (item.getGender() == 2) {
                    holder.getView(R.id.img_header2).setVisibility(View.VISIBLE);
                    GlideUtils.glideUtils(me, getResources().getDrawable(R.mipmap.red_my_sex_woman), holder.getView(R.id.img_header2));
                } else if (item.getGender() == 1) {
                    holder.getView(R.id.img_header2).setVisibility(View.VISIBLE);
                    GlideUtils.glideUtils(me, getResources().getDrawable(R.mipmap.red_my_sex_man), holder.getView(R.id.img_header2));
                } else {
                    GlideUtils.glideUtils(me, getResources().getDrawable(R.mipmap.red_my_sex_baomi), holder.getView(R.id.img_header2));
                }
                // The viewer's own row hides the follow button; INVISIBLE keeps its space, so the
                // row layout does not shift.
                if (item.getUb_id().equals(ub_id)) {
                    holder.getView(R.id.bt_search_circle).setVisibility(View.INVISIBLE);
                } else {
                    holder.getView(R.id.bt_search_circle).setVisibility(View.VISIBLE);
                }
            }
        };
        vpSearch.setLayoutManager(new LinearLayoutManager(this));
        vpSearch.setAdapter(adapter);
    }

    @Override
    public void initViews() {
        super.initViews();
        // The empty view is shown before any search has run.
        statusView.showEmptyView();

    }


    @Override
    protected boolean register() {
        return false;
    }

    @Override
    public void setEvents() {
        // The retry button on the error view resets to the first page and searches again with the
        // last key, but only while `netWorkState` is true.
        statusView.setOnErrorViewConvertListener(holder -> {
            View button = holder.getView(R.id.bt_empty);
            button.setOnClickListener(v -> {
                currentPage = 0;
                if (BaseFinal.netWorkState) {
                    statusView.showLoadingView();
                    getData(key);
                } else {
                    ToastUtils.show("已断开网络连接，请检查网络状态");
                }
            });
        });

        statusView.setOnEmptyViewConvertListener(holder -> {
            TextView tvEmpty = holder.getView(R.id.tv_empty);
            tvEmpty.setText("搜索不到用户");
            ImageView imgEmpty = holder.getView(R.id.img_empty);
            imgEmpty.setBackgroundResource(R.mipmap.noattention);
        });
        // Load-more fetches the next page with the same key; when offline, `finishLoadMore` is
        // called at once so the footer stops loading.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (BaseFinal.netWorkState) {
                getData(key);
            } else {
                ToastUtils.show("已断开网络连接，请检查网络状态");
                smartRefreshLayout.finishLoadMore();
            }
        });

        autoSearchResult.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed by returning true;
                // other actions return false so default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(autoSearchResult.getText().toString().trim())) {
                        key = autoSearchResult.getText().toString().trim();
                        // Resetting to page 0 makes the response replace the list instead of
                        // appending to it.
                        currentPage = 0;
                        getData(key);

                    } else {
                        ToastUtils.show("请输入搜索内容");
                    }
                    return true;
                }
                return false;
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.tv_search_result})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search_result:
                // This follows the same rule as the keyboard search action: trimmed text that is
                // not empty starts a search from page 0, and blank text only shows a toast.
                if (!TextUtils.isEmpty(autoSearchResult.getText().toString().trim())) {
                    key = autoSearchResult.getText().toString().trim();
                    currentPage = 0;
                    getData(key);
                } else {
                    ToastUtils.show("请输入搜索内容");
                }
                break;
        }
    }

    /**
     * Sends the target's id and the viewer's id, and the response's `sign` decides the new state,
     * so the same call serves both follow and unfollow. For example, a row with `is_follow` 0 is
     * tapped, `sign` comes back 1, `is_follow` becomes 1 and the row is redrawn as followed.
     */
    private void setFollow(int position) {
        FormBody formBody = new FormBody.Builder()
                .add("f_ub_id", list.get(position).getUb_id() + "")
                .add("ub_id", ub_id)
                .build();

        addSubscribe(DataRepository.getInstance()
                .setFollow(BaseFinal.androidId, formBody)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).subscribe(response -> {
                    if (response.getCode() == 1) {
                        // Both events are posted on every code 1 response, whether the result was
                        // a follow or an unfollow.
                        EventBusUtils.post(new Event(EventType.FOLLOW_UP_DATA, null));
                        EventBusUtils.post(new Event(EventType.UPDATE_USER_INFO, null));
                        if (response.getData().getSign() == 1) {
                            list.get(position).setIs_follow(1);
                            adapter.notifyItemChanged(position);
                            ToastUtils.show("关注成功");

                        } else {
                            list.get(position).setIs_follow(0);
                            adapter.notifyItemChanged(position);
                            ToastUtils.show("取消关注");
                        }
                    } else {
                        ToastUtils.show(response.getMsg());
                    }
                }));

    }

    /**
     * Counts pages that came back with rows; the request asks for `currentPage + 1`, so 0 means
     * nothing is shown yet.
     */
    int currentPage = 0;

    private void getData(String key) {
        // Asks for 30 rows per page and re-reads the viewer id from preferences for the request.
        addSubscribe(DataRepository.getInstance()
                .getSearchGroupUserList(BaseFinal.androidId, currentPage + 1, key, SpUtils.getData(me, BaseFinal.UBID, "").toString(), cid, 30)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .doFinally(() -> {
                    // Runs after success or error. A first-page request that got a code 1 response
                    // leaves `canShowEmpty` true, so the view chosen in the consumer stays. After
                    // a failure code, the error view is shown.
                    if (currentPage == 0 && !canShowEmpty) {
                        statusView.showErrorView();
                    }
                    smartRefreshLayout.finishLoadMore();
                })
                .subscribe(new Consumer<BaseResponse<GroupSearchBean>>() {
                    @Override
                    public void accept(BaseResponse<GroupSearchBean> response) throws Exception {
                        // Each load is finished in the consumer and again in `doFinally`.
                        smartRefreshLayout.finishLoadMore();
                        if (response.getCode() == 1) {
                            statusView.showContentView();
                            canShowEmpty = true;
                            // Only a non-empty page advances `currentPage`. For example, a first
                            // search returning 30 rows sets it to 1 and replaces the list; a
                            // load-more returning 12 rows sets it to 2 and appends them.
                            if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                                statusView.showContentView();
                                currentPage++;
                                if (currentPage == 1) {
                                    list.clear();
                                    list.addAll(response.getData().getList());
                                    adapter.setData(list);
                                } else {
                                    list.addAll(response.getData().getList());
                                    adapter.addData(list);
                                }
                            } else if (currentPage == 0) {
                                statusView.showEmptyView();
                            }
                        } else {
                            canShowEmpty = false;
                            // A failure code only switches to the error view when no page has been
                            // loaded, so an earlier result list stays visible.
                            if (currentPage == 0) {
                                statusView.showErrorView();
                            }
                        }
                    }
                }));
    }
}
