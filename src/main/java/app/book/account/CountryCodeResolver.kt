/*
 * Resolves country phone codes from a phone string in two ways: a local lookup run off the main
 * thread, and remote lookups by digit prefixes whose single-country answers are gathered into one
 * list.
 */
package app.book.account

import app.api.AppApi
import app.common.PhoneCountryResolver
import app.prefs.AppPreferences
import io.reactivex.Flowable
import io.reactivex.Maybe
import mainthread.MainThreadScheduler
import ru.belrolia.iwayapp.domain.model.countries.CountryCodePhone
import schedulers.SchedulerProvider

class CountryCodeResolver(
    private val webServiceRepository: AppApi
) : CitySearchSource {

    override fun searchCities(phone: String): Maybe<CountryCodePhone> {
        // The 1 only starts the chain; a null from findCountryCode throws at the !! and reaches
        // the subscriber as an error.
        return Maybe.just(1)
            .subscribeOn(SchedulerProvider.io())
            .map { PhoneCountryResolver(AppPreferences.context).findCountryCode(phone)!! }
            .observeOn(MainThreadScheduler.mainThread())
    }

    override fun searchStations(phone: String): Maybe<List<CountryCodePhone>> {
        val phoneCode = StringBuilder()
        phone.forEach {
            if (it.isDigit()) {
                phoneCode.append(it)
            }
        }
        // Only lookups that return exactly one country are taken
        return Flowable.fromIterable(phonePrefixes(phoneCode.toString())
            .map(webServiceRepository::fetchCode)
        ).flatMapSingle {
            // A lookup without exactly one entry leaves an empty Maybe, and toSingle turns that
            // into an error for the whole stream.
            it.filter { it.size == 1 }.map { it[0] as CountryCodePhone }.toSingle()
        }.toList().toMaybe()
    }

    // Prefixes of up to four digits, longest first
    private fun phonePrefixes(phoneCode: String): List<String> {
        val result: MutableList<String> = mutableListOf()
        // Digits 79 yield 79 then 7; empty input yields no prefixes, so searchStations emits an
        // empty list.
        for (i in 4 downTo 1) {
            if (phoneCode.length >= i) {
                val currentCode = phoneCode.substring(0, i)
                result.add(currentCode)
            }
        }
        return result
    }

}
