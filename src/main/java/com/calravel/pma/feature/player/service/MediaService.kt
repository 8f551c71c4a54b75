/*
 * Runs the media browser service that lets clients browse and connect to playback. When the
 * service is created it publishes the helper's session token, every client gets the same fixed
 * root id, and each request for children is passed on to the helper.
 */
package com.calravel.pma.feature.player.service

import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import androidx.media.MediaBrowserServiceCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * A [MediaBrowserServiceCompat] for media browsing clients.
 *
 * Incoming requests are redirected to [MediaSessionHelper].
 */
@AndroidEntryPoint(MediaBrowserServiceCompat::class)
class MediaService: Hilt_MediaService() {

    companion object {
        private const val TAG = "MediaService"
    }

    @Inject
    internal lateinit var mediaSessionHelper: MediaSessionHelper

    override fun onCreate() {
        super.onCreate()

        // The injected helper can only be read after super.onCreate().
        sessionToken = mediaSessionHelper.sessionToken
    }

    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): BrowserRoot? {
        // Package, uid and hints are ignored, so no client is refused.
        return BrowserRoot("pma://media.service/browser/root", null)
    }

    override fun onLoadChildren(
        parentId: String,
        result: Result<MutableList<MediaBrowserCompat.MediaItem>>
    ) {
        // The helper must send or detach the result.
        mediaSessionHelper.requestMediaItems(parentId, result)
    }

}
