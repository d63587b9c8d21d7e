package weltato.framework.page;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.trello.rxlifecycle2.components.RxFragment;

/**
 * Base fragment: keeps its BaseActivity as mContext from attach on, binds ButterKnife views once
 * the view exists and ties requests to its lifecycle through bindUntilEvent.
 */
public abstract class BaseFragment extends RxFragment implements View.OnClickListener {

    public BaseActivity mContext;

    /**
     * The Activity overload is deprecated but is still called on every API level.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host is not a BaseActivity.
        mContext = (BaseActivity) activity;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound fields stay null until the view exists here.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife clears the bound fields, so they read null after the view is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
    }

    public void showToastMsg(String msg) {
        // Null before onAttach, in which case the message is dropped.
        if (mContext != null) {
            mContext.showToastMsg(msg);
        }
    }
}
