/*
 * Builds one swipeable profile card per match. getView inflates a card or reuses a recycled one,
 * turns the match's coded profile fields into display text through LocalData tables and string
 * resources, and routes taps on the card's actions to a HomeInfoItemClickListener. It also sets up
 * the photo pager, the indicator dots and a bottom sheet whose slide fades the card colours. The
 * fields cardBinding, memGender and showdemo are shared by all cards and reset at the start of
 * every getView call, and callbacks read them when they fire, not when their card was bound. The
 * swipe demo runs as a chain of showDemo calls, each started from the previous prompt's listener.
 */
package com.melbera.view.home

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.melbera.R
import com.melbera.databinding.ItemCardBinding
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.entity.LocalData
import com.melbera.model.api.entity.MatchesListParser
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.util.AnalyticsManager
import com.melbera.util.ExceptionTrack
import com.melbera.util.MmatchApplication
import com.melbera.view.chat.ChatWindowActivity
import com.melbera.view.disply.HomePagerAdapter
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt
import uk.co.samuelwall.materialtaptargetprompt.extras.PromptOptions

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders

import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * The list passed in is stored as is, not copied, and is the only data source for getCount,
 * getItem and getView. activity is declared nullable, but homeViewModel applies !! to it, so
 * constructing with null throws at once.
 */
class SwipeStackAdapter(activity: FragmentActivity?, matchesResultsArrayList: ArrayList<MatchesListParser.MatchesValues>? = ArrayList()) : BaseAdapter() {
    private var layoutInflater: LayoutInflater? = null
    private var matchesResultsArrayList: ArrayList<MatchesListParser.MatchesValues>? = null
    /**
     * setMatchesItemClickListener must run before the user taps interest, skip or chat on any
     * card. The click lambdas read this field when they fire, and reading a lateinit before it is
     * assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var mItemClickListener: HomeInfoItemClickListener
    /**
     * One binding is shared by all cards. getView points it at the card being bound, freshly
     * inflated or recycled, before any later step reads it.
     */
    private lateinit var cardBinding: ItemCardBinding
    val activity = activity
    /**
     * Reloaded on every getView from the "showdemo" preference, which defaults to true. Only the
     * card at position 0 shows the swipe demo overlay, and only while this is true.
     */
    private var showdemo: Boolean = false
    /**
     * Obtained through ViewModelProviders with the activity as scope, so other components of the
     * same activity get the same HomeViewModel instance. Its getFromPage value decides whether
     * skip and interest are hidden.
     */
    private var homeViewModel: HomeViewModel = ViewModelProviders.of(activity!!).get(HomeViewModel::class.java)
    /**
     * Reloaded per getView from the "MMGENDER" preference, which defaults to "". Text choices test
     * for "M" and the avatar choice tests for "F", so "" takes the non-"M" text and the non-"F"
     * avatar.
     */
    private var memGender: String = ""
    private var exceptionTrack: ExceptionTrack = ExceptionTrack.getInstance()
    /**
     * Card controls report taps with the adapter position. The interest and skip callbacks also
     * receive the card's layoutIntested_Click layout and imageviewLikeSkip image taken from the
     * ViewHolder.
     */
    interface HomeInfoItemClickListener {
        fun onChatClick(view: View?, position: Int)
        fun onInterestClick(view: View?, position: Int, constraintLayoutLikeSkip: ConstraintLayout?, imageviewLikeSkip: ImageView?)
        fun onSkipClick(view: View?, position: Int, constraintLayoutLikeSkip: ConstraintLayout?, imageviewLikeSkip: ImageView?)
    }

    init {
        this.matchesResultsArrayList = matchesResultsArrayList
        // The as? cast gives null rather than throwing when activity is null.
        layoutInflater =
                activity?.getSystemService(FragmentActivity.LAYOUT_INFLATER_SERVICE) as? LayoutInflater

    }

    /**
     * Assign this before any card can be tapped; the click listeners set in getView dereference
     * the lateinit field without a check.
     */
    fun setMatchesItemClickListener(mItemClickListener: HomeInfoItemClickListener) {
        this.mItemClickListener = mItemClickListener
    }

    /**
     * Holds the views found once when a card is inflated. The holder is stored as the card root's
     * tag, so a recycled card skips the findViewById calls. The bottom sheet callbacks change
     * visibility through these references.
     */
    inner class ViewHolder {
        var linearLayoutdots: LinearLayout? = null
        var viewPager: ViewPager? = null
        var textViewProfileVerified: TextView? = null
        var imageViewProfileVerified: ImageView? = null
        var view: View? = null
        var dailyactionSkip: ImageView? = null
        var dailyactionInterest: ImageView? = null
        var layoutdemoSwipe: LinearLayout? = null
        var dailyActionChat: ImageView? = null
        var dailyActionChatLay: RelativeLayout? = null
        var buttonChat: Button? = null
        var imageViewLikeSkip: ImageView? = null
        var constraintLayoutLikeSkip: ConstraintLayout? = null
        var bottomSheet: NestedScrollView? = null
        var chatCountLayout: LinearLayout? = null
        var chatCount: TextView? = null
    }
    /**
     * Rebuilds the page indicator. It adds one ImageView per image, each with the unselected
     * drawable and 10 px padding on every side, then gives the dot at position the selected
     * drawable. position must be a valid index into imageList. For three images and position 1 the
     * row reads unselected, selected, unselected. An empty list leaves the row empty.
     */
    fun addBottomDots(position: Int, imageList: ArrayList<String>, layoutdots:LinearLayout?) {
        val dotsImage = arrayOfNulls<ImageView>(imageList.size)
        layoutdots?.removeAllViews()
        for (i in dotsImage.indices) {
            dotsImage[i] = ImageView(activity)
            activity?.let {
                dotsImage[i]?.setImageDrawable(
                        ContextCompat.getDrawable(
                                it,
                                R.drawable.circle_indicator
                        )
                )
            }
            dotsImage[i]?.setPadding(10, 10, 10, 10)
            layoutdots?.addView(dotsImage[i])
        }
        // The guard keeps an empty image list from indexing into an empty array.
        if (dotsImage.isNotEmpty()) {
            activity?.let {
                dotsImage[position]?.setImageDrawable(
                        ContextCompat.getDrawable(
                                it,
                                R.drawable.circle_indicator_selected
                        )
                )
            }
        }
    }

