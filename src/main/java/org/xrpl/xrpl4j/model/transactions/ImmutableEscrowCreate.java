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
import com.google.common.primitives.UnsignedLong;
import com.ripple.cryptoconditions.Condition;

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
 * Immutable implementation of {@link EscrowCreate}.
 *
 * <p>Use the builder to create immutable instances:
 * {@code ImmutableEscrowCreate.builder()}.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
public final class ImmutableEscrowCreate implements EscrowCreate {
  /**
   * Three stages drive the lazy defaulting done while the constructor runs. STAGE_INITIALIZING
   * (-1) marks an initializer that is still on the call stack, which is how a cycle between
   * defaults is detected.
   */
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  /**
   * Non-null only while an instance is being constructed; both constructors set it to null before
   * returning. The accessors for the four defaulted attributes check it. Code that runs during
   * construction, such as an interface default reading another attribute, gets its value through
   * the shim instead of from a final field that is not yet assigned.
   */
  private transient volatile InitShim initShim = new InitShim();

  /**
   * Holds the value and stage of each defaulted attribute (transactionType, sequence,
   * signingPublicKey, flags) during construction. A value supplied by the builder is taken as is.
   * A missing one is computed from the interface default on first read, and at most once, even if
   * several defaults read it.
   */
  private final class InitShim {
    private byte transactionTypeBuildStage = STAGE_UNINITIALIZED;
    private TransactionType transactionType;

    TransactionType transactionType() {
      // Re-entry while this attribute is still INITIALIZING means its default depends on itself,
      // directly or through other defaults. It is reported with IllegalStateException instead of
      // recursing until the stack overflows.
      if (transactionTypeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (transactionTypeBuildStage == STAGE_UNINITIALIZED) {
        transactionTypeBuildStage = STAGE_INITIALIZING;
        // A default must not be null. A null result fails with a NullPointerException naming the
        // attribute, so the final field is never left null.
        this.transactionType = Objects.requireNonNull(transactionTypeInitialize(), "transactionType");
        transactionTypeBuildStage = STAGE_INITIALIZED;
      }
      return this.transactionType;
    }

    /**
     * Marks the attribute as initialized, so the interface default is never consulted for a value
     * the builder supplied.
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
     * Lists every attribute whose initializer is currently running, in declaration order, not call
     * order. For example, if the default for flags calls sequence() and the default for sequence
     * calls flags(), the message ends with "[sequence, flags]".
     */
    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (transactionTypeBuildStage == STAGE_INITIALIZING) attributes.add("transactionType");
      if (sequenceBuildStage == STAGE_INITIALIZING) attributes.add("sequence");
      if (signingPublicKeyBuildStage == STAGE_INITIALIZING) attributes.add("signingPublicKey");
      if (flagsBuildStage == STAGE_INITIALIZING) attributes.add("flags");
      return "Cannot build EscrowCreate, attribute initializers form cycle " + attributes;
    }
  }

  /**
   * Nullable fields stand for absent optional attributes, which the accessors wrap in Optional.
   * Memos, signers and unknownFields are never null and are empty when nothing was given.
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
  private final @Nullable org.xrpl.xrpl4j.crypto.signing.Signature transactionSignature;
  private final @Nullable NetworkId networkId;
  private final ImmutableMap<String, Object> unknownFields;
  private final TransactionFlags flags;
  private final XrpCurrencyAmount amount;
  private final Address destination;
  private final @Nullable UnsignedInteger destinationTag;
  private final @Nullable UnsignedLong cancelAfter;
  private final @Nullable UnsignedLong finishAfter;
  private final @Nullable Condition condition;

  /**
   * Plain attributes are assigned first. A default computed further down can therefore already
   * read account, fee, amount, destination and the optional attributes through their accessors.
   */
  private ImmutableEscrowCreate(ImmutableEscrowCreate.Builder builder) {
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
    // Building the map throws IllegalArgumentException if the same key was put into the builder
    // twice, so a duplicate unknown key fails construction here.
    this.unknownFields = builder.unknownFields.build();
    this.amount = builder.amount;
    this.destination = builder.destination;
    this.destinationTag = builder.destinationTag;
    this.cancelAfter = builder.cancelAfter;
    this.finishAfter = builder.finishAfter;
    this.condition = builder.condition;
    // A null builder value means the attribute was never set. The shim stays uninitialized and
    // computes the interface default when it is first read.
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
    // Reading through the shim resolves any remaining defaults in this order. A default that reads
    // another defaulted attribute triggers that attribute's initializer early. That is fine unless
    // the chain loops back, which throws IllegalStateException.
    this.transactionType = initShim.transactionType();
    this.sequence = initShim.sequence();
    this.signingPublicKey = initShim.signingPublicKey();
    this.flags = initShim.flags();
    // From here on the accessors read the final fields directly, and no default is ever computed
    // again for this instance.
    this.initShim = null;
  }

  /**
   * Used only by the with-methods, with values already resolved. No defaults are computed and no
   * null checks are made here. Each caller checks its one new value and passes the rest from an
   * existing instance, where the non-optional ones are already non-null.
   */
  private ImmutableEscrowCreate(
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
      @Nullable org.xrpl.xrpl4j.crypto.signing.Signature transactionSignature,
      @Nullable NetworkId networkId,
      ImmutableMap<String, Object> unknownFields,
      TransactionFlags flags,
      XrpCurrencyAmount amount,
      Address destination,
      @Nullable UnsignedInteger destinationTag,
      @Nullable UnsignedLong cancelAfter,
      @Nullable UnsignedLong finishAfter,
      @Nullable Condition condition) {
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
    this.destination = destination;
    this.destinationTag = destinationTag;
    this.cancelAfter = cancelAfter;
    this.finishAfter = finishAfter;
    this.condition = condition;
    this.initShim = null;
  }

  /**
   * Calls the interface's own default body rather than this class's override. The override would
   * route back into the shim and be reported as a cycle.
   */
  private TransactionType transactionTypeInitialize() {
    return EscrowCreate.super.transactionType();
  }

  private UnsignedInteger sequenceInitialize() {
    return EscrowCreate.super.sequence();
  }

  private PublicKey signingPublicKeyInitialize() {
    return EscrowCreate.super.signingPublicKey();
  }

  private TransactionFlags flagsInitialize() {
    return EscrowCreate.super.flags();
  }

  /**
   * The {@link Address} of the account that submitted this transaction.
   * @return The {@link Address} of the client that submitted this transaction.
   */
  @JsonProperty("Account")
  @Override
  public Address account() {
    return account;
  }

  /**
   * The {@link TransactionType} of this transaction.
   * @return The {@link TransactionType} of this transaction.
   */
  @JsonProperty("TransactionType")
  @Override
  public TransactionType transactionType() {
    // Read once into a local so the null check and the call use the same reference. While the shim
    // exists, the value may not be computed yet and the final field is still unassigned, so the
    // shim must answer.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.transactionType()
        : this.transactionType;
  }

  /**
   * The integer amount of XRP, in drops, to be destroyed as a cost for submitting this transaction.
   * @return An integer amount of XRP, represented as {@link XrpCurrencyAmount}.
   */
  @JsonProperty("Fee")
  @Override
  public XrpCurrencyAmount fee() {
    return fee;
  }

  /**
   * The {@link UnsignedInteger} sequence number of this transaction.
   * @return The {@link UnsignedInteger} sequence number of this transaction.
   */
  @JsonProperty("Sequence")
  @Override
  public UnsignedInteger sequence() {
    // Same routing as transactionType(): through the shim during construction, from the field
    // afterwards.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.sequence()
        : this.sequence;
  }

