package xm

/**
 * Groupie's Item as the renamed view binding items (zm.ViewBindingItem) compare themselves:
 * layoutId is getLayout and isSameItem(other) is isSameAs.
 */
interface DiffItem {
    val layoutId: Int

    fun isSameItem(other: DiffItem): Boolean
}
