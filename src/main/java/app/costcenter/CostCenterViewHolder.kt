package app.costcenter

import list.BaseViewHolder

import ru.belrolia.iwayapp.databinding.ItemCostCenterBinding
import ru.belrolia.iwayapp.domain.model.costCenter.CostCenter

class CostCenterViewHolder(private val binding: ItemCostCenterBinding) : BaseViewHolder(binding) {

    /**
     * Only the title is written, so recycled rows show whatever this sets.
     */
    override fun bind(item: Any?) = with(binding) {
        showTitle(item as CostCenter)
    }

    private fun showTitle(item: CostCenter) {
        binding.title.text = item.title
    }

}
