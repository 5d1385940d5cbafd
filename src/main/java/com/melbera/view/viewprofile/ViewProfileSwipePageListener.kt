/*
 * Keeps the profile view's bottom dot indicator in step with the pager: on each page selection it
 * asks the adapter to redraw the dots in the holder's linearLayoutdots.
 */
package com.melbera.view.viewprofile

import androidx.viewpager.widget.ViewPager

import java.util.ArrayList

class ViewProfileSwipePageListener(
    private val adapter: ViewProfileSwipeAdapter,
    private val list: ArrayList<String>,
    private val holder: ViewProfileSwipeAdapter.ViewHolder
) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {

        // A list of one or no images skips the redraw.
        if (list.size > 1)
            adapter.addBottomDots(position, list, holder.linearLayoutdots)

    }


}
