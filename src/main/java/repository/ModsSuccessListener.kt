package repository

import com.android.volley.Response
import model.Mod
import org.json.JSONArray

class ModsSuccessListener(
    private val repository: ModsRepository,
    private val onFinish: (List<Mod>) -> Unit
) : Response.Listener<JSONArray> {
    /**
     * Returns at once. onFinish comes later, on the main thread, once parsing ends.
     */
    override fun onResponse(response: JSONArray) = repository.parse(response, onFinish)
}
