package com.syrinix.bearcosuite.supersync

import android.app.Application

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

import com.syrinix.bearcosuite.supersync.viewmodel.SuperSyncViewModel

/**
 * App-lifetime holder for [SuperSyncViewModel], scoped to a dedicated
 * [ViewModelStore]. The store is never cleared, so the view model is
 * not tied to any single screen.
 */
object SuperSyncHolder {
    private val store = ViewModelStore()

    /**
     * Serialises first creation; after that the store returns the same instance, whichever
     * Application is passed.
     */
    @Synchronized
    fun get(app: Application): SuperSyncViewModel =
        ViewModelProvider(
            store,
            ViewModelProvider.AndroidViewModelFactory.getInstance(app),
        )[SuperSyncViewModel::class.java]

    /** Back from Xaman (the bearcosuite://supersync/return link, or the app coming back). */
    fun onReturnedFromXaman(app: Application) = get(app).onReturnedFromXaman()
}
