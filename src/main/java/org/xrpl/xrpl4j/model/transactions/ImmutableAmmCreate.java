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
 * Immutable implementation of {@link AmmCreate}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableAmmCreate.builder()}.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
public final class ImmutableAmmCreate implements AmmCreate {
  /**
   * Stage values for InitShim. UNINITIALIZED is 0, the default value of a byte field, so a new
   * shim starts with every attribute unresolved.
   */
  private static final byte STAGE_INITIALIZED = 1;
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;

  private final Address account;
  private final TransactionType transactionType;
  private final XrpCurrencyAmount fee;
  private final UnsignedInteger sequence;
  @Nullable private final UnsignedInteger ticketSequence;
  @Nullable private final Hash256 accountTransactionId;
  @Nullable private final UnsignedInteger lastLedgerSequence;
  private final ImmutableList<MemoWrapper> memos;
  private final ImmutableList<SignerWrapper> signers;
  @Nullable private final UnsignedInteger sourceTag;
  private final PublicKey signingPublicKey;
  @Nullable private final Signature transactionSignature;
  @Nullable private final NetworkId networkId;
  private final ImmutableMap<String, Object> unknownFields;
  private final TransactionFlags flags;
  private final CurrencyAmount amount;
  private final CurrencyAmount amount2;
  private final TradingFee tradingFee;

  /**
   * Holds the four attributes that have defaults in AmmCreate (transactionType, sequence,
   * signingPublicKey, flags) while the builder constructor runs. When all four are resolved into
   * fields it is set to null, and from then on the accessors read the fields. Because it is
   * volatile, a thread that sees it as null also sees the four field writes made before that
   * assignment.
   */
  private transient volatile InitShim initShim = new InitShim();

  /**
   * Resolves each defaulted attribute at most once. A value from the builder wins; otherwise the
   * AmmCreate default method is called. Each attribute has a stage byte, so a default that asks
   * for its own attribute, directly or through other defaults, is reported as a cycle instead of
   * recursing until the stack overflows.
   */
  private final class InitShim {
    private byte transactionTypeBuildStage = STAGE_UNINITIALIZED;
    private TransactionType transactionType;

    TransactionType transactionType() {
      // Re-entry while this attribute's default is still being computed means the defaults depend
      // on each other in a loop. This fails with the names of every attribute caught in that loop.
      if (transactionTypeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (transactionTypeBuildStage == STAGE_UNINITIALIZED) {
        // The stage must be marked before the default runs. Otherwise a re-entrant call would
        // still see UNINITIALIZED and start the same default again.
        transactionTypeBuildStage = STAGE_INITIALIZING;
        // A default that returns null is rejected here with a NullPointerException naming the
        // attribute, so the resolved value is never null. The same holds for the other three
        // attributes below.
        this.transactionType = Objects.requireNonNull(transactionTypeInitialize(), "transactionType");
        transactionTypeBuildStage = STAGE_INITIALIZED;
      }
      return this.transactionType;
    }

    /**
     * An explicit value marks the attribute INITIALIZED, so the AmmCreate default is never called
     * for it. The other three setters follow the same rule.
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
     * Lists only attributes still in INITIALIZING, which are exactly those on the open call chain.
     * For example, if the flags default reads transactionType() and the transactionType default
     * reads flags(), the message names [transactionType, flags], always in declaration order.
     */
    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (transactionTypeBuildStage == STAGE_INITIALIZING) attributes.add("transactionType");
      if (sequenceBuildStage == STAGE_INITIALIZING) attributes.add("sequence");
      if (signingPublicKeyBuildStage == STAGE_INITIALIZING) attributes.add("signingPublicKey");
      if (flagsBuildStage == STAGE_INITIALIZING) attributes.add("flags");
      return "Cannot build AmmCreate, attribute initializers form cycle " + attributes;
    }
  }

  /**
   * Calls the interface default directly. Calling this.transactionType() here would route back
   * into the shim and be reported as a cycle.
   */
  private TransactionType transactionTypeInitialize() {
    return AmmCreate.super.transactionType();
  }

  private UnsignedInteger sequenceInitialize() {
    return AmmCreate.super.sequence();
  }

  private PublicKey signingPublicKeyInitialize() {
    return AmmCreate.super.signingPublicKey();
  }

  private TransactionFlags flagsInitialize() {
    return AmmCreate.super.flags();
  }

  private ImmutableAmmCreate(Builder builder) {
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
    // Guava's ImmutableMap builder checks for duplicate keys here. A builder that received the
    // same unknown-field key twice, for example through from() and then putAllUnknownFields, fails
    // at this point with IllegalArgumentException.
    this.unknownFields = builder.unknownFields.build();
    this.amount = builder.amount;
    this.amount2 = builder.amount2;
    this.tradingFee = builder.tradingFee;
    // All explicit builder values reach the shim before any default is resolved. A default method
    // that reads another defaulted attribute therefore sees the caller's value rather than that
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
    // With no cycle the order of these four calls does not change the results, since each default
    // can pull in the others through the shim as needed.
    this.transactionType = initShim.transactionType();
    this.sequence = initShim.sequence();
    this.signingPublicKey = initShim.signingPublicKey();
    this.flags = initShim.flags();
    // From here on the accessors read the fields. Any accessor call made by a default method
    // before this line went through the shim, because the fields were not yet assigned.
    this.initShim = null;
  }

