// Stand-in for the NineGridView library (com.obrafen.ninegridview): a grid of pictures in three
// square columns, loaded through the INineGridImageLoader set with setImageLoader. In edit mode
// each picture has a delete mark and an "add" cell follows them while fewer than setMaxNum are shown.
package com.obrafen.ninegridview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NineGridView extends ViewGroup {

    private static final int COLUMNS = 3;
    private static INineGridImageLoader sImageLoader;

    private final List<NineGridBean> mDataList = new ArrayList<>();
    private final int mSpacing;
    private boolean mIsEditMode;
    private int mMaxNum = 9;
    private onItemClickListener mListener;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSpacing = (int) (4 * getResources().getDisplayMetrics().density);
    }

    /** The loader every grid shows its pictures with (the app sets it once). */
    public static void setImageLoader(INineGridImageLoader loader) {
        sImageLoader = loader;
    }

    public void setIsEditMode(boolean editMode) {
        mIsEditMode = editMode;
        rebuild();
    }

    public void setMaxNum(int maxNum) {
        mMaxNum = maxNum;
        rebuild();
    }

    /** Shows a copy of the list: the caller's list is not changed by the grid. */
    public void setDataList(List<NineGridBean> dataList) {
        mDataList.clear();
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
        rebuild();
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    private void rebuild() {
        removeAllViews();
        for (int i = 0; i < mDataList.size(); i++) {
            final NineGridBean bean = mDataList.get(i);
            final NineGirdImageContainer container = new NineGirdImageContainer(getContext());
            container.setIsDeleteMode(mIsEditMode);
            if (sImageLoader != null) {
                sImageLoader.displayNineGridImage(getContext(), bean.getThumbUrl(), container.getImageView());
            }
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = mDataList.indexOf(bean);
                    if (mListener != null && position >= 0) {
                        mListener.onNineGirdItemClick(position, bean, container);
                    }
                }
            });
            container.getDeleteView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = mDataList.indexOf(bean);
                    if (position < 0) {
                        return;
                    }
                    mDataList.remove(position);
                    rebuild();
                    if (mListener != null) {
                        mListener.onNineGirdItemDeleted(position, bean, container);
                    }
                }
            });
            addView(container);
        }
        if (mIsEditMode && mDataList.size() < mMaxNum) {
            TextView addMore = new TextView(getContext());
            addMore.setText("+");
            addMore.setTextSize(32);
            addMore.setTextColor(Color.GRAY);
            addMore.setGravity(Gravity.CENTER);
            addMore.setBackgroundColor(0xFFEEEEEE);
            addMore.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onNineGirdAddMoreClick(mMaxNum - mDataList.size());
                    }
                }
            });
            addView(addMore);
        }
    }

    private int cellSize(int width) {
        return Math.max(0, (width - getPaddingLeft() - getPaddingRight() - (COLUMNS - 1) * mSpacing) / COLUMNS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        int count = getChildCount();
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        int height = getPaddingTop() + getPaddingBottom() + (rows == 0 ? 0 : rows * cell + (rows - 1) * mSpacing);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + mSpacing);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + mSpacing);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }

    public interface onItemClickListener {
        void onNineGirdAddMoreClick(int cha);

        void onNineGirdItemClick(int position, NineGridBean gridBean, NineGirdImageContainer imageContainer);

        void onNineGirdItemDeleted(int position, NineGridBean gridBean, NineGirdImageContainer imageContainer);
    }
}
