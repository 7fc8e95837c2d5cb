/*
 * List item that names item_city as its layout, binds views with ItemCityBinding and writes the
 * constructor's title into cityText.
 */
package ui.cities.items

import android.view.View
import app.resources.LayoutIds
import ru.belrolia.iwayapp.databinding.ItemCityBinding
import zm.a_2

class CityItem(private val title: String) : a_2<ItemCityBinding>() {
    override fun h(): Int = LayoutIds.item_city

    override fun A(view: View): ItemCityBinding = ItemCityBinding.bind(view)

    override fun w(viewBinding: ItemCityBinding, position: Int) {
        with(viewBinding) {
            cityText.text = title
        }
    }
}
