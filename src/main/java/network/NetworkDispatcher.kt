package network

import com.android.volley.Cache
import com.android.volley.Network
import com.android.volley.Request
import com.android.volley.ResponseDelivery
import java.util.concurrent.BlockingQueue

/**
 * Performs the requests of the network queue, caches what may be cached and delivers the result.
 */
class NetworkDispatcher(
    queue: BlockingQueue<Request<*>>,
    network: Network,
    cache: Cache,
    delivery: ResponseDelivery
) : com.android.volley.NetworkDispatcher(queue, network, cache, delivery) {

    /** Once set, the thread leaves its loop when interrupted instead of waiting again. */
    var quit = false
        set(value) {
            field = value
            if (value) quit()
        }
}
