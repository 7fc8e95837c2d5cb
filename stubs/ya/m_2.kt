package ya

/** Cicerone's Router under the name the code uses: a class (Java callers name it), between navigation.Router and CustomRouter. */
open class m_2 : navigation.Router()
