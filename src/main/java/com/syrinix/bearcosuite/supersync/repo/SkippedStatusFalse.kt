/*
 * Maps a resolved payload status to false, meaning not skipped, and ignores the status itself.
 */
package com.syrinix.bearcosuite.supersync.repo

import com.syrinix.bearcosuite.supersync.net.XummPayloadStatus

internal suspend fun skippedStatusFalse(status: XummPayloadStatus): Boolean = false
