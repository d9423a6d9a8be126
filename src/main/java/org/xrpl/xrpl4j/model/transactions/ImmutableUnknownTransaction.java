package org.xrpl.xrpl4j.model.transactions;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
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
 * Immutable implementation of {@link UnknownTransaction}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableUnknownTransaction.builder()}.
 * Use the static factory method to create immutable instances:
 * {@code ImmutableUnknownTransaction.copyOf()}.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
public final class ImmutableUnknownTransaction implements UnknownTransaction {
  /**
   * Build stages for the derived attributes. INITIALIZING marks an attribute whose default is
   * running right now, which is how InitShim detects cycles.
   */
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_INITIALIZED = 1;
  /**
   * Used only during construction. Both constructors route the four derived attributes through it
   * and then set it to null. While it is non-null, an accessor called from an interface default
   * gets the value being resolved rather than a field not yet assigned.
   */
  private transient volatile ImmutableUnknownTransaction.InitShim initShim = new ImmutableUnknownTransaction.InitShim();
  private final Address account;
  private final XrpCurrencyAmount fee;
  @Nullable
  private final UnsignedInteger ticketSequence;
  @Nullable
  private final Hash256 accountTransactionId;
  @Nullable
  private final UnsignedInteger lastLedgerSequence;
  private final ImmutableList<MemoWrapper> memos;
  private final ImmutableList<SignerWrapper> signers;
  @Nullable
  private final UnsignedInteger sourceTag;
  @Nullable
  private final Signature transactionSignature;
  @Nullable
  private final NetworkId networkId;
  private final ImmutableMap<String, Object> unknownFields;
  private final String unknownTransactionType;
  private final UnsignedInteger sequence;
  private final PublicKey signingPublicKey;
  /**
   * Never read from input. Every constructor recomputes it from the interface default, including
   * the one behind the with* copies.
   */
  private final transient TransactionType transactionType;
  private final TransactionFlags flags;

  /**
   * Plain attributes are assigned first, so a default that reads one of them sees its final value.
   * Explicit builder values go into the shim next. Only then are the four derived values read, so
   * a default runs only for an attribute the builder left null.
   */
  private ImmutableUnknownTransaction(ImmutableUnknownTransaction.Builder builder) {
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
    // Building the map throws if the same key was put more than once. The lists and the map keep
    // the order in which entries were added.
    this.unknownFields = builder.unknownFields.build();
    this.unknownTransactionType = builder.unknownTransactionType;
    // A null here means the builder never set the attribute, and the interface default supplies it
    // instead.
    if (builder.sequence != null) {
      initShim.sequence(builder.sequence);
    }
    if (builder.signingPublicKey != null) {
      initShim.signingPublicKey(builder.signingPublicKey);
    }
    if (builder.flags != null) {
      initShim.flags(builder.flags);
    }
    // Reading all four now forces any pending defaults to run while the shim still exists.
    // transactionType is always computed this way.
    this.sequence = initShim.sequence();
    this.signingPublicKey = initShim.signingPublicKey();
    this.transactionType = initShim.transactionType();
    this.flags = initShim.flags();
    // This must stay last. Once the shim is null the accessors return the final fields, and any
    // later read through the shim would throw.
    this.initShim = null;
  }

  /**
   * Used by the with* methods. Sequence, signingPublicKey and flags arrive already resolved and
   * are stored as given. Only transactionType is recomputed from its default.
   */
  private ImmutableUnknownTransaction(
      Address account,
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
      String unknownTransactionType,
      TransactionFlags flags) {
    this.account = account;
    this.fee = fee;
    // The shim is filled while the plain fields are still being assigned. Nothing reads it until
    // every plain field is set, so defaults still see complete state.
    this.initShim.sequence(sequence);
    this.ticketSequence = ticketSequence;
    this.accountTransactionId = accountTransactionId;
    this.lastLedgerSequence = lastLedgerSequence;
    this.memos = memos;
    this.signers = signers;
    this.sourceTag = sourceTag;
    this.initShim.signingPublicKey(signingPublicKey);
    this.transactionSignature = transactionSignature;
    this.networkId = networkId;
    this.unknownFields = unknownFields;
    this.unknownTransactionType = unknownTransactionType;
    this.initShim.flags(flags);
    this.sequence = initShim.sequence();
    this.signingPublicKey = initShim.signingPublicKey();
    this.transactionType = initShim.transactionType();
    this.flags = initShim.flags();
    this.initShim = null;
  }

  /**
   * Calls the interface default. It is reached only through InitShim, and only when no explicit
   * value was given.
   */
  private UnsignedInteger sequenceInitialize() {
    return UnknownTransaction.super.sequence();
  }

  private PublicKey signingPublicKeyInitialize() {
    return UnknownTransaction.super.signingPublicKey();
  }

  /**
   * The only source of transactionType, for both constructors.
   */
  private TransactionType transactionTypeInitialize() {
    return UnknownTransaction.super.transactionType();
  }

  private TransactionFlags flagsInitialize() {
    return UnknownTransaction.super.flags();
  }

  /**
   * The unique address of the account that initiated the transaction.
   * @return The required {@code Account} attribute
   */
  @JsonProperty("Account")
  @Override
  public Address account() {
    return account;
  }

  /**
   * @return The required {@code Fee} attribute
   */
  @JsonProperty("Fee")
  @Override
  public XrpCurrencyAmount fee() {
    return fee;
  }

