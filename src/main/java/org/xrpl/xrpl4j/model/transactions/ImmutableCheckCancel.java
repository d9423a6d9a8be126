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
import org.xrpl.xrpl4j.model.flags.TransactionFlags;

/**
 * This is an immutable CheckCancel value. Account, fee and checkId are required. transactionType,
 * sequence, signingPublicKey and flags fall back to CheckCancel's default methods when not given.
 * Other optional attributes are held as nullable fields and exposed as Optional. Instances come
 * from Builder, from the with* copy methods, or from JSON through fromJson.
 */
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@CheckReturnValue
public final class ImmutableCheckCancel implements CheckCancel {
  // These are the build stages for each defaulted attribute in InitShim. STAGE_INITIALIZING marks
  // an initializer that is currently running.
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  // While this is non-null, the four defaulted accessors (transactionType, sequence,
  // signingPublicKey, flags) read through it instead of the fields. A default method that calls
  // another accessor during construction therefore sees a value that was either set explicitly or
  // computed lazily, never an unassigned field. Both constructors set it to null before returning,
  // and from then on the accessors read the final fields directly.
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
  private final TransactionFlags flags;
  private final Hash256 checkId;

  // Plain attributes are copied straight from the builder. The four defaulted ones go through
  // initShim, so builder-supplied values take precedence and only missing ones are computed from
  // CheckCancel's defaults. The builder's list and map builders are built into immutable copies
  // here, so later use of the builder does not reach this instance.
  private ImmutableCheckCancel(ImmutableCheckCancel.Builder builder) {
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
    this.unknownFields = builder.unknownFields.build();
    this.checkId = builder.checkId;
    // All explicit values are pushed into the shim before any default is read below. A default
    // method that consults another attribute then sees the caller's value rather than that
    // attribute's own default.
    if (builder.transactionType != null) {
      initShim.transactionType(builder.transactionType);
    }
    if (builder.sequence != null) {
      initShim.sequence(builder.sequence);
    }
    if (builder.signingPublicKey != null) {
      initShim.signingPublicKey(builder.signingPublicKey);
    }
    if (builder.flags != null) {
      initShim.flags(builder.flags);
    }
    // Reading these may run default methods, so it must come after every plain field above is
    // assigned. Those defaults can call plain accessors such as account() or fee(), which return
    // the fields directly and would see null earlier.
    this.transactionType = initShim.transactionType();
    this.sequence = initShim.sequence();
    this.signingPublicKey = initShim.signingPublicKey();
    this.flags = initShim.flags();
    // From here on, accessors return the fields, and the shim with its cached state becomes
    // unreachable.
    this.initShim = null;
  }

  // Only the with* methods use this constructor, and they pass values taken from a built instance
  // or checked just before. Nothing is validated or defaulted here, and the shim is dropped at
  // once.
  private ImmutableCheckCancel(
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
      TransactionFlags flags,
      Hash256 checkId) {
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
    this.checkId = checkId;
    this.initShim = null;
  }

  // These bridge to CheckCancel's default implementations. The shim calls them only when the
  // builder left the attribute unset.
  private TransactionType transactionTypeInitialize() {
    return CheckCancel.super.transactionType();
  }

  private UnsignedInteger sequenceInitialize() {
    return CheckCancel.super.sequence();
  }

  private PublicKey signingPublicKeyInitialize() {
    return CheckCancel.super.signingPublicKey();
  }

  private TransactionFlags flagsInitialize() {
    return CheckCancel.super.flags();
  }

  /**
   * The unique address of the account that initiated the transaction.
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
    // This uses the same shim-or-field switch as sequence(), signingPublicKey() and flags(). The
    // shim branch is taken only while a constructor is still running.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.transactionType()
        : this.transactionType;
  }

  /**
   * Integer amount of XRP, in drops, to be destroyed as a cost for distributing this transaction to the network.
   */
  @JsonProperty("Fee")
  @Override
  public XrpCurrencyAmount fee() {
    return fee;
  }

  /**
   * The sequence number of the account sending the transaction.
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
   * The ticket number to use in place of a Sequence number.
   */
  @JsonProperty("TicketSequence")
  @Override
  public Optional<UnsignedInteger> ticketSequence() {
    // Absent values are stored as null, and each Optional accessor wraps the field anew on every
    // call.
    return Optional.ofNullable(ticketSequence);
  }

  /**
   * Hash value identifying another transaction.
   */
  @JsonProperty("AccountTxnID")
  @Override
  public Optional<Hash256> accountTransactionId() {
    return Optional.ofNullable(accountTransactionId);
  }

  /**
   * Highest ledger index this transaction can appear in.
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
   * Array of objects that represent a multi-signature which authorizes this transaction.
   */
  @JsonProperty("Signers")
  @Override
  public ImmutableList<SignerWrapper> signers() {
    return signers;
  }

  /**
   * Arbitrary integer used to identify the reason for this payment, or a sender on whose behalf this transaction is
   * made.
   */
  @JsonProperty("SourceTag")
  @Override
  public Optional<UnsignedInteger> sourceTag() {
    return Optional.ofNullable(sourceTag);
  }

  /**
   * The public key that corresponds to the private key used to sign this transaction.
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
   * The signature that verifies this transaction as originating from the account it says it is from.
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
   * Returns all unknown fields that are not defined.
   */
  @JsonAnyGetter
  @JsonProperty(value = "unknownFields")
  @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
  @Override
  public ImmutableMap<String, Object> unknownFields() {
    // This is also serialized through @JsonAnyGetter. On input, Json.setUnknownFields collects the
    // keys that have no matching setter.
    return unknownFields;
  }

