package app.book.account;

import io.reactivex.Maybe;

/**
 * Both lookups return Maybe, which may complete without any value.
 */
public interface CitySearchSource {
    public Maybe searchCities(String query);
    public Maybe searchStations(String query);
}
