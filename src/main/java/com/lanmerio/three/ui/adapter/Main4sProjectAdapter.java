/*
 * Lists business projects in a RecyclerView, each cell showing the project name and a drawable
 * picked by business id. Cells at positions 0 to 2 show a bottom divider with margins set per
 * position, and later cells hide it. Tapping a cell opens OrderList4sActivity with the project's
 * business id as orderType, started with request code 1 from the BaseActivity given to the
 * constructor.
 */
package com.lanmerio.three.ui.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmerio.three.R;
import com.lanmerio.three.ui.order4s.OrderList4sActivity;
import com.weltato.core.util.ActivityUtil;
import com.weltato.core.util.UiUtils;
import com.weltato.data.entity.BusinessProject;

import java.util.List;

import weltato.framework.page.BaseActivity;

public class Main4sProjectAdapter extends RecyclerView.Adapter<Main4sProjectAdapter.ViewHolder> {

    private BaseActivity context;

    private List<BusinessProject> lists;

    public Main4sProjectAdapter(BaseActivity context, List<BusinessProject> lists) {
        this.lists = lists;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list is counted as empty rather than failing.
        return null != lists ? lists.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_main4s_project, viewGroup,
                false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        BusinessProject lst = lists.get(i);
        // Worked cases for the first three cells: i=0 has pos 0 and gets a 20dp left margin. i=1
        // has pos 1 and pos2 1 and gets no margins. i=2 has pos 2 and pos2 0 and gets a 20dp right
        // margin.
        int pos = i % 3;
        int pos2 = i % 2;
        if (i > 2) { //第一排之后不显示底部分割线
            viewHolder.line_btm.setVisibility(View.GONE);
        } else {
            viewHolder.line_btm.setVisibility(View.VISIBLE);

            // The same LayoutParams object is edited and set back so the new margins take effect.
            // Each visible branch sets all four margins, so a recycled holder keeps none from an
            // earlier position.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.line_btm
                    .getLayoutParams();

            if (pos == 0) {
                lp.setMargins(UiUtils.dp2px(20), 0, 0, 0);
            } else if (pos2 == 0) {
                lp.setMargins(UiUtils.dp2px(0), 0, UiUtils.dp2px(20), 0);
            } else {
                lp.setMargins(UiUtils.dp2px(0), 0, 0, 0);
            }
            viewHolder.line_btm.setLayoutParams(lp);
        }

        viewHolder.textView.setText(lst.getBusinessName());
        // Only ids 1, 2, 3 and 7 set an image here; other ids leave the ImageView unchanged.
        switch (lst.getBusinessId()) {
            case 1:
                viewHolder.imageView.setImageResource(R.drawable.img_project1);
                break;
            case 2:
                viewHolder.imageView.setImageResource(R.drawable.img_project2);
                break;
            case 3:
                viewHolder.imageView.setImageResource(R.drawable.img_project3);
                break;
            case 7:
                viewHolder.imageView.setImageResource(R.drawable.img_project4);
                break;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {

        public ImageView imageView;

        public TextView textView;

        public View line_r;

        public View line_btm;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.order_state_img);
            textView = (TextView) itemView.findViewById(R.id.order_state_tx);
            line_r = itemView.findViewById(R.id.line_r);
            line_btm = itemView.findViewById(R.id.line_btm);
            // One listener per holder; the clicked row's project is looked up at click time, not
            // at bind time.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The holder's current adapter position picks the business id from lists, so the id
            // follows the row the user tapped.
            int position = getAdapterPosition();
            Bundle bundle = new Bundle();
            bundle.putInt("orderType", lists.get(position).getBusinessId());
            ActivityUtil.next(context, OrderList4sActivity.class, bundle, 1);
        }
    }
}
