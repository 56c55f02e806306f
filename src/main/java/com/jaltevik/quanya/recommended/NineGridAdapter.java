/*
 * Feeds a RecyclerView of posts, binding each RecommendedBean.ListBean in mList to an
 * item_recommended row. A full bind works in three steps. It first sets the badges and follow
 * icon, depending on whether the post's ub_id matches the id read at construction and on the
 * screen type passed to setList. It then fills the author, counter and icon views, and last picks
 * a text, image-list or video body from res_type. Partial binds with an int payload refresh only
 * the like, follow or visibility views. Row clicks reach the holder's onViewClicked, which either
 * opens a per-post action sheet or hands the row position to the onItemListener; that listener has
 * to be registered before rows are clicked.
 */
package com.jaltevik.quanya.recommended;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.example.wechatsmallvideoview.SurfaceVideoViewCreator;
import com.jaltevik.quanya.AppApplication;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.dialog.ActionSheetDialog;
import com.jaltevik.quanya.dialog.CommonDialog;
import com.jaltevik.quanya.global.RecommendedBean;
import com.jaltevik.quanya.reward.adapter.PostAdapter;
import com.jaltevik.quanya.reward.entity.Post;
import com.jaltevik.quanya.ui.CircleImageView;
import com.jaltevik.quanya.ui.nineGridLayout.MyNineGridLayout;
import com.jaltevik.quanya.utils.ClickFilter;
import com.jaltevik.quanya.utils.GlideUtils;
import com.jaltevik.quanya.utils.LogUtils;
import com.jaltevik.quanya.utils.PxDpUtils;
import com.jaltevik.quanya.utils.SpUtils;
import com.jaltevik.quanya.utils.TimeUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NineGridAdapter extends RecyclerView.Adapter<NineGridAdapter.ViewHolder> {
    /**
     * Static, so one map is shared by every adapter instance. getNetVideoBitmap stores each frame
     * it reads under the caller's index, replacing any earlier frame for that index.
     */
    private static Map<Integer, Bitmap> bitmapMap = new HashMap<>();
    private Context mContext;
    private List<RecommendedBean.ListBean> mList;
    private onItemListener mOnItemListener;
    /**
     * The three labels start as combined texts. showDialog overwrites them from the clicked row
     * each time, and a row value other than 0 or 1 leaves whatever label was there before.
     */
    private String followLabel = "关注TA/取消关注";
    private String topLabel = "置顶/取消置顶";
    private String openLabel = "公开/圈内可见";
    /**
     * Replaced by a new PostAdapter on every image bind, so it refers only to the image row bound
     * last.
     */
    private PostAdapter mPostAdapter;
    private SurfaceVideoViewCreator surfaceVideoViewCreator;
    /**
     * The list of the image row bound last. Each image bind makes a new one, as every row's
     * PostAdapter keeps the list it was given.
     */
    private List<Post> mPostList = new ArrayList<>();
    private Activity mactivity;
    protected LayoutInflater inflater;
    /**
     * Read once from SpUtils under BaseFinal.UBID in the constructor and compared with each post's
     * ub_id during full binds. showDialog reads the stored value again instead of using this copy.
     */
    private String ubId = "";

    public NineGridAdapter(Context context, Activity activity) {
        this.mContext = context;
        this.mactivity = activity;
        inflater = LayoutInflater.from(context);
        ubId = String.valueOf(SpUtils.getData(mContext, BaseFinal.UBID, ""));
    }

    /**
     * Screen mode set by the two-argument setList. The switches know rem, groupdetail, mine and
     * group, and null skips them. For an own post an unknown value changes nothing, while for
     * someone else's post it takes the default branch.
     */
    private String type;

    /**
     * Swaps the list without notifying, so the caller must call a notify method for the change to
     * appear. type keeps its previous value.
     */
    public void setList(List<RecommendedBean.ListBean> list) {
        this.mList = list;
    }

    /**
     * Replaces the list, asks for a full rebind and records the screen type that onBindViewHolder
     * switches on.
     */
    public void setList(List<RecommendedBean.ListBean> list, String type) {
        this.mList = list;
        notifyDataSetChanged();
        this.type = type;
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout. setIsRecyclable(false) keeps the holder from being
        // put back for reuse, so a row scrolled away is dropped rather than handed to another
        // position.
        View convertView = inflater.inflate(R.layout.item_recommended, parent, false);
        ViewHolder holder = new ViewHolder(convertView, mactivity);
        holder.setIsRecyclable(false);
        return holder;
    }

    /**
     * Partial rebind. An empty payload list falls through to the full bind. Otherwise only the
     * first payload is read and it must be an Integer, since the cast unboxes it. For example,
     * notifyItemChanged(pos, 2) after a follow swaps only imgIsGz between gz2 and gz1; values
     * other than 1, 2 or 3 change nothing.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            int payload = (int) payloads.get(0);
            switch (payload) {
                case 1:
                    // Payload 1 is for like changes: is_like 0 shows dianz and any other value
                    // yidianz, and both the like number and total are rewritten.
                    if (mList.get(position).getIs_like() == 0) {
                        GlideUtils.glideUtils(mContext, mContext.getDrawable(R.mipmap.dianz), holder.imgDianZan);
                    } else {
                        GlideUtils.glideUtils(mContext, mContext.getDrawable(R.mipmap.yidianz), holder.imgDianZan);
                    }
                    holder.tvDznum.setText((mList.get(position).getLike_number()) + "");
                    holder.tvDsnum.setText((mList.get(position).getTotal()) + "");
                    break;
                case 2:
                    if (mList.get(position).getIs_follow() == 0) {
                        GlideUtils.glideUtils(mContext, R.mipmap.gz2, holder.imgIsGz);
                    } else {
                        GlideUtils.glideUtils(mContext, R.mipmap.gz1, holder.imgIsGz);
                    }
                    break;
                case 3:
                    // Payload 3 uses the same mapping as the full bind: is_auth 0 shows 公开 and any
                    // other value shows 圈内可见.
                    if (mList.get(position).getIs_auth() == 0) {
                        holder.isOpen.setText("公开");
                    } else {
                        holder.isOpen.setText("圈内可见");
                    }
                    break;
            }
        }
    }

    /**
     * Views are set only in the branches that mention them. A view that a branch skips keeps
     * whatever state it last had, whether from the layout or from an earlier bind of this holder.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Own post: the id read at construction equals the post's ub_id. Because equals is called
        // on ubId, a null ub_id simply counts as someone else's post.
        if (ubId.equals(mList.get(position).getUb_id())) {
            holder.isOpen.setVisibility(View.INVISIBLE);
            holder.imgIsGz.setVisibility(View.GONE);
            // With no type set, an own post only hides the visibility label, and the other badges
            // stay as they were.
            if (type != null) {
                switch (type) {
                    case "rem":
                        LogUtils.e("rem");
                        holder.isTop.setVisibility(View.GONE);
                        // On rem, and also on group for own posts, the player badge shows only
                        // when is_player and is_past are both 1. The rank is appended directly, so
                        // label X with act_rank 3 reads X3, while the other branches give XNo.3;
                        // an act_rank of 0 shows the label alone.
                        if ((mList.get(position).getIs_player() == 1) && (mList.get(position).getIs_past() == 1)) {
                            holder.isPlayer.setVisibility(View.VISIBLE);
                            if (mList.get(position).getAct_rank() == 0) {
                                holder.isPlayer.setText(mList.get(position).getLabel_name());
                            } else {
                                holder.isPlayer.setText(mList.get(position).getLabel_name() + mList.get(position).getAct_rank());
                            }
                        } else {
                            holder.isPlayer.setVisibility(View.GONE);
                        }
                        break;
                    case "groupdetail":
                        //自己的帖子显示设置
                        LogUtils.e("groupdetail");
                        //是置顶
                        if (mList.get(position).getIs_top() == 1) {
                            holder.isTop.setVisibility(View.VISIBLE);
                        } else {
                            holder.isTop.setVisibility(View.GONE);
                        }
                        if (mList.get(position).getIs_auth() == 0) {
                            holder.isOpen.setText("公开");
                        } else {
                            holder.isOpen.setText("圈内可见");
                        }
                        // Here the badge shows for any is_player 1, and is_past only picks its
                        // background: 0 uses the noplayer drawable, any other value the player
                        // drawable.
                        if (mList.get(position).getIs_player() == 1) {
                            LogUtils.e("remnouserisPlayer");
                            holder.isPlayer.setVisibility(View.VISIBLE);
                            if (mList.get(position).getIs_past() == 0) {
                                holder.isPlayer.setBackground(mContext.getDrawable(R.drawable.mine_recommended_noplayer));
                            } else {
                                holder.isPlayer.setBackground(mContext.getDrawable(R.drawable.mine_recommended_player));
                            }
                            if (mList.get(position).getAct_rank() == 0) {
                                holder.isPlayer.setText(mList.get(position).getLabel_name());
                            } else {
                                holder.isPlayer.setText(mList.get(position).getLabel_name() + "No." + mList.get(position).getAct_rank());
                            }
                        } else {
                            holder.isPlayer.setVisibility(View.GONE);
                        }
                        // These override the hiding done above for own posts: imgIsGz becomes
                        // INVISIBLE, which keeps its space, instead of GONE, and the more-dialog
                        // entry is shown.
                        holder.isOpen.setVisibility(View.INVISIBLE);
                        holder.imgIsGz.setVisibility(View.INVISIBLE);
                        holder.llRecommendedMoreDialog.setVisibility(View.VISIBLE);
                        break;
                    // mine is matched only for own posts; for someone else's post the same value
                    // falls to the default branch.
                    case "mine":
                        holder.isTop.setVisibility(View.GONE);
                        holder.isPlayer.setVisibility(View.GONE);
                        holder.isOpen.setVisibility(View.VISIBLE);
                        if (mList.get(position).getIs_auth() == 0) {
                            holder.isOpen.setText("公开");
                        } else {
                            holder.isOpen.setText("圈内可见");
                        }
                        holder.imgIsGz.setVisibility(View.GONE);
                        holder.llRecommendedMoreDialog.setVisibility(View.VISIBLE);
                        break;
                    case "group":
                        holder.isTop.setVisibility(View.GONE);
                        if ((mList.get(position).getIs_player() == 1) && (mList.get(position).getIs_past() == 1)) {
                            holder.isPlayer.setVisibility(View.VISIBLE);
                            if (mList.get(position).getAct_rank() == 0) {
                                holder.isPlayer.setText(mList.get(position).getLabel_name());
                            } else {
                                holder.isPlayer.setText(mList.get(position).getLabel_name() + mList.get(position).getAct_rank());
                            }
                        } else {
                            holder.isPlayer.setVisibility(View.GONE);
                        }
                        if (mList.get(position).getIs_auth() == 0) {
                            holder.isOpen.setText("公开");
                        } else {
                            holder.isOpen.setText("圈内可见");
                        }
                        // The label text is filled just above, yet the label stays hidden on this
                        // screen.
                        holder.isOpen.setVisibility(View.INVISIBLE);
                        holder.imgIsGz.setVisibility(View.GONE);
                        holder.llRecommendedMoreDialog.setVisibility(View.VISIBLE);
                        break;
                }
            } else {
                holder.isOpen.setVisibility(View.INVISIBLE);
            }
        } else {
            // Someone else's post: the follow icon starts visible and stays so only under rem or a
            // null type. group and groupdetail make it INVISIBLE, and default makes it GONE.
            holder.imgIsGz.setVisibility(View.VISIBLE);
            if (type != null) {
                LogUtils.e("type", type);
                switch (type) {
                    case "rem":
                        holder.isTop.setVisibility(View.GONE);
                        LogUtils.e("remnouser");
                        if (mList.get(position).getIs_player() == 1) {
                            //是选手
                            LogUtils.e("remnouserisPlayer");
                            holder.isPlayer.setVisibility(View.VISIBLE);
                            if (mList.get(position).getIs_past() == 0) {
                                holder.isPlayer.setBackground(mContext.getDrawable(R.drawable.mine_recommended_noplayer));
                            } else {
                                holder.isPlayer.setBackground(mContext.getDrawable(R.drawable.mine_recommended_player));
                            }
                            if (mList.get(position).getAct_rank() == 0) {
                                holder.isPlayer.setText(mList.get(position).getLabel_name());
                            } else {
                                holder.isPlayer.setText(mList.get(position).getLabel_name() + "No." + mList.get(position).getAct_rank());
                            }
                        } else {
                            holder.isPlayer.setVisibility(View.GONE);
                        }
                        break;
                    case "group":
                        // isTop is hidden and then set again from is_top just below, so only the
                        // second assignment decides.
                        holder.isTop.setVisibility(View.GONE);
                        //查询圈子
                        if (mList.get(position).getIs_top() == 1) {
                            holder.isTop.setVisibility(View.VISIBLE);
                        } else {
                            holder.isTop.setVisibility(View.GONE);
                        }

                        LogUtils.e("groupnouser");
                        if (mList.get(position).getIs_player() == 1) {
                            LogUtils.e("remnouserisPlayer");
                            holder.isPlayer.setVisibility(View.VISIBLE);
                            if (mList.get(position).getIs_past() == 0) {
                                holder.isPlayer.setBackground(mContext.getDrawable(R.drawable.mine_recommended_noplayer));
                            } else {
                                holder.isPlayer.setBackground(mContext.getDrawable(R.drawable.mine_recommended_player));
                            }
                            if (mList.get(position).getAct_rank() == 0) {
                                holder.isPlayer.setText(mList.get(position).getLabel_name());
                            } else {
                                holder.isPlayer.setText(mList.get(position).getLabel_name() + "No." + mList.get(position).getAct_rank());
                            }
                        } else {
                            holder.isPlayer.setVisibility(View.GONE);
                        }
                        holder.isOpen.setVisibility(View.INVISIBLE);
                        holder.imgIsGz.setVisibility(View.INVISIBLE);
                        holder.llRecommendedMoreDialog.setVisibility(View.VISIBLE);
                        break;
                    case "groupdetail":
                        //是置顶
                        if (mList.get(position).getIs_top() == 1) {
                            holder.isTop.setVisibility(View.VISIBLE);
                        } else {
                            holder.isTop.setVisibility(View.GONE);
                        }
                        LogUtils.e("groupnouser");
                        if (mList.get(position).getIs_player() == 1) {
                            //是选手
                            LogUtils.e("remnouserisPlayer");
                            holder.isPlayer.setVisibility(View.VISIBLE);
                            if (mList.get(position).getIs_past() == 0) {
                                holder.isPlayer.setBackground(mContext.getDrawable(R.drawable.mine_recommended_noplayer));
                            } else {
                                holder.isPlayer.setBackground(mContext.getDrawable(R.drawable.mine_recommended_player));
                            }
                            if (mList.get(position).getAct_rank() == 0) {
                                holder.isPlayer.setText(mList.get(position).getLabel_name());
                            } else {
                                holder.isPlayer.setText(mList.get(position).getLabel_name() + "No." + mList.get(position).getAct_rank());
                            }
                        } else {
                            holder.isPlayer.setVisibility(View.GONE);
                        }
                        holder.isOpen.setVisibility(View.INVISIBLE);
                        holder.imgIsGz.setVisibility(View.INVISIBLE);
                        holder.llRecommendedMoreDialog.setVisibility(View.VISIBLE);
                        break;
                    // default also covers mine and any unknown type. An empty or null label_name
                    // hides the player badge even when is_player is 1.
                    default:
                        holder.isTop.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(mList.get(position).getLabel_name())) {
                            if (mList.get(position).getIs_player() == 1) {
                                //是选手
                                LogUtils.e("remnouserisPlayer");
                                holder.isPlayer.setVisibility(View.VISIBLE);
                                if (mList.get(position).getIs_past() == 0) {
                                    holder.isPlayer.setBackground(mContext.getDrawable(R.drawable.mine_recommended_noplayer));
                                } else {
                                    holder.isPlayer.setBackground(mContext.getDrawable(R.drawable.mine_recommended_player));
                                }
                                if (mList.get(position).getAct_rank() == 0) {
                                    holder.isPlayer.setText(mList.get(position).getLabel_name());
                                } else {
                                    holder.isPlayer.setText(mList.get(position).getLabel_name() + "No." + mList.get(position).getAct_rank());
                                }
                            } else {
                                holder.isPlayer.setVisibility(View.GONE);
                            }
                        } else {
                            holder.isPlayer.setVisibility(View.GONE);
                        }
                        holder.imgIsGz.setVisibility(View.GONE);
                        holder.llRecommendedMoreDialog.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
        // From here on, every row gets the same fields whatever its owner or type.
        GlideUtils.glideUtils(mContext, mList.get(position).getAvatar(), holder.imageHead, R.mipmap.head_image);
        holder.disDisnameTv.setText(mList.get(position).getNickname());
        // is_admin 0 hides the admin tag and any other value shows it.
        if (mList.get(position).getIs_admin() == 0) {
            holder.tvRecommendedIsboss.setVisibility(View.GONE);
        } else {
            holder.tvRecommendedIsboss.setVisibility(View.VISIBLE);
        }
        holder.tvRecommendedLv.setText("LV." + mList.get(position).getLevel());
        // create_time is taken as seconds. Multiplying by 1000L makes the product long, so a value
        // above 2,147,483 seconds, which would overflow int once multiplied by an int 1000, still
        // converts correctly.
        holder.tvRecommendedCreateTime.setText(TimeUtils.getTimeShowString(mList.get(position).getCreate_time() * 1000L) + "发布");
        // The follow icon is loaded whether or not the branches above left it visible.
        if (mList.get(position).getIs_follow() == 0) {
            GlideUtils.glideUtils(mContext, R.mipmap.gz2, holder.imgIsGz);
        } else {
            GlideUtils.glideUtils(mContext, R.mipmap.gz1, holder.imgIsGz);
        }
        // gender 2 and 1 pick the two sex icons, and 0 or any other value gets red_my_sex_baomi.
        if (mList.get(position).getGender() == 2) {
            GlideUtils.glideUtils(mContext, mContext.getResources().getDrawable(R.mipmap.red_my_sex_woman), holder.imgHeader2);
        } else if (mList.get(position).getGender() == 1) {
            GlideUtils.glideUtils(mContext, mContext.getResources().getDrawable(R.mipmap.red_my_sex_man), holder.imgHeader2);
        } else {
            GlideUtils.glideUtils(mContext, mContext.getResources().getDrawable(R.mipmap.red_my_sex_baomi), holder.imgHeader2);
        }

        // Appending an empty string turns each count into text; a bare int passed to setText would
        // be taken as a string resource id.
        holder.tvDznum.setText(mList.get(position).getLike_number() + "");
        holder.tvPlnum.setText(mList.get(position).getReply_number() + "");
        //打赏数量
        holder.tvDsnum.setText(mList.get(position).getTotal() + "");

        //圈子名字
        holder.tvCircleName.setText(mList.get(position).getName() + "");

        holder.imgRecommendedMoreDialog.setTag(position);

        if (mList.get(position).getIs_like() == 0) {
            GlideUtils.glideUtils(mContext, mContext.getDrawable(R.mipmap.dianz), holder.imgDianZan);
        } else {
            GlideUtils.glideUtils(mContext, mContext.getDrawable(R.mipmap.yidianz), holder.imgDianZan);
        }
        // res_type picks the body. 0 is text only, 1 a one-item image list, 2 a video, and 3 a
        // video with the ad bar and a yellow background; any other value only sets a white
        // background. In cases 0 to 2 a reported post (is_report 1) hides its text and media and
        // shows llRecommendedSelected1 instead.
        int resType = mList.get(position).getRes_type();
        switch (resType) {
            case 0:
                //文字动态
                holder.layoutNineGrid.setVisibility(View.GONE);
                holder.layoutNineVideo.setVisibility(View.GONE);
                if (mList.get(position).getIs_report() == 1) {
                    holder.tvRecommendedDec.setTextColor(mContext.getResources().getColor(R.color.bg_red));
                    holder.tvRecommendedDec.setText("");
                    holder.tvRecommendedDec.setVisibility(View.GONE);
                    holder.llRecommendedSelected1.setVisibility(View.VISIBLE);
                } else {
                    holder.llRecommendedSelected1.setVisibility(View.GONE);
                    showText(holder.tvRecommendedDec, holder.tvShowAll, mList.get(position).getContent(), position);
                }

                break;
            case 1:
                //图片动态
                holder.layoutNineGrid.setVisibility(View.GONE);
                holder.recyclerViewNineGrid.setVisibility(View.VISIBLE);
                // A fresh list and adapter are built on every image bind, because each row's
                // PostAdapter keeps the list it receives. The single Post wraps the post's img
                // value.
                mPostList = new ArrayList<>();
                mPostList.add(new Post("", 0, mList.get(position).getImg()));
                mPostAdapter = new PostAdapter(mContext, mPostList);
                holder.recyclerViewNineGrid.setAdapter(mPostAdapter);
                if (mList.get(position).getIs_report() == 1) {
                    holder.tvRecommendedDec.setTextColor(mContext.getResources().getColor(R.color.bg_red));
                    holder.tvRecommendedDec.setText("");
                    holder.tvRecommendedDec.setVisibility(View.GONE);
                    holder.recyclerViewNineGrid.setVisibility(View.GONE);
                    holder.llRecommendedSelected1.setVisibility(View.VISIBLE);
                } else {
                    holder.llRecommendedSelected1.setVisibility(View.GONE);
                    holder.recyclerViewNineGrid.setVisibility(View.VISIBLE);
                    showText(holder.tvRecommendedDec, holder.tvShowAll, mList.get(position).getContent(), position);
                }

                break;
            case 2:
                //视频动态
                holder.llRecommendedAd.setVisibility(View.GONE);
                holder.llRecommendedHeadLv.setVisibility(View.VISIBLE);
                String url = mList.get(position).getVideo();
                holder.layoutNineVideo.setVisibility(View.VISIBLE);
                holder.videoImg.setVisibility(View.GONE);
                if (mList.get(position).getIs_report() == 1) {
                    holder.tvRecommendedDec.setTextColor(mContext.getResources().getColor(R.color.bg_red));
                    holder.tvRecommendedDec.setText("");
                    holder.tvRecommendedDec.setVisibility(View.GONE);
                    holder.layoutNineVideo.setVisibility(View.GONE);
                    holder.llRecommendedSelected1.setVisibility(View.VISIBLE);
                } else {
                    holder.llRecommendedSelected1.setVisibility(View.GONE);
                    holder.layoutNineVideo.setVisibility(View.VISIBLE);
                    showText(holder.tvRecommendedDec, holder.tvShowAll, mList.get(position).getContent(), position);
                }
                // The player is prepared even for a reported post whose video container was just
                // hidden.
                getvideos(holder.jzVideo, position, url);
                break;
            case 3:
                //视频动态
                holder.llRecommendedAd.setVisibility(View.VISIBLE);
                holder.llRecommendedHeadLv.setVisibility(View.GONE);
                holder.rlRecommended.setBackgroundColor(mactivity.getResources().getColor(R.color.colorffcd25));
                String url1 = mList.get(position).getVideo();
                holder.layoutNineVideo.setVisibility(View.VISIBLE);
                holder.videoImg.setVisibility(View.GONE);
                if (mList.get(position).getIs_report() == 1) {
                    holder.tvRecommendedDec.setTextColor(mContext.getResources().getColor(R.color.bg_red));
                    holder.tvRecommendedDec.setText("该动态已被举报");
                    holder.llRecommendedSelected1.setVisibility(View.VISIBLE);
                } else {
                    holder.llRecommendedSelected1.setVisibility(View.GONE);
                    showText(holder.tvRecommendedDec, holder.tvShowAll, mList.get(position).getContent(), position);
                }
                getvideos(holder.jzVideo, position, url1);
                break;
            default:
                // Only this branch sets a white background; cases 0 to 2 leave rlRecommended's
                // background untouched.
                holder.rlRecommended.setBackgroundColor(mactivity.getResources().getColor(R.color.colorWhite));
                break;
        }
    }

    /**
     * @param detail_tv  要显示的TextView
     * @param textView   查看全部
     * @param detail_str 要显示的文字
     * @param position
     */
    private void showText(final TextView detail_tv, final TextView textView, final String detail_str, final int position) {
        // Measures detail_str with a StaticLayout at screen width minus 40dp (spacing multiplier
        // 1, no extra spacing, no padding). Up to three lines, the text is shown whole. Longer
        // text is shown cut, and the show-all view toggles between the cut and full versions; its
        // selected state records which one the next tap shows.
        textView.setSelected(false);   //默认的是not selected状态
        detail_tv.setTextColor(mContext.getResources().getColor(R.color.color1d1c18));

        TextPaint paint = detail_tv.getPaint();
        AppApplication instance = AppApplication.getInstance();
        int width = instance.getResources().getDisplayMetrics().widthPixels - PxDpUtils.dp2Px(instance, 40); //设置宽度
        StaticLayout staticLayout = new StaticLayout(detail_str, paint, width, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        // 超过三行时折叠显示
        if (staticLayout.getLineCount() > 3) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("查看全部");
            //SpannableString不可折叠字符串
            String noEclipseString = detail_str + "";
            final SpannableString notEclipseString = new SpannableString(noEclipseString);
            ForegroundColorSpan blueForegroundColorSpan = new ForegroundColorSpan(Color.parseColor("#0079e2"));
            notEclipseString.setSpan(blueForegroundColorSpan, noEclipseString.length(), noEclipseString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //SpannableString折叠字符串
            String eclipseStr = detail_str.substring(0, staticLayout.getLineStart(3) - 1 - 3) + "...";//点击之后要折叠时显示的字符串
            final SpannableString eclipseString = new SpannableString(eclipseStr);
            ForegroundColorSpan blueForegroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#0079e2"));
            eclipseString.setSpan(blueForegroundColorSpan2, eclipseStr.length(), eclipseStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            detail_tv.setText(eclipseString);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Selected means the cut text is on screen and this tap expands it; unselected
                    // means the full text is on screen and this tap collapses it.
                    if (view.isSelected()) {
                        LogUtils.e("收起", notEclipseString + "123");
                        detail_tv.setText(notEclipseString);
                        textView.setText("收起");
                        textView.setSelected(false);
                    } else {
                        LogUtils.e("查看全部", notEclipseString + "123");
                        detail_tv.setText(eclipseString);
                        textView.setText("查看全部");
                        textView.setSelected(true);
                    }
                }
            });
            // Ends selected with the cut text shown, so the first tap takes the expanding branch.
            textView.setSelected(true);
        } else {
            detail_tv.setText(detail_str);
            // Only the short-text path replaces the click handler the binding put on
            // tv_recommended_dec, and it calls onToDetail with the bind-time position. With long
            // text, the binding's handler stays and reads the position at click time.
            detail_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemListener != null) {
                        mOnItemListener.onToDetail(position);
                    }
                }
            });
        }
    }

    private void getvideo(RelativeLayout videoView, int i, String url) {
    }

    /**
     * Prepares the player with the URL and an empty title. It then loads a thumbnail from a URL
     * built by appending one of two fixed query strings, chosen by the substring test on the video
     * URL.
     */
    private void getvideos(JzvdStd videoView, int i, final String url) {
        LogUtils.e("getvideos", "视频连接" + url);
        videoView.setUp(url, "", Jzvd.SCREEN_NORMAL);
        String thumbUrl;
        if (url.contains("alicdn")) {
            thumbUrl = url + "?spm=a2c4g.11186623.2.1.yjOb8V&x-oss-process=video/snapshot,t_7000";
        } else {
            thumbUrl = url + "?vframe/jpg/offset/1";
        }
        LogUtils.e("getvideos", "视频连接第一针" + thumbUrl);
        // CENTER_CROP fills the thumbnail area, cropping the frame instead of letterboxing it.
        videoView.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.glideUtils(mContext, thumbUrl, videoView.thumbImageView, 1);
    }

    @Override
    public int getItemCount() {
        return getListSize(mList);
    }

    /**
     * Null and empty lists both give 0, so getItemCount works before any setList call.
     */
    private int getListSize(List<RecommendedBean.ListBean> list) {
        if (list == null || list.size() == 0) {
            return 0;
        }
        return list.size();
    }

    /**
     * 根据视频网络地址获取第一帧图片
     *
     * @param netUrl
     * @return the first frame as PNG bytes, or null when no frame could be read
     */
    public static byte[] getNetVideoBitmap(String netUrl, int i) {
        // setDataSource with a network URL does I/O, so call this off the main thread. A bad or
        // unreachable address fails with a RuntimeException, caught here. The retriever is
        // released in finally whether or not the frame was read.
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(netUrl, new HashMap());
            bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        // Null covers both a source that could not be opened and a source with no readable frame.
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 does not change the output. Besides returning
        // the bytes, the decoded Bitmap itself is kept in bitmapMap under i.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();
        bitmapMap.put(i, bitmap);
        return bytes;
    }

    /**
     * Has to be called before any row is clicked; among the click paths, only the short-text
     * handler in showText tests for null.
     */
    public void setOnItemClickListener(onItemListener onItemListener) {
        mOnItemListener = onItemListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView never offers a holder made for one
        // position to another position.
        return position;
    }

    /**
     * Every callback receives a row position. The adapter changes no data on any click, so
     * updating the row is up to the receiver, for example changing the like count and notifying
     * with payload 1.
     */
    public interface onItemListener {

        //置顶点击
        void onSetTopClick(int position);

        //点击删除
        void onDeleteClick(int position);

        //点击公开
        void onISOpen(int position);

        //点赞动态
        void onDianZanClick(int position);

        //跳转详情
        void onToDetail(int position);

        //评论详情
        void onToPlDetail(int position);

        //跳转圈子
        void onToGroupDetail(int position);

        //跳转个人信息
        void onToPersonal(int position);

        void onIsTop(int position);

        //关注动态请求接口
        void onGuanzhuClick(int position);

        //加入黑名单
        void onToBlackClick(int position, CommonDialog commonDialog);

        //呼出打赏dialog
        void onCallDialog(int position);

        //关注
        void onFollowClick(int position);

        //举报
        void onReport(int position);
    }

    /**
     * Inner class, so it reads the adapter's mList, mContext and mOnItemListener directly.
     * ButterKnife.bind fills its fields through NineGridAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_dznum)
        TextView tvDznum;
        @BindView(R.id.tv_plnum)
        TextView tvPlnum;
        @BindView(R.id.tv_dsnum)
        TextView tvDsnum;
        @BindView(R.id.image_head)
        CircleImageView imageHead;
        @BindView(R.id.dis_disname_tv)
        TextView disDisnameTv;
        @BindView(R.id.is_open)
        TextView isOpen;
        @BindView(R.id.is_player)
        TextView isPlayer;
        @BindView(R.id.is_top)
        ImageView isTop;
        @BindView(R.id.tv_recommended_isboss)
        TextView tvRecommendedIsboss;
        @BindView(R.id.tv_recommended_create_time)
        TextView tvRecommendedCreateTime;
        @BindView(R.id.tv_recommended_lv)
        TextView tvRecommendedLv;
        @BindView(R.id.ll_recommended_head_lv)
        LinearLayout llRecommendedHeadLv;
        @BindView(R.id.ll_recommended_reward)
        LinearLayout llRecommendedReward;
        @BindView(R.id.tv_recommended_adlv)
        TextView tvRecommendedAdlv;
        @BindView(R.id.tv_recommended_adshop)
        TextView tvRecommendedAdshop;
        @BindView(R.id.ll_recommended_ad)
        LinearLayout llRecommendedAd;
        @BindView(R.id.ll_recommended_title)
        LinearLayout llRecommendedTitle;
        @BindView(R.id.tv_recommended_dec)
        TextView tvRecommendedDec;
        @BindView(R.id.tv_show_all)
        TextView tvShowAll;
        @BindView(R.id.img_recommended_ismore)
        ImageView imgRecommendedIsmore;
        @BindView(R.id.ll_recommended_more)
        LinearLayout llRecommendedMore;
        @BindView(R.id.layout_nine_grid)
        MyNineGridLayout layoutNineGrid;
        @BindView(R.id.layout_nine_rlgrid)
        RecyclerView recyclerViewNineGrid;
        @BindView(R.id.video_img)
        ImageView videoImg;
        @BindView(R.id.img_dianzan)
        ImageView imgDianZan;
        @BindView(R.id.layout_nine_video)
        RelativeLayout layoutNineVideo;
        @BindView(R.id.ll_recommended_selected)
        LinearLayout llRecommendedSelected;
        @BindView(R.id.ll_detail_selected1)
        LinearLayout llRecommendedSelected1;
        @BindView(R.id.ll_recommended_foot)
        LinearLayout llRecommendedFoot;
        @BindView(R.id.ll_recommended_more_dialog)
        LinearLayout llRecommendedMoreDialog;
        @BindView(R.id.view_recommended)
        View viewRecommended;
        @BindView(R.id.rl_recommended)
        RelativeLayout rlRecommended;
        @BindView(R.id.tv_circle_name)
        TextView tvCircleName;
        @BindView(R.id.img_recommended_more_dialog)
        ImageView imgRecommendedMoreDialog;
        @BindView(R.id.img_isgz)
        ImageView imgIsGz;
        @BindView(R.id.img_header2)
        ImageView imgHeader2;
        @BindView(R.id.jz_video)
        JzvdStd jzVideo;
        private Activity activity;

        public ViewHolder(@NonNull View itemView, Activity activity) {
            super(itemView);
            this.activity = activity;
            ButterKnife.bind(this, itemView);
            // Must follow bind, because recyclerViewNineGrid is still null before it. The image
            // list inside each row is laid out vertically.
            recyclerViewNineGrid.setLayoutManager(new LinearLayoutManager(mContext));
        }

        /**
         * The ids match the binding class. is_open, tv_dznum, tv_plnum and tv_dsnum reach the
         * default branch and do nothing.
         */
        @OnClick({R.id.image_head, R.id.img_isgz, R.id.ll_dianzan, R.id.ll_pinglun,
                R.id.ll_recommended_foot, R.id.ll_recommended_more_dialog, R.id.ll_recommended_reward, R.id.rl_recommended
                , R.id.tv_recommended_dec, R.id.is_open, R.id.tv_dznum, R.id.tv_plnum, R.id.tv_dsnum
        })
        public void onViewClicked(View view) {
            // getAdapterPosition is read at click time, so it reflects moves since the row was
            // bound.
            switch (view.getId()) {
                case R.id.ll_pinglun:
                    //评论详情
                    mOnItemListener.onToPlDetail(getAdapterPosition());
                    break;
                case R.id.ll_dianzan:
                    // When ClickFilter.filter() returns true the click is dropped; only the like,
                    // reward, more and follow actions are guarded this way.
                    if (ClickFilter.filter()) {
                        return;
                    }
                    mOnItemListener.onDianZanClick(getAdapterPosition());
                    break;
                case R.id.rl_recommended:
                    mOnItemListener.onToDetail(getAdapterPosition());
                    break;
                case R.id.tv_recommended_dec:
                    mOnItemListener.onToDetail(getAdapterPosition());
                    break;
                case R.id.ll_recommended_reward:
                    if (ClickFilter.filter()) {
                        return;
                    }
                    mOnItemListener.onCallDialog(getAdapterPosition());
                    break;
                case R.id.ll_recommended_foot:
                    mOnItemListener.onToGroupDetail(getAdapterPosition());
                    break;
                case R.id.ll_recommended_more_dialog:
                    if (ClickFilter.filter()) {
                        return;
                    }
                    // The click-time position is passed in, and showDialog captures it for every
                    // sheet item except report.
                    showDialog(activity, getAdapterPosition());
                    break;
                case R.id.image_head:
                    mOnItemListener.onToPersonal(getAdapterPosition());
                    break;
                case R.id.img_isgz:
                    if (ClickFilter.filter()) {
                        return;
                    }
                    mOnItemListener.onGuanzhuClick(getAdapterPosition());
                    break;
                default:
                    break;
            }
        }

        /**
         * 点击更多
         *
         * @param activity
         */
        private void showDialog(Activity activity, final int i) {
            //更多弹窗
            if (mList.get(i).getIs_follow() == 0) {
                // Each label names the action its item will take: is_follow 0 offers 关注TA and 1
                // offers 取消关注. is_auth is inverted relative to the row label: 0, shown as 公开 in
                // the row, offers 圈内可见.
                followLabel = "关注TA";
            } else if (mList.get(i).getIs_follow() == 1) {
                followLabel = "取消关注";
            }
            if (mList.get(i).getIs_top() == 0) {
                topLabel = "置顶";
            } else if (mList.get(i).getIs_top() == 1) {
                topLabel = "取消置顶";
            }
            if (mList.get(i).getIs_auth() == 0) {
                openLabel = "圈内可见";
            } else if (mList.get(i).getIs_auth() == 1) {
                openLabel = "公开";
            }
            // There are four sheets, chosen by owner and new_is_admin. An own post with
            // new_is_admin 1 gets top, delete and visibility, and an own post otherwise gets
            // delete and visibility. Someone else's post with new_is_admin 1 gets top, follow,
            // report and delete, and otherwise follow and report. The owner test reads the stored
            // id afresh.
            if (mList.get(i).getUb_id().equals(SpUtils.getData(mContext, BaseFinal.UBID, "").toString())) {
                if (mList.get(i).getNew_is_admin() == 1) {
                    new ActionSheetDialog(activity).builder()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .addSheetItem(topLabel, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    mOnItemListener.onSetTopClick(i);
                                }
                            })
                            .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    mOnItemListener.onDeleteClick(i);
                                }
                            })
                            .addSheetItem(openLabel, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    mOnItemListener.onISOpen(i);
                                }
                            })
                            .show();
                } else {
                    new ActionSheetDialog(activity).builder()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    mOnItemListener.onDeleteClick(i);
                                }
                            })
                            .addSheetItem(openLabel, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    mOnItemListener.onISOpen(i);
                                }
                            })
                            .show();
                }
            } else {
                if (mList.get(i).getNew_is_admin() == 1) {
                    new ActionSheetDialog(activity).builder()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .addSheetItem(topLabel, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    mOnItemListener.onSetTopClick(i);
                                }
                            })
                            .addSheetItem(followLabel, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    mOnItemListener.onFollowClick(i);
                                }
                            })
                            .addSheetItem("举报", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // Report alone asks for the position when the item is tapped,
                                    // while the other items use i, fixed when the sheet opened.
                                    mOnItemListener.onReport(getAdapterPosition());
                                }
                            })
                            .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    mOnItemListener.onDeleteClick(i);
                                }
                            })
                            .show();
                } else {
                    new ActionSheetDialog(activity).builder()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .addSheetItem(followLabel, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    mOnItemListener.onFollowClick(i);
                                }
                            })
                            .addSheetItem("举报", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    mOnItemListener.onReport(getAdapterPosition());
                                }
                            })
                            .show();
                }
            }
        }
    }
}
