/*
 * Home-screen list fragment with two feeds, each cached under its own fixed key: a banner carousel
 * header loaded from "banner/banners" and a hot-car list loaded from "goods/hotGoods". Its header
 * also holds fixed entry tiles and menus that open car-list screens. When the host activity is a
 * CarMainActivity, the title image becomes a back button and jumpType 1 is passed both to the list
 * adapter and to every screen opened from a click. Tapping a banner opens a car detail page or a
 * web page, depending on the banner's click type.
 */
package com.lanmerio.three.ui.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanmerio.three.R;
import com.lanmerio.three.ui.adapter.HotCarListAdapter;
import com.lanmerio.three.ui.car.CarDetailWebViewActivity;
import com.lanmerio.three.ui.car.CarListActivity;
import com.lanmerio.three.ui.car.CarMainActivity;
import com.lanmerio.three.ui.car.SecondCarListActivity;
import com.weltato.core.util.ActivityUtil;
import com.weltato.core.util.UiUtils;
import com.weltato.core.widget.MyImgScrollViewPager;
import com.weltato.core.widget.Pointer;
import com.weltato.data.entity.Banner;
import com.weltato.data.entity.HotCar;
import com.weltato.data.http.DataConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

import weltato.framework.GlobalConfig;
import weltato.framework.list.xlist.AdHeaderXListViewFragment;
import weltato.framework.page.WebViewActivity;
import weltato.framework.util.CommonUtils;

