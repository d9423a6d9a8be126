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
 * Immutable implementation of {@link DepositPreAuth}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableDepositPreAuth.builder()}.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
public final class ImmutableDepositPreAuth implements DepositPreAuth {
  /**
   * Fields are assigned once in a constructor. Absent optionals are held as null and wrapped in
   * Optional on read. Lists and the map are Guava immutable collections.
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
  private final @Nullable Address authorize;
  private final @Nullable Address unauthorize;

  /**
   * Field-wise constructor used by every with* method. It does no null checks and applies no
   * defaults. Each caller checks only its own new argument and passes the remaining fields
   * unchanged from an already built instance, so defaults are never recomputed on copy.
   */
  private ImmutableDepositPreAuth(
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
      @Nullable Address authorize,
      @Nullable Address unauthorize) {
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
    this.authorize = authorize;
    this.unauthorize = unauthorize;
    // Every value arrives ready-made, so the shim created by the field initializer is dropped
    // unused.
    this.initShim = null;
  }

  /**
   * This constructor is used only by build(). build() checks initBits first, so account and fee
   * are non-null here. The four attributes with interface defaults go through initShim. initShim
   * is non-null at this point because its field initializer runs before this body.
   */
  private ImmutableDepositPreAuth(Builder builder) {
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
    this.authorize = builder.authorize;
    this.unauthorize = builder.unauthorize;
    // Only a value the builder actually received is pushed into the shim. An attribute that was
    // never set stays STAGE_UNINITIALIZED, and its getter below computes the interface default
    // instead.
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
    // Reading through the shim resolves defaults lazily and in any order. If one default calls
    // another accessor, it gets that resolved value, whether supplied or defaulted. If a default
    // chain comes back to an attribute still being computed, construction fails with
    // IllegalStateException.
    this.transactionType = initShim.transactionType();
    this.sequence = initShim.sequence();
    this.signingPublicKey = initShim.signingPublicKey();
    this.flags = initShim.flags();
    // Clearing the shim switches every accessor to the final fields. It must stay the last step,
    // after all four fields have been assigned from the shim.
    this.initShim = null;
  }

  /**
   * Per-attribute states inside InitShim. 0 means the value is not yet computed. -1 means the
   * default is being computed right now and is used to detect re-entry. 1 means the value was
   * supplied by the builder or already computed.
   */
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  /**
   * Non-null only while a constructor body is running, and both constructors set it to null as
   * their final step. The field-wise constructor discards the fresh shim without using it.
   * transient keeps it out of Java serialization.
   */
  private transient volatile InitShim initShim = new InitShim();

  /**
   * Holds the four attributes with interface defaults while the builder constructor runs. Each has
   * a stage byte and a cached value, so a default is computed at most once per instance.
   */
  private final class InitShim {
    private byte transactionTypeBuildStage = STAGE_UNINITIALIZED;
    private TransactionType transactionType;

    TransactionType transactionType() {
      // Re-entry means this attribute's default asked, directly or through other defaults, for
      // this same attribute.
      if (transactionTypeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (transactionTypeBuildStage == STAGE_UNINITIALIZED) {
        transactionTypeBuildStage = STAGE_INITIALIZING;
        // A default that returns null fails construction with NullPointerException carrying the
        // attribute name, so the final field is never null.
        this.transactionType = Objects.requireNonNull(transactionTypeInitialize(), "transactionType");
        transactionTypeBuildStage = STAGE_INITIALIZED;
      }
      return this.transactionType;
    }

    /**
     * Marking the stage INITIALIZED here means the interface default is never evaluated when the
     * builder supplied a value.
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
     * Lists every attribute whose default is being computed at the moment of the cycle. The names
     * appear in this fixed check order, not in call order. For example, a cycle through flags and
     * transactionType reads "[transactionType, flags]".
     */
    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (transactionTypeBuildStage == STAGE_INITIALIZING) attributes.add("transactionType");
      if (sequenceBuildStage == STAGE_INITIALIZING) attributes.add("sequence");
      if (signingPublicKeyBuildStage == STAGE_INITIALIZING) attributes.add("signingPublicKey");
      if (flagsBuildStage == STAGE_INITIALIZING) attributes.add("flags");
      return "Cannot build DepositPreAuth, attribute initializers form cycle " + attributes;
    }
  }

  /**
   * Calls the interface's default body explicitly. Calling this.transactionType() here would route
   * back into the shim while the stage is INITIALIZING and report a false cycle.
   */
  private TransactionType transactionTypeInitialize() {
    return DepositPreAuth.super.transactionType();
  }

  private UnsignedInteger sequenceInitialize() {
    return DepositPreAuth.super.sequence();
  }

  private PublicKey signingPublicKeyInitialize() {
    return DepositPreAuth.super.signingPublicKey();
  }

  private TransactionFlags flagsInitialize() {
    return DepositPreAuth.super.flags();
  }

  /**
   * {@inheritDoc}
   */
  @JsonProperty("Account")
  @Override
  public Address account() {
    return account;
  }

  /**
   * {@inheritDoc}
   */
  @JsonProperty("TransactionType")
  @Override
  public TransactionType transactionType() {
    // The volatile shim is read once into a local because the constructor nulls it. Testing the
    // field and then dereferencing it again could see two different values. After construction,
    // this always takes the field path.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.transactionType()
        : this.transactionType;
  }

  /**
   * {@inheritDoc}
   */
  @JsonProperty("Fee")
  @Override
  public XrpCurrencyAmount fee() {
    return fee;
  }

