/*
 * Builds the signed Payment for sendToken from the sequence, fee and LastLedgerSequence that
 * signAndSubmitSequenced supplies while it holds the account lock. The destination, amount,
 * optional SendMax and destination tag are fixed when the object is created.
 */
package com.syrinix.bearcosuite.dca.trading

import com.syrinix.bearcosuite.dca.crypto.XrplSigner
import java.math.BigInteger
import kotlin.jvm.internal.Ref
import org.xrpl.xrpl4j.model.transactions.CurrencyAmount

/**
 * Signing callback used by [TradingEngine.sendToken]: takes `(sequence, fee, lastLedger)`
 * and produces the signed payment via the engine's signer.
 */
internal class TradingEngineSendTokenLambda(
    private val engine: TradingEngine,
    private val destination: String,
    private val paymentAmount: CurrencyAmount,
    private val sendMax: Ref.ObjectRef<CurrencyAmount?>,
    private val destinationTag: Long?,
) : suspend (Long, BigInteger, Long) -> XrplSigner.SignedTx {
    /**
     * sendMax is read from its holder at call time; a null element means the payment carries no
     * SendMax, as for XRP or when no transfer fee applies.
     */
    override suspend fun invoke(seq: Long, fee: BigInteger, lastLedger: Long): XrplSigner.SignedTx = engine.signer.signPayment(
        destination = destination,
        amount = paymentAmount,
        sendMax = sendMax.element,
        fee = fee,
        sequence = seq,
        lastLedger = lastLedger,
        destinationTag = destinationTag,
    )
}
