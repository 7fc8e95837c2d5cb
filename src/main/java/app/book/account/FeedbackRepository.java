/*
 * Contract for trip feedback records. Methods take trip ids, list indexes, record ids or a
 * FeedbackBuilder, and return RxJava Single, Maybe or Completable results or plain values.
 * buildAll maps a builder and a question list to a new question list. saveAll turns a list of
 * files into one list of strings.
 */
package app.book.account;

import androidx.lifecycle.y_2;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.io.File;
import java.util.List;

import ru.belrolia.iwayapp.domain.model.review.AssessmentEntity;
import ru.belrolia.iwayapp.domain.model.review.FeedbackBuilder;
import ru.belrolia.iwayapp.domain.model.review.Question;

public interface FeedbackRepository {
    Single<List<Object>> findByIndex(int index);

    Single countByTrip(long tripId);

    y_2 observeFeedback();

    Maybe findById(long id);

    void removeAt(int index);

    void saveAssessment(AssessmentEntity assessmentEntity);

    boolean isComplete(FeedbackBuilder feedbackBuilder);

    List findAllByTrip(long tripId);

    Maybe findLatest(long tripId);

    int getRating(long tripId);

    Completable submit(FeedbackBuilder feedbackBuilder);

    List<Question> buildAll(FeedbackBuilder feedbackBuilder, List<Question> questions);

    void addQuestion(FeedbackBuilder feedbackBuilder, Question question, boolean selected);

    Maybe findDraft(long tripId);

    void saveDraft(FeedbackBuilder feedbackBuilder);

    Single<List<String>> saveAll(List<File> assessments);
}
