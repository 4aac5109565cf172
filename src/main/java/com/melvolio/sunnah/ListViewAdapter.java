/*
 * Fills a vertical list with sunnah names. It works like GridViewAdapter but inflates
 * listview_container, and stores each sunnah's id as the tag of its lblListHeader view.
 * ListViewFragment reads that tag on click.
 */
package com.melvolio.sunnah;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tormerix.SunnahItem;
import com.melvolio.utils.BanglaHandler;

import java.util.ArrayList;

public class ListViewAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private ArrayList<SunnahItem> sunnahItems;
    private Context context;
    ViewHolder holder;
    public ListViewAdapter(Context context, ArrayList<SunnahItem> listDataHeader) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        // Holds the caller's list itself, so changes made to it by others appear here after
        // notifyDataSetChanged.
        sunnahItems = listDataHeader;
    }

    @Override
    public int getCount() {
        return this.sunnahItems.size();
    }

    @Override
    public Object getItem(int position) {
        return this.sunnahItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; clicks identify the sunnah through the tag set in getView.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_container, parent, false);
            holder = new ViewHolder();
            holder.tvCategoryTitle = (TextView) convertView.findViewById(R.id.lblListHeader);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reapplied on each bind, since a recycled row may come from any position.
        holder.tvCategoryTitle.setTypeface(MainActivity.getInstance().getBanglaTypeface());
        holder.tvCategoryTitle.setText(BanglaHandler.formatBangla(sunnahItems.get(position).getSunnah_name()));
        // ListViewFragment.onItemClick reads this tag to decide which sunnah to open.
        holder.tvCategoryTitle.setTag(sunnahItems.get(position).getSunnah_id());

        return convertView;
    }

    class ViewHolder {
        TextView tvCategoryTitle;
    }
}
