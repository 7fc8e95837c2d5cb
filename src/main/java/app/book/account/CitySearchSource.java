/*
 * Two lookups by text query: one returns at most one country phone-code entry, the other at most
 * one list of them.
 */
package app.book.account;

import io.reactivex.Maybe;

import java.util.List;

import ru.belrolia.iwayapp.domain.model.countries.CountryCodePhone;

public interface CitySearchSource {
    public Maybe<CountryCodePhone> searchCities(String query);
    public Maybe<List<CountryCodePhone>> searchStations(String query);
}
