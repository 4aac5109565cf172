/*
 * Shows the detail rows of one sunnah in a list. It inflates listview_details once per recycled
 * row and caches its two text views in a ViewHolder stored as the view's tag. Each bind sets the
 * detail text and, only when a source is present, a second line prefixed with "--". The paddings
 * are adjusted so that the text and its source read as one padded block. The typeface comes from
 * the MainActivity singleton, so that instance must exist whenever rows are drawn.
 */
package com.melvolio.sunnah;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tormerix.SunnahDetail;
import com.melvolio.utils.BanglaHandler;

import java.util.ArrayList;

public class DetailsListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private ArrayList<SunnahDetail> sunnahDetails;
    private Context context;
    /**
     * Overwritten on every getView call and only meaningful within that call; the tag on each row
     * view holds the real per-row holder.
     */
    ViewHolder holder;
    
    public DetailsListAdapter(Context context, ArrayList<SunnahDetail> sunnahDetails) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.sunnahDetails = sunnahDetails;
        // Dereferences the list, so a null list fails here at construction rather than later in
        // getCount.
        System.out.println(sunnahDetails.size());
    }

    @Override
    public int getCount() {
        return this.sunnahDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return this.sunnahDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when the list gives no recycled view; otherwise it reuses the holder
        // stored on that view.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_details, parent, false);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.tvSource = (TextView) convertView.findViewById(R.id.tvSource);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind because a recycled view is rebound to another row.
        holder.tvTitle.setTypeface(MainActivity.getInstance().getBanglaTypeface());
        holder.tvTitle.setText(BanglaHandler.formatBangla(sunnahDetails.get(position).getSunnahDetail()));
        String source = sunnahDetails.get(position).getSunnahDetailSource();
        // All four paddings come from the same integer resource, converted from dp to pixels. For
        // example, 8 at density 2.0 gives 16 px, while 7 at density 1.5 gives 10.5, which the int
        // cast truncates to 10.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                context.getResources().getInteger(R.integer.navdrawer_category_layout_padding_int), context.getResources().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                context.getResources().getInteger(R.integer.navdrawer_category_layout_padding_int), context.getResources().getDisplayMetrics());
        int top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                context.getResources().getInteger(R.integer.navdrawer_category_layout_padding_int), context.getResources().getDisplayMetrics());
        int bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                context.getResources().getInteger(R.integer.navdrawer_category_layout_padding_int), context.getResources().getDisplayMetrics());
        // isEmpty is true only for null or "". A source of only spaces is still shown, trimmed
        // down to just "--".
        if (!TextUtils.isEmpty(source)) {
            holder.tvSource.setVisibility(View.VISIBLE);
            holder.tvSource.setTypeface(MainActivity.getInstance().getBanglaTypeface());
            holder.tvSource.setText(BanglaHandler.formatBangla("--" + source.trim()));
            // Title and source share one padded block: the title drops its bottom padding and the
            // source carries it.
            holder.tvTitle.setPadding(left, top, right, 0);
            holder.tvSource.setPadding(left, 0, right, bottom);
        } else {
            // Both branches set padding and visibility explicitly, because a recycled view keeps
            // the previous row's state.
            holder.tvSource.setVisibility(View.GONE);
            holder.tvTitle.setPadding(left, top, right, bottom);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tvTitle;
        TextView tvSource;
    }
}
