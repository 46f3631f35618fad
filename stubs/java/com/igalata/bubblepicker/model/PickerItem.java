/*
 * Stand-in for the BubblePicker library (its OpenGL renderer is not served): one bubble's title,
 * colour and icon.
 */
package com.igalata.bubblepicker.model;

import android.graphics.drawable.Drawable;

public class PickerItem {

    private String title;
    private int color;
    private Drawable icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
