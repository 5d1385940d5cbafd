package com.melbera.view.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.entity.MatchesListParser

/**
 * The chat with one partner; its title is the partner's name.
 */
class ChatWindowActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra(ConstantsNew.KEY_PARTNER_NAME)
    }

    companion object {
        /** Opens the chat with member, with the extras that a card's chat button sends. */
        fun open(context: Context, member: MatchesListParser.MatchesValues) {
            val intent = Intent(context, ChatWindowActivity::class.java)
            intent.putExtra(ConstantsNew.KEY_PARTNER_ID, member.BASIC?.ID)
            intent.putExtra(ConstantsNew.KEY_PARTNER_NAME, member.BASIC?.NAME)
            intent.putExtra(ConstantsNew.KEY_PARTNER_IMAGE, member.PHOTO?.PHOTOURL?.getOrNull(0))
            intent.putExtra(ConstantsNew.KEY_PARTNER_AGE, member.BASIC?.AGE)
            intent.putExtra("FromPage", "homefrag")
            context.startActivity(intent)
        }
    }
}
