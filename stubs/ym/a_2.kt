package ym

import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter

/** Groupie's Kotlin helper (GroupAdapter += group) under the name the code uses. */
object a_2 {
    @JvmStatic
    fun b(adapter: GroupAdapter<*>, group: Group) = adapter.add(group)
}
