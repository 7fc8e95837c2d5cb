/*
 * Converts a MyBooking or a Trip into a DetailsOptionsModel and renders that model into a vertical
 * list of option rows. addFeatureViews must run first: it clears the container and inflates four
 * rows, each tagged with its TravelFeature. updateOptionViews then walks the children, re-binds
 * each row found by its tag and sends it to the matching bind function. The greeting sign and toll
 * road rows start hidden and only their binders can reveal them. Each binder clears its own
 * description rows before adding new ones, so repeated updates do not stack duplicates.
 */
package app.passengers

import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.resources.DrawableIds
import app.resources.StringIds
import app.resources.StringIds2
import ru.belrolia.iwayapp.databinding.ItemOptionBinding
import ru.belrolia.iwayapp.databinding.ItemOptionDescriptionBinding
import ru.belrolia.iwayapp.domain.model.book.fetch.MyBooking
import ru.belrolia.iwayapp.domain.model.trip.Trip

/**
 * A start place of type 2 counts as an airport; a null or empty service list means no toll road.
 */
fun MyBooking.fromBooking(): DetailsOptionsModel {
    val tablet = this.tablet
    val isAirPortAddress = startPlace?.type == 2
    // A null or non-positive car capacity falls back to 3, so 0 gives 3 and 5 stays 5.
    val capacity = carData?.capacity.takeIf { it != null && it > 0 } ?: 3
    val isTollRoad = additionalServices?.any { it.type == "tollroad" } ?: false

    return DetailsOptionsModel(
        tableText = tablet,
        isAirPortAddress = isAirPortAddress,
        passengersCapacity = capacity,
        isTollRoad = isTollRoad
    )
}

fun Trip.fromTrip(): DetailsOptionsModel {
    // The start is the route whose order is 1, not simply the first element of the list.
    val start = routes?.firstOrNull { it.order == 1 }
    val isAirPortAddress = start?.placeType == 2L
    // The value is converted to Int before the check, so a capacity of 0 or a missing car class
    // both give 3.
    val capacity = carClass?.capacity?.toInt().takeIf { it != null && it > 0 } ?: 3

    return DetailsOptionsModel(
        tableText = textTablet,
        isAirPortAddress = isAirPortAddress,
        passengersCapacity = capacity,
        isTollRoad = tollRoad
    )
}

/**
 * Fills the luggage row with two description lines. Each count both picks the plural form and
 * fills the placeholder, so capacity 4 gives the plural form for 4 with 4 substituted.
 */
fun bindOptions(bind: ItemOptionBinding, model: DetailsOptionsModel) {
    // With no context the row is left untouched.
    val context = bind.root.context ?: return
    bind.root.isVisible = true
    bind.optionTitleText.isVisible = true
    // Clearing first keeps repeated calls from appending extra rows.
    bind.optionsDescriptionContainer.removeAllViews()

    val passengersText = context.resources.getQuantityString(
        StringIds.up_to_n_passengers, model.passengersCapacity, model.passengersCapacity
    )
    bind.optionsDescriptionContainer.addDescriptionRow(DrawableIds.ic_people_24x24, passengersText)

    val luggageText = context.resources.getQuantityString(
        StringIds.up_to_n_standard_suitcases, model.luggageCapacity, model.luggageCapacity
    )
    bind.optionsDescriptionContainer.addDescriptionRow(DrawableIds.ic_luggage_24x24, luggageText)
}

/** Создаём одну строку описания в контейнере (icon + text) */
private fun LinearLayout.addDescriptionRow(@DrawableRes icon: Int, text: String) {
    // The row is inflated unattached and then added with explicit full-width, wrap-height params.
    val row = ItemOptionDescriptionBinding.inflate(LayoutInflater.from(context), this, false)
    row.optionIconImageView.setImageResource(icon)
    row.optionHeaderText.text = text
    addView(row.root, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
}

/**
 * Inflates one option row and appends it; the tag lets updateOptionViews find the row later. Each
 * numbered description pairs a drawable resource with its text.
 */
private fun LinearLayout.bindOptionItem(
    visible: Boolean,
    feature: TravelFeature,
    @DrawableRes icon: Int,
    title: String,
    subtitle: String? = null,
    numberedDescriptions: List<Pair<Int, String>>? = null
) {
    val bind = ItemOptionBinding.inflate(LayoutInflater.from(context), this, false)
    bind.root.tag = feature
    bind.root.isVisible = visible
    bind.optionIconImageView.setImageResource(icon)
    bind.optionHeaderText.text = title
    // A null or empty subtitle hides the title view, and null is shown as an empty string.
    bind.optionTitleText.isVisible = !subtitle.isNullOrEmpty()
    bind.optionTitleText.text = subtitle ?: ""
    addView(bind.root, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))

    bind.optionsDescriptionContainer.removeAllViews()
    numberedDescriptions?.forEach { (iconRes, text) ->
        bind.optionsDescriptionContainer.addDescriptionRow(iconRes, text)
    }
}

