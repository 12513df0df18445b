package com.evtevia.funny.stickers;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.evtevia.funny.stickers.adapters.EvteViaGifStickersArrayadapter;
import com.evtevia.funny.stickers.util.EvteviaFunnyFlirtyEmoticonsUtils;
import com.evtevia.funny.stickers.util.KissGifViewHolder;

import java.util.ArrayList;

/**
 * Grid of one category's stickers, the category being the String extra "pos". Tapping one copies
 * it to external storage and offers it through a share chooser.
 */
public class EvteviaFunnyGallaryActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private GridView stickers_grid;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stickerslist_layout);
        // The "pos" extra must hold a number as text. A missing or non-numeric extra makes
        // parseInt throw, and the value must be a valid index into both sticker_prefixes and
        // categories.
        int pos = Integer.parseInt(getIntent().getStringExtra("pos"));
        // The category's stickers are the drawables prefix1, prefix2, ... up to the first missing
        // one.
        String prefix = getResources().getStringArray(R.array.sticker_prefixes)[pos];
        ArrayList<String> stickerNames = new ArrayList<String>();
        // getIdentifier gives 0 for a name with no drawable. The count therefore stops at the
        // first gap: if prefix1 is missing, the grid is empty, and a missing prefix3 hides prefix4
        // and everything after it.
        for (int i = 1; getResources().getIdentifier(prefix + i, "drawable", getPackageName()) != 0; i++) {
            stickerNames.add(prefix + i);
        }
        // Square cells, one third of the display width, as in EvteViaGifGrid.
        int cellSize = EvteviaFunnyFlirtyEmoticonsUtils.getScreenWidth(this) / 3;
        stickers_grid = (GridView) findViewById(R.id.stickers_grid);
        // The adapter receives names rather than ids. onItemClick therefore reads the id from the
        // row's view holder, not from the list.
        stickers_grid.setAdapter(new EvteViaGifStickersArrayadapter(this, android.R.layout.simple_list_item_1,
                stickerNames, cellSize, cellSize, stickerNames.size()));
        stickers_grid.setOnItemClickListener(this);
        mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());

        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(0xFF2E7D32));
        // The title uses the same pos as the prefix, so the two arrays must list the categories in
        // the same order.
        actionBar.setTitle(getResources().getStringArray(R.array.categories)[pos]);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the gallery.
        if (item.getItemId() == android.R.id.home) { finish(); return true; }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // As in EvteViaGifGrid, the view holder's id is the sticker's resource id.
        String drawableItem = String.valueOf(((KissGifViewHolder) v.getTag()).getId());
        EvteviaFunnyFlirtyEmoticonsUtils.shareRawResource(this, drawableItem, "sharingSticker.png", "image/png", "Share Sticker");
    }
}