  /**
   * Used by the with* methods. Values are taken as given, with no null checks and no defaults
   * re-derived. Changing one attribute through with* therefore never recomputes a defaulted one;
   * for example, flags stays as built after withTransactionType.
   */
  private ImmutableAmmCreate(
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
      CurrencyAmount amount,
      CurrencyAmount amount2,
      TradingFee tradingFee) {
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
    this.amount = amount;
    this.amount2 = amount2;
    this.tradingFee = tradingFee;
    // Every attribute is already resolved, so the shim is dropped at once and the accessors read
    // fields immediately.
    this.initShim = null;
  }

  /**
   * @return The account address
   */
  @JsonProperty("Account")
  @Override
  public Address account() {
    return account;
  }

  /**
   * @return The transaction type
   */
  @JsonProperty("TransactionType")
  @Override
  public TransactionType transactionType() {
    // Reads the volatile field once, so the null test and the call use the same reference. While
    // the builder constructor runs, this delegates to the shim. That is what lets a default method
    // call this accessor before the field is assigned.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.transactionType()
        : this.transactionType;
  }

  /**
   * @return The fee for the transaction
   */
  @JsonProperty("Fee")
  @Override
  public XrpCurrencyAmount fee() {
    return fee;
  }

  /**
   * @return The sequence number
   */
  @JsonProperty("Sequence")
  @Override
  public UnsignedInteger sequence() {
    // Routed through the shim during construction, for the same reason as transactionType().
    InitShim shim = this.initShim;
    return shim != null
        ? shim.sequence()
        : this.sequence;
  }

  /**
   * @return An optional ticket sequence number for this transaction
   */
  @JsonProperty("TicketSequence")
  @Override
  public Optional<UnsignedInteger> ticketSequence() {
    return Optional.ofNullable(ticketSequence);
  }

  /**
   * @return An optional account transaction ID
   */
  @JsonProperty("AccountTxnID")
  @Override
  public Optional<Hash256> accountTransactionId() {
    return Optional.ofNullable(accountTransactionId);
  }

  /**
   * @return An optional last ledger sequence number
   */
  @JsonProperty("LastLedgerSequence")
  @Override
  public Optional<UnsignedInteger> lastLedgerSequence() {
    return Optional.ofNullable(lastLedgerSequence);
  }

  /**
   * @return List of {@link MemoWrapper} attached to this transaction
   */
  @JsonProperty("Memos")
  @Override
  public ImmutableList<MemoWrapper> memos() {
    return memos;
  }

  /**
   * @return List of {@link SignerWrapper} of this transaction
   */
  @JsonProperty("Signers")
  @Override
  public ImmutableList<SignerWrapper> signers() {
    return signers;
  }

  /**
   * @return An optional source tag for this transaction
   */
  @JsonProperty("SourceTag")
  @Override
  public Optional<UnsignedInteger> sourceTag() {
    return Optional.ofNullable(sourceTag);
  }

  /**
   * @return The signing public key
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("SigningPubKey")
  @Override
  public PublicKey signingPublicKey() {
    // Routed through the shim during construction, for the same reason as transactionType().
    InitShim shim = this.initShim;
    return shim != null
        ? shim.signingPublicKey()
        : this.signingPublicKey;
  }

  /**
   * @return The signature of the transaction
   */
  @JsonProperty("TxnSignature")
  @Override
  public Optional<Signature> transactionSignature() {
    return Optional.ofNullable(transactionSignature);
  }

  /**
   * @return The optional networkId for this transaction
   */
  @JsonProperty("NetworkID")
  @Override
  public Optional<NetworkId> networkId() {
    return Optional.ofNullable(networkId);
  }

  /**
   * @return Any additional unknown fields of the {@link Transaction}
   */
  @JsonAnyGetter
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("unknownFields")
  @Override
  public ImmutableMap<String, Object> unknownFields() {
    return unknownFields;
  }

  /**
   * @return Returns the flags for this transaction class.
   */
  @JsonProperty("Flags")
  @Override
  public TransactionFlags flags() {
    // Routed through the shim during construction, for the same reason as transactionType().
    InitShim shim = this.initShim;
    return shim != null
        ? shim.flags()
        : this.flags;
  }

  /**
   * @return The first amount of the AMM being created.
   */
  @JsonProperty("Amount")
  @Override
  public CurrencyAmount amount() {
    return amount;
  }

  /**
   * @return The second amount of the AMM being created.
   */
  @JsonProperty("Amount2")
  @Override
  public CurrencyAmount amount2() {
    return amount2;
  }

