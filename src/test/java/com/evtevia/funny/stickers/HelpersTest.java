/*
 * Checks the static helpers in EvteviaFunnyFlirtyEmoticonsUtils and the equality and icon loading
 * of AppInfo, against the test application and its shadow package manager.
 */
package com.evtevia.funny.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;

import com.evtevia.funny.stickers.model.AppInfo;
import com.evtevia.funny.stickers.util.EvteviaFunnyFlirtyEmoticonsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 8: the helpers that callers use. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void versionCodeChangeIsFlaggedOnlyWhenItRises() {
        // With no stored versionCode, the first call returns false but stores the current code, 1.
        // After a rise to 2, one call returns true and stores 2, and the next returns false again.
        assertFalse(EvteviaFunnyFlirtyEmoticonsUtils.checkIfVersionCodeChanged(app));
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("versionCode", 0));
        assertFalse(EvteviaFunnyFlirtyEmoticonsUtils.checkIfVersionCodeChanged(app));

        // The shadow's package info is changed in place, so later lookups by the helper see
        // version code 2.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        assertTrue(EvteviaFunnyFlirtyEmoticonsUtils.checkIfVersionCodeChanged(app));
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(app).getInt("versionCode", 0));
        assertFalse(EvteviaFunnyFlirtyEmoticonsUtils.checkIfVersionCodeChanged(app));
    }

    @Test
    public void isPackageExistsLooksAtTheInstalledApps() {
        // The test application's own package counts as installed, so it serves as the
        // known-present case.
        assertTrue(EvteviaFunnyFlirtyEmoticonsUtils.isPackageExists(app, app.getPackageName()));
        assertFalse(EvteviaFunnyFlirtyEmoticonsUtils.isPackageExists(app, "com.example.none"));
    }

    @Test
    public void appInfosAreEqualByPackageName() {
        // Equality rests on package name alone. A different label and version still compare equal.
        // A String holding the same package name does not, nor does an AppInfo made with the
        // no-argument constructor.
        AppInfo one = new AppInfo("One", "1", "com.example.one", 0);
        assertTrue(one.equals(new AppInfo("Other name", "2", "com.example.one", 0)));
        assertFalse(one.equals(new AppInfo("One", "1", "com.example.two", 0)));
        assertFalse(one.equals("com.example.one"));
        assertFalse(new AppInfo().equals(one));
    }

    @Test
    public void anAppWithNoIconGetsTheDefaultOne() {
        AppInfo info = new AppInfo("One", "1", "com.example.one", 0);
        // com.example.one is not installed, so loadIcon must fall back to a default. getIcon then
        // returns that same object, so the loaded icon is kept on the AppInfo.
        Drawable icon = info.loadIcon(app.getPackageManager());
        assertNotNull(icon);
        assertSame(icon, info.getIcon());
    }
}
