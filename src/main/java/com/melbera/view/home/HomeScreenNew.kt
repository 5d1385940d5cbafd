/*
 * Shows the member's matches as a stack of cards that advances one card at a time. onCreate parses
 * the matches from the launch intent, stores the page the screen was opened from in HomeViewModel,
 * and hands the list to a SwipeStackAdapter with this activity as its click listener. A chat click
 * opens a chat with the member at that position. Interest and skip play an overlay and move to the
 * next card only when the overlay's animation ends.
 */
package com.melbera.view.home

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterViewFlipper
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.google.gson.Gson
import com.melbera.R
import com.melbera.model.api.entity.MatchesListParser
import com.melbera.util.SwipeAnimation
import com.melbera.view.chat.ChatWindowActivity

/**
 * The app's start: the dashboard above the member's matches as a card stack. The matches are the server's
 * reply, handed over as JSON in the launch intent's EXTRA_MATCHES.
 */
class HomeScreenNew : FragmentActivity(), SwipeStackAdapter.HomeInfoItemClickListener {
    private lateinit var matches: ArrayList<MatchesListParser.MatchesValues>
    private lateinit var cardStack: AdapterViewFlipper

    /**
     * Empty when the intent has no FromPage extra. HomeScreenTest launches with values such as
     * ChatWindow or MutualMatch, which change which buttons a card shows.
     */
    fun getFromPage(): String = intent.getStringExtra("FromPage") ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // Must run before the adapter is built, because matches is lateinit and both the adapter
        // and the click handlers index into it.
        matches = parseMatches(intent)
        ViewModelProviders.of(this).get(HomeViewModel::class.java).setFromPage(getFromPage())
        val adapter = SwipeStackAdapter(this, matches)
        adapter.setMatchesItemClickListener(this)
        // The !! makes a layout without card_stack fail here at once rather than at the first
        // click.
        cardStack = findViewById<AdapterViewFlipper>(R.id.card_stack)!!
        cardStack.adapter = adapter
    }

    override fun onChatClick(view: View?, position: Int) {
        // position comes from the adapter built over this same list, so it indexes matches
        // directly.
        ChatWindowActivity.open(this, matches[position])
    }

    override fun onInterestClick(view: View?, position: Int, constraintLayoutLikeSkip: ConstraintLayout?, imageviewLikeSkip: ImageView?) {
        // The stack does not move until the overlay ends, so displayedChild is still 0 straight
        // after the click.
        SwipeAnimation.showLikeSkip(constraintLayoutLikeSkip, imageviewLikeSkip, R.drawable.like, NextCardListener())
    }

    override fun onSkipClick(view: View?, position: Int, constraintLayoutLikeSkip: ConstraintLayout?, imageviewLikeSkip: ImageView?) {
        SwipeAnimation.showLikeSkip(constraintLayoutLikeSkip, imageviewLikeSkip, R.drawable.skip, NextCardListener())
    }

    private inner class NextCardListener : SwipeAnimation.AnimationEndListener() {
        override fun onAnimationEnd(animation: Animator) {
            cardStack.showNext()
        }
    }

    /**
     * parseMatches is shared with ViewProfileActivity. Gson returns null for a null or empty
     * string, so a missing extra and a reply without RESULTS both give an empty list, while
     * malformed JSON throws.
     */
    companion object {
        /**
         * Key of the extra that holds the matches reply as one JSON string.
         */
        const val EXTRA_MATCHES = "matches"

        /** The members of the matches reply in intent's EXTRA_MATCHES; none when it has no reply. */
        fun parseMatches(intent: Intent): ArrayList<MatchesListParser.MatchesValues> =
            Gson().fromJson(intent.getStringExtra(EXTRA_MATCHES), MatchesListParser::class.java)?.RESULTS ?: ArrayList()
    }
}
