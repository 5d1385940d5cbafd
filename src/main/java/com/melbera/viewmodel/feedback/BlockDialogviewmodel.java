/*
 * Relays clicks from a dialog's views to java.util.Observable observers, passing the clicked View
 * as the argument; its network callbacks only check their reference arguments for null.
 */
package com.melbera.viewmodel.feedback;

import android.view.View;

import com.melbera.model.api.NetRequestListenerNew;

import java.util.Observable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

public final class BlockDialogviewmodel extends Observable implements NetRequestListenerNew {
    @Override
    public void onReceiveResult(int requestCode, @NotNull Response<?> response, @NotNull String apiurl) {
        if (response == null) {
            Intrinsics.checkNotNullParameter(response, "response");
            throw null;
        }
        if (apiurl == null) {
            Intrinsics.checkNotNullParameter(apiurl, "apiurl");
            throw null;
        }
    }

    public final void clickAction(@NotNull View view) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        // Observable notifies only while its changed flag is set and clears the flag after each
        // notification, so setChanged must come first; observers tell clicks apart by the View
        // they receive.
        this.setChanged();
        this.notifyObservers(view);
    }

    @Override
    public void onReceiveError(int requestCode, @NotNull String Error, @NotNull String apiurl) {
        if (Error == null) {
            Intrinsics.checkNotNullParameter(Error, "Error");
            throw null;
        }
        if (apiurl == null) {
            Intrinsics.checkNotNullParameter(apiurl, "apiurl");
            throw null;
        }
    }
}
