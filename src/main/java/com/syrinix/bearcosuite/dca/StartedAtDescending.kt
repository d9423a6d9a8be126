/*
 * Sorts pairs of a key and a job so the most recently started job comes first.
 */
package com.syrinix.bearcosuite.dca

import com.syrinix.bearcosuite.dca.model.DcaJob

/**
 * Orders job pairs newest first by [DcaJob.startedAtMillis].
 */
internal class StartedAtDescending : Comparator<Pair<String, DcaJob>> {
  /**
   * Passing right before left reverses the order, so a larger startedAtMillis sorts earlier.
   */
  override fun compare(left: Pair<String, DcaJob>, right: Pair<String, DcaJob>) =
    compareValues(right.second.startedAtMillis, left.second.startedAtMillis)
}
