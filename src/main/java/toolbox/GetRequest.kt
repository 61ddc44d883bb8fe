package toolbox

import com.android.volley.Response
import com.android.volley.toolbox.JsonArrayRequest
import network.RequestQueue
import org.json.JSONArray

/**
 * A request for a JSON array, with the fields that its queue sets when it is added.
 */
class GetRequest(
    method: Int,
    url: String,
    body: JSONArray?,
    listener: Response.Listener<JSONArray>,
    errorListener: Response.ErrorListener
) : JsonArrayRequest(method, url, body, listener, errorListener) {

    /**
     * Null until a queue sets it.
     */
    var requestQueue: RequestQueue? = null

    /**
     * Exposes Volley's shouldCache() as a Kotlin property.
     */
    val shouldCache get() = shouldCache()
}
