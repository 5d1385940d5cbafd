/*
 * Redraws the adapter's bottom dot indicator each time the pager selects a page, passing the
 * holder's linearLayoutdots container; the scroll callbacks do nothing.
 */
package com.melbera.view.home

import androidx.viewpager.widget.ViewPager

import java.util.ArrayList

class SwipeStackPageListener(
    private val adapter: SwipeStackAdapter,
    private val list: ArrayList<String>,
    private val holder: SwipeStackAdapter.ViewHolder
) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {

        // With zero or one item, addBottomDots is never called.
        if (list.size > 1)
            adapter.addBottomDots(position, list, holder.linearLayoutdots)

    }


}
