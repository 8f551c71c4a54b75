// Stand-in for the maker's rbm library: a schedules response.
package com.calravel.rbm.impl

import com.calravel.pma.common.rbm.entity.Schedule

/**
 * Holds a list of schedules.
 */
class SchedulesResponse(val schedules: List<Schedule> = emptyList())
