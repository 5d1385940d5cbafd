package com.melbera.util;

import android.animation.Animator;

import m.q.c.g_2;

import org.jetbrains.annotations.NotNull;

public final class SwipeAnimation {

    /**
     * Subclasses implement only onAnimationEnd; the other three callbacks do nothing except reject
     * a null animation.
     */
    public static abstract class AnimationEndListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationCancel(@NotNull Animator animation) {
            if (animation == null) {
                g_2.f("animation");
                throw null;
            }
        }

        @Override
        public void onAnimationRepeat(@NotNull Animator animation) {
            if (animation == null) {
                g_2.f("animation");
                throw null;
            }
        }

        @Override
        public void onAnimationStart(@NotNull Animator animation) {
            if (animation == null) {
                g_2.f("animation");
                throw null;
            }
        }
    }
}
