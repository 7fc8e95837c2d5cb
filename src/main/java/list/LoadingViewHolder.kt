/*
 * Holds a loading indicator item inflated unattached, since RecyclerView attaches it itself.
 */
package list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import ru.belrolia.iwayapp.databinding.ItemLoadingBinding

class LoadingViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(LayoutIds.item_loading, parent, false)
) {
    private val binding: ItemLoadingBinding = ItemLoadingBinding.bind(itemView)

    fun bindLoadState(loadState: LoadState) {
        // Visible only while loading; NotLoading and Error both hide the item with GONE.
        binding.root.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
    }
}
