package com.melbera

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.AdapterViewFlipper
import android.widget.TextView
import com.melbera.view.home.HomeScreenNew
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app's home screen on the sample matches reply in stubs/ (see README), prints the first card and
 * writes target/home-screen.png. Not part of the test run: `mvn test -Dtest=HomeScreenLauncher`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeScreenLauncher {
    @Test
    fun launch() {
        val intent = Samples.intent(HomeScreenNew::class.java, System.getProperty("fromPage", ""))
        val activity = Robolectric.buildActivity(HomeScreenNew::class.java, intent).setup().get()
        repeat(40) {
            Thread.sleep(50)
            Samples.idle()
        }
        val card = activity.findViewById<AdapterViewFlipper>(R.id.card_stack)!!.currentView!!
        for (id in listOf(R.id.textViewName, R.id.textViewProfileDetails, R.id.textViewQualification, R.id.textViewMarriageInfo,
                R.id.textViewMarriageDetails, R.id.textViewRelocate, R.id.textViewDrinkingHabits, R.id.textViewAboutMeDesc)) {
            println(card.findViewById<TextView>(id)!!.text)
        }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/home-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: " + png.absolutePath)
    }
}
