/*
 * Stand-in for the BubblePicker library (its OpenGL renderer is not served): the listener that
 * the picker calls when a bubble is tapped.
 */
package com.igalata.bubblepicker;

import com.igalata.bubblepicker.model.PickerItem;

public interface BubblePickerListener {

    void onBubbleSelected(PickerItem item);

    void onBubbleDeselected(PickerItem item);
}
