package y

// Compose foundation's InteractionSource (androidx.compose.foundation.interaction) under the name the code uses.
typealias j_2 = androidx.compose.foundation.interaction.InteractionSource
