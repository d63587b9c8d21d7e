/*
 * Offers a choice between two flows and closes after any choice. Option one opens the 4S car
 * submission screen when the logged-in merchant has at least one business entry. Option two opens
 * a web page whose URL is built from the base web URL and the merchant token. Cancel just closes.
 */
package weltato.framework.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.lanmerio.three.R;
import com.lanmerio.three.ui.order4s.SubmitCarInfo4sActivity;
import com.weltato.core.util.ActivityUtil;
import com.weltato.data.UserManager;
import com.weltato.data.http.DataConfig;

import weltato.framework.page.WebView4sActivity;

public class SelectProjectDialog extends Dialog {
    /**
     * Typed as Activity, so the ActivityUtil.next navigation calls can use it without a cast.
     */
    private Activity mContext;

    public SelectProjectDialog(Activity context) {
        //设置dialog的主题
        super(context, R.style.my_dialog);
        setOwnerActivity(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View contentView = inflater.inflate(R.layout.dialog_select_project, null);
        contentView.findViewById(R.id.project1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty business list, the dialog still closes but no screen opens.
                if (UserManager.getUser().getMerchantMsg().getMerchantBusiness().size()>0){
                    ActivityUtil.next(mContext, SubmitCarInfo4sActivity.class);
                }
                SelectProjectDialog.this.dismiss();
            }
        });
        contentView.findViewById(R.id.project2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();

                // The token is appended directly after "token=" in the query string, and the URL
                // travels in the bundle as a Serializable under URL_KEY.
                bundle.putSerializable("URL_KEY", DataConfig.BASE_WEB_URL + "app/consumer/edit-order?token="+UserManager.getUser().getMerchantMsg().getToken());
                ActivityUtil.next(mContext, WebView4sActivity.class, bundle,-1);
                SelectProjectDialog.this.dismiss();
            }
        });

        contentView.findViewById(R.id.cannel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectProjectDialog.this.dismiss();
            }
        });
        // As in the other dialogs, setCanceledOnTouchOutside(true) after setCancelable(false)
        // makes the dialog cancelable again.
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        setContentView(contentView);
    }

}
