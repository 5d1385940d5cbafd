/*
 * Checks that clickAction on the block dialog model and on the photo model each passes the clicked
 * view to their observers. Both observers add to one list, so the final equality also shows that
 * each model notifies exactly once, in call order. PhotoViewModel needs a created
 * AddPhotoActivity, which Robolectric builds.
 */
package com.melbera

import android.view.View
import com.melbera.view.photo.AddPhotoActivity
import com.melbera.viewmodel.feedback.BlockDialogviewmodel
import com.melbera.viewmodel.photo.PhotoViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ClickViewModelsTest {
    @Test
    fun clicksReachTheObserversWithTheClickedView() {
        val view = View(RuntimeEnvironment.getApplication())
        val received = ArrayList<Any?>()

        val blockDialog = BlockDialogviewmodel()
        blockDialog.addObserver { _, clicked -> received.add(clicked) }
        blockDialog.clickAction(view)

        val photo = PhotoViewModel(Robolectric.buildActivity(AddPhotoActivity::class.java).create().get())
        photo.addObserver { _, clicked -> received.add(clicked) }
        photo.clickAction(view)

        assertEquals(listOf(view, view), received)
    }
}
