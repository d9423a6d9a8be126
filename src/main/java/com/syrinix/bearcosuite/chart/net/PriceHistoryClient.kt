/*
 * Fetches a token's price history for the chart by trying three HTTP-backed sources in a fixed
 * order and returning the first non-null PriceHistory. fetch switches to the IO dispatcher, notes
 * the token with TokenWatch, then calls fromChartd, fromIndex and fromLaunchAlerts. Each of these
 * returns null on a failed request, an unusable payload or no data, which hands control to the
 * next source. The first two report reachability to DataStatus. The index and launch-alert results
 * are clipped to the range window and thinned with the companion's thin, which buckets time-sorted
 * points. All requests share one OkHttpClient, by default a lazily built one.
 */
package com.syrinix.bearcosuite.chart.net

import com.google.gson.JsonParser
import com.syrinix.bearcosuite.DataStatus
import com.syrinix.bearcosuite.chart.model.ChartRange
import com.syrinix.bearcosuite.chart.model.HistorySegment
import com.syrinix.bearcosuite.chart.model.HistorySource
import com.syrinix.bearcosuite.chart.model.MAX_CHART_POINTS
import com.syrinix.bearcosuite.chart.model.PriceHistory
import com.syrinix.bearcosuite.chart.model.PricePoint
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.launches.net.LaunchAlertClient
import com.syrinix.bearcosuite.net.TokenWatch
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Historical price fetcher for the in-app chart.
 *
 * Sources, in order:
 *  1. chartd, via the `/chart/v1/history` proxy.
 *  2. The indexer's OHLC closes.
 *  3. Launch-alerts history samples.
 */
