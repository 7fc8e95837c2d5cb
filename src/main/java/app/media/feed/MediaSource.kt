package app.media.feed

import io.reactivex.Single
import ru.belrolia.iwayapp.domain.model.media.banner.BannerMedia

/** The banners shown on the rides screen; ignoreCache forces a new request. */
interface MediaSource {
    fun fetch(ignoreCache: Boolean): Single<List<BannerMedia>>
}