/**
 * Adds rows in the order Luggage, GreetingSign, FreeWaiting, TollRoad, replacing any existing
 * children.
 */
fun addFeatureViews(container: LinearLayout) {
    val context = container.context ?: return
    container.removeAllViews()
    container.bindOptionItem(
        visible = true,
        icon = DrawableIds.ic_feature_luggage,
        title = context.getString(StringIds2.help_with_luggage),
        subtitle = context.getString(StringIds2.help_with_loading_luggage_into_the_car),
        feature = TravelFeature.Luggage,
    )

    container.bindOptionItem(
        icon = DrawableIds.ic_feature_table_title,
        visible = false,
        title = context.getString(StringIds2.label_greeting_sign),
        feature = TravelFeature.GreetingSign,
    )

    container.bindOptionItem(
        visible = true,
        icon = DrawableIds.ic_feature_free_waiting,
        title = context.getString(StringIds2.free_waiting_time),
        feature = TravelFeature.FreeWaiting,
    )

    container.bindOptionItem(
        visible = false,
        icon = DrawableIds.ic_feature_toll_road,
        title = context.getString(StringIds2.toll_road),
        feature = TravelFeature.TollRoad,
    )
}

fun updateOptionViews(container: LinearLayout, model: DetailsOptionsModel) {
    // Children that are not ConstraintLayout, or whose tag is not a TravelFeature, are skipped.
    for (index in (0..<container.childCount)) {
        val view = container.getChildAt(index)
        if (view !is ConstraintLayout) continue
        // bind wraps the existing view instead of inflating a new one.
        val binding = ItemOptionBinding.bind(view)
        when (binding.root.tag as? TravelFeature) {
            TravelFeature.GreetingSign -> bindTableText(binding, model)
            TravelFeature.FreeWaiting -> bindFreeWaiting(binding, model)
            TravelFeature.Luggage -> bindOptions(binding, model)
            TravelFeature.TollRoad -> bindTollRoadVisibility(binding, model)
            else -> Unit
        }
    }

}

/**
 * At an airport the row shows 60 minutes after landing, the airport icon and a flight-delay line.
 * Otherwise it shows 20 included minutes and no description lines.
 */
fun bindFreeWaiting(bind: ItemOptionBinding, model: DetailsOptionsModel) {
    val context = bind.root.context ?: return
    val airport = model.isAirPortAddress
    bind.root.isVisible = true
    bind.optionIconImageView.setImageResource(
        if (airport ) DrawableIds.ic_feature_free_waiting_air
        else DrawableIds.ic_feature_free_waiting
    )

    bind.optionTitleText.isVisible = true
    bind.optionTitleText.text =
        if (airport) {
            context.resources.getQuantityString(
                StringIds.n_minutes_after_landing,
                60,
                60
            )
        }
        else {
            context.resources.getQuantityString(
                StringIds.included_n_minutes,
                20,
                20
            )
        }


    // Clearing here removes a delay line left from an earlier airport binding.
    bind.optionsDescriptionContainer.removeAllViews()
    if (airport) {
        bind.optionsDescriptionContainer.addDescriptionRow(
            DrawableIds.ic_clock,
            context.getString(StringIds2.additional_free_waiting_time_in_case_of_flight_delay),
        )
    }
}

fun bindTableText(bind: ItemOptionBinding, model: DetailsOptionsModel) {
    // A null or empty sign text hides the row, and the text is wrapped in guillemets.
    bind.root.isVisible = !model.tableText.isNullOrEmpty()
    bind.optionTitleText.isVisible = true
    bind.optionTitleText.text ="«${model.tableText}»"
}

fun bindTollRoadVisibility(bind: ItemOptionBinding, model: DetailsOptionsModel) {
    // The row is shown only when the model marks a toll road.
    bind.root.isVisible = model.isTollRoad
}
