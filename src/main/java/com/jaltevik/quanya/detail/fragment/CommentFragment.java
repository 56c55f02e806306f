/*
 * Shows the comments for one item, identified by the d_id and c_id arguments, as an expandable
 * list with one group per comment and its replies as children. initViews reads the arguments and
 * initDatas requests the first page, and a successful response builds a CommentExpandAdapter with
 * every group expanded. StatusView switches between loading, content, empty and error views, and
 * the canShowEmpty flag decides in doFinally whether the error view is shown. Adapter callbacks
 * and row clicks lead to liking, folding or loading replies, deleting, reporting, profile jumps
 * and the reply sheet. Every reply goes through postReply, which either reloads the whole list
 * (position -1, reached from a POST_COMMENT event) or appends to one group locally.
 */
package com.jaltevik.quanya.detail.fragment;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.shehuan.statusview.StatusView;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.base.BaseActivity1;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.base.BaseFragment1;
import com.jaltevik.quanya.detail.adapter.CommentExpandAdapter;
import com.jaltevik.quanya.detail.global.AllRePlyComment;
import com.jaltevik.quanya.dialog.ActionSheetDialog;
import com.jaltevik.quanya.dialog.CheckedDialog;
import com.jaltevik.quanya.event.Event;
import com.jaltevik.quanya.event.EventType;
import com.jaltevik.quanya.global.CommentListBean;
import com.jaltevik.quanya.http.BaseResponse;
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.personal.PersonalActivity;
import com.jaltevik.quanya.ui.CommentExpandableListView;
import com.jaltevik.quanya.utils.EventBusUtils;
import com.jaltevik.quanya.utils.GlideUtils;
import com.jaltevik.quanya.utils.LogUtils;
import com.jaltevik.quanya.utils.RxUtils;
import com.jaltevik.quanya.utils.SpUtils;
import com.jaltevik.quanya.utils.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * CommentFragment_ViewBinding fills statusView and detailPageLvComment from this layout, so the
 * layout must contain both ids.
 */
@Layout(R.layout.frag_comment)
public class CommentFragment extends BaseFragment1<BaseActivity1> {


    @BindView(R.id.statusView)
    StatusView statusView;
    @BindView(R.id.detail_page_lv_comment)
    CommentExpandableListView detailPageLvComment;
    /**
     * Read from the fragment arguments in initViews, and they keep their defaults (null and 0)
     * when no arguments are given; requests send these values as they are.
     */
    private String d_id, ub_id;
    private int c_id;
    /**
     * Set true by a code-1 response and false by any other code, and read in doFinally once the
     * request ends. It starts false, so a failed first load shows the error view; once a success
     * has set it, a later stream error leaves the current view in place.
     */
    private boolean canShowEmpty;
    private CommentExpandAdapter adapter;
    /**
     * Replaced by the response list on each successful load, and that same object is passed to the
     * adapter's constructor; later edits here in deleteRe and dianzhan are followed by
     * notifyDataSetChanged.
     */
    List<CommentListBean.ListBean> commentList;
    /**
     * Buffer that getAllReply clears and refills on every call before handing it to
     * adapter.addReplyList.
     */
    List<CommentListBean.ListBean.ReplyListBean> replyListBeans = new ArrayList<>();
    List<CommentListBean.ListBean.ReplyListBean> foldedReplies = new ArrayList<>();
    /**
     * Created when the report item is chosen; setReport dismisses it once the report response
     * arrives, whatever its code.
     */
    private CheckedDialog checkedDialog;
    /**
     * The bottom sheet opened most recently by showReplyDialog or showcommentDialog; each call
     * replaces it.
     */
    private BottomSheetDialog dialog;

    @Override
    public void initViews() {
        super.initViews();
        // Starts empty so that handlers reading the list before the first load see no items.
        commentList = new ArrayList<>();
        if (getArguments() != null) {
            d_id = getArguments().getString("d_id");
            c_id = getArguments().getInt("c_id");
            ub_id = getArguments().getString("ub_id");
            LogUtils.e("initViews", d_id);
            LogUtils.e("initViews", c_id + "");
        }

    }

    @Override
    protected boolean register() {
        return true;
    }

    @Override
    public void initDatas() {
        super.initDatas();
        //获取评论列表数据
        getCommentsData(d_id, c_id, 1, 1, 50, SpUtils.getData(me, BaseFinal.UBID, "").toString());

    }

