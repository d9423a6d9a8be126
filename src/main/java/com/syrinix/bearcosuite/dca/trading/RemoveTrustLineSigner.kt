package com.syrinix.bearcosuite.dca.trading

import com.syrinix.bearcosuite.dca.crypto.XrplSigner
import com.syrinix.bearcosuite.dca.model.Token
import java.math.BigInteger

// RemoveTrustLineSigner: signs a TrustSet with a limit of "0" to drop the
// trust line.
internal class RemoveTrustLineSigner(
    private val engine: TradingEngine,
    private val token: Token,
) {
    /**
     * Same call shape as EnsureTrustLineSigner; only the limit differs, fixed at "0" here.
     */
    suspend operator fun invoke(sequence: Long, fee: BigInteger, lastLedger: Long): XrplSigner.SignedTx =
        engine.signer.signTrustSet(token, "0", sequence, fee, lastLedger)
}
