// Stand-in for the school's API server (not the real server): answers the API's GET routes from a
// JSON data file that it reads again on every request.
package stub.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.file.Files
import java.nio.file.Path

class SchoolServer(port: Int, @Volatile var dataFile: Path) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    init {
        server.createContext("/") { exchange ->
            val (status, reply) = try {
                200 to answer(exchange)
            } catch (e: NoSuchElementException) {
                404 to JSONObject().put("error", e.message)
            } catch (e: Exception) {
                500 to JSONObject().put("error", e.toString())
            }
            val bytes = reply.toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange): JSONObject {
        val data = JSONObject(Files.readString(dataFile))
        // Read as sent: java.net.URI takes the "api" of "//api/..." for a host name.
        val target = exchange.requestURI.toString()
        val path = target.substringBefore('?').replace(Regex("/+"), "/").trimEnd('/')
        val query = target.substringAfter('?', "").split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), Charsets.UTF_8) }
        fun table(name: String) = data.optJSONArray(name)?.filterIsInstance<JSONObject>().orEmpty()
        fun find(name: String, id: String?) =
            table(name).find { it.opt("id")?.toString() == id } ?: throw NoSuchElementException("no ${name.dropLast(1)} $id")
        fun <T> page(items: List<T>): List<T> =
            items.drop(query["start"]?.toInt() ?: 0).take(query["limit"]?.toInt() ?: Int.MAX_VALUE)
        val article = Regex("/api/article/([^/]+)").matchEntire(path)
        val members = Regex("/api/classrooms/([^/]+)/members").matchEntire(path)
        return when {
            path == "/api/article_categories" -> JSONObject().put("data", data.optJSONArray("categories") ?: JSONArray())
            path == "/api/articles" -> {
                val category = find("categories", query["categoryId"]).opt("id").toString()
                JSONObject().put("data", JSONArray(page(table("articles").filter { it.opt("categoryId").toString() == category })))
            }
            article != null -> find("articles", article.groupValues[1])
            path == "/mapi_v2/User/getUserInfo" -> find("users", query["userId"])
            path == "/mapi_v2/Course/getLearningCourseWithoutToken" -> {
                val user = find("users", query["userId"]).opt("id").toString()
                val courses = table("courses").filter { it.opt("userId").toString() == user }
                val shown = page(courses)
                JSONObject().put("total", courses.size).put("start", (query["start"]?.toInt() ?: 0) + shown.size)
                    .put("data", JSONArray(shown))
            }
            members != null -> {
                val ids = find("classrooms", members.groupValues[1]).optJSONArray("memberIds") ?: JSONArray()
                JSONObject().put("resources", JSONArray(ids.map { id ->
                    val user = find("users", id.toString())
                    JSONObject().put("userId", id.toString()).put(
                        "user", JSONObject().put("nickname", user.optString("nickname")).put("avatar", user.optString("smallAvatar"))
                    )
                }))
            }
            else -> throw NoSuchElementException("no route $path")
        }
    }
}