  /**
   * The sequence number of the ticket to use in place of a Sequence number.
   *
   * @return An {@link Optional} {@link UnsignedInteger}.
   */
  @JsonProperty("TicketSequence")
  @Override
  public Optional<UnsignedInteger> ticketSequence() {
    return Optional.ofNullable(ticketSequence);
  }

  /**
   * Hash value identifying the previous transaction for this account.
   *
   * @return The {@link Hash256} containing the hash of the previous transaction sent from this account, or
   *     {@link Optional#empty()} if not present or unspecified.
   */
  @JsonProperty("AccountTxnID")
  @Override
  public Optional<Hash256> accountTransactionId() {
    return Optional.ofNullable(accountTransactionId);
  }

  /**
   * Highest ledger index this transaction can appear in.
   *
   * @return The {@link UnsignedInteger} representing the highest ledger index this transaction can appear in, or
   *     {@link Optional#empty()} if not present or unspecified.
   */
  @JsonProperty("LastLedgerSequence")
  @Override
  public Optional<UnsignedInteger> lastLedgerSequence() {
    return Optional.ofNullable(lastLedgerSequence);
  }

  /**
   * Additional arbitrary information used to identify this transaction.
   *
   * @return An {@link ImmutableList} of objects modeling arbitrary meta-information for this transaction.
   */
  @JsonProperty("Memos")
  @Override
  public ImmutableList<MemoWrapper> memos() {
    return memos;
  }

  /**
   * Array of objects that represent a multi-signature which authorizes this transaction.
   *
   * @return A {@link List} of {@link SignerWrapper}s.
   */
  @JsonProperty("Signers")
  @Override
  public ImmutableList<SignerWrapper> signers() {
    return signers;
  }

  /**
   * Arbitrary integer used to identify the reason for this payment, or a sender on whose behalf this transaction is
   * made.
   *
   * @return An {@link Optional} {@link UnsignedInteger}.
   */
  @JsonProperty("SourceTag")
  @Override
  public Optional<UnsignedInteger> sourceTag() {
    return Optional.ofNullable(sourceTag);
  }

  /**
   * The public key that corresponds to the private key used to sign this transaction.
   *
   * @return The {@link PublicKey} that corresponds to the private key used to sign this transaction.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("SigningPubKey")
  @Override
  public PublicKey signingPublicKey() {
    // Same routing as transactionType(): through the shim during construction, from the field
    // afterwards.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.signingPublicKey()
        : this.signingPublicKey;
  }

  /**
   * The signature that verifies this transaction as originating from the account it says it is from.
   *
   * @return The signature that verifies this transaction as originating from the account it says it is from.
   */
  @JsonProperty("TxnSignature")
  @Override
  public Optional<org.xrpl.xrpl4j.crypto.signing.Signature> transactionSignature() {
    return Optional.ofNullable(transactionSignature);
  }

  /**
   * The network ID of the chain this transaction is intended for.
   * @return The network ID of the chain this transaction is intended for.
   */
  @JsonProperty("NetworkID")
  @Override
  public Optional<NetworkId> networkId() {
    return Optional.ofNullable(networkId);
  }

  @JsonAnyGetter
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("unknownFields")
  @Override
  public ImmutableMap<String, Object> unknownFields() {
    return unknownFields;
  }

  @JsonProperty("Flags")
  @Override
  public TransactionFlags flags() {
    // Same routing as transactionType(): through the shim during construction, from the field
    // afterwards.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.flags()
        : this.flags;
  }

  /**
   * Amount (in XRP drops) to deduct from the sender's balance and escrow.
   */
  @JsonProperty("Amount")
  @Override
  public XrpCurrencyAmount amount() {
    return amount;
  }

  /**
   * Address to receive escrowed XRP.
   */
  @JsonProperty("Destination")
  @Override
  public Address destination() {
    return destination;
  }

  /**
   * Arbitrary tag that identifies the reason for this payment or hosted recipient to pay this account.
   */
  @JsonProperty("DestinationTag")
  @Override
  public Optional<UnsignedInteger> destinationTag() {
    return Optional.ofNullable(destinationTag);
  }

  /**
   * (Optional) The time, in seconds since the Ripple Epoch, after which this escrow is considered cancelable.
   *
   * @return The optionally-present time, in seconds since the Ripple Epoch, after which this escrow is considered
   *     cancelable, as an {@link Optional} of type {@link UnsignedLong}.
   */
  @JsonProperty("CancelAfter")
  @Override
  public Optional<UnsignedLong> cancelAfter() {
    return Optional.ofNullable(cancelAfter);
  }

  /**
   * (Optional) The time, in seconds since the Ripple Epoch, after which this escrow can be finished.
   *
   * @return The optionally-present time, in seconds since the Ripple Epoch, after which this escrow can be finished,
   *     as an {@link Optional} of type {@link UnsignedLong}.
   */
  @JsonProperty("FinishAfter")
  @Override
  public Optional<UnsignedLong> finishAfter() {
    return Optional.ofNullable(finishAfter);
  }

