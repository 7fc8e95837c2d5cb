package app.photo.files

import android.content.Context
import androidx.core.content.ContextCompat
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * A colour resource read through ContextCompat.
 */
fun Context.colorCompat(id: Int): Int = ContextCompat.getColor(this, id)

/**
 * Results of an Observable delivered on the main thread.
 */
fun <T> Observable<T>.observeMain(): Observable<T> = observeOn(AndroidSchedulers.mainThread())
