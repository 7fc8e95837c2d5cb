/*
 * Serves stories with an in-memory cache, keeping only those for the current user type and
 * preloading their images through Glide. fetch takes the list from fetchStories, which is either a
 * cache copy or a fresh server load that replaces the cache. It then filters that list by user
 * type and preloads each image. Because the cache keeps the unfiltered list, a change of user type
 * takes effect on the next call without refetching.
 */
package app.media.feed

import android.content.Context
import com.bumptech.glide.Glide
import aa.CacheStrategy
import app.api.AppApi
import io.reactivex.Single
import app.photo.files.RxUtils
import app.usecase.UserTypeSupplier
import ru.belrolia.iwayapp.domain.model.media.stories.Stories
import ru.belrolia.iwayapp.domain.model.user.UserType

class StoriesRepository(
    private val context: Context,
    private val webServiceRepository: AppApi,
    private val userTypeUseCase: UserTypeSupplier,
) : StoriesSource {
    private val cache: MutableList<Stories> = mutableListOf()

    override fun fetch(ignoreCache: Boolean): Single<List<Stories>> =
        RxUtils.toCommon(
            fetchStories(ignoreCache)
                .map(::filterByUserType)
                .doOnSuccess(::prefetchStories)
        )

    private fun fetchStories(ignoreCache: Boolean): Single<List<Stories>> {
        // Use a copy of the cache unless a refresh is forced or nothing is cached yet
        val cached = synchronized(cache) {
            // Copying under the lock gives callers a snapshot that a later replaceCache cannot
            // alter.
            cache.takeUnless { ignoreCache || it.isEmpty() }?.toList()
        }
        if (cached != null) {
            return Single.just(cached)
        }

        return webServiceRepository.fetchSettings()
            .map { it.result ?: emptyList() }
            .map(::mapStories)
            .doOnSuccess(::replaceCache)
    }

    private fun replaceCache(list: List<Stories>) {
        synchronized(cache) {
            cache.clear()
            cache += list
        }
    }

    private fun filterByUserType(list: List<Stories>): List<Stories> =
        list.selectForUserType()

    private fun List<Stories>.selectForUserType(): List<Stories> {
        val filtered = mutableListOf<Stories>()
        filtered.addAll(
            filter {
                // userTypeUseCase is called once per story while filtering.
                when (userTypeUseCase()) {
                    is UserType.AuthorizedPhysicist, is UserType.UnauthorizedPhysicist -> {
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

    private fun prefetchStories(items: List<Stories>) {
        items.forEach {
            Glide.with(context)
                .load(it.image)
                .diskCacheStrategy(CacheStrategy.DATA)
                .preload()
        }
    }

    private fun mapStories(list: List<Stories?>): List<Stories> = list.keepValidStories()

    private fun List<Stories?>.keepValidStories(): List<Stories> {
        val filtered = mutableListOf<Stories>()
        filtered.addAll(
            mapNotNull { it?.takeIf { it.settings != null && it.video != null && it.image != null } }
        )
        return filtered
    }
}
