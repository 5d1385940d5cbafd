package com.melbera.view.photo

import androidx.fragment.app.FragmentActivity

/**
 * The screen where a member adds photos; PhotoViewModel holds it.
 */
class AddPhotoActivity : FragmentActivity()
