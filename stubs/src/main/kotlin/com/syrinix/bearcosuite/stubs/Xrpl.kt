// Stand-in for an XRP Ledger node (rippled): the codec, keys, hashes and amounts it works with,
// all from the served org.xrpl:xrpl4j-core.
package com.syrinix.bearcosuite.stubs

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import com.fasterxml.jackson.databind.node.ObjectNode
import org.xrpl.xrpl4j.codec.addresses.AddressCodec
import org.xrpl.xrpl4j.codec.addresses.KeyType
import org.xrpl.xrpl4j.codec.addresses.SeedCodec
import org.xrpl.xrpl4j.codec.addresses.UnsignedByteArray
import org.xrpl.xrpl4j.codec.binary.XrplBinaryCodec
import org.xrpl.xrpl4j.crypto.keys.Base58EncodedSecret
import org.xrpl.xrpl4j.crypto.keys.KeyPair
import org.xrpl.xrpl4j.crypto.keys.PrivateKey
import org.xrpl.xrpl4j.crypto.keys.PublicKey
import org.xrpl.xrpl4j.crypto.keys.Seed
import org.xrpl.xrpl4j.crypto.signing.Signature
import org.xrpl.xrpl4j.crypto.signing.bc.BcSignatureService
import org.xrpl.xrpl4j.model.transactions.Address
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.security.MessageDigest

/**
 * Ledger-style helpers built on xrpl4j and Jackson: the Xrpl object turns transactions between
 * JSON and binary blobs, signs and checks them, derives keys and addresses, and hashes them, while
 * Issue and Amount read ledger JSON into typed values. Signing puts SigningPubKey into the
 * transaction before it builds the signing bytes, so the key is part of what gets signed, and
 * checking drops TxnSignature before it rebuilds those bytes. Issue and Amount parsing return null
 * on malformed input rather than throwing, and issued-currency values are rounded to 16
 * significant digits.
 */
val JSON: ObjectMapper = ObjectMapper().enable(com.fasterxml.jackson.core.JsonGenerator.Feature.WRITE_BIGDECIMAL_AS_PLAIN)
val NODES: JsonNodeFactory = JsonNodeFactory.instance
fun obj(): ObjectNode = NODES.objectNode()

/** Seconds between 1970-01-01 and the Ripple epoch 2000-01-01. */
const val RIPPLE_EPOCH = 946684800L
fun rippleNow(): Long = System.currentTimeMillis() / 1000 - RIPPLE_EPOCH

object Xrpl {
    private val codec = XrplBinaryCodec.getInstance()
    private val addresses = AddressCodec.getInstance()

    /** The signature service of xrpl4j, with its key-type verifiers and signers opened up for raw bytes. */
    private object Signatures : BcSignatureService() {
        fun verify(key: PublicKey, message: UnsignedByteArray, sig: Signature): Boolean =
            if (key.keyType() == KeyType.ED25519) edDsaVerify(key, message, sig) else ecDsaVerify(key, message, sig)

        fun sign(key: PrivateKey, message: UnsignedByteArray): Signature =
            if (key.keyType() == KeyType.ED25519) edDsaSign(key, message) else ecDsaSign(key, message)
    }

    fun decode(blob: String): ObjectNode = JSON.readTree(codec.decode(blob)) as ObjectNode

    fun encode(tx: JsonNode): String = codec.encode(JSON.writeValueAsString(tx))

    /** True if the tx's TxnSignature is the SigningPubKey's signature of its signing bytes. */
    fun signatureValid(tx: ObjectNode): Boolean = try {
        val key = PublicKey.fromBase16EncodedPublicKey(tx.path("SigningPubKey").asText())
        val unsigned = tx.deepCopy().apply { remove("TxnSignature") }
        val message = UnsignedByteArray.fromHex(codec.encodeForSigning(JSON.writeValueAsString(unsigned)))
        Signatures.verify(key, message, Signature.fromBase16(tx.path("TxnSignature").asText()))
    } catch (e: Exception) {
        false
    }

    /** Signs [tx] (a tx JSON with Account, Sequence, Fee...) with [seed]; returns the blob. */
    fun sign(tx: ObjectNode, seed: String): String {
        val keys = keyPair(seed)
        tx.put("SigningPubKey", keys.publicKey().base16Value())
        tx.remove("TxnSignature")
        val message = UnsignedByteArray.fromHex(codec.encodeForSigning(JSON.writeValueAsString(tx)))
        tx.put("TxnSignature", Signatures.sign(keys.privateKey(), message).base16Value())
        return encode(tx)
    }

    fun keyPair(seed: String): KeyPair = Seed.fromBase58EncodedSecret(Base58EncodedSecret.of(seed)).deriveKeyPair()

    fun addressOfKey(publicKeyHex: String): String =
        PublicKey.fromBase16EncodedPublicKey(publicKeyHex).deriveAddress().value()

    fun addressOfSeed(seed: String): String = keyPair(seed).publicKey().deriveAddress().value()

    /** A new random seed (secp256k1 unless [ed25519]) and its address. */
    fun newWallet(ed25519: Boolean = false): Pair<String, String> {
        val seed = if (ed25519) Seed.ed25519Seed() else Seed.secp256k1Seed()
        val secret = SeedCodec.getInstance().encodeSeed(seed.decodedSeed().bytes(), seed.decodedSeed().type().get())
        return secret to seed.deriveKeyPair().publicKey().deriveAddress().value()
    }

