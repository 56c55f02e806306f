/*
 * Shows a full-screen pager of zoomable images loaded from a list of URLs, starting at a given
 * index and showing an "n/total" counter that follows the page. The constructor stores the list
 * and the start index, onCreate binds the views with ButterKnife, and intView builds the pager.
 * Pages are PhotoViews created on demand and stored in mImageViews by position so that destroyItem
 * can remove them, and tapping any image dismisses the dialog. setDefaultItem selects the start
 * page right after the adapter is attached.
 */
package com.jaltevik.quanya.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.utils.GlideUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class PhotoViewDialog extends Dialog {
    private ArrayList<String> list;
    /**
     * Zero-based index of the shown image; it starts as the constructor argument and then follows
     * page swipes.
     */
    private int p;
    private Context context;
    /**
     * Has one slot per URL, filled when a page is instantiated; destroyItem finds the view to
     * remove here rather than through its object argument.
     */
    PhotoView[] mImageViews;
    @BindView(R.id.img_viewpager)
    ViewPager imgViewpager;
    @BindView(R.id.photos_num)
    TextView photosNum;
    @BindView(R.id.photos_notes)
    TextView photosNotes;
    @BindView(R.id.appraise_back)
    ImageView appraiseBack;
    private Activity activity;
    private PagerAdapter adapter;

    public PhotoViewDialog(Context context, ArrayList<String> list, int p) {
        super(context, R.style.CustomDialog);
        this.list = list;
        this.p = p;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_photo_view);
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);
        intView();
    }

    private void intView() {
        mImageViews = new PhotoView[list.size()];
        // The counter is one-based: with p = 0 and three URLs it reads "1/3".
        photosNum.setText((p + 1) + "/" + list.size());
        imgViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                p = position;
                photosNum.setText((p + 1) + "/" + list.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        adapter = new PagerAdapter() {
            public Object instantiateItem(ViewGroup container, int position) {
                final PhotoView localPhotoView = new PhotoView(context);
                mImageViews[position] = localPhotoView;
                try {
                    // Load failures are swallowed, which leaves an empty PhotoView on that page.
                    GlideUtils.glideUtils(context, list.get(position), localPhotoView);
                } catch (Exception localException) {
                }
                // -2 is WRAP_CONTENT for both width and height.
                container.addView(localPhotoView, -2, -2);
                localPhotoView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        dismiss();
                    }
                });
                return localPhotoView;

            }

            public int getCount() {
                return list.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(mImageViews[position]);
            }

            // instantiateItem returns the view itself as the page key, so an identity comparison
            // is enough.
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        imgViewpager.setAdapter(adapter);
        // Must run after setAdapter, because setDefaultItem notifies the adapter and then selects
        // the page.
        setDefaultItem(p);

    }

    /**
     * Writes the start index into ViewPager's private mCurItem field by reflection before calling
     * setCurrentItem, so the pager already treats that page as current. If the reflection step
     * throws, the stack trace is printed and only the notify and setCurrentItem calls take effect.
     */
    private void setDefaultItem(int p) {
        try {
            Class<?> c = Class.forName("androidx.viewpager.widget.ViewPager");
            Field field = c.getDeclaredField("mCurItem");
            field.setAccessible(true);
            field.setInt(imgViewpager, p);
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
        imgViewpager.setCurrentItem(p);
    }
}
