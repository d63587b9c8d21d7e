/*
 * Inflates the shared list layout and starts the first loadData either as soon as the activity is
 * created or, when the IS_LOAD_KEY argument is false, the first time the fragment becomes visible
 * to the user; isFirst makes that deferred load run once.
 */
package weltato.framework.list.xlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanmerio.three.R;

public abstract class DefaultXListViewFragment extends BaseXListViewFragment {
    public boolean isFirst = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.global_xlistview, container, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Skips hints that arrive before the view exists; onActivityCreated checks visibility
            // itself for that case.
            if (isFirst && getView() != null) {
                isFirst = false;
                loadData();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        boolean isLoad = true;
        if(getArguments() != null) {
            isLoad = getArguments().getBoolean("IS_LOAD_KEY", true);
        }
        // If loading is put off through IS_LOAD_KEY=false, it waits until the fragment is visible.
        // Otherwise isFirst is cleared so visibility does not load a second time.
        isFirst = !isLoad;
        initListView(getView(), isLoad);
        if (isFirst && getUserVisibleHint()) {
            isFirst = false;
            loadData();
        }
    }
}
