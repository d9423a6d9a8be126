/*
 * Maps a finished skip wait to true, meaning skipped, and ignores the received value.
 */
package com.syrinix.bearcosuite.supersync.repo

internal suspend fun skippedTrue(value: Boolean): Boolean = true
