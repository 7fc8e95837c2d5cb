/*
 * Shows geography statistics as a list: an optional summary item on top, per-country city groups
 * below, and a loading row while cities load. onViewModelReady wires the RecyclerView adapter,
 * then observes the view model's statistic and cities streams. Both handlers toggle the same
 * empty-state views, and the `statistic` field decides whether an empty state may appear. Errors
 * show in an indefinite snackbar that is rebuilt on each error and dismissed on later loading,
 * data or view teardown.
 */
package geography

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.ItemsAdapter
import app.photo.files.attachEffectBehavior
import app.photo.files.setDarkBackground
import app.photo.files.setMaxTextLines
import app.photo.files.setWhiteText
import app.span.SpannableBuilder
import app.span.Spans
import app.trip.complete.LoadingItem
import app.ui.base.BaseViewModelFragment
import compat.ContextSupport as ColorCompat
import com.google.android.material.snackbar.Snackbar
import list.ItemEventObserver
import ru.belrolia.iwayapp.R
import ru.belrolia.iwayapp.databinding.FragmentGeographyStatisticBinding
import ru.belrolia.iwayapp.domain.model.TripStatistic
import ru.belrolia.iwayapp.domain.model.loyalties.responce.CityStatistic
import ui.cities.items.CitiesStatisticItem
import ui.cities.items.CityItem
import ui.cities.items.GeographyStatisticItem
import viewbinding.BindingInflater
import viewbinding.viewBinding

class GeographyStatisticFragment : BaseViewModelFragment<GeographyStatisticViewModel>(
        GeographyStatisticViewModel::class, R.layout.fragment_geography_statistic) {

    companion object {

        fun newInstance(): GeographyStatisticFragment = GeographyStatisticFragment()
    }
    private val binding by viewBinding(FragmentGeographyStatisticBinding::class.java, BindingInflater.BIND)
    /**
     * Summary header item; stays null until a non-empty TripStatistic arrives, and only while it
     * is null may the cities handlers show the empty state.
     */
    private var statistic: GeographyStatisticItem? = null
    private lateinit var adapter: ItemsAdapter
    private var errorSnackbar: Snackbar? = null
    /**
     * Single loading row instance, appended at the current item count while cities load and later
     * removed by the same reference.
     */
    private val disposables2 = LoadingItem()

    /**
     * Builds an indefinite snackbar on the root view with empty text and stores it; onText fills
     * the text in, and since it never times out, other paths must dismiss it.
     */
    private fun createErrorSnackbar() {
        val snackbar = Snackbar.make(binding.root, "", Snackbar.LENGTH_INDEFINITE)
        snackbar.setMaxTextLines(5)
        snackbar.setWhiteText()
        snackbar.setDarkBackground()
        snackbar.attachEffectBehavior(binding.root)
        errorSnackbar = snackbar
    }

    override fun onViewModelReady() {
        adapter = ItemsAdapter()
        binding.itemsList.layoutManager = LinearLayoutManager(context)
        binding.itemsList.adapter = adapter

        viewModel.statisticLiveData.j(viewLifecycleOwner, object : ItemEventObserver<TripStatistic>() {
            override fun onValue(data: TripStatistic) {
                // Null or empty data leaves the list untouched; otherwise the empty state is
                // hidden and the summary is inserted at position 0, ahead of any city groups.
                if (!data.isNullOrEmpty()) {
                    binding.emptyImage.visibility = View.GONE
                    binding.emptyText.visibility = View.GONE
                    binding.titleText.visibility = View.VISIBLE
                    statistic = GeographyStatisticItem(data)
                    adapter.addItem(0, this@GeographyStatisticFragment.statistic!!)
                }
            }
        })

        viewModel.citiesLiveData.j(viewLifecycleOwner, object : ItemEventObserver<List<CityStatistic>>() {
            override fun onLoading(loading: Boolean) {
                errorSnackbar?.dismiss()
                if (loading) {
                    adapter.addItem(adapter.getItemsCount(), disposables2)
                } else {
                    adapter.removeItem(disposables2)
                }
            }

            // The empty state appears only when no summary exists, so summary data already shown
            // stays visible; the snackbar is rebuilt on each call and given no action.
            override fun onText(text: String?) {
                if (statistic == null) {
                    binding.emptyImage.visibility = View.VISIBLE
                    binding.emptyText.visibility = View.VISIBLE
                    binding.titleText.visibility = View.GONE
                }
                errorSnackbar?.dismiss()
                createErrorSnackbar()
                errorSnackbar?.let { snackbar ->
                    snackbar.setAction(null, null)
                    // Two-part message joined by a space, with only the second part colored jade.
                    val text = SpannableBuilder()
                            .append(getString(R.string.snackbar_errors_5xx_first))
                            .append(" ")
                            .appendSpans(getString(R.string.snackbar_errors_5xx_second),
                                    Spans.foreground(ColorCompat.getColor(snackbar.context, R.color.jade)))
                    snackbar.setText(text).show()
                }
            }

            override fun onValue(data: List<CityStatistic>) {
                errorSnackbar?.dismiss()
                if (data.isNotEmpty()) {
                    binding.emptyImage.visibility = View.GONE
                    binding.emptyText.visibility = View.GONE
                    binding.titleText.visibility = View.VISIBLE
                    val citiesStatisticItems: MutableList<CitiesStatisticItem> = ArrayList<CitiesStatisticItem>()
                    // Each CityStatistic becomes one group holding its country and its cities
                    // wrapped as CityItem; two countries with three and one cities give two
                    // groups.
                    for (cityStatistic in data) {
                        val country = cityStatistic.country
                        val cities: List<CityItem> = cityStatistic.cities.map { CityItem(it) }
                        citiesStatisticItems.add(CitiesStatisticItem(country, cities))
                    }
                    adapter.updateItems(citiesStatisticItems)
                } else {
                    if (statistic == null) {
                        binding.emptyImage.visibility = View.VISIBLE
                        binding.emptyText.visibility = View.VISIBLE
                        binding.titleText.visibility = View.GONE
                    }
                }
            }
        })
    }

    override fun onDestroyView() {
        // The indefinite snackbar has no timeout, so it is dismissed before the base class tears
        // the view down.
        errorSnackbar?.dismiss()
        super.onDestroyView()
    }
}
