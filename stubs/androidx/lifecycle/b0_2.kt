package androidx.lifecycle

/** androidx.lifecycle.MutableLiveData under the name the code uses; n() is postValue(), p() is setValue(). */
open class b0_2<T> : y_2<T> {
    constructor() : super()
    constructor(value: T) : super(value)

    public override fun postValue(value: T) = super.postValue(value)

    public override fun setValue(value: T) = super.setValue(value)

    fun n(value: T) = postValue(value)

    fun p(value: T) = setValue(value)
}
