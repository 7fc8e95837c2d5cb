package app.dao;

import java.util.List;

import io.reactivex.Maybe;
import io.reactivex.Single;

import ru.belrolia.iwayapp.domain.model.review.AssessmentEntity;

/**
 * Assessment access keyed by trip id, as a plain list, a Maybe and a Single.
 */
public interface AssessmentDao {
    List<AssessmentEntity> getByTripId(long tripId);

    void insertAll(List<AssessmentEntity> assessmentEntity);

    void insert(AssessmentEntity assessmentEntity);

    default void replaceForTrip(long tripId, AssessmentEntity items) {
        insert(items);
    }

    Maybe<AssessmentEntity> getOneByTripId(long tripId);

    Maybe<List<AssessmentEntity>> getByTripIdMaybe(long tripId);

    Single<List<AssessmentEntity>> getByTripIdSingle(long tripId);
}
