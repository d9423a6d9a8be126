package com.syrinix.bearcosuite.supersync.model

/**
 * Direction of a sync event: towards the external wallet or towards the bot.
 */
enum class SyncDirection { TO_EXTERNAL, TO_BOT }
