/*
 * Keeps an observable flag for whether the onboarding intro is showing. Finishing it stores a seen
 * flag in private preferences, so later init calls no longer raise it.
 */
package com.syrinix.bearcosuite.ui

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object IntroState {
    private const val PREFS = "intro"
    private const val KEY_SEEN = "seen_v1"
    private val _showing = MutableStateFlow(false)
    val showing: StateFlow<Boolean> = _showing.asStateFlow()

    /** Auto-shows the intro until the user has finished it once. */
    fun init(context: Context) {
        // A missing key reads as false, so a fresh install shows the intro, and init never clears
        // the flag.
        if (!context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_SEEN, false)) {
            _showing.value = true
        }
    }

    /** Plays the intro on demand. */
    fun play() {
        _showing.value = true
    }

    fun finish(context: Context) {
        // apply() saves in the background; the flag clears at once, without waiting for the save.
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_SEEN, true).apply()
        _showing.value = false
    }
}
