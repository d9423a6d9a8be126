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
 * Immutable EscrowCancel value. Instances come from the builder, from copyOf, from JSON through
 * fromJson, or from the with methods, which return a new instance, or this when nothing changes.
 * The lists and the unknown-field map are Guava immutable collections.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
public final class ImmutableEscrowCancel implements EscrowCancel {

  /**
   * Optional attributes are kept as null when absent and wrapped in Optional by their accessors.
   * Every other field is non-null once a constructor finishes.
   */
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
  private final Address owner;
  private final UnsignedInteger offerSequence;

  /**
   * Builder path. Plain attributes are copied first, and the four defaulted ones (transactionType,
   * sequence, signingPublicKey, flags) go through the shim afterwards. This way a default taken
   * from the interface sees every plain field already set. A value from the builder marks its
   * attribute done, so its default is never computed. A missing value is computed once. A default
   * that returns null fails the build with a NullPointerException naming the attribute.
   */
  private ImmutableEscrowCancel(ImmutableEscrowCancel.Builder builder) {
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
    // Only non-null builder values are pushed into the shim. An unset attribute is left for the
    // shim to compute from the interface default.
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
    // Defaults are read in the order transactionType, sequence, signingPublicKey, flags. A default
    // that reads a later attribute computes it early, which the shim allows as long as no cycle
    // forms.
    this.transactionType = initShim.transactionType();
    this.sequence = initShim.sequence();
    this.signingPublicKey = initShim.signingPublicKey();
    this.flags = initShim.flags();
    // Clearing the shim switches every accessor over to the final fields. Until this point,
    // accessor calls made by a default are answered by the shim.
    this.initShim = null;
  }

  /**
   * Copy path for the with methods. Every value is already validated and every default already
   * resolved, so no shim is needed. The lists and the map are shared with the source instance
   * rather than copied.
   */
  private ImmutableEscrowCancel(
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
      UnsignedInteger offerSequence) {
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
    // Set explicitly because the field initializer has already created a shim before this
    // constructor body runs.
    this.initShim = null;
  }

  /**
   * Stages of the per-attribute state machine in InitShim.
   */
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  /**
   * Present only while the builder constructor runs. Each accessor reads this volatile field once
   * into a local, so the null check and the use see the same reference.
   */
  private transient volatile InitShim initShim = new InitShim();

  /**
   * Per-attribute lazy resolver used only during construction. Each defaulted attribute moves from
   * uninitialized to initializing to initialized. Meeting an attribute that is still initializing
   * means two defaults depend on each other. That fails with an IllegalStateException rather than
   * recursing until the stack overflows.
   */
  @SuppressWarnings("CheckReturnValue")
  private final class InitShim {
    private byte transactionTypeBuildStage = STAGE_UNINITIALIZED;
    private TransactionType transactionType;

    /**
     * Returns the value pushed in from the builder if there was one. Otherwise it computes the
     * interface default exactly once and caches it.
     */
    TransactionType transactionType() {
      if (transactionTypeBuildStage == STAGE_INITIALIZING) {
        // Reentry while this default is still being computed, meaning a cycle through other
        // defaulted accessors.
        throw new IllegalStateException(formatInitCycleMessage());
      }
      if (transactionTypeBuildStage == STAGE_UNINITIALIZED) {
        transactionTypeBuildStage = STAGE_INITIALIZING;
        this.transactionType = transactionTypeInitialize();
        this.transactionType = Objects.requireNonNull(this.transactionType, "transactionType");
        transactionTypeBuildStage = STAGE_INITIALIZED;
      }
      return this.transactionType;
    }

    /**
     * A supplied value wins outright. Marking the stage initialized keeps the default from ever
     * being computed.
     */
    void transactionType(TransactionType transactionType) {
      this.transactionType = transactionType;
      transactionTypeBuildStage = STAGE_INITIALIZED;
    }

    private byte sequenceBuildStage = STAGE_UNINITIALIZED;
    private UnsignedInteger sequence;

    UnsignedInteger sequence() {
      if (sequenceBuildStage == STAGE_INITIALIZING) {
        throw new IllegalStateException(formatInitCycleMessage());
      }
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
      if (signingPublicKeyBuildStage == STAGE_INITIALIZING) {
        throw new IllegalStateException(formatInitCycleMessage());
      }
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
      if (flagsBuildStage == STAGE_INITIALIZING) {
        throw new IllegalStateException(formatInitCycleMessage());
      }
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
     * Lists every attribute that is mid-computation, which is the set forming the cycle. For
     * instance, if the sequence default read flags() and the flags default read sequence(), the
     * message would end in [sequence, flags]. The names always appear in this fixed order,
     * whichever started first.
     */
    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (transactionTypeBuildStage == STAGE_INITIALIZING) {
        attributes.add("transactionType");
      }
      if (sequenceBuildStage == STAGE_INITIALIZING) {
        attributes.add("sequence");
      }
      if (signingPublicKeyBuildStage == STAGE_INITIALIZING) {
        attributes.add("signingPublicKey");
      }
      if (flagsBuildStage == STAGE_INITIALIZING) {
        attributes.add("flags");
      }
      return "Cannot build EscrowCancel, attribute initializers form cycle " + attributes;
    }
  }

  /**
   * Default from the interface. While construction is in progress, any call back into an accessor
   * of this instance is answered by the shim.
   */
  private TransactionType transactionTypeInitialize() {
    return EscrowCancel.super.transactionType();
  }

  @Override
  @JsonProperty("TransactionType")
  public TransactionType transactionType() {
    // During construction the shim answers and may compute the default. Afterwards the field
    // written by the constructor is returned.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.transactionType()
        : this.transactionType;
  }

  private UnsignedInteger sequenceInitialize() {
    return EscrowCancel.super.sequence();
  }

