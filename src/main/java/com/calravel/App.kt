/*
 * Hilt application that records itself on creation, so ctx() returns this instance afterwards and
 * null before onCreate has run.
 */
package com.calravel

import android.app.Application
import android.content.Context
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class App : Hilt_App() {

    companion object {
        private var instance: App? = null

        fun ctx(): Context? = instance
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }
}
