/*
 * Compares cost centers when list contents change: an equal id means the same row, and full
 * equality means its content is unchanged.
 */
package app.costcenter

import androidx.recyclerview.widget.DiffUtil

import ru.belrolia.iwayapp.domain.model.costCenter.CostCenter

class CostCenterDiffCallback : DiffUtil.ItemCallback<CostCenter>() {
    override fun areItemsTheSame(oldItem: CostCenter, newItem: CostCenter): Boolean = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: CostCenter, newItem: CostCenter): Boolean = oldItem == newItem
}
