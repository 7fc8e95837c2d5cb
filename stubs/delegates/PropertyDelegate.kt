package delegates

/** Kotlin's kotlin.properties.ReadOnlyProperty under the name the code uses. */
typealias PropertyDelegate<T, V> = kotlin.properties.ReadOnlyProperty<T, V>
