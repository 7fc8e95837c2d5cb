package adapters

import com.xwray.groupie.Item

/** Groupie's Item (stand-in under stubs/com/xwray/groupie), any kind, under the name the code uses. */
typealias DiffItem = Item<*>
