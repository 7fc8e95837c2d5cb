package xm

import com.xwray.groupie.Group

/**
 * Groupie's Item (stand-in under stubs/com/xwray/groupie) as the code sees it under this name:
 * h() is getLayout and q(other) is isSameAs. The renamed item types (zm.a_2, zm.ViewBindingItem)
 * are Items that implement it.
 */
interface h_2 : Group {
    fun h(): Int

    fun q(other: h_2): Boolean
}
