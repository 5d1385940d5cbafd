/*
 * Shows a like or skip overlay on a card by fading a layout in from transparent over 500 ms and
 * then hiding it. AnimationEndListener is a base class that lets callers react only to the
 * animation's end. Callers subclass it, implementing the end callback it leaves abstract, and pass
 * it to showLikeSkip.
 */
package com.melbera.util;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SwipeAnimation {

    /**
     * Plays a card's like or skip overlay: layout fades in showing drawableId, is hidden again at the end, and
     * then listener is told. A null layout plays nothing.
     */
    public static void showLikeSkip(ConstraintLayout layout, ImageView image, int drawableId, AnimationEndListener listener) {
        if (layout == null) {
            return;
        }
        // A null image is allowed, and the layout still animates with whatever it already shows.
        if (image != null) {
            image.setImageResource(drawableId);
        }
        // Alpha is reset to 0 before showing, so each call fades from fully transparent even if an
        // earlier run left it at 1.
        layout.setAlpha(0f);
        layout.setVisibility(View.VISIBLE);
        layout.animate().alpha(1f).setDuration(500).withEndAction(() -> layout.setVisibility(View.GONE)).setListener(listener);
    }

    public static abstract class AnimationEndListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationCancel(@NotNull Animator animation) {
            if (animation == null) {
                Intrinsics.checkNotNullParameter(animation, "animation");
                throw null;
            }
        }

        @Override
        public void onAnimationRepeat(@NotNull Animator animation) {
            if (animation == null) {
                Intrinsics.checkNotNullParameter(animation, "animation");
                throw null;
            }
        }

        @Override
        public void onAnimationStart(@NotNull Animator animation) {
            if (animation == null) {
                Intrinsics.checkNotNullParameter(animation, "animation");
                throw null;
            }
        }
    }
}
