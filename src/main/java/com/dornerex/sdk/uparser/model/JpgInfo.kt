/*
 * Starts with empty arrays, which getJpgFromDial replaces only when it succeeds.
 */
package com.dornerex.sdk.uparser.model

/** What [com.dornerex.sdk.utils.UParseUtil.getJpgFromDial] finds in a dial file. */
class JpgInfo {
    var resouceInfo: ByteArray = ByteArray(0)
    var jpgdata: ByteArray = ByteArray(0)
}
