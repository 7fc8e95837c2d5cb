// Stand-in for ViewBindingPropertyDelegate (by.kirich1409.viewbindingdelegate), which the registry
// does not serve: written from the app's calls. How a delegate gets its binding: BIND calls the binding
// class's static bind(View) on the existing view, INFLATE its static inflate(LayoutInflater,
// ViewGroup, boolean).
package by.kirich1409.viewbindingdelegate

enum class CreateMethod {
    BIND,
    INFLATE
}
