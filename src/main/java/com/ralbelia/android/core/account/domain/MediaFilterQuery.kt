package com.ralbelia.android.core.account.domain

/**
 * Helper class to build media item filtering query into key/value param
 * usage:
 * val mapQuery = MediaFilterQuery()
 *  mapQuery
 * .setFilterBy("wow")
 * .setGroupId(3)
 * .setStartDate(123456L)
 * .build()
 */
class MediaFilterQuery {
    private var filterBy: String? = null
    private var groupId: Int = -1
    private var startDate: String? = null

    /**
     * Returns a new map on each call, so callers may change it without affecting this query.
     */
    fun build(): MutableMap<String, String> {
        return mutableMapOf<String, String>().apply {
            // group_id is always sent, as -1 if setGroupId was never called.
            put("group_id", groupId.toString())

            // Null, empty or whitespace-only filters are left out rather than sent blank.
            if (!filterBy.isNullOrBlank()) {
                put("filter_by", filterBy!!)
            }


            startDate?.apply {
                put("start_date", this)
            }
        }
    }

    // All other public get and set methods follow

    fun getFilterBy() = filterBy

    fun getGroupId() = groupId

    fun getStartDate() = startDate

    fun setFilterBy(value: String?): MediaFilterQuery {
        this.filterBy = value
        return this
    }

    fun setGroupId(id: Int): MediaFilterQuery {
        this.groupId = id
        return this
    }

    fun setStartDate(date: Long?) : MediaFilterQuery {
        // Stored as decimal text, so 123456L becomes "123456". Null leaves start_date out of the
        // built map.
        this.startDate = date?.toString()
        return this
    }
}
