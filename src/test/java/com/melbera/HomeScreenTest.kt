/*
 * Drives HomeScreenNew under Robolectric with sample matches from Samples and checks what each
 * card shows and does. launch builds the activity with a chosen FromPage, and card selects a
 * position in the stack and returns that card's view. The tests cover the text built from codes,
 * interest advancing the stack after its animation, the chat extras, the buttons shown for each
 * origin page, the reward chat badge, the photo dots, reuse of a card view, the chain of demo
 * prompts and the dashboard text.
 */
package com.melbera

import android.view.View
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.AdapterViewFlipper
import android.widget.LinearLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.melbera.Samples.text
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.view.chat.ChatWindowActivity
import com.melbera.view.home.HomeScreenNew
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    /**
     * fromPage defaults to "", which is a plain start. setup takes the activity through create,
     * start and resume, and Samples.idle then runs before any test reads the cards.
     */
    private fun launch(fromPage: String = ""): HomeScreenNew {
        val activity = Robolectric.buildActivity(HomeScreenNew::class.java, Samples.intent(HomeScreenNew::class.java, fromPage)).setup().get()
        Samples.idle()
        return activity
    }

    private fun HomeScreenNew.cardStack() = findViewById<AdapterViewFlipper>(R.id.card_stack)!!

    /**
     * Setting displayedChild makes the flipper show that position's view. The idle runs before
     * currentView is read.
     */
    private fun HomeScreenNew.card(position: Int): View {
        cardStack().displayedChild = position
        Samples.idle()
        return cardStack().currentView!!
    }

    /**
     * Gives the index of the single dot drawn from circle_indicator_selected, or null when none or
     * more than one are selected, so a double selection also fails the assertion.
     */
    private fun selectedDot(dots: LinearLayout): Int? = (0 until dots.childCount).singleOrNull {
        shadowOf((dots.getChildAt(it) as ImageView).drawable).createdFromResId == R.drawable.circle_indicator_selected
    }

    @Test
    fun cardTextsFollowTheCodes() {
        val activity = launch()
        val first = activity.card(0)
        // Name and age are joined by a comma and a space, and the second card below shows a long
        // name cut with an ellipsis before its age.
        assertEquals("Amina Rahman, 27", first.text(R.id.textViewName))
        assertEquals("Sunni | 5ft 5in | London | United Kingdom", first.text(R.id.textViewProfileDetails))
        assertEquals("Religious | Prays every day | Eats halal", first.text(R.id.textViewMarriageInfo))
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.textViewPremiumIcon)!!.visibility)

        val longName = activity.card(1)
        assertEquals("Khadija Noor-ul-Ain Siddi…, 31", longName.text(R.id.textViewName))
        // An empty part keeps both of its separators, which is why two spaces sit between the bars
        // after Manchester.
        assertEquals("Other sect | 5ft 2in | Manchester |  | Permanent resident", longName.text(R.id.textViewProfileDetails))
        // In this line, missing codes show fallback words such as "not given" or "Other education"
        // rather than blanks.
        assertEquals("Architect | Other education | Country of origin not given | Other ethnicity", longName.text(R.id.textViewQualification))
        assertEquals("Marital status not given | Marriage time not given", longName.text(R.id.textViewMarriageDetails))
        assertEquals("She has not written about herself yet.", longName.text(R.id.textViewAboutMeDesc))
        assertEquals(View.GONE, longName.findViewById<View>(R.id.imageViewOnlineStatus)!!.visibility)

        val noPhotos = activity.card(2)
        // The third member's details end after the sect with a trailing separator.
        assertEquals("Shia | ", noPhotos.text(R.id.textViewProfileDetails))
        assertEquals("Other profession | Education not given | Pakistani | Ethnicity not given", noPhotos.text(R.id.textViewQualification))
        assertEquals("Drinks socially | Smokes occasionally", noPhotos.text(R.id.textViewDrinkingHabits))
        // Only the part after the first separator is checked here.
        assertEquals("Not sure yet", noPhotos.text(R.id.textViewMarriageDetails).substringAfter(" | "))
        val avatar = (noPhotos.findViewById<ViewPager>(R.id.viewPager)!!.getChildAt(0) as ImageView).drawable
        // With no photos, the pager's only page is the female avatar, set by resource id because
        // HomePagerAdapter treats an all-digit entry as a drawable id.
        assertEquals(R.drawable.avatar_female, shadowOf(avatar).createdFromResId)
    }

    @Test
    fun interestMovesToTheNextCard() {
        val activity = launch()
        // Straight after the click, the overlay is visible and the stack has not moved. Advancing
        // 1000 ms lets the animation end, and NextCardListener then calls showNext.
        activity.card(0).findViewById<View>(R.id.daily_action_Interest)!!.performClick()
        val overlay = activity.cardStack().currentView!!.findViewById<View>(R.id.layoutIntested_Click)!!
        assertEquals(View.VISIBLE, overlay.visibility)
        assertEquals(0, activity.cardStack().displayedChild)
        Samples.idle(1000)
        assertEquals(1, activity.cardStack().displayedChild)
    }

    @Test
    fun chatButtonFromTheChatWindowOpensTheChatWithThePartner() {
        // Opened from the chat window, a card hides skip, chat and interest and shows only
        // chather. Its click must start ChatWindowActivity with the partner's id, name and age,
        // and that screen's title becomes the name.
        val card = launch("ChatWindow").card(0)
        for (id in listOf(R.id.daily_action_Skip, R.id.daily_action_chat, R.id.daily_action_Interest)) {
            assertEquals(View.GONE, card.findViewById<View>(id)!!.visibility)
        }
        val chather = card.findViewById<TextView>(R.id.chather)!!
        assertEquals(View.VISIBLE, chather.visibility)
        chather.performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ChatWindowActivity::class.java.name, started.component!!.className)
        assertEquals("M1001", started.getStringExtra(ConstantsNew.KEY_PARTNER_ID))
        assertEquals("Amina Rahman", started.getStringExtra(ConstantsNew.KEY_PARTNER_NAME))
        assertEquals("27", started.getStringExtra(ConstantsNew.KEY_PARTNER_AGE))
        assertEquals("Amina Rahman", Robolectric.buildActivity(ChatWindowActivity::class.java, started).setup().get().title)
    }

    @Test
    fun chatButtonOpensTheChatForAMemberWithoutPhotos() {
        // The third member has no photos, so getOrNull(0) in ChatWindowActivity.open leaves the
        // image extra null.
        launch("ChatWindow").card(2).findViewById<View>(R.id.chather)!!.performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("M1003", started.getStringExtra(ConstantsNew.KEY_PARTNER_ID))
        assertEquals("Yusuf Ali", started.getStringExtra(ConstantsNew.KEY_PARTNER_NAME))
        assertNull(started.getStringExtra(ConstantsNew.KEY_PARTNER_IMAGE))
    }

    @Test
    fun mutualMatchShowsOnlyTheChatAction() {
        // MutualMatch hides skip and interest but keeps the chat action.
        val card = launch("MutualMatch").card(0)
        assertEquals(View.GONE, card.findViewById<View>(R.id.daily_action_Skip)!!.visibility)
        assertEquals(View.GONE, card.findViewById<View>(R.id.daily_action_Interest)!!.visibility)
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.daily_action_chat)!!.visibility)
    }

    @Test
    fun collapsingTheSheetShowsTheRewardChatCount() {
        val card = launch().card(0)
        val badge = card.findViewById<View>(R.id.chatCountLayout)!!
        assertEquals(View.GONE, badge.visibility)
        // The count is saved under REWARDCHAT before the sheet moves. The badge appears only after
        // a full expand and then a collapse, each given 2000 ms to settle.
        Samples.savePref("REWARDCHAT", 3)
        val sheet = BottomSheetBehavior.from(card.findViewById<NestedScrollView>(R.id.bottom_sheet)!!)
        sheet.state = BottomSheetBehavior.STATE_EXPANDED
        Samples.idle(2000)
        sheet.state = BottomSheetBehavior.STATE_COLLAPSED
        Samples.idle(2000)
        assertEquals(View.VISIBLE, badge.visibility)
        assertEquals("3", card.text(R.id.chatCount))
    }

    @Test
    fun selectingAPhotoMovesThatCardsDot() {
        val activity = launch()
        val adapter = activity.cardStack().adapter
        // getView with a null convertView builds fresh cards outside the stack, so each card's dot
        // row can be checked on its own.
        val first = adapter.getView(0, null, activity.cardStack())!!
        val second = adapter.getView(1, null, activity.cardStack())!!
        val dots = first.findViewById<LinearLayout>(R.id.ll_dots)!!
        assertEquals(0, selectedDot(dots))
        // Paging the first card to its third photo moves its selected dot to index 2, while the
        // second card's dot row stays empty.
        first.findViewById<ViewPager>(R.id.viewPager)!!.currentItem = 2
        assertEquals(2, selectedDot(dots))
        assertEquals(0, second.findViewById<LinearLayout>(R.id.ll_dots)!!.childCount)
    }

    @Test
    fun aRecycledCardShowsItsNewMember() {
        val activity = launch()
        val adapter = activity.cardStack().adapter
        // The demo overlay shows on the view built for position 0. Passing that view back as
        // convertView for position 1 must return the same object refilled with the new name, an
        // empty dot row and the demo hidden.
        val card = adapter.getView(0, null, activity.cardStack())!!
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.demo_swipe)!!.visibility)
        assertSame(card, adapter.getView(1, card, activity.cardStack()))
        assertEquals("Khadija Noor-ul-Ain Siddi…, 31", card.text(R.id.textViewName))
        assertEquals(0, card.findViewById<LinearLayout>(R.id.ll_dots)!!.childCount)
        assertEquals(View.GONE, card.findViewById<View>(R.id.demo_swipe)!!.visibility)
    }

    @Test
    fun theDemoChainRunsOnTheTappedCardAndEndsWithShowdemoSavedFalse() {
        val activity = launch()
        val card = activity.card(0)
        // Building another card before the tap checks that the prompts target views on the tapped
        // card, not on the card built last.
        activity.cardStack().adapter.getView(1, null, activity.cardStack())
        val demo = card.findViewById<View>(R.id.demo_swipe)!!
        assertEquals(View.VISIBLE, demo.visibility)
        demo.performClick()
        // Each round waits 1000 ms, takes the most recently added prompt view on the decor view,
        // checks its target, and touches the screen to end that prompt so the chain moves to the
        // next target.
        for (target in listOf(R.id.daily_action_Skip, R.id.daily_action_Interest, R.id.daily_action_chat)) {
            Samples.idle(1000)
            val decor = activity.window.decorView as ViewGroup
            val prompt = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<MaterialTapTargetPrompt.PromptView>().last()
            assertSame(card.findViewById<View>(target), prompt.promptOptions.targetView)
            decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        }
        Samples.idle(2000)
        // Read with a Boolean default so that getPref takes its getBoolean branch; after the third
        // prompt, showdemo must be saved as false.
        assertFalse(StoreSharedPrefData.INSTANCE.getPref("showdemo", true, activity) as Boolean)
    }

    @Test
    fun dashboardShowsItsText() {
        // The dashboard fragment is found by its tag "dashboard", and its root view must be a
        // TextView holding the heading.
        val dashboard = launch().supportFragmentManager.findFragmentByTag("dashboard")!!
        assertEquals("Your matches", (dashboard.view as TextView).text.toString())
    }
}
