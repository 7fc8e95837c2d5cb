package com.elvevan.android.push_lite.utils

/**
 * A LinkedHashSet that keeps at most maxSize elements, dropping the oldest one when full.
 */
class SizedLinkedHashSet<E>(private val maxSize: Int) : LinkedHashSet<E>() {

    override fun add(element: E): Boolean {
        val added = super.add(element)
        if (added && size > maxSize) {
            remove(iterator().next())
        }
        return added
    }
}