    /**
     * Blends two packed ARGB colours channel by channel. Each 8-bit channel becomes start +
     * fraction × (end − start), truncated toward zero, and the four results are shifted back into
     * place and ORed together. Fraction 0 returns startValue and fraction 1 returns endValue.
     * Example: red 200 to red 0 at fraction 0.25 gives 200 + (−50) = 150. Callers pass fractions
     * in 0..1; outside that range a channel can leave its 8 bits.
     */
    private fun interpolateColor(fraction: Float, startValue: Int, endValue: Int): Int {
        val startA = startValue shr 24 and 0xff
        val startR = startValue shr 16 and 0xff
        val startG = startValue shr 8 and 0xff
        val startB = startValue and 0xff
        val endA = endValue shr 24 and 0xff
        val endR = endValue shr 16 and 0xff
        val endG = endValue shr 8 and 0xff
        val endB = endValue and 0xff
        // Additive operators bind tighter than the infix shl and or, so each channel sum is
        // computed before it is shifted. That is why the alpha and blue terms need no parentheses.
        return startA + (fraction * (endA-startA)).toInt() shl 24 or
                (startR + (fraction * (endR-startR)).toInt() shl 16) or
                (startG + (fraction * (endG-startG)).toInt() shl 8) or
                startB + (fraction * (endB - startB)).toInt()
    }

    /**
     * Shows one coachmark prompt of the swipe demo. tag 1 targets the chat action, tag 3 the
     * interest action, and any other tag the skip action. The chain runs skip (tag 2), then
     * interest (tag 3), then chat (tag 1), each started by the previous prompt's listener on a
     * focal or non-focal press. Nothing is shown when activity is null. Any exception while
     * building or showing is logged through exceptionTrack instead of propagating.
     */
    private  fun showDemo(animation : Boolean,tag:Int,cardBinding:ItemCardBinding,primarytext:String?,secondarytext:String?,position: Int) {
        try {
            if(activity != null) {
                var promptOptions: PromptOptions<MaterialTapTargetPrompt.Builder>
                var promptStateChangeListener: MaterialTapTargetPrompt.PromptStateChangeListener
                // The chat prompt is the only branch that sets a secondary text colour and the
                // medium font for the primary text. It is also the only one whose listener is a
                // separate class rather than an inline object.
                if(tag == 1) {
                    promptOptions = MaterialTapTargetPrompt.Builder(activity)
                            .setTarget(cardBinding.dailyActionChat)
                            .setBackgroundColour(ContextCompat.getColor(MmatchApplication.getContext(),R.color.paid_sep))
                            .setIconDrawableColourFilter(ContextCompat.getColor(MmatchApplication.getContext(),R.color.bm_orange))
                            .setFocalColour(ContextCompat.getColor(MmatchApplication.getContext(),R.color.demo_focal_orange))
                            .setSecondaryText(secondarytext)
                            .setPrimaryText(primarytext)
                            .setBackButtonDismissEnabled(true)
                            .setPrimaryTextSize(R.dimen._14ssp)
                            .setSecondaryTextColour(ContextCompat.getColor(MmatchApplication.getContext(),R.color.chat_sent_bg))
                            .setSecondaryTextSize(R.dimen._12ssp)
                            .setPrimaryTextTypeface(ResourcesCompat.getFont(MmatchApplication.getContext(),R.font.circularstdmedium))
                            .setSecondaryTextTypeface(ResourcesCompat.getFont(MmatchApplication.getContext(),R.font.circularstdbook))
                            .setCaptureTouchEventOutsidePrompt(true)
                            .setPrimaryTextGravity(Gravity.CENTER)
                            .setSecondaryTextGravity(Gravity.CENTER)
                            .setIdleAnimationEnabled(animation)
                    // The !! on both texts throws when either is null; the catch below logs it and
                    // no prompt appears. The only caller of this branch in this file, the interest
                    // prompt's listener, passes both strings.
                    promptStateChangeListener = SwipeStackPromptListener(this,tag,cardBinding,secondarytext!!,primarytext!!,animation,position)
                }else if (tag != 3) {
                    promptOptions = MaterialTapTargetPrompt.Builder(activity)
                        .setTarget(cardBinding.dailyActionSkip)
                        .setBackgroundColour(ContextCompat.getColor(MmatchApplication.getContext(),R.color.holo_rose_light))
                        .setIconDrawableColourFilter(ContextCompat.getColor(MmatchApplication.getContext(),R.color.bm_orange))
                        .setFocalColour(ContextCompat.getColor(MmatchApplication.getContext(),R.color.holo_rose_light_focal))
                        .setPrimaryTextColour(ContextCompat.getColor(MmatchApplication.getContext(),R.color.menu_settings_textcolor))
                        .setSecondaryText(secondarytext)
                        .setPrimaryText(primarytext)
                        .setBackButtonDismissEnabled(true)
                        .setPrimaryTextTypeface(ResourcesCompat.getFont(MmatchApplication.getContext(),R.font.circularstdbook))
                        .setPrimaryTextSize(R.dimen._14ssp)
                        .setSecondaryTextSize(R.dimen._12ssp)
                        .setPrimaryTextGravity(Gravity.CENTER)
                        .setSecondaryTextGravity(Gravity.CENTER)
                        .setCaptureTouchEventOutsidePrompt(true)
                        .setIdleAnimationEnabled(animation);
                    promptStateChangeListener = object : MaterialTapTargetPrompt.PromptStateChangeListener {
                        override fun onPromptStateChanged(prompt: MaterialTapTargetPrompt, state: Int) {
                            // The listener sees every state change of its prompt. Only a press
                            // with the captured tag 2 and position 0 opens the interest prompt, so
                            // a skip prompt shown with a nonzero position ends the chain. Example:
                            // showDemo(true, 2, …, 5) shows the skip prompt, but pressing it opens
                            // nothing.
                            if((state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED || state == MaterialTapTargetPrompt.STATE_NON_FOCAL_PRESSED) && tag == 2) {
                                if(position == 0) {
                                    // The interest prompt gets only a primary text. It is shown
                                    // with position 0, so its own listener can go on to the chat
                                    // prompt.
                                    showDemo(true,3,cardBinding,activity.getString(R.string.likecta),null,0)
                                }
                            }
                        }
                    }
                }
                else {
                    promptOptions = MaterialTapTargetPrompt.Builder(activity)
                        .setTarget(cardBinding.dailyActionInterest)
                        .setBackgroundColour(ContextCompat.getColor(MmatchApplication.getContext(),R.color.holo_rose_light))
                        .setIconDrawableColourFilter(ContextCompat.getColor(MmatchApplication.getContext(),R.color.bm_orange))
                        .setFocalColour(ContextCompat.getColor(MmatchApplication.getContext(),R.color.holo_rose_light_focal))
                        .setPrimaryTextColour(ContextCompat.getColor(MmatchApplication.getContext(),R.color.menu_settings_textcolor))
                        .setSecondaryText(secondarytext)
                        .setPrimaryText(primarytext)
                        .setBackButtonDismissEnabled(true)
                        .setPrimaryTextTypeface(ResourcesCompat.getFont(MmatchApplication.getContext(),R.font.circularstdbook))
                        .setPrimaryTextSize(R.dimen._14ssp)
                        .setSecondaryTextSize(R.dimen._12ssp)
                        .setPrimaryTextGravity(Gravity.CENTER)
                        .setSecondaryTextGravity(Gravity.CENTER)
                        .setCaptureTouchEventOutsidePrompt(true)
                        .setIdleAnimationEnabled(animation);
                    promptStateChangeListener = object : MaterialTapTargetPrompt.PromptStateChangeListener {
                        override fun onPromptStateChanged(prompt: MaterialTapTargetPrompt, state: Int) {
                            // Uses the same press filter as the skip listener, here with tag 3.
                            // The chat prompt it opens is given position 5 as its position
                            // argument.
                            if((state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED || state == MaterialTapTargetPrompt.STATE_NON_FOCAL_PRESSED) && tag == 3) {
                                if(position == 0) {
                                    // memGender "M" picks the male secondary text; any other
                                    // value, "" included, picks the female one.
                                    if(memGender == "M") {
                                        showDemo(true,1,cardBinding,activity!!.getString(R.string.chatctaprimary),activity!!.getString(R.string.chatctasecmale),5)
                                    }
                                    else {
                                        showDemo(true,1,cardBinding,activity!!.getString(R.string.chatctaprimary),activity!!.getString(R.string.chatctasecfemale),5)
                                    }
                                }
                            }
                        }
                    }
                }
                // The listener is attached before show(), so the new prompt's first state changes
                // already reach it.
                promptOptions.setPromptStateChangeListener(promptStateChangeListener)
                promptOptions.show()
            }
        }catch (e:Exception) {
            exceptionTrack.TrackLog(e)
        }
    }

