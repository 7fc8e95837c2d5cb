package crypto

/** The name AuthController knows encryption.Encryptor under. */
typealias Encryptor = encryption.Encryptor
