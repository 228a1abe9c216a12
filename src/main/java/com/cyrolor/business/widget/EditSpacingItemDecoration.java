/*
 * Sets offsets for each item in a horizontal RecyclerView, using a gap size and a thumbnail count
 * both fixed at construction.
 */
package com.cyrolor.business.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Thumbnail RecyclerView item spacing: space before the first item and, with more than 10 thumbnails, after the last one
 */
public class EditSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    /**
     * Fixed at construction; the adapter's live count is never read, so changes to the data are
     * not seen here.
     */
    private int thumbnailsCount;

    public EditSpacingItemDecoration(int space, int thumbnailsCount) {
        this.space = space;
        this.thumbnailsCount = thumbnailsCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition == 0) {
            outRect.left = space;
            outRect.right = 0;
        } else {
            // A view with no adapter position (-1) also lands here and gets no offsets.
            int itemCount = thumbnailsCount;
            // E.g. with a count of 12, position 11 gets the right gap, while with a count of 10 no
            // item does; position 0 never gets a right gap, even when it is the last item.
            if (itemCount > 10 && itemPosition == itemCount - 1) {
                outRect.left = 0;
                outRect.right = space;
            } else {
                outRect.left = 0;
                outRect.right = 0;
            }
        }
    }

}
