/*
 * Names the stages of a transfer: preparing, in progress, success, failure.
 */
package com.base.sdk.port

/**
 * 传输状态
 */
enum class State {
    PRE_TRANSFER,
    TRANSFERRING,
    SUCCESS,
    FAIL
}
