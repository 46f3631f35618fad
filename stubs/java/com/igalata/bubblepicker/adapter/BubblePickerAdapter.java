/*
 * Stand-in for the BubblePicker library (its OpenGL renderer is not served): the source of the
 * picker's items.
 */
package com.igalata.bubblepicker.adapter;

import com.igalata.bubblepicker.model.PickerItem;

public interface BubblePickerAdapter {

    int getTotalCount();

    PickerItem getItem(int position);
}
