/*
 * Carries a WmTransferError alongside the message, unchecked as a RuntimeException.
 */
package com.base.sdk.exception

class WmTransferException(val error: WmTransferError, message: String) : RuntimeException(message)
