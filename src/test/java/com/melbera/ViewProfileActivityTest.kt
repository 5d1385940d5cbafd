/*
 * Runs ViewProfileActivity on the sample matches reply and checks the member card shown in its
 * AdapterViewFlipper. launch builds the intent through Samples, takes the activity to resumed and
 * drains the main looper. card() then takes the flipper's current view from the content root, so
 * every test reads the card on screen. The tests cover the card texts, the chat-only mode reached
 * with FromPage "ChatWindow", view recycling in the flipper's adapter, the delayed finish after
 * skip and the reward chat badge after a return to the screen.
 */
package com.melbera

import android.view.View
import android.view.ViewGroup
import android.widget.AdapterViewFlipper
import android.widget.LinearLayout
import com.melbera.Samples.text
import com.melbera.model.api.ConstantsNew
import com.melbera.view.chat.ChatWindowActivity
import com.melbera.view.viewprofile.ViewProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class ViewProfileActivityTest {
    private fun launch(fromPage: String = ""): ActivityController<ViewProfileActivity> {
        // setup() takes the activity through create, start and resume, and idle runs what those
        // steps posted.
        val controller = Robolectric.buildActivity(ViewProfileActivity::class.java, Samples.intent(ViewProfileActivity::class.java, fromPage)).setup()
        Samples.idle()
        return controller
    }

    private fun ViewProfileActivity.card(): View =
        (findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as AdapterViewFlipper).currentView!!

    @Test
    fun cardShowsTheProfileTexts() {
        val card = launch().get().card()
        assertEquals("Amina Rahman, 27", card.text(R.id.textViewName))
        assertEquals("Doctor | Master's degree | British | South Asian", card.text(R.id.textViewQualification))
        assertEquals("Does not drink alcohol | Does not smoke", card.text(R.id.textViewDrinkingHabits))
    }

    @Test
    fun fromTheChatWindowOnlyTheChatButtonShowsAndOpensTheChat() {
        val activity = launch("ChatWindow").get()
        val card = activity.card()
        // In this mode the skip, daily chat and interest actions are all gone.
        for (id in listOf(R.id.daily_action_Skip, R.id.daily_action_chat, R.id.daily_action_Interest)) {
            assertEquals(View.GONE, card.findViewById<View>(id)!!.visibility)
        }
        card.findViewById<View>(R.id.chather)!!.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ChatWindowActivity::class.java.name, started.component!!.className)
        assertEquals("M1001", started.getStringExtra(ConstantsNew.KEY_PARTNER_ID))
        assertEquals("Amina Rahman", started.getStringExtra(ConstantsNew.KEY_PARTNER_NAME))

        (card.parent as AdapterViewFlipper).displayedChild = 2
        // The card at index 2 is member M1003, whose chat intent carries no image extra.
        activity.card().findViewById<View>(R.id.chather)!!.performClick()
        val noPhotos = shadowOf(activity).nextStartedActivity
        assertEquals("M1003", noPhotos.getStringExtra(ConstantsNew.KEY_PARTNER_ID))
        assertNull(noPhotos.getStringExtra(ConstantsNew.KEY_PARTNER_IMAGE))
    }

    @Test
    fun aRecycledCardShowsItsNewMember() {
        val flipper = launch().get().card().parent as AdapterViewFlipper
        val card = flipper.adapter.getView(0, null, flipper)!!
        // Passing the position-0 view as convertView gives the same view back, bound to position
        // 1. Its long name is cut with an ellipsis, and ll_dots keeps no dots from the earlier
        // member.
        assertSame(card, flipper.adapter.getView(1, card, flipper))
        assertEquals("Khadija Noor-ul-Ain Siddi…, 31", card.text(R.id.textViewName))
        assertEquals(0, card.findViewById<LinearLayout>(R.id.ll_dots)!!.childCount)
    }

    @Test
    fun skipClosesTheScreenAfterTheOverlay() {
        val activity = launch().get()
        activity.card().findViewById<View>(R.id.daily_action_Skip)!!.performClick()
        assertEquals(View.VISIBLE, activity.card().findViewById<View>(R.id.layoutIntested_Click)!!.visibility)
        assertFalse(activity.isFinishing)
        // The overlay shows at once, but the finish waits on a delayed main-looper task.
        Samples.idle(1000)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun comingBackShowsTheCurrentRewardChatCount() {
        val controller = launch()
        val badge = controller.get().card().findViewById<View>(R.id.chatCountLayout)!!
        assertEquals(View.GONE, badge.visibility)
        Samples.savePref("REWARDCHAT", 4)
        // The badge was fetched before this cycle, so that same view must change. The saved count
        // of 4 is read again on the way back to resumed.
        controller.pause().stop().restart().start().resume()
        assertEquals(View.VISIBLE, badge.visibility)
        assertEquals("4", controller.get().card().text(R.id.chatCount))
    }
}
