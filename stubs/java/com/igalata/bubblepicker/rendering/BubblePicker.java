/*
 * Stand-in for the BubblePicker library (its OpenGL renderer is not served): a plain grid that
 * shows each adapter item's icon. A tap selects the item, a second tap deselects it; the listener
 * hears both with the same PickerItem. Bubble size, resume and pause change nothing here.
 */
package com.igalata.bubblepicker.rendering;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.igalata.bubblepicker.BubblePickerListener;
import com.igalata.bubblepicker.adapter.BubblePickerAdapter;
import com.igalata.bubblepicker.model.PickerItem;

public class BubblePicker extends GridLayout {

    private BubblePickerListener listener;

    public BubblePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public void setAdapter(BubblePickerAdapter adapter) {
        removeAllViews();
        int size = (int) (96 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getTotalCount(); i++) {
            final PickerItem item = adapter.getItem(i);
            ImageView bubble = new ImageView(getContext());
            bubble.setImageDrawable(item.getIcon());
            bubble.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setSelected(!v.isSelected());
                    v.setAlpha(v.isSelected() ? 0.5f : 1f);
                    if (listener == null) {
                        return;
                    }
                    if (v.isSelected()) {
                        listener.onBubbleSelected(item);
                    } else {
                        listener.onBubbleDeselected(item);
                    }
                }
            });
            addView(bubble, size, size);
        }
    }

    public void setListener(BubblePickerListener listener) {
        this.listener = listener;
    }

    public void setBubbleSize(int size) {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
