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
import org.xrpl.xrpl4j.model.flags.AmmWithdrawFlags;
import org.xrpl.xrpl4j.model.ledger.Issue;

/**
 * Immutable implementation of {@link AmmWithdraw}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableAmmWithdraw.builder()}.
 */
@SuppressWarnings({"all"})
@CheckReturnValue
@ParametersAreNonnullByDefault
public final class ImmutableAmmWithdraw implements AmmWithdraw {
  // Every attribute is fixed once construction ends. The three stage values track lazy default
  // initialization per attribute: 0 before the first read, -1 while its initializer runs, 1 once a
  // value is held.
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  // This is non-null only while the builder-based constructor runs. Each accessor of a defaulted
  // attribute checks it to choose between the shim and the final field. transient keeps it out of
  // Java serialization.
  @SuppressWarnings("Immutable")
  private transient volatile InitShim initShim = new InitShim();

  // Required and defaulted fields are never null after construction. Nullable fields use null to
  // mean absent and are exposed as Optional.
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
  private final AmmWithdrawFlags flags;
  private final Issue asset;
  private final Issue asset2;
  private final @Nullable CurrencyAmount amount;
  private final @Nullable CurrencyAmount amount2;
  private final @Nullable CurrencyAmount effectivePrice;
  private final @Nullable CurrencyAmount lpTokensIn;

  // Order matters here. Plain attributes are copied first. Then any value the builder set for the
  // three defaulted attributes is pushed into the shim so that attribute's initializer is never
  // called. Only then are the three read back out. Reading through the shim lets an AmmWithdraw
  // default call another accessor on this half-built object and get a value back, or get an
  // IllegalStateException if two defaults depend on each other.
  private ImmutableAmmWithdraw(ImmutableAmmWithdraw.Builder builder) {
    this.account = builder.account;
    this.fee = builder.fee;
    this.ticketSequence = builder.ticketSequence;
    this.accountTransactionId = builder.accountTransactionId;
    this.lastLedgerSequence = builder.lastLedgerSequence;
    this.memos = builder.memos.build();
    this.signers = builder.signers.build();
    this.sourceTag = builder.sourceTag;
    this.transactionSignature = builder.transactionSignature;
    this.networkId = builder.networkId;
    // Building the map throws IllegalArgumentException if the same key was put more than once, for
    // example by putUnknownFields followed by from with an overlapping map.
    this.unknownFields = builder.unknownFields.build();
    this.flags = builder.flags;
    this.asset = builder.asset;
    this.asset2 = builder.asset2;
    this.amount = builder.amount;
    this.amount2 = builder.amount2;
    this.effectivePrice = builder.effectivePrice;
    this.lpTokensIn = builder.lpTokensIn;
    // A null here means the builder never set the attribute, so the shim falls back to the
    // AmmWithdraw default on first read.
    if (builder.transactionType != null) {
      initShim.transactionType(builder.transactionType);
    }
    if (builder.sequence != null) {
      initShim.sequence(builder.sequence);
    }
    if (builder.signingPublicKey != null) {
      initShim.signingPublicKey(builder.signingPublicKey);
    }
    // These reads may run the interface defaults, which may call transactionType(), sequence() or
    // signingPublicKey() on this object. While initShim is non-null those accessors route back
    // into the shim rather than to the final fields, which are still unset.
    this.transactionType = initShim.transactionType();
    this.sequence = initShim.sequence();
    this.signingPublicKey = initShim.signingPublicKey();
    // From here on the accessors see null and return the final fields, so the defaults are never
    // evaluated again for this instance.
    this.initShim = null;
  }

  // The with methods use this constructor. They already hold every final value, including the
  // three defaulted ones, so no shim is built or consulted.
  private ImmutableAmmWithdraw(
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
      AmmWithdrawFlags flags,
      Issue asset,
      Issue asset2,
      @Nullable CurrencyAmount amount,
      @Nullable CurrencyAmount amount2,
      @Nullable CurrencyAmount effectivePrice,
      @Nullable CurrencyAmount lpTokensIn) {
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
    this.lpTokensIn = lpTokensIn;
    // With the shim cleared at once, the accessors read the values passed in, and the interface
    // defaults are not evaluated for the copy.
    this.initShim = null;
  }

  // This calls the AmmWithdraw default body directly. Calling transactionType() here would route
  // back into the shim and recurse.
  private TransactionType transactionTypeInitialize() {
    return AmmWithdraw.super.transactionType();
  }

  // This calls the AmmWithdraw default body directly, for the same reason as the transactionType
  // initializer.
  private UnsignedInteger sequenceInitialize() {
    return AmmWithdraw.super.sequence();
  }

  // This calls the AmmWithdraw default body directly, for the same reason as the transactionType
  // initializer.
  private PublicKey signingPublicKeyInitialize() {
    return AmmWithdraw.super.signingPublicKey();
  }

  /**
   * The unique address of the transaction submitter. This is a requisite field of any transaction.
   * 
   * @return An {@link Address} value
   */
  @JsonProperty("Account")
  @Override
  public Address account() {
    return account;
  }

  /**
   * The type of the transaction.
   * 
   * @return A {@link TransactionType} value
   */
  @JsonProperty("TransactionType")
  @Override
  public TransactionType transactionType() {
    // The field is read into a local once, so the null test and the use always see the same
    // reference.
    InitShim initShim = this.initShim;
    return initShim != null
        ? initShim.transactionType()
        : this.transactionType;
  }

  /**
   * The fee paid for this transaction in XRP, in drops.
   * 
   * @return A {@link XrpCurrencyAmount} value
   */
  @JsonProperty("Fee")
  @Override
  public XrpCurrencyAmount fee() {
    return fee;
  }

  /**
   * The sequence number of the account sending this transaction.
   * 
   * @return A {@link UnsignedInteger} value
   */
  @JsonProperty("Sequence")
  @Override
  public UnsignedInteger sequence() {
    // The field is read into a local once, so the null test and the use always see the same
    // reference.
    InitShim initShim = this.initShim;
    return initShim != null
        ? initShim.sequence()
        : this.sequence;
  }

  /**
   * The sequence number of the ticket to use in place of a sequence number.
   * 
   * @return A {@link UnsignedInteger} value
   */
  @JsonProperty("TicketSequence")
  @Override
  public Optional<UnsignedInteger> ticketSequence() {
    // Absence is stored as null and wrapped only on read.
    return Optional.ofNullable(ticketSequence);
  }

  /**
   * Hash value identifying another transaction. If provided, this transaction is only valid if the sending account's
   * previously-sent transaction matches the provided hash.
   * 
   * @return A {@link Hash256} value
   */
  @JsonProperty("AccountTxnID")
  @Override
  public Optional<Hash256> accountTransactionId() {
    return Optional.ofNullable(accountTransactionId);
  }

  /**
   * Highest ledger index this transaction can appear in. Specifying this field places a strict upper limit on how long
   * the transaction can wait to be validated or rejected.
   * 
   * @return A {@link UnsignedInteger} value
   */
  @JsonProperty("LastLedgerSequence")
  @Override
  public Optional<UnsignedInteger> lastLedgerSequence() {
    return Optional.ofNullable(lastLedgerSequence);
  }

  /**
   * Additional arbitrary information used to identify this transaction; see {@link MemoWrapper} for details.
   * 
   * @return An immutable list of {@link MemoWrapper} objects
   */
  @JsonProperty("Memos")
  @Override
  public ImmutableList<MemoWrapper> memos() {
    return memos;
  }

