package androidx.fragment.app

/** androidx.fragment's FragmentFactory under the name the code uses. */
typealias v_2 = FragmentFactory
