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
 * Immutable implementation of {@link TicketCreate}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableTicketCreate.builder()}.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
public final class ImmutableTicketCreate implements TicketCreate {
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  /**
   * Non-null only during construction from a builder. While it is set, the accessors of the four
   * defaulted attributes answer from it. Transient keeps it out of Java serialization, and
   * volatile makes the final null assignment visible to readers on other threads.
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
  private final UnsignedInteger ticketCount;
  private final TransactionFlags flags;

  /**
   * Copies the plain attributes first. Explicit builder values for the four defaulted attributes
   * then go into the shim before any of them is read back. That order matters: a default method
   * that reads another attribute goes through the public accessor, which consults the shim while
   * it is non-null. It therefore sees the builder's explicit value, not a final field that is
   * still unassigned.
   */
  private ImmutableTicketCreate(ImmutableTicketCreate.Builder builder) {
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
    this.ticketCount = builder.ticketCount;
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
    // Reading through the shim calls the default method for any attribute the builder left unset.
    // For example, with only flags set on the builder, flags keeps that value while
    // transactionType, sequence and signingPublicKey come from the TicketCreate defaults.
    this.transactionType = initShim.transactionType();
    this.sequence = initShim.sequence();
    this.signingPublicKey = initShim.signingPublicKey();
    this.flags = initShim.flags();
    // From here on the accessors read only the final fields, and the shim can be collected.
    this.initShim = null;
  }

  /**
   * Used by the with* copiers. Every value passed in is already resolved and non-null where
   * required, so the shim is skipped and no default method runs again.
   */
  private ImmutableTicketCreate(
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
      UnsignedInteger ticketCount,
      TransactionFlags flags) {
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
    this.ticketCount = ticketCount;
    this.flags = flags;
    this.initShim = null;
  }

  /**
   * The class's own accessors override the interface defaults, so TicketCreate.super is the only
   * route to the default implementations used for unset attributes.
   */
  private TransactionType transactionTypeInitialize() {
    return TicketCreate.super.transactionType();
  }

  private UnsignedInteger sequenceInitialize() {
    return TicketCreate.super.sequence();
  }

  private PublicKey signingPublicKeyInitialize() {
    return TicketCreate.super.signingPublicKey();
  }

  private TransactionFlags flagsInitialize() {
    return TicketCreate.super.flags();
  }

  /**
   * @return The value of the {@code account} attribute
   */
  @JsonProperty("Account")
  @Override
  public Address account() {
    return account;
  }

  /**
   * @return The value of the {@code transactionType} attribute
   */
  @JsonProperty("TransactionType")
  @Override
  public TransactionType transactionType() {
    // Reads the volatile field once into a local, so the null test and the use see the same value.
    InitShim initShim = this.initShim;
    return initShim != null
        ? initShim.transactionType()
        : this.transactionType;
  }

  /**
   * @return The value of the {@code fee} attribute
   */
  @JsonProperty("Fee")
  @Override
  public XrpCurrencyAmount fee() {
    return fee;
  }

  /**
   * @return The value of the {@code sequence} attribute
   */
  @JsonProperty("Sequence")
  @Override
  public UnsignedInteger sequence() {
    InitShim initShim = this.initShim;
    return initShim != null
        ? initShim.sequence()
        : this.sequence;
  }

  /**
   * @return The optional value of the {@code ticketSequence} attribute
   */
  @JsonProperty("TicketSequence")
  @Override
  public Optional<UnsignedInteger> ticketSequence() {
    // Absent is stored as null and wrapped only when read, so the field itself is never an
    // Optional.
    return Optional.ofNullable(ticketSequence);
  }

  /**
   * @return The optional value of the {@code accountTransactionId} attribute
   */
  @JsonProperty("AccountTxnID")
  @Override
  public Optional<Hash256> accountTransactionId() {
    return Optional.ofNullable(accountTransactionId);
  }

  /**
   * @return The optional value of the {@code lastLedgerSequence} attribute
   */
  @JsonProperty("LastLedgerSequence")
  @Override
  public Optional<UnsignedInteger> lastLedgerSequence() {
    return Optional.ofNullable(lastLedgerSequence);
  }

  @JsonProperty("Memos")
  @Override
  public ImmutableList<MemoWrapper> memos() {
    // Never null: an instance built without memos holds an empty list.
    return memos;
  }

  @JsonProperty("Signers")
  @Override
  public ImmutableList<SignerWrapper> signers() {
    // Never null: an instance built without signers holds an empty list.
    return signers;
  }

  /**
   * @return The optional value of the {@code sourceTag} attribute
   */
  @JsonProperty("SourceTag")
  @Override
  public Optional<UnsignedInteger> sourceTag() {
    return Optional.ofNullable(sourceTag);
  }

  /**
   * @return The value of the {@code signingPublicKey} attribute
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("SigningPubKey")
  @Override
  public PublicKey signingPublicKey() {
    InitShim initShim = this.initShim;
    return initShim != null
        ? initShim.signingPublicKey()
        : this.signingPublicKey;
  }

  /**
   * @return The optional {@link Signature} of this {@link Transaction}.
   */
  @JsonProperty("TxnSignature")
  @Override
  public Optional<Signature> transactionSignature() {
    return Optional.ofNullable(transactionSignature);
  }

  /**
   * The network id of the transaction.
   *
   * @return A {@link Optional} {@link NetworkId} for this transaction.
   */
  @JsonProperty("NetworkID")
  @Override
  public Optional<NetworkId> networkId() {
    return Optional.ofNullable(networkId);
  }

