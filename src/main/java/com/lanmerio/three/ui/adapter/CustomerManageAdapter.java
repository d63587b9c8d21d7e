/*
 * Lists customers in swipeable rows that pull out from the right to reveal delete and QR code
 * actions. The swipe base adapter gets the swipe layout id from getSwipeLayoutResourceId, creates
 * rows through onCreateView and fills them in onBindViewHolder. The ViewHolder's fields are bound
 * with ButterKnife. A tap on either action closes the swipe, puts that row's Customer in the
 * tapped view's tag and passes the view to the listener supplied by the owner.
 */
package com.lanmerio.three.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanmerio.three.R;
import com.weltato.core.util.DateUtil;
import com.weltato.core.widget.swipe.DragEdge;
import com.weltato.core.widget.swipe.ShowMode;
import com.weltato.core.widget.swipe.SwipeBaseAdapter;
import com.weltato.core.widget.swipe.SwipeItem;
import com.weltato.data.entity.Customer;

import java.util.ArrayList;
import java.util.Date;

public class CustomerManageAdapter extends SwipeBaseAdapter<Customer, CustomerManageAdapter.ViewHolder> {

    private OnClickListener deleteClickListener;
    private OnClickListener qrcodeClickListener;
    /**
     * The constructor replaces this initial empty list with the same list given to the base
     * adapter, so click handlers look customers up in the shared list.
     */
    private ArrayList<Customer> mList = new ArrayList<>();

    public CustomerManageAdapter(Context context,
                                 ArrayList data,
                                 OnClickListener deleteClickListener,
                                 OnClickListener qrcodeClickListener) {
        super(context, data);
        // Both listeners are invoked without a null check, so the owner must supply both.
        this.deleteClickListener = deleteClickListener;
        this.qrcodeClickListener = qrcodeClickListener;
        mList = data;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every position returns the same id, because each row layout names its SwipeItem
        // swipe_item.
        return R.id.swipe_item;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewHolder holder, ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_customer_swipe, null, false);
        ViewHolder viewHolder = new ViewHolder(convertView);
        convertView.setTag(viewHolder);
        return convertView;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Customer data, final int position) {
        holder.name.setText(data.getCustomName());
        holder.phone.setText(data.getCustomMobile());
        // createdAt is given to Date as epoch milliseconds and formatted as year.month.day
        // followed by hour:minute.
        holder.createTime.setText("创建时间：" + DateUtil.dateToStr(new Date(data.getCreatedAt()), "yyyy.MM.dd   HH:mm"));
        // The remark is appended to the label by string concatenation, so a null remark appears as
        // the text null.
        holder.remark.setText("备注：" + data.getRemark());

        holder.swipeItem.setShowMode(ShowMode.PullOut);
        holder.swipeItem.setDragEdge(DragEdge.Right);

        // The swipe closes before the owner's listener runs. The customer is then read from mList
        // at the position captured when this row was bound.
        holder.caritemRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.swipeItem.close();
                // The tag is how the customer reaches the listener, because the listener receives
                // only the tapped view.
                v.setTag(mList.get(position));
                deleteClickListener.onClick(v);
            }
        });

        holder.qrCode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.swipeItem.close();
                v.setTag(mList.get(position));
                qrcodeClickListener.onClick(v);
            }
        });
    }

    /**
     * Inner holder whose annotated fields are filled by ButterKnife.bind in the constructor,
     * through the matching ViewBinder.
     */
    public class ViewHolder {
        @Bind(R.id.caritem_right)
        View caritemRight;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.phone)
        TextView phone;
        @Bind(R.id.createTime)
        TextView createTime;
        @Bind(R.id.remark)
        TextView remark;
        @Bind(R.id.qr_code)
        LinearLayout qrCode;
        @Bind(R.id.swipe_item)
        SwipeItem swipeItem;

        public ViewHolder(View root) {
            ButterKnife.bind(this, root);
        }
    }
}
