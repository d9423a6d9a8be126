/*
 * Lifecycle states of a bot position; new BotPosition instances default to OPEN.
 */
package com.syrinix.bearcosuite.bot.model

enum class BotPositionStatus {
    OPEN,
    CLOSED_PROFIT,
    CLOSED_LOSS,
    CLOSED_MANUAL,
    ERROR,
}
