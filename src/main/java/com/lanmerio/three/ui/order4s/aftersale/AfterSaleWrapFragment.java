/*
 * Builds a three-tab pager of AfterSaleFragment lists with follow types 2, 3 and 4, bound to tab0,
 * tab1 and tab2 in that order. It starts on index 1, the type-3 list. A tap on a tab selects it
 * and reloads that tab's list. Tabs and fragments are paired only by position, so getFragment and
 * getCateViewList must add their items in the same order.
 */
package com.lanmerio.three.ui.order4s.aftersale;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanmerio.three.R;

import java.util.ArrayList;

import weltato.framework.example.TabBaseFragment;
import weltato.framework.page.BaseFragment;

public class AfterSaleWrapFragment extends TabBaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Set before the base class builds the pager; index 1 selects the second fragment, whose
        // type is 3.
        initSelectIndex = 1;
        return inflater.inflate(R.layout.after_sale_wrap_fragment, container, false);
    }

    @Override
    public void initView() {
        super.initView();
        for (int i = 0; i < mCateList.size(); i++) {
            View view = mCateList.get(i);
            // The tag holds the tab's index, which the listener uses to find the fragment at the
            // same position.
            view.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cast below is valid because getFragment adds only AfterSaleFragment
                    // instances.
                    onTabCheck(view);
                    ((AfterSaleFragment) mFragments.get((Integer) view.getTag())).clearAndRefresh();
                }
            });

        }
    }

    @Override
    public ViewPager getViewPager() {
        // getView is non-null only after onCreateView has returned, so this must not be called
        // earlier.
        return (ViewPager) getView().findViewById(R.id.viewPager1);
    }

    @Override
    public void getFragment(ArrayList<BaseFragment> fragments) {
        AfterSaleFragment fragment1 = new AfterSaleFragment();
        Bundle arguments1 = new Bundle();
        // Each tab gets IS_LOAD_KEY true; only the type value differs between the three.
        arguments1.putBoolean("IS_LOAD_KEY", true);
        arguments1.putInt("type", 2);
        fragment1.setArguments(arguments1);
        fragments.add(fragment1);

        AfterSaleFragment fragment2 = new AfterSaleFragment();
        Bundle arguments2 = new Bundle();
        arguments2.putBoolean("IS_LOAD_KEY", true);
        arguments2.putInt("type", 3);
        fragment2.setArguments(arguments2);
        fragments.add(fragment2);

        AfterSaleFragment fragment3 = new AfterSaleFragment();
        Bundle arguments3 = new Bundle();
        arguments3.putBoolean("IS_LOAD_KEY", true);
        arguments3.putInt("type", 4);
        fragment3.setArguments(arguments3);
        fragments.add(fragment3);
    }

    @Override
    public void getCateViewList(ArrayList<View> mCateList) {
        // The order must match getFragment: tab0 pairs with type 2, tab1 with type 3 and tab2 with
        // type 4.
        mCateList.add(getView().findViewById(R.id.tab0));
        mCateList.add(getView().findViewById(R.id.tab1));
        mCateList.add(getView().findViewById(R.id.tab2));
    }
}
