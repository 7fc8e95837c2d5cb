package app.selderex;

import io.reactivex.Observable;

/**
 * getDetails takes a String id while getById takes an int.
 */
public interface SearchRepository {
    Observable<Boolean> searchByQuery(String query);
    Observable<Boolean> getDetails(String id);
    Observable<ru.belrolia.iwayapp.domain.model.loyalties.responce.CountSelderexMiles> getAll();
    Observable<ru.belrolia.iwayapp.domain.model.base.PaginationResponse<ru.belrolia.iwayapp.domain.model.loyalties.responce.HistorySelderexMiles>> getById(int id);
}
