/*
 * RecyclerView adapter that inflates item_post_fill_style rows and fills each one with a Post's
 * text and its image URLs shown in a NineGridImageView. Each view holder has its own grid adapter,
 * which reads that holder's mUrlList (set in bind) to choose the GlideUtils argument and to open a
 * PhotoViewDialog on tap. The constructor reads the first post's URL list, so the list it is given
 * must not be empty.
 */
package com.jaltevik.quanya.reward.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaeger.ninegridimageview.ItemImageClickListener;
import com.jaeger.ninegridimageview.ItemImageLongClickListener;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.dialog.PhotoViewDialog;
import com.jaltevik.quanya.reward.entity.Post;
import com.jaltevik.quanya.utils.GlideUtils;
import com.jaltevik.quanya.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each post as text plus a nine-grid of images. The grid callbacks below read the URLs of
 * the post their row shows.
 */
public class PostAdapter extends RecyclerView.Adapter<PostAdapter.PostViewHolder> {
    private LayoutInflater mInflater;
    private List<Post> mPostList;
    private List<String> mUrlPostList;//图片url集合

    public PostAdapter(Context context, List<Post> postList) {
        mPostList = postList;
        mInflater = LayoutInflater.from(context);
        // get(0) throws IndexOutOfBoundsException when postList is empty, so the adapter cannot be
        // built without at least one post.
        mUrlPostList = mPostList.get(0).getImgUrlList();
    }

    @Override
    public void onBindViewHolder(PostViewHolder holder, int position) {
        holder.bind(mPostList.get(position));
    }

    @Override
    public int getItemCount() {
        return mPostList.size();
    }

    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PostViewHolder(mInflater.inflate(R.layout.item_post_fill_style, parent, false));
    }

    public class PostViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvContent;
        private NineGridImageView<String> mNglContent;
        /**
         * Set in bind() for the post this holder currently shows; it stays null until the first
         * bind.
         */
        private List<String> mUrlList;//本行图片url集合

        /**
         * One grid adapter per holder, so its callbacks read this holder's mUrlList rather than a
         * list shared by every row.
         */
        private NineGridImageViewAdapter<String> mAdapter = new NineGridImageViewAdapter<String>() {
            @Override
            protected void onDisplayImage(Context context, ImageView imageView, String str) {
                LogUtils.e("onDisplayImage", mUrlList.size() + "");
                // With exactly one image, 20 is passed as the last GlideUtils argument; otherwise
                // 1 is passed. The count is the row's own.
                if (mUrlList.size() == 1)
                    GlideUtils.glideUtils(context, str, imageView, 20);
                else
                    GlideUtils.glideUtils(context, str, imageView, 1);
            }

            @Override
            protected ImageView generateImageView(Context context) {
                return super.generateImageView(context);
            }

            @Override
            protected void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {
                // The viewer opens on the row's images at the tapped index.
                PhotoViewDialog dialog = new PhotoViewDialog(context, new ArrayList<>(list), index);
                dialog.show();
            }

            @Override
            protected boolean onItemImageLongClick(Context context, ImageView imageView, int index, List<String> list) {
                return true;
            }
        };

        public PostViewHolder(View itemView) {
            super(itemView);
            mTvContent = itemView.findViewById(R.id.tv_content);
            mNglContent = itemView.findViewById(R.id.ngl_images);
            //文章图片
            mNglContent.setAdapter(mAdapter);

            // This listener only logs the URL at the tapped index; list.get(index) is the image
            // that was touched.
            mNglContent.setItemImageClickListener(new ItemImageClickListener<String>() {
                @Override
                public void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {
                    Log.d("onItemImageClick", list.get(index));
                }
            });

            mNglContent.setItemImageLongClickListener(new ItemImageLongClickListener<String>() {
                @Override
                public boolean onItemImageLongClick(Context context, ImageView imageView, int index, List<String> list) {
                    Log.d("onItemImageLongClick", list.get(index));
                    return false;
                }
            });
        }

        public void bind(Post post) {
            // mUrlList is assigned before setImagesData so that any image the grid displays for
            // this data is checked against this row's count.
            mUrlList = post.getImgUrlList();
            mNglContent.setImagesData(post.getImgUrlList(), post.getmSpanType());
            mTvContent.setText(post.getContent());

            // getMeasuredHeight returns the size from the last measure pass, so these values can
            // still describe the previous data rather than the post just bound.
            Log.d("jaeger", "九宫格高度: " + mNglContent.getMeasuredHeight());
            Log.d("jaeger", "item 高度: " + itemView.getMeasuredHeight());
        }
    }
}
