/*
 * Shows an order's tasks as one flat list in two headed groups: status 1 or 4 goes to the
 * in-progress group, every other status to the completed group. The groups are built from the
 * caller's list in the constructor and rebuilt in notifyDataSetChanged. getCount, getItem and
 * getItemViewType map a list position to a group and an index inside it. getView draws index 0 of
 * a group as a heading string and the rest as task rows. Tapping a row's assignee area hands the
 * task to the supplied listener, and tapping the row opens a signing or web page.
 */
package com.lanmerio.three.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanmerio.three.R;
import com.lanmerio.three.databinding.ItemTasklistBinding;
import com.lanmerio.three.entity.TaskItem;
import com.lanmerio.three.entity.TaskItemCategory;
import com.lanmerio.three.ui.order4s.SignVideoActivity;
import com.weltato.core.util.ActivityUtil;

import java.util.ArrayList;

import weltato.framework.page.BaseActivity;
import weltato.framework.page.WebView4sActivity;

public class TaskListAdapter extends ArrayAdapter {
    private static final int TYPE_CATEGORY_ITEM = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * Gets the assignee area view with its TaskItem set as the tag, only for open tasks from
     * source type 1.
     */
    View.OnClickListener clickListener;
    private Context context;
    /**
     * Passed only to the signing screen as its orderId extra.
     */
    private String orderId;
    /**
     * The same list the caller passed in; notifyDataSetChanged regroups from it, so edits to it
     * show after that call.
     */
    private ArrayList<TaskItem> taskItemList;
    /**
     * the data set used to create the view.
     */
    private ArrayList<TaskItemCategory> mListData = new ArrayList<>();

    public TaskListAdapter(Context context, ArrayList data, View.OnClickListener clickListener, String orderId) {
        super(context, 0, data);
        this.context = context;
        this.orderId = orderId;
        this.clickListener = clickListener;
        TaskItemCategory dateCategory1 = new TaskItemCategory("进行中任务");
        TaskItemCategory dateCategory2 = new TaskItemCategory("已完成任务");
        this.taskItemList = data;
        for (TaskItem taskItem : taskItemList) {
            if (taskItem.getStatus() == 1 || taskItem.getStatus() == 4) {
                dateCategory1.addItem(taskItem);
            } else {
                dateCategory2.addItem(taskItem);
            }
        }


        // getView reads each group's first entry as its heading, so a count above 1 means the
        // group has tasks after it; a group with nothing else is left out.
        if (dateCategory1.getItemCount() > 1) {
            mListData.add(dateCategory1);
        }
        if (dateCategory2.getItemCount() > 1) {
            mListData.add(dateCategory2);
        }
    }