    fun isAddress(a: String?): Boolean =
        a != null && a.startsWith("r") && runCatching { addresses.isValidClassicAddress(Address.of(a)) }.getOrDefault(false)

    fun accountId(a: String): ByteArray = addresses.decodeAccountId(Address.of(a)).toByteArray()

    fun addressOf(accountId: ByteArray): String = addresses.encodeAccountId(UnsignedByteArray.of(accountId)).value()

    fun sha512Half(vararg parts: ByteArray): ByteArray {
        val md = MessageDigest.getInstance("SHA-512")
        parts.forEach { md.update(it) }
        return md.digest().copyOf(32)
    }

    fun hex(b: ByteArray): String = b.joinToString("") { "%02X".format(it) }
    fun unhex(s: String): ByteArray = ByteArray(s.length / 2) { s.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

    /** The hash a tx is known by: SHA-512Half of "TXN\0" and its signed bytes. */
    fun txHash(blob: String): String = hex(sha512Half(byteArrayOf(0x54, 0x58, 0x4E, 0x00), unhex(blob)))

    fun u16(v: Int) = byteArrayOf((v shr 8).toByte(), v.toByte())
    fun u32(v: Long) = byteArrayOf((v shr 24).toByte(), (v shr 16).toByte(), (v shr 8).toByte(), v.toByte())

    /** Currency code as 20 bytes (XRP is all zeros). */
    fun currencyBytes(c: String): ByteArray = when {
        c == "XRP" -> ByteArray(20)
        c.length == 3 -> ByteArray(20).also { b -> c.toByteArray().copyInto(b, 12) }
        else -> unhex(c)
    }
}

/** A currency as the ledger shows it: "XRP", a 3-letter code, or 40 upper-case hex digits; null if malformed. */
fun normCurrency(c: String?): String? {
    if (c == null) return null
    if (c == "XRP") return "XRP"
    if (c.length == 3) return if (c.all { it.isLetterOrDigit() || it in "?!@#$%^&*<>(){}[]|" }) c else null
    if (c.length != 40 || !c.all { it in "0123456789abcdefABCDEF" }) return null
    val u = c.uppercase()
    if (u.all { it == '0' }) return "XRP"
    val b = Xrpl.unhex(u)
    val standard = (0 until 12).all { b[it] == 0.toByte() } && (15 until 20).all { b[it] == 0.toByte() }
    return if (standard) String(b, 12, 3, Charsets.US_ASCII) else u
}

/** An issue: XRP, or a currency and its issuer. */
data class Issue(val currency: String, val issuer: String = "") {
    val isXrp get() = currency == "XRP"
    fun toJson(): ObjectNode = obj().put("currency", currency).also { if (!isXrp) it.put("issuer", issuer) }
    override fun toString() = if (isXrp) "XRP" else "$currency/$issuer"

    companion object {
        val XRP = Issue("XRP")
        fun parse(n: JsonNode?): Issue? {
            if (n == null || !n.isObject) return null
            val c = normCurrency(n.path("currency").asText(null)) ?: return null
            if (c == "XRP") return if (n.hasNonNull("issuer")) null else XRP
            val i = n.path("issuer").asText(null)
            return if (Xrpl.isAddress(i)) Issue(c, i) else null
        }
    }
}

/** IOU values keep 16 significant digits, like the ledger's own amounts. */
val IOU_MC = MathContext(16, RoundingMode.HALF_EVEN)
fun BigDecimal.iou(mode: RoundingMode = RoundingMode.HALF_EVEN): BigDecimal =
    if (signum() == 0) BigDecimal.ZERO else round(MathContext(16, mode)).stripTrailingZeros()
fun BigDecimal.text(): String = if (signum() == 0) "0" else stripTrailingZeros().toPlainString()

/** An amount: XRP in drops, or an issued currency's value. */
sealed class Amount {
    abstract val issue: Issue
    abstract val value: BigDecimal
    abstract fun toJson(): JsonNode
    abstract fun with(v: BigDecimal): Amount
    val signum get() = value.signum()

    data class Xrp(val drops: Long) : Amount() {
        override val issue get() = Issue.XRP
        override val value: BigDecimal get() = BigDecimal.valueOf(drops)
        override fun toJson(): JsonNode = NODES.textNode(drops.toString())
        override fun with(v: BigDecimal) = Xrp(v.setScale(0, RoundingMode.DOWN).longValueExact())
    }

    data class Iou(override val issue: Issue, override val value: BigDecimal) : Amount() {
        override fun toJson(): JsonNode = issue.toJson().put("value", value.text())
        override fun with(v: BigDecimal) = Iou(issue, v.iou())
    }

    companion object {
        fun parse(n: JsonNode?): Amount? {
            if (n == null || n.isNull || n.isMissingNode) return null
            if (n.isTextual || n.isNumber) {
                val d = n.asText().toBigDecimalOrNull() ?: return null
                return if (d.scale() <= 0 || d.stripTrailingZeros().scale() <= 0) Xrp(d.toLong()) else null
            }
            val issue = Issue.parse(n) ?: return null
            val v = n.path("value").asText().toBigDecimalOrNull() ?: return null
            return if (issue.isXrp) null else Iou(issue, v.iou())
        }

        fun of(issue: Issue, v: BigDecimal): Amount =
            if (issue.isXrp) Xrp(v.setScale(0, RoundingMode.DOWN).longValueExact()) else Iou(issue, v.iou())
    }
}
