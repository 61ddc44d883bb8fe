package network

import com.android.volley.Cache
import com.android.volley.Request
import com.android.volley.ResponseDelivery
import java.util.concurrent.BlockingQueue

/**
 * Answers requests from the cache, and hands misses and expired entries to the network queue.
 */
class CacheDispatcher(
    cacheQueue: BlockingQueue<Request<*>>,
    networkQueue: BlockingQueue<Request<*>>,
    cache: Cache,
    delivery: ResponseDelivery
) : com.android.volley.CacheDispatcher(cacheQueue, networkQueue, cache, delivery) {

    /** Once set, the thread leaves its loop when interrupted instead of waiting again. */
    var quit = false
        set(value) {
            field = value
            if (value) quit()
        }
}
