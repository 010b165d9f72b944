/*
 * Simulates a bad network for OkHttp calls. Switches in the companion object are shared by every
 * instance. Each intercept first checks whether it must fail and throw, then waits a random delay,
 * then proceeds. Delaying is on from the start (1000–2000 ms), while forced failure stays off
 * until failNextRequests is called.
 */
package ge.myvideo.hlsstremreader.api.interceptors

import java.io.IOException
import java.util.Random
import java.util.concurrent.atomic.AtomicLong

import okhttp3.Interceptor
import okhttp3.Response

class NetworkThrottlingInterceptor : Interceptor {
    companion object {
        private var failRequests = false;
        private val failRequestCount = AtomicLong(Long.MAX_VALUE)
        private var delayAllRequests = true;
        private var minRequestDelay: Long = 1000;
        private var maxRequestDelay: Long = 2000;

        /**
         * Passing zero for both values disables delays. Any other pair, e.g. 0 and 500, enables
         * them with that range.
         */
        fun delayAllRequests(minRequestDelay: Long, maxRequestDelay: Long) {
            if (minRequestDelay == 0L && maxRequestDelay == 0L) {
                this.delayAllRequests = false;
            } else {
                this.minRequestDelay = minRequestDelay;
                this.maxRequestDelay = maxRequestDelay;
                this.delayAllRequests = true;
            }
        }

        /**
         * Zero turns failure off. For example, failNextRequests(2) makes the next two intercepts
         * throw; after that the count sits at 0 and requests pass even though the flag stays true.
         */
        fun failNextRequests(failCount: Long) {
            if (failCount == 0L) {
                this.failRequests = false;
            } else {
                this.failRequestCount.set(failCount)
                this.failRequests = true;
            }
        }
    }

    /**
     * The fixed seed makes each instance produce the same sequence of delays every run.
     */
    private val random = Random(4)

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        if (failRequests) {
            val stillFailCount = failRequestCount.get()
            if (stillFailCount > 0) {
                // The count drops only if no other thread changed it since the read, but this
                // request throws either way.
                failRequestCount.compareAndSet(stillFailCount, stillFailCount - 1)
                throw IOException("FAIL ALL REQUESTS")
            }
        }

        if (delayAllRequests) {
            var delay: Long = minRequestDelay
            if (delay != maxRequestDelay) {
                // Example: min 1000, max 2000 and nextDouble 0.25 give 1250 ms.
                delay =
                    (random.nextDouble() * (maxRequestDelay - minRequestDelay) + minRequestDelay).toLong()
            }
            val endMillis = System.currentTimeMillis() + delay
            var now = System.currentTimeMillis()
            // Sleeps again after an interrupt until the deadline passes, so interrupts cannot
            // shorten the delay. The wait blocks the calling thread.
            while (now < endMillis) {
                try {
                    Thread.sleep(endMillis - now)
                } catch (e: InterruptedException) {
                    // do nothing
                }
                now = System.currentTimeMillis()
            }
        }
        try {
            return chain.proceed(chain.request())
        } catch (e: Exception) {
            throw e
        }
    }
}
