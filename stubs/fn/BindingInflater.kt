package fn

/** ViewBindingPropertyDelegate's CreateMethod (stand-in under stubs/by/kirich1409/viewbindingdelegate) under the name the code uses. */
typealias BindingInflater = by.kirich1409.viewbindingdelegate.CreateMethod
