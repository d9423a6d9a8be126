package com.syrinix.bearcosuite.dca.crypto

import com.google.common.primitives.UnsignedInteger
import com.syrinix.bearcosuite.dca.model.Token
import java.math.BigDecimal
import java.math.BigInteger
import org.xrpl.xrpl4j.crypto.signing.bc.BcSignatureService
import org.xrpl.xrpl4j.model.flags.PaymentFlags
import org.xrpl.xrpl4j.model.transactions.Address
import org.xrpl.xrpl4j.model.transactions.CurrencyAmount
import org.xrpl.xrpl4j.model.transactions.IssuedCurrencyAmount
import org.xrpl.xrpl4j.model.transactions.Payment
import org.xrpl.xrpl4j.model.transactions.Transaction
import org.xrpl.xrpl4j.model.transactions.TrustSet
import org.xrpl.xrpl4j.model.transactions.XrpCurrencyAmount

/**
 * Signs the wallet's Payments and TrustSets locally with xrpl4j's BcSignatureService. The account
 * is always [wallet]'s; sequence, fee (drops) and LastLedgerSequence come from the caller.
 */
class XrplSigner(private val wallet: XrplWallet) {

    /** A signed transaction: its hex blob for `submit` and its hash for `tx` look-ups. */
    data class SignedTx(val blobHex: String, val txHash: String)

    /** A Payment with [deliverMin] is a partial payment: it may deliver less than [amount]. */
    fun signPayment(
        destination: String,
        amount: CurrencyAmount,
        sendMax: CurrencyAmount?,
        sequence: Long,
        fee: BigInteger,
        lastLedger: Long,
        deliverMin: CurrencyAmount? = null,
        destinationTag: Long? = null,
    ): SignedTx {
        val b = Payment.builder()
            .account(Address.of(wallet.classicAddress))
            .destination(Address.of(destination))
            .amount(amount)
            .sequence(UnsignedInteger.valueOf(sequence))
            .fee(XrpCurrencyAmount.ofDrops(fee.toLong()))
            .lastLedgerSequence(UnsignedInteger.valueOf(lastLedger))
            .signingPublicKey(wallet.keyPair.publicKey())
        sendMax?.let { b.sendMax(it) }
        deliverMin?.let {
            b.deliverMin(it)
            b.flags(PaymentFlags.builder().tfPartialPayment(true).build())
        }
        destinationTag?.let { b.destinationTag(UnsignedInteger.valueOf(it)) }
        return sign(b.build())
    }

    fun signTrustSet(token: Token, limit: String, sequence: Long, fee: BigInteger, lastLedger: Long): SignedTx =
        sign(
            TrustSet.builder()
                .account(Address.of(wallet.classicAddress))
                .limitAmount(
                    IssuedCurrencyAmount.builder()
                        .currency(token.currency)
                        .issuer(Address.of(token.issuer))
                        .value(limit)
                        .build()
                )
                .sequence(UnsignedInteger.valueOf(sequence))
                .fee(XrpCurrencyAmount.ofDrops(fee.toLong()))
                .lastLedgerSequence(UnsignedInteger.valueOf(lastLedger))
                .signingPublicKey(wallet.keyPair.publicKey())
                .build()
        )

    private fun <T : Transaction> sign(tx: T): SignedTx {
        val signed = signatures.sign(wallet.keyPair.privateKey(), tx)
        return SignedTx(signed.signedTransactionBytes().hexValue(), signed.hash().value())
    }

    companion object {
        private val signatures by lazy { BcSignatureService() }

        fun xrpAmount(drops: BigInteger): CurrencyAmount = XrpCurrencyAmount.ofDrops(drops.toLong())

        fun issuedAmount(token: Token, value: BigDecimal): CurrencyAmount =
            IssuedCurrencyAmount.builder()
                .currency(token.currency)
                .issuer(Address.of(token.issuer))
                .value(value.toPlainString())
                .build()
    }
}
