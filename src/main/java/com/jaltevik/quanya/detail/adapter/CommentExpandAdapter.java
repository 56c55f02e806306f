/*
 * Turns a list of comments, each with its own list of replies, into rows for an expandable list.
 * Each comment is a group row and each loaded reply is a child row. getGroupView and getChildView
 * inflate or reuse rows, reading their views through holder objects kept in each row's tag, and
 * fill them from the shared commentBeanList. Taps on a row go to the onItemListener set through
 * setOnItemClickListener. addTheCommentData, addTheReplyData and addReplyList change that same
 * list and then call notifyDataSetChanged so the list redraws.
 */
package com.jaltevik.quanya.detail.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.global.CommentListBean;
import com.jaltevik.quanya.ui.CircleImageView;
import com.jaltevik.quanya.utils.GlideRoundTransform;
import com.jaltevik.quanya.utils.GlideUtils;
import com.jaltevik.quanya.utils.LogUtils;
import com.jaltevik.quanya.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentExpandAdapter extends BaseExpandableListAdapter {

    private static final String TAG = "CommentExpandAdapter";


    @Override
    public long getGroupId(int groupPosition) {
        // The id is the position itself, so a comment appended by addTheCommentData to a list of 4
        // gets id 4.
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list view treat reply rows as clickable; the rows also set their
        // own click listeners in getChildView.
        return true;
    }

    /**
     * Used for inflating rows, starting Glide loads and reading colour resources.
     */
    private Context context;

    /**
     * The constructor keeps the caller's list object, not a copy. The add methods change it in
     * place, so the caller sees every appended comment or reply.
     */
    public CommentExpandAdapter(Context context, List<CommentListBean.ListBean> commentBeanList) {
        this.context = context;
        this.commentBeanList = commentBeanList;
    }

    @Override
    public int getGroupCount() {
        return commentBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null reply list and an empty one both give 0 children; the empty case falls through to
        // the final return. A list of 3 replies gives 3 child rows.
        if (commentBeanList.get(groupPosition).getReply_list() == null) {
            return 0;
        } else {
            if (commentBeanList.get(groupPosition).getReply_list().size() > 0) {
                return commentBeanList.get(groupPosition).getReply_list().size();

            }
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return commentBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // This relies on the list view asking only for positions below getChildrenCount, so a
        // group's reply list here is non-null and long enough.
        return commentBeanList.get(groupPosition).getReply_list().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // getCombinedChildId combines the position-based group id with childPosition into one
        // long, so reply 0 of group 1 and reply 0 of group 2 get different ids.
        return getCombinedChildId(groupPosition, childPosition);
    }

    private List<CommentListBean.ListBean> commentBeanList;

    @SuppressLint("SetTextI18n")
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder = null;
        // A new row is inflated and its holder stored in the tag; a reused row gives its holder
        // back. Either way, findViewById runs once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_layout, parent, false);
            groupHolder = new GroupHolder(convertView);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }

        // Rows are reused, so both branches must set visibility. Otherwise a row first shown at
        // position 0 would keep the view hidden when reused lower down.
        if (groupPosition == 0) {
            groupHolder.views.setVisibility(View.GONE);
        } else {
            groupHolder.views.setVisibility(View.VISIBLE);
        }
        // The avatar URL is loaded with a rounding transform built with 90.
        Glide.with(context)
                .load(commentBeanList.get(groupPosition).getAvatar())
                .apply(GlideRoundTransform.glideRoundTransform(90))
                .into(groupHolder.logo);
        groupHolder.tv_name.setText(commentBeanList.get(groupPosition).getNickname());
        groupHolder.tv_time.setText(TimeUtils.convertToString(commentBeanList.get(groupPosition).getCreate_time()));
        // An is_del of 0 shows the comment text. Any other value shows the deleted-comment notice
        // in a second colour. The colour is set in both branches so a reused row does not keep the
        // wrong one.
        if (commentBeanList.get(groupPosition).getIs_del() == 0) {
            groupHolder.tv_content.setText(commentBeanList.get(groupPosition).getContent());
            groupHolder.tv_content.setTextColor(context.getResources().getColor(R.color.color484848));
        } else {
            groupHolder.tv_content.setText("该条评论已删除");
            groupHolder.tv_content.setTextColor(context.getResources().getColor(R.color.coloreb4b35));
        }
        // A level of 3, for example, is shown as "Lv.3".
        groupHolder.tv_lv.setText("Lv." + commentBeanList.get(groupPosition).getLevel());
        // An is_like of 1 shows the liked icon and any other value the plain one. The isLike field
        // only keeps the value for the last group drawn.
        if (commentBeanList.get(groupPosition).getIs_like() == 1) {
            isLike = true;
            GlideUtils.glideUtils(context, R.mipmap.dianzmsg, groupHolder.iv_like);

        } else {
            isLike = false;
            GlideUtils.glideUtils(context, R.mipmap.dianz, groupHolder.iv_like);
        }
        // Appending "" makes the count text; passing the int alone would make setText treat it as
        // a string resource id.
        groupHolder.tv_like_mun.setText(commentBeanList.get(groupPosition).getLike_number() + "");
        // The anonymous listener needs an effectively final reference to the holder.
        GroupHolder finalGroupHolder = groupHolder;
        // Listeners are set again on every bind, so a reused row reports its current
        // groupPosition, not the one it was first built for.
        groupHolder.iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemListener.onDianZanClick(groupPosition, finalGroupHolder.iv_like);
            }
        });
        // The header area and the avatar both report the comment author. childPosition -1
        // separates them from a reply author.
        groupHolder.llHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemListener.onPersonalClick(groupPosition, -1);
            }
        });
        groupHolder.logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemListener.onPersonalClick(groupPosition, -1);
            }
        });
        groupHolder.comment_item_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemListener.onDetilClick(groupPosition);
            }
        });
        return convertView;
    }

    private List<CommentListBean.ListBean.ReplyListBean> replyBeanList;


    @SuppressLint("SetTextI18n")
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The field is pointed at this group's replies, so the last-child test below measures the
        // group being drawn.
        replyBeanList = commentBeanList.get(groupPosition).getReply_list();
        ChildHolder childHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_reply_layout, parent, false);
            childHolder = new ChildHolder(convertView);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        String nickname = commentBeanList.get(groupPosition).getReply_list().get(childPosition).getNickname();
        // A null or empty nickname is replaced by the placeholder name. Both forms end with a
        // colon before the content.
        if (!TextUtils.isEmpty(nickname)) {
            childHolder.tv_name.setText(nickname + ":");
        } else {
            childHolder.tv_name.setText("无名:");
        }
        // The expand/collapse control appears only under the last loaded reply. For example, with
        // reply_count 5: 3 loaded shows "更多", 5 loaded shows "收起", and a count of 3 or less
        // hides it.
        if (childPosition == replyBeanList.size() - 1) {
            // Logs the group's total reply_count next to the number of replies loaded.
            LogUtils.e("childP", commentBeanList.get(groupPosition).getReply_count() + "=====" + replyBeanList.size());

            if (commentBeanList.get(groupPosition).getReply_count() == replyBeanList.size() && commentBeanList.get(groupPosition).getReply_count() > 3) {
                //设置展开和收起
                childHolder.tv_more.setVisibility(View.VISIBLE);
                childHolder.tv_more.setText("收起");
            } else {
                if (commentBeanList.get(groupPosition).getReply_count() > 3) {
                    childHolder.tv_more.setVisibility(View.VISIBLE);
                    childHolder.tv_more.setText("更多");
                } else {
                    childHolder.tv_more.setVisibility(View.GONE);
                }
            }
        } else {
            childHolder.tv_more.setVisibility(View.GONE);
        }
        // Like the group listeners, these are set again per bind so a reused reply row passes its
        // current positions.
        ChildHolder finalChildHolder = childHolder;
        childHolder.tv_more.setOnClickListener(v -> {
            mOnItemListener.onMoreClick(groupPosition, childPosition, finalChildHolder.tv_more);
        });
        childHolder.ll_dynamic.setOnClickListener(v -> {
            mOnItemListener.onPersonalClick(groupPosition, childPosition);
        });
        // Time, content and avatar are read straight from the reply at this position; the avatar
        // uses the same 90 rounding value as the group row.
        childHolder.tv_time.setText(TimeUtils.convertToString(commentBeanList.get(groupPosition).getReply_list().get(childPosition).getCreate_time()));
        childHolder.tv_content.setText(commentBeanList.get(groupPosition).getReply_list().get(childPosition).getContent());
        GlideUtils.glideUtils(context, commentBeanList.get(groupPosition).getReply_list().get(childPosition).getAvatar(), childHolder.iv_child_head, 90);
        return convertView;
    }

    /**
     * 添加评论
     */
    public void addTheCommentData(CommentListBean.ListBean commentBean) {
        // Null is refused before the list is touched. A valid comment is appended at the end, so
        // it becomes the last group.
        if (commentBean == null) {
            throw new IllegalArgumentException("评论数据为空!");
        }
        commentBeanList.add(commentBean);
        notifyDataSetChanged();

    }

    /**
     * 添加回复
     */
    public void addTheReplyData(CommentListBean.ListBean.ReplyListBean replyBean, int groupPosition) {
        if (replyBean == null) {
            throw new IllegalArgumentException("回复数据为空!");
        }
        Log.e(TAG, "addTheReplyData: >>>>该刷新回复列表了:" + replyBean.toString());
        // A new reply is inserted at index 0, so it shows above the older replies. A group without
        // a reply list gets a new one holding only this reply. groupPosition must be an existing
        // group.
        if (commentBeanList.get(groupPosition).getReply_list() != null) {
            commentBeanList.get(groupPosition).getReply_list().add(0, replyBean);
        } else {
            List<CommentListBean.ListBean.ReplyListBean> replyBeans = new ArrayList<>();
            replyBeans.add(replyBean);
            commentBeanList.get(groupPosition).setReply_list(replyBeans);

        }
        Log.e(TAG, "addTheReplyData: >>>>该刷新回复列表了:" + commentBeanList.get(groupPosition).getReply_list().get(commentBeanList.get(groupPosition).getReply_list().size() - 1).toString() + "======");
        notifyDataSetChanged();
    }

    private int pageIndex = 1;
    boolean isLike = false;

    public void addReplyList(final List<CommentListBean.ListBean.ReplyListBean> replies, int groupPosition) {
        // The copy is taken first because replies may be the group's own list. Then clear() would
        // empty it, and addAll(copy) still restores the entries. For example, stored 5 and given 5
        // uses the first branch; stored 3 and given 5 uses the second branch and leaves the group
        // with 5 replies.
        List<CommentListBean.ListBean.ReplyListBean> copy = new ArrayList<>();
        copy.addAll(replies);
        if (commentBeanList.get(groupPosition).getReply_list() != null) {
            LogUtils.e("size", commentBeanList.get(groupPosition).getReply_list().size() + "======" + replies.size());
            // When the stored list is at least as long as the new one, it is refilled in place
            // (replyBeanList may point at another group's list, which stays as it is). Otherwise
            // replyBeanList is pointed at the copy.
            if (commentBeanList.get(groupPosition).getReply_list().size() >= replies.size()) {
                LogUtils.e("size", commentBeanList.get(groupPosition).getReply_list().size() + "======" + copy.size());
                commentBeanList.get(groupPosition).getReply_list().clear();
                commentBeanList.get(groupPosition).getReply_list().addAll(copy);
            } else {
                commentBeanList.get(groupPosition).getReply_list().clear();
                LogUtils.e("getReply_list", replies.toString());
                commentBeanList.get(groupPosition).getReply_list().addAll(replies);
                LogUtils.e("getReply_list", copy.toString());
                replyBeanList = copy;
            }
        } else {
            // The group keeps the copy, not the caller's list, which the caller refills for the
            // next group.
            replyBeanList = copy;
            commentBeanList.get(groupPosition).setReply_list(copy);
        }
        notifyDataSetChanged();
    }

    /**
     * This listener must be set before any row is tapped, because every click handler calls it
     * without a null check.
     */
    private onItemListener mOnItemListener;

    public void setOnItemClickListener(onItemListener onItemListener) {
        this.mOnItemListener = onItemListener;
    }

    /**
     * Positions are those at bind time. The like icon and the more-text view are passed so the
     * handler can change them directly.
     */
    public interface onItemListener {
        //点赞
        void onDianZanClick(int groupPosition, ImageView likeView);

        //个人主页
        void onPersonalClick(int parentPosition, int childPosition);

        //更多回复
        void onMoreClick(int parentPosition, int childPosition, TextView tvView);

        //详情回复
        void onDetilClick(int parentPosition);
    }

    /**
     * Holds the views of one comment row so a reused row skips the lookups.
     */
    private class GroupHolder {
        private CircleImageView logo;
        private TextView tv_content;
        private TextView tv_name;
        private TextView tv_time;
        private ImageView iv_like;
        private TextView tv_like_mun;
        private ImageView comment_item_more;
        private View views;
        private TextView tv_lv;
        private LinearLayout llHead;

        public GroupHolder(View view) {
            logo = view.findViewById(R.id.comment_item_logo);
            views = view.findViewById(R.id.view);
            tv_content = view.findViewById(R.id.comment_item_content);
            tv_name = view.findViewById(R.id.comment_item_userName);
            tv_time = view.findViewById(R.id.comment_item_time);
            iv_like = view.findViewById(R.id.comment_item_like);
            tv_like_mun = view.findViewById(R.id.tv_like_mun);
            comment_item_more = view.findViewById(R.id.comment_item_more);
            tv_lv = view.findViewById(R.id.tv_recommended_lv);
            llHead = view.findViewById(R.id.ll_head);
        }
    }

    /**
     * Holds the views of one reply row, including the expand/collapse text and the area that
     * reports the reply author.
     */
    private class ChildHolder {
        private TextView tv_name;
        private TextView tv_more;
        private TextView tv_content;
        private TextView tv_time;
        private CircleImageView iv_child_head;
        private LinearLayout ll_dynamic;

        public ChildHolder(View convertView) {
            tv_name = convertView.findViewById(R.id.reply_item_user);
            tv_more = convertView.findViewById(R.id.tv_more);
            tv_content = convertView.findViewById(R.id.reply_item_content);
            tv_time = convertView.findViewById(R.id.reply_item_time);
            iv_child_head = convertView.findViewById(R.id.img_reply);
            ll_dynamic = convertView.findViewById(R.id.ll_dynamic);
        }
    }
}
