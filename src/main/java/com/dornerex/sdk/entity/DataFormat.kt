/*
 * Enumerates payload formats: binary, plain text, JSON, no data, error code.
 */
package com.dornerex.sdk.entity

enum class DataFormat {
    FMT_BIN,
    FMT_PLAIN_TXT,
    FMT_JSON,
    FMT_NODATA,
    FMT_ERRCODE
}
