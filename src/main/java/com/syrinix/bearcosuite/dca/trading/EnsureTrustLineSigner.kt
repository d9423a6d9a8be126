package com.syrinix.bearcosuite.dca.trading

import com.syrinix.bearcosuite.dca.crypto.XrplSigner
import com.syrinix.bearcosuite.dca.model.Token
import java.math.BigInteger

// EnsureTrustLineSigner: binds the token and limit so only the per-attempt
// values are left to pass to engine.signer.signTrustSet.
internal class EnsureTrustLineSigner(
    private val engine: TradingEngine,
    private val token: Token,
    private val limit: String,
) {
    /**
     * Called once per attempt; token and limit stay fixed, so only sequence, fee and lastLedger
     * differ between signatures.
     */
    suspend operator fun invoke(sequence: Long, fee: BigInteger, lastLedger: Long): XrplSigner.SignedTx =
        engine.signer.signTrustSet(token, limit, sequence, fee, lastLedger)
}
