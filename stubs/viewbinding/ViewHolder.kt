package viewbinding

/** Groupie's viewbinding GroupieViewHolder (stand-in under stubs/com/xwray/groupie) under the name the code uses. */
typealias ViewHolder<T> = com.xwray.groupie.viewbinding.GroupieViewHolder<T>
