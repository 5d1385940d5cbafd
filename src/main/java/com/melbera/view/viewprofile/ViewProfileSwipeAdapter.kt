/*
 * Builds one profile card per match for an adapter view: a photo pager with dot indicators, text
 * summaries made by turning the match's coded fields into readable strings, and a bottom sheet of
 * details. getView inflates or reuses a card and fills it from matchesResultsArrayList at the
 * given position. It wires taps to the ViewProfileItemClickListener given to
 * setMatchesItemClickListener, then attaches a page-change listener and a bottom-sheet callback.
 * Sliding the sheet up hides the action icons and blends background colours through
 * interpolateColor, and collapsing it restores them. The cardBinding and memGender fields are
 * shared by all binds, and handlers that run later read whatever the latest bind left there.
 */
package com.melbera.view.viewprofile

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.util.DisplayMetrics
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
import androidx.core.content.ContextCompat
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

/**
 * The list may be passed as null, but getCount asserts it is non-null, so a null list throws as
 * soon as the adapter view asks for the count. Every other access uses safe calls.
 */
class ViewProfileSwipeAdapter constructor(val activity: ViewProfileActivity?, private var matchesResultsArrayList: ArrayList<MatchesListParser.MatchesValues>? = ArrayList()) : BaseAdapter() {

    /**
     * Set once in init from the activity's system service. Cards themselves are inflated from the
     * parent's context in getView.
     */
    internal var layoutInflater: LayoutInflater
    /**
     * Handlers set in getView read this field only when a tap happens. setMatchesItemClickListener
     * must therefore be called before the user can tap a card, or the access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mItemClickListener: ViewProfileItemClickListener
    private lateinit var cardBinding: ItemCardBinding
    /**
     * Refilled from the "MMGENDER" preference on every bind. It picks the placeholder avatar and
     * the wording of the chat button, and the sheet callback reads the latest value when the sheet
     * collapses.
     */
    private var memGender = ""
    /**
     * Refilled from the "showdemo" preference on every bind, with true when it is unset.
     */
    private var showdemo = false
    private var exceptionTrack: ExceptionTrack

    fun setMatchesItemClickListener(mItemClickListener: ViewProfileItemClickListener) {
        this.mItemClickListener = mItemClickListener
    }

    init {
        // Casting the result to a non-null LayoutInflater throws when activity is null. So
        // although the parameter is nullable, the adapter can only be constructed with an
        // activity.
        layoutInflater = activity?.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        exceptionTrack = ExceptionTrack.getInstance()
    }

    /**
     * Rebuilds the indicator row from scratch: it clears the container, adds one padded ImageView
     * per image and then marks only currentPage as selected. Calling it again for another page
     * therefore leaves exactly one selected dot. When activity is null nothing changes. A null
     * container still creates the dots but attaches none.
     */
    fun addBottomDots(currentPage: Int, imageList: ArrayList<String>, linearLayoutdots: LinearLayout?) {
        if (activity != null) {
            val kount = imageList.size
            linearLayoutdots?.removeAllViews()
            val dots = arrayOfNulls<ImageView>(kount)
            for (i in 0 until kount) {
                dots[i] = ImageView(activity)
                dots[i]!!.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.circle_indicator))
                dots[i]!!.setPadding(10, 10, 10, 10)

                linearLayoutdots?.addView(dots[i])
            }

