/*
 * Converts a car price option into the display strings of a car card: the capitalized title, the
 * total price with its currency symbol, a photo URI, a model hint and the passenger and bag
 * capacities.
 */
package app.booking3

import app.photo.files.defaultLanguage
import app.photo.files.formatAmount
import app.resources.StringIds2
import ru.belrolia.iwayapp.domain.model.car.CarDetails

fun BookFindCarPriceModel.toCarDetails(context: android.content.Context, isPriceInexact: Boolean, selectedAdditionalAddressCount: Int): CarDetails {
    // An empty title yields an empty string. The first
    // letter is upper-cased using the device default locale.
    val capitalizedTitle = carPrice.carClass.title?.let { 
        it.take(1).uppercase(java.util.Locale.getDefault()) + it.drop(1) 
    } ?: ""
    
    // The total is the base price plus the per-address surcharge times the number of selected
    // extra addresses; for example, 1000 + 200 × 2 = 1400 before formatting.
    val price = (this.price + priceSubaddress * selectedAdditionalAddressCount).formatAmount()
    
    val region = app.prefs.AppPreferences.accessors.currencySymbol
    val carClassPrice = if (isPriceInexact) {
        // For the Russian language the currency symbol follows the amount, and otherwise it comes
        // first. An inexact price gets its label string placed in front.
        if (defaultLanguage(String()) == "ru") context.getString(StringIds2.book_find_is_price_inexact) + " " + price + " " + region
        else context.getString(StringIds2.book_find_is_price_inexact) + " " + region + " " + price
    } else {
        if (defaultLanguage(String()) == "ru") "$price $region" else "$region $price"
    }
    
    val photo = carPrice.carClass.photo
    // Without a photo name, the photo falls back to the resource URI of a bundled drawable.
    val carClassPhoto = if (photo != null) {
        "https://media.example/images/cars/" + photo
    } else {
        app.common.SpinnerFactory.instance.getResourceUri(context, app.resources.DrawableIds.ic_car_green).toString()
    }
    
    // Only the first model name is shown. A null list or an empty name gives an empty string.
    val carClassModel = carPrice.carClass.models?.firstOrNull()?.let { model ->
        if (model.isNotEmpty()) context.resources.getString(StringIds2.book_change_or_similar, model) else ""
    } ?: ""
    
    // The service provider title is shown only when its id is above 1. Missing capacities are
    // shown as "0".
    return CarDetails(
        carTitleText = capitalizedTitle,
        carPriceText = carClassPrice,
        carPhotoUrl = carClassPhoto,
        carModelsText = carClassModel,
        carDescriptionsText = carPrice.carClass.description ?: "",
        carServiceProviderText = if (carPrice.serviceProvider.id > 1) carPrice.serviceProvider.title else "",
        carCountPassengersText = carPrice.carClass.capacity?.toString() ?: "0",
        carCountBagsText = carPrice.carClass.luggageCapacity?.toString() ?: "0",
    )
}
