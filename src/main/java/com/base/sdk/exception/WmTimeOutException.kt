package com.base.sdk.exception

/** A request to the watch got no answer in time. */
class WmTimeOutException(message: String) : RuntimeException(message)
