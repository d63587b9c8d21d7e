/*
 * Binds 4S orders into list rows: the customer name, phone and business name, one inflated line
 * per order message, and then either a task list or a single status label. An empty extendStr
 * selects the task list, where each task row shows its assignee, source icon and status. A
 * non-empty extendStr shows that text in a colored status label instead. Tapping a task's assignee
 * starts SelectEmployeeActivity from the fragment with request code 10, passing the order and task
 * positions and ids.
 */
package com.lanmerio.three.ui.adapter;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmerio.three.R;
import com.lanmerio.three.entity.Order4s;
import com.lanmerio.three.entity.Task;
import com.lanmerio.three.ui.order4s.SelectEmployeeActivity;
import com.weltato.core.util.ActivityUtil;

import java.util.ArrayList;

import weltato.framework.adapter.BaseListAdapter;

public class OrderList4sAdapter extends BaseListAdapter<Order4s, OrderList4sAdapter.ViewHolder> {


    /**
     * Kept so the task click can start SelectEmployeeActivity through the fragment rather than
     * through the activity.
     */
    private Fragment context;

    /**
     * The fragment must already be attached, because its activity is taken here for the base
     * adapter.
     */
    public OrderList4sAdapter(Fragment context, ArrayList<Order4s> list) {
        super(context.getActivity(), list);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewHolder holder, ViewGroup parent, int
            viewType) {
        View convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_orderlist4s,
                null, false);
        ViewHolder viewHolder = new ViewHolder(convertView);
        convertView.setTag(viewHolder);
        return convertView;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Order4s data, final int position) {
        // The order is read with getItem(position); the data argument is not used.
        final Order4s order4s = this.getItem(position);
        holder.name.setText(order4s.getCustomerName());
        holder.phone.setText(order4s.getCustomerPhone());
        holder.projectType.setText(order4s.getBusinessName());

        //如果订单信息大于0
        if (order4s.getOrderMsgList().size() > 0) {
            holder.llContent.setVisibility(View.VISIBLE);
            // Clearing first matters because recycled rows keep the message views added by an
            // earlier bind. getOrderMsgList() must be non-null, since size() is called on it.
            holder.llContent.removeAllViews();

            for (int i = 0; i < order4s.getOrderMsgList().size(); i++) {
                // A fresh line view is inflated per message, so three messages add three children.
                View view = mContext.getLayoutInflater().inflate(R.layout.item_orderlist4s_view,
                        null);
                TextView textView = (TextView) view.findViewById(R.id.item_tx);
                textView.setText(order4s.getOrderMsgList().get(i));
                holder.llContent.addView(view);
            }

        } else {
            holder.llContent.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(order4s.getExtendStr())) {
            // Removes task rows left from a previous bind before the new ones are added.
            holder.taskList.removeAllViews();
            holder.taskList.setVisibility(View.VISIBLE);
            // The status label is hidden whenever tasks are shown, and is made visible only in the
            // else branch.
            holder.order_state.setVisibility(View.GONE);
            ArrayList<Task> taskList = order4s.getTasks();
            // Returning here leaves the emptied task list shown and the status label hidden.
            if (taskList == null || taskList.size() <= 0) return;
            for (int i = 0; i < taskList.size(); i++) {
                // The loop index and the task are copied into finals so each click handler carries
                // its own task, not the last one.
                final int j = i;
                final View view = mContext.getLayoutInflater().inflate(R.layout.item_task, null,
                        false);
                TextView assigner = (TextView) view.findViewById(R.id.assigner);
                final Task task = taskList.get(i);
                assigner.setText(task.getUsername());
                assigner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // position is the order's row index and j is the task's index within that
                        // order, both captured at bind time.
                        bundle.putInt("orderPosition", position);
                        bundle.putInt("taskPosition", j);
                        bundle.putString("taskId", task.getTaskId());
                        bundle.putString("orderId", order4s.getId());
                        bundle.putString("orderType", String.valueOf(order4s.getOrderType()));
                        ActivityUtil.nextFromFragment(context, SelectEmployeeActivity.class,
                                bundle, 10);
                    }
                });
                ImageView projectType = (ImageView) view.findViewById(R.id.project_type);
                // Source type 1 shows the assignee and arrow with icon_b, 2 hides both with
                // icon_c, and 3 shows both. Other values keep the freshly inflated layout's
                // defaults.
                switch (task.getFromType()) {
                    case 1:
                        assigner.setVisibility(View.VISIBLE);
                        view.findViewById(R.id.img_arrow_r).setVisibility(View.VISIBLE);
                        projectType.setImageResource(R.drawable.icon_b);
                        break;
                    case 2:
                        assigner.setVisibility(View.GONE);
                        view.findViewById(R.id.img_arrow_r).setVisibility(View.GONE);
                        projectType.setImageResource(R.drawable.icon_c);
                        break;
                    case 3:
                        assigner.setVisibility(View.VISIBLE);
                        view.findViewById(R.id.img_arrow_r).setVisibility(View.VISIBLE);
                        projectType.setImageResource(-1);
                        break;
                }

                TextView statusString = (TextView) view.findViewById(R.id.statusString);
                statusString.setText(task.getStatusString());
                // Sub-status 4 gets red text and the turn-down icon; every other value gets gray
                // text with the icon hidden.
                if (task.getSubStatus() == 4) {
                    statusString.setTextColor(0xFFEF3E31);
                    view.findViewById(R.id.icon_turn_down).setVisibility(View.VISIBLE);
                } else {
                    statusString.setTextColor(0xFF808080);
                    view.findViewById(R.id.icon_turn_down).setVisibility(View.GONE);
                }

                // Each task view is appended in list order to the container cleared above.
                holder.taskList.addView(view);
            }
        } else {
            holder.order_state.setText(order4s.getExtendStr());
            // Status 3 gets blue text on the green background, and 1, 2 and 4 get gray text on the
            // gray background. Any other status keeps the color and background the recycled label
            // last had.
            switch (order4s.getStatus()) {
                case 1:
                    holder.order_state.setTextColor(0xff999999);
                    holder.order_state.setBackgroundResource(R.drawable.bg_item_order_state_gray);
                    break;
                case 2:
                    holder.order_state.setTextColor(0xff999999);
                    holder.order_state.setBackgroundResource(R.drawable.bg_item_order_state_gray);
                    break;
                case 3:
                    holder.order_state.setTextColor(0xFF6BB2E8);
                    holder.order_state.setBackgroundResource(R.drawable.bg_item_order_state_green);
                    break;
                case 4:
                    holder.order_state.setTextColor(0xff999999);
                    holder.order_state.setBackgroundResource(R.drawable.bg_item_order_state_gray);
                    break;
            }
            holder.order_state.setVisibility(View.VISIBLE);
            // The task container is only hidden here, so its old children stay but are not shown.
            holder.taskList.setVisibility(View.GONE);
        }
    }


    /**
     * Caches the row's views; taskList and llContent are refilled with child views on each bind.
     */
    public class ViewHolder {
        public final View root;
        public TextView projectType;
        public TextView name;
        public TextView phone;
        public TextView order_state;
        public LinearLayout taskList;
        public LinearLayout llContent;

        public ViewHolder(View root) {
            projectType = (TextView) root.findViewById(R.id.order_project_type);
            name = (TextView) root.findViewById(R.id.name);
            phone = (TextView) root.findViewById(R.id.phone);
            order_state = (TextView) root.findViewById(R.id.order_state);
            taskList = (LinearLayout) root.findViewById(R.id.taskList);
            llContent = (LinearLayout) root.findViewById(R.id.content_ll);
            this.root = root;
        }
    }
}
