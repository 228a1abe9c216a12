/*
 * Holds compile-time constants of Short, Byte, Int, Long and String type in one singleton object,
 * mostly in blocks that pair a Short with ASCII-code Bytes. Every member is a const val, so Kotlin
 * inlines each value where it is used, callers share no runtime state, and a changed value reaches
 * only code compiled against it.
 */
package app.codec

/**
 * Constant values. The CHAR_* bytes hold ASCII character codes; a trailing
 * number tells apart constants that share the same value.
 */
@Suppress("unused")
object ProtocolConstants {

    /**
     * The Short constants count upward from 1, one per block; as Short literals, any value above
     * 32767 here would not compile.
     */
    const val SHORT_1: Short = 1
    const val BYTE_06: Byte = 6
    /**
     * 50 is the ASCII code of '2', that is 48 plus 2; digit constants follow CHAR_n_k = 48 + n,
     * and letter constants run from 65 for 'A' to 72 for 'H'.
     */
    const val CHAR_2_1: Byte = 50
    /**
     * Hexadecimal 0x800 is 2048, a single set bit at position 11.
     */
    const val INT_2048: Int = 0x800

    const val SHORT_2: Short = 2
    const val BYTE_07: Byte = 7
    const val CHAR_3_1: Byte = 51
    const val INT_3600000: Int = 3600000

    const val SHORT_3: Short = 3
    const val CHAR_0_1: Byte = 48
    const val CHAR_4_1: Byte = 52
    const val INT_300000: Int = 300000

    const val SHORT_4: Short = 4
    const val CHAR_1_1: Byte = 49
    /**
     * CHAR_1_1 and CHAR_1_2 both hold 49 and compare equal, so a received byte cannot reveal which
     * of the two names produced it.
     */
    const val CHAR_1_2: Byte = 49
    const val INT_10000: Int = 10000

    const val SHORT_5: Short = 5
    const val CHAR_2_2: Byte = 50
    const val CHAR_2_3: Byte = 50

    const val SHORT_6: Short = 6
    const val CHAR_3_2: Byte = 51
    const val CHAR_5_1: Byte = 53

    const val SHORT_7: Short = 7
    const val CHAR_4_2: Byte = 52
    const val CHAR_6_1: Byte = 54

    const val SHORT_8: Short = 8
    const val CHAR_5_2: Byte = 53
    const val CHAR_7_1: Byte = 55

    const val SHORT_9: Short = 9
    const val CHAR_6_2: Byte = 54
    const val CHAR_5_3: Byte = 53

    const val SHORT_10: Short = 10
    const val CHAR_7_2: Byte = 55
    const val CHAR_1_3: Byte = 49

    const val SHORT_11: Short = 11
    const val CHAR_8_1: Byte = 56
    const val CHAR_1_4: Byte = 49

    const val SHORT_12: Short = 12
    const val CHAR_9_1: Byte = 57
    const val CHAR_2_4: Byte = 50

    const val SHORT_13: Short = 13
    const val CHAR_A_1: Byte = 65
    const val CHAR_2_5: Byte = 50

    const val SHORT_14: Short = 14
    const val CHAR_B_1: Byte = 66
    const val CHAR_1_5: Byte = 49

    const val SHORT_15: Short = 15
    const val CHAR_C_1: Byte = 67
    const val CHAR_2_6: Byte = 50

    const val SHORT_16: Short = 16
    const val CHAR_D_1: Byte = 68
    const val CHAR_4_3: Byte = 52

    const val SHORT_17: Short = 17
    const val CHAR_E: Byte = 69
    const val CHAR_1_6: Byte = 49

    const val SHORT_18: Short = 18
    const val CHAR_F: Byte = 70
    const val CHAR_5_4: Byte = 53

    const val SHORT_19: Short = 19
    const val CHAR_G: Byte = 71
    const val CHAR_6_3: Byte = 54

    const val SHORT_20: Short = 20
    const val CHAR_H: Byte = 72
    const val CHAR_5_5: Byte = 53

    const val SHORT_21: Short = 21
    const val CHAR_0_2: Byte = 48
    const val CHAR_1_7: Byte = 49

    const val SHORT_23: Short = 23
    const val CHAR_1_8: Byte = 49
    const val CHAR_2_7: Byte = 50

    const val SHORT_24: Short = 24
    const val CHAR_2_8: Byte = 50
    const val CHAR_6_4: Byte = 54

    const val SHORT_25: Short = 25
    const val CHAR_1_9: Byte = 49
    const val CHAR_1_10: Byte = 49

    const val SHORT_26: Short = 26
    const val CHAR_2_9: Byte = 50
    const val CHAR_2_10: Byte = 50

    const val SHORT_27: Short = 27
    const val CHAR_1_11: Byte = 49
    const val CHAR_3_3: Byte = 51

    /**
     * The 62 characters are ordered uppercase at indices 0 to 25, lowercase at 26 to 51 and digits
     * at 52 to 61; for example, index 26 is 'a' and index 52 is '0'.
     */
    const val ALPHABET: String = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"

    const val SHORT_28: Short = 28
    const val CHAR_2_11: Byte = 50
    const val CHAR_4_4: Byte = 52

    /**
     * 65535 exceeds Short's range of -32768 to 32767, so it is typed Int; calling toShort() on it
     * yields -1.
     */
    const val UNSIGNED_SHORT_MAX: Int = 65535
    const val SHORT_29: Short = 29
    const val CHAR_3_4: Byte = 51
    const val CHAR_5_6: Byte = 53

