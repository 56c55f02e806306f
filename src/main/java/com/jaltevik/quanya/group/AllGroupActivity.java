/*
 * Shows circles grouped by category, with a ListView of categories on the left and a RecyclerView
 * of the selected category's circles on the right. The right list has pull-to-refresh, load-more
 * and a join or leave button on each row. initDatas calls getLData, which fetches the categories,
 * puts a hot-recommend entry of type 0 in front and requests that entry's first page through
 * getRData. A tap on a category goes through onItemClick to MyHeadAdapter.setSelectedPosition,
 * which resets paging and requests page 1 of the new type. selectedType and nextPage are shared by
 * the list callbacks, the refresh listeners and getRData, and getRData drops any reply whose type
 * no longer matches selectedType. A join tap calls addGroup, which toggles membership on the
 * server and then updates that row in place.
 */
package com.jaltevik.quanya.group;

import android.graphics.Color;
import android.text.TextPaint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.SwipeBack;
import com.kongzue.baseframework.util.JumpParameter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.adapter.general.GeneralAdapter;
import com.jaltevik.quanya.adapter.general.GeneralViewHolder;
import com.jaltevik.quanya.base.BaseActivity1;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.event.Event;
import com.jaltevik.quanya.event.EventType;
import com.jaltevik.quanya.group.detail.GroupDetailActivity;
import com.jaltevik.quanya.group.global.AllGroupLBean;
import com.jaltevik.quanya.group.global.AllGroupRBean;
import com.jaltevik.quanya.http.BaseResponse;
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.listener.TitleBarListener;
import com.jaltevik.quanya.search.SearchActivity;
import com.jaltevik.quanya.ui.decoration.VerticalItemDecoration;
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

