// Stand-ins for the app's servers other than the XRP Ledger node, answering from the ledger stand-in's state.
package com.syrinix.bearcosuite.stubs

import com.fasterxml.jackson.databind.node.ObjectNode

object OtherServers {
    fun all(app: StandIns): List<Service> = emptyList()

    /** Control calls of the other stand-ins (e.g. resolving a Xaman payload). */
    fun control(app: StandIns, parts: List<String>, body: ObjectNode): Reply? = null
}
