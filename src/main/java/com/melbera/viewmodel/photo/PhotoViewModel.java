/*
 * Forwards clicks to java.util.Observable observers with the clicked View as the argument, and
 * keeps a reference to an AddPhotoActivity that is set at construction and can be replaced through
 * setContext.
 */
package com.melbera.viewmodel.photo;

import android.view.View;

import com.melbera.view.photo.AddPhotoActivity;

import java.util.Observable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PhotoViewModel extends Observable {
    
    /**
     * Never null, since both the constructor and the setter reject null before assigning it.
     */
    @NotNull
    private AddPhotoActivity context;

    public final void clickAction(@NotNull View v) {
        if (v == null) {
            Intrinsics.checkNotNullParameter(v, "v");
            throw null;
        }
        // Without setChanged first, notifyObservers would return without notifying anyone.
        this.setChanged();
        this.notifyObservers(v);
    }

    @NotNull
    public final AddPhotoActivity getContext() {
        return this.context;
    }

    public final void setContext(@NotNull AddPhotoActivity context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "<set-?>");
            throw null;
        }
        this.context = context;
    }

    public PhotoViewModel(@NotNull AddPhotoActivity context) {
        super();
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        this.context = context;
    }
}