  /**
   * (Optional) The crypto condition attached to this escrow.
   */
  @JsonProperty("Condition")
  @Override
  public Optional<Condition> condition() {
    return Optional.ofNullable(condition);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EscrowCreate#account()} attribute. A shallow
   * reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for account
   *
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEscrowCreate withAccount(Address value) {
    // The reference check comes before the null check. Because account is never null, a null value
    // fails the check, and requireNonNull then throws. An equal but distinct Address still
    // produces a new copy.
    if (this.account == value) return this;
    Address newValue = Objects.requireNonNull(value, "account");
    return validate(new ImmutableEscrowCreate(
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
        this.destination,
        this.destinationTag,
        this.cancelAfter,
        this.finishAfter,
        this.condition));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EscrowCreate#transactionType()} attribute. A
   * shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for transactionType
   *
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEscrowCreate withTransactionType(TransactionType value) {
    // The null check comes first here. Only the very same TransactionType reference returns this.
    TransactionType newValue = Objects.requireNonNull(value, "transactionType");
    if (this.transactionType == newValue) return this;
    return validate(new ImmutableEscrowCreate(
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
        this.destination,
        this.destinationTag,
        this.cancelAfter,
        this.finishAfter,
        this.condition));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EscrowCreate#fee()} attribute. A shallow
   * reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for fee
   *
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEscrowCreate withFee(XrpCurrencyAmount value) {
    // Reference check before null check, as in withAccount: a null value throws, and an equal but
    // distinct amount still copies.
    if (this.fee == value) return this;
    XrpCurrencyAmount newValue = Objects.requireNonNull(value, "fee");
    return validate(new ImmutableEscrowCreate(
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
        this.destination,
        this.destinationTag,
        this.cancelAfter,
        this.finishAfter,
        this.condition));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EscrowCreate#sequence()} attribute. An equals
   * check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for sequence
   *
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEscrowCreate withSequence(UnsignedInteger value) {
    // Compared with equals, so an equal UnsignedInteger returns this without copying.
    UnsignedInteger newValue = Objects.requireNonNull(value, "sequence");
    if (this.sequence.equals(newValue)) return this;
    return validate(new ImmutableEscrowCreate(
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
        this.destination,
        this.destinationTag,
        this.cancelAfter,
        this.finishAfter,
        this.condition));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional
   * {@link EscrowCreate#ticketSequence()} attribute.
   *
   * @param value The value for ticketSequence
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowCreate withTicketSequence(UnsignedInteger value) {
    // Null is rejected; use the Optional overload to clear the value.
    UnsignedInteger newValue = Objects.requireNonNull(value, "ticketSequence");
    if (Objects.equals(this.ticketSequence, newValue)) return this;
    return validate(new ImmutableEscrowCreate(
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
        this.destination,
        this.destinationTag,
        this.cancelAfter,
        this.finishAfter,
        this.condition));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link EscrowCreate#ticketSequence()}
   * attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   *
   * @param optional A value for ticketSequence
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowCreate withTicketSequence(Optional<? extends UnsignedInteger> optional) {
    // An empty Optional clears the ticket sequence. If it is already absent, this is returned.
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.ticketSequence, value)) return this;
    return validate(new ImmutableEscrowCreate(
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
        this.destination,
        this.destinationTag,
        this.cancelAfter,
        this.finishAfter,
        this.condition));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional
   * {@link EscrowCreate#accountTransactionId()} attribute.
   *
   * @param value The value for accountTransactionId
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowCreate withAccountTransactionId(Hash256 value) {
    // Compared by reference, so an equal but distinct Hash256 still produces a copy.
    Hash256 newValue = Objects.requireNonNull(value, "accountTransactionId");
    if (this.accountTransactionId == newValue) return this;
    return validate(new ImmutableEscrowCreate(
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
        this.destination,
        this.destinationTag,
        this.cancelAfter,
        this.finishAfter,
        this.condition));
  }

  /**
   * Copy the current immutable object by setting an optional value for the
   * {@link EscrowCreate#accountTransactionId()} attribute.
   * A shallow reference equality check on the inner value is used to prevent copying of the same value by returning
   * {@code this}.
   *
   * @param optional A value for accountTransactionId
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowCreate withAccountTransactionId(Optional<? extends Hash256> optional) {
    // An empty Optional clears the value. When both old and new values are absent (both null),
    // this is returned.
    Hash256 value = optional.orElse(null);
    if (this.accountTransactionId == value) return this;
    return validate(new ImmutableEscrowCreate(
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
        this.destination,
        this.destinationTag,
        this.cancelAfter,
        this.finishAfter,
        this.condition));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional
   * {@link EscrowCreate#lastLedgerSequence()} attribute.
   *
   * @param value The value for lastLedgerSequence
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowCreate withLastLedgerSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "lastLedgerSequence");
    if (Objects.equals(this.lastLedgerSequence, newValue)) return this;
    return validate(new ImmutableEscrowCreate(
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
        this.destination,
        this.destinationTag,
        this.cancelAfter,
        this.finishAfter,
        this.condition));
  }

  /**
   * Copy the current immutable object by setting an optional value for the
   * {@link EscrowCreate#lastLedgerSequence()} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   *
   * @param optional A value for lastLedgerSequence
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowCreate withLastLedgerSequence(Optional<? extends UnsignedInteger> optional) {
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.lastLedgerSequence, value)) return this;
    return validate(new ImmutableEscrowCreate(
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
        this.destination,
        this.destinationTag,
        this.cancelAfter,
        this.finishAfter,
        this.condition));
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link EscrowCreate#memos()}.
   *
   * @param elements The elements to set
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowCreate withMemos(MemoWrapper... elements) {
    // Always builds a new instance, even when the elements match the current list. A null element
    // throws NullPointerException from ImmutableList.copyOf.
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    return validate(new ImmutableEscrowCreate(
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
        this.destination,
        this.destinationTag,
        this.cancelAfter,
        this.finishAfter,
        this.condition));
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link EscrowCreate#memos()}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param elements
   *   An iterable of memos elements to set
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowCreate withMemos(Iterable<? extends MemoWrapper> elements) {
    // Only the very same list short-circuits, for example memos() of this object. An equal but
    // different list is copied.
    if (this.memos == elements) return this;
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    return validate(new ImmutableEscrowCreate(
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
        this.destination,
        this.destinationTag,
        this.cancelAfter,
        this.finishAfter,
        this.condition));
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link EscrowCreate#signers()}.
   *
   * @param elements The elements to set
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowCreate withSigners(SignerWrapper... elements) {
    // Always builds a new instance. A null element throws NullPointerException from
    // ImmutableList.copyOf.
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    return validate(new ImmutableEscrowCreate(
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
        this.destination,
        this.destinationTag,
        this.cancelAfter,
        this.finishAfter,
        this.condition));
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link EscrowCreate#signers()}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param elements
   *   An iterable of signers elements to set
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowCreate withSigners(Iterable<? extends SignerWrapper> elements) {
    // Only the very same list short-circuits, for example signers() of this object.
    if (this.signers == elements) return this;
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    return validate(new ImmutableEscrowCreate(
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
        this.destination,
        this.destinationTag,
        this.cancelAfter,
        this.finishAfter,
        this.condition));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional
   * {@link EscrowCreate#sourceTag()} attribute.
   *
   * @param value The value for sourceTag
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowCreate withSourceTag(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "sourceTag");
    if (Objects.equals(this.sourceTag, newValue)) return this;
    return validate(new ImmutableEscrowCreate(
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
        this.destination,
        this.destinationTag,
        this.cancelAfter,
        this.finishAfter,
        this.condition));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link EscrowCreate#sourceTag()} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   *
   * @param optional A value for sourceTag
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowCreate withSourceTag(Optional<? extends UnsignedInteger> optional) {
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.sourceTag, value)) return this;
    return validate(new ImmutableEscrowCreate(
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
        this.destination,
        this.destinationTag,
        this.cancelAfter,
        this.finishAfter,
        this.condition));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EscrowCreate#signingPublicKey()} attribute. A
   * shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for signingPublicKey
   *
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEscrowCreate withSigningPublicKey(PublicKey value) {
    // Reference check before null check: a null value throws, and an equal but distinct key still
    // copies.
    if (this.signingPublicKey == value) return this;
    PublicKey newValue = Objects.requireNonNull(value, "signingPublicKey");
    return validate(new ImmutableEscrowCreate(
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
        this.destination,
        this.destinationTag,
        this.cancelAfter,
        this.finishAfter,
        this.condition));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional
   * {@link EscrowCreate#transactionSignature()} attribute.
   *
   * @param value The value for transactionSignature
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowCreate withTransactionSignature(org.xrpl.xrpl4j.crypto.signing.Signature value) {
    // Compared by reference after the null check, so an equal but distinct signature still
    // produces a copy.
    org.xrpl.xrpl4j.crypto.signing.Signature newValue = Objects.requireNonNull(value, "transactionSignature");
    if (this.transactionSignature == newValue) return this;
    return validate(new ImmutableEscrowCreate(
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
        this.destination,
        this.destinationTag,
        this.cancelAfter,
        this.finishAfter,
        this.condition));
  }

  /**
   * Copy the current immutable object by setting an optional value for the
   * {@link EscrowCreate#transactionSignature()} attribute.
   * A shallow reference equality check on the inner value is used to prevent copying of the same value by returning
   * {@code this}.
   *
   * @param optional A value for transactionSignature
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowCreate withTransactionSignature(Optional<? extends org.xrpl.xrpl4j.crypto.signing.Signature> optional) {
    org.xrpl.xrpl4j.crypto.signing.Signature value = optional.orElse(null);
    if (this.transactionSignature == value) return this;
    return validate(new ImmutableEscrowCreate(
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
        this.destination,
        this.destinationTag,
        this.cancelAfter,
        this.finishAfter,
        this.condition));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link EscrowCreate#networkId()}
   * attribute.
   *
   * @param value The value for networkId
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowCreate withNetworkId(NetworkId value) {
    // Compared by reference after the null check, so an equal but distinct NetworkId still
    // produces a copy.
    NetworkId newValue = Objects.requireNonNull(value, "networkId");
    if (this.networkId == newValue) return this;
    return validate(new ImmutableEscrowCreate(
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
        this.destination,
        this.destinationTag,
        this.cancelAfter,
        this.finishAfter,
        this.condition));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link EscrowCreate#networkId()} attribute.
   * A shallow reference equality check on the inner value is used to prevent copying of the same value by returning
   * {@code this}.
   *
   * @param optional A value for networkId
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowCreate withNetworkId(Optional<? extends NetworkId> optional) {
    NetworkId value = optional.orElse(null);
    if (this.networkId == value) return this;
    return validate(new ImmutableEscrowCreate(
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
        this.destination,
        this.destinationTag,
        this.cancelAfter,
        this.finishAfter,
        this.condition));
  }

  /**
   * Copy the current immutable object by replacing the {@link EscrowCreate#unknownFields()} map with the specified
   * map. A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param entries The entries to be added to the unknownFields map
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowCreate withUnknownFields(Map<String, ? extends Object> entries) {
    // Only this object's own map short-circuits. The given map replaces the current entries, and
    // ImmutableMap.copyOf rejects null keys and values.
    if (this.unknownFields == entries) return this;
    ImmutableMap<String, Object> newValue = ImmutableMap.copyOf(entries);
    return validate(new ImmutableEscrowCreate(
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
        this.destination,
        this.destinationTag,
        this.cancelAfter,
        this.finishAfter,
        this.condition));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EscrowCreate#flags()} attribute. A shallow
   * reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for flags
   *
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEscrowCreate withFlags(TransactionFlags value) {
    // Reference check before null check: a null value throws, and equal but distinct flags still
    // copy.
    if (this.flags == value) return this;
    TransactionFlags newValue = Objects.requireNonNull(value, "flags");
    return validate(new ImmutableEscrowCreate(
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
        this.destination,
        this.destinationTag,
        this.cancelAfter,
        this.finishAfter,
        this.condition));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EscrowCreate#amount()} attribute. A shallow
   * reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for amount
   *
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEscrowCreate withAmount(XrpCurrencyAmount value) {
    // Reference check before null check: a null value throws, and an equal but distinct amount
    // still copies.
    if (this.amount == value) return this;
    XrpCurrencyAmount newValue = Objects.requireNonNull(value, "amount");
    return validate(new ImmutableEscrowCreate(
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
        this.destination,
        this.destinationTag,
        this.cancelAfter,
        this.finishAfter,
        this.condition));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EscrowCreate#destination()} attribute. A
   * shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for destination
   *
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEscrowCreate withDestination(Address value) {
    // Reference check before null check: a null value throws, and an equal but distinct Address
    // still copies.
    if (this.destination == value) return this;
    Address newValue = Objects.requireNonNull(value, "destination");
    return validate(new ImmutableEscrowCreate(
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
        this.destinationTag,
        this.cancelAfter,
        this.finishAfter,
        this.condition));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional
   * {@link EscrowCreate#destinationTag()} attribute.
   *
   * @param value The value for destinationTag
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowCreate withDestinationTag(UnsignedInteger value) {
    // Compared with Objects.equals, so an equal tag returns this.
    UnsignedInteger newValue = Objects.requireNonNull(value, "destinationTag");
    if (Objects.equals(this.destinationTag, newValue)) return this;
    return validate(new ImmutableEscrowCreate(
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
        this.destination,
        newValue,
        this.cancelAfter,
        this.finishAfter,
        this.condition));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link EscrowCreate#destinationTag()}
   * attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   *
   * @param optional A value for destinationTag
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowCreate withDestinationTag(Optional<? extends UnsignedInteger> optional) {
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.destinationTag, value)) return this;
    return validate(new ImmutableEscrowCreate(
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
        this.destination,
        value,
        this.cancelAfter,
        this.finishAfter,
        this.condition));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional
   * {@link EscrowCreate#cancelAfter()} attribute.
   *
   * @param value The value for cancelAfter
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowCreate withCancelAfter(UnsignedLong value) {
    // Compared with Objects.equals, so an equal time returns this.
    UnsignedLong newValue = Objects.requireNonNull(value, "cancelAfter");
    if (Objects.equals(this.cancelAfter, newValue)) return this;
    return validate(new ImmutableEscrowCreate(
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
        this.destination,
        this.destinationTag,
        newValue,
        this.finishAfter,
        this.condition));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link EscrowCreate#cancelAfter()}
   * attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   *
   * @param optional A value for cancelAfter
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowCreate withCancelAfter(Optional<? extends UnsignedLong> optional) {
    UnsignedLong value = optional.orElse(null);
    if (Objects.equals(this.cancelAfter, value)) return this;
    return validate(new ImmutableEscrowCreate(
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
        this.destination,
        this.destinationTag,
        value,
        this.finishAfter,
        this.condition));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional
   * {@link EscrowCreate#finishAfter()} attribute.
   *
   * @param value The value for finishAfter
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowCreate withFinishAfter(UnsignedLong value) {
    // Compared with Objects.equals, so an equal time returns this.
    UnsignedLong newValue = Objects.requireNonNull(value, "finishAfter");
    if (Objects.equals(this.finishAfter, newValue)) return this;
    return validate(new ImmutableEscrowCreate(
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
        this.destination,
        this.destinationTag,
        this.cancelAfter,
        newValue,
        this.condition));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link EscrowCreate#finishAfter()}
   * attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   *
   * @param optional A value for finishAfter
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowCreate withFinishAfter(Optional<? extends UnsignedLong> optional) {
    UnsignedLong value = optional.orElse(null);
    if (Objects.equals(this.finishAfter, value)) return this;
    return validate(new ImmutableEscrowCreate(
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
        this.destination,
        this.destinationTag,
        this.cancelAfter,
        value,
        this.condition));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional
   * {@link EscrowCreate#condition()} attribute.
   *
   * @param value The value for condition
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowCreate withCondition(Condition value) {
    // Compared by reference after the null check, so an equal but distinct Condition still
    // produces a copy.
    Condition newValue = Objects.requireNonNull(value, "condition");
    if (this.condition == newValue) return this;
    return validate(new ImmutableEscrowCreate(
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
        this.destination,
        this.destinationTag,
        this.cancelAfter,
        this.finishAfter,
        newValue));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link EscrowCreate#condition()}
   * attribute.
   * A shallow reference equality check on the inner value is used to prevent copying of the same value by returning
   * {@code this}.
   *
   * @param optional A value for condition
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEscrowCreate withCondition(Optional<? extends Condition> optional) {
    Condition value = optional.orElse(null);
    if (this.condition == value) return this;
    return validate(new ImmutableEscrowCreate(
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
        this.destination,
        this.destinationTag,
        this.cancelAfter,
        this.finishAfter,
        value));
  }

  /**
   * This instance is equal to all instances of {@code ImmutableEscrowCreate} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    // Compares all twenty-one attributes, including unknownFields. Two transactions that differ
    // only in an unmodeled property are therefore not equal. instanceof is false for null, so
    // equals(null) returns false.
    if (this == another) return true;
    return another instanceof ImmutableEscrowCreate
        && equalTo(0, (ImmutableEscrowCreate) another);
  }

  private boolean equalTo(int synthetic, ImmutableEscrowCreate another) {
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
        && destination.equals(another.destination)
        && Objects.equals(destinationTag, another.destinationTag)
        && Objects.equals(cancelAfter, another.cancelAfter)
        && Objects.equals(finishAfter, another.finishAfter)
        && Objects.equals(condition, another.condition);
  }

  /**
   * Computes a hash code from attributes: {@code account}, {@code transactionType}, {@code fee}, {@code sequence},
   * {@code ticketSequence}, {@code accountTransactionId}, {@code lastLedgerSequence}, {@code memos}, {@code signers},
   * {@code sourceTag}, {@code signingPublicKey}, {@code transactionSignature}, {@code networkId},
   * {@code unknownFields}, {@code flags}, {@code amount}, {@code destination}, {@code destinationTag},
   * {@code cancelAfter}, {@code finishAfter}, {@code condition}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h = h * 33 + hash, since (h << 5) + h is h * 32 + h. Starting at 5381
    // with an account hash of 7 gives 5381 * 33 + 7 = 177580. Int overflow wraps silently, which
    // only changes the hash value. Absent optional attributes add 0 through Objects.hashCode.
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
    h += (h << 5) + destination.hashCode();
    h += (h << 5) + Objects.hashCode(destinationTag);
    h += (h << 5) + Objects.hashCode(cancelAfter);
    h += (h << 5) + Objects.hashCode(finishAfter);
    h += (h << 5) + Objects.hashCode(condition);
    return h;
  }

  /**
   * Prints the immutable value {@code EscrowCreate} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // omitNullValues drops absent optional attributes from the text. Memos, signers and
    // unknownFields are always printed, empty or not, because they are never null.
    return MoreObjects.toStringHelper("EscrowCreate")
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
        .add("destination", destination)
        .add("destinationTag", destinationTag)
        .add("cancelAfter", cancelAfter)
        .add("finishAfter", finishAfter)
        .add("condition", condition)
        .toString();
  }

  /**
   * Jackson first binds the JSON into a Json holder and hands it here. Deserialization therefore
   * goes through the same builder, required-attribute check and validation as code that builds
   * instances directly.
   */
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  @Deprecated
  static ImmutableEscrowCreate fromJson(Json json) {
    // Only fields of the holder that are non-null are copied. Properties missing from the JSON
    // leave the builder unset, so the interface defaults apply to transactionType, sequence,
    // signingPublicKey and flags.
    ImmutableEscrowCreate.Builder builder = ImmutableEscrowCreate.builder();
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
    // Memos and signers are added to the fresh builder's empty lists, so the result holds exactly
    // the JSON elements in their JSON order.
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
    // Entries go into an ImmutableMap builder, which rejects a null key or value with
    // NullPointerException. An unknown JSON property whose value is null fails here.
    if (json.unknownFields != null) {
      builder.putAllUnknownFields(json.unknownFields);
    }
    if (json.flags != null) {
      builder.flags(json.flags);
    }
    if (json.amount != null) {
      builder.amount(json.amount);
    }
    if (json.destination != null) {
      builder.destination(json.destination);
    }
    if (json.destinationTag != null) {
      builder.destinationTag(json.destinationTag);
    }
    if (json.cancelAfter != null) {
      builder.cancelAfter(json.cancelAfter);
    }
    if (json.finishAfter != null) {
      builder.finishAfter(json.finishAfter);
    }
    if (json.condition != null) {
      builder.condition(json.condition);
    }
    // A JSON object missing Account, Fee, Amount or Destination fails here with
    // IllegalStateException listing the missing names.
    return builder.build();
  }

  /**
   * Every path that creates a new instance runs check() before the instance is returned: build()
   * and every with-method. An exception from check() propagates, and no instance is handed out. An
   * unchanged with-call returns this without calling it.
   */
  private static ImmutableEscrowCreate validate(ImmutableEscrowCreate instance) {
    instance.check();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link EscrowCreate} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable EscrowCreate instance
   */
  public static ImmutableEscrowCreate copyOf(EscrowCreate instance) {
    // Returned without copying and without running check() again.
    if (instance instanceof ImmutableEscrowCreate) {
      return (ImmutableEscrowCreate) instance;
    }
    // Any other implementation goes through from() and build(). A missing required attribute
    // therefore fails with IllegalStateException, and the new instance is checked.
    return ImmutableEscrowCreate.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableEscrowCreate ImmutableEscrowCreate}.
   * Required attributes are {@code account}, {@code fee}, {@code amount} and {@code destination}.
   * @return A new ImmutableEscrowCreate builder
   */
  public static ImmutableEscrowCreate.Builder builder() {
    return new ImmutableEscrowCreate.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableEscrowCreate ImmutableEscrowCreate}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Only account, fee, amount and destination have init bits. The other non-optional attributes
     * fall back to interface defaults, and the optional ones may stay absent.
     */
    private static final long INIT_BIT_ACCOUNT = 0x1L;
    private static final long INIT_BIT_FEE = 0x2L;
    private static final long INIT_BIT_AMOUNT = 0x4L;
    private static final long INIT_BIT_DESTINATION = 0x8L;
    /**
     * 0xf has all four required bits set, meaning nothing has been supplied yet. Each required
     * setter clears its bit. For example, setting only account and fee leaves 0xc, and build()
     * reports "[amount, destination]".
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
     * Memos, signers and unknownFields are held as builders, so adds accumulate until build(). The
     * replacing setters start a fresh builder.
     */
    private ImmutableList.Builder<MemoWrapper> memos = ImmutableList.builder();
    private ImmutableList.Builder<SignerWrapper> signers = ImmutableList.builder();
    private @Nullable UnsignedInteger sourceTag;
    private @Nullable PublicKey signingPublicKey;
    private @Nullable org.xrpl.xrpl4j.crypto.signing.Signature transactionSignature;
    private @Nullable NetworkId networkId;
    private ImmutableMap.Builder<String, Object> unknownFields = ImmutableMap.builder();
    private @Nullable TransactionFlags flags;
    private @Nullable XrpCurrencyAmount amount;
    private @Nullable Address destination;
    private @Nullable UnsignedInteger destinationTag;
    private @Nullable UnsignedLong cancelAfter;
    private @Nullable UnsignedLong finishAfter;
    private @Nullable Condition condition;

    /**
     * Creates a builder for {@link ImmutableEscrowCreate ImmutableEscrowCreate} instances.
     */
    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code org.xrpl.xrpl4j.model.transactions.EscrowCreate} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableEscrowCreate.Builder from(EscrowCreate instance) {
      // Both public overloads forward to one private method that looks at the runtime type, so
      // each attribute is copied once whichever overload is called.
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code org.xrpl.xrpl4j.model.transactions.Transaction} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableEscrowCreate.Builder from(Transaction instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      // Records which Transaction attributes have already been copied, one bit each, from 0x1
      // (ticketSequence) to 0x2000 (account). The Transaction branch skips any attribute whose bit
      // is already set.
      long bits = 0;
      if (object instanceof EscrowCreate) {
        EscrowCreate instance = (EscrowCreate) object;
        // Absent optionals are skipped rather than passed on. The Optional setter would set the
        // builder field to null and erase a value set before from() was called.
        Optional<UnsignedInteger> ticketSequenceOptional = instance.ticketSequence();
        if (ticketSequenceOptional.isPresent()) {
          ticketSequence(ticketSequenceOptional);
        }
        // amount and destination come only from an EscrowCreate. After from() with a plain
        // Transaction, they must still be set before build() succeeds.
        amount(instance.amount());
        Optional<Hash256> accountTransactionIdOptional = instance.accountTransactionId();
        if (accountTransactionIdOptional.isPresent()) {
          accountTransactionId(accountTransactionIdOptional);
        }
        Optional<UnsignedLong> finishAfterOptional = instance.finishAfter();
        if (finishAfterOptional.isPresent()) {
          finishAfter(finishAfterOptional);
        }
        Optional<UnsignedInteger> destinationTagOptional = instance.destinationTag();
        if (destinationTagOptional.isPresent()) {
          destinationTag(destinationTagOptional);
        }
        fee(instance.fee());
        Optional<UnsignedLong> cancelAfterOptional = instance.cancelAfter();
        if (cancelAfterOptional.isPresent()) {
          cancelAfter(cancelAfterOptional);
        }
        // The four defaulted attributes are read through the instance's accessors and set
        // explicitly. The copy keeps the source's resolved values and does not recompute defaults.
        flags(instance.flags());
        destination(instance.destination());
        Optional<UnsignedInteger> lastLedgerSequenceOptional = instance.lastLedgerSequence();
        if (lastLedgerSequenceOptional.isPresent()) {
          lastLedgerSequence(lastLedgerSequenceOptional);
        }
        // Adds to the entries already in this builder. A key present both here and in the source
        // makes build() throw IllegalArgumentException.
        putAllUnknownFields(instance.unknownFields());
        transactionType(instance.transactionType());
        sequence(instance.sequence());
        // Added after any signers already in the builder. The same goes for memos, so calling
        // from() twice doubles both lists.
        addAllSigners(instance.signers());
        Optional<org.xrpl.xrpl4j.crypto.signing.Signature> transactionSignatureOptional = instance.transactionSignature();
        if (transactionSignatureOptional.isPresent()) {
          transactionSignature(transactionSignatureOptional);
        }
        Optional<Condition> conditionOptional = instance.condition();
        if (conditionOptional.isPresent()) {
          condition(conditionOptional);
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
        // 0x3fff sets bits 0 through 13, one for each of the fourteen attributes the Transaction
        // branch below copies. When the same object is also a Transaction, that branch then does
        // nothing. This matters for memos, signers and unknownFields, which are added rather than
        // replaced. Copying them a second time would put every memo and signer in the lists twice,
        // and would make build() throw on the repeated unknown keys.
        bits |= 0x3fffL;
      }
      // Reached for a plain Transaction. For an EscrowCreate every bit is already set, so nothing
      // in this branch runs.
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
          // fee is the one required attribute a Transaction supplies, so this always clears the
          // fee init bit.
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
          Optional<org.xrpl.xrpl4j.crypto.signing.Signature> transactionSignatureOptional = instance.transactionSignature();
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
     * Initializes the value for the {@link EscrowCreate#account() account} attribute.
     * @param account The value for account 
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("Account")
    public final ImmutableEscrowCreate.Builder account(Address account) {
      // Rejects null and clears the account bit. Calling it again simply overwrites the value.
      this.account = Objects.requireNonNull(account, "account");
      initBits &= ~INIT_BIT_ACCOUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link EscrowCreate#transactionType() transactionType} attribute.
     * @param transactionType The value for transactionType 
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("TransactionType")
    public final ImmutableEscrowCreate.Builder transactionType(TransactionType transactionType) {
      // Not required and has no init bit. If it is never set, the instance falls back to the
      // interface default during construction. The same holds for sequence, signingPublicKey and
      // flags.
      this.transactionType = Objects.requireNonNull(transactionType, "transactionType");
      return this;
    }

    /**
     * Initializes the value for the {@link EscrowCreate#fee() fee} attribute.
     * @param fee The value for fee 
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("Fee")
    public final ImmutableEscrowCreate.Builder fee(XrpCurrencyAmount fee) {
      // Rejects null and clears the fee bit; calling it again overwrites the value.
      this.fee = Objects.requireNonNull(fee, "fee");
      initBits &= ~INIT_BIT_FEE;
      return this;
    }

    /**
     * Initializes the value for the {@link EscrowCreate#sequence() sequence} attribute.
     * @param sequence The value for sequence 
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("Sequence")
    public final ImmutableEscrowCreate.Builder sequence(UnsignedInteger sequence) {
      // No init bit: if it is left unset, the interface default applies.
      this.sequence = Objects.requireNonNull(sequence, "sequence");
      return this;
    }

    /**
     * Initializes the optional value {@link EscrowCreate#ticketSequence() ticketSequence} to ticketSequence.
     * @param ticketSequence The value for ticketSequence
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableEscrowCreate.Builder ticketSequence(UnsignedInteger ticketSequence) {
      // Null is rejected; use the Optional overload to clear the value.
      this.ticketSequence = Objects.requireNonNull(ticketSequence, "ticketSequence");
      return this;
    }

    /**
     * Initializes the optional value {@link EscrowCreate#ticketSequence() ticketSequence} to ticketSequence.
     * @param ticketSequence The value for ticketSequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TicketSequence")
    public final ImmutableEscrowCreate.Builder ticketSequence(Optional<? extends UnsignedInteger> ticketSequence) {
      // An empty Optional clears a value set earlier. Passing a null Optional throws
      // NullPointerException from orElse.
      this.ticketSequence = ticketSequence.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link EscrowCreate#accountTransactionId() accountTransactionId} to accountTransactionId.
     * @param accountTransactionId The value for accountTransactionId
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableEscrowCreate.Builder accountTransactionId(Hash256 accountTransactionId) {
      this.accountTransactionId = Objects.requireNonNull(accountTransactionId, "accountTransactionId");
      return this;
    }

    /**
     * Initializes the optional value {@link EscrowCreate#accountTransactionId() accountTransactionId} to accountTransactionId.
     * @param accountTransactionId The value for accountTransactionId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("AccountTxnID")
    public final ImmutableEscrowCreate.Builder accountTransactionId(Optional<? extends Hash256> accountTransactionId) {
      // Same as ticketSequence(Optional): empty clears, null throws.
      this.accountTransactionId = accountTransactionId.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link EscrowCreate#lastLedgerSequence() lastLedgerSequence} to lastLedgerSequence.
     * @param lastLedgerSequence The value for lastLedgerSequence
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableEscrowCreate.Builder lastLedgerSequence(UnsignedInteger lastLedgerSequence) {
      this.lastLedgerSequence = Objects.requireNonNull(lastLedgerSequence, "lastLedgerSequence");
      return this;
    }

    /**
     * Initializes the optional value {@link EscrowCreate#lastLedgerSequence() lastLedgerSequence} to lastLedgerSequence.
     * @param lastLedgerSequence The value for lastLedgerSequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("LastLedgerSequence")
    public final ImmutableEscrowCreate.Builder lastLedgerSequence(Optional<? extends UnsignedInteger> lastLedgerSequence) {
      // Same as ticketSequence(Optional): empty clears, null throws.
      this.lastLedgerSequence = lastLedgerSequence.orElse(null);
      return this;
    }

    /**
     * Adds one element to {@link EscrowCreate#memos() memos} list.
     * @param element A memos element
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableEscrowCreate.Builder addMemos(MemoWrapper element) {
      // The list builder rejects a null element with NullPointerException at the moment it is
      // added.
      this.memos.add(element);
      return this;
    }

    /**
     * Adds elements to {@link EscrowCreate#memos() memos} list.
     * @param elements An array of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableEscrowCreate.Builder addMemos(MemoWrapper... elements) {
      this.memos.add(elements);
      return this;
    }

    /**
     * Sets or replaces all elements for {@link EscrowCreate#memos() memos} list.
     * @param elements An iterable of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Memos")
    public final ImmutableEscrowCreate.Builder memos(Iterable<? extends MemoWrapper> elements) {
      // Discards every memo added so far, then adds the given ones.
      this.memos = ImmutableList.builder();
      return addAllMemos(elements);
    }

    /**
     * Adds elements to {@link EscrowCreate#memos() memos} list.
     * @param elements An iterable of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableEscrowCreate.Builder addAllMemos(Iterable<? extends MemoWrapper> elements) {
      this.memos.addAll(elements);
      return this;
    }

    /**
     * Adds one element to {@link EscrowCreate#signers() signers} list.
     * @param element A signers element
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableEscrowCreate.Builder addSigners(SignerWrapper element) {
      this.signers.add(element);
      return this;
    }

    /**
     * Adds elements to {@link EscrowCreate#signers() signers} list.
     * @param elements An array of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableEscrowCreate.Builder addSigners(SignerWrapper... elements) {
      this.signers.add(elements);
      return this;
    }

    /**
     * Sets or replaces all elements for {@link EscrowCreate#signers() signers} list.
     * @param elements An iterable of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Signers")
    public final ImmutableEscrowCreate.Builder signers(Iterable<? extends SignerWrapper> elements) {
      // Discards every signer added so far, then adds the given ones.
      this.signers = ImmutableList.builder();
      return addAllSigners(elements);
    }

    /**
     * Adds elements to {@link EscrowCreate#signers() signers} list.
     * @param elements An iterable of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableEscrowCreate.Builder addAllSigners(Iterable<? extends SignerWrapper> elements) {
      this.signers.addAll(elements);
      return this;
    }

    /**
     * Initializes the optional value {@link EscrowCreate#sourceTag() sourceTag} to sourceTag.
     * @param sourceTag The value for sourceTag
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableEscrowCreate.Builder sourceTag(UnsignedInteger sourceTag) {
      this.sourceTag = Objects.requireNonNull(sourceTag, "sourceTag");
      return this;
    }

    /**
     * Initializes the optional value {@link EscrowCreate#sourceTag() sourceTag} to sourceTag.
     * @param sourceTag The value for sourceTag
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("SourceTag")
    public final ImmutableEscrowCreate.Builder sourceTag(Optional<? extends UnsignedInteger> sourceTag) {
      // Same as ticketSequence(Optional): empty clears, null throws.
      this.sourceTag = sourceTag.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link EscrowCreate#signingPublicKey() signingPublicKey} attribute.
     * @param signingPublicKey The value for signingPublicKey 
     * @return {@code this} builder for chained invocation
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("SigningPubKey")
    public final ImmutableEscrowCreate.Builder signingPublicKey(PublicKey signingPublicKey) {
      // No init bit: if it is left unset, the interface default applies.
      this.signingPublicKey = Objects.requireNonNull(signingPublicKey, "signingPublicKey");
      return this;
    }

    /**
     * Initializes the optional value {@link EscrowCreate#transactionSignature() transactionSignature} to transactionSignature.
     * @param transactionSignature The value for transactionSignature
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableEscrowCreate.Builder transactionSignature(org.xrpl.xrpl4j.crypto.signing.Signature transactionSignature) {
      this.transactionSignature = Objects.requireNonNull(transactionSignature, "transactionSignature");
      return this;
    }

    /**
     * Initializes the optional value {@link EscrowCreate#transactionSignature() transactionSignature} to transactionSignature.
     * @param transactionSignature The value for transactionSignature
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TxnSignature")
    public final ImmutableEscrowCreate.Builder transactionSignature(Optional<? extends org.xrpl.xrpl4j.crypto.signing.Signature> transactionSignature) {
      // Same as ticketSequence(Optional): empty clears, null throws.
      this.transactionSignature = transactionSignature.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link EscrowCreate#networkId() networkId} to networkId.
     * @param networkId The value for networkId
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableEscrowCreate.Builder networkId(NetworkId networkId) {
      this.networkId = Objects.requireNonNull(networkId, "networkId");
      return this;
    }

    /**
     * Initializes the optional value {@link EscrowCreate#networkId() networkId} to networkId.
     * @param networkId The value for networkId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("NetworkID")
    public final ImmutableEscrowCreate.Builder networkId(Optional<? extends NetworkId> networkId) {
      // Same as ticketSequence(Optional): empty clears, null throws.
      this.networkId = networkId.orElse(null);
      return this;
    }

    /**
     * Put one entry to the {@link EscrowCreate#unknownFields() unknownFields} map.
     * @param key The key in the unknownFields map
     * @param value The associated value in the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonAnySetter
    public final ImmutableEscrowCreate.Builder putUnknownFields(String key, Object value) {
      // A null key or value is rejected immediately. A key put twice is only detected when build()
      // runs, and then throws IllegalArgumentException.
      this.unknownFields.put(key, value);
      return this;
    }

    /**
     * Put one entry to the {@link EscrowCreate#unknownFields() unknownFields} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableEscrowCreate.Builder putUnknownFields(Map.Entry<String, ? extends Object> entry) {
      this.unknownFields.put(entry);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link EscrowCreate#unknownFields() unknownFields} map. Nulls are not permitted
     * @param entries The entries that will be used to populate the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("unknownFields")
    public final ImmutableEscrowCreate.Builder unknownFields(Map<String, ? extends Object> entries) {
      // Discards every entry added so far, then adds the given ones.
      this.unknownFields = ImmutableMap.builder();
      return putAllUnknownFields(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link EscrowCreate#unknownFields() unknownFields} map. Nulls are not permitted
     * @param entries The entries that will be added to the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableEscrowCreate.Builder putAllUnknownFields(Map<String, ? extends Object> entries) {
      this.unknownFields.putAll(entries);
      return this;
    }

    /**
     * Initializes the value for the {@link EscrowCreate#flags() flags} attribute.
     * @param flags The value for flags 
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("Flags")
    public final ImmutableEscrowCreate.Builder flags(TransactionFlags flags) {
      // No init bit: if it is left unset, the interface default applies.
      this.flags = Objects.requireNonNull(flags, "flags");
      return this;
    }

    /**
     * Initializes the value for the {@link EscrowCreate#amount() amount} attribute.
     * @param amount The value for amount 
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("Amount")
    public final ImmutableEscrowCreate.Builder amount(XrpCurrencyAmount amount) {
      // Rejects null and clears the amount bit; calling it again overwrites the value.
      this.amount = Objects.requireNonNull(amount, "amount");
      initBits &= ~INIT_BIT_AMOUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link EscrowCreate#destination() destination} attribute.
     * @param destination The value for destination 
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("Destination")
    public final ImmutableEscrowCreate.Builder destination(Address destination) {
      // Rejects null and clears the destination bit; calling it again overwrites the value.
      this.destination = Objects.requireNonNull(destination, "destination");
      initBits &= ~INIT_BIT_DESTINATION;
      return this;
    }

    /**
     * Initializes the optional value {@link EscrowCreate#destinationTag() destinationTag} to destinationTag.
     * @param destinationTag The value for destinationTag
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableEscrowCreate.Builder destinationTag(UnsignedInteger destinationTag) {
      this.destinationTag = Objects.requireNonNull(destinationTag, "destinationTag");
      return this;
    }

    /**
     * Initializes the optional value {@link EscrowCreate#destinationTag() destinationTag} to destinationTag.
     * @param destinationTag The value for destinationTag
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("DestinationTag")
    public final ImmutableEscrowCreate.Builder destinationTag(Optional<? extends UnsignedInteger> destinationTag) {
      // Same as ticketSequence(Optional): empty clears, null throws.
      this.destinationTag = destinationTag.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link EscrowCreate#cancelAfter() cancelAfter} to cancelAfter.
     * @param cancelAfter The value for cancelAfter
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableEscrowCreate.Builder cancelAfter(UnsignedLong cancelAfter) {
      this.cancelAfter = Objects.requireNonNull(cancelAfter, "cancelAfter");
      return this;
    }

    /**
     * Initializes the optional value {@link EscrowCreate#cancelAfter() cancelAfter} to cancelAfter.
     * @param cancelAfter The value for cancelAfter
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("CancelAfter")
    public final ImmutableEscrowCreate.Builder cancelAfter(Optional<? extends UnsignedLong> cancelAfter) {
      // Same as ticketSequence(Optional): empty clears, null throws.
      this.cancelAfter = cancelAfter.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link EscrowCreate#finishAfter() finishAfter} to finishAfter.
     * @param finishAfter The value for finishAfter
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableEscrowCreate.Builder finishAfter(UnsignedLong finishAfter) {
      this.finishAfter = Objects.requireNonNull(finishAfter, "finishAfter");
      return this;
    }

    /**
     * Initializes the optional value {@link EscrowCreate#finishAfter() finishAfter} to finishAfter.
     * @param finishAfter The value for finishAfter
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("FinishAfter")
    public final ImmutableEscrowCreate.Builder finishAfter(Optional<? extends UnsignedLong> finishAfter) {
      // Same as ticketSequence(Optional): empty clears, null throws.
      this.finishAfter = finishAfter.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link EscrowCreate#condition() condition} to condition.
     * @param condition The value for condition
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableEscrowCreate.Builder condition(Condition condition) {
      this.condition = Objects.requireNonNull(condition, "condition");
      return this;
    }

    /**
     * Initializes the optional value {@link EscrowCreate#condition() condition} to condition.
     * @param condition The value for condition
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Condition")
    public final ImmutableEscrowCreate.Builder condition(Optional<? extends Condition> condition) {
      // Same as ticketSequence(Optional): empty clears, null throws.
      this.condition = condition.orElse(null);
      return this;
    }

    /**
     * Builds a new {@link ImmutableEscrowCreate ImmutableEscrowCreate}.
     * @return An immutable instance of EscrowCreate
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableEscrowCreate build() {
      // Checked before construction, so no default is computed and check() is not run when a
      // required attribute is missing.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return ImmutableEscrowCreate.validate(new ImmutableEscrowCreate(this));
    }

    /**
     * Lists the missing required attributes in a fixed order: account, fee, amount, destination.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ACCOUNT) != 0) attributes.add("account");
      if ((initBits & INIT_BIT_FEE) != 0) attributes.add("fee");
      if ((initBits & INIT_BIT_AMOUNT) != 0) attributes.add("amount");
      if ((initBits & INIT_BIT_DESTINATION) != 0) attributes.add("destination");
      return "Cannot build EscrowCreate, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Jackson fills this holder, and fromJson then copies it into a builder. With field visibility
   * NONE, Jackson binds only through the annotated setters, never directly into these fields.
   */
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  @Deprecated
  static final class Json implements EscrowCreate {
    /**
     * Required and defaulted attributes start null. One that stays null is skipped by fromJson, so
     * the interface defaults or the required-attribute check in build() decide the outcome.
     */
    @Nullable Address account;
    @Nullable TransactionType transactionType;
    @Nullable XrpCurrencyAmount fee;
    @Nullable UnsignedInteger sequence;
    /**
     * Optional attributes start empty. An omitted property reaches the builder as an empty
     * Optional and leaves the attribute absent.
     */
    @Nullable Optional<UnsignedInteger> ticketSequence = Optional.empty();
    @Nullable Optional<Hash256> accountTransactionId = Optional.empty();
    @Nullable Optional<UnsignedInteger> lastLedgerSequence = Optional.empty();
    /**
     * Lists start empty, so an omitted Memos or Signers property yields an empty list.
     */
    @Nullable List<MemoWrapper> memos = ImmutableList.of();
    @Nullable List<SignerWrapper> signers = ImmutableList.of();
    @Nullable Optional<UnsignedInteger> sourceTag = Optional.empty();
    @Nullable PublicKey signingPublicKey;
    @Nullable Optional<org.xrpl.xrpl4j.crypto.signing.Signature> transactionSignature = Optional.empty();
    @Nullable Optional<NetworkId> networkId = Optional.empty();
    @Nullable TransactionFlags flags;
    @Nullable XrpCurrencyAmount amount;
    @Nullable Address destination;
    @Nullable Optional<UnsignedInteger> destinationTag = Optional.empty();
    @Nullable Optional<UnsignedLong> cancelAfter = Optional.empty();
    @Nullable Optional<UnsignedLong> finishAfter = Optional.empty();
    @Nullable Optional<Condition> condition = Optional.empty();
    /**
     * Collects every JSON property that no named setter claims, with its value as Jackson bound
     * it.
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
    public void setTransactionSignature(Optional<org.xrpl.xrpl4j.crypto.signing.Signature> transactionSignature) {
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
    public void setAmount(XrpCurrencyAmount amount) {
      this.amount = amount;
    }

    @JsonProperty("Destination")
    public void setDestination(Address destination) {
      this.destination = destination;
    }

    @JsonProperty("DestinationTag")
    public void setDestinationTag(Optional<UnsignedInteger> destinationTag) {
      this.destinationTag = destinationTag;
    }

    @JsonProperty("CancelAfter")
    public void setCancelAfter(Optional<UnsignedLong> cancelAfter) {
      this.cancelAfter = cancelAfter;
    }

    @JsonProperty("FinishAfter")
    public void setFinishAfter(Optional<UnsignedLong> finishAfter) {
      this.finishAfter = finishAfter;
    }

    @JsonProperty("Condition")
    public void setCondition(Optional<Condition> condition) {
      this.condition = condition;
    }

    /**
     * Called once per unclaimed property. A later property with the same key overwrites the
     * earlier one in the HashMap, so no duplicate reaches the builder.
     */
    @JsonAnySetter
    public void setUnknownFields(String key, Object value) {
      this.unknownFields.put(key, value);
    }

    /**
     * fromJson reads the fields directly and never calls any of these accessors.
     */
    @Override
    public Address account() { throw new UnsupportedOperationException(); } // Should not be called

    @Override
    public TransactionType transactionType() { throw new UnsupportedOperationException(); } // Should not be called

    @Override
    public XrpCurrencyAmount fee() { throw new UnsupportedOperationException(); } // Should not be called

    @Override
    public UnsignedInteger sequence() { throw new UnsupportedOperationException(); } // Should not be called

    @Override
    public Optional<UnsignedInteger> ticketSequence() { throw new UnsupportedOperationException(); } // Should not be called

    @Override
    public Optional<Hash256> accountTransactionId() { throw new UnsupportedOperationException(); } // Should not be called

    @Override
    public Optional<UnsignedInteger> lastLedgerSequence() { throw new UnsupportedOperationException(); } // Should not be called

    @Override
    public List<MemoWrapper> memos() { throw new UnsupportedOperationException(); } // Should not be called

    @Override
    public List<SignerWrapper> signers() { throw new UnsupportedOperationException(); } // Should not be called

    @Override
    public Optional<UnsignedInteger> sourceTag() { throw new UnsupportedOperationException(); } // Should not be called

    @Override
    public PublicKey signingPublicKey() { throw new UnsupportedOperationException(); } // Should not be called

    @Override
    public Optional<org.xrpl.xrpl4j.crypto.signing.Signature> transactionSignature() { throw new UnsupportedOperationException(); } // Should not be called

    @Override
    public Optional<NetworkId> networkId() { throw new UnsupportedOperationException(); } // Should not be called

    @Override
    public Map<String, Object> unknownFields() { throw new UnsupportedOperationException(); } // Should not be called

    @Override
    public TransactionFlags flags() { throw new UnsupportedOperationException(); } // Should not be called

    @Override
    public XrpCurrencyAmount amount() { throw new UnsupportedOperationException(); } // Should not be called

    @Override
    public Address destination() { throw new UnsupportedOperationException(); } // Should not be called

    @Override
    public Optional<UnsignedInteger> destinationTag() { throw new UnsupportedOperationException(); } // Should not be called

    @Override
    public Optional<UnsignedLong> cancelAfter() { throw new UnsupportedOperationException(); } // Should not be called

    @Override
    public Optional<UnsignedLong> finishAfter() { throw new UnsupportedOperationException(); } // Should not be called

    @Override
    public Optional<Condition> condition() { throw new UnsupportedOperationException(); } // Should not be called
  }
}
