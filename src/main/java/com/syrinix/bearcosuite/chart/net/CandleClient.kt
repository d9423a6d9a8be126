package com.syrinix.bearcosuite.chart.net

import com.google.gson.JsonParser
import com.syrinix.bearcosuite.DataStatus
import com.syrinix.bearcosuite.chart.model.CandleBar
import com.syrinix.bearcosuite.chart.model.CandleSeries
import com.syrinix.bearcosuite.chart.model.CandleSource
import com.syrinix.bearcosuite.chart.model.HistorySource
import com.syrinix.bearcosuite.chart.model.Interval
import com.syrinix.bearcosuite.dca.model.Token
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Fetches candle history for a token via the chart service (chartd,
 * `/chart/v1/history`).
 *
 * One of two things happens here:
 *  - chartd has candles (or tracks the token now), the chart draws; or
 *  - chartd can't chart it yet, the fetch returns `null`, and the caller
 *    shows a pending state instead.
 *
 * An unknown token returns 404 `not_tracked`, so we call the tracker once
 * and retry.
 */
class CandleClient(
    private val http: OkHttpClient = defaultHttp,
) {
    companion object {
        const val CHARTD_HISTORY_URL = "https://charts.example/chart/v1/history"

        /** Candles to request per chart window. */
        const val CANDLES_PER_CHART = 150

        private val defaultHttp: OkHttpClient by lazy {
            // Dedicated client with its own connect/read timeouts for chart requests.
            OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build()
        }
    }

    /**
     * Returns candles for [token] at [interval], or `null` when chartd can't
     * chart it yet (the caller shows the pending state instead).
     */
    suspend fun fetch(
        token: Token,
        interval: Interval,
        n: Int = CANDLES_PER_CHART,
        source: CandleSource = CandleSource.MIXED,
    ): CandleSeries? = withContext(Dispatchers.IO) {
        val (first, untracked) = fromChartd(token, interval, n, source)
        // Only a 404 `not_tracked` with no series gets a retry. A successful fetch, or any other
        // failure, returns as is.
        if (first != null || !untracked) return@withContext first

        // chartd returned not_tracked: register the token for indexing, then
        // retry once.
        TokenTrackClient.track(token, "open")
        // The second attempt's untracked flag is ignored, so there is exactly one retry and an
        // untracked token still ends as `null`.
        fromChartd(token, interval, n, source).first
    }

    /**
     * One chartd attempt. Bars with a non-positive open, high, low or close
     * are dropped. Returns the series (`null` = no candles) and whether the
     * failure was chartd's 404 `not_tracked`.
     */
    private fun fromChartd(
        token: Token,
        interval: Interval,
        n: Int,
        source: CandleSource,
    ): Pair<CandleSeries?, Boolean> {
        val url = CHARTD_HISTORY_URL.toHttpUrl().newBuilder()
            .addQueryParameter("currency", token.currency)
            .addQueryParameter("issuer", token.issuer)
            .addQueryParameter("interval", interval.key)
            .addQueryParameter("n", n.toString())
            // Only non-MIXED sources send the param.
            .apply { if (source != CandleSource.MIXED) addQueryParameter("source", source.value) }
            .build()
        val request = Request.Builder().url(url).header("Accept", "application/json").build()
        return try {
            http.newCall(request).execute().use { resp ->
                // Anything below 5xx counts as chartd being reachable.
                DataStatus.report(DataStatus.Source.CHARTD, resp.code < 500)
                if (!resp.isSuccessful) {
                    // 404 `not_tracked` = this chartd hasn't seen the token yet.
                    val untracked = resp.code == 404 &&
                        runCatching { resp.peekBody(512).string().contains("not_tracked") }.getOrDefault(false)
                    return@use (null to untracked)
                }
                // A body that is not a JSON object throws here and falls into the catch below.
                val root = JsonParser.parseString(resp.body?.string().orEmpty()).asJsonObject
                val raw = root.getAsJsonArray("candles")?.mapNotNull { el ->
                    runCatching {
                        val a = el.asJsonArray
                        CandleBar(
                            a[0].asLong,
                            a[1].asDouble,
                            a[2].asDouble,
                            a[3].asDouble,
                            a[4].asDouble,
                            a.takeIf { it.size() > 5 && !it[5].isJsonNull }?.get(5)?.asDouble,
                            // true unless the optional 7th column is non-zero
                            a.size() <= 6 || a[6].asInt == 0,
                        )
                    }.getOrNull()
                } ?: emptyList()
                // For example, a bar with open 0.5 and low 0 is dropped, even though its other
                // fields are valid.
                val bars = raw.filter { it.open > 0 && it.high > 0 && it.low > 0 && it.close > 0 }
                val rows = runCatching { root.get("archive_rows")?.asInt }.getOrNull()
                // A missing or non-numeric `now` falls back to the device clock in epoch
                // milliseconds.
                val now = runCatching { root.get("now").asLong }.getOrNull() ?: (System.currentTimeMillis())

                if (bars.isEmpty()) {
                    // An empty ARCHIVE request still yields a (candle-less) series.
                    val empty = if (source == CandleSource.ARCHIVE) {
                        CandleSeries(interval, emptyList(), now, HistorySource.NODE, source, archiveRows = rows)
                    } else {
                        null
                    }
                    return@use empty to false
                }
                // Pairs are keyed by their first element, so a repeated key keeps the later value.
                // Malformed pairs are skipped.
                val usd = HashMap<Long, Double>().apply {
                    root.getAsJsonArray("usd")?.forEach { el ->
                        runCatching { el.asJsonArray.let { p -> put(p[0].asLong, p[1].asDouble) } }
                    }
                }
                val supplyVal = runCatching {
                    // A JSON `null` supply becomes `null` instead of throwing on asDouble.
                    root.get("supply")?.takeIf { !it.isJsonNull }?.asDouble
                }.getOrNull()
                CandleSeries(
                    interval = interval,
                    candles = bars.sortedBy { it.t },
                    now = now,
                    // The chart's candles always come from chartd.
                    source = HistorySource.NODE,
                    candleSource = source,
                    usd = usd,
                    supply = supplyVal,
                    archiveRows = rows,
                ) to false
            }
        } catch (_: Exception) {
            // Timeouts, I/O errors and parse errors all land here. They count as chartd
            // unavailable and never trigger the track-and-retry.
            DataStatus.report(DataStatus.Source.CHARTD, false)
            null to false
        }
    }
}
