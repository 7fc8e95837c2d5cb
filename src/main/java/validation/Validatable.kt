package validation

/** A model that checks its own fields. */
interface Validatable {
    fun validation(): Boolean
}
