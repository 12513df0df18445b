/*
 * Hosts the start screen: it puts a home fragment into the container, loads an interstitial, and
 * sends menu choices either to the GIF grid activity or to one of three app lists swapped into the
 * same container. Back presses are counted for the whole life of the activity, so the first press
 * only tries to show the interstitial and every later press performs normal back navigation.
 */
package com.evtevia.funny.stickers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evtevia.funny.stickers.fragments.EvteviaFunnyHomeFragment;
import com.evtevia.funny.stickers.fragments.EvteviaFunnyListDownloadApps;
import com.evtevia.funny.stickers.fragments.EvteviaFunnyListSystemApps;

public class ThinkerMainActivity extends AppCompatActivity
{
    private InterstitialAd mInterstitial;
    /**
     * Never reset, so only the very first back press is held for the ad.
     */
    private int backCount;
    private SharedPreferences mPrefs;
    private static final String SHOW_INTERSTITIAL = "show_interstitial";

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setActionBar();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A recreated activity gets its home fragment back from the fragment manager.
        if (savedInstanceState == null) fragmentManager.beginTransaction()
                .add(R.id.container, new EvteviaFunnyHomeFragment()).commit();

        mInterstitial = new InterstitialAd(this);
        // The ad unit id has to be set before loadInterstitial sends its request.
        mInterstitial.setAdUnitId(getResources().getString(R.string.interstitial));
        loadInterstitial();
    }

    public void showInterstitial() { if (mInterstitial.isLoaded()) { mInterstitial.show();} }

    @Override public void onBackPressed()
    {
        this.backCount++;
        // Press 1 shows the ad if it has loaded and otherwise has no visible effect; press 2 and
        // every later press pop the back stack or finish the activity.
        if (backCount == 1)
        {
            showInterstitial();
        } else {
            super.onBackPressed();
        }
    }

    @Override public void setContentView(@LayoutRes int layoutResID) { super.setContentView(layoutResID); }

    @Override protected void onDestroy() { super.onDestroy(); }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // main_menu provides the item ids handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public void loadInterstitial() { mInterstitial.loadAd(new AdRequest.Builder().build()); }

    @Override public void addContentView(View view, ViewGroup.LayoutParams params) { super.addContentView(view, params); }

    @Override public void onSupportActionModeFinished(@NonNull ActionMode mode)
    {
        super.onSupportActionModeFinished(mode);
    }

    @Override public void supportInvalidateOptionsMenu() { super.supportInvalidateOptionsMenu(); }

    @Override public MenuInflater getMenuInflater() { return super.getMenuInflater(); }

    @Override public boolean onOptionsItemSelected(MenuItem item)
    {
        // The up arrow finishes this activity, the GIF entry starts a separate activity, and the
        // three list entries replace the fragment in the container.
        if (item.getItemId() == android.R.id.home) { finish(); return true; }
        if (item.getItemId() == R.id.gif_stickers) { startActivity(new Intent(this, EvteViaGifGrid.class)); return true; }
        // A new fragment is built on each selection, so a list loads again instead of keeping its
        // earlier state.
        if (item.getItemId() == R.id.all_apps) { return showFragment(new EvteviaFunnyAppsListActivity()); }
        if (item.getItemId() == R.id.system_apps) { return showFragment(new EvteviaFunnyListSystemApps()); }
        if (item.getItemId() == R.id.download_apps) { return showFragment(new EvteviaFunnyListDownloadApps()); }
        return super.onOptionsItemSelected(item);
    }

    /** Shows an app list in the container, on the back stack so that back returns to the categories. */
    private boolean showFragment(Fragment fragment)
    {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment).addToBackStack(null).commit();
        return true;
    }

    private void setActionBar()
    {
        ActionBar actionBar = getSupportActionBar();
        // The bar colour is given as a packed ARGB int, with the alpha byte set for full opacity.
        actionBar.setBackgroundDrawable(new ColorDrawable(0xFF2E7D32));
        actionBar.setTitle(" Sticker Category");
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }
}
