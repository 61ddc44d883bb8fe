// Stand-in for the site's posts API and the host of its mod files and pictures, which can't be had
// here. It serves the folder it is given (stubs/data): a request for .../posts?include=<ids>&per_page=<n>
// answers the posts of posts.json with those ids, in the order of the list, at most n of them (10 when
// not given); any other request answers the file of files/ named by the path's last part, or 404.
// It answers requests sent to it as an HTTP proxy alike, whatever host they name.
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

class StubServer(private val data: File) {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange -> exchange.use { respond(it) } }
        start()
    }

    val port get() = server.address.port

    private fun respond(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val name = uri.path.substringAfterLast('/')
        val body = if (name == "posts") {
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            posts(uri.rawQuery.orEmpty())
        } else {
            File(data, "files/$name").takeIf { it.isFile }?.readBytes()
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1)
        } else {
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.write(body)
        }
    }

    private fun posts(query: String): ByteArray {
        val parameters = query.split('&').associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        val all = JSONArray(File(data, "posts.json").readText())
        val byId = (0 until all.length()).map { all.getJSONObject(it) }.associateBy { it.getInt("id") }
        val ids = parameters["include"].orEmpty().split(',').mapNotNull { it.trim().toIntOrNull() }
        // Keeps the order of include, unlike the site's posts API, which orders by date unless
        // orderby=include.
        val posts = ids.mapNotNull { byId[it] }.take(parameters["per_page"]?.toIntOrNull() ?: 10)
        return JSONArray(posts as Collection<JSONObject>).toString().toByteArray()
    }
}
