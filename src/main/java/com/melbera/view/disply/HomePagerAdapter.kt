package com.melbera.view.disply

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide

/**
 * Pages of one card's photos. An entry of digits is a drawable id (the avatar of a member without photos);
 * any other entry is a photo URL, loaded with Glide.
 */
class HomePagerAdapter(private val activity: Activity?, private val imageList: ArrayList<String>) : PagerAdapter() {

    override fun getCount(): Int = imageList.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = activity ?: container.context
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        val drawableId = imageList[position].toIntOrNull()
        if (drawableId != null) {
            imageView.setImageResource(drawableId)
        } else {
            Glide.with(context).load(imageList[position]).into(imageView)
        }
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
