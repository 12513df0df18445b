/*
 * Checks the category screen of a freshly set-up main activity: its title, rows and up arrow, the
 * two-step back press, the back key sent to the focused view, and recreation.
 */
package com.evtevia.funny.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1 and 7: the category screen and the back key on it. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private final ThinkerMainActivity activity = Robolectric.buildActivity(ThinkerMainActivity.class).setup().get();

    @Test
    public void startShowsTheCategories() {
        // The expected title begins with a space.
        assertEquals(" Sticker Category", activity.getSupportActionBar().getTitle());
        String[] names = activity.getResources().getStringArray(R.array.categories);
        ListView list = (ListView) activity.findViewById(R.id.listView1);
        // 25 rows are expected. Each row's title must match the categories array in order, and
        // each image view must hold a drawable.
        assertEquals(25, list.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());
            assertNotNull(((ImageView) row.findViewById(R.id.imgCat)).getDrawable());
        }
        // Index 2 is the category that GalleryTest expects to ask before opening.
        assertEquals("Dirty Stickers", names[2]);

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstBackPressTriesTheAdAndTheSecondCloses() {
        // Both presses go to the same instance, since the activity must remember the first press
        // to finish on the second.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyUpInTheHomeFragmentFinishes() {
        // Takes whichever view holds focus in the window, expected inside the home fragment, and
        // sends the key to it directly rather than through the activity.
        View home = activity.findViewById(R.id.listView1).getRootView().findFocus();
        // A key down alone must not finish the activity; only the matching key up does.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreatingKeepsOneHomeFragment() {
        // recreate destroys and rebuilds the activity, and the restored fragment manager must not
        // gain a second home fragment on top of the restored one.
        ThinkerMainActivity recreated = Robolectric.buildActivity(ThinkerMainActivity.class).setup().recreate().get();
        assertEquals(1, recreated.getSupportFragmentManager().getFragments().size());
    }
}
