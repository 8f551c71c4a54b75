/*
 * Tests the launch helpers. Keys builds prefixed action and extra names, pmaIntent and toPmaIntent
 * target a class in the com.publicmediaapps.ctpublic package, and typed launch arguments are read
 * back from activities and fragments.
 */
package com.calravel.pma

import android.app.Activity
import android.content.ComponentName
import android.graphics.Point
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    /**
     * Every intent helper is expected to address this package with the given class name, whatever
     * the test app's own package is.
     */
    private val target = ComponentName("com.publicmediaapps.ctpublic", Activity::class.java.name)

    @Test
    fun keysArePrefixed() {
        assertEquals("com.publicmediaapps.ctpublic.intent.action.play", Keys.action("play"))
        assertEquals("com.publicmediaapps.ctpublic.intent.extra.id", Keys.extra("id"))
    }

    @Test
    fun activityReadsLaunchArgs() {
        val intent = pmaIntent(Activity::class, Point(1, 2))
        assertEquals(target, intent.component)
        val activity = Robolectric.buildActivity(Activity::class.java, intent).get()
        assertEquals(Point(1, 2), activity.getLaunchArgs<Point>())
        assertEquals(Point(1, 2), activity.requireLaunchArgs<Point>())

        val bare = Robolectric.buildActivity(Activity::class.java, pmaIntent(Activity::class)).get()
        assertNull(bare.getLaunchArgs<Point>())
        // With no arguments, getLaunchArgs gives null while requireLaunchArgs throws
        // IllegalStateException.
        assertThrows(IllegalStateException::class.java) { bare.requireLaunchArgs<Point>() }
    }

    @Test
    fun bundleBecomesPmaIntent() {
        val intent = bundleOf("station" to "wnpr").toPmaIntent(Activity::class)
        assertEquals(target, intent.component)
        // The bundle's entries travel as intent extras, so the station key reads back unchanged.
        assertEquals("wnpr", intent.getStringExtra("station"))
    }

    @Test
    fun fragmentKeepsLaunchArgs() {
        val fragment = Fragment()
        // The launchArgs property on Fragment stores a value and gives the same value back.
        fragment.launchArgs = Point(3, 4)
        assertEquals(Point(3, 4), fragment.launchArgs)
    }
}
