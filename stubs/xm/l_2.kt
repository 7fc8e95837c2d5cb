package xm

import com.xwray.groupie.Group
import com.xwray.groupie.Section

/** Groupie's Section (stand-in under stubs/com/xwray/groupie) under the name the code uses; its short members hand on to the real ones. */
open class l_2 : Section() {

    /** update */
    fun Y(groups: Collection<Group>) = update(groups)

    /** addAll */
    fun m(groups: Collection<Group>) = addAll(groups)

    /** setFooter */
    fun T(group: Group) = setFooter(group)

    /** removeFooter */
    fun R() = removeFooter()

    /** clear */
    fun z() = clear()

    /** notifyChanged */
    fun s() = notifyChanged()
}
