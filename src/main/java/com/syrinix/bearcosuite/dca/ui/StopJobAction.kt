/*
 * Zero-argument click handler that sends only the stored job's id to onStop.
 */
package com.syrinix.bearcosuite.dca.ui

import com.syrinix.bearcosuite.dca.model.DcaJob

internal class StopJobAction(
    private val onStop: (String) -> Unit,
    private val job: DcaJob,
) : () -> Unit {
    override fun invoke() {
        onStop(job.id)
    }
}
