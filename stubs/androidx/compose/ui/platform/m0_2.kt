package androidx.compose.ui.platform

// AndroidCompositionLocals (Compose UI) under the name the code uses: g() is LocalContext.
object m0_2 {
    fun g() = LocalContext
}
