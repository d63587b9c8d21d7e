/*
 * Pages a fixed list of framework fragments. The first time a position is shown, its fragment is
 * added with a tag built from name and position; later it is found by that tag and re-attached,
 * while leaving pages are only detached, so fragments keep their state. instantiateItem and
 * destroyItem gather changes in one shared transaction that finishUpdate commits. setPrimaryItem
 * keeps menu and visible hint on for the current page only.
 */
package weltato.framework.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager over a list of framework fragments. Each page's fragment is added once under the tag
 * "name:position" and afterwards only detached and attached again.
 */
public class MyFragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager mFragmentManager;
    private final List<? extends Fragment> mFragments;
    private final String mName;
    /**
     * Opened lazily by the first instantiate or destroy call of an update, and cleared in
     * finishUpdate.
     */
    private FragmentTransaction mCurTransaction;
    private Fragment mCurrentPrimaryItem;

    public MyFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, String name) {
        mFragmentManager = fm;
        mFragments = fragments;
        mName = name;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // For a name of "list" and position 2 the tag is "list:2"; two adapters on one
        // FragmentManager need different names, or they would find each other's fragments.
        String tag = mName + ":" + position;
        Fragment fragment = mFragmentManager.findFragmentByTag(tag);
        // A detached fragment stays in the manager, so attaching it again rebuilds its view
        // without making a new fragment.
        if (fragment != null) {
            mCurTransaction.attach(fragment);
        } else {
            fragment = mFragments.get(position);
            // The fragment's view goes into the pager's own container, so the pager needs a view
            // id.
            mCurTransaction.add(container.getId(), fragment, tag);
        }
        // New pages start hidden from menu and visibility hint; only setPrimaryItem turns them on.
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // Only detached, not removed, so the tag lookup in instantiateItem finds the fragment
        // again.
        mCurTransaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // The old primary page is switched off before the new one is switched on, so at most one
        // page shows its menu.
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            // Commits even after the activity saved its state, where a plain commit would throw;
            // changes made then may be lost on restore.
            mCurTransaction.commitAllowingStateLoss();
            mCurTransaction = null;
            // Runs the commit at once so fragment views exist before the pager calls
            // isViewFromObject.
            mFragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Before the transaction runs, getView is null, so no view matches yet.
        return ((Fragment) object).getView() == view;
    }
}
