// Stand-in for the Kuikly core, written for this project from its callers (not Kuikly's code):
// real HTTP requests through the JDK's client.
package com.tencent.kuikly.core.module

import com.tencent.kuikly.core.manager.TaskQueue
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject
import java.net.URI
import java.net.URLEncoder
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration

class NetworkResponse(val statusCode: Int)

typealias NetworkResponseCallback = (data: JSONObject, success: Boolean, errorMsg: String, response: NetworkResponse) -> Unit

class NetworkModule : Module() {
    override fun moduleName() = MODULE_NAME

    fun requestGet(url: String, param: JSONObject, responseCallback: NetworkResponseCallback) =
        httpRequest(url, false, param, null, responseCallback)

    /**
     * Sends param as the query string of a GET, or as the JSON body of a POST. The callback runs
     * later on the page thread with the reply's JSON body; success means a 2xx status.
     */
    fun httpRequest(url: String, isPost: Boolean, param: JSONObject, headers: JSONObject?, responseCallback: NetworkResponseCallback) {
        val query = param.keySet().joinToString("&") { "$it=" + URLEncoder.encode(param.get(it).toString(), Charsets.UTF_8) }
        val request = HttpRequest.newBuilder(URI(if (isPost || query.isEmpty()) url else "$url?$query"))
            .timeout(Duration.ofSeconds(10))
        headers?.keySet()?.forEach { request.header(it, headers.getString(it)) }
        if (isPost) request.header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(param.toString()))
        val done = TaskQueue.begin()
        client.sendAsync(request.build(), HttpResponse.BodyHandlers.ofString()).whenComplete { response, error ->
            done {
                val status = response?.statusCode() ?: 0
                val data = runCatching { JSONObject(response.body()) }.getOrElse { JSONObject() }
                val ok = status in 200..299
                val message = if (ok) "" else error?.toString() ?: "HTTP $status ${response.body()}"
                responseCallback(data, ok, message, NetworkResponse(status))
            }
        }
    }

    companion object {
        const val MODULE_NAME = "KRNetworkModule"
        private val client = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build()
    }
}
