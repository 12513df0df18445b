/*
 * Shows the sticker categories as a list and opens the gallery screen for a tapped row, passing
 * its position as a string extra named pos. The banner, interstitial and rewarded video ads are
 * all requested when the view is created. Tapping the third row opens a dialog instead. From there
 * the gallery starts either after a rewarded video completes or at once when no video is loaded.
 * The rewarded ad follows the fragment's pause, resume and destroy, and the back key on the root
 * view finishes the host activity.
 */
package com.evtevia.funny.stickers.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.evtevia.funny.stickers.R;
import com.evtevia.funny.stickers.EvteviaFunnyCustomlistadapter;
import com.evtevia.funny.stickers.EvteviaFunnyGallaryActivity;

public class EvteviaFunnyHomeFragment extends Fragment {

    /**
     * Drawable ids for the category rows, given to the list adapter together with the categories
     * string array in this order.
     */
    private Integer[] Main_Categories_Images;
    private String[] Main_Categories;
    Intent intent;
    ListView listView;
    private InterstitialAd mInterstitial;
    /**
     * Holds the row last tapped. The dialog and the rewarded video callbacks read it later, after
     * onItemClick has already returned.
     */
    int selectedPosition;
    private RewardedVideoAd mRewardedVideoAd;
    private AdView mAdView;

    @Override
    public void setTargetFragment(Fragment fragment, int requestCode) {
        super.setTargetFragment(fragment, requestCode);
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        Main_Categories = getActivity().getResources().getStringArray(R.array.categories);
        mAdView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Initializes the Mobile Ads SDK with the app id string before the rewarded video instance
        // is fetched on the next line.
        MobileAds.initialize(getActivity(), "ca-app-pub-0000000000000000~0000000000");
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getContext());

        // Requests the first rewarded video now, so it may already be loaded by the time the third
        // row is tapped.
        loadRewardedVideoAd();
        RewardedVideoAdListener videoAdListener = new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Asks for a new video after each close, so the next tap on the third row can find
                // one ready. loadRewardedVideoAd skips the request if a video is already loaded.
                loadRewardedVideoAd();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
            }

            @Override
            public void onRewardedVideoCompleted() {
                // The gallery opens when the video completes, not in onRewarded. It uses the row
                // saved in selectedPosition, for example "2" for the third row.
                intent = new Intent(getActivity(), EvteviaFunnyGallaryActivity.class);
                intent.putExtra("pos", String.valueOf(selectedPosition));
                startActivity(intent);
            }
        };
        mRewardedVideoAd.setRewardedVideoAdListener(videoAdListener);

        mInterstitial = new InterstitialAd(getActivity());
        mInterstitial.setAdUnitId(getResources().getString(R.string.interstitial));
        mInterstitial.loadAd(new AdRequest.Builder().build());


        Main_Categories_Images = new Integer[]{R.drawable.adult_1, R.drawable.dirty_text_stickers_39, R.drawable.dirty_2, R.drawable.eighteen_plus_6, R.drawable.flirty_girl_emoji_7, R.drawable.loveem_79, R.drawable.love_emoticons1, R.drawable.christmas_80, R.drawable.love_9, R.drawable.whatsapp2_2, R.drawable.romantic_44, R.drawable.whatsapp3_7, R.drawable.love_text_20, R.drawable.girltalk_14, R.drawable.emojiworld, R.drawable.whatsapp5_1, R.drawable.family, R.drawable.superhero9, R.drawable.kiss_24, R.drawable.birthday_10, R.drawable.smiley_67, R.drawable.football_5, R.drawable.romantic_2, R.drawable.goodmorning_10, R.drawable.halloween_4};

        EvteviaFunnyCustomlistadapter customlistadapter = new EvteviaFunnyCustomlistadapter(getActivity(), Main_Categories_Images, Main_Categories);
        listView = (ListView) rootView.findViewById(R.id.listView1);
        listView.setAdapter(customlistadapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                selectedPosition = position;
                intent = new Intent(getActivity(), EvteviaFunnyGallaryActivity.class);
                // The third category is unlocked by watching a rewarded video
                if (selectedPosition == 2) {
                    showVideoDialog();
                } else {
                    // Every other row opens the gallery at once, and the position travels as a
                    // string, so the first row sends "0".
                    intent.putExtra("pos", String.valueOf(position));
                    startActivity(intent);
                }

            }
        });
        return rootView;
    }

    /**
     * Requests a rewarded video for the ad unit in R.string.reward_add only when none is loaded,
     * so a loaded video is not replaced by the calls from creation and from each close.
     */
    private void loadRewardedVideoAd() {
        if (!mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.loadAd(getResources().getString(R.string.reward_add), new AdRequest.Builder().build());
        }
    }


    @Override
    public void setInitialSavedState(SavedState state) {
        super.setInitialSavedState(state);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onPause() {
        // Pause, resume and destroy are forwarded to the rewarded ad together with the host
        // activity, which keeps the ad in step with this fragment's lifecycle.
        mRewardedVideoAd.pause(getActivity());
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(getActivity());
        super.onDestroy();
    }

    @Override
    public void onResume() {

        mRewardedVideoAd.resume(getActivity());
        super.onResume();
        // The root view is made focusable and given focus on each resume so that its key listener
        // receives the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back finishes the activity when the key is released. Any other key event,
                // including the back key press-down, returns true and is consumed here.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().finish();
                    return false;
                }
                return true;
            }
        });

    }

    public void showVideoDialog() {
        // Any exception while building or showing the dialog is caught and dropped, and the tap
        // then has no visible effect. setCancelable(false) keeps the dialog open until Cancel or
        // Ok is pressed, and Cancel only closes it.
        try {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);
            alertBuilder.setIcon(R.mipmap.ic_launcher).
                    setTitle("Dirty Stickers")
                    .setMessage("Keep calm and watch Video for using Dirty Stickers !")
                    .setCancelable(false)
                    .setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            })
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // A loaded video is shown, and the gallery then waits for
                            // onRewardedVideoCompleted. When no video is loaded, the gallery opens
                            // straight away for the saved row.
                            if (mRewardedVideoAd.isLoaded()) {
                                mRewardedVideoAd.show();
                            } else {
                                intent = new Intent(getActivity(), EvteviaFunnyGallaryActivity.class);
                                intent.putExtra("pos", String.valueOf(selectedPosition));
                                startActivity(intent);
                            }
                            dialogInterface.cancel();
                        }
                    });
            AlertDialog alert = alertBuilder.create();
            alert.show();
        } catch (Exception ex) {
        }
    }


}
