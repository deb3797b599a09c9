package com.weldemex.zhixiangkk

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject
import stub.host.Host
import stub.server.SchoolServer
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.nio.file.Files
import java.nio.file.Path

/**
 * The school API stand-in on port 8080, started once for all tests.
 */
object School {
    private val server = SchoolServer(8080, Path.of("stubs/server/school.json")).start()

    /** Serves json as the school's data from the next request on. */
    fun serve(json: String) {
        server.dataFile = Files.createTempFile("school", ".json").also { Files.writeString(it, json) }
    }
}

/**
 * A page opened in the host stand-in, as its start command opens it.
 */
class HostRun(pageName: String, params: String = "{}") {
    private val printed = ByteArrayOutputStream()
    val host = Host(PrintStream(printed, true, Charsets.UTF_8))

    init {
        host.open(pageName, JSONObject(params))
        host.settle()
    }

    val screen get() = host.screen()

    /** All that the host printed besides its screens. */
    val output get() = printed.toString(Charsets.UTF_8)

    fun command(line: String): HostRun = apply {
        host.command(line)
        host.settle()
    }
}
