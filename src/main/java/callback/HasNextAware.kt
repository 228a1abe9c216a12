/*
 * hasNextValue routes through hasNext and setHasNext, whose defaults answer false and discard
 * writes.
 */
package callback

/** A health-sync handler that SJUniWatch tells whether more packets follow. */
interface HasNextAware {
    fun isHasNext(): Boolean = false

    fun setHasNext(hasMore: Boolean) {}

    fun hasNext(): Boolean = isHasNext()

    var hasNextValue: Boolean
        get() = hasNext()
        set(value) = setHasNext(value)
}
