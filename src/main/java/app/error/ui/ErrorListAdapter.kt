/*
 * Displays a list of error strings, one text row each. setItems replaces the whole list and
 * redraws every row, and each row's text is read by position from the current list.
 */
package app.error.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import ru.belrolia.iwayapp.databinding.HolderErrorItemBinding

class ErrorListAdapter : RecyclerView.Adapter<ErrorListAdapter.ErrorViewHolder>() {
    private var items: List<String> = ArrayList()

    /**
     * No diff is computed, so every row is refreshed; an empty list leaves no rows.
     */
    fun setItems(mutableList: List<String>) {
        this.items = mutableList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ErrorViewHolder, position: Int) {
        this.bindHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ErrorViewHolder {
        // Inflated without attaching to the parent, because RecyclerView attaches the row itself.
        val binding = HolderErrorItemBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(LayoutIds.holder_error_item, parent, false)
        )
        return ErrorViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    fun bindHolder(holder: ErrorViewHolder, position: Int) {
        val item = this.items[position]
        holder.getBinding().text.text = item
    }

    class ErrorViewHolder(private val binding: HolderErrorItemBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        fun getBinding(): HolderErrorItemBinding {
            return this.binding
        }
    }
}