public class MainFragment extends AdHeaderXListViewFragment implements View.OnClickListener {
    /**
     * Stays 0 unless onCreateView finds a CarMainActivity host; getAdapter reads it, so the
     * adapter sees 1 only if it is built after onCreateView has run.
     */
    private int jumpType;
    private LinearLayout ll_newcar;
    private LinearLayout ll_secondcar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off the base class's isCacheBindUser flag and stops pull-up loading of more pages,
        // so the hot list is requested without paging.
        isCacheBindUser = false;
        setLoadMorePullLoadEnable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment, container, false);
        view.findViewById(R.id.menu1).setOnClickListener(this);
        // Only in this branch does the title image get a click listener, so the R.id.img case in
        // onClick can finish the activity only when hosted by CarMainActivity.
        if (mContext instanceof CarMainActivity) {
            ((ImageView) view.findViewById(R.id.img)).setImageResource(R.drawable.back_icon);
            view.findViewById(R.id.img).setOnClickListener(this);
            jumpType = 1;
        } else {
            ((ImageView) view.findViewById(R.id.img)).setImageResource(R.drawable.main_title_logo);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBannerHeight();
    }

    private void handleBannerHeight() {
        // On API 19 and above, the expand view grows by the status bar height from the host's tint
        // manager; for example, a 200px view with a 72px bar becomes 272px.
        if (Build.VERSION.SDK_INT >= 19) {
            View expandView = getView().findViewById(R.id.bannerExpandView);
            ViewGroup.LayoutParams lp = expandView.getLayoutParams();
            lp.height += mContext.mSystemBarTintManager.getConfig().getStatusBarHeight();
            expandView.setLayoutParams(lp);
        } else {
            // Below API 19, the banner bar, if present, is set to the banner_height dimension
            // instead.
            View banner_bar = getView().findViewById(R.id.banner_bar);
            if (banner_bar != null) {
                ViewGroup.LayoutParams lp = banner_bar.getLayoutParams();
                lp.height = getResources().getDimensionPixelOffset(R.dimen.banner_height);
                banner_bar.setLayoutParams(lp);
            }
        }
    }

    @Override
    public void initHeaderView(View mHeaderView, ArrayList mHeaderList) {
        super.initHeaderView(mHeaderView, mHeaderList);
    }

    @Override
    public int getListPageHeight() {
        // Page height is the full screen height minus 60dp.
        return UiUtils.getScreenHeight() - UiUtils.dp2px(60);
    }

    @Override
    public int[] getAdWidthAndHeight() {
        int width = UiUtils.getScreenWidth();
        // Banner height is 60dp plus a 35:75 share of the screen width; on a 1080px screen at
        // density 3, that is 180 + 1080*35/75 = 180 + 504 = 684px.
        int height = UiUtils.dp2px(60) + (width * 35 / 75);
        return new int[]{width, height};
    }

    @Override
    public void initView(View view) {
        // Binds the inherited pager and pointer and registers this fragment as the pager's image
        // callback.
        mMyImgScrollViewPager = (MyImgScrollViewPager) view.findViewById(R.id.view_pager);
        mPointer = (Pointer) view.findViewById(R.id.vb);
        mMyImgScrollViewPager.setOnImageCallBack(this);
    }

    @Override
    public int getHeaderLayout() {
        return R.layout.main_ad_header;
    }

    @Override
    public boolean hasHeaderCache() {
        return true;
    }

    @Override
    public String getHeaderCacheKey() {
        return "MainHeaderCache";
    }

    @Override
    public boolean hasCache() {
        return true;
    }

    @Override
    public String getCacheKey() {
        return "MainCache";
    }

    @Override
    public View getHeaderView() {
        View view = super.getHeaderView();
        view.findViewById(R.id.menu).setOnClickListener(this);
        View imageWrap = view.findViewById(R.id.imageWrap);
        // Sizes the image wrapper from a 750×366 design proportion against the screen width.
        UiUtils.uniformScaleView(imageWrap, 750, 366, UiUtils.getScreenWidth());
        ll_newcar = (LinearLayout) view.findViewById(R.id.ll_newcar);
        ll_secondcar = (LinearLayout) view.findViewById(R.id.ll_secondcar);
        ll_newcar.setOnClickListener(this);
        ll_secondcar.setOnClickListener(this);
        view.findViewById(R.id.menu0).setOnClickListener(this);
        View imgNiceCar1 = view.findViewById(R.id.img_nice_car1);
        // Tile sizes are fractions of a 750-unit design width; on a 1080px screen, tile 1 is
        // 1080*376/750 = 541 by 1080*325/750 = 468 pixels.
        CommonUtils.uniformScaleView(imgNiceCar1, UiUtils.getScreenWidth()*376/750, UiUtils.getScreenWidth()*325/750);
        View imgNiceCar2 = view.findViewById(R.id.img_nice_car2);
        CommonUtils.uniformScaleView(imgNiceCar2, UiUtils.getScreenWidth()*305/750, UiUtils.getScreenWidth()*162/750);
        View imgNiceCar3 = view.findViewById(R.id.img_nice_car3);
        CommonUtils.uniformScaleView(imgNiceCar3, UiUtils.getScreenWidth()*305/750, UiUtils.getScreenWidth()*154/750);
        View imgNiceCar4 = view.findViewById(R.id.img_nice_car4);
        CommonUtils.uniformScaleView(imgNiceCar4, UiUtils.getScreenWidth()*691/750, UiUtils.getScreenWidth()*154/750);
        view.findViewById(R.id.img_nice_car1).setOnClickListener(this);
        view.findViewById(R.id.img_nice_car2).setOnClickListener(this);
        view.findViewById(R.id.img_nice_car3).setOnClickListener(this);
        view.findViewById(R.id.img_nice_car4).setOnClickListener(this);
        return view;
    }

    @Override
    public void fillHeaderView(View mHeaderView, ArrayList mHeaderList) {
        super.fillHeaderView(mHeaderView, mHeaderList);
        // With no banners, the pager is hidden entirely rather than left showing an empty strip.
        if (mHeaderList.isEmpty()) {
            mMyImgScrollViewPager.setVisibility(View.GONE);
        } else {
            mMyImgScrollViewPager.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getHeaderUrl() {
        return "banner/banners";
    }

    @Override
    public Class getHeaderClass() {
        return Banner.class;
    }

    @Override
    public BaseAdapter getAdapter() {
        // The adapter shares the base class's mList and gets jumpType so hot-car rows can pass it
        // on.
        return new HotCarListAdapter(mContext, mList, jumpType);
    }

    @Override
    public void getRequestParams(HashMap requestParams) {
    }

    @Override
    public String getUrl() {
        return "goods/hotGoods";
    }


    @Override
    public Class getMessageClass() {
        return HotCar.class;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index) {
        super.onItemClick(parent, view, index);
    }

    @Override
    public View getView(Object object, final int pos) {
        Banner data = (Banner) object;
        // Inflated without a parent; the pager adds the returned view itself.
        View view = mContext.getLayoutInflater().inflate(R.layout.ad_item, null);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        // The image loads asynchronously with the app-wide display options from GlobalConfig.
        ImageLoader.getInstance().displayImage(data.getUrl(), image, GlobalConfig.imageOption);
        return view;
    }

    @Override
    public void onSingleTouch(int pos) {
        // Entries in mHeaderList are Banner objects, the type named by getHeaderClass, so pos
        // indexes the tapped banner.
        Banner banner = (Banner) mHeaderList.get(pos);
        Bundle bundle = new Bundle();
        switch (banner.getClickType()) {
            // Click type 1 opens the car detail page, but only when the banner carries a goods
            // object; otherwise the tap does nothing.
            case 1:
                bundle.putSerializable("data", banner.getGoods());
                if (banner.getGoods() != null) {
                    ActivityUtil.next(mContext, CarDetailWebViewActivity.class, bundle, -1);
                }
                break;
            case 2:
                bundle.putSerializable("TITLE_KEY", "");
                // Content that does not start with "http" (which also covers "https") is treated
                // as relative and prefixed with BASE_WEB_URL; click types other than 1 and 2 are
                // ignored.
                bundle.putString("URL_KEY", banner.getContent().startsWith("http") ? banner.getContent() : DataConfig.BASE_WEB_URL +banner.getContent());
                ActivityUtil.next(mContext, WebViewActivity.class, bundle, -1);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Ignore rapid repeated clicks
        if (UiUtils.isFastDoubleClick()){
            return;
        }
        Bundle bundle = new Bundle();
        // Every screen opened below receives jumpType 1 when hosted by CarMainActivity.
        if(mContext instanceof CarMainActivity){
            bundle.putInt("jumpType", 1);
        }
        switch (v.getId()) {
            case R.id.img:
                mContext.finish();
                break;
            case R.id.img_nice_car1:
                // Each of the four tiles opens the car list with its own recommendType from 1 to
                // 4, all with request code 1.
                bundle.putInt("recommendType",1);
                ActivityUtil.next(mContext, CarListActivity.class, bundle, 1);
                break;
            case R.id.img_nice_car2:
                bundle.putInt("recommendType",2);
                ActivityUtil.next(mContext, CarListActivity.class, bundle, 1);
                break;
            case R.id.img_nice_car3:
                bundle.putInt("recommendType",3);
                ActivityUtil.next(mContext, CarListActivity.class, bundle, 1);
                break;
            case R.id.img_nice_car4:
                bundle.putInt("recommendType",4);
                ActivityUtil.next(mContext, CarListActivity.class, bundle, 1);
                break;
            // All three menu entries open the unfiltered car list without a recommendType.
            case R.id.menu:
            case R.id.menu0:
            case R.id.menu1:
                ActivityUtil.next(mContext, CarListActivity.class, bundle, 1);
                break;
            case R.id.ll_newcar:
                ActivityUtil.next(mContext, CarListActivity.class, bundle, 1);
                break;
            case R.id.ll_secondcar:
                ActivityUtil.next(mContext, SecondCarListActivity.class, bundle, 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is reloaded only when a screen started with request code 7 returns RESULT_OK.
        if (resultCode == mContext.RESULT_OK && requestCode == 7) {
            onRefresh();
        }
    }
}
