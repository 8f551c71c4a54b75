/*
 * Helpers that build explicit intents for the app's package and pass one Parcelable of launch
 * arguments under BUNDLE_KEY_LAUNCH_ARGS. pmaIntent and bundleOfLaunchArgs store the value, and
 * the Activity and Fragment accessors read it back. The readers use the typed getParcelable on
 * TIRAMISU and newer and the untyped one on older SDKs.
 */
package com.calravel.pma

import android.app.Activity
import android.content.Intent
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.calravel.commons.extension.android.os.toIntent
import kotlin.reflect.KClass

const val BUNDLE_KEY_LAUNCH_ARGS = "com.publicmediaapps.ctpublic.LAUNCH_ARGS"

fun Bundle.toPmaIntent(componentClass: KClass<out Activity>): Intent {
    return this.toIntent("com.publicmediaapps.ctpublic", componentClass.java.name)
}

fun pmaIntent(
    componentClass: KClass<out Activity>,
    launchArgs: Parcelable? = null
): Intent {
    return Intent()
        .setClassName("com.publicmediaapps.ctpublic", componentClass.java.name)
        .also {
            // A null launchArgs leaves the intent with no extra, so getLaunchArgs later yields
            // null.
            if (launchArgs != null) {
                it.putExtra(BUNDLE_KEY_LAUNCH_ARGS, launchArgs)
            }
        }
}

inline fun <reified T : Parcelable> Activity.getLaunchArgs(): T? {
    return intent.extras?.getParcelableCompat(BUNDLE_KEY_LAUNCH_ARGS)
}

/**
 * Works like getLaunchArgs but throws IllegalStateException when the extras or the value are
 * missing.
 */
inline fun <reified T : Parcelable> Activity.requireLaunchArgs(): T {
    return intent.extras?.getParcelableCompat(BUNDLE_KEY_LAUNCH_ARGS)
        ?: error("Activity doesn't have any launching arguments")
}

inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? {
    return when {
        SDK_INT >= TIRAMISU -> getParcelable(key, T::class.java)
        else -> getParcelable(key)
    }
}

var Fragment.launchArgs: Parcelable?
    get() {
        return arguments?.run {
            when {
                SDK_INT >= TIRAMISU -> getParcelable(
                    BUNDLE_KEY_LAUNCH_ARGS,
                    Parcelable::class.java
                )
                else -> getParcelable(BUNDLE_KEY_LAUNCH_ARGS)
            }
        }
    }
    set(data) {
        // Replaces the whole arguments bundle, which drops any other entries already set.
        arguments = bundleOfLaunchArgs(data)
    }

fun bundleOfLaunchArgs(data: Parcelable?) : Bundle = bundleOf(BUNDLE_KEY_LAUNCH_ARGS to data)
