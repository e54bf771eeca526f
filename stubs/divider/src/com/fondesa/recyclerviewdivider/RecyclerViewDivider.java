/*
 * Item decoration spacing items size pixels apart: grid columns split each gap across left and
 * right insets; every row but the first gets size on top.
 */
package com.fondesa.recyclerviewdivider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for RecyclerViewDivider 2.x (com.fondesa.recyclerviewdivider, not served): only the space divider the app
 * builds, with(ctx).asSpace().size(px).build(), which leaves size pixels between neighbouring items (and grid columns).
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    private final int size;

    private RecyclerViewDivider(int size) {
        this.size = size;
    }

    public static Builder with(Context context) {
        return new Builder();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spans = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int column = position % spans;
        outRect.left = column * size / spans;
        outRect.right = size - (column + 1) * size / spans;
        outRect.top = position >= spans ? size : 0;
    }

    /** Builds the divider. */
    public static class Builder {
        private int size;

        public Builder asSpace() {
            return this;
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public RecyclerViewDivider build() {
            return new RecyclerViewDivider(size);
        }
    }
}
