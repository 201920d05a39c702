/*
 * Adds a fixed gap of 16 around RecyclerView items. Only the last item gets the trailing-edge gap,
 * so neighbours do not get doubled spacing. layoutKind decides which edge that is: the right edge
 * for horizontal lists, the bottom edge for vertical lists, or both for grids, where the last
 * column gets the right gap and the last row gets the bottom gap.
 */
package com.galneto.lib.adapters;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class SpacingDecoration extends RecyclerView.ItemDecoration
{
    /**
     * 0 is horizontal, 1 is vertical, 2 is grid, and -1 means detect from the layout manager on
     * the next offset query. The constructor sets 0.
     */
    public int layoutKind;
    /**
     * Every value takes the same branch in getItemOffsets.
     */
    public final int mode;
    /**
     * Raw pixels, not scaled by screen density.
     */
    private final int espace = 16;

    public SpacingDecoration(int mode)
    {
        this.mode = mode;
        layoutKind = 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        switch(mode)
        {
            case 0:
            default:
                int position = parent.getChildViewHolder(view).getAbsoluteAdapterPosition();
                int size = state.getItemCount();
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

                // -1: layout kind still to be detected from the layout manager
                if (layoutKind == -1)
                {
                    // Detected once and stored, so later items reuse the first result. A
                    // GridLayoutManager is checked before scroll direction.
                    if (layoutManager instanceof GridLayoutManager)
                        layoutKind = 2;
                    else if (layoutManager.canScrollHorizontally())
                        layoutKind = 0;
                    else
                        layoutKind = 1;
                }

                switch (layoutKind) {
                    case 0:
                        outRect.left = espace;
                        // Only the last item gets a right gap. Each neighbour's left gap supplies
                        // the space between items.
                        outRect.right = position == size - 1 ? espace : 0;
                        outRect.top = espace;
                        outRect.bottom = espace;
                        break;

                    case 1:
                        outRect.left = espace;
                        outRect.right = espace;
                        outRect.top = espace;
                        outRect.bottom = position == size - 1 ? espace : 0;
                        break;

                    case 2:
                        // When layoutKind is 2 but the manager is not a grid, no offsets are set
                        // for the item.
                        if (layoutManager instanceof GridLayoutManager)
                        {
                            GridLayoutManager manager = (GridLayoutManager) layoutManager;
                            int spanCount = manager.getSpanCount();
                            // Rounds up: 7 items in 3 spans give (7 + 2) / 3 = 3 rows.
                            int rowCount = (size + spanCount - 1) / spanCount;

                            outRect.left = espace;
                            // With 3 spans, positions 2 and 5 end a row and get the right gap.
                            outRect.right = (position % spanCount == spanCount - 1) ? espace : 0;
                            outRect.top = espace;
                            // With 7 items and 3 spans, position 6 is in row 6 / 3 = 2, the last
                            // row, so it gets the bottom gap.
                            outRect.bottom = (position / spanCount == rowCount - 1) ? espace : 0;
                        }
                }
                break;
        }
    }
}
