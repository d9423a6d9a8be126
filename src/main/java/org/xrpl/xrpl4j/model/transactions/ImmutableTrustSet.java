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
import org.xrpl.xrpl4j.model.flags.TrustSetFlags;

/**
 * Immutable implementation of {@link TrustSet}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableTrustSet.builder()}.
 */
@SuppressWarnings({"all"})
@CheckReturnValue
@ParametersAreNonnullByDefault
public final class ImmutableTrustSet implements TrustSet {
  // These three values track each defaulted attribute inside InitShim: 0 means not yet computed,
  // -1 means being computed, and 1 means a value is held. A read that finds -1 means a default
  // method has asked for its own value, directly or through other accessors. That read is reported
  // as a cycle instead of recursing until the stack overflows.
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  // The shim is non-null only while a constructor is running, and both constructors set it to null
  // as their last step. The accessors for the four defaulted attributes check it first. A default
  // method called during construction therefore reads from the shim and never sees a final field
  // that is still unassigned.
  @SuppressWarnings("Immutable")
  private transient volatile InitShim initShim = new InitShim();

  private final Address account;
  private final TransactionType transactionType;
  private final XrpCurrencyAmount fee;
  private final UnsignedInteger sequence;
  private final @Nullable UnsignedInteger ticketSequence;
  private final @Nullable Hash256 accountTransactionId;
  private final @Nullable UnsignedInteger lastLedgerSequence;
  // This list is empty, never null, when no memo was added.
  private final ImmutableList<MemoWrapper> memos;
  // This list is empty, never null, when no signer was added.
  private final ImmutableList<SignerWrapper> signers;
  private final @Nullable UnsignedInteger sourceTag;
  private final PublicKey signingPublicKey;
  private final @Nullable Signature transactionSignature;
  private final @Nullable NetworkId networkId;
  // This map holds JSON properties with no matching attribute, and the any-getter writes them back
  // out. It is empty when there are none.
  private final ImmutableMap<String, Object> unknownFields;
  private final TrustSetFlags flags;
  private final IssuedCurrencyAmount limitAmount;
  private final @Nullable UnsignedInteger qualityIn;
  private final @Nullable UnsignedInteger qualityOut;

  // Order matters here. The plain fields are assigned first, so a TrustSet default method that
  // calls account(), fee() or any other non-defaulted accessor already gets a real value.
  private ImmutableTrustSet(ImmutableTrustSet.Builder builder) {
    this.account = builder.account;
    this.fee = builder.fee;
    this.ticketSequence = builder.ticketSequence;
    this.accountTransactionId = builder.accountTransactionId;
    this.lastLedgerSequence = builder.lastLedgerSequence;
    // The list is taken from the builder's contents at build time.
    this.memos = builder.memos.build();
    this.signers = builder.signers.build();
    this.sourceTag = builder.sourceTag;
    this.transactionSignature = builder.transactionSignature;
    this.networkId = builder.networkId;
    // ImmutableMap.Builder.build throws IllegalArgumentException when the same key was put twice,
    // so duplicate unknown field keys fail here.
    this.unknownFields = builder.unknownFields.build();
    this.limitAmount = builder.limitAmount;
    this.qualityIn = builder.qualityIn;
    this.qualityOut = builder.qualityOut;
    // Only values the caller set are pushed into the shim, which marks those attributes as
    // initialized. The others stay uninitialized and are filled from the TrustSet default methods
    // when they are first read below.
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
    // These reads run in the fixed order transactionType, sequence, signingPublicKey, flags. A
    // default that calls another defaulted accessor gets that value computed on demand through the
    // shim, so the order does not limit which defaults may depend on which. A default that returns
    // null fails here with a NullPointerException that names the attribute.
    this.transactionType = initShim.transactionType();
    this.sequence = initShim.sequence();
    this.signingPublicKey = initShim.signingPublicKey();
    this.flags = initShim.flags();
    // Clearing the shim switches all four accessors over to the final fields. Nothing may read the
    // shim after this point.
    this.initShim = null;
  }

  // Used by the with methods. Every attribute, including the four defaulted ones, arrives as an
  // explicit argument taken from an existing instance or checked by the caller. So no defaults are
  // computed and the required-attribute check does not run.
  private ImmutableTrustSet(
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
      TrustSetFlags flags,
      IssuedCurrencyAmount limitAmount,
      @Nullable UnsignedInteger qualityIn,
      @Nullable UnsignedInteger qualityOut) {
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
    this.limitAmount = limitAmount;
    this.qualityIn = qualityIn;
    this.qualityOut = qualityOut;
    // No shim work is needed here, because nothing is left to derive.
    this.initShim = null;
  }

  // Each initializer calls the interface default through TrustSet.super. A plain call would reach
  // this class's override, which routes back into the shim and would recurse.
  private TransactionType transactionTypeInitialize() {
    return TrustSet.super.transactionType();
  }

  private UnsignedInteger sequenceInitialize() {
    return TrustSet.super.sequence();
  }

  private PublicKey signingPublicKeyInitialize() {
    return TrustSet.super.signingPublicKey();
  }

  private TrustSetFlags flagsInitialize() {
    return TrustSet.super.flags();
  }

  // One shim exists per construction and it lives only inside that constructor call. Each
  // defaulted attribute has a value slot and a stage byte.
  private final class InitShim {
    private byte transactionTypeBuildStage = STAGE_UNINITIALIZED;
    private TransactionType transactionType;

    TransactionType transactionType() {
      if (transactionTypeBuildStage == STAGE_INITIALIZING) {
        throw new IllegalStateException(formatInitCycleMessage());
      }
      if (transactionTypeBuildStage == STAGE_UNINITIALIZED) {
        transactionTypeBuildStage = STAGE_INITIALIZING;
        // The stage is set to -1 before the default runs, so a re-entrant read hits the cycle
        // check above. If the default throws, the exception leaves the constructor and the shim is
        // dropped with the unfinished instance.
        this.transactionType = Objects.requireNonNull(transactionTypeInitialize(), "transactionType");
        transactionTypeBuildStage = STAGE_INITIALIZED;
      }
      return this.transactionType;
    }

