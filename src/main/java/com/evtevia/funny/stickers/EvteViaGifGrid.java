/*
 * Shows a three-column grid of GIF stickers and shares the one the user taps, with a banner and an
 * interstitial ad on the screen. onCreate sets the static category and count, measures the cells
 * from the screen width, fills the name list and then builds the grid adapter from both, so those
 * steps must run in that order. A tap reads the sticker id from the tapped cell's holder and
 * passes it to the sharing utility. A "notify_adapter" broadcast refreshes the grid while the
 * activity lives, and the banner pauses and resumes with the activity.
 */
package com.evtevia.funny.stickers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.evtevia.funny.stickers.adapters.EvteViaGifStickersArrayadapter;
import com.evtevia.funny.stickers.util.EvteviaFunnyFlirtyEmoticonsUtils;
import com.evtevia.funny.stickers.util.KissGifViewHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EvteViaGifGrid extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Name of the folder under external storage that createNewFile writes into.
     */
    private static final String APP_NAME = "memes";

    private SharedPreferences prefs;
    ArrayAdapter adapter;
    ArrayList stickerNames;
    /**
     * Static, so other classes can read the count set in onCreate; it is also the inclusive upper
     * bound used when building names.
     */
    public static int NO_OF_stickers;
    public static int No_of_stickersOnServer;
    private InterstitialAd mInterstitial;
    private Toolbar mToolbar;
    private GridView stickers_grid;
    /**
     * Both cell sizes are one third of the screen width, so the cells are square.
     */
    private int CELL_WIDTH;
    private int CELL_HEIGHT;
    /**
     * Static prefix for sticker names; buildListforAdapter reads this field, not its own argument.
     */
    public static String category;
    private AdView mAdView;
    private int counter;

    private int backCount;

    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired,
     * because unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            adapter.notifyDataSetChanged();

        }
    };

    @Override
    public void closeContextMenu() {

        super.closeContextMenu();
    }

    @Override
    public void closeOptionsMenu() {

        super.closeOptionsMenu();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {

        return super.onCreatePanelMenu(featureId, menu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stickerslist_layout);
        // Category and count must be set before the list is built, because buildListforAdapter and
        // the adapter both read them.
        EvteViaGifGrid.category = "gif_";
        EvteViaGifGrid.NO_OF_stickers = 92;
        // Must run before setRandomAdapter, because it sets the grid reference and the cell sizes
        // the adapter is built with.
        findViews(EvteViaGifGrid.category, "gif_");
        stickerNames = new ArrayList();
        buildListforAdapter("gif_");
        setRandomAdapter(stickers_grid, "gif_");
        registerReceiver(receiver, new IntentFilter("notify_adapter"));
        stickers_grid.setOnItemClickListener(this);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        mInterstitial = new InterstitialAd(this);
        // The ad unit id has to be set before the first load request.
        mInterstitial.setAdUnitId(getResources().getString(R.string.interstitial));
        loadInterstitial();
        showAd();
        setActionBar();
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        // Every menu item, including the up arrow turned on in setActionBar, closes this screen.
        finish();
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onStart() {

        // Relies on onCreate having built the adapter, and Android always runs onCreate before
        // onStart.
        adapter.notifyDataSetChanged();
        super.onStart();
    }

    @Override
    protected void onStop() {

        super.onStop();
    }

    @Override
    protected void onDestroy() {

        unregisterReceiver(receiver);
        super.onDestroy();
    }

    private void buildListforAdapter(String category) {

        // Starts at 3 and includes the count, so a count of 92 gives 90 names, gif_3 through
        // gif_92.
        for (int i = 3; i <= EvteViaGifGrid.NO_OF_stickers; i++) {
            stickerNames.add(EvteViaGifGrid.category + i);
        }

    }

    private void setActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(0xFF2E7D32));
        actionBar.setTitle("GIF STICKERS");
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    private void showAd() {
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

    }

    private void setRandomAdapter(GridView suggestionGrid, String category) {
        adapter = new EvteViaGifStickersArrayadapter(this,
                android.R.layout.simple_list_item_1,
                stickerNames,
                CELL_WIDTH, CELL_HEIGHT,
                EvteViaGifGrid.NO_OF_stickers);
        stickers_grid.setAdapter(adapter);

    }

    private void findViews(String testcategory, String category) {
        stickers_grid = (GridView) findViewById(R.id.stickers_grid);


        // Width in pixels divided by three using integer division; a 1080-pixel screen gives
        // 360-pixel cells.
        CELL_WIDTH = get_window_width() / 3;
        CELL_HEIGHT = get_window_width() / 3;

    }

    public int get_window_width() {

        Display display = getWindowManager().getDefaultDisplay();
        // Display.getWidth is deprecated but still returns the default display's width in pixels.
        @SuppressWarnings("deprecation") int width = display.getWidth();
        return width;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View v, final int position, long id) {
        counter++;

        // The view's tag must be the KissGifViewHolder set by the adapter; its id is turned into a
        // decimal string for the share call.
        final String drawableItem = String.valueOf(((KissGifViewHolder) v.getTag()).getId());
         shareGif(drawableItem);
    }



    private void setupInterstialAdForSave() {
        // Replaces the interstitial created in onCreate with a new instance.
        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId(getResources().getString(
                R.string.interstitial));
        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitial.loadAd(adRequest);
        // The listener shows the ad as soon as it finishes loading, with no later call to
        // showInterstitial needed.
        mInterstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
                mInterstitial.show();
            }
        });
    }

    private void shareGif(String name) {
        // Shares under the fixed file name sharingGif.gif with MIME type image/gif and the text
        // Share Gif.
        EvteviaFunnyFlirtyEmoticonsUtils.shareRawResource(this, name, "sharingGif.gif", "image/gif", "Share Gif");
    }

    private File createNewFile(String id) {

        // The id must be a numeric resource id, because Integer.parseInt throws
        // NumberFormatException otherwise; the bitmap is then encoded as JPEG at quality 100.
        Bitmap icon = BitmapFactory.decodeResource(getResources(), Integer.parseInt(id));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        icon.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

        File f1 = new File(Environment.getExternalStorageDirectory() + File.separator + APP_NAME);
        f1.mkdirs();
        // Every call uses the same path, so each write replaces the previous sticker.jpg.
        File f = new File(Environment.getExternalStorageDirectory() + File.separator + APP_NAME + File.separator + "sticker.jpg");
        try {
            f.createNewFile();
            //write the bytes in file
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            fo.close();
            return f;
        } catch (IOException e) {
            // If the write fails, the user sees a toast and the caller gets null.
            Toast.makeText(this, "Error in sdcard access", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            return null;
        }

    }



    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
        // Set after super.onPause so that the scale and translate animations play as this screen
        // leaves.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    protected void onResume() {

        super.onResume();
        // mAdView is assigned by showAd during onCreate, so it is already set when onResume runs.
        mAdView.resume();
    }


    //Show InterstitialAds if loaded
    public void showInterstitialfz(int index)
    {
        // Shows the interstitial only once it has loaded and does nothing otherwise; the index
        // argument is not read.
        if (mInterstitial.isLoaded()) { mInterstitial.show();  }
    }

    //Load InterstitialAds
    public void loadInterstitial() {mInterstitial.loadAd(new AdRequest.Builder().build());}

    //Show InterstitialAds if loaded
    public void showInterstitial()
    {
        if (mInterstitial.isLoaded()) { mInterstitial.show(); }
    }

    //To check whether package exists or not
    public boolean isPackageExists(String targetPackage)
    {
        PackageManager pm=getPackageManager();
        List<ApplicationInfo> installedPackages = pm.getInstalledApplications(0);

        // Returns true at the first exact package-name match among all installed applications, and
        // false if none match.
        for (ApplicationInfo packageInfo : installedPackages)
        {
            if (packageInfo.packageName.equals(targetPackage))
            {
                return true;
            }
        }

        return false;
    }

    @Override public void onBackPressed()
    {
        super.onBackPressed();
    }


}
