/*
 * Shows all sunnahs as a grid and opens the selected one. The fragment takes the shared list from
 * MainActivity when its view is created, binds it through GridViewAdapter, and handles its own
 * item clicks. A click reads the sunnah id stored on the cell's text view and hands it to
 * MainActivity.loadViewPagerFragment.
 */
package com.melvolio.sunnah;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.tormerix.SunnahItem;

import java.util.ArrayList;

public class GridViewFragment extends Fragment implements AdapterView.OnItemClickListener {
    private ArrayList<SunnahItem> duaItems;
    private GridViewAdapter gridViewAdapter;
    private GridView gridView;
              @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reads the static list at view creation, so MainActivity must have filled it first. A
        // null list makes the adapter's getCount throw.
        duaItems = MainActivity.listDataHeader;
        View view = inflater.inflate(R.layout.grid_layout,container,false);
        gridView = (GridView) view.findViewById(R.id.gridView);
        gridViewAdapter = new GridViewAdapter(getActivity(),duaItems);
        gridView.setAdapter(gridViewAdapter);
        gridView.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The id is taken from the tag that GridViewAdapter.getView put on tvGridBase, not from
        // the position or id arguments.
        String duaDBID = view.findViewById(R.id.tvGridBase).getTag().toString();
        MainActivity.getInstance().loadViewPagerFragment(duaDBID);
        Log.d("DREG duaDBID", duaDBID);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Redraws the existing cells with the same data after a configuration change.
        gridViewAdapter.notifyDataSetChanged();
    }
}
