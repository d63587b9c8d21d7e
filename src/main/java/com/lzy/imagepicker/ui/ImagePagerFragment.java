/*
 * A fragment that shows a swipeable, zoomable gallery built from image paths passed in its
 * arguments. It adds an optional caption bar, a top bar that a single tap shows or hides, and
 * saving of the shown bitmap to the gallery through a long-press dialog or a save button.
 * onCreateView turns the path strings into ImageItems and wires the adapter's listeners. It then
 * sets the adapter and the start page, and a page-change listener keeps mCurrentPosition and the
 * caption in step. Toggling the top bar also changes the host activity's status-bar tint, so the
 * host must be an ImageBaseActivity.
 */
package com.lzy.imagepicker.ui;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.R;
import com.lzy.imagepicker.adapter.ImagePageAdapter;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.util.Utils;
import com.lzy.imagepicker.view.ViewPagerFixed;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片缩放Fragment
 */
public class ImagePagerFragment extends Fragment {
    /**
     * One ImageItem per argument path, with only path filled in; the same list backs the adapter.
     */
    protected ArrayList<ImageItem> mImageItems;

    private View topBar;
    private View bottomBar;
    private TextView message;
    /**
     * Index of the page on screen: read from the arguments, then updated on every page change.
     */
    protected int mCurrentPosition = 0;
    private ViewPagerFixed mViewPager;
    private ImagePageAdapter mAdapter;
    /**
     * Captions indexed like the images; this may be null or shorter than the image list, and a
     * missing entry shows as empty text.
     */
    private ArrayList<String> mTitles;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to page 0 when no position is given; the items list, by contrast, must be
        // present because the loop reads its size.
        mCurrentPosition = getArguments().getInt("extra_display_position", 0);
        ArrayList<String> imags =(ArrayList<String>) getArguments().getSerializable("extra_display_items");
        mImageItems = new ArrayList<>();
        for (int i=0;i<imags.size();i++){
            ImageItem item =new ImageItem();
            item.path=imags.get(i);
            mImageItems.add(item);
        }
        mTitles =(ArrayList<String>) getArguments().getSerializable("extra_display_titles");
        View rootView = inflater.inflate(R.layout.fr_image_pager, container, false);
        rootView.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        mViewPager = (ViewPagerFixed) rootView.findViewById(R.id.viewpager);
        // The adapter is built here but attached only after its click listener is set below.
        mAdapter = new ImagePageAdapter(getActivity(), mImageItems);

        // This must run before any tap reaches onImageSingleTap, because it is where topBar gets
        // assigned.
        handleBannerHeight(rootView);

        mAdapter.setPhotoViewClickListener(new ImagePageAdapter.PhotoViewClickListener() {
            @Override
            public void OnPhotoTapListener(View view, float v, float v1) {
                onImageSingleTap();
            }

            @Override
            public void OnViewTapListener(View view, float v, float v1) {
            }

            @Override
            public void onLongClick(final View view) {
                // A long press offers a single option that saves the bitmap currently held by the
                // pressed PhotoView.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                String[] strings = {"保存图片"};
                builder.setItems(strings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PhotoView photoView = (PhotoView) view;
                        // The drawable is read when the option is chosen, not when the dialog
                        // opens; a null bitmap and a failed save show the same retry toast.
                        Bitmap bitmap = ((BitmapDrawable) photoView.getDrawable()).getBitmap();

                        if(bitmap == null){
                            Toast.makeText(getActivity(), "保存失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        }else if (Utils.saveImageToGallery(getActivity(), bitmap)) {
                            Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), "保存失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                builder.create().show();
            }
        });
        mViewPager.setAdapter(mAdapter);
        // Passing false jumps straight to the start page without a scroll animation.
        mViewPager.setCurrentItem(mCurrentPosition, false);
        bottomBar = rootView.findViewById(R.id.bottom_bar);
        message = (TextView) rootView.findViewById(R.id.message);
        // With no captions the bar is hidden; otherwise an out-of-range start index, e.g. 3 titles
        // and position 5, leaves the text empty.
        if(mTitles == null || mTitles.isEmpty()){
            bottomBar.setVisibility(View.GONE);
            message.setText("");
        }else{
            bottomBar.setVisibility(View.VISIBLE);
            if(mTitles.size()>mCurrentPosition){
                message.setText(mTitles.get(mCurrentPosition));
            } else {
                message.setText("");
            }
        }
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // mTitles is checked for null again here, since the pager still fires page changes
                // while the bar is hidden.
                mCurrentPosition = position;
                if(mTitles != null && mTitles.size()>mCurrentPosition) {
                    message.setText(mTitles.get(mCurrentPosition));
                }else {
                    message.setText("");
                }
            }
        });

        rootView.findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    int count = mViewPager.getChildCount();
                    // Takes the child whose left edge is closest to the current scroll offset,
                    // i.e. the page on screen, even when neighbouring pages are kept.
                    View vv = mViewPager.getChildAt(0);
                    // Example: pages 1080 px wide, scrollX 2160, no padding gives target 2160, so
                    // the child at left 2160 beats those at 1080 and 3240.
                    int target = mViewPager.getScrollX() + mViewPager.getPaddingLeft();
                    for (int i = 1; i < count; i++) {
                        View child = mViewPager.getChildAt(i);
                        if (Math.abs(child.getLeft() - target) < Math.abs(vv.getLeft() - target)) {
                            vv = child;
                        }
                    }
                    // Each page layout is expected to hold its PhotoView under the id image.
                    PhotoView photoView = (PhotoView) vv.findViewById(R.id.image);

                    Bitmap bitmap = ((BitmapDrawable) photoView.getDrawable()).getBitmap();

                    if(bitmap == null){
                        Toast.makeText(getActivity(), "保存失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }else if (Utils.saveImageToGallery(getActivity(), bitmap)) {
                        Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "保存失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    // Any failure in finding the page, in the casts or in saving ends in the same
                    // failure toast.
                    Toast.makeText(getActivity(), "保存失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return rootView;
    }

    private void handleBannerHeight(View rootView) {
        topBar = rootView.findViewById(R.id.top_bar);
        // On API 19 and up, the top bar's top margin is set to the status-bar height; the cast
        // needs a RelativeLayout parent.
        if (Build.VERSION.SDK_INT >= 19) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topBar.getLayoutParams();
            params.topMargin = Utils.getStatusHeight(getActivity());
            topBar.setLayoutParams(params);
        }
    }

    /**
     * Flips the top bar between shown and hidden with slide animations and matches the host's
     * status-bar tint, transparent when hidden.
     */
    public void onImageSingleTap() {
        if (topBar.getVisibility() == View.VISIBLE) {
            topBar.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.top_out));
            topBar.setVisibility(View.GONE);
            ((ImageBaseActivity) getActivity()).tintManager.setStatusBarTintResource(R.color.transparent);
// 隐藏状态栏
        } else {
            topBar.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.top_in));
            topBar.setVisibility(View.VISIBLE);
            ((ImageBaseActivity) getActivity()).tintManager.setStatusBarTintResource(R.color.status_bar);
        }
    }
}
