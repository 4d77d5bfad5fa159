/*
 * Holds app-wide constants and the center-type enum, whose stored integers are turned back into
 * entries by fromInt.
 */
package com.zenmevan.icareteachersc.common

import java.io.Serializable

object AppConstants {
    const val DEVICE_TYPE_ANDROID = 2

    const val EMPTY_STRING = ""
    enum class CenterType(val value: Int): Serializable {
        NURSERY(1),
        Lite(3),
        SCHOOL(4);
        companion object {
            /**
             * Scans every entry in turn, so an unmapped code such as 2 returns null instead of
             * throwing.
             */
            fun fromInt(value: Int): CenterType? {
                CenterType.values().forEach {
                    if (it.value == value)
                        return it
                }
                return null
            }
        }
        val isSchool: Boolean
            get() = this == SCHOOL
    }
}