            // With an empty list there is no dot to select. Otherwise currentPage must lie in 0
            // until kount or the array index throws.
            if (kount != 0) {
                dots[currentPage]!!.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.circle_indicator_selected))
            }
        }
    }

    /**
     * Blends two ARGB colours channel by channel: each channel is start + (fraction × (end −
     * start)), truncated toward zero. Example: fraction 0.5 with red going from 0 to 255 gives 0 +
     * 127 = 127. With red going from 255 to 0 it gives 255 − 127 = 128.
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
        // In Kotlin, addition binds tighter than the infix shl and or, and infix calls associate
        // left. This line therefore reads as (((A shl 24) or (R shl 16)) or (G shl 8)) or B, with
        // each sum computed before shifting. The masks with 0xff above keep negative colour ints
        // from spreading sign bits into the channels.
        return startA + (fraction * (endA - startA)).toInt() shl 24 or (startR + (fraction * (endR - startR)).toInt() shl 16) or (startG + (fraction * (endG - startG)).toInt() shl 8) or startB + (fraction * (endB - startB)).toInt()
    }

    /**
     * Tints the card's background view between the two theme text colours. Offset 0 gives the
     * secondary colour and 1 gives the primary. It does nothing when activity is null.
     */
    private fun transitionBackgroundColor(slideOffset: Float, view: View?) {
        if (activity != null) {
            val defaultColor = ContextCompat.getColor(activity, R.color.colorSecondaryText)
            val expandedColor = ContextCompat.getColor(activity, R.color.colorPrimaryText)
            val colorUpdate = interpolateColor(slideOffset, defaultColor, expandedColor)
            view?.setBackgroundColor(colorUpdate)
        }
    }

    /**
     * Same blend as transitionBackgroundColor, applied to the bottom sheet. Here the null activity
     * case is handled through the two nullable colour lookups instead of an outer check.
     */
    private fun transitionBottomSheetBackgroundColor(slideOffset: Float, linearLayoutBottomSheet: View?) {
        val defaultColor = activity?.let { ContextCompat.getColor(it, R.color.colorSecondaryText) }
        val expandedColor = activity?.let { ContextCompat.getColor(it, R.color.colorPrimaryText) }
        if (defaultColor != null && expandedColor != null) {
            val colorUpdate = interpolateColor(slideOffset, defaultColor, expandedColor)
            linearLayoutBottomSheet?.setBackgroundColor(colorUpdate)
        }
    }

    override fun getCount(): Int {
        return matchesResultsArrayList!!.size
    }

    /**
     * Returns null only when the list itself is null. A position outside the list throws.
     */
    override fun getItem(position: Int): MatchesListParser.MatchesValues? {
        return matchesResultsArrayList?.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Every bind, fresh or recycled, reruns all the wiring below, so click handlers, texts, the
     * pager adapter and the sheet callback from an earlier position are replaced. Only the inflate
     * branch looks up views, sizes the layout and stores the holder in the tag. The returned view
     * is the card for the position.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val imageList = ArrayList<String>()
        var viewHolder = ViewHolder()
        val view = if (convertView == null) {
            // cardBinding is a single field that every bind overwrites. All later writes in this
            // method, and those in setSuperChatCount, go to the most recently bound card.
            cardBinding = DataBindingUtil.inflate(LayoutInflater.from(parent?.context), R.layout.item_card, parent, false)
            val view = cardBinding.root
            viewHolder.bottomSheet = view.findViewById<View>(R.id.bottom_sheet) as NestedScrollView
            viewHolder.dailyactionInterest = view.findViewById<View>(R.id.daily_action_Interest) as ImageView
            viewHolder.dailyactionSkip = view.findViewById<View>(R.id.daily_action_Skip) as ImageView
            viewHolder.dailyActionChat = view.findViewById<View>(R.id.daily_action_chat) as ImageView
            viewHolder.dailyActionChatLay = view.findViewById<View>(R.id.daily_action_chat_lay) as RelativeLayout
            viewHolder.viewPager = view.findViewById<View>(R.id.viewPager) as ViewPager
            viewHolder.linearLayoutdots = view.findViewById<View>(R.id.ll_dots) as LinearLayout
            viewHolder.imageViewProfileVerified = view.findViewById<View>(R.id.profile_verified) as ImageView
            viewHolder.textViewProfileVerified = view.findViewById<View>(R.id.profile_verified_txt) as TextView
            viewHolder.view = view.findViewById<View>(R.id.bg)
            viewHolder.buttonChat = view.findViewById<View>(R.id.chather) as Button
            viewHolder.constraintLayoutLikeSkip = view.findViewById<View>(R.id.layoutIntested_Click) as ConstraintLayout
            viewHolder.imageViewLikeSkip = view.findViewById<View>(R.id.imageviewLikeSkip) as ImageView
            viewHolder.chatCountLayout = view.findViewById<View>(R.id.chatCountLayout) as LinearLayout
            viewHolder.chatCount = view.findViewById<View>(R.id.chatCount) as TextView

            val displayMetrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            // The photo area is 1.15 times the screen width. For example, a width of 1080 px gives
            // 1242 px, which is used for the pager, the background view and the like/skip overlay.
            val height = (displayMetrics.widthPixels * 1.15).toInt()
            cardBinding.viewPager.layoutParams.height = height
            cardBinding.viewPager.requestLayout()
            viewHolder.view?.layoutParams?.height = height
            viewHolder.view?.requestLayout()

            activity?.windowManager?.defaultDisplay?.getRealMetrics(displayMetrics)

            val relativeParam = cardBinding.dailyActionChatLay.layoutParams as ConstraintLayout.LayoutParams
            // Places the chat icon row and, on the next line, the dot row, as top margins measured
            // up from the bottom edge of the photo area. Both lines assert that activity is
            // non-null.
            relativeParam.setMargins(0, height - activity!!.resources.getDimension(R.dimen._35sdp).toInt(), 0, 0)
            val pagerIndicatorParams = viewHolder.linearLayoutdots?.layoutParams as ConstraintLayout.LayoutParams
            pagerIndicatorParams.setMargins(0, height - activity!!.resources.getDimension(R.dimen._55sdp).toInt(), 0, 0)

            cardBinding.dailyActionChat.visibility = View.VISIBLE
            cardBinding.dailyActionInterest.visibility = View.VISIBLE
            cardBinding.dailyActionSkip.visibility = View.VISIBLE
            cardBinding.layoutIntestedClick.layoutParams.height = height
            cardBinding.layoutIntestedClick.requestLayout()
            // Storing the holder in the tag is what the recycled branch relies on to get the same
            // views back without new lookups.
            view.tag = viewHolder

            view
        } else {
            // A recycled card brings its own holder and binding.
            viewHolder = convertView.tag as ViewHolder
            // Asserts a binding exists. This holds only for views that this adapter inflated
            // through DataBindingUtil.
            cardBinding = DataBindingUtil.getBinding(convertView)!!
            convertView
        }
        showdemo = StoreSharedPrefData.INSTANCE.getPref("showdemo", true, activity) as Boolean
        memGender = StoreSharedPrefData.INSTANCE.getPref("MMGENDER", "", activity) as String

        // These handlers capture this bind's position and holder. The interest and skip handlers
        // hand the overlay layout and image to the listener so it can show feedback on the card.
        cardBinding.dailyActionInterest.setOnClickListener { v -> mItemClickListener.onInterestClick(v, position, viewHolder.constraintLayoutLikeSkip, viewHolder.imageViewLikeSkip) }
        cardBinding.dailyActionSkip.setOnClickListener { v -> mItemClickListener.onSkipClick(v, position, viewHolder.constraintLayoutLikeSkip, viewHolder.imageViewLikeSkip) }

        // A match with a photo count of 0 shows one placeholder: the male avatar when the stored
        // member gender is "F", and the female avatar otherwise. The drawable id is added as its
        // decimal string, so imageList holds either photo URLs or that one id string. When PHOTO
        // is null the comparison is false and no URLs exist, so the list stays empty.
        if (matchesResultsArrayList?.get(position)?.PHOTO?.PHOTOCOUNT == 0) {
            if (memGender == "F") imageList.add(R.drawable.avatar_male.toString()) else imageList.add(R.drawable.avatar_female.toString())
        } else {
            matchesResultsArrayList?.get(position)?.PHOTO?.PHOTOURL?.let { imageList.addAll(it) }
        }

        // The chat icon, its surrounding layout and the reward-chat badge all report the same
        // onChatClick with this position.
        cardBinding.dailyActionChat.setOnClickListener { v -> mItemClickListener.onChatClick(v, position) }
        cardBinding.dailyActionChatLay.setOnClickListener { v -> mItemClickListener.onChatClick(v, position) }
        cardBinding.chatCountLayout.setOnClickListener { v -> mItemClickListener.onChatClick(v, position) }

        // When activity is null this whole block is skipped. The card then keeps whatever text it
        // showed before, which for a recycled card is another match's.
        if (activity != null) {
            // Each coded field is looked up through LocalData using the field's value as text. A
            // null field reaches the lookup as the text "null", because toString is called on the
            // nullable value.
            val getSect = LocalData.getValue(activity, 1, "SectArray", matchesResultsArrayList?.get(position)?.RELIGIOUS?.SECT.toString())
            // Sect 9 shows the fixed other_sect string instead of the looked-up value.
            val religionSect = if (matchesResultsArrayList?.get(position)?.RELIGIOUS?.SECT == 9) {
                activity.getString(R.string.other_sect)
            } else {
                getSect
            }

            val getHeight = matchesResultsArrayList?.get(position)?.BASIC?.HEIGHT
            val setHeight: String
            setHeight = LocalData.getValue(activity, 1, "HEIGHT_array", getHeight.toString())

            val getResidentStatus = matchesResultsArrayList?.get(position)?.LOCATION?.RESIDENTSTATUS
            // A resident status of 0 becomes an empty string. That empty string later decides
            // whether the five-field location text is used.
            val setResidentStatus = when (getResidentStatus) {
                0 -> ""
                else -> {
                    LocalData.getValue(activity, 1, "RESIDENTSTATUSFILENAME_array", getResidentStatus.toString())
                }
            }

            val getNationality = matchesResultsArrayList?.get(position)?.LOCATION?.NATIONALITY
            val setNationality = when (getNationality) {
                0 -> activity.getString(R.string.not_country_of_origin)
                else -> {
                    LocalData.getValue(activity, 1, "NATIONALITY_array", getNationality.toString())
                }
            }

            val setOccupation: String
            val getOtherOccupation = matchesResultsArrayList?.get(position)?.PROFESSIONAL?.OCCUPATIONINDETAIL
            val getOccupation = matchesResultsArrayList?.get(position)?.PROFESSIONAL?.OCCUPATION

            // The free-text occupation is shown only when the occupation code is 999 and the
            // detail differs from an empty string. Otherwise, code 0 shows a fixed string, code 32
            // shows other_profession, and any other code shows the lookup result.
            setOccupation = if (getOtherOccupation != "" && getOccupation == 999) {
                getOtherOccupation.toString()
            } else {
                when (getOccupation) {
                    0 -> activity.getString(R.string.not_profession)
                    else -> {
                        val getOccu = LocalData.getValue(activity, 1, "OCCUPATION_array", getOccupation.toString())
                        if (getOccupation == 32) {
                            activity.getString(R.string.other_profession)
                        } else {
                            getOccu
                        }

                    }
                }
            }

            // Education and ethnicity below follow the same pattern. Code 0 gives the "not stated"
            // string, code 10 gives the "other" string, and the rest use the LocalData lookup.
            val setEducation = when (val getEducation = matchesResultsArrayList?.get(position)?.PROFESSIONAL?.EDUCATION) {
                0 -> activity.getString(R.string.not_education)
                else -> {
                    val getEducationValue = LocalData.getValue(activity, 1, "EDUCATION_array", getEducation.toString())
                    if (getEducation == 10) {
                        activity.getString(R.string.other_education)
                    } else {
                        getEducationValue
                    }
                }
            }

            val getEthnicity = matchesResultsArrayList?.get(position)?.FAMILY?.ETHNICITY
            val setEthnicity = when (getEthnicity) {
                0 -> activity.getString(R.string.not_ethnicity)
                else -> {
                    val getEthnicityValue = LocalData.getValue(activity, 1, "ETHNICITY_array", getEthnicity.toString())
                    if (getEthnicity == 10) {
                        activity.getString(R.string.other_ethnicity)
                    } else {
                        getEthnicityValue
                    }
                }
            }

            val getpracticereligion = matchesResultsArrayList?.get(position)?.RELIGIOUS?.PRACTICERELIGION
            // Only code 0 has a fixed string; every other religious practice value comes from the
            // lookup.
            val setpracticreligion = when (getpracticereligion) {
                0 -> activity.getString(R.string.not_religious_practice)
                else -> {
                    LocalData.getValue(activity, 1, "PRACTICEOFRELIGION_array", getpracticereligion.toString())
                }
            }

            val getprayfreq = matchesResultsArrayList?.get(position)?.RELIGIOUS?.READQURAN
            val setprayfreq = when (getprayfreq) {
                0 -> activity.getString(R.string.not_prayer_frequency)
                else -> {
                    var PrayerFrequencyValue = LocalData.getValue(activity, 1, "PRAYERFREQUENCY_array", getprayfreq.toString())
                    // For codes 1, 2, 6 and 7 the lookup result is replaced by fixed strings. Any
                    // other non-zero code keeps the looked-up text.
                    when (getprayfreq) {
                        1 -> PrayerFrequencyValue = activity.getString(R.string.prays_everyday)
                        2 -> PrayerFrequencyValue = activity.getString(R.string.pray_sometime)
                        6 -> PrayerFrequencyValue = activity.getString(R.string.never_prays)
                        7 -> PrayerFrequencyValue = activity.getString(R.string.prays_usually)
                    }
                    PrayerFrequencyValue
                }
            }

            val getEQ = matchesResultsArrayList?.get(position)?.BASIC?.EATINGHABITS
            val setEQ = when (getEQ) {
                0 -> activity.getString(R.string.not_eating_habit)
                else -> {
                    val EatingHabitsValue = LocalData.getValue(activity, 1, "EatingHabitsArray", getEQ.toString())
                    // Only two outcomes follow a non-zero value: code 1 shows eats_halal, and
                    // every other code shows does_not_eats_halal.
                    when (getEQ) {
                        1 -> activity.getString(R.string.eats_halal)
                        else -> activity.getString(R.string.does_not_eats_halal)
                    }
                }
            }

            val getmaritalstatus = matchesResultsArrayList?.get(position)?.BASIC?.MARITALSTATUS
            val setmaritalstatus = when (getmaritalstatus) {
                0 -> activity.getString(R.string.not_marital_status)
                else -> {
                    LocalData.getValue(activity, 1, "MARITALSTATUS_array", getmaritalstatus.toString())
                }
            }

            // SEEKMRG is a string. Both "" and "0" show not_preferred_marriage_time, "1" to "4"
            // map to fixed strings, and any other value, including null, falls through to the
            // lookup.
            val setmmtime = when (matchesResultsArrayList?.get(position)?.OTHERINFO?.SEEKMRG) {
                "" -> activity.getString(R.string.not_preferred_marriage_time)
                else -> when (val getmmtime = matchesResultsArrayList?.get(position)?.OTHERINFO?.SEEKMRG) {
                    "0" -> activity.getString(R.string.not_preferred_marriage_time)
                    else -> {
                        val getmmtimeValue = LocalData.getValue(activity, 1, "WANTTOGETMARRIED_array", matchesResultsArrayList?.get(position)?.OTHERINFO?.SEEKMRG.toString())
                        when (getmmtime) {
                            "1" -> activity.getString(R.string.as_soon_as_possible)
                            "2" -> activity.getString(R.string.one_two_years)
                            "3" -> activity.getString(R.string.three_four_years)
                            "4" -> activity.getString(R.string.four_plus_years)
                            else -> getmmtimeValue
                        }
                    }
                }
            }

            val setMoveabroad: String
            val getMoveAbroad = matchesResultsArrayList?.get(position)?.LOCATION?.RELOCATE
            // Relocation code 0 shows the not-stated text, 1 shows willing and 3 shows not
            // willing. Every other code, for example 2, shows may_move_abroad.
            setMoveabroad = when (getMoveAbroad) {
                0 -> activity.getString(R.string.not_willingness_to_move_abroad)  //0
                else -> {
                    val setmoveabroad = LocalData.getValue(activity, 1, "WILLINGTOMOVEABROAD_array", getMoveAbroad.toString())
                    when (getMoveAbroad) {
                        1 -> activity.getString(R.string.willing_to_move_aboard)  //1
                        3 -> activity.getString(R.string.not_willing_to_move_abroad)
                        else -> activity.getString(R.string.may_move_abroad)
                    }
                }
            }

            // Smoking code 1 shows smokes and 2 shows does_not_smoke. Any other non-zero code
            // shows smokes_occasionally.
            val setMSH = when (val getMSH = matchesResultsArrayList?.get(position)?.BASIC?.SMOKINGHABITS) {
                0 -> activity.getString(R.string.not_smoking_habit)
                else -> {
                    LocalData.getValue(activity, 1, "SmokeHabitsArray", getMSH.toString())
                    when (getMSH) {
                        1 -> activity.getString(R.string.smokes)  //1
                        2 -> activity.getString(R.string.does_not_smoke)  //2
                        else -> activity.getString(R.string.smokes_occasionally)
                    }
                }
            }

            // Drinking codes 1 to 3 have their own strings. Any other non-zero code shows
            // drinks_socially.
            val setDS = when (val getDS = matchesResultsArrayList?.get(position)?.BASIC?.DRINKINGHABITS) {
                0 -> activity.getString(R.string.not_drinking_habit)
                else -> {
                    val setDS = LocalData.getValue(activity, 1, "DrinkHabitsArray", getDS.toString())
                    when (getDS) {
                        1 -> activity.getString(R.string.drinks_alcohol)  //1
                        2 -> activity.getString(R.string.does_not_drink_alcohol)  //2
                        3 -> activity.getString(R.string.drinks_occasionally)//3
                        else ->
                            activity.getString(R.string.drinks_socially)
                    }
                }
            }

            // An empty description is replaced by a default text chosen by the match's gender: "F"
            // gets the female text and anything else the male one. Any other value, null included,
            // is shown as it is.
            val setAboutMe = when (val getAboutMe = matchesResultsArrayList?.get(position)?.ABOUTME?.PROFILEDESCRIPTION) {
                "" -> when (matchesResultsArrayList?.get(position)?.BASIC?.GENDER) {
                    "F" -> activity.getString(R.string.about_desc_female)
                    else ->
                        activity.getString(R.string.about_desc_male)
                }
                else ->
                    getAboutMe
            }

            val getEntryType = matchesResultsArrayList?.get(position)?.OTHERINFO?.ENTRYTYPE
            // The online icon is shown only when the status is exactly 1; null or any other value
            // hides it.
            if (matchesResultsArrayList?.get(position)?.OTHERINFO?.ONLINESTATUS == 1) {
                cardBinding.imageViewOnlineStatus.visibility = View.VISIBLE
            } else {
                cardBinding.imageViewOnlineStatus.visibility = View.GONE
            }

            // The premium icon is shown only for entry type "P".
            if (getEntryType != null && getEntryType == "P") {
                cardBinding.textViewPremiumIcon.visibility = View.VISIBLE
            } else {
                cardBinding.textViewPremiumIcon.visibility = View.GONE
            }

            val getName = matchesResultsArrayList?.get(position)?.BASIC?.NAME
            val Age = matchesResultsArrayList?.get(position)?.BASIC?.AGE
            // A missing name throws here. Names longer than 25 characters are cut to their first
            // 25 and use the alternate format. For example, a 30-character name shows characters 0
            // to 24.
            if (getName!!.length > 25) {
                val setNameAge = getName.substring(0, 25)
                cardBinding.textViewName.text = activity.resources?.getString(R.string.bottom_sheet_profile_name1, setNameAge, Age)
            } else {
                cardBinding.textViewName.text = activity.resources?.getString(R.string.bottom_sheet_profile_name, getName, Age)
            }
            cardBinding.textViewName.inputType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES


            val getCity = matchesResultsArrayList?.get(position)?.LOCATION?.CITY
            val getCountry = matchesResultsArrayList?.get(position)?.LOCATION?.COUNTRY
            // Both city and country empty gives sect and height only. A single empty one, or a
            // non-empty resident status, gives the five-field text, which may carry an empty
            // field. Only both present with an empty resident status gives the four-field text.
            if (getCity == "" && getCountry == "") {
                cardBinding.textViewProfileDetails.text = activity.resources?.getString(R.string.bottom_sheet_two_fields, religionSect, setHeight)
            } else if (getCity == "" || getCountry == "" || setResidentStatus != "") {
                cardBinding.textViewProfileDetails.text = activity.resources?.getString(R.string.bottom_sheet_five_fields, religionSect, setHeight, getCity, getCountry, setResidentStatus)
            } else {
                cardBinding.textViewProfileDetails.text = activity.resources?.getString(R.string.bottom_sheet_four_fields, religionSect, setHeight, getCity, getCountry)
            }

            // This text reuses the four-field format with occupation, education, nationality and
            // ethnicity.
            cardBinding.textViewQualification.text = activity.resources?.getString(R.string.bottom_sheet_four_fields, setOccupation, setEducation, setNationality, setEthnicity)

            cardBinding.textViewMarriageInfo.text = activity.resources?.getString(R.string.bottom_sheet_three_fields, setpracticreligion, setprayfreq, setEQ)
            cardBinding.textViewMarriageDetails.text = activity.resources?.getString(R.string.bottom_sheet_two_fields, setmaritalstatus, setmmtime)
            cardBinding.textViewRelocate.text = setMoveabroad
            cardBinding.textViewDrinkingHabits.text = activity.resources?.getString(R.string.bottom_sheet_two_fields, setDS, setMSH)

            cardBinding.textViewAboutMeDesc.text = setAboutMe
        }
        // The chat button opens the chat screen for the match at this bind's position. The bundle
        // is passed both as the intent's extras and as the start options.
        cardBinding.chather.setOnClickListener { v ->

            val bundle = Bundle()
            bundle.putString(ConstantsNew.KEY_PARTNER_ID, matchesResultsArrayList?.get(position)?.BASIC?.ID)
            bundle.putString(ConstantsNew.KEY_PARTNER_NAME, matchesResultsArrayList?.get(position)?.BASIC?.NAME)
            // getOrNull gives null when the match has no photo URLs, so the image key is then
            // stored as null.
            bundle.putString(ConstantsNew.KEY_PARTNER_IMAGE, matchesResultsArrayList?.get(position)?.PHOTO?.PHOTOURL?.getOrNull(0))
            bundle.putString(ConstantsNew.KEY_PARTNER_AGE, matchesResultsArrayList?.get(position)?.BASIC?.AGE)
            bundle.putString("FromPage", "homefrag")
            // The intent is built with the application context but started from the card's
            // context. That context is read from the cardBinding field when the tap happens.
            val chatinitiate = Intent(MmatchApplication.getContext(), ChatWindowActivity::class.java)
            chatinitiate.putExtras(bundle)
            cardBinding.root.context.startActivity(chatinitiate, bundle)
            AnalyticsManager.sendEvent(cardBinding.root.context, "SuperChat", "Chat:mutual", "Initiate Chat")

        }

        // A new pager adapter is built on every bind, so a recycled card always pages through this
        // match's images.
        val homePagerAdapter = HomePagerAdapter(activity, imageList)
        cardBinding.viewPager.adapter = homePagerAdapter

        cardBinding.llDots.removeAllViews()
        // Dots are drawn only for two or more images. A single photo or placeholder therefore
        // shows no indicator, because the row was cleared just before.
        if (imageList.size > 1) {
            addBottomDots(0, imageList, cardBinding.llDots)
        }

        // Moves the selected page indicator along with the photo pager
        cardBinding.viewPager.clearOnPageChangeListeners()
        // Clearing first keeps a recycled pager from holding listeners from earlier binds. The new
        // listener gets this adapter, this bind's image list and holder.
        cardBinding.viewPager.addOnPageChangeListener(ViewProfileSwipePageListener(this, imageList, viewHolder))
        // The cast throws when activity is null. After it, activity is smart-cast to a non-null
        // ViewProfileActivity for the rest of the method. That is why the later calls use no safe
        // calls.
        if ((activity as ViewProfileActivity).fromPage == "ChatWindow") {

            cardBinding.dailyActionSkip.visibility = View.GONE
            cardBinding.dailyActionChat.visibility = View.GONE
            cardBinding.dailyActionInterest.visibility = View.GONE
            cardBinding.chather.visibility = View.VISIBLE

            // Members stored as "M" see chat_with_her; anyone else sees chat_with_him.
            cardBinding.chather.text = activity.getString((if (memGender == "M") R.string.chat_with_her else R.string.chat_with_him))

            val displayMetrics = DisplayMetrics()
            activity.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

            val height = (displayMetrics.widthPixels * 1.15).toInt()
            val relativeParam = cardBinding.chather.layoutParams as ConstraintLayout.LayoutParams
            // Places the chat button 30sdp above the bottom of the photo area, computed with the
            // same 1.15 × width rule as in the inflate branch.
            relativeParam.setMargins(0, height - activity.resources.getDimension(R.dimen._30sdp).toInt(), 0, 0)
        } else {
            cardBinding.dailyActionSkip.visibility = View.VISIBLE
            cardBinding.dailyActionChat.visibility = View.VISIBLE
            cardBinding.dailyActionInterest.visibility = View.VISIBLE
        }

        // BottomSheetBehavior.from throws when the sheet's layout params do not carry a
        // BottomSheetBehavior.
        val bottomSheetBehavior = viewHolder.bottomSheet?.let { BottomSheetBehavior.from(it) }
        val displayMetrics = DisplayMetrics()
        val mManager = activity.windowManager
        // These are the real display metrics, which include system decoration areas. So the height
        // here can differ from the one computed with getMetrics above.
        mManager.defaultDisplay.getRealMetrics(displayMetrics)

        val height = (displayMetrics.widthPixels * 1.15).toInt()
        // A card without a bottom sheet throws here, before any behaviour is configured.
        val vto = viewHolder.bottomSheet?.viewTreeObserver ?: throw NullPointerException()

        // The listener waits for the sheet's first layout, because its height is unknown before
        // then, and removes itself after running once. The peek height is the sheet height minus
        // the photo area height. For example, 2000 − 1242 leaves 758 px of sheet showing below the
        // photos. Any failure is logged through exceptionTrack rather than thrown.
        if (vto.isAlive) {
            vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                @SuppressLint("ObsoleteSdkInt")
                override fun onGlobalLayout() {
                    viewHolder.bottomSheet?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

                    try {
                        bottomSheetBehavior?.peekHeight = (viewHolder.bottomSheet ?: throw NullPointerException()).height - height
                        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                    } catch (e: Exception) {
                        exceptionTrack.TrackLog(e)
                    }
                }
            })
        }

        // setBottomSheetCallback replaces any callback set before, so a recycled card's sheet
        // reacts only to the latest bind. The callback works through this bind's holder.
        bottomSheetBehavior?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Positive offsets mean the sheet is between collapsed and expanded. Any upward
                // drag hides the actions, dots, badge and chat button, shows the background view
                // and deepens both tints as the offset nears 1.
                if (slideOffset > 0) {
                    viewHolder.view?.visibility = View.VISIBLE
                    viewHolder.dailyactionSkip?.visibility = View.GONE
                    viewHolder.dailyactionInterest?.visibility = View.GONE
                    viewHolder.dailyActionChat?.visibility = View.GONE
                    viewHolder.linearLayoutdots?.visibility = View.GONE
                    viewHolder.imageViewProfileVerified?.visibility = View.INVISIBLE
                    viewHolder.textViewProfileVerified?.visibility = View.INVISIBLE
                    viewHolder.buttonChat?.visibility = View.GONE
                    viewHolder.chatCountLayout?.visibility = View.GONE
                    transitionBackgroundColor(slideOffset, viewHolder.view)
                    transitionBottomSheetBackgroundColor(slideOffset, viewHolder.bottomSheet)

                }
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                    // Collapsing restores the action icons and dots and hides the background view.
                    // The verified badge and text stay invisible in every state.
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        viewHolder.dailyactionSkip?.visibility = View.VISIBLE
                        viewHolder.dailyactionInterest?.visibility = View.VISIBLE
                        viewHolder.dailyActionChat?.visibility = View.VISIBLE
                        viewHolder.linearLayoutdots?.visibility = View.VISIBLE
                        viewHolder.imageViewProfileVerified?.visibility = View.INVISIBLE
                        viewHolder.textViewProfileVerified?.visibility = View.INVISIBLE
                        viewHolder.view?.visibility = View.GONE
                        // The reward-chat count is reread from preferences on each collapse, so
                        // the badge follows changes made while the sheet was open. A count of 0
                        // hides it.
                        val REWARDCHAT = StoreSharedPrefData.INSTANCE.getPref("REWARDCHAT", 0, MmatchApplication.getContext()) as Int
                        if (REWARDCHAT == 0) {
                            viewHolder.chatCountLayout?.visibility = View.GONE
                        } else {
                            viewHolder.chatCountLayout?.visibility = View.VISIBLE
                            viewHolder.chatCount?.text = REWARDCHAT.toString()
                        }
                        // In ChatWindow mode the collapse re-hides the three action icons that
                        // were just restored and shows the single chat button again.
                        if (activity.fromPage == "ChatWindow") {
                            viewHolder.dailyactionSkip?.visibility = View.GONE
                            viewHolder.dailyActionChat?.visibility = View.GONE
                            viewHolder.buttonChat?.visibility = View.VISIBLE
                            viewHolder.dailyactionInterest?.visibility = View.GONE
                            cardBinding.chather.text = activity.getString((if (memGender == "M") R.string.chat_with_her else R.string.chat_with_him))
                        }
                    }
                }
            }
        })
        // Each bind starts the sheet collapsed.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        // Shows the stored reward-chat count on the badge, or hides the badge when the count is 0.
        val REWARDCHAT = StoreSharedPrefData.INSTANCE.getPref("REWARDCHAT", 0, MmatchApplication.getContext()) as Int
        if (REWARDCHAT == 0) {
            viewHolder.chatCountLayout?.visibility = View.GONE
        } else {
            viewHolder.chatCountLayout?.visibility = View.VISIBLE
            viewHolder.chatCount?.text = REWARDCHAT.toString()
        }

        return view
    }

    /**
     * Reloads the reward-chat count from preferences and applies it to the badge held by the
     * cardBinding field. A count of 0 hides the badge.
     */
    fun setSuperChatCount() {
        val REWARDCHAT = StoreSharedPrefData.INSTANCE.getPref("REWARDCHAT", 0, MmatchApplication.getContext()) as Int
        if (REWARDCHAT == 0) {
            cardBinding.chatCountLayout.visibility = View.GONE
        } else {
            cardBinding.chatCountLayout.visibility = View.VISIBLE
            cardBinding.chatCount.text = REWARDCHAT.toString()
        }
    }

    /**
     * Holds the views looked up from a fresh inflate. It is kept as the card's tag, and a recycled
     * card's binds reuse it.
     */
    inner class ViewHolder {
        var bottomSheet: NestedScrollView? = null
        var dailyactionSkip: ImageView? = null
        var dailyactionInterest: ImageView? = null
        var dailyActionChat: ImageView? = null
        var buttonChat: Button? = null
        var dailyActionChatLay: RelativeLayout? = null
        var viewPager: ViewPager? = null
        var linearLayoutdots: LinearLayout? = null
        var imageViewProfileVerified: ImageView? = null
        var textViewProfileVerified: TextView? = null
        /**
         * The card's background view. It is hidden while the sheet is collapsed, then shown and
         * tinted while the sheet slides up.
         */
        var view: View? = null
        var chatCount: TextView? = null
        var chatCountLayout: LinearLayout? = null
        /**
         * Passed with the next field to onInterestClick and onSkipClick so the listener can draw
         * feedback over the photos.
         */
        var constraintLayoutLikeSkip: ConstraintLayout? = null
        var imageViewLikeSkip: ImageView? = null
    }

    /**
     * Receives taps on a card. position is the adapter position the card was bound to when the
     * handler was set.
     */
    interface ViewProfileItemClickListener {
        fun onInterestClick(v: View?, position: Int, layoutIntestedClick: ConstraintLayout?, imageOverlay: ImageView?)
        fun onSkipClick(v: View?, position: Int, layoutIntestedClick: ConstraintLayout?, imageOverlay: ImageView?)
        fun onChatClick(v: View?, position: Int)
    }

}
