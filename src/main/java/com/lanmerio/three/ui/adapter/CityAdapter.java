/*
 * Backs a sticky-header city list in which each row shows a city name, a marker for type-1 entries
 * and a divider. Type-0 entries are grouped under headers by the first character of their pinyin.
 * Entries of any other type share header id 0 and show "#" as their header. One ViewHolder class
 * serves both rows and headers, and each uses only its own fields.
 */
package com.lanmerio.three.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanmerio.three.R;
import com.lanmerio.three.entity.City;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class CityAdapter extends ArrayAdapter<City> implements StickyListHeadersAdapter {
    private LayoutInflater inflater;
    /**
     * This is the same list that was passed to ArrayAdapter. getHeaderId reads it directly while
     * the other methods use getItem, so both see the same entry at each index.
     */
    private ArrayList<City> dataList;

    public CityAdapter(Context context, ArrayList<City> cityName) {
        super(context, 0, cityName);
        inflater = LayoutInflater.from(context);
        dataList = cityName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_citylist, null);
            holder.city = (TextView) convertView.findViewById(R.id.item_city);
            holder.item_city_line = convertView.findViewById(R.id.item_city_line);
            holder.current_city = convertView.findViewById(R.id.current_city);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        City data = getItem(position);
        holder.city.setText(data.getName());
        // Only entries of type 1 show the current_city view; every other type hides it, so
        // recycled rows don't keep it.
        if (data.getType() == 1) {
            holder.current_city.setVisibility(View.VISIBLE);
        } else {
            holder.current_city.setVisibility(View.GONE);
        }
        // The last row never has a divider, and excluding it here is what makes the position + 1
        // lookup below stay in range.
        if (position == getCount() - 1) {
            holder.item_city_line.setVisibility(View.GONE);
        } else {
            String currentStr = data.getPinyin();
            String nextStr = getItem(position + 1).getPinyin();
            // The divider is hidden only where a row without pinyin is followed by one with
            // pinyin, which is just before a lettered header. For example, a type-1 entry with
            // null pinyin followed by an entry with pinyin "B" hides it.
            if (currentStr == null && nextStr != null) {
                holder.item_city_line.setVisibility(View.GONE);
            } else {
                holder.item_city_line.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        long headerId = 0;
        City item = getItem(position);
        // Every entry whose type isn't 0 gets id 0, so all of them fall into one shared header
        // group.
        if (item.getType() != 0) {
            headerId = 0;
        } else {
            String letter = dataList.get(position).getPinyin();
            // The id is the character code of the first letter, so 'B' gives 66. A type-0 entry
            // with null or empty pinyin keeps id 0 and joins the group of non-zero types.
            if (!TextUtils.isEmpty(letter)) {
                headerId = letter.charAt(0);
            }
        }
        return headerId;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_citylist_head, parent, false);
            holder = new ViewHolder();
            holder.item_city_letter = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Matches getHeaderId: the non-zero types show "#". Otherwise the header shows the full
        // pinyin string, not just its first letter.
        if (getItem(position).getType() != 0) {
            holder.item_city_letter.setText("#");
        } else {
            String currentStr = getItem(position).getPinyin();
            holder.item_city_letter.setText(currentStr);
        }
        return convertView;
    }

    private class ViewHolder {
        public View current_city;
        public View item_city_line;
        TextView city, item_city_letter;
    }
}
