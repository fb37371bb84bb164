/*
 * Turns RecyclerView touches into item taps and long presses. Every event goes through a
 * GestureDetectorCompat, whose listener finds the child under the touch point and calls the
 * abstract onItemClick or onItemLongPress with its ViewHolder. Touches that land between items
 * produce no call.
 */
package com.pelvaren.custom.widget.editablemenu;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    public final RecyclerView recyclerView;
    public final GestureDetectorCompat gestureDetector;
    
    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.gestureDetector = new GestureDetectorCompat(recyclerView.getContext(),
                new ItemTouchHelperGestureListener());
    }
    
    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false never claims the gesture, so scrolling and ItemTouchHelper drags still
        // receive every event.
        return false;
    }
    
    public abstract void onItemClick(RecyclerView.ViewHolder vh);
    public abstract void onItemLongPress(RecyclerView.ViewHolder vh);
    
    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }
    
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    
    }
    
    /**
     * Inner class so it can reach the outer recyclerView and the abstract callbacks; its private
     * constructor means only the enclosing listener creates it.
     */
    public class ItemTouchHelperGestureListener extends GestureDetector.SimpleOnGestureListener {
        
        private ItemTouchHelperGestureListener() {
        }
       
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childView != null) {
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(childView);
                onItemClick(vh);
            }
            // Returning true marks the tap as handled even when no child was hit.
            return true;
        }
        
        @Override
        public void onLongPress(MotionEvent e) {
            View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childView != null) {
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(childView);
                onItemLongPress(vh);
            }
        }
    }
}
