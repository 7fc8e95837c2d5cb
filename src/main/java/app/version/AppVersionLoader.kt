/*
 * Fetches the current app version from the web service as a Single. It unwraps each response's
 * result with a non-null assertion, then applies applySchedulers and withCommonHandling.
 */
package app.version

import app.photo.files.applySchedulers
import app.photo.files.withCommonHandling
import io.reactivex.Single
import ru.belrolia.iwayapp.core.remote.WebServiceProvider
import ru.belrolia.iwayapp.domain.model.AppVersion

/**
 * Загрузчик конфигурации последней версии приложения.
 */
internal class AppVersionLoader(private val webServiceProvider: WebServiceProvider) :
    SingleSupplier<AppVersion> {
    override operator fun invoke(): Single<AppVersion> =
        webServiceProvider.getActualAppVersion()
            .map { it.result!! }
            .applySchedulers()
            .withCommonHandling()
}