class PriceHistoryClient(
    private val http: OkHttpClient = defaultHttp,
) {

    /**
     * Fetch price history for this token, normalized to [range]. Tries each
     * source in turn on the IO dispatcher; null when none has data.
     */
    suspend fun fetch(token: Token, range: ChartRange): PriceHistory? = withContext(Dispatchers.IO) {
        // The token is noted before any source is tried, so it is recorded even when every source
        // returns null.
        TokenWatch.note(token.currency, token.issuer, token.name)
        // fromChartd and fromIndex block on execute(), and the enclosing withContext keeps that
        // off the caller's thread. Order is priority: a later source is queried only when the
        // earlier ones returned null.
        fromChartd(token, range)?.let { return@withContext it }
        fromIndex(token, range)?.let { return@withContext it }
        // last resort: the launch-alerts history samples
        fromLaunchAlerts(token, range)
    }

    internal suspend fun fromLaunchAlerts(token: Token, range: ChartRange): PriceHistory? {
        val issuer = token.issuer.trim()
        val currency = token.currency.trim()
        // Blank issuer or currency, and XRP itself, are rejected before any request, so fetch ends
        // with null for them.
        if (issuer.isEmpty() || currency.isEmpty()) return null
        if (currency.uppercase() == "XRP") return null
        // Any exception from the history call is swallowed into null rather than propagated to
        // fetch.
        val wire = runCatching { LaunchAlertClient.history(issuer, currency, 800) }.getOrNull()
            ?: return null
        // Non-finite and non-positive prices are dropped. Sorting matters because thin expects
        // ascending timestamps and first() is taken as the start.
        val raw = (wire.points ?: emptyList())
            .filter { it.p.isFinite() && it.p > 0 }
            .map { PricePoint(it.t, it.p, false) }
            .sortedBy { it.t }
        if (raw.isEmpty()) return null
        val end = System.currentTimeMillis()
        // A null spanMs means an unbounded range, so no clipping happens.
        val windowStart = range.spanMs?.let { end - it }
        val clipped = if (windowStart != null) {
            val inWindow = raw.filter { it.t >= windowStart }
            // No samples inside the requested window but history exists:
            // show what there is
            if (inWindow.isEmpty()) raw else inWindow
        } else raw
        // The start is the earliest kept sample, not end minus the span, so the single segment
        // covers only time that has data.
        val start = clipped.first().t
        return PriceHistory(
            range = range,
            // thin to the 400-point budget
            points = PriceHistoryClient.thin(clipped, start, end, MAX_CHART_POINTS),
            segments = listOf(HistorySegment(start, end, range.intervalMs, 0.0)),
            start = start,
            now = end,
            source = HistorySource.LAUNCH_ALERTS,
        )
    }

    // -- 1. chartd ------------------------------------------------------------

    internal fun fromChartd(token: Token, range: ChartRange): PriceHistory? {
        val url = CHARTD_HISTORY_URL.toHttpUrl().newBuilder()
            .addQueryParameter("currency", token.currency)
            .addQueryParameter("issuer", token.issuer)
            .addQueryParameter("range", range.label)
            .addQueryParameter("max", "400")
            .build()
        val req = Request.Builder().url(url).header("Accept", "application/json").build()
        return try {
            // use closes the response on every path, including the early returns inside the block.
            http.newCall(req).execute().use { resp ->
                DataStatus.report(DataStatus.Source.CHARTD, resp.code < 500)
                if (!resp.isSuccessful) return null
                // An empty or non-object body throws here; the catch then reports chartd as
                // failed.
                val body = JsonParser.parseString(resp.body?.string().orEmpty()).asJsonObject

                // points arrive as [ms, price, flag]; the third flag is compared against 0.
                // Rows that fail to parse are skipped.
                val pointsArr = body.getAsJsonArray("points")
                // A missing points array throws on this call and is handled by the catch like any
                // other failure.
                val points = pointsArr.mapNotNull { el ->
                    runCatching {
                        val arr = el.asJsonArray
                        PricePoint(
                            arr[0].asLong,
                            arr[1].asDouble,
                            arr[2].asInt == 0,
                        )
                    }.getOrNull()
                }
                // Points keep server order and are not thinned here; the request already asks for
                // at most 400 through the max parameter.
                if (points.isEmpty()) return null

                // A missing segments array gives an empty list. A missing node_share defaults to
                // 0.0, while a missing from, to or step drops that segment.
                val segments = body.getAsJsonArray("segments")?.mapNotNull { el ->
                    runCatching {
                        val o = el.asJsonObject
                        HistorySegment(
                            o.get("from").asLong,
                            o.get("to").asLong,
                            o.get("step").asLong,
                            o.get("node_share")?.asDouble ?: 0.0,
                        )
                    }.getOrNull()
                } ?: emptyList()

                PriceHistory(
                    range = range,
                    points = points,
                    segments = segments,
                    start = body.get("start")?.asLong ?: points.first().t,
                    now = body.get("now")?.asLong ?: System.currentTimeMillis(),
                    source = HistorySource.NODE,
                    servedBy = resp.header("X-Bearco-Node"),
                )
            }
        } catch (e: Exception) {
            DataStatus.report(DataStatus.Source.CHARTD, false)
            null
        }
    }

    // -- 2. indexer OHLC ------------------------------------------------------

    internal fun fromIndex(token: Token, range: ChartRange): PriceHistory? {
        // Example: issuer "rA" with currency " usd " gives "rA_USD"; only the currency is trimmed
        // and uppercased.
        val base = "${token.issuer}_${token.currency.trim().uppercase()}"
        val url = "$INDEX_BASE/ohlc/$base".toHttpUrl().newBuilder()
            .addQueryParameter("range", range.indexRange)
            .addQueryParameter("interval", range.indexInterval)
            .addQueryParameter("vs_currency", "XRP")
            .build()
        val req = Request.Builder().url(url)
            .header("User-Agent", USER_AGENT)
            .header("Accept", "application/json")
            .build()
        return try {
            http.newCall(req).execute().use { resp ->
                DataStatus.report(DataStatus.Source.INDEX, resp.code < 500)
                if (!resp.isSuccessful) return null
                val body = JsonParser.parseString(resp.body?.string().orEmpty()).asJsonObject
                // A missing ohlc array returns null without a failure report, since the 2xx status
                // was already reported as success.
                val ohlc = body.getAsJsonArray("ohlc") ?: return null

                val end = System.currentTimeMillis()
                val windowStart = range.spanMs?.let { end - it }

                // rows are candles; the close sits at index 4. Times in seconds are scaled to ms.
                val points = ohlc.mapNotNull { el ->
                    runCatching {
                        val row = el.asJsonArray
                        val rawTime = row[0].asLong
                        // Example: 1_700_000_000 is below the cutoff, so it is read as seconds and
                        // becomes 1_700_000_000_000 ms; values already in ms pass unchanged.
                        val t = if (rawTime < 100_000_000_000L) rawTime * 1000L else rawTime
                        val close = row[4].asDouble
                        // Non-positive closes and candles before the window are dropped here, so
                        // unlike the launch-alert path, an empty window returns null.
                        if (close > 0 && (windowStart == null || t >= windowStart)) {
                            PricePoint(t, close, false)
                        } else null
                    }.getOrNull()
                }.sortedBy { it.t }
                if (points.isEmpty()) return null

                // With a bounded range, start is the window start even when the first candle comes
                // later.
                val start = windowStart ?: points.first().t
                PriceHistory(
                    range = range,
                    points = PriceHistoryClient.thin(points, start, end, MAX_CHART_POINTS),
                    segments = listOf(
                        HistorySegment(start, end, range.intervalMs, 0.0),
                    ),
                    start = start,
                    now = end,
                    source = HistorySource.INDEX,
                )
            }
        } catch (e: Exception) {
            DataStatus.report(DataStatus.Source.INDEX, false)
            null
        }
    }

    companion object {
        const val CHARTD_HISTORY_URL = "https://salt.pricechart.example/chart/v1/history"
        const val INDEX_BASE = "https://salt.pricechart.example/v1"

        /**
         * Being lazy, the default client is built once on first use and shared by every instance
         * constructed without an explicit client.
         */
        private val defaultHttp: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build()
        }

        /**
         * Expects points sorted by time, starting at or after start, and keeps the last point of
         * each time bucket. Example: 1000 points at t = 0..999 over 0..1000 with max 500 gives
         * bucketMs 2. Then t = 0 and t = 1 share bucket 0, and only t = 1 survives, leaving 500
         * points.
         */
        fun thin(points: List<PricePoint>, start: Long, end: Long, max: Int): List<PricePoint> {
            if (points.size <= max) return points
            // bucket by time and keep the last point in each
            val bucketMs = ((end - start) / max).coerceAtLeast(1L)
            // The MIN_VALUE sentinel guarantees the first point always opens a new bucket.
            var lastBucket = Long.MIN_VALUE
            val out = ArrayList<PricePoint>(max + 1)

            for (p in points) {
                val bucket = (p.t - start) / bucketMs
                if (bucket != lastBucket) {
                    out.add(p)
                    lastBucket = bucket
                } else {
                    // Overwriting instead of appending leaves the latest point of the bucket in
                    // the output.
                    out[out.size - 1] = p
                }
            }
            return out
        }

        const val USER_AGENT = "PriceChart-Android/1.0 (+https://pricechart.example)"
    }
}
