// Stand-in for lzy ImagePicker (com.lzy.imagepicker): picks pictures from the device's pictures
// folder (ui.ImageGridActivity) and shows pictures full screen (ui.ImagePreviewActivity).
package com.lzy.imagepicker;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewActivity;

import java.util.ArrayList;

public class ImagePicker {

    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_SELECTED_IMAGE_ITEMS = "extra_selected_image_items";
    // the argument names ImagePagerFragment reads
    public static final String EXTRA_DISPLAY_ITEMS = "extra_display_items";
    public static final String EXTRA_DISPLAY_TITLES = "extra_display_titles";
    public static final String EXTRA_DISPLAY_POSITION = "extra_display_position";

    private static final ImagePicker INSTANCE = new ImagePicker();

    private boolean multiMode = true;
    private int selectLimit = 9;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    /** Back to the defaults: several pictures, at most 9, no cropping. */
    public ImagePicker reset() {
        multiMode = true;
        selectLimit = 9;
        return this;
    }

    /** Callers only ever turn cropping off; this stand-in never crops. */
    public ImagePicker setCrop(boolean crop) {
        return this;
    }

    public ImagePicker setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
        return this;
    }

    public ImagePicker setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
        return this;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void start(Activity activity, ArrayList<ImageItem> selected, int requestCode) {
        activity.startActivityForResult(pickIntent(activity, selected), requestCode);
    }

    public void start(Fragment fragment, ArrayList<ImageItem> selected, int requestCode) {
        fragment.startActivityForResult(pickIntent(fragment.getActivity(), selected), requestCode);
    }

    private Intent pickIntent(Context context, ArrayList<ImageItem> selected) {
        Intent intent = new Intent(context, ImageGridActivity.class);
        if (selected != null) {
            intent.putExtra(EXTRA_SELECTED_IMAGE_ITEMS, selected);
        }
        return intent;
    }

    /** Opens the full-screen viewer on urls (local paths or web addresses), at position. */
    public void startDisplay(Context context, ArrayList<String> urls, ArrayList<String> titles, int position) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra(EXTRA_DISPLAY_ITEMS, urls);
        intent.putExtra(EXTRA_DISPLAY_TITLES, titles);
        intent.putExtra(EXTRA_DISPLAY_POSITION, position);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The pictures a finished ImageGridActivity returned, or null when nothing was picked. */
    @SuppressWarnings("unchecked")
    public static ArrayList<ImageItem> onActivityResult(int resultCode, Intent data) {
        // Expects RESULT_OK. The library's grid screen ends with its own RESULT_CODE_ITEMS code
        // instead.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        return (ArrayList<ImageItem>) data.getSerializableExtra(EXTRA_RESULT_ITEMS);
    }
}
