/*
 * Builds a list header that holds an image carousel and its pointer indicator. getHeaderView
 * inflates the layout and then calls initView, which finds both widgets, sizes the header and
 * registers this fragment as the image callback. fillHeaderView later starts the carousel with the
 * header data, so initView must have run first or the fields are still null.
 */
package weltato.framework.list.xlist;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;

import com.lanmerio.three.R;
import com.weltato.core.widget.MyImgScrollViewPager;
import com.weltato.core.widget.Pointer;

import java.util.ArrayList;

/**
 * 带Header轮播广告的XListView 注意：需要预先获取屏幕宽高或按照设计比例设置广告宽高。
 */
public abstract class AdHeaderXListViewFragment extends HeaderXListViewFragment implements MyImgScrollViewPager
        .OnImageCallBack {
    protected MyImgScrollViewPager mMyImgScrollViewPager;
    protected Pointer mPointer;

    @Override
    public View getHeaderView() {
        View view = LayoutInflater.from(mContext).inflate(getHeaderLayout(), null);
        initView(view);
        return view;
    }

    public int getHeaderLayout() {
        return R.layout.gloab_ad_header;
    }

    public void initView(View view) {
        mMyImgScrollViewPager = (MyImgScrollViewPager) view.findViewById(R.id.view_pager);
        mPointer = (Pointer) view.findViewById(R.id.vb);
        // Index 0 is used as the width and index 1 as the height, so the array needs at least two
        // entries.
        int[] wh = getAdWidthAndHeight();
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(wh[0], wh[1]);
        view.setLayoutParams(params);
        mMyImgScrollViewPager.setOnImageCallBack(this);
    }

    @Override
    public void fillHeaderView(View mHeaderView, ArrayList mHeaderList) {
        // Passes 3000 as the carousel interval and mPointer as its indicator.
        mMyImgScrollViewPager.start(mContext, mHeaderList, 3000, mPointer);
    }

    public abstract int[] getAdWidthAndHeight();

}
