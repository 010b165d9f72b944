/*
 * Shortens a count to at most one decimal place with a metric suffix. The thresholds are kept in a
 * sorted map, so floorEntry picks the largest one that is not above the value.
 */
package ge.myvideo.hlsstremreader.core.misc

import java.util.TreeMap

object  NumberFormatingHelper {
    private val suffixes = TreeMap<Long, String>()

    init {
        suffixes[1_000L] = "k"
        suffixes[1_000_000L] = "M"
        suffixes[1_000_000_000L] = "G"
        suffixes[1_000_000_000_000L] = "T"
        suffixes[1_000_000_000_000_000L] = "P"
        suffixes[1_000_000_000_000_000_000L] = "E"
    }

    fun format(value: Long): String {
        // Long.MIN_VALUE cannot be negated within Long, so it is moved up by one first.
        if (value == java.lang.Long.MIN_VALUE) return NumberFormatingHelper.format(java.lang.Long.MIN_VALUE + 1)
        if (value < 0) return "-" + NumberFormatingHelper.format(-value)
        if (value < 1000) return java.lang.Long.toString(value) //deal with easy case

        val e = suffixes.floorEntry(value)
        val divideBy = e.key
        val suffix = e.value

        // For 1,500, the threshold is 1000, so truncated is 15 and the result is "1.5k". 2,000
        // gives 20, which is "2k". 123,456 gives 1234, which is at least 100, so the decimal is
        // dropped and the result is "123k".
        val truncated = value / (divideBy / 10) //the number part of the output times 10
        val hasDecimal = truncated < 100 && truncated / 10.0 != (truncated / 10).toDouble()
        return if (hasDecimal) "" + (truncated / 10.0) + suffix else "" + (truncated / 10) + suffix
    }
}