  /**
   * Array of objects that represent a multi-signature which authorizes this transaction. See {@link SignerWrapper} for
   * details.
   * 
   * @return An immutable list of {@link SignerWrapper} objects
   */
  @JsonProperty("Signers")
  @Override
  public ImmutableList<SignerWrapper> signers() {
    return signers;
  }

  /**
   * Arbitrary integer used to identify the reason for this payment, or a sender on whose behalf this transaction is
   * made.
   * 
   * @return A {@link UnsignedInteger} value
   */
  @JsonProperty("SourceTag")
  @Override
  public Optional<UnsignedInteger> sourceTag() {
    return Optional.ofNullable(sourceTag);
  }

  /**
   * The public key that corresponds to the private key used to sign this transaction. If empty, a multi-signature is
   * present in the signers field instead.
   * 
   * @return A {@link PublicKey} value
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("SigningPubKey")
  @Override
  public PublicKey signingPublicKey() {
    // The field is read into a local once, so the null test and the use always see the same
    // reference.
    InitShim initShim = this.initShim;
    return initShim != null
        ? initShim.signingPublicKey()
        : this.signingPublicKey;
  }

  /**
   * The signature that verifies this transaction as originating from the account it says it is from.
   * 
   * @return A {@link Signature} value
   */
  @JsonProperty("TxnSignature")
  @Override
  public Optional<Signature> transactionSignature() {
    return Optional.ofNullable(transactionSignature);
  }

  /**
   * The network id of the transaction.
   * 
   * @return A {@link NetworkId} value
   */
  @JsonProperty("NetworkID")
  @Override
  public Optional<NetworkId> networkId() {
    return Optional.ofNullable(networkId);
  }

  /**
   * An immutable map of key/value pairs of unspecified "additional" fields that are not otherwise defined on this class
   * included in a transaction that originated from a newer version of the XRPL.
   * 
   * @return An {@link ImmutableMap} of String keys to {@link Object} values
   */
  @JsonAnyGetter
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("unknownFields")
  @Override
  public ImmutableMap<String, Object> unknownFields() {
    return unknownFields;
  }

  @JsonProperty("Flags")
  @Override
  public AmmWithdrawFlags flags() {
    return flags;
  }

  @JsonProperty("Asset")
  @Override
  public Issue asset() {
    return asset;
  }

  @JsonProperty("Asset2")
  @Override
  public Issue asset2() {
    return asset2;
  }

  @JsonProperty("Amount")
  @Override
  public Optional<CurrencyAmount> amount() {
    return Optional.ofNullable(amount);
  }

  @JsonProperty("Amount2")
  @Override
  public Optional<CurrencyAmount> amount2() {
    return Optional.ofNullable(amount2);
  }

  @JsonProperty("EPrice")
  @Override
  public Optional<CurrencyAmount> effectivePrice() {
    return Optional.ofNullable(effectivePrice);
  }

