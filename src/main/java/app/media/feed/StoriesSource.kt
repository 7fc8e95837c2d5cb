package app.media.feed

import io.reactivex.Single
import ru.belrolia.iwayapp.domain.model.media.stories.Stories

/**
 * The stories shown on the main screen; ignoreCache forces a fresh request.
 */
interface StoriesSource {
    fun fetch(ignoreCache: Boolean): Single<List<Stories>>
}