  @Override
  @JsonProperty("Sequence")
  public UnsignedInteger sequence() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.sequence()
        : this.sequence;
  }

  /**
   * The signingPublicKey of this {@link EscrowCancel}.
   */
  private PublicKey signingPublicKeyInitialize() {
    return EscrowCancel.super.signingPublicKey();
  }

  @Override
  @JsonProperty("SigningPubKey")
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  public PublicKey signingPublicKey() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.signingPublicKey()
        : this.signingPublicKey;
  }

  /**
   * The flags of {@link EscrowCancel}.
   */
  private TransactionFlags flagsInitialize() {
    return EscrowCancel.super.flags();
  }

  @Override
  @JsonProperty("Flags")
  public TransactionFlags flags() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.flags()
        : this.flags;
  }

  /**
   * The "{@code Account}" field of the transaction.
   */
  @Override
  @JsonProperty("Account")
  public Address account() {
    return account;
  }

  /**
   * The "{@code Fee}" field of the transaction.
   */
  @Override
  @JsonProperty("Fee")
  public XrpCurrencyAmount fee() {
    return fee;
  }

  /**
   * The "{@code TicketSequence}" field of the transaction.
   */
  @Override
  @JsonProperty("TicketSequence")
  public Optional<UnsignedInteger> ticketSequence() {
    return Optional.ofNullable(ticketSequence);
  }

  /**
   * The "{@code AccountTxnID}" field of the transaction.
   */
  @Override
  @JsonProperty("AccountTxnID")
  public Optional<Hash256> accountTransactionId() {
    return Optional.ofNullable(accountTransactionId);
  }

  /**
   * The "{@code LastLedgerSequence}" field of the transaction.
   */
  @Override
  @JsonProperty("LastLedgerSequence")
  public Optional<UnsignedInteger> lastLedgerSequence() {
    return Optional.ofNullable(lastLedgerSequence);
  }

  /**
   * The "{@code Memos}" field of the transaction.
   */
  @Override
  @JsonProperty("Memos")
  public ImmutableList<MemoWrapper> memos() {
    return memos;
  }

  /**
   * The "{@code Signers}" field of the transaction.
   */
  @Override
  @JsonProperty("Signers")
  public ImmutableList<SignerWrapper> signers() {
    return signers;
  }

  /**
   * The "{@code SourceTag}" field of the transaction.
   */
  @Override
  @JsonProperty("SourceTag")
  public Optional<UnsignedInteger> sourceTag() {
    return Optional.ofNullable(sourceTag);
  }

  /**
   * The "{@code TxnSignature}" field of the transaction.
   */
  @Override
  @JsonProperty("TxnSignature")
  public Optional<Signature> transactionSignature() {
    return Optional.ofNullable(transactionSignature);
  }

  /**
   * The "{@code NetworkID}" field of the transaction.
   */
  @Override
  @JsonProperty("NetworkID")
  public Optional<NetworkId> networkId() {
    return Optional.ofNullable(networkId);
  }

  /**
   * A Map of field-name to field of unknown type. If there are unknown fields in the JSON, they will be collected into
   * this Map.
   */
  @Override
  @JsonAnyGetter
  @JsonProperty("unknownFields")
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  public ImmutableMap<String, Object> unknownFields() {
    // With @JsonAnyGetter, each entry is written as its own top-level property next to the named
    // ones. This is how fields read into this map on input are written back out.
    return unknownFields;
  }

  /**
   * The "{@code Owner}" field of the transaction.
   */
  @Override
  @JsonProperty("Owner")
  public Address owner() {
    return owner;
  }

  /**
   * The "{@code OfferSequence}" field of the transaction.
   */
  @Override
  @JsonProperty("OfferSequence")
  public UnsignedInteger offerSequence() {
    return offerSequence;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EscrowCancel#account() account} field. An
   * equals check used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for account
   *
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEscrowCancel withAccount(Address value) {
    // The reference check runs before the null check, so passing the current instance returns
    // this. Any other value, null included, goes through requireNonNull.
    if (this.account == value) {
      return this;
    }
    Address newValue = Objects.requireNonNull(value, "account");
    return new ImmutableEscrowCancel(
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
        this.offerSequence);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EscrowCancel#transactionType() transactionType}
   * field.
   * @param value A new value for transactionType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEscrowCancel withTransactionType(TransactionType value) {
    // Null is rejected first. A reference match then returns this unchanged.
    TransactionType newValue = Objects.requireNonNull(value, "transactionType");
    if (this.transactionType == newValue) {
      return this;
    }
    return new ImmutableEscrowCancel(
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
        this.offerSequence);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EscrowCancel#fee() fee} field. An equals check
   * used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for fee
   *
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEscrowCancel withFee(XrpCurrencyAmount value) {
    if (this.fee == value) {
      return this;
    }
    XrpCurrencyAmount newValue = Objects.requireNonNull(value, "fee");
    return new ImmutableEscrowCancel(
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
        this.offerSequence);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EscrowCancel#sequence() sequence} field. An
   * equals check used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for sequence
   *
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEscrowCancel withSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "sequence");
    // Compared with equals, so an equal but distinct UnsignedInteger also returns this. The field
    // is never null after construction, so this side needs no null guard.
    if (this.sequence.equals(newValue)) {
      return this;
    }
    return new ImmutableEscrowCancel(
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
        this.offerSequence);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EscrowCancel#ticketSequence() ticketSequence}
   * field.
   * @param value A new value for ticketSequence
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEscrowCancel withTicketSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "ticketSequence");
    // Uses Objects.equals because the current value is null when the attribute is absent.
    if (Objects.equals(this.ticketSequence, newValue)) {
      return this;
    }
    return new ImmutableEscrowCancel(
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
        this.offerSequence);
  }

  /**
   * Copy the current immutable object by setting an optional value for the
   * {@link EscrowCancel#ticketSequence() ticketSequence} field.
   * <p><em>If the optional has absent value, the attribute is cleared. An equality
   * check used to prevent copying of the same value by returning {@code this}.</em>
   * @param optional A value for ticketSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowCancel withTicketSequence(Optional<? extends UnsignedInteger> optional) {
    // An empty Optional becomes null and clears the field. If the field was already absent, this
    // is returned.
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.ticketSequence, value)) {
      return this;
    }
    return new ImmutableEscrowCancel(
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
        this.offerSequence);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EscrowCancel#accountTransactionId()
   * accountTransactionId} field. An equals check used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for accountTransactionId
   *
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEscrowCancel withAccountTransactionId(Hash256 value) {
    Hash256 newValue = Objects.requireNonNull(value, "accountTransactionId");
    if (this.accountTransactionId == newValue) {
      return this;
    }
    return new ImmutableEscrowCancel(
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
        this.offerSequence);
  }

  /**
   * Copy the current immutable object by setting an optional value for the
   * {@link EscrowCancel#accountTransactionId() accountTransactionId} field.
   * <p><em>If the optional has absent value, the attribute is cleared. An equality
   * check used to prevent copying of the same value by returning {@code this}.</em>
   * @param optional A value for accountTransactionId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowCancel withAccountTransactionId(Optional<? extends Hash256> optional) {
    Hash256 value = optional.orElse(null);
    if (this.accountTransactionId == value) {
      return this;
    }
    return new ImmutableEscrowCancel(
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
        this.offerSequence);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EscrowCancel#lastLedgerSequence()
   * lastLedgerSequence} field. An equals check used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for lastLedgerSequence
   *
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEscrowCancel withLastLedgerSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "lastLedgerSequence");
    if (Objects.equals(this.lastLedgerSequence, newValue)) {
      return this;
    }
    return new ImmutableEscrowCancel(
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
        this.offerSequence);
  }

  /**
   * Copy the current immutable object by setting an optional value for the
   * {@link EscrowCancel#lastLedgerSequence() lastLedgerSequence} field.
   * <p><em>If the optional has absent value, the attribute is cleared. An equality
   * check used to prevent copying of the same value by returning {@code this}.</em>
   * @param optional A value for lastLedgerSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowCancel withLastLedgerSequence(Optional<? extends UnsignedInteger> optional) {
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.lastLedgerSequence, value)) {
      return this;
    }
    return new ImmutableEscrowCancel(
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
        this.offerSequence);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link EscrowCancel#memos() memos}.
   *
   * @param elements The elements to set
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowCancel withMemos(MemoWrapper... elements) {
    // No identity shortcut here, because a varargs array is always a new object, so a new instance
    // is always built. ImmutableList.copyOf throws on a null element.
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableEscrowCancel(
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
        this.offerSequence);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link EscrowCancel#memos() memos}. A
   * shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param elements A iterable of memos elements to set
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowCancel withMemos(Iterable<? extends MemoWrapper> elements) {
    // Only the exact same list reference short-circuits. An equal list with a different identity
    // still produces a copy.
    if (this.memos == elements) {
      return this;
    }
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableEscrowCancel(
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
        this.offerSequence);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link EscrowCancel#signers() signers}.
   *
   * @param elements The elements to set
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowCancel withSigners(SignerWrapper... elements) {
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableEscrowCancel(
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
        this.offerSequence);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link EscrowCancel#signers() signers}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param elements A iterable of signers elements to set
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowCancel withSigners(Iterable<? extends SignerWrapper> elements) {
    if (this.signers == elements) {
      return this;
    }
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableEscrowCancel(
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
        this.offerSequence);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EscrowCancel#sourceTag() sourceTag} field.
   * @param value A new value for sourceTag
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEscrowCancel withSourceTag(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "sourceTag");
    if (Objects.equals(this.sourceTag, newValue)) {
      return this;
    }
    return new ImmutableEscrowCancel(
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
        this.offerSequence);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link EscrowCancel#sourceTag() sourceTag}
   * field.
   * <p><em>If the optional has absent value, the attribute is cleared. An equality
   * check used to prevent copying of the same value by returning {@code this}.</em>
   * @param optional A value for sourceTag
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowCancel withSourceTag(Optional<? extends UnsignedInteger> optional) {
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.sourceTag, value)) {
      return this;
    }
    return new ImmutableEscrowCancel(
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
        this.offerSequence);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EscrowCancel#signingPublicKey() signingPublicKey}
   * field. An equals check used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for signingPublicKey
   *
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEscrowCancel withSigningPublicKey(PublicKey value) {
    if (this.signingPublicKey == value) {
      return this;
    }
    PublicKey newValue = Objects.requireNonNull(value, "signingPublicKey");
    return new ImmutableEscrowCancel(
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
        this.offerSequence);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EscrowCancel#transactionSignature()
   * transactionSignature} field.
   * @param value A new value for transactionSignature
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEscrowCancel withTransactionSignature(Signature value) {
    Signature newValue = Objects.requireNonNull(value, "transactionSignature");
    if (this.transactionSignature == newValue) {
      return this;
    }
    return new ImmutableEscrowCancel(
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
        this.offerSequence);
  }

  /**
   * Copy the current immutable object by setting an optional value for the
   * {@link EscrowCancel#transactionSignature() transactionSignature} field.
   * <p><em>If the optional has absent value, the attribute is cleared. An equality
   * check used to prevent copying of the same value by returning {@code this}.</em>
   * @param optional A value for transactionSignature
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowCancel withTransactionSignature(Optional<? extends Signature> optional) {
    Signature value = optional.orElse(null);
    if (this.transactionSignature == value) {
      return this;
    }
    return new ImmutableEscrowCancel(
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
        this.offerSequence);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EscrowCancel#networkId() networkId} field.
   * @param value A new value for networkId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEscrowCancel withNetworkId(NetworkId value) {
    NetworkId newValue = Objects.requireNonNull(value, "networkId");
    if (this.networkId == newValue) {
      return this;
    }
    return new ImmutableEscrowCancel(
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
        this.offerSequence);
  }

  /**
   * Copy the current immutable object by setting an optional value for the
   * {@link EscrowCancel#networkId() networkId} field.
   * <p><em>If the optional has absent value, the attribute is cleared. An equality
   * check used to prevent copying of the same value by returning {@code this}.</em>
   * @param optional A value for networkId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowCancel withNetworkId(Optional<? extends NetworkId> optional) {
    NetworkId value = optional.orElse(null);
    if (this.networkId == value) {
      return this;
    }
    return new ImmutableEscrowCancel(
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
        this.offerSequence);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link EscrowCancel#unknownFields()
   * unknownFields}. A shallow reference equality check is used to prevent copying of the same value by returning
   * {@code this}.
   *
   * @param entries A map to set for unknownFields
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowCancel withUnknownFields(Map<String, ? extends Object> entries) {
    // Same identity-only shortcut. ImmutableMap.copyOf rejects null keys or values.
    if (this.unknownFields == entries) {
      return this;
    }
    ImmutableMap<String, Object> newValue = ImmutableMap.copyOf(entries);
    return new ImmutableEscrowCancel(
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
        this.offerSequence);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EscrowCancel#flags() flags} field. An equals
   * check used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for flags
   *
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEscrowCancel withFlags(TransactionFlags value) {
    if (this.flags == value) {
      return this;
    }
    TransactionFlags newValue = Objects.requireNonNull(value, "flags");
    return new ImmutableEscrowCancel(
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
        this.offerSequence);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EscrowCancel#owner() owner} field. An equals
   * check used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for owner
   *
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEscrowCancel withOwner(Address value) {
    if (this.owner == value) {
      return this;
    }
    Address newValue = Objects.requireNonNull(value, "owner");
    return new ImmutableEscrowCancel(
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
        this.offerSequence);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EscrowCancel#offerSequence() offerSequence}
   * field. An equals check used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for offerSequence
   *
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEscrowCancel withOfferSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "offerSequence");
    if (this.offerSequence.equals(newValue)) {
      return this;
    }
    return new ImmutableEscrowCancel(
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
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableEscrowCancel} that have equal attribute values.
   *
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) {
      return true;
    }
    return another instanceof ImmutableEscrowCancel
        && equalTo(0, (ImmutableEscrowCancel) another);
  }

  /**
   * Compares the fields directly. After construction they hold the resolved defaults, so an
   * instance given a default value explicitly equals one that relied on the default. Absent
   * optionals are null on both sides and match through Objects.equals.
   */
  private boolean equalTo(int synthetic, ImmutableEscrowCancel another) {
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
        && offerSequence.equals(another.offerSequence);
  }

  /**
   * Computes a hash code from attributes: {@code account}, {@code transactionType}, {@code fee}, {@code sequence},
   * {@code ticketSequence}, {@code accountTransactionId}, {@code lastLedgerSequence}, {@code memos}, {@code signers},
   * {@code sourceTag}, {@code signingPublicKey}, {@code transactionSignature}, {@code networkId}, {@code unknownFields},
   * {@code flags}, {@code owner}, {@code offerSequence}.
   *
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // h += (h << 5) + x is h = h * 33 + x, starting from 5381. After the first attribute, h = 5381
    // * 33 + account.hashCode() = 177573 + account.hashCode(). Overflow wraps in int arithmetic.
    // Absent optionals add 0 through Objects.hashCode. Order matters, so swapping two attributes
    // changes the result.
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
    return h;
  }

  /**
   * Prints the immutable value {@code EscrowCancel} with attribute values.
   *
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // omitNullValues drops absent optional attributes from the text entirely.
    return MoreObjects.toStringHelper("EscrowCancel")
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
        .toString();
  }

  /**
   * Converts the given {@link EscrowCancel} into an {@link ImmutableEscrowCancel}.
   * If the instance is already some {@code ImmutableEscrowCancel}, it is returned as is.
   * Otherwise, a new {@code ImmutableEscrowCancel} is created with the same attribute values.
   *
   * @param instance The instance to copy
   *
   * @return A copied immutable EscrowCancel instance.
   */
  public static ImmutableEscrowCancel copyOf(EscrowCancel instance) {
    // No copy is made for an instance of this class. Anything else goes through the builder, whose
    // setters check each value the source returns and whose build() enforces the required
    // attributes.
    if (instance instanceof ImmutableEscrowCancel) {
      return (ImmutableEscrowCancel) instance;
    }
    return ImmutableEscrowCancel.builder().from(instance).build();
  }

  /**
   * Creates a builder for {@link ImmutableEscrowCancel ImmutableEscrowCancel}.
   *
   * <pre>
   * ImmutableEscrowCancel.builder()
   *    .account(org.xrpl.xrpl4j.model.transactions.Address) // required {@link EscrowCancel#account() account}
   *    .transactionType(org.xrpl.xrpl4j.model.transactions.TransactionType) // optional {@link EscrowCancel#transactionType() transactionType}
   *    .fee(org.xrpl.xrpl4j.model.transactions.XrpCurrencyAmount) // required {@link EscrowCancel#fee() fee}
   *    .sequence(com.google.common.primitives.UnsignedInteger) // optional {@link EscrowCancel#sequence() sequence}
   *    .ticketSequence(com.google.common.primitives.UnsignedInteger) // optional {@link EscrowCancel#ticketSequence() ticketSequence}
   *    .accountTransactionId(org.xrpl.xrpl4j.model.transactions.Hash256) // optional {@link EscrowCancel#accountTransactionId() accountTransactionId}
   *    .lastLedgerSequence(com.google.common.primitives.UnsignedInteger) // optional {@link EscrowCancel#lastLedgerSequence() lastLedgerSequence}
   *    .addMemos|addAllMemos(org.xrpl.xrpl4j.model.transactions.MemoWrapper) // {@link EscrowCancel#memos() memos} elements
   *    .addSigners|addAllSigners(org.xrpl.xrpl4j.model.transactions.SignerWrapper) // {@link EscrowCancel#signers() signers} elements
   *    .sourceTag(com.google.common.primitives.UnsignedInteger) // optional {@link EscrowCancel#sourceTag() sourceTag}
   *    .signingPublicKey(org.xrpl.xrpl4j.crypto.keys.PublicKey) // optional {@link EscrowCancel#signingPublicKey() signingPublicKey}
   *    .transactionSignature(org.xrpl.xrpl4j.crypto.signing.Signature) // optional {@link EscrowCancel#transactionSignature() transactionSignature}
   *    .networkId(org.xrpl.xrpl4j.model.transactions.NetworkId) // optional {@link EscrowCancel#networkId() networkId}
   *    .putUnknownFields|putAllUnknownFields(String =&gt; Object) // {@link EscrowCancel#unknownFields() unknownFields} mappings
   *    .flags(org.xrpl.xrpl4j.model.flags.TransactionFlags) // optional {@link EscrowCancel#flags() flags}
   *    .owner(org.xrpl.xrpl4j.model.transactions.Address) // required {@link EscrowCancel#owner() owner}
   *    .offerSequence(com.google.common.primitives.UnsignedInteger) // required {@link EscrowCancel#offerSequence() offerSequence}
   *    .build();
   * </pre>
   *
   * @return A new ImmutableEscrowCancel builder
   */
  public static ImmutableEscrowCancel.Builder builder() {
    return new ImmutableEscrowCancel.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableEscrowCancel ImmutableEscrowCancel}. Initialize attributes and then invoke
   * the {@link #build()} method to create an immutable instance.
   *
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection, but instead
   * used immediately to create instances.</em>
   */
  public static final class Builder {

    /**
     * Each required attribute owns one bit that stays set until its setter runs. transactionType,
     * sequence, signingPublicKey and flags have no bit because the interface supplies a default.
     */
    private static final long INIT_BIT_ACCOUNT = 0x1L;
    private static final long INIT_BIT_FEE = 0x2L;
    private static final long INIT_BIT_OWNER = 0x4L;
    private static final long INIT_BIT_OFFER_SEQUENCE = 0x8L;
    /**
     * Starts with all four required bits set. For example, after account and fee are set, initBits
     * is 0xc and build() reports owner and offerSequence as missing.
     */
    private long initBits = 0xfL;

    private @Nullable Address account;
    private @Nullable TransactionType transactionType;
    private @Nullable XrpCurrencyAmount fee;
    private @Nullable UnsignedInteger sequence;
    private @Nullable UnsignedInteger ticketSequence;
    private @Nullable Hash256 accountTransactionId;
    private @Nullable UnsignedInteger lastLedgerSequence;
    /**
     * Lists and the map accumulate across add and put calls. Only the replacing setters memos,
     * signers and unknownFields start them over.
     */
    private ImmutableList.Builder<MemoWrapper> memos = ImmutableList.builder();
    private ImmutableList.Builder<SignerWrapper> signers = ImmutableList.builder();
    private @Nullable UnsignedInteger sourceTag;
    private @Nullable PublicKey signingPublicKey;
    private @Nullable Signature transactionSignature;
    private @Nullable NetworkId networkId;
    /**
     * The Guava map builder rejects null keys and values when put and throws from build() on a
     * duplicate key.
     */
    private ImmutableMap.Builder<String, Object> unknownFields = ImmutableMap.builder();
    private @Nullable TransactionFlags flags;
    private @Nullable Address owner;
    private @Nullable UnsignedInteger offerSequence;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Transaction} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     *
     * @param instance The instance from which to copy values
     *
     * @return This {@code Builder} instance
     */
    public final ImmutableEscrowCancel.Builder from(Transaction instance) {
      // Rejects null here, since null would match neither instanceof branch and the call would do
      // nothing.
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return (ImmutableEscrowCancel.Builder) this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code EscrowCancel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     *
     * @param instance The instance from which to copy values
     *
     * @return This {@code Builder} instance
     */
    public final ImmutableEscrowCancel.Builder from(EscrowCancel instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return (ImmutableEscrowCancel.Builder) this;
    }

    /**
     * Shared copy routine for both public overloads. An object that is both a Transaction and an
     * EscrowCancel is copied in one pass. The Transaction block covers the common attributes and
     * sets their bits, and the EscrowCancel block then copies only what it alone declares. Without
     * the bits, signers and memos would be appended twice and every unknown field put twice. Those
     * duplicate keys make the map builder throw when build() runs.
     */
    private void from(Object object) {
      // One bit per shared attribute, in the order the EscrowCancel block checks them. These bits
      // are unrelated to the builder's initBits.
      long bits = 0;
      // Only present optionals are applied, so an absent one never clears a value already on this
      // builder. Lists and the unknown-field map are appended to, not replaced.
      if (object instanceof Transaction) {
        Transaction instance = (Transaction) object;
        {
          Optional<UnsignedInteger> optional = instance.ticketSequence();
          if (optional.isPresent()) {
            ticketSequence(optional);
          }
        }
        {
          Optional<Hash256> optional = instance.accountTransactionId();
          if (optional.isPresent()) {
            accountTransactionId(optional);
          }
        }
        // Scalar attributes overwrite whatever the builder already held.
        fee(instance.fee());
        {
          Optional<UnsignedInteger> optional = instance.lastLedgerSequence();
          if (optional.isPresent()) {
            lastLedgerSequence(optional);
          }
        }
        // Keys already put on this builder collide with the same keys here and make build() throw.
        putAllUnknownFields(instance.unknownFields());
        transactionType(instance.transactionType());
        sequence(instance.sequence());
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
        signingPublicKey(instance.signingPublicKey());
        account(instance.account());
        // Marks all fourteen shared attributes, bits 0x1 through 0x2000, as copied. Flags, owner
        // and offerSequence are not among them. A source that is only a Transaction leaves flags
        // to its default, and owner and offerSequence must still be set before build().
        bits = 0x3fffL;
      }
      if (object instanceof EscrowCancel) {
        EscrowCancel instance = (EscrowCancel) object;
        if ((bits & 0x1L) == 0) {
          Optional<UnsignedInteger> optional = instance.ticketSequence();
          if (optional.isPresent()) {
            ticketSequence(optional);
          }
          bits |= 0x1L;
        }
        // Declared only by EscrowCancel, so copied unconditionally.
        owner(instance.owner());
        if ((bits & 0x2L) == 0) {
          Optional<Hash256> optional = instance.accountTransactionId();
          if (optional.isPresent()) {
            accountTransactionId(optional);
          }
          bits |= 0x2L;
        }
        if ((bits & 0x4L) == 0) {
          fee(instance.fee());
          bits |= 0x4L;
        }
        // Copied only from an EscrowCancel. Once it is set on the builder, the instance keeps it
        // instead of computing the interface default.
        flags(instance.flags());
        offerSequence(instance.offerSequence());
        if ((bits & 0x8L) == 0) {
          Optional<UnsignedInteger> optional = instance.lastLedgerSequence();
          if (optional.isPresent()) {
            lastLedgerSequence(optional);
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
          Optional<Signature> optional = instance.transactionSignature();
          if (optional.isPresent()) {
            transactionSignature(optional);
          }
          bits |= 0x100L;
        }
        if ((bits & 0x200L) == 0) {
          addAllMemos(instance.memos());
          bits |= 0x200L;
        }
        if ((bits & 0x400L) == 0) {
          Optional<NetworkId> optional = instance.networkId();
          if (optional.isPresent()) {
            networkId(optional);
          }
          bits |= 0x400L;
        }
        if ((bits & 0x800L) == 0) {
          Optional<UnsignedInteger> optional = instance.sourceTag();
          if (optional.isPresent()) {
            sourceTag(optional);
          }
          bits |= 0x800L;
        }
        if ((bits & 0x1000L) == 0) {
          signingPublicKey(instance.signingPublicKey());
          bits |= 0x1000L;
        }
        if ((bits & 0x2000L) == 0) {
          // Last shared attribute, so its bit is not recorded.
          account(instance.account());
        }
      }
    }

    /**
     * Initializes the value for the {@link EscrowCancel#account() account} attribute.
     * @param account The value for account
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Account")
    public final ImmutableEscrowCancel.Builder account(Address account) {
      // Clears the required bit. Calling again just replaces the value.
      this.account = Objects.requireNonNull(account, "account");
      initBits &= ~INIT_BIT_ACCOUNT;
      return (ImmutableEscrowCancel.Builder) this;
    }

    /**
     * Initializes the value for the {@link EscrowCancel#transactionType() transactionType} attribute.
     * @param transactionType The value for transactionType
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TransactionType")
    public final ImmutableEscrowCancel.Builder transactionType(TransactionType transactionType) {
      // Not required. If left unset, the instance falls back to the interface default.
      this.transactionType = Objects.requireNonNull(transactionType, "transactionType");
      return (ImmutableEscrowCancel.Builder) this;
    }

    /**
     * Initializes the value for the {@link EscrowCancel#fee() fee} attribute.
     * @param fee The value for fee
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Fee")
    public final ImmutableEscrowCancel.Builder fee(XrpCurrencyAmount fee) {
      this.fee = Objects.requireNonNull(fee, "fee");
      initBits &= ~INIT_BIT_FEE;
      return (ImmutableEscrowCancel.Builder) this;
    }

    /**
     * Initializes the value for the {@link EscrowCancel#sequence() sequence} attribute.
     * @param sequence The value for sequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Sequence")
    public final ImmutableEscrowCancel.Builder sequence(UnsignedInteger sequence) {
      this.sequence = Objects.requireNonNull(sequence, "sequence");
      return (ImmutableEscrowCancel.Builder) this;
    }

    /**
     * Initializes the value for the {@link EscrowCancel#ticketSequence() ticketSequence} attribute.
     * @param ticketSequence The value for ticketSequence
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableEscrowCancel.Builder ticketSequence(UnsignedInteger ticketSequence) {
      // The plain overload rejects null. The Optional overload below clears the value when given
      // an empty Optional.
      this.ticketSequence = Objects.requireNonNull(ticketSequence, "ticketSequence");
      return (ImmutableEscrowCancel.Builder) this;
    }

    /**
     * Initializes the optional value {@link EscrowCancel#ticketSequence() ticketSequence} to ticketSequence.
     * @param ticketSequence The value for ticketSequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TicketSequence")
    public final ImmutableEscrowCancel.Builder ticketSequence(Optional<? extends UnsignedInteger> ticketSequence) {
      // An empty Optional clears any earlier value, unlike from(), which skips absent optionals.
      this.ticketSequence = ticketSequence.orElse(null);
      return (ImmutableEscrowCancel.Builder) this;
    }

    /**
     * Initializes the value for the {@link EscrowCancel#accountTransactionId() accountTransactionId} attribute.
     * @param accountTransactionId The value for accountTransactionId
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableEscrowCancel.Builder accountTransactionId(Hash256 accountTransactionId) {
      this.accountTransactionId = Objects.requireNonNull(accountTransactionId, "accountTransactionId");
      return (ImmutableEscrowCancel.Builder) this;
    }

    /**
     * Initializes the optional value {@link EscrowCancel#accountTransactionId() accountTransactionId} to accountTransactionId.
     * @param accountTransactionId The value for accountTransactionId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("AccountTxnID")
    public final ImmutableEscrowCancel.Builder accountTransactionId(Optional<? extends Hash256> accountTransactionId) {
      this.accountTransactionId = accountTransactionId.orElse(null);
      return (ImmutableEscrowCancel.Builder) this;
    }

    /**
     * Initializes the value for the {@link EscrowCancel#lastLedgerSequence() lastLedgerSequence} attribute.
     * @param lastLedgerSequence The value for lastLedgerSequence
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableEscrowCancel.Builder lastLedgerSequence(UnsignedInteger lastLedgerSequence) {
      this.lastLedgerSequence = Objects.requireNonNull(lastLedgerSequence, "lastLedgerSequence");
      return (ImmutableEscrowCancel.Builder) this;
    }

    /**
     * Initializes the optional value {@link EscrowCancel#lastLedgerSequence() lastLedgerSequence} to lastLedgerSequence.
     * @param lastLedgerSequence The value for lastLedgerSequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("LastLedgerSequence")
    public final ImmutableEscrowCancel.Builder lastLedgerSequence(Optional<? extends UnsignedInteger> lastLedgerSequence) {
      this.lastLedgerSequence = lastLedgerSequence.orElse(null);
      return (ImmutableEscrowCancel.Builder) this;
    }

    /**
     * Adds one element to {@link EscrowCancel#memos() memos} list.
     * @param element A memos element
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableEscrowCancel.Builder addMemos(MemoWrapper element) {
      // ImmutableList.Builder rejects a null element with a NullPointerException.
      this.memos.add(element);
      return (ImmutableEscrowCancel.Builder) this;
    }

    /**
     * Adds elements to {@link EscrowCancel#memos() memos} list.
     * @param elements An array of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableEscrowCancel.Builder addMemos(MemoWrapper... elements) {
      this.memos.add(elements);
      return (ImmutableEscrowCancel.Builder) this;
    }


    /**
     * Sets or replaces all elements for {@link EscrowCancel#memos() memos} list.
     * @param elements An iterable of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Memos")
    public final ImmutableEscrowCancel.Builder memos(Iterable<? extends MemoWrapper> elements) {
      // Discards anything added before, including elements copied by from(). addAllMemos appends
      // instead.
      this.memos = ImmutableList.builder();
      return addAllMemos(elements);
    }

    /**
     * Adds elements to {@link EscrowCancel#memos() memos} list.
     * @param elements An iterable of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableEscrowCancel.Builder addAllMemos(Iterable<? extends MemoWrapper> elements) {
      this.memos.addAll(elements);
      return (ImmutableEscrowCancel.Builder) this;
    }

    /**
     * Adds one element to {@link EscrowCancel#signers() signers} list.
     * @param element A signers element
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableEscrowCancel.Builder addSigners(SignerWrapper element) {
      this.signers.add(element);
      return (ImmutableEscrowCancel.Builder) this;
    }

    /**
     * Adds elements to {@link EscrowCancel#signers() signers} list.
     * @param elements An array of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableEscrowCancel.Builder addSigners(SignerWrapper... elements) {
      this.signers.add(elements);
      return (ImmutableEscrowCancel.Builder) this;
    }


    /**
     * Replaces rather than appends. Earlier signers, including those copied by from(), are
     * dropped.
     */
    @JsonProperty("Signers")
    public final ImmutableEscrowCancel.Builder signers(Iterable<? extends SignerWrapper> elements) {
      this.signers = ImmutableList.builder();
      return addAllSigners(elements);
    }

    /**
     * Adds elements to {@link EscrowCancel#signers() signers} list.
     * @param elements An iterable of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableEscrowCancel.Builder addAllSigners(Iterable<? extends SignerWrapper> elements) {
      this.signers.addAll(elements);
      return (ImmutableEscrowCancel.Builder) this;
    }

    /**
     * Initializes the value for the {@link EscrowCancel#sourceTag() sourceTag} attribute.
     * @param sourceTag The value for sourceTag
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableEscrowCancel.Builder sourceTag(UnsignedInteger sourceTag) {
      this.sourceTag = Objects.requireNonNull(sourceTag, "sourceTag");
      return (ImmutableEscrowCancel.Builder) this;
    }

    /**
     * Initializes the optional value {@link EscrowCancel#sourceTag() sourceTag} to sourceTag.
     * @param sourceTag The value for sourceTag
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("SourceTag")
    public final ImmutableEscrowCancel.Builder sourceTag(Optional<? extends UnsignedInteger> sourceTag) {
      this.sourceTag = sourceTag.orElse(null);
      return (ImmutableEscrowCancel.Builder) this;
    }

    /**
     * Initializes the value for the {@link EscrowCancel#signingPublicKey() signingPublicKey} attribute.
     * @param signingPublicKey The value for signingPublicKey
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("SigningPubKey")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    public final ImmutableEscrowCancel.Builder signingPublicKey(PublicKey signingPublicKey) {
      this.signingPublicKey = Objects.requireNonNull(signingPublicKey, "signingPublicKey");
      return (ImmutableEscrowCancel.Builder) this;
    }

    /**
     * Initializes the value for the {@link EscrowCancel#transactionSignature() transactionSignature} attribute.
     * @param transactionSignature The value for transactionSignature
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableEscrowCancel.Builder transactionSignature(Signature transactionSignature) {
      this.transactionSignature = Objects.requireNonNull(transactionSignature, "transactionSignature");
      return (ImmutableEscrowCancel.Builder) this;
    }

    /**
     * Initializes the optional value {@link EscrowCancel#transactionSignature() transactionSignature} to transactionSignature.
     * @param transactionSignature The value for transactionSignature
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TxnSignature")
    public final ImmutableEscrowCancel.Builder transactionSignature(Optional<? extends Signature> transactionSignature) {
      this.transactionSignature = transactionSignature.orElse(null);
      return (ImmutableEscrowCancel.Builder) this;
    }

    /**
     * Initializes the value for the {@link EscrowCancel#networkId() networkId} attribute.
     * @param networkId The value for networkId
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableEscrowCancel.Builder networkId(NetworkId networkId) {
      this.networkId = Objects.requireNonNull(networkId, "networkId");
      return (ImmutableEscrowCancel.Builder) this;
    }

    /**
     * Initializes the optional value {@link EscrowCancel#networkId() networkId} to networkId.
     * @param networkId The value for networkId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("NetworkID")
    public final ImmutableEscrowCancel.Builder networkId(Optional<? extends NetworkId> networkId) {
      this.networkId = networkId.orElse(null);
      return (ImmutableEscrowCancel.Builder) this;
    }

    /**
     * Put one entry to the {@link EscrowCancel#unknownFields() unknownFields} map.
     * @param key The key in the unknownFields map
     * @param value The associated value in the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonAnySetter
    public final ImmutableEscrowCancel.Builder putUnknownFields(String key, Object value) {
      // A key already put, whether from JSON or from from(), makes build() throw on the duplicate.
      this.unknownFields.put(key, value);
      return (ImmutableEscrowCancel.Builder) this;
    }

    /**
     * Put one entry to the {@link EscrowCancel#unknownFields() unknownFields} map.
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableEscrowCancel.Builder putUnknownFields(Map.Entry<String, ? extends Object> entry) {
      this.unknownFields.put(entry);
      return (ImmutableEscrowCancel.Builder) this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link EscrowCancel#unknownFields() unknownFields} map.
     * @param entries The entries that will be added to the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("unknownFields")
    public final ImmutableEscrowCancel.Builder unknownFields(Map<String, ? extends Object> entries) {
      // Starting a new map builder is what makes this a replacement. putAllUnknownFields alone
      // would keep the earlier keys.
      this.unknownFields = ImmutableMap.builder();
      return putAllUnknownFields(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link EscrowCancel#unknownFields() unknownFields} map.
     * @param entries The entries that will be added to the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableEscrowCancel.Builder putAllUnknownFields(Map<String, ? extends Object> entries) {
      this.unknownFields.putAll(entries);
      return (ImmutableEscrowCancel.Builder) this;
    }

    /**
     * Initializes the value for the {@link EscrowCancel#flags() flags} attribute.
     * @param flags The value for flags
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Flags")
    public final ImmutableEscrowCancel.Builder flags(TransactionFlags flags) {
      this.flags = Objects.requireNonNull(flags, "flags");
      return (ImmutableEscrowCancel.Builder) this;
    }

    /**
     * Initializes the value for the {@link EscrowCancel#owner() owner} attribute.
     * @param owner The value for owner
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Owner")
    public final ImmutableEscrowCancel.Builder owner(Address owner) {
      this.owner = Objects.requireNonNull(owner, "owner");
      // Clears the required bit for owner.
      initBits &= ~INIT_BIT_OWNER;
      return (ImmutableEscrowCancel.Builder) this;
    }

    /**
     * Initializes the value for the {@link EscrowCancel#offerSequence() offerSequence} attribute.
     * @param offerSequence The value for offerSequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("OfferSequence")
    public final ImmutableEscrowCancel.Builder offerSequence(UnsignedInteger offerSequence) {
      this.offerSequence = Objects.requireNonNull(offerSequence, "offerSequence");
      // Clears the required bit for offerSequence.
      initBits &= ~INIT_BIT_OFFER_SEQUENCE;
      return (ImmutableEscrowCancel.Builder) this;
    }

    /**
     * Builds a new {@link ImmutableEscrowCancel ImmutableEscrowCancel}.
     * @return An immutable instance of EscrowCancel
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableEscrowCancel build() {
      // Any bit left means a required attribute was never given. The check runs before
      // construction, so a half-filled instance is never created.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableEscrowCancel(this);
    }

    /**
     * Names follow the bit order account, fee, owner, offerSequence, whatever order the setters
     * were called in.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ACCOUNT) != 0) {
        attributes.add("account");
      }
      if ((initBits & INIT_BIT_FEE) != 0) {
        attributes.add("fee");
      }
      if ((initBits & INIT_BIT_OWNER) != 0) {
        attributes.add("owner");
      }
      if ((initBits & INIT_BIT_OFFER_SEQUENCE) != 0) {
        attributes.add("offerSequence");
      }
      return "Cannot build EscrowCancel, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Internal Jackson immutables notification, used to supply constructor. For internal use only, not part of public API.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableEscrowCancel fromJson(ImmutableEscrowCancel.Json json) {
    // Jackson first binds the input into Json, then this copies it across. Only non-null holder
    // fields are passed, so a property missing from the input leaves the builder's empty or
    // default value. A missing required property fails in build() with an IllegalStateException.
    ImmutableEscrowCancel.Builder builder = ImmutableEscrowCancel.builder();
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
    // The holder keeps an Optional, so this picks the Optional overload. An empty Optional leaves
    // ticketSequence absent.
    if (json.ticketSequence != null) {
      builder.ticketSequence(json.ticketSequence);
    }
    if (json.accountTransactionId != null) {
      builder.accountTransactionId(json.accountTransactionId);
    }
    if (json.lastLedgerSequence != null) {
      builder.lastLedgerSequence(json.lastLedgerSequence);
    }
    // addAll on a fresh builder, so the result is exactly the bound list.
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
    if (json.owner != null) {
      builder.owner(json.owner);
    }
    if (json.offerSequence != null) {
      builder.offerSequence(json.offerSequence);
    }
    return builder.build();
  }

  /**
   * Holder for Jackson input. Field auto-detection is off, so values arrive only through the
   * annotated setters.
   */
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  @Deprecated
  static final class Json implements EscrowCancel {

    @Nullable
    Address account;
    @Nullable
    TransactionType transactionType;
    @Nullable
    XrpCurrencyAmount fee;
    @Nullable
    UnsignedInteger sequence;
    /**
     * Empty defaults stand for properties absent from the input.
     */
    @Nullable
    Optional<UnsignedInteger> ticketSequence = Optional.empty();
    @Nullable
    Optional<Hash256> accountTransactionId = Optional.empty();
    @Nullable
    Optional<UnsignedInteger> lastLedgerSequence = Optional.empty();
    @Nullable
    List<MemoWrapper> memos = ImmutableList.of();
    @Nullable
    List<SignerWrapper> signers = ImmutableList.of();
    @Nullable
    Optional<UnsignedInteger> sourceTag = Optional.empty();
    @Nullable
    PublicKey signingPublicKey;
    @Nullable
    Optional<Signature> transactionSignature = Optional.empty();
    @Nullable
    Optional<NetworkId> networkId = Optional.empty();
    /**
     * Collects every property with no matching setter, through setUnknownFields.
     */
    final Map<String, Object> unknownFields = new HashMap<>();
    @Nullable
    TransactionFlags flags;
    @Nullable
    Address owner;
    @Nullable
    UnsignedInteger offerSequence;

    Json() {
    }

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
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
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

    /**
     * Called once per unrecognized property. A repeated key overwrites the earlier value here, so
     * the builder later receives it once.
     */
    @JsonAnySetter
    public void setUnknownFields(String key, Object unknownFields) {
      this.unknownFields.put(key, unknownFields);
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

    /**
     * The holder is never read through the interface. Every accessor throws
     * UnsupportedOperationException, and fromJson reads the fields directly.
     */
    @Override
    public Address account() {
      throw new UnsupportedOperationException();
    }

    @Override
    public TransactionType transactionType() {
      throw new UnsupportedOperationException();
    }

    @Override
    public XrpCurrencyAmount fee() {
      throw new UnsupportedOperationException();
    }

    @Override
    public UnsignedInteger sequence() {
      throw new UnsupportedOperationException();
    }

    @Override
    public Optional<UnsignedInteger> ticketSequence() {
      throw new UnsupportedOperationException();
    }

    @Override
    public Optional<Hash256> accountTransactionId() {
      throw new UnsupportedOperationException();
    }

    @Override
    public Optional<UnsignedInteger> lastLedgerSequence() {
      throw new UnsupportedOperationException();
    }

    @Override
    public List<MemoWrapper> memos() {
      throw new UnsupportedOperationException();
    }

    @Override
    public List<SignerWrapper> signers() {
      throw new UnsupportedOperationException();
    }

    @Override
    public Optional<UnsignedInteger> sourceTag() {
      throw new UnsupportedOperationException();
    }

    @Override
    public PublicKey signingPublicKey() {
      throw new UnsupportedOperationException();
    }

    @Override
    public Optional<Signature> transactionSignature() {
      throw new UnsupportedOperationException();
    }

    @Override
    public Optional<NetworkId> networkId() {
      throw new UnsupportedOperationException();
    }

    @Override
    public Map<String, Object> unknownFields() {
      throw new UnsupportedOperationException();
    }

    @Override
    public TransactionFlags flags() {
      throw new UnsupportedOperationException();
    }

    @Override
    public Address owner() {
      throw new UnsupportedOperationException();
    }

    @Override
    public UnsignedInteger offerSequence() {
      throw new UnsupportedOperationException();
    }
  }

}
