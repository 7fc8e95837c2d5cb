package app.selderex;

import io.reactivex.Observable;

/**
 * getDetails takes a String id while getById takes an int. All results are raw Observables.
 */
public interface SearchRepository {
    Observable searchByQuery(String query);
    Observable getDetails(String id);
    Observable getAll();
    Observable getById(int id);
}
