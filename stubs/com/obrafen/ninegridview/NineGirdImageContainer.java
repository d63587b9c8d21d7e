// Stand-in for the NineGridView library (com.obrafen.ninegridview): one cell of the grid, a
// picture with a delete mark in its corner (shown in edit mode).
package com.obrafen.ninegridview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class NineGirdImageContainer extends FrameLayout {

    private final ImageView mImageView;
    private final TextView mDeleteView;

    public NineGirdImageContainer(Context context) {
        super(context);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mImageView.setBackgroundColor(Color.LTGRAY);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int size = (int) (20 * getResources().getDisplayMetrics().density);
        mDeleteView = new TextView(context);
        mDeleteView.setText("×");
        mDeleteView.setTextColor(Color.WHITE);
        mDeleteView.setGravity(Gravity.CENTER);
        mDeleteView.setBackgroundColor(0xCCD32F2F);
        addView(mDeleteView, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
    }

    public ImageView getImageView() {
        return mImageView;
    }

    TextView getDeleteView() {
        return mDeleteView;
    }

    void setIsDeleteMode(boolean deleteMode) {
        mDeleteView.setVisibility(deleteMode ? VISIBLE : GONE);
    }
}
