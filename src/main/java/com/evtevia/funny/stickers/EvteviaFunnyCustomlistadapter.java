/*
 * Turns two parallel arrays, titles and image resource ids, into rows of the mylist layout that
 * slide in as they are shown. Rows at even positions use one animation and rows at odd positions
 * use another.
 */
package com.evtevia.funny.stickers;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class EvteviaFunnyCustomlistadapter extends ArrayAdapter<String> {
    Context context;
    Integer[] images;
    String[] names;


    /**
     * The only constructor that sets context, names and images, all of which getView reads; images
     * must have at least as many entries as names, matched index for index.
     */
    public EvteviaFunnyCustomlistadapter(Activity context, Integer[] image, String[] name) {


        super(context, R.layout.mylist, name);
        this.names = name;
        this.images = image;
        this.context = context;

    }

    public EvteviaFunnyCustomlistadapter(Context context, int resource, int textViewResourceId, String[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public EvteviaFunnyCustomlistadapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
    }

    @Override
    public void add(String object) {
        super.add(object);
    }

    @Override
    public void clear() {
        super.clear();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call, so each row plays its entry animation again
        // whenever it is shown.
        View rowView = inflater.inflate(R.layout.mylist, null, true);

        TextView txtTitle = (TextView) rowView.findViewById(R.id.txtTitle);
        ImageView imageView = (ImageView) rowView.findViewById(R.id.imgCat);
        txtTitle.setText(names[position]);
        imageView.setImageResource(images[position]);


        // Positions 0, 2 and 4 slide in from the left and 1, 3 and 5 from the right; for example,
        // position 3 gives 3 % 2 = 1, which picks the right-side animation.
        if (position % 2 == 0) {
            rowView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.btn_fromleft));
        } else {
            rowView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.btn_fromright));
        }

        return rowView;

    }
}
