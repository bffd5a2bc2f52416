package com.veldavio.man.project.Utilsm;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tracks the first and last positions of a drag so the listener gets one onItemDropped per
 * gesture, plus onItemMoved for each step.
 */
public class SwipeCallback extends androidx.recyclerview.widget.f.f_2 {

    private SwipeListener listener;
    /**
     * -1 means no drag is in progress.
     */
    int swipeFromPosition = -1;
    int swipeToPosition = -1;

    public SwipeCallback(SwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public void B(RecyclerView.e0 viewHolder, int direction) {
        listener.onItemSwiped(viewHolder.k());
    }

    @Override
    public void c(RecyclerView recyclerView, RecyclerView.e0 viewHolder) {
        super.c(recyclerView, viewHolder);
        // Reports only when the item really ended somewhere else. Both positions are reset
        // afterwards for the next gesture.
        if (swipeFromPosition != -1 && swipeToPosition != -1) {
            if (swipeFromPosition != swipeToPosition) {
                listener.onItemDropped(swipeFromPosition, swipeToPosition);
            }
        }
        swipeToPosition = -1;
        swipeFromPosition = -1;
    }

    @Override
    public int k(RecyclerView recyclerView, RecyclerView.e0 viewHolder) {
        // drag up/down (3), swipe left/right (12)
        return androidx.recyclerview.widget.f.f_2.t(3, 12);
    }

    @Override
    public boolean r() {
        return false;
    }

    @Override
    public void u(Canvas c, RecyclerView recyclerView, RecyclerView.e0 viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        // 1 is the swipe action state: fade the item as it moves out
        if (actionState == 1) {
            // Alpha drops linearly with distance, e.g. dX 270 on a width of 1080 gives 0.75.
            final float alpha = 1 - Math.abs(dX) / (float) recyclerView.getWidth();
            viewHolder.b_4.setAlpha(alpha);
        }
        super.u(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }


    @Override
    public boolean y(RecyclerView recyclerView, RecyclerView.e0 source, RecyclerView.e0 target) {

        int fromPos = source.k();
        int toPos = target.k();

        // Keeps the first source position, so a long drag still reports its true start.
        if (swipeFromPosition == -1) {
            swipeFromPosition = fromPos;
        }

        swipeToPosition = toPos;
        listener.onItemMoved(source.k(), target.k());
        return true;
    }

    public interface SwipeListener {
        void onItemSwiped(int position);

        void onItemDropped(int fromPosition, int toPosition);

        void onItemMoved(int fromPosition, int toPosition);
    }
}
