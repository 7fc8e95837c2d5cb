// Stands for Moshi's KotlinJsonAdapterFactory (moshi-kotlin) under the renamed name the push SDK
// uses when it builds its Moshi for stored analytics events.
package wm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class b_2 : JsonAdapter.Factory by KotlinJsonAdapterFactory()
