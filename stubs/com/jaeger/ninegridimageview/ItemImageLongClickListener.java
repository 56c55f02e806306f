package com.jaeger.ninegridimageview;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/**
 * Stand-in for NineGridImageView's long-click listener (the library is not served): told which
 * image of the grid was long-clicked; returns whether it took the long click.
 */
public interface ItemImageLongClickListener<T> {

    boolean onItemImageLongClick(Context context, ImageView imageView, int index, List<T> list);
}
