package app.common

import com.jakewharton.rxbinding3.InitialValueObservable

/**
 * RxBinding 3's InitialValueObservable under the name the code uses; subclasses give the initial
 * value through produceValue().
 */
abstract class ValueObservable<T> : InitialValueObservable<T>() {
    protected abstract fun produceValue(): T

    override val initialValue: T
        get() = produceValue()
}
