package viewbinding

/** ViewBindingPropertyDelegate's CreateMethod (stand-in under stubs/by/kirich1409/viewbindingdelegate) under the name the code uses. */
typealias BindingMode = by.kirich1409.viewbindingdelegate.CreateMethod
