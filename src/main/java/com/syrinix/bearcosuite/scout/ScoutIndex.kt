/*
 * Scores each token in an already-fetched list against the ScoutRules thresholds and returns at
 * most MAX_INDEX Sightings, strongest first. Tokens are first kept only if they clear minimum
 * liquidity and volume and are not stable currencies. Each kept token can collect several reasons:
 * a price move up or down, volume leadership, buyer pressure or a recent launch. The top-scoring
 * reason sets the sighting's kind, chip and score, and the other reasons are appended to its
 * detail after "Also:".
 */
package com.syrinix.bearcosuite.scout

import com.syrinix.bearcosuite.fire.model.FireToken
import java.util.Locale
import kotlin.math.max

/**
 * Turns the token universe into standing opportunities: movers,
 * volume leaders, buyer-pressure and fresh launches. Pure client-side from data
 * already fetched - no new I/O.
 */
object ScoutIndex {

    fun fromUniverse(tokens: List<FireToken>, nowMs: Long = System.currentTimeMillis()): List<Sighting> {
        val liquid = tokens.filter {
            it.liquidityXrp >= ScoutRules.MIN_LIQ_XRP && it.vol24hXrp >= ScoutRules.MIN_VOL_XRP &&
                it.currency.uppercase() !in FireToken.STABLE_CURRENCIES
        }
        // Volume leaders are the top tokens by 24h volume that also clear a
        // minimum traded volume.
        val volLeaders = liquid.sortedByDescending { it.vol24hXrp }
            .take(ScoutRules.VOLUME_LEADERS).filter { it.vol24hXrp >= ScoutRules.VOLUME_MIN_XRP }.toSet()
        val out = mutableListOf<Sighting>()
        for (t in liquid) {
            val name = t.bareName
            val reasons = mutableListOf<Reason>()
            // A missing 1h or 24h change counts as 0.0, which trips no mover test because the up
            // thresholds are positive and the down thresholds negative.
            val p1 = if (t.hasPro1h) t.pro1h else 0.0
            val p24 = if (t.hasPro24h) t.pro24h else 0.0
            val up1 = p1 >= ScoutRules.MOVER_UP_1H
            val up24 = p24 >= ScoutRules.MOVER_UP_24H
            if (up1 || up24) {
                // The score is the larger multiple of its threshold; for example, +30% over 1h and
                // +25% over 24h gives max(2.0, 0.5) = 2.0.
                val score = max(p1 / ScoutRules.MOVER_UP_1H, p24 / ScoutRules.MOVER_UP_24H)
                when {
                    // Surge = sharp move in the last hour; the 24h figure is just
                    // context, so lead with the hour and note the day number.
                    up1 -> reasons += Reason(
                        score, SightingKind.UP, "▲ $name +${formatWhole(p1)}% 1h",
                        "$name is up ${formatOneDecimal(p1)}% in the last hour (${"%+.1f".format(Locale.US, p24)}% on the day).",
                    )
                    else -> reasons += Reason(
                        score, SightingKind.UP, "▲ $name +${formatWhole(p24)}% 24h",
                        "$name is up ${formatOneDecimal(p24)}% over 24 hours.",
                    )
                }
            }
            val dn1 = p1 <= ScoutRules.MOVER_DOWN_1H
            val dn24 = p24 <= ScoutRules.MOVER_DOWN_24H
            if (dn1 || dn24) {
                // Dividing by the negative thresholds turns drops into positive scores. A token
                // can be both an up and a down mover, for example +20% over 1h and -50% over 24h,
                // which gives max(-1.0, 1.25) = 1.25 here.
                val score = max(p1 / ScoutRules.MOVER_DOWN_1H, p24 / ScoutRules.MOVER_DOWN_24H)
                when {
                    // Surge = sharp drop in the last hour; 24h shown as context.
                    dn1 -> reasons += Reason(
                        score, SightingKind.DOWN, "▼ $name ${formatWhole(p1)}% 1h",
                        "$name is down ${formatOneDecimal(-p1)}% in the last hour (${"%+.1f".format(Locale.US, p24)}% on the day).",
                    )
                    else -> reasons += Reason(
                        score, SightingKind.DOWN, "▼ $name ${formatWhole(p24)}% 24h",
                        "$name is down ${formatOneDecimal(-p24)}% over 24 hours.",
                    )
                }
            }
            if (t in volLeaders) {
                // The score is a quarter of the volume multiple, so 100,000 XRP gives 4.0 / 4 =
                // 1.0.
                val score = (t.vol24hXrp / ScoutRules.VOLUME_MIN_XRP) / 4
                reasons += Reason(score, SightingKind.VOLUME, "◈ $name vol ${fmtXrp(t.vol24hXrp)}",
                    "$name is a volume leader: ${fmtXrp(t.vol24hXrp)} traded in 24 hours.")
            }
            if (t.buyerPressure >= ScoutRules.PRESSURE_MIN && t.vol24hXrp >= ScoutRules.PRESSURE_MIN_VOL) {
                // The score is the multiple of the minimum pressure, so 3.0× gives 1.5.
                val score = t.buyerPressure / ScoutRules.PRESSURE_MIN
                reasons += Reason(score, SightingKind.PRESSURE, "⬢ $name buyers ×${formatOneDecimal(t.buyerPressure)}",
                    "$name: buy pressure ${formatOneDecimal(t.buyerPressure)}× (buyers outweigh sellers).")
            }
            // A launch time of 0 or less is skipped, as is one in the future or older than two
            // days; a recent launch gets a fixed score of 2.0.
            if (t.launchedAt > 0 && nowMs - t.launchedAt in 0..ScoutRules.NEW_WINDOW_MS) {
                // The age rounds down to whole hours with a floor of 1, so a launch 20 minutes old
                // reads 1h.
                val h = max(1L, (nowMs - t.launchedAt) / 3_600_000)
                reasons += Reason(2.0, SightingKind.NEW, "✦ NEW $name ${h}h old",
                    "$name launched about $h hours ago.")
            }
            if (reasons.isEmpty()) continue
            // sortByDescending is stable, so reasons with equal scores keep the order in which
            // they were added.
            if (reasons.size > 1) reasons.sortByDescending { it.score }
            val top = reasons[0]
            val detail = if (reasons.size > 1) top.detail + "  Also: " + reasons.drop(1).joinToString(" ") { it.detail } else top.detail
            // The key joins currency and issuer, so each token yields at most one sighting.
            out += Sighting("idx:${t.currency}:${t.issuer}", top.kind, top.chip, detail, top.score, t, ts = nowMs)
        }
        if (out.size > 1) out.sortByDescending { it.score }
        return out.take(ScoutRules.MAX_INDEX)
    }

    private class Reason(val score: Double, val kind: SightingKind, val chip: String, val detail: String)
}
