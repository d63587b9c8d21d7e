// Stand-in for lzy ImagePicker (com.lzy.imagepicker): the picking screen. It lists the pictures in
// the device's pictures folder (Environment DIRECTORY_PICTURES, newest first); a tap selects up to
// ImagePicker's select limit (or returns the picture at once in single mode) and "完成" returns
// the selection as ImagePicker.EXTRA_RESULT_ITEMS with RESULT_OK.
package com.lzy.imagepicker.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class ImageGridActivity extends ImageBaseActivity {

    private final ArrayList<ImageItem> mImages = new ArrayList<>();
    private final ArrayList<ImageItem> mSelected = new ArrayList<>();
    private Button mDone;
    private BaseAdapter mAdapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImages.addAll(loadImages());
        ArrayList<ImageItem> selected = (ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_SELECTED_IMAGE_ITEMS);
        if (selected != null) {
            mSelected.addAll(selected);
        }
        setContentView(buildLayout());
        updateDone();
    }

    /** The pictures of the pictures folder, newest first. */
    static List<ImageItem> loadImages() {
        // Reads only the top level of the pictures folder, unlike lzy ImagePicker, which queries
        // MediaStore for the images on the whole device.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File[] files = dir.listFiles();
        List<ImageItem> items = new ArrayList<>();
        if (files == null) {
            return items;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                int byTime = Long.compare(b.lastModified(), a.lastModified());
                return byTime != 0 ? byTime : a.getName().compareTo(b.getName());
            }
        });
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (file.isFile() && name.matches(".*\\.(jpg|jpeg|png|gif|bmp|webp)")) {
                ImageItem item = new ImageItem();
                item.name = file.getName();
                item.path = file.getAbsolutePath();
                item.size = file.length();
                item.addTime = file.lastModified();
                items.add(item);
            }
        }
        return items;
    }

    private View buildLayout() {
        float dp = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setFitsSystemWindows(true);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFF303135);
        TextView back = new TextView(this);
        back.setText("返回");
        back.setTextColor(Color.WHITE);
        back.setPadding((int) (12 * dp), 0, (int) (12 * dp), 0);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        bar.addView(back);
        TextView title = new TextView(this);
        title.setText("选择图片");
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mDone = new Button(this);
        mDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(mSelected);
            }
        });
        bar.addView(mDone);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * dp)));

        if (mImages.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("相册中没有图片");
            empty.setGravity(Gravity.CENTER);
            root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            return root;
        }
        final int spacing = (int) (2 * dp);
        final int cell = (getResources().getDisplayMetrics().widthPixels - 2 * spacing) / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setHorizontalSpacing(spacing);
        grid.setVerticalSpacing(spacing);
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public Object getItem(int position) {
                return mImages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FrameLayout cellView = (FrameLayout) convertView;
                if (cellView == null) {
                    cellView = new FrameLayout(ImageGridActivity.this);
                    cellView.setLayoutParams(new AbsListView.LayoutParams(cell, cell));
                    ImageView image = new ImageView(ImageGridActivity.this);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    cellView.addView(image, new FrameLayout.LayoutParams(cell, cell));
                    TextView check = new TextView(ImageGridActivity.this);
                    check.setGravity(Gravity.CENTER);
                    check.setTextColor(Color.WHITE);
                    int size = cell / 4;
                    cellView.addView(check, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
                }
                ImageItem item = mImages.get(position);
                Glide.with(ImageGridActivity.this).load(new File(item.path)).into((ImageView) cellView.getChildAt(0));
                TextView check = (TextView) cellView.getChildAt(1);
                boolean selected = mSelected.contains(item);
                check.setText(selected ? "✓" : "");
                check.setBackgroundColor(selected ? 0xFF1AAD19 : 0x88000000);
                return cellView;
            }
        };
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onImageClick(mImages.get(position));
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    private void onImageClick(ImageItem item) {
        ImagePicker picker = ImagePicker.getInstance();
        if (!picker.isMultiMode()) {
            ArrayList<ImageItem> one = new ArrayList<>();
            one.add(item);
            finishWith(one);
            return;
        }
        if (mSelected.contains(item)) {
            mSelected.remove(item);
        } else if (mSelected.size() >= picker.getSelectLimit()) {
            Toast.makeText(this, "最多选择" + Math.max(0, picker.getSelectLimit()) + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            mSelected.add(item);
        }
        updateDone();
        mAdapter.notifyDataSetChanged();
    }

    private void updateDone() {
        mDone.setText("完成(" + mSelected.size() + "/" + Math.max(0, ImagePicker.getInstance().getSelectLimit()) + ")");
        mDone.setEnabled(!mSelected.isEmpty());
    }

    private void finishWith(ArrayList<ImageItem> items) {
        // Answers with RESULT_OK, unlike lzy ImagePicker, which answers with its own result code,
        // ImagePicker.RESULT_CODE_ITEMS.
        setResult(RESULT_OK, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        finish();
    }
}
