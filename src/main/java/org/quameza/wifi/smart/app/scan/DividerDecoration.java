/*
 * Draws the theme's list divider between items of a RecyclerView that uses a LinearLayoutManager,
 * horizontally or vertically. getItemOffsets reserves one divider's thickness before every item
 * but the first, and onDrawOver paints the divider into that gap. When the theme gives no divider
 * drawable, no space is reserved and nothing is drawn.
 */
package org.quameza.wifi.smart.app.scan;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;

    public DividerDecoration(Context context, AttributeSet attrs) {
        // Reads the current theme's android:listDivider. The drawable is null if the theme defines
        // none, and then every method below does nothing.
        final TypedArray attributes = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.listDivider});
        this.divider = attributes.getDrawable(0);
        attributes.recycle();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
        RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (this.divider != null) {
            // Position 0 gets no offset, so dividers appear only between items and never above the
            // first.
            if (parent.getChildPosition(view) < 1) {
                return;
            }

            if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
                // For vertical lists the gap is the divider's intrinsic height above the item. For
                // horizontal lists it is the intrinsic width to the item's left.
                outRect.top = this.divider.getIntrinsicHeight();
            } else {
                outRect.left = this.divider.getIntrinsicWidth();
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent) {
        if (this.divider == null) {
            super.onDrawOver(c, parent);
        } else if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            int childCount = parent.getChildCount();
            // Index 0 is the first attached child view, which is not necessarily adapter position
            // 0 once the list has scrolled. No divider is drawn above that child.
            for (int i = 1; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                int dividerHeight = this.divider.getIntrinsicHeight();

                // The divider starts at the outer edge of the child's top margin and extends down
                // by its intrinsic height, across the list's width less its padding.
                int top = child.getTop() - params.topMargin;
                int bottom = top + dividerHeight;
                this.divider.setBounds(left, top, right, bottom);
                this.divider.draw(c);
            }
        } else {
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();
            int childCount = parent.getChildCount();
            for (int i = 1; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                int dividerWidth = this.divider.getIntrinsicWidth();

                int left = child.getLeft() - params.leftMargin;
                int right = left + dividerWidth;
                this.divider.setBounds(left, top, right, bottom);
                this.divider.draw(c);
            }
        }
    }

    /**
     * Any LinearLayoutManager subclass, such as GridLayoutManager, passes this check. Other layout
     * managers make both overridden methods throw.
     */
    private int getOrientation(RecyclerView parent) {
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
        }
        throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.");
    }

}
