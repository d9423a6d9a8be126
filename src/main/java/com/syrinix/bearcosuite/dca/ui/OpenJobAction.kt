/*
 * Zero-argument click handler that passes the stored job to onOpen when invoked.
 */
package com.syrinix.bearcosuite.dca.ui

import com.syrinix.bearcosuite.dca.model.DcaJob

private class OpenJobAction(
    private val onOpen: (DcaJob) -> Unit,
    private val job: DcaJob,
) : () -> Unit {
    override fun invoke() {
        onOpen(job)
    }
}
