/*
 * Immutable holder for one filter name; equality compares filterName.
 */
package com.melbera.viewmodel.editprofile

data class FilterPrefViewModel(val filterName: String)