  /**
   * @return The trading fee of the AMM being created.
   */
  @JsonProperty("TradingFee")
  @Override
  public TradingFee tradingFee() {
    return tradingFee;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AmmCreate#account() account} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for account
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAmmCreate withAccount(Address value) {
    // The reference check comes before the null check. Passing the very same Address returns this,
    // while a different but equal Address still produces a copy. Null fails in requireNonNull,
    // because account itself is never null.
    if (this.account == value) return this;
    Address newValue = Objects.requireNonNull(value, "account");
    return new ImmutableAmmCreate(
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
        this.amount,
        this.amount2,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AmmCreate#transactionType() transactionType} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for transactionType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAmmCreate withTransactionType(TransactionType value) {
    // Null is rejected before the comparison, and only the same reference returns this.
    TransactionType newValue = Objects.requireNonNull(value, "transactionType");
    if (this.transactionType == newValue) return this;
    return new ImmutableAmmCreate(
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
        this.amount,
        this.amount2,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AmmCreate#fee() fee} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for fee
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAmmCreate withFee(XrpCurrencyAmount value) {
    if (this.fee == value) return this;
    XrpCurrencyAmount newValue = Objects.requireNonNull(value, "fee");
    return new ImmutableAmmCreate(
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
        this.amount,
        this.amount2,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AmmCreate#sequence() sequence} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sequence
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAmmCreate withSequence(UnsignedInteger value) {
    // Compares by equals, unlike the reference checks in most with* methods, so an equal
    // UnsignedInteger returns this without copying.
    UnsignedInteger newValue = Objects.requireNonNull(value, "sequence");
    if (this.sequence.equals(newValue)) return this;
    return new ImmutableAmmCreate(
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
        this.amount,
        this.amount2,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AmmCreate#ticketSequence() ticketSequence} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for ticketSequence
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAmmCreate withTicketSequence(UnsignedInteger value) {
    // This overload can only set a value. To clear ticketSequence, pass Optional.empty() to the
    // other overload.
    UnsignedInteger newValue = Objects.requireNonNull(value, "ticketSequence");
    if (Objects.equals(this.ticketSequence, newValue)) return this;
    return new ImmutableAmmCreate(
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
        this.amount,
        this.amount2,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AmmCreate#ticketSequence() ticketSequence} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for ticketSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmCreate withTicketSequence(Optional<? extends UnsignedInteger> optional) {
    // An empty Optional clears ticketSequence. If it was already absent, this is returned.
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.ticketSequence, value)) return this;
    return new ImmutableAmmCreate(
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
        this.amount,
        this.amount2,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AmmCreate#accountTransactionId() accountTransactionId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for accountTransactionId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAmmCreate withAccountTransactionId(Hash256 value) {
    Hash256 newValue = Objects.requireNonNull(value, "accountTransactionId");
    if (this.accountTransactionId == newValue) return this;
    return new ImmutableAmmCreate(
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
        this.amount,
        this.amount2,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AmmCreate#accountTransactionId() accountTransactionId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for accountTransactionId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmCreate withAccountTransactionId(Optional<? extends Hash256> optional) {
    Hash256 value = optional.orElse(null);
    // Reference comparison: an empty Optional against an absent value returns this, but an equal
    // Hash256 held in a different object yields a copy.
    if (this.accountTransactionId == value) return this;
    return new ImmutableAmmCreate(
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
        this.amount,
        this.amount2,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AmmCreate#lastLedgerSequence() lastLedgerSequence} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for lastLedgerSequence
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAmmCreate withLastLedgerSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "lastLedgerSequence");
    if (Objects.equals(this.lastLedgerSequence, newValue)) return this;
    return new ImmutableAmmCreate(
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
        this.amount,
        this.amount2,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AmmCreate#lastLedgerSequence() lastLedgerSequence} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for lastLedgerSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmCreate withLastLedgerSequence(Optional<? extends UnsignedInteger> optional) {
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.lastLedgerSequence, value)) return this;
    return new ImmutableAmmCreate(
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
        this.amount,
        this.amount2,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link AmmCreate#memos() memos}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmCreate withMemos(MemoWrapper... elements) {
    // Always builds a new instance, even for the same elements. No arguments gives an empty list.
    // Guava's copyOf throws NullPointerException on a null element.
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableAmmCreate(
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
        this.amount,
        this.amount2,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object with {@link AmmCreate#memos() memos} set.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of memos elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmCreate withMemos(Iterable<? extends MemoWrapper> elements) {
    // Returns this only when handed the list this instance already holds, such as the result of
    // memos(). Any other iterable, even with equal contents, is copied into a new instance.
    if (this.memos == elements) return this;
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableAmmCreate(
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
        this.amount,
        this.amount2,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link AmmCreate#signers() signers}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmCreate withSigners(SignerWrapper... elements) {
    // Always builds a new instance; a null element throws NullPointerException.
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableAmmCreate(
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
        this.amount,
        this.amount2,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object with {@link AmmCreate#signers() signers} set.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of signers elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmCreate withSigners(Iterable<? extends SignerWrapper> elements) {
    // Returns this only for the list this instance already holds; anything else is copied.
    if (this.signers == elements) return this;
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableAmmCreate(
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
        this.amount,
        this.amount2,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AmmCreate#sourceTag() sourceTag} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sourceTag
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAmmCreate withSourceTag(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "sourceTag");
    if (Objects.equals(this.sourceTag, newValue)) return this;
    return new ImmutableAmmCreate(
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
        this.amount,
        this.amount2,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AmmCreate#sourceTag() sourceTag} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for sourceTag
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmCreate withSourceTag(Optional<? extends UnsignedInteger> optional) {
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.sourceTag, value)) return this;
    return new ImmutableAmmCreate(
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
        this.amount,
        this.amount2,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AmmCreate#signingPublicKey() signingPublicKey} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for signingPublicKey
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAmmCreate withSigningPublicKey(PublicKey value) {
    if (this.signingPublicKey == value) return this;
    PublicKey newValue = Objects.requireNonNull(value, "signingPublicKey");
    return new ImmutableAmmCreate(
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
        this.amount,
        this.amount2,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AmmCreate#transactionSignature() transactionSignature} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for transactionSignature
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAmmCreate withTransactionSignature(Signature value) {
    Signature newValue = Objects.requireNonNull(value, "transactionSignature");
    if (this.transactionSignature == newValue) return this;
    return new ImmutableAmmCreate(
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
        this.amount,
        this.amount2,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AmmCreate#transactionSignature() transactionSignature} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for transactionSignature
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmCreate withTransactionSignature(Optional<? extends Signature> optional) {
    Signature value = optional.orElse(null);
    if (this.transactionSignature == value) return this;
    return new ImmutableAmmCreate(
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
        this.amount,
        this.amount2,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AmmCreate#networkId() networkId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for networkId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAmmCreate withNetworkId(NetworkId value) {
    NetworkId newValue = Objects.requireNonNull(value, "networkId");
    if (this.networkId == newValue) return this;
    return new ImmutableAmmCreate(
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
        this.amount,
        this.amount2,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AmmCreate#networkId() networkId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for networkId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmCreate withNetworkId(Optional<? extends NetworkId> optional) {
    NetworkId value = optional.orElse(null);
    if (this.networkId == value) return this;
    return new ImmutableAmmCreate(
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
        this.amount,
        this.amount2,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link AmmCreate#unknownFields() unknownFields}.
   * A shallow reference equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param entries The entries to be added to the unknownFields map
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmCreate withUnknownFields(Map<String, ? extends Object> entries) {
    // Replaces the whole map rather than merging into it. ImmutableMap.copyOf rejects null keys
    // and null values.
    if (this.unknownFields == entries) return this;
    ImmutableMap<String, Object> newValue = ImmutableMap.copyOf(entries);
    return new ImmutableAmmCreate(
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
        this.amount,
        this.amount2,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AmmCreate#flags() flags} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for flags
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAmmCreate withFlags(TransactionFlags value) {
    TransactionFlags newValue = Objects.requireNonNull(value, "flags");
    if (this.flags == newValue) return this;
    return new ImmutableAmmCreate(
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
        this.amount,
        this.amount2,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AmmCreate#amount() amount} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for amount
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAmmCreate withAmount(CurrencyAmount value) {
    CurrencyAmount newValue = Objects.requireNonNull(value, "amount");
    if (this.amount == newValue) return this;
    return new ImmutableAmmCreate(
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
        this.amount2,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AmmCreate#amount2() amount2} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for amount2
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAmmCreate withAmount2(CurrencyAmount value) {
    CurrencyAmount newValue = Objects.requireNonNull(value, "amount2");
    if (this.amount2 == newValue) return this;
    return new ImmutableAmmCreate(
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
        this.amount,
        newValue,
        this.tradingFee);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AmmCreate#tradingFee() tradingFee} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for tradingFee
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAmmCreate withTradingFee(TradingFee value) {
    TradingFee newValue = Objects.requireNonNull(value, "tradingFee");
    if (this.tradingFee == newValue) return this;
    return new ImmutableAmmCreate(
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
        this.amount,
        this.amount2,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableAmmCreate} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    // Only instances of this class can be equal; another AmmCreate implementation holding the same
    // values is not.
    if (this == another) return true;
    return another instanceof ImmutableAmmCreate
        && equalTo(0, (ImmutableAmmCreate) another);
  }

  /**
   * Compares all 18 attributes. The four defaulted ones compare their resolved values, so an
   * explicit value equal to the default matches an instance that used the default.
   */
  private boolean equalTo(int synthetic, ImmutableAmmCreate another) {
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
        && amount.equals(another.amount)
        && amount2.equals(another.amount2)
        && tradingFee.equals(another.tradingFee);
  }

  /**
   * Computes a hash code from attributes: {@code account}, {@code transactionType}, {@code fee}, {@code sequence}, {@code ticketSequence}, {@code accountTransactionId}, {@code lastLedgerSequence}, {@code memos}, {@code signers}, {@code sourceTag}, {@code signingPublicKey}, {@code transactionSignature}, {@code networkId}, {@code unknownFields}, {@code flags}, {@code amount}, {@code amount2}, {@code tradingFee}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Starts at 5381 and, for each attribute, sets h to 33 * h plus that attribute's hash, since h
    // + (h << 5) equals 33 * h. Example: after an account hash of 7 the value is 5381 * 33 + 7 =
    // 177580. Overflow wraps silently as int arithmetic. Absent optionals add 0. The same 18
    // attributes as equalTo are covered, so equal instances hash equally.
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
    h += (h << 5) + amount.hashCode();
    h += (h << 5) + amount2.hashCode();
    h += (h << 5) + tradingFee.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code AmmCreate} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // omitNullValues drops absent optional attributes from the text; empty lists and maps are
    // still printed.
    return MoreObjects.toStringHelper("AmmCreate")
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
        .add("amount", amount)
        .add("amount2", amount2)
        .add("tradingFee", tradingFee)
        .toString();
  }

  /**
   * JSON-bindable data structure used when deserializing an {@code AmmCreate}.
   * @deprecated Used only by the Jackson binding.
   */
  @Deprecated
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  static final class Json implements AmmCreate {
    /**
     * Mutable holder that Jackson fills through the setters below; fromJson then turns it into an
     * instance through the builder. Its AmmCreate accessors all throw, so it is never usable as a
     * value itself.
     */
    @Nullable Address account;
    @Nullable TransactionType transactionType;
    @Nullable XrpCurrencyAmount fee;
    @Nullable UnsignedInteger sequence;
    /**
     * Optional fields start empty and list fields empty, so a property missing from the JSON
     * reaches the builder as absent or empty rather than null.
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
     * Collects every JSON property that has no named setter, through setUnknownFields.
     */
    final Map<String, Object> unknownFields = new HashMap<>();
    @Nullable TransactionFlags flags;
    @Nullable CurrencyAmount amount;
    @Nullable CurrencyAmount amount2;
    @Nullable TradingFee tradingFee;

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

    @JsonProperty("Amount")
    public void setAmount(CurrencyAmount amount) {
      this.amount = amount;
    }

    @JsonProperty("Amount2")
    public void setAmount2(CurrencyAmount amount2) {
      this.amount2 = amount2;
    }

    @JsonProperty("TradingFee")
    public void setTradingFee(TradingFee tradingFee) {
      this.tradingFee = tradingFee;
    }

    /**
     * A repeated key overwrites the earlier value in this HashMap, so no duplicate key reaches the
     * builder from here.
     */
    @JsonAnySetter
    public void setUnknownFields(String key, Object value) {
      this.unknownFields.put(key, value);
    }

    /**
     * These accessors exist only to satisfy AmmCreate; the holder carries parsed values into
     * fromJson and nothing reads it as a value.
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
    public CurrencyAmount amount() { throw new UnsupportedOperationException(); }

    @Override
    public CurrencyAmount amount2() { throw new UnsupportedOperationException(); }

    @Override
    public TradingFee tradingFee() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableAmmCreate fromJson(Json json) {
    // Every value the binding left null is skipped. A required attribute missing from the JSON
    // makes build() throw IllegalStateException naming it. Missing transactionType, sequence,
    // signingPublicKey or flags fall back to the AmmCreate defaults.
    ImmutableAmmCreate.Builder builder = ImmutableAmmCreate.builder();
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
      // Appends to the builder's empty list, so the result holds exactly the parsed memos.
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
    if (json.amount != null) {
      builder.amount(json.amount);
    }
    if (json.amount2 != null) {
      builder.amount2(json.amount2);
    }
    if (json.tradingFee != null) {
      builder.tradingFee(json.tradingFee);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link AmmCreate} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable AmmCreate instance
   */
  public static ImmutableAmmCreate copyOf(AmmCreate instance) {
    // An instance of this class is returned unchanged rather than copied.
    if (instance instanceof ImmutableAmmCreate) {
      return (ImmutableAmmCreate) instance;
    }
    // Other implementations are read through every accessor, so their resolved defaults become
    // explicit builder values and are not re-derived.
    return ImmutableAmmCreate.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableAmmCreate ImmutableAmmCreate}.
   * <pre>
   * ImmutableAmmCreate.builder()
   *    .account(org.xrpl.xrpl4j.model.transactions.Address) // required {@link AmmCreate#account() account}
   *    .fee(org.xrpl.xrpl4j.model.transactions.XrpCurrencyAmount) // required {@link AmmCreate#fee() fee}
   *    .ticketSequence(com.google.common.primitives.UnsignedInteger) // optional {@link AmmCreate#ticketSequence() ticketSequence}
   *    .accountTransactionId(org.xrpl.xrpl4j.model.transactions.Hash256) // optional {@link AmmCreate#accountTransactionId() accountTransactionId}
   *    .lastLedgerSequence(com.google.common.primitives.UnsignedInteger) // optional {@link AmmCreate#lastLedgerSequence() lastLedgerSequence}
   *    .addMemos|addAllMemos(org.xrpl.xrpl4j.model.transactions.MemoWrapper) // {@link AmmCreate#memos() memos} elements
   *    .addSigners|addAllSigners(org.xrpl.xrpl4j.model.transactions.SignerWrapper) // {@link AmmCreate#signers() signers} elements
   *    .sourceTag(com.google.common.primitives.UnsignedInteger) // optional {@link AmmCreate#sourceTag() sourceTag}
   *    .signingPublicKey(org.xrpl.xrpl4j.crypto.keys.PublicKey) // optional {@link AmmCreate#signingPublicKey() signingPublicKey}
   *    .transactionSignature(org.xrpl.xrpl4j.crypto.signing.Signature) // optional {@link AmmCreate#transactionSignature() transactionSignature}
   *    .networkId(org.xrpl.xrpl4j.model.transactions.NetworkId) // optional {@link AmmCreate#networkId() networkId}
   *    .putUnknownFields|putAllUnknownFields(String =&gt; Object) // {@link AmmCreate#unknownFields() unknownFields} mappings
   *    .flags(org.xrpl.xrpl4j.model.flags.TransactionFlags) // optional {@link AmmCreate#flags() flags}
   *    .amount(org.xrpl.xrpl4j.model.transactions.CurrencyAmount) // required {@link AmmCreate#amount() amount}
   *    .amount2(org.xrpl.xrpl4j.model.transactions.CurrencyAmount) // required {@link AmmCreate#amount2() amount2}
   *    .tradingFee(org.xrpl.xrpl4j.model.transactions.TradingFee) // required {@link AmmCreate#tradingFee() tradingFee}
   *    .build();
   * </pre>
   * @return A new ImmutableAmmCreate builder
   */
  public static ImmutableAmmCreate.Builder builder() {
    return new ImmutableAmmCreate.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableAmmCreate ImmutableAmmCreate}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Only these five attributes are required. The four defaulted attributes and all the optional
     * ones have no bit.
     */
    private static final long INIT_BIT_ACCOUNT = 0x1L;
    private static final long INIT_BIT_FEE = 0x2L;
    private static final long INIT_BIT_AMOUNT = 0x4L;
    private static final long INIT_BIT_AMOUNT2 = 0x8L;
    private static final long INIT_BIT_TRADING_FEE = 0x10L;
    /**
     * 0x1f has all five bits set. Each required setter clears its own bit, and build() refuses
     * while any bit remains. Example: after account() and fee(), 0x1f & ~0x1 & ~0x2 = 0x1c, so
     * amount, amount2 and tradingFee are reported missing. Setting a value twice just clears the
     * same bit again.
     */
    private long initBits = 0x1fL;

    private @Nullable Address account;
    private @Nullable TransactionType transactionType;
    private @Nullable XrpCurrencyAmount fee;
    private @Nullable UnsignedInteger sequence;
    private @Nullable UnsignedInteger ticketSequence;
    private @Nullable Hash256 accountTransactionId;
    private @Nullable UnsignedInteger lastLedgerSequence;
    /**
     * Guava list builders; a null element is rejected when added.
     */
    private ImmutableList.Builder<MemoWrapper> memos = ImmutableList.builder();
    private ImmutableList.Builder<SignerWrapper> signers = ImmutableList.builder();
    private @Nullable UnsignedInteger sourceTag;
    private @Nullable PublicKey signingPublicKey;
    private @Nullable Signature transactionSignature;
    private @Nullable NetworkId networkId;
    /**
     * Guava map builder: keeps insertion order and rejects null keys or values. Duplicate keys are
     * detected only when the instance is built.
     */
    private ImmutableMap.Builder<String, Object> unknownFields = ImmutableMap.builder();
    private @Nullable TransactionFlags flags;
    private @Nullable CurrencyAmount amount;
    private @Nullable CurrencyAmount amount2;
    private @Nullable TradingFee tradingFee;

    private Builder() {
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
      // When instance is not an AmmCreate, only the Transaction attributes are copied. amount,
      // amount2, tradingFee and flags keep their builder values, so build() still needs the three
      // required ones set.
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code AmmCreate} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(AmmCreate instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      // Local mask of attributes already copied in this call, numbered independently of initBits.
      // It keeps the AmmCreate branch from copying a Transaction attribute a second time. For
      // lists and the map, a second copy would append the elements again or add duplicate keys.
      long bits = 0;
      if (object instanceof Transaction) {
        Transaction instance = (Transaction) object;
        Optional<UnsignedInteger> ticketSequenceOptional = instance.ticketSequence();
        // Absent optionals are skipped, so they never clear a value already in the builder;
        // present ones overwrite it.
        if (ticketSequenceOptional.isPresent()) {
          ticketSequence(ticketSequenceOptional);
        }
        {
          Optional<Hash256> optional = instance.accountTransactionId();
          if (optional.isPresent()) {
            accountTransactionId(optional);
          }
        }
        fee(instance.fee());
        {
          Optional<UnsignedInteger> optional = instance.lastLedgerSequence();
          if (optional.isPresent()) {
            lastLedgerSequence(optional);
          }
        }
        // Appends to any entries already in the builder. A key put earlier makes the build fail as
        // a duplicate.
        putAllUnknownFields(instance.unknownFields());
        transactionType(instance.transactionType());
        sequence(instance.sequence());
        // Appends. Signers already in the builder stay ahead of the copied ones, and the same
        // applies to memos.
        addAllSigners(instance.signers());
        {
          Optional<Signature> optional = instance.transactionSignature();
          if (optional.isPresent()) {
            transactionSignature(optional);
          }
        }
        addAllMemos(instance.memos());
        {
          Optional<NetworkId> optional = instance.networkId();
          if (optional.isPresent()) {
            networkId(optional);
          }
        }
        {
          Optional<UnsignedInteger> optional = instance.sourceTag();
          if (optional.isPresent()) {
            sourceTag(optional);
          }
        }
        // Copies the instance's resolved key, which the builder then treats as explicit, so the
        // signingPublicKey default is not re-derived for the copy. The same holds for
        // transactionType, sequence and flags.
        signingPublicKey(instance.signingPublicKey());
        account(instance.account());
        // Marks every Transaction attribute as already copied
        bits |= 0x3fffL;
      }
      if (object instanceof AmmCreate) {
        AmmCreate instance = (AmmCreate) object;
        // Each guarded block below runs only if the Transaction branch above did not already copy
        // that attribute.
        if ((bits & 0x1L) == 0) {
          {
            Optional<UnsignedInteger> optional = instance.ticketSequence();
            if (optional.isPresent()) {
              ticketSequence(optional);
            }
          }
          bits |= 0x1L;
        }
        // amount, flags, tradingFee and amount2 are read only from an AmmCreate, and they are
        // always copied, replacing any builder value.
        amount(instance.amount());
        if ((bits & 0x2L) == 0) {
          {
            Optional<Hash256> optional = instance.accountTransactionId();
            if (optional.isPresent()) {
              accountTransactionId(optional);
            }
          }
          bits |= 0x2L;
        }
        if ((bits & 0x4L) == 0) {
          fee(instance.fee());
          bits |= 0x4L;
        }
        flags(instance.flags());
        tradingFee(instance.tradingFee());
        if ((bits & 0x8L) == 0) {
          {
            Optional<UnsignedInteger> optional = instance.lastLedgerSequence();
            if (optional.isPresent()) {
              lastLedgerSequence(optional);
            }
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
          {
            Optional<Signature> optional = instance.transactionSignature();
            if (optional.isPresent()) {
              transactionSignature(optional);
            }
          }
          bits |= 0x100L;
        }
        amount2(instance.amount2());
        if ((bits & 0x200L) == 0) {
          addAllMemos(instance.memos());
          bits |= 0x200L;
        }
        if ((bits & 0x400L) == 0) {
          {
            Optional<NetworkId> optional = instance.networkId();
            if (optional.isPresent()) {
              networkId(optional);
            }
          }
          bits |= 0x400L;
        }
        if ((bits & 0x800L) == 0) {
          {
            Optional<UnsignedInteger> optional = instance.sourceTag();
            if (optional.isPresent()) {
              sourceTag(optional);
            }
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
     * Initializes the value for the {@link AmmCreate#account() account} attribute.
     * @param account The value for account 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Account")
    public final Builder account(Address account) {
      this.account = Objects.requireNonNull(account, "account");
      // Marks account as set; see initBits.
      initBits &= ~INIT_BIT_ACCOUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link AmmCreate#transactionType() transactionType} attribute.
     * @param transactionType The value for transactionType 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TransactionType")
    public final Builder transactionType(TransactionType transactionType) {
      // No init bit. If this is never called, the AmmCreate default is used at build time.
      this.transactionType = Objects.requireNonNull(transactionType, "transactionType");
      return this;
    }

    /**
     * Initializes the value for the {@link AmmCreate#fee() fee} attribute.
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
     * Initializes the value for the {@link AmmCreate#sequence() sequence} attribute.
     * @param sequence The value for sequence 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Sequence")
    public final Builder sequence(UnsignedInteger sequence) {
      // No init bit. If this is never called, the AmmCreate default is used at build time.
      this.sequence = Objects.requireNonNull(sequence, "sequence");
      return this;
    }

    /**
     * Initializes the optional value {@link AmmCreate#ticketSequence() ticketSequence} to ticketSequence.
     * @param ticketSequence The value for ticketSequence
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder ticketSequence(UnsignedInteger ticketSequence) {
      this.ticketSequence = Objects.requireNonNull(ticketSequence, "ticketSequence");
      return this;
    }

    /**
     * Initializes the optional value {@link AmmCreate#ticketSequence() ticketSequence} to ticketSequence.
     * @param ticketSequence The value for ticketSequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TicketSequence")
    public final Builder ticketSequence(Optional<? extends UnsignedInteger> ticketSequence) {
      // An empty Optional clears a value set earlier; the plain overload cannot clear.
      this.ticketSequence = ticketSequence.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link AmmCreate#accountTransactionId() accountTransactionId} to accountTransactionId.
     * @param accountTransactionId The value for accountTransactionId
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder accountTransactionId(Hash256 accountTransactionId) {
      this.accountTransactionId = Objects.requireNonNull(accountTransactionId, "accountTransactionId");
      return this;
    }

    /**
     * Initializes the optional value {@link AmmCreate#accountTransactionId() accountTransactionId} to accountTransactionId.
     * @param accountTransactionId The value for accountTransactionId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("AccountTxnID")
    public final Builder accountTransactionId(Optional<? extends Hash256> accountTransactionId) {
      // An empty Optional clears a value set earlier.
      this.accountTransactionId = accountTransactionId.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link AmmCreate#lastLedgerSequence() lastLedgerSequence} to lastLedgerSequence.
     * @param lastLedgerSequence The value for lastLedgerSequence
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder lastLedgerSequence(UnsignedInteger lastLedgerSequence) {
      this.lastLedgerSequence = Objects.requireNonNull(lastLedgerSequence, "lastLedgerSequence");
      return this;
    }

    /**
     * Initializes the optional value {@link AmmCreate#lastLedgerSequence() lastLedgerSequence} to lastLedgerSequence.
     * @param lastLedgerSequence The value for lastLedgerSequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("LastLedgerSequence")
    public final Builder lastLedgerSequence(Optional<? extends UnsignedInteger> lastLedgerSequence) {
      // An empty Optional clears a value set earlier.
      this.lastLedgerSequence = lastLedgerSequence.orElse(null);
      return this;
    }

    /**
     * Adds one element to {@link AmmCreate#memos() memos} list.
     * @param element A memos element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addMemos(MemoWrapper element) {
      this.memos.add(element);
      return this;
    }

    /**
     * Adds elements to {@link AmmCreate#memos() memos} list.
     * @param elements An array of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addMemos(MemoWrapper... elements) {
      // Appends to existing elements; a null element throws NullPointerException.
      this.memos.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link AmmCreate#memos() memos} list.
     * @param elements An iterable of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Memos")
    public final Builder memos(Iterable<? extends MemoWrapper> elements) {
      // A fresh list builder drops earlier elements, including any added by from(); addAllMemos
      // only appends.
      this.memos = ImmutableList.builder();
      return addAllMemos(elements);
    }

    /**
     * Adds elements to {@link AmmCreate#memos() memos} list.
     * @param elements An iterable of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllMemos(Iterable<? extends MemoWrapper> elements) {
      this.memos.addAll(elements);
      return this;
    }

    /**
     * Adds one element to {@link AmmCreate#signers() signers} list.
     * @param element A signers element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addSigners(SignerWrapper element) {
      this.signers.add(element);
      return this;
    }

    /**
     * Adds elements to {@link AmmCreate#signers() signers} list.
     * @param elements An array of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addSigners(SignerWrapper... elements) {
      this.signers.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link AmmCreate#signers() signers} list.
     * @param elements An iterable of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Signers")
    public final Builder signers(Iterable<? extends SignerWrapper> elements) {
      // A fresh list builder drops earlier elements; addAllSigners only appends.
      this.signers = ImmutableList.builder();
      return addAllSigners(elements);
    }

    /**
     * Adds elements to {@link AmmCreate#signers() signers} list.
     * @param elements An iterable of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllSigners(Iterable<? extends SignerWrapper> elements) {
      this.signers.addAll(elements);
      return this;
    }

    /**
     * Initializes the optional value {@link AmmCreate#sourceTag() sourceTag} to sourceTag.
     * @param sourceTag The value for sourceTag
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder sourceTag(UnsignedInteger sourceTag) {
      this.sourceTag = Objects.requireNonNull(sourceTag, "sourceTag");
      return this;
    }

    /**
     * Initializes the optional value {@link AmmCreate#sourceTag() sourceTag} to sourceTag.
     * @param sourceTag The value for sourceTag
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("SourceTag")
    public final Builder sourceTag(Optional<? extends UnsignedInteger> sourceTag) {
      // An empty Optional clears a value set earlier.
      this.sourceTag = sourceTag.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link AmmCreate#signingPublicKey() signingPublicKey} attribute.
     * @param signingPublicKey The value for signingPublicKey 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("SigningPubKey")
    public final Builder signingPublicKey(PublicKey signingPublicKey) {
      // No init bit. If this is never called, the AmmCreate default key is used at build time.
      this.signingPublicKey = Objects.requireNonNull(signingPublicKey, "signingPublicKey");
      return this;
    }

    /**
     * Initializes the optional value {@link AmmCreate#transactionSignature() transactionSignature} to transactionSignature.
     * @param transactionSignature The value for transactionSignature
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder transactionSignature(Signature transactionSignature) {
      this.transactionSignature = Objects.requireNonNull(transactionSignature, "transactionSignature");
      return this;
    }

    /**
     * Initializes the optional value {@link AmmCreate#transactionSignature() transactionSignature} to transactionSignature.
     * @param transactionSignature The value for transactionSignature
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TxnSignature")
    public final Builder transactionSignature(Optional<? extends Signature> transactionSignature) {
      // An empty Optional clears a value set earlier.
      this.transactionSignature = transactionSignature.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link AmmCreate#networkId() networkId} to networkId.
     * @param networkId The value for networkId
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder networkId(NetworkId networkId) {
      this.networkId = Objects.requireNonNull(networkId, "networkId");
      return this;
    }

    /**
     * Initializes the optional value {@link AmmCreate#networkId() networkId} to networkId.
     * @param networkId The value for networkId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("NetworkID")
    public final Builder networkId(Optional<? extends NetworkId> networkId) {
      // An empty Optional clears a value set earlier.
      this.networkId = networkId.orElse(null);
      return this;
    }

    /**
     * Put one entry to the {@link AmmCreate#unknownFields() unknownFields} map.
     * @param key The key in the unknownFields map 
     * @param value The associated value in the unknownFields map 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonAnySetter
    public final Builder putUnknownFields(String key, Object value) {
      // Guava rejects a null key or value here with NullPointerException. A duplicate key is
      // accepted now but makes the build fail.
      this.unknownFields.put(key, value);
      return this;
    }

    /**
     * Put one entry to the {@link AmmCreate#unknownFields() unknownFields} map.
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putUnknownFields(Map.Entry<String, ? extends Object> entry) {
      this.unknownFields.put(entry);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for {@link AmmCreate#unknownFields() unknownFields} map.
     * @param entries The entries that will be used to populate the unknownFields map 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("unknownFields")
    public final Builder unknownFields(Map<String, ? extends Object> entries) {
      // A fresh map builder drops earlier entries, which avoids duplicate-key failures after
      // from() or earlier puts.
      this.unknownFields = ImmutableMap.builder();
      return putAllUnknownFields(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link AmmCreate#unknownFields() unknownFields} map.
     * @param entries The entries that will be added to the unknownFields map 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putAllUnknownFields(Map<String, ? extends Object> entries) {
      // Adds to existing entries; a key already present makes the build fail.
      this.unknownFields.putAll(entries);
      return this;
    }

    /**
     * Initializes the value for the {@link AmmCreate#flags() flags} attribute.
     * @param flags The value for flags 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Flags")
    public final Builder flags(TransactionFlags flags) {
      // No init bit. If this is never called, the AmmCreate default flags are used at build time.
      this.flags = Objects.requireNonNull(flags, "flags");
      return this;
    }

    /**
     * Initializes the value for the {@link AmmCreate#amount() amount} attribute.
     * @param amount The value for amount 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Amount")
    public final Builder amount(CurrencyAmount amount) {
      this.amount = Objects.requireNonNull(amount, "amount");
      initBits &= ~INIT_BIT_AMOUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link AmmCreate#amount2() amount2} attribute.
     * @param amount2 The value for amount2 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Amount2")
    public final Builder amount2(CurrencyAmount amount2) {
      this.amount2 = Objects.requireNonNull(amount2, "amount2");
      initBits &= ~INIT_BIT_AMOUNT2;
      return this;
    }

    /**
     * Initializes the value for the {@link AmmCreate#tradingFee() tradingFee} attribute.
     * @param tradingFee The value for tradingFee 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TradingFee")
    public final Builder tradingFee(TradingFee tradingFee) {
      this.tradingFee = Objects.requireNonNull(tradingFee, "tradingFee");
      initBits &= ~INIT_BIT_TRADING_FEE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableAmmCreate ImmutableAmmCreate}.
     * @return An immutable instance of AmmCreate
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableAmmCreate build() {
      // Checks only the five required attributes. Defaults are derived afterwards in the
      // constructor, which can still throw IllegalStateException for a cycle, or
      // NullPointerException if a default returns null.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableAmmCreate(this);
    }

    /**
     * Names appear in the fixed order account, fee, amount, amount2, tradingFee, whatever order
     * the setters were called in.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ACCOUNT) != 0) attributes.add("account");
      if ((initBits & INIT_BIT_FEE) != 0) attributes.add("fee");
      if ((initBits & INIT_BIT_AMOUNT) != 0) attributes.add("amount");
      if ((initBits & INIT_BIT_AMOUNT2) != 0) attributes.add("amount2");
      if ((initBits & INIT_BIT_TRADING_FEE) != 0) attributes.add("tradingFee");
      return "Cannot build AmmCreate, some of required attributes are not set " + attributes;
    }
  }
}
