/*
 * Asks for a vehicle VIN and opens a screen based on the server's order lookup. The ok button
 * trims the field and, if the result is not empty, getDetail posts it under carVin. On success,
 * the reply's isTakeCar value chooses between the order detail screen, which gets the order id,
 * and the car-info confirmation screen, which gets the VIN; an error opens the receive-failure
 * screen. The dialog dismisses itself after navigating, but stays open after the empty-input toast
 * and while the request is pending.
 */
package weltato.framework.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lanmerio.three.MyApplication;
import com.lanmerio.three.R;
import com.lanmerio.three.entity.AffirmCarInfo;
import com.lanmerio.three.ui.job.order.AffirmCarInfoActivity;
import com.lanmerio.three.ui.job.order.OrderDetailActivity;
import com.lanmerio.three.ui.job.order.ReceiveCarFailureActivity;
import com.weltato.core.util.ActivityUtil;
import com.weltato.data.http.HttpClientApi;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;

import weltato.framework.http.ProgressHttpObserver;
import weltato.framework.page.BaseActivity;

public class NameplateDialog extends Dialog {
    private String num;
    private Context mContext;

    public NameplateDialog(Context context,
                           String num) {
        //设置dialog的主题
        super(context, R.style.my_dialog);
        // The context must be an Activity, and getDetail also casts it to BaseActivity, so a plain
        // Activity fails once the user confirms.
        setOwnerActivity((Activity) context);
        this.mContext = context;
        this.num = num;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View contentView = inflater.inflate(R.layout.dialog_edit_nameplate, null);
        final EditText numEdt = (EditText) contentView.findViewById(R.id.edit_num);
        // An empty num leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(num)) {
            numEdt.setText(num);
        }
        contentView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String vin = numEdt.getText().toString().trim();
                // Whitespace-only input trims to empty and shows the toast; the dialog stays open
                // for another try.
                if (TextUtils.isEmpty(vin)) {
                    Toast.makeText(MyApplication.getInstance(), "请填写车辆VIN码", Toast.LENGTH_LONG).show();
                } else {
                    getDetail(vin);
                }
            }
        });

        contentView.findViewById(R.id.cannel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NameplateDialog.this.dismiss();
            }
        });
        // setCanceledOnTouchOutside(true) runs after setCancelable(false) and makes the Dialog
        // cancelable again, so an outside tap still closes it.
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        setContentView(contentView);
    }


    /**
     * Sends the VIN and reacts asynchronously through a ProgressHttpObserver built on the hosting
     * BaseActivity; the request code passed to ActivityUtil.next is -1 for the detail screen and 1
     * for the other two.
     */
    private void getDetail(final String vin) {

        HashMap map = new HashMap<>();
        map.put("carVin", vin);
        HttpClientApi.post("b/goodsOrder/getOrderByVin", map, AffirmCarInfo.class
                , false, new ProgressHttpObserver((BaseActivity) mContext) {
                    @Override
                    public void onSuccess(Object object) {
                        affirmCarInfo = (AffirmCarInfo) object;
                        Bundle mBundle = new Bundle();
                        // isTakeCar equal to 1 opens OrderDetailActivity with the order id under
                        // key orderId; any other value, such as 0, opens AffirmCarInfoActivity
                        // with the typed VIN under key Vin.
                        if (affirmCarInfo.getIsTakeCar() == 1) {
                            if (affirmCarInfo != null) {
                                mBundle.putString("orderId", affirmCarInfo.getId());
                                ActivityUtil.next((Activity) mContext, OrderDetailActivity.class, mBundle, -1);
                                NameplateDialog.this.dismiss();
                            }
                        } else {
                            mBundle.putString("Vin", vin);
                            ActivityUtil.next((Activity) mContext, AffirmCarInfoActivity.class, mBundle, 1);
                            NameplateDialog.this.dismiss();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e, boolean isLocalError) {
                        super.onComplete();
                        // Any failure, local or from the server, opens ReceiveCarFailureActivity
                        // with no extras and closes the dialog.
                        ActivityUtil.next((Activity) mContext, ReceiveCarFailureActivity.class, null, 1);
                        NameplateDialog.this.dismiss();
                    }
                }, null);
    }

    /**
     * Holds the result of the latest successful lookup, written in onSuccess.
     */
    private AffirmCarInfo affirmCarInfo;

}
