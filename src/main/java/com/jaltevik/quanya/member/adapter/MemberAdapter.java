/*
 * Feeds a sticky-header list of members: each row shows an avatar, a shortened nickname, an admin
 * tag and a follow button, and rows are grouped under text headers. setData supplies the row list
 * and the header list together. getHeaderId groups rows by head id, and getHeaderView finds the
 * header text through each row's head index. Rows reuse their views through a ViewHolder kept in
 * the view's tag. Avatar and nickname taps go to OnItemClickListener, and follow taps go to both
 * listeners when they are set.
 */
package com.jaltevik.quanya.member.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltevik.quanya.R;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.member.global.MemberBean;
import com.jaltevik.quanya.ui.CircleImageView;
import com.jaltevik.quanya.utils.GlideUtils;
import com.jaltevik.quanya.utils.SpUtils;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class MemberAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private Context context;
    List<MemberBean.Data> dataList;
    List<MemberBean.Head> headList;
    private OnItemClickListener listener;
    /**
     * If this stays empty, the check in getView keeps the follow button visible on every row.
     */
    private String ub_id = "";

    public MemberAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setUbid(String ub_id) {
        this.ub_id = ub_id;
    }

    @Override
    public View getHeaderView(int position, View view, ViewGroup viewGroup) {

        // The row's head index must be a valid position in headList. A new TextView is built on
        // every call, and the passed-in view is not reused.
        MemberBean.Data data = dataList.get(position);
        MemberBean.Head head = headList.get(data.getHeadIndex());

        TextView textView = new TextView(context);
        textView.setText(head.getInfo());
        textView.setTextSize(18);
        textView.setPadding(30, 30, 30, 30);
        textView.setTextColor(context.getResources().getColor(R.color.color1d1c18));
        textView.setBackgroundColor(context.getResources().getColor(R.color.colorf6f6f5));
        textView.setVisibility(View.VISIBLE);

        return textView;
    }

    @Override
    public long getHeaderId(int position) {

        // Consecutive rows with an equal head id sit under one shared header.
        MemberBean.Data data = dataList.get(position);

        return data.getHeadId();
    }

    @Override
    public int getCount() {

        if (dataList != null) {
            return dataList.size();
        }

        return 0;
    }

    /**
     * Both lists are stored as given, and notifyDataSetChanged makes the list re-read getCount and
     * redraw.
     */
    public void setData(List<MemberBean.Data> dataList, List<MemberBean.Head> headList) {
        this.dataList = dataList;
        this.headList = headList;
        notifyDataSetChanged();

    }

    @Override
    public Object getItem(int position) {


        if (dataList != null) {
            return dataList.get(position);
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // When a view is recycled, its holder comes back from the tag and the inflate and bind
        // steps are skipped.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_member, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String nickName = dataList.get(position).getNickname();
        // Names longer than 8 characters keep 7 characters plus "..". For example, "abcdefghi"
        // becomes "abcdefg..", while an 8-character name is left unchanged.
        if (!TextUtils.isEmpty(nickName) && nickName.length() > 8) {
            nickName = nickName.substring(0, 7) + "..";
        }
        holder.tvNickname.setText(nickName);
        GlideUtils.glideUtils(context, dataList.get(position).getAvatar(), holder.imgAvatar);

        // Only rows with head id 0 show the admin tag.
        if (dataList.get(position).getHeadId() == 0) {
            holder.tvIsadmin.setVisibility(View.VISIBLE);
        } else {
            holder.tvIsadmin.setVisibility(View.GONE);
        }

        if (dataList.get(position).getUb_id().equals(SpUtils.getData(context, BaseFinal.UBID, "") + "")) {
            holder.tvNum.setVisibility(View.GONE);
        } else {
            holder.tvNum.setVisibility(View.VISIBLE);
        }
        // is_follow 0 shows the follow label unselected. Any other value shows the
        // already-following label and puts the button in its selected state.
        if (dataList.get(position).getIs_follow() == 0) {
            holder.tvNum.setText("关注");
            holder.tvNum.setSelected(false);
        } else {
            holder.tvNum.setText("已关注");
            holder.tvNum.setSelected(true);
        }

        // This check runs after the stored-id check, so it decides the visibility that stays. The
        // button is invisible only when ub_id is non-empty and equals the row's id.
        if (TextUtils.isEmpty(ub_id) || !ub_id.equals(dataList.get(position).getUb_id())) {
            holder.tvNum.setVisibility(View.VISIBLE);

        } else {
            holder.tvNum.setVisibility(View.INVISIBLE);

        }

        holder.tvNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemListener.onFollowClick(position);
            }
        });

        // Position 0 is tested first, so a list with a single row gets the header background.
        if (position == 0) {
            holder.llRoot.setBackgroundResource(R.drawable.bg_popular_item_header);
        } else if (position == dataList.size() - 1) {
            holder.llRoot.setBackgroundResource(R.drawable.bg_popular_item_footer);
        } else {
            holder.llRoot.setBackgroundResource(R.color.white);
        }
        // The listeners are set again on every bind, so a recycled view reports the row it
        // currently shows.
        holder.imgAvatar.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(position);
            }
        });
        holder.tvNickname.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(position);
            }
        });

        // This replaces the click listener set above, so it reports the follow tap to both
        // listeners.
        holder.tvNum.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickFollow(position);
            }
            if (mOnItemListener != null) {
                mOnItemListener.onFollowClick(position);
            }
        });

        return convertView;
    }

    public interface OnItemClickListener {
        void onClick(int position);

        void onClickFollow(int position);
    }

    class ViewHolder {
        @BindView(R.id.img_avatar)
        CircleImageView imgAvatar;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_isadmin)
        TextView tvIsadmin;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * This listener is only called on follow taps and may be left unset, since the final follow
     * handler checks it for null.
     */
    private onItemListener mOnItemListener;

    public void setOnItemClickListener(onItemListener listener) {
        this.mOnItemListener = listener;
    }

    public interface onItemListener {
        void onFollowClick(int position);
    }
}
