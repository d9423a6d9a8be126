package org.xrpl.xrpl4j.model.transactions;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.primitives.UnsignedInteger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import org.xrpl.xrpl4j.crypto.keys.PublicKey;
import org.xrpl.xrpl4j.crypto.signing.Signature;
import org.xrpl.xrpl4j.model.flags.AmmDepositFlags;
import org.xrpl.xrpl4j.model.ledger.Issue;

/**
 * Immutable implementation of {@link AmmDeposit}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableAmmDeposit.builder()}.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
public final class ImmutableAmmDeposit implements AmmDeposit {
  /**
   * Per-attribute states used by InitShim. INITIALIZING marks a default that is currently running,
   * so that a request for the same attribute while it runs can be detected as a cycle.
   */
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  /**
   * Present only while the builder constructor runs. It is nulled at the end of that constructor
   * and at once in the all-values one. Being transient, it is left out of Java serialization.
   */
  private transient volatile InitShim initShim = new InitShim();
  private final Address account;
  private final TransactionType transactionType;
  private final XrpCurrencyAmount fee;
  private final UnsignedInteger sequence;
  private final @Nullable UnsignedInteger ticketSequence;
  private final @Nullable Hash256 accountTransactionId;
  private final @Nullable UnsignedInteger lastLedgerSequence;
  private final ImmutableList<MemoWrapper> memos;
  private final ImmutableList<SignerWrapper> signers;
  private final @Nullable UnsignedInteger sourceTag;
  private final PublicKey signingPublicKey;
  private final @Nullable Signature transactionSignature;
  private final @Nullable NetworkId networkId;
  private final ImmutableMap<String, Object> unknownFields;
  private final AmmDepositFlags flags;
  private final Issue asset;
  private final Issue asset2;
  private final @Nullable CurrencyAmount amount;
  private final @Nullable CurrencyAmount amount2;
  private final @Nullable CurrencyAmount effectivePrice;
  private final @Nullable CurrencyAmount lpTokenOut;
  private final @Nullable TradingFee tradingFee;

  /**
   * Builder path. Plain attributes are assigned first and the three attributes with interface
   * defaults last. A default computed through the shim runs against this half-built instance, and
   * any other accessor it calls returns its field as assigned so far, null if not yet reached.
   * Values the builder left null are filled in by the defaults, so this constructor never leaves
   * transactionType, sequence or signingPublicKey null.
   */
  private ImmutableAmmDeposit(ImmutableAmmDeposit.Builder builder) {
    this.account = builder.account;
    this.fee = builder.fee;
    this.ticketSequence = builder.ticketSequence;
    this.accountTransactionId = builder.accountTransactionId;
    this.lastLedgerSequence = builder.lastLedgerSequence;
    // Building the list and map builders here freezes their contents. Later calls on the same
    // builder do not change this instance.
    this.memos = builder.memos.build();
    this.signers = builder.signers.build();
    this.sourceTag = builder.sourceTag;
    this.transactionSignature = builder.transactionSignature;
    this.networkId = builder.networkId;
    this.unknownFields = builder.unknownFields.build();
    this.flags = builder.flags;
    this.asset = builder.asset;
    this.asset2 = builder.asset2;
    this.amount = builder.amount;
    this.amount2 = builder.amount2;
    this.effectivePrice = builder.effectivePrice;
    this.lpTokenOut = builder.lpTokenOut;
    this.tradingFee = builder.tradingFee;
    // Only values set explicitly on the builder are pushed into the shim. Marking them initialized
    // keeps the matching default from ever running.
    if (builder.transactionType != null) {
      initShim.transactionType(builder.transactionType);
    }
    if (builder.sequence != null) {
      initShim.sequence(builder.sequence);
    }
    if (builder.signingPublicKey != null) {
      initShim.signingPublicKey(builder.signingPublicKey);
    }
    // Each read either returns the pushed value or runs the default now, under the cycle guard in
    // the shim. All three are read while the shim is still set, so a default that calls one of
    // these accessors gets the shim's value instead of a field that is still null.
    this.transactionType = initShim.transactionType();
    this.sequence = initShim.sequence();
    this.signingPublicKey = initShim.signingPublicKey();
    // From here on the accessors read the final fields. The *Initialize methods are reached only
    // through the shim, so no default runs again for this instance.
    this.initShim = null;
  }

  /**
   * All-values constructor used by the with* methods. Every value is taken as already resolved and
   * no default is rerun. For example, withAccount keeps the old transactionType, sequence and
   * signingPublicKey even if their defaults read account. No null check happens here; each caller
   * does its own.
   */
  private ImmutableAmmDeposit(
      Address account,
      TransactionType transactionType,
      XrpCurrencyAmount fee,
      UnsignedInteger sequence,
      @Nullable UnsignedInteger ticketSequence,
      @Nullable Hash256 accountTransactionId,
      @Nullable UnsignedInteger lastLedgerSequence,
      ImmutableList<MemoWrapper> memos,
      ImmutableList<SignerWrapper> signers,
      @Nullable UnsignedInteger sourceTag,
      PublicKey signingPublicKey,
      @Nullable Signature transactionSignature,
      @Nullable NetworkId networkId,
      ImmutableMap<String, Object> unknownFields,
      AmmDepositFlags flags,
      Issue asset,
      Issue asset2,
      @Nullable CurrencyAmount amount,
      @Nullable CurrencyAmount amount2,
      @Nullable CurrencyAmount effectivePrice,
      @Nullable CurrencyAmount lpTokenOut,
      @Nullable TradingFee tradingFee) {
    this.account = account;
    this.transactionType = transactionType;
    this.fee = fee;
    this.sequence = sequence;
    this.ticketSequence = ticketSequence;
    this.accountTransactionId = accountTransactionId;
    this.lastLedgerSequence = lastLedgerSequence;
    this.memos = memos;
    this.signers = signers;
    this.sourceTag = sourceTag;
    this.signingPublicKey = signingPublicKey;
    this.transactionSignature = transactionSignature;
    this.networkId = networkId;
    this.unknownFields = unknownFields;
    this.flags = flags;
    this.asset = asset;
    this.asset2 = asset2;
    this.amount = amount;
    this.amount2 = amount2;
    this.effectivePrice = effectivePrice;
    this.lpTokenOut = lpTokenOut;
    this.tradingFee = tradingFee;
    this.initShim = null;
  }

  /**
   * Delegates to the interface default. It is reached only through InitShim, when the builder did
   * not set transactionType.
   */
  private TransactionType transactionTypeInitialize() {
    return AmmDeposit.super.transactionType();
  }

  private UnsignedInteger sequenceInitialize() {
    return AmmDeposit.super.sequence();
  }

  private PublicKey signingPublicKeyInitialize() {
    return AmmDeposit.super.signingPublicKey();
  }

  /**
   * The unique account address of the account that submitted this transaction, in base58 format (starts with `r`).
   */
  @JsonProperty("Account")
  @Override
  public Address account() {
    return account;
  }

  /**
   * The type of transaction.
   */
  @JsonProperty("TransactionType")
  @Override
  public TransactionType transactionType() {
    // The shim is non-null only while the builder constructor runs. This branch serves a default
    // that reads transactionType during construction; afterwards the field is returned.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.transactionType()
        : this.transactionType;
  }

  /**
   * Amount of XRP to be destroyed as a transaction fee, in drops.
   */
  @JsonProperty("Fee")
  @Override
  public XrpCurrencyAmount fee() {
    return fee;
  }

  /**
   * The sequence number of the account sending the transaction. A transaction is only valid if the Sequence number is exactly 1 greater than the previous transaction from the same account. The special case 0 means the transaction is using a Ticket instead.
   */
  @JsonProperty("Sequence")
  @Override
  public UnsignedInteger sequence() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.sequence()
        : this.sequence;
  }

  /**
   * The sequence number of the ticket to use in place of a Sequence number. If this is provided, Sequence must be 0. Cannot be used with AccountTxnID.
   */
  @JsonProperty("TicketSequence")
  @Override
  public Optional<UnsignedInteger> ticketSequence() {
    // A null field means the attribute is absent. Absence is never stored as an Optional.
    return Optional.ofNullable(ticketSequence);
  }

  /**
   * Hash value identifying another transaction. If provided, this transaction is only valid if the sending account's previously-sent transaction matches the provided hash.
   */
  @JsonProperty("AccountTxnID")
  @Override
  public Optional<Hash256> accountTransactionId() {
    return Optional.ofNullable(accountTransactionId);
  }

  /**
   * Highest ledger index this transaction can appear in. Specifying this field places a limit on how long the transaction can wait to be validated or rejected.
   */
  @JsonProperty("LastLedgerSequence")
  @Override
  public Optional<UnsignedInteger> lastLedgerSequence() {
    return Optional.ofNullable(lastLedgerSequence);
  }

  /**
   * Additional arbitrary information used to identify this transaction.
   */
  @JsonProperty("Memos")
  @Override
  public ImmutableList<MemoWrapper> memos() {
    return memos;
  }

  /**
   * Set of multi-signatures that authorize this transaction.
   */
  @JsonProperty("Signers")
  @Override
  public ImmutableList<SignerWrapper> signers() {
    return signers;
  }

  /**
   * Arbitrary integer used to identify the reason for this transaction, or a sender on whose behalf this transaction is made. Conventionally, a refund should specify the initial payment's SourceTag as the refund payment's DestinationTag.
   */
  @JsonProperty("SourceTag")
  @Override
  public Optional<UnsignedInteger> sourceTag() {
    return Optional.ofNullable(sourceTag);
  }

  /**
   * Hex representation of the public key corresponding to the private key used to sign a single-sign transaction. When signing a multi-signed transaction, this is an empty string. The associated private key must belong to either a regular key pair or a master key pair in order to be valid.
   */
  @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
  @JsonProperty("SigningPubKey")
  @Override
  public PublicKey signingPublicKey() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.signingPublicKey()
        : this.signingPublicKey;
  }

  /**
   * The signature that verifies this transaction as originating from the account it says it is from, in hex. For a single-signed transaction, this is a signature from the key pair corresponding to the public key in the SigningPubKey field. For a multi-signed transaction, this is the combined signature of all the key pairs used to sign.
   */
  @JsonProperty("TxnSignature")
  @Override
  public Optional<Signature> transactionSignature() {
    return Optional.ofNullable(transactionSignature);
  }

  /**
   * The network id of the transaction.
   */
  @JsonProperty("NetworkID")
  @Override
  public Optional<NetworkId> networkId() {
    return Optional.ofNullable(networkId);
  }

  /**
   * Additional fields that an XRP Ledger server returns with this transaction that are not modeled in xrpl4j. These are fields that are not specified for use by this transaction type.
   */
  @JsonAnyGetter
  @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
  @JsonProperty("unknownFields")
  @Override
  public ImmutableMap<String, Object> unknownFields() {
    return unknownFields;
  }

  /**
   * A bit-map of boolean AMMDeposit options represented as an unsigned 32-bit integer.
   */
  @JsonProperty("Flags")
  @Override
  public AmmDepositFlags flags() {
    return flags;
  }

  /**
   * An object defining the trading pair in which the liquidity provider wants to deposit.
   */
  @JsonProperty("Asset")
  @Override
  public Issue asset() {
    return asset;
  }

  /**
   * An object defining the other asset in the trading pair in which the liquidity provider wants to deposit.
   */
  @JsonProperty("Asset2")
  @Override
  public Issue asset2() {
    return asset2;
  }

  /**
   * The amount of asset to deposit to an AMM.
   */
  @JsonProperty("Amount")
  @Override
  public Optional<CurrencyAmount> amount() {
    return Optional.ofNullable(amount);
  }

  /**
   * The amount of the other asset to deposit to an AMM.
   */
  @JsonProperty("Amount2")
  @Override
  public Optional<CurrencyAmount> amount2() {
    return Optional.ofNullable(amount2);
  }

  /**
   * Limit the effective exchange rate.
   */
  @JsonProperty("EPrice")
  @Override
  public Optional<CurrencyAmount> effectivePrice() {
    return Optional.ofNullable(effectivePrice);
  }

  /**
   * The amount of LPTokens that the provider expects to receive.
   */
  @JsonProperty("LPTokenOut")
  @Override
  public Optional<CurrencyAmount> lpTokenOut() {
    return Optional.ofNullable(lpTokenOut);
  }

  /**
   * The trading fee proposed by this transaction.
   */
  @JsonProperty("TradingFee")
  @Override
  public Optional<TradingFee> tradingFee() {
    return Optional.ofNullable(tradingFee);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AmmDeposit#account() account} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for account
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAmmDeposit withAccount(Address value) {
    // The reference comparison comes before the null check. A null argument still reaches
    // requireNonNull, because account is never null on a built instance. An equal but distinct
    // Address produces a new, equal instance rather than this.
    if (this.account == value) {
      return this;
    }
    Address newValue = Objects.requireNonNull(value, "account");
    ImmutableAmmDeposit result;
    return result = new ImmutableAmmDeposit(
        newValue,
        this.transactionType,
        this.fee,
        this.sequence,
        this.ticketSequence,
        this.accountTransactionId,
        this.lastLedgerSequence,
        this.memos,
        this.signers,
        this.sourceTag,
        this.signingPublicKey,
        this.transactionSignature,
        this.networkId,
        this.unknownFields,
        this.flags,
        this.asset,
        this.asset2,
        this.amount,
        this.amount2,
        this.effectivePrice,
        this.lpTokenOut,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AmmDeposit#transactionType() transactionType} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for transactionType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAmmDeposit withTransactionType(TransactionType value) {
    // Here the null check comes first, so null fails before any comparison. Otherwise it behaves
    // as withAccount does.
    TransactionType newValue = Objects.requireNonNull(value, "transactionType");
    if (this.transactionType == newValue) {
      return this;
    }
    ImmutableAmmDeposit result;
    return result = new ImmutableAmmDeposit(
        this.account,
        newValue,
        this.fee,
        this.sequence,
        this.ticketSequence,
        this.accountTransactionId,
        this.lastLedgerSequence,
        this.memos,
        this.signers,
        this.sourceTag,
        this.signingPublicKey,
        this.transactionSignature,
        this.networkId,
        this.unknownFields,
        this.flags,
        this.asset,
        this.asset2,
        this.amount,
        this.amount2,
        this.effectivePrice,
        this.lpTokenOut,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AmmDeposit#fee() fee} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for fee
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAmmDeposit withFee(XrpCurrencyAmount value) {
    if (this.fee == value) {
      return this;
    }
    XrpCurrencyAmount newValue = Objects.requireNonNull(value, "fee");
    ImmutableAmmDeposit result;
    return result = new ImmutableAmmDeposit(
        this.account,
        this.transactionType,
        newValue,
        this.sequence,
        this.ticketSequence,
        this.accountTransactionId,
        this.lastLedgerSequence,
        this.memos,
        this.signers,
        this.sourceTag,
        this.signingPublicKey,
        this.transactionSignature,
        this.networkId,
        this.unknownFields,
        this.flags,
        this.asset,
        this.asset2,
        this.amount,
        this.amount2,
        this.effectivePrice,
        this.lpTokenOut,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AmmDeposit#sequence() sequence} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for sequence
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAmmDeposit withSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "sequence");
    // Uses equals, unlike most with* methods, so passing an equal UnsignedInteger returns this.
    if (this.sequence.equals(newValue)) {
      return this;
    }
    ImmutableAmmDeposit result;
    return result = new ImmutableAmmDeposit(
        this.account,
        this.transactionType,
        this.fee,
        newValue,
        this.ticketSequence,
        this.accountTransactionId,
        this.lastLedgerSequence,
        this.memos,
        this.signers,
        this.sourceTag,
        this.signingPublicKey,
        this.transactionSignature,
        this.networkId,
        this.unknownFields,
        this.flags,
        this.asset,
        this.asset2,
        this.amount,
        this.amount2,
        this.effectivePrice,
        this.lpTokenOut,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link AmmDeposit#ticketSequence() ticketSequence} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value The value for ticketSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmDeposit withTicketSequence(UnsignedInteger value) {
    // The plain overload requires a value. To clear the ticket sequence, pass Optional.empty() to
    // the Optional overload.
    UnsignedInteger newValue = Objects.requireNonNull(value, "ticketSequence");
    if (Objects.equals(this.ticketSequence, newValue)) {
      return this;
    }
    ImmutableAmmDeposit result;
    return result = new ImmutableAmmDeposit(
        this.account,
        this.transactionType,
        this.fee,
        this.sequence,
        newValue,
        this.accountTransactionId,
        this.lastLedgerSequence,
        this.memos,
        this.signers,
        this.sourceTag,
        this.signingPublicKey,
        this.transactionSignature,
        this.networkId,
        this.unknownFields,
        this.flags,
        this.asset,
        this.asset2,
        this.amount,
        this.amount2,
        this.effectivePrice,
        this.lpTokenOut,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AmmDeposit#ticketSequence() ticketSequence} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   *
   * @param optional A value for ticketSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmDeposit withTicketSequence(Optional<? extends UnsignedInteger> optional) {
    // An empty Optional clears the attribute. If it is already absent, or the inner value equals
    // the current one, this is returned.
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.ticketSequence, value)) {
      return this;
    }
    ImmutableAmmDeposit result;
    return result = new ImmutableAmmDeposit(
        this.account,
        this.transactionType,
        this.fee,
        this.sequence,
        value,
        this.accountTransactionId,
        this.lastLedgerSequence,
        this.memos,
        this.signers,
        this.sourceTag,
        this.signingPublicKey,
        this.transactionSignature,
        this.networkId,
        this.unknownFields,
        this.flags,
        this.asset,
        this.asset2,
        this.amount,
        this.amount2,
        this.effectivePrice,
        this.lpTokenOut,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AmmDeposit#accountTransactionId() accountTransactionId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for accountTransactionId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAmmDeposit withAccountTransactionId(Hash256 value) {
    Hash256 newValue = Objects.requireNonNull(value, "accountTransactionId");
    if (this.accountTransactionId == newValue) {
      return this;
    }
    ImmutableAmmDeposit result;
    return result = new ImmutableAmmDeposit(
        this.account,
        this.transactionType,
        this.fee,
        this.sequence,
        this.ticketSequence,
        newValue,
        this.lastLedgerSequence,
        this.memos,
        this.signers,
        this.sourceTag,
        this.signingPublicKey,
        this.transactionSignature,
        this.networkId,
        this.unknownFields,
        this.flags,
        this.asset,
        this.asset2,
        this.amount,
        this.amount2,
        this.effectivePrice,
        this.lpTokenOut,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AmmDeposit#accountTransactionId() accountTransactionId} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   *
   * @param optional A value for accountTransactionId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmDeposit withAccountTransactionId(Optional<? extends Hash256> optional) {
    // Reference comparison. An empty Optional on an instance without accountTransactionId returns
    // this, but an equal Hash256 held in a different object makes a new instance.
    Hash256 value = optional.orElse(null);
    if (this.accountTransactionId == value) {
      return this;
    }
    ImmutableAmmDeposit result;
    return result = new ImmutableAmmDeposit(
        this.account,
        this.transactionType,
        this.fee,
        this.sequence,
        this.ticketSequence,
        value,
        this.lastLedgerSequence,
        this.memos,
        this.signers,
        this.sourceTag,
        this.signingPublicKey,
        this.transactionSignature,
        this.networkId,
        this.unknownFields,
        this.flags,
        this.asset,
        this.asset2,
        this.amount,
        this.amount2,
        this.effectivePrice,
        this.lpTokenOut,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link AmmDeposit#lastLedgerSequence() lastLedgerSequence} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value The value for lastLedgerSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmDeposit withLastLedgerSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "lastLedgerSequence");
    if (Objects.equals(this.lastLedgerSequence, newValue)) {
      return this;
    }
    ImmutableAmmDeposit result;
    return result = new ImmutableAmmDeposit(
        this.account,
        this.transactionType,
        this.fee,
        this.sequence,
        this.ticketSequence,
        this.accountTransactionId,
        newValue,
        this.memos,
        this.signers,
        this.sourceTag,
        this.signingPublicKey,
        this.transactionSignature,
        this.networkId,
        this.unknownFields,
        this.flags,
        this.asset,
        this.asset2,
        this.amount,
        this.amount2,
        this.effectivePrice,
        this.lpTokenOut,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AmmDeposit#lastLedgerSequence() lastLedgerSequence} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   *
   * @param optional A value for lastLedgerSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmDeposit withLastLedgerSequence(Optional<? extends UnsignedInteger> optional) {
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.lastLedgerSequence, value)) {
      return this;
    }
    ImmutableAmmDeposit result;
    return result = new ImmutableAmmDeposit(
        this.account,
        this.transactionType,
        this.fee,
        this.sequence,
        this.ticketSequence,
        this.accountTransactionId,
        value,
        this.memos,
        this.signers,
        this.sourceTag,
        this.signingPublicKey,
        this.transactionSignature,
        this.networkId,
        this.unknownFields,
        this.flags,
        this.asset,
        this.asset2,
        this.amount,
        this.amount2,
        this.effectivePrice,
        this.lpTokenOut,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link AmmDeposit#memos() memos}.
   *
   * @param entries The wrapped elements which will be set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmDeposit withMemos(MemoWrapper... entries) {
    // The varargs overloads always build a new instance, even for identical elements.
    // ImmutableList.copyOf throws NullPointerException on any null element.
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(entries);
    return new ImmutableAmmDeposit(
        this.account,
        this.transactionType,
        this.fee,
        this.sequence,
        this.ticketSequence,
        this.accountTransactionId,
        this.lastLedgerSequence,
        newValue,
        this.signers,
        this.sourceTag,
        this.signingPublicKey,
        this.transactionSignature,
        this.networkId,
        this.unknownFields,
        this.flags,
        this.asset,
        this.asset2,
        this.amount,
        this.amount2,
        this.effectivePrice,
        this.lpTokenOut,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link AmmDeposit#memos() memos}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param elements An iterable of memos elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmDeposit withMemos(Iterable<? extends MemoWrapper> elements) {
    // The shortcut only fires when this instance's own list is passed. Any other iterable, even
    // one with the same contents, is copied.
    if (this.memos == elements) {
      return this;
    }
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    ImmutableAmmDeposit result;
    return result = new ImmutableAmmDeposit(
        this.account,
        this.transactionType,
        this.fee,
        this.sequence,
        this.ticketSequence,
        this.accountTransactionId,
        this.lastLedgerSequence,
        newValue,
        this.signers,
        this.sourceTag,
        this.signingPublicKey,
        this.transactionSignature,
        this.networkId,
        this.unknownFields,
        this.flags,
        this.asset,
        this.asset2,
        this.amount,
        this.amount2,
        this.effectivePrice,
        this.lpTokenOut,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link AmmDeposit#signers() signers}.
   *
   * @param entries The wrapped elements which will be set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmDeposit withSigners(SignerWrapper... entries) {
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(entries);
    return new ImmutableAmmDeposit(
        this.account,
        this.transactionType,
        this.fee,
        this.sequence,
        this.ticketSequence,
        this.accountTransactionId,
        this.lastLedgerSequence,
        this.memos,
        newValue,
        this.sourceTag,
        this.signingPublicKey,
        this.transactionSignature,
        this.networkId,
        this.unknownFields,
        this.flags,
        this.asset,
        this.asset2,
        this.amount,
        this.amount2,
        this.effectivePrice,
        this.lpTokenOut,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link AmmDeposit#signers() signers}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param elements An iterable of signers elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmDeposit withSigners(Iterable<? extends SignerWrapper> elements) {
    if (this.signers == elements) {
      return this;
    }
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    ImmutableAmmDeposit result;
    return result = new ImmutableAmmDeposit(
        this.account,
        this.transactionType,
        this.fee,
        this.sequence,
        this.ticketSequence,
        this.accountTransactionId,
        this.lastLedgerSequence,
        this.memos,
        newValue,
        this.sourceTag,
        this.signingPublicKey,
        this.transactionSignature,
        this.networkId,
        this.unknownFields,
        this.flags,
        this.asset,
        this.asset2,
        this.amount,
        this.amount2,
        this.effectivePrice,
        this.lpTokenOut,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link AmmDeposit#sourceTag() sourceTag} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value The value for sourceTag
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmDeposit withSourceTag(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "sourceTag");
    if (Objects.equals(this.sourceTag, newValue)) {
      return this;
    }
    ImmutableAmmDeposit result;
    return result = new ImmutableAmmDeposit(
        this.account,
        this.transactionType,
        this.fee,
        this.sequence,
        this.ticketSequence,
        this.accountTransactionId,
        this.lastLedgerSequence,
        this.memos,
        this.signers,
        newValue,
        this.signingPublicKey,
        this.transactionSignature,
        this.networkId,
        this.unknownFields,
        this.flags,
        this.asset,
        this.asset2,
        this.amount,
        this.amount2,
        this.effectivePrice,
        this.lpTokenOut,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AmmDeposit#sourceTag() sourceTag} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   *
   * @param optional A value for sourceTag
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmDeposit withSourceTag(Optional<? extends UnsignedInteger> optional) {
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.sourceTag, value)) {
      return this;
    }
    ImmutableAmmDeposit result;
    return result = new ImmutableAmmDeposit(
        this.account,
        this.transactionType,
        this.fee,
        this.sequence,
        this.ticketSequence,
        this.accountTransactionId,
        this.lastLedgerSequence,
        this.memos,
        this.signers,
        value,
        this.signingPublicKey,
        this.transactionSignature,
        this.networkId,
        this.unknownFields,
        this.flags,
        this.asset,
        this.asset2,
        this.amount,
        this.amount2,
        this.effectivePrice,
        this.lpTokenOut,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AmmDeposit#signingPublicKey() signingPublicKey} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for signingPublicKey
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAmmDeposit withSigningPublicKey(PublicKey value) {
    if (this.signingPublicKey == value) {
      return this;
    }
    PublicKey newValue = Objects.requireNonNull(value, "signingPublicKey");
    ImmutableAmmDeposit result;
    return result = new ImmutableAmmDeposit(
        this.account,
        this.transactionType,
        this.fee,
        this.sequence,
        this.ticketSequence,
        this.accountTransactionId,
        this.lastLedgerSequence,
        this.memos,
        this.signers,
        this.sourceTag,
        newValue,
        this.transactionSignature,
        this.networkId,
        this.unknownFields,
        this.flags,
        this.asset,
        this.asset2,
        this.amount,
        this.amount2,
        this.effectivePrice,
        this.lpTokenOut,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AmmDeposit#transactionSignature() transactionSignature} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for transactionSignature
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAmmDeposit withTransactionSignature(Signature value) {
    Signature newValue = Objects.requireNonNull(value, "transactionSignature");
    if (this.transactionSignature == newValue) {
      return this;
    }
    ImmutableAmmDeposit result;
    return result = new ImmutableAmmDeposit(
        this.account,
        this.transactionType,
        this.fee,
        this.sequence,
        this.ticketSequence,
        this.accountTransactionId,
        this.lastLedgerSequence,
        this.memos,
        this.signers,
        this.sourceTag,
        this.signingPublicKey,
        newValue,
        this.networkId,
        this.unknownFields,
        this.flags,
        this.asset,
        this.asset2,
        this.amount,
        this.amount2,
        this.effectivePrice,
        this.lpTokenOut,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AmmDeposit#transactionSignature() transactionSignature} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   *
   * @param optional A value for transactionSignature
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmDeposit withTransactionSignature(Optional<? extends Signature> optional) {
    Signature value = optional.orElse(null);
    if (this.transactionSignature == value) {
      return this;
    }
    ImmutableAmmDeposit result;
    return result = new ImmutableAmmDeposit(
        this.account,
        this.transactionType,
        this.fee,
        this.sequence,
        this.ticketSequence,
        this.accountTransactionId,
        this.lastLedgerSequence,
        this.memos,
        this.signers,
        this.sourceTag,
        this.signingPublicKey,
        value,
        this.networkId,
        this.unknownFields,
        this.flags,
        this.asset,
        this.asset2,
        this.amount,
        this.amount2,
        this.effectivePrice,
        this.lpTokenOut,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AmmDeposit#networkId() networkId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for networkId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAmmDeposit withNetworkId(NetworkId value) {
    NetworkId newValue = Objects.requireNonNull(value, "networkId");
    if (this.networkId == newValue) {
      return this;
    }
    ImmutableAmmDeposit result;
    return result = new ImmutableAmmDeposit(
        this.account,
        this.transactionType,
        this.fee,
        this.sequence,
        this.ticketSequence,
        this.accountTransactionId,
        this.lastLedgerSequence,
        this.memos,
        this.signers,
        this.sourceTag,
        this.signingPublicKey,
        this.transactionSignature,
        newValue,
        this.unknownFields,
        this.flags,
        this.asset,
        this.asset2,
        this.amount,
        this.amount2,
        this.effectivePrice,
        this.lpTokenOut,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AmmDeposit#networkId() networkId} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   *
   * @param optional A value for networkId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmDeposit withNetworkId(Optional<? extends NetworkId> optional) {
    NetworkId value = optional.orElse(null);
    if (this.networkId == value) {
      return this;
    }
    ImmutableAmmDeposit result;
    return result = new ImmutableAmmDeposit(
        this.account,
        this.transactionType,
        this.fee,
        this.sequence,
        this.ticketSequence,
        this.accountTransactionId,
        this.lastLedgerSequence,
        this.memos,
        this.signers,
        this.sourceTag,
        this.signingPublicKey,
        this.transactionSignature,
        value,
        this.unknownFields,
        this.flags,
        this.asset,
        this.asset2,
        this.amount,
        this.amount2,
        this.effectivePrice,
        this.lpTokenOut,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object and replace the content of the {@link AmmDeposit#unknownFields() unknownFields} map.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param entries The key-value entries which will replace existing entries in current map.
   * @return A new immutable instance
   */
  public final ImmutableAmmDeposit withUnknownFields(Map<String, ? extends Object> entries) {
    if (this.unknownFields == entries) {
      return this;
    }
    // ImmutableMap.copyOf rejects null keys and values. The entries replace the whole map rather
    // than merging with it.
    ImmutableMap<String, Object> newValue = ImmutableMap.copyOf(entries);
    ImmutableAmmDeposit result;
    return result = new ImmutableAmmDeposit(
        this.account,
        this.transactionType,
        this.fee,
        this.sequence,
        this.ticketSequence,
        this.accountTransactionId,
        this.lastLedgerSequence,
        this.memos,
        this.signers,
        this.sourceTag,
        this.signingPublicKey,
        this.transactionSignature,
        this.networkId,
        newValue,
        this.flags,
        this.asset,
        this.asset2,
        this.amount,
        this.amount2,
        this.effectivePrice,
        this.lpTokenOut,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AmmDeposit#flags() flags} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for flags
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAmmDeposit withFlags(AmmDepositFlags value) {
    if (this.flags == value) {
      return this;
    }
    AmmDepositFlags newValue = Objects.requireNonNull(value, "flags");
    ImmutableAmmDeposit result;
    return result = new ImmutableAmmDeposit(
        this.account,
        this.transactionType,
        this.fee,
        this.sequence,
        this.ticketSequence,
        this.accountTransactionId,
        this.lastLedgerSequence,
        this.memos,
        this.signers,
        this.sourceTag,
        this.signingPublicKey,
        this.transactionSignature,
        this.networkId,
        this.unknownFields,
        newValue,
        this.asset,
        this.asset2,
        this.amount,
        this.amount2,
        this.effectivePrice,
        this.lpTokenOut,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AmmDeposit#asset() asset} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for asset
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAmmDeposit withAsset(Issue value) {
    if (this.asset == value) {
      return this;
    }
    Issue newValue = Objects.requireNonNull(value, "asset");
    ImmutableAmmDeposit result;
    return result = new ImmutableAmmDeposit(
        this.account,
        this.transactionType,
        this.fee,
        this.sequence,
        this.ticketSequence,
        this.accountTransactionId,
        this.lastLedgerSequence,
        this.memos,
        this.signers,
        this.sourceTag,
        this.signingPublicKey,
        this.transactionSignature,
        this.networkId,
        this.unknownFields,
        this.flags,
        newValue,
        this.asset2,
        this.amount,
        this.amount2,
        this.effectivePrice,
        this.lpTokenOut,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AmmDeposit#asset2() asset2} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for asset2
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAmmDeposit withAsset2(Issue value) {
    if (this.asset2 == value) {
      return this;
    }
    Issue newValue = Objects.requireNonNull(value, "asset2");
    ImmutableAmmDeposit result;
    return result = new ImmutableAmmDeposit(
        this.account,
        this.transactionType,
        this.fee,
        this.sequence,
        this.ticketSequence,
        this.accountTransactionId,
        this.lastLedgerSequence,
        this.memos,
        this.signers,
        this.sourceTag,
        this.signingPublicKey,
        this.transactionSignature,
        this.networkId,
        this.unknownFields,
        this.flags,
        this.asset,
        newValue,
        this.amount,
        this.amount2,
        this.effectivePrice,
        this.lpTokenOut,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link AmmDeposit#amount() amount} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value The value for amount
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmDeposit withAmount(CurrencyAmount value) {
    CurrencyAmount newValue = Objects.requireNonNull(value, "amount");
    // Reference comparison. An equal CurrencyAmount held in a different object yields a new, equal
    // instance.
    if (this.amount == newValue) {
      return this;
    }
    return new ImmutableAmmDeposit(
        this.account,
        this.transactionType,
        this.fee,
        this.sequence,
        this.ticketSequence,
        this.accountTransactionId,
        this.lastLedgerSequence,
        this.memos,
        this.signers,
        this.sourceTag,
        this.signingPublicKey,
        this.transactionSignature,
        this.networkId,
        this.unknownFields,
        this.flags,
        this.asset,
        this.asset2,
        newValue,
        this.amount2,
        this.effectivePrice,
        this.lpTokenOut,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AmmDeposit#amount() amount} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   *
   * @param optional A value for amount
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmDeposit withAmount(Optional<? extends CurrencyAmount> optional) {
    CurrencyAmount value = optional.orElse(null);
    if (this.amount == value) {
      return this;
    }
    return new ImmutableAmmDeposit(
        this.account,
        this.transactionType,
        this.fee,
        this.sequence,
        this.ticketSequence,
        this.accountTransactionId,
        this.lastLedgerSequence,
        this.memos,
        this.signers,
        this.sourceTag,
        this.signingPublicKey,
        this.transactionSignature,
        this.networkId,
        this.unknownFields,
        this.flags,
        this.asset,
        this.asset2,
        value,
        this.amount2,
        this.effectivePrice,
        this.lpTokenOut,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link AmmDeposit#amount2() amount2} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value The value for amount2
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmDeposit withAmount2(CurrencyAmount value) {
    CurrencyAmount newValue = Objects.requireNonNull(value, "amount2");
    if (this.amount2 == newValue) {
      return this;
    }
    return new ImmutableAmmDeposit(
        this.account,
        this.transactionType,
        this.fee,
        this.sequence,
        this.ticketSequence,
        this.accountTransactionId,
        this.lastLedgerSequence,
        this.memos,
        this.signers,
        this.sourceTag,
        this.signingPublicKey,
        this.transactionSignature,
        this.networkId,
        this.unknownFields,
        this.flags,
        this.asset,
        this.asset2,
        this.amount,
        newValue,
        this.effectivePrice,
        this.lpTokenOut,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AmmDeposit#amount2() amount2} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   *
   * @param optional A value for amount2
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmDeposit withAmount2(Optional<? extends CurrencyAmount> optional) {
    CurrencyAmount value = optional.orElse(null);
    if (this.amount2 == value) {
      return this;
    }
    return new ImmutableAmmDeposit(
        this.account,
        this.transactionType,
        this.fee,
        this.sequence,
        this.ticketSequence,
        this.accountTransactionId,
        this.lastLedgerSequence,
        this.memos,
        this.signers,
        this.sourceTag,
        this.signingPublicKey,
        this.transactionSignature,
        this.networkId,
        this.unknownFields,
        this.flags,
        this.asset,
        this.asset2,
        this.amount,
        value,
        this.effectivePrice,
        this.lpTokenOut,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link AmmDeposit#effectivePrice() effectivePrice} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value The value for effectivePrice
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmDeposit withEffectivePrice(CurrencyAmount value) {
    CurrencyAmount newValue = Objects.requireNonNull(value, "effectivePrice");
    if (this.effectivePrice == newValue) {
      return this;
    }
    return new ImmutableAmmDeposit(
        this.account,
        this.transactionType,
        this.fee,
        this.sequence,
        this.ticketSequence,
        this.accountTransactionId,
        this.lastLedgerSequence,
        this.memos,
        this.signers,
        this.sourceTag,
        this.signingPublicKey,
        this.transactionSignature,
        this.networkId,
        this.unknownFields,
        this.flags,
        this.asset,
        this.asset2,
        this.amount,
        this.amount2,
        newValue,
        this.lpTokenOut,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AmmDeposit#effectivePrice() effectivePrice} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   *
   * @param optional A value for effectivePrice
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmDeposit withEffectivePrice(Optional<? extends CurrencyAmount> optional) {
    CurrencyAmount value = optional.orElse(null);
    if (this.effectivePrice == value) {
      return this;
    }
    return new ImmutableAmmDeposit(
        this.account,
        this.transactionType,
        this.fee,
        this.sequence,
        this.ticketSequence,
        this.accountTransactionId,
        this.lastLedgerSequence,
        this.memos,
        this.signers,
        this.sourceTag,
        this.signingPublicKey,
        this.transactionSignature,
        this.networkId,
        this.unknownFields,
        this.flags,
        this.asset,
        this.asset2,
        this.amount,
        this.amount2,
        value,
        this.lpTokenOut,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link AmmDeposit#lpTokenOut() lpTokenOut} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value The value for lpTokenOut
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmDeposit withLpTokenOut(CurrencyAmount value) {
    CurrencyAmount newValue = Objects.requireNonNull(value, "lpTokenOut");
    if (this.lpTokenOut == newValue) {
      return this;
    }
    return new ImmutableAmmDeposit(
        this.account,
        this.transactionType,
        this.fee,
        this.sequence,
        this.ticketSequence,
        this.accountTransactionId,
        this.lastLedgerSequence,
        this.memos,
        this.signers,
        this.sourceTag,
        this.signingPublicKey,
        this.transactionSignature,
        this.networkId,
        this.unknownFields,
        this.flags,
        this.asset,
        this.asset2,
        this.amount,
        this.amount2,
        this.effectivePrice,
        newValue,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AmmDeposit#lpTokenOut() lpTokenOut} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   *
   * @param optional A value for lpTokenOut
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmDeposit withLpTokenOut(Optional<? extends CurrencyAmount> optional) {
    CurrencyAmount value = optional.orElse(null);
    if (this.lpTokenOut == value) {
      return this;
    }
    return new ImmutableAmmDeposit(
        this.account,
        this.transactionType,
        this.fee,
        this.sequence,
        this.ticketSequence,
        this.accountTransactionId,
        this.lastLedgerSequence,
        this.memos,
        this.signers,
        this.sourceTag,
        this.signingPublicKey,
        this.transactionSignature,
        this.networkId,
        this.unknownFields,
        this.flags,
        this.asset,
        this.asset2,
        this.amount,
        this.amount2,
        this.effectivePrice,
        value,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link AmmDeposit#tradingFee() tradingFee} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value The value for tradingFee
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmDeposit withTradingFee(TradingFee value) {
    TradingFee newValue = Objects.requireNonNull(value, "tradingFee");
    if (this.tradingFee == newValue) {
      return this;
    }
    return new ImmutableAmmDeposit(
        this.account,
        this.transactionType,
        this.fee,
        this.sequence,
        this.ticketSequence,
        this.accountTransactionId,
        this.lastLedgerSequence,
        this.memos,
        this.signers,
        this.sourceTag,
        this.signingPublicKey,
        this.transactionSignature,
        this.networkId,
        this.unknownFields,
        this.flags,
        this.asset,
        this.asset2,
        this.amount,
        this.amount2,
        this.effectivePrice,
        this.lpTokenOut,
        newValue);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AmmDeposit#tradingFee() tradingFee} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   *
   * @param optional A value for tradingFee
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmDeposit withTradingFee(Optional<? extends TradingFee> optional) {
    TradingFee value = optional.orElse(null);
    // An empty Optional clears tradingFee, as it does in every Optional overload in this class.
    if (this.tradingFee == value) {
      return this;
    }
    return new ImmutableAmmDeposit(
        this.account,
        this.transactionType,
        this.fee,
        this.sequence,
        this.ticketSequence,
        this.accountTransactionId,
        this.lastLedgerSequence,
        this.memos,
        this.signers,
        this.sourceTag,
        this.signingPublicKey,
        this.transactionSignature,
        this.networkId,
        this.unknownFields,
        this.flags,
        this.asset,
        this.asset2,
        this.amount,
        this.amount2,
        this.effectivePrice,
        this.lpTokenOut,
        value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableAmmDeposit} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    // Only another ImmutableAmmDeposit can be equal. Any other AmmDeposit implementation with the
    // same values compares false.
    if (this == another) return true;
    return another instanceof ImmutableAmmDeposit
        && equalTo(0, (ImmutableAmmDeposit) another);
  }

  /**
   * Compares all 22 attributes, including unknownFields, so two deposits that differ only in an
   * unmodeled field are unequal. Optional-backed attributes use Objects.equals because absent ones
   * are stored as null.
   */
  private boolean equalTo(int synthetic, ImmutableAmmDeposit another) {
    return account.equals(another.account)
        && transactionType.equals(another.transactionType)
        && fee.equals(another.fee)
        && sequence.equals(another.sequence)
        && Objects.equals(ticketSequence, another.ticketSequence)
        && Objects.equals(accountTransactionId, another.accountTransactionId)
        && Objects.equals(lastLedgerSequence, another.lastLedgerSequence)
        && memos.equals(another.memos)
        && signers.equals(another.signers)
        && Objects.equals(sourceTag, another.sourceTag)
        && signingPublicKey.equals(another.signingPublicKey)
        && Objects.equals(transactionSignature, another.transactionSignature)
        && Objects.equals(networkId, another.networkId)
        && unknownFields.equals(another.unknownFields)
        && flags.equals(another.flags)
        && asset.equals(another.asset)
        && asset2.equals(another.asset2)
        && Objects.equals(amount, another.amount)
        && Objects.equals(amount2, another.amount2)
        && Objects.equals(effectivePrice, another.effectivePrice)
        && Objects.equals(lpTokenOut, another.lpTokenOut)
        && Objects.equals(tradingFee, another.tradingFee);
  }

  /**
   * Computes a hash code from attributes: {@code account}, {@code transactionType}, {@code fee}, {@code sequence}, {@code ticketSequence}, {@code accountTransactionId}, {@code lastLedgerSequence}, {@code memos}, {@code signers}, {@code sourceTag}, {@code signingPublicKey}, {@code transactionSignature}, {@code networkId}, {@code unknownFields}, {@code flags}, {@code asset}, {@code asset2}, {@code amount}, {@code amount2}, {@code effectivePrice}, {@code lpTokenOut}, {@code tradingFee}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Multiply-by-33 hash: each step is h = 33 * h + x, seeded with 5381. For example, after the
    // first step h = 5381 * 33 + account.hashCode() = 177573 + account.hashCode(). int overflow
    // wraps silently, which does not matter for a hash. Absent attributes add 0 through
    // Objects.hashCode(null). It uses the same attributes as equalTo, so equal instances hash
    // equally.
    int h = 5381;
    h += (h << 5) + account.hashCode();
    h += (h << 5) + transactionType.hashCode();
    h += (h << 5) + fee.hashCode();
    h += (h << 5) + sequence.hashCode();
    h += (h << 5) + Objects.hashCode(ticketSequence);
    h += (h << 5) + Objects.hashCode(accountTransactionId);
    h += (h << 5) + Objects.hashCode(lastLedgerSequence);
    h += (h << 5) + memos.hashCode();
    h += (h << 5) + signers.hashCode();
    h += (h << 5) + Objects.hashCode(sourceTag);
    h += (h << 5) + signingPublicKey.hashCode();
    h += (h << 5) + Objects.hashCode(transactionSignature);
    h += (h << 5) + Objects.hashCode(networkId);
    h += (h << 5) + unknownFields.hashCode();
    h += (h << 5) + flags.hashCode();
    h += (h << 5) + asset.hashCode();
    h += (h << 5) + asset2.hashCode();
    h += (h << 5) + Objects.hashCode(amount);
    h += (h << 5) + Objects.hashCode(amount2);
    h += (h << 5) + Objects.hashCode(effectivePrice);
    h += (h << 5) + Objects.hashCode(lpTokenOut);
    h += (h << 5) + Objects.hashCode(tradingFee);
    return h;
  }

  /**
   * Prints the immutable value {@code AmmDeposit} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // omitNullValues drops absent optional attributes from the text. Empty memos, signers and
    // unknownFields are still printed, since they are never null.
    return MoreObjects.toStringHelper("AmmDeposit")
        .omitNullValues()
        .add("account", account)
        .add("transactionType", transactionType)
        .add("fee", fee)
        .add("sequence", sequence)
        .add("ticketSequence", ticketSequence)
        .add("accountTransactionId", accountTransactionId)
        .add("lastLedgerSequence", lastLedgerSequence)
        .add("memos", memos)
        .add("signers", signers)
        .add("sourceTag", sourceTag)
        .add("signingPublicKey", signingPublicKey)
        .add("transactionSignature", transactionSignature)
        .add("networkId", networkId)
        .add("unknownFields", unknownFields)
        .add("flags", flags)
        .add("asset", asset)
        .add("asset2", asset2)
        .add("amount", amount)
        .add("amount2", amount2)
        .add("effectivePrice", effectivePrice)
        .add("lpTokenOut", lpTokenOut)
        .add("tradingFee", tradingFee)
        .toString();
  }

  /**
   * Builds an instance from its Jackson {@link Json} form.
   * @param json The deserialized JSON holder
   * @return An immutable AmmDeposit instance
   */
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  @Deprecated
  static ImmutableAmmDeposit fromJson(ImmutableAmmDeposit.Json json) {
    // Jackson entry point. Jackson fills a Json holder through its setters, and this method copies
    // it into a builder. The null checks skip keys missing from the input. A missing required key
    // (Account, Fee, Flags, Asset, Asset2) surfaces as IllegalStateException from build(). Missing
    // TransactionType, Sequence or SigningPubKey fall back to the interface defaults.
    ImmutableAmmDeposit.Builder builder = ImmutableAmmDeposit.builder();
    if (json.account != null) {
      builder.account(json.account);
    }
    if (json.transactionType != null) {
      builder.transactionType(json.transactionType);
    }
    if (json.fee != null) {
      builder.fee(json.fee);
    }
    if (json.sequence != null) {
      builder.sequence(json.sequence);
    }
    // The Json Optional fields start as Optional.empty(), so this check passes even when the key
    // was absent. The builder then stores null for an empty Optional.
    if (json.ticketSequence != null) {
      builder.ticketSequence(json.ticketSequence);
    }
    if (json.accountTransactionId != null) {
      builder.accountTransactionId(json.accountTransactionId);
    }
    if (json.lastLedgerSequence != null) {
      builder.lastLedgerSequence(json.lastLedgerSequence);
    }
    if (json.memos != null) {
      // Appends to the fresh builder's empty list. Json starts memos as an empty list, so this
      // runs unless its setter received null.
      builder.addAllMemos(json.memos);
    }
    if (json.signers != null) {
      builder.addAllSigners(json.signers);
    }
    if (json.sourceTag != null) {
      builder.sourceTag(json.sourceTag);
    }
    if (json.signingPublicKey != null) {
      builder.signingPublicKey(json.signingPublicKey);
    }
    if (json.transactionSignature != null) {
      builder.transactionSignature(json.transactionSignature);
    }
    if (json.networkId != null) {
      builder.networkId(json.networkId);
    }
    if (json.unknownFields != null) {
      // Json.unknownFields is final and starts as an empty map, so this always runs. Every
      // property not bound to a named setter ends up here.
      builder.putAllUnknownFields(json.unknownFields);
    }
    if (json.flags != null) {
      builder.flags(json.flags);
    }
    if (json.asset != null) {
      builder.asset(json.asset);
    }
    if (json.asset2 != null) {
      builder.asset2(json.asset2);
    }
    if (json.amount != null) {
      builder.amount(json.amount);
    }
    if (json.amount2 != null) {
      builder.amount2(json.amount2);
    }
    if (json.effectivePrice != null) {
      builder.effectivePrice(json.effectivePrice);
    }
    if (json.lpTokenOut != null) {
      builder.lpTokenOut(json.lpTokenOut);
    }
    if (json.tradingFee != null) {
      builder.tradingFee(json.tradingFee);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link AmmDeposit} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable AmmDeposit instance
   */
  public static ImmutableAmmDeposit copyOf(AmmDeposit instance) {
    // An ImmutableAmmDeposit is returned as is, since all its state is final. Any other
    // implementation goes through the builder, so build() enforces the required attributes. from()
    // also copies transactionType, sequence and signingPublicKey explicitly instead of rerunning
    // their defaults.
    if (instance instanceof ImmutableAmmDeposit) {
      return (ImmutableAmmDeposit) instance;
    }
    return ImmutableAmmDeposit.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableAmmDeposit ImmutableAmmDeposit}.
   * <pre>
   * ImmutableAmmDeposit.builder()
   *    .account(org.xrpl.xrpl4j.model.transactions.Address) // required {@link AmmDeposit#account() account}
   *    .transactionType(org.xrpl.xrpl4j.model.transactions.TransactionType) // optional {@link AmmDeposit#transactionType() transactionType}
   *    .fee(org.xrpl.xrpl4j.model.transactions.XrpCurrencyAmount) // required {@link AmmDeposit#fee() fee}
   *    .sequence(com.google.common.primitives.UnsignedInteger) // optional {@link AmmDeposit#sequence() sequence}
   *    .ticketSequence(com.google.common.primitives.UnsignedInteger | java.util.Optional[com.google.common.primitives.UnsignedInteger]) // optional {@link AmmDeposit#ticketSequence() ticketSequence}
   *    .accountTransactionId(org.xrpl.xrpl4j.model.transactions.Hash256 | java.util.Optional[org.xrpl.xrpl4j.model.transactions.Hash256]) // optional {@link AmmDeposit#accountTransactionId() accountTransactionId}
   *    .lastLedgerSequence(com.google.common.primitives.UnsignedInteger | java.util.Optional[com.google.common.primitives.UnsignedInteger]) // optional {@link AmmDeposit#lastLedgerSequence() lastLedgerSequence}
   *    .addAllMemos|addMemos(org.xrpl.xrpl4j.model.transactions.MemoWrapper) // {@link AmmDeposit#memos() memos} elements
   *    .addAllSigners|addSigners(org.xrpl.xrpl4j.model.transactions.SignerWrapper) // {@link AmmDeposit#signers() signers} elements
   *    .sourceTag(com.google.common.primitives.UnsignedInteger | java.util.Optional[com.google.common.primitives.UnsignedInteger]) // optional {@link AmmDeposit#sourceTag() sourceTag}
   *    .signingPublicKey(org.xrpl.xrpl4j.crypto.keys.PublicKey) // optional {@link AmmDeposit#signingPublicKey() signingPublicKey}
   *    .transactionSignature(org.xrpl.xrpl4j.crypto.signing.Signature | java.util.Optional[org.xrpl.xrpl4j.crypto.signing.Signature]) // optional {@link AmmDeposit#transactionSignature() transactionSignature}
   *    .networkId(org.xrpl.xrpl4j.model.transactions.NetworkId | java.util.Optional[org.xrpl.xrpl4j.model.transactions.NetworkId]) // optional {@link AmmDeposit#networkId() networkId}
   *    .putUnknownFields|putAllUnknownFields(String =&gt; Object) // {@link AmmDeposit#unknownFields() unknownFields} mappings
   *    .flags(org.xrpl.xrpl4j.model.flags.AmmDepositFlags) // required {@link AmmDeposit#flags() flags}
   *    .asset(org.xrpl.xrpl4j.model.ledger.Issue) // required {@link AmmDeposit#asset() asset}
   *    .asset2(org.xrpl.xrpl4j.model.ledger.Issue) // required {@link AmmDeposit#asset2() asset2}
   *    .amount(org.xrpl.xrpl4j.model.transactions.CurrencyAmount | java.util.Optional[org.xrpl.xrpl4j.model.transactions.CurrencyAmount]) // optional {@link AmmDeposit#amount() amount}
   *    .amount2(org.xrpl.xrpl4j.model.transactions.CurrencyAmount | java.util.Optional[org.xrpl.xrpl4j.model.transactions.CurrencyAmount]) // optional {@link AmmDeposit#amount2() amount2}
   *    .effectivePrice(org.xrpl.xrpl4j.model.transactions.CurrencyAmount | java.util.Optional[org.xrpl.xrpl4j.model.transactions.CurrencyAmount]) // optional {@link AmmDeposit#effectivePrice() effectivePrice}
   *    .lpTokenOut(org.xrpl.xrpl4j.model.transactions.CurrencyAmount | java.util.Optional[org.xrpl.xrpl4j.model.transactions.CurrencyAmount]) // optional {@link AmmDeposit#lpTokenOut() lpTokenOut}
   *    .tradingFee(org.xrpl.xrpl4j.model.transactions.TradingFee | java.util.Optional[org.xrpl.xrpl4j.model.transactions.TradingFee]) // optional {@link AmmDeposit#tradingFee() tradingFee}
   *    .build();
   * </pre>
   * @return A new ImmutableAmmDeposit builder
   */
  public static ImmutableAmmDeposit.Builder builder() {
    return new ImmutableAmmDeposit.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableAmmDeposit ImmutableAmmDeposit}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * One bit per required attribute. initBits starts at 0x1f with all five set (0x1 + 0x2 + 0x4 +
     * 0x8 + 0x10 = 0x1f). Each required setter clears its bit, and build() demands 0. Example:
     * after only account() and fee(), initBits is 0x1c and the error names flags, asset and
     * asset2. Attributes without a bit are optional or have defaults.
     */
    private static final long INIT_BIT_ACCOUNT = 0x1L;
    private static final long INIT_BIT_FEE = 0x2L;
    private static final long INIT_BIT_FLAGS = 0x4L;
    private static final long INIT_BIT_ASSET = 0x8L;
    private static final long INIT_BIT_ASSET2 = 0x10L;
    private long initBits = 0x1fL;

    private @Nullable Address account;
    private @Nullable TransactionType transactionType;
    private @Nullable XrpCurrencyAmount fee;
    private @Nullable UnsignedInteger sequence;
    private @Nullable UnsignedInteger ticketSequence;
    private @Nullable Hash256 accountTransactionId;
    private @Nullable UnsignedInteger lastLedgerSequence;
    private ImmutableList.Builder<MemoWrapper> memos = ImmutableList.builder();
    private ImmutableList.Builder<SignerWrapper> signers = ImmutableList.builder();
    private @Nullable UnsignedInteger sourceTag;
    private @Nullable PublicKey signingPublicKey;
    private @Nullable Signature transactionSignature;
    private @Nullable NetworkId networkId;
    private ImmutableMap.Builder<String, Object> unknownFields = ImmutableMap.builder();
    private @Nullable AmmDepositFlags flags;
    private @Nullable Issue asset;
    private @Nullable Issue asset2;
    private @Nullable CurrencyAmount amount;
    private @Nullable CurrencyAmount amount2;
    private @Nullable CurrencyAmount effectivePrice;
    private @Nullable CurrencyAmount lpTokenOut;
    private @Nullable TradingFee tradingFee;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Transaction} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(Transaction instance) {
      // Copies only what Transaction exposes. flags, asset and asset2 stay unset, so build() fails
      // unless the instance is also an AmmDeposit or they are set afterwards.
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code AmmDeposit} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(AmmDeposit instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * An object that is both a Transaction and an AmmDeposit goes through both branches below. The
     * local bits record which shared attributes the first branch already copied, so the second
     * branch skips them. Copying them twice would append memos and signers a second time. It would
     * also put each unknown field twice, which makes the map builder throw on build(). These bits
     * are local to this call and unrelated to initBits.
     */
    private void from(Object object) {
      long bits = 0;
      if (object instanceof Transaction) {
        Transaction instance = (Transaction) object;
        Optional<UnsignedInteger> ticketSequenceOptional = instance.ticketSequence();
        // An absent optional is skipped, so a value already set on this builder survives. A
        // present one overwrites it.
        if (ticketSequenceOptional.isPresent()) {
          ticketSequence(ticketSequenceOptional);
        }
        Optional<Hash256> accountTransactionIdOptional = instance.accountTransactionId();
        if (accountTransactionIdOptional.isPresent()) {
          accountTransactionId(accountTransactionIdOptional);
        }
        fee(instance.fee());
        Optional<UnsignedInteger> lastLedgerSequenceOptional = instance.lastLedgerSequence();
        if (lastLedgerSequenceOptional.isPresent()) {
          lastLedgerSequence(lastLedgerSequenceOptional);
        }
        // This adds to the unknown fields already in the builder rather than replacing them. A key
        // that is already present makes build() throw on the duplicate.
        putAllUnknownFields(instance.unknownFields());
        // transactionType, sequence and signingPublicKey are copied as explicit values. The built
        // instance therefore uses them directly and never reruns their interface defaults.
        transactionType(instance.transactionType());
        sequence(instance.sequence());
        // Signers, and memos below, are appended too. Calling from() on a builder that already
        // holds elements keeps the old ones in front of the copied ones.
        addAllSigners(instance.signers());
        Optional<Signature> transactionSignatureOptional = instance.transactionSignature();
        if (transactionSignatureOptional.isPresent()) {
          transactionSignature(transactionSignatureOptional);
        }
        addAllMemos(instance.memos());
        Optional<NetworkId> networkIdOptional = instance.networkId();
        if (networkIdOptional.isPresent()) {
          networkId(networkIdOptional);
        }
        Optional<UnsignedInteger> sourceTagOptional = instance.sourceTag();
        if (sourceTagOptional.isPresent()) {
          sourceTag(sourceTagOptional);
        }
        signingPublicKey(instance.signingPublicKey());
        account(instance.account());
        // 0x3fff sets bits 0x1 through 0x2000, one for each of the 14 shared attributes copied
        // above, so the AmmDeposit branch skips all of them.
        bits |= 0x3fffL;
      }
      // The eight attributes only AmmDeposit has (amount, lpTokenOut, flags, tradingFee, asset2,
      // effectivePrice, amount2, asset) are copied without a bit check, because only this branch
      // ever sets them.
      if (object instanceof AmmDeposit) {
        AmmDeposit instance = (AmmDeposit) object;
        // Here bit 0x1 stands for ticketSequence. The mapping of bits to attributes is fixed by
        // the order of the checks in this branch and has nothing to do with INIT_BIT_ACCOUNT.
        if ((bits & 0x1L) == 0) {
          Optional<UnsignedInteger> ticketSequenceOptional = instance.ticketSequence();
          if (ticketSequenceOptional.isPresent()) {
            ticketSequence(ticketSequenceOptional);
          }
          bits |= 0x1L;
        }
        Optional<CurrencyAmount> amountOptional = instance.amount();
        if (amountOptional.isPresent()) {
          amount(amountOptional);
        }
        Optional<CurrencyAmount> lpTokenOutOptional = instance.lpTokenOut();
        if (lpTokenOutOptional.isPresent()) {
          lpTokenOut(lpTokenOutOptional);
        }
        if ((bits & 0x2L) == 0) {
          Optional<Hash256> accountTransactionIdOptional = instance.accountTransactionId();
          if (accountTransactionIdOptional.isPresent()) {
            accountTransactionId(accountTransactionIdOptional);
          }
          bits |= 0x2L;
        }
        if ((bits & 0x4L) == 0) {
          fee(instance.fee());
          bits |= 0x4L;
        }
        flags(instance.flags());
        Optional<TradingFee> tradingFeeOptional = instance.tradingFee();
        if (tradingFeeOptional.isPresent()) {
          tradingFee(tradingFeeOptional);
        }
        if ((bits & 0x8L) == 0) {
          Optional<UnsignedInteger> lastLedgerSequenceOptional = instance.lastLedgerSequence();
          if (lastLedgerSequenceOptional.isPresent()) {
            lastLedgerSequence(lastLedgerSequenceOptional);
          }
          bits |= 0x8L;
        }
        if ((bits & 0x10L) == 0) {
          putAllUnknownFields(instance.unknownFields());
          bits |= 0x10L;
        }
        if ((bits & 0x20L) == 0) {
          transactionType(instance.transactionType());
          bits |= 0x20L;
        }
        if ((bits & 0x40L) == 0) {
          sequence(instance.sequence());
          bits |= 0x40L;
        }
        if ((bits & 0x80L) == 0) {
          addAllSigners(instance.signers());
          bits |= 0x80L;
        }
        if ((bits & 0x100L) == 0) {
          Optional<Signature> transactionSignatureOptional = instance.transactionSignature();
          if (transactionSignatureOptional.isPresent()) {
            transactionSignature(transactionSignatureOptional);
          }
          bits |= 0x100L;
        }
        asset2(instance.asset2());
        Optional<CurrencyAmount> effectivePriceOptional = instance.effectivePrice();
        if (effectivePriceOptional.isPresent()) {
          effectivePrice(effectivePriceOptional);
        }
        Optional<CurrencyAmount> amount2Optional = instance.amount2();
        if (amount2Optional.isPresent()) {
          amount2(amount2Optional);
        }
        if ((bits & 0x200L) == 0) {
          addAllMemos(instance.memos());
          bits |= 0x200L;
        }
        if ((bits & 0x400L) == 0) {
          Optional<NetworkId> networkIdOptional = instance.networkId();
          if (networkIdOptional.isPresent()) {
            networkId(networkIdOptional);
          }
          bits |= 0x400L;
        }
        if ((bits & 0x800L) == 0) {
          Optional<UnsignedInteger> sourceTagOptional = instance.sourceTag();
          if (sourceTagOptional.isPresent()) {
            sourceTag(sourceTagOptional);
          }
          bits |= 0x800L;
        }
        asset(instance.asset());
        if ((bits & 0x1000L) == 0) {
          signingPublicKey(instance.signingPublicKey());
          bits |= 0x1000L;
        }
        // No bit is set afterwards because nothing later in this method reads it.
        if ((bits & 0x2000L) == 0) {
          account(instance.account());
        }
      }
    }

    /**
     * Initializes the value for the {@link AmmDeposit#account() account} attribute.
     * @param account The value for account 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Account")
    public final Builder account(Address account) {
      // The null check runs before the bit is cleared, so a rejected null leaves account still
      // reported as missing.
      this.account = Objects.requireNonNull(account, "account");
      initBits &= ~INIT_BIT_ACCOUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link AmmDeposit#transactionType() transactionType} attribute.
     * @param transactionType The value for transactionType 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TransactionType")
    public final Builder transactionType(TransactionType transactionType) {
      // No init bit. When left unset, the interface default supplies the value during
      // construction.
      this.transactionType = Objects.requireNonNull(transactionType, "transactionType");
      return this;
    }

    /**
     * Initializes the value for the {@link AmmDeposit#fee() fee} attribute.
     * @param fee The value for fee 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Fee")
    public final Builder fee(XrpCurrencyAmount fee) {
      this.fee = Objects.requireNonNull(fee, "fee");
      initBits &= ~INIT_BIT_FEE;
      return this;
    }

    /**
     * Initializes the value for the {@link AmmDeposit#sequence() sequence} attribute.
     * @param sequence The value for sequence 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Sequence")
    public final Builder sequence(UnsignedInteger sequence) {
      // Like transactionType, sequence has no init bit, and its default fills it when unset.
      this.sequence = Objects.requireNonNull(sequence, "sequence");
      return this;
    }

    /**
     * Initializes the value for the {@link AmmDeposit#ticketSequence() ticketSequence} attribute.
     * @param ticketSequence The value for ticketSequence 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder ticketSequence(UnsignedInteger ticketSequence) {
      this.ticketSequence = Objects.requireNonNull(ticketSequence, "ticketSequence");
      return this;
    }

    /**
     * Initializes the optional value {@link AmmDeposit#ticketSequence() ticketSequence} to ticketSequence.
     * @param ticketSequence The value for ticketSequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TicketSequence")
    public final Builder ticketSequence(Optional<? extends UnsignedInteger> ticketSequence) {
      // Optional.empty() clears any earlier value, unlike the plain overload, which rejects null.
      this.ticketSequence = ticketSequence.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link AmmDeposit#accountTransactionId() accountTransactionId} attribute.
     * @param accountTransactionId The value for accountTransactionId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder accountTransactionId(Hash256 accountTransactionId) {
      this.accountTransactionId = Objects.requireNonNull(accountTransactionId, "accountTransactionId");
      return this;
    }

    /**
     * Initializes the optional value {@link AmmDeposit#accountTransactionId() accountTransactionId} to accountTransactionId.
     * @param accountTransactionId The value for accountTransactionId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("AccountTxnID")
    public final Builder accountTransactionId(Optional<? extends Hash256> accountTransactionId) {
      this.accountTransactionId = accountTransactionId.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link AmmDeposit#lastLedgerSequence() lastLedgerSequence} attribute.
     * @param lastLedgerSequence The value for lastLedgerSequence 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder lastLedgerSequence(UnsignedInteger lastLedgerSequence) {
      this.lastLedgerSequence = Objects.requireNonNull(lastLedgerSequence, "lastLedgerSequence");
      return this;
    }

    /**
     * Initializes the optional value {@link AmmDeposit#lastLedgerSequence() lastLedgerSequence} to lastLedgerSequence.
     * @param lastLedgerSequence The value for lastLedgerSequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("LastLedgerSequence")
    public final Builder lastLedgerSequence(Optional<? extends UnsignedInteger> lastLedgerSequence) {
      this.lastLedgerSequence = lastLedgerSequence.orElse(null);
      return this;
    }

    /**
     * Adds one element to {@link AmmDeposit#memos() memos} list.
     * @param element A memos element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addMemos(MemoWrapper element) {
      // The list builder throws NullPointerException on a null element here, not later at build().
      this.memos.add(element);
      return this;
    }

    /**
     * Adds elements to {@link AmmDeposit#memos() memos} list.
     * @param elements An array of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addMemos(MemoWrapper... elements) {
      this.memos.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link AmmDeposit#memos() memos} list.
     * @param elements An iterable of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Memos")
    public final Builder memos(Iterable<? extends MemoWrapper> elements) {
      // A fresh list builder discards previously added memos. addMemos and addAllMemos append
      // instead.
      this.memos = ImmutableList.builder();
      return addAllMemos(elements);
    }

    /**
     * Adds elements to {@link AmmDeposit#memos() memos} list.
     * @param elements An iterable of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllMemos(Iterable<? extends MemoWrapper> elements) {
      this.memos.addAll(elements);
      return this;
    }

    /**
     * Adds one element to {@link AmmDeposit#signers() signers} list.
     * @param element A signers element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addSigners(SignerWrapper element) {
      this.signers.add(element);
      return this;
    }

    /**
     * Adds elements to {@link AmmDeposit#signers() signers} list.
     * @param elements An array of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addSigners(SignerWrapper... elements) {
      this.signers.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link AmmDeposit#signers() signers} list.
     * @param elements An iterable of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Signers")
    public final Builder signers(Iterable<? extends SignerWrapper> elements) {
      this.signers = ImmutableList.builder();
      return addAllSigners(elements);
    }

    /**
     * Adds elements to {@link AmmDeposit#signers() signers} list.
     * @param elements An iterable of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllSigners(Iterable<? extends SignerWrapper> elements) {
      this.signers.addAll(elements);
      return this;
    }

    /**
     * Initializes the value for the {@link AmmDeposit#sourceTag() sourceTag} attribute.
     * @param sourceTag The value for sourceTag 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder sourceTag(UnsignedInteger sourceTag) {
      this.sourceTag = Objects.requireNonNull(sourceTag, "sourceTag");
      return this;
    }

    /**
     * Initializes the optional value {@link AmmDeposit#sourceTag() sourceTag} to sourceTag.
     * @param sourceTag The value for sourceTag
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("SourceTag")
    public final Builder sourceTag(Optional<? extends UnsignedInteger> sourceTag) {
      this.sourceTag = sourceTag.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link AmmDeposit#signingPublicKey() signingPublicKey} attribute.
     * @param signingPublicKey The value for signingPublicKey 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty("SigningPubKey")
    public final Builder signingPublicKey(PublicKey signingPublicKey) {
      this.signingPublicKey = Objects.requireNonNull(signingPublicKey, "signingPublicKey");
      return this;
    }

    /**
     * Initializes the value for the {@link AmmDeposit#transactionSignature() transactionSignature} attribute.
     * @param transactionSignature The value for transactionSignature 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder transactionSignature(Signature transactionSignature) {
      this.transactionSignature = Objects.requireNonNull(transactionSignature, "transactionSignature");
      return this;
    }

    /**
     * Initializes the optional value {@link AmmDeposit#transactionSignature() transactionSignature} to transactionSignature.
     * @param transactionSignature The value for transactionSignature
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TxnSignature")
    public final Builder transactionSignature(Optional<? extends Signature> transactionSignature) {
      this.transactionSignature = transactionSignature.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link AmmDeposit#networkId() networkId} attribute.
     * @param networkId The value for networkId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder networkId(NetworkId networkId) {
      this.networkId = Objects.requireNonNull(networkId, "networkId");
      return this;
    }

    /**
     * Initializes the optional value {@link AmmDeposit#networkId() networkId} to networkId.
     * @param networkId The value for networkId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("NetworkID")
    public final Builder networkId(Optional<? extends NetworkId> networkId) {
      this.networkId = networkId.orElse(null);
      return this;
    }

    /**
     * Put one entry to the {@link AmmDeposit#unknownFields() unknownFields} map.
     * @param key The key in the unknownFields map
     * @param value The associated value in the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonAnySetter
    public final Builder putUnknownFields(String key, Object value) {
      // The map builder rejects a null key or value at once. build() throws
      // IllegalArgumentException if the same key was put twice, so a repeated key is an error
      // rather than last-wins.
      this.unknownFields.put(key, value);
      return this;
    }

    /**
     * Put one entry to the {@link AmmDeposit#unknownFields() unknownFields} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putUnknownFields(Map.Entry<String, ? extends Object> entry) {
      this.unknownFields.put(entry);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link AmmDeposit#unknownFields() unknownFields} map. Nulls are not permitted
     * @param entries The entries that will be used to replace all existing entries in current map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty("unknownFields")
    public final Builder unknownFields(Map<String, ? extends Object> entries) {
      // Replacing the map builder discards earlier entries. Keys supplied again through this
      // method therefore cannot trigger the duplicate-key failure.
      this.unknownFields = ImmutableMap.builder();
      return putAllUnknownFields(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link AmmDeposit#unknownFields() unknownFields} map. Nulls are not permitted
     * @param entries The entries that will be added to the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putAllUnknownFields(Map<String, ? extends Object> entries) {
      // Merges into the existing entries. A key that was already put makes build() fail.
      this.unknownFields.putAll(entries);
      return this;
    }

    /**
     * Initializes the value for the {@link AmmDeposit#flags() flags} attribute.
     * @param flags The value for flags 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Flags")
    public final Builder flags(AmmDepositFlags flags) {
      this.flags = Objects.requireNonNull(flags, "flags");
      initBits &= ~INIT_BIT_FLAGS;
      return this;
    }

    /**
     * Initializes the value for the {@link AmmDeposit#asset() asset} attribute.
     * @param asset The value for asset 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Asset")
    public final Builder asset(Issue asset) {
      this.asset = Objects.requireNonNull(asset, "asset");
      initBits &= ~INIT_BIT_ASSET;
      return this;
    }

    /**
     * Initializes the value for the {@link AmmDeposit#asset2() asset2} attribute.
     * @param asset2 The value for asset2 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Asset2")
    public final Builder asset2(Issue asset2) {
      this.asset2 = Objects.requireNonNull(asset2, "asset2");
      initBits &= ~INIT_BIT_ASSET2;
      return this;
    }

    /**
     * Initializes the value for the {@link AmmDeposit#amount() amount} attribute.
     * @param amount The value for amount 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder amount(CurrencyAmount amount) {
      this.amount = Objects.requireNonNull(amount, "amount");
      return this;
    }

    /**
     * Initializes the optional value {@link AmmDeposit#amount() amount} to amount.
     * @param amount The value for amount
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Amount")
    public final Builder amount(Optional<? extends CurrencyAmount> amount) {
      this.amount = amount.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link AmmDeposit#amount2() amount2} attribute.
     * @param amount2 The value for amount2 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder amount2(CurrencyAmount amount2) {
      this.amount2 = Objects.requireNonNull(amount2, "amount2");
      return this;
    }

    /**
     * Initializes the optional value {@link AmmDeposit#amount2() amount2} to amount2.
     * @param amount2 The value for amount2
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Amount2")
    public final Builder amount2(Optional<? extends CurrencyAmount> amount2) {
      this.amount2 = amount2.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link AmmDeposit#effectivePrice() effectivePrice} attribute.
     * @param effectivePrice The value for effectivePrice 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder effectivePrice(CurrencyAmount effectivePrice) {
      this.effectivePrice = Objects.requireNonNull(effectivePrice, "effectivePrice");
      return this;
    }

    /**
     * Initializes the optional value {@link AmmDeposit#effectivePrice() effectivePrice} to effectivePrice.
     * @param effectivePrice The value for effectivePrice
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("EPrice")
    public final Builder effectivePrice(Optional<? extends CurrencyAmount> effectivePrice) {
      this.effectivePrice = effectivePrice.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link AmmDeposit#lpTokenOut() lpTokenOut} attribute.
     * @param lpTokenOut The value for lpTokenOut 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder lpTokenOut(CurrencyAmount lpTokenOut) {
      this.lpTokenOut = Objects.requireNonNull(lpTokenOut, "lpTokenOut");
      return this;
    }

    /**
     * Initializes the optional value {@link AmmDeposit#lpTokenOut() lpTokenOut} to lpTokenOut.
     * @param lpTokenOut The value for lpTokenOut
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("LPTokenOut")
    public final Builder lpTokenOut(Optional<? extends CurrencyAmount> lpTokenOut) {
      this.lpTokenOut = lpTokenOut.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link AmmDeposit#tradingFee() tradingFee} attribute.
     * @param tradingFee The value for tradingFee 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder tradingFee(TradingFee tradingFee) {
      this.tradingFee = Objects.requireNonNull(tradingFee, "tradingFee");
      return this;
    }

    /**
     * Initializes the optional value {@link AmmDeposit#tradingFee() tradingFee} to tradingFee.
     * @param tradingFee The value for tradingFee
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TradingFee")
    public final Builder tradingFee(Optional<? extends TradingFee> tradingFee) {
      this.tradingFee = tradingFee.orElse(null);
      return this;
    }

    /**
     * Builds a new {@link ImmutableAmmDeposit ImmutableAmmDeposit}.
     * @throws java.lang.IllegalStateException if any required attributes are missing
     * @return An immutable instance of AmmDeposit
     */
    public ImmutableAmmDeposit build() {
      // All missing names are reported in one exception, and no instance is constructed.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableAmmDeposit(this);
    }

    /**
     * Names are checked in a fixed order. The message lists missing attributes as account, fee,
     * flags, asset, asset2, whatever order the setters were called in.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ACCOUNT) != 0) attributes.add("account");
      if ((initBits & INIT_BIT_FEE) != 0) attributes.add("fee");
      if ((initBits & INIT_BIT_FLAGS) != 0) attributes.add("flags");
      if ((initBits & INIT_BIT_ASSET) != 0) attributes.add("asset");
      if ((initBits & INIT_BIT_ASSET2) != 0) attributes.add("asset2");
      return "Cannot build AmmDeposit, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Parameter-less auxiliary initializing class for late-init construction support.
   */
  private final class InitShim {
    /**
     * Inner (non-static) class so it can call the enclosing instance's *Initialize methods. Each
     * of the three attributes has its own stage: UNINITIALIZED until it is first read or set,
     * INITIALIZING while its default runs, and INITIALIZED afterwards.
     */
    private byte transactionTypeBuildStage = STAGE_UNINITIALIZED;
    private TransactionType transactionType;

    TransactionType transactionType() {
      // Reaching this with INITIALIZING means the default for transactionType asked for
      // transactionType again, directly or through another default. Without this check the
      // recursion would not end.
      if (transactionTypeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (transactionTypeBuildStage == STAGE_UNINITIALIZED) {
        transactionTypeBuildStage = STAGE_INITIALIZING;
        // The stage moves to INITIALIZING before the call so that reentry is caught. A null result
        // throws NullPointerException and aborts construction.
        this.transactionType = Objects.requireNonNull(transactionTypeInitialize(), "transactionType");
        transactionTypeBuildStage = STAGE_INITIALIZED;
      }
      return this.transactionType;
    }

    /**
     * A value set by the builder is marked final, so transactionTypeInitialize is never called for
     * this instance.
     */
    void transactionType(TransactionType transactionType) {
      this.transactionType = transactionType;
      transactionTypeBuildStage = STAGE_INITIALIZED;
    }

    private byte sequenceBuildStage = STAGE_UNINITIALIZED;
    private UnsignedInteger sequence;

    UnsignedInteger sequence() {
      if (sequenceBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (sequenceBuildStage == STAGE_UNINITIALIZED) {
        sequenceBuildStage = STAGE_INITIALIZING;
        this.sequence = Objects.requireNonNull(sequenceInitialize(), "sequence");
        sequenceBuildStage = STAGE_INITIALIZED;
      }
      return this.sequence;
    }

    void sequence(UnsignedInteger sequence) {
      this.sequence = sequence;
      sequenceBuildStage = STAGE_INITIALIZED;
    }

    private byte signingPublicKeyBuildStage = STAGE_UNINITIALIZED;
    private PublicKey signingPublicKey;

    PublicKey signingPublicKey() {
      if (signingPublicKeyBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (signingPublicKeyBuildStage == STAGE_UNINITIALIZED) {
        signingPublicKeyBuildStage = STAGE_INITIALIZING;
        this.signingPublicKey = Objects.requireNonNull(signingPublicKeyInitialize(), "signingPublicKey");
        signingPublicKeyBuildStage = STAGE_INITIALIZED;
      }
      return this.signingPublicKey;
    }

    void signingPublicKey(PublicKey signingPublicKey) {
      this.signingPublicKey = signingPublicKey;
      signingPublicKeyBuildStage = STAGE_INITIALIZED;
    }

    /**
     * Lists every attribute whose default is still running, which is the chain that formed the
     * cycle. Example: suppose the sequence default reads signingPublicKey and the signingPublicKey
     * default reads sequence. The message then ends with [sequence, signingPublicKey].
     */
    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (transactionTypeBuildStage == STAGE_INITIALIZING) attributes.add("transactionType");
      if (sequenceBuildStage == STAGE_INITIALIZING) attributes.add("sequence");
      if (signingPublicKeyBuildStage == STAGE_INITIALIZING) attributes.add("signingPublicKey");
      return "Cannot build AmmDeposit, attribute initializers form cycle " + attributes;
    }
  }

  /**
   * @deprecated This class is not meant to be used by end-users.
   */
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  @Deprecated
  static final class Json implements AmmDeposit {
    /**
     * Mutable holder that Jackson fills only through the annotated setters, since field
     * auto-detection is off. fromJson reads the fields directly. The accessors all throw, so this
     * holder cannot stand in for an AmmDeposit value.
     */
    @Nullable Address account;
    @Nullable TransactionType transactionType;
    @Nullable XrpCurrencyAmount fee;
    @Nullable UnsignedInteger sequence;
    /**
     * Starts as Optional.empty(). A key absent from the input leaves it empty, fromJson passes it
     * on, and the builder stores null.
     */
    @Nullable Optional<UnsignedInteger> ticketSequence = Optional.empty();
    @Nullable Optional<Hash256> accountTransactionId = Optional.empty();
    @Nullable Optional<UnsignedInteger> lastLedgerSequence = Optional.empty();
    /**
     * Starts as an empty list, so an absent Memos key yields no memos rather than null.
     */
    @Nullable List<MemoWrapper> memos = ImmutableList.of();
    @Nullable List<SignerWrapper> signers = ImmutableList.of();
    @Nullable Optional<UnsignedInteger> sourceTag = Optional.empty();
    @Nullable PublicKey signingPublicKey;
    @Nullable Optional<Signature> transactionSignature = Optional.empty();
    @Nullable Optional<NetworkId> networkId = Optional.empty();
    /**
     * Final and never reassigned. A repeated unknown key overwrites the earlier value here, so
     * fromJson never hands the builder duplicate keys from this map.
     */
    final Map<String, Object> unknownFields = new HashMap<String, Object>();
    @Nullable AmmDepositFlags flags;
    @Nullable Issue asset;
    @Nullable Issue asset2;
    @Nullable Optional<CurrencyAmount> amount = Optional.empty();
    @Nullable Optional<CurrencyAmount> amount2 = Optional.empty();
    @Nullable Optional<CurrencyAmount> effectivePrice = Optional.empty();
    @Nullable Optional<CurrencyAmount> lpTokenOut = Optional.empty();
    @Nullable Optional<TradingFee> tradingFee = Optional.empty();
    @JsonProperty("Account")
    public void setAccount(Address account) {
      this.account = account;
    }
    @JsonProperty("TransactionType")
    public void setTransactionType(TransactionType transactionType) {
      this.transactionType = transactionType;
    }
    @JsonProperty("Fee")
    public void setFee(XrpCurrencyAmount fee) {
      this.fee = fee;
    }
    @JsonProperty("Sequence")
    public void setSequence(UnsignedInteger sequence) {
      this.sequence = sequence;
    }
    @JsonProperty("TicketSequence")
    public void setTicketSequence(Optional<UnsignedInteger> ticketSequence) {
      this.ticketSequence = ticketSequence;
    }
    @JsonProperty("AccountTxnID")
    public void setAccountTransactionId(Optional<Hash256> accountTransactionId) {
      this.accountTransactionId = accountTransactionId;
    }
    @JsonProperty("LastLedgerSequence")
    public void setLastLedgerSequence(Optional<UnsignedInteger> lastLedgerSequence) {
      this.lastLedgerSequence = lastLedgerSequence;
    }
    @JsonProperty("Memos")
    public void setMemos(List<MemoWrapper> memos) {
      this.memos = memos;
    }
    @JsonProperty("Signers")
    public void setSigners(List<SignerWrapper> signers) {
      this.signers = signers;
    }
    @JsonProperty("SourceTag")
    public void setSourceTag(Optional<UnsignedInteger> sourceTag) {
      this.sourceTag = sourceTag;
    }
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty("SigningPubKey")
    public void setSigningPublicKey(PublicKey signingPublicKey) {
      this.signingPublicKey = signingPublicKey;
    }
    @JsonProperty("TxnSignature")
    public void setTransactionSignature(Optional<Signature> transactionSignature) {
      this.transactionSignature = transactionSignature;
    }
    @JsonProperty("NetworkID")
    public void setNetworkId(Optional<NetworkId> networkId) {
      this.networkId = networkId;
    }
    @JsonProperty("Flags")
    public void setFlags(AmmDepositFlags flags) {
      this.flags = flags;
    }
    @JsonProperty("Asset")
    public void setAsset(Issue asset) {
      this.asset = asset;
    }
    @JsonProperty("Asset2")
    public void setAsset2(Issue asset2) {
      this.asset2 = asset2;
    }
    @JsonProperty("Amount")
    public void setAmount(Optional<CurrencyAmount> amount) {
      this.amount = amount;
    }
    @JsonProperty("Amount2")
    public void setAmount2(Optional<CurrencyAmount> amount2) {
      this.amount2 = amount2;
    }
    @JsonProperty("EPrice")
    public void setEffectivePrice(Optional<CurrencyAmount> effectivePrice) {
      this.effectivePrice = effectivePrice;
    }
    @JsonProperty("LPTokenOut")
    public void setLpTokenOut(Optional<CurrencyAmount> lpTokenOut) {
      this.lpTokenOut = lpTokenOut;
    }
    @JsonProperty("TradingFee")
    public void setTradingFee(Optional<TradingFee> tradingFee) {
      this.tradingFee = tradingFee;
    }
    /**
     * Receives every JSON property that none of the named setters above binds.
     */
    @JsonAnySetter
    public void setUnknownFields(String key, Object value) {
      this.unknownFields.put(key, value);
    }
    /**
     * Every accessor throws, because this holder carries its data only in fields.
     */
    @Override
    public Address account() { throw new UnsupportedOperationException(); }
    @Override
    public TransactionType transactionType() { throw new UnsupportedOperationException(); }
    @Override
    public XrpCurrencyAmount fee() { throw new UnsupportedOperationException(); }
    @Override
    public UnsignedInteger sequence() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<UnsignedInteger> ticketSequence() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<Hash256> accountTransactionId() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<UnsignedInteger> lastLedgerSequence() { throw new UnsupportedOperationException(); }
    @Override
    public List<MemoWrapper> memos() { throw new UnsupportedOperationException(); }
    @Override
    public List<SignerWrapper> signers() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<UnsignedInteger> sourceTag() { throw new UnsupportedOperationException(); }
    @Override
    public PublicKey signingPublicKey() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<Signature> transactionSignature() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<NetworkId> networkId() { throw new UnsupportedOperationException(); }
    @Override
    public Map<String, Object> unknownFields() { throw new UnsupportedOperationException(); }
    @Override
    public AmmDepositFlags flags() { throw new UnsupportedOperationException(); }
    @Override
    public Issue asset() { throw new UnsupportedOperationException(); }
    @Override
    public Issue asset2() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<CurrencyAmount> amount() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<CurrencyAmount> amount2() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<CurrencyAmount> effectivePrice() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<CurrencyAmount> lpTokenOut() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<TradingFee> tradingFee() { throw new UnsupportedOperationException(); }
  }
}
