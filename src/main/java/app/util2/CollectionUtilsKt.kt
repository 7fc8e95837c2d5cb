/*
 * Collection helpers for null-skipping adds, list compaction, value-to-index maps and presized
 * hash collections.
 */
package app.util2

fun <T> MutableCollection<in T>.addIfNotNull(element: T?) {
    if (element != null) {
        add(element)
    }
}

private fun initialCapacity(size: Int): Int {
    if (size < 3) return 3
    // For example, 12 gives 17, so 12 entries stay under HashMap's 0.75 load factor without a
    // resize.
    return size + size / 3 + 1
}

fun <T> ArrayList<T>.compactList(): List<T> {
    val size = this.size
    return when (size) {
        0 -> emptyList()
        1 -> listOf(this.first())
        else -> {
            // With two or more elements the receiver itself is trimmed and returned, so later
            // changes to it show through.
            trimToSize()
            this
        }
    }
}

fun <T> Iterable<T>.associateWithIndex(): Map<T, Int> {
    val map = LinkedHashMap<T, Int>()
    var index = 0
    for (item in this) {
        map[item] = index++
    }
    return map
}

fun <K, V> newHashMapWithCapacity(expectedMap: Int): HashMap<K, V> =
    HashMap(initialCapacity(expectedMap))

fun <T> newHashSetWithCapacity(expectedSet: Int): HashSet<T> =
    HashSet(initialCapacity(expectedSet))

fun <T> newLinkedHashSetWithCapacity(expectedSet: Int): LinkedHashSet<T> =
    LinkedHashSet(initialCapacity(expectedSet))
