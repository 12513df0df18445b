/*
 * Lists the installed apps with a checkbox on each row, and saves every checkbox change as a lock
 * flag through EvteviaFunnyDatabaseHandler. onCreateView gets the app list from the utility class,
 * passing it the database helper, and then attaches the adapter, which reads that list directly by
 * position. Each click updates the in-memory app entry and then writes the same flag to the
 * database.
 */
package com.evtevia.funny.stickers;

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

import com.evtevia.funny.stickers.model.AppInfo;
import com.evtevia.funny.stickers.util.EvteviaFunnyFlirtyEmoticonsUtils;

import java.util.List;

public class EvteviaFunnyAppsListActivity extends Fragment {

    /**
     * Shared by the fragment and its inner adapter; getCount, getView and the click listener all
     * index into it.
     */
    private List<AppInfo> installedSystemApps;
    ListView listView;
    AppAdapter appAdapter;
    PackageManager packageManager;
    EvteviaFunnyDatabaseHandler databaseHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_apps, container, false);

        listView = (ListView) view.findViewById(R.id.listViewApps);
        packageManager = getActivity().getPackageManager();
        databaseHandler = new EvteviaFunnyDatabaseHandler(getActivity());
        installedSystemApps = EvteviaFunnyFlirtyEmoticonsUtils.getInstalledApps(getActivity(), databaseHandler, null);

        appAdapter = new AppAdapter(getActivity());
        listView.setAdapter(appAdapter);


        return view;
    }

    public class AppAdapter extends BaseAdapter {

        LayoutInflater inflater;

        public AppAdapter(Context context) {

            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {

            // installedSystemApps is filled in onCreateView, before the list asks for a count.
            return installedSystemApps.size();
        }

        @Override
        public Object getItem(int position) {

            // getView reads installedSystemApps by position, so no item object is returned here.
            return null;
        }

        @Override
        public long getItemId(int position) {

            return 0;
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {

            super.unregisterDataSetObserver(observer);
        }

        @Override
        public android.view.View getDropDownView(int position, android.view.View convertView, ViewGroup parent) {

            return super.getDropDownView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            // A newly inflated row gets its holder and one click listener; a recycled row keeps
            // both and is only rebound below.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_app_item, null);

                holder = new ViewHolder();
                holder.nameText = (TextView) convertView.findViewById(R.id.txtAppName);
                holder.iconView = (ImageView) convertView.findViewById(R.id.imgIcon);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.btnCheckbox);

                // Created once per row view, so it cannot capture a position; it reads the
                // position from the checkbox tag when clicked.
                holder.checkBox.setOnClickListener(new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(android.view.View v) {

                        // The tag is the Integer set on every bind in getView, so a recycled row
                        // first bound at position 2 and later at position 15 updates entry 15.
                        int clickedPos = (Integer) v.getTag();
                        boolean isChecked = ((CheckBox) v).isChecked();
                        Log.d("AppList", "item clicked:" + clickedPos + " is check:" + isChecked);
                        installedSystemApps.get(clickedPos).setLocked(isChecked);

                        // An existing package is updated, and a new one gets its row.
                        if (databaseHandler.isPackageExist(installedSystemApps.get(clickedPos).getPackageName())) {
                            // Checked is stored as 1 and unchecked as 0, which matches the == 1
                            // test in EvteviaFunnyDatabaseHandler.isLocked.
                            databaseHandler.updatePackage(installedSystemApps.get(clickedPos).getPackageName(), isChecked ? 1 : 0);
                        } else {
                            databaseHandler.insertPackage(installedSystemApps.get(clickedPos).getPackageName(), (isChecked ? 1 : 0));
                        }
                    }

                });

                convertView.setTag(holder);
            }
            holder = (ViewHolder) convertView.getTag();
            holder.nameText.setText(installedSystemApps.get(position).getName());
            holder.checkBox.setTag(position);
            // The checked state comes from the in-memory entry on every bind, so a recycled row
            // does not keep the previous app's state.
            holder.checkBox.setChecked(installedSystemApps.get(position).isLocked());
            Log.e("AppAdapter", "Icon path:" + installedSystemApps.get(position).getIcon());
            // Uses the icon stored on the entry when there is one, and otherwise loads it through
            // the package manager.
            if (installedSystemApps.get(position).getIcon() != null)
                holder.iconView.setImageDrawable(installedSystemApps.get(position).getIcon());
            else {
                holder.iconView.setImageDrawable(installedSystemApps.get(position).loadIcon(packageManager));
            }
            return convertView;
        }

        /**
         * Holds the row's views so that they are looked up once per inflated row, not on every
         * bind.
         */
        class ViewHolder {

            protected TextView nameText;
            protected ImageView iconView;
            protected CheckBox checkBox;
        }

    }

}
