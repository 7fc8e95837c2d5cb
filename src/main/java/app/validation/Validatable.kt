package app.validation

/** validation.Validatable under the names the data models use. */
typealias a_2 = validation.Validatable

typealias contract = validation.Validatable
