package androidx.lifecycle

/** androidx.lifecycle.LiveData under the name the code uses; f() is getValue(), j() is observe(). */
abstract class y_2<T> : LiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)

    fun f(): T? = value

    fun j(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)
}
