package com.galrilor.diamonds;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTouchListener implements RecyclerView.s {

    private OnItemClickListener listener;
    private GestureDetector gestureDetector;

    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.R(e.getX(), e.getY());
                if (child != null && listener != null)
                    listener.onItemLongClick(child, recyclerView.g0(child));
            }
        });
    }

    @Override
    public boolean b(RecyclerView rv, MotionEvent e) {
        View childView = rv.R(e.getX(), e.getY());
        if (childView != null && listener != null && gestureDetector.onTouchEvent(e))
            listener.onItemClick(childView, rv.g0(childView));
        return false;
    }

    @Override
    public void a(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void c(boolean disallowIntercept) {

    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
