/*
 * Stand-in for the BubblePicker library (its OpenGL renderer is not served): one bubble's colour
 * and icon.
 */
package com.igalata.bubblepicker.model;

import android.graphics.drawable.Drawable;

public class PickerItem {

    private int color;
    private Drawable icon;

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
