/*
 * Binds one statistic card: the title, a city count built from two string resources, and a
 * vertical list whose adapter is a new d_2 given the cities through U.
 */
package ui.cities.items

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.StringIds2
import ru.belrolia.iwayapp.databinding.ItemCitiesStatisticBinding
import xm.d_2
import zm.a_2

class CitiesStatisticItem(private val title: String, private val cities: List<Any>) : a_2<ItemCitiesStatisticBinding>() {
    override fun h(): Int = LayoutIds.item_cities_statistic

    override fun A(view: View): ItemCitiesStatisticBinding = ItemCitiesStatisticBinding.bind(view)

    override fun w(viewBinding: ItemCitiesStatisticBinding, position: Int) {
        viewBinding.apply {
            viewBinding.title.text = this@CitiesStatisticItem.title
            // cities.size both picks the plural form and fills it in, so 3 cities gives the form
            // for 3 with 3 inserted, and that text is then placed into count_cities.
            viewBinding.countCities.text = root.resources.getString(StringIds2.count_cities, root.resources.getQuantityString(StringIds.statistic_city, cities.size, cities.size))
            citiesList.layoutManager = LinearLayoutManager(root.context)
            citiesList.adapter = d_2().apply {
                U(cities)
            }
        }
    }
}
