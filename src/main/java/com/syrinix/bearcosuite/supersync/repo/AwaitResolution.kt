/*
 * Suspends on the Xumm client until the created payload resolves, identifying it by its uuid, and
 * returns the status the client reports.
 */
package com.syrinix.bearcosuite.supersync.repo

import com.syrinix.bearcosuite.supersync.net.XummClient
import com.syrinix.bearcosuite.supersync.net.XummPayloadCreated
import com.syrinix.bearcosuite.supersync.net.XummPayloadStatus

internal suspend fun awaitResolution(
    xumm: XummClient,
    created: XummPayloadCreated,
): XummPayloadStatus {
    return xumm.waitForResolution(created.uuid)
}
