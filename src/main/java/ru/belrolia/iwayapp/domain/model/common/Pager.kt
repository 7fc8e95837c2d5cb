/*
 * Offset-based paging, where increment returns a copy moved forward by one limit.
 */
package ru.belrolia.iwayapp.domain.model.common

data class Pager(val limit: Int, val offset: Int) {
    /**
     * Integer division done once at construction, so DEFAULT has page 0 and DEFAULT.increment()
     * has offset 10 and page 1; limit must not be zero.
     */
    val page: Int = offset / limit

    fun increment() = copy(offset = offset + limit)

    companion object {
        val DEFAULT = Pager(10, 0)
    }
}
