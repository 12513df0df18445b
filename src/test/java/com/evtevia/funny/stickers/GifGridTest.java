/*
 * Covers the GIF grid activity, once launched through the main menu's intent and once started with
 * no intent. The first test reads the grid's items and shares the first GIF through a chooser. It
 * compares the written file with the raw drawable. The second counts data-set change notifications
 * on the grid's adapter after a broadcast, then checks that a menu item closes the screen.
 */
package com.evtevia.funny.stickers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

/** Job 5: the GIF grid, opened from the main screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class GifGridTest {

    @Test
    public void theMenuOpensTheGridAndATapSharesTheGif() throws Exception {
        ThinkerMainActivity main = Robolectric.buildActivity(ThinkerMainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.gif_stickers);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Robolectric records the intent without starting anything, so the grid activity is built
        // from it here.
        EvteViaGifGrid gifs = Robolectric.buildActivity(EvteViaGifGrid.class, intent).setup().get();

        GridView grid = (GridView) gifs.findViewById(R.id.stickers_grid);
        // 90 items running from gif_3 to gif_92 is exactly 92 - 3 + 1 names, so the test expects
        // the numbering to have no gaps.
        assertEquals(90, grid.getCount());
        assertEquals("gif_3", grid.getItemAtPosition(0));
        assertEquals("gif_92", grid.getItemAtPosition(89));

        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent chooser = shadowOf(gifs).getNextStartedActivity();
        assertEquals("Share Gif", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/gif", share.getType());
        File file = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals("sharingGif.gif", file.getName());
        try (InputStream gif = gifs.getResources().openRawResource(R.drawable.gif_3)) {
            assertArrayEquals(gif.readAllBytes(), Files.readAllBytes(file.toPath()));
        }
    }

    @Test
    public void aBroadcastRefreshesTheGridAndAnyMenuItemClosesIt() {
        // Built with no intent, so the grid must not depend on extras from the menu click.
        EvteViaGifGrid gifs = Robolectric.buildActivity(EvteViaGifGrid.class).setup().get();
        // AtomicInteger gives the anonymous observer a counter it can change while being captured
        // as final.
        final AtomicInteger changes = new AtomicInteger();
        ((GridView) gifs.findViewById(R.id.stickers_grid)).getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes.incrementAndGet();
            }
        });
        // Delivery is posted to the main looper, so idle runs the receiver before the count is
        // read.
        gifs.sendBroadcast(new Intent("notify_adapter"));
        shadowOf(Looper.getMainLooper()).idle();
        // One broadcast must cause exactly one change notification.
        assertEquals(1, changes.get());

        // Any menu item id will do; all_apps is simply one that exists.
        shadowOf(gifs).clickMenuItem(R.id.all_apps);
        assertTrue(gifs.isFinishing());
    }
}
