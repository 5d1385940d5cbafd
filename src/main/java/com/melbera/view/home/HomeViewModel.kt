package com.melbera.view.home

import androidx.lifecycle.ViewModel

/**
 * State of the home cards: the page they were opened from, "" when none.
 */
class HomeViewModel : ViewModel() {
    private val fromPage: String = ""

    fun getFromPage(): String = fromPage
}
