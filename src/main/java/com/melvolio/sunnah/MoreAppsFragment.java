/*
 * Reads JSON text through Utils.getJsonDataUTF8 under the name more_apps.json, turns each entry
 * into an AppsAdvertisement, shuffles them, and shows them in a two-column grid. onCreateView
 * fills the shared appsAdvertisements list before attaching the adapter, and the adapter reads
 * that same list by position for titles, icons and clicks. Tapping a cell closes the main drawer,
 * then either launches the app if it is installed or opens a link for it.
 */
package com.melvolio.sunnah;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.melvolio.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreAppsFragment extends Fragment {


    public MoreAppsFragment() {
        // Required empty public constructor
    }

    /**
     * The adapter indexes straight into this list, so it has to be filled before the adapter is
     * set.
     */
    public ArrayList<AppsAdvertisement> appsAdvertisements = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.more_apps_layout, container, false);


        RecyclerView recyclerView = view.findViewById(R.id.rvMoreApps);


        // onCreateView can run again when the view is recreated, which is why addToArrayList
        // clears the list first instead of appending.
        addToArrayList();

        // The span count of 2 is what makes odd positions land in the right column, matching the
        // position % 2 check in onBindViewHolder.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(new MyRecyclerViewAdapter());
        recyclerView.setNestedScrollingEnabled(false);


        return view;

    }


    private void addToArrayList() {

        if (appsAdvertisements != null && appsAdvertisements.size() > 0)
            appsAdvertisements.clear();

        final String jsonStr =  Utils.getJsonDataUTF8(getActivity(),"more_apps.json");
        Log.d("DREG", jsonStr);

        // Each object needs the keys id, title, package, icon and descrition. A missing key
        // throws, which stops the loop and skips the shuffle. For example, if entry 3 fails,
        // entries 0 to 2 stay in file order.
        try {
            JSONArray jsonArr = new JSONArray(jsonStr);

            for (int i = 0; i < jsonArr.length(); i++) {

                JSONObject nObject = jsonArr.getJSONObject(i);
                String id = nObject.getString("id");
                String title = nObject.getString("title");
                String pkg = nObject.getString("package");
                String icon = nObject.getString("icon");
                String desc = nObject.getString("descrition");

                AppsAdvertisement appsAdvertisement = new AppsAdvertisement(id, title, pkg, icon, desc);

                appsAdvertisements.add(appsAdvertisement);
            }

            // The shuffle runs on every fill, so the order changes each time the view is created.
            Collections.shuffle(appsAdvertisements);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {

        private LayoutInflater mInflater;



        /**
         * The inflater comes from getContext(), so the adapter must be built while the fragment is
         * attached, as it is in onCreateView.
         */
        MyRecyclerViewAdapter() {
            this.mInflater = LayoutInflater.from(getContext());

        }

        // inflates the row layout from xml when needed
        @Override
        public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = mInflater.inflate(R.layout.single_apps, parent, false);
            return new MyRecyclerViewAdapter.ViewHolder(view);
        }

        // binds the data to the view in each row
        @Override
        public void onBindViewHolder(MyRecyclerViewAdapter.ViewHolder holder, final int position) {

            holder.tvMoreAppsTitle.setText(appsAdvertisements.get(position).getTitle());

            try {
                String icon = appsAdvertisements.get(position).getIcon();
                // getIdentifier returns 0 when no mipmap has that name, which leaves the icon
                // without a background.
                int idIcon = getResources().getIdentifier(icon, "mipmap", getActivity().getPackageName());
                holder.ivMoreAppsIcon.setBackgroundResource(idIcon);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Both branches are needed because recycled holders keep their old visibility.
            // Position 3 is the right cell of row 2, so its divider is hidden.
            if (position % 2 == 1)
            {
                holder.viewRight.setVisibility(View.GONE);
            }else
            {
                holder.viewRight.setVisibility(View.VISIBLE);
            }
            holder.itemView.setBackgroundResource(R.drawable.more_apps_click);


            // The listener captures the position from bind time and is replaced on each rebind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This relies on MainActivity's static mDrawerLayout and leftDrawer having
                    // been set.
                    MainActivity.mDrawerLayout.closeDrawer(MainActivity.leftDrawer);
                    String packageName = appsAdvertisements.get(position).getPackageName();

                    // If the package is not installed, the whole entry is passed to gotoLink
                    // rather than just the package name.
                    if (Utils.isAppInstalled(getActivity(), packageName)) {
                        Utils.openAnotherApp(getActivity(), packageName);

                    } else {
                        Utils.gotoLink(getActivity(), appsAdvertisements.get(position));
                    }
                }
            });

        }

        // total number of rows
        @Override
        public int getItemCount() {
            return appsAdvertisements.size();
        }


        // stores and recycles views as they are scrolled off screen
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvMoreAppsTitle;
            ImageView ivMoreAppsIcon;
            View viewRight;
            ViewHolder(View itemView) {
                super(itemView);
                tvMoreAppsTitle = itemView.findViewById(R.id.tvMoreAppsTitle);
                ivMoreAppsIcon = itemView.findViewById(R.id.ivMoreAppsIcon);
                viewRight = itemView.findViewById(R.id.viewRight);
            }
        }


    }
}