  /**
   * {@inheritDoc}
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
   * {@inheritDoc}
   */
  @JsonProperty("TicketSequence")
  @Override
  public Optional<UnsignedInteger> ticketSequence() {
    // A null field becomes Optional.empty(), so callers never see null from optional accessors.
    return Optional.ofNullable(ticketSequence);
  }

  /**
   * {@inheritDoc}
   */
  @JsonProperty("AccountTxnID")
  @Override
  public Optional<Hash256> accountTransactionId() {
    return Optional.ofNullable(accountTransactionId);
  }

  /**
   * {@inheritDoc}
   */
  @JsonProperty("LastLedgerSequence")
  @Override
  public Optional<UnsignedInteger> lastLedgerSequence() {
    return Optional.ofNullable(lastLedgerSequence);
  }

  /**
   * {@inheritDoc}
   */
  @JsonProperty("Memos")
  @Override
  public ImmutableList<MemoWrapper> memos() {
    // The list is returned directly. It is immutable, so callers cannot change this instance
    // through it.
    return memos;
  }

  /**
   * {@inheritDoc}
   */
  @JsonProperty("Signers")
  @Override
  public ImmutableList<SignerWrapper> signers() {
    return signers;
  }

  /**
   * {@inheritDoc}
   */
  @JsonProperty("SourceTag")
  @Override
  public Optional<UnsignedInteger> sourceTag() {
    return Optional.ofNullable(sourceTag);
  }

  /**
   * {@inheritDoc}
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
   * {@inheritDoc}
   */
  @JsonProperty("TxnSignature")
  @Override
  public Optional<Signature> transactionSignature() {
    return Optional.ofNullable(transactionSignature);
  }

  /**
   * {@inheritDoc}
   */
  @JsonProperty("NetworkID")
  @Override
  public Optional<NetworkId> networkId() {
    return Optional.ofNullable(networkId);
  }

  /**
   * {@inheritDoc}
   */
  @JsonAnyGetter
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("unknownFields")
  @Override
  public ImmutableMap<String, Object> unknownFields() {
    // @JsonAnyGetter writes each entry as a top-level property next to the known ones, mirroring
    // the any-setter used when reading.
    return unknownFields;
  }

  /**
   * {@inheritDoc}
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
   * {@inheritDoc}
   */
  @JsonProperty("Authorize")
  @Override
  public Optional<Address> authorize() {
    return Optional.ofNullable(authorize);
  }