    /**
     * Listener for the chat prompt (tag 1). It keeps its own mutable copy of tag and clears it on
     * the first matching state, so later state callbacks from the same prompt do not open the skip
     * prompt again. The skip prompt takes this prompt's position, not 0, so the interest prompt
     * does not follow it and the demo ends there.
     */
    private class ShowDemoStateListener(outerObject: SwipeStackAdapter,tag:Int,cardBinding:ItemCardBinding,secondarytext:String?,primarytext:String?,animation: Boolean,position: Int) : MaterialTapTargetPrompt.PromptStateChangeListener {
        /**
         * The adapter is held weakly, and mOuter takes it out of the reference once, when the
         * listener is built. The press handler then calls through mOuter with !!.
         */
        private var mReference: WeakReference<SwipeStackAdapter> = WeakReference(outerObject)
        private var tag = tag
        private var cardBinding:ItemCardBinding = cardBinding
        private var secondarytext:String? = secondarytext
        private var primarytext:String? = primarytext
        private var animation : Boolean = animation
        private var position: Int = position
        private var mOuter = mReference.get()

        override fun onPromptStateChanged(prompt: MaterialTapTargetPrompt, state: Int) {
            // Only a focal or non-focal press moves the demo on; every other state is ignored.
            if((state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED || state == MaterialTapTargetPrompt.STATE_NON_FOCAL_PRESSED) && tag == 1) {
                tag = 0
                mOuter!!.showDemo(true,2,cardBinding,mOuter!!.activity!!.getString(R.string.skipcta),null,position)
            }
        }
    }
    /**
     * Fades the card background from colorSecondaryText at offset 0 to colorPrimaryText at offset
     * 1. onSlide calls it only for offsets above 0, and it does nothing without an activity.
     */
    private fun transitionBackgroundColor(positionOffset: Float, backgroundContainer: View?) {
        if (activity != null) {
            val newColor : Int = interpolateColor(positionOffset, ContextCompat.getColor(activity,R.color.colorSecondaryText), ContextCompat.getColor(activity,R.color.colorPrimaryText))
            backgroundContainer?.setBackgroundColor(newColor)
        }
    }

    /**
     * Applies the same fade as transitionBackgroundColor to the bottom sheet. Both colours are
     * resolved as nullable values first, and the fade is skipped if either is missing.
     */
    private fun transitionBottomSheetBackgroundColor(positionOffset: Float, backgroundContainer: View?) {
        val colorFrom : Int? = activity?.let { ContextCompat.getColor(it,R.color.colorSecondaryText) }
        val colorTo : Int? = activity?.let { ContextCompat.getColor(it,R.color.colorPrimaryText) }
        if (colorFrom != null && colorTo != null) {
            val newColor : Int = interpolateColor(positionOffset,colorFrom,colorTo)
            backgroundContainer?.setBackgroundColor(newColor)
        }
    }

    override fun getCount(): Int {
        // !! throws when the adapter was built with a null list. An empty list gives 0 cards.
        return matchesResultsArrayList!!.size
    }

    override fun getItem(position: Int): MatchesListParser.MatchesValues? {
        // Returns null only when the list itself is null; an index outside the list throws
        // IndexOutOfBoundsException.
        return matchesResultsArrayList?.get(position)
    }

    override fun getItemId(position: Int): Long {
        // The position doubles as the id, so an id follows the slot, not the match, when the list
        // changes.
        return position.toLong()
    }