  /**
   * @return The value of the {@code Sequence} attribute
   */
  @JsonProperty("Sequence")
  @Override
  public UnsignedInteger sequence() {
    // Read once into a local so the null test and the use see the same reference. The shim is
    // non-null only inside a constructor; afterwards the final field holds the resolved value.
    ImmutableUnknownTransaction.InitShim shim = this.initShim;
    return shim != null
        ? shim.sequence()
        : this.sequence;
  }

  /**
   * @return The value of the {@code TicketSequence} attribute
   */
  @JsonProperty("TicketSequence")
  @Override
  public Optional<UnsignedInteger> ticketSequence() {
    // A null field means the attribute is absent.
    return Optional.ofNullable(ticketSequence);
  }

  /**
   * @return The value of the {@code AccountTxnID} attribute
   */
  @JsonProperty("AccountTxnID")
  @Override
  public Optional<Hash256> accountTransactionId() {
    return Optional.ofNullable(accountTransactionId);
  }

  /**
   * @return The value of the {@code LastLedgerSequence} attribute
   */
  @JsonProperty("LastLedgerSequence")
  @Override
  public Optional<UnsignedInteger> lastLedgerSequence() {
    return Optional.ofNullable(lastLedgerSequence);
  }

  /**
   * Additional arbitrary information included in this transaction.
   * @return The value of the {@code Memos} attribute
   */
  @JsonProperty("Memos")
  @Override
  public ImmutableList<MemoWrapper> memos() {
    return memos;
  }

  /**
   * Signers who submitted signatures for this transaction, used for multi-signing.
   * @return The value of the {@code Signers} attribute
   */
  @JsonProperty("Signers")
  @Override
  public ImmutableList<SignerWrapper> signers() {
    return signers;
  }

  /**
   * Arbitrary tag associated with the originator of the transaction.
   * @return The value of the {@code SourceTag} attribute
   */
  @JsonProperty("SourceTag")
  @Override
  public Optional<UnsignedInteger> sourceTag() {
    return Optional.ofNullable(sourceTag);
  }

  /**
   * The public key that corresponds to the private key used to sign this transaction.
   * @return The value of the {@code SigningPubKey} attribute
   */
  @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
  @JsonProperty("SigningPubKey")
  @Override
  public PublicKey signingPublicKey() {
    ImmutableUnknownTransaction.InitShim shim = this.initShim;
    return shim != null
        ? shim.signingPublicKey()
        : this.signingPublicKey;
  }

  /**
   * The signature that verifies this transaction as originating from the account it says it is from.
   * @return The value of the {@code TxnSignature} attribute
   */
  @JsonProperty("TxnSignature")
  @Override
  public Optional<Signature> transactionSignature() {
    return Optional.ofNullable(transactionSignature);
  }

  /**
   * The network ID of the chain this transaction is intended for.
   * @return The value of the {@code NetworkID} attribute
   */
  @JsonProperty("NetworkID")
  @Override
  public Optional<NetworkId> networkId() {
    return Optional.ofNullable(networkId);
  }

  /**
   * A dynamically-populated map of any additional unknown fields included in this transaction.
   * @return The value of the {@code unknownFields} attribute
   */
  @JsonAnyGetter
  @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
  @JsonProperty("unknownFields")
  @Override
  public ImmutableMap<String, Object> unknownFields() {
    return unknownFields;
  }

  /**
   * The {@code TransactionType} string of this unknown transaction.
   * @return The value of the {@code unknownTransactionType} attribute
   */
  @JsonProperty("TransactionType")
  @Override
  public String unknownTransactionType() {
    return unknownTransactionType;
  }

  /**
   * The transaction type, derived from the interface default. Ignored by Jackson.
   * @return The value of the {@code transactionType} attribute
   */
  @JsonIgnore
  @JsonProperty("transactionType")
  @Override
  public TransactionType transactionType() {
    // JSON never reads or writes this value. TransactionType on the wire is the string held in
    // unknownTransactionType.
    ImmutableUnknownTransaction.InitShim shim = this.initShim;
    return shim != null
        ? shim.transactionType()
        : this.transactionType;
  }

