/*
 * Fills a geography statistic card from TripStatistic: a ride count followed by the month of the
 * statistic's date, plus city and country counts in plural form. Each part is set only when its
 * number is non-null, so otherwise the view keeps its previous text.
 */
package ui.cities.items

import android.view.View
import app.photo.files.defaultLanguage
import app.resources.LayoutIds
import app.resources.StringIds
import ru.belrolia.iwayapp.databinding.ItemGeographyStatisticBinding
import ru.belrolia.iwayapp.domain.model.TripStatistic
import zm.a_2
import java.text.SimpleDateFormat
import java.util.Locale

class GeographyStatisticItem(private val tripStatistic: TripStatistic) : a_2<ItemGeographyStatisticBinding>() {

    override fun h(): Int = LayoutIds.item_geography_statistic

    override fun A(view: View): ItemGeographyStatisticBinding = ItemGeographyStatisticBinding.bind(view)

    override fun w(viewBinding: ItemGeographyStatisticBinding, position: Int) {
        tripStatistic.trips?.let {
            val trips = it.toLong()
            val countRide = viewBinding.root.resources.getQuantityString(StringIds.statistic_ride_from, trips.toInt(), trips.toInt())
            // The date must match yyyy-MM-dd hh:mm:ss. A null date with non-null trips throws
            // NullPointerException, and any other text makes parse throw ParseException.
            val formatOld = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
            val date = formatOld.parse(tripStatistic.date!!)
            // MMMM yyyy uses the device's default locale, so the month name follows the system
            // language.
            val newFormat = SimpleDateFormat("MMMM yyyy")
            val month = newFormat.format(date)

            // The month name is capitalized for every language except Russian
            val date2 = if (defaultLanguage("") == "ru") {
                month
            } else {
                month.replaceRange(0, 1, month.first().toString().uppercase(Locale.ROOT)).toString()
            }

            viewBinding.countTripText.text = "$countRide $date2"
        }

        tripStatistic.cities?.let {
            viewBinding.countCityText.text = viewBinding.root.resources.getQuantityString(StringIds.statistic_city, it.toInt(), it.toInt())
        }
        tripStatistic.countries?.let {
            viewBinding.countCountryText.text = viewBinding.root.resources.getQuantityString(StringIds.statistic_country, it.toInt(), it.toInt())
        }
    }
}
