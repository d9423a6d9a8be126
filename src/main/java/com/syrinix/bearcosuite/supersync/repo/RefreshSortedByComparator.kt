/*
 * Orders trustline sync items ascending by token name, comparing the two names with compareValues.
 */
package com.syrinix.bearcosuite.supersync.repo

import com.syrinix.bearcosuite.supersync.model.TrustlineSyncItem

private class RefreshSortedByComparator : Comparator<TrustlineSyncItem> {
    override fun compare(a: TrustlineSyncItem, b: TrustlineSyncItem): Int {
        return compareValues(a.token.name, b.token.name)
    }
}
