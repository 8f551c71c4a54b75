/*
 * Loads canned XML responses from the app assets for debug runs, behind compile-time flags that
 * are all false here. The station-group and schedule loaders read an asset fully into a string
 * through loadFileFromAssets and then deserialize it. The river loader instead returns an open
 * streaming InputSource for the caller to parse. Every loader needs App.ctx() to be non-null.
 */
package com.calravel.pma

import android.content.Context
import android.content.res.AssetManager
import android.util.Log
import com.calravel.App
import com.calravel.commons.serialization.SerDes
import com.calravel.pma.common.rbm.entity.Schedule
import com.calravel.pma.common.rbm.entity.Station
import com.calravel.rbm.api.StationGroupResponseConverter
import com.calravel.rbm.impl.SchedulesResponse
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.xml.sax.InputSource

object DebugOptions {
    const val disableRegistration = false
    internal const val useStationGroupSnapshot = false
    internal const val useSchedulesSnapshot = false
    internal const val useRiverNprSnapshot = false

    internal fun loadStationGroupSnapshot(): List<Station> {
        val raw =
            loadFileFromAssets(App.ctx()!!, "debug/response/snapshot/station_group_586.staging.221207.xml")
        return StationGroupResponseConverter.deserializeXml(raw)
    }

    /**
     * Picks one of three schedule files by comparing the date's day-of-year with today's in
     * US/Eastern. If today is day 100, a date on day 99 takes the first suffix, day 100 the second
     * and day 101 the third, and any other day throws via error().
     */
    internal fun loadScheduleSnapshot(date: LocalDate): List<Schedule> {
        val timeZone = TimeZone.of("US/Eastern")
        val now = Clock.System.now().toLocalDateTime(timeZone)
        val snapshotDate = when {
            date.isYesterday(now.date.dayOfYear) -> 20221206
            date.isToday(now.date.dayOfYear) -> 20221207
            date.isTomorrow(now.date.dayOfYear) -> 20221208
            else -> error("Unsupported range")
        }

        val raw =
            loadFileFromAssets(
                App.ctx()!!,
                "debug/response/snapshot/schedules_14_$snapshotDate.staging.221207.xml"
            )

        return SerDes.XML.get()
            .deserialize(raw, SchedulesResponse::class.java)
            .schedules
    }

    private fun LocalDate.isYesterday(today: Int) = dayOfYear == today - 1
    private fun LocalDate.isToday(today: Int) = dayOfYear == today
    private fun LocalDate.isTomorrow(today: Int) = dayOfYear == today + 1

    @JvmStatic
    fun loadRiverNprSnapshot(): InputSource {
        // The stream is left open, so whoever parses the InputSource has to close it.
        return InputSource(
            App.ctx()!!.assets.open(
                "debug/response/snapshot/river.npr.221129.xml",
                AssetManager.ACCESS_STREAMING
            )
        )
    }

    private fun loadFileFromAssets(
        context: Context,
        filePath: String
    ): String {
        Log.d("Debug", "Load file from assets: $filePath")
        // use closes the reader even when readText throws.
        return context.assets.open(filePath, AssetManager.ACCESS_BUFFER).bufferedReader().use {
            it.readText()
        }
    }
}
