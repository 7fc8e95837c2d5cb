package d

/** androidx.activity's ActivityResultRegistryOwner under the name the code uses. */
typealias e_2 = androidx.activity.result.ActivityResultRegistryOwner
