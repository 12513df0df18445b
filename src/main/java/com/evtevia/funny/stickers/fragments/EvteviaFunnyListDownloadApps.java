/*
 * Lists the apps returned by getInstalledApps with false as its last argument, each row showing a
 * name, an icon and a lock checkbox. The list is read once in onCreateView, and the adapter uses
 * it for counts, binding and clicks. Ticking or clearing a checkbox sets the locked flag on that
 * AppInfo and stores it in the database under the package name as 1 or 0, so the state outlives
 * this view.
 */
package com.evtevia.funny.stickers.fragments;

import android.content.Context;
import android.content.Intent;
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

public class EvteviaFunnyListDownloadApps extends Fragment {


    ListView listView;
    AppAdapter adapter;
    PackageManager packageManager;
    /**
     * Filled once in onCreateView. The adapter indexes it by list position, so its order defines
     * the row order.
     */
    private List<AppInfo> installedDownloadedApps;
    EvteviaFunnyDatabaseHandler databaseHandler;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list_apps, container, false);
        listView = (ListView) rootView.findViewById(R.id.listViewApps);
        databaseHandler = new EvteviaFunnyDatabaseHandler(getActivity());
        // The false flag selects this list, while the system-apps screen calls the same helper
        // with true.
        installedDownloadedApps = EvteviaFunnyFlirtyEmoticonsUtils.getInstalledApps(getActivity(), databaseHandler, false);
        // Kept for loading the icon of any app whose AppInfo holds no icon drawable. It is set
        // before the adapter is created.
        packageManager = getActivity().getPackageManager();
        adapter = new AppAdapter(getActivity());
        listView.setAdapter(adapter);
        return rootView;
    }


    public class AppAdapter extends BaseAdapter {

        LayoutInflater inflater;

        public AppAdapter(Context context) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        class ViewHolder {
            protected TextView nameView;
            protected ImageView iconView;
            protected CheckBox checkBox;
        }

        @Override
        public int getCount() {
            return installedDownloadedApps.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are not looked up through getItem or getItemId, because getView reads
            // installedDownloadedApps by position directly.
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
        public boolean areAllItemsEnabled() {
            return super.areAllItemsEnabled();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_app_item, null);
                holder = new ViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.txtAppName);
                holder.iconView = (ImageView) convertView.findViewById(R.id.imgIcon);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.btnCheckbox);
                // One listener is attached per inflated row and stays when the row is recycled. It
                // reads the row's current position from the checkbox tag rather than capturing
                // position.
                holder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int clickedPos = ((Integer) v.getTag()).intValue();
                        boolean isChecked = ((CheckBox) v).isChecked();
                        Log.d("AppList", "item clicked:" + clickedPos + " is check:" + isChecked);
                        // The in-memory flag is updated as well, so when this position is bound
                        // again, setChecked shows the new state without reading the database.
                        installedDownloadedApps.get(clickedPos).setLocked(isChecked);
                        // An existing package row is updated, and insertPackage runs only when
                        // the package was not found.
                        if (databaseHandler.isPackageExist(installedDownloadedApps.get(clickedPos).getPackageName())) {
                            databaseHandler.updatePackage(installedDownloadedApps.get(clickedPos).getPackageName(), isChecked ? 1 : 0);
                        } else {
                            databaseHandler.insertPackage(installedDownloadedApps.get(clickedPos).getPackageName(), isChecked ? 1 : 0);
                        }


                    }
                });
                convertView.setTag(holder);
            }
            holder = (ViewHolder) convertView.getTag();
            holder.nameView.setText(installedDownloadedApps.get(position).getName());
            // Re-tagged on every bind so the click listener acts on the app now shown, not on the
            // one the row was first inflated for.
            holder.checkBox.setTag(position);
            holder.checkBox.setChecked((installedDownloadedApps.get(position).isLocked()));
            Log.e("AppAdapter", "Icon path:" + installedDownloadedApps.get(position).getIcon());
            // Uses the icon already held by the AppInfo when there is one. Otherwise the icon is
            // loaded from the PackageManager on each bind of the row.
            if (installedDownloadedApps.get(position).getIcon() != null) {
                holder.iconView.setImageDrawable(installedDownloadedApps.get(position).getIcon());
            } else {
                holder.iconView.setImageDrawable(installedDownloadedApps.get(position).loadIcon(packageManager));
            }
            return convertView;
        }


    }

}