  /**
   * @return The value of the {@code Flags} attribute
   */
  @JsonProperty("Flags")
  @Override
  public TransactionFlags flags() {
    ImmutableUnknownTransaction.InitShim shim = this.initShim;
    return shim != null
        ? shim.flags()
        : this.flags;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnknownTransaction#account() account} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for account
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUnknownTransaction withAccount(Address value) {
    // The identity check comes before the null check. Passing the current value returns this, and
    // null still throws because account is never null. An equal but distinct Address produces a
    // new copy.
    if (this.account == value) return this;
    Address newValue = Objects.requireNonNull(value, "account");
    return new ImmutableUnknownTransaction(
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
        this.unknownTransactionType,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnknownTransaction#fee() fee} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for fee
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUnknownTransaction withFee(XrpCurrencyAmount value) {
    if (this.fee == value) return this;
    XrpCurrencyAmount newValue = Objects.requireNonNull(value, "fee");
    return new ImmutableUnknownTransaction(
        this.account,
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
        this.unknownTransactionType,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnknownTransaction#sequence() sequence} attribute.
   * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sequence
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUnknownTransaction withSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "sequence");
    // Compared by equals, so an equal but distinct value returns this.
    if (this.sequence.equals(newValue)) return this;
    return new ImmutableUnknownTransaction(
        this.account,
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
        this.unknownTransactionType,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnknownTransaction#ticketSequence() ticketSequence} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for ticketSequence
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUnknownTransaction withTicketSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "ticketSequence");
    // Objects.equals is used because the current ticketSequence may be null.
    if (Objects.equals(this.ticketSequence, newValue)) return this;
    return new ImmutableUnknownTransaction(
        this.account,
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
        this.unknownTransactionType,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link UnknownTransaction#ticketSequence() ticketSequence} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for ticketSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableUnknownTransaction withTicketSequence(Optional<? extends UnsignedInteger> optional) {
    // An empty Optional clears ticketSequence. If it is already absent, this is returned.
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.ticketSequence, value)) return this;
    return new ImmutableUnknownTransaction(
        this.account,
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
        this.unknownTransactionType,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnknownTransaction#accountTransactionId() accountTransactionId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for accountTransactionId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUnknownTransaction withAccountTransactionId(Hash256 value) {
    Hash256 newValue = Objects.requireNonNull(value, "accountTransactionId");
    // Compared by reference, so an equal but distinct Hash256 produces a new copy that is equal to
    // this one.
    if (this.accountTransactionId == newValue) return this;
    return new ImmutableUnknownTransaction(
        this.account,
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
        this.unknownTransactionType,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link UnknownTransaction#accountTransactionId() accountTransactionId} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for accountTransactionId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableUnknownTransaction withAccountTransactionId(Optional<? extends Hash256> optional) {
    Hash256 value = optional.orElse(null);
    // Empty clears the attribute. Two absent values return this, but an equal, distinct hash still
    // copies.
    if (this.accountTransactionId == value) return this;
    return new ImmutableUnknownTransaction(
        this.account,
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
        this.unknownTransactionType,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnknownTransaction#lastLedgerSequence() lastLedgerSequence} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for lastLedgerSequence
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUnknownTransaction withLastLedgerSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "lastLedgerSequence");
    if (Objects.equals(this.lastLedgerSequence, newValue)) return this;
    return new ImmutableUnknownTransaction(
        this.account,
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
        this.unknownTransactionType,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link UnknownTransaction#lastLedgerSequence() lastLedgerSequence} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for lastLedgerSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableUnknownTransaction withLastLedgerSequence(Optional<? extends UnsignedInteger> optional) {
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.lastLedgerSequence, value)) return this;
    return new ImmutableUnknownTransaction(
        this.account,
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
        this.unknownTransactionType,
        this.flags);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link UnknownTransaction#memos() memos}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableUnknownTransaction withMemos(MemoWrapper... elements) {
    // Always builds a new instance, even for the same elements. ImmutableList.copyOf throws on a
    // null element.
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableUnknownTransaction(
        this.account,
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
        this.unknownTransactionType,
        this.flags);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link UnknownTransaction#memos() memos}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of memos elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableUnknownTransaction withMemos(Iterable<? extends MemoWrapper> elements) {
    // Returns this only when handed this very list. Any other iterable yields a copy, even with
    // equal contents, and null elements throw.
    if (this.memos == elements) return this;
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableUnknownTransaction(
        this.account,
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
        this.unknownTransactionType,
        this.flags);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link UnknownTransaction#signers() signers}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableUnknownTransaction withSigners(SignerWrapper... elements) {
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableUnknownTransaction(
        this.account,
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
        this.unknownTransactionType,
        this.flags);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link UnknownTransaction#signers() signers}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of signers elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableUnknownTransaction withSigners(Iterable<? extends SignerWrapper> elements) {
    if (this.signers == elements) return this;
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableUnknownTransaction(
        this.account,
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
        this.unknownTransactionType,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnknownTransaction#sourceTag() sourceTag} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sourceTag
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUnknownTransaction withSourceTag(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "sourceTag");
    if (Objects.equals(this.sourceTag, newValue)) return this;
    return new ImmutableUnknownTransaction(
        this.account,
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
        this.unknownTransactionType,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link UnknownTransaction#sourceTag() sourceTag} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for sourceTag
   * @return A modified copy of {@code this} object
   */
  public final ImmutableUnknownTransaction withSourceTag(Optional<? extends UnsignedInteger> optional) {
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.sourceTag, value)) return this;
    return new ImmutableUnknownTransaction(
        this.account,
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
        this.unknownTransactionType,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnknownTransaction#signingPublicKey() signingPublicKey} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for signingPublicKey
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUnknownTransaction withSigningPublicKey(PublicKey value) {
    if (this.signingPublicKey == value) return this;
    PublicKey newValue = Objects.requireNonNull(value, "signingPublicKey");
    return new ImmutableUnknownTransaction(
        this.account,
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
        this.unknownTransactionType,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnknownTransaction#transactionSignature() transactionSignature} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for transactionSignature
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUnknownTransaction withTransactionSignature(Signature value) {
    Signature newValue = Objects.requireNonNull(value, "transactionSignature");
    if (this.transactionSignature == newValue) return this;
    return new ImmutableUnknownTransaction(
        this.account,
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
        this.unknownTransactionType,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link UnknownTransaction#transactionSignature() transactionSignature} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for transactionSignature
   * @return A modified copy of {@code this} object
   */
  public final ImmutableUnknownTransaction withTransactionSignature(Optional<? extends Signature> optional) {
    Signature value = optional.orElse(null);
    // Compared by reference on the unwrapped value. An empty Optional clears the signature.
    if (this.transactionSignature == value) return this;
    return new ImmutableUnknownTransaction(
        this.account,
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
        this.unknownTransactionType,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnknownTransaction#networkId() networkId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for networkId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUnknownTransaction withNetworkId(NetworkId value) {
    NetworkId newValue = Objects.requireNonNull(value, "networkId");
    if (this.networkId == newValue) return this;
    return new ImmutableUnknownTransaction(
        this.account,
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
        this.unknownTransactionType,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link UnknownTransaction#networkId() networkId} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for networkId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableUnknownTransaction withNetworkId(Optional<? extends NetworkId> optional) {
    NetworkId value = optional.orElse(null);
    // Compared by reference on the unwrapped value. An empty Optional clears networkId.
    if (this.networkId == value) return this;
    return new ImmutableUnknownTransaction(
        this.account,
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
        this.unknownTransactionType,
        this.flags);
  }

  /**
   * Copy the current immutable object by replacing the {@link UnknownTransaction#unknownFields() unknownFields} map with the specified map.
   * Nulls are not permitted as keys or values.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param entries The entries to be added to the unknownFields map
   * @return A modified copy of {@code this} object
   */
  public final ImmutableUnknownTransaction withUnknownFields(Map<String, ? extends Object> entries) {
    if (this.unknownFields == entries) return this;
    // ImmutableMap.copyOf throws on a null key or value, and the stored order follows the given
    // map's iteration order.
    ImmutableMap<String, Object> newValue = ImmutableMap.copyOf(entries);
    return new ImmutableUnknownTransaction(
        this.account,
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
        this.unknownTransactionType,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnknownTransaction#unknownTransactionType() unknownTransactionType} attribute.
   * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for unknownTransactionType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUnknownTransaction withUnknownTransactionType(String value) {
    String newValue = Objects.requireNonNull(value, "unknownTransactionType");
    // unknownTransactionType is never null after build, so calling equals on it cannot fail.
    if (this.unknownTransactionType.equals(newValue)) return this;
    return new ImmutableUnknownTransaction(
        this.account,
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
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnknownTransaction#flags() flags} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for flags
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUnknownTransaction withFlags(TransactionFlags value) {
    // Compared by reference, so an equal but distinct flags value produces a new copy.
    if (this.flags == value) return this;
    TransactionFlags newValue = Objects.requireNonNull(value, "flags");
    return new ImmutableUnknownTransaction(
        this.account,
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
        this.unknownTransactionType,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableUnknownTransaction} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    // Only another ImmutableUnknownTransaction can be equal. Another UnknownTransaction
    // implementation with the same values never is.
    return another instanceof ImmutableUnknownTransaction
        && equalTo(0, (ImmutableUnknownTransaction) another);
  }

  private boolean equalTo(int synthetic, ImmutableUnknownTransaction another) {
    // Compares every attribute, including the derived transactionType. Nullable attributes go
    // through Objects.equals; the others are never null after construction.
    return account.equals(another.account)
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
        && unknownTransactionType.equals(another.unknownTransactionType)
        && transactionType.equals(another.transactionType)
        && flags.equals(another.flags);
  }

  /**
   * Computes a hash code from attributes: {@code account}, {@code fee}, {@code sequence}, {@code ticketSequence}, {@code accountTransactionId}, {@code lastLedgerSequence}, {@code memos}, {@code signers}, {@code sourceTag}, {@code signingPublicKey}, {@code transactionSignature}, {@code networkId}, {@code unknownFields}, {@code unknownTransactionType}, {@code transactionType}, {@code flags}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h = h * 33 + x in int arithmetic that wraps on overflow, starting from
    // 5381. After the first step, h is 5381 * 33 + account.hashCode() = 177573 +
    // account.hashCode(). Every attribute compared in equalTo is included, so equal instances hash
    // alike.
    int h = 5381;
    h += (h << 5) + account.hashCode();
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
    h += (h << 5) + unknownTransactionType.hashCode();
    h += (h << 5) + transactionType.hashCode();
    h += (h << 5) + flags.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code UnknownTransaction} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // omitNullValues leaves absent optional attributes out of the output. The label is the
    // interface name.
    return MoreObjects.toStringHelper("UnknownTransaction")
        .omitNullValues()
        .add("account", account)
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
        .add("unknownTransactionType", unknownTransactionType)
        .add("transactionType", transactionType)
        .add("flags", flags)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em> binding
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements UnknownTransaction {
    /**
     * A mutable holder that Jackson fills through the setters below; fromJson then copies it into
     * the builder. The initial values make a missing Optional property absent and a missing list
     * empty rather than null.
     */
    @Nullable Address account;
    @Nullable XrpCurrencyAmount fee;
    @Nullable UnsignedInteger sequence;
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
     * Collects every JSON property without a named setter. A repeated key keeps its last value,
     * and null values are accepted here.
     */
    final Map<String, Object> unknownFields = new HashMap<>();
    @Nullable String unknownTransactionType;
    @Nullable TransactionFlags flags;
    @JsonProperty("Account")
    public void setAccount(Address account) {
      this.account = account;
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
    @JsonProperty("TransactionType")
    public void setUnknownTransactionType(String unknownTransactionType) {
      this.unknownTransactionType = unknownTransactionType;
    }
    @JsonProperty("Flags")
    public void setFlags(TransactionFlags flags) {
      this.flags = flags;
    }
    @JsonAnySetter
    public void setUnknownFields(String key, Object value) {
      // The builder's map rejects null values, so an unmodelled property holding a JSON null makes
      // fromJson throw.
      this.unknownFields.put(key, value);
    }
    /**
     * These accessors exist only to satisfy the interface, and each throws if called. fromJson
     * reads the fields directly.
     */
    @Override public Address account() { throw new UnsupportedOperationException(); }
    @Override public XrpCurrencyAmount fee() { throw new UnsupportedOperationException(); }
    @Override public UnsignedInteger sequence() { throw new UnsupportedOperationException(); }
    @Override public Optional<UnsignedInteger> ticketSequence() { throw new UnsupportedOperationException(); }
    @Override public Optional<Hash256> accountTransactionId() { throw new UnsupportedOperationException(); }
    @Override public Optional<UnsignedInteger> lastLedgerSequence() { throw new UnsupportedOperationException(); }
    @Override public List<MemoWrapper> memos() { throw new UnsupportedOperationException(); }
    @Override public List<SignerWrapper> signers() { throw new UnsupportedOperationException(); }
    @Override public Optional<UnsignedInteger> sourceTag() { throw new UnsupportedOperationException(); }
    @Override public PublicKey signingPublicKey() { throw new UnsupportedOperationException(); }
    @Override public Optional<Signature> transactionSignature() { throw new UnsupportedOperationException(); }
    @Override public Optional<NetworkId> networkId() { throw new UnsupportedOperationException(); }
    @Override public Map<String, Object> unknownFields() { throw new UnsupportedOperationException(); }
    @Override public String unknownTransactionType() { throw new UnsupportedOperationException(); }
    @JsonIgnore
    @Override public TransactionType transactionType() { throw new UnsupportedOperationException(); }
    @Override public TransactionFlags flags() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em> binding
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableUnknownTransaction fromJson(Json json) {
    // Jackson first binds the whole object into Json, and this method rebuilds it. A field left
    // null is skipped, so the builder's state or the interface default applies. A missing Account,
    // Fee or TransactionType leaves its init bit set, and build throws IllegalStateException.
    ImmutableUnknownTransaction.Builder builder = ImmutableUnknownTransaction.builder();
    if (json.account != null) {
      builder.account(json.account);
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
      // Added to an empty builder, so memos match the JSON list in order.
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
    if (json.unknownTransactionType != null) {
      builder.unknownTransactionType(json.unknownTransactionType);
    }
    if (json.flags != null) {
      builder.flags(json.flags);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link UnknownTransaction} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable UnknownTransaction instance
   */
  public static ImmutableUnknownTransaction copyOf(UnknownTransaction instance) {
    // An instance that is already immutable is returned itself, not copied.
    if (instance instanceof ImmutableUnknownTransaction) {
      return (ImmutableUnknownTransaction) instance;
    }
    // Sequence, signingPublicKey and flags are copied as the source reports them; transactionType
    // is recomputed.
    return ImmutableUnknownTransaction.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableUnknownTransaction ImmutableUnknownTransaction}.
   * <pre>
   * ImmutableUnknownTransaction.builder()
   *    .account(org.xrpl.xrpl4j.model.transactions.Address) // required {@link UnknownTransaction#account() account}
   *    .fee(org.xrpl.xrpl4j.model.transactions.XrpCurrencyAmount) // required {@link UnknownTransaction#fee() fee}
   *    .sequence(com.google.common.primitives.UnsignedInteger) // optional {@link UnknownTransaction#sequence() sequence}
   *    .ticketSequence(com.google.common.primitives.UnsignedInteger) // optional {@link UnknownTransaction#ticketSequence() ticketSequence}
   *    .accountTransactionId(org.xrpl.xrpl4j.model.transactions.Hash256) // optional {@link UnknownTransaction#accountTransactionId() accountTransactionId}
   *    .lastLedgerSequence(com.google.common.primitives.UnsignedInteger) // optional {@link UnknownTransaction#lastLedgerSequence() lastLedgerSequence}
   *    .addMemos|addAllMemos(org.xrpl.xrpl4j.model.transactions.MemoWrapper) // {@link UnknownTransaction#memos() memos} elements
   *    .addSigners|addAllSigners(org.xrpl.xrpl4j.model.transactions.SignerWrapper) // {@link UnknownTransaction#signers() signers} elements
   *    .sourceTag(com.google.common.primitives.UnsignedInteger) // optional {@link UnknownTransaction#sourceTag() sourceTag}
   *    .signingPublicKey(org.xrpl.xrpl4j.crypto.keys.PublicKey) // optional {@link UnknownTransaction#signingPublicKey() signingPublicKey}
   *    .transactionSignature(org.xrpl.xrpl4j.crypto.signing.Signature) // optional {@link UnknownTransaction#transactionSignature() transactionSignature}
   *    .networkId(org.xrpl.xrpl4j.model.transactions.NetworkId) // optional {@link UnknownTransaction#networkId() networkId}
   *    .putUnknownFields|putAllUnknownFields(String =&gt; Object) // {@link UnknownTransaction#unknownFields() unknownFields} mappings
   *    .unknownTransactionType(String) // required {@link UnknownTransaction#unknownTransactionType() unknownTransactionType}
   *    .flags(org.xrpl.xrpl4j.model.flags.TransactionFlags) // optional {@link UnknownTransaction#flags() flags}
   *    .build();
   * </pre>
   *
   * @return A new ImmutableUnknownTransaction builder
   */
  public static ImmutableUnknownTransaction.Builder builder() {
    return new ImmutableUnknownTransaction.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableUnknownTransaction ImmutableUnknownTransaction}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Each required attribute owns one bit. initBits starts at 0x7 with all three bits set, and
     * each required setter clears its own bit. build succeeds only when initBits is zero.
     */
    private static final long INIT_BIT_ACCOUNT = 0x1L;
    private static final long INIT_BIT_FEE = 0x2L;
    private static final long INIT_BIT_UNKNOWN_TRANSACTION_TYPE = 0x4L;
    /**
     * For example, after account(...) alone, initBits is 0x7 & ~0x1 = 0x6, so build reports fee
     * and unknownTransactionType.
     */
    private long initBits = 0x7L;

    private @Nullable Address account;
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
    private @Nullable String unknownTransactionType;
    private @Nullable TransactionFlags flags;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code UnknownTransaction} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
  public final Builder from(UnknownTransaction instance) {
    // Both from overloads delegate to from(Object), so an instance implementing both interfaces is
    // read only once.
    Objects.requireNonNull(instance, "instance");
    from((Object) instance);
    return this;
  }

    /**
     * Fill a builder with attribute values from the provided {@code Transaction} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
  public final Builder from(Transaction instance) {
    Objects.requireNonNull(instance, "instance");
    from((Object) instance);
    return this;
  }

  private void from(Object object) {
    // bits records which shared attributes were already copied through the UnknownTransaction
    // view, so the Transaction branch skips them. Lists and the map are appended to, not replaced.
    // Reading them twice would duplicate memos and signers and repeat map keys, which makes build
    // throw.
    long bits = 0;
    if (object instanceof UnknownTransaction) {
      UnknownTransaction instance = (UnknownTransaction) object;
        // Absent optionals are skipped, so a value already in the builder survives.
        Optional<UnsignedInteger> ticketSequenceOptional = instance.ticketSequence();
        if (ticketSequenceOptional.isPresent()) {
          ticketSequence(ticketSequenceOptional);
        }
        Optional<Hash256> accountTransactionIdOptional = instance.accountTransactionId();
        if (accountTransactionIdOptional.isPresent()) {
          accountTransactionId(accountTransactionIdOptional);
        }
        fee(instance.fee());
        // The source's resolved flags are copied as an explicit value, so the new instance does
        // not recompute them from the default. Sequence and signingPublicKey are copied the same
        // way.
        flags(instance.flags());
        Optional<UnsignedInteger> lastLedgerSequenceOptional = instance.lastLedgerSequence();
        if (lastLedgerSequenceOptional.isPresent()) {
          lastLedgerSequence(lastLedgerSequenceOptional);
        }
        putAllUnknownFields(instance.unknownFields());
        sequence(instance.sequence());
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
        unknownTransactionType(instance.unknownTransactionType());
        // 0x1fff sets bits 0 to 12, that is 0x1 through 0x1000, one for each attribute checked
        // below. For an UnknownTransaction the whole Transaction branch is therefore skipped.
        bits |= 0x1fffL;
    }
    // A Transaction that is not an UnknownTransaction supplies neither flags nor
    // unknownTransactionType here. build keeps failing until unknownTransactionType is set
    // separately.
    if (object instanceof Transaction) {
      Transaction instance = (Transaction) object;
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
        sequence(instance.sequence());
        bits |= 0x20L;
      }
      if ((bits & 0x40L) == 0) {
        addAllSigners(instance.signers());
        bits |= 0x40L;
      }
      if ((bits & 0x80L) == 0) {
        Optional<Signature> transactionSignatureOptional = instance.transactionSignature();
        if (transactionSignatureOptional.isPresent()) {
          transactionSignature(transactionSignatureOptional);
        }
        bits |= 0x80L;
      }
      if ((bits & 0x100L) == 0) {
        addAllMemos(instance.memos());
        bits |= 0x100L;
      }
      if ((bits & 0x200L) == 0) {
        Optional<NetworkId> networkIdOptional = instance.networkId();
        if (networkIdOptional.isPresent()) {
          networkId(networkIdOptional);
        }
        bits |= 0x200L;
      }
      if ((bits & 0x400L) == 0) {
        Optional<UnsignedInteger> sourceTagOptional = instance.sourceTag();
        if (sourceTagOptional.isPresent()) {
          sourceTag(sourceTagOptional);
        }
        bits |= 0x400L;
      }
      if ((bits & 0x800L) == 0) {
        signingPublicKey(instance.signingPublicKey());
        bits |= 0x800L;
      }
      if ((bits & 0x1000L) == 0) {
        account(instance.account());
      }
    }
  }

    /**
     * Initializes the value for the {@link UnknownTransaction#account() account} attribute.
     * @param account The value for account 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Account")
    public final Builder account(Address account) {
      this.account = Objects.requireNonNull(account, "account");
      initBits &= ~INIT_BIT_ACCOUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link UnknownTransaction#fee() fee} attribute.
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
     * Initializes the value for the {@link UnknownTransaction#sequence() sequence} attribute.
     * @param sequence The value for sequence 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Sequence")
    public final Builder sequence(UnsignedInteger sequence) {
      // Not required. If it is never set, the interface default supplies sequence when the
      // instance is built. signingPublicKey and flags work the same way.
      this.sequence = Objects.requireNonNull(sequence, "sequence");
      return this;
    }

    /**
     * Initializes the value for the {@link UnknownTransaction#ticketSequence() ticketSequence} attribute.
     * @param ticketSequence The value for ticketSequence 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder ticketSequence(UnsignedInteger ticketSequence) {
      this.ticketSequence = Objects.requireNonNull(ticketSequence, "ticketSequence");
      return this;
    }

    /**
     * Initializes the optional value {@link UnknownTransaction#ticketSequence() ticketSequence} to ticketSequence.
     * @param ticketSequence The value for ticketSequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TicketSequence")
    public final Builder ticketSequence(Optional<? extends UnsignedInteger> ticketSequence) {
      // An empty Optional clears a value set earlier, unlike from, which skips empty ones.
      this.ticketSequence = ticketSequence.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link UnknownTransaction#accountTransactionId() accountTransactionId} attribute.
     * @param accountTransactionId The value for accountTransactionId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder accountTransactionId(Hash256 accountTransactionId) {
      this.accountTransactionId = Objects.requireNonNull(accountTransactionId, "accountTransactionId");
      return this;
    }

    /**
     * Initializes the optional value {@link UnknownTransaction#accountTransactionId() accountTransactionId} to accountTransactionId.
     * @param accountTransactionId The value for accountTransactionId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("AccountTxnID")
    public final Builder accountTransactionId(Optional<? extends Hash256> accountTransactionId) {
      this.accountTransactionId = accountTransactionId.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link UnknownTransaction#lastLedgerSequence() lastLedgerSequence} attribute.
     * @param lastLedgerSequence The value for lastLedgerSequence 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder lastLedgerSequence(UnsignedInteger lastLedgerSequence) {
      this.lastLedgerSequence = Objects.requireNonNull(lastLedgerSequence, "lastLedgerSequence");
      return this;
    }

    /**
     * Initializes the optional value {@link UnknownTransaction#lastLedgerSequence() lastLedgerSequence} to lastLedgerSequence.
     * @param lastLedgerSequence The value for lastLedgerSequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("LastLedgerSequence")
    public final Builder lastLedgerSequence(Optional<? extends UnsignedInteger> lastLedgerSequence) {
      this.lastLedgerSequence = lastLedgerSequence.orElse(null);
      return this;
    }

    /**
     * Adds one element to {@link UnknownTransaction#memos() memos} list.
     * @param element A memos element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addMemos(MemoWrapper element) {
      // ImmutableList.Builder rejects a null element. Elements keep insertion order, and
      // duplicates are kept.
      this.memos.add(element);
      return this;
    }

    /**
     * Adds elements to {@link UnknownTransaction#memos() memos} list.
     * @param elements An array of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addMemos(MemoWrapper... elements) {
      this.memos.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link UnknownTransaction#memos() memos} list.
     * @param elements An iterable of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Memos")
    public final Builder memos(Iterable<? extends MemoWrapper> elements) {
      // This replaces rather than appends: the JSON-bound setter discards anything added before.
      this.memos = ImmutableList.builder();
      return addAllMemos(elements);
    }

    /**
     * Adds elements to {@link UnknownTransaction#memos() memos} list.
     * @param elements An iterable of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllMemos(Iterable<? extends MemoWrapper> elements) {
      this.memos.addAll(elements);
      return this;
    }

    /**
     * Adds one element to {@link UnknownTransaction#signers() signers} list.
     * @param element A signers element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addSigners(SignerWrapper element) {
      this.signers.add(element);
      return this;
    }

    /**
     * Adds elements to {@link UnknownTransaction#signers() signers} list.
     * @param elements An array of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addSigners(SignerWrapper... elements) {
      this.signers.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link UnknownTransaction#signers() signers} list.
     * @param elements An iterable of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Signers")
    public final Builder signers(Iterable<? extends SignerWrapper> elements) {
      this.signers = ImmutableList.builder();
      return addAllSigners(elements);
    }

    /**
     * Adds elements to {@link UnknownTransaction#signers() signers} list.
     * @param elements An iterable of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllSigners(Iterable<? extends SignerWrapper> elements) {
      this.signers.addAll(elements);
      return this;
    }

    /**
     * Initializes the value for the {@link UnknownTransaction#sourceTag() sourceTag} attribute.
     * @param sourceTag The value for sourceTag 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder sourceTag(UnsignedInteger sourceTag) {
      this.sourceTag = Objects.requireNonNull(sourceTag, "sourceTag");
      return this;
    }

    /**
     * Initializes the optional value {@link UnknownTransaction#sourceTag() sourceTag} to sourceTag.
     * @param sourceTag The value for sourceTag
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("SourceTag")
    public final Builder sourceTag(Optional<? extends UnsignedInteger> sourceTag) {
      this.sourceTag = sourceTag.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link UnknownTransaction#signingPublicKey() signingPublicKey} attribute.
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
     * Initializes the value for the {@link UnknownTransaction#transactionSignature() transactionSignature} attribute.
     * @param transactionSignature The value for transactionSignature 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder transactionSignature(Signature transactionSignature) {
      this.transactionSignature = Objects.requireNonNull(transactionSignature, "transactionSignature");
      return this;
    }

    /**
     * Initializes the optional value {@link UnknownTransaction#transactionSignature() transactionSignature} to transactionSignature.
     * @param transactionSignature The value for transactionSignature
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TxnSignature")
    public final Builder transactionSignature(Optional<? extends Signature> transactionSignature) {
      this.transactionSignature = transactionSignature.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link UnknownTransaction#networkId() networkId} attribute.
     * @param networkId The value for networkId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder networkId(NetworkId networkId) {
      this.networkId = Objects.requireNonNull(networkId, "networkId");
      return this;
    }

    /**
     * Initializes the optional value {@link UnknownTransaction#networkId() networkId} to networkId.
     * @param networkId The value for networkId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("NetworkID")
    public final Builder networkId(Optional<? extends NetworkId> networkId) {
      this.networkId = networkId.orElse(null);
      return this;
    }

    /**
     * Put one entry to the {@link UnknownTransaction#unknownFields() unknownFields} map.
     * @param key The key in the unknownFields map
     * @param value The associated value in the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonAnySetter
    public final Builder putUnknownFields(String key, Object value) {
      // A key put twice, whether here, through putAll or through from, makes the map build in the
      // constructor throw. ImmutableMap.Builder rejects a null key or value right away.
      this.unknownFields.put(key, value);
      return this;
    }

    /**
     * Put one entry to the {@link UnknownTransaction#unknownFields() unknownFields} map.
     * Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putUnknownFields(Map.Entry<String, ? extends Object> entry) {
      this.unknownFields.put(entry);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link UnknownTransaction#unknownFields() unknownFields} map.
     * Nulls are not permitted as keys or values.
     * @param entries The entries that will be used to replace the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty("unknownFields")
    public final Builder unknownFields(Map<String, ? extends Object> entries) {
      // Starts a fresh map, so earlier entries cannot collide with the new ones.
      this.unknownFields = ImmutableMap.builder();
      return putAllUnknownFields(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link UnknownTransaction#unknownFields() unknownFields} map.
     * Nulls are not permitted as keys or values.
     * @param entries The entries that will be added to the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putAllUnknownFields(Map<String, ? extends Object> entries) {
      this.unknownFields.putAll(entries);
      return this;
    }

    /**
     * Initializes the value for the {@link UnknownTransaction#unknownTransactionType() unknownTransactionType} attribute.
     * @param unknownTransactionType The value for unknownTransactionType 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TransactionType")
    public final Builder unknownTransactionType(String unknownTransactionType) {
      this.unknownTransactionType = Objects.requireNonNull(unknownTransactionType, "unknownTransactionType");
      // Calling this again only replaces the value; the bit stays cleared.
      initBits &= ~INIT_BIT_UNKNOWN_TRANSACTION_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link UnknownTransaction#flags() flags} attribute.
     * @param flags The value for flags 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Flags")
    public final Builder flags(TransactionFlags flags) {
      this.flags = Objects.requireNonNull(flags, "flags");
      return this;
    }

    /**
     * Builds a new {@link ImmutableUnknownTransaction ImmutableUnknownTransaction}.
     * @return An immutable instance of UnknownTransaction
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableUnknownTransaction build() {
      // Any bit still set means a required attribute was never given. The message names each
      // missing one.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // The constructor can still throw. Repeated unknownFields keys fail when the map is built,
      // and a null or cyclic derived default fails in InitShim.
      return new ImmutableUnknownTransaction(this);
    }

    private String formatRequiredAttributesMessage() {
      // Missing attributes are listed in the fixed order account, fee, unknownTransactionType,
      // whatever order the setters were called in.
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ACCOUNT) != 0) attributes.add("account");
      if ((initBits & INIT_BIT_FEE) != 0) attributes.add("fee");
      if ((initBits & INIT_BIT_UNKNOWN_TRANSACTION_TYPE) != 0) attributes.add("unknownTransactionType");
      return "Cannot build UnknownTransaction, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Resolves derived attribute values during construction and detects initializer cycles.
   */
  private final class InitShim {
    /**
     * Holds the four derived attributes only while a constructor runs. Each one moves through its
     * own stage: UNINITIALIZED until it is read or set, INITIALIZING while its interface default
     * runs, and INITIALIZED once a value is stored. Because this is an inner class, the defaults
     * it triggers run on the instance being constructed.
     */
    private byte sequenceBuildStage = STAGE_UNINITIALIZED;
    private UnsignedInteger sequence;

    UnsignedInteger sequence() {
      // Reaching this while INITIALIZING means the sequence default has asked for sequence again,
      // directly or through another derived attribute. Failing here stops the recursion from
      // running without bound.
      if (sequenceBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (sequenceBuildStage == STAGE_UNINITIALIZED) {
        sequenceBuildStage = STAGE_INITIALIZING;
        // The stage becomes INITIALIZED only after the default returns. A null from the default
        // throws here, so a derived attribute is never null.
        this.sequence = Objects.requireNonNull(sequenceInitialize(), "sequence");
        sequenceBuildStage = STAGE_INITIALIZED;
      }
      return this.sequence;
    }

    /**
     * An explicit value marks the attribute INITIALIZED, so its interface default never runs.
     */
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

    private byte transactionTypeBuildStage = STAGE_UNINITIALIZED;
    private TransactionType transactionType;

    /**
     * There is no setter for transactionType. It always comes from the interface default and
     * cannot be supplied by a builder or a wither.
     */
    TransactionType transactionType() {
      if (transactionTypeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (transactionTypeBuildStage == STAGE_UNINITIALIZED) {
        transactionTypeBuildStage = STAGE_INITIALIZING;
        this.transactionType = Objects.requireNonNull(transactionTypeInitialize(), "transactionType");
        transactionTypeBuildStage = STAGE_INITIALIZED;
      }
      return this.transactionType;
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

    /**
     * Lists every attribute still INITIALIZING when the cycle is detected, in the fixed order
     * sequence, signingPublicKey, transactionType, flags. For example, if the flags default reads
     * sequence and the sequence default reads flags, the message ends with [sequence, flags].
     */
    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (sequenceBuildStage == STAGE_INITIALIZING) attributes.add("sequence");
      if (signingPublicKeyBuildStage == STAGE_INITIALIZING) attributes.add("signingPublicKey");
      if (transactionTypeBuildStage == STAGE_INITIALIZING) attributes.add("transactionType");
      if (flagsBuildStage == STAGE_INITIALIZING) attributes.add("flags");
      return "Cannot build UnknownTransaction, attribute initializers form cycle " + attributes;
    }
  }
}
