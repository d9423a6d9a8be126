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
import com.ripple.cryptoconditions.Condition;
import com.ripple.cryptoconditions.Fulfillment;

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
 * Immutable EscrowFinish value. Every public path that produces a new instance (Builder.build,
 * each with-method, fromJson through build) passes the result through validate, so the
 * normalization hooks always run on a fresh value. Four attributes (transactionType, sequence,
 * signingPublicKey, flags) may be left unset on the builder; they then take the interface's
 * default, which is resolved once during construction through InitShim. Two instances are equal
 * only when all twenty-one stored attributes are equal.
 */
@CheckReturnValue
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
public final class ImmutableEscrowFinish implements EscrowFinish {
  // Optional attributes are stored as nullable fields and wrapped in Optional only by their
  // accessors, so null in any @Nullable field here means the attribute is absent. Required and
  // defaulted attributes are never null once construction finishes.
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
  // Holds properties that have no named accessor. The any-getter on unknownFields() writes each
  // entry back as a top-level key, so values read from JSON can be written out again.
  private final ImmutableMap<String, Object> unknownFields;
  private final TransactionFlags flags;
  private final Address owner;
  private final UnsignedInteger offerSequence;
  private final @Nullable Condition condition;
  private final @Nullable String conditionRawValue;
  private final @Nullable Fulfillment<?> fulfillment;
  private final @Nullable String fulfillmentRawValue;

  // Builder constructor. Collections are frozen here from the builder's accumulators. The four
  // defaulted attributes are resolved only after every plain attribute has been assigned.
  private ImmutableEscrowFinish(Builder builder) {
    // Plain attributes must be assigned before the defaults are read below, because an interface
    // default may call other accessors on this half-built object. If these assignments moved after
    // the shim reads, such a default would see null.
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
    this.owner = builder.owner;
    this.offerSequence = builder.offerSequence;
    this.condition = builder.condition;
    this.conditionRawValue = builder.conditionRawValue;
    this.fulfillment = builder.fulfillment;
    this.fulfillmentRawValue = builder.fulfillmentRawValue;
    // Only values the builder actually received are pushed into the shim, which marks them as
    // fixed so their defaults are never called. Attributes left null stay at STAGE_UNINITIALIZED
    // and are computed by the reads below.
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
    // Each read either returns the builder's value or runs the interface default. A default that
    // asks for another defaulted attribute resolves that one first, recursively. A loop between
    // defaults throws IllegalStateException and no instance is produced.
    this.transactionType = initShim.transactionType();
    this.sequence = initShim.sequence();
    this.signingPublicKey = initShim.signingPublicKey();
    this.flags = initShim.flags();
    // From here on the four defaulted accessors read the plain fields. Until this line they go
    // through the shim, which is what allows the defaults to depend on each other during
    // construction.
    this.initShim = null;
  }

  // Copy constructor used by the with-methods. It receives values that are already resolved, so no
  // default is run and the shim is discarded at once. Arguments are stored as passed; callers hand
  // over immutable collections.
  private ImmutableEscrowFinish(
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
      Address owner,
      UnsignedInteger offerSequence,
      @Nullable Condition condition,
      @Nullable String conditionRawValue,
      @Nullable Fulfillment<?> fulfillment,
      @Nullable String fulfillmentRawValue) {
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
    this.owner = owner;
    this.offerSequence = offerSequence;
    this.condition = condition;
    this.conditionRawValue = conditionRawValue;
    this.fulfillment = fulfillment;
    this.fulfillmentRawValue = fulfillmentRawValue;
    // The shim is still created here, because the field initializer runs at the start of every
    // constructor. It is discarded unused, since all values were supplied.
    this.initShim = null;
  }

  // Per-attribute state kept by InitShim. 0 means not yet computed, -1 means a default is being
  // computed right now, and 1 means the value is fixed. Finding -1 on entry means a default has
  // asked, directly or through others, for its own value.
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  // Non-null only while a constructor is running. Accessors read it once into a local, so a single
  // call uses either the shim or the stored field, never both. Transient keeps it out of Java
  // serialization.
  private transient volatile InitShim initShim = new InitShim();

  // Resolves the four defaulted attributes lazily and at most once each, in whatever order the
  // defaults happen to request them. The four blocks below follow the same pattern and must stay
  // in step with formatInitCycleMessage.
  private final class InitShim {
    private byte transactionTypeBuildStage = STAGE_UNINITIALIZED;
    private TransactionType transactionType;

    TransactionType transactionType() {
      // Re-entry while this attribute is still being computed means the defaults form a cycle.
      // Throwing here stops an unbounded recursion.
      if (transactionTypeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (transactionTypeBuildStage == STAGE_UNINITIALIZED) {
        transactionTypeBuildStage = STAGE_INITIALIZING;
        // A default that returns null fails construction with a NullPointerException naming the
        // attribute, so the non-null guarantee of the accessor holds.
        this.transactionType = Objects.requireNonNull(transactionTypeInitialize(), "transactionType");
        transactionTypeBuildStage = STAGE_INITIALIZED;
      }
      return this.transactionType;
    }

    /**
     * An explicit value marks the attribute fixed without calling the default. This is why a
     * builder value always wins over the interface default.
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
     * Lists every attribute currently at -1, which is the whole chain of defaults in progress.
     * Names appear in declaration order, not call order. For example, if the flags default reads
     * sequence and the sequence default reads flags, the message ends with [sequence, flags].
     */
    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (transactionTypeBuildStage == STAGE_INITIALIZING) attributes.add("transactionType");
      if (sequenceBuildStage == STAGE_INITIALIZING) attributes.add("sequence");
      if (signingPublicKeyBuildStage == STAGE_INITIALIZING) attributes.add("signingPublicKey");
      if (flagsBuildStage == STAGE_INITIALIZING) attributes.add("flags");
      return "Cannot build EscrowFinish, attribute initializers form cycle " + attributes;
    }
  }

  // These four methods reach the interface defaults while bypassing this class's overriding
  // accessors. They are called only from InitShim, so only while building from a Builder.
  private TransactionType transactionTypeInitialize() {
    return EscrowFinish.super.transactionType();
  }

  private UnsignedInteger sequenceInitialize() {
    return EscrowFinish.super.sequence();
  }

  private PublicKey signingPublicKeyInitialize() {
    return EscrowFinish.super.signingPublicKey();
  }

  private TransactionFlags flagsInitialize() {
    return EscrowFinish.super.flags();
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
    // While the object is being constructed, the shim supplies the value, possibly computing the
    // default. After construction the stored field is returned. The same pattern is used for
    // sequence, signingPublicKey and flags.
    InitShim shim = this.initShim;
    TransactionType transactionTypeValue = shim != null
        ? shim.transactionType()
        : this.transactionType;
    return transactionTypeValue;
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
    InitShim shim = this.initShim;
    UnsignedInteger sequenceValue = shim != null
        ? shim.sequence()
        : this.sequence;
    return sequenceValue;
  }

