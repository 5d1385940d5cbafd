package com.melbera.view.home

import androidx.lifecycle.ViewModel

/**
 * State of the home cards: the page they were opened from, "" when none.
 */
class HomeViewModel : ViewModel() {
    private var fromPage: String = ""

    fun getFromPage(): String = fromPage

    fun setFromPage(page: String) {
        fromPage = page
    }
}
