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
 * Immutable implementation of {@link DidSet}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableDidSet.builder()}.
 */
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@CheckReturnValue
public final class ImmutableDidSet
    implements DidSet {
  // The stages of one defaulted attribute. It is UNINITIALIZED until first read, INITIALIZING
  // while its default runs, and INITIALIZED once a value is stored.
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  // Present only while a constructor runs. Accessors for the four defaulted attributes check it,
  // so a default computed by DidSet can read other attributes of this instance before construction
  // ends. The constructor then sets it to null, and from that point those accessors read the final
  // fields. It is volatile so that every thread sees the cleared reference.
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
  private final @Nullable DidDocument didDocument;
  private final @Nullable DidUri uri;
  private final @Nullable DidData data;

  // Takes every attribute already resolved. Nothing here checks for null, so callers must pass
  // non-null values for every parameter not marked @Nullable.
  private ImmutableDidSet(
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
      @Nullable DidDocument didDocument,
      @Nullable DidUri uri,
      @Nullable DidData data) {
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
    this.didDocument = didDocument;
    this.uri = uri;
    this.data = data;
    // All values here come already resolved, usually from another instance through a with-method.
    // No default is computed, and the shim is dropped at once.
    this.initShim = null;
  }

  // Reads the builder's state once. The lists and the map are built into new immutable copies, so
  // later changes to the builder do not reach this instance.
  private ImmutableDidSet(ImmutableDidSet.Builder builder) {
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
    this.didDocument = builder.didDocument;
    this.uri = builder.uri;
    this.data = builder.data;
    // Explicit builder values go into the shim before any default is resolved. A default that
    // reads another of these four attributes then sees the caller's value instead of computing
    // that attribute's own default.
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
    // Resolution happens here, in this order. Each call either returns the value stored above or
    // computes the DidSet default exactly once. A default that reaches back into an attribute
    // still being computed raises IllegalStateException naming the attributes involved.
    this.transactionType = initShim.transactionType();
    this.sequence = initShim.sequence();
    this.signingPublicKey = initShim.signingPublicKey();
    this.flags = initShim.flags();
    // From here on the four accessors skip the shim and return the resolved fields.
    this.initShim = null;
  }

  /**
   * Resolves the defaulted attributes while the instance is being constructed and detects
   * initializers that depend on each other in a cycle.
   */
  private final class InitShim {
    private byte transactionTypeBuildStage = STAGE_UNINITIALIZED;
    private TransactionType transactionType;

    TransactionType transactionType() {
      // Reaching this while the same attribute is still INITIALIZING means its default called back
      // into itself, directly or through another attribute.
      if (transactionTypeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (transactionTypeBuildStage == STAGE_UNINITIALIZED) {
        // Marked before the default runs, so a re-entrant call is caught and does not recurse
        // without bound.
        transactionTypeBuildStage = STAGE_INITIALIZING;
        // A null default is rejected here with a NullPointerException carrying the attribute name.
        this.transactionType = Objects.requireNonNull(
            ImmutableDidSet.this.transactionTypeInitialize(), "transactionType");
        transactionTypeBuildStage = STAGE_INITIALIZED;
      }
      return this.transactionType;
    }

    /**
     * An explicit value marks the attribute INITIALIZED, so its default is never computed.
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
        this.sequence = Objects.requireNonNull(ImmutableDidSet.this.sequenceInitialize(), "sequence");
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
        this.signingPublicKey = Objects.requireNonNull(
            ImmutableDidSet.this.signingPublicKeyInitialize(), "signingPublicKey");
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
        this.flags = Objects.requireNonNull(ImmutableDidSet.this.flagsInitialize(), "flags");
        flagsBuildStage = STAGE_INITIALIZED;
      }
      return this.flags;
    }

    void flags(TransactionFlags flags) {
      this.flags = flags;
      flagsBuildStage = STAGE_INITIALIZED;
    }

    /**
     * Names every attribute caught mid-initialization. For a two-step cycle between
     * transactionType and flags, both appear as [transactionType, flags]. The order comes from
     * these checks, not from the path of the cycle.
     */
    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (transactionTypeBuildStage == STAGE_INITIALIZING) attributes.add("transactionType");
      if (sequenceBuildStage == STAGE_INITIALIZING) attributes.add("sequence");
      if (signingPublicKeyBuildStage == STAGE_INITIALIZING) attributes.add("signingPublicKey");
      if (flagsBuildStage == STAGE_INITIALIZING) attributes.add("flags");
      return "Cannot build DidSet, attribute initializers form cycle " + attributes;
    }
  }

  // These run the DidSet defaults on this instance. Any accessor they call goes through the shim
  // while construction is in progress.
  private TransactionType transactionTypeInitialize() {
    return DidSet.super.transactionType();
  }

  private UnsignedInteger sequenceInitialize() {
    return DidSet.super.sequence();
  }

  private PublicKey signingPublicKeyInitialize() {
    return DidSet.super.signingPublicKey();
  }

  private TransactionFlags flagsInitialize() {
    return DidSet.super.flags();
  }

  /**
   * The unique address of the transaction sender.
   * @return The account object.
   */
  @JsonProperty("Account")
  @Override
  public Address account() {
    return account;
  }

  /**
   * The type of transaction.
   * @return The transaction type object.
   */
  @JsonProperty("TransactionType")
  @Override
  public TransactionType transactionType() {
    // Goes through the shim only during construction and returns the resolved field afterwards.
    // The same holds for sequence, signingPublicKey and flags.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.transactionType()
        : this.transactionType;
  }

  /**
   * The fee paid for this transaction.
   * @return An XRP amount.
   */
  @JsonProperty("Fee")
  @Override
  public XrpCurrencyAmount fee() {
    return fee;
  }

  /**
   * @return The {@code Sequence} value.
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
   * The sequence number of the ticket to use in place of a Sequence number.
   * @return An {@link Optional} value of type {@link UnsignedInteger}.
   */
  @JsonProperty("TicketSequence")
  @Override
  public Optional<UnsignedInteger> ticketSequence() {
    // Absent optionals are stored as null and wrapped on each call, so no field ever holds an
    // Optional.
    return Optional.ofNullable(ticketSequence);
  }

  /**
   * Hash value identifying another transaction.
   * @return An {@link Optional} value of type {@link Hash256}.
   */
  @JsonProperty("AccountTxnID")
  @Override
  public Optional<Hash256> accountTransactionId() {
    return Optional.ofNullable(accountTransactionId);
  }

  /**
   * Highest ledger index this transaction can appear in.
   * @return An {@link Optional} value of type {@link UnsignedInteger}.
   */
  @JsonProperty("LastLedgerSequence")
  @Override
  public Optional<UnsignedInteger> lastLedgerSequence() {
    return Optional.ofNullable(lastLedgerSequence);
  }

  /**
   * Additional arbitrary information used to identify this transaction.
   * @return A {@link List} of type {@link MemoWrapper}.
   */
  @JsonProperty("Memos")
  @Override
  public ImmutableList<MemoWrapper> memos() {
    // Always a non-null list, empty when no memos were given.
    return memos;
  }

  /**
   * Array of {@link SignerWrapper} objects, indicating multiple parties that have
   * individually signed this transaction.
   * @return A {@link List} of type {@link SignerWrapper}.
   */
  @JsonProperty("Signers")
  @Override
  public ImmutableList<SignerWrapper> signers() {
    return signers;
  }

  /**
   * An arbitrary integer used to identify the reason for this payment, or a sender on whose behalf this transaction
   * is made.
   * @return A {@link Optional} value of type {@link UnsignedInteger}.
   */
  @JsonProperty("SourceTag")
  @Override
  public Optional<UnsignedInteger> sourceTag() {
    return Optional.ofNullable(sourceTag);
  }

  /**
   * The public key that corresponds to the private key used to sign this transaction.
   *
   * @return A {@link PublicKey} value.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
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
   * @return An {@link Optional} value of type {@link Signature}.
   */
  @JsonProperty("TxnSignature")
  @Override
  public Optional<Signature> transactionSignature() {
    return Optional.ofNullable(transactionSignature);
  }

  /**
   * The network id of the transaction.
   * @return An {@link Optional} value of type {@link NetworkId}.
   */
  @JsonProperty("NetworkID")
  @Override
  public Optional<NetworkId> networkId() {
    return Optional.ofNullable(networkId);
  }

  /**
   * Additional fields that are not understood by this library.
   * @return A {@link Map} of unknown fields.
   */
  @JsonAnyGetter
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("unknownFields")
  @Override
  public ImmutableMap<String, Object> unknownFields() {
    // Always a non-null map, empty when the input had no unmapped properties.
    return unknownFields;
  }

  /**
   * Set of bit-flags for this transaction.
   * @return A {@link TransactionFlags} object.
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
   * The value of the new {@link LedgerEntryType.DID} object to be created.
   *
   * @return An {@link Optional} containing the {@link DidDocument} on the new {@link LedgerEntryType.DID} object.
   */
  @JsonProperty("DIDDocument")
  @Override
  public Optional<DidDocument> didDocument() {
    return Optional.ofNullable(didDocument);
  }

  /**
   * The value of the new {@link LedgerEntryType.DID} object's URI.
   *
   * @return An {@link Optional} containing the {@link DidUri} on the new {@link LedgerEntryType.DID} object.
   */
  @JsonProperty("URI")
  @Override
  public Optional<DidUri> uri() {
    return Optional.ofNullable(uri);
  }

  /**
   * The value of the new {@link LedgerEntryType.DID} object's data.
   *
   * @return An {@link Optional} containing the {@link DidData} on the new {@link LedgerEntryType.DID} object.
   */
  @JsonProperty("Data")
  @Override
  public Optional<DidData> data() {
    return Optional.ofNullable(data);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DidSet#account() account} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for account (can be the same, in which case this instance will be returned)
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableDidSet withAccount(Address value) {
    // The identity check comes before the null check. Passing the very same reference returns this
    // without copying; passing null throws NullPointerException.
    if (this.account == value) return this;
    Address newValue = Objects.requireNonNull(value, "account");
    return new ImmutableDidSet(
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
        this.didDocument,
        this.uri,
        this.data);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DidSet#transactionType()
   * transactionType} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for transactionType (can be the same, in which case this instance will be returned)
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableDidSet withTransactionType(TransactionType value) {
    // The null check comes first here. Only the identical TransactionType object returns this.
    TransactionType newValue = Objects.requireNonNull(value, "transactionType");
    if (this.transactionType == newValue) return this;
    return new ImmutableDidSet(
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
        this.didDocument,
        this.uri,
        this.data);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DidSet#fee() fee} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for fee (can be the same, in which case this instance will be returned)
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableDidSet withFee(XrpCurrencyAmount value) {
    if (this.fee == value) return this;
    XrpCurrencyAmount newValue = Objects.requireNonNull(value, "fee");
    return new ImmutableDidSet(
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
        this.didDocument,
        this.uri,
        this.data);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DidSet#sequence() sequence} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sequence (can be the same, in which case this instance will be returned)
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableDidSet withSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "sequence");
    // Compared by value, so an equal but distinct UnsignedInteger returns this.
    if (this.sequence.equals(newValue)) return this;
    return new ImmutableDidSet(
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
        this.didDocument,
        this.uri,
        this.data);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link DidSet#ticketSequence()
   * ticketSequence} attribute.
   * A value equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param value The value for ticketSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDidSet withTicketSequence(UnsignedInteger value) {
    @Nullable UnsignedInteger newValue = Objects.requireNonNull(value, "ticketSequence");
    // Objects.equals allows the current field to be absent. Only a present, equal value returns
    // this.
    if (Objects.equals(this.ticketSequence, newValue)) return this;
    return new ImmutableDidSet(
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
        this.didDocument,
        this.uri,
        this.data);
  }

  /**
   * Copy the current immutable object with an optional value for the {@link DidSet#ticketSequence() ticketSequence} attribute.
   * A value equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for ticketSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDidSet withTicketSequence(Optional<? extends UnsignedInteger> optional) {
    // An empty Optional clears ticketSequence. If it was already absent, this is returned.
    @Nullable UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.ticketSequence, value)) return this;
    return new ImmutableDidSet(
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
        this.didDocument,
        this.uri,
        this.data);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link DidSet#accountTransactionId()
   * accountTransactionId} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param value The value for accountTransactionId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDidSet withAccountTransactionId(Hash256 value) {
    @Nullable Hash256 newValue = Objects.requireNonNull(value, "accountTransactionId");
    // Compared by reference, so an equal but distinct Hash256 still produces a new instance, which
    // equals this one.
    if (this.accountTransactionId == newValue) return this;
    return new ImmutableDidSet(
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
        this.didDocument,
        this.uri,
        this.data);
  }

  /**
   * Copy the current immutable object with an optional value for the {@link DidSet#accountTransactionId() accountTransactionId} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for accountTransactionId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDidSet withAccountTransactionId(Optional<? extends Hash256> optional) {
    @Nullable Hash256 value = optional.orElse(null);
    // An empty Optional clears the value. A different but equal Hash256 still produces a copy.
    if (this.accountTransactionId == value) return this;
    return new ImmutableDidSet(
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
        this.didDocument,
        this.uri,
        this.data);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link DidSet#lastLedgerSequence()
   * lastLedgerSequence} attribute.
   * A value equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param value The value for lastLedgerSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDidSet withLastLedgerSequence(UnsignedInteger value) {
    @Nullable UnsignedInteger newValue = Objects.requireNonNull(value, "lastLedgerSequence");
    if (Objects.equals(this.lastLedgerSequence, newValue)) return this;
    return new ImmutableDidSet(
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
        this.didDocument,
        this.uri,
        this.data);
  }

  /**
   * Copy the current immutable object with an optional value for the {@link DidSet#lastLedgerSequence()
   * lastLedgerSequence} attribute.
   * A value equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for lastLedgerSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDidSet withLastLedgerSequence(Optional<? extends UnsignedInteger> optional) {
    @Nullable UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.lastLedgerSequence, value)) return this;
    return new ImmutableDidSet(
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
        this.didDocument,
        this.uri,
        this.data);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link DidSet#memos() memos}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDidSet withMemos(MemoWrapper... elements) {
    // There is no identity check, so this always returns a new instance, even when the elements
    // match. ImmutableList.copyOf rejects null elements with NullPointerException.
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableDidSet(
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
        this.didDocument,
        this.uri,
        this.data);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link DidSet#memos() memos}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of memos elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDidSet withMemos(Iterable<? extends MemoWrapper> elements) {
    // Returns this only when given the very list this instance holds, such as the result of
    // memos(). Any other iterable is copied.
    if (this.memos == elements) return this;
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableDidSet(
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
        this.didDocument,
        this.uri,
        this.data);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link DidSet#signers() signers}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDidSet withSigners(SignerWrapper... elements) {
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableDidSet(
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
        this.didDocument,
        this.uri,
        this.data);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link DidSet#signers() signers}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of signers elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDidSet withSigners(Iterable<? extends SignerWrapper> elements) {
    // Same rule as withMemos: only the list this instance already holds short-circuits.
    if (this.signers == elements) return this;
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableDidSet(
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
        this.didDocument,
        this.uri,
        this.data);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link DidSet#sourceTag() sourceTag}
   * attribute.
   * A value equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param value The value for sourceTag
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDidSet withSourceTag(UnsignedInteger value) {
    @Nullable UnsignedInteger newValue = Objects.requireNonNull(value, "sourceTag");
    if (Objects.equals(this.sourceTag, newValue)) return this;
    return new ImmutableDidSet(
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
        this.didDocument,
        this.uri,
        this.data);
  }

  /**
   * Copy the current immutable object with an optional value for the {@link DidSet#sourceTag() sourceTag} attribute.
   * A value equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for sourceTag
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDidSet withSourceTag(Optional<? extends UnsignedInteger> optional) {
    @Nullable UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.sourceTag, value)) return this;
    return new ImmutableDidSet(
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
        this.didDocument,
        this.uri,
        this.data);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DidSet#signingPublicKey()
   * signingPublicKey} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for signingPublicKey (can be the same, in which case this instance will be returned)
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableDidSet withSigningPublicKey(PublicKey value) {
    if (this.signingPublicKey == value) return this;
    PublicKey newValue = Objects.requireNonNull(value, "signingPublicKey");
    return new ImmutableDidSet(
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
        this.didDocument,
        this.uri,
        this.data);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link DidSet#transactionSignature()
   * transactionSignature} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param value The value for transactionSignature
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDidSet withTransactionSignature(Signature value) {
    @Nullable Signature newValue = Objects.requireNonNull(value, "transactionSignature");
    if (this.transactionSignature == newValue) return this;
    return new ImmutableDidSet(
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
        this.didDocument,
        this.uri,
        this.data);
  }

  /**
   * Copy the current immutable object with an optional value for the {@link DidSet#transactionSignature()
   * transactionSignature} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for transactionSignature
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDidSet withTransactionSignature(Optional<? extends Signature> optional) {
    @Nullable Signature value = optional.orElse(null);
    if (this.transactionSignature == value) return this;
    return new ImmutableDidSet(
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
        this.didDocument,
        this.uri,
        this.data);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link DidSet#networkId()
   * networkId} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param value The value for networkId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDidSet withNetworkId(NetworkId value) {
    @Nullable NetworkId newValue = Objects.requireNonNull(value, "networkId");
    if (this.networkId == newValue) return this;
    return new ImmutableDidSet(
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
        this.didDocument,
        this.uri,
        this.data);
  }

  /**
   * Copy the current immutable object with an optional value for the {@link DidSet#networkId() networkId} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for networkId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDidSet withNetworkId(Optional<? extends NetworkId> optional) {
    @Nullable NetworkId value = optional.orElse(null);
    if (this.networkId == value) return this;
    return new ImmutableDidSet(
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
        this.didDocument,
        this.uri,
        this.data);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link DidSet#unknownFields()
   * unknownFields}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param entries A Map to set for unknownFields
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDidSet withUnknownFields(Map<String, ? extends Object> entries) {
    // Only the map this instance holds short-circuits. An equal map with the same contents still
    // produces a copy.
    if (this.unknownFields == entries) return this;
    // ImmutableMap.copyOf rejects null keys and values with NullPointerException.
    ImmutableMap<String, Object> newValue = ImmutableMap.copyOf(entries);
    return new ImmutableDidSet(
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
        this.didDocument,
        this.uri,
        this.data);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DidSet#flags() flags} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for flags (can be the same, in which case this instance will be returned)
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableDidSet withFlags(TransactionFlags value) {
    // The identity check precedes the null check, as in withAccount.
    if (this.flags == value) return this;
    TransactionFlags newValue = Objects.requireNonNull(value, "flags");
    return new ImmutableDidSet(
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
        this.didDocument,
        this.uri,
        this.data);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link DidSet#didDocument()
   * didDocument} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param value The value for didDocument
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDidSet withDidDocument(DidDocument value) {
    @Nullable DidDocument newValue = Objects.requireNonNull(value, "didDocument");
    if (this.didDocument == newValue) return this;
    return new ImmutableDidSet(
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
        this.uri,
        this.data);
  }

  /**
   * Copy the current immutable object with an optional value for the {@link DidSet#didDocument() didDocument}
   * attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for didDocument
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDidSet withDidDocument(Optional<? extends DidDocument> optional) {
    @Nullable DidDocument value = optional.orElse(null);
    if (this.didDocument == value) return this;
    return new ImmutableDidSet(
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
        value,
        this.uri,
        this.data);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link DidSet#uri() uri} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param value The value for uri
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDidSet withUri(DidUri value) {
    @Nullable DidUri newValue = Objects.requireNonNull(value, "uri");
    if (this.uri == newValue) return this;
    return new ImmutableDidSet(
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
        this.didDocument,
        newValue,
        this.data);
  }

  /**
   * Copy the current immutable object with an optional value for the {@link DidSet#uri() uri} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for uri
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDidSet withUri(Optional<? extends DidUri> optional) {
    @Nullable DidUri value = optional.orElse(null);
    if (this.uri == value) return this;
    return new ImmutableDidSet(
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
        this.didDocument,
        value,
        this.data);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link DidSet#data() data} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param value The value for data
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDidSet withData(DidData value) {
    @Nullable DidData newValue = Objects.requireNonNull(value, "data");
    if (this.data == newValue) return this;
    return new ImmutableDidSet(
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
        this.didDocument,
        this.uri,
        newValue);
  }

  /**
   * Copy the current immutable object with an optional value for the {@link DidSet#data() data} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for data
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDidSet withData(Optional<? extends DidData> optional) {
    @Nullable DidData value = optional.orElse(null);
    if (this.data == value) return this;
    return new ImmutableDidSet(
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
        this.didDocument,
        this.uri,
        value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableDidSet} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableDidSet
        && equalTo(0, (ImmutableDidSet) another);
  }

  private boolean equalTo(int synthetic, ImmutableDidSet another) {
    // Compares fields directly. By now the four defaulted attributes hold resolved values, so a
    // default and an equal explicit value compare equal. The optional attributes use
    // Objects.equals, so two absent values match.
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
        && Objects.equals(didDocument, another.didDocument)
        && Objects.equals(uri, another.uri)
        && Objects.equals(data, another.data);
  }

  /**
   * Computes a hash code from attributes: {@code account}, {@code transactionType}, {@code fee}, {@code sequence}, {@code ticketSequence}, {@code accountTransactionId}, {@code lastLedgerSequence}, {@code memos}, {@code signers}, {@code sourceTag}, {@code signingPublicKey}, {@code transactionSignature}, {@code networkId}, {@code unknownFields}, {@code flags}, {@code didDocument}, {@code uri}, {@code data}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h = h * 33 + x, starting at 5381. The first step gives 5381 * 33 +
    // account.hashCode() = 177573 + account.hashCode(). int overflow wraps silently. The same
    // eighteen attributes as equals are used, so equal instances hash alike.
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
    h += (h << 5) + Objects.hashCode(didDocument);
    h += (h << 5) + Objects.hashCode(uri);
    h += (h << 5) + Objects.hashCode(data);
    return h;
  }

  /**
   * Prints the immutable value {@code DidSet} with attribute values.
   * The result is consistent with {@link #equals(Object)}. Prints fields only if they are set and are not null, omitting the actual wrappers in favor of printing inner values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // omitNullValues drops absent optionals. Empty lists and maps are still printed, as [] and {}.
    return MoreObjects.toStringHelper("DidSet")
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
        .add("didDocument", didDocument)
        .add("uri", uri)
        .add("data", data)
        .toString();
  }

  /**
   * Creates an immutable instance from the mutable holder that Jackson fills during deserialization.
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableDidSet fromJson(Json json) {
    // Only non-null properties are copied, so anything missing from the input keeps the builder's
    // state. A missing account or fee makes build() throw IllegalStateException. A missing
    // transactionType, sequence, signingPublicKey or flags falls back to the DidSet default.
    ImmutableDidSet.Builder builder = ImmutableDidSet.builder();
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
    // Json starts this as Optional.empty(), so an omitted property passes an empty Optional and
    // the attribute stays absent.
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
      // Appended to a fresh builder. Json starts memos as an empty list, so an omitted Memos
      // property yields an empty list.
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
      // Json gathers unmapped properties in a HashMap. A key repeated in the input keeps only its
      // last value and never reaches the builder twice.
      builder.putAllUnknownFields(json.unknownFields);
    }
    if (json.flags != null) {
      builder.flags(json.flags);
    }
    if (json.didDocument != null) {
      builder.didDocument(json.didDocument);
    }
    if (json.uri != null) {
      builder.uri(json.uri);
    }
    if (json.data != null) {
      builder.data(json.data);
    }
    // Required-attribute checks and default resolution happen here, as for any builder.
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link DidSet} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable DidSet instance
   */
  public static ImmutableDidSet copyOf(DidSet instance) {
    // An ImmutableDidSet is returned as is, with no copy made.
    if (instance instanceof ImmutableDidSet) {
      return (ImmutableDidSet) instance;
    }
    // Any other DidSet is read through its accessors, so its defaults are taken as it reports
    // them.
    return ImmutableDidSet.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableDidSet ImmutableDidSet}.
   * <pre>
   * ImmutableDidSet.builder()
   *    .account(org.xrpl.xrpl4j.model.transactions.Address) // required {@link DidSet#account() account}
   *    .fee(org.xrpl.xrpl4j.model.transactions.XrpCurrencyAmount) // required {@link DidSet#fee() fee}
   *    .sequence(com.google.common.primitives.UnsignedInteger) // optional {@link DidSet#sequence() sequence}
   *    .ticketSequence(com.google.common.primitives.UnsignedInteger) // optional {@link DidSet#ticketSequence() ticketSequence}
   *    .accountTransactionId(org.xrpl.xrpl4j.model.transactions.Hash256) // optional {@link DidSet#accountTransactionId() accountTransactionId}
   *    .lastLedgerSequence(com.google.common.primitives.UnsignedInteger) // optional {@link DidSet#lastLedgerSequence() lastLedgerSequence}
   *    .addAllMemos|addMemos(org.xrpl.xrpl4j.model.transactions.MemoWrapper) // {@link DidSet#memos() memos} elements
   *    .addAllSigners|addSigners(org.xrpl.xrpl4j.model.transactions.SignerWrapper) // {@link DidSet#signers() signers} elements
   *    .sourceTag(com.google.common.primitives.UnsignedInteger) // optional {@link DidSet#sourceTag() sourceTag}
   *    .signingPublicKey(org.xrpl.xrpl4j.crypto.keys.PublicKey) // optional {@link DidSet#signingPublicKey() signingPublicKey}
   *    .transactionSignature(org.xrpl.xrpl4j.crypto.signing.Signature) // optional {@link DidSet#transactionSignature() transactionSignature}
   *    .networkId(org.xrpl.xrpl4j.model.transactions.NetworkId) // optional {@link DidSet#networkId() networkId}
   *    .putAllUnknownFields|putUnknownFields(String, Object) // {@link DidSet#unknownFields() unknownFields} mappings
   *    .flags(org.xrpl.xrpl4j.model.flags.TransactionFlags) // optional {@link DidSet#flags() flags}
   *    .didDocument(org.xrpl.xrpl4j.model.transactions.DidDocument) // optional {@link DidSet#didDocument() didDocument}
   *    .uri(org.xrpl.xrpl4j.model.transactions.DidUri) // optional {@link DidSet#uri() uri}
   *    .data(org.xrpl.xrpl4j.model.transactions.DidData) // optional {@link DidSet#data() data}
   *    .build();
   * </pre>
   * @return A new ImmutableDidSet builder
   */
  public static ImmutableDidSet.Builder builder() {
    return new ImmutableDidSet.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableDidSet ImmutableDidSet}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Only account and fee are required. transactionType, sequence, signingPublicKey and flags
     * have no bit; if they stay null, the constructor takes the DidSet defaults.
     */
    private static final long INIT_BIT_ACCOUNT = 0x1L;
    private static final long INIT_BIT_FEE = 0x2L;
    /**
     * Holds one bit per required attribute that is still missing: 0x1 account, 0x2 fee. Each
     * setter clears its bit, and build() requires zero. For example, after only account(...)
     * initBits is 0x2, and build() reports [fee].
     */
    private long initBits = 0x3L;

    private @Nullable Address account;
    private @Nullable TransactionType transactionType;
    private @Nullable XrpCurrencyAmount fee;
    private @Nullable UnsignedInteger sequence;
    private @Nullable UnsignedInteger ticketSequence;
    private @Nullable Hash256 accountTransactionId;
    private @Nullable UnsignedInteger lastLedgerSequence;
    /**
     * The list builders accumulate across calls. memos(...) and signers(...) start fresh builders
     * to replace the contents.
     */
    private ImmutableList.Builder<MemoWrapper> memos = ImmutableList.builder();
    private ImmutableList.Builder<SignerWrapper> signers = ImmutableList.builder();
    private @Nullable UnsignedInteger sourceTag;
    private @Nullable PublicKey signingPublicKey;
    private @Nullable Signature transactionSignature;
    private @Nullable NetworkId networkId;
    /**
     * ImmutableMap.Builder keeps every put. A key put twice makes build() fail with
     * IllegalArgumentException instead of keeping the last value. A null key or value is rejected
     * on put with NullPointerException.
     */
    private ImmutableMap.Builder<String, Object> unknownFields = ImmutableMap.builder();
    private @Nullable TransactionFlags flags;
    private @Nullable DidDocument didDocument;
    private @Nullable DidUri uri;
    private @Nullable DidData data;

    /**
     * Private; instances come only from builder().
     */
    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Transaction} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements will be added to the collection builders.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(Transaction instance) {
      Objects.requireNonNull(instance, "instance");
      // The cast sends the call to the private from(Object). Without it, the call would resolve to
      // this same overload and recurse until the stack overflows.
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code DidSet} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements will be added to the collection builders.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(DidSet instance) {
      Objects.requireNonNull(instance, "instance");
      // Same cast as in from(Transaction): it reaches the private from(Object) rather than this
      // overload.
      from((Object) instance);
      return this;
    }

    /**
     * Copies every attribute from the given object. Attributes shared with Transaction are copied
     * first, and bits records which of them are done so the DidSet branch does not copy them
     * again. Lists and unknownFields are appended, not replaced. Filling one builder from two
     * sources therefore concatenates memos and signers, and a repeated unknown key makes build()
     * fail.
     */
    private void from(Object object) {
      long bits = 0;
      if (object instanceof Transaction) {
        Transaction instance = (Transaction) object;
        Optional<UnsignedInteger> ticketSequenceOptional = instance.ticketSequence();
        if (ticketSequenceOptional.isPresent()) {
          // Only a present value is copied. An absent ticketSequence on the source does not clear
          // one already set on the builder.
          ticketSequence(ticketSequenceOptional);
        }
        Optional<Hash256> accountTransactionIdOptional = instance.accountTransactionId();
        if (accountTransactionIdOptional.isPresent()) {
          accountTransactionId(accountTransactionIdOptional);
        }
        // fee and account are the required attributes. Copying them clears both init bits, so a
        // builder filled this way passes the required-attribute check in build().
        fee(instance.fee());
        Optional<UnsignedInteger> lastLedgerSequenceOptional = instance.lastLedgerSequence();
        if (lastLedgerSequenceOptional.isPresent()) {
          lastLedgerSequence(lastLedgerSequenceOptional);
        }
        // Appended to the entries already on the builder. A key present in both makes build() fail
        // with IllegalArgumentException.
        putAllUnknownFields(instance.unknownFields());
        transactionType(instance.transactionType());
        sequence(instance.sequence());
        // Appended to any signers already added, not a replacement.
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
        // sequence, transactionType and signingPublicKey are overwritten unconditionally with the
        // source's values.
        signingPublicKey(instance.signingPublicKey());
        account(instance.account());
        // every attribute shared with Transaction has been copied and is skipped below
        bits = 0x3FFFL;
      }
      // When the Transaction branch ran, bits is 0x3FFF: the fourteen low bits, one per shared
      // attribute, from 0x1 ticketSequence through 0x2000 account. flags, didDocument, uri and
      // data have no bit and are always copied in this branch. flags is copied only here, so
      // filling from a Transaction that is not a DidSet leaves flags to its default.
      if (object instanceof DidSet) {
        DidSet instance = (DidSet) object;
        // Each guarded block runs only when the Transaction branch above did not run. Otherwise
        // its bit is already set and the value was copied there.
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
        // An absent data leaves any value already on the builder in place. Every optional copy in
        // this method behaves the same way.
        Optional<DidData> dataOptional = instance.data();
        if (dataOptional.isPresent()) {
          data(dataOptional);
        }
        if ((bits & 0x4L) == 0) {
          fee(instance.fee());
          bits |= 0x4L;
        }
        // Copied without a guard, so it replaces any flags already set on the builder.
        flags(instance.flags());
        if ((bits & 0x8L) == 0) {
          Optional<UnsignedInteger> lastLedgerSequenceOptional = instance.lastLedgerSequence();
          if (lastLedgerSequenceOptional.isPresent()) {
            lastLedgerSequence(lastLedgerSequenceOptional);
          }
          bits |= 0x8L;
        }
        Optional<DidUri> uriOptional = instance.uri();
        if (uriOptional.isPresent()) {
          uri(uriOptional);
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
        Optional<DidDocument> didDocumentOptional = instance.didDocument();
        if (didDocumentOptional.isPresent()) {
          didDocument(didDocumentOptional);
        }
        // account is the last guarded attribute, so its bit is not set after copying.
        if ((bits & 0x2000L) == 0) {
          account(instance.account());
        }
      }
    }

    /**
     * Initializes the value for the {@link DidSet#account() account} attribute.
     * @param account The value for account 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Account")
    public final Builder account(Address account) {
      // Clears the account bit. Calling it again replaces the value and leaves initBits unchanged.
      this.account = Objects.requireNonNull(account, "account");
      initBits &= ~INIT_BIT_ACCOUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link DidSet#transactionType() transactionType} attribute.
     * @param transactionType The value for transactionType 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TransactionType")
    public final Builder transactionType(TransactionType transactionType) {
      // There is no init bit. Leaving this unset lets the constructor take the DidSet default.
      this.transactionType = Objects.requireNonNull(transactionType, "transactionType");
      return this;
    }

    /**
     * Initializes the value for the {@link DidSet#fee() fee} attribute.
     * @param fee The value for fee 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Fee")
    public final Builder fee(XrpCurrencyAmount fee) {
      // Clears the fee bit, the second of the two required attributes.
      this.fee = Objects.requireNonNull(fee, "fee");
      initBits &= ~INIT_BIT_FEE;
      return this;
    }

    /**
     * Initializes the value for the {@link DidSet#sequence() sequence} attribute.
     * @param sequence The value for sequence 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Sequence")
    public final Builder sequence(UnsignedInteger sequence) {
      this.sequence = Objects.requireNonNull(sequence, "sequence");
      return this;
    }

    /**
     * Initializes the optional value {@link DidSet#ticketSequence() ticketSequence} to ticketSequence.
     * @param ticketSequence The value for ticketSequence
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder ticketSequence(UnsignedInteger ticketSequence) {
      // Rejects null; use the Optional overload to clear the value.
      this.ticketSequence = Objects.requireNonNull(ticketSequence, "ticketSequence");
      return this;
    }

    /**
     * Initializes the optional value {@link DidSet#ticketSequence() ticketSequence} to ticketSequence.
     * @param optional A value for ticketSequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TicketSequence")
    public final Builder ticketSequence(Optional<? extends UnsignedInteger> optional) {
      // An empty Optional clears a value set earlier. The plain overload cannot clear, because it
      // rejects null.
      this.ticketSequence = optional.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link DidSet#accountTransactionId() accountTransactionId} to accountTransactionId.
     * @param accountTransactionId The value for accountTransactionId
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder accountTransactionId(Hash256 accountTransactionId) {
      this.accountTransactionId = Objects.requireNonNull(accountTransactionId, "accountTransactionId");
      return this;
    }

    /**
     * Initializes the optional value {@link DidSet#accountTransactionId() accountTransactionId} to accountTransactionId.
     * @param optional A value for accountTransactionId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("AccountTxnID")
    public final Builder accountTransactionId(Optional<? extends Hash256> optional) {
      this.accountTransactionId = optional.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link DidSet#lastLedgerSequence() lastLedgerSequence} to lastLedgerSequence.
     * @param lastLedgerSequence The value for lastLedgerSequence
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder lastLedgerSequence(UnsignedInteger lastLedgerSequence) {
      this.lastLedgerSequence = Objects.requireNonNull(lastLedgerSequence, "lastLedgerSequence");
      return this;
    }

    /**
     * Initializes the optional value {@link DidSet#lastLedgerSequence() lastLedgerSequence} to lastLedgerSequence.
     * @param optional A value for lastLedgerSequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("LastLedgerSequence")
    public final Builder lastLedgerSequence(Optional<? extends UnsignedInteger> optional) {
      this.lastLedgerSequence = optional.orElse(null);
      return this;
    }

    /**
     * Adds one element to {@link DidSet#memos() memos} list.
     * @param element A memos element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addMemos(MemoWrapper element) {
      // ImmutableList.Builder rejects a null element with NullPointerException.
      this.memos.add(element);
      return this;
    }

    /**
     * Adds elements to {@link DidSet#memos() memos} list.
     * @param elements An array of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addMemos(MemoWrapper... elements) {
      this.memos.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link DidSet#memos() memos} list.
     * @param elements An iterable of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Memos")
    public final Builder memos(Iterable<? extends MemoWrapper> elements) {
      // Discards the elements added so far. addMemos and addAllMemos append instead.
      this.memos = ImmutableList.builder();
      return addAllMemos(elements);
    }

    /**
     * Adds elements to {@link DidSet#memos() memos} list.
     * @param elements An iterable of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllMemos(Iterable<? extends MemoWrapper> elements) {
      // Appends every element and rejects nulls. Calling it twice adds the elements twice.
      this.memos.addAll(elements);
      return this;
    }

    /**
     * Adds one element to {@link DidSet#signers() signers} list.
     * @param element A signers element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addSigners(SignerWrapper element) {
      this.signers.add(element);
      return this;
    }

    /**
     * Adds elements to {@link DidSet#signers() signers} list.
     * @param elements An array of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addSigners(SignerWrapper... elements) {
      this.signers.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link DidSet#signers() signers} list.
     * @param elements An iterable of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Signers")
    public final Builder signers(Iterable<? extends SignerWrapper> elements) {
      // Discards the signers added so far. addSigners and addAllSigners append.
      this.signers = ImmutableList.builder();
      return addAllSigners(elements);
    }

    /**
     * Adds elements to {@link DidSet#signers() signers} list.
     * @param elements An iterable of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllSigners(Iterable<? extends SignerWrapper> elements) {
      this.signers.addAll(elements);
      return this;
    }

    /**
     * Initializes the optional value {@link DidSet#sourceTag() sourceTag} to sourceTag.
     * @param sourceTag The value for sourceTag
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder sourceTag(UnsignedInteger sourceTag) {
      this.sourceTag = Objects.requireNonNull(sourceTag, "sourceTag");
      return this;
    }

    /**
     * Initializes the optional value {@link DidSet#sourceTag() sourceTag} to sourceTag.
     * @param optional A value for sourceTag
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("SourceTag")
    public final Builder sourceTag(Optional<? extends UnsignedInteger> optional) {
      this.sourceTag = optional.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link DidSet#signingPublicKey() signingPublicKey} attribute.
     * @param signingPublicKey The value for signingPublicKey 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("SigningPubKey")
    public final Builder signingPublicKey(PublicKey signingPublicKey) {
      // Optional on the builder. If it is never called, signingPublicKey comes from the DidSet
      // default.
      this.signingPublicKey = Objects.requireNonNull(signingPublicKey, "signingPublicKey");
      return this;
    }

    /**
     * Initializes the optional value {@link DidSet#transactionSignature() transactionSignature} to transactionSignature.
     * @param transactionSignature The value for transactionSignature
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder transactionSignature(Signature transactionSignature) {
      this.transactionSignature = Objects.requireNonNull(transactionSignature, "transactionSignature");
      return this;
    }

    /**
     * Initializes the optional value {@link DidSet#transactionSignature() transactionSignature} to transactionSignature.
     * @param optional A value for transactionSignature
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TxnSignature")
    public final Builder transactionSignature(Optional<? extends Signature> optional) {
      // An empty Optional clears transactionSignature set earlier.
      this.transactionSignature = optional.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link DidSet#networkId() networkId} to networkId.
     * @param networkId The value for networkId
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder networkId(NetworkId networkId) {
      this.networkId = Objects.requireNonNull(networkId, "networkId");
      return this;
    }

    /**
     * Initializes the optional value {@link DidSet#networkId() networkId} to networkId.
     * @param optional A value for networkId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("NetworkID")
    public final Builder networkId(Optional<? extends NetworkId> optional) {
      this.networkId = optional.orElse(null);
      return this;
    }

    /**
     * Put one entry to the {@link DidSet#unknownFields() unknownFields} map.
     * @param key The key in the unknownFields map 
     * @param value The associated value in the unknownFields map 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonAnySetter
    public final Builder putUnknownFields(String key, Object value) {
      // Jackson also routes here every property that matches no declared setter. A key seen twice
      // makes build() fail, and a null value is rejected with NullPointerException.
      this.unknownFields.put(key, value);
      return this;
    }

    /**
     * Put one entry to the {@link DidSet#unknownFields() unknownFields} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putUnknownFields(Map.Entry<String, ? extends Object> entry) {
      // A null key or value in the entry is rejected with NullPointerException.
      this.unknownFields.put(entry);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link DidSet#unknownFields() unknownFields} map. Nulls are not permitted
     * @param entries The entries that will be added to the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("unknownFields")
    public final Builder unknownFields(Map<String, ? extends Object> entries) {
      // Drops the entries put so far, then adds the given ones.
      this.unknownFields = ImmutableMap.builder();
      return putAllUnknownFields(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link DidSet#unknownFields() unknownFields} map. Nulls are not permitted
     * @param entries The entries that will be added to the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putAllUnknownFields(Map<String, ? extends Object> entries) {
      // Appends. A key already on the builder causes build() to fail.
      this.unknownFields.putAll(entries);
      return this;
    }

    /**
     * Initializes the value for the {@link DidSet#flags() flags} attribute.
     * @param flags The value for flags 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Flags")
    public final Builder flags(TransactionFlags flags) {
      // Optional on the builder. If it is never called, flags comes from the DidSet default.
      this.flags = Objects.requireNonNull(flags, "flags");
      return this;
    }

    /**
     * Initializes the optional value {@link DidSet#didDocument() didDocument} to didDocument.
     * @param didDocument The value for didDocument
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder didDocument(DidDocument didDocument) {
      this.didDocument = Objects.requireNonNull(didDocument, "didDocument");
      return this;
    }

    /**
     * Initializes the optional value {@link DidSet#didDocument() didDocument} to didDocument.
     * @param optional A value for didDocument
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("DIDDocument")
    public final Builder didDocument(Optional<? extends DidDocument> optional) {
      // An empty Optional clears didDocument set earlier.
      this.didDocument = optional.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link DidSet#uri() uri} to uri.
     * @param uri The value for uri
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder uri(DidUri uri) {
      this.uri = Objects.requireNonNull(uri, "uri");
      return this;
    }

    /**
     * Initializes the optional value {@link DidSet#uri() uri} to uri.
     * @param optional A value for uri
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("URI")
    public final Builder uri(Optional<? extends DidUri> optional) {
      // An empty Optional clears uri set earlier.
      this.uri = optional.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link DidSet#data() data} to data.
     * @param data The value for data
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder data(DidData data) {
      this.data = Objects.requireNonNull(data, "data");
      return this;
    }

    /**
     * Initializes the optional value {@link DidSet#data() data} to data.
     * @param optional A value for data
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Data")
    public final Builder data(Optional<? extends DidData> optional) {
      // An empty Optional clears data set earlier.
      this.data = optional.orElse(null);
      return this;
    }

    /**
     * Builds a new {@link ImmutableDidSet ImmutableDidSet}.
     * @return An immutable instance of DidSet
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableDidSet build() {
      // Only account and fee are checked here. A null returned by a DidSet default surfaces later,
      // as a NullPointerException from the shim during construction.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableDidSet(this);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      // Missing names are listed in bit order, account before fee.
      if ((initBits & INIT_BIT_ACCOUNT) != 0) attributes.add("account");
      if ((initBits & INIT_BIT_FEE) != 0) attributes.add("fee");
      return "Cannot build DidSet, some of required attributes are not set " + attributes;
    }
  }

  /**
   * ImmutableDidSet.Json is an implementation of {@link DidSet} used for Jackson binding.
   */
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  @Deprecated
  static final class Json implements DidSet {
    /**
     * fromJson reads these fields directly. The DidSet accessors below are not part of that path
     * and throw if called.
     */
    final Map<String, Object> unknownFields = new HashMap<>();
    @Nullable Address account;
    @Nullable TransactionType transactionType;
    @Nullable XrpCurrencyAmount fee;
    @Nullable UnsignedInteger sequence;
    /**
     * Starts empty so that an omitted property reaches fromJson as an empty Optional, not null.
     */
    @Nullable Optional<UnsignedInteger> ticketSequence = Optional.empty();
    @Nullable Optional<Hash256> accountTransactionId = Optional.empty();
    @Nullable Optional<UnsignedInteger> lastLedgerSequence = Optional.empty();
    /**
     * Starts as an empty immutable list. A Memos property replaces it with whatever list Jackson
     * supplies.
     */
    @Nullable List<MemoWrapper> memos = ImmutableList.of();
    @Nullable List<SignerWrapper> signers = ImmutableList.of();
    @Nullable Optional<UnsignedInteger> sourceTag = Optional.empty();
    @Nullable PublicKey signingPublicKey;
    @Nullable Optional<Signature> transactionSignature = Optional.empty();
    @Nullable Optional<NetworkId> networkId = Optional.empty();
    @Nullable TransactionFlags flags;
    @Nullable Optional<DidDocument> didDocument = Optional.empty();
    @Nullable Optional<DidUri> uri = Optional.empty();
    @Nullable Optional<DidData> data = Optional.empty();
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
    public void setFlags(TransactionFlags flags) {
      this.flags = flags;
    }
    @JsonProperty("DIDDocument")
    public void setDidDocument(Optional<DidDocument> didDocument) {
      this.didDocument = didDocument;
    }
    @JsonProperty("URI")
    public void setUri(Optional<DidUri> uri) {
      this.uri = uri;
    }
    @JsonProperty("Data")
    public void setData(Optional<DidData> data) {
      this.data = data;
    }
    /**
     * Receives every property without a matching setter. A repeated key overwrites the earlier
     * value.
     */
    @JsonAnySetter
    public void setUnknownFields(String key, Object value) {
      this.unknownFields.put(key, value);
    }
    /**
     * Json only receives bound values, so reading it through the DidSet interface throws
     * UnsupportedOperationException.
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
    public TransactionFlags flags() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<DidDocument> didDocument() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<DidUri> uri() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<DidData> data() { throw new UnsupportedOperationException(); }
  }
}
