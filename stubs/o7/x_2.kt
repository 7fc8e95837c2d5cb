package o7

import androidx.paging.LoadState

/** androidx.paging.LoadState under the name the code uses: a_2 is LoadState.Error, b_2.b is LoadState.Loading. */
abstract class x_2 private constructor() {
    typealias a_2 = LoadState.Error

    object b_2 {
        val b: LoadState = LoadState.Loading
    }
}