  /**
   * Set of bit-flags for this transaction.
   */
  @JsonProperty("Flags")
  @Override
  public TransactionFlags flags() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.flags()
        : this.flags;
  }

  /**
   * The ID of the check to cancel.
   */
  @JsonProperty("CheckID")
  @Override
  public Hash256 checkId() {
    return checkId;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CheckCancel#account() account} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for account
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCheckCancel withAccount(Address value) {
    // The reference comparison runs before the null check, so null still throws a
    // NullPointerException, because the field is never null. An equal but distinct Address yields
    // a new instance.
    if (this.account == value) return this;
    Address newValue = Objects.requireNonNull(value, "account");
    return new ImmutableCheckCancel(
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
        this.checkId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CheckCancel#transactionType() transactionType} attribute.
   * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for transactionType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCheckCancel withTransactionType(TransactionType value) {
    // The null check runs first here, and the comparison is by reference.
    TransactionType newValue = Objects.requireNonNull(value, "transactionType");
    if (this.transactionType == newValue) return this;
    return new ImmutableCheckCancel(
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
        this.checkId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CheckCancel#fee() fee} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for fee
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCheckCancel withFee(XrpCurrencyAmount value) {
    if (this.fee == value) return this;
    XrpCurrencyAmount newValue = Objects.requireNonNull(value, "fee");
    return new ImmutableCheckCancel(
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
        this.checkId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CheckCancel#sequence() sequence} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sequence
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCheckCancel withSequence(UnsignedInteger value) {
    // This compares with equals(), so an equal UnsignedInteger returns this instance.
    UnsignedInteger newValue = Objects.requireNonNull(value, "sequence");
    if (this.sequence.equals(newValue)) return this;
    return new ImmutableCheckCancel(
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
        this.checkId);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link CheckCancel#ticketSequence() ticketSequence} attribute.
   * @param value The value for ticketSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCancel withTicketSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "ticketSequence");
    if (Objects.equals(this.ticketSequence, newValue)) return this;
    return new ImmutableCheckCancel(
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
        this.checkId);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link CheckCancel#ticketSequence() ticketSequence} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for ticketSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCancel withTicketSequence(Optional<? extends UnsignedInteger> optional) {
    // An empty Optional clears ticketSequence. If ticketSequence was already absent, this instance
    // is returned.
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.ticketSequence, value)) return this;
    return new ImmutableCheckCancel(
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
        this.checkId);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link CheckCancel#accountTransactionId() accountTransactionId} attribute.
   * A reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for accountTransactionId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCancel withAccountTransactionId(Hash256 value) {
    Hash256 newValue = Objects.requireNonNull(value, "accountTransactionId");
    if (this.accountTransactionId == newValue) return this;
    return new ImmutableCheckCancel(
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
        this.checkId);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link CheckCancel#accountTransactionId() accountTransactionId} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for accountTransactionId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCancel withAccountTransactionId(Optional<? extends Hash256> optional) {
    // This compares by reference after unwrapping. An empty Optional on an absent value returns
    // this, but an equal Hash256 held in a different object still yields a copy.
    Hash256 value = optional.orElse(null);
    if (this.accountTransactionId == value) return this;
    return new ImmutableCheckCancel(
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
        this.checkId);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link CheckCancel#lastLedgerSequence() lastLedgerSequence} attribute.
   * @param value The value for lastLedgerSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCancel withLastLedgerSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "lastLedgerSequence");
    if (Objects.equals(this.lastLedgerSequence, newValue)) return this;
    return new ImmutableCheckCancel(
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
        this.checkId);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link CheckCancel#lastLedgerSequence() lastLedgerSequence} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for lastLedgerSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCancel withLastLedgerSequence(Optional<? extends UnsignedInteger> optional) {
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.lastLedgerSequence, value)) return this;
    return new ImmutableCheckCancel(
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
        this.checkId);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link CheckCancel#memos() memos}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCancel withMemos(MemoWrapper... elements) {
    // This always copies, even for identical elements. Guava rejects null elements with a
    // NullPointerException.
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableCheckCancel(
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
        this.checkId);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link CheckCancel#memos() memos}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of memos elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCancel withMemos(Iterable<? extends MemoWrapper> elements) {
    // This instance is returned only when the argument is this instance's own list object. Any
    // other iterable, even one with equal contents, is copied.
    if (this.memos == elements) return this;
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableCheckCancel(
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
        this.checkId);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link CheckCancel#signers() signers}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCancel withSigners(SignerWrapper... elements) {
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableCheckCancel(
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
        this.checkId);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link CheckCancel#signers() signers}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of signers elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCancel withSigners(Iterable<? extends SignerWrapper> elements) {
    if (this.signers == elements) return this;
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableCheckCancel(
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
        this.checkId);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link CheckCancel#sourceTag() sourceTag} attribute.
   * @param value The value for sourceTag
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCancel withSourceTag(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "sourceTag");
    if (Objects.equals(this.sourceTag, newValue)) return this;
    return new ImmutableCheckCancel(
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
        this.checkId);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link CheckCancel#sourceTag() sourceTag} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for sourceTag
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCancel withSourceTag(Optional<? extends UnsignedInteger> optional) {
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.sourceTag, value)) return this;
    return new ImmutableCheckCancel(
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
        this.checkId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CheckCancel#signingPublicKey() signingPublicKey} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for signingPublicKey
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCheckCancel withSigningPublicKey(PublicKey value) {
    if (this.signingPublicKey == value) return this;
    PublicKey newValue = Objects.requireNonNull(value, "signingPublicKey");
    return new ImmutableCheckCancel(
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
        this.checkId);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link CheckCancel#transactionSignature() transactionSignature} attribute.
   * A reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for transactionSignature
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCancel withTransactionSignature(Signature value) {
    Signature newValue = Objects.requireNonNull(value, "transactionSignature");
    if (this.transactionSignature == newValue) return this;
    return new ImmutableCheckCancel(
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
        this.checkId);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link CheckCancel#transactionSignature() transactionSignature} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for transactionSignature
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCancel withTransactionSignature(Optional<? extends Signature> optional) {
    Signature value = optional.orElse(null);
    if (this.transactionSignature == value) return this;
    return new ImmutableCheckCancel(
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
        this.checkId);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link CheckCancel#networkId() networkId} attribute.
   * A reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for networkId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCancel withNetworkId(NetworkId value) {
    NetworkId newValue = Objects.requireNonNull(value, "networkId");
    if (this.networkId == newValue) return this;
    return new ImmutableCheckCancel(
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
        this.checkId);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link CheckCancel#networkId() networkId} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for networkId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCancel withNetworkId(Optional<? extends NetworkId> optional) {
    NetworkId value = optional.orElse(null);
    if (this.networkId == value) return this;
    return new ImmutableCheckCancel(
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
        this.checkId);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link CheckCancel#unknownFields() unknownFields}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param entries The entries to set
   * @return A modified copy of {@code this} object
   * @see CheckCancel#unknownFields()
   */
  public final ImmutableCheckCancel withUnknownFields(Map<String, ? extends Object> entries) {
    // As with the lists, only the identical map instance short-circuits. ImmutableMap.copyOf
    // rejects null keys or values.
    if (this.unknownFields == entries) return this;
    ImmutableMap<String, Object> newValue = ImmutableMap.copyOf(entries);
    return new ImmutableCheckCancel(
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
        this.checkId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CheckCancel#flags() flags} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for flags
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCheckCancel withFlags(TransactionFlags value) {
    if (this.flags == value) return this;
    TransactionFlags newValue = Objects.requireNonNull(value, "flags");
    return new ImmutableCheckCancel(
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
        this.checkId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CheckCancel#checkId() checkId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for checkId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCheckCancel withCheckId(Hash256 value) {
    if (this.checkId == value) return this;
    Hash256 newValue = Objects.requireNonNull(value, "checkId");
    return new ImmutableCheckCancel(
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
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableCheckCancel} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    // Equality is limited to ImmutableCheckCancel, so another CheckCancel implementation holding
    // the same values is never equal.
    if (this == another) return true;
    return another instanceof ImmutableCheckCancel
        && equalTo(0, (ImmutableCheckCancel) another);
  }

  // Every attribute is compared, unknownFields included, so two transactions that differ only in
  // unrecognised JSON fields are not equal. Absent optionals compare equal through Objects.equals.
  private boolean equalTo(int synthetic, ImmutableCheckCancel another) {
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
        && checkId.equals(another.checkId);
  }

  /**
   * Computes a hash code from attributes: {@code account}, {@code transactionType}, {@code fee}, {@code sequence}, {@code ticketSequence}, {@code accountTransactionId}, {@code lastLedgerSequence}, {@code memos}, {@code signers}, {@code sourceTag}, {@code signingPublicKey}, {@code transactionSignature}, {@code networkId}, {@code unknownFields}, {@code flags}, {@code checkId}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    // Each step computes h * 33 + hash, because h << 5 is h * 32, and int arithmetic wraps on
    // overflow. From the seed 5381, an account hash of 0 gives 5381 * 33 = 177573 before
    // transactionType is mixed in. Changing the order of these lines changes every hash value but
    // not equality.
    h += (h << 5) + account.hashCode();
    h += (h << 5) + transactionType.hashCode();
    h += (h << 5) + fee.hashCode();
    h += (h << 5) + sequence.hashCode();
    // Objects.hashCode gives 0 for an absent optional, consistent with equals(), which treats two
    // absent values as equal.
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
    h += (h << 5) + checkId.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code CheckCancel} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // omitNullValues drops absent optionals from the output, while empty lists and the empty map
    // are still printed.
    return MoreObjects.toStringHelper("CheckCancel")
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
        .add("checkId", checkId)
        .toString();
  }

  // Jackson binds JSON into this holder, which fromJson then converts. The setters collect raw
  // values, fromJson reads the fields directly, and the CheckCancel accessors only satisfy the
  // interface and throw if called.
  @Deprecated
  @SuppressWarnings("Immutable")
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements CheckCancel {
    @Nullable Address account;
    @Nullable TransactionType transactionType;
    @Nullable XrpCurrencyAmount fee;
    @Nullable UnsignedInteger sequence;
    /**
     * Optional and list fields start empty, so a key missing from the JSON yields an absent or
     * empty attribute rather than null.
     */
    @Nullable Optional<UnsignedInteger> ticketSequence = Optional.empty();
    @Nullable Optional<Hash256> accountTransactionId = Optional.empty();
    @Nullable Optional<UnsignedInteger> lastLedgerSequence = Optional.empty();
    @Nullable List<MemoWrapper> memos = ImmutableList.of();
    @Nullable List<SignerWrapper> signers = ImmutableList.of();
    @Nullable Optional<UnsignedInteger> sourceTag = Optional.empty();
    @Nullable PublicKey signingPublicKey;
    @Nullable Optional<Signature> transactionSignature = Optional.empty();
    @Nullable Optional<NetworkId> networkId = Optional.empty();
    /**
     * This collects every JSON key that has no setter. This HashMap accepts null values, but the
     * builder's map does not, so a null value fails with a NullPointerException when fromJson
     * copies it over.
     */
    final Map<String, Object> unknownFields = new HashMap<String, Object>();
    @Nullable TransactionFlags flags;
    @Nullable Hash256 checkId;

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
    public void setFlags(TransactionFlags flags) {
      this.flags = flags;
    }

    @JsonProperty("CheckID")
    public void setCheckId(Hash256 checkId) {
      this.checkId = checkId;
    }

    @JsonAnySetter
    public void setUnknownFields(String key, Object value) {
      // A repeated key overwrites the earlier value here, so the builder never receives duplicate
      // keys from this map.
      this.unknownFields.put(key, value);
    }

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
    public TransactionFlags flags() { throw new UnsupportedOperationException(); }

    @Override
    public Hash256 checkId() { throw new UnsupportedOperationException(); }
  }

  /*
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableCheckCancel fromJson(Json json) {
    // Only non-null fields are copied. A missing Account, Fee or CheckID surfaces as the builder's
    // IllegalStateException, and a missing TransactionType, Sequence, SigningPubKey or Flags falls
    // back to CheckCancel's defaults.
    ImmutableCheckCancel.Builder builder = ImmutableCheckCancel.builder();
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
    if (json.unknownFields != null) {
      builder.putAllUnknownFields(json.unknownFields);
    }
    if (json.flags != null) {
      builder.flags(json.flags);
    }
    if (json.checkId != null) {
      builder.checkId(json.checkId);
    }
    // JSON input goes through the same required-attribute check and default resolution as
    // hand-built instances.
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link CheckCancel} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable CheckCancel instance
   */
  public static ImmutableCheckCancel copyOf(CheckCancel instance) {
    // An ImmutableCheckCancel is returned as is rather than copied. Any other implementation is
    // read through its accessors, so its default methods supply values for the defaulted
    // attributes.
    if (instance instanceof ImmutableCheckCancel) {
      return (ImmutableCheckCancel) instance;
    }
    return ImmutableCheckCancel.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableCheckCancel ImmutableCheckCancel}.
   * <pre>
   * ImmutableCheckCancel.builder()
   *    .account(org.xrpl.xrpl4j.model.transactions.Address) // required {@link CheckCancel#account() account}
   *    .fee(org.xrpl.xrpl4j.model.transactions.XrpCurrencyAmount) // required {@link CheckCancel#fee() fee}
   *    .ticketSequence(com.google.common.primitives.UnsignedInteger) // optional {@link CheckCancel#ticketSequence() ticketSequence}
   *    .accountTransactionId(org.xrpl.xrpl4j.model.transactions.Hash256) // optional {@link CheckCancel#accountTransactionId() accountTransactionId}
   *    .lastLedgerSequence(com.google.common.primitives.UnsignedInteger) // optional {@link CheckCancel#lastLedgerSequence() lastLedgerSequence}
   *    .addMemos|addAllMemos(java.util.List&lt;org.xrpl.xrpl4j.model.transactions.MemoWrapper&gt;) // {@link CheckCancel#memos() memos} elements
   *    .addSigners|addAllSigners(java.util.List&lt;org.xrpl.xrpl4j.model.transactions.SignerWrapper&gt;) // {@link CheckCancel#signers() signers} elements
   *    .sourceTag(com.google.common.primitives.UnsignedInteger) // optional {@link CheckCancel#sourceTag() sourceTag}
   *    .signingPublicKey(org.xrpl.xrpl4j.crypto.keys.PublicKey) // optional {@link CheckCancel#signingPublicKey() signingPublicKey}
   *    .transactionSignature(org.xrpl.xrpl4j.crypto.signing.Signature) // optional {@link CheckCancel#transactionSignature() transactionSignature}
   *    .networkId(org.xrpl.xrpl4j.model.transactions.NetworkId) // optional {@link CheckCancel#networkId() networkId}
   *    .putUnknownFields|putAllUnknownFields(java.lang.String =&gt; java.lang.Object) // {@link CheckCancel#unknownFields() unknownFields} mappings
   *    .flags(org.xrpl.xrpl4j.model.flags.TransactionFlags) // optional {@link CheckCancel#flags() flags}
   *    .checkId(org.xrpl.xrpl4j.model.transactions.Hash256) // required {@link CheckCancel#checkId() checkId}
   *    .build();
   * </pre>
   * @return A new ImmutableCheckCancel builder
   */
  public static ImmutableCheckCancel.Builder builder() {
    // Each call returns a fresh builder. A builder is not thread-safe and should not be shared
    // between threads.
    return new ImmutableCheckCancel.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableCheckCancel ImmutableCheckCancel}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Only account, fee and checkId are tracked as required. transactionType, sequence,
     * signingPublicKey and flags may be left unset because the instance falls back to
     * CheckCancel's defaults. Every other attribute is optional or a collection that may stay
     * empty.
     */
    private static final long INIT_BIT_ACCOUNT = 0x1L;
    private static final long INIT_BIT_FEE = 0x2L;
    private static final long INIT_BIT_CHECK_ID = 0x4L;
    /**
     * The builder starts with all three required bits set (0x1 | 0x2 | 0x4 = 0x7). Each required
     * setter clears its bit, and build() accepts only 0. Setting account alone leaves 0x6, and
     * build() then reports fee and checkId.
     */
    private long initBits = 0x7L;

    private @Nullable Address account;
    private @Nullable TransactionType transactionType;
    private @Nullable XrpCurrencyAmount fee;
    private @Nullable UnsignedInteger sequence;
    private @Nullable UnsignedInteger ticketSequence;
    private @Nullable Hash256 accountTransactionId;
    private @Nullable UnsignedInteger lastLedgerSequence;
    /**
     * Collections start empty, so a builder that never touches memos, signers or unknownFields
     * yields empty values.
     */
    private ImmutableList.Builder<MemoWrapper> memos = ImmutableList.builder();
    private ImmutableList.Builder<SignerWrapper> signers = ImmutableList.builder();
    private @Nullable UnsignedInteger sourceTag;
    private @Nullable PublicKey signingPublicKey;
    private @Nullable Signature transactionSignature;
    private @Nullable NetworkId networkId;
    private ImmutableMap.Builder<String, Object> unknownFields = ImmutableMap.builder();
    private @Nullable TransactionFlags flags;
    private @Nullable Hash256 checkId;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code org.xrpl.xrpl4j.model.transactions.CheckCancel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableCheckCancel.Builder from(CheckCancel instance) {
      // Both public overloads reject a null instance before sharing the copying logic in
      // from(Object).
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return (ImmutableCheckCancel.Builder) this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code org.xrpl.xrpl4j.model.transactions.Transaction} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableCheckCancel.Builder from(Transaction instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return (ImmutableCheckCancel.Builder) this;
    }

    /**
     * The CheckCancel branch copies everything, checkId included, and sets all fourteen bits so
     * the Transaction branch below copies nothing twice. A plain Transaction skips the first
     * branch, and each of its attributes is copied once with its bit marked. In that case checkId
     * stays unset, so build() still requires it.
     */
    private void from(Object object) {
      long bits = 0;
      if (object instanceof CheckCancel) {
        CheckCancel instance = (CheckCancel) object;
        // Absent optionals are skipped rather than applied as empty, so a value already in this
        // builder survives. Plain attributes overwrite earlier values, while signers, memos and
        // unknownFields are appended to what is already there.
        Optional<UnsignedInteger> ticketSequenceOptional = instance.ticketSequence();
        if (ticketSequenceOptional.isPresent()) {
          this.ticketSequence(ticketSequenceOptional);
        }
        Optional<Hash256> accountTransactionIdOptional = instance.accountTransactionId();
        if (accountTransactionIdOptional.isPresent()) {
          this.accountTransactionId(accountTransactionIdOptional);
        }
        this.fee(instance.fee());
        this.flags(instance.flags());
        Optional<UnsignedInteger> lastLedgerSequenceOptional = instance.lastLedgerSequence();
        if (lastLedgerSequenceOptional.isPresent()) {
          this.lastLedgerSequence(lastLedgerSequenceOptional);
        }
        // Entries are appended. Calling from() twice with sources that share a key makes build()
        // fail, because Guava's ImmutableMap.Builder rejects duplicate keys when building. Memos
        // and signers appended twice are kept twice.
        this.putAllUnknownFields(instance.unknownFields());
        this.transactionType(instance.transactionType());
        this.sequence(instance.sequence());
        addAllSigners(instance.signers());
        Optional<Signature> transactionSignatureOptional = instance.transactionSignature();
        if (transactionSignatureOptional.isPresent()) {
          this.transactionSignature(transactionSignatureOptional);
        }
        addAllMemos(instance.memos());
        Optional<NetworkId> networkIdOptional = instance.networkId();
        if (networkIdOptional.isPresent()) {
          this.networkId(networkIdOptional);
        }
        Optional<UnsignedInteger> sourceTagOptional = instance.sourceTag();
        if (sourceTagOptional.isPresent()) {
          this.sourceTag(sourceTagOptional);
        }
        this.signingPublicKey(instance.signingPublicKey());
        this.checkId(instance.checkId());
        this.account(instance.account());
        // 0x3fff sets one bit for each of the fourteen attributes the Transaction branch handles,
        // from 0x1 (ticketSequence) to 0x2000 (account).
        bits |= 0x3fffL;
      }
      // For an object that also matched the branch above, every bit test below finds its bit set,
      // and nothing is copied again.
      if (object instanceof Transaction) {
        Transaction instance = (Transaction) object;
        if ((bits & 0x1L) == 0) {
          Optional<UnsignedInteger> ticketSequenceOptional = instance.ticketSequence();
          if (ticketSequenceOptional.isPresent()) {
            this.ticketSequence(ticketSequenceOptional);
          }
          bits |= 0x1L;
        }
        if ((bits & 0x2L) == 0) {
          Optional<Hash256> accountTransactionIdOptional = instance.accountTransactionId();
          if (accountTransactionIdOptional.isPresent()) {
            this.accountTransactionId(accountTransactionIdOptional);
          }
          bits |= 0x2L;
        }
        if ((bits & 0x4L) == 0) {
          this.fee(instance.fee());
          bits |= 0x4L;
        }
        if ((bits & 0x8L) == 0) {
          Optional<UnsignedInteger> lastLedgerSequenceOptional = instance.lastLedgerSequence();
          if (lastLedgerSequenceOptional.isPresent()) {
            this.lastLedgerSequence(lastLedgerSequenceOptional);
          }
          bits |= 0x8L;
        }
        if ((bits & 0x10L) == 0) {
          this.putAllUnknownFields(instance.unknownFields());
          bits |= 0x10L;
        }
        if ((bits & 0x20L) == 0) {
          this.transactionType(instance.transactionType());
          bits |= 0x20L;
        }
        if ((bits & 0x40L) == 0) {
          this.sequence(instance.sequence());
          bits |= 0x40L;
        }
        if ((bits & 0x80L) == 0) {
          addAllSigners(instance.signers());
          bits |= 0x80L;
        }
        if ((bits & 0x100L) == 0) {
          Optional<Signature> transactionSignatureOptional = instance.transactionSignature();
          if (transactionSignatureOptional.isPresent()) {
            this.transactionSignature(transactionSignatureOptional);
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
            this.networkId(networkIdOptional);
          }
          bits |= 0x400L;
        }
        if ((bits & 0x800L) == 0) {
          Optional<UnsignedInteger> sourceTagOptional = instance.sourceTag();
          if (sourceTagOptional.isPresent()) {
            this.sourceTag(sourceTagOptional);
          }
          bits |= 0x800L;
        }
        if ((bits & 0x1000L) == 0) {
          this.signingPublicKey(instance.signingPublicKey());
          bits |= 0x1000L;
        }
        if ((bits & 0x2000L) == 0) {
          this.account(instance.account());
        }
      }
    }

    /**
     * Initializes the value for the {@link CheckCancel#account() account} attribute.
     * @param account The value for account 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Account")
    public final ImmutableCheckCancel.Builder account(Address account) {
      // Clearing the bit records that the required attribute was supplied. Setting it again
      // overwrites the value and leaves the bit cleared.
      this.account = Objects.requireNonNull(account, "account");
      initBits &= ~INIT_BIT_ACCOUNT;
      return (ImmutableCheckCancel.Builder) this;
    }

    /**
     * Initializes the value for the {@link CheckCancel#transactionType() transactionType} attribute.
     * @param transactionType The value for transactionType 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TransactionType")
    public final ImmutableCheckCancel.Builder transactionType(TransactionType transactionType) {
      // This is not tracked in initBits. When it is never called, build() uses CheckCancel's
      // default transactionType, and the same holds for sequence, signingPublicKey and flags.
      this.transactionType = Objects.requireNonNull(transactionType, "transactionType");
      return (ImmutableCheckCancel.Builder) this;
    }

    /**
     * Initializes the value for the {@link CheckCancel#fee() fee} attribute.
     * @param fee The value for fee 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Fee")
    public final ImmutableCheckCancel.Builder fee(XrpCurrencyAmount fee) {
      this.fee = Objects.requireNonNull(fee, "fee");
      initBits &= ~INIT_BIT_FEE;
      return (ImmutableCheckCancel.Builder) this;
    }

    /**
     * Initializes the value for the {@link CheckCancel#sequence() sequence} attribute.
     * @param sequence The value for sequence 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Sequence")
    public final ImmutableCheckCancel.Builder sequence(UnsignedInteger sequence) {
      this.sequence = Objects.requireNonNull(sequence, "sequence");
      return (ImmutableCheckCancel.Builder) this;
    }

    /**
     * Initializes the optional value {@link CheckCancel#ticketSequence() ticketSequence} to ticketSequence.
     * @param ticketSequence The value for ticketSequence
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableCheckCancel.Builder ticketSequence(UnsignedInteger ticketSequence) {
      this.ticketSequence = Objects.requireNonNull(ticketSequence, "ticketSequence");
      return (ImmutableCheckCancel.Builder) this;
    }

    /**
     * Initializes the optional value {@link CheckCancel#ticketSequence() ticketSequence} to ticketSequence.
     * @param ticketSequence The optional value for ticketSequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TicketSequence")
    public final ImmutableCheckCancel.Builder ticketSequence(Optional<? extends UnsignedInteger> ticketSequence) {
      // An empty Optional clears any earlier value, whereas the plain overload rejects null.
      this.ticketSequence = ticketSequence.orElse(null);
      return (ImmutableCheckCancel.Builder) this;
    }

    /**
     * Initializes the optional value {@link CheckCancel#accountTransactionId() accountTransactionId} to accountTransactionId.
     * @param accountTransactionId The value for accountTransactionId
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableCheckCancel.Builder accountTransactionId(Hash256 accountTransactionId) {
      this.accountTransactionId = Objects.requireNonNull(accountTransactionId, "accountTransactionId");
      return (ImmutableCheckCancel.Builder) this;
    }

    /**
     * Initializes the optional value {@link CheckCancel#accountTransactionId() accountTransactionId} to accountTransactionId.
     * @param accountTransactionId The optional value for accountTransactionId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("AccountTxnID")
    public final ImmutableCheckCancel.Builder accountTransactionId(Optional<? extends Hash256> accountTransactionId) {
      this.accountTransactionId = accountTransactionId.orElse(null);
      return (ImmutableCheckCancel.Builder) this;
    }

    /**
     * Initializes the optional value {@link CheckCancel#lastLedgerSequence() lastLedgerSequence} to lastLedgerSequence.
     * @param lastLedgerSequence The value for lastLedgerSequence
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableCheckCancel.Builder lastLedgerSequence(UnsignedInteger lastLedgerSequence) {
      this.lastLedgerSequence = Objects.requireNonNull(lastLedgerSequence, "lastLedgerSequence");
      return (ImmutableCheckCancel.Builder) this;
    }

    /**
     * Initializes the optional value {@link CheckCancel#lastLedgerSequence() lastLedgerSequence} to lastLedgerSequence.
     * @param lastLedgerSequence The optional value for lastLedgerSequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("LastLedgerSequence")
    public final ImmutableCheckCancel.Builder lastLedgerSequence(Optional<? extends UnsignedInteger> lastLedgerSequence) {
      this.lastLedgerSequence = lastLedgerSequence.orElse(null);
      return (ImmutableCheckCancel.Builder) this;
    }

    /**
     * Adds one element to {@link CheckCancel#memos() memos} list.
     * @param element A memos element
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableCheckCancel.Builder addMemos(MemoWrapper element) {
      // Guava's list builder rejects null elements with a NullPointerException.
      this.memos.add(element);
      return (ImmutableCheckCancel.Builder) this;
    }

    /**
     * Adds elements to {@link CheckCancel#memos() memos} list.
     * @param elements An array of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableCheckCancel.Builder addMemos(MemoWrapper... elements) {
      this.memos.add(elements);
      return (ImmutableCheckCancel.Builder) this;
    }


    /**
     * Sets or replaces all elements for {@link CheckCancel#memos() memos} list.
     * @param elements An iterable of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Memos")
    public final ImmutableCheckCancel.Builder memos(Iterable<? extends MemoWrapper> elements) {
      // Earlier elements are discarded by starting a fresh builder, whereas addAllMemos appends.
      this.memos = ImmutableList.builder();
      return addAllMemos(elements);
    }

    /**
     * Adds elements to {@link CheckCancel#memos() memos} list.
     * @param elements An iterable of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableCheckCancel.Builder addAllMemos(Iterable<? extends MemoWrapper> elements) {
      this.memos.addAll(elements);
      return (ImmutableCheckCancel.Builder) this;
    }

    /**
     * Adds one element to {@link CheckCancel#signers() signers} list.
     * @param element A signers element
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableCheckCancel.Builder addSigners(SignerWrapper element) {
      this.signers.add(element);
      return (ImmutableCheckCancel.Builder) this;
    }

    /**
     * Adds elements to {@link CheckCancel#signers() signers} list.
     * @param elements An array of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableCheckCancel.Builder addSigners(SignerWrapper... elements) {
      this.signers.add(elements);
      return (ImmutableCheckCancel.Builder) this;
    }


    /**
     * Sets or replaces all elements for {@link CheckCancel#signers() signers} list.
     * @param elements An iterable of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Signers")
    public final ImmutableCheckCancel.Builder signers(Iterable<? extends SignerWrapper> elements) {
      this.signers = ImmutableList.builder();
      return addAllSigners(elements);
    }

    /**
     * Adds elements to {@link CheckCancel#signers() signers} list.
     * @param elements An iterable of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableCheckCancel.Builder addAllSigners(Iterable<? extends SignerWrapper> elements) {
      this.signers.addAll(elements);
      return (ImmutableCheckCancel.Builder) this;
    }

    /**
     * Initializes the optional value {@link CheckCancel#sourceTag() sourceTag} to sourceTag.
     * @param sourceTag The value for sourceTag
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableCheckCancel.Builder sourceTag(UnsignedInteger sourceTag) {
      this.sourceTag = Objects.requireNonNull(sourceTag, "sourceTag");
      return (ImmutableCheckCancel.Builder) this;
    }

    /**
     * Initializes the optional value {@link CheckCancel#sourceTag() sourceTag} to sourceTag.
     * @param sourceTag The optional value for sourceTag
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("SourceTag")
    public final ImmutableCheckCancel.Builder sourceTag(Optional<? extends UnsignedInteger> sourceTag) {
      this.sourceTag = sourceTag.orElse(null);
      return (ImmutableCheckCancel.Builder) this;
    }

    /**
     * Initializes the value for the {@link CheckCancel#signingPublicKey() signingPublicKey} attribute.
     * @param signingPublicKey The value for signingPublicKey 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty("SigningPubKey")
    public final ImmutableCheckCancel.Builder signingPublicKey(PublicKey signingPublicKey) {
      this.signingPublicKey = Objects.requireNonNull(signingPublicKey, "signingPublicKey");
      return (ImmutableCheckCancel.Builder) this;
    }

    /**
     * Initializes the optional value {@link CheckCancel#transactionSignature() transactionSignature} to transactionSignature.
     * @param transactionSignature The value for transactionSignature
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableCheckCancel.Builder transactionSignature(Signature transactionSignature) {
      this.transactionSignature = Objects.requireNonNull(transactionSignature, "transactionSignature");
      return (ImmutableCheckCancel.Builder) this;
    }

    /**
     * Initializes the optional value {@link CheckCancel#transactionSignature() transactionSignature} to transactionSignature.
     * @param transactionSignature The optional value for transactionSignature
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TxnSignature")
    public final ImmutableCheckCancel.Builder transactionSignature(Optional<? extends Signature> transactionSignature) {
      this.transactionSignature = transactionSignature.orElse(null);
      return (ImmutableCheckCancel.Builder) this;
    }

    /**
     * Initializes the optional value {@link CheckCancel#networkId() networkId} to networkId.
     * @param networkId The value for networkId
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableCheckCancel.Builder networkId(NetworkId networkId) {
      this.networkId = Objects.requireNonNull(networkId, "networkId");
      return (ImmutableCheckCancel.Builder) this;
    }

    /**
     * Initializes the optional value {@link CheckCancel#networkId() networkId} to networkId.
     * @param networkId The optional value for networkId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("NetworkID")
    public final ImmutableCheckCancel.Builder networkId(Optional<? extends NetworkId> networkId) {
      this.networkId = networkId.orElse(null);
      return (ImmutableCheckCancel.Builder) this;
    }

    /**
     * Put one entry to the {@link CheckCancel#unknownFields() unknownFields} map.
     * @param key The key in the unknownFields map 
     * @param value The associated value in the unknownFields map 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonAnySetter
    public final ImmutableCheckCancel.Builder putUnknownFields(String key, Object value) {
      // Guava's map builder rejects a null key or value at once. A repeated key is accepted here
      // but makes build() throw, since duplicates are checked when the map is built.
      this.unknownFields.put(key, value);
      return (ImmutableCheckCancel.Builder) this;
    }

    /**
     * Put one entry to the {@link CheckCancel#unknownFields() unknownFields} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableCheckCancel.Builder putUnknownFields(Map.Entry<String, ? extends Object> entry) {
      this.unknownFields.put(entry);
      return (ImmutableCheckCancel.Builder) this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link CheckCancel#unknownFields() unknownFields} map. Nulls are not permitted
     * @param entries The entries that will be added to the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty(value = "unknownFields")
    public final ImmutableCheckCancel.Builder unknownFields(Map<String, ? extends Object> entries) {
      // Earlier entries are replaced by starting a fresh map builder, whereas putAllUnknownFields
      // appends.
      this.unknownFields = ImmutableMap.builder();
      return putAllUnknownFields(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link CheckCancel#unknownFields() unknownFields} map. Nulls are not permitted
     * @param entries The entries that will be added to the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableCheckCancel.Builder putAllUnknownFields(Map<String, ? extends Object> entries) {
      this.unknownFields.putAll(entries);
      return (ImmutableCheckCancel.Builder) this;
    }

    /**
     * Initializes the value for the {@link CheckCancel#flags() flags} attribute.
     * @param flags The value for flags 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Flags")
    public final ImmutableCheckCancel.Builder flags(TransactionFlags flags) {
      this.flags = Objects.requireNonNull(flags, "flags");
      return (ImmutableCheckCancel.Builder) this;
    }

    /**
     * Initializes the value for the {@link CheckCancel#checkId() checkId} attribute.
     * @param checkId The value for checkId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("CheckID")
    public final ImmutableCheckCancel.Builder checkId(Hash256 checkId) {
      this.checkId = Objects.requireNonNull(checkId, "checkId");
      initBits &= ~INIT_BIT_CHECK_ID;
      return (ImmutableCheckCancel.Builder) this;
    }

    /**
     * Builds a new {@link ImmutableCheckCancel ImmutableCheckCancel}.
     * @return An immutable instance of CheckCancel
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableCheckCancel build() {
      // Missing required attributes are reported as one IllegalStateException listing every
      // missing name, before any default method runs.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableCheckCancel(this);
    }

    /**
     * The bits are tested in a fixed order, so the list always reads account, fee, checkId for
     * whichever are missing.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_ACCOUNT) != 0) attributes.add("account");
      if ((initBits & INIT_BIT_FEE) != 0) attributes.add("fee");
      if ((initBits & INIT_BIT_CHECK_ID) != 0) attributes.add("checkId");
      return "Cannot build CheckCancel, some of required attributes are not set " + attributes;
    }
  }

  // Resolves the four attributes that fall back to CheckCancel's default methods. Each attribute
  // moves from STAGE_UNINITIALIZED to STAGE_INITIALIZING to STAGE_INITIALIZED. Finding
  // STAGE_INITIALIZING on entry means a default method has asked for the very value being
  // computed, directly or through other defaults, and that cycle is reported instead of recursing
  // without end.
  private final class InitShim {
    private byte transactionTypeBuildStage = STAGE_UNINITIALIZED;
    private TransactionType transactionType;

    TransactionType transactionType() {
      // This is re-entry while this attribute's default is still being computed. For example, if
      // the default for flags read sequence() and the default for sequence read flags(), the
      // second call to flags() lands here and the message lists both attributes.
      if (transactionTypeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (transactionTypeBuildStage == STAGE_UNINITIALIZED) {
        transactionTypeBuildStage = STAGE_INITIALIZING;
        // The stage is marked before the default method is called and marked initialized only
        // after it returns. A default that returns null fails with a NullPointerException naming
        // the attribute, and the value is computed at most once.
        this.transactionType = Objects.requireNonNull(transactionTypeInitialize(), "transactionType");
        transactionTypeBuildStage = STAGE_INITIALIZED;
      }
      return this.transactionType;
    }

    /**
     * A value supplied through the builder marks the attribute initialized, so its default method
     * is never called.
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

    private byte flagsBuildStage = STAGE_UNINITIALIZED;
    private TransactionFlags flags;

    TransactionFlags flags() {
      if (flagsBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (flagsBuildStage == STAGE_UNINITIALIZED) {
        flagsBuildStage = STAGE_INITIALIZING;
        this.flags = Objects.requireNonNull(flagsInitialize(), "flags");
        flagsBuildStage = STAGE_INITIALIZED;
      }
      return this.flags;
    }

    void flags(TransactionFlags flags) {
      this.flags = flags;
      flagsBuildStage = STAGE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<String>();
      // Every attribute whose initializer is still running is listed, so the message names each
      // member of the cycle.
      if (transactionTypeBuildStage == STAGE_INITIALIZING) attributes.add("transactionType");
      if (sequenceBuildStage == STAGE_INITIALIZING) attributes.add("sequence");
      if (signingPublicKeyBuildStage == STAGE_INITIALIZING) attributes.add("signingPublicKey");
      if (flagsBuildStage == STAGE_INITIALIZING) attributes.add("flags");
      return "Cannot build CheckCancel, attribute initializers form cycle " + attributes;
    }
  }
}
