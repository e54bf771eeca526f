/*
 * Computes each cell's offsets so that a RecyclerView grid shows equal gaps between its columns
 * and rows. Builder fixes spacing and includeEdge when the decoration is built. RecyclerView then
 * calls getItemOffsets for each child. That method splits every column gap between the two
 * neighbouring cells according to the cell's column, so each cell takes the same total horizontal
 * inset and all columns keep equal widths.
 */
package common.widget.divider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Even gaps between the cells of a grid list, and along its outer edges when includeEdge is set. */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final boolean includeEdge;

    private DividerDecoration(int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    public static Builder builder(Context context) {
        return new Builder();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        // A plain (linear) list counts as one column.
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        // The column comes from the adapter position; for example, position 7 with 3 spans is
        // column 1. The first row holds the positions below spanCount.
        int column = position % spanCount;
        if (includeEdge) {
            // Take spacing 30 and 3 spans. The left/right insets are 30/10, 20/20 and 10/30, so
            // each outer edge gets 30 and each inner gap gets 10+20=30. Integer division can round
            // these when spacing is not a multiple of spanCount.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) outRect.top = spacing;
            outRect.bottom = spacing;
        } else {
            // With the same numbers, the insets are 0/20, 10/10 and 20/0, so the outer edges stay
            // at 0 and each inner gap is still 30.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Only the rows after the first get a top gap, so there is no space above the first
            // row or below the last.
            if (position >= spanCount) outRect.top = spacing;
        }
    }

    public static class Builder {
        /**
         * Until the setters run, spacing is 0 and there are no edge gaps.
         */
        private int spacing;
        private boolean includeEdge;

        public Builder includeEdge() {
            includeEdge = true;
            return this;
        }

        public Builder spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public DividerDecoration build() {
            return new DividerDecoration(spacing, includeEdge);
        }
    }
}
