// Stand-in for daimajia swipe's com.daimajia.swipe.SwipeLayout (the library is not available here).
// A layout whose top child can be dragged upwards: released past a quarter of the layout's height
// (at least the touch slop) it slides out, the layout is open and the listeners hear onOpen;
// released earlier it springs back.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    /**
     * This listener has only onStartOpen and onOpen, unlike the library's SwipeListener, which
     * also has onStartClose, onClose, onUpdate and onHandRelease.
     */
    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);
    }

    private final List<SwipeListener> mSwipeListeners = new ArrayList<>();
    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging;
    private boolean mOpen;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener listener) {
        mSwipeListeners.add(listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once open, this stub stays open: it has no close and passes touches on, whereas the
        // library offers close() to swipe the surface back.
        if (mOpen) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only upward drags are recognised here, while the library lets the drag edge be
                // chosen.
                if (!mDragging && mDownY - ev.getY() > mTouchSlop) {
                    startDrag();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mOpen) {
            return super.onTouchEvent(ev);
        }
        float distance = mDownY - ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && distance > mTouchSlop) {
                    startDrag();
                }
                if (mDragging) {
                    setSurfaceOffset(distance);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mDragging = false;
                    if (distance >= Math.max(getHeight() / 4, mTouchSlop)) {
                        open();
                    } else {
                        setSurfaceOffset(0);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    setSurfaceOffset(0);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startDrag() {
        mDragging = true;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        for (SwipeListener listener : new ArrayList<>(mSwipeListeners)) {
            listener.onStartOpen(this);
        }
    }

    private void open() {
        mOpen = true;
        setSurfaceOffset(getHeight());
        for (SwipeListener listener : new ArrayList<>(mSwipeListeners)) {
            listener.onOpen(this);
        }
    }

    /**
     * Moves the top child up by the given distance, kept between 0 and the layout's height.
     */
    private void setSurfaceOffset(float distance) {
        View surface = getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
        if (surface != null) {
            surface.setTranslationY(-Math.max(0, Math.min(distance, getHeight())));
        }
    }
}
