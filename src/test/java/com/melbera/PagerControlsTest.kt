/*
 * Drives two pager widgets with synthetic touch gestures under Robolectric. The gesture helper
 * turns a start and an end point into a down, a midpoint move and an up, and feeds them to
 * whichever touch entry point the test passes, so one path can be checked through interception and
 * through dispatch. One test records which flings the wrap-content pager reports to its swipe
 * listener. The other attaches a three-page swipe-disabled pager to an activity and checks that a
 * long drag leaves it on page 0.
 */
package com.melbera

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.melbera.util.SwipeDisabledViewPager
import com.melbera.util.WrapContentViewPager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PagerControlsTest {
    private val context = RuntimeEnvironment.getApplication()

    /** A gesture from (x1, y1) to (x2, y2) in 40 ms, handed to handle as down, move and up. */
    private fun gesture(x1: Float, y1: Float, x2: Float, y2: Float, handle: (MotionEvent) -> Boolean) {
        handle(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y1, 0))
        // The move sits halfway between the two points, so the first gesture below passes through
        // 120, 105.
        handle(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0))
        handle(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, x2, y2, 0))
    }

    @Test
    fun onlyALongHorizontalFlingIsReported() {
        val pager = WrapContentViewPager(context, Robolectric.buildAttributeSet().build())
        val swipes = ArrayList<String>()
        pager.setOnSwipeListener(object : WrapContentViewPager.OnSwipeListener {
            override fun onSwipeRight() { swipes.add("right") }
            override fun onSwipeLeft() { swipes.add("left") }
        })
        // Travels 200 px right with 10 px of drift, and is reported as right.
        gesture(20f, 100f, 220f, 110f, pager::onInterceptTouchEvent)
        gesture(220f, 100f, 20f, 90f, pager::onInterceptTouchEvent)
        // Travels only 80 px horizontally with no drift, and is not reported.
        gesture(20f, 100f, 100f, 100f, pager::onInterceptTouchEvent)
        // Mostly vertical, 200 px down against 20 px right, so it is not reported.
        gesture(100f, 20f, 120f, 220f, pager::onInterceptTouchEvent)
        // Over an area whose children take no touch, the pager itself gets the events after the down.
        gesture(20f, 100f, 220f, 110f, pager::dispatchTouchEvent)
        assertEquals(listOf("right", "left", "right"), swipes)
    }

    @Test
    fun aDragDoesNotChangeThePage() {
        val pager = SwipeDisabledViewPager(context)
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = 3
            override fun isViewFromObject(view: View, item: Any) = view === item
            override fun instantiateItem(container: ViewGroup, position: Int): Any = View(context).also { container.addView(it) }
            override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
        }
        // Setting the pager as the activity's content gives it a window and a layout, and idle
        // then runs the work that setup posted.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(pager)
        Samples.idle()
        // Drags 270 px to the left, which would otherwise turn to page 1; the 1000 ms idle lets
        // any scroll settle before the check.
        gesture(280f, 150f, 10f, 150f, pager::dispatchTouchEvent)
        Samples.idle(1000)
        assertEquals(0, pager.currentItem)
    }
}
