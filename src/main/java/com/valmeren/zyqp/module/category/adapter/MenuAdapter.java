/*
 * Backs a ListView of first-level category names, drawing the selected row with a visible
 * indicator line and accent text color and every other row with a hidden line and black text. Rows
 * are recycled through convertView with a tag holding the looked-up child views. setSelectItem
 * only stores the index, so the caller has to trigger a redraw, for example through
 * notifyDataSetChanged, to see the change.
 */
package com.valmeren.zyqp.module.category.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.module.category.entity.CategoryMenuDataBean;

import java.util.List;

public class MenuAdapter extends BaseAdapter {

    /**
     * Kept as the caller's list object, so later changes to it show after a refresh.
     */
    private List<CategoryMenuDataBean> list;
    private Context context;
    private int selectItem = 0;

    public MenuAdapter(Context context, List<CategoryMenuDataBean> list) {
        this.list = list;
        this.context = context;
    }

    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.ipin_item_category_left, null);
            viewHolder.tv_name = (TextView) convertView
                    .findViewById(R.id.item_name);
            viewHolder.viewLine = convertView.findViewById(R.id.view_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both branches set line, background and text color because a recycled row may carry the
        // look of a previously selected position.
        if (position == selectItem) {
            viewHolder.viewLine.setVisibility(View.VISIBLE);
            viewHolder.tv_name.setBackgroundColor(Color.WHITE);
            viewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.colorIndicator_line));
        } else {
            // INVISIBLE still reserves the line's space in the layout, unlike GONE.
            viewHolder.viewLine.setVisibility(View.INVISIBLE);
            viewHolder.tv_name.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
            viewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.colorBlack));
        }
        viewHolder.tv_name.setText(list.get(position).getGc_name());
        return convertView;
    }

    static class ViewHolder {
        private TextView tv_name;
        private View viewLine;
    }
}
