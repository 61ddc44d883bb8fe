package repository

import com.android.volley.Response
import com.android.volley.VolleyError

/**
 * Every Volley error, whatever its kind, calls the same no-argument callback.
 */
class ModsErrorListener(private val onError: () -> Unit) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) = onError()
}
