/*
 * Enumerates three sync modes as plain constants with no attached behavior.
 */
package com.syrinix.bearcosuite.supersync.viewmodel

enum class SyncMode { BOTH, TO_BOT_ONLY, TO_EXTERNAL_ONLY }
