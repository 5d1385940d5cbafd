/*
 * Shows profiles from the matches reply in the launch intent as cards, in a flipper built in code
 * rather than from a layout. The activity listens to its ViewProfileSwipeAdapter's clicks. A chat
 * click opens a chat with the member at that position. Interest and skip play an overlay and then
 * close the screen. On coming back from another screen, it asks the adapter to refresh a chat
 * count.
 */
package com.melbera.view.viewprofile

import android.animation.Animator
import android.os.Bundle
import android.view.View
import android.widget.AdapterViewFlipper
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.melbera.R
import com.melbera.model.api.entity.MatchesListParser
import com.melbera.util.SwipeAnimation
import com.melbera.view.chat.ChatWindowActivity
import com.melbera.view.home.HomeScreenNew

/**
 * One member's profile as a card, from the reply in the launch intent's HomeScreenNew.EXTRA_MATCHES. Interest
 * and skip close the screen once their overlay has played.
 */
class ViewProfileActivity : FragmentActivity(), ViewProfileSwipeAdapter.ViewProfileItemClickListener {
    /**
     * Read from the intent on every access, and "" when no FromPage extra was sent.
     */
    val fromPage: String
        get() = intent.getStringExtra("FromPage") ?: ""
    private lateinit var profiles: ArrayList<MatchesListParser.MatchesValues>
    private lateinit var adapter: ViewProfileSwipeAdapter
    private lateinit var profileView: AdapterViewFlipper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the home screen's parsing, so a missing extra gives an empty list and no cards.
        profiles = HomeScreenNew.parseMatches(intent)
        adapter = ViewProfileSwipeAdapter(this, profiles)
        adapter.setMatchesItemClickListener(this)
        // This flipper is the whole content view, so it must exist before setContentView and
        // before onRestart reads it.
        profileView = AdapterViewFlipper(this)
        profileView.adapter = adapter
        setContentView(profileView)
    }

    override fun onRestart() {
        super.onRestart()
        // onRestart runs only when returning after the activity was stopped, for example from the
        // chat screen. The refresh is skipped while no card is shown, as happens with an empty
        // list.
        if (profileView.currentView != null) adapter.setSuperChatCount()
    }

    override fun onInterestClick(v: View?, position: Int, layoutIntestedClick: ConstraintLayout?, imageOverlay: ImageView?) {
        // finish waits for the overlay's animation to end, so the overlay is seen before the
        // screen closes.
        SwipeAnimation.showLikeSkip(layoutIntestedClick, imageOverlay, R.drawable.like, CloseListener())
    }

    override fun onSkipClick(v: View?, position: Int, layoutIntestedClick: ConstraintLayout?, imageOverlay: ImageView?) {
        SwipeAnimation.showLikeSkip(layoutIntestedClick, imageOverlay, R.drawable.skip, CloseListener())
    }

    override fun onChatClick(v: View?, position: Int) {
        // position indexes profiles, the same list that backs the adapter.
        ChatWindowActivity.open(this, profiles[position])
    }

    private inner class CloseListener : SwipeAnimation.AnimationEndListener() {
        override fun onAnimationEnd(animation: Animator) {
            finish()
        }
    }
}
