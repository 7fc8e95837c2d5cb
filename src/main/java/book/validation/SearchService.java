/*
 * Search contract returning RxJava Singles. search$default fills in the armor default from a bit
 * mask and then delegates to search.
 */
package book.validation;

import io.reactivex.Single;

import kotlin.Pair;

public interface SearchService {
    // Applies the default value of the last argument when its bit is set in the mask.
    static Single search$default(SearchService service, Pair tax, Pair registrationDate, int age, int position, int priceLevel, String markCar, boolean armor, int mask, Object marker) {
        // A non-null marker means a super call, which this helper cannot dispatch.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
        }
        // Bit 0x40 is the seventh parameter, armor. For example, a mask of 0x40 passes false
        // whatever armor was given, and a mask of 0 passes armor through unchanged.
        return service.search(tax, registrationDate, age, position, priceLevel, markCar, (mask & 0x40) != 0 ? false : armor);
    }

    Single<BookingTimeResult> search(Pair<String, String> tax, Pair<String, String> registrationDate, int age, int position, int priceLevel, String markCar, boolean armor);

    /**
     * The returned Single is raw, and priceLevel and age arrive as strings here, unlike in search.
     */
    Single searchByParams(String markCar, String priceLevel, int position, String age, boolean sortByLevel);
}
