/*
 * Empty ViewModel subclass that adds no state or behaviour of its own.
 */
package com.melbera.viewmodel.editprofile;

import androidx.lifecycle.ViewModel;

public final class CommonEditPrefViewModel extends ViewModel {
}
