// Stand-in for the app's PHP web API (RestClient.BASE_URL, IRestInterfaces, ContactApi), which can't
// be had here: a JDK HTTP server on a free loopback port that answers each call from ApiState and
// serves the placeholder images under BASE_URL_PATH. point() sets RestClient at it.
package com.obdavik.standin

import com.google.gson.Gson
import com.obdavik.network.ApiCall
import com.obdavik.network.RestClient
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors
import javax.imageio.ImageIO

object ApiStandIn {
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val rootUrl = "http://127.0.0.1:${server.address.port}/"
    var state = ApiState(rootUrl)
        private set

    init {
        server.createContext("/application_api/") { exchange -> answer(exchange) }
        server.createContext("/images/") { exchange -> image(exchange) }
        server.executor = Executors.newSingleThreadExecutor { Thread(it, "api-stand-in").apply { isDaemon = true } }
        server.start()
    }

    /** Starts afresh (no accounts, the seed's settings) and points the app at the stand-in. */
    fun point(): ApiState {
        state = ApiState(rootUrl)
        RestClient.BASE_URL = rootUrl + "application_api/"
        RestClient.BASE_URL_PATH = rootUrl
        RestClient.apiRestInterfaces = null
        ApiCall.apiCall = null
        return state
    }

    private fun answer(exchange: HttpExchange) {
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val form = (body.split("&") + exchange.requestURI.rawQuery.orEmpty().split("&"))
            .filter { it.contains("=") }
            .associate { pair -> pair.split("=", limit = 2).map { URLDecoder.decode(it, "UTF-8") }.let { it[0] to it[1] } }
        val reply = state.handle(exchange.requestURI.path.substringAfterLast("/"), form)
        send(exchange, if (reply == null) 404 else 200, "application/json", Gson().toJson(reply ?: mapOf("msg" to "Not found")).toByteArray())
    }

    private fun image(exchange: HttpExchange) {
        val colour = Seed.images[exchange.requestURI.path.removePrefix("/")]
            ?: return send(exchange, 404, "text/plain", "Not found".toByteArray())
        val picture = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 64) for (y in 0 until 64) picture.setRGB(x, y, colour)
        val png = ByteArrayOutputStream().also { ImageIO.write(picture, "png", it) }.toByteArray()
        send(exchange, 200, "image/png", png)
    }

    private fun send(exchange: HttpExchange, code: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