  /**
   * @return The value of the {@code ticketSequence} attribute
   */
  @JsonProperty("TicketSequence")
  @Override
  public Optional<UnsignedInteger> ticketSequence() {
    // An absent ticketSequence is stored as null and surfaces as Optional.empty(). The other
    // optional accessors below follow the same rule.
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
  @JsonProperty("SigningPubKey")
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @Override
  public PublicKey signingPublicKey() {
    InitShim shim = this.initShim;
    PublicKey signingPublicKeyValue = shim != null
        ? shim.signingPublicKey()
        : this.signingPublicKey;
    return signingPublicKeyValue;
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
  @JsonAnyGetter
  @JsonProperty("unknownFields")
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @Override
  public ImmutableMap<String, Object> unknownFields() {
    // Entries here are serialized as top-level JSON keys beside the named properties, not under an
    // "unknownFields" key. A key that repeats a named property name would therefore appear twice
    // in the output.
    return unknownFields;
  }

  /**
   * @return The value of the {@code flags} attribute
   */
  @JsonProperty("Flags")
  @Override
  public TransactionFlags flags() {
    InitShim shim = this.initShim;
    TransactionFlags flagsValue = shim != null
        ? shim.flags()
        : this.flags;
    return flagsValue;
  }

  /**
   * @return The value of the {@code owner} attribute
   */
  @JsonProperty("Owner")
  @Override
  public Address owner() {
    return owner;
  }

  /**
   * @return The value of the {@code offerSequence} attribute
   */
  @JsonProperty("OfferSequence")
  @Override
  public UnsignedInteger offerSequence() {
    return offerSequence;
  }

  /**
   * @return The value of the {@code condition} attribute
   */
  @JsonProperty("condition")
  @JsonIgnore
  @Override
  public Optional<Condition> condition() {
    // The parsed condition carries @JsonIgnore. The wire key "Condition" belongs to
    // conditionRawValue instead.
    return Optional.ofNullable(condition);
  }

  /**
   * @return The value of the {@code conditionRawValue} attribute
   */
  @JsonProperty("Condition")
  @Override
  public Optional<String> conditionRawValue() {
    return Optional.ofNullable(conditionRawValue);
  }

  /**
   * @return The value of the {@code fulfillment} attribute
   */
  @JsonProperty("fulfillment")
  @JsonIgnore
  @Override
  public Optional<Fulfillment<?>> fulfillment() {
    // The parsed fulfillment carries @JsonIgnore as well. The wire key "Fulfillment" belongs to
    // fulfillmentRawValue.
    return Optional.ofNullable(fulfillment);
  }

  /**
   * @return The value of the {@code fulfillmentRawValue} attribute
   */
  @JsonProperty("Fulfillment")
  @Override
  public Optional<String> fulfillmentRawValue() {
    return Optional.ofNullable(fulfillmentRawValue);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EscrowFinish#account() account} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for account
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEscrowFinish withAccount(Address value) {
    // The identity check comes before the null check. Because account is never null, a null
    // argument still reaches requireNonNull and throws. An equal but distinct Address produces a
    // new copy rather than returning this.
    if (this.account == value) return this;
    Address newValue = Objects.requireNonNull(value, "account");
    return validate(new ImmutableEscrowFinish(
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
        this.owner,
        this.offerSequence,
        this.condition,
        this.conditionRawValue,
        this.fulfillment,
        this.fulfillmentRawValue));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EscrowFinish#transactionType() transactionType} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for transactionType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEscrowFinish withTransactionType(TransactionType value) {
    // Here the null check runs first, then an identity comparison. Only the very same
    // TransactionType object returns this.
    TransactionType newValue = Objects.requireNonNull(value, "transactionType");
    if (this.transactionType == newValue) return this;
    return validate(new ImmutableEscrowFinish(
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
        this.owner,
        this.offerSequence,
        this.condition,
        this.conditionRawValue,
        this.fulfillment,
        this.fulfillmentRawValue));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EscrowFinish#fee() fee} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for fee
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEscrowFinish withFee(XrpCurrencyAmount value) {
    // This is an identity comparison. An equal fee held in a different XrpCurrencyAmount object
    // still produces a new instance that goes through validate.
    if (this.fee == value) return this;
    XrpCurrencyAmount newValue = Objects.requireNonNull(value, "fee");
    return validate(new ImmutableEscrowFinish(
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
        this.owner,
        this.offerSequence,
        this.condition,
        this.conditionRawValue,
        this.fulfillment,
        this.fulfillmentRawValue));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EscrowFinish#sequence() sequence} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sequence
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEscrowFinish withSequence(UnsignedInteger value) {
    // This compares by value, so an equal UnsignedInteger returns this without copying or running
    // validate.
    UnsignedInteger newValue = Objects.requireNonNull(value, "sequence");
    if (this.sequence.equals(newValue)) return this;
    return validate(new ImmutableEscrowFinish(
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
        this.owner,
        this.offerSequence,
        this.condition,
        this.conditionRawValue,
        this.fulfillment,
        this.fulfillmentRawValue));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EscrowFinish#ticketSequence() ticketSequence} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for ticketSequence
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEscrowFinish withTicketSequence(UnsignedInteger value) {
    // The non-Optional overload rejects null. To clear the ticket sequence, use the Optional
    // overload with an empty value.
    UnsignedInteger newValue = Objects.requireNonNull(value, "ticketSequence");
    if (Objects.equals(this.ticketSequence, newValue)) return this;
    return validate(new ImmutableEscrowFinish(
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
        this.owner,
        this.offerSequence,
        this.condition,
        this.conditionRawValue,
        this.fulfillment,
        this.fulfillmentRawValue));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link EscrowFinish#ticketSequence() ticketSequence} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for ticketSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowFinish withTicketSequence(Optional<? extends UnsignedInteger> optional) {
    // An empty Optional clears the attribute. If it is already absent, this is returned unchanged.
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.ticketSequence, value)) return this;
    return validate(new ImmutableEscrowFinish(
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
        this.owner,
        this.offerSequence,
        this.condition,
        this.conditionRawValue,
        this.fulfillment,
        this.fulfillmentRawValue));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EscrowFinish#accountTransactionId() accountTransactionId} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for accountTransactionId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEscrowFinish withAccountTransactionId(Hash256 value) {
    // This is an identity comparison. An equal hash held in a different Hash256 object still
    // yields a new instance.
    Hash256 newValue = Objects.requireNonNull(value, "accountTransactionId");
    if (this.accountTransactionId == newValue) return this;
    return validate(new ImmutableEscrowFinish(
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
        this.owner,
        this.offerSequence,
        this.condition,
        this.conditionRawValue,
        this.fulfillment,
        this.fulfillmentRawValue));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link EscrowFinish#accountTransactionId() accountTransactionId} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for accountTransactionId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowFinish withAccountTransactionId(Optional<? extends Hash256> optional) {
    // An empty Optional clears the id. When it is already absent, null == null returns this.
    Hash256 value = optional.orElse(null);
    if (this.accountTransactionId == value) return this;
    return validate(new ImmutableEscrowFinish(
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
        this.owner,
        this.offerSequence,
        this.condition,
        this.conditionRawValue,
        this.fulfillment,
        this.fulfillmentRawValue));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EscrowFinish#lastLedgerSequence() lastLedgerSequence} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for lastLedgerSequence
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEscrowFinish withLastLedgerSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "lastLedgerSequence");
    if (Objects.equals(this.lastLedgerSequence, newValue)) return this;
    return validate(new ImmutableEscrowFinish(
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
        this.owner,
        this.offerSequence,
        this.condition,
        this.conditionRawValue,
        this.fulfillment,
        this.fulfillmentRawValue));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link EscrowFinish#lastLedgerSequence() lastLedgerSequence} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for lastLedgerSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowFinish withLastLedgerSequence(Optional<? extends UnsignedInteger> optional) {
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.lastLedgerSequence, value)) return this;
    return validate(new ImmutableEscrowFinish(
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
        this.owner,
        this.offerSequence,
        this.condition,
        this.conditionRawValue,
        this.fulfillment,
        this.fulfillmentRawValue));
  }

  /**
   * Copy the current immutable object with elements that replace the content of the {@link EscrowFinish#memos() memos} attribute.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowFinish withMemos(MemoWrapper... elements) {
    // The varargs form always builds a new instance and never returns this, even when the elements
    // match. ImmutableList.copyOf throws NullPointerException on a null element.
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    return validate(new ImmutableEscrowFinish(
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
        this.owner,
        this.offerSequence,
        this.condition,
        this.conditionRawValue,
        this.fulfillment,
        this.fulfillmentRawValue));
  }

  /**
   * Copy the current immutable object with elements that replace the content of the {@link EscrowFinish#memos() memos} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of memos elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowFinish withMemos(Iterable<? extends MemoWrapper> elements) {
    // The identity check only matches when this object's own list is passed back, as in
    // x.withMemos(x.memos()). Any other iterable is copied, and null elements are rejected.
    if (this.memos == elements) return this;
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    return validate(new ImmutableEscrowFinish(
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
        this.owner,
        this.offerSequence,
        this.condition,
        this.conditionRawValue,
        this.fulfillment,
        this.fulfillmentRawValue));
  }

  /**
   * Copy the current immutable object with elements that replace the content of the {@link EscrowFinish#signers() signers} attribute.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowFinish withSigners(SignerWrapper... elements) {
    // Always copies and never returns this. Null elements are rejected by ImmutableList.copyOf.
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    return validate(new ImmutableEscrowFinish(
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
        this.owner,
        this.offerSequence,
        this.condition,
        this.conditionRawValue,
        this.fulfillment,
        this.fulfillmentRawValue));
  }

  /**
   * Copy the current immutable object with elements that replace the content of the {@link EscrowFinish#signers() signers} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of signers elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowFinish withSigners(Iterable<? extends SignerWrapper> elements) {
    // Only this object's own signers list short-circuits. Any other iterable is copied in full.
    if (this.signers == elements) return this;
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    return validate(new ImmutableEscrowFinish(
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
        this.owner,
        this.offerSequence,
        this.condition,
        this.conditionRawValue,
        this.fulfillment,
        this.fulfillmentRawValue));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EscrowFinish#sourceTag() sourceTag} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sourceTag
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEscrowFinish withSourceTag(UnsignedInteger value) {
    // This compares by value through Objects.equals, so an equal tag returns this.
    UnsignedInteger newValue = Objects.requireNonNull(value, "sourceTag");
    if (Objects.equals(this.sourceTag, newValue)) return this;
    return validate(new ImmutableEscrowFinish(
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
        this.owner,
        this.offerSequence,
        this.condition,
        this.conditionRawValue,
        this.fulfillment,
        this.fulfillmentRawValue));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link EscrowFinish#sourceTag() sourceTag} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for sourceTag
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowFinish withSourceTag(Optional<? extends UnsignedInteger> optional) {
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.sourceTag, value)) return this;
    return validate(new ImmutableEscrowFinish(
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
        this.owner,
        this.offerSequence,
        this.condition,
        this.conditionRawValue,
        this.fulfillment,
        this.fulfillmentRawValue));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EscrowFinish#signingPublicKey() signingPublicKey} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for signingPublicKey
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEscrowFinish withSigningPublicKey(PublicKey value) {
    // The identity check runs before the null check. Since signingPublicKey is never null after
    // construction, a null argument still fails in requireNonNull.
    if (this.signingPublicKey == value) return this;
    PublicKey newValue = Objects.requireNonNull(value, "signingPublicKey");
    return validate(new ImmutableEscrowFinish(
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
        this.owner,
        this.offerSequence,
        this.condition,
        this.conditionRawValue,
        this.fulfillment,
        this.fulfillmentRawValue));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EscrowFinish#transactionSignature() transactionSignature} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for transactionSignature
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEscrowFinish withTransactionSignature(Signature value) {
    // This is an identity comparison. An equal but distinct Signature creates a new instance.
    Signature newValue = Objects.requireNonNull(value, "transactionSignature");
    if (this.transactionSignature == newValue) return this;
    return validate(new ImmutableEscrowFinish(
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
        this.owner,
        this.offerSequence,
        this.condition,
        this.conditionRawValue,
        this.fulfillment,
        this.fulfillmentRawValue));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link EscrowFinish#transactionSignature() transactionSignature} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for transactionSignature
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowFinish withTransactionSignature(Optional<? extends Signature> optional) {
    // An empty Optional removes the signature. Nothing else is changed.
    Signature value = optional.orElse(null);
    if (this.transactionSignature == value) return this;
    return validate(new ImmutableEscrowFinish(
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
        this.owner,
        this.offerSequence,
        this.condition,
        this.conditionRawValue,
        this.fulfillment,
        this.fulfillmentRawValue));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EscrowFinish#networkId() networkId} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for networkId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEscrowFinish withNetworkId(NetworkId value) {
    // This is an identity comparison after the null check.
    NetworkId newValue = Objects.requireNonNull(value, "networkId");
    if (this.networkId == newValue) return this;
    return validate(new ImmutableEscrowFinish(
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
        this.owner,
        this.offerSequence,
        this.condition,
        this.conditionRawValue,
        this.fulfillment,
        this.fulfillmentRawValue));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link EscrowFinish#networkId() networkId} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for networkId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowFinish withNetworkId(Optional<? extends NetworkId> optional) {
    NetworkId value = optional.orElse(null);
    if (this.networkId == value) return this;
    return validate(new ImmutableEscrowFinish(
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
        this.owner,
        this.offerSequence,
        this.condition,
        this.conditionRawValue,
        this.fulfillment,
        this.fulfillmentRawValue));
  }

  /**
   * Copy the current immutable object with elements that replace the content of the {@link EscrowFinish#unknownFields() unknownFields} attribute for the map.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param entries The entries to be added to the map attribute
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowFinish withUnknownFields(Map<String, ? extends Object> entries) {
    // Replaces the whole map; entries are not merged with the current ones. ImmutableMap.copyOf
    // rejects null keys and null values with NullPointerException.
    if (this.unknownFields == entries) return this;
    ImmutableMap<String, Object> newValue = ImmutableMap.copyOf(entries);
    return validate(new ImmutableEscrowFinish(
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
        this.owner,
        this.offerSequence,
        this.condition,
        this.conditionRawValue,
        this.fulfillment,
        this.fulfillmentRawValue));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EscrowFinish#flags() flags} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for flags
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEscrowFinish withFlags(TransactionFlags value) {
    // The identity check runs before the null check. A null argument therefore still throws,
    // because flags is never null here.
    if (this.flags == value) return this;
    TransactionFlags newValue = Objects.requireNonNull(value, "flags");
    return validate(new ImmutableEscrowFinish(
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
        this.owner,
        this.offerSequence,
        this.condition,
        this.conditionRawValue,
        this.fulfillment,
        this.fulfillmentRawValue));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EscrowFinish#owner() owner} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for owner
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEscrowFinish withOwner(Address value) {
    // The identity check runs before the null check, as in withAccount.
    if (this.owner == value) return this;
    Address newValue = Objects.requireNonNull(value, "owner");
    return validate(new ImmutableEscrowFinish(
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
        this.offerSequence,
        this.condition,
        this.conditionRawValue,
        this.fulfillment,
        this.fulfillmentRawValue));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EscrowFinish#offerSequence() offerSequence} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for offerSequence
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEscrowFinish withOfferSequence(UnsignedInteger value) {
    // This compares by value, so an equal offer sequence returns this.
    UnsignedInteger newValue = Objects.requireNonNull(value, "offerSequence");
    if (this.offerSequence.equals(newValue)) return this;
    return validate(new ImmutableEscrowFinish(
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
        this.owner,
        newValue,
        this.condition,
        this.conditionRawValue,
        this.fulfillment,
        this.fulfillmentRawValue));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EscrowFinish#condition() condition} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for condition
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEscrowFinish withCondition(Condition value) {
    // Only the parsed condition is replaced; conditionRawValue is carried over unchanged. The new
    // instance still passes through validate.
    Condition newValue = Objects.requireNonNull(value, "condition");
    if (this.condition == newValue) return this;
    return validate(new ImmutableEscrowFinish(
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
        this.owner,
        this.offerSequence,
        newValue,
        this.conditionRawValue,
        this.fulfillment,
        this.fulfillmentRawValue));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link EscrowFinish#condition() condition} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for condition
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowFinish withCondition(Optional<? extends Condition> optional) {
    // An empty Optional removes the parsed condition. The raw string stays as it was.
    Condition value = optional.orElse(null);
    if (this.condition == value) return this;
    return validate(new ImmutableEscrowFinish(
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
        this.owner,
        this.offerSequence,
        value,
        this.conditionRawValue,
        this.fulfillment,
        this.fulfillmentRawValue));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EscrowFinish#conditionRawValue() conditionRawValue} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for conditionRawValue
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEscrowFinish withConditionRawValue(String value) {
    // This compares by value, so the same text in a different String object returns this.
    String newValue = Objects.requireNonNull(value, "conditionRawValue");
    if (Objects.equals(this.conditionRawValue, newValue)) return this;
    return validate(new ImmutableEscrowFinish(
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
        this.owner,
        this.offerSequence,
        this.condition,
        newValue,
        this.fulfillment,
        this.fulfillmentRawValue));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link EscrowFinish#conditionRawValue() conditionRawValue} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for conditionRawValue
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowFinish withConditionRawValue(Optional<String> optional) {
    String value = optional.orElse(null);
    if (Objects.equals(this.conditionRawValue, value)) return this;
    return validate(new ImmutableEscrowFinish(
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
        this.owner,
        this.offerSequence,
        this.condition,
        value,
        this.fulfillment,
        this.fulfillmentRawValue));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EscrowFinish#fulfillment() fulfillment} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for fulfillment
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEscrowFinish withFulfillment(Fulfillment<?> value) {
    // Only the parsed fulfillment is replaced; fulfillmentRawValue is carried over as is.
    Fulfillment<?> newValue = Objects.requireNonNull(value, "fulfillment");
    if (this.fulfillment == newValue) return this;
    return validate(new ImmutableEscrowFinish(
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
        this.owner,
        this.offerSequence,
        this.condition,
        this.conditionRawValue,
        newValue,
        this.fulfillmentRawValue));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link EscrowFinish#fulfillment() fulfillment} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for fulfillment
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowFinish withFulfillment(Optional<? extends Fulfillment<?>> optional) {
    // An empty Optional removes the parsed fulfillment only.
    Fulfillment<?> value = optional.orElse(null);
    if (this.fulfillment == value) return this;
    return validate(new ImmutableEscrowFinish(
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
        this.owner,
        this.offerSequence,
        this.condition,
        this.conditionRawValue,
        value,
        this.fulfillmentRawValue));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EscrowFinish#fulfillmentRawValue() fulfillmentRawValue} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for fulfillmentRawValue
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEscrowFinish withFulfillmentRawValue(String value) {
    // This compares by value, so equal text returns this.
    String newValue = Objects.requireNonNull(value, "fulfillmentRawValue");
    if (Objects.equals(this.fulfillmentRawValue, newValue)) return this;
    return validate(new ImmutableEscrowFinish(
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
        this.owner,
        this.offerSequence,
        this.condition,
        this.conditionRawValue,
        this.fulfillment,
        newValue));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link EscrowFinish#fulfillmentRawValue() fulfillmentRawValue} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for fulfillmentRawValue
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowFinish withFulfillmentRawValue(Optional<String> optional) {
    String value = optional.orElse(null);
    if (Objects.equals(this.fulfillmentRawValue, value)) return this;
    return validate(new ImmutableEscrowFinish(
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
        this.owner,
        this.offerSequence,
        this.condition,
        this.conditionRawValue,
        this.fulfillment,
        value));
  }

  /**
   * This instance is equal to all instances of {@code ImmutableEscrowFinish} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    // Only another ImmutableEscrowFinish can be equal. Any other EscrowFinish implementation
    // compares unequal, even with the same values.
    if (this == another) return true;
    return another instanceof ImmutableEscrowFinish
        && equalTo(0, (ImmutableEscrowFinish) another);
  }

  // Reads the stored fields directly rather than the accessors. This is valid because the shim is
  // gone once construction ends. Required and defaulted fields are never null, so they are
  // compared with equals; optional fields use Objects.equals.
  private boolean equalTo(int synthetic, ImmutableEscrowFinish another) {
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
        && owner.equals(another.owner)
        && offerSequence.equals(another.offerSequence)
        && Objects.equals(condition, another.condition)
        && Objects.equals(conditionRawValue, another.conditionRawValue)
        && Objects.equals(fulfillment, another.fulfillment)
        && Objects.equals(fulfillmentRawValue, another.fulfillmentRawValue);
  }

  /**
   * Computes a hash code from attributes: {@code account}, {@code transactionType}, {@code fee}, {@code sequence}, {@code ticketSequence}, {@code accountTransactionId}, {@code lastLedgerSequence}, {@code memos}, {@code signers}, {@code sourceTag}, {@code signingPublicKey}, {@code transactionSignature}, {@code networkId}, {@code unknownFields}, {@code flags}, {@code owner}, {@code offerSequence}, {@code condition}, {@code conditionRawValue}, {@code fulfillment}, {@code fulfillmentRawValue}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h = h * 33 + next hash, since h << 5 is h * 32, starting from 5381. For
    // example, if account hashes to 7, the first step gives 5381 + 172192 + 7 = 177580. int
    // overflow wraps silently, which is harmless for a hash. Absent optionals contribute 0 through
    // Objects.hashCode. Reordering the lines changes the values produced but keeps them consistent
    // with equals.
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
    h += (h << 5) + owner.hashCode();
    h += (h << 5) + offerSequence.hashCode();
    h += (h << 5) + Objects.hashCode(condition);
    h += (h << 5) + Objects.hashCode(conditionRawValue);
    h += (h << 5) + Objects.hashCode(fulfillment);
    h += (h << 5) + Objects.hashCode(fulfillmentRawValue);
    return h;
  }

  /**
   * Prints the immutable value {@code EscrowFinish} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // omitNullValues drops absent optional attributes from the text. Required attributes,
    // defaulted ones and empty collections always appear, and so do the signature and every
    // unknown field.
    return MoreObjects.toStringHelper("EscrowFinish")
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
        .add("owner", owner)
        .add("offerSequence", offerSequence)
        .add("condition", condition)
        .add("conditionRawValue", conditionRawValue)
        .add("fulfillment", fulfillment)
        .add("fulfillmentRawValue", fulfillmentRawValue)
        .toString();
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableEscrowFinish fromJson(Json json) {
    // Jackson fills a Json holder, and this method copies it into a builder. Parsed input
    // therefore gets the same required-attribute check, defaults and validate as hand-built
    // values. A missing required key surfaces as IllegalStateException from build.
    Builder builder = ImmutableEscrowFinish.builder();
    // Only non-null holder fields are forwarded. An absent key leaves the builder unset, so a
    // required attribute is reported missing and a defaulted attribute takes its default.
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
    // The Optional-typed holder fields start as Optional.empty() rather than null, so they are
    // always forwarded. An empty Optional leaves the attribute absent.
    if (json.ticketSequence != null) {
      builder.ticketSequence(json.ticketSequence);
    }
    if (json.accountTransactionId != null) {
      builder.accountTransactionId(json.accountTransactionId);
    }
    if (json.lastLedgerSequence != null) {
      builder.lastLedgerSequence(json.lastLedgerSequence);
    }
    // The holder's lists default to empty lists, so this branch always runs and adds nothing when
    // the key was absent.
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
    // This map is final and never null. Its entries are collected by the holder's any-setter.
    if (json.unknownFields != null) {
      builder.putAllUnknownFields(json.unknownFields);
    }
    if (json.flags != null) {
      builder.flags(json.flags);
    }
    if (json.owner != null) {
      builder.owner(json.owner);
    }
    if (json.offerSequence != null) {
      builder.offerSequence(json.offerSequence);
    }
    if (json.condition != null) {
      builder.condition(json.condition);
    }
    if (json.conditionRawValue != null) {
      builder.conditionRawValue(json.conditionRawValue);
    }
    if (json.fulfillment != null) {
      builder.fulfillment(json.fulfillment);
    }
    if (json.fulfillmentRawValue != null) {
      builder.fulfillmentRawValue(json.fulfillmentRawValue);
    }
    return builder.build();
  }

  // Runs normalizeFulfillment first, then normalizeCondition on that result. The condition step
  // therefore sees any change made by the fulfillment step. Both results are cast back, so each
  // hook must return an ImmutableEscrowFinish, or a ClassCastException is thrown here.
  private static ImmutableEscrowFinish validate(ImmutableEscrowFinish instance) {
    return (ImmutableEscrowFinish) ((ImmutableEscrowFinish) instance.normalizeFulfillment()).normalizeCondition();
  }

  /**
   * Creates an immutable copy of a {@link EscrowFinish} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable EscrowFinish instance
   */
  public static ImmutableEscrowFinish copyOf(EscrowFinish instance) {
    // An instance of this class is returned as is, without copying or re-running validate. Any
    // other implementation is read through its accessors, so it must return non-null required
    // values or build throws.
    if (instance instanceof ImmutableEscrowFinish) {
      return (ImmutableEscrowFinish) instance;
    }
    return ImmutableEscrowFinish.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableEscrowFinish ImmutableEscrowFinish}.
   * <pre>
   * ImmutableEscrowFinish.builder()
   *    .account(org.xrpl.xrpl4j.model.transactions.Address) // required {@link EscrowFinish#account() account}
   *    .transactionType(org.xrpl.xrpl4j.model.transactions.TransactionType) // optional {@link EscrowFinish#transactionType() transactionType}
   *    .fee(org.xrpl.xrpl4j.model.transactions.XrpCurrencyAmount) // required {@link EscrowFinish#fee() fee}
   *    .sequence(com.google.common.primitives.UnsignedInteger) // optional {@link EscrowFinish#sequence() sequence}
   *    .ticketSequence(com.google.common.primitives.UnsignedInteger) // optional {@link EscrowFinish#ticketSequence() ticketSequence}
   *    .accountTransactionId(org.xrpl.xrpl4j.model.transactions.Hash256) // optional {@link EscrowFinish#accountTransactionId() accountTransactionId}
   *    .lastLedgerSequence(com.google.common.primitives.UnsignedInteger) // optional {@link EscrowFinish#lastLedgerSequence() lastLedgerSequence}
   *    .addMemos|addAllMemos(org.xrpl.xrpl4j.model.transactions.MemoWrapper) // {@link EscrowFinish#memos() memos} elements
   *    .addSigners|addAllSigners(org.xrpl.xrpl4j.model.transactions.SignerWrapper) // {@link EscrowFinish#signers() signers} elements
   *    .sourceTag(com.google.common.primitives.UnsignedInteger) // optional {@link EscrowFinish#sourceTag() sourceTag}
   *    .signingPublicKey(org.xrpl.xrpl4j.crypto.keys.PublicKey) // optional {@link EscrowFinish#signingPublicKey() signingPublicKey}
   *    .transactionSignature(org.xrpl.xrpl4j.crypto.signing.Signature) // optional {@link EscrowFinish#transactionSignature() transactionSignature}
   *    .networkId(org.xrpl.xrpl4j.model.transactions.NetworkId) // optional {@link EscrowFinish#networkId() networkId}
   *    .putUnknownFields|putAllUnknownFields(String =&gt; Object) // {@link EscrowFinish#unknownFields() unknownFields} mappings
   *    .flags(org.xrpl.xrpl4j.model.flags.TransactionFlags) // optional {@link EscrowFinish#flags() flags}
   *    .owner(org.xrpl.xrpl4j.model.transactions.Address) // required {@link EscrowFinish#owner() owner}
   *    .offerSequence(com.google.common.primitives.UnsignedInteger) // required {@link EscrowFinish#offerSequence() offerSequence}
   *    .condition(com.ripple.cryptoconditions.Condition) // optional {@link EscrowFinish#condition() condition}
   *    .conditionRawValue(String) // optional {@link EscrowFinish#conditionRawValue() conditionRawValue}
   *    .fulfillment(com.ripple.cryptoconditions.Fulfillment&lt;?&gt;) // optional {@link EscrowFinish#fulfillment() fulfillment}
   *    .fulfillmentRawValue(String) // optional {@link EscrowFinish#fulfillmentRawValue() fulfillmentRawValue}
   *    .build();
   * </pre>
   * @return A new ImmutableEscrowFinish builder
   */
  public static ImmutableEscrowFinish.Builder builder() {
    return new ImmutableEscrowFinish.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableEscrowFinish ImmutableEscrowFinish}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @SuppressWarnings({"all"})
  public static final class Builder {
    // One bit per required attribute; the four defaulted attributes have no bit. initBits starts
    // at 0xf with all four missing, and each required setter clears its bit. For example, after
    // account and fee are set, initBits is 0xc and build reports [owner, offerSequence].
    private static final long INIT_BIT_ACCOUNT = 0x1L;
    private static final long INIT_BIT_FEE = 0x2L;
    private static final long INIT_BIT_OWNER = 0x4L;
    private static final long INIT_BIT_OFFER_SEQUENCE = 0x8L;
    private long initBits = 0xfL;

    @Nullable private Address account;
    @Nullable private TransactionType transactionType;
    @Nullable private XrpCurrencyAmount fee;
    @Nullable private UnsignedInteger sequence;
    @Nullable private UnsignedInteger ticketSequence;
    @Nullable private Hash256 accountTransactionId;
    @Nullable private UnsignedInteger lastLedgerSequence;
    // These accumulators keep appending across calls. Only memos(...), signers(...) and
    // unknownFields(...) reset them.
    private ImmutableList.Builder<MemoWrapper> memos = ImmutableList.builder();
    private ImmutableList.Builder<SignerWrapper> signers = ImmutableList.builder();
    @Nullable private UnsignedInteger sourceTag;
    @Nullable private PublicKey signingPublicKey;
    @Nullable private Signature transactionSignature;
    @Nullable private NetworkId networkId;
    // ImmutableMap.Builder rejects null keys and values when they are put. build throws
    // IllegalArgumentException if the same key was put twice, including through repeated from()
    // calls.
    private ImmutableMap.Builder<String, Object> unknownFields = ImmutableMap.builder();
    @Nullable private TransactionFlags flags;
    @Nullable private Address owner;
    @Nullable private UnsignedInteger offerSequence;
    @Nullable private Condition condition;
    @Nullable private String conditionRawValue;
    @Nullable private Fulfillment<?> fulfillment;
    @Nullable private String fulfillmentRawValue;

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
      // Both public overloads funnel into from(Object). An instance that is both a Transaction and
      // an EscrowFinish then has each shared attribute copied only once.
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code EscrowFinish} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(EscrowFinish instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    // Required and defaulted values replace what the builder holds, and present optionals replace
    // too. Absent optionals leave the builder untouched, while lists and the map are appended to.
    // bits records which shared attributes the Transaction branch already copied, so the
    // EscrowFinish branch does not append memos, signers or unknown fields a second time. A second
    // copy would duplicate list entries and make build fail on repeated map keys.
    private void from(Object object) {
      long bits = 0;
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
        // Sets the low fourteen bits, one for each shared attribute copied above. The EscrowFinish
        // branch below uses them as follows: 0x1 ticketSequence, 0x2 accountTransactionId, 0x4
        // fee, 0x8 lastLedgerSequence, 0x10 unknownFields, 0x20 transactionType, 0x40 sequence,
        // 0x80 signers, 0x100 transactionSignature, 0x200 memos, 0x400 networkId, 0x800 sourceTag,
        // 0x1000 signingPublicKey, 0x2000 account.
        bits |= 0x3fffL;
      }
      if (object instanceof EscrowFinish) {
        EscrowFinish instance = (EscrowFinish) object;
        // Each shared attribute is copied here only when the Transaction branch did not run. Its
        // bit is set afterwards even though nothing later reads most of them.
        if ((bits & 0x1L) == 0) {
          Optional<UnsignedInteger> ticketSequenceOptional = instance.ticketSequence();
          if (ticketSequenceOptional.isPresent()) {
            ticketSequence(ticketSequenceOptional);
          }
          bits |= 0x1L;
        }
        // owner, flags, offerSequence and the condition and fulfillment attributes have no bit.
        // They exist only on EscrowFinish and are always copied in this branch.
        owner(instance.owner());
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
        // flags is not copied in the Transaction branch above, so it comes only from here. It
        // overwrites any flags already set on the builder.
        flags(instance.flags());
        offerSequence(instance.offerSequence());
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
        // Only present values are copied. An absent condition in the source keeps whatever the
        // builder already held, rather than clearing it.
        Optional<Condition> conditionOptional = instance.condition();
        if (conditionOptional.isPresent()) {
          condition(conditionOptional);
        }
        Optional<String> fulfillmentRawValueOptional = instance.fulfillmentRawValue();
        if (fulfillmentRawValueOptional.isPresent()) {
          fulfillmentRawValue(fulfillmentRawValueOptional);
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
        Optional<Fulfillment<?>> fulfillmentOptional = instance.fulfillment();
        if (fulfillmentOptional.isPresent()) {
          fulfillment(fulfillmentOptional);
        }
        if ((bits & 0x1000L) == 0) {
          signingPublicKey(instance.signingPublicKey());
          bits |= 0x1000L;
        }
        if ((bits & 0x2000L) == 0) {
          // No bit is set after account because no later step checks it.
          account(instance.account());
        }
        Optional<String> conditionRawValueOptional = instance.conditionRawValue();
        if (conditionRawValueOptional.isPresent()) {
          conditionRawValue(conditionRawValueOptional);
        }
      }
    }

    /**
     * Initializes the value for the {@link EscrowFinish#account() account} attribute.
     * @param account The value for account 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Account")
    public final Builder account(Address account) {
      // Calling this again overwrites the value, and the bit stays cleared. A null argument throws
      // before the bit is touched.
      this.account = Objects.requireNonNull(account, "account");
      initBits &= ~INIT_BIT_ACCOUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link EscrowFinish#transactionType() transactionType} attribute.
     * @param transactionType The value for transactionType 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TransactionType")
    public final Builder transactionType(TransactionType transactionType) {
      // A defaulted attribute has no init bit. If it is never set, build resolves the interface
      // default instead.
      this.transactionType = Objects.requireNonNull(transactionType, "transactionType");
      return this;
    }

    /**
     * Initializes the value for the {@link EscrowFinish#fee() fee} attribute.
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
     * Initializes the value for the {@link EscrowFinish#sequence() sequence} attribute.
     * @param sequence The value for sequence 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Sequence")
    public final Builder sequence(UnsignedInteger sequence) {
      this.sequence = Objects.requireNonNull(sequence, "sequence");
      return this;
    }

    /**
     * Initializes the optional value {@link EscrowFinish#ticketSequence() ticketSequence} to ticketSequence.
     * @param ticketSequence The value for ticketSequence
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder ticketSequence(UnsignedInteger ticketSequence) {
      // The plain overload rejects null. To clear the value, pass Optional.empty() to the other
      // overload.
      this.ticketSequence = Objects.requireNonNull(ticketSequence, "ticketSequence");
      return this;
    }

    /**
     * Initializes the optional value {@link EscrowFinish#ticketSequence() ticketSequence} to ticketSequence.
     * @param ticketSequence The value for ticketSequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TicketSequence")
    public final Builder ticketSequence(Optional<? extends UnsignedInteger> ticketSequence) {
      // An empty Optional clears a previously set value. This differs from from(), which skips
      // absent values.
      this.ticketSequence = ticketSequence.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link EscrowFinish#accountTransactionId() accountTransactionId} to accountTransactionId.
     * @param accountTransactionId The value for accountTransactionId
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder accountTransactionId(Hash256 accountTransactionId) {
      this.accountTransactionId = Objects.requireNonNull(accountTransactionId, "accountTransactionId");
      return this;
    }

    /**
     * Initializes the optional value {@link EscrowFinish#accountTransactionId() accountTransactionId} to accountTransactionId.
     * @param accountTransactionId The value for accountTransactionId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("AccountTxnID")
    public final Builder accountTransactionId(Optional<? extends Hash256> accountTransactionId) {
      this.accountTransactionId = accountTransactionId.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link EscrowFinish#lastLedgerSequence() lastLedgerSequence} to lastLedgerSequence.
     * @param lastLedgerSequence The value for lastLedgerSequence
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder lastLedgerSequence(UnsignedInteger lastLedgerSequence) {
      this.lastLedgerSequence = Objects.requireNonNull(lastLedgerSequence, "lastLedgerSequence");
      return this;
    }

    /**
     * Initializes the optional value {@link EscrowFinish#lastLedgerSequence() lastLedgerSequence} to lastLedgerSequence.
     * @param lastLedgerSequence The value for lastLedgerSequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("LastLedgerSequence")
    public final Builder lastLedgerSequence(Optional<? extends UnsignedInteger> lastLedgerSequence) {
      this.lastLedgerSequence = lastLedgerSequence.orElse(null);
      return this;
    }

    /**
     * Adds one element to {@link EscrowFinish#memos() memos} list.
     * @param element A memos element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addMemos(MemoWrapper element) {
      // ImmutableList.Builder throws NullPointerException on a null element at the time it is
      // added.
      this.memos.add(element);
      return this;
    }

    /**
     * Adds elements to {@link EscrowFinish#memos() memos} list.
     * @param elements An array of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addMemos(MemoWrapper... elements) {
      this.memos.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link EscrowFinish#memos() memos} list.
     * @param elements An iterable of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Memos")
    public final Builder memos(Iterable<? extends MemoWrapper> elements) {
      // Replaces, unlike addAllMemos: the accumulator is reset before the elements are added. This
      // is the overload bound to the "Memos" JSON key.
      this.memos = ImmutableList.builder();
      return addAllMemos(elements);
    }

    /**
     * Adds elements to {@link EscrowFinish#memos() memos} list.
     * @param elements An iterable of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllMemos(Iterable<? extends MemoWrapper> elements) {
      this.memos.addAll(elements);
      return this;
    }

    /**
     * Adds one element to {@link EscrowFinish#signers() signers} list.
     * @param element A signers element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addSigners(SignerWrapper element) {
      this.signers.add(element);
      return this;
    }

    /**
     * Adds elements to {@link EscrowFinish#signers() signers} list.
     * @param elements An array of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addSigners(SignerWrapper... elements) {
      this.signers.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link EscrowFinish#signers() signers} list.
     * @param elements An iterable of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Signers")
    public final Builder signers(Iterable<? extends SignerWrapper> elements) {
      // Replaces, unlike addAllSigners: the accumulator is reset before the elements are added.
      // This is the overload bound to the "Signers" JSON key.
      this.signers = ImmutableList.builder();
      return addAllSigners(elements);
    }

    /**
     * Adds elements to {@link EscrowFinish#signers() signers} list.
     * @param elements An iterable of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllSigners(Iterable<? extends SignerWrapper> elements) {
      this.signers.addAll(elements);
      return this;
    }

    /**
     * Initializes the optional value {@link EscrowFinish#sourceTag() sourceTag} to sourceTag.
     * @param sourceTag The value for sourceTag
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder sourceTag(UnsignedInteger sourceTag) {
      this.sourceTag = Objects.requireNonNull(sourceTag, "sourceTag");
      return this;
    }

    /**
     * Initializes the optional value {@link EscrowFinish#sourceTag() sourceTag} to sourceTag.
     * @param sourceTag The value for sourceTag
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("SourceTag")
    public final Builder sourceTag(Optional<? extends UnsignedInteger> sourceTag) {
      this.sourceTag = sourceTag.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link EscrowFinish#signingPublicKey() signingPublicKey} attribute.
     * @param signingPublicKey The value for signingPublicKey 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonInclude(value=JsonInclude.Include.NON_ABSENT)
    @JsonProperty("SigningPubKey")
    public final Builder signingPublicKey(PublicKey signingPublicKey) {
      // A null key throws here. If this is never called, the default is taken at build.
      this.signingPublicKey = Objects.requireNonNull(signingPublicKey, "signingPublicKey");
      return this;
    }

    /**
     * Initializes the optional value {@link EscrowFinish#transactionSignature() transactionSignature} to transactionSignature.
     * @param transactionSignature The value for transactionSignature
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder transactionSignature(Signature transactionSignature) {
      this.transactionSignature = Objects.requireNonNull(transactionSignature, "transactionSignature");
      return this;
    }

    /**
     * Initializes the optional value {@link EscrowFinish#transactionSignature() transactionSignature} to transactionSignature.
     * @param transactionSignature The value for transactionSignature
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TxnSignature")
    public final Builder transactionSignature(Optional<? extends Signature> transactionSignature) {
      this.transactionSignature = transactionSignature.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link EscrowFinish#networkId() networkId} to networkId.
     * @param networkId The value for networkId
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder networkId(NetworkId networkId) {
      this.networkId = Objects.requireNonNull(networkId, "networkId");
      return this;
    }

    /**
     * Initializes the optional value {@link EscrowFinish#networkId() networkId} to networkId.
     * @param networkId The value for networkId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("NetworkID")
    public final Builder networkId(Optional<? extends NetworkId> networkId) {
      this.networkId = networkId.orElse(null);
      return this;
    }

    /**
     * Put one entry to the {@link EscrowFinish#unknownFields() unknownFields} map.
     * @param key The key in the unknownFields map
     * @param value The associated value in the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonAnySetter
    public final Builder putUnknownFields(String key, Object value) {
      // When Jackson binds straight to the builder, any key without a matching setter lands here.
      // Null keys or values throw, and a repeated key makes build fail.
      this.unknownFields.put(key, value);
      return this;
    }

    /**
     * Put one entry to the {@link EscrowFinish#unknownFields() unknownFields} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putUnknownFields(Map.Entry<String, ? extends Object> entry) {
      // A null key or value in the entry throws. A key already put makes build fail.
      this.unknownFields.put(entry);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link EscrowFinish#unknownFields() unknownFields} map. Nulls are not permitted
     * @param entries The entries that will be added to the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonInclude(value=JsonInclude.Include.NON_ABSENT)
    @JsonProperty("unknownFields")
    public final Builder unknownFields(Map<String, ? extends Object> entries) {
      // Replaces all entries gathered so far, unlike putAllUnknownFields, which appends.
      this.unknownFields = ImmutableMap.builder();
      return putAllUnknownFields(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link EscrowFinish#unknownFields() unknownFields} map. Nulls are not permitted
     * @param entries The entries that will be added to the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putAllUnknownFields(Map<String, ? extends Object> entries) {
      // Appends to the existing entries. A key already present causes IllegalArgumentException at
      // build, not here.
      this.unknownFields.putAll(entries);
      return this;
    }

    /**
     * Initializes the value for the {@link EscrowFinish#flags() flags} attribute.
     * @param flags The value for flags 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Flags")
    public final Builder flags(TransactionFlags flags) {
      this.flags = Objects.requireNonNull(flags, "flags");
      return this;
    }

    /**
     * Initializes the value for the {@link EscrowFinish#owner() owner} attribute.
     * @param owner The value for owner 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Owner")
    public final Builder owner(Address owner) {
      this.owner = Objects.requireNonNull(owner, "owner");
      initBits &= ~INIT_BIT_OWNER;
      return this;
    }

    /**
     * Initializes the value for the {@link EscrowFinish#offerSequence() offerSequence} attribute.
     * @param offerSequence The value for offerSequence 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("OfferSequence")
    public final Builder offerSequence(UnsignedInteger offerSequence) {
      this.offerSequence = Objects.requireNonNull(offerSequence, "offerSequence");
      initBits &= ~INIT_BIT_OFFER_SEQUENCE;
      return this;
    }

    /**
     * Initializes the optional value {@link EscrowFinish#condition() condition} to condition.
     * @param condition The value for condition
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder condition(Condition condition) {
      this.condition = Objects.requireNonNull(condition, "condition");
      return this;
    }

    /**
     * Initializes the optional value {@link EscrowFinish#condition() condition} to condition.
     * @param condition The value for condition
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonIgnore
    @JsonProperty("condition")
    public final Builder condition(Optional<? extends Condition> condition) {
      this.condition = condition.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link EscrowFinish#conditionRawValue() conditionRawValue} to conditionRawValue.
     * @param conditionRawValue The value for conditionRawValue
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder conditionRawValue(String conditionRawValue) {
      this.conditionRawValue = Objects.requireNonNull(conditionRawValue, "conditionRawValue");
      return this;
    }

    /**
     * Initializes the optional value {@link EscrowFinish#conditionRawValue() conditionRawValue} to conditionRawValue.
     * @param conditionRawValue The value for conditionRawValue
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Condition")
    public final Builder conditionRawValue(Optional<String> conditionRawValue) {
      this.conditionRawValue = conditionRawValue.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link EscrowFinish#fulfillment() fulfillment} to fulfillment.
     * @param fulfillment The value for fulfillment
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder fulfillment(Fulfillment<?> fulfillment) {
      this.fulfillment = Objects.requireNonNull(fulfillment, "fulfillment");
      return this;
    }

    /**
     * Initializes the optional value {@link EscrowFinish#fulfillment() fulfillment} to fulfillment.
     * @param fulfillment The value for fulfillment
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonIgnore
    @JsonProperty("fulfillment")
    public final Builder fulfillment(Optional<? extends Fulfillment<?>> fulfillment) {
      this.fulfillment = fulfillment.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link EscrowFinish#fulfillmentRawValue() fulfillmentRawValue} to fulfillmentRawValue.
     * @param fulfillmentRawValue The value for fulfillmentRawValue
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder fulfillmentRawValue(String fulfillmentRawValue) {
      this.fulfillmentRawValue = Objects.requireNonNull(fulfillmentRawValue, "fulfillmentRawValue");
      return this;
    }

    /**
     * Initializes the optional value {@link EscrowFinish#fulfillmentRawValue() fulfillmentRawValue} to fulfillmentRawValue.
     * @param fulfillmentRawValue The value for fulfillmentRawValue
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Fulfillment")
    public final Builder fulfillmentRawValue(Optional<String> fulfillmentRawValue) {
      this.fulfillmentRawValue = fulfillmentRawValue.orElse(null);
      return this;
    }

    /**
     * Builds a new {@link ImmutableEscrowFinish ImmutableEscrowFinish}.
     * @return An immutable instance of EscrowFinish
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableEscrowFinish build() {
      // Any bit still set names a required attribute that was never given. Defaults and validate
      // run only after this check passes.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // validate runs on every build, so the normalization hooks see each newly built value.
      return ImmutableEscrowFinish.validate(new ImmutableEscrowFinish(this));
    }

    // Lists missing attributes in fixed order: account, fee, owner, offerSequence.
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ACCOUNT) != 0) attributes.add("account");
      if ((initBits & INIT_BIT_FEE) != 0) attributes.add("fee");
      if ((initBits & INIT_BIT_OWNER) != 0) attributes.add("owner");
      if ((initBits & INIT_BIT_OFFER_SEQUENCE) != 0) attributes.add("offerSequence");
      return "Cannot build EscrowFinish, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Json immutables pattern.
   */
  @Deprecated
  @JsonAutoDetect(fieldVisibility=JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  static final class Json implements EscrowFinish {
    /**
     * Mutable holder that Jackson fills through the annotated setters; field auto-detection is
     * off. fromJson reads these fields directly and never calls the accessors. Required attributes
     * start null, so their absence can be detected.
     */
    @Nullable Address account;
    @Nullable TransactionType transactionType;
    @Nullable XrpCurrencyAmount fee;
    @Nullable UnsignedInteger sequence;
    /**
     * Optional-typed fields start empty rather than null, so fromJson always forwards them and an
     * absent key becomes an absent attribute.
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
    @Nullable TransactionFlags flags;
    @Nullable Address owner;
    @Nullable UnsignedInteger offerSequence;
    @Nullable Optional<Condition> condition = Optional.empty();
    @Nullable Optional<String> conditionRawValue = Optional.empty();
    @Nullable Optional<Fulfillment<?>> fulfillment = Optional.empty();
    @Nullable Optional<String> fulfillmentRawValue = Optional.empty();
    /**
     * A plain HashMap, so a key that appears twice in one document keeps its last value. The
     * builder then receives a single entry.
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

    @JsonProperty("SigningPubKey")
    @JsonInclude(value=JsonInclude.Include.NON_ABSENT)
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

    @JsonAnySetter
    public void setUnknownFields(String key, Object value) {
      // Collects every key that no setter above claims. The map is handed to the builder in one
      // putAll.
      this.unknownFields.put(key, value);
    }

    @JsonProperty("Flags")
    public void setFlags(TransactionFlags flags) {
      this.flags = flags;
    }

    @JsonProperty("Owner")
    public void setOwner(Address owner) {
      this.owner = owner;
    }

    @JsonProperty("OfferSequence")
    public void setOfferSequence(UnsignedInteger offerSequence) {
      this.offerSequence = offerSequence;
    }

    @JsonProperty("condition")
    @JsonIgnore
    public void setCondition(Optional<Condition> condition) {
      this.condition = condition;
    }

    @JsonProperty("Condition")
    public void setConditionRawValue(Optional<String> conditionRawValue) {
      this.conditionRawValue = conditionRawValue;
    }

    @JsonProperty("fulfillment")
    @JsonIgnore
    public void setFulfillment(Optional<Fulfillment<?>> fulfillment) {
      this.fulfillment = fulfillment;
    }

    @JsonProperty("Fulfillment")
    public void setFulfillmentRawValue(Optional<String> fulfillmentRawValue) {
      this.fulfillmentRawValue = fulfillmentRawValue;
    }

    /**
     * fromJson reads the holder's fields directly, so these accessors exist only to satisfy
     * EscrowFinish. The same rule applies to every accessor below.
     */
    @Override
    public Address account() { throw new UnsupportedOperationException(); } // Method should not be called.

    @Override
    public TransactionType transactionType() { throw new UnsupportedOperationException(); } // Method should not be called.

    @Override
    public XrpCurrencyAmount fee() { throw new UnsupportedOperationException(); } // Method should not be called.

    @Override
    public UnsignedInteger sequence() { throw new UnsupportedOperationException(); } // Method should not be called.

    @Override
    public Optional<UnsignedInteger> ticketSequence() { throw new UnsupportedOperationException(); } // Method should not be called.

    @Override
    public Optional<Hash256> accountTransactionId() { throw new UnsupportedOperationException(); } // Method should not be called.

    @Override
    public Optional<UnsignedInteger> lastLedgerSequence() { throw new UnsupportedOperationException(); } // Method should not be called.

    @Override
    public List<MemoWrapper> memos() { throw new UnsupportedOperationException(); } // Method should not be called.

    @Override
    public List<SignerWrapper> signers() { throw new UnsupportedOperationException(); } // Method should not be called.

    @Override
    public Optional<UnsignedInteger> sourceTag() { throw new UnsupportedOperationException(); } // Method should not be called.

    @Override
    public PublicKey signingPublicKey() { throw new UnsupportedOperationException(); } // Method should not be called.

    @Override
    public Optional<Signature> transactionSignature() { throw new UnsupportedOperationException(); } // Method should not be called.

    @Override
    public Optional<NetworkId> networkId() { throw new UnsupportedOperationException(); } // Method should not be called.

    @Override
    public Map<String, Object> unknownFields() { throw new UnsupportedOperationException(); } // Method should not be called.

    @Override
    public TransactionFlags flags() { throw new UnsupportedOperationException(); } // Method should not be called.

    @Override
    public Address owner() { throw new UnsupportedOperationException(); } // Method should not be called.

    @Override
    public UnsignedInteger offerSequence() { throw new UnsupportedOperationException(); } // Method should not be called.

    @Override
    public Optional<Condition> condition() { throw new UnsupportedOperationException(); } // Method should not be called.

    @Override
    public Optional<String> conditionRawValue() { throw new UnsupportedOperationException(); } // Method should not be called.

    @Override
    public Optional<Fulfillment<?>> fulfillment() { throw new UnsupportedOperationException(); } // Method should not be called.

    @Override
    public Optional<String> fulfillmentRawValue() { throw new UnsupportedOperationException(); } // Method should not be called.
  }
}
