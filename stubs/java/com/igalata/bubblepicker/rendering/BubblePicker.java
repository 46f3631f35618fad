/*
 * Stand-in for the BubblePicker library (its OpenGL renderer is not served): a plain grid that
 * shows each adapter item's icon with its title over it, white on a dark band so that it reads on
 * any icon colour. A tap selects the item, a second tap deselects it; the listener hears both with
 * the same PickerItem. Bubble size, resume and pause change nothing here.
 */
package com.igalata.bubblepicker.rendering;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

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
            FrameLayout bubble = new FrameLayout(getContext());
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(item.getIcon());
            bubble.addView(icon, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            TextView title = new TextView(getContext());
            title.setText(item.getTitle());
            title.setTextColor(Color.WHITE);
            title.setBackgroundColor(0xB3000000);
            title.setGravity(Gravity.CENTER);
            bubble.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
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

    /**
     * Ignored here; every bubble is 96 dp square, while the library's setter resizes bubbles.
     */
    public void setBubbleSize(int size) {
    }

    /**
     * Empty, unlike the library's GLSurfaceView, which resumes its render thread.
     */
    public void onResume() {
    }

    public void onPause() {
    }
}
