/*
 * Holds direct references to the views of one inflated item_card layout, so code that fills a card
 * can reach each view without looking it up again. DataBinderMapperImpl.getDataBinder builds it
 * for that layout id. The constructor looks up every field once by id on the given root and then
 * tags the root. The binding owns no data of its own, so every binding hook either does nothing or
 * reports false. A field is null when root holds no view with that id.
 */
package com.melbera.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.melbera.R;

/**
 * Stands for the class that the data binding compiler generates for layout item_card (no Gradle build runs
 * it here): one field per view with an id that the adapters use. The layout declares no variables, so there
 * is nothing to bind.
 */
public class ItemCardBinding extends ViewDataBinding {
    public final ImageView dailyActionChat;
    public final ImageView dailyActionSkip;
    public final ImageView dailyActionInterest;
    public final RelativeLayout dailyActionChatLay;
    public final ViewPager viewPager;
    public final LinearLayout llDots;
    public final ConstraintLayout layoutIntestedClick;
    public final LinearLayout chatCountLayout;
    public final TextView chatCount;
    public final Button chather;
    public final ImageView imageViewOnlineStatus;
    public final TextView textViewPremiumIcon;
    public final TextView textViewName;
    public final TextView textViewProfileDetails;
    public final TextView textViewQualification;
    public final TextView textViewMarriageInfo;
    public final TextView textViewMarriageDetails;
    public final TextView textViewRelocate;
    public final TextView textViewDrinkingHabits;
    public final TextView textViewAboutMeDesc;

    public ItemCardBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the number of observable fields this binding tracks, so it never registers
        // listeners and onFieldChange is never asked to rebind.
        super(bindingComponent, root, 0);
        // Each lookup searches the whole tree under root, so ids must be unique within one card or
        // the first match wins.
        dailyActionChat = root.findViewById(R.id.daily_action_chat);
        dailyActionSkip = root.findViewById(R.id.daily_action_Skip);
        dailyActionInterest = root.findViewById(R.id.daily_action_Interest);
        dailyActionChatLay = root.findViewById(R.id.daily_action_chat_lay);
        viewPager = root.findViewById(R.id.viewPager);
        llDots = root.findViewById(R.id.ll_dots);
        layoutIntestedClick = root.findViewById(R.id.layoutIntested_Click);
        chatCountLayout = root.findViewById(R.id.chatCountLayout);
        chatCount = root.findViewById(R.id.chatCount);
        chather = root.findViewById(R.id.chather);
        imageViewOnlineStatus = root.findViewById(R.id.imageViewOnlineStatus);
        textViewPremiumIcon = root.findViewById(R.id.textViewPremiumIcon);
        textViewName = root.findViewById(R.id.textViewName);
        textViewProfileDetails = root.findViewById(R.id.textViewProfileDetails);
        textViewQualification = root.findViewById(R.id.textViewQualification);
        textViewMarriageInfo = root.findViewById(R.id.textViewMarriageInfo);
        textViewMarriageDetails = root.findViewById(R.id.textViewMarriageDetails);
        textViewRelocate = root.findViewById(R.id.textViewRelocate);
        textViewDrinkingHabits = root.findViewById(R.id.textViewDrinkingHabits);
        textViewAboutMeDesc = root.findViewById(R.id.textViewAboutMeDesc);
        // Tags root with this binding, so a later DataBindingUtil lookup on the same view returns
        // this object rather than building a second one.
        setRootTag(root);
    }

    /**
     * There are no variables, so a binding pass has no values to push into the views.
     */
    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    /**
     * Always false, so executePendingBindings finds nothing to run for this card.
     */
    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returning false tells the caller that the variable id is not one this layout declares.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
