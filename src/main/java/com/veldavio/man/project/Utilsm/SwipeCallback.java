/*
 * ItemTouchHelper callback that lets list items be swiped left or right and dragged up or down,
 * and forwards each event to a SwipeListener. During a drag, onMove tracks the first source
 * position and the latest target position. clearView runs at gesture end, reports the overall move
 * once and resets both positions to -1.
 */
package com.veldavio.man.project.Utilsm;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SwipeCallback extends ItemTouchHelper.Callback {

    private SwipeListener listener;
    int swipeFromPosition = -1;
    int swipeToPosition = -1;

    public SwipeCallback(SwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        listener.onItemSwiped(viewHolder.getAdapterPosition());
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (swipeFromPosition != -1 && swipeToPosition != -1) {
            // Dragging an item back to its starting slot reports no drop.
            if (swipeFromPosition != swipeToPosition) {
                listener.onItemDropped(swipeFromPosition, swipeToPosition);
            }
        }
        swipeToPosition = -1;
        swipeFromPosition = -1;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Long-press drag is off, so the caller must start a drag, for example through
        // ItemTouchHelper.startDrag.
        return false;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        // Fade the item as it is swiped out
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Alpha falls linearly with swipe distance: a dX of half the list width gives 0.5.
            final float alpha = 1 - Math.abs(dX) / (float) recyclerView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }


    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {

        int fromPos = source.getAdapterPosition();
        int toPos = target.getAdapterPosition();

        // Only the first move of a gesture sets the origin; moves from 2 to 3 and then from 3 to 4
        // leave from at 2 and to at 4, so clearView reports onItemDropped(2, 4).
        if (swipeFromPosition == -1) {
            swipeFromPosition = fromPos;
        }

        swipeToPosition = toPos;
        listener.onItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    public interface SwipeListener {
        void onItemSwiped(int position);

        void onItemDropped(int fromPosition, int toPosition);

        void onItemMoved(int fromPosition, int toPosition);
    }
}
