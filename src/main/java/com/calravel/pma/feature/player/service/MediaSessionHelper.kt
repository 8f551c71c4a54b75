/*
 * Opens one media session for each instance and exposes its token. Browse requests are answered by
 * turning a station snapshot into playable media items. Only the root id yields children; any
 * other parent id gets an empty list.
 */
package com.calravel.pma.feature.player.service

import android.content.Context
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.media.MediaBrowserServiceCompat
import com.calravel.pma.DebugOptions
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Owns the app's media session and answers [MediaService]'s browsing requests.
 */
class MediaSessionHelper @Inject constructor(@ApplicationContext context: Context) {

    /**
     * Built eagerly, so every injected instance opens its own separate session.
     */
    private val mediaSession = MediaSessionCompat(context, "MediaSessionHelper")

    val sessionToken: MediaSessionCompat.Token = mediaSession.sessionToken

    fun requestMediaItems(
        parentId: String,
        result: MediaBrowserServiceCompat.Result<MutableList<MediaItem>>
    ) {
        // The root that MediaService.onGetRoot hands out lists the station group; nothing else has children.
        val stations = when (parentId) {
            "pma://media.service/browser/root" -> DebugOptions.loadStationGroupSnapshot()
            else -> emptyList()
        }
        // The result is sent before the method returns, so no detach is needed. Each station
        // becomes one playable item; for example, Station("wnpr", "WNPR News") gives media id wnpr
        // with title WNPR News.
        result.sendResult(stations.mapTo(mutableListOf()) {
            val description = MediaDescriptionCompat.Builder().setMediaId(it.id).setTitle(it.name).build()
            MediaItem(description, MediaItem.FLAG_PLAYABLE)
        })
    }
}