    @Override
    public void setEvents() {
        super.setEvents();
        // The retry button reloads only when BaseFinal.netWorkState is true; while offline it just
        // shows a toast and the error view stays.
        statusView.setOnErrorViewConvertListener(holder -> {
            View button = holder.getView(R.id.bt_empty);
            button.setOnClickListener(view -> {
                if (BaseFinal.netWorkState) {
                    statusView.showLoadingView();
                    initDatas();
                } else {
                    ToastUtils.show("已断开网络连接，请检查网络状态");
                }
            });

        });
        // Replaces the text and image of the empty view shown when a load succeeds with no
        // comments.
        statusView.setOnEmptyViewConvertListener(holder -> {
            TextView textView = holder.getView(R.id.tv_empty);
            textView.setText("暂无评论");

            ImageView imageView = holder.getView(R.id.img_empty);
            imageView.setBackgroundResource(R.mipmap.recordcall);
        });

    }


    @Override
    protected void loadData() {

    }

    /**
     * Runs the list request through the shared scheduler and exception transformers and registers
     * it with addSubscribe. A code-1 response with at least one comment shows the content and
     * rebuilds the whole list. A code-1 response with a null or empty list shows the empty view.
     * Any other code shows the server message.
     */
    private void getCommentsData(String d_id, int c_id, int categoryType, int pageNum, int pageSize, String ub_id) {
        addSubscribe(DataRepository.getInstance().getCommentList(BaseFinal.androidId, d_id, c_id, categoryType, pageNum, pageSize, ub_id)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .doFinally(() -> {
                    // The consumer runs before doFinally, so the flag is already set here. For
                    // example, a code-0 response sets it false, its message is shown, and then the
                    // error view replaces the list.
                    if (!canShowEmpty) {
                        statusView.showErrorView();
                    }
                })
                .subscribe(new Consumer<BaseResponse<CommentListBean>>() {
                    @Override
                    public void accept(BaseResponse<CommentListBean> response) throws Exception {
                        if (response.getCode() == 1) {
                            //请求成功
                            canShowEmpty = true;
                            // Each level is checked for null before its size is read, so a missing
                            // data or list field falls through to the empty view.
                            if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                                statusView.showContentView();
                                commentList = response.getData().getList();
                                initExpandableListView(commentList);
                            } else {
                                statusView.showEmptyView();
                            }
                        } else {
                            //其余返回码情况
                            canShowEmpty = false;
                            ToastUtils.show(response.getMsg());
                        }
                    }
                }));
    }

    /**
     * Runs on every successful load and builds a new adapter and a new set of listeners each time.
     */
    private void initExpandableListView(List<CommentListBean.ListBean> commentList) {

        //设置默认指示器为空
        detailPageLvComment.setGroupIndicator(null);
        adapter = new CommentExpandAdapter(me, commentList);

        detailPageLvComment.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommentExpandAdapter.onItemListener() {
            @Override
            public void onDianZanClick(int position, ImageView view) {
                dianzhan(position, view);
            }

            @Override
            public void onMoreClick(int groupPosition, int childPosition, TextView view) {
                //查看更多回复
                if (view.getText().toString().trim().contains("收起")) {
                    // This assigns the bean's own reply list, not a copy. Folding keeps its first
                    // three replies, the ones the list shows before "更多".
                    foldedReplies = commentList.get(groupPosition).getReply_list();
                    // Clearing the subList view removes the items from the backing list. With 7
                    // replies, indexes 3 to 6 are dropped and 3 remain; they also disappear from
                    // commentList, so showing them again needs getAllReply.
                    foldedReplies.subList(3, foldedReplies.size()).clear();
                    LogUtils.e("收起", foldedReplies.toString());
                    adapter.addReplyList(foldedReplies, groupPosition);
                } else {
                    getAllReply(groupPosition);
                }

            }

            @Override
            public void onDetilClick(int position) {
                showDialog(position);
            }


            @Override
            public void onPersonalClick(int groupPosition, int childPosition) {
                // A negative childPosition means the comment's own author was tapped; otherwise
                // the author of the reply at that index is opened.
                if (childPosition < 0) {
                    jump(PersonalActivity.class, new JumpParameter()
                            .put("d_ub_id", commentList.get(groupPosition).getUb_id()));
                } else {
                    jump(PersonalActivity.class, new JumpParameter()
                            .put("d_ub_id", commentList.get(groupPosition).getReply_list().get(childPosition).getUb_id()));
                }

            }
        });

        // Expands every group so replies are visible without tapping.
        for (int i = 0; i < commentList.size(); i++) {
            detailPageLvComment.expandGroup(i);
        }
        //设置组视图的点击监听
        detailPageLvComment.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // A comment with is_del equal to 1 only gets a toast; any other comment opens the
                // reply sheet. Returning true consumes the click, so tapping a group never
                // collapses it.
                if (commentList.get(groupPosition).getIs_del() == 1) {
                    ToastUtils.show("该评论已被删除");
                } else {
                    showReplyDialog(groupPosition);
                }
                return true;
            }
        });

        //设置子视图的点击监听
        detailPageLvComment.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // Returning false leaves child clicks to the list's default handling.
                return false;
            }
        });
        detailPageLvComment.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

            }
        });
    }

    private void showDialog(int position) {
        // Compares the comment author's ub_id with the stored UBID turned into a string. The
        // author of a comment is offered delete, and anyone else is offered report.
        if (commentList.get(position).getUb_id().equals(SpUtils.getData(me, BaseFinal.UBID, "") + "")) {
            ActionSheetDialog actionSheetDialog = new ActionSheetDialog(me).builder().setCancelable(true).setCanceledOnTouchOutside(true).addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    deleteRe(position);
                }
            });
            actionSheetDialog.show();
        } else {
            ActionSheetDialog actionSheetDialog = new ActionSheetDialog(me).builder().setCancelable(true).setCanceledOnTouchOutside(true).addSheetItem("举报", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // A new CheckedDialog is created for each report, and the reason chosen in it
                    // is passed to setReport together with the same position.
                    checkedDialog = new CheckedDialog(me);
                    checkedDialog.setOnClickBottomListenera(new CheckedDialog.OnClickBottomListener() {
                        @Override
                        public void onReport(String reason) {
                            setReport(reason, position);
                        }


                    });
                    checkedDialog.show();
                    Toast.makeText(me, "举报", Toast.LENGTH_SHORT).show();
                }
            });
            actionSheetDialog.show();
        }

    }

    /**
     * 举报
     *
     * @param position
     */

    private void setReport(String reason, int position) {

        // The comment id goes in reply_id and the reporting user's UBID goes in ub_id; position
        // indexes commentList as it stands when the request is sent.
        FormBody formBody = new FormBody.Builder()
                .add("reply_id", commentList.get(position).getId() + "")
                .add("ub_id", SpUtils.getData(me, BaseFinal.UBID, "").toString())
                .add("report_news", reason)
                .build();
        addSubscribe(DataRepository.getInstance().setReport(BaseFinal.androidId, formBody)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(o -> {
                })
                .subscribe(response -> {

                    // Both branches show the server message and close the report dialog, so the
                    // dialog closes whatever the code is; a stream error leaves it open.
                    if (response.getCode() == 1) {
                        //正确状态码处理
                        ToastUtils.show(response.getMsg());
                        checkedDialog.dismiss();
                    } else {
                        //其余返回码处理
                        ToastUtils.show(response.getMsg());
                        checkedDialog.dismiss();
                    }
                }));
    }

    /**
     * 删除一条评论
     *
     * @param groupPosition
     */
    private void deleteRe(int groupPosition) {
        // Sends the comment author as f_ub_id and the current user as ub_id, along with the
        // comment id and d_id.
        FormBody formBody = new FormBody.Builder()
                .add("f_ub_id", commentList.get(groupPosition).getUb_id())
                .add("ub_id", SpUtils.getData(me, BaseFinal.UBID, "").toString())
                .add("reply_id", commentList.get(groupPosition).getId() + "")
                .add("d_id", d_id + "")
                .build();
        addSubscribe(DataRepository.getInstance().DeleteRe(BaseFinal.androidId, formBody)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(o -> {
                })
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        //正确状态码处理
                        ToastUtils.show("已删除");
                        // Removes the group locally at the same index instead of reloading, so
                        // each later comment moves up by one position.
                        commentList.remove(groupPosition);
                        adapter.notifyDataSetChanged();
                    } else {
                        //其余返回码处理
                        ToastUtils.show(response.getMsg());
                    }
                }));
    }

    /**
     * 点赞
     *
     * @param groupPosition
     */
    private void dianzhan(int groupPosition, ImageView imageView) {

        // Sends the comment author as member_id, d_id as r_id, the comment id as reply_id and a
        // fixed like_type of "2".
        FormBody formBody = new FormBody.Builder()
                .add("ub_id", SpUtils.getData(me, BaseFinal.UBID, "").toString())
                .add("c_id", c_id + "")
                .add("member_id", commentList.get(groupPosition).getUb_id())
                .add("r_id", d_id )
                .add("reply_id", commentList.get(groupPosition).getId()+"")
                .add("like_type", "2")
                .build();
        addSubscribe(DataRepository.getInstance().Dianzan(BaseFinal.androidId, formBody)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(o -> {
                })
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        //正确状态码处理

                        EventBusUtils.post(new Event(EventType.FOLLOW_UP_DATA, null));
                        // The server's sign sets the direction. Sign 1 marks the comment liked and
                        // adds one, so a count of 4 becomes 5; any other sign unmarks it and
                        // subtracts one, so 5 returns to 4. The tapped ImageView's icon is also
                        // set directly.
                        if (response.getData().getSign() == 1) {
                            ToastUtils.show("点赞成功");
                            commentList.get(groupPosition).setIs_like(1);
                            commentList.get(groupPosition).setLike_number(commentList.get(groupPosition).getLike_number() + 1);
                            adapter.notifyDataSetChanged();
                            GlideUtils.glideUtils(me, R.mipmap.dianzmsg, imageView);
                        } else {
                            commentList.get(groupPosition).setIs_like(0);
                            commentList.get(groupPosition).setLike_number(commentList.get(groupPosition).getLike_number() - 1);
                            adapter.notifyDataSetChanged();
                            GlideUtils.glideUtils(me, R.mipmap.dianz, imageView);
                            ToastUtils.show("取消点赞");
                        }

                    } else {
                        //其余返回码处理
                        ToastUtils.show(response.getMsg());
                    }
                }));
    }


    /**
     * 查看更多回复
     */
    private void getAllReply(int groupPosition) {
        // Fetches every reply of the comment at groupPosition by its id, sending the stored UBID.
        addSubscribe(DataRepository.getInstance().getAllCommentList(BaseFinal.androidId, SpUtils.getData(me, BaseFinal.UBID, "") + "", commentList.get(groupPosition).getId())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<BaseResponse<AllRePlyComment>>() {
                    @Override
                    public void accept(BaseResponse<AllRePlyComment> response) throws Exception {
                        if (response.getCode() == 1) {
                            //正确请求逻辑处理
                            List<AllRePlyComment.ListBean> list = response.getData().getList();
                            // Clearing before refilling keeps replies from an earlier group out of
                            // this one, since the same list instance is passed on every call.
                            replyListBeans.clear();
                            for (int i = 0; i < list.size(); i++) {

                                // Copies each field of the fetched reply into a ReplyListBean,
                                // passing 0 as the sixth constructor argument.
                                CommentListBean.ListBean.ReplyListBean replyListBean = new CommentListBean.ListBean.ReplyListBean(list.get(i).getId(), list.get(i).getUb_id(), list.get(i).getContent(), list.get(i).getIs_report(), list.get(i).getCreate_time(), 0, list.get(i).getIs_off(), list.get(i).getIs_admin(), list.get(i).getLevel(), list.get(i).getNickname(), list.get(i).getAvatar());
                                replyListBeans.add(replyListBean);
                            }

                            adapter.addReplyList(replyListBeans, groupPosition);

                        } else {
                            //其他状态处理
                            ToastUtils.show(response.getMsg());
                        }
                    }
                }));
    }


    /**
     * Builds a new bottom sheet for each tap, with a hint that names the author of the comment at
     * position.
     */
    private void showReplyDialog(int position) {
        dialog = new BottomSheetDialog(getActivity(), R.style.FloatingTheme);
        dialog.setCanceledOnTouchOutside(true);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.comment_dialog_layout, null);
        EditText commentText = view.findViewById(R.id.dialog_comment_et);
        Button bt_comment = view.findViewById(R.id.dialog_comment_bt);
        commentText.setHint("回复 " + commentList.get(position).getNickname() + " 的评论:");
        dialog.setContentView(view);
        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String replyContent = commentText.getText().toString().trim();
                // Only trimmed, non-empty text is sent. The button stops accepting clicks at that
                // point so a second tap can't send the same reply while postReply runs.
                if (!TextUtils.isEmpty(replyContent)) {

                    bt_comment.setClickable(false);
                    postReply(replyContent, position, dialog);
                } else {
                    Toast.makeText(me, "回复内容不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This only changes the button color, which switches after more than 2 characters:
                // "ok" keeps the second color, but "yes" gets the first. Sending still accepts any
                // non-empty text.
                if (!TextUtils.isEmpty(s) && s.length() > 2) {
                    bt_comment.setBackgroundColor(Color.parseColor("#FFB568"));
                } else {
                    bt_comment.setBackgroundColor(Color.parseColor("#D8D8D8"));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        dialog.show();
    }


    /**
     * 回复
     *
     * @param replyContent
     * @param position
     * @param dialog
     */
    private void postReply(String replyContent, int position, BottomSheetDialog dialog) {
        // Position -1 sends parent_id "0" for a reply to the item itself; any other position sends
        // the id of that comment as the parent.
        String pId = position == -1 ? "0" : commentList.get(position).getId() + "";

        FormBody formBody = new FormBody.Builder()
                .add("ub_id", SpUtils.getData(me, BaseFinal.UBID, "") + "")
                .add("c_id", c_id + "")
                .add("d_id", d_id + "")
                .add("content", replyContent)
                .add("parent_id", pId)
                .build();
        addSubscribe(DataRepository.getInstance().AddReply(BaseFinal.androidId, formBody)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .doFinally(() -> {
                    // Closing the sheet in doFinally as well means it also closes on a stream
                    // error, where accept never runs.
                    dialog.dismiss();
                })
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) throws Exception {

                        dialog.dismiss();
                        if (response.getCode() == 1) {
                            // Both events are posted on success, before the local update.
                            EventBusUtils.post(new Event(EventType.FOLLOW_UP_DATA, null));
                            //回复成功，更新UI,重新请求数据
                            EventBusUtils.post(new Event(EventType.DETAILPL, null));
                            // Position -1 has no group to append to, so the whole list is
                            // reloaded. Otherwise a reply is built from BaseFinal.usersInfoBean
                            // and the response time cast to int, appended to that group, and the
                            // group is expanded.
                            if (position == -1) {
                                statusView.showContentView();
                                getCommentsData(d_id, c_id, 1, 1, 50, SpUtils.getData(me, BaseFinal.UBID, "").toString());

                            } else {
                                CommentListBean.ListBean.ReplyListBean bean = new CommentListBean.ListBean.ReplyListBean(replyContent, BaseFinal.usersInfoBean.getUserInfo().getNickname(), BaseFinal.usersInfoBean.getUserInfo().getAvatar(), (int) response.getTime(), BaseFinal.usersInfoBean.getUserInfo().getUb_id());
                                adapter.addTheReplyData(bean, position);
                                detailPageLvComment.expandGroup(position);
                                statusView.showContentView();
                            }
                            Toast.makeText(me, "回复成功", Toast.LENGTH_SHORT).show();

                        } else {
                            //其他状态逻辑处理
                            ToastUtils.show(response.getMsg());
                        }
                    }
                }));
    }

    /**
     * Only POST_COMMENT is handled, and every other event type is ignored; its object is cast to
     * String and used as the name in the sheet's hint.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEventBus(Event event) {
        switch (event.getType()) {
            case POST_COMMENT:
                String nickname = (String) event.getObject();
                LogUtils.e("mainEventBus", nickname + "");
                showcommentDialog(nickname);
                break;
        }

    }

    /**
     * Works like showReplyDialog but always calls postReply with position -1, so a successful send
     * reloads the list.
     */
    private void showcommentDialog(String dynamicName) {
        dialog = new BottomSheetDialog(getActivity(), R.style.FloatingTheme);
        dialog.setCanceledOnTouchOutside(true);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.comment_dialog_layout, null);
        EditText commentText = view.findViewById(R.id.dialog_comment_et);
        Button bt_comment = view.findViewById(R.id.dialog_comment_bt);
        commentText.setHint("回复 " + dynamicName + " 的动态:");
        dialog.setContentView(view);
        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String replyContent = commentText.getText().toString().trim();
                if (!TextUtils.isEmpty(replyContent)) {

                    bt_comment.setClickable(false);
                    postReply(replyContent, -1, dialog);
                } else {
                    Toast.makeText(me, "回复内容不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Here the button color switches from the first character on, unlike the more than
                // 2 characters needed in showReplyDialog.
                if (!TextUtils.isEmpty(s) && s.length() >= 1) {
                    bt_comment.setBackgroundColor(Color.parseColor("#FFB568"));
                } else {
                    bt_comment.setBackgroundColor(Color.parseColor("#D8D8D8"));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        dialog.show();
    }
}
