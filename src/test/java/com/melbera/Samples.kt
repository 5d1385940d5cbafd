/*
 * Builds the shared launch intent for the screen tests from the stub directory, plus helpers that
 * advance the main looper, write a preference and read a TextView.
 */
package com.melbera

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.view.home.HomeScreenNew
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The sample matches reply in stubs/ as the screens get it, and small helpers of the tests. */
object Samples {
    fun reply(): String {
        // The directory comes from the stubs system property, or from ./stubs in the working
        // directory; each {STUBS} placeholder in matches.json becomes its absolute path.
        val stubs = File(System.getProperty("stubs", "stubs")).absoluteFile
        return File(stubs, "matches.json").readText().replace("{STUBS}", stubs.path)
    }

    fun intent(screen: Class<*>, fromPage: String = ""): Intent =
        Intent(RuntimeEnvironment.getApplication(), screen)
            .putExtra(HomeScreenNew.EXTRA_MATCHES, reply())
            .putExtra("FromPage", fromPage)

    /**
     * Runs main-looper tasks that fall due within millis, so 0 runs only what is already due.
     */
    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    fun savePref(key: String, value: Any) =
        StoreSharedPrefData.INSTANCE.savePrefValue(key, value, RuntimeEnvironment.getApplication())

    fun View.text(id: Int): String = findViewById<TextView>(id)!!.text.toString()
}
