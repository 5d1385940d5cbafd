/*
 * Gives the dashboard its heading, read once from the string resource dashboard_title when the
 * model is created and exposed to observers as read-only LiveData.
 */
package com.melbera.view.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melbera.R

/**
 * The dashboard's heading text.
 */
class DashboardViewModel(application: Application) : AndroidViewModel(application) {
    private val text = MutableLiveData<String>().apply { value = application.getString(R.string.dashboard_title) }

    fun getText(): LiveData<String> = text
}