@Layout(R.layout.activity_all_group)
@SwipeBack(true)
public class AllGroupActivity extends BaseActivity1 implements AdapterView.OnItemClickListener {
    @BindView(R.id.tb_title_bar)
    TitleBar tbTitleBar;
    @BindView(R.id.rv_all_group)
    RecyclerView rvAllGroup;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.lv)
    ListView lv;
    /**
     * Row container of the row most recently built by MyHeadAdapter.getView; it is reassigned on
     * every call.
     */
    LinearLayout linearLayoutLe;
    private MyHeadAdapter headAdapter;

    /**
     * Next page to request. It starts at 1 and goes up by one after each successful page. For
     * example, a refresh asks for page 1 and leaves nextPage at 2 for the next load-more.
     */
    private int nextPage = 1;
    /**
     * Right-hand adapter, created in initViews; getRData fills it and addGroup rebinds single rows
     * through it.
     */
    GeneralAdapter<AllGroupRBean.ListBean> generalAdapter;
    /**
     * Circles from the last page-1 reply; addGroup looks rows up here by their adapter position.
     */
    private List<AllGroupRBean.ListBean> rList = new ArrayList<>();
    /**
     * Left-hand categories; getLData fills it, and MyHeadAdapter reads it for its count, its rows
     * and the type of a tapped entry.
     */
    private List<Head> headList = new ArrayList<>();

    @Override
    public void initViews() {
        super.initViews();
        // Each row shows the logo, name, member count and intro. The button's text and selected
        // state follow is_member, where 0 means not joined.
        generalAdapter = new GeneralAdapter<AllGroupRBean.ListBean>(me, R.layout.item_allgroup_r) {
            @Override
            public void convert(GeneralViewHolder holder, final AllGroupRBean.ListBean bean, final int i) {
                GlideUtils.glideUtils(me, bean.getLogo_img(), holder.getView(R.id.img_my_group), 20);
                holder.setText(R.id.tv_my_group_title, bean.getName());
                holder.setText(R.id.tv_my_group_dec, bean.getMembers() + "成员");
                holder.setText(R.id.tv_item_allgroup_dec, bean.getIntro());
                holder.setOnClickListener(R.id.bt_join, bean, new View.OnClickListener() {//关注
                    @Override
                    public void onClick(View view) {
                        // When ClickFilter.filter() returns true the tap is ignored and no request
                        // is sent.
                        if (ClickFilter.filter()) {
                            return;
                        }
                        addGroup(i);
                    }
                });
                if (bean.getIs_member() == 0) {
                    holder.setText(R.id.bt_join, "加入 +");
                    holder.getView(R.id.bt_join).setSelected(false);
                } else {
                    holder.setText(R.id.bt_join, "已加入");
                    holder.getView(R.id.bt_join).setSelected(true);
                }
                // Tapping elsewhere on the row opens GroupDetailActivity with the circle id as a
                // string under c_id.
                holder.setOnItemClickListener(bean, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        jump(GroupDetailActivity.class,
                                new JumpParameter().put("c_id", bean.getId() + ""));
                    }
                });
            }
        };
        rvAllGroup.setLayoutManager(new LinearLayoutManager(this));
        rvAllGroup.setAdapter(generalAdapter);
        // Draws the gray padded divider drawable as decoration type 0 between rows.
        VerticalItemDecoration itemDecoration = new VerticalItemDecoration.Builder(this)
                .type(0, R.drawable.shape_decoration_all_group_gray_padding)
                .create();
        rvAllGroup.addItemDecoration(itemDecoration);
    }

    /*
     * 加入退出圈子
     * */
    private void addGroup(final int i) {
        // One request is sent for both joining and leaving. It carries the stored user id as ub_id
        // and the row's circle id as c_id, and the local state flips only after a code 1 reply.
        FormBody formBody = new FormBody.Builder()
                .add("ub_id", SpUtils.getData(me, BaseFinal.UBID, "") + "")
                .add("c_id", rList.get(i).getId() + "").build();
        addSubscribe(DataRepository.getInstance()
                .getDeleteGroup(BaseFinal.androidId, formBody)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                }).subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        if (baseResponse.getCode() == 1) {
                            // Announces the change with a GROUPUPDATE event on the event bus
                            // before the local row is updated.
                            EventBusUtils.post(new Event(EventType.GROUPUPDATE, null));
                            // The row is flipped locally without a refetch: for example, is_member
                            // 0 with 12 members becomes is_member 1 with 13, and leaving turns 13
                            // back into 12.
                            if (rList.get(i).getIs_member() == 0) {
                                rList.get(i).setIs_member(1);
                                rList.get(i).setMembers(rList.get(i).getMembers() + 1);
                                ToastUtils.show("加入圈子");
                            } else {
                                rList.get(i).setMembers(rList.get(i).getMembers() - 1);
                                rList.get(i).setIs_member(0);
                                ToastUtils.show("退出圈子");
                            }
                            // Only this row is rebound, so its button text and member count
                            // refresh without reloading the list.
                            generalAdapter.notifyItemChanged(i);
                        } else {
                            ToastUtils.show(baseResponse.getMsg());
                        }

                    }

                }));
    }

    @Override
    public void initDatas(JumpParameter jumpParameter) {

        getLData();
        headAdapter = new MyHeadAdapter();
        lv.setAdapter(headAdapter);
        lv.setOnItemClickListener(this);


    }

    /**
     * Type id of the category the right list should show; it is set before each getRData call and
     * compared against every reply.
     */
    private int selectedType;

    /**
     * Page 1 replaces the list and scrolls to the top; any other page is appended. circleType is
     * the category sent to the server.
     */
    private void getRData(final int page, int pageSize, int circleType) {
        addSubscribe(DataRepository.getInstance()
                .getCircleAllList(BaseFinal.androidId, page, pageSize, SpUtils.getData(me, BaseFinal.UBID, "") + "", circleType)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                }).subscribe(new Consumer<BaseResponse<AllGroupRBean>>() {
                    @Override
                    public void accept(BaseResponse<AllGroupRBean> baseResponse) throws Exception {
                        // Both spinners are stopped first, so they end whether the reply is used,
                        // dropped or carries an error code.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // A reply for a category no longer selected is dropped, so it neither
                        // replaces nor extends the list, nor moves nextPage.
                        if (circleType != selectedType) {
                            return;
                        }
                        if (baseResponse.getCode() == 1) {
                            // rList is replaced only on page 1; later pages go to the adapter
                            // alone.
                            if (page == 1) {
                                nextPage = nextPage + 1;
                                rList = baseResponse.getData().getList();
                                generalAdapter.setData(rList);
                                rvAllGroup.scrollToPosition(0);
                            } else {
                                nextPage = nextPage + 1;
                                generalAdapter.addData(baseResponse.getData().getList());

                            }
                        } else {
                            // A code other than 1 shows the server message and leaves the list and
                            // nextPage unchanged.
                            ToastUtils.show(baseResponse.getMsg());
                        }

                    }

                }));
    }

    private void getLData() {
        addSubscribe(DataRepository.getInstance()
                .getCircleTypeList(BaseFinal.androidId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                }).subscribe(new Consumer<BaseResponse<AllGroupLBean>>() {
                    @Override
                    public void accept(BaseResponse<AllGroupLBean> baseResponse) throws Exception {
                        if (baseResponse.getCode() == 1) {
                            // Hot recommend always comes first with type 0, and the server's
                            // categories follow in order with their id as type. For example, two
                            // types with ids 3 and 5 give the types [0, 3, 5].
                            Head head = new Head();
                            head.info = "热门推荐";
                            head.type = 0;
                            headList.add(head);

                            for (int i = 0; i < baseResponse.getData().getList().size(); i++) {
                                Head head1 = new Head();
                                head1.info = baseResponse.getData().getList().get(i).getType_name();
                                head1.type = baseResponse.getData().getList().get(i).getId();
                                headList.add(head1);
                            }
                            headAdapter.setData(headList);
                            // The first load shows hot recommend (type 0) using the current nextPage,
                            // which is 1 at start.
                            selectedType = headList.get(0).type;
                            getRData(nextPage, 30, headList.get(0).type);
                        } else {
                            ToastUtils.show(baseResponse.getMsg());
                        }
                    }
                }));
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
                jump(SearchActivity.class);
            }
        });
        // When BaseFinal.netWorkState is true, refresh restarts the selected category from page 1;
        // offline it only shows a toast and stops the spinner.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (BaseFinal.netWorkState) {
                nextPage = 1;
                getRData(nextPage, 30, selectedType);
            } else {
                ToastUtils.show("已断开网络连接，请检查网络状态");
                smartRefreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {//加载下一页
            if (BaseFinal.netWorkState) {
                // Hot recommend (type 0) has only its first page, so load-more just stops the
                // spinner; other types ask for nextPage.
                if (selectedType == 0) {
                    smartRefreshLayout.finishLoadMore();
                } else {
                    getRData(nextPage, 30, selectedType);
                }
            } else {
                ToastUtils.show("已断开网络连接，请检查网络状态");
                smartRefreshLayout.finishLoadMore();
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.i("GoodsFragemnt", "左边条目被点击了");
        // The adapter decides whether to refetch, which it does only when the position changes.
        headAdapter.setSelectedPosition(position);

    }

    @Override
    protected boolean register() {
        return false;
    }

    private class MyHeadAdapter extends BaseAdapter {
        /**
         * Starts at 0, the hot-recommend row that the first load shows, so that row is highlighted
         * from the start.
         */
        private int mSelectedPosition;

        @Override
        public int getCount() {
            return headList.size();
        }

        @Override
        public Object getItem(int position) {
            return headList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on each call. The selected row gets the colorf6f6f5
            // background, a visible marker view and fake-bold text; the others get a white
            // background, a hidden marker and normal text.
            convertView = LayoutInflater.from(me).inflate(R.layout.item_allgroup_l, parent, false);
            View viewLe = convertView.findViewById(R.id.view_item_allgroup_l);
            linearLayoutLe = convertView.findViewById(R.id.ll_all_l);
            TextView tvLe = convertView.findViewById(R.id.tv_item_allgroup_l);

            tvLe.setText(headList.get(position).info);
            tvLe.setTextColor(Color.BLACK);
            TextPaint tp = tvLe.getPaint();
            if (position == mSelectedPosition) {
                linearLayoutLe.setBackground(me.getResources().getDrawable(R.color.colorf6f6f5));
                viewLe.setVisibility(View.VISIBLE);
                tp.setFakeBoldText(true);
            } else {
                linearLayoutLe.setBackground(me.getResources().getDrawable(R.color.white));
                viewLe.setVisibility(View.GONE);
                tp.setFakeBoldText(false);
            }
            return convertView;
        }

        // 选中某个条目
        public void setSelectedPosition(int position) {
            // Tapping the category that is already selected does nothing, so it is not fetched
            // again.
            if (mSelectedPosition == position) {
                return;
            }
            // Paging restarts at page 1 for the new category; after a successful fetch nextPage
            // becomes 2.
            nextPage = 1;
            // selectedType is set before the request, so its reply passes the type check in
            // getRData while late replies for the old type are dropped.
            selectedType = headList.get(position).type;
            getRData(1, 30, headList.get(position).type);
            mSelectedPosition = position;
            notifyDataSetChanged();

        }


        /**
         * Replaces the list the adapter reads and redraws all rows.
         */
        public void setData(List<Head> list) {
            headList = list;
            notifyDataSetChanged();
        }
    }

    /**
     * One left-hand entry: info is the label and type is the category id passed to getRData.
     */
    class Head {
        String info;
        int groupFirstIndex;
        int type;

        @Override
        public String toString() {
            return "Head{" +
                    "info='" + info + '\'' +
                    ", groupFirstIndex=" + groupFirstIndex +
                    '}';
        }
    }
}