    /**
     * BYTE_xx names give the value in hexadecimal: 0A is 10, 0B is 11, and so on up to 0E, which
     * is 14.
     */
    const val BYTE_0A: Byte = 10
    const val SHORT_30: Short = 30
    const val CHAR_4_5: Byte = 52
    const val CHAR_6_5: Byte = 54

    const val BYTE_0B: Byte = 11
    const val SHORT_32: Short = 32
    const val CHAR_1_12: Byte = 49
    const val CHAR_7_3: Byte = 55

    const val BYTE_0C: Byte = 12
    const val SHORT_33: Short = 33
    const val CHAR_2_12: Byte = 50
    const val CHAR_2_13: Byte = 50

    const val BYTE_0D: Byte = 13
    const val SHORT_34: Short = 34
    const val CHAR_5_7: Byte = 53
    const val CHAR_1_13: Byte = 49

    const val BYTE_0E: Byte = 14
    const val SHORT_35: Short = 35
    const val CHAR_6_6: Byte = 54
    const val CHAR_8_2: Byte = 56

    /**
     * Kotlin's Byte is signed, so hexadecimal FF is stored as -1; BYTE_FF.toInt() and 0xFF
     * recovers 255.
     */
    const val BYTE_FF: Byte = -1
    const val SHORT_36: Short = 36
    const val CHAR_7_4: Byte = 55
    const val CHAR_9_2: Byte = 57

    const val BYTE_2B: Byte = 43
    const val SHORT_37: Short = 37
    const val CHAR_8_3: Byte = 56
    const val CHAR_A_2: Byte = 65

    /**
     * The same signed rule applies here: 0xEF is 239, and 239 minus 256 gives -17.
     */
    const val BYTE_EF: Byte = -17
    const val SHORT_38: Short = 38
    const val CHAR_9_3: Byte = 57
    const val CHAR_B_2: Byte = 66

    /**
     * 0xDF is 223, and 223 minus 256 gives -33; only bit 5 is clear here, just as only bit 4 is
     * clear in BYTE_EF.
     */
    const val BYTE_DF: Byte = -33
    const val SHORT_39: Short = 39
    const val CHAR_A_3: Byte = 65
    const val CHAR_C_2: Byte = 67

    const val BYTE_1A: Byte = 26
    const val SHORT_40: Short = 40
    const val CHAR_B_3: Byte = 66
    const val CHAR_D_2: Byte = 68

    const val BYTE_1D: Byte = 29
    const val SHORT_41: Short = 41
    const val CHAR_3_5: Byte = 51
    const val CHAR_7_5: Byte = 55

    /**
     * BYTE_30 holds 48, the same value as CHAR_0_1 and CHAR_0_2.
     */
    const val BYTE_30: Byte = 48
    const val SHORT_42: Short = 42
    const val CHAR_1_14: Byte = 49
    const val CHAR_9_4: Byte = 57

    /**
     * 0x7FFF is 32767, equal to Short.MAX_VALUE; adding 1 and converting back to Short wraps to
     * -32768.
     */
    const val SHORT_MAX: Short = 0x7FFF

    const val SHORT_43: Short = 43
    const val CHAR_2_14: Byte = 50
    const val CHAR_9_5: Byte = 57
    /**
     * The L suffix makes this a Long, so it mixes with other Long values in arithmetic without a
     * widening conversion.
     */
    const val LONG_130000: Long = 130000L

    const val SHORT_44: Short = 44
    const val CHAR_3_6: Byte = 51
    const val CHAR_A_4: Byte = 65
    /**
     * INT_16_1, INT_16_2 and INT_16_3 all hold 16, and none of them differs in type or value from
     * the others.
     */
    const val INT_16_1: Int = 16

    const val SHORT_45: Short = 45
    const val CHAR_4_6: Byte = 52
    const val CHAR_1_15: Byte = 49
    const val INT_16_2: Int = 16

    const val SHORT_46: Short = 46
    const val CHAR_4_7: Byte = 52
    const val CHAR_0_3: Byte = 48
    const val INT_15: Int = 15

    const val SHORT_47: Short = 47
    const val CHAR_1_16: Byte = 49
    const val CHAR_2_15: Byte = 50
    const val INT_40: Int = 40

    const val SHORT_48: Short = 48
    const val CHAR_1_17: Byte = 49
    const val CHAR_B_4: Byte = 66
    /**
     * LONG_15 holds the same number as INT_15 but is typed Long, so the two cannot be compared
     * with == without a conversion.
     */
    const val LONG_15: Long = 15L

    const val BYTE_00_1: Byte = 0
    const val CHAR_2_16: Byte = 50
    const val CHAR_1_18: Byte = 49
    const val INT_7: Int = 7

    const val BYTE_04: Byte = 4
    const val CHAR_1_19: Byte = 49
    const val CHAR_2_17: Byte = 50
    const val INT_60: Int = 60

    const val BYTE_01: Byte = 1
    const val CHAR_2_18: Byte = 50
    const val CHAR_3_7: Byte = 51
    const val INT_65: Int = 65

    const val BYTE_02: Byte = 2
    const val CHAR_3_8: Byte = 51
    const val CHAR_4_8: Byte = 52
    const val INT_16_3: Int = 16

    const val BYTE_03: Byte = 3
    const val CHAR_3_9: Byte = 51
    /**
     * BYTE_00_2 repeats the zero of BYTE_00_1.
     */
    const val BYTE_00_2: Byte = 0
    const val INT_32: Int = 32

    const val BYTE_05: Byte = 5
    const val CHAR_1_20: Byte = 49
    /**
     * 5200 fits in an Int; CHAR_1_20 in this final block is again 49, the code of '1'.
     */
    const val INT_5200: Int = 5200
}
