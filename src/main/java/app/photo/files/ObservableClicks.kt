package app.photo.files

import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * View.debounceClicks for a click stream that is already built: only the last event of a burst
 * passes, debounceTime ms after it, back on the main thread.
 */
fun <T : Any> Observable<T>.debounceClicks(debounceTime: Long = 300): Observable<T> {
  return debounce(debounceTime, TimeUnit.MILLISECONDS).observeOnMainObservable()
}