    /**
     * Binds the match at position into a card. It creates or recycles the view, turns each coded
     * profile field into text, sets action visibility for the current page mode, then prepares the
     * photo pager, dots, demo overlay, bottom sheet and reward chat badge. Listeners are assigned
     * again on every call, so a recycled card reports its new position.
     */
    override fun getView(position: Int, converView: View?, parent: ViewGroup?): View? {
        val imageList: ArrayList<String> = ArrayList<String>()
        var view: View? = converView
        var holder = ViewHolder()
        // For a fresh card, it inflates through data binding and looks up every holder view once.
        // The sizing below runs only here, because a recycled card keeps its layout params.
        if (converView == null) {
            cardBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent?.context), R.layout.item_card, parent, false
            )
            view = cardBinding.root
            holder?.view = view.findViewById<View>(R.id.bg)
            holder?.layoutdemoSwipe = view.findViewById<View>(R.id.demo_swipe) as LinearLayout
            holder?.constraintLayoutLikeSkip = view.findViewById<View>(R.id.layoutIntested_Click) as ConstraintLayout
            holder?.imageViewLikeSkip = view.findViewById<View>(R.id.imageviewLikeSkip) as ImageView
            holder?.bottomSheet = view.findViewById<View>(R.id.bottom_sheet) as NestedScrollView
            holder?.dailyactionInterest = view.findViewById<View>(R.id.daily_action_Interest) as ImageView
            holder?.dailyactionSkip = view.findViewById<View>(R.id.daily_action_Skip) as ImageView
            holder?.dailyActionChat = view.findViewById<View>(R.id.daily_action_chat) as ImageView
            holder?.dailyActionChatLay = view.findViewById<View>(R.id.daily_action_chat_lay) as RelativeLayout
            holder?.viewPager = view.findViewById<View>(R.id.viewPager) as ViewPager
            holder?.linearLayoutdots = view.findViewById<View>(R.id.ll_dots) as LinearLayout
            holder?.imageViewProfileVerified = view.findViewById<View>(R.id.profile_verified) as ImageView
            holder?.textViewProfileVerified = view.findViewById<View>(R.id.profile_verified_txt) as TextView
            holder?.buttonChat = view.findViewById<View>(R.id.chather) as Button
            holder?.chatCountLayout = view.findViewById<View>(R.id.chatCountLayout) as LinearLayout
            holder?.chatCount = view.findViewById<View>(R.id.chatCount) as TextView
            // The photo area is 1.15 × the screen width from getMetrics. On a 1080 px wide screen
            // that is (1.15 × 1080).toInt() = 1242 px, applied to the pager, the background view
            // and the like/skip overlay.
            val displayMetrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            val width: Int = displayMetrics.widthPixels
            val imageHeight: Int = (1.15 * width).toInt()
            cardBinding.viewPager.layoutParams.height = imageHeight
            cardBinding.viewPager.requestLayout()
            holder.view?.layoutParams?.height = imageHeight
            holder.view?.requestLayout()
            activity?.windowManager?.defaultDisplay?.getRealMetrics(displayMetrics)
            // The chat action is placed inside the lower edge of the photo: its top margin is
            // imageHeight minus _35sdp in pixels. With 1242 px and _35sdp resolving to, say, 92
            // px, the margin is 1150 px.
            val lp =
                    cardBinding.dailyActionChatLay.layoutParams as ConstraintLayout.LayoutParams
            lp.setMargins(
                    0,
                    imageHeight - activity!!.resources.getDimension(R.dimen._35sdp)
                            .toInt(),
                    0,
                    0
            )

