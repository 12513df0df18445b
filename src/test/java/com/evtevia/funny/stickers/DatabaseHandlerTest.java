/*
 * Exercises the lock table directly through the database handler on the test application, with no
 * activity involved.
 */
package com.evtevia.funny.stickers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The apps_locked table that the app lists rest on. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    /**
     * A field initializer, so each test method gets its own handler.
     */
    private final EvteviaFunnyDatabaseHandler database = new EvteviaFunnyDatabaseHandler(RuntimeEnvironment.getApplication());

    @Test
    public void aPackageWithNoRowIsUnknownAndUnlocked() {
        // A package that was never inserted must read both as absent and as unlocked, rather than
        // fail.
        assertFalse(database.isPackageExist("com.example.none"));
        assertFalse(database.isLocked("com.example.none"));
    }

    @Test
    public void insertAndUpdateSetTheLock() {
        // The lock is an int flag: 1 reads as locked and 0 as unlocked, and updatePackage changes
        // the row that insertPackage made.
        database.insertPackage("com.example.app", 1);
        assertTrue(database.isPackageExist("com.example.app"));
        assertTrue(database.isLocked("com.example.app"));
        database.updatePackage("com.example.app", 0);
        assertFalse(database.isLocked("com.example.app"));
    }
}
