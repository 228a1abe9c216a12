/*
 * Field widths are narrow: height and birth year are Shorts, and month and day are Bytes.
 */
package com.base.sdk.entity.settings

/** Height in cm, weight in grams, gender and birth date. */
data class WmPersonalInfo(
    val height: Short,
    val weight: Int,
    val gender: Gender,
    val birthDate: BirthDate
) {
    enum class Gender { MALE, FEMALE, OTHER }

    data class BirthDate(val year: Short, val month: Byte, val day: Byte)
}
