// Stand-in for lzy ImagePicker (com.lzy.imagepicker): the pages of the full-screen viewer, one
// zoomable PhotoView (id R.id.image) per picture, loaded with Glide from a path or web address.
package com.lzy.imagepicker.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.R;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePageAdapter extends PagerAdapter {

    private final Activity mActivity;
    private final ArrayList<ImageItem> mImages;
    private PhotoViewClickListener mListener;

    public ImagePageAdapter(Activity activity, ArrayList<ImageItem> images) {
        mActivity = activity;
        mImages = images;
    }

    public void setPhotoViewClickListener(PhotoViewClickListener listener) {
        mListener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(mActivity);
        photoView.setId(R.id.image);
        // Loads the picture with Glide directly, unlike lzy ImagePicker, which loads it through
        // the ImageLoader set on ImagePicker.
        Glide.with(mActivity).load(mImages.get(position).path).into(photoView);
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if (mListener != null) {
                    mListener.OnPhotoTapListener(view, x, y);
                }
            }
        });
        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                if (mListener != null) {
                    mListener.OnViewTapListener(view, x, y);
                }
            }
        });
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListener != null) {
                    mListener.onLongClick(v);
                }
                return true;
            }
        });
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface PhotoViewClickListener {
        void OnPhotoTapListener(View view, float x, float y);

        void OnViewTapListener(View view, float x, float y);

        void onLongClick(View view);
    }
}
