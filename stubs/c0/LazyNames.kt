package c0

// Compose foundation's lazy list state under the name the code uses.

typealias q0_2 = androidx.compose.foundation.lazy.LazyListState
