/*
 * Holds the look and size of one swipe-menu button. Each setter returns the same item so calls can
 * chain, and SwipeMenuView reads the getters when it builds the button and its title.
 */
package com.norvatia.loho.ui.widget.swipe;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;

/**
 * One button of a swipe menu: a background with a text on it. Width and height are pixels or
 * ViewGroup.LayoutParams.MATCH_PARENT / WRAP_CONTENT.
 */
public class SwipeMenuItem {

    private Context mContext;
    private Drawable background;
    private String text;
    /**
     * Defaults to 0, which is a fully transparent color int, so the text does not show until
     * setTextColor is called.
     */
    private int textColor;
    /**
     * By default the button is as wide as its content and as tall as the row.
     */
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.MATCH_PARENT;

    public SwipeMenuItem(Context context) {
        this.mContext = context;
    }

    public SwipeMenuItem setBackgroundDrawable(@DrawableRes int resId) {
        // The drawable is resolved right away with the stored context; if this is never called,
        // the background stays null.
        this.background = ContextCompat.getDrawable(mContext, resId);
        return this;
    }

    public Drawable getBackground() {
        return background;
    }

    /**
     * A null or empty text means SwipeMenuView adds no title view, so the button shows only its
     * background.
     */
    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public String getText() {
        return text;
    }

    public SwipeMenuItem setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getHeight() {
        return height;
    }
}
