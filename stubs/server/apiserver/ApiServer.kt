// Stand-in for the sports API server behind ApiConstant.BASE_API_URL, which can't be had here:
// the JDK's HttpServer on 127.0.0.1 and a free port, answering the app's four services from a
// JSON data file (stubs/server/sample-data.json shows its shape).
package apiserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.concurrent.CopyOnWriteArrayList

class ApiServer(dataFile: File) {

    private val data = JsonParser().parse(dataFile.readText()).asJsonObject
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** Each request's path and query below the base url, in the order they came. */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/api/"

    // A week of a season: its year, season type, number, name and games.
    private class Week(val year: Int, val json: JsonObject) {
        val type get() = json["seasonType"].asInt
        val number get() = json["week"].asInt
        val events: List<JsonObject> get() = json["events"].asJsonArray.map { it.asJsonObject }
        val url get() = "scoreboard/year/$year/seasontype/$type/week/$number"
    }

    // Every week, oldest season first.
    private val weeks = data["seasons"].asJsonArray.map { it.asJsonObject }
        .sortedBy { it["year"].asInt }
        .flatMap { season -> season["weeks"].asJsonArray.map { Week(season["year"].asInt, it.asJsonObject) } }

    fun start(): ApiServer {
        server.createContext("/api/") { exchange -> answer(exchange) }
        server.start()
        return this
    }

    fun stop() {
        server.stop(0)
    }

    private fun answer(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val path = uri.path.removePrefix("/api/")
        requests.add(path + if (uri.rawQuery != null) "?" + uri.rawQuery else "")
        val query = (uri.rawQuery ?: "").split("&").filter { it.contains("=") }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val segments = path.split("/")

        val body: JsonElement? = when {
            path.startsWith("app-versions/platform/") -> appVersion(query["packageId"], segments.last())
            path == "events" -> events()
            path == "scoreboard" -> scoreboard(currentWeek(), null)
            path.startsWith("scoreboard/day/") -> scoreboardForDay(segments.last())
            path.startsWith("scoreboard/year/") -> weekOfUrl(segments)?.let { scoreboard(it, null) }
            path == "standings" -> standings(query["year"]?.toInt(), query["group"], query["seasonType"])
            else -> null
        }
        val bytes = body?.toString()?.toByteArray() ?: ByteArray(0)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(if (body == null) 404 else 200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    // The newest version of the package for the asked platform or for ALL.
    private fun appVersion(packageId: String?, platform: String): JsonElement? {
        return data["appVersions"].asJsonArray.map { it.asJsonObject }
            .filter { it["packageId"].asString == packageId && it["platform"].asString in listOf("ALL", platform) }
            .maxByOrNull { it["code"].asInt }
    }

    private fun isOver(event: JsonObject): Boolean {
        val eventDTO = event["eventDTO"].asJsonObject
        return listOf("away", "home").any { eventDTO[it].asJsonObject["winner"]?.asBoolean == true }
    }

    private fun startOf(event: JsonObject): Instant = Instant.parse(event["eventDTO"].asJsonObject["startDate"].asString)

    // The games not over yet, soonest first, with their links.
    private fun events(): JsonArray {
        return toArray(weeks.flatMap { it.events }.filter { !isOver(it) }.sortedBy { startOf(it) })
    }

    // The week of the first game not over, else the last week.
    private fun currentWeek(): Week {
        return weeks.firstOrNull { week -> week.events.any { !isOver(it) } } ?: weeks.last()
    }

    // "scoreboard/year/<year>" names that year's last week; a week's url names its season type and
    // number too.
    private fun weekOfUrl(segments: List<String>): Week? {
        fun after(name: String) = segments.indexOf(name).takeIf { it >= 0 }?.let { segments.getOrNull(it + 1)?.toIntOrNull() }
        val year = after("year")
        val type = after("seasontype")
        val number = after("week")
        val ofYear = weeks.filter { it.year == year }
        return if (type == null || number == null) ofYear.lastOrNull()
        else ofYear.firstOrNull { it.type == type && it.number == number }
    }

    // The games that start on a UTC day (yyyyMMdd), shown with the filters of the first one's week.
    private fun scoreboardForDay(day: String): JsonObject {
        val dayFormat = DateTimeFormatter.ofPattern("yyyyMMdd").withZone(ZoneOffset.UTC)
        val games = weeks.flatMap { week -> week.events.map { week to it } }
            .filter { dayFormat.format(startOf(it.second)) == day }
        return scoreboard(games.firstOrNull()?.first ?: currentWeek(), games.map { it.second })
    }

    // A week's games (or the given ones), the week shown, and the filters: every year, newest first,
    // each with its url, and the weeks of the year shown.
    private fun scoreboard(week: Week, games: List<JsonObject>?): JsonObject {
        val filters = JsonArray()
        weeks.map { it.year }.distinct().sortedDescending().forEach { year ->
            val filterWeeks = weeks.filter { it.year == year && year == week.year }.map {
                JsonObject().apply {
                    addProperty("name", it.json["name"].asString)
                    addProperty("url", it.url)
                }
            }
            filters.add(JsonObject().apply {
                addProperty("year", year)
                addProperty("url", "scoreboard/year/$year")
                add("weeks", toArray(filterWeeks))
            })
        }
        return JsonObject().apply {
            add("events", toArray((games ?: week.events).sortedBy { startOf(it) }.map { it["eventDTO"] }))
            add("filters", filters)
            addProperty("year", week.year)
            addProperty("type", week.type)
            addProperty("week", week.number)
        }
    }

    // Defaults: the newest year, then that year's first group and first season type in the data.
    private fun standings(year: Int?, group: String?, seasonType: String?): JsonObject {
        val all = data["standings"].asJsonArray.map { it.asJsonObject }
        val years = all.map { it["year"].asInt }.distinct().sortedDescending()
        val chosenYear = year ?: years.firstOrNull()
        val ofYear = all.filter { it["year"].asInt == chosenYear }
        val groups = ofYear.map { it["group"].asString }.distinct()
        val seasonTypes = ofYear.map { it["seasonType"].asString }.distinct()
        val chosenGroup = group ?: groups.firstOrNull()
        val chosenSeasonType = seasonType ?: seasonTypes.firstOrNull()
        val chosen = ofYear.firstOrNull { it["group"].asString == chosenGroup && it["seasonType"].asString == chosenSeasonType }
        return JsonObject().apply {
            add("teamMap", chosen?.get("teamMap") ?: JsonObject())
            add("filterYears", toArray(years.map { JsonPrimitive(it) }))
            add("filterGroups", toArray(groups.map { JsonPrimitive(it) }))
            add("filterSeasonTypes", toArray(seasonTypes.map { JsonPrimitive(it) }))
            chosenYear?.let { addProperty("year", it) }
            addProperty("group", chosenGroup)
            addProperty("seasonType", chosenSeasonType)
        }
    }

    private fun toArray(elements: List<JsonElement>): JsonArray {
        return JsonArray().apply { elements.forEach { add(it) } }
    }
}
