/*
 * Checks the bundled DebugOptions snapshots: the station ids, one schedule picked by a date
 * relative to today, and a river feed parsed as XML down to its item titles.
 */
package com.calravel.pma

import javax.xml.parsers.DocumentBuilderFactory
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DebugOptionsTest {

    @Test
    fun stationGroupGivesStations() {
        assertEquals(listOf("wnpr", "wpkt"), DebugOptions.loadStationGroupSnapshot().map { it.id })
    }

    @Test
    fun scheduleSnapshotFollowsDay() {
        // Today is taken in US/Eastern, so the day offsets below count from that zone's date.
        val today = Clock.System.now().toLocalDateTime(TimeZone.of("US/Eastern")).date
        // single() requires exactly one schedule for the day, and take(10) keeps the yyyy-MM-dd
        // part of its start.
        fun startOf(days: Int) =
            DebugOptions.loadScheduleSnapshot(today.plus(days, DateTimeUnit.DAY)).single().start.take(10)

        // Matching by day of year serves no yesterday on the year's first day, no tomorrow on its last.
        if (today.dayOfYear > 1) assertEquals("2022-12-06", startOf(-1))
        assertEquals("2022-12-07", startOf(0))
        if (today.plus(1, DateTimeUnit.DAY).year == today.year) assertEquals("2022-12-08", startOf(1))
        // Ten days ahead has no snapshot, so the lookup is expected to throw
        // IllegalStateException.
        assertThrows(IllegalStateException::class.java) { startOf(10) }
    }

    @Test
    fun riverSourceParsesToTitles() {
        val source = DebugOptions.loadRiverNprSnapshot()
        // The byte stream is closed by use once the title nodes have been collected.
        val titles = source.byteStream.use {
            DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(source).getElementsByTagName("title")
        }
        assertEquals(
            listOf("Storm reaches the coast", "Budget vote delayed"),
            (0 until titles.length).map { titles.item(it).textContent }
        )
    }
}
