package app.serial

/** kotlinx.serialization's KSerializer under the name the code uses. */
typealias DescribedSerializable = kotlinx.serialization.KSerializer<*>
