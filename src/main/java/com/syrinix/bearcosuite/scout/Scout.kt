package com.syrinix.bearcosuite.scout

import com.google.gson.JsonObject
import com.syrinix.bearcosuite.fire.model.FireToken
import java.util.Locale

/**
 * The facade the app talks to. Call [updateUniverse] whenever the fire token list
 * refreshes — that both hands the tokens to [tx] and rebuilds the index — and [feed]
 * for every streamed transaction. [board] reads the movements lane plus the "arriving" lane.
 */
class Scout(
    now: () -> Long = { System.currentTimeMillis() },
) {
    val tx = TxScout(now)

    private var index: List<Sighting> = emptyList()

    // Quiet movers from the live trade stream, newest first.
    private val live = ArrayDeque<Sighting>()

    // Locked like feed and board, so neither runs while tx and the index are swapped.
    @Synchronized
    fun updateUniverse(
        tokens: List<FireToken>,
        nowMs: Long = System.currentTimeMillis(),
    ) {
        tx.setUniverse(tokens)
        index = ScoutIndex.fromUniverse(tokens, nowMs)
    }

    /** Feed one WebSocket message; returns any newly-seen trades (also drives the "arriving" lane). */
    @Synchronized
    fun feed(msg: JsonObject): List<Sighting> {
        val moves = tx.feed(msg)
        for (m in moves) {
            live.addFirst(m)
            // Moves go in at the front and the back is trimmed, keeping only the 60 newest.
            while (live.size > ScoutRules.MAX_LIVE) live.removeLast()
        }
        return moves
    }

    @Synchronized
    fun board(): Pair<List<Sighting>, List<Sighting>> {
        val snapshot = index
        // Lane 0 is the movements lane.
        val movements = snapshot.filter { it.lane == 0 }

        val arriving = ArrayList(live)
        // Topping up happens only under 6 live sightings. The loop stops once the lane reaches 14,
        // e.g. 4 live plus 10 issuers.
        if (arriving.size < 6) {
            // Top up with the issuers of tokens on the board that no live sighting names yet.
            val seen = mutableSetOf<String>()
            // Addresses already named by live sightings are skipped, so an issuer isn't listed
            // twice.
            arriving.forEach { s -> s.addresses.forEach { seen.add(it.second) } }
            for (it in snapshot) {
                val tk = it.token
                if (tk != null && tk.issuer.isNotEmpty() && tk.issuer !in seen &&
                    it.kind in
                    setOf(
                        SightingKind.NEW,
                        SightingKind.UP,
                        SightingKind.VOLUME,
                        SightingKind.PRESSURE,
                    )
                ) {
                    // Marking the issuer seen keeps one entry per issuer even when it issued
                    // several board tokens.
                    seen.add(tk.issuer)
                    arriving.add(
                        Sighting(
                            "iss:${tk.issuer}", SightingKind.MOVE,
                            "\u232c issuer ${shortAddr(tk.issuer)} · ${tk.bareName}",
                            "${tk.issuer} issued ${tk.bareName}, which is on the board: ${it.text}.",
                            it.score, tk, listOf("Issuer" to tk.issuer),
                        ),
                    )
                }
                if (arriving.size >= 14) break
            }
        }
        return movements to arriving
    }
}

/**
 * Locale.US keeps "." as the decimal point whatever the device locale.
 */
internal fun formatWhole(v: Double) = "%.0f".format(Locale.US, v)
internal fun formatOneDecimal(v: Double) = "%.1f".format(Locale.US, v)

/** Abbreviates a long address. */
internal fun shortAddr(a: String): String = if (a.length > 13) a.take(5) + "…" + a.takeLast(4) else a

/** XRP-denominated money, abbreviated: "12.3K XRP", "1.40M XRP". */
internal fun fmtXrp(v: Double): String = when {
    // For example, 1,400,000 gives "1.40M XRP". Below 1,000 the value is comma-grouped with no
    // decimals.
    v >= 1_000_000_000 -> "%.2fB XRP".format(Locale.US, v / 1_000_000_000)
    v >= 1_000_000 -> "%.2fM XRP".format(Locale.US, v / 1_000_000)
    v >= 1_000 -> "%.1fK XRP".format(Locale.US, v / 1_000)
    else -> "%,.0f XRP".format(Locale.US, v)
}

/** A bare number (no currency), abbreviated; non-numeric input is returned unchanged. */
internal fun fmtAmount(v: String): String {
    val d = v.toDoubleOrNull() ?: return v
    return when {
        d >= 1_000_000_000 -> "%.2fB".format(Locale.US, d / 1_000_000_000)
        d >= 1_000_000 -> "%.2fM".format(Locale.US, d / 1_000_000)
        d >= 1_000 -> "%.1fK".format(Locale.US, d / 1_000)
        else -> "%,.2f".format(Locale.US, d)
    }
}

/**
 * Currency is compared case-insensitively through Locale.ROOT, while the issuer keeps its case.
 */
internal fun keyOf(currency: String, issuer: String) = currency.uppercase(Locale.ROOT) + "|" + issuer
