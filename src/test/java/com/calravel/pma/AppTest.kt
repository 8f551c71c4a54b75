/*
 * Robolectric tests check that the running application is App and that a media browser client can
 * reach MediaService through a shadowed bind. Once connected, the client receives the stations
 * listed under the root.
 */
package com.calravel.pma

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaBrowserCompat.MediaItem
import androidx.media.MediaBrowserServiceCompat
import com.calravel.App
import com.calravel.pma.feature.player.service.MediaService
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun hostStartsApp() {
        assertTrue(app is App)
        // ctx() returns the instance stored in onCreate, so it must be the very object Robolectric
        // built.
        assertSame(app, App.ctx())
    }

    @Test
    fun browserClientGetsStationsUnderRoot() {
        val service = Robolectric.buildService(MediaService::class.java).create().get()
        val component = ComponentName(app, MediaService::class.java)
        // Binding with the browser-service action gives the binder MediaBrowserCompat expects.
        // Registering it with the shadow application makes the browser's bindService reach this
        // service without a real system.
        val binder = service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
        shadowOf(app).setComponentNameAndServiceForBindService(component, binder)
        val browser = MediaBrowserCompat(app, component, MediaBrowserCompat.ConnectionCallback(), null)
        browser.connect()
        // Connection callbacks are posted to the main looper, so it must be drained before
        // browser.root is available.
        shadowOf(Looper.getMainLooper()).idle()
        var items = listOf<MediaItem>()
        browser.subscribe(browser.root, object : MediaBrowserCompat.SubscriptionCallback() {
            override fun onChildrenLoaded(parentId: String, children: List<MediaItem>) {
                items = children
            }
        })
        // Draining again delivers onChildrenLoaded; without this step items stays empty.
        shadowOf(Looper.getMainLooper()).idle()
        // This root string is the one requestMediaItems matches, which is why the playable items
        // come from the station snapshot.
        assertEquals("pma://media.service/browser/root", browser.root)
        assertEquals(
            listOf("wnpr" to "WNPR News", "wpkt" to "WPKT Classical"),
            items.filter { it.isPlayable }.map { it.mediaId to it.description.title.toString() }
        )
    }
}
