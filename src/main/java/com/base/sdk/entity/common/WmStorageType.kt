/*
 * Names a total plus two storage kinds: dial and music.
 */
package com.base.sdk.entity.common

enum class WmStorageType {
    TOTAL,
    DIAL_STORAGE,
    MUSIC_STORAGE
}
