/*
 * Shows cost centers as a list: each row's binding is inflated unattached into the parent and
 * filled by CostCenterViewHolder, and tapping a row passes its item to onItemClick;
 * CostCenterDiffCallback is handed to the base class.
 */
package app.costcenter

import android.view.LayoutInflater
import android.view.ViewGroup

import o7.o0_2

import ru.belrolia.iwayapp.databinding.ItemCostCenterBinding
import ru.belrolia.iwayapp.domain.model.costCenter.CostCenter

class CostCenterAdapter(private val onItemClick: (CostCenter) -> Unit) :
    o0_2<CostCenter, CostCenterViewHolder>(
        CostCenterDiffCallback()
    ) {

    override fun onBindViewHolder(holder: CostCenterViewHolder, position: Int) {
        val trip = U(position)
        trip?.let {
            holder.bind(it)

            // The listener is set again on every bind, so a recycled row reports the item it shows
            // now.
            holder.itemView.setOnClickListener { view ->
                onItemClick(trip)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CostCenterViewHolder {
        val binding =
            ItemCostCenterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CostCenterViewHolder(binding)
    }
}
