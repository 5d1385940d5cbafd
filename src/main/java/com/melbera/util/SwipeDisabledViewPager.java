/*
 * A ViewPager that ignores user dragging: it neither intercepts touches from its children nor
 * handles touches itself. Pages therefore never move by swiping, while child views still get their
 * events.
 */
package com.melbera.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SwipeDisabledViewPager extends ViewPager {
    @Override
    public boolean onTouchEvent(@NotNull MotionEvent ev) {
        // Kotlin's parameter check throws for a null event, so the throw after it is never
        // reached.
        if (ev == null) {
            Intrinsics.checkNotNullParameter(ev, "ev");
            throw null;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(@NotNull MotionEvent ev) {
        if (ev == null) {
            Intrinsics.checkNotNullParameter(ev, "ev");
            throw null;
        }
        return false;
    }

    public SwipeDisabledViewPager(@Nullable Context context) {
        super(context);
    }

    public SwipeDisabledViewPager(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
