package items

/**
 * Groupie's Item.isSameAs as the view binding items (viewbinding.ViewBindingItem) compare
 * themselves.
 */
interface DiffItem {
    fun isItemTheSame(other: DiffItem): Boolean
}