  /**
   * {@inheritDoc}
   */
  @JsonProperty("Unauthorize")
  @Override
  public Optional<Address> unauthorize() {
    return Optional.ofNullable(unauthorize);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DepositPreAuth#account() account} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for account
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDepositPreAuth withAccount(Address value) {
    // The reference check runs before the null check. A built instance never holds a null account,
    // though, so withAccount(null) still reaches requireNonNull and throws NullPointerException.
    if (this.account == value) return this;
    Address newValue = Objects.requireNonNull(value, "account");
    ImmutableDepositPreAuth newInstance = new ImmutableDepositPreAuth(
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
        this.authorize,
        this.unauthorize);
    return validate(newInstance);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DepositPreAuth#transactionType() transactionType} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for transactionType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDepositPreAuth withTransactionType(TransactionType value) {
    // Compares references after the null check. A distinct but equal value still produces a new,
    // revalidated instance.
    TransactionType newValue = Objects.requireNonNull(value, "transactionType");
    if (this.transactionType == newValue) return this;
    ImmutableDepositPreAuth newInstance = new ImmutableDepositPreAuth(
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
        this.authorize,
        this.unauthorize);
    return validate(newInstance);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DepositPreAuth#fee() fee} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for fee
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDepositPreAuth withFee(XrpCurrencyAmount value) {
    if (this.fee == value) return this;
    XrpCurrencyAmount newValue = Objects.requireNonNull(value, "fee");
    ImmutableDepositPreAuth newInstance = new ImmutableDepositPreAuth(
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
        this.authorize,
        this.unauthorize);
    return validate(newInstance);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DepositPreAuth#sequence() sequence} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sequence
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDepositPreAuth withSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "sequence");
    // Compared by value. For example, withSequence(UnsignedInteger.valueOf(5)) on an instance
    // whose sequence is 5 returns this.
    if (this.sequence.equals(newValue)) return this;
    ImmutableDepositPreAuth newInstance = new ImmutableDepositPreAuth(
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
        this.authorize,
        this.unauthorize);
    return validate(newInstance);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DepositPreAuth#ticketSequence() ticketSequence} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for ticketSequence
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDepositPreAuth withTicketSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "ticketSequence");
    // Objects.equals covers a currently absent ticketSequence, which then never equals the
    // non-null argument.
    if (Objects.equals(this.ticketSequence, newValue)) return this;
    ImmutableDepositPreAuth newInstance = new ImmutableDepositPreAuth(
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
        this.authorize,
        this.unauthorize);
    return validate(newInstance);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link DepositPreAuth#ticketSequence() ticketSequence} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for ticketSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDepositPreAuth withTicketSequence(Optional<? extends UnsignedInteger> optional) {
    // An empty Optional clears the attribute. If the attribute is already absent, this is returned
    // unchanged.
    @Nullable UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.ticketSequence, value)) return this;
    ImmutableDepositPreAuth newInstance = new ImmutableDepositPreAuth(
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
        this.authorize,
        this.unauthorize);
    return validate(newInstance);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DepositPreAuth#accountTransactionId() accountTransactionId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for accountTransactionId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDepositPreAuth withAccountTransactionId(Hash256 value) {
    Hash256 newValue = Objects.requireNonNull(value, "accountTransactionId");
    // Reference comparison only. An equal Hash256 in another object still yields a new instance,
    // which then compares equal to this one.
    if (this.accountTransactionId == newValue) return this;
    ImmutableDepositPreAuth newInstance = new ImmutableDepositPreAuth(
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
        this.authorize,
        this.unauthorize);
    return validate(newInstance);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link DepositPreAuth#accountTransactionId() accountTransactionId} attribute.
   * A shallow reference equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for accountTransactionId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDepositPreAuth withAccountTransactionId(Optional<? extends Hash256> optional) {
    @Nullable Hash256 value = optional.orElse(null);
    // An empty Optional matches an already absent value and returns this. Otherwise only the
    // identical reference short-circuits.
    if (this.accountTransactionId == value) return this;
    ImmutableDepositPreAuth newInstance = new ImmutableDepositPreAuth(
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
        this.authorize,
        this.unauthorize);
    return validate(newInstance);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DepositPreAuth#lastLedgerSequence() lastLedgerSequence} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for lastLedgerSequence
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDepositPreAuth withLastLedgerSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "lastLedgerSequence");
    if (Objects.equals(this.lastLedgerSequence, newValue)) return this;
    ImmutableDepositPreAuth newInstance = new ImmutableDepositPreAuth(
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
        this.authorize,
        this.unauthorize);
    return validate(newInstance);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link DepositPreAuth#lastLedgerSequence() lastLedgerSequence} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for lastLedgerSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDepositPreAuth withLastLedgerSequence(Optional<? extends UnsignedInteger> optional) {
    @Nullable UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.lastLedgerSequence, value)) return this;
    ImmutableDepositPreAuth newInstance = new ImmutableDepositPreAuth(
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
        this.authorize,
        this.unauthorize);
    return validate(newInstance);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link DepositPreAuth#memos() memos}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDepositPreAuth withMemos(MemoWrapper... elements) {
    // The varargs form has no short-circuit and always builds and validates a new instance.
    // ImmutableList.copyOf rejects null elements.
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    return validate(new ImmutableDepositPreAuth(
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
        this.authorize,
        this.unauthorize));
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link DepositPreAuth#memos() memos}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of memos elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDepositPreAuth withMemos(Iterable<? extends MemoWrapper> elements) {
    // Short-circuits only when given the very list this instance holds. An equal but different
    // iterable is copied.
    if (this.memos == elements) return this;
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    ImmutableDepositPreAuth newInstance = new ImmutableDepositPreAuth(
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
        this.authorize,
        this.unauthorize);
    return validate(newInstance);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link DepositPreAuth#signers() signers}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDepositPreAuth withSigners(SignerWrapper... elements) {
    // Always a new instance, as with the varargs memos form. Null elements are rejected by copyOf.
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    return validate(new ImmutableDepositPreAuth(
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
        this.authorize,
        this.unauthorize));
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link DepositPreAuth#signers() signers}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of signers elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDepositPreAuth withSigners(Iterable<? extends SignerWrapper> elements) {
    // Identity check only. Passing signers() of this instance returns this.
    if (this.signers == elements) return this;
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    ImmutableDepositPreAuth newInstance = new ImmutableDepositPreAuth(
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
        this.authorize,
        this.unauthorize);
    return validate(newInstance);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DepositPreAuth#sourceTag() sourceTag} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sourceTag
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDepositPreAuth withSourceTag(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "sourceTag");
    if (Objects.equals(this.sourceTag, newValue)) return this;
    ImmutableDepositPreAuth newInstance = new ImmutableDepositPreAuth(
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
        this.authorize,
        this.unauthorize);
    return validate(newInstance);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link DepositPreAuth#sourceTag() sourceTag} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for sourceTag
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDepositPreAuth withSourceTag(Optional<? extends UnsignedInteger> optional) {
    @Nullable UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.sourceTag, value)) return this;
    ImmutableDepositPreAuth newInstance = new ImmutableDepositPreAuth(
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
        this.authorize,
        this.unauthorize);
    return validate(newInstance);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DepositPreAuth#signingPublicKey() signingPublicKey} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for signingPublicKey
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDepositPreAuth withSigningPublicKey(PublicKey value) {
    if (this.signingPublicKey == value) return this;
    PublicKey newValue = Objects.requireNonNull(value, "signingPublicKey");
    ImmutableDepositPreAuth newInstance = new ImmutableDepositPreAuth(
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
        this.authorize,
        this.unauthorize);
    return validate(newInstance);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DepositPreAuth#transactionSignature() transactionSignature} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for transactionSignature
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDepositPreAuth withTransactionSignature(Signature value) {
    Signature newValue = Objects.requireNonNull(value, "transactionSignature");
    if (this.transactionSignature == newValue) return this;
    ImmutableDepositPreAuth newInstance = new ImmutableDepositPreAuth(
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
        this.authorize,
        this.unauthorize);
    return validate(newInstance);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link DepositPreAuth#transactionSignature() transactionSignature} attribute.
   * A shallow reference equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for transactionSignature
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDepositPreAuth withTransactionSignature(Optional<? extends Signature> optional) {
    @Nullable Signature value = optional.orElse(null);
    if (this.transactionSignature == value) return this;
    ImmutableDepositPreAuth newInstance = new ImmutableDepositPreAuth(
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
        this.authorize,
        this.unauthorize);
    return validate(newInstance);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DepositPreAuth#networkId() networkId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for networkId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDepositPreAuth withNetworkId(NetworkId value) {
    NetworkId newValue = Objects.requireNonNull(value, "networkId");
    if (this.networkId == newValue) return this;
    ImmutableDepositPreAuth newInstance = new ImmutableDepositPreAuth(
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
        this.authorize,
        this.unauthorize);
    return validate(newInstance);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link DepositPreAuth#networkId() networkId} attribute.
   * A shallow reference equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for networkId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDepositPreAuth withNetworkId(Optional<? extends NetworkId> optional) {
    @Nullable NetworkId value = optional.orElse(null);
    if (this.networkId == value) return this;
    ImmutableDepositPreAuth newInstance = new ImmutableDepositPreAuth(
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
        this.authorize,
        this.unauthorize);
    return validate(newInstance);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link DepositPreAuth#unknownFields() unknownFields}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param entries The entries that will be used to replace the content of {@code unknownFields} attribute for the returned object
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDepositPreAuth withUnknownFields(Map<String, ? extends Object> entries) {
    // Identity check only. ImmutableMap.copyOf rejects null keys or values with
    // NullPointerException.
    if (this.unknownFields == entries) return this;
    ImmutableMap<String, Object> newValue = ImmutableMap.copyOf(entries);
    ImmutableDepositPreAuth newInstance = new ImmutableDepositPreAuth(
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
        this.authorize,
        this.unauthorize);
    return validate(newInstance);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DepositPreAuth#flags() flags} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for flags
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDepositPreAuth withFlags(TransactionFlags value) {
    // The reference check comes first. flags is never null on a built instance, so a null argument
    // still fails in requireNonNull.
    if (this.flags == value) return this;
    TransactionFlags newValue = Objects.requireNonNull(value, "flags");
    ImmutableDepositPreAuth newInstance = new ImmutableDepositPreAuth(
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
        this.authorize,
        this.unauthorize);
    return validate(newInstance);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DepositPreAuth#authorize() authorize} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for authorize
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDepositPreAuth withAuthorize(Address value) {
    Address newValue = Objects.requireNonNull(value, "authorize");
    // An equal but distinct Address yields a new instance. Only the identical reference returns
    // this.
    if (this.authorize == newValue) return this;
    return validate(new ImmutableDepositPreAuth(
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
        this.unauthorize));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link DepositPreAuth#authorize() authorize} attribute.
   * A shallow reference equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for authorize
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDepositPreAuth withAuthorize(Optional<? extends Address> optional) {
    @Nullable Address value = optional.orElse(null);
    // Empty clears authorize. If it is already absent, this is returned.
    if (this.authorize == value) return this;
    return validate(new ImmutableDepositPreAuth(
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
        this.unauthorize));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DepositPreAuth#unauthorize() unauthorize} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for unauthorize
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDepositPreAuth withUnauthorize(Address value) {
    Address newValue = Objects.requireNonNull(value, "unauthorize");
    // Same identity rule as authorize.
    if (this.unauthorize == newValue) return this;
    return validate(new ImmutableDepositPreAuth(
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
        this.authorize,
        newValue));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link DepositPreAuth#unauthorize() unauthorize} attribute.
   * A shallow reference equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for unauthorize
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDepositPreAuth withUnauthorize(Optional<? extends Address> optional) {
    @Nullable Address value = optional.orElse(null);
    // Empty clears unauthorize. If it is already absent, this is returned.
    if (this.unauthorize == value) return this;
    return validate(new ImmutableDepositPreAuth(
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
        this.authorize,
        value));
  }

  /**
   * This instance is equal to all instances of {@code ImmutableDepositPreAuth} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    // Only another ImmutableDepositPreAuth can be equal. A different DepositPreAuth implementation
    // with the same values compares unequal.
    if (this == another) return true;
    return another instanceof ImmutableDepositPreAuth
        && equalTo(0, (ImmutableDepositPreAuth) another);
  }

  private boolean equalTo(int synthetic, ImmutableDepositPreAuth another) {
    // Compares fields directly rather than through accessors. After construction they hold the
    // same values. Attributes that are never null after construction use plain equals. Only the
    // nullable optional ones need Objects.equals.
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
        && Objects.equals(authorize, another.authorize)
        && Objects.equals(unauthorize, another.unauthorize);
  }

  /**
   * Computes a hash code from attributes: {@code account}, {@code transactionType}, {@code fee}, {@code sequence}, {@code ticketSequence}, {@code accountTransactionId}, {@code lastLedgerSequence}, {@code memos}, {@code signers}, {@code sourceTag}, {@code signingPublicKey}, {@code transactionSignature}, {@code networkId}, {@code unknownFields}, {@code flags}, {@code authorize}, {@code unauthorize}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h = 33 * h + attribute hash, wrapping on int overflow. The first step
    // gives 5381 * 33 = 177573 plus account.hashCode(). Absent optionals add 0 through
    // Objects.hashCode. The attribute set must match equalTo, so equal instances hash alike.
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
    h += (h << 5) + Objects.hashCode(authorize);
    h += (h << 5) + Objects.hashCode(unauthorize);
    return h;
  }

  /**
   * Prints the immutable value {@code DepositPreAuth} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // omitNullValues drops absent optional attributes from the output. Empty memos, signers and
    // unknownFields are still printed.
    return MoreObjects.toStringHelper("DepositPreAuth")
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
        .add("authorize", authorize)
        .add("unauthorize", unauthorize)
        .toString();
  }

  /**
   * Jackson first fills a Json holder through its setters, and this copies each non-null value
   * into a builder. A missing Account or Fee makes build() throw IllegalStateException. A missing
   * TransactionType, Sequence, SigningPubKey or Flags leaves the builder field null, so the
   * interface default applies.
   */
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  @Deprecated
  static ImmutableDepositPreAuth fromJson(Json json) {
    Builder builder = builder();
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
    // Json's optional fields start as Optional.empty(), so this call picks the Optional overload,
    // and an empty value leaves the builder field null. The null check covers a setter that stored
    // null.
    if (json.ticketSequence != null) {
      builder.ticketSequence(json.ticketSequence);
    }
    if (json.accountTransactionId != null) {
      builder.accountTransactionId(json.accountTransactionId);
    }
    if (json.lastLedgerSequence != null) {
      builder.lastLedgerSequence(json.lastLedgerSequence);
    }
    // Json's memos starts as an empty list, and the builder's list is still empty here, so
    // appending amounts to setting. A null element fails with NullPointerException from the Guava
    // list builder.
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
    // Json collects unmatched properties in a HashMap, so a repeated JSON key is already collapsed
    // to its last value. Duplicate keys in the builder's map would make build() throw.
    if (json.unknownFields != null) {
      builder.putAllUnknownFields(json.unknownFields);
    }
    if (json.flags != null) {
      builder.flags(json.flags);
    }
    if (json.authorize != null) {
      builder.authorize(json.authorize);
    }
    if (json.unauthorize != null) {
      builder.unauthorize(json.unauthorize);
    }
    return builder.build();
  }

  /**
   * Every new instance from build() or a with* method passes through validateFieldPresence, and
   * anything it throws reaches that caller. A with* call that returns this skips it, because this
   * instance already passed.
   */
  private static ImmutableDepositPreAuth validate(ImmutableDepositPreAuth instance) {
    instance.validateFieldPresence();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link DepositPreAuth} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable DepositPreAuth instance
   */
  public static ImmutableDepositPreAuth copyOf(DepositPreAuth instance) {
    // An instance that is already immutable is returned as is, with no copy and no second
    // validation. Anything else is copied through the builder, which reads every accessor of the
    // source.
    if (instance instanceof ImmutableDepositPreAuth) {
      return (ImmutableDepositPreAuth) instance;
    }
    return ImmutableDepositPreAuth.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableDepositPreAuth ImmutableDepositPreAuth}.
   * <pre>
   * ImmutableDepositPreAuth.builder()
   *    .account(org.xrpl.xrpl4j.model.transactions.Address) // required {@link DepositPreAuth#account() account}
   *    .fee(org.xrpl.xrpl4j.model.transactions.XrpCurrencyAmount) // required {@link DepositPreAuth#fee() fee}
   *    .transactionType(org.xrpl.xrpl4j.model.transactions.TransactionType) // optional {@link DepositPreAuth#transactionType() transactionType}
   *    .sequence(com.google.common.primitives.UnsignedInteger) // optional {@link DepositPreAuth#sequence() sequence}
   *    .ticketSequence(com.google.common.primitives.UnsignedInteger) // optional {@link DepositPreAuth#ticketSequence() ticketSequence}
   *    .accountTransactionId(org.xrpl.xrpl4j.model.transactions.Hash256) // optional {@link DepositPreAuth#accountTransactionId() accountTransactionId}
   *    .lastLedgerSequence(com.google.common.primitives.UnsignedInteger) // optional {@link DepositPreAuth#lastLedgerSequence() lastLedgerSequence}
   *    .addMemos|addAllMemos(org.xrpl.xrpl4j.model.transactions.MemoWrapper) // {@link DepositPreAuth#memos() memos} elements
   *    .addSigners|addAllSigners(org.xrpl.xrpl4j.model.transactions.SignerWrapper) // {@link DepositPreAuth#signers() signers} elements
   *    .sourceTag(com.google.common.primitives.UnsignedInteger) // optional {@link DepositPreAuth#sourceTag() sourceTag}
   *    .signingPublicKey(org.xrpl.xrpl4j.crypto.keys.PublicKey) // optional {@link DepositPreAuth#signingPublicKey() signingPublicKey}
   *    .transactionSignature(org.xrpl.xrpl4j.crypto.signing.Signature) // optional {@link DepositPreAuth#transactionSignature() transactionSignature}
   *    .networkId(org.xrpl.xrpl4j.model.transactions.NetworkId) // optional {@link DepositPreAuth#networkId() networkId}
   *    .putUnknownFields|putAllUnknownFields(org.xrpl.xrpl4j.model.transactions.DepositPreAuth.unknownFields)
   *    .flags(org.xrpl.xrpl4j.model.flags.TransactionFlags) // optional {@link DepositPreAuth#flags() flags}
   *    .authorize(org.xrpl.xrpl4j.model.transactions.Address) // optional {@link DepositPreAuth#authorize() authorize}
   *    .unauthorize(org.xrpl.xrpl4j.model.transactions.Address) // optional {@link DepositPreAuth#unauthorize() unauthorize}
   *    .build();
   * </pre>
   * @return A new ImmutableDepositPreAuth builder
   */
  public static Builder builder() {
    // Each call returns an independent builder. A builder is mutable, so one should not be shared
    // between threads.
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutableDepositPreAuth ImmutableDepositPreAuth}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Only account and fee are required. The other attributes are optional, collections, or have
     * interface defaults.
     */
    private static final long INIT_BIT_ACCOUNT = 0x1L;
    private static final long INIT_BIT_FEE = 0x2L;
    /**
     * 0x3 = INIT_BIT_ACCOUNT | INIT_BIT_FEE, so both are missing until their setters run.
     */
    private long initBits = 0x3L;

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
    private @Nullable TransactionFlags flags;
    private @Nullable Address authorize;
    private @Nullable Address unauthorize;

    /**
     * Private, so builder() is the only way to obtain one.
     */
    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code DepositPreAuth} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(DepositPreAuth instance) {
      // Copy rules: required and defaulted attributes overwrite the builder's values, and absent
      // optionals leave the builder's values in place. memos, signers and unknownFields are
      // appended. Calling from() twice with sources that share unknownFields keys therefore makes
      // build() throw IllegalArgumentException for duplicate keys.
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

    /**
     * Both public overloads funnel here, so a DepositPreAuth is copied in full and a plain
     * Transaction only in its shared attributes.
     */
    private void from(Object object) {
      long bits = 0;
      if (object instanceof DepositPreAuth) {
        DepositPreAuth instance = (DepositPreAuth) object;
        // Only a present optional is copied. An absent one keeps any value the builder already
        // has.
        Optional<UnsignedInteger> ticketSequenceOptional = instance.ticketSequence();
        if (ticketSequenceOptional.isPresent()) {
          ticketSequence(ticketSequenceOptional);
        }
        Optional<Hash256> accountTransactionIdOptional = instance.accountTransactionId();
        if (accountTransactionIdOptional.isPresent()) {
          accountTransactionId(accountTransactionIdOptional);
        }
        fee(instance.fee());
        // flags, transactionType, sequence and signingPublicKey are read through the source's
        // accessors. A value the source took from its interface default is copied as an explicit
        // value.
        flags(instance.flags());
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
        Optional<Address> unauthorizeOptional = instance.unauthorize();
        if (unauthorizeOptional.isPresent()) {
          unauthorize(unauthorizeOptional);
        }
        Optional<NetworkId> networkIdOptional = instance.networkId();
        if (networkIdOptional.isPresent()) {
          networkId(networkIdOptional);
        }
        Optional<UnsignedInteger> sourceTagOptional = instance.sourceTag();
        if (sourceTagOptional.isPresent()) {
          sourceTag(sourceTagOptional);
        }
        signingPublicKey(instance.signingPublicKey());
        Optional<Address> authorizeOptional = instance.authorize();
        if (authorizeOptional.isPresent()) {
          authorize(authorizeOptional);
        }
        account(instance.account());
        // Every bit from 0x1 to 0x2000 is set here, fourteen bits in all (0x3fff), so the
        // Transaction branch below skips each attribute this branch already copied. Without it,
        // memos, signers and unknownFields would be appended a second time, and a repeated
        // unknownFields key makes build() fail.
        bits |= 0x3fffL;
      }
      // This branch also runs for a DepositPreAuth argument that is also a Transaction. In that
      // case every bit is already set and nothing here runs. For an object that is only a
      // Transaction, bits starts at 0, so each shared attribute is copied once. authorize and
      // unauthorize keep whatever the builder already held.
      if (object instanceof Transaction) {
        Transaction instance = (Transaction) object;
        // Each bit guards one attribute: 0x1 ticketSequence, 0x2 accountTransactionId, 0x4 fee,
        // 0x8 lastLedgerSequence, 0x10 unknownFields, 0x20 transactionType, 0x40 sequence, 0x80
        // signers, 0x100 transactionSignature, 0x200 memos, 0x400 networkId, 0x800 sourceTag,
        // 0x1000 signingPublicKey, 0x2000 account.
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
        // account is the last guarded attribute, so no later check reads its bit and it is never
        // set.
        if ((bits & 0x2000L) == 0) {
          account(instance.account());
        }
      }
    }

    /**
     * Initializes the value for the {@link DepositPreAuth#account() account} attribute.
     * @param account The value for account 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Account")
    public final Builder account(Address account) {
      // Clearing the bit records that account was set. Calling this again only replaces the value.
      this.account = Objects.requireNonNull(account, "account");
      initBits &= ~INIT_BIT_ACCOUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link DepositPreAuth#transactionType() transactionType} attribute.
     * @param transactionType The value for transactionType 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TransactionType")
    public final Builder transactionType(TransactionType transactionType) {
      this.transactionType = Objects.requireNonNull(transactionType, "transactionType");
      return this;
    }

    /**
     * Initializes the value for the {@link DepositPreAuth#fee() fee} attribute.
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
     * Initializes the value for the {@link DepositPreAuth#sequence() sequence} attribute.
     * @param sequence The value for sequence 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Sequence")
    public final Builder sequence(UnsignedInteger sequence) {
      this.sequence = Objects.requireNonNull(sequence, "sequence");
      return this;
    }

    /**
     * Initializes the optional value {@link DepositPreAuth#ticketSequence() ticketSequence} to ticketSequence.
     * @param ticketSequence The value for ticketSequence
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder ticketSequence(UnsignedInteger ticketSequence) {
      this.ticketSequence = Objects.requireNonNull(ticketSequence, "ticketSequence");
      return this;
    }

    /**
     * Initializes the optional value {@link DepositPreAuth#ticketSequence() ticketSequence} to ticketSequence.
     * @param ticketSequence The value for ticketSequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TicketSequence")
    public final Builder ticketSequence(Optional<? extends UnsignedInteger> ticketSequence) {
      // An empty Optional clears a previously set value. from() never passes an empty one, so it
      // never clears.
      this.ticketSequence = ticketSequence.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link DepositPreAuth#accountTransactionId() accountTransactionId} to accountTransactionId.
     * @param accountTransactionId The value for accountTransactionId
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder accountTransactionId(Hash256 accountTransactionId) {
      this.accountTransactionId = Objects.requireNonNull(accountTransactionId, "accountTransactionId");
      return this;
    }

    /**
     * Initializes the optional value {@link DepositPreAuth#accountTransactionId() accountTransactionId} to accountTransactionId.
     * @param accountTransactionId The value for accountTransactionId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("AccountTxnID")
    public final Builder accountTransactionId(Optional<? extends Hash256> accountTransactionId) {
      this.accountTransactionId = accountTransactionId.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link DepositPreAuth#lastLedgerSequence() lastLedgerSequence} to lastLedgerSequence.
     * @param lastLedgerSequence The value for lastLedgerSequence
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder lastLedgerSequence(UnsignedInteger lastLedgerSequence) {
      this.lastLedgerSequence = Objects.requireNonNull(lastLedgerSequence, "lastLedgerSequence");
      return this;
    }

    /**
     * Initializes the optional value {@link DepositPreAuth#lastLedgerSequence() lastLedgerSequence} to lastLedgerSequence.
     * @param lastLedgerSequence The value for lastLedgerSequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("LastLedgerSequence")
    public final Builder lastLedgerSequence(Optional<? extends UnsignedInteger> lastLedgerSequence) {
      this.lastLedgerSequence = lastLedgerSequence.orElse(null);
      return this;
    }

    /**
     * Adds one element to {@link DepositPreAuth#memos() memos} list.
     * @param element A memos element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addMemos(MemoWrapper element) {
      // Guava's list builder rejects a null element with NullPointerException.
      this.memos.add(element);
      return this;
    }

    /**
     * Adds elements to {@link DepositPreAuth#memos() memos} list.
     * @param elements An array of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addMemos(MemoWrapper... elements) {
      this.memos.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link DepositPreAuth#memos() memos} list.
     * @param elements An iterable of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Memos")
    public final Builder memos(Iterable<? extends MemoWrapper> elements) {
      // Starting a fresh list builder discards earlier elements. Jackson's "Memos" property goes
      // through this replacing form, not the appending one.
      this.memos = ImmutableList.builder();
      return addAllMemos(elements);
    }

    /**
     * Adds elements to {@link DepositPreAuth#memos() memos} list.
     * @param elements An iterable of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllMemos(Iterable<? extends MemoWrapper> elements) {
      this.memos.addAll(elements);
      return this;
    }

    /**
     * Adds one element to {@link DepositPreAuth#signers() signers} list.
     * @param element A signers element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addSigners(SignerWrapper element) {
      this.signers.add(element);
      return this;
    }

    /**
     * Adds elements to {@link DepositPreAuth#signers() signers} list.
     * @param elements An array of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addSigners(SignerWrapper... elements) {
      this.signers.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link DepositPreAuth#signers() signers} list.
     * @param elements An iterable of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Signers")
    public final Builder signers(Iterable<? extends SignerWrapper> elements) {
      // Replaces any signers added before. The add* methods append instead.
      this.signers = ImmutableList.builder();
      return addAllSigners(elements);
    }

    /**
     * Adds elements to {@link DepositPreAuth#signers() signers} list.
     * @param elements An iterable of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllSigners(Iterable<? extends SignerWrapper> elements) {
      this.signers.addAll(elements);
      return this;
    }

    /**
     * Initializes the optional value {@link DepositPreAuth#sourceTag() sourceTag} to sourceTag.
     * @param sourceTag The value for sourceTag
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder sourceTag(UnsignedInteger sourceTag) {
      this.sourceTag = Objects.requireNonNull(sourceTag, "sourceTag");
      return this;
    }

    /**
     * Initializes the optional value {@link DepositPreAuth#sourceTag() sourceTag} to sourceTag.
     * @param sourceTag The value for sourceTag
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("SourceTag")
    public final Builder sourceTag(Optional<? extends UnsignedInteger> sourceTag) {
      this.sourceTag = sourceTag.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link DepositPreAuth#signingPublicKey() signingPublicKey} attribute.
     * @param signingPublicKey The value for signingPublicKey 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("SigningPubKey")
    public final Builder signingPublicKey(PublicKey signingPublicKey) {
      this.signingPublicKey = Objects.requireNonNull(signingPublicKey, "signingPublicKey");
      return this;
    }

    /**
     * Initializes the optional value {@link DepositPreAuth#transactionSignature() transactionSignature} to transactionSignature.
     * @param transactionSignature The value for transactionSignature
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder transactionSignature(Signature transactionSignature) {
      this.transactionSignature = Objects.requireNonNull(transactionSignature, "transactionSignature");
      return this;
    }

    /**
     * Initializes the optional value {@link DepositPreAuth#transactionSignature() transactionSignature} to transactionSignature.
     * @param transactionSignature The value for transactionSignature
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TxnSignature")
    public final Builder transactionSignature(Optional<? extends Signature> transactionSignature) {
      this.transactionSignature = transactionSignature.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link DepositPreAuth#networkId() networkId} to networkId.
     * @param networkId The value for networkId
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder networkId(NetworkId networkId) {
      this.networkId = Objects.requireNonNull(networkId, "networkId");
      return this;
    }

    /**
     * Initializes the optional value {@link DepositPreAuth#networkId() networkId} to networkId.
     * @param networkId The value for networkId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("NetworkID")
    public final Builder networkId(Optional<? extends NetworkId> networkId) {
      this.networkId = networkId.orElse(null);
      return this;
    }

    /**
     * Put one entry to the {@link DepositPreAuth#unknownFields() unknownFields} map.
     * @param key The key in the unknownFields map
     * @param value The associated value in the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonAnySetter
    public final Builder putUnknownFields(String key, Object value) {
      // A null key or value is rejected at once. A repeated key is accepted here, but build() then
      // throws IllegalArgumentException when the map is built.
      this.unknownFields.put(key, value);
      return this;
    }

    /**
     * Put one entry to the {@link DepositPreAuth#unknownFields() unknownFields} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putUnknownFields(Map.Entry<String, ? extends Object> entry) {
      this.unknownFields.put(entry);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for {@link DepositPreAuth#unknownFields() unknownFields} map. Nulls are not permitted
     * @param entries The entries that will be used to populate the {@code unknownFields} map in the built object
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("unknownFields")
    public final Builder unknownFields(Map<String, ? extends Object> entries) {
      // Starts a fresh map builder, so entries put earlier are dropped and the duplicate-key
      // failure cannot come from them.
      this.unknownFields = ImmutableMap.builder();
      return putAllUnknownFields(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link DepositPreAuth#unknownFields() unknownFields} map. Nulls are not permitted
     * @param entries The entries that will be added to the {@code unknownFields} map
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putAllUnknownFields(Map<String, ? extends Object> entries) {
      this.unknownFields.putAll(entries);
      return this;
    }

    /**
     * Initializes the value for the {@link DepositPreAuth#flags() flags} attribute.
     * @param flags The value for flags 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Flags")
    public final Builder flags(TransactionFlags flags) {
      this.flags = Objects.requireNonNull(flags, "flags");
      return this;
    }

    /**
     * Initializes the optional value {@link DepositPreAuth#authorize() authorize} to authorize.
     * @param authorize The value for authorize
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder authorize(Address authorize) {
      this.authorize = Objects.requireNonNull(authorize, "authorize");
      return this;
    }

    /**
     * Initializes the optional value {@link DepositPreAuth#authorize() authorize} to authorize.
     * @param authorize The value for authorize
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Authorize")
    public final Builder authorize(Optional<? extends Address> authorize) {
      this.authorize = authorize.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link DepositPreAuth#unauthorize() unauthorize} to unauthorize.
     * @param unauthorize The value for unauthorize
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder unauthorize(Address unauthorize) {
      this.unauthorize = Objects.requireNonNull(unauthorize, "unauthorize");
      return this;
    }

    /**
     * Initializes the optional value {@link DepositPreAuth#unauthorize() unauthorize} to unauthorize.
     * @param unauthorize The value for unauthorize
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Unauthorize")
    public final Builder unauthorize(Optional<? extends Address> unauthorize) {
      this.unauthorize = unauthorize.orElse(null);
      return this;
    }

    /**
     * Builds a new {@link ImmutableDepositPreAuth ImmutableDepositPreAuth}.
     * @return An immutable instance of DepositPreAuth
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableDepositPreAuth build() {
      // initBits starts at 0x3 (account 0x1, fee 0x2), and each required setter clears its bit, so
      // any remaining bit names a missing attribute. For example, setting only account leaves 0x2,
      // and the message lists [fee]. transactionType, sequence, signingPublicKey and flags are not
      // tracked because they fall back to interface defaults.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // validate runs after the constructor has cleared initShim, so any accessor it calls reads
      // the final fields.
      return ImmutableDepositPreAuth.validate(new ImmutableDepositPreAuth(this));
    }

    /**
     * Names are added in a fixed order, account before fee, whichever order the setters were
     * skipped.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ACCOUNT) != 0) attributes.add("account");
      if ((initBits & INIT_BIT_FEE) != 0) attributes.add("fee");
      return "Cannot build DepositPreAuth, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Holder that Jackson fills only through the annotated setters, because field visibility is
   * NONE. It implements DepositPreAuth, but every accessor throws UnsupportedOperationException. A
   * Json instance must never reach from(), copyOf() or any code that reads it.
   */
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  @Deprecated
  static final class Json implements DepositPreAuth {
    @Nullable Address account;
    @Nullable TransactionType transactionType;
    @Nullable XrpCurrencyAmount fee;
    @Nullable UnsignedInteger sequence;
    /**
     * Left null when SigningPubKey is omitted, so fromJson skips it and the interface default
     * applies.
     */
    @Nullable PublicKey signingPublicKey;
    @Nullable TransactionFlags flags;
    /**
     * Optional fields start empty rather than null, so an omitted property reads as absent in
     * fromJson.
     */
    @Nullable Optional<UnsignedInteger> ticketSequence = Optional.empty();
    @Nullable Optional<Hash256> accountTransactionId = Optional.empty();
    @Nullable Optional<UnsignedInteger> lastLedgerSequence = Optional.empty();
    @Nullable List<MemoWrapper> memos = ImmutableList.of();
    @Nullable List<SignerWrapper> signers = ImmutableList.of();
    @Nullable Optional<UnsignedInteger> sourceTag = Optional.empty();
    @Nullable Optional<Signature> transactionSignature = Optional.empty();
    @Nullable Optional<NetworkId> networkId = Optional.empty();
    @Nullable Optional<Address> authorize = Optional.empty();
    @Nullable Optional<Address> unauthorize = Optional.empty();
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
    @JsonProperty("Authorize")
    public void setAuthorize(Optional<Address> authorize) {
      this.authorize = authorize;
    }
    @JsonProperty("Unauthorize")
    public void setUnauthorize(Optional<Address> unauthorize) {
      this.unauthorize = unauthorize;
    }
    @JsonAnySetter
    public void setUnknownFields(String key, Object value) {
      this.unknownFields.put(key, value);
    }
    /**
     * The accessors exist only to satisfy the interface, and each throws
     * UnsupportedOperationException when called.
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
    public Optional<Address> authorize() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<Address> unauthorize() { throw new UnsupportedOperationException(); }
  }
}
