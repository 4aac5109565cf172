/*
 * Shows all sunnahs as a single-column list and opens the tapped one. In onCreateView it binds
 * MainActivity's shared list through ListViewAdapter and registers itself as the click listener. A
 * click reads the sunnah id from the row's lblListHeader tag and passes it to
 * MainActivity.loadViewPagerFragment, the same path GridViewFragment uses.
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
import android.widget.ListView;

import com.tormerix.SunnahItem;

import java.util.ArrayList;

public class ListViewFragment extends Fragment implements AdapterView.OnItemClickListener {
    private ArrayList<SunnahItem> duaItems;
    private ListViewAdapter listViewAdapter;
    private ListView listView;
              @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The static list must be filled before this view is created; the adapter calls size() on
        // it.
        duaItems = MainActivity.listDataHeader;


        View view = inflater.inflate(R.layout.list_layout,container,false);
        listView =(ListView) view.findViewById(R.id.listView);
        listViewAdapter = new ListViewAdapter(getActivity(),duaItems);
        listView.setAdapter(listViewAdapter);
        listView.setOnItemClickListener(this);




        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Uses the id tag set in ListViewAdapter.getView; the position and id arguments are
        // ignored.
        String duaDBID = view.findViewById(R.id.lblListHeader).getTag().toString();
        MainActivity.getInstance().loadViewPagerFragment(duaDBID);
        Log.d("DREG duaDBID", duaDBID);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebinds the visible rows with unchanged data after a configuration change.
        listViewAdapter.notifyDataSetChanged();
    }
}
