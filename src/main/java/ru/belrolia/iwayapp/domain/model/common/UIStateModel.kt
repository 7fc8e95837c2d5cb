/*
 * Wraps a DataModel so that views can observe it. update emits the wrapper itself on observable,
 * while updateIndicate emits the wrapped model's indicators for a type on indicateFieldObservable.
 * validateDataModel combines validation with an optional indicator refresh. dataModel is mutable,
 * and later emissions read whichever model it holds at that point.
 */
package ru.belrolia.iwayapp.domain.model.common

import io.reactivex.Observable

import po.b_2

class UIStateModel<T : DataModel>(var dataModel: T) : IndicateModel<Indicate>,
    ObservableModel<UIStateModel<T>>, ValidationDataModel {

    private val subject: b_2<UIStateModel<T>> = b_2.h()
    override val observable: Observable<UIStateModel<T>> = subject

    private val indicateSubject: b_2<Set<Indicate>> = b_2.h()
    override val indicateFieldObservable: Observable<Set<Indicate>> = indicateSubject

    override fun update() {
        subject.onNext(this)
    }

    override fun updateIndicate(indicateType: IndicateType) {
        // Indicators are read fresh from dataModel on each call, so they reflect its state at
        // emission time.
        indicateSubject.onNext(dataModel.getIndicate(indicateType))
    }

    /**
     * Validation runs before the indicator refresh, and its result is returned whether or not
     * indicators are emitted.
     */
    override fun validateDataModel(isUpdateIndicate: Boolean, indicateType: IndicateType): Boolean {
        val isValid = dataModel.validation()
        if (isUpdateIndicate) {
            updateIndicate(indicateType)
        }
        return isValid
    }
}
