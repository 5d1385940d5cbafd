/*
 * A ViewPager whose drag paging is replaced by fling detection: every touch it sees is fed to a
 * GestureDetector, and its listener reports a horizontal fling as a left or right swipe to the
 * registered OnSwipeListener. The detector is built in the constructor, so it exists before any
 * event arrives. The listener may be set at any time, and until then flings are still consumed but
 * nobody is told.
 */
package com.melbera.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class WrapContentViewPager extends ViewPager {
  private GestureDetector gestureDetector;
  private OnSwipeListener mOnSwipeListener;
  /**
   * Minimum fling distance in pixels and, below, minimum speed in pixels per second; a fling must
   * exceed both.
   */
  private static int SWIPE_THRESHOLD = 100;
  private static int SWIPE_VELOCITY_THRESHOLD = 100;

  public final void setOnSwipeListener(@NotNull OnSwipeListener onSwipeListener) {
    if (onSwipeListener == null) {
      Intrinsics.checkNotNullParameter(onSwipeListener, "onSwipeListener");
      throw null;
    }
    this.mOnSwipeListener = onSwipeListener;
  }

  public final class GestureListener extends SimpleOnGestureListener {
    @Override
    public boolean onDown(@NotNull MotionEvent e) {
      if (e == null) {
        Intrinsics.checkNotNullParameter(e, "e");
        throw null;
      }
      // Claiming the down event lets the detector keep tracking the gesture so that onFling can
      // fire.
      return true;
    }

    @Override
    public boolean onFling(@NotNull MotionEvent e1, @NotNull MotionEvent e2, float velocityX, float velocityY) {
      if (e1 == null) {
        Intrinsics.checkNotNullParameter(e1, "e1");
        throw null;
      }
      if (e2 == null) {
        Intrinsics.checkNotNullParameter(e2, "e2");
        throw null;
      }
      try {
        float diffY = e2.getY() - e1.getY();
        float diffX = e2.getX() - e1.getX();
        // The dominant axis decides the case, and equal distances count as vertical. Example:
        // diffX -150, diffY 40 and velocityX -800 pass both thresholds and call onSwipeLeft, while
        // diffX 80 fails the distance check and returns false.
        if (Math.abs(diffX) > Math.abs(diffY)) {
          if ((Math.abs(diffX) > WrapContentViewPager.SWIPE_THRESHOLD) && (Math.abs(velocityX) > WrapContentViewPager.SWIPE_VELOCITY_THRESHOLD)) {
            if (diffX > 0) {
              if (mOnSwipeListener != null) {
                mOnSwipeListener.onSwipeRight();
              }
            } else {
              if (mOnSwipeListener != null) {
                mOnSwipeListener.onSwipeLeft();
              }
            }
            return true;
          }
        } else if ((Math.abs(diffY) > WrapContentViewPager.SWIPE_THRESHOLD) && (Math.abs(velocityY) > WrapContentViewPager.SWIPE_VELOCITY_THRESHOLD)) {
          // Vertical flings are consumed without notifying the listener
          return true;
        }
      } catch (Exception exception) {
        exception.printStackTrace();
      }
      return false;
    }
  }

  @Override
  public boolean onInterceptTouchEvent(@NotNull MotionEvent ev) {
    if (ev == null) {
      Intrinsics.checkNotNullParameter(ev, "ev");
      throw null;
    }
    // Returning false lets children keep receiving the gesture while the detector still watches it
    // from the parent.
    gestureDetector.onTouchEvent(ev);
    return false;
  }

  @Override
  public boolean onTouchEvent(@NotNull MotionEvent ev) {
    if (ev == null) {
      Intrinsics.checkNotNullParameter(ev, "ev");
      throw null;
    }
    // Touches reaching the pager feed the fling detector and are consumed without calling
    // ViewPager, so dragging never moves pages.
    gestureDetector.onTouchEvent(ev);
    return true;
  }

  public WrapContentViewPager(@NotNull Context context, @NotNull AttributeSet attrs) {
    super(context, attrs);
    gestureDetector = new GestureDetector(context, new GestureListener());
  }

  public interface OnSwipeListener {
    void onSwipeRight();

    void onSwipeLeft();
  }
}
