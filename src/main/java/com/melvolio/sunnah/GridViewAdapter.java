/*
 * Fills the grid of sunnah names. It inflates gridview_container for new cells and reuses cached
 * views for recycled ones. Each cell shows the name in the app's typeface and carries the sunnah
 * id as the tag of its text view. GridViewFragment reads that tag when a cell is clicked.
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

public class GridViewAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Keeps the caller's list reference, so later changes to that list appear after
     * notifyDataSetChanged.
     */
    private ArrayList<SunnahItem> duaItems;
    private Context context;
    ViewHolder holder;
    public GridViewAdapter( Context context, ArrayList<SunnahItem> listDataHeader) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        duaItems = listDataHeader;
    }

    @Override
    public int getCount() {
        return this.duaItems.size();
    }

    @Override
    public Object getItem(int position) {
        return this.duaItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every cell reports id 0, so click handlers identify items by the view tag instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.gridview_container, parent, false);
            holder = new ViewHolder();
            holder.tvCategoryTitle = (TextView) convertView.findViewById(R.id.tvGridBase);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvCategoryTitle.setTypeface(MainActivity.getInstance().getBanglaTypeface());
        holder.tvCategoryTitle.setText(BanglaHandler.formatBangla(duaItems.get(position).getSunnah_name()));
        // The tag is the only link from a cell back to its database row;
        // GridViewFragment.onItemClick reads it to pick which sunnah to open.
        holder.tvCategoryTitle.setTag(duaItems.get(position).getSunnah_id());

        return convertView;
    }

    class ViewHolder {
        TextView tvCategoryTitle;
    }
}
