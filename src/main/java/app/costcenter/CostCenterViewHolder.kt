/*
 * Fills one cost center row; binding an item only copies its title into the row's title view.
 */
package app.costcenter

import list.BaseViewHolder

import ru.belrolia.iwayapp.databinding.ItemCostCenterBinding
import ru.belrolia.iwayapp.domain.model.costCenter.CostCenter

class CostCenterViewHolder(private val binding: ItemCostCenterBinding) : BaseViewHolder<CostCenter>(binding) {

    override fun bind(item: CostCenter) = with(binding) {
        showTitle(item)
    }

    private fun showTitle(item: CostCenter) {
        binding.title.text = item.title
    }

}