  /**
   * Additional fields found in this {@link Transaction} that were not recognized.
   *
   * @return A {@link Map} of string keys and object values of additional fields on this {@link Transaction}.
   */
  @JsonAnyGetter
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("unknownFields")
  @Override
  public ImmutableMap<String, Object> unknownFields() {
    // The any-getter writes each entry as a top-level property beside the known ones, rather than
    // under a nested "unknownFields" object.
    return unknownFields;
  }

  /**
   * The number of Tickets to create in this {@code TicketCreate} transaction.
   *
   * @return The {@link UnsignedInteger} representing the number of tickets to create.
   */
  @JsonProperty("TicketCount")
  @Override
  public UnsignedInteger ticketCount() {
    return ticketCount;
  }

  /**
   * Set of bit-flags for this {@code TicketCreate} transaction.
   *
   * @return A {@link TransactionFlags} instance.
   */
  @JsonProperty("Flags")
  @Override
  public TransactionFlags flags() {
    InitShim initShim = this.initShim;
    return initShim != null
        ? initShim.flags()
        : this.flags;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TicketCreate#account() account} attribute. A
   * shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for account
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTicketCreate withAccount(Address value) {
    // The identity test runs before the null check, so passing the current value returns this
    // without allocating. A null argument still fails in requireNonNull, because it never matches
    // the non-null current value.
    if (this.account == value) return this;
    Address newValue = Objects.requireNonNull(value, "account");
    return new ImmutableTicketCreate(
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
        this.ticketCount,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TicketCreate#transactionType()
   * transactionType} attribute. A shallow reference equality check is used to prevent copying of the same value by
   * returning {@code this}.
   *
   * @param value A new value for transactionType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTicketCreate withTransactionType(TransactionType value) {
    // Here the null check comes first and the identity test second. For a non-null argument the
    // result is the same as the account form.
    TransactionType newValue = Objects.requireNonNull(value, "transactionType");
    if (this.transactionType == newValue) return this;
    return new ImmutableTicketCreate(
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
        this.ticketCount,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TicketCreate#fee() fee} attribute. A shallow
   * reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for fee
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTicketCreate withFee(XrpCurrencyAmount value) {
    if (this.fee == value) return this;
    XrpCurrencyAmount newValue = Objects.requireNonNull(value, "fee");
    return new ImmutableTicketCreate(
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
        this.ticketCount,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TicketCreate#sequence() sequence} attribute. An
   * equals check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for sequence
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTicketCreate withSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "sequence");
    // sequence compares by equals, so an equal but distinct UnsignedInteger also returns this.
    if (this.sequence.equals(newValue)) return this;
    return new ImmutableTicketCreate(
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
        this.ticketCount,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional
   * {@link TicketCreate#ticketSequence() ticketSequence} attribute. An equality check is used to prevent copying of
   * the same value by returning {@code this}.
   *
   * @param value The value for ticketSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTicketCreate withTicketSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "ticketSequence");
    // Equality, not identity, decides here, so setting the same number again returns this. A
    // previously absent value (null) never equals the non-null argument.
    if (Objects.equals(this.ticketSequence, newValue)) return this;
    return new ImmutableTicketCreate(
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
        this.ticketCount,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link TicketCreate#ticketSequence()
   * ticketSequence} attribute. An equality check is used on inner value of the {@code Optional} attribute.
   *
   * @param optional A value for ticketSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTicketCreate withTicketSequence(Optional<? extends UnsignedInteger> optional) {
    // An empty Optional clears the attribute. When it is already absent, null equals null and this
    // is returned unchanged.
    @Nullable UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.ticketSequence, value)) return this;
    return new ImmutableTicketCreate(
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
        this.ticketCount,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TicketCreate#accountTransactionId()
   * accountTransactionId} attribute. A shallow reference equality check is used on unboxed value of attribute.
   *
   * @param value A new value for accountTransactionId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTicketCreate withAccountTransactionId(Hash256 value) {
    Hash256 newValue = Objects.requireNonNull(value, "accountTransactionId");
    // Hash256 is compared by reference only, so an equal but distinct value still produces a new
    // copy.
    if (this.accountTransactionId == newValue) return this;
    return new ImmutableTicketCreate(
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
        this.ticketCount,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link TicketCreate#accountTransactionId()
   * accountTransactionId} attribute. A shallow reference equality check is used on the inner value of the
   * {@code Optional} attribute.
   *
   * @param optional A value for accountTransactionId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTicketCreate withAccountTransactionId(Optional<? extends Hash256> optional) {
    @Nullable Hash256 value = optional.orElse(null);
    // An empty Optional clears the attribute. An equal but distinct Hash256 inside the Optional
    // still yields a new copy.
    if (this.accountTransactionId == value) return this;
    return new ImmutableTicketCreate(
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
        this.ticketCount,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional
   * {@link TicketCreate#lastLedgerSequence() lastLedgerSequence} attribute. An equality check is used to prevent
   * copying of the same value by returning {@code this}.
   *
   * @param value The value for lastLedgerSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTicketCreate withLastLedgerSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "lastLedgerSequence");
    if (Objects.equals(this.lastLedgerSequence, newValue)) return this;
    return new ImmutableTicketCreate(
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
        this.ticketCount,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link TicketCreate#lastLedgerSequence()
   * lastLedgerSequence} attribute. An equality check is used on inner value of the {@code Optional} attribute.
   *
   * @param optional A value for lastLedgerSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTicketCreate withLastLedgerSequence(Optional<? extends UnsignedInteger> optional) {
    @Nullable UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.lastLedgerSequence, value)) return this;
    return new ImmutableTicketCreate(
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
        this.ticketCount,
        this.flags);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link TicketCreate#memos() memos}.
   *
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTicketCreate withMemos(MemoWrapper... elements) {
    // The varargs form has no identity shortcut and always returns a new instance. Copying
    // isolates the result from later writes to the array. ImmutableList.copyOf rejects null
    // elements.
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableTicketCreate(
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
        this.ticketCount,
        this.flags);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link TicketCreate#memos() memos}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param elements An iterable of memos elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTicketCreate withMemos(Iterable<? extends MemoWrapper> elements) {
    // Returns this only when handed this exact list instance. Any other iterable, even one with
    // equal contents, is copied, and null elements are rejected.
    if (this.memos == elements) return this;
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableTicketCreate(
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
        this.ticketCount,
        this.flags);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link TicketCreate#signers() signers}.
   *
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTicketCreate withSigners(SignerWrapper... elements) {
    // Same rules as withMemos: always a new instance, and null elements are rejected.
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableTicketCreate(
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
        this.ticketCount,
        this.flags);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link TicketCreate#signers() signers}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param elements An iterable of signers elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTicketCreate withSigners(Iterable<? extends SignerWrapper> elements) {
    // Returns this only for this exact list instance. Otherwise the contents are copied.
    if (this.signers == elements) return this;
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableTicketCreate(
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
        this.ticketCount,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional
   * {@link TicketCreate#sourceTag() sourceTag} attribute. An equality check is used to prevent copying of the same
   * value by returning {@code this}.
   *
   * @param value The value for sourceTag
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTicketCreate withSourceTag(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "sourceTag");
    if (Objects.equals(this.sourceTag, newValue)) return this;
    return new ImmutableTicketCreate(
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
        this.ticketCount,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link TicketCreate#sourceTag() sourceTag}
   * attribute. An equality check is used on inner value of the {@code Optional} attribute.
   *
   * @param optional A value for sourceTag
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTicketCreate withSourceTag(Optional<? extends UnsignedInteger> optional) {
    @Nullable UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.sourceTag, value)) return this;
    return new ImmutableTicketCreate(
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
        this.ticketCount,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TicketCreate#signingPublicKey()
   * signingPublicKey} attribute. A shallow reference equality check is used to prevent copying of the same value by
   * returning {@code this}.
   *
   * @param value A new value for signingPublicKey
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTicketCreate withSigningPublicKey(PublicKey value) {
    if (this.signingPublicKey == value) return this;
    PublicKey newValue = Objects.requireNonNull(value, "signingPublicKey");
    return new ImmutableTicketCreate(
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
        this.ticketCount,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TicketCreate#transactionSignature()
   * transactionSignature} attribute. A shallow reference equality check is used on unboxed value of attribute.
   *
   * @param value A new value for transactionSignature
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTicketCreate withTransactionSignature(Signature value) {
    Signature newValue = Objects.requireNonNull(value, "transactionSignature");
    // Signature is compared by reference, so an equal but distinct signature still produces a new
    // copy.
    if (this.transactionSignature == newValue) return this;
    return new ImmutableTicketCreate(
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
        this.ticketCount,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link TicketCreate#transactionSignature()
   * transactionSignature} attribute. A shallow reference equality check is used on the inner value of the
   * {@code Optional} attribute.
   *
   * @param optional A value for transactionSignature
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTicketCreate withTransactionSignature(Optional<? extends Signature> optional) {
    @Nullable Signature value = optional.orElse(null);
    if (this.transactionSignature == value) return this;
    return new ImmutableTicketCreate(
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
        this.ticketCount,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link TicketCreate#networkId()
   * networkId} attribute. A shallow reference equality check is used on unboxed value of attribute.
   *
   * @param value The value for networkId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTicketCreate withNetworkId(NetworkId value) {
    NetworkId newValue = Objects.requireNonNull(value, "networkId");
    // NetworkId is compared by reference, as for the signature.
    if (this.networkId == newValue) return this;
    return new ImmutableTicketCreate(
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
        this.ticketCount,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link TicketCreate#networkId() networkId}
   * attribute. A shallow reference equality check is used on the inner value of the {@code Optional} attribute.
   *
   * @param optional A value for networkId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTicketCreate withNetworkId(Optional<? extends NetworkId> optional) {
    @Nullable NetworkId value = optional.orElse(null);
    if (this.networkId == value) return this;
    return new ImmutableTicketCreate(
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
        this.ticketCount,
        this.flags);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link
   * TicketCreate#unknownFields() unknownFields} map. A shallow reference equality check is used to prevent copying of
   * the same value by returning {@code this}.
   *
   * @param entries The entries to be added to the unknownFields map
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTicketCreate withUnknownFields(Map<String, ? extends Object> entries) {
    // Replaces the whole map rather than merging into it. ImmutableMap.copyOf rejects null keys
    // and values.
    if (this.unknownFields == entries) return this;
    ImmutableMap<String, Object> newValue = ImmutableMap.copyOf(entries);
    return new ImmutableTicketCreate(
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
        this.ticketCount,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TicketCreate#ticketCount() ticketCount}
   * attribute. An equals check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for ticketCount
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTicketCreate withTicketCount(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "ticketCount");
    // ticketCount compares by equals, so an equal but distinct value returns this.
    if (this.ticketCount.equals(newValue)) return this;
    return new ImmutableTicketCreate(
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
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TicketCreate#flags() flags} attribute. A
   * shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for flags
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTicketCreate withFlags(TransactionFlags value) {
    // As with account, the identity test precedes the null check.
    if (this.flags == value) return this;
    TransactionFlags newValue = Objects.requireNonNull(value, "flags");
    return new ImmutableTicketCreate(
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
        this.ticketCount,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableTicketCreate} that have equal attribute values.
   *
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    // Only another ImmutableTicketCreate can compare equal. A different TicketCreate
    // implementation with the same values returns false.
    if (this == another) return true;
    return another instanceof ImmutableTicketCreate
        && equalTo(0, (ImmutableTicketCreate) another);
  }

  private boolean equalTo(int synthetic, ImmutableTicketCreate another) {
    // Absent optional attributes are stored as null, so they compare with Objects.equals. Required
    // and defaulted attributes are never null and use equals directly. Lists and the map compare
    // by contents, with list order significant.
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
        && ticketCount.equals(another.ticketCount)
        && flags.equals(another.flags);
  }

  /**
   * Computes a hash code from attributes: {@code account}, {@code transactionType}, {@code fee}, {@code sequence},
   * {@code ticketSequence}, {@code accountTransactionId}, {@code lastLedgerSequence}, {@code memos}, {@code signers},
   * {@code sourceTag}, {@code signingPublicKey}, {@code transactionSignature}, {@code networkId}, {@code unknownFields},
   * {@code ticketCount}, {@code flags}.
   *
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h = h * 33 + value, because h + (h << 5) equals h * 33. Arithmetic wraps
    // silently on int overflow. The first step gives 5381 * 33 = 177573 plus the account hash.
    // Objects.hashCode makes an absent optional contribute 0. Any attribute added to equalTo must
    // also be added here, so that equal instances keep equal hashes.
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
    h += (h << 5) + ticketCount.hashCode();
    h += (h << 5) + flags.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code TicketCreate} with attribute values.
   *
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // omitNullValues drops absent optional attributes from the text. Empty memos, signers and
    // unknownFields are still printed.
    return MoreObjects.toStringHelper("TicketCreate")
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
        .add("ticketCount", ticketCount)
        .add("flags", flags)
        .toString();
  }

  /**
   * Construct a new immutable {@code TicketCreate} instance.
   * @param json The instance data captured during JSON deserialization.
   * @return An immutable {@link TicketCreate} instance.
   */
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  @Deprecated
  static ImmutableTicketCreate fromJson(Json json) {
    // Jackson fills a Json holder through its setters, and this method moves every non-null value
    // into a builder. Required checks and defaults therefore apply exactly as for hand-built
    // instances. A document missing Account, Fee or TicketCount fails in build() with
    // IllegalStateException. One missing TransactionType, Sequence, SigningPubKey or Flags takes
    // the TicketCreate defaults.
    ImmutableTicketCreate.Builder builder = ImmutableTicketCreate.builder();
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
    // The holder's Optional fields start as Optional.empty(), so the Optional overload is chosen
    // here, and an empty value leaves the attribute absent.
    if (json.ticketSequence != null) {
      builder.ticketSequence(json.ticketSequence);
    }
    if (json.accountTransactionId != null) {
      builder.accountTransactionId(json.accountTransactionId);
    }
    if (json.lastLedgerSequence != null) {
      builder.lastLedgerSequence(json.lastLedgerSequence);
    }
    // Appends to the builder's empty list. A document without Memos still yields an empty list,
    // not an absent value.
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
    // Properties captured by the holder's any-setter become unknownFields. The immutable map
    // builder rejects a null value among them.
    if (json.unknownFields != null) {
      builder.putAllUnknownFields(json.unknownFields);
    }
    if (json.ticketCount != null) {
      builder.ticketCount(json.ticketCount);
    }
    if (json.flags != null) {
      builder.flags(json.flags);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link TicketCreate} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable TicketCreate instance
   */
  public static ImmutableTicketCreate copyOf(TicketCreate instance) {
    // An instance of this class is returned without copying. Any other implementation is read
    // through its accessors and rebuilt, so its values are copied into fresh immutable lists and
    // maps.
    if (instance instanceof ImmutableTicketCreate) {
      return (ImmutableTicketCreate) instance;
    }
    return ImmutableTicketCreate.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableTicketCreate ImmutableTicketCreate}.
   * <pre>
   * ImmutableTicketCreate.builder()
   *    .account(org.xrpl.xrpl4j.model.transactions.Address) // required {@link TicketCreate#account() account}
   *    .fee(org.xrpl.xrpl4j.model.transactions.XrpCurrencyAmount) // required {@link TicketCreate#fee() fee}
   *    .sequence(com.google.common.primitives.UnsignedInteger) // optional {@link TicketCreate#sequence() sequence}
   *    .ticketSequence(com.google.common.primitives.UnsignedInteger) // optional {@link TicketCreate#ticketSequence() ticketSequence}
   *    .accountTransactionId(org.xrpl.xrpl4j.model.transactions.Hash256) // optional {@link TicketCreate#accountTransactionId() accountTransactionId}
   *    .lastLedgerSequence(com.google.common.primitives.UnsignedInteger) // optional {@link TicketCreate#lastLedgerSequence() lastLedgerSequence}
   *    .addMemos|addAllMemos(org.xrpl.xrpl4j.model.transactions.MemoWrapper) // {@link TicketCreate#memos() memos} elements
   *    .addSigners|addAllSigners(org.xrpl.xrpl4j.model.transactions.SignerWrapper) // {@link TicketCreate#signers() signers} elements
   *    .sourceTag(com.google.common.primitives.UnsignedInteger) // optional {@link TicketCreate#sourceTag() sourceTag}
   *    .signingPublicKey(org.xrpl.xrpl4j.crypto.keys.PublicKey) // optional {@link TicketCreate#signingPublicKey() signingPublicKey}
   *    .transactionSignature(org.xrpl.xrpl4j.crypto.signing.Signature) // optional {@link TicketCreate#transactionSignature() transactionSignature}
   *    .networkId(org.xrpl.xrpl4j.model.transactions.NetworkId) // optional {@link TicketCreate#networkId() networkId}
   *    .putAllUnknownFields|putUnknownFields(String =&gt; Object) // {@link TicketCreate#unknownFields() unknownFields} mappings
   *    .ticketCount(com.google.common.primitives.UnsignedInteger) // required {@link TicketCreate#ticketCount() ticketCount}
   *    .flags(org.xrpl.xrpl4j.model.flags.TransactionFlags) // optional {@link TicketCreate#flags() flags}
   *    .build();
   * </pre>
   * @return A new ImmutableTicketCreate builder
   */
  public static ImmutableTicketCreate.Builder builder() {
    return new ImmutableTicketCreate.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableTicketCreate ImmutableTicketCreate}. Initialize attributes and then
   * invoke the {@link #build()} method to create an immutable instance. 
   *  
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em> 
   */
  public static final class Builder {
    /**
     * One bit for each required attribute that has no default. Each setter clears its bit, and
     * build() refuses while any bit remains. initBits starts at 0x7, with all three bits set.
     */
    private static final long INIT_BIT_ACCOUNT = 0x1L;
    private static final long INIT_BIT_FEE = 0x2L;
    private static final long INIT_BIT_TICKET_COUNT = 0x4L;
    private long initBits = 0x7L;

    private @Nullable Address account;
    private @Nullable XrpCurrencyAmount fee;
    /**
     * sequence, signingPublicKey, flags and transactionType have no init bit. Left null, they fall
     * back to the TicketCreate defaults when the instance is constructed.
     */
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
    private @Nullable UnsignedInteger ticketCount;
    private @Nullable TransactionFlags flags;
    private @Nullable TransactionType transactionType;

    /**
     * Private, so builders are obtained only through builder().
     */
    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Transaction} instance. Regular attribute values
     * will be replaced with those from the given instance. Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
  public final Builder from(Transaction instance) {
    Objects.requireNonNull(instance, "instance");
    from((Object) instance);
    return (Builder) this;
  }

  /**
   * Fill a builder with attribute values from the provided {@code TicketCreate} instance. Regular attribute values
   * will be replaced with those from the given instance. Absent optional values will not replace present values.
   * Collection elements and entries will be added, not replaced.
   * @param instance The instance from which to copy values
   * @return {@code this} builder for use in a chained invocation
   */
  public final Builder from(TicketCreate instance) {
    Objects.requireNonNull(instance, "instance");
    from((Object) instance);
    return (Builder) this;
  }

  /**
   * Both public from overloads end up here. Attributes are copied first through the Transaction
   * view and then through the TicketCreate view. The bit mask records which attributes the first
   * pass already took, so the second pass skips them. This matters for the collection attributes,
   * because memos, signers and unknown fields are appended rather than replaced. Copying them
   * twice would duplicate every list element. A second putAll of the same keys would make the
   * immutable map builder fail with a duplicate-key error when the instance is built.
   */
  private void from(Object object) {
    long bits;
    // Optional attributes are copied only when present, so an absent value never clears a value
    // already set on this builder. Required and defaulted attributes are always overwritten, and
    // lists and unknown fields are appended to.
    if (object instanceof Transaction) {
      Transaction instance = (Transaction) object;
      Optional<UnsignedInteger> ticketSequenceOptional = instance.ticketSequence();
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
      putAllUnknownFields(instance.unknownFields());
      transactionType(instance.transactionType());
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
      // every attribute inherited from Transaction has been copied
      bits = 0x3FFFL;
    } else {
      // Without the Transaction view nothing has been copied yet. Every bit starts clear, and the
      // branch below copies all fourteen shared attributes itself.
      bits = 0L;
    }
    // Each bit from 0x1 to 0x2000 stands for one attribute shared with Transaction, in the order
    // tested below. After the Transaction pass the mask is 0x3FFF, with all fourteen bits set, so
    // only ticketCount and flags are still copied here.
    if (object instanceof TicketCreate) {
      TicketCreate instance = (TicketCreate) object;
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
      // ticketCount and flags belong only to TicketCreate, so they are copied unconditionally and
      // have no bit in the mask.
      ticketCount(instance.ticketCount());
      if ((bits & 0x4L) == 0) {
        fee(instance.fee());
        bits |= 0x4L;
      }
      flags(instance.flags());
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
      if ((bits & 0x2000L) == 0) {
        account(instance.account());
      }
    }
  }

  /**
   * Initializes the value for the {@link TicketCreate#account() account} attribute.
   * @param account The value for account 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("Account")
  public final Builder account(Address account) {
    // Clears the account bit. Calling it again simply overwrites the value.
    this.account = Objects.requireNonNull(account, "account");
    initBits &= ~INIT_BIT_ACCOUNT;
    return (Builder) this;
  }

  /**
   * Initializes the value for the {@link TicketCreate#transactionType() transactionType} attribute.
   * @param transactionType The value for transactionType 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("TransactionType")
  public final Builder transactionType(TransactionType transactionType) {
    // No init bit. Left unset, transactionType comes from the TicketCreate default.
    this.transactionType = Objects.requireNonNull(transactionType, "transactionType");
    return (Builder) this;
  }

  /**
   * Initializes the value for the {@link TicketCreate#fee() fee} attribute.
   * @param fee The value for fee 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("Fee")
  public final Builder fee(XrpCurrencyAmount fee) {
    this.fee = Objects.requireNonNull(fee, "fee");
    initBits &= ~INIT_BIT_FEE;
    return (Builder) this;
  }

  /**
   * Initializes the value for the {@link TicketCreate#sequence() sequence} attribute.
   * @param sequence The value for sequence 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("Sequence")
  public final Builder sequence(UnsignedInteger sequence) {
    // No init bit. Left unset, sequence comes from the TicketCreate default.
    this.sequence = Objects.requireNonNull(sequence, "sequence");
    return (Builder) this;
  }

  /**
   * Initializes the optional value {@link TicketCreate#ticketSequence() ticketSequence} to ticketSequence.
   * @param ticketSequence The value for ticketSequence
   * @return {@code this} builder for use in a chained invocation
   */
  public final Builder ticketSequence(UnsignedInteger ticketSequence) {
    this.ticketSequence = Objects.requireNonNull(ticketSequence, "ticketSequence");
    return (Builder) this;
  }

  /**
   * Initializes the optional value {@link TicketCreate#ticketSequence() ticketSequence} to ticketSequence.
   * @param optional An Optional with content type UnsignedInteger to conditionally set.
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("TicketSequence")
  public final Builder ticketSequence(Optional<? extends UnsignedInteger> optional) {
    // An empty Optional clears any value set earlier rather than keeping it.
    this.ticketSequence = optional.orElse(null);
    return (Builder) this;
  }

  /**
   * Initializes the optional value {@link TicketCreate#accountTransactionId() accountTransactionId} to
   * accountTransactionId.
   * @param accountTransactionId The value for accountTransactionId
   * @return {@code this} builder for use in a chained invocation
   */
  public final Builder accountTransactionId(Hash256 accountTransactionId) {
    this.accountTransactionId = Objects.requireNonNull(accountTransactionId, "accountTransactionId");
    return (Builder) this;
  }

  /**
   * Initializes the optional value {@link TicketCreate#accountTransactionId() accountTransactionId} to
   * accountTransactionId.
   * @param optional An Optional with content type Hash256 to conditionally set.
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("AccountTxnID")
  public final Builder accountTransactionId(Optional<? extends Hash256> optional) {
    // An empty Optional clears any value set earlier.
    this.accountTransactionId = optional.orElse(null);
    return (Builder) this;
  }

  /**
   * Initializes the optional value {@link TicketCreate#lastLedgerSequence() lastLedgerSequence} to
   * lastLedgerSequence.
   * @param lastLedgerSequence The value for lastLedgerSequence
   * @return {@code this} builder for use in a chained invocation
   */
  public final Builder lastLedgerSequence(UnsignedInteger lastLedgerSequence) {
    this.lastLedgerSequence = Objects.requireNonNull(lastLedgerSequence, "lastLedgerSequence");
    return (Builder) this;
  }

  /**
   * Initializes the optional value {@link TicketCreate#lastLedgerSequence() lastLedgerSequence} to
   * lastLedgerSequence.
   * @param optional An Optional with content type UnsignedInteger to conditionally set.
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("LastLedgerSequence")
  public final Builder lastLedgerSequence(Optional<? extends UnsignedInteger> optional) {
    // An empty Optional clears any value set earlier.
    this.lastLedgerSequence = optional.orElse(null);
    return (Builder) this;
  }

  /**
   * Adds one element to {@link TicketCreate#memos() memos} list.
   * @param element A memos element
   * @return {@code this} builder for use in a chained invocation
   */
  public final Builder addMemos(MemoWrapper element) {
    this.memos.add(element);
    return (Builder) this;
  }

  /**
   * Adds elements to {@link TicketCreate#memos() memos} list.
   * @param elements An array of memos elements
   * @return {@code this} builder for use in a chained invocation
   */
  public final Builder addMemos(MemoWrapper... elements) {
    // Appends the array's elements after any already added. Null elements are rejected.
    this.memos.add(elements);
    return (Builder) this;
  }


  /**
   * Sets or replaces all elements for {@link TicketCreate#memos() memos} list.
   * @param elements An iterable of memos elements
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("Memos")
  public final Builder memos(Iterable<? extends MemoWrapper> elements) {
    // Starting a fresh list builder drops elements added earlier. This is the setter Jackson binds
    // to "Memos", so a bound value replaces rather than extends the list.
    this.memos = ImmutableList.builder();
    return addAllMemos(elements);
  }

  /**
   * Adds elements to {@link TicketCreate#memos() memos} list.
   * @param elements An iterable of memos elements
   * @return {@code this} builder for use in a chained invocation
   */
  public final Builder addAllMemos(Iterable<? extends MemoWrapper> elements) {
    // Appends after existing elements. ImmutableList.Builder rejects null elements.
    this.memos.addAll(elements);
    return (Builder) this;
  }

  /**
   * Adds one element to {@link TicketCreate#signers() signers} list.
   * @param element A signers element
   * @return {@code this} builder for use in a chained invocation
   */
  public final Builder addSigners(SignerWrapper element) {
    this.signers.add(element);
    return (Builder) this;
  }

  /**
   * Adds elements to {@link TicketCreate#signers() signers} list.
   * @param elements An array of signers elements
   * @return {@code this} builder for use in a chained invocation
   */
  public final Builder addSigners(SignerWrapper... elements) {
    this.signers.add(elements);
    return (Builder) this;
  }


  /**
   * Sets or replaces all elements for {@link TicketCreate#signers() signers} list.
   * @param elements An iterable of signers elements
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("Signers")
  public final Builder signers(Iterable<? extends SignerWrapper> elements) {
    // Starting a fresh list builder drops earlier elements, so a bound "Signers" value replaces
    // the list.
    this.signers = ImmutableList.builder();
    return addAllSigners(elements);
  }

  /**
   * Adds elements to {@link TicketCreate#signers() signers} list.
   * @param elements An iterable of signers elements
   * @return {@code this} builder for use in a chained invocation
   */
  public final Builder addAllSigners(Iterable<? extends SignerWrapper> elements) {
    // Appends after existing elements, and null elements are rejected.
    this.signers.addAll(elements);
    return (Builder) this;
  }

  /**
   * Initializes the optional value {@link TicketCreate#sourceTag() sourceTag} to sourceTag.
   * @param sourceTag The value for sourceTag
   * @return {@code this} builder for use in a chained invocation
   */
  public final Builder sourceTag(UnsignedInteger sourceTag) {
    this.sourceTag = Objects.requireNonNull(sourceTag, "sourceTag");
    return (Builder) this;
  }

  /**
   * Initializes the optional value {@link TicketCreate#sourceTag() sourceTag} to sourceTag.
   * @param optional An Optional with content type UnsignedInteger to conditionally set.
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("SourceTag")
  public final Builder sourceTag(Optional<? extends UnsignedInteger> optional) {
    // An empty Optional clears any value set earlier.
    this.sourceTag = optional.orElse(null);
    return (Builder) this;
  }

  /**
   * Initializes the value for the {@link TicketCreate#signingPublicKey() signingPublicKey} attribute.
   * @param signingPublicKey The value for signingPublicKey 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("SigningPubKey")
  public final Builder signingPublicKey(PublicKey signingPublicKey) {
    // No init bit. Left unset, signingPublicKey comes from the TicketCreate default.
    this.signingPublicKey = Objects.requireNonNull(signingPublicKey, "signingPublicKey");
    return (Builder) this;
  }

  /**
   * Initializes the optional value {@link TicketCreate#transactionSignature() transactionSignature} to
   * transactionSignature.
   * @param transactionSignature The value for transactionSignature
   * @return {@code this} builder for use in a chained invocation
   */
  public final Builder transactionSignature(Signature transactionSignature) {
    this.transactionSignature = Objects.requireNonNull(transactionSignature, "transactionSignature");
    return (Builder) this;
  }

  /**
   * Initializes the optional value {@link TicketCreate#transactionSignature() transactionSignature} to
   * transactionSignature.
   * @param optional An Optional with content type Signature to conditionally set.
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("TxnSignature")
  public final Builder transactionSignature(Optional<? extends Signature> optional) {
    // An empty Optional clears any value set earlier.
    this.transactionSignature = optional.orElse(null);
    return (Builder) this;
  }

  /**
   * Initializes the optional value {@link TicketCreate#networkId() networkId} to networkId.
   * @param networkId The value for networkId
   * @return {@code this} builder for use in a chained invocation
   */
  public final Builder networkId(NetworkId networkId) {
    this.networkId = Objects.requireNonNull(networkId, "networkId");
    return (Builder) this;
  }

  /**
   * Initializes the optional value {@link TicketCreate#networkId() networkId} to networkId.
   * @param optional An Optional with content type NetworkId to conditionally set.
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("NetworkID")
  public final Builder networkId(Optional<? extends NetworkId> optional) {
    // An empty Optional clears any value set earlier.
    this.networkId = optional.orElse(null);
    return (Builder) this;
  }

  /**
   * Put one entry to the {@link TicketCreate#unknownFields() unknownFields} map.
   * @param key The key in the unknownFields map
   * @param value The associated value in the unknownFields map
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonAnySetter
  public final Builder putUnknownFields(String key, Object value) {
    // Receives every property without a matching setter when the builder itself is bound. Null
    // keys or values are rejected at once. A key added twice makes build() fail on the duplicate
    // when the map is built.
    this.unknownFields.put(key, value);
    return (Builder) this;
  }

  /**
   * Put one entry to the {@link TicketCreate#unknownFields() unknownFields} map. Nulls are not permitted
   * @param entry The key and value entry
   * @return {@code this} builder for use in a chained invocation
   */
  public final Builder putUnknownFields(Map.Entry<String, ? extends Object> entry) {
    // The same rules apply: no nulls, and a repeated key fails at build time.
    this.unknownFields.put(entry);
    return (Builder) this;
  }

  /**
   * Sets or replaces all mappings from the specified map as entries for {@link TicketCreate#unknownFields()
   * unknownFields} map. Nulls are not permitted
   * @param entries The entries that will be used to replace all mappings for unknownFields
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("unknownFields")
  public final Builder unknownFields(Map<String, ? extends Object> entries) {
    // Starting a fresh map builder discards every entry added earlier, then the given entries are
    // added.
    this.unknownFields = ImmutableMap.builder();
    return putAllUnknownFields(entries);
  }

  /**
   * Put all mappings from the specified map as entries to {@link TicketCreate#unknownFields() unknownFields} map.
   * Nulls are not permitted
   * @param entries The entries that will be added to the unknownFields map
   * @return {@code this} builder for use in a chained invocation
   */
  public final Builder putAllUnknownFields(Map<String, ? extends Object> entries) {
    // Adds on top of existing entries. A key already present fails at build time rather than being
    // overwritten.
    this.unknownFields.putAll(entries);
    return (Builder) this;
  }

  /**
   * Initializes the value for the {@link TicketCreate#ticketCount() ticketCount} attribute.
   * @param ticketCount The value for ticketCount 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("TicketCount")
  public final Builder ticketCount(UnsignedInteger ticketCount) {
    // Clears the ticketCount bit, the last of the three required attributes.
    this.ticketCount = Objects.requireNonNull(ticketCount, "ticketCount");
    initBits &= ~INIT_BIT_TICKET_COUNT;
    return (Builder) this;
  }

  /**
   * Initializes the value for the {@link TicketCreate#flags() flags} attribute.
   * @param flags The value for flags 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("Flags")
  public final Builder flags(TransactionFlags flags) {
    // No init bit. Left unset, flags comes from the TicketCreate default.
    this.flags = Objects.requireNonNull(flags, "flags");
    return (Builder) this;
  }

  /**
   * Builds a new {@link ImmutableTicketCreate ImmutableTicketCreate}.
   * @return An immutable instance of TicketCreate
   * @throws java.lang.IllegalStateException if any required attributes are missing
   */
  public ImmutableTicketCreate build() {
    // For example, with only account set, initBits is 0x6, so the exception names fee (0x2) and
    // ticketCount (0x4).
    if (initBits != 0) {
      throw new IllegalStateException(formatRequiredAttributesMessage());
    }
    return new ImmutableTicketCreate(this);
  }

  /**
   * Names each missing required attribute in bit order, so one failed build reports all of them at
   * once.
   */
  private String formatRequiredAttributesMessage() {
    List<String> attributes = new ArrayList<>();
    if ((initBits & INIT_BIT_ACCOUNT) != 0) attributes.add("account");
    if ((initBits & INIT_BIT_FEE) != 0) attributes.add("fee");
    if ((initBits & INIT_BIT_TICKET_COUNT) != 0) attributes.add("ticketCount");
    return "Cannot build TicketCreate, some of required attributes are not set " + attributes;
  }
  }

  /**
   * Holds the four attributes whose defaults come from TicketCreate default methods:
   * transactionType, sequence, signingPublicKey and flags. It exists only while the builder-based
   * constructor runs. Each attribute moves from STAGE_UNINITIALIZED to STAGE_INITIALIZING to
   * STAGE_INITIALIZED. If an attribute is read while still STAGE_INITIALIZING, a default method
   * has reached back into itself through other accessors. That is reported as an
   * IllegalStateException naming the cycle, instead of recursing until the stack overflows.
   */
  private final class InitShim {
    private byte transactionTypeBuildStage = STAGE_UNINITIALIZED;
    private TransactionType transactionType;

    TransactionType transactionType() {
      // Re-entry while this default is being computed means the default depends, directly or
      // through other defaults, on itself.
      if (transactionTypeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (transactionTypeBuildStage == STAGE_UNINITIALIZED) {
        transactionTypeBuildStage = STAGE_INITIALIZING;
        // A default method that returns null is rejected here, so the final field is never null.
        this.transactionType = Objects.requireNonNull(transactionTypeInitialize(), "transactionType");
        transactionTypeBuildStage = STAGE_INITIALIZED;
      }
      return this.transactionType;
    }

    /**
     * An explicit builder value marks the attribute done, so its default method is never called,
     * even when another default reads it.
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

    /**
     * Lists every attribute caught mid-initialization. More than one name means several defaults
     * read one another in a loop.
     */
    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (transactionTypeBuildStage == STAGE_INITIALIZING) attributes.add("transactionType");
      if (sequenceBuildStage == STAGE_INITIALIZING) attributes.add("sequence");
      if (signingPublicKeyBuildStage == STAGE_INITIALIZING) attributes.add("signingPublicKey");
      if (flagsBuildStage == STAGE_INITIALIZING) attributes.add("flags");
      return "Cannot build TicketCreate, attribute initializers form cycle " + attributes;
    }
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  static final class Json implements TicketCreate {
    @Nullable Address account;
    @Nullable TransactionType transactionType;
    @Nullable XrpCurrencyAmount fee;
    @Nullable UnsignedInteger sequence;
    /**
     * Optional holders start empty rather than null, so a document that omits the property yields
     * an absent attribute in fromJson.
     */
    @Nullable Optional<UnsignedInteger> ticketSequence = Optional.empty();
    @Nullable Optional<Hash256> accountTransactionId = Optional.empty();
    @Nullable Optional<UnsignedInteger> lastLedgerSequence = Optional.empty();
    /**
     * The lists start empty, so an omitted Memos or Signers becomes an empty list.
     */
    @Nullable List<MemoWrapper> memos = ImmutableList.of();
    @Nullable List<SignerWrapper> signers = ImmutableList.of();
    @Nullable Optional<UnsignedInteger> sourceTag = Optional.empty();
    @Nullable PublicKey signingPublicKey;
    @Nullable Optional<Signature> transactionSignature = Optional.empty();
    @Nullable Optional<NetworkId> networkId = Optional.empty();
    @Nullable UnsignedInteger ticketCount;
    @Nullable TransactionFlags flags;

    /**
     * Jackson routes each unrecognized property here one at a time, and a repeated name overwrites
     * the earlier value in the HashMap.
     */
    @JsonAnySetter
    public void setUnknownFields(String key, Object value) {
      unknownFields.put(key, value);
    }

    /**
     * Collects every property that matches no setter. Entries are copied into the immutable map by
     * fromJson, where null values are rejected.
     */
    final Map<String, Object> unknownFields = new HashMap<>();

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

    @JsonProperty("TicketCount")
    public void setTicketCount(UnsignedInteger ticketCount) {
      this.ticketCount = ticketCount;
    }

    @JsonProperty("Flags")
    public void setFlags(TransactionFlags flags) {
      this.flags = flags;
    }

    /**
     * The holder implements TicketCreate, yet every accessor throws. fromJson reads the
     * package-private fields directly, so nothing reads a Json through these methods.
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
    public UnsignedInteger ticketCount() { throw new UnsupportedOperationException(); }

    @Override
    public TransactionFlags flags() { throw new UnsupportedOperationException(); }
  }
}
