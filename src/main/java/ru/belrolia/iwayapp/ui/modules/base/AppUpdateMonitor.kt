/*
 * Runs at most one app update check at a time and reports the outcome as UpdateEvent values on
 * eventStream. NEED_UPDATE means the fetched minAllowBuild is above 141; any other result, or a
 * failure, gives STOP_SEARCHING. Once a check starts, further checkUpdate calls are ignored until
 * setEnabled(true) is called.
 */
package ru.belrolia.iwayapp.ui.modules.base

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import ru.belrolia.iwayapp.domain.model.AppVersion
import app.version.SingleSupplier
import timber.log.Timber

class AppUpdateMonitor(private val checkUpdateAppUseCase: SingleSupplier<AppVersion>)  {

    enum class UpdateEvent { STOP_SEARCHING, NEED_UPDATE }

    private var enabled: Boolean = true
    private val events = po.b_2.h<UpdateEvent>()
    val eventStream: Observable<UpdateEvent>
        get() = events

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun checkUpdate() {
        if (enabled) {
            try {
                // Disabled before the request starts, so repeat calls during or after this check
                // do nothing. Only the synchronous catch below re-enables it here.
                enabled = false
                no.a_2.a(
                    no.b_2.h(
                        checkUpdateAppUseCase.invoke(),
                        {
                            events.onNext(UpdateEvent.STOP_SEARCHING)
                            Timber.d(it)
                        },
                        {
                            // For example, minAllowBuild 142 emits NEED_UPDATE, while 141 or less
                            // emits STOP_SEARCHING.
                            if (141 < it.minAllowBuild) {
                                events.onNext(UpdateEvent.NEED_UPDATE)
                            } else {
                                events.onNext(UpdateEvent.STOP_SEARCHING)
                            }
                        }
                    ),
                    CompositeDisposable()
                )
            } catch (e: Exception) {
                enabled = true
                events.onNext(UpdateEvent.STOP_SEARCHING)
                Timber.d(e)
            }
        }
    }

}
