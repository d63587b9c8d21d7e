// Stand-in for lzy ImagePicker (com.lzy.imagepicker): the full-screen viewer started by
// ImagePicker.startDisplay; it shows ImagePagerFragment with the intent's extras as arguments.
package com.lzy.imagepicker.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

public class ImagePreviewActivity extends ImageBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        container.setBackgroundColor(Color.BLACK);
        setContentView(container);
        if (savedInstanceState == null) {
            ImagePagerFragment fragment = new ImagePagerFragment();
            fragment.setArguments(getIntent().getExtras());
            getFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
        }
    }
}
