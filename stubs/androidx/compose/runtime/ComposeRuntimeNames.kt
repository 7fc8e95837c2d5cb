package androidx.compose.runtime

// Compose runtime types and functions under the names the decompiled Compose code uses.

typealias n_2 = Composer

typealias i5_2<T> = State<T>

typealias z3_2 = ScopeUpdateScope

typealias y0_2 = DisposableEffectResult

typealias z0_2 = DisposableEffectScope

typealias z2_2<T> = ProvidableCompositionLocal<T>

typealias a3_2<T> = ProvidedValue<T>

/** ComposerKt's composition tracing: L() isTraceInProgress, U() traceEventStart, T() traceEventEnd. */
object x_2 {
    fun L(): Boolean = isTraceInProgress()

    fun U(key: Int, dirty1: Int, dirty2: Int, info: String) = traceEventStart(key, dirty1, dirty2, info)

    fun T() = traceEventEnd()
}

/** CompositionLocalKt: h() is compositionLocalOf with its defaults mask (bit 0: no policy given). */
object i0_2 {
    fun <T> h(policy: SnapshotMutationPolicy<T>?, defaultFactory: () -> T, defaults: Int, marker: Any?): ProvidableCompositionLocal<T> =
        if (defaults and 1 != 0) compositionLocalOf(defaultFactory = defaultFactory)
        else compositionLocalOf(policy!!, defaultFactory)
}
