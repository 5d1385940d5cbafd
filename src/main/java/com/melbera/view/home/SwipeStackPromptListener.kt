/*
 * Handles state changes of the tap-target prompts shown over a card during the demo walkthrough.
 * When the prompt for position 5 is tapped, either on or off its focal area, it waits one second
 * on the main thread. It then stores false under the "showdemo" preference through the adapter's
 * activity. Any other position or prompt state leaves the preference unchanged.
 */
package com.melbera.view.home

import com.melbera.databinding.ItemCardBinding
import com.melbera.model.api.preference.StoreSharedPrefData
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SwipeStackPromptListener(
    private val adapter: SwipeStackAdapter,
    val type: Int,
    val targetId: ItemCardBinding,
    val secondaryText: String,
    val primaryText: String,
    val anim: Boolean,
    val position: Int
) : MaterialTapTargetPrompt.PromptStateChangeListener {

    override fun onPromptStateChanged(prompt: MaterialTapTargetPrompt, state: Int) {

        // After the last demo prompt, stop showing the demo again
        if (state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED) {
            if (position == 5) {
                // A new scope is built for each press and is not tied to any lifecycle; delay
                // suspends rather than blocking the main thread.
                CoroutineScope(Dispatchers.Main).launch {

                    delay(1000)
                    StoreSharedPrefData.INSTANCE.savePrefValue("showdemo", false, adapter.activity)
                }
            }

        } else if (state == MaterialTapTargetPrompt.STATE_NON_FOCAL_PRESSED) {
            // Same handling as a focal press: either state at position 5 clears the flag.
            if (position == 5) {
                CoroutineScope(Dispatchers.Main).launch {

                    delay(1000)
                    StoreSharedPrefData.INSTANCE.savePrefValue("showdemo", false, adapter.activity)
                }
            }

        }


    }

}
