/*
 * Drives the category list on a freshly set-up main activity and the sticker gallery it launches.
 * tapRow clicks a row and runs pending main-thread work. It returns the next started intent, or
 * null when nothing was started. Robolectric only records that intent, so a test that wants the
 * gallery builds it from the intent itself. Sharing is checked by comparing the file at the send
 * intent's stream URI, byte for byte, with the drawable's raw resource.
 */
package com.evtevia.funny.stickers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** Jobs 2, 3 and 4: a category opens its gallery, the locked one asks first, a tapped sticker is shared. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own main activity.
     */
    private final ThinkerMainActivity main = Robolectric.buildActivity(ThinkerMainActivity.class).setup().get();

    private Intent tapRow(int position) {
        ListView list = (ListView) main.findViewById(R.id.listView1);
        // The position is passed both as the position and as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    private static GridView grid(EvteviaFunnyGallaryActivity gallery) {
        return (GridView) gallery.findViewById(R.id.stickers_grid);
    }

    @Test
    public void aRowOpensItsCategorysStickers() {
        Intent intent = tapRow(0);
        // The category index travels as a decimal String extra, pos, which the gallery turns back
        // into an int with Integer.parseInt.
        assertEquals(EvteviaFunnyGallaryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("0", intent.getStringExtra("pos"));

        EvteviaFunnyGallaryActivity gallery = Robolectric.buildActivity(EvteviaFunnyGallaryActivity.class, intent).setup().get();
        assertEquals("Adult Stickers", gallery.getSupportActionBar().getTitle());
        GridView grid = grid(gallery);
        // The gallery collects adult_1, adult_2 and so on, stopping at the first missing drawable,
        // so category 0 must yield exactly these three names in order.
        assertEquals(3, grid.getCount());
        for (int i = 0; i < 3; i++) {
            assertEquals("adult_" + (i + 1), grid.getItemAtPosition(i));
        }
        // The gallery's up arrow calls finish.
        shadowOf(gallery).clickMenuItem(android.R.id.home);
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void theLockedCategoryAsksFirst() {
        // Row 2 starts nothing directly; a dialog is shown instead.
        assertNull(tapRow(2));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button must start nothing. The second tap shows a fresh dialog, whose
        // positive button launches the gallery with pos "2".
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());

        assertNull(tapRow(2));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(EvteviaFunnyGallaryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("pos"));
    }

    @Test
    public void aTappedStickerIsWrittenAndShared() throws Exception {
        // Category 16 is opened directly, without going through the main list.
        Intent intent = new Intent(main, EvteviaFunnyGallaryActivity.class).putExtra("pos", "16");
        EvteviaFunnyGallaryActivity gallery = Robolectric.buildActivity(EvteviaFunnyGallaryActivity.class, intent).setup().get();
        GridView grid = grid(gallery);
        // The clicked view comes from getView, so its tag holds the view holder whose id the click
        // handler uses as the resource id.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);

        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        File file = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // Cell 1 of category 16 is expected to be family2, so the written file must match that
        // drawable's bytes exactly.
        try (InputStream sticker = gallery.getResources().openRawResource(R.drawable.family2)) {
            assertArrayEquals(sticker.readAllBytes(), Files.readAllBytes(file.toPath()));
        }
    }
}
