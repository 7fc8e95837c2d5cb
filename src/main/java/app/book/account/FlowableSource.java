/*
 * Supplies RxJava Flowable streams: one untyped stream that takes no input, and one of paged Trip
 * data for a given SearchState.
 */
package app.book.account;

import io.reactivex.Flowable;

public interface FlowableSource {
    Flowable loadAll();

    Flowable<androidx.paging.PagingData<ru.belrolia.iwayapp.domain.model.trip.Trip>> load(SearchState searchState);
}
