// Stand-in for Groupie's view binding module (com.xwray.groupie.viewbinding), which the registry
// does not serve: written from the app's calls. A row holder that keeps the row's ViewBinding.
package com.xwray.groupie.viewbinding

import androidx.viewbinding.ViewBinding

open class GroupieViewHolder<T : ViewBinding>(val binding: T) : com.xwray.groupie.GroupieViewHolder(binding.root)