            // The dot row follows the same rule with _55sdp, so it sits above the chat action.
            val lp2 = (holder.linearLayoutdots?.layoutParams as ConstraintLayout.LayoutParams)
            lp2.setMargins(
                    0,
                    imageHeight - activity.resources.getDimension(R.dimen._55sdp)
                            .toInt(),
                    0,
                    0
            )
            cardBinding.dailyActionChat.visibility=  View.VISIBLE
            cardBinding.dailyActionInterest.visibility = View.VISIBLE
            cardBinding.dailyActionSkip.visibility =  View.VISIBLE
            cardBinding.layoutIntestedClick.layoutParams.height = imageHeight
            cardBinding.layoutIntestedClick.requestLayout()
            // Storing the holder as the tag lets the recycled branch below recover it.
            view.tag = holder
        } else {
            // A recycled card brings its own holder and binding.
            holder = converView.tag as ViewHolder
            // getBinding returns the binding attached to a root inflated through DataBindingUtil.
            // The !! throws if the recycled view carries no binding.
            cardBinding = DataBindingUtil.getBinding(converView)!!
        }
        showdemo = StoreSharedPrefData.INSTANCE.getPref("showdemo",true,activity)as Boolean
        memGender = StoreSharedPrefData.INSTANCE.getPref("MMGENDER","",activity)as String

        // Each lambda captures this call's position and holder, so after recycling, a tap reports
        // the card's current match.
        cardBinding.dailyActionInterest.setOnClickListener(View.OnClickListener { v -> mItemClickListener.onInterestClick(v,position,holder?.constraintLayoutLikeSkip,holder?.imageViewLikeSkip) })
        cardBinding.dailyActionSkip.setOnClickListener(View.OnClickListener { v -> mItemClickListener.onSkipClick(v,position,holder?.constraintLayoutLikeSkip,holder?.imageViewLikeSkip) })

        // A match with no photos gets a placeholder. memGender "F" uses the male avatar and any
        // other value uses the female one. The drawable id goes into the list as a decimal string,
        // alongside the URL strings other cards use. When getPHOTO() is null, null == 0 is false,
        // so the else branch runs, finds no URL list and leaves imageList empty.
        if (matchesResultsArrayList?.get(position)?.getPHOTO()?.getPHOTOCOUNT() == 0) {
            val drawableResId = if(memGender == "F") { R.drawable.avatar_male }
            else {
                R.drawable.avatar_female }
            imageList.add(drawableResId.toString())
        } else {
            matchesResultsArrayList?.get(position)?.getPHOTO()?.getPHOTOURL()?.let { imageList.addAll(it) }
        }

        cardBinding.dailyActionChat.setOnClickListener(View.OnClickListener { v -> mItemClickListener.onChatClick(v,position) })
        cardBinding.dailyActionChatLay.setOnClickListener(View.OnClickListener { v -> mItemClickListener.onChatClick(v,position) })
        cardBinding.chatCountLayout.setOnClickListener(View.OnClickListener { v -> mItemClickListener.onChatClick(v,position) })
        // The sect code becomes text through the "SectArray" table; a null code is looked up under
        // the string "null". Code 9 replaces the looked-up text with other_sect.
        val sectStr = matchesResultsArrayList?.get(position)?.getRELIGIOUS()?.getSECT()
        var religion: String? = LocalData.getValue(activity, 1, "SectArray", sectStr.toString())
        if (matchesResultsArrayList?.get(position)?.getRELIGIOUS()?.getSECT() != null && matchesResultsArrayList?.get(position)?.getRELIGIOUS()?.getSECT() == 9) {
            religion = activity?.getString(R.string.other_sect)
        }
        val height = matchesResultsArrayList?.get(position)?.getBASIC()?.getHEIGHT()
        val heightFile: String? = LocalData.getValue(activity, 1, "HEIGHT_array", height.toString())
        // The fields below share one pattern. Code 0 means not given and shows a not_… string, or
        // "" for resident status. Any other code is looked up by its decimal string in a LocalData
        // table, and some codes are swapped for fixed strings. Because a null code is unequal to
        // 0, a missing section also takes the lookup path, with the key "null".
        val residentStatus: String = if (matchesResultsArrayList?.get(position)?.getLOCATION()?.getRESIDENTSTATUS() != 0) {
            LocalData.getValue(activity, 1, "RESIDENTSTATUSFILENAME_array", matchesResultsArrayList?.get(position)?.getLOCATION()?.getRESIDENTSTATUS().toString())
        } else {
            ""
        }

        val nationality: String = if (matchesResultsArrayList?.get(position)?.getLOCATION()?.getNATIONALITY() != 0) {
            LocalData.getValue(activity, 1, "NATIONALITY_array", matchesResultsArrayList?.get(position)?.getLOCATION()?.getNATIONALITY().toString())
        } else {
            activity?.getString(R.string.not_country_of_origin).toString()
        }

        // Free-text occupation is used only when the code is 999 and the detail text is not "".
        // Example: code 999 with detail "" falls through; 999 is not 0, so "999" is looked up in
        // OCCUPATION_array. Code 32 shows other_profession instead of its table entry.
        val occupation: String = if (!matchesResultsArrayList?.get(position)?.getPROFESSIONAL()?.getOCCUPATIONINDETAIL().equals("") && matchesResultsArrayList?.get(position)?.getPROFESSIONAL()?.getOCCUPATION() != null && matchesResultsArrayList?.get(position)?.getPROFESSIONAL()?.getOCCUPATION() == 999) {
            matchesResultsArrayList?.get(position)?.getPROFESSIONAL()?.getOCCUPATIONINDETAIL().toString()
        } else {
            if (matchesResultsArrayList?.get(position)?.getPROFESSIONAL()?.getOCCUPATION() != 0) {
                val occupation = LocalData.getValue(activity, 1, "OCCUPATION_array", matchesResultsArrayList?.get(position)?.getPROFESSIONAL()?.getOCCUPATION().toString())
                if (matchesResultsArrayList?.get(position)?.getPROFESSIONAL()?.getOCCUPATION() != null && matchesResultsArrayList?.get(position)?.getPROFESSIONAL()?.getOCCUPATION() == 32) {
                    activity?.getString(R.string.other_profession).toString()
                } else
                    occupation
            } else {
                activity?.getString(R.string.not_profession).toString()
            }
        }

        // Education code 10 shows other_education in place of its table entry, and 0 shows
        // not_education.
        val qualification: String = if (matchesResultsArrayList?.get(position)?.getPROFESSIONAL()?.getEDUCATION() != 0) {
            var education = LocalData.getValue(activity, 1, "EDUCATION_array", matchesResultsArrayList?.get(position)?.getPROFESSIONAL()?.getEDUCATION().toString())
            if (matchesResultsArrayList?.get(position)?.getPROFESSIONAL()?.getEDUCATION() != null && matchesResultsArrayList?.get(position)?.getPROFESSIONAL()?.getEDUCATION() == 10) {
                education = activity?.getString(R.string.other_education).toString()
            }
            education
        } else {
            activity?.getString(R.string.not_education).toString()
        }

        // Ethnicity follows the education rule: code 10 becomes other_ethnicity and 0 becomes
        // not_ethnicity.
        val caste: String = if (matchesResultsArrayList?.get(position)?.getFAMILY()?.getETHNICITY() != 0) {
            var caste = LocalData.getValue(activity, 1, "ETHNICITY_array", matchesResultsArrayList?.get(position)?.getFAMILY()?.getETHNICITY().toString())
            if (matchesResultsArrayList?.get(position)?.getFAMILY()?.getETHNICITY() != null && matchesResultsArrayList?.get(position)?.getFAMILY()?.getETHNICITY() == 10) {
                caste = activity?.getString(R.string.other_ethnicity).toString()
            }
            caste
        } else {
            activity?.getString(R.string.not_ethnicity).toString()
        }
        val religionPractice: String = if (matchesResultsArrayList?.get(position)?.getRELIGIOUS()?.getPRACTICERELIGION() != 0) {
            LocalData.getValue(activity, 1, "PRACTICEOFRELIGION_array", matchesResultsArrayList?.get(position)?.getRELIGIOUS()?.getPRACTICERELIGION().toString())
        } else {
            activity?.getString(R.string.not_religious_practice).toString()
        }
        // Prayer codes 1, 2, 6 and 7 get fixed phrases; other nonzero codes keep their
        // PRAYERFREQUENCY_array entry.
        val prayerFrequency: String = if (matchesResultsArrayList?.get(position)?.getRELIGIOUS()?.getREADQURAN() != 0) {
            val prayerFrequency = LocalData.getValue(activity, 1, "PRAYERFREQUENCY_array", matchesResultsArrayList?.get(position)?.getRELIGIOUS()?.getREADQURAN().toString())
            when (matchesResultsArrayList?.get(position)?.getRELIGIOUS()?.getREADQURAN()) {
                1 -> activity?.getString(R.string.prays_everyday).toString()
                2 -> activity?.getString(R.string.pray_sometime).toString()
                6 -> activity?.getString(R.string.never_prays).toString()
                7 -> activity?.getString(R.string.prays_usually).toString()
                else -> prayerFrequency
            }
        } else {
            activity?.getString(R.string.not_prayer_frequency).toString()
        }

        // Only code 1 shows eats_halal; every other nonzero code shows does_not_eats_halal. The
        // trailing toString applies to the whole if, so a null result from a missing activity
        // becomes "null".
        val eatingHabits: String = if (matchesResultsArrayList?.get(position)?.getBASIC()?.getEATINGHABITS() != 0) {
            LocalData.getValue(activity, 1, "EatingHabitsArray", matchesResultsArrayList?.get(position)?.getBASIC()?.getEATINGHABITS().toString())
            if (matchesResultsArrayList?.get(position)?.getBASIC()?.getEATINGHABITS() == 1) {
                activity?.getString(R.string.eats_halal)
            } else {
                activity?.getString(R.string.does_not_eats_halal)
            }
        } else {
            activity?.getString(R.string.not_eating_habit)
        }.toString()

        val maritalStatus: String = if (matchesResultsArrayList?.get(position)?.getBASIC()?.getMARITALSTATUS() != 0) {
            LocalData.getValue(activity, 1, "MARITALSTATUS_array", matchesResultsArrayList?.get(position)?.getBASIC()?.getMARITALSTATUS().toString())
        } else {
            activity?.getString(R.string.not_marital_status).toString()
        }

        // SEEKMRG is a string code. "" and "0" mean not given, "1" to "4" map to fixed phrases,
        // and other codes map to their WANTTOGETMARRIED_array entry.
        val wantToGetMarried: String = if (!matchesResultsArrayList?.get(position)?.getOTHERINFO()?.getSEEKMRG().equals("") && !matchesResultsArrayList?.get(position)?.getOTHERINFO()?.getSEEKMRG().equals("0")) {
            val wantToGetMarried = LocalData.getValue(activity, 1, "WANTTOGETMARRIED_array", matchesResultsArrayList?.get(position)?.getOTHERINFO()?.getSEEKMRG().toString())
            when (matchesResultsArrayList?.get(position)?.getOTHERINFO()?.getSEEKMRG()) {
                "1" -> activity?.getString(R.string.as_soon_as_possible).toString()
                "2" -> activity?.getString(R.string.one_two_years).toString()
                "3" -> activity?.getString(R.string.three_four_years).toString()
                "4" -> activity?.getString(R.string.four_plus_years).toString()
                else -> wantToGetMarried
            }
        } else {
            activity?.getString(R.string.not_preferred_marriage_time).toString()
        }

        // Relocate codes 1 and 3 have fixed phrases. Any other nonzero code, such as 2, shows
        // may_move_abroad.
        val willingToMoveAbroad: String = if (matchesResultsArrayList?.get(position)?.getLOCATION()?.getRELOCATE() != 0) {
            LocalData.getValue(activity, 1, "WILLINGTOMOVEABROAD_array", matchesResultsArrayList?.get(position)?.getLOCATION()?.getRELOCATE().toString())
            when (matchesResultsArrayList?.get(position)?.getLOCATION()?.getRELOCATE()) {
                1 -> activity?.getString(R.string.willing_to_move_aboard)
                3 -> activity?.getString(R.string.not_willing_to_move_abroad)
                else -> activity?.getString(R.string.may_move_abroad)
            }
        } else {
            activity?.getString(R.string.not_willingness_to_move_abroad)
        }.toString()

        // Smoking codes 1 and 2 have fixed phrases; any other nonzero code shows
        // smokes_occasionally.
        val smoke: String = if (matchesResultsArrayList?.get(position)?.getBASIC()?.getSMOKINGHABITS() != 0) {
            LocalData.getValue(activity, 1, "SmokeHabitsArray", matchesResultsArrayList?.get(position)?.getBASIC()?.getSMOKINGHABITS().toString())
            when (matchesResultsArrayList?.get(position)?.getBASIC()?.getSMOKINGHABITS()) {
                1 -> activity?.getString(R.string.smokes)
                2 -> activity?.getString(R.string.does_not_smoke)
                else -> activity?.getString(R.string.smokes_occasionally)
            }
        } else {
            activity?.getString(R.string.not_smoking_habit)
        }.toString()

        // Drinking codes 1 to 3 have fixed phrases; any other nonzero code shows drinks_socially.
        val drink: String = if (matchesResultsArrayList?.get(position)?.getBASIC()?.getDRINKINGHABITS() != 0) {
            LocalData.getValue(activity, 1, "DrinkHabitsArray", matchesResultsArrayList?.get(position)?.getBASIC()?.getDRINKINGHABITS().toString())
            when (matchesResultsArrayList?.get(position)?.getBASIC()?.getDRINKINGHABITS()) {
                1 -> activity?.getString(R.string.drinks_alcohol)
                2 -> activity?.getString(R.string.does_not_drink_alcohol)
                3 -> activity?.getString(R.string.drinks_occasionally)
                else -> activity?.getString(R.string.drinks_socially)
            }
        } else {
            activity?.getString(R.string.not_drinking_habit)
        }.toString()

        // An empty description is replaced by a stock text chosen by the match's own GENDER ("F"
        // or not), not by memGender.
        val aboutMe: String? = if (matchesResultsArrayList?.get(position)?.getABOUTME()?.getPROFILEDESCRIPTION().equals("")) {
            if (matchesResultsArrayList?.get(position)?.getBASIC()?.getGENDER().equals("F")) {
                activity?.getString(R.string.about_desc_female)
            } else
                activity?.getString(R.string.about_desc_male)
        } else
            matchesResultsArrayList?.get(position)?.getABOUTME()?.getPROFILEDESCRIPTION()

        // The online dot appears only for status 1; every other value, null included, hides it.
        if(matchesResultsArrayList?.get(position)?.getOTHERINFO()?.getONLINESTATUS() == 1) {
            cardBinding.imageViewOnlineStatus.visibility = View.VISIBLE
        }
        else {  cardBinding.imageViewOnlineStatus.visibility = View.GONE }

        // The premium icon appears only for entry type "P".
        if(matchesResultsArrayList?.get(position)?.getOTHERINFO()?.getENTRYTYPE()!= null && matchesResultsArrayList?.get(position)?.getOTHERINFO()?.getENTRYTYPE().equals("P") )
        { cardBinding.textViewPremiumIcon.visibility = View.VISIBLE }
        else
        { cardBinding.textViewPremiumIcon.visibility = View.GONE }

        // !! throws NullPointerException for a match without a name, and nothing in getView
        // catches it.
        val name: String = matchesResultsArrayList?.get(position)?.getBASIC()?.getNAME()!!

        // Names over 25 characters are cut to their first 25 and use the profile_name1 format. A
        // 30-character name keeps characters 0 to 24.
        if (name.length > 25)
            cardBinding.textViewName.text = activity?.resources?.getString(
                    R.string.bottom_sheet_profile_name1,
                    name.substring(0, 25).toString(),
                    matchesResultsArrayList?.get(position)?.getBASIC()?.getAGE()
            )
        else
            cardBinding.textViewName.text = activity?.resources?.getString(
                    R.string.bottom_sheet_profile_name,
                    name,
                    matchesResultsArrayList?.get(position)?.getBASIC()?.getAGE()
            )
        cardBinding.textViewName.inputType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        val city = matchesResultsArrayList?.get(position)?.getLOCATION()?.getCITY()
        val country = matchesResultsArrayList?.get(position)?.getLOCATION()?.getCOUNTRY()
        // If city and country are both "", the line shows two fields: religion and height. If both
        // are present and resident status is "", it shows four. Every other case, including only
        // one of city or country empty, uses five fields with the empty value in its slot.
        if (city.equals("") && country.equals("")
        ) {
            cardBinding.textViewProfileDetails.text = activity?.resources?.getString(
                    R.string.bottom_sheet_two_fields, religion, heightFile
            )
        } else {
            if (!city.equals("") && !country.equals("")   &&  residentStatus == "" )
                cardBinding.textViewProfileDetails.text = activity?.resources?.getString(
                        R.string.bottom_sheet_four_fields, religion, heightFile, city, country
                )
            else
                cardBinding.textViewProfileDetails.text = activity?.resources?.getString(
                        R.string.bottom_sheet_five_fields,
                        religion, heightFile, city, country, residentStatus
                )
        }
        // Occupation, education, nationality and ethnicity share the four-field format. The lines
        // below reuse the two- and three-field formats the same way.
        cardBinding.textViewQualification.text = activity?.resources?.getString(
                R.string.bottom_sheet_four_fields, occupation, qualification, nationality, caste
        )

        cardBinding.textViewMarriageInfo.text = activity?.resources?.getString(
                R.string.bottom_sheet_three_fields, religionPractice, prayerFrequency, eatingHabits
        )
        cardBinding.textViewMarriageDetails.text = activity?.resources?.getString(
                R.string.bottom_sheet_two_fields, maritalStatus, wantToGetMarried
        )
        cardBinding.textViewRelocate.text = willingToMoveAbroad
        cardBinding.textViewDrinkingHabits.text = activity?.resources?.getString(
                R.string.bottom_sheet_two_fields, drink, smoke
        )
        cardBinding.textViewAboutMeDesc.text = aboutMe

        // Opens ChatWindowActivity for this match with its id, name, first photo URL (null when
        // there is none), age and FromPage "homefrag". The same bundle is passed both as intent
        // extras and as startActivity options, and the analytics event is sent after startActivity
        // returns.
        cardBinding.chather.setOnClickListener {
            val bundle = Bundle()
            bundle.putString(ConstantsNew.KEY_PARTNER_ID, matchesResultsArrayList?.get(position)?.getBASIC()?.getID())
            bundle.putString(ConstantsNew.KEY_PARTNER_NAME, matchesResultsArrayList?.get(position)?.getBASIC()?.getNAME())
            bundle.putString(ConstantsNew.KEY_PARTNER_IMAGE, matchesResultsArrayList?.get(position)?.getPHOTO()?.getPHOTOURL()?.getOrNull(0))
            bundle.putString(ConstantsNew.KEY_PARTNER_AGE, matchesResultsArrayList?.get(position)?.getBASIC()?.getAGE())
            bundle.putString("FromPage", "homefrag")
            val intent = Intent(MmatchApplication.getContext(), ChatWindowActivity::class.java)
            intent.putExtras(bundle)
            cardBinding.root.context.startActivity(intent, bundle)
            AnalyticsManager.sendEvent(cardBinding.root.context,"SuperChat","Chat:mutual","Initiate Chat")
        }

        // The mode comes from the activity-scoped HomeViewModel. "MutualMatch" hides skip and, in
        // the next check, interest, while keeping chat visible.
        if (homeViewModel?.getFromPage() == "MutualMatch") {
            cardBinding.dailyActionSkip.visibility = View.GONE
            cardBinding.dailyActionChat.visibility = View.VISIBLE
        } else {
            cardBinding.dailyActionSkip.visibility = View.VISIBLE
            cardBinding.dailyActionChat.visibility = View.VISIBLE
        }
        if (homeViewModel.getFromPage() == "MutualMatch") {
            cardBinding.dailyActionInterest.visibility = View.GONE
        } else {
            cardBinding.dailyActionInterest.visibility = View.VISIBLE
        }
        // The activity's own page mode is checked last and overrides the steps above. "ChatWindow"
        // hides all three actions and shows the chather button in their place. The cast throws
        // ClassCastException for any host other than HomeScreenNew.
        if ((activity as HomeScreenNew).getFromPage() == "ChatWindow") {
            cardBinding.dailyActionSkip.visibility = View.GONE
            cardBinding.dailyActionChat.visibility = View.GONE
            cardBinding.dailyActionInterest.visibility = View.GONE
            cardBinding.chather.visibility = View.VISIBLE
            cardBinding.chather.text = activity.getString(if (memGender == "M") R.string.chat_with_her else R.string.chat_with_him).toString()
            val displayMetrics = DisplayMetrics()
            activity.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            val width: Int = displayMetrics.widthPixels
            // chather is placed imageHeight minus _30sdp from the top, using the same 1.15 × width
            // photo height as the card.
            val imageHeight: Int = (1.15* width).toInt()
            val lp =
                    cardBinding.chather.layoutParams as ConstraintLayout.LayoutParams
            lp.setMargins(
                    0,
                    imageHeight - activity.resources.getDimension(R.dimen._30sdp)
                            .toInt(),
                    0,
                    0
            )

        } else if (homeViewModel.getFromPage() != "MutualMatch") {
            // Outside both modes, all three actions are shown again, so any state left over from a
            // recycled card is replaced.
            cardBinding.dailyActionSkip.visibility = View.VISIBLE
            cardBinding.dailyActionChat.visibility = View.VISIBLE
            cardBinding.dailyActionInterest.visibility = View.VISIBLE
        }


        // A new HomePagerAdapter is built on every bind, over this card's image list.
        val adapter = HomePagerAdapter(activity, imageList)
        cardBinding.viewPager.adapter = adapter

        //Check position is equal to 0 then demo need to visible
        if(position == 0 && showdemo) {
            holder?.layoutdemoSwipe?.visibility=  View.VISIBLE
        } else {
            holder?.layoutdemoSwipe?.visibility=  View.GONE
        }

        // Dots are cleared first, so a recycled card loses its old row. They are drawn only for
        // two or more images, with the first page selected.
        cardBinding.llDots.removeAllViews()
        if (imageList.size > 1)
            addBottomDots(0, imageList, cardBinding.llDots)

        holder?.layoutdemoSwipe?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                v?.visibility = View.GONE
                // Tapping the overlay hides it and starts the coachmark chain at the skip prompt of
                // the card that holds it.
                showDemo(true,2,DataBindingUtil.findBinding(v!!)!!,activity!!.getString(R.string.skipcta),null,0)
            }
        })

        // Clearing first stops listeners from earlier binds of a recycled card from piling up on
        // the pager.
        cardBinding.viewPager.clearOnPageChangeListeners()
        cardBinding.viewPager.addOnPageChangeListener(SwipeStackPageListener(this, imageList, holder))

        // BottomSheetBehavior.from throws IllegalArgumentException when the sheet's layout params
        // carry no BottomSheetBehavior; a null sheet gives null here.
        val bottomSheetBehavior: BottomSheetBehavior<*>? = holder.bottomSheet?.let { BottomSheetBehavior.from(it) }

        // The peek height below is computed from the getRealMetrics width, again as 1.15 × width.
        val displayMetrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        val width: Int = displayMetrics.widthPixels
        val imageHeight: Int = (1.15 * width).toInt()

        // The peek depends on the sheet's measured height, which is known only after layout. It is
        // therefore set in a global layout listener, added on every bind.
        val vto: ViewTreeObserver? = holder.bottomSheet?.getViewTreeObserver()
        if (vto?.isAlive!!) {
            vto?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {


                @SuppressLint("ObsoleteSdkInt")
                override fun onGlobalLayout() {
                    // Removing itself first makes each registered listener run just once.
                    holder.bottomSheet?.getViewTreeObserver()?.removeOnGlobalLayoutListener(this)

                    try {

                        if (bottomSheetBehavior != null) {
                            // Peek = sheet height − photo height. Example: a 2000 px sheet with
                            // imageHeight 1242 peeks 758 px. A null sheet throws here, and the
                            // catch below logs it.
                            bottomSheetBehavior.setPeekHeight((holder.bottomSheet?.height ?: throw NullPointerException()) - imageHeight)
                        }
                        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
                    }catch (e:java.lang.Exception) {
                        exceptionTrack.TrackLog(e)
                    }


                }
            })
        }
        if (bottomSheetBehavior != null) {
            // setBottomSheetCallback replaces the callback set on an earlier bind of this card
            // instead of adding a second one.
            bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // Any upward slide does the following: it hides the actions, dots, verified
                    // badge, chat button and reward badge, and shows the background view. It then
                    // fades both backgrounds by slideOffset, which runs from 0 at collapsed to 1
                    // at expanded.
                    if (slideOffset > 0) {
                        holder.view?.visibility = View.VISIBLE
                        holder.dailyactionSkip?.visibility = View.GONE
                        holder.dailyactionInterest?.visibility = View.GONE
                        holder.dailyActionChat?.visibility = View.GONE
                        holder.linearLayoutdots?.visibility = View.GONE
                        holder.imageViewProfileVerified?.visibility = View.INVISIBLE
                        holder.textViewProfileVerified?.visibility = View.INVISIBLE
                        holder.buttonChat?.visibility = View.GONE
                        holder.chatCountLayout?.visibility = View.GONE
                        transitionBackgroundColor(slideOffset, holder.view)
                        transitionBottomSheetBackgroundColor(slideOffset, holder.bottomSheet)
                    }
                }

                override fun onStateChanged(bottomSheet: View, i: Int) {
                    // Sets the expanded state again whenever the sheet reports it.
                    if (i == BottomSheetBehavior.STATE_EXPANDED)
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                    // On collapse, the three actions and dots come back and the background view is
                    // hidden again. The "REWARDCHAT" count, which defaults to 0, decides the
                    // badge.
                    if (i == BottomSheetBehavior.STATE_COLLAPSED) {
                        holder.dailyactionSkip?.visibility = View.VISIBLE
                        holder.dailyactionInterest?.visibility = View.VISIBLE
                        holder.dailyActionChat?.visibility = View.VISIBLE
                        holder.linearLayoutdots?.visibility = View.VISIBLE
                        holder.imageViewProfileVerified?.visibility = View.INVISIBLE
                        holder.textViewProfileVerified?.visibility = View.INVISIBLE
                        holder.view?.visibility = View.GONE
                        val count = StoreSharedPrefData.INSTANCE.getPref("REWARDCHAT",0,MmatchApplication.getContext()) as Int
                        if(count == 0 ) {
                            holder.chatCountLayout?.visibility = View.GONE
                        }
                        else {
                            holder.chatCountLayout?.visibility = View.VISIBLE
                            holder.chatCount?.text = count.toString()
                        }
                        // ChatWindow mode hides the actions again after the restore above. The
                        // label is written through the cardBinding field, which is read when the
                        // callback fires.
                        if((activity as HomeScreenNew).getFromPage() == "ChatWindow") {
                            holder.dailyactionSkip?.visibility = View.GONE
                            holder.dailyActionChat?.visibility = View.GONE
                            holder.buttonChat?.visibility = View.VISIBLE
                            holder.dailyactionInterest?.visibility = View.GONE
                            cardBinding.chather.text = activity!!.getString(if (memGender == "M") R.string.chat_with_her else R.string.chat_with_him).toString()

                        }
                    }
                }
            })
        }
        // Every bind starts the sheet collapsed, so a recycled card that was expanded does not
        // open expanded for its new match.
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)

        // Uses the same badge rule as on collapse: 0 hides the badge, and any other count shows
        // the number.
        val count = StoreSharedPrefData.INSTANCE.getPref("REWARDCHAT",0,MmatchApplication.getContext()) as Int
        if(count == 0 ) {
            holder.chatCountLayout?.visibility = View.GONE
        }
        else {
            holder.chatCountLayout?.visibility = View.VISIBLE
            holder.chatCount?.text = count.toString()
        }
        return view
    }

}
