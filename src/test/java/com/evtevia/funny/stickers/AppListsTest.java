/*
 * Checks the three app lists reached from the main screen's menu against a package manager seeded
 * with one system app and one user app. Each test opens a list by clicking its menu item on the
 * main activity and runs pending main-thread work. It then reads the rows back through the list's
 * adapter. The lock test clicks a row's checkbox, rebuilds the list from the menu, and expects the
 * new row to show the stored state. It then checks that apps_locked holds one row per package.
 */
package com.evtevia.funny.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Job 6: the three app lists, opened from the main screen's menu, each with a lock per app. */
@RunWith(RobolectricTestRunner.class)
public class AppListsTest {

    /**
     * Set up by installApps before each test, so every test starts from a newly set-up activity.
     */
    private ThinkerMainActivity main;

    @Before
    public void installApps() {
        main = Robolectric.buildActivity(ThinkerMainActivity.class).setup().get();
        // One app carries FLAG_SYSTEM and the other no flags, so the system and downloaded lists
        // should each show one of them and not the other.
        install("com.example.system", "System App", ApplicationInfo.FLAG_SYSTEM);
        install("com.example.user", "User App", 0);
    }

    /**
     * The label goes in nonLocalizedLabel, so the package manager returns it as the app's name
     * without needing a string resource.
     */
    private void install(String packageName, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(main.getPackageManager()).installPackage(info);
    }

    /**
     * The same view id, listViewApps, is looked up after any of the three menu items, so each call
     * returns the list the latest click built.
     */
    private ListView open(int menuItem) {
        shadowOf(main).clickMenuItem(menuItem);
        shadowOf(Looper.getMainLooper()).idle();
        return (ListView) main.findViewById(R.id.listViewApps);
    }

    /**
     * Each row is inflated afresh with a null convertView, so the names follow adapter order and
     * reflect the adapter's data rather than a recycled view.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txtAppName)).getText().toString());
        }
        return names;
    }

    /**
     * If the name is absent, indexOf gives -1 and that position goes to getView unchanged.
     */
    private static CheckBox lockOf(ListView list, String name) {
        ListAdapter adapter = list.getAdapter();
        return (CheckBox) adapter.getView(names(list).indexOf(name), null, list).findViewById(R.id.btnCheckbox);
    }

    @Test
    public void eachListShowsItsApps() {
        List<String> all = names(open(R.id.all_apps));
        assertTrue(all.contains("System App") && all.contains("User App"));
        List<String> system = names(open(R.id.system_apps));
        assertTrue(system.contains("System App") && !system.contains("User App"));
        List<String> downloaded = names(open(R.id.download_apps));
        assertTrue(downloaded.contains("User App") && !downloaded.contains("System App"));
    }

    @Test
    public void aLockIsSavedAndShownWhenTheListIsBuiltAgain() {
        // Pairs each list with an app it should show: the user app for the all and downloaded
        // lists, the system app for the system list.
        int[] lists = {R.id.all_apps, R.id.system_apps, R.id.download_apps};
        String[] apps = {"User App", "System App", "User App"};
        for (int i = 0; i < lists.length; i++) {
            // The lock starts clear. One click locks it and a rebuilt row must show it checked. A
            // second click unlocks it and a further rebuild must show it clear.
            CheckBox lock = lockOf(open(lists[i]), apps[i]);
            assertFalse(lock.isChecked());
            lock.performClick();
            lock = lockOf(open(lists[i]), apps[i]);
            assertTrue(lock.isChecked());
            lock.performClick();
            assertFalse(lockOf(open(lists[i]), apps[i]).isChecked());
        }
        // The user app was toggled in two lists, yet exactly one row per package is expected, so
        // locking an app that already has a row must not add another.
        for (String app : new String[]{"com.example.user", "com.example.system"}) {
            assertEquals(1, DatabaseUtils.queryNumEntries(new EvteviaFunnyDatabaseHandler(main).getReadableDatabase(),
                    "apps_locked", "package=?", new String[]{app}));
        }
    }
}
