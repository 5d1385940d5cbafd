package com.melbera

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.melbera.view.home.HomeScreenNew
import com.melbera.view.viewprofile.ViewProfileActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts a screen of the app on the sample matches reply in stubs/ (see README), prints the card it shows and
 * writes target/<screen>-screen.png. Not part of the test run: `mvn test -Dtest=ScreenLauncher`, with
 * -Dscreen=home (HomeScreenNew) or profile (ViewProfileActivity), and -DfromPage for the FromPage extra.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenLauncher {
    @Test
    fun launch() {
        val screen = System.getProperty("screen", "home")
        val activityClass: Class<out FragmentActivity> = if (screen == "profile") ViewProfileActivity::class.java else HomeScreenNew::class.java
        val intent = Samples.intent(activityClass, System.getProperty("fromPage", ""))
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        repeat(40) {
            Thread.sleep(50)
            Samples.idle()
        }
        val root = activity.window.decorView
        for (id in listOf(R.id.textViewName, R.id.textViewProfileDetails, R.id.textViewQualification, R.id.textViewMarriageInfo,
                R.id.textViewMarriageDetails, R.id.textViewRelocate, R.id.textViewDrinkingHabits, R.id.textViewAboutMeDesc)) {
            println(root.findViewById<TextView>(id)!!.text)
        }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/$screen-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: " + png.absolutePath)
    }
}
