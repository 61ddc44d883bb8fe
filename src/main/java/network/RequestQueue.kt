package network

import android.os.Handler
import android.os.Looper
import com.android.volley.Cache
import com.android.volley.ExecutorDelivery
import com.android.volley.Network
import com.android.volley.Request
import com.android.volley.ResponseDelivery
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.atomic.AtomicInteger

/**
 * The state of a request queue whose caller starts the dispatchers and adds the requests itself.
 * Responses are delivered on the main thread.
 */
class RequestQueue(val cache: Cache, val network: Network, threads: Int = 4) {

    val delivery: ResponseDelivery = ExecutorDelivery(Handler(Looper.getMainLooper()))

    val cacheQueue = PriorityBlockingQueue<Request<*>>()

    val networkQueue = PriorityBlockingQueue<Request<*>>()

    var cacheDispatcher: CacheDispatcher? = null

    val networkDispatchers = arrayOfNulls<NetworkDispatcher>(threads)

    val currentRequests = HashSet<Request<*>>()

    val sequenceGenerator = AtomicInteger()

    /** Records the event in the request's marker log. */
    fun sendRequestEvent(request: Request<*>, event: Int) = request.addMarker("event-$event")
}