    /**
     * This records a value the caller supplied. Marking the attribute initialized means its
     * default never runs, even when another default asks for it.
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
    private TrustSetFlags flags;

    TrustSetFlags flags() {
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

    void flags(TrustSetFlags flags) {
      this.flags = flags;
      flagsBuildStage = STAGE_INITIALIZED;
    }

    /**
     * The message lists every attribute that is mid-computation. For example, if the
     * transactionType default calls flags() and the flags default calls transactionType(), the
     * message ends with [transactionType, flags].
     */
    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (transactionTypeBuildStage == STAGE_INITIALIZING) attributes.add("transactionType");
      if (sequenceBuildStage == STAGE_INITIALIZING) attributes.add("sequence");
      if (signingPublicKeyBuildStage == STAGE_INITIALIZING) attributes.add("signingPublicKey");
      if (flagsBuildStage == STAGE_INITIALIZING) attributes.add("flags");
      return "Cannot build TrustSet, attribute initializers form cycle " + attributes;
    }
  }

  /**
   * Account sending the transaction.
   * @return The account
   */
  @JsonProperty("Account")
  @Override
  public Address account() {
    return account;
  }

  /**
   * The type of the transaction.
   * @return The transactionType
   */
  @JsonProperty("TransactionType")
  @Override
  public TransactionType transactionType() {
    // The volatile field is read once into a local, so the null check and the call below use the
    // same reference.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.transactionType()
        : this.transactionType;
  }

  /**
   * The fee paid, in XRP, to send the transaction.
   * @return The fee
   */
  @JsonProperty("Fee")
  @Override
  public XrpCurrencyAmount fee() {
    return fee;
  }

  /**
   * The sequence number of the account sending the transaction.
   * @return The sequence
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
   * The ticket number associated with this transaction.
   * @return The ticketSequence
   */
  @JsonProperty("TicketSequence")
  @Override
  public Optional<UnsignedInteger> ticketSequence() {
    // An absent ticketSequence is held as null and returned as an empty Optional.
    return Optional.ofNullable(ticketSequence);
  }

  /**
   * Hash value identifying another transaction.
   * @return The accountTransactionId
   */
  @JsonProperty("AccountTxnID")
  @Override
  public Optional<Hash256> accountTransactionId() {
    return Optional.ofNullable(accountTransactionId);
  }

  /**
   * Highest ledger index this transaction can appear in.
   * @return The lastLedgerSequence
   */
  @JsonProperty("LastLedgerSequence")
  @Override
  public Optional<UnsignedInteger> lastLedgerSequence() {
    return Optional.ofNullable(lastLedgerSequence);
  }

  /**
   * Additional arbitrary information attached to this transaction.
   * @return The memos
   */
  @JsonProperty("Memos")
  @Override
  public ImmutableList<MemoWrapper> memos() {
    return memos;
  }

  /**
   * Array of objects that represent a multi-signature which authorizes this transaction.
   * @return The signers
   */
  @JsonProperty("Signers")
  @Override
  public ImmutableList<SignerWrapper> signers() {
    return signers;
  }

  /**
   * Arbitrary integer used to identify the sender of this transaction.
   * @return The sourceTag
   */
  @JsonProperty("SourceTag")
  @Override
  public Optional<UnsignedInteger> sourceTag() {
    return Optional.ofNullable(sourceTag);
  }

  /**
   * The public key that corresponds to the private key used to sign this transaction.
   * @return The signingPublicKey
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("SigningPubKey")
  @Override
  public PublicKey signingPublicKey() {
    // While the shim is present, this accessor returns the key from it, possibly computing the
    // default. Afterwards it returns the field.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.signingPublicKey()
        : this.signingPublicKey;
  }

  /**
   * The signature that verifies this transaction as originating from the account it says it is
   *         from.
   * @return The transactionSignature
   */
  @JsonProperty("TxnSignature")
  @Override
  public Optional<Signature> transactionSignature() {
    return Optional.ofNullable(transactionSignature);
  }

  /**
   * The network id of the transaction.
   * @return The networkId
   */
  @JsonProperty("NetworkID")
  @Override
  public Optional<NetworkId> networkId() {
    return Optional.ofNullable(networkId);
  }

  /**
   * Collection of unknown fields that are not recognized as other fields.
   * @return The unknownFields
   */
  @JsonAnyGetter
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("unknownFields")
  @Override
  public ImmutableMap<String, Object> unknownFields() {
    return unknownFields;
  }

  /**
   * A set of bit-flags for this transaction
   * @return The flags
   */
  @JsonProperty("Flags")
  @Override
  public TrustSetFlags flags() {
    // flags follows the same shim rule as the other three defaulted attributes.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.flags()
        : this.flags;
  }

  /**
   * Object defining the trust line to create or modify.
   * @return The limitAmount
   */
  @JsonProperty("LimitAmount")
  @Override
  public IssuedCurrencyAmount limitAmount() {
    return limitAmount;
  }

  /**
   * Quality applied to incoming balances on this trust line.
   * @return The qualityIn
   */
  @JsonProperty("QualityIn")
  @Override
  public Optional<UnsignedInteger> qualityIn() {
    return Optional.ofNullable(qualityIn);
  }

  /**
   * Quality applied to outgoing balances on this trust line.
   * @return The qualityOut
   */
  @JsonProperty("QualityOut")
  @Override
  public Optional<UnsignedInteger> qualityOut() {
    return Optional.ofNullable(qualityOut);
  }

  /**
   * Copy the current immutable object with a modified {@code Account} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for {@code Account}
   * @return A cloned instance with the new value
   */
  public final ImmutableTrustSet withAccount(Address value) {
    // The identity check runs before the null check. Passing the same reference returns this
    // without copying, while a value-equal but distinct Address still produces a copy.
    if (this.account == value) return this;
    Address newValue = Objects.requireNonNull(value, "account");
    return new ImmutableTrustSet(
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
        this.limitAmount,
        this.qualityIn,
        this.qualityOut);
  }

  /**
   * Copy the current immutable object with a modified {@code TransactionType} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for {@code TransactionType}
   * @return A cloned instance with the new value
   */
  public final ImmutableTrustSet withTransactionType(TransactionType value) {
    // The null check runs first, so null is rejected even though the field is never null.
    TransactionType newValue = Objects.requireNonNull(value, "transactionType");
    if (this.transactionType == newValue) return this;
    return new ImmutableTrustSet(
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
        this.limitAmount,
        this.qualityIn,
        this.qualityOut);
  }

  /**
   * Copy the current immutable object with a modified {@code Fee} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for {@code Fee}
   * @return A cloned instance with the new value
   */
  public final ImmutableTrustSet withFee(XrpCurrencyAmount value) {
    if (this.fee == value) return this;
    XrpCurrencyAmount newValue = Objects.requireNonNull(value, "fee");
    return new ImmutableTrustSet(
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
        this.limitAmount,
        this.qualityIn,
        this.qualityOut);
  }

  /**
   * Copy the current immutable object with a modified {@code Sequence} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for {@code Sequence}
   * @return A cloned instance with the new value
   */
  public final ImmutableTrustSet withSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "sequence");
    // This uses value equality, so an equal UnsignedInteger returns this.
    if (this.sequence.equals(newValue)) return this;
    return new ImmutableTrustSet(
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
        this.limitAmount,
        this.qualityIn,
        this.qualityOut);
  }

  /**
   * Copy the current immutable object with a modified {@code TicketSequence} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for {@code TicketSequence}
   * @return A cloned instance with the new value
   */
  public final ImmutableTrustSet withTicketSequence(UnsignedInteger value) {
    // null is rejected. To clear the value, pass Optional.empty() to the overload below.
    @Nullable UnsignedInteger newValue = Objects.requireNonNull(value, "ticketSequence");
    if (Objects.equals(this.ticketSequence, newValue)) return this;
    return new ImmutableTrustSet(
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
        this.limitAmount,
        this.qualityIn,
        this.qualityOut);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@code TicketSequence} attribute.
   * A value equality check is used on the unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for ticketSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTrustSet withTicketSequence(Optional<? extends UnsignedInteger> optional) {
    // An empty Optional clears the attribute. If the attribute is already absent, this is
    // returned.
    @Nullable UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.ticketSequence, value)) return this;
    return new ImmutableTrustSet(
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
        this.limitAmount,
        this.qualityIn,
        this.qualityOut);
  }

  /**
   * Copy the current immutable object with a modified {@code AccountTransactionId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for {@code AccountTransactionId}
   * @return A cloned instance with the new value
   */
  public final ImmutableTrustSet withAccountTransactionId(Hash256 value) {
    @Nullable Hash256 newValue = Objects.requireNonNull(value, "accountTransactionId");
    // References are compared here, so an equal but distinct Hash256 still yields a new copy.
    if (this.accountTransactionId == newValue) return this;
    return new ImmutableTrustSet(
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
        this.limitAmount,
        this.qualityIn,
        this.qualityOut);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@code AccountTransactionId} attribute.
   * A shallow reference equality check is used on the unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for accountTransactionId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTrustSet withAccountTransactionId(Optional<? extends Hash256> optional) {
    @Nullable Hash256 value = optional.orElse(null);
    if (this.accountTransactionId == value) return this;
    return new ImmutableTrustSet(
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
        this.limitAmount,
        this.qualityIn,
        this.qualityOut);
  }

  /**
   * Copy the current immutable object with a modified {@code LastLedgerSequence} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for {@code LastLedgerSequence}
   * @return A cloned instance with the new value
   */
  public final ImmutableTrustSet withLastLedgerSequence(UnsignedInteger value) {
    @Nullable UnsignedInteger newValue = Objects.requireNonNull(value, "lastLedgerSequence");
    if (Objects.equals(this.lastLedgerSequence, newValue)) return this;
    return new ImmutableTrustSet(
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
        this.limitAmount,
        this.qualityIn,
        this.qualityOut);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@code LastLedgerSequence} attribute.
   * A value equality check is used on the unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for lastLedgerSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTrustSet withLastLedgerSequence(Optional<? extends UnsignedInteger> optional) {
    @Nullable UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.lastLedgerSequence, value)) return this;
    return new ImmutableTrustSet(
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
        this.limitAmount,
        this.qualityIn,
        this.qualityOut);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link TrustSet#memos() memos}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTrustSet withMemos(MemoWrapper... elements) {
    // There is no identity shortcut, so a new instance is always returned. ImmutableList.copyOf
    // rejects a null element.
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableTrustSet(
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
        this.limitAmount,
        this.qualityIn,
        this.qualityOut);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link TrustSet#memos() memos}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of memos elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTrustSet withMemos(Iterable<? extends MemoWrapper> elements) {
    // this is returned only when given this instance's own list object. Any other iterable is
    // copied, even with equal contents.
    if (this.memos == elements) return this;
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableTrustSet(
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
        this.limitAmount,
        this.qualityIn,
        this.qualityOut);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link TrustSet#signers() signers}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTrustSet withSigners(SignerWrapper... elements) {
    // There is no identity shortcut, so a new instance is always returned. ImmutableList.copyOf
    // rejects a null element.
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableTrustSet(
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
        this.limitAmount,
        this.qualityIn,
        this.qualityOut);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link TrustSet#signers() signers}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of signers elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTrustSet withSigners(Iterable<? extends SignerWrapper> elements) {
    // this is returned only when given this instance's own list object.
    if (this.signers == elements) return this;
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableTrustSet(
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
        this.limitAmount,
        this.qualityIn,
        this.qualityOut);
  }

  /**
   * Copy the current immutable object with a modified {@code SourceTag} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for {@code SourceTag}
   * @return A cloned instance with the new value
   */
  public final ImmutableTrustSet withSourceTag(UnsignedInteger value) {
    @Nullable UnsignedInteger newValue = Objects.requireNonNull(value, "sourceTag");
    if (Objects.equals(this.sourceTag, newValue)) return this;
    return new ImmutableTrustSet(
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
        this.limitAmount,
        this.qualityIn,
        this.qualityOut);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@code SourceTag} attribute.
   * A value equality check is used on the unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for sourceTag
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTrustSet withSourceTag(Optional<? extends UnsignedInteger> optional) {
    @Nullable UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.sourceTag, value)) return this;
    return new ImmutableTrustSet(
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
        this.limitAmount,
        this.qualityIn,
        this.qualityOut);
  }

  /**
   * Copy the current immutable object with a modified {@code SigningPublicKey} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for {@code SigningPublicKey}
   * @return A cloned instance with the new value
   */
  public final ImmutableTrustSet withSigningPublicKey(PublicKey value) {
    if (this.signingPublicKey == value) return this;
    PublicKey newValue = Objects.requireNonNull(value, "signingPublicKey");
    return new ImmutableTrustSet(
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
        this.limitAmount,
        this.qualityIn,
        this.qualityOut);
  }

  /**
   * Copy the current immutable object with a modified {@code TransactionSignature} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for {@code TransactionSignature}
   * @return A cloned instance with the new value
   */
  public final ImmutableTrustSet withTransactionSignature(Signature value) {
    @Nullable Signature newValue = Objects.requireNonNull(value, "transactionSignature");
    if (this.transactionSignature == newValue) return this;
    return new ImmutableTrustSet(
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
        this.limitAmount,
        this.qualityIn,
        this.qualityOut);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@code TransactionSignature} attribute.
   * A shallow reference equality check is used on the unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for transactionSignature
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTrustSet withTransactionSignature(Optional<? extends Signature> optional) {
    @Nullable Signature value = optional.orElse(null);
    if (this.transactionSignature == value) return this;
    return new ImmutableTrustSet(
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
        this.limitAmount,
        this.qualityIn,
        this.qualityOut);
  }

  /**
   * Copy the current immutable object with a modified {@code NetworkId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for {@code NetworkId}
   * @return A cloned instance with the new value
   */
  public final ImmutableTrustSet withNetworkId(NetworkId value) {
    @Nullable NetworkId newValue = Objects.requireNonNull(value, "networkId");
    if (this.networkId == newValue) return this;
    return new ImmutableTrustSet(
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
        this.limitAmount,
        this.qualityIn,
        this.qualityOut);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@code NetworkId} attribute.
   * A shallow reference equality check is used on the unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for networkId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTrustSet withNetworkId(Optional<? extends NetworkId> optional) {
    @Nullable NetworkId value = optional.orElse(null);
    if (this.networkId == value) return this;
    return new ImmutableTrustSet(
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
        this.limitAmount,
        this.qualityIn,
        this.qualityOut);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link TrustSet#unknownFields() unknownFields}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param entries A map whose entries to set
   * @return A cloned instance with replaced map
   */
  public final ImmutableTrustSet withUnknownFields(Map<String, ? extends Object> entries) {
    if (this.unknownFields == entries) return this;
    // ImmutableMap.copyOf rejects a null key or value.
    ImmutableMap<String, Object> newValue = ImmutableMap.copyOf(entries);
    return new ImmutableTrustSet(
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
        this.limitAmount,
        this.qualityIn,
        this.qualityOut);
  }

  /**
   * Copy the current immutable object with a modified {@code Flags} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for {@code Flags}
   * @return A cloned instance with the new value
   */
  public final ImmutableTrustSet withFlags(TrustSetFlags value) {
    // The identity check comes first, so passing the current flags object returns this. null is
    // rejected only after that check.
    if (this.flags == value) return this;
    TrustSetFlags newValue = Objects.requireNonNull(value, "flags");
    return new ImmutableTrustSet(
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
        this.limitAmount,
        this.qualityIn,
        this.qualityOut);
  }

  /**
   * Copy the current immutable object with a modified {@code LimitAmount} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for {@code LimitAmount}
   * @return A cloned instance with the new value
   */
  public final ImmutableTrustSet withLimitAmount(IssuedCurrencyAmount value) {
    // References are compared. An equal but distinct amount produces a copy.
    if (this.limitAmount == value) return this;
    IssuedCurrencyAmount newValue = Objects.requireNonNull(value, "limitAmount");
    return new ImmutableTrustSet(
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
        this.qualityIn,
        this.qualityOut);
  }

  /**
   * Copy the current immutable object with a modified {@code QualityIn} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for {@code QualityIn}
   * @return A cloned instance with the new value
   */
  public final ImmutableTrustSet withQualityIn(UnsignedInteger value) {
    // null is rejected. To clear the value, use the Optional overload.
    @Nullable UnsignedInteger newValue = Objects.requireNonNull(value, "qualityIn");
    if (Objects.equals(this.qualityIn, newValue)) return this;
    return new ImmutableTrustSet(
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
        this.limitAmount,
        newValue,
        this.qualityOut);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@code QualityIn} attribute.
   * A value equality check is used on the unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for qualityIn
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTrustSet withQualityIn(Optional<? extends UnsignedInteger> optional) {
    @Nullable UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.qualityIn, value)) return this;
    return new ImmutableTrustSet(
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
        this.limitAmount,
        value,
        this.qualityOut);
  }

  /**
   * Copy the current immutable object with a modified {@code QualityOut} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for {@code QualityOut}
   * @return A cloned instance with the new value
   */
  public final ImmutableTrustSet withQualityOut(UnsignedInteger value) {
    // null is rejected. To clear the value, use the Optional overload.
    @Nullable UnsignedInteger newValue = Objects.requireNonNull(value, "qualityOut");
    if (Objects.equals(this.qualityOut, newValue)) return this;
    return new ImmutableTrustSet(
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
        this.limitAmount,
        this.qualityIn,
        newValue);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@code QualityOut} attribute.
   * A value equality check is used on the unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for qualityOut
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTrustSet withQualityOut(Optional<? extends UnsignedInteger> optional) {
    @Nullable UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.qualityOut, value)) return this;
    return new ImmutableTrustSet(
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
        this.limitAmount,
        this.qualityIn,
        value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableTrustSet} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    // Only ImmutableTrustSet instances can be equal. Another TrustSet implementation holding the
    // same values is not equal to this one.
    if (this == another) return true;
    return another instanceof ImmutableTrustSet
        && equalTo(0, (ImmutableTrustSet) another);
  }

  // The optional attributes are compared with Objects.equals because their fields may be null. The
  // required and defaulted ones are never null after construction.
  private boolean equalTo(int synthetic, ImmutableTrustSet another) {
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
        && limitAmount.equals(another.limitAmount)
        && Objects.equals(qualityIn, another.qualityIn)
        && Objects.equals(qualityOut, another.qualityOut);
  }

  /**
   * Computes a hash code from attributes: {@code account}, {@code transactionType}, {@code fee}, {@code sequence}, {@code ticketSequence}, {@code accountTransactionId}, {@code lastLedgerSequence}, {@code memos}, {@code signers}, {@code sourceTag}, and 8 more.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h = h * 33 + x, because h + (h << 5) equals 33h. Starting from 5381, the
    // first step gives 177573 + account.hashCode(). Overflow wraps in int arithmetic. All 18
    // attributes that equals compares are included.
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
    h += (h << 5) + limitAmount.hashCode();
    h += (h << 5) + Objects.hashCode(qualityIn);
    h += (h << 5) + Objects.hashCode(qualityOut);
    return h;
  }

  /**
   * Prints the immutable value {@code TrustSet} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // omitNullValues drops absent optional attributes from the output. Empty lists and maps are
    // still printed.
    return MoreObjects.toStringHelper("TrustSet")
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
        .add("limitAmount", limitAmount)
        .add("qualityIn", qualityIn)
        .add("qualityOut", qualityOut)
        .toString();
  }

  /**
   * Construct a new immutable {@code TrustSet} instance.
   * @param json A JSON-bindable data structure
   * @return An immutable instance of TrustSet
   * @deprecated Used by Jackson for deserialization. Use the builder.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableTrustSet fromJson(Json json) {
    // An attribute is passed on only when non-null, so the builder's defaults and required checks
    // still apply. Input missing Account, Fee or LimitAmount ends in an IllegalStateException from
    // build that lists them. A missing TransactionType, Sequence, SigningPubKey or Flags falls
    // back to the TrustSet default.
    ImmutableTrustSet.Builder builder = ImmutableTrustSet.builder();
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
      // In Json the optional fields start as Optional.empty(). An absent property therefore
      // reaches the Optional overload and leaves the value null.
      builder.ticketSequence(json.ticketSequence);
    }
    if (json.accountTransactionId != null) {
      builder.accountTransactionId(json.accountTransactionId);
    }
    if (json.lastLedgerSequence != null) {
      builder.lastLedgerSequence(json.lastLedgerSequence);
    }
    if (json.memos != null) {
      // The builder is fresh, so addAll here cannot duplicate earlier entries.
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
      // These are the properties collected by Json's any-setter. The Guava map builder rejects an
      // entry whose value is null.
      builder.putAllUnknownFields(json.unknownFields);
    }
    if (json.flags != null) {
      builder.flags(json.flags);
    }
    if (json.limitAmount != null) {
      builder.limitAmount(json.limitAmount);
    }
    if (json.qualityIn != null) {
      builder.qualityIn(json.qualityIn);
    }
    if (json.qualityOut != null) {
      builder.qualityOut(json.qualityOut);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link TrustSet} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable TrustSet instance
   */
  public static ImmutableTrustSet copyOf(TrustSet instance) {
    // An instance of this class is returned as it is, with no copy. Any other implementation goes
    // through from(), which reads every accessor and so runs that object's defaults.
    if (instance instanceof ImmutableTrustSet) {
      return (ImmutableTrustSet) instance;
    }
    return ImmutableTrustSet.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableTrustSet ImmutableTrustSet}.
   * @return A new ImmutableTrustSet builder
   */
  public static ImmutableTrustSet.Builder builder() {
    // Each call returns an independent builder with all three required bits set.
    return new ImmutableTrustSet.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableTrustSet ImmutableTrustSet}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_ACCOUNT = 0x1L;
    private static final long INIT_BIT_FEE = 0x2L;
    private static final long INIT_BIT_LIMIT_AMOUNT = 0x4L;
    /**
     * 0x7 is 0x1 | 0x2 | 0x4: account, fee and limitAmount all start missing. Each of those
     * setters clears its bit, and build proceeds only when the value reaches zero. For example,
     * after account(...) and fee(...) the value is 0x4, and build reports [limitAmount].
     */
    private long initBits = 0x7L;

    /**
     * A null builder field means unset. For transactionType, sequence, signingPublicKey and flags,
     * unset means the constructor takes the TrustSet default. For the optional attributes, null
     * becomes an empty Optional on the instance.
     */
    private @Nullable Address account;
    private @Nullable Hash256 accountTransactionId;
    private @Nullable XrpCurrencyAmount fee;
    private @Nullable TrustSetFlags flags;
    private @Nullable UnsignedInteger lastLedgerSequence;
    private @Nullable IssuedCurrencyAmount limitAmount;
    private @Nullable NetworkId networkId;
    private @Nullable UnsignedInteger qualityIn;
    private @Nullable UnsignedInteger qualityOut;
    private @Nullable UnsignedInteger sequence;
    private @Nullable UnsignedInteger sourceTag;
    private @Nullable Signature transactionSignature;
    private @Nullable UnsignedInteger ticketSequence;
    private @Nullable TransactionType transactionType;
    private ImmutableList.Builder<MemoWrapper> memos = ImmutableList.builder();
    private ImmutableList.Builder<SignerWrapper> signers = ImmutableList.builder();
    private @Nullable PublicKey signingPublicKey;
    private ImmutableMap.Builder<String, Object> unknownFields = ImmutableMap.builder();

    /**
     * Builders are created only through builder().
     */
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
  @SuppressWarnings("unchecked")
    public final ImmutableTrustSet.Builder from(Transaction instance) {
      // The cast to Object selects the private overload. Without it, this call would resolve back
      // to this public method and recurse without end.
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return (ImmutableTrustSet.Builder) this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code TrustSet} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
  @SuppressWarnings("unchecked")
    public final ImmutableTrustSet.Builder from(TrustSet instance) {
      // The same cast applies here. A TrustSet argument also satisfies the Transaction check
      // inside, so both branches run for it.
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return (ImmutableTrustSet.Builder) this;
    }

    /**
     * bits records which attributes this call has already copied, so an object that is both a
     * Transaction and a TrustSet has each shared attribute read once. It is unrelated to initBits.
     * The 14 shared attributes map to 0x1 ticketSequence, 0x2 accountTransactionId, 0x4 fee, 0x8
     * lastLedgerSequence, 0x10 unknownFields, 0x20 transactionType, 0x40 sequence, 0x80 signers,
     * 0x100 transactionSignature, 0x200 memos, 0x400 networkId, 0x800 sourceTag, 0x1000
     * signingPublicKey and 0x2000 account.
     */
    private void from(Object object) {
      long bits = 0;
      if (object instanceof Transaction) {
        Transaction instance = (Transaction) object;
        {
          // An absent optional is skipped, so a value already set in the builder survives. A
          // present one replaces it.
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
        fee(instance.fee());
        {
          Optional<UnsignedInteger> optional = instance.lastLedgerSequence();
          if (optional.isPresent()) {
            lastLedgerSequence(optional);
          }
        }
        // Collections are appended, not replaced. Calling from twice with instances that share an
        // unknown field key puts the key twice, and the map builder then fails when the instance
        // is built. Memos and signers simply accumulate duplicates.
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
        // 0x3fff sets all 14 low bits, one per attribute copied above. The TrustSet branch then
        // skips every shared attribute and copies only the ones that belong to TrustSet alone.
        bits |= 0x3fffL;
      }
      if (object instanceof TrustSet) {
        TrustSet instance = (TrustSet) object;
        if ((bits & 0x1L) == 0) {
          {
            Optional<UnsignedInteger> optional = instance.ticketSequence();
            if (optional.isPresent()) {
              ticketSequence(optional);
            }
          }
          bits |= 0x1L;
        }
        {
          // qualityIn, qualityOut, flags and limitAmount exist only on TrustSet, so they are
          // copied here without a bit check.
          Optional<UnsignedInteger> optional = instance.qualityIn();
          if (optional.isPresent()) {
            qualityIn(optional);
          }
        }
        if ((bits & 0x2L) == 0) {
          {
            Optional<Hash256> optional = instance.accountTransactionId();
            if (optional.isPresent()) {
              accountTransactionId(optional);
            }
          }
          bits |= 0x2L;
        }
        {
          Optional<UnsignedInteger> optional = instance.qualityOut();
          if (optional.isPresent()) {
            qualityOut(optional);
          }
        }
        if ((bits & 0x4L) == 0) {
          // fee is reached only when the source was not a Transaction. Copying it clears the fee
          // init bit.
          fee(instance.fee());
          bits |= 0x4L;
        }
        // Reading flags from the source runs that instance's default if it has one. The builder
        // then holds the result as an explicit value.
        flags(instance.flags());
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
        if ((bits & 0x200L) == 0) {
          addAllMemos(instance.memos());
          bits |= 0x200L;
        }
        // limitAmount is required. Copying it here clears its init bit, so build can succeed from
        // a TrustSet source.
        limitAmount(instance.limitAmount());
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
        // account is the last shared attribute, so its bit is not recorded afterwards.
        if ((bits & 0x2000L) == 0) {
          account(instance.account());
        }
      }
    }

    /**
     * Initializes the value for the {@link TrustSet#account() account} attribute.
     * @param account The value for account 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Account")
    public final ImmutableTrustSet.Builder account(Address account) {
      // Clearing INIT_BIT_ACCOUNT is what allows build to proceed. Setting account again keeps the
      // bit cleared.
      this.account = Objects.requireNonNull(account, "account");
      initBits &= ~INIT_BIT_ACCOUNT;
      return (ImmutableTrustSet.Builder) this;
    }

    /**
     * Initializes the value for the {@link TrustSet#transactionType() transactionType} attribute.
     * @param transactionType The value for transactionType 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TransactionType")
    public final ImmutableTrustSet.Builder transactionType(TransactionType transactionType) {
      // transactionType has no init bit. Leaving it unset is allowed, and the constructor fills it
      // from the default.
      this.transactionType = Objects.requireNonNull(transactionType, "transactionType");
      return (ImmutableTrustSet.Builder) this;
    }

    /**
     * Initializes the value for the {@link TrustSet#fee() fee} attribute.
     * @param fee The value for fee 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Fee")
    public final ImmutableTrustSet.Builder fee(XrpCurrencyAmount fee) {
      this.fee = Objects.requireNonNull(fee, "fee");
      initBits &= ~INIT_BIT_FEE;
      return (ImmutableTrustSet.Builder) this;
    }

    /**
     * Initializes the value for the {@link TrustSet#sequence() sequence} attribute.
     * @param sequence The value for sequence 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Sequence")
    public final ImmutableTrustSet.Builder sequence(UnsignedInteger sequence) {
      // This stores an explicit sequence, so the TrustSet default for sequence never runs.
      this.sequence = Objects.requireNonNull(sequence, "sequence");
      return (ImmutableTrustSet.Builder) this;
    }

    /**
     * Initializes the optional value {@link TrustSet#ticketSequence() ticketSequence} to ticketSequence.
     * @param ticketSequence The value for ticketSequence
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableTrustSet.Builder ticketSequence(UnsignedInteger ticketSequence) {
      // null is rejected. Use the Optional overload to clear the value.
      this.ticketSequence = Objects.requireNonNull(ticketSequence, "ticketSequence");
      return (ImmutableTrustSet.Builder) this;
    }

    /**
     * Initializes the optional value {@link TrustSet#ticketSequence() ticketSequence} to ticketSequence.
     * @param ticketSequence The value for ticketSequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TicketSequence")
    public final ImmutableTrustSet.Builder ticketSequence(Optional<? extends UnsignedInteger> ticketSequence) {
      // The Optional overload is the only way to clear a value: an empty Optional stores null. The
      // plain overload rejects null.
      this.ticketSequence = ticketSequence.orElse(null);
      return (ImmutableTrustSet.Builder) this;
    }

    /**
     * Initializes the optional value {@link TrustSet#accountTransactionId() accountTransactionId} to accountTransactionId.
     * @param accountTransactionId The value for accountTransactionId
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableTrustSet.Builder accountTransactionId(Hash256 accountTransactionId) {
      this.accountTransactionId = Objects.requireNonNull(accountTransactionId, "accountTransactionId");
      return (ImmutableTrustSet.Builder) this;
    }

    /**
     * Initializes the optional value {@link TrustSet#accountTransactionId() accountTransactionId} to accountTransactionId.
     * @param accountTransactionId The value for accountTransactionId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("AccountTxnID")
    public final ImmutableTrustSet.Builder accountTransactionId(Optional<? extends Hash256> accountTransactionId) {
      this.accountTransactionId = accountTransactionId.orElse(null);
      return (ImmutableTrustSet.Builder) this;
    }

    /**
     * Initializes the optional value {@link TrustSet#lastLedgerSequence() lastLedgerSequence} to lastLedgerSequence.
     * @param lastLedgerSequence The value for lastLedgerSequence
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableTrustSet.Builder lastLedgerSequence(UnsignedInteger lastLedgerSequence) {
      this.lastLedgerSequence = Objects.requireNonNull(lastLedgerSequence, "lastLedgerSequence");
      return (ImmutableTrustSet.Builder) this;
    }

    /**
     * Initializes the optional value {@link TrustSet#lastLedgerSequence() lastLedgerSequence} to lastLedgerSequence.
     * @param lastLedgerSequence The value for lastLedgerSequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("LastLedgerSequence")
    public final ImmutableTrustSet.Builder lastLedgerSequence(Optional<? extends UnsignedInteger> lastLedgerSequence) {
      this.lastLedgerSequence = lastLedgerSequence.orElse(null);
      return (ImmutableTrustSet.Builder) this;
    }

    /**
     * Adds one element to {@link TrustSet#memos() memos} list.
     * @param element A memos element
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableTrustSet.Builder addMemos(MemoWrapper element) {
      // The Guava list builder rejects a null element with a NullPointerException. Elements are
      // appended in call order.
      this.memos.add(element);
      return (ImmutableTrustSet.Builder) this;
    }

    /**
     * Adds elements to {@link TrustSet#memos() memos} list.
     * @param elements An array of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableTrustSet.Builder addMemos(MemoWrapper... elements) {
      this.memos.add(elements);
      return (ImmutableTrustSet.Builder) this;
    }


    /**
     * Sets or replaces all elements for {@link TrustSet#memos() memos} list.
     * @param elements An iterable of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Memos")
    public final ImmutableTrustSet.Builder memos(Iterable<? extends MemoWrapper> elements) {
      // This starts a fresh list builder, so earlier memos are dropped. addMemos and addAllMemos
      // append instead.
      this.memos = ImmutableList.builder();
      return addAllMemos(elements);
    }

    /**
     * Adds elements to {@link TrustSet#memos() memos} list.
     * @param elements An iterable of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableTrustSet.Builder addAllMemos(Iterable<? extends MemoWrapper> elements) {
      this.memos.addAll(elements);
      return (ImmutableTrustSet.Builder) this;
    }

    /**
     * Adds one element to {@link TrustSet#signers() signers} list.
     * @param element A signers element
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableTrustSet.Builder addSigners(SignerWrapper element) {
      this.signers.add(element);
      return (ImmutableTrustSet.Builder) this;
    }

    /**
     * Adds elements to {@link TrustSet#signers() signers} list.
     * @param elements An array of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableTrustSet.Builder addSigners(SignerWrapper... elements) {
      this.signers.add(elements);
      return (ImmutableTrustSet.Builder) this;
    }


    /**
     * Sets or replaces all elements for {@link TrustSet#signers() signers} list.
     * @param elements An iterable of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Signers")
    public final ImmutableTrustSet.Builder signers(Iterable<? extends SignerWrapper> elements) {
      // This starts a fresh list builder, so earlier signers are dropped. addSigners and
      // addAllSigners append instead.
      this.signers = ImmutableList.builder();
      return addAllSigners(elements);
    }

    /**
     * Adds elements to {@link TrustSet#signers() signers} list.
     * @param elements An iterable of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableTrustSet.Builder addAllSigners(Iterable<? extends SignerWrapper> elements) {
      this.signers.addAll(elements);
      return (ImmutableTrustSet.Builder) this;
    }

    /**
     * Initializes the optional value {@link TrustSet#sourceTag() sourceTag} to sourceTag.
     * @param sourceTag The value for sourceTag
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableTrustSet.Builder sourceTag(UnsignedInteger sourceTag) {
      this.sourceTag = Objects.requireNonNull(sourceTag, "sourceTag");
      return (ImmutableTrustSet.Builder) this;
    }

    /**
     * Initializes the optional value {@link TrustSet#sourceTag() sourceTag} to sourceTag.
     * @param sourceTag The value for sourceTag
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("SourceTag")
    public final ImmutableTrustSet.Builder sourceTag(Optional<? extends UnsignedInteger> sourceTag) {
      this.sourceTag = sourceTag.orElse(null);
      return (ImmutableTrustSet.Builder) this;
    }

    /**
     * Initializes the value for the {@link TrustSet#signingPublicKey() signingPublicKey} attribute.
     * @param signingPublicKey The value for signingPublicKey 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("SigningPubKey")
    public final ImmutableTrustSet.Builder signingPublicKey(PublicKey signingPublicKey) {
      // This stores an explicit key, so the TrustSet default for signingPublicKey never runs for
      // this builder.
      this.signingPublicKey = Objects.requireNonNull(signingPublicKey, "signingPublicKey");
      return (ImmutableTrustSet.Builder) this;
    }

    /**
     * Initializes the optional value {@link TrustSet#transactionSignature() transactionSignature} to transactionSignature.
     * @param transactionSignature The value for transactionSignature
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableTrustSet.Builder transactionSignature(Signature transactionSignature) {
      this.transactionSignature = Objects.requireNonNull(transactionSignature, "transactionSignature");
      return (ImmutableTrustSet.Builder) this;
    }

    /**
     * Initializes the optional value {@link TrustSet#transactionSignature() transactionSignature} to transactionSignature.
     * @param transactionSignature The value for transactionSignature
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TxnSignature")
    public final ImmutableTrustSet.Builder transactionSignature(Optional<? extends Signature> transactionSignature) {
      this.transactionSignature = transactionSignature.orElse(null);
      return (ImmutableTrustSet.Builder) this;
    }

    /**
     * Initializes the optional value {@link TrustSet#networkId() networkId} to networkId.
     * @param networkId The value for networkId
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableTrustSet.Builder networkId(NetworkId networkId) {
      this.networkId = Objects.requireNonNull(networkId, "networkId");
      return (ImmutableTrustSet.Builder) this;
    }

    /**
     * Initializes the optional value {@link TrustSet#networkId() networkId} to networkId.
     * @param networkId The value for networkId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("NetworkID")
    public final ImmutableTrustSet.Builder networkId(Optional<? extends NetworkId> networkId) {
      this.networkId = networkId.orElse(null);
      return (ImmutableTrustSet.Builder) this;
    }

    /**
     * Put one entry to the {@link TrustSet#unknownFields() unknownFields} map.
     * @param key The key in the unknownFields map
     * @param value The associated value in the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonAnySetter
    public final ImmutableTrustSet.Builder putUnknownFields(String key, Object value) {
      // This is also the JSON any-setter on the builder. The Guava map builder rejects a null key
      // or value. A repeated key is accepted here, but it makes the map build fail when the
      // instance is constructed.
      this.unknownFields.put(key, value);
      return (ImmutableTrustSet.Builder) this;
    }

    /**
     * Put one entry to the {@link TrustSet#unknownFields() unknownFields} map.
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableTrustSet.Builder putUnknownFields(Map.Entry<String, ? extends Object> entry) {
      // A null key or value in the entry is rejected by the Guava map builder.
      this.unknownFields.put(entry);
      return (ImmutableTrustSet.Builder) this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link TrustSet#unknownFields() unknownFields} map.
     * @param entries The entries that will be added to the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("unknownFields")
    public final ImmutableTrustSet.Builder unknownFields(Map<String, ? extends Object> entries) {
      // This starts a fresh map builder, so earlier entries are dropped. putAllUnknownFields
      // appends.
      this.unknownFields = ImmutableMap.builder();
      return putAllUnknownFields(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link TrustSet#unknownFields() unknownFields} map.
     * @param entries The entries that will be added to the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableTrustSet.Builder putAllUnknownFields(Map<String, ? extends Object> entries) {
      // Entries are added on top of existing ones. A key already present makes the map build fail
      // later.
      this.unknownFields.putAll(entries);
      return (ImmutableTrustSet.Builder) this;
    }

    /**
     * Initializes the value for the {@link TrustSet#flags() flags} attribute.
     * @param flags The value for flags 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Flags")
    public final ImmutableTrustSet.Builder flags(TrustSetFlags flags) {
      // This stores explicit flags, so the TrustSet default for flags never runs.
      this.flags = Objects.requireNonNull(flags, "flags");
      return (ImmutableTrustSet.Builder) this;
    }

    /**
     * Initializes the value for the {@link TrustSet#limitAmount() limitAmount} attribute.
     * @param limitAmount The value for limitAmount 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("LimitAmount")
    public final ImmutableTrustSet.Builder limitAmount(IssuedCurrencyAmount limitAmount) {
      // Clearing INIT_BIT_LIMIT_AMOUNT is the last of the three required steps when account and
      // fee are already set.
      this.limitAmount = Objects.requireNonNull(limitAmount, "limitAmount");
      initBits &= ~INIT_BIT_LIMIT_AMOUNT;
      return (ImmutableTrustSet.Builder) this;
    }

    /**
     * Initializes the optional value {@link TrustSet#qualityIn() qualityIn} to qualityIn.
     * @param qualityIn The value for qualityIn
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableTrustSet.Builder qualityIn(UnsignedInteger qualityIn) {
      // null is rejected. Use the Optional overload to clear the value.
      this.qualityIn = Objects.requireNonNull(qualityIn, "qualityIn");
      return (ImmutableTrustSet.Builder) this;
    }

    /**
     * Initializes the optional value {@link TrustSet#qualityIn() qualityIn} to qualityIn.
     * @param qualityIn The value for qualityIn
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("QualityIn")
    public final ImmutableTrustSet.Builder qualityIn(Optional<? extends UnsignedInteger> qualityIn) {
      // An empty Optional clears a previously set qualityIn.
      this.qualityIn = qualityIn.orElse(null);
      return (ImmutableTrustSet.Builder) this;
    }

    /**
     * Initializes the optional value {@link TrustSet#qualityOut() qualityOut} to qualityOut.
     * @param qualityOut The value for qualityOut
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableTrustSet.Builder qualityOut(UnsignedInteger qualityOut) {
      this.qualityOut = Objects.requireNonNull(qualityOut, "qualityOut");
      return (ImmutableTrustSet.Builder) this;
    }

    /**
     * Initializes the optional value {@link TrustSet#qualityOut() qualityOut} to qualityOut.
     * @param qualityOut The value for qualityOut
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("QualityOut")
    public final ImmutableTrustSet.Builder qualityOut(Optional<? extends UnsignedInteger> qualityOut) {
      // An empty Optional clears a previously set qualityOut.
      this.qualityOut = qualityOut.orElse(null);
      return (ImmutableTrustSet.Builder) this;
    }

    /**
     * Builds a new {@link ImmutableTrustSet ImmutableTrustSet}.
     * @return An immutable instance of TrustSet
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableTrustSet build() {
      // This checks only the three required attributes. The four defaulted ones are resolved in
      // the constructor, which can still fail with a NullPointerException for a null default or an
      // IllegalStateException for a cycle.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableTrustSet(this);
    }

    /**
     * Names are listed in bit order, so with nothing set the message ends with [account, fee,
     * limitAmount].
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ACCOUNT) != 0) attributes.add("account");
      if ((initBits & INIT_BIT_FEE) != 0) attributes.add("fee");
      if ((initBits & INIT_BIT_LIMIT_AMOUNT) != 0) attributes.add("limitAmount");
      return "Cannot build TrustSet, some of required attributes are not set " + attributes;
    }
  }

  /**
   * JSON binding data structure used by {@link #fromJson(Json)} for deserialization from JSON.
   */
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  @Deprecated
  static final class Json implements TrustSet {
    /**
     * Jackson fills this mutable holder through the setters below, and fromJson then reads its
     * fields directly. Properties missing from the input leave the required and defaulted fields
     * null, and the optional and collection fields at their empty starting values.
     */
    @Nullable Address account;
    @Nullable TransactionType transactionType;
    @Nullable XrpCurrencyAmount fee;
    @Nullable UnsignedInteger sequence;
    /**
     * The setters assign whatever they are given. A null passed in replaces the empty Optional,
     * and fromJson then skips the field.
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
     * This map is created once and never replaced, so the any-setter can always put into it.
     */
    final Map<String, Object> unknownFields = new HashMap<String, Object>();
    @Nullable TrustSetFlags flags;
    @Nullable IssuedCurrencyAmount limitAmount;
    @Nullable Optional<UnsignedInteger> qualityIn = Optional.empty();
    @Nullable Optional<UnsignedInteger> qualityOut = Optional.empty();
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
    /**
     * Every JSON property without a named setter lands here, keyed by its JSON name.
     */
    @JsonAnySetter
    public void setUnknownFields(String key, Object value) {
      this.unknownFields.put(key, value);
    }
    @JsonProperty("Flags")
    public void setFlags(TrustSetFlags flags) {
      this.flags = flags;
    }
    @JsonProperty("LimitAmount")
    public void setLimitAmount(IssuedCurrencyAmount limitAmount) {
      this.limitAmount = limitAmount;
    }
    @JsonProperty("QualityIn")
    public void setQualityIn(Optional<UnsignedInteger> qualityIn) {
      this.qualityIn = qualityIn;
    }
    @JsonProperty("QualityOut")
    public void setQualityOut(Optional<UnsignedInteger> qualityOut) {
      this.qualityOut = qualityOut;
    }
    /**
     * These accessors throw UnsupportedOperationException. fromJson reads the fields, not these
     * methods.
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
    /**
     * This accessor throws UnsupportedOperationException like the others. The collected entries
     * are read from the field.
     */
    @Override
    public Map<String, Object> unknownFields() { throw new UnsupportedOperationException(); }
    @Override
    public TrustSetFlags flags() { throw new UnsupportedOperationException(); }
    @Override
    public IssuedCurrencyAmount limitAmount() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<UnsignedInteger> qualityIn() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<UnsignedInteger> qualityOut() { throw new UnsupportedOperationException(); }
  }
}
