/*
 * Serves banner media with an in-memory cache, keeping only banners for the current user type and
 * queuing their images for loading. fetch takes the list from fetchBanners, which is either a
 * cache copy or a fresh server load that replaces the cache. It then filters that list by user
 * type and enqueues each image with disk and memory caching. The cache stores the unfiltered list,
 * so filtering reruns on each call.
 */
package app.media.feed

import android.content.Context
import app.api.AppApi
import h9.ImageLoaderProvider
import io.reactivex.Single
import app.photo.files.RxUtils
import r9.CachePolicy
import r9.ImageRequest
import app.usecase.UserTypeSupplier
import ru.belrolia.iwayapp.domain.model.media.banner.BannerMedia
import ru.belrolia.iwayapp.domain.model.user.UserType

class BannerRepository(
    private val context: Context,
    private val webServiceRepository: AppApi,
    private val userTypeUseCase: UserTypeSupplier,
) : MediaSource {
    /**
     * Both fetchBanners and replaceCache lock on this list, so a read never sees it half replaced.
     */
    private val cache: MutableList<BannerMedia> = mutableListOf()

    override fun fetch(ignoreCache: Boolean): Single<List<BannerMedia>> =
        RxUtils.toCommon(
            fetchBanners(ignoreCache)
                .map(::filterByUserType)
                .doOnSuccess(::prefetchBanners)
        )

    private fun fetchBanners(ignoreCache: Boolean): Single<List<BannerMedia>> {
        // Use a copy of the cache unless a refresh is forced or nothing is cached yet
        val cached = synchronized(cache) {
            // An empty cache counts as a miss, so an empty server result is requested again on the
            // next call.
            cache.takeUnless { ignoreCache || it.isEmpty() }?.toList()
        }
        if (cached != null) {
            return Single.just(cached)
        }

        return webServiceRepository.fetchNotifications()
            .map { it.result ?: emptyList() }
            .map(::mapBanners)
            .doOnSuccess(::replaceCache)
    }

    private fun replaceCache(list: List<BannerMedia>) {
        synchronized(cache) {
            cache.clear()
            cache += list
        }
    }

    private fun filterByUserType(list: List<BannerMedia>): List<BannerMedia> =
        list.selectForUserType()

    private fun List<BannerMedia>.selectForUserType(): List<BannerMedia> {
        val filtered = mutableListOf<BannerMedia>()
        filtered.addAll(
            filter {
                // With either physicist type a banner passes only if isPersonal is true; with
                // Legal only if isJurical is true.
                when (userTypeUseCase()) {
                    is UserType.UnauthorizedPhysicist, is UserType.AuthorizedPhysicist -> {
                        it.settings?.isPersonal == true
                    }
                    is UserType.Legal -> {
                        it.settings?.isJurical == true
                    }
                }
            }
        )
        return filtered
    }

    private fun prefetchBanners(list: List<BannerMedia>) {
        list.forEach {
            ImageLoaderProvider.of(context)
                .enqueue(
                    ImageRequest.Builder(context)
                        .diskCachePolicy(CachePolicy.ENABLED)
                        .memoryCachePolicy(CachePolicy.ENABLED)
                        .data(it.image)
                        .build()
                )
        }
    }

    private fun mapBanners(list: List<BannerMedia?>): List<BannerMedia> = list.keepValidBanners()

    private fun List<BannerMedia?>.keepValidBanners(): List<BannerMedia> {
        val filtered = mutableListOf<BannerMedia>()
        // For example, three items where one is null and one lacks an image leave one banner.
        filtered.addAll(mapNotNull { it?.takeIf { it.settings != null && it.image != null } })
        return filtered
    }
}