  @JsonProperty("LPTokenIn")
  @Override
  public Optional<CurrencyAmount> lpTokensIn() {
    return Optional.ofNullable(lpTokensIn);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AmmWithdraw#account() account} attribute. A
   * shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * 
   * @param value A new value for account
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAmmWithdraw withAccount(Address value) {
    // The reference test runs before the null check. Because the stored account is never null,
    // passing null still reaches requireNonNull and throws. An equal but distinct Address still
    // produces a new copy.
    if (this.account == value) {
      return this;
    }
    Address newValue = Objects.requireNonNull(value, "account");
    return new ImmutableAmmWithdraw(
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
        this.lpTokensIn);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AmmWithdraw#transactionType() transactionType}
   * attribute. A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   * 
   * @param value A new value for transactionType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAmmWithdraw withTransactionType(TransactionType value) {
    // Here the null check comes first, then a reference comparison; passing null gives the same
    // NullPointerException as in withAccount.
    TransactionType newValue = Objects.requireNonNull(value, "transactionType");
    if (this.transactionType == newValue) {
      return this;
    }
    return new ImmutableAmmWithdraw(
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
        this.lpTokensIn);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AmmWithdraw#fee() fee} attribute. A shallow
   * reference equality check is used to prevent copying of the same value by returning {@code this}.
   * 
   * @param value A new value for fee
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAmmWithdraw withFee(XrpCurrencyAmount value) {
    // The reference test runs before the null check, as in withAccount; an equal but distinct fee
    // still produces a copy.
    if (this.fee == value) {
      return this;
    }
    XrpCurrencyAmount newValue = Objects.requireNonNull(value, "fee");
    return new ImmutableAmmWithdraw(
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
        this.lpTokensIn);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AmmWithdraw#sequence() sequence} attribute. An
   * equals check used to prevent copying of the same value by returning {@code this}.
   * 
   * @param value A new value for sequence
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAmmWithdraw withSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "sequence");
    // Comparison is by value, so an equal UnsignedInteger from another source returns this rather
    // than a copy.
    if (this.sequence.equals(newValue)) {
      return this;
    }
    return new ImmutableAmmWithdraw(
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
        this.lpTokensIn);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional
   * {@link AmmWithdraw#ticketSequence() ticketSequence} attribute.
   * 
   * @param value The value for ticketSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmWithdraw withTicketSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "ticketSequence");
    // Comparison is by value against the current value, which may be absent.
    if (Objects.equals(this.ticketSequence, newValue)) {
      return this;
    }
    return new ImmutableAmmWithdraw(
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
        this.lpTokensIn);
  }

  /**
   * Copy the current immutable object by setting an optional value for the
   * {@link AmmWithdraw#ticketSequence() ticketSequence} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * 
   * @param optional A value for ticketSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmWithdraw withTicketSequence(Optional<? extends UnsignedInteger> optional) {
    // An empty Optional clears ticketSequence. If it is already absent, this is returned
    // unchanged.
    @Nullable UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.ticketSequence, value)) {
      return this;
    }
    return new ImmutableAmmWithdraw(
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
        this.lpTokensIn);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional
   * {@link AmmWithdraw#accountTransactionId() accountTransactionId} attribute.
   * 
   * @param value The value for accountTransactionId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmWithdraw withAccountTransactionId(Hash256 value) {
    Hash256 newValue = Objects.requireNonNull(value, "accountTransactionId");
    // Comparison is by reference, so an equal Hash256 that is a different object still yields a
    // new copy.
    if (this.accountTransactionId == newValue) {
      return this;
    }
    return new ImmutableAmmWithdraw(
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
        this.lpTokensIn);
  }

  /**
   * Copy the current immutable object by setting an optional value for the
   * {@link AmmWithdraw#accountTransactionId() accountTransactionId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * 
   * @param optional A value for accountTransactionId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmWithdraw withAccountTransactionId(Optional<? extends Hash256> optional) {
    @Nullable Hash256 value = optional.orElse(null);
    // Comparison is by reference. Empty against an already absent value returns this, and any
    // non-empty value not identical to the stored one produces a copy.
    if (this.accountTransactionId == value) {
      return this;
    }
    return new ImmutableAmmWithdraw(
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
        this.lpTokensIn);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional
   * {@link AmmWithdraw#lastLedgerSequence() lastLedgerSequence} attribute.
   * 
   * @param value The value for lastLedgerSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmWithdraw withLastLedgerSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "lastLedgerSequence");
    if (Objects.equals(this.lastLedgerSequence, newValue)) {
      return this;
    }
    return new ImmutableAmmWithdraw(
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
        this.lpTokensIn);
  }

  /**
   * Copy the current immutable object by setting an optional value for the
   * {@link AmmWithdraw#lastLedgerSequence() lastLedgerSequence} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * 
   * @param optional A value for lastLedgerSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmWithdraw withLastLedgerSequence(Optional<? extends UnsignedInteger> optional) {
    // An empty Optional clears lastLedgerSequence. Comparison is by value.
    @Nullable UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.lastLedgerSequence, value)) {
      return this;
    }
    return new ImmutableAmmWithdraw(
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
        this.lpTokensIn);
  }

  /**
   * Copy the current immutable object with elements that replace the content of
   * {@link AmmWithdraw#memos() memos}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmWithdraw withMemos(MemoWrapper... elements) {
    // The array form has no sameness check, so every call returns a new instance.
    // ImmutableList.copyOf throws a NullPointerException on a null element.
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableAmmWithdraw(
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
        this.lpTokensIn);
  }

  /**
   * Copy the current immutable object with elements that replace the content of
   * {@link AmmWithdraw#memos() memos}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of memos elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmWithdraw withMemos(Iterable<? extends MemoWrapper> elements) {
    // Passing back the list from memos() returns this. Any other iterable, even one with the same
    // elements, is copied into a new instance.
    if (this.memos == elements) {
      return this;
    }
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableAmmWithdraw(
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
        this.lpTokensIn);
  }

  /**
   * Copy the current immutable object with elements that replace the content of
   * {@link AmmWithdraw#signers() signers}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmWithdraw withSigners(SignerWrapper... elements) {
    // As with withMemos, the array form always produces a new instance and rejects null elements.
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableAmmWithdraw(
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
        this.lpTokensIn);
  }

  /**
   * Copy the current immutable object with elements that replace the content of
   * {@link AmmWithdraw#signers() signers}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of signers elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmWithdraw withSigners(Iterable<? extends SignerWrapper> elements) {
    // Only the exact list held here short-circuits; any other iterable is copied.
    if (this.signers == elements) {
      return this;
    }
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableAmmWithdraw(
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
        this.lpTokensIn);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional
   * {@link AmmWithdraw#sourceTag() sourceTag} attribute.
   * 
   * @param value The value for sourceTag
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmWithdraw withSourceTag(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "sourceTag");
    if (Objects.equals(this.sourceTag, newValue)) {
      return this;
    }
    return new ImmutableAmmWithdraw(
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
        this.lpTokensIn);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AmmWithdraw#sourceTag() sourceTag}
   * attribute. An equals check used to prevent copying of the same value by returning {@code this}.
   * 
   * @param optional A value for sourceTag
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmWithdraw withSourceTag(Optional<? extends UnsignedInteger> optional) {
    // An empty Optional clears sourceTag. Comparison is by value.
    @Nullable UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.sourceTag, value)) {
      return this;
    }
    return new ImmutableAmmWithdraw(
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
        this.lpTokensIn);
  }

  /**
   * Copy the current immutable object by setting a value for the
   * {@link AmmWithdraw#signingPublicKey() signingPublicKey} attribute. A shallow reference equality check is used to
   * prevent copying of the same value by returning {@code this}.
   * 
   * @param value A new value for signingPublicKey
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAmmWithdraw withSigningPublicKey(PublicKey value) {
    // The reference test runs before the null check, so null still fails because the stored key is
    // never null.
    if (this.signingPublicKey == value) {
      return this;
    }
    PublicKey newValue = Objects.requireNonNull(value, "signingPublicKey");
    return new ImmutableAmmWithdraw(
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
        this.lpTokensIn);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional
   * {@link AmmWithdraw#transactionSignature() transactionSignature} attribute.
   * 
   * @param value The value for transactionSignature
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmWithdraw withTransactionSignature(Signature value) {
    Signature newValue = Objects.requireNonNull(value, "transactionSignature");
    if (this.transactionSignature == newValue) {
      return this;
    }
    return new ImmutableAmmWithdraw(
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
        this.lpTokensIn);
  }

  /**
   * Copy the current immutable object by setting an optional value for the
   * {@link AmmWithdraw#transactionSignature() transactionSignature} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * 
   * @param optional A value for transactionSignature
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmWithdraw withTransactionSignature(Optional<? extends Signature> optional) {
    @Nullable Signature value = optional.orElse(null);
    // Comparison is by reference. An empty Optional clears the signature, which matters after any
    // change to the signed attributes.
    if (this.transactionSignature == value) {
      return this;
    }
    return new ImmutableAmmWithdraw(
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
        this.lpTokensIn);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional
   * {@link AmmWithdraw#networkId() networkId} attribute.
   * 
   * @param value The value for networkId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmWithdraw withNetworkId(NetworkId value) {
    NetworkId newValue = Objects.requireNonNull(value, "networkId");
    if (this.networkId == newValue) {
      return this;
    }
    return new ImmutableAmmWithdraw(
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
        this.lpTokensIn);
  }

  /**
   * Copy the current immutable object by setting an optional value for the
   * {@link AmmWithdraw#networkId() networkId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * 
   * @param optional A value for networkId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmWithdraw withNetworkId(Optional<? extends NetworkId> optional) {
    @Nullable NetworkId value = optional.orElse(null);
    // Comparison is by reference, and an empty Optional clears networkId.
    if (this.networkId == value) {
      return this;
    }
    return new ImmutableAmmWithdraw(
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
        this.lpTokensIn);
  }

  /**
   * Copy the current immutable object by replacing the {@link AmmWithdraw#unknownFields() unknownFields} map with the
   * specified map. Nulls are not permitted as keys or values.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * 
   * @param entries The entries to be added to the unknownFields map
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmWithdraw withUnknownFields(Map<String, ? extends Object> entries) {
    // Only the exact map held here short-circuits. Copying rejects null keys or values with a
    // NullPointerException.
    if (this.unknownFields == entries) {
      return this;
    }
    ImmutableMap<String, Object> newValue = ImmutableMap.copyOf(entries);
    return new ImmutableAmmWithdraw(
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
        this.lpTokensIn);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AmmWithdraw#flags() flags} attribute. A value
   * strict equality check is used to prevent copying of the same value by returning {@code this}.
   * 
   * @param value A new value for flags
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAmmWithdraw withFlags(AmmWithdrawFlags value) {
    // Comparison is by reference, before the null check. Passing null still throws because the
    // stored flags are never null.
    if (this.flags == value) {
      return this;
    }
    AmmWithdrawFlags newValue = Objects.requireNonNull(value, "flags");
    return new ImmutableAmmWithdraw(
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
        this.lpTokensIn);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AmmWithdraw#asset() asset} attribute. A
   * shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * 
   * @param value A new value for asset
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAmmWithdraw withAsset(Issue value) {
    // Comparison is by reference, before the null check, as in withAccount.
    if (this.asset == value) {
      return this;
    }
    Issue newValue = Objects.requireNonNull(value, "asset");
    return new ImmutableAmmWithdraw(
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
        this.lpTokensIn);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AmmWithdraw#asset2() asset2} attribute. A
   * shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * 
   * @param value A new value for asset2
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAmmWithdraw withAsset2(Issue value) {
    // Comparison is by reference, before the null check, as in withAccount.
    if (this.asset2 == value) {
      return this;
    }
    Issue newValue = Objects.requireNonNull(value, "asset2");
    return new ImmutableAmmWithdraw(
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
        this.lpTokensIn);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AmmWithdraw#amount() amount} attribute. A
   * shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * 
   * @param value A new value for amount
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAmmWithdraw withAmount(CurrencyAmount value) {
    CurrencyAmount newValue = Objects.requireNonNull(value, "amount");
    // Comparison is by reference, after the null check, so an equal but distinct amount still
    // yields a copy.
    if (this.amount == newValue) {
      return this;
    }
    return new ImmutableAmmWithdraw(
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
        this.lpTokensIn);
  }

  /**
   * Copy the current immutable object by setting an optional value for the
   * {@link AmmWithdraw#amount() amount} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * 
   * @param optional A value for amount
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmWithdraw withAmount(Optional<? extends CurrencyAmount> optional) {
    @Nullable CurrencyAmount value = optional.orElse(null);
    // An empty Optional clears amount. Comparison is by reference.
    if (this.amount == value) {
      return this;
    }
    return new ImmutableAmmWithdraw(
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
        this.lpTokensIn);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AmmWithdraw#amount2() amount2} attribute. A
   * shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * 
   * @param value A new value for amount2
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAmmWithdraw withAmount2(CurrencyAmount value) {
    CurrencyAmount newValue = Objects.requireNonNull(value, "amount2");
    if (this.amount2 == newValue) {
      return this;
    }
    return new ImmutableAmmWithdraw(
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
        this.lpTokensIn);
  }

  /**
   * Copy the current immutable object by setting an optional value for the
   * {@link AmmWithdraw#amount2() amount2} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * 
   * @param optional A value for amount2
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmWithdraw withAmount2(Optional<? extends CurrencyAmount> optional) {
    @Nullable CurrencyAmount value = optional.orElse(null);
    // An empty Optional clears amount2. Comparison is by reference.
    if (this.amount2 == value) {
      return this;
    }
    return new ImmutableAmmWithdraw(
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
        this.lpTokensIn);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AmmWithdraw#effectivePrice() effectivePrice}
   * attribute. A shallow reference equality check is used to prevent copying of the same value by returning
   * {@code this}.
   * 
   * @param value A new value for effectivePrice
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAmmWithdraw withEffectivePrice(CurrencyAmount value) {
    CurrencyAmount newValue = Objects.requireNonNull(value, "effectivePrice");
    if (this.effectivePrice == newValue) {
      return this;
    }
    return new ImmutableAmmWithdraw(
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
        this.lpTokensIn);
  }

  /**
   * Copy the current immutable object by setting an optional value for the
   * {@link AmmWithdraw#effectivePrice() effectivePrice} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * 
   * @param optional A value for effectivePrice
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmWithdraw withEffectivePrice(Optional<? extends CurrencyAmount> optional) {
    @Nullable CurrencyAmount value = optional.orElse(null);
    // An empty Optional clears effectivePrice. Comparison is by reference.
    if (this.effectivePrice == value) {
      return this;
    }
    return new ImmutableAmmWithdraw(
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
        this.lpTokensIn);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AmmWithdraw#lpTokensIn() lpTokensIn}
   * attribute. A shallow reference equality check is used to prevent copying of the same value by returning
   * {@code this}.
   * 
   * @param value A new value for lpTokensIn
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAmmWithdraw withLpTokensIn(CurrencyAmount value) {
    CurrencyAmount newValue = Objects.requireNonNull(value, "lpTokensIn");
    if (this.lpTokensIn == newValue) {
      return this;
    }
    return new ImmutableAmmWithdraw(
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
        newValue);
  }

  /**
   * Copy the current immutable object by setting an optional value for the
   * {@link AmmWithdraw#lpTokensIn() lpTokensIn} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * 
   * @param optional A value for lpTokensIn
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmWithdraw withLpTokensIn(Optional<? extends CurrencyAmount> optional) {
    @Nullable CurrencyAmount value = optional.orElse(null);
    // An empty Optional clears lpTokensIn. Comparison is by reference.
    if (this.lpTokensIn == value) {
      return this;
    }
    return new ImmutableAmmWithdraw(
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
        value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableAmmWithdraw} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) {
      return true;
    }
    // Only another ImmutableAmmWithdraw can be equal. A different AmmWithdraw implementation
    // holding the same values is not, and null fails the instanceof test.
    return another instanceof ImmutableAmmWithdraw
        && equalTo(0, (ImmutableAmmWithdraw) another);
  }

  private boolean equalTo(int synthetic, ImmutableAmmWithdraw another) {
    // Required and defaulted attributes are compared with equals directly because they are never
    // null after construction. Optional ones use Objects.equals because null marks absence.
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
        && Objects.equals(lpTokensIn, another.lpTokensIn);
  }

  /**
   * Computes a hash code from attributes: {@code account}, {@code transactionType}, {@code fee}, {@code sequence},
   * {@code ticketSequence}, {@code accountTransactionId}, {@code lastLedgerSequence}, {@code memos},
   * {@code signers}, {@code sourceTag}, {@code signingPublicKey}, {@code transactionSignature},
   * {@code networkId}, {@code unknownFields}, {@code flags}, {@code asset}, {@code asset2}, {@code amount},
   * {@code amount2}, {@code effectivePrice}, {@code lpTokensIn}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // The hash starts at 5381 and folds in each attribute as h = 33 * h + hash, because h + (h <<
    // 5) equals 33h; int arithmetic wraps on overflow. Example: with an account hash of 7, the
    // first step gives 5381 * 33 + 7 = 177580. It covers the same attributes as equalTo, and
    // Objects.hashCode gives 0 for an absent optional, so equal instances always get equal hashes.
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
    h += (h << 5) + Objects.hashCode(lpTokensIn);
    return h;
  }

  /**
   * Prints the immutable value {@code AmmWithdraw} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // omitNullValues leaves absent optionals out of the text, but empty memos, signers and unknown
    // fields are still printed. The label is the interface name, not this class's name.
    return MoreObjects.toStringHelper("AmmWithdraw")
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
        .add("lpTokensIn", lpTokensIn)
        .toString();
  }

  /**
   * @param json A JSON-bindings-compatible struct
   * @return An immutable instance of AmmWithdraw
   */
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  @Deprecated
  static ImmutableAmmWithdraw fromJson(Json json) {
    // Each check skips a property the JSON did not supply, leaving the builder's rules to apply. A
    // missing required attribute fails in build(). A missing transactionType, sequence or
    // signingPublicKey takes the AmmWithdraw default. For the Optional properties the check only
    // matters if a setter received null; otherwise the Optional overloads are called, and an empty
    // value leaves the attribute absent.
    ImmutableAmmWithdraw.Builder builder = ImmutableAmmWithdraw.builder();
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
    // unknownFields is final and starts as a new map, so this test always passes; an empty map
    // adds nothing.
    if (json.unknownFields != null) {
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
    if (json.lpTokensIn != null) {
      builder.lpTokensIn(json.lpTokensIn);
    }
    // Missing required attributes surface here as an IllegalStateException.
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link AmmWithdraw} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable AmmWithdraw instance
   */
  public static ImmutableAmmWithdraw copyOf(AmmWithdraw instance) {
    // An instance that is already immutable is returned as is, so the result may be the very
    // object passed in.
    if (instance instanceof ImmutableAmmWithdraw) {
      return (ImmutableAmmWithdraw) instance;
    }
    // from copies every attribute of an AmmWithdraw, so all required bits are cleared. Building
    // can still fail if the source returns null from a non-optional accessor.
    return ImmutableAmmWithdraw.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableAmmWithdraw ImmutableAmmWithdraw}.
   * <pre>
   * ImmutableAmmWithdraw.builder()
   *    .account(org.xrpl.xrpl4j.model.transactions.Address) // required {@link AmmWithdraw#account() account}
   *    .transactionType(org.xrpl.xrpl4j.model.transactions.TransactionType) // optional {@link AmmWithdraw#transactionType() transactionType}
   *    .fee(org.xrpl.xrpl4j.model.transactions.XrpCurrencyAmount) // required {@link AmmWithdraw#fee() fee}
   *    .sequence(com.google.common.primitives.UnsignedInteger) // optional {@link AmmWithdraw#sequence() sequence}
   *    .ticketSequence(com.google.common.primitives.UnsignedInteger) // optional {@link AmmWithdraw#ticketSequence() ticketSequence}
   *    .accountTransactionId(org.xrpl.xrpl4j.model.transactions.Hash256) // optional {@link AmmWithdraw#accountTransactionId() accountTransactionId}
   *    .lastLedgerSequence(com.google.common.primitives.UnsignedInteger) // optional {@link AmmWithdraw#lastLedgerSequence() lastLedgerSequence}
   *    .addMemos|addAllMemos(org.xrpl.xrpl4j.model.transactions.MemoWrapper) // {@link AmmWithdraw#memos() memos} elements
   *    .addSigners|addAllSigners(org.xrpl.xrpl4j.model.transactions.SignerWrapper) // {@link AmmWithdraw#signers() signers} elements
   *    .sourceTag(com.google.common.primitives.UnsignedInteger) // optional {@link AmmWithdraw#sourceTag() sourceTag}
   *    .signingPublicKey(org.xrpl.xrpl4j.crypto.keys.PublicKey) // optional {@link AmmWithdraw#signingPublicKey() signingPublicKey}
   *    .transactionSignature(org.xrpl.xrpl4j.crypto.signing.Signature) // optional {@link AmmWithdraw#transactionSignature() transactionSignature}
   *    .networkId(org.xrpl.xrpl4j.model.transactions.NetworkId) // optional {@link AmmWithdraw#networkId() networkId}
   *    .putUnknownFields|putAllUnknownFields(String =&gt; Object) // {@link AmmWithdraw#unknownFields() unknownFields} mappings
   *    .flags(org.xrpl.xrpl4j.model.flags.AmmWithdrawFlags) // required {@link AmmWithdraw#flags() flags}
   *    .asset(org.xrpl.xrpl4j.model.ledger.Issue) // required {@link AmmWithdraw#asset() asset}
   *    .asset2(org.xrpl.xrpl4j.model.ledger.Issue) // required {@link AmmWithdraw#asset2() asset2}
   *    .amount(org.xrpl.xrpl4j.model.transactions.CurrencyAmount) // optional {@link AmmWithdraw#amount() amount}
   *    .amount2(org.xrpl.xrpl4j.model.transactions.CurrencyAmount) // optional {@link AmmWithdraw#amount2() amount2}
   *    .effectivePrice(org.xrpl.xrpl4j.model.transactions.CurrencyAmount) // optional {@link AmmWithdraw#effectivePrice() effectivePrice}
   *    .lpTokensIn(org.xrpl.xrpl4j.model.transactions.CurrencyAmount) // optional {@link AmmWithdraw#lpTokensIn() lpTokensIn}
   *    .build();
   * </pre>
   * @return A new ImmutableAmmWithdraw builder
   */
  public static ImmutableAmmWithdraw.Builder builder() {
    return new ImmutableAmmWithdraw.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableAmmWithdraw ImmutableAmmWithdraw}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * The bit values must stay distinct powers of two, each covered by the starting value of
     * initBits. A bit outside that value would never be required. A bit inside it that no setter
     * clears would make build() always fail.
     */
    private static final long INIT_BIT_ACCOUNT = 0x1L;
    private static final long INIT_BIT_FEE = 0x2L;
    private static final long INIT_BIT_FLAGS = 0x4L;
    private static final long INIT_BIT_ASSET = 0x8L;
    private static final long INIT_BIT_ASSET2 = 0x10L;
    /**
     * 0x1f holds one bit for each of the five required attributes: 0x1 account, 0x2 fee, 0x4
     * flags, 0x8 asset and 0x10 asset2. Each required setter clears its bit, and build() refuses
     * while any bit remains. Example: after setting only account and fee, 0x1f with 0x1 and 0x2
     * cleared leaves 0x1c, and the message lists flags, asset and asset2. transactionType,
     * sequence and signingPublicKey have no bit because they fall back to AmmWithdraw defaults.
     */
    private long initBits = 0x1f;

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
    private @Nullable AmmWithdrawFlags flags;
    private @Nullable Issue asset;
    private @Nullable Issue asset2;
    private @Nullable CurrencyAmount amount;
    private @Nullable CurrencyAmount amount2;
    private @Nullable CurrencyAmount effectivePrice;
    private @Nullable CurrencyAmount lpTokensIn;

    /**
     * The constructor is private, so builders are obtained only through builder().
     */
    private Builder() {
    }

    /**
     * Fill a builder with the initial values of the instance. For value attributes the {@code value} is strict equality 
     * (reference) transferred. For collections attributes and maps all elements are transferred by using appropriate 
     * builder methods. {@code addAll} methods are used with exception of {@code putAll} method on 
     * {@link ImmutableAmmWithdraw#unknownFields() unknownFields} map. So it is important to provide elements of
     * iterable and map idempotencent and immutable or at least not modify these objects to expect proper results.
     * 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(AmmWithdraw instance) {
      // A null instance fails here, before the builder is touched.
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with the initial values of the instance. For value attributes the {@code value} is strict equality 
     * (reference) transferred. For collections attributes and maps all elements are transferred by using appropriate 
     * builder methods. {@code addAll} methods are used with exception of {@code putAll} method on 
     * {@link ImmutableAmmWithdraw#unknownFields() unknownFields} map. So it is important to provide elements of
     * iterable and map idempotencent and immutable or at least not modify these objects to expect proper results.
     * 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(Transaction instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Both public from overloads come through here so one object can be handled by both type
     * branches. An AmmWithdraw source is copied entirely by the first branch. A Transaction that
     * is not an AmmWithdraw reaches only the second branch, which never sets flags, asset or
     * asset2, so build() then fails and lists those three. Scalar setters overwrite earlier
     * values, but memos, signers and unknown fields are appended. Calling from twice on one
     * builder therefore doubles the lists, and with any unknown fields present it makes
     * construction fail on duplicate map keys.
     */
    private void from(Object object) {
      // Each bit records that one shared attribute has been copied. The mask is local, so it never
      // carries over between calls to from.
      long bits = 0;
      if (object instanceof AmmWithdraw) {
        AmmWithdraw instance = (AmmWithdraw) object;
        // Optionals are copied only when present, so an absent value in the source leaves any
        // value already on the builder in place.
        Optional<UnsignedInteger> ticketSequenceOptional = instance.ticketSequence();
        if (ticketSequenceOptional.isPresent()) {
          ticketSequence(ticketSequenceOptional);
        }
        Optional<CurrencyAmount> amountOptional = instance.amount();
        if (amountOptional.isPresent()) {
          amount(amountOptional);
        }
        Optional<Hash256> accountTransactionIdOptional = instance.accountTransactionId();
        if (accountTransactionIdOptional.isPresent()) {
          accountTransactionId(accountTransactionIdOptional);
        }
        fee(instance.fee());
        flags(instance.flags());
        Optional<UnsignedInteger> lastLedgerSequenceOptional = instance.lastLedgerSequence();
        if (lastLedgerSequenceOptional.isPresent()) {
          lastLedgerSequence(lastLedgerSequenceOptional);
        }
        // This adds to, rather than replaces, the unknown fields the builder already holds. A key
        // present in both makes construction fail when the map is built.
        putAllUnknownFields(instance.unknownFields());
        transactionType(instance.transactionType());
        sequence(instance.sequence());
        // Signers are appended to any already added, because from does not clear the list first.
        addAllSigners(instance.signers());
        Optional<Signature> transactionSignatureOptional = instance.transactionSignature();
        if (transactionSignatureOptional.isPresent()) {
          transactionSignature(transactionSignatureOptional);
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
        // Memos are appended in the same way as signers, so a second from call duplicates them.
        addAllMemos(instance.memos());
        Optional<NetworkId> networkIdOptional = instance.networkId();
        if (networkIdOptional.isPresent()) {
          networkId(networkIdOptional);
        }
        Optional<UnsignedInteger> sourceTagOptional = instance.sourceTag();
        if (sourceTagOptional.isPresent()) {
          sourceTag(sourceTagOptional);
        }
        // asset, asset2 and account go through the plain setters, which clear their required bits.
        // So a complete AmmWithdraw source always passes the required-attribute check in build().
        asset(instance.asset());
        signingPublicKey(instance.signingPublicKey());
        account(instance.account());
        Optional<CurrencyAmount> lpTokensInOptional = instance.lpTokensIn();
        if (lpTokensInOptional.isPresent()) {
          lpTokensIn(lpTokensInOptional);
        }
        // Setting the fourteen low bits (0x3fff covers 0x1 through 0x2000) marks every attribute
        // that AmmWithdraw shares with Transaction as already copied. The Transaction branch below
        // then skips each of them, so no list or map is filled twice. Each bit here must match the
        // mask tested for the same attribute below. If a shared attribute were added there without
        // widening this mask, an AmmWithdraw source would have its memos, signers or unknown
        // fields appended a second time.
        bits |= 0x3fffL;
      }
      // This also runs for every AmmWithdraw source, because an AmmWithdraw is a Transaction too.
      // Only the bit tests keep this second pass from doing anything.
      if (object instanceof Transaction) {
        Transaction instance = (Transaction) object;
        // Bit 0x1 stands for ticketSequence. The masks then double in the order of the checks, up
        // to 0x2000 for account.
        if ((bits & 0x1L) == 0) {
          Optional<UnsignedInteger> ticketSequenceOptional = instance.ticketSequence();
          if (ticketSequenceOptional.isPresent()) {
            ticketSequence(ticketSequenceOptional);
          }
          bits |= 0x1L;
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
        if ((bits & 0x1000L) == 0) {
          signingPublicKey(instance.signingPublicKey());
          bits |= 0x1000L;
        }
        // This is the last shared attribute, and nothing reads the mask after this check.
        if ((bits & 0x2000L) == 0) {
          account(instance.account());
        }
      }
    }

    /**
     * Initializes the value for the {@link AmmWithdraw#account() account} attribute.
     * @param account The value for account 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Account")
    public final Builder account(Address account) {
      this.account = Objects.requireNonNull(account, "account");
      // Clearing a bit that is already clear changes nothing, so setting account twice keeps the
      // last value and the bit stays clear.
      initBits &= ~INIT_BIT_ACCOUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link AmmWithdraw#transactionType() transactionType} attribute.
     * @param transactionType The value for transactionType 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TransactionType")
    public final Builder transactionType(TransactionType transactionType) {
      // There is no init bit. If this is never set, the AmmWithdraw default applies at
      // construction.
      this.transactionType = Objects.requireNonNull(transactionType, "transactionType");
      return this;
    }

    /**
     * Initializes the value for the {@link AmmWithdraw#fee() fee} attribute.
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
     * Initializes the value for the {@link AmmWithdraw#sequence() sequence} attribute.
     * @param sequence The value for sequence 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Sequence")
    public final Builder sequence(UnsignedInteger sequence) {
      // There is no init bit. If this is never set, the AmmWithdraw default applies at
      // construction.
      this.sequence = Objects.requireNonNull(sequence, "sequence");
      return this;
    }

    /**
     * Initializes the optional value {@link AmmWithdraw#ticketSequence() ticketSequence} to ticketSequence.
     * @param ticketSequence The value for ticketSequence
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder ticketSequence(UnsignedInteger ticketSequence) {
      this.ticketSequence = Objects.requireNonNull(ticketSequence, "ticketSequence");
      return this;
    }

    /**
     * Initializes the optional value {@link AmmWithdraw#ticketSequence() ticketSequence} to ticketSequence.
     * @param ticketSequence The value for ticketSequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TicketSequence")
    public final Builder ticketSequence(Optional<? extends UnsignedInteger> ticketSequence) {
      // An empty Optional clears any value set before. This overload is the one bound to the
      // TicketSequence JSON property.
      this.ticketSequence = ticketSequence.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link AmmWithdraw#accountTransactionId() accountTransactionId} to accountTransactionId.
     * @param accountTransactionId The value for accountTransactionId
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder accountTransactionId(Hash256 accountTransactionId) {
      this.accountTransactionId = Objects.requireNonNull(accountTransactionId, "accountTransactionId");
      return this;
    }

    /**
     * Initializes the optional value {@link AmmWithdraw#accountTransactionId() accountTransactionId} to accountTransactionId.
     * @param accountTransactionId The value for accountTransactionId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("AccountTxnID")
    public final Builder accountTransactionId(Optional<? extends Hash256> accountTransactionId) {
      // An empty Optional clears any value set before.
      this.accountTransactionId = accountTransactionId.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link AmmWithdraw#lastLedgerSequence() lastLedgerSequence} to lastLedgerSequence.
     * @param lastLedgerSequence The value for lastLedgerSequence
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder lastLedgerSequence(UnsignedInteger lastLedgerSequence) {
      this.lastLedgerSequence = Objects.requireNonNull(lastLedgerSequence, "lastLedgerSequence");
      return this;
    }

    /**
     * Initializes the optional value {@link AmmWithdraw#lastLedgerSequence() lastLedgerSequence} to lastLedgerSequence.
     * @param lastLedgerSequence The value for lastLedgerSequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("LastLedgerSequence")
    public final Builder lastLedgerSequence(Optional<? extends UnsignedInteger> lastLedgerSequence) {
      this.lastLedgerSequence = lastLedgerSequence.orElse(null);
      return this;
    }

    /**
     * Adds one element to {@link AmmWithdraw#memos() memos} list.
     * @param element A memos element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addMemos(MemoWrapper element) {
      // ImmutableList.Builder rejects a null element with a NullPointerException at add time.
      this.memos.add(element);
      return this;
    }

    /**
     * Adds elements to {@link AmmWithdraw#memos() memos} list.
     * @param elements An array of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addMemos(MemoWrapper... elements) {
      this.memos.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link AmmWithdraw#memos() memos} list.
     * @param elements An iterable of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Memos")
    public final Builder memos(Iterable<? extends MemoWrapper> elements) {
      // This replaces rather than appends: a fresh list builder drops earlier memos before the new
      // ones are added.
      this.memos = ImmutableList.builder();
      return addAllMemos(elements);
    }

    /**
     * Adds elements to {@link AmmWithdraw#memos() memos} list.
     * @param elements An iterable of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllMemos(Iterable<? extends MemoWrapper> elements) {
      // This appends, keeping memos set earlier, including those added by from.
      this.memos.addAll(elements);
      return this;
    }

    /**
     * Adds one element to {@link AmmWithdraw#signers() signers} list.
     * @param element A signers element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addSigners(SignerWrapper element) {
      this.signers.add(element);
      return this;
    }

    /**
     * Adds elements to {@link AmmWithdraw#signers() signers} list.
     * @param elements An array of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addSigners(SignerWrapper... elements) {
      this.signers.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link AmmWithdraw#signers() signers} list.
     * @param elements An iterable of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Signers")
    public final Builder signers(Iterable<? extends SignerWrapper> elements) {
      // This replaces rather than appends: earlier signers are dropped first.
      this.signers = ImmutableList.builder();
      return addAllSigners(elements);
    }

    /**
     * Adds elements to {@link AmmWithdraw#signers() signers} list.
     * @param elements An iterable of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllSigners(Iterable<? extends SignerWrapper> elements) {
      // This appends, keeping signers set earlier, including those added by from.
      this.signers.addAll(elements);
      return this;
    }

    /**
     * Initializes the optional value {@link AmmWithdraw#sourceTag() sourceTag} to sourceTag.
     * @param sourceTag The value for sourceTag
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder sourceTag(UnsignedInteger sourceTag) {
      this.sourceTag = Objects.requireNonNull(sourceTag, "sourceTag");
      return this;
    }

    /**
     * Initializes the optional value {@link AmmWithdraw#sourceTag() sourceTag} to sourceTag.
     * @param sourceTag The value for sourceTag
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("SourceTag")
    public final Builder sourceTag(Optional<? extends UnsignedInteger> sourceTag) {
      this.sourceTag = sourceTag.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link AmmWithdraw#signingPublicKey() signingPublicKey} attribute.
     * @param signingPublicKey The value for signingPublicKey 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("SigningPubKey")
    public final Builder signingPublicKey(PublicKey signingPublicKey) {
      // There is no init bit. If this is never set, the AmmWithdraw default applies at
      // construction.
      this.signingPublicKey = Objects.requireNonNull(signingPublicKey, "signingPublicKey");
      return this;
    }

    /**
     * Initializes the optional value {@link AmmWithdraw#transactionSignature() transactionSignature} to transactionSignature.
     * @param transactionSignature The value for transactionSignature
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder transactionSignature(Signature transactionSignature) {
      this.transactionSignature = Objects.requireNonNull(transactionSignature, "transactionSignature");
      return this;
    }

    /**
     * Initializes the optional value {@link AmmWithdraw#transactionSignature() transactionSignature} to transactionSignature.
     * @param transactionSignature The value for transactionSignature
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TxnSignature")
    public final Builder transactionSignature(Optional<? extends Signature> transactionSignature) {
      this.transactionSignature = transactionSignature.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link AmmWithdraw#networkId() networkId} to networkId.
     * @param networkId The value for networkId
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder networkId(NetworkId networkId) {
      this.networkId = Objects.requireNonNull(networkId, "networkId");
      return this;
    }

    /**
     * Initializes the optional value {@link AmmWithdraw#networkId() networkId} to networkId.
     * @param networkId The value for networkId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("NetworkID")
    public final Builder networkId(Optional<? extends NetworkId> networkId) {
      this.networkId = networkId.orElse(null);
      return this;
    }

    /**
     * Put one entry to the {@link AmmWithdraw#unknownFields() unknownFields} map.
     * @param key The key in the unknownFields map
     * @param value The associated value in the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonAnySetter
    public final Builder putUnknownFields(String key, Object value) {
      // This is bound as the Jackson any-setter, so unmatched properties land here when the
      // builder itself is bound. Adding the same key twice is accepted at this point but makes
      // construction fail when the map is built. Null keys or values are rejected immediately.
      this.unknownFields.put(key, value);
      return this;
    }

    /**
     * Put one entry to the {@link AmmWithdraw#unknownFields() unknownFields} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putUnknownFields(Map.Entry<String, ? extends Object> entry) {
      this.unknownFields.put(entry);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link AmmWithdraw#unknownFields() unknownFields} map. Nulls are not permitted
     * @param entries The entries that will be used to populate the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("unknownFields")
    public final Builder unknownFields(Map<String, ? extends Object> entries) {
      // A fresh map builder discards all earlier entries, so only this map's entries remain, and
      // the map alone cannot produce duplicate keys.
      this.unknownFields = ImmutableMap.builder();
      return putAllUnknownFields(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link AmmWithdraw#unknownFields() unknownFields} map. Nulls are not permitted
     * @param entries The entries that will be added to the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putAllUnknownFields(Map<String, ? extends Object> entries) {
      // This appends, so a key already put before makes construction fail when the map is built.
      this.unknownFields.putAll(entries);
      return this;
    }

    /**
     * Initializes the value for the {@link AmmWithdraw#flags() flags} attribute.
     * @param flags The value for flags 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Flags")
    public final Builder flags(AmmWithdrawFlags flags) {
      this.flags = Objects.requireNonNull(flags, "flags");
      initBits &= ~INIT_BIT_FLAGS;
      return this;
    }

    /**
     * Initializes the value for the {@link AmmWithdraw#asset() asset} attribute.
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
     * Initializes the value for the {@link AmmWithdraw#asset2() asset2} attribute.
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
     * Initializes the optional value {@link AmmWithdraw#amount() amount} to amount.
     * @param amount The value for amount
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder amount(CurrencyAmount amount) {
      this.amount = Objects.requireNonNull(amount, "amount");
      return this;
    }

    /**
     * Initializes the optional value {@link AmmWithdraw#amount() amount} to amount.
     * @param amount The value for amount
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Amount")
    public final Builder amount(Optional<? extends CurrencyAmount> amount) {
      this.amount = amount.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link AmmWithdraw#amount2() amount2} to amount2.
     * @param amount2 The value for amount2
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder amount2(CurrencyAmount amount2) {
      this.amount2 = Objects.requireNonNull(amount2, "amount2");
      return this;
    }

    /**
     * Initializes the optional value {@link AmmWithdraw#amount2() amount2} to amount2.
     * @param amount2 The value for amount2
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Amount2")
    public final Builder amount2(Optional<? extends CurrencyAmount> amount2) {
      this.amount2 = amount2.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link AmmWithdraw#effectivePrice() effectivePrice} to effectivePrice.
     * @param effectivePrice The value for effectivePrice
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder effectivePrice(CurrencyAmount effectivePrice) {
      this.effectivePrice = Objects.requireNonNull(effectivePrice, "effectivePrice");
      return this;
    }

    /**
     * Initializes the optional value {@link AmmWithdraw#effectivePrice() effectivePrice} to effectivePrice.
     * @param effectivePrice The value for effectivePrice
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("EPrice")
    public final Builder effectivePrice(Optional<? extends CurrencyAmount> effectivePrice) {
      this.effectivePrice = effectivePrice.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link AmmWithdraw#lpTokensIn() lpTokensIn} to lpTokensIn.
     * @param lpTokensIn The value for lpTokensIn
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder lpTokensIn(CurrencyAmount lpTokensIn) {
      this.lpTokensIn = Objects.requireNonNull(lpTokensIn, "lpTokensIn");
      return this;
    }

    /**
     * Initializes the optional value {@link AmmWithdraw#lpTokensIn() lpTokensIn} to lpTokensIn.
     * @param lpTokensIn The value for lpTokensIn
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("LPTokenIn")
    public final Builder lpTokensIn(Optional<? extends CurrencyAmount> lpTokensIn) {
      this.lpTokensIn = lpTokensIn.orElse(null);
      return this;
    }

    /**
     * Builds a new {@link ImmutableAmmWithdraw ImmutableAmmWithdraw}.
     * @return An immutable instance of AmmWithdraw
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableAmmWithdraw build() {
      // Only the five required attributes are checked here. The constructor can still throw for a
      // null or cyclic default or for duplicate unknown-field keys.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableAmmWithdraw(this);
    }

    /**
     * Bits are tested in a fixed order, so missing attributes are always named in the same order.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ACCOUNT) != 0) attributes.add("account");
      if ((initBits & INIT_BIT_FEE) != 0) attributes.add("fee");
      if ((initBits & INIT_BIT_FLAGS) != 0) attributes.add("flags");
      if ((initBits & INIT_BIT_ASSET) != 0) attributes.add("asset");
      if ((initBits & INIT_BIT_ASSET2) != 0) attributes.add("asset2");
      return "Cannot build AmmWithdraw, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Lazy initialization for various attributes in order to support synthetic attributes, defaults and derived
   */
  private final class InitShim {
    /**
     * Stage and value are kept per attribute, so one attribute can finish initializing while
     * another is still in progress.
     */
    private byte transactionTypeBuildStage = STAGE_UNINITIALIZED;
    private TransactionType transactionType;

    TransactionType transactionType() {
      // A stage still at STAGE_INITIALIZING means this initializer was re-entered through its own
      // default, directly or through another defaulted attribute. The cycle is reported here
      // instead of recursing until the stack overflows.
      if (transactionTypeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (transactionTypeBuildStage == STAGE_UNINITIALIZED) {
        transactionTypeBuildStage = STAGE_INITIALIZING;
        // A default that returns null is rejected with a NullPointerException naming the
        // attribute. If this throws, the stage stays at STAGE_INITIALIZING, but the constructor
        // then fails and the shim is discarded.
        this.transactionType = Objects.requireNonNull(transactionTypeInitialize(), "transactionType");
        transactionTypeBuildStage = STAGE_INITIALIZED;
      }
      return this.transactionType;
    }

    /**
     * An explicit value marks the stage done, so the default initializer is never called for this
     * attribute. There is no null check here; the builder setters already reject null, and the
     * constructor passes only non-null values.
     */
    void transactionType(TransactionType transactionType) {
      this.transactionType = transactionType;
      transactionTypeBuildStage = STAGE_INITIALIZED;
    }

    private byte sequenceBuildStage = STAGE_UNINITIALIZED;
    private UnsignedInteger sequence;

    UnsignedInteger sequence() {
      // This is the same cycle guard as for transactionType.
      if (sequenceBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (sequenceBuildStage == STAGE_UNINITIALIZED) {
        sequenceBuildStage = STAGE_INITIALIZING;
        this.sequence = Objects.requireNonNull(sequenceInitialize(), "sequence");
        sequenceBuildStage = STAGE_INITIALIZED;
      }
      return this.sequence;
    }

    /**
     * An explicit value skips the default in the same way as for transactionType.
     */
    void sequence(UnsignedInteger sequence) {
      this.sequence = sequence;
      sequenceBuildStage = STAGE_INITIALIZED;
    }

    private byte signingPublicKeyBuildStage = STAGE_UNINITIALIZED;
    private PublicKey signingPublicKey;

    PublicKey signingPublicKey() {
      // This is the same cycle guard as for transactionType.
      if (signingPublicKeyBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (signingPublicKeyBuildStage == STAGE_UNINITIALIZED) {
        signingPublicKeyBuildStage = STAGE_INITIALIZING;
        this.signingPublicKey = Objects.requireNonNull(signingPublicKeyInitialize(), "signingPublicKey");
        signingPublicKeyBuildStage = STAGE_INITIALIZED;
      }
      return this.signingPublicKey;
    }

    /**
     * An explicit value skips the default in the same way as for transactionType.
     */
    void signingPublicKey(PublicKey signingPublicKey) {
      this.signingPublicKey = signingPublicKey;
      signingPublicKeyBuildStage = STAGE_INITIALIZED;
    }

    /**
     * This lists every attribute whose initializer is still running. Suppose the transactionType
     * default read sequence() and the sequence default read transactionType(). The inner call
     * would then throw, and the message would name both transactionType and sequence.
     */
    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (transactionTypeBuildStage == STAGE_INITIALIZING) attributes.add("transactionType");
      if (sequenceBuildStage == STAGE_INITIALIZING) attributes.add("sequence");
      if (signingPublicKeyBuildStage == STAGE_INITIALIZING) attributes.add("signingPublicKey");
      return "Cannot build AmmWithdraw, attribute initializers form cycle " + attributes;
    }
  }

  /**
   * A JSON-binding-friendly mutable counterpart for {@link AmmWithdraw}.
   * Use a {@link org.xrpl.xrpl4j.model.transactions.ImmutableAmmWithdraw.Builder ImmutableAmmWithdraw.Builder} instead.
   */
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  @Deprecated
  static final class Json implements AmmWithdraw {
    /**
     * This class only holds values for Jackson. Fields are filled through the annotated setters,
     * fromJson reads the fields directly, and every accessor throws UnsupportedOperationException.
     * Required fields start null so fromJson can tell which were missing; optional ones start
     * empty.
     */
    Address account;
    TransactionType transactionType;
    XrpCurrencyAmount fee;
    UnsignedInteger sequence;
    Optional<UnsignedInteger> ticketSequence = Optional.empty();
    Optional<Hash256> accountTransactionId = Optional.empty();
    Optional<UnsignedInteger> lastLedgerSequence = Optional.empty();
    List<MemoWrapper> memos = ImmutableList.of();
    List<SignerWrapper> signers = ImmutableList.of();
    Optional<UnsignedInteger> sourceTag = Optional.empty();
    PublicKey signingPublicKey;
    Optional<Signature> transactionSignature = Optional.empty();
    Optional<NetworkId> networkId = Optional.empty();
    /**
     * This collects every JSON property with no matching named setter. A later occurrence of the
     * same key replaces the earlier one, so fromJson never passes duplicate keys to the builder.
     */
    final Map<String, Object> unknownFields = new HashMap<String, Object>();
    AmmWithdrawFlags flags;
    Issue asset;
    Issue asset2;
    Optional<CurrencyAmount> amount = Optional.empty();
    Optional<CurrencyAmount> amount2 = Optional.empty();
    Optional<CurrencyAmount> effectivePrice = Optional.empty();
    Optional<CurrencyAmount> lpTokensIn = Optional.empty();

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

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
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
    public void setFlags(AmmWithdrawFlags flags) {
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

    @JsonProperty("LPTokenIn")
    public void setLpTokensIn(Optional<CurrencyAmount> lpTokensIn) {
      this.lpTokensIn = lpTokensIn;
    }

    @JsonAnySetter
    public void setUnknownFields(String key, Object value) {
      this.unknownFields.put(key, value);
    }

    /**
     * fromJson never calls these accessors; it reads the fields directly.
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
    public AmmWithdrawFlags flags() { throw new UnsupportedOperationException(); }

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
    public Optional<CurrencyAmount> lpTokensIn() { throw new UnsupportedOperationException(); }
  }
}
