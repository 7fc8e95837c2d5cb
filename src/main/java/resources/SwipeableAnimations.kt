/*
 * Declares eight factories that each return an i5_2<*> for one named visual effect, given a
 * visible flag and state values. The slide, bounce, elastic and fling factories also take a
 * fromLeft flag, a j_2 and a nullable n_2. The fade, scale, rotate and shake factories take a
 * non-null n_2 instead.
 */
package resources

import androidx.compose.runtime.i5_2
import androidx.compose.runtime.n_2
import y.j_2

interface SwipeableAnimations {
    fun createFadeAnimation(visible: Boolean, state: n_2, changed: Int): i5_2<*>
    
    fun createSlideAnimation(
        visible: Boolean,
        fromLeft: Boolean,
        state: j_2,
        changed: n_2?,
        changed1: Int,
    ): i5_2<*>
    
    fun createScaleAnimation(visible: Boolean, state: n_2, changed: Int): i5_2<*>
    
    fun createRotateAnimation(visible: Boolean, state: n_2, changed: Int): i5_2<*>
    
    fun createBounceAnimation(visible: Boolean, fromLeft: Boolean, state: j_2, changed: n_2?, changed1: Int): i5_2<*>
    
    fun createShakeAnimation(visible: Boolean, state: n_2, changed: Int): i5_2<*>
    
    fun createElasticAnimation(visible: Boolean, fromLeft: Boolean, state: j_2, changed: n_2?, changed1: Int): i5_2<*>
    
    fun createFlingAnimation(
        visible: Boolean,
        fromLeft: Boolean,
        state: j_2,
        changed: n_2?,
        changed1: Int
    ): i5_2<*>
}
