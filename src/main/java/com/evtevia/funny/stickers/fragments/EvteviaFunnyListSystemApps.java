/*
 * Lists the apps returned by getInstalledApps with true as its last argument, in rows with a name,
 * an icon and a lock checkbox, and saves each checkbox change to the database. The list is loaded
 * once when the view is created, and the adapter reads it by position for counting, binding and
 * clicks. A click writes the locked flag both to the matching AppInfo and to the stored row for
 * its package, as 1 for checked and 0 for unchecked.
 */
package com.evtevia.funny.stickers.fragments;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evtevia.funny.stickers.R;
import com.evtevia.funny.stickers.EvteviaFunnyDatabaseHandler;
import com.evtevia.funny.stickers.model.AppInfo;
import com.evtevia.funny.stickers.util.EvteviaFunnyFlirtyEmoticonsUtils;

import java.util.List;

public class EvteviaFunnyListSystemApps extends Fragment {
    EvteviaFunnyDatabaseHandler databaseHandler;

    ListView listView;
    AppAdapter adapter;

    /**
     * Loaded once in onCreateView, and its order defines the row positions used by the adapter.
     */
    private List<AppInfo> installedSystemApps;
    PackageManager packageManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list_apps, container, false);
        listView = (ListView) rootView.findViewById(R.id.listViewApps);
        packageManager = getActivity().getPackageManager();
        databaseHandler = new EvteviaFunnyDatabaseHandler(getActivity());
        // true here selects this list, while the downloaded-apps screen passes false to the same
        // helper.
        installedSystemApps = EvteviaFunnyFlirtyEmoticonsUtils.getInstalledApps(getActivity(), databaseHandler, true);


        adapter = new AppAdapter(getActivity());
        listView.setAdapter(adapter);


        return rootView;
    }


    public class AppAdapter extends BaseAdapter {
        LayoutInflater inflater;

        public AppAdapter(Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        class ViewHolder {
            protected TextView nameView;
            protected ImageView iconView;
            protected CheckBox checkBox;
        }

        @Override
        public int getCount() {
            return installedSystemApps.size();
        }

        @Override
        public Object getItem(int position) {
            // Item and id lookups are not used, because getView reads installedSystemApps by
            // position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            super.registerDataSetObserver(observer);
        }

        @Override
        public boolean isEnabled(int position) {
            return super.isEnabled(position);

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The holder is always read back from the tag below, so a freshly built holder reaches
            // that code only through convertView.setTag.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_app_item, null);
                holder = new ViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.txtAppName);
                holder.iconView = (ImageView) convertView.findViewById(R.id.imgIcon);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.btnCheckbox);
                // Attached once per inflated row. Because rows are recycled, the position comes
                // from the checkbox tag at click time, so a row rebound to position 7 reports 7.
                holder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int clickedPos = ((Integer) view.getTag()).intValue();
                        boolean isChecked = ((CheckBox) view).isChecked();
                        Log.d("AppList", "item clicked:" + clickedPos + " is check:" + isChecked);
                        // Updating the AppInfo keeps the checkbox correct when the row is rebound,
                        // since setChecked below reads isLocked.
                        installedSystemApps.get(clickedPos).setLocked(isChecked);
                        // A known package is updated, and an unknown one is inserted.
                        if (databaseHandler.isPackageExist(installedSystemApps.get(clickedPos).getPackageName())) {
                            databaseHandler.updatePackage(installedSystemApps.get(clickedPos).getPackageName(), isChecked ? 1 : 0);
                        } else {
                            databaseHandler.insertPackage(installedSystemApps.get(clickedPos).getPackageName(), isChecked ? 1 : 0);
                        }

                    }
                });
                convertView.setTag(holder);
            }

            holder = (ViewHolder) convertView.getTag();
            holder.nameView.setText(installedSystemApps.get(position).getName());
            // Re-tagged on every bind so a click writes to the app now shown in this row.
            holder.checkBox.setTag(position);
            holder.checkBox.setChecked((installedSystemApps.get(position).isLocked()));
            Log.e("AppAdapter", "Icon path:" + installedSystemApps.get(position).getIcon());
            // A cached icon is used when present. Otherwise the PackageManager loads the icon on
            // every bind of the row.
            if (installedSystemApps.get(position).getIcon() != null) {
                holder.iconView.setImageDrawable(installedSystemApps.get(position).getIcon());
            } else {
                holder.iconView.setImageDrawable(installedSystemApps.get(position).loadIcon(packageManager));
            }
            return convertView;
        }


    }
}