    @Override
    public int getCount() {
        // Sums every group's count, headings included, since each heading takes a list position.
        int count = 0;
        if (mListData != null) {
            for (TaskItemCategory bookDateCategory : mListData) {
                count += bookDateCategory.getItemCount();
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        if (mListData == null || position < 0 || position > getCount()) {
            return null;
        }
        // Walks the groups, subtracting the sizes already passed; with sizes 3 and 2, position 4
        // gives index 4 in the first group (too big), then index 1 in the second group.
        int categroyFirstIndex = 0;

        for (TaskItemCategory category : mListData) {
            int size = category.getItemCount();
            // 在当前分类中的索引值
            int categoryIndex = position - categroyFirstIndex;
            if (categoryIndex < size) {
                return category.getItem(categoryIndex);
            }
            // 索引增加
            categroyFirstIndex += size;
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        if (mListData == null || position < 0 || position > getCount()) {
            return TYPE_ITEM;
        }
        // A position is a heading only when it lands on index 0 of some group; with sizes 3 and 2,
        // position 3 gives index 3 then 0 (heading), while position 1 gives 1 then -2 (task row).
        int categroyFirstIndex = 0;

        for (TaskItemCategory category : mListData) {
            int size = category.getItemCount();
            // 在当前分类中的索引值
            int categoryIndex = position - categroyFirstIndex;
            if (categoryIndex == 0) {
                return TYPE_CATEGORY_ITEM;
            }
            // 索引增加
            categroyFirstIndex += size;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two types above so the list only hands getView a recycled view of the
        // same type.
        return 2;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @NonNull
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Recycled views match this type, so the String cast for headings and the binding cast
        // from the tag below both hold.
        final int type = getItemViewType(position);
        switch (type) {
            case TYPE_CATEGORY_ITEM:
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_tasklist_head, null);
                }
                TextView name = (TextView) convertView.findViewById(R.id.header);
                // Entry 0 of a group is its title string, not a TaskItem.
                final String itemValue = (String) getItem(position);
                name.setText(itemValue);
                break;
            case TYPE_ITEM:
                final ItemTasklistBinding binding;
                if (convertView == null) {
                    binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_tasklist, parent, false);
                    convertView = binding.getRoot();
                    convertView.setTag(binding);
                } else {
                    binding = (ItemTasklistBinding) convertView.getTag();
                }
                final TaskItem task = (TaskItem) getItem(position);
                binding.taskName.setText(task.getTaskName());
                binding.nameTx.setText(task.getUserName());
                binding.nameTx1.setText(task.getUserName());
                // Any other source type leaves the port text and arrow as the recycled row had
                // them.
                switch (task.getFromType()) {
                    case 1:
                        binding.port.setText("商户端");
                        binding.arrow.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        binding.port.setText("用户端");
                        binding.arrow.setVisibility(View.INVISIBLE);
                        break;
                    case 3:
                        binding.port.setText("Q端");
                        binding.arrow.setVisibility(View.INVISIBLE);
                        break;
                }
                // A task with a detail URL always shows the arrow, overriding the source-type
                // choice above.
                if (!TextUtils.isEmpty(task.getUrlDetail())) {
                    binding.arrow.setVisibility(View.VISIBLE);
                }
                // Statuses 1 and 4 show taskState and the assignee area; 2 and 3 show taskState1
                // and nameTx1 instead. Any other status leaves the recycled row's styling in
                // place.
                switch (task.getStatus()) {
                    case 1:
                        binding.taskState.setText("进行中");
                        binding.taskLl.setBackgroundResource(R.drawable.item_task_bg_yellow);
                        binding.nameImg.setImageResource(R.drawable.bg_task_name_arrow_yellow);
                        binding.nameLl.setVisibility(View.VISIBLE);
                        binding.taskState1.setVisibility(View.GONE);
                        binding.taskState.setVisibility(View.VISIBLE);
                        binding.nameTx1.setVisibility(View.GONE);
                        break;
                    case 2:
                        binding.taskState1.setText("已完成");
                        binding.taskLl.setBackgroundResource(R.drawable.item_task_bg_gray);
                        binding.nameLl.setVisibility(View.GONE);
                        binding.taskState1.setVisibility(View.VISIBLE);
                        binding.taskState.setVisibility(View.GONE);
                        binding.nameTx1.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        binding.taskState1.setText("已终止");
                        binding.taskLl.setBackgroundResource(R.drawable.item_task_bg_gray);
                        binding.nameLl.setVisibility(View.GONE);
                        binding.taskState1.setVisibility(View.VISIBLE);
                        binding.taskState.setVisibility(View.GONE);
                        binding.nameTx1.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        binding.taskState.setText("被驳回");
                        binding.taskLl.setBackgroundResource(R.drawable.item_task_bg_red);
                        binding.nameImg.setImageResource(R.drawable.bg_task_name_arrow_red);
                        binding.nameLl.setVisibility(View.VISIBLE);
                        binding.taskState1.setVisibility(View.GONE);
                        binding.taskState.setVisibility(View.VISIBLE);
                        binding.nameTx1.setVisibility(View.GONE);
                        break;
                }

                // Listeners are set again on every bind so they capture this row's task, not that
                // of the task the recycled view showed before.
                binding.nameLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only source type 1 reacts. A finished task shows a toast instead, which
                        // needs the context to be a BaseActivity.
                        if (task.getFromType() == 1) {
                            if (task.getStatus() == 1 || task.getStatus() == 4) {
                                v.setTag(task);
                                clickListener.onClick(v);
                            } else {
                                ((BaseActivity) context).showToastMsg("任务已结束，不能修改指派人");
                            }
                        }

                    }
                });
                binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // An empty detail URL does nothing. The value isSign opens the signing
                        // screen with the order id and getUrlDetailStr, and any other value opens
                        // it as a web page. Both need the context to be an Activity.
                        if (!TextUtils.isEmpty(task.getUrlDetail())) {
                            if ("isSign".equals(task.getUrlDetail())) {
                                bundle.putString("orderId", orderId);
                                bundle.putString("url", task.getUrlDetailStr());//签字
                                ActivityUtil.next((Activity) context, SignVideoActivity.class, bundle, -1);
                            } else {
                                bundle.putString("URL_KEY", task.getUrlDetail());
                                ActivityUtil.next((Activity) context, WebView4sActivity.class, bundle, -1);
                            }
                        }
                    }
                });

                break;
        }

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Regroups by the same rules as the constructor, so status changes move tasks between
        // groups.
        TaskItemCategory dateCategory1 = new TaskItemCategory("进行中任务");
        TaskItemCategory dateCategory2 = new TaskItemCategory("已完成任务");
        for (TaskItem taskItem : taskItemList) {
            if (taskItem.getStatus() == 1 || taskItem.getStatus() == 4) {
                dateCategory1.addItem(taskItem);
            } else {
                dateCategory2.addItem(taskItem);
            }
        }
        // Cleared before re-adding so the groups are not listed twice.
        mListData.clear();

        if (dateCategory1.getItemCount() > 1) {
            mListData.add(dateCategory1);
        }
        if (dateCategory2.getItemCount() > 1) {
            mListData.add(dateCategory2);
        }
        // Observers are told only after the groups are rebuilt, so the list reads the new counts
        // and positions.
        super.notifyDataSetChanged();
    }

    private class ViewHolder {
        TextView name;
    }
}
