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
 * Immutable implementation of {@link CheckCreate}.
 * <p>
 * Use the builder to create immutable instances: {@code ImmutableCheckCreate.builder()}. Use the static factory method
 * to create immutable instances: {@code ImmutableCheckCreate.copyOf()}.
 *
 */
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@CheckReturnValue
public final class ImmutableCheckCreate
    implements CheckCreate {
  // Build stages for the attributes that fall back to interface defaults. INITIALIZING is set
  // while a default is being computed, so a re-entrant read of the same attribute can be seen as a
  // cycle and not as a missing value.
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  // Present only while the builder constructor runs. Both constructors end by setting it to null,
  // and every defaulted accessor reads it first. Being transient keeps it out of Java
  // serialization of the value.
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
  private final Address destination;
  private final @Nullable UnsignedInteger destinationTag;
  private final CurrencyAmount sendMax;
  private final @Nullable UnsignedInteger expiration;
  private final @Nullable Hash256 invoiceId;

  // Plain attributes are assigned before any default is resolved. A default method that reads
  // another accessor such as account() then sees the builder's value, not null. Moving these
  // assignments below the shim calls would break that.
  private ImmutableCheckCreate(ImmutableCheckCreate.Builder builder) {
    this.account = builder.account;
    this.fee = builder.fee;
    this.ticketSequence = builder.ticketSequence;
    this.accountTransactionId = builder.accountTransactionId;
    this.lastLedgerSequence = builder.lastLedgerSequence;
    // The list builders always exist in the Builder, so these lists are never null. They are empty
    // when no element was added.
    this.memos = builder.memos.build();
    this.signers = builder.signers.build();
    this.sourceTag = builder.sourceTag;
    this.transactionSignature = builder.transactionSignature;
    this.networkId = builder.networkId;
    // ImmutableMap.Builder rejects repeated keys when it builds. Calling putUnknownFields("X", 1)
    // and then putUnknownFields("X", 2) makes this line throw IllegalArgumentException, so the
    // instance is never created.
    this.unknownFields = builder.unknownFields.build();
    this.destination = builder.destination;
    this.destinationTag = builder.destinationTag;
    this.sendMax = builder.sendMax;
    this.expiration = builder.expiration;
    this.invoiceId = builder.invoiceId;
    // Only values the caller set explicitly are pushed into the shim and marked INITIALIZED. An
    // attribute left unset stays UNINITIALIZED and gets its interface default on its first read
    // below.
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
    // Each read either returns the pushed value or runs that attribute's initializer. If an
    // initializer reads an attribute whose own initializer is still running, the shim throws
    // IllegalStateException, and construction fails with the list of attributes involved.
    this.transactionType = initShim.transactionType();
    this.sequence = initShim.sequence();
    this.signingPublicKey = initShim.signingPublicKey();
    this.flags = initShim.flags();
    // From here on the four defaulted accessors return the final fields directly. The shim, and
    // any partly resolved state in it, can be garbage collected.
    this.initShim = null;
  }

  // Used by the withX copy methods. Every value passed in is already resolved and non-null where
  // required, so no defaults are computed and the shim is dropped at once.
  private ImmutableCheckCreate(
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
      Address destination,
      @Nullable UnsignedInteger destinationTag,
      CurrencyAmount sendMax,
      @Nullable UnsignedInteger expiration,
      @Nullable Hash256 invoiceId) {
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
    this.destination = destination;
    this.destinationTag = destinationTag;
    this.sendMax = sendMax;
    this.expiration = expiration;
    this.invoiceId = invoiceId;
    // No shim work is needed, because the values came from an instance that was already fully
    // built.
    this.initShim = null;
  }

  // Default values for attributes the builder may leave unset come from the CheckCreate interface.
  private TransactionType transactionTypeInitialize() {
    return CheckCreate.super.transactionType();
  }

  private UnsignedInteger sequenceInitialize() {
    return CheckCreate.super.sequence();
  }

  private PublicKey signingPublicKeyInitialize() {
    return CheckCreate.super.signingPublicKey();
  }

  private TransactionFlags flagsInitialize() {
    return CheckCreate.super.flags();
  }

  // Resolves the four defaulted attributes lazily and at most once each during construction. Each
  // attribute keeps its own stage byte, so the order in which the constructor reads them does not
  // change the result unless the defaults depend on each other.
  private final class InitShim {
    private byte transactionTypeBuildStage = STAGE_UNINITIALIZED;
    private TransactionType transactionType;

    TransactionType transactionType() {
      // Re-entry while this attribute's own default is being computed means the defaults depend on
      // each other in a loop. Failing fast here stops the recursion from overflowing the stack.
      if (transactionTypeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (transactionTypeBuildStage == STAGE_UNINITIALIZED) {
        // The stage is set before the initializer runs, so a nested call back into
        // transactionType() is caught by the check above.
        transactionTypeBuildStage = STAGE_INITIALIZING;
        this.transactionType = Objects.requireNonNull(transactionTypeInitialize(), "transactionType");
        // This is reached only if the initializer returned non-null. On an exception the stage
        // stays INITIALIZING, and the constructor fails in any case.
        transactionTypeBuildStage = STAGE_INITIALIZED;
      }
      return this.transactionType;
    }

    /**
     * An explicit builder value marks the attribute as resolved, so its interface default is never
     * called.
     */
    void transactionType(TransactionType transactionType) {
      this.transactionType = transactionType;
      transactionTypeBuildStage = STAGE_INITIALIZED;
    }

    private byte sequenceBuildStage = STAGE_UNINITIALIZED;
    private UnsignedInteger sequence;

    UnsignedInteger sequence() {
      // The same cycle guard as for transactionType. It applies to the default sequence value.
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
      // The same cycle guard. It applies to the default signing public key.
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
      // The same cycle guard. It applies to the default flags.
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
     * Lists every attribute that is in the middle of initialization when the cycle is found. For
     * example, if the flags default reads transactionType() and the transactionType default reads
     * flags(), the message ends with "[transactionType, flags]".
     */
    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (transactionTypeBuildStage == STAGE_INITIALIZING) attributes.add("transactionType");
      if (sequenceBuildStage == STAGE_INITIALIZING) attributes.add("sequence");
      if (signingPublicKeyBuildStage == STAGE_INITIALIZING) attributes.add("signingPublicKey");
      if (flagsBuildStage == STAGE_INITIALIZING) attributes.add("flags");
      return "Cannot build CheckCreate, attribute initializers form cycle " + attributes;
    }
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
    // While the builder constructor runs, reads go through the shim so that defaults resolve on
    // demand. After construction, initShim is null and the final field is returned.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.transactionType()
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
    // The same shim-or-field pattern as transactionType(). It is needed because sequence may come
    // from an interface default.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.sequence()
        : this.sequence;
  }

  /**
   * @return The value of the {@code ticketSequence} attribute
   */
  @JsonProperty("TicketSequence")
  @Override
  public Optional<UnsignedInteger> ticketSequence() {
    // A null field means the attribute was never set. It is exposed as Optional.empty() and is
    // never returned as null.
    return Optional.ofNullable(ticketSequence);
  }

  /**
   * @return The value of the {@code accountTransactionId} attribute
   */
  @JsonProperty("AccountTxnID")
  @Override
  public Optional<Hash256> accountTransactionId() {
    return Optional.ofNullable(accountTransactionId);
  }

  /**
   * @return The value of the {@code lastLedgerSequence} attribute
   */
  @JsonProperty("LastLedgerSequence")
  @Override
  public Optional<UnsignedInteger> lastLedgerSequence() {
    return Optional.ofNullable(lastLedgerSequence);
  }

  /**
   * @return The value of the {@code memos} attribute
   */
  @JsonProperty("Memos")
  @Override
  public ImmutableList<MemoWrapper> memos() {
    return memos;
  }

  /**
   * @return The value of the {@code signers} attribute
   */
  @JsonProperty("Signers")
  @Override
  public ImmutableList<SignerWrapper> signers() {
    return signers;
  }

  /**
   * @return The value of the {@code sourceTag} attribute
   */
  @JsonProperty("SourceTag")
  @Override
  public Optional<UnsignedInteger> sourceTag() {
    return Optional.ofNullable(sourceTag);
  }

  /**
   * @return The value of the {@code signingPublicKey} attribute
   */
  @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
  @JsonProperty("SigningPubKey")
  @Override
  public PublicKey signingPublicKey() {
    // The same shim-or-field pattern as transactionType(). The JSON inclusion rule above only
    // leaves the property out when it is absent.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.signingPublicKey()
        : this.signingPublicKey;
  }

  /**
   * @return The value of the {@code transactionSignature} attribute
   */
  @JsonProperty("TxnSignature")
  @Override
  public Optional<Signature> transactionSignature() {
    return Optional.ofNullable(transactionSignature);
  }

  /**
   * @return The value of the {@code networkId} attribute
   */
  @JsonProperty("NetworkID")
  @Override
  public Optional<NetworkId> networkId() {
    return Optional.ofNullable(networkId);
  }

  /**
   * @return The value of the {@code unknownFields} attribute
   */
  @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
  @JsonAnyGetter
  @JsonProperty("unknownFields")
  @Override
  public ImmutableMap<String, Object> unknownFields() {
    // With @JsonAnyGetter, each entry is written as its own top-level JSON property and not nested
    // under one key. On input, the @JsonAnySetter in the Json carrier and in the Builder collects
    // those properties back into this map.
    return unknownFields;
  }

  /**
   * @return The value of the {@code flags} attribute
   */
  @JsonProperty("Flags")
  @Override
  public TransactionFlags flags() {
    // The same shim-or-field pattern as transactionType(). It is needed because flags may come
    // from an interface default.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.flags()
        : this.flags;
  }

  /**
   * @return The value of the {@code destination} attribute
   */
  @JsonProperty("Destination")
  @Override
  public Address destination() {
    return destination;
  }

  /**
   * @return The value of the {@code destinationTag} attribute
   */
  @JsonProperty("DestinationTag")
  @Override
  public Optional<UnsignedInteger> destinationTag() {
    return Optional.ofNullable(destinationTag);
  }

  /**
   * @return The value of the {@code sendMax} attribute
   */
  @JsonProperty("SendMax")
  @Override
  public CurrencyAmount sendMax() {
    return sendMax;
  }

  /**
   * @return The value of the {@code expiration} attribute
   */
  @JsonProperty("Expiration")
  @Override
  public Optional<UnsignedInteger> expiration() {
    return Optional.ofNullable(expiration);
  }

  /**
   * @return The value of the {@code invoiceId} attribute
   */
  @JsonProperty("InvoiceID")
  @Override
  public Optional<Hash256> invoiceId() {
    return Optional.ofNullable(invoiceId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CheckCreate#account() account} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for account
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCheckCreate withAccount(Address value) {
    // The identity check runs before the null check, so an equal but distinct Address still
    // produces a new instance. A null value is rejected by requireNonNull on the next line.
    if (this.account == value) {
      return this;
    }
    Address newValue = Objects.requireNonNull(value, "account");
    return new ImmutableCheckCreate(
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
        this.destination,
        this.destinationTag,
        this.sendMax,
        this.expiration,
        this.invoiceId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CheckCreate#transactionType() transactionType} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for transactionType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCheckCreate withTransactionType(TransactionType value) {
    // Identity comparison only. Passing the current transactionType object returns this, and any
    // other object yields a copy even if it is equal.
    if (this.transactionType == value) {
      return this;
    }
    TransactionType newValue = Objects.requireNonNull(value, "transactionType");
    return new ImmutableCheckCreate(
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
        this.destination,
        this.destinationTag,
        this.sendMax,
        this.expiration,
        this.invoiceId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CheckCreate#fee() fee} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for fee
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCheckCreate withFee(XrpCurrencyAmount value) {
    if (this.fee == value) {
      return this;
    }
    XrpCurrencyAmount newValue = Objects.requireNonNull(value, "fee");
    return new ImmutableCheckCreate(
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
        this.destination,
        this.destinationTag,
        this.sendMax,
        this.expiration,
        this.invoiceId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CheckCreate#sequence() sequence} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for sequence
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCheckCreate withSequence(UnsignedInteger value) {
    // This uses equals(), not identity. A null argument compares unequal and then fails in
    // requireNonNull, so a null sequence never reaches the copy.
    if (this.sequence.equals(value)) {
      return this;
    }
    UnsignedInteger newValue = Objects.requireNonNull(value, "sequence");
    return new ImmutableCheckCreate(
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
        this.destination,
        this.destinationTag,
        this.sendMax,
        this.expiration,
        this.invoiceId);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link CheckCreate#ticketSequence() ticketSequence} attribute.
   *
   * @param value The value for ticketSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCreate withTicketSequence(UnsignedInteger value) {
    // The null check comes before the comparison, so passing null throws even when ticketSequence
    // is currently absent. Use the Optional overload to clear the value.
    UnsignedInteger newValue = Objects.requireNonNull(value, "ticketSequence");
    if (Objects.equals(this.ticketSequence, newValue)) {
      return this;
    }
    return new ImmutableCheckCreate(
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
        this.destination,
        this.destinationTag,
        this.sendMax,
        this.expiration,
        this.invoiceId);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link CheckCreate#ticketSequence() ticketSequence} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   *
   * @param optional A value for ticketSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCreate withTicketSequence(Optional<? extends UnsignedInteger> optional) {
    // An empty Optional clears the attribute. If it is already absent, the comparison null == null
    // returns this unchanged.
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.ticketSequence, value)) {
      return this;
    }
    return new ImmutableCheckCreate(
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
        this.destination,
        this.destinationTag,
        this.sendMax,
        this.expiration,
        this.invoiceId);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link CheckCreate#accountTransactionId() accountTransactionId} attribute.
   *
   * @param value The value for accountTransactionId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCreate withAccountTransactionId(Hash256 value) {
    Hash256 newValue = Objects.requireNonNull(value, "accountTransactionId");
    // Hash256 is compared by reference here. A separately built hash with the same content still
    // produces a new instance that is equal to this one.
    if (this.accountTransactionId == newValue) {
      return this;
    }
    return new ImmutableCheckCreate(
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
        this.destination,
        this.destinationTag,
        this.sendMax,
        this.expiration,
        this.invoiceId);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link CheckCreate#accountTransactionId() accountTransactionId} attribute.
   * A shallow reference equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   *
   * @param optional A value for accountTransactionId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCreate withAccountTransactionId(Optional<? extends Hash256> optional) {
    Hash256 value = optional.orElse(null);
    // An empty Optional clears the attribute. Reference comparison means only the identical
    // object, or absent against absent, returns this.
    if (this.accountTransactionId == value) {
      return this;
    }
    return new ImmutableCheckCreate(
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
        this.destination,
        this.destinationTag,
        this.sendMax,
        this.expiration,
        this.invoiceId);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link CheckCreate#lastLedgerSequence() lastLedgerSequence} attribute.
   *
   * @param value The value for lastLedgerSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCreate withLastLedgerSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "lastLedgerSequence");
    // The null check comes before the equality check. Clearing lastLedgerSequence is possible only
    // through the Optional overload.
    if (Objects.equals(this.lastLedgerSequence, newValue)) {
      return this;
    }
    return new ImmutableCheckCreate(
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
        this.destination,
        this.destinationTag,
        this.sendMax,
        this.expiration,
        this.invoiceId);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link CheckCreate#lastLedgerSequence() lastLedgerSequence} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   *
   * @param optional A value for lastLedgerSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCreate withLastLedgerSequence(Optional<? extends UnsignedInteger> optional) {
    UnsignedInteger value = optional.orElse(null);
    // Equality on the inner value. For example, if the current value is 5 and
    // Optional.of(UnsignedInteger.valueOf(5)) is passed, this is returned unchanged.
    if (Objects.equals(this.lastLedgerSequence, value)) {
      return this;
    }
    return new ImmutableCheckCreate(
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
        this.destination,
        this.destinationTag,
        this.sendMax,
        this.expiration,
        this.invoiceId);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link CheckCreate#memos() memos}.
   *
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCreate withMemos(MemoWrapper... elements) {
    // The varargs form always makes a new instance, even when the contents are unchanged. Zero
    // arguments give an empty list, and a null element makes ImmutableList.copyOf throw
    // NullPointerException.
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableCheckCreate(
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
        this.destination,
        this.destinationTag,
        this.sendMax,
        this.expiration,
        this.invoiceId);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link CheckCreate#memos() memos}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param elements An iterable of memos elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCreate withMemos(Iterable<? extends MemoWrapper> elements) {
    // This returns this only when passed this instance's own memos() list. Any other Iterable is
    // copied, and it replaces all existing memos and does not add to them.
    if (this.memos == elements) {
      return this;
    }
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableCheckCreate(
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
        this.destination,
        this.destinationTag,
        this.sendMax,
        this.expiration,
        this.invoiceId);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link CheckCreate#signers() signers}.
   *
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCreate withSigners(SignerWrapper... elements) {
    // It always copies, as withMemos does. A null element throws NullPointerException, and no
    // arguments clear the signers.
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableCheckCreate(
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
        this.destination,
        this.destinationTag,
        this.sendMax,
        this.expiration,
        this.invoiceId);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link CheckCreate#signers() signers}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param elements An iterable of signers elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCreate withSigners(Iterable<? extends SignerWrapper> elements) {
    // Only the identical list returns this. Any other Iterable fully replaces the signers.
    if (this.signers == elements) {
      return this;
    }
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableCheckCreate(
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
        this.destination,
        this.destinationTag,
        this.sendMax,
        this.expiration,
        this.invoiceId);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link CheckCreate#sourceTag() sourceTag} attribute.
   *
   * @param value The value for sourceTag
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCreate withSourceTag(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "sourceTag");
    // Equality on UnsignedInteger values, so an equal tag supplied as a new object still returns
    // this.
    if (Objects.equals(this.sourceTag, newValue)) {
      return this;
    }
    return new ImmutableCheckCreate(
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
        this.destination,
        this.destinationTag,
        this.sendMax,
        this.expiration,
        this.invoiceId);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link CheckCreate#sourceTag() sourceTag} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   *
   * @param optional A value for sourceTag
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCreate withSourceTag(Optional<? extends UnsignedInteger> optional) {
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.sourceTag, value)) {
      return this;
    }
    return new ImmutableCheckCreate(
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
        this.destination,
        this.destinationTag,
        this.sendMax,
        this.expiration,
        this.invoiceId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CheckCreate#signingPublicKey() signingPublicKey} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for signingPublicKey
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCheckCreate withSigningPublicKey(PublicKey value) {
    // The identity check comes before the null check, as with the other required attributes.
    if (this.signingPublicKey == value) {
      return this;
    }
    PublicKey newValue = Objects.requireNonNull(value, "signingPublicKey");
    return new ImmutableCheckCreate(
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
        this.destination,
        this.destinationTag,
        this.sendMax,
        this.expiration,
        this.invoiceId);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link CheckCreate#transactionSignature() transactionSignature} attribute.
   *
   * @param value The value for transactionSignature
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCreate withTransactionSignature(Signature value) {
    Signature newValue = Objects.requireNonNull(value, "transactionSignature");
    // Signature is compared by reference, so an equal but distinct signature object yields a new,
    // equal instance.
    if (this.transactionSignature == newValue) {
      return this;
    }
    return new ImmutableCheckCreate(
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
        this.destination,
        this.destinationTag,
        this.sendMax,
        this.expiration,
        this.invoiceId);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link CheckCreate#transactionSignature() transactionSignature} attribute.
   * A shallow reference equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   *
   * @param optional A value for transactionSignature
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCreate withTransactionSignature(Optional<? extends Signature> optional) {
    Signature value = optional.orElse(null);
    // An empty Optional removes the signature. If none is present, this is returned.
    if (this.transactionSignature == value) {
      return this;
    }
    return new ImmutableCheckCreate(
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
        this.destination,
        this.destinationTag,
        this.sendMax,
        this.expiration,
        this.invoiceId);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link CheckCreate#networkId() networkId} attribute.
   *
   * @param value The value for networkId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCreate withNetworkId(NetworkId value) {
    NetworkId newValue = Objects.requireNonNull(value, "networkId");
    // NetworkId is compared by reference, so only the identical object returns this.
    if (this.networkId == newValue) {
      return this;
    }
    return new ImmutableCheckCreate(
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
        this.destination,
        this.destinationTag,
        this.sendMax,
        this.expiration,
        this.invoiceId);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link CheckCreate#networkId() networkId} attribute.
   * A shallow reference equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   *
   * @param optional A value for networkId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCreate withNetworkId(Optional<? extends NetworkId> optional) {
    NetworkId value = optional.orElse(null);
    if (this.networkId == value) {
      return this;
    }
    return new ImmutableCheckCreate(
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
        this.destination,
        this.destinationTag,
        this.sendMax,
        this.expiration,
        this.invoiceId);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link CheckCreate#unknownFields() unknownFields}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param entries The entries to be added to the unknownFields map
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCreate withUnknownFields(Map<String, ? extends Object> entries) {
    // The given map becomes the entire unknownFields map, and existing entries are not kept.
    // ImmutableMap.copyOf throws NullPointerException on a null key or value.
    if (this.unknownFields == entries) {
      return this;
    }
    ImmutableMap<String, Object> newValue = ImmutableMap.copyOf(entries);
    return new ImmutableCheckCreate(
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
        this.destination,
        this.destinationTag,
        this.sendMax,
        this.expiration,
        this.invoiceId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CheckCreate#flags() flags} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for flags
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCheckCreate withFlags(TransactionFlags value) {
    // Identity comparison. An equal flags object built separately still produces a copy.
    if (this.flags == value) {
      return this;
    }
    TransactionFlags newValue = Objects.requireNonNull(value, "flags");
    return new ImmutableCheckCreate(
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
        this.destination,
        this.destinationTag,
        this.sendMax,
        this.expiration,
        this.invoiceId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CheckCreate#destination() destination} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for destination
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCheckCreate withDestination(Address value) {
    // The identity check comes before the null check, as with account.
    if (this.destination == value) {
      return this;
    }
    Address newValue = Objects.requireNonNull(value, "destination");
    return new ImmutableCheckCreate(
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
        this.destinationTag,
        this.sendMax,
        this.expiration,
        this.invoiceId);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link CheckCreate#destinationTag() destinationTag} attribute.
   *
   * @param value The value for destinationTag
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCreate withDestinationTag(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "destinationTag");
    // Equality on the tag value. Passing null throws; clear the tag with Optional.empty().
    if (Objects.equals(this.destinationTag, newValue)) {
      return this;
    }
    return new ImmutableCheckCreate(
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
        this.destination,
        newValue,
        this.sendMax,
        this.expiration,
        this.invoiceId);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link CheckCreate#destinationTag() destinationTag} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   *
   * @param optional A value for destinationTag
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCreate withDestinationTag(Optional<? extends UnsignedInteger> optional) {
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.destinationTag, value)) {
      return this;
    }
    return new ImmutableCheckCreate(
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
        this.destination,
        value,
        this.sendMax,
        this.expiration,
        this.invoiceId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CheckCreate#sendMax() sendMax} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for sendMax
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCheckCreate withSendMax(CurrencyAmount value) {
    // Identity comparison. CurrencyAmount equality is not consulted here.
    if (this.sendMax == value) {
      return this;
    }
    CurrencyAmount newValue = Objects.requireNonNull(value, "sendMax");
    return new ImmutableCheckCreate(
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
        this.destination,
        this.destinationTag,
        newValue,
        this.expiration,
        this.invoiceId);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link CheckCreate#expiration() expiration} attribute.
   *
   * @param value The value for expiration
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCreate withExpiration(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "expiration");
    // The null check comes before the equality check. Clearing expiration needs the Optional
    // overload.
    if (Objects.equals(this.expiration, newValue)) {
      return this;
    }
    return new ImmutableCheckCreate(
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
        this.destination,
        this.destinationTag,
        this.sendMax,
        newValue,
        this.invoiceId);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link CheckCreate#expiration() expiration} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   *
   * @param optional A value for expiration
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCreate withExpiration(Optional<? extends UnsignedInteger> optional) {
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.expiration, value)) {
      return this;
    }
    return new ImmutableCheckCreate(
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
        this.destination,
        this.destinationTag,
        this.sendMax,
        value,
        this.invoiceId);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link CheckCreate#invoiceId() invoiceId} attribute.
   *
   * @param value The value for invoiceId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCreate withInvoiceId(Hash256 value) {
    Hash256 newValue = Objects.requireNonNull(value, "invoiceId");
    // Hash256 is compared by reference, as with accountTransactionId.
    if (this.invoiceId == newValue) {
      return this;
    }
    return new ImmutableCheckCreate(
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
        this.destination,
        this.destinationTag,
        this.sendMax,
        this.expiration,
        newValue);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link CheckCreate#invoiceId() invoiceId} attribute.
   * A shallow reference equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   *
   * @param optional A value for invoiceId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCreate withInvoiceId(Optional<? extends Hash256> optional) {
    Hash256 value = optional.orElse(null);
    // An empty Optional clears invoiceId. Only the identical object, or absent against absent,
    // returns this.
    if (this.invoiceId == value) {
      return this;
    }
    return new ImmutableCheckCreate(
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
        this.destination,
        this.destinationTag,
        this.sendMax,
        this.expiration,
        value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableCheckCreate} that have equal attribute values.
   *
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    // Only ImmutableCheckCreate instances can be equal. Any other CheckCreate implementation, even
    // with the same values, compares unequal.
    if (this == another) {
      return true;
    }
    return another instanceof ImmutableCheckCreate
        && equalTo(0, (ImmutableCheckCreate) another);
  }

  private boolean equalTo(int synthetic, ImmutableCheckCreate another) {
    // All twenty attributes take part. Required attributes are compared directly because they are
    // never null. Optional ones use Objects.equals, so two absent values count as equal.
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
        && destination.equals(another.destination)
        && Objects.equals(destinationTag, another.destinationTag)
        && sendMax.equals(another.sendMax)
        && Objects.equals(expiration, another.expiration)
        && Objects.equals(invoiceId, another.invoiceId);
  }

  /**
   * Computes a hash code from attributes: {@code account}, {@code transactionType}, {@code fee}, {@code sequence}, {@code ticketSequence}, {@code accountTransactionId}, {@code lastLedgerSequence}, {@code memos}, {@code signers}, {@code sourceTag}, {@code signingPublicKey}, {@code transactionSignature}, {@code networkId}, {@code unknownFields}, {@code flags}, {@code destination}, {@code destinationTag}, {@code sendMax}, {@code expiration}, {@code invoiceId}.
   *
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // This is the rolling h = h * 33 + x scheme, where h + (h << 5) is h * 33. The first step
    // gives 5381 * 33 + account.hashCode() = 177573 + account.hashCode(). Int overflow wraps
    // silently, which is harmless for hashing. The attribute order matches equalTo.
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
    h += (h << 5) + destination.hashCode();
    h += (h << 5) + Objects.hashCode(destinationTag);
    h += (h << 5) + sendMax.hashCode();
    h += (h << 5) + Objects.hashCode(expiration);
    h += (h << 5) + Objects.hashCode(invoiceId);
    return h;
  }

  /**
   * Prints the immutable value {@code CheckCreate} with attribute values.
   *
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // omitNullValues drops absent optional attributes from the text. Empty lists and an empty
    // unknownFields map are still printed.
    return MoreObjects.toStringHelper("CheckCreate")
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
        .add("destination", destination)
        .add("destinationTag", destinationTag)
        .add("sendMax", sendMax)
        .add("expiration", expiration)
        .add("invoiceId", invoiceId)
        .toString();
  }

  /**
   * Builds an {@link ImmutableCheckCreate} from the Jackson carrier object.
   *
   * @param json A {@code Json} carrier instance
   * @return A deserialized immutable {@code CheckCreate} instance
   */
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  @Deprecated
  static ImmutableCheckCreate fromJson(Json json) {
    // Jackson first fills a Json carrier, and this method replays into the builder only the
    // properties that are non-null there. Missing properties therefore leave builder defaults in
    // place, and a missing required property makes build() throw.
    ImmutableCheckCreate.Builder builder = ImmutableCheckCreate.builder();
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
    // The carrier starts memos as an empty list, so an absent "Memos" property adds nothing. The
    // null check covers an explicit null from the input.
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
    // This holds every JSON property the carrier did not match. Each key is added once here, and a
    // repeated key would make build() throw.
    if (json.unknownFields != null) {
      builder.putAllUnknownFields(json.unknownFields);
    }
    if (json.flags != null) {
      builder.flags(json.flags);
    }
    if (json.destination != null) {
      builder.destination(json.destination);
    }
    if (json.destinationTag != null) {
      builder.destinationTag(json.destinationTag);
    }
    if (json.sendMax != null) {
      builder.sendMax(json.sendMax);
    }
    if (json.expiration != null) {
      builder.expiration(json.expiration);
    }
    if (json.invoiceId != null) {
      builder.invoiceId(json.invoiceId);
    }
    // This throws IllegalStateException naming the missing attributes if Account, Fee, Destination
    // or SendMax was absent from the JSON.
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link CheckCreate} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   *
   * @param instance The instance to copy
   * @return A copied immutable CheckCreate instance
   */
  public static ImmutableCheckCreate copyOf(CheckCreate instance) {
    // An instance that is already immutable is returned as is, without copying. Any other
    // implementation is read through its accessors, so it must return non-null values for every
    // required attribute.
    if (instance instanceof ImmutableCheckCreate) {
      return (ImmutableCheckCreate) instance;
    }
    return ImmutableCheckCreate.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableCheckCreate ImmutableCheckCreate}.
   * <pre>
   * ImmutableCheckCreate.builder()
   *    .account(org.xrpl.xrpl4j.model.transactions.Address) // required {@link CheckCreate#account() account}
   *    .transactionType(org.xrpl.xrpl4j.model.transactions.TransactionType) // {@link CheckCreate#transactionType() transactionType}
   *    .fee(org.xrpl.xrpl4j.model.transactions.XrpCurrencyAmount) // required {@link CheckCreate#fee() fee}
   *    .sequence(com.google.common.primitives.UnsignedInteger) // {@link CheckCreate#sequence() sequence}
   *    .ticketSequence(com.google.common.primitives.UnsignedInteger) // optional {@link CheckCreate#ticketSequence() ticketSequence}
   *    .accountTransactionId(org.xrpl.xrpl4j.model.transactions.Hash256) // optional {@link CheckCreate#accountTransactionId() accountTransactionId}
   *    .lastLedgerSequence(com.google.common.primitives.UnsignedInteger) // optional {@link CheckCreate#lastLedgerSequence() lastLedgerSequence}
   *    .addMemos|addAllMemos(org.xrpl.xrpl4j.model.transactions.MemoWrapper) // {@link CheckCreate#memos() memos} elements
   *    .addSigners|addAllSigners(org.xrpl.xrpl4j.model.transactions.SignerWrapper) // {@link CheckCreate#signers() signers} elements
   *    .sourceTag(com.google.common.primitives.UnsignedInteger) // optional {@link CheckCreate#sourceTag() sourceTag}
   *    .signingPublicKey(org.xrpl.xrpl4j.crypto.keys.PublicKey) // {@link CheckCreate#signingPublicKey() signingPublicKey}
   *    .transactionSignature(org.xrpl.xrpl4j.crypto.signing.Signature) // optional {@link CheckCreate#transactionSignature() transactionSignature}
   *    .networkId(org.xrpl.xrpl4j.model.transactions.NetworkId) // optional {@link CheckCreate#networkId() networkId}
   *    .putUnknownFields|putAllUnknownFields(java.lang.String =&gt; java.lang.Object) // {@link CheckCreate#unknownFields() unknownFields} mappings
   *    .flags(org.xrpl.xrpl4j.model.flags.TransactionFlags) // {@link CheckCreate#flags() flags}
   *    .destination(org.xrpl.xrpl4j.model.transactions.Address) // required {@link CheckCreate#destination() destination}
   *    .destinationTag(com.google.common.primitives.UnsignedInteger) // optional {@link CheckCreate#destinationTag() destinationTag}
   *    .sendMax(org.xrpl.xrpl4j.model.transactions.CurrencyAmount) // required {@link CheckCreate#sendMax() sendMax}
   *    .expiration(com.google.common.primitives.UnsignedInteger) // optional {@link CheckCreate#expiration() expiration}
   *    .invoiceId(org.xrpl.xrpl4j.model.transactions.Hash256) // optional {@link CheckCreate#invoiceId() invoiceId}
   *    .build();
   * </pre>
   *
   * @return A new ImmutableCheckCreate builder
   */
  public static ImmutableCheckCreate.Builder builder() {
    return new ImmutableCheckCreate.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableCheckCreate ImmutableCheckCreate}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * One bit per required attribute with no default. Each required setter clears its bit, and
     * build() refuses to run while any bit is still set.
     */
    private static final long INIT_BIT_ACCOUNT = 0x1L;
    private static final long INIT_BIT_FEE = 0x2L;
    private static final long INIT_BIT_DESTINATION = 0x4L;
    private static final long INIT_BIT_SEND_MAX = 0x8L;
    /**
     * 0xf has all four required bits set. For example, after account() and fee() it is 0xc, and
     * build() reports destination and sendMax as missing.
     */
    private long initBits = 0xfL;

    private @Nullable Address account;
    private @Nullable XrpCurrencyAmount fee;
    private @Nullable TransactionFlags flags;
    private @Nullable Address destination;
    private @Nullable CurrencyAmount sendMax;
    private @Nullable UnsignedInteger sequence;
    private @Nullable TransactionType transactionType;
    private @Nullable UnsignedInteger ticketSequence;
    private @Nullable Hash256 accountTransactionId;
    private @Nullable UnsignedInteger lastLedgerSequence;
    /**
     * The collection builders start empty, so a build with no memos, signers or unknown fields
     * gives empty, non-null collections.
     */
    private ImmutableList.Builder<MemoWrapper> memos = ImmutableList.builder();
    private ImmutableList.Builder<SignerWrapper> signers = ImmutableList.builder();
    private @Nullable UnsignedInteger sourceTag;
    private @Nullable PublicKey signingPublicKey;
    private @Nullable Signature transactionSignature;
    private @Nullable NetworkId networkId;
    private ImmutableMap.Builder<String, Object> unknownFields = ImmutableMap.builder();
    private @Nullable UnsignedInteger destinationTag;
    private @Nullable UnsignedInteger expiration;
    private @Nullable Hash256 invoiceId;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code org.xrpl.xrpl4j.model.transactions.Transaction} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     *
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(Transaction instance) {
      // Required attributes that the Transaction view lacks, such as destination and sendMax,
      // still have to be set before build() succeeds.
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code org.xrpl.xrpl4j.model.transactions.CheckCreate} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     *
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(CheckCreate instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      // These bits are local to one call. They record which shared attributes the Transaction
      // branch has already copied, so the CheckCreate branch does not copy them again.
      long bits = 0;
      if (object instanceof Transaction) {
        Transaction instance = (Transaction) object;
        // Absent optionals are skipped, not applied, so a value already set on this builder is not
        // cleared by an instance that lacks it.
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
        // Entries are added to what the builder already holds. Calling from() twice with the same
        // instance repeats every key, and build() then throws.
        putAllUnknownFields(instance.unknownFields());
        transactionType(instance.transactionType());
        sequence(instance.sequence());
        // Signers and memos are appended, not replaced. A builder that already has signers ends up
        // with both sets.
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
        // Sets the low fourteen bits, 0x1 through 0x2000. These are exactly the bits tested in the
        // CheckCreate branch, so none of those shared attributes are copied twice. Copying twice
        // would duplicate memos and signers, and build() would fail on repeated unknown-field
        // keys.
        bits |= 0x3fffL;
      }
      if (object instanceof CheckCreate) {
        CheckCreate instance = (CheckCreate) object;
        // Each guarded block runs only if the Transaction branch did not run. For example, an
        // object that is a CheckCreate but not a Transaction reaches this block with bits == 0.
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
        // destinationTag, expiration and invoiceId have no bit, because they belong to CheckCreate
        // only and are read here exactly once.
        Optional<UnsignedInteger> destinationTagOptional = instance.destinationTag();
        if (destinationTagOptional.isPresent()) {
          destinationTag(destinationTagOptional);
        }
        if ((bits & 0x4L) == 0) {
          fee(instance.fee());
          bits |= 0x4L;
        }
        // Flags are copied only in this branch, never in the Transaction branch, so they always
        // come from the CheckCreate view of the instance.
        flags(instance.flags());
        destination(instance.destination());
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
        Optional<UnsignedInteger> expirationOptional = instance.expiration();
        if (expirationOptional.isPresent()) {
          expiration(expirationOptional);
        }
        Optional<Hash256> invoiceIdOptional = instance.invoiceId();
        if (invoiceIdOptional.isPresent()) {
          invoiceId(invoiceIdOptional);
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
          bits |= 0x2000L;
        }
        // sendMax is required, so this clears its init bit. Together with destination above, it is
        // why a CheckCreate source alone satisfies every required attribute.
        sendMax(instance.sendMax());
      }
    }

    /**
     * Initializes the value for the {@link CheckCreate#account() account} attribute.
     * @param account The value for account
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Account")
    public final Builder account(Address account) {
      // Null is rejected immediately. Clearing the bit is what lets build() accept the account.
      this.account = Objects.requireNonNull(account, "account");
      initBits &= ~INIT_BIT_ACCOUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link CheckCreate#transactionType() transactionType} attribute.
     * @param transactionType The value for transactionType 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TransactionType")
    public final Builder transactionType(TransactionType transactionType) {
      // No init bit is cleared. transactionType is optional at build time because an unset value
      // falls back to the interface default during construction.
      this.transactionType = Objects.requireNonNull(transactionType, "transactionType");
      return this;
    }

    /**
     * Initializes the value for the {@link CheckCreate#fee() fee} attribute.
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
     * Initializes the value for the {@link CheckCreate#sequence() sequence} attribute.
     * @param sequence The value for sequence 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Sequence")
    public final Builder sequence(UnsignedInteger sequence) {
      // No init bit is cleared, because an unset sequence gets its interface default during
      // construction.
      this.sequence = Objects.requireNonNull(sequence, "sequence");
      return this;
    }

    /**
     * Initializes the optional value {@link CheckCreate#ticketSequence() ticketSequence} to ticketSequence.
     * @param ticketSequence The value for ticketSequence
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder ticketSequence(UnsignedInteger ticketSequence) {
      this.ticketSequence = Objects.requireNonNull(ticketSequence, "ticketSequence");
      return this;
    }

    /**
     * Initializes the optional value {@link CheckCreate#ticketSequence() ticketSequence} to ticketSequence.
     * @param ticketSequence The value for ticketSequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TicketSequence")
    public final Builder ticketSequence(Optional<? extends UnsignedInteger> ticketSequence) {
      // Optional.empty() resets the attribute to absent, unlike the plain overload, which rejects
      // null.
      this.ticketSequence = ticketSequence.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link CheckCreate#accountTransactionId() accountTransactionId} to accountTransactionId.
     * @param accountTransactionId The value for accountTransactionId
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder accountTransactionId(Hash256 accountTransactionId) {
      this.accountTransactionId = Objects.requireNonNull(accountTransactionId, "accountTransactionId");
      return this;
    }

    /**
     * Initializes the optional value {@link CheckCreate#accountTransactionId() accountTransactionId} to accountTransactionId.
     * @param accountTransactionId The value for accountTransactionId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("AccountTxnID")
    public final Builder accountTransactionId(Optional<? extends Hash256> accountTransactionId) {
      this.accountTransactionId = accountTransactionId.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link CheckCreate#lastLedgerSequence() lastLedgerSequence} to lastLedgerSequence.
     * @param lastLedgerSequence The value for lastLedgerSequence
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder lastLedgerSequence(UnsignedInteger lastLedgerSequence) {
      this.lastLedgerSequence = Objects.requireNonNull(lastLedgerSequence, "lastLedgerSequence");
      return this;
    }

    /**
     * Initializes the optional value {@link CheckCreate#lastLedgerSequence() lastLedgerSequence} to lastLedgerSequence.
     * @param lastLedgerSequence The value for lastLedgerSequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("LastLedgerSequence")
    public final Builder lastLedgerSequence(Optional<? extends UnsignedInteger> lastLedgerSequence) {
      this.lastLedgerSequence = lastLedgerSequence.orElse(null);
      return this;
    }

    /**
     * Adds one element to {@link CheckCreate#memos() memos} list.
     * @param element A memos element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addMemos(MemoWrapper element) {
      // ImmutableList.Builder rejects null elements with NullPointerException.
      this.memos.add(element);
      return this;
    }

    /**
     * Adds elements to {@link CheckCreate#memos() memos} list.
     * @param elements An array of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addMemos(MemoWrapper... elements) {
      this.memos.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link CheckCreate#memos() memos} list.
     * @param elements An iterable of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Memos")
    public final Builder memos(Iterable<? extends MemoWrapper> elements) {
      // A fresh builder drops anything added before, which makes this a replace operation. Jackson
      // binds the "Memos" property to this setter.
      this.memos = ImmutableList.builder();
      return addAllMemos(elements);
    }

    /**
     * Adds elements to {@link CheckCreate#memos() memos} list.
     * @param elements An iterable of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllMemos(Iterable<? extends MemoWrapper> elements) {
      this.memos.addAll(elements);
      return this;
    }

    /**
     * Adds one element to {@link CheckCreate#signers() signers} list.
     * @param element A signers element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addSigners(SignerWrapper element) {
      this.signers.add(element);
      return this;
    }

    /**
     * Adds elements to {@link CheckCreate#signers() signers} list.
     * @param elements An array of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addSigners(SignerWrapper... elements) {
      this.signers.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link CheckCreate#signers() signers} list.
     * @param elements An iterable of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Signers")
    public final Builder signers(Iterable<? extends SignerWrapper> elements) {
      // A replace operation, unlike addAllSigners, which appends to the current signers.
      this.signers = ImmutableList.builder();
      return addAllSigners(elements);
    }

    /**
     * Adds elements to {@link CheckCreate#signers() signers} list.
     * @param elements An iterable of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllSigners(Iterable<? extends SignerWrapper> elements) {
      this.signers.addAll(elements);
      return this;
    }

    /**
     * Initializes the optional value {@link CheckCreate#sourceTag() sourceTag} to sourceTag.
     * @param sourceTag The value for sourceTag
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder sourceTag(UnsignedInteger sourceTag) {
      this.sourceTag = Objects.requireNonNull(sourceTag, "sourceTag");
      return this;
    }

    /**
     * Initializes the optional value {@link CheckCreate#sourceTag() sourceTag} to sourceTag.
     * @param sourceTag The value for sourceTag
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("SourceTag")
    public final Builder sourceTag(Optional<? extends UnsignedInteger> sourceTag) {
      this.sourceTag = sourceTag.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link CheckCreate#signingPublicKey() signingPublicKey} attribute.
     * @param signingPublicKey The value for signingPublicKey 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty("SigningPubKey")
    public final Builder signingPublicKey(PublicKey signingPublicKey) {
      // No init bit is cleared. An unset key resolves to the interface default during
      // construction.
      this.signingPublicKey = Objects.requireNonNull(signingPublicKey, "signingPublicKey");
      return this;
    }

    /**
     * Initializes the optional value {@link CheckCreate#transactionSignature() transactionSignature} to transactionSignature.
     * @param transactionSignature The value for transactionSignature
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder transactionSignature(Signature transactionSignature) {
      this.transactionSignature = Objects.requireNonNull(transactionSignature, "transactionSignature");
      return this;
    }

    /**
     * Initializes the optional value {@link CheckCreate#transactionSignature() transactionSignature} to transactionSignature.
     * @param transactionSignature The value for transactionSignature
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TxnSignature")
    public final Builder transactionSignature(Optional<? extends Signature> transactionSignature) {
      this.transactionSignature = transactionSignature.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link CheckCreate#networkId() networkId} to networkId.
     * @param networkId The value for networkId
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder networkId(NetworkId networkId) {
      this.networkId = Objects.requireNonNull(networkId, "networkId");
      return this;
    }

    /**
     * Initializes the optional value {@link CheckCreate#networkId() networkId} to networkId.
     * @param networkId The value for networkId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("NetworkID")
    public final Builder networkId(Optional<? extends NetworkId> networkId) {
      this.networkId = networkId.orElse(null);
      return this;
    }

    /**
     * Put one entry to the {@link CheckCreate#unknownFields() unknownFields} map.
     * @param key The key in the unknownFields map
     * @param value The associated value in the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonAnySetter
    public final Builder putUnknownFields(String key, Object value) {
      // Jackson sends every unmatched property here. A key that is put twice, whether here or
      // through putAll, makes build() throw IllegalArgumentException.
      this.unknownFields.put(key, value);
      return this;
    }

    /**
     * Put one entry to the {@link CheckCreate#unknownFields() unknownFields} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putUnknownFields(Map.Entry<String, ? extends Object> entry) {
      // A null key or value in the entry throws NullPointerException inside the map builder.
      this.unknownFields.put(entry);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link CheckCreate#unknownFields() unknownFields} map. Nulls are not permitted
     * @param entries The entries that will be added to the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty("unknownFields")
    public final Builder unknownFields(Map<String, ? extends Object> entries) {
      // This discards earlier entries and replaces them with the given map. putAllUnknownFields,
      // by contrast, adds to the earlier entries.
      this.unknownFields = ImmutableMap.builder();
      return putAllUnknownFields(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link CheckCreate#unknownFields() unknownFields} map. Nulls are not permitted
     * @param entries The entries that will be added to the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putAllUnknownFields(Map<String, ? extends Object> entries) {
      this.unknownFields.putAll(entries);
      return this;
    }

    /**
     * Initializes the value for the {@link CheckCreate#flags() flags} attribute.
     * @param flags The value for flags 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Flags")
    public final Builder flags(TransactionFlags flags) {
      // No init bit is cleared. Unset flags resolve to the interface default during construction.
      this.flags = Objects.requireNonNull(flags, "flags");
      return this;
    }

    /**
     * Initializes the value for the {@link CheckCreate#destination() destination} attribute.
     * @param destination The value for destination 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Destination")
    public final Builder destination(Address destination) {
      this.destination = Objects.requireNonNull(destination, "destination");
      initBits &= ~INIT_BIT_DESTINATION;
      return this;
    }

    /**
     * Initializes the optional value {@link CheckCreate#destinationTag() destinationTag} to destinationTag.
     * @param destinationTag The value for destinationTag
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder destinationTag(UnsignedInteger destinationTag) {
      this.destinationTag = Objects.requireNonNull(destinationTag, "destinationTag");
      return this;
    }

    /**
     * Initializes the optional value {@link CheckCreate#destinationTag() destinationTag} to destinationTag.
     * @param destinationTag The value for destinationTag
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("DestinationTag")
    public final Builder destinationTag(Optional<? extends UnsignedInteger> destinationTag) {
      this.destinationTag = destinationTag.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link CheckCreate#sendMax() sendMax} attribute.
     * @param sendMax The value for sendMax 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("SendMax")
    public final Builder sendMax(CurrencyAmount sendMax) {
      // This is the last of the four required attributes. Once it is cleared alongside account,
      // fee and destination, initBits reaches 0 and build() can succeed.
      this.sendMax = Objects.requireNonNull(sendMax, "sendMax");
      initBits &= ~INIT_BIT_SEND_MAX;
      return this;
    }

    /**
     * Initializes the optional value {@link CheckCreate#expiration() expiration} to expiration.
     * @param expiration The value for expiration
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder expiration(UnsignedInteger expiration) {
      this.expiration = Objects.requireNonNull(expiration, "expiration");
      return this;
    }

    /**
     * Initializes the optional value {@link CheckCreate#expiration() expiration} to expiration.
     * @param expiration The value for expiration
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Expiration")
    public final Builder expiration(Optional<? extends UnsignedInteger> expiration) {
      this.expiration = expiration.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link CheckCreate#invoiceId() invoiceId} to invoiceId.
     * @param invoiceId The value for invoiceId
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder invoiceId(Hash256 invoiceId) {
      this.invoiceId = Objects.requireNonNull(invoiceId, "invoiceId");
      return this;
    }

    /**
     * Initializes the optional value {@link CheckCreate#invoiceId() invoiceId} to invoiceId.
     * @param invoiceId The value for invoiceId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("InvoiceID")
    public final Builder invoiceId(Optional<? extends Hash256> invoiceId) {
      this.invoiceId = invoiceId.orElse(null);
      return this;
    }

    /**
     * Builds a new {@link ImmutableCheckCreate ImmutableCheckCreate}.
     * @return An immutable instance of CheckCreate
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableCheckCreate build() {
      // The required-attribute check runs before the constructor, so defaults are never computed
      // for an incomplete builder.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableCheckCreate(this);
    }

    private String formatRequiredAttributesMessage() {
      // Lists the still-set bits in a fixed order. For example, initBits 0x5 gives "[account,
      // destination]".
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ACCOUNT) != 0) attributes.add("account");
      if ((initBits & INIT_BIT_FEE) != 0) attributes.add("fee");
      if ((initBits & INIT_BIT_DESTINATION) != 0) attributes.add("destination");
      if ((initBits & INIT_BIT_SEND_MAX) != 0) attributes.add("sendMax");
      return "Cannot build CheckCreate, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Json carrier class.
   */
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  @Deprecated
  static final class Json implements CheckCreate {
    /**
     * Jackson fills this object only through its annotated setters, because field detection is
     * turned off. fromJson then copies the result into a Builder, which enforces the required
     * attributes.
     */
    @Nullable Address account;
    @Nullable XrpCurrencyAmount fee;
    @Nullable TransactionFlags flags;
    @Nullable Address destination;
    @Nullable CurrencyAmount sendMax;
    @Nullable UnsignedInteger sequence;
    @Nullable TransactionType transactionType;
    @Nullable PublicKey signingPublicKey;
    /**
     * Defaults to empty so that a JSON object without this key still hands fromJson a non-null
     * Optional. The builder's Optional overload then leaves the attribute absent.
     */
    @Nullable Optional<UnsignedInteger> ticketSequence = Optional.empty();
    @Nullable Optional<Hash256> accountTransactionId = Optional.empty();
    @Nullable Optional<UnsignedInteger> lastLedgerSequence = Optional.empty();
    /**
     * Defaults to an empty list, so an absent "Memos" key adds nothing in fromJson.
     */
    @Nullable List<MemoWrapper> memos = ImmutableList.of();
    @Nullable List<SignerWrapper> signers = ImmutableList.of();
    @Nullable Optional<UnsignedInteger> sourceTag = Optional.empty();
    @Nullable Optional<Signature> transactionSignature = Optional.empty();
    @Nullable Optional<NetworkId> networkId = Optional.empty();
    @Nullable Optional<UnsignedInteger> destinationTag = Optional.empty();
    @Nullable Optional<UnsignedInteger> expiration = Optional.empty();
    @Nullable Optional<Hash256> invoiceId = Optional.empty();
    /**
     * A plain HashMap, so a repeated unknown key keeps only its last value here, before the
     * immutable map builder ever sees it.
     */
    final Map<String, Object> unknownFields = new HashMap<String, Object>();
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
    @JsonProperty("Destination")
    public void setDestination(Address destination) {
      this.destination = destination;
    }
    @JsonProperty("DestinationTag")
    public void setDestinationTag(Optional<UnsignedInteger> destinationTag) {
      this.destinationTag = destinationTag;
    }
    @JsonProperty("SendMax")
    public void setSendMax(CurrencyAmount sendMax) {
      this.sendMax = sendMax;
    }
    @JsonProperty("Expiration")
    public void setExpiration(Optional<UnsignedInteger> expiration) {
      this.expiration = expiration;
    }
    @JsonProperty("InvoiceID")
    public void setInvoiceId(Optional<Hash256> invoiceId) {
      this.invoiceId = invoiceId;
    }
    /**
     * Catches every JSON property that no named setter claims, so values are carried through and
     * not dropped.
     */
    @JsonAnySetter
    public void setUnknownFields(String key, Object value) {
      this.unknownFields.put(key, value);
    }
    /**
     * The carrier implements CheckCreate only to match the type. It is never read through these
     * accessors, and each one throws UnsupportedOperationException.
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
    public Address destination() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<UnsignedInteger> destinationTag() { throw new UnsupportedOperationException(); }
    @Override
    public CurrencyAmount sendMax() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<UnsignedInteger> expiration() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<Hash256> invoiceId() { throw new UnsupportedOperationException(); }
  }
}
