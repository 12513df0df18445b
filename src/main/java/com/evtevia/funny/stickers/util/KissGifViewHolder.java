/*
 * Holds the views and state for one GIF item: its image view, id, image name, progress bar and
 * whether it may be sent. The fields are public and also have getters and setters, so both routes
 * read and write the same values.
 */
package com.evtevia.funny.stickers.util;

import android.widget.ImageView;
import android.widget.ProgressBar;

public class KissGifViewHolder {

    public ImageView imgview;
    public int id;
    public String imagename;
    /**
     * Has no accessor, so callers set and read it directly.
     */
    public  ProgressBar work_in_progress;
    public boolean can_be_sent;

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    public boolean isCan_be_sent() {
        return can_be_sent;
    }

    public void setCan_be_sent(boolean can_be_sent) {
        this.can_be_sent = can_be_sent;
    }

    /**
     * Starts with can_be_sent false. The no-arg constructor leaves every field at its default of
     * null, 0 or false.
     */
    public KissGifViewHolder(ImageView imgview, int id) {
        this.imgview = imgview;
        this.id = id;
        can_be_sent = false;
    }

    public String getImagename() {
        return imagename;
    }

    public void setImagename(String imagename) {
        this.imagename = imagename;
    }

    public KissGifViewHolder(){

    }

    public ImageView getImgview() {
        return imgview;
    }

    public void setImgview(ImageView imgview) {
        this.imgview = imgview;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
