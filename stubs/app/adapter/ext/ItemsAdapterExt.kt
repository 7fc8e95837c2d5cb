package app.adapter.ext

import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter

/** Groupie's GroupAdapter.add(group) under the name the code uses. */
fun GroupAdapter<*>.addItem(group: Group) = add(group)

/** Groupie's GroupAdapter.remove(group) under the name the code uses. */
fun GroupAdapter<*>.removeItem(group: Group) = remove(group)
