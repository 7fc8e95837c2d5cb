package ke

// Material Components' MaterialShapeDrawable and ShapeAppearanceModel under the names the code uses.

typealias i_2 = com.google.android.material.shape.MaterialShapeDrawable

typealias o_2 = com.google.android.material.shape.ShapeAppearanceModel
