package androidx.lifecycle

/** androidx.lifecycle's Transformations under the name the code uses; c() is distinctUntilChanged(). */
object x0_2 {
    fun <X> c(source: LiveData<X>): LiveData<X> = source.distinctUntilChanged()
}
