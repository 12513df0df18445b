/*
 * Binds sticker names to image cells in a grid-style list. At bind time each name is resolved to a
 * drawable resource id in the app package, and Glide loads that drawable into the cell with a
 * cross-fade and an appearing animation. Cells are recycled through a holder kept in the view tag,
 * and each new cell is sized to the width and height given to the constructor.
 */
package com.evtevia.funny.stickers.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.evtevia.funny.stickers.R;
import com.evtevia.funny.stickers.util.KissGifViewHolder;

import java.util.Collection;
import java.util.List;

public class EvteViaGifStickersArrayadapter extends ArrayAdapter {

    Activity activity;
    List stickerNames;
    private int no_ofStickers;
    int stickerWidth;
    int stickerHeight;

    @Override
    public void addAll(Collection collection) {
        super.addAll(collection);
    }

    @Override
    public void remove(Object object) {
        super.remove(object);
    }

    @Override
    public void setDropDownViewResource(int resource) {
        super.setDropDownViewResource(resource);
    }

    @Override
    public void addAll(Object... items) {
        super.addAll(items);
    }

    /**
     * The context must be an Activity, because it is cast and then used for its layout inflater,
     * resources and package name. The same list backs ArrayAdapter and stickerNames, so get(pos)
     * in getView reads the entries the adapter counts.
     */
    public EvteViaGifStickersArrayadapter(Context context, int resource, final List stickerNames, int stickerWidth, int stickerHeight, int no_ofStickers) {
        super(context, resource, stickerNames);
        this.activity = (Activity) context;
        this.stickerNames = stickerNames;
        this.stickerWidth = stickerWidth;
        this.stickerHeight = stickerHeight;
        this.no_ofStickers = no_ofStickers;

    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {


        KissGifViewHolder holder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.indiv_sticker, null, false);
            RelativeLayout rl = (RelativeLayout) convertView.findViewById(R.id.sticker_row);
            // AbsListView.LayoutParams fix each newly inflated cell at stickerWidth by
            // stickerHeight pixels, and recycled cells keep that size.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(stickerWidth, stickerHeight);
            rl.setLayoutParams(params);
            holder = new KissGifViewHolder();
            holder.imgview = (ImageView) convertView.findViewById(R.id.img);
            holder.imgview.setScaleType(ImageView.ScaleType.FIT_XY);
            // This animation runs only when a cell is first inflated. Recycled cells get only the
            // animation handed to Glide below.
            Animation animation1 = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.apearing_animation);
            holder.imgview.setAnimation(animation1);
            holder.imgview.startAnimation(animation1);
            convertView.setTag(holder);
        } else {
            holder = (KissGifViewHolder) convertView.getTag();
        }

        final String stickerName = (String) stickerNames.get(pos);
        holder.setImagename(stickerName);
        // Finds the drawable whose resource name equals the sticker name, so "kiss_24" gives the
        // id of R.drawable.kiss_24. A name with no matching drawable gives 0.
        int resID = activity.getResources().getIdentifier(stickerName, "drawable", activity.getPackageName());
        holder.setId(resID);
        // A fresh Animation is loaded on every bind, so each Glide load gets its own instance
        // rather than one shared across cells.
        Animation animation1 = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.apearing_animation);
        Glide
                .with(activity)
                .load(resID)
                .crossFade()
                .animate(animation1)
                .into(holder.imgview);

        return convertView;

    }


}
