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
 * Immutable implementation of {@link PaymentChannelCreate}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutablePaymentChannelCreate.builder()}.
 */
@CheckReturnValue
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
public final class ImmutablePaymentChannelCreate
    implements PaymentChannelCreate {
  // Required and defaulted attributes are never null after construction. The @Nullable fields back
  // Optional accessors, where null stands for an absent value.
  private final Address account;
  private final TransactionType transactionType;
  private final XrpCurrencyAmount fee;
  private final UnsignedInteger sequence;
  private final @Nullable UnsignedInteger ticketSequence;
  private final @Nullable Hash256 accountTransactionId;
  private final @Nullable UnsignedInteger lastLedgerSequence;
  // Never null; empty when no memos were given.
  private final ImmutableList<MemoWrapper> memos;
  private final ImmutableList<SignerWrapper> signers;
  private final @Nullable UnsignedInteger sourceTag;
  private final PublicKey signingPublicKey;
  private final @Nullable Signature transactionSignature;
  private final @Nullable NetworkId networkId;
  // Never null. Its entries are written as extra top-level JSON properties through the any-getter
  // below.
  private final ImmutableMap<String, Object> unknownFields;
  private final TransactionFlags flags;
  private final XrpCurrencyAmount amount;
  private final Address destination;
  private final UnsignedInteger settleDelay;
  private final String publicKey;
  private final @Nullable UnsignedLong cancelAfter;
  private final @Nullable UnsignedInteger destinationTag;

  // Present only while the builder constructor derives the defaulted attributes, and set to null
  // once construction finishes. While it is non-null, the accessors for transactionType, sequence,
  // signingPublicKey and flags go through it. A default method that calls one of those accessors
  // during construction therefore gets a computed value instead of an unassigned final field.
  // Being transient, it is left out of Java serialization.
  private transient volatile InitShim initShim = new InitShim();

  // Records a stage for each defaulted attribute: unset, being computed, or ready. Each getter
  // runs the interface default at most once. A recursive call fails with a clear message instead
  // of overflowing the stack.
  private final class InitShim {
    /**
     * A getter that finds -1 has been re-entered through its own default method. 0 means nothing
     * has been computed yet, and 1 means the value is stored and final.
     */
    private static final byte STAGE_INITIALIZING = -1;
    private static final byte STAGE_UNINITIALIZED = 0;
    private static final byte STAGE_INITIALIZED = 1;
    private byte transactionTypeBuildStage = STAGE_UNINITIALIZED;
    private TransactionType transactionType;

    TransactionType transactionType() {
      // Re-entry while computing means the defaults depend on each other in a loop. Throwing here
      // turns that into an IllegalStateException that names every attribute caught in it.
      if (transactionTypeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (transactionTypeBuildStage == STAGE_UNINITIALIZED) {
        // The stage is set to in progress before the default runs, so a recursive call back into
        // transactionType() hits the check above.
        transactionTypeBuildStage = STAGE_INITIALIZING;
        // The interface default must not return null. A null aborts construction with a
        // NullPointerException naming the attribute.
        this.transactionType = Objects.requireNonNull(ImmutablePaymentChannelCreate.this.transactionTypeInitialize(), "transactionType");
        transactionTypeBuildStage = STAGE_INITIALIZED;
      }
      return this.transactionType;
    }

    /**
     * Called when the builder supplied a value. Marking it initialized means the interface default
     * is never run for this attribute.
     */
    void transactionType(TransactionType transactionType) {
      this.transactionType = transactionType;
      transactionTypeBuildStage = STAGE_INITIALIZED;
    }

    private byte sequenceBuildStage = STAGE_UNINITIALIZED;
    private UnsignedInteger sequence;

    UnsignedInteger sequence() {
      // Same staging as transactionType: a loop through the sequence default is reported, not
      // recursed into.
      if (sequenceBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (sequenceBuildStage == STAGE_UNINITIALIZED) {
        sequenceBuildStage = STAGE_INITIALIZING;
        // A null from the sequence default aborts construction here.
        this.sequence = Objects.requireNonNull(ImmutablePaymentChannelCreate.this.sequenceInitialize(), "sequence");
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
      // Same staging as transactionType, applied to the signing key default.
      if (signingPublicKeyBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (signingPublicKeyBuildStage == STAGE_UNINITIALIZED) {
        signingPublicKeyBuildStage = STAGE_INITIALIZING;
        this.signingPublicKey = Objects.requireNonNull(ImmutablePaymentChannelCreate.this.signingPublicKeyInitialize(), "signingPublicKey");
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
      // Same staging as transactionType, applied to the flags default.
      if (flagsBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (flagsBuildStage == STAGE_UNINITIALIZED) {
        flagsBuildStage = STAGE_INITIALIZING;
        this.flags = Objects.requireNonNull(ImmutablePaymentChannelCreate.this.flagsInitialize(), "flags");
        flagsBuildStage = STAGE_INITIALIZED;
      }
      return this.flags;
    }

    void flags(TransactionFlags flags) {
      this.flags = flags;
      flagsBuildStage = STAGE_INITIALIZED;
    }

    /**
     * Lists every attribute whose stage is still -1 when the cycle is found, in a fixed order.
     * Example: the flags default calls sequence() and the sequence default calls flags(). Both are
     * in progress, so the message ends with [sequence, flags].
     */
    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (transactionTypeBuildStage == STAGE_INITIALIZING) attributes.add("transactionType");
      if (sequenceBuildStage == STAGE_INITIALIZING) attributes.add("sequence");
      if (signingPublicKeyBuildStage == STAGE_INITIALIZING) attributes.add("signingPublicKey");
      if (flagsBuildStage == STAGE_INITIALIZING) attributes.add("flags");
      return "Cannot build PaymentChannelCreate, attribute initializers form cycle " + attributes;
    }
  }

  // The explicit super call runs the interface default, not this class's override. Calling
  // transactionType() here would re-enter the shim and be reported as a cycle.
  private TransactionType transactionTypeInitialize() {
    return PaymentChannelCreate.super.transactionType();
  }

  private UnsignedInteger sequenceInitialize() {
    return PaymentChannelCreate.super.sequence();
  }

  private PublicKey signingPublicKeyInitialize() {
    return PaymentChannelCreate.super.signingPublicKey();
  }

  private TransactionFlags flagsInitialize() {
    return PaymentChannelCreate.super.flags();
  }

  // Builder path. Plain values are assigned first, then the four defaulted attributes are settled.
  // The order matters: a default method may read other attributes through their accessors, and
  // those fields must already hold the builder's values.
  private ImmutablePaymentChannelCreate(ImmutablePaymentChannelCreate.Builder builder) {
    this.account = builder.account;
    this.fee = builder.fee;
    this.ticketSequence = builder.ticketSequence;
    this.accountTransactionId = builder.accountTransactionId;
    this.lastLedgerSequence = builder.lastLedgerSequence;
    // Snapshots the builder's collections, so later use of the builder cannot change this
    // instance.
    this.memos = builder.memos.build();
    this.signers = builder.signers.build();
    this.sourceTag = builder.sourceTag;
    this.transactionSignature = builder.transactionSignature;
    this.networkId = builder.networkId;
    // ImmutableMap's builder throws IllegalArgumentException here if the same unknown-field key
    // was put twice.
    this.unknownFields = builder.unknownFields.build();
    this.amount = builder.amount;
    this.destination = builder.destination;
    this.settleDelay = builder.settleDelay;
    this.publicKey = builder.publicKey;
    this.cancelAfter = builder.cancelAfter;
    this.destinationTag = builder.destinationTag;
    // A null builder field means the value was not supplied. Only supplied values are pushed into
    // the shim. The rest fall back to the interface defaults on the reads below.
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
    // Reading through the shim computes each unset attribute here, once, and stores it in its
    // final field. After this point these fields are never null.
    this.transactionType = initShim.transactionType();
    this.sequence = initShim.sequence();
    this.signingPublicKey = initShim.signingPublicKey();
    this.flags = initShim.flags();
    // Dropping the shim switches every accessor to the final fields and releases the staging
    // state.
    this.initShim = null;
  }

  // Copy path used by the with methods. Every value arrives already checked and derived, so no
  // defaults are computed and no null checks run here.
  private ImmutablePaymentChannelCreate(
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
      XrpCurrencyAmount amount,
      Address destination,
      UnsignedInteger settleDelay,
      String publicKey,
      @Nullable UnsignedLong cancelAfter,
      @Nullable UnsignedInteger destinationTag) {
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
    this.settleDelay = settleDelay;
    this.publicKey = publicKey;
    this.cancelAfter = cancelAfter;
    this.destinationTag = destinationTag;
    // No shim is needed, because every attribute, the defaulted ones included, arrives with its
    // value.
    this.initShim = null;
  }

  /**
   * The unique address of the transaction sender.
   */
  @JsonProperty("Account")
  @Override
  public Address account() {
    return account;
  }

  /**
   * The type of transaction.
   */
  @JsonProperty("TransactionType")
  @Override
  public TransactionType transactionType() {
    // Reads the volatile field once, so the null check and the call see the same reference.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.transactionType()
        : this.transactionType;
  }

  /**
   * Integer amount of XRP, in drops, the sender pays as the transaction cost.
   */
  @JsonProperty("Fee")
  @Override
  public XrpCurrencyAmount fee() {
    return fee;
  }

  /**
   * The sequence number of the account sending the transaction.
   *
   * @return The sequence number of this Transaction.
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
   * Ticket to use in place of a {@link #sequence()} number.
   *
   * @return A {@link UnsignedInteger} containing the ticket sequence of this transaction.
   */
  @JsonProperty("TicketSequence")
  @Override
  public Optional<UnsignedInteger> ticketSequence() {
    return Optional.ofNullable(ticketSequence);
  }

  @JsonProperty("AccountTxnID")
  @Override
  public Optional<Hash256> accountTransactionId() {
    return Optional.ofNullable(accountTransactionId);
  }

  /**
   * Highest ledger index this transaction can appear in.
   *
   * @return The optionally-present highest ledger sequence number this transaction may be valid in.
   */
  @JsonProperty("LastLedgerSequence")
  @Override
  public Optional<UnsignedInteger> lastLedgerSequence() {
    return Optional.ofNullable(lastLedgerSequence);
  }

  @JsonProperty("Memos")
  @Override
  public ImmutableList<MemoWrapper> memos() {
    return memos;
  }

  @JsonProperty("Signers")
  @Override
  public ImmutableList<SignerWrapper> signers() {
    return signers;
  }

  @JsonProperty("SourceTag")
  @Override
  public Optional<UnsignedInteger> sourceTag() {
    return Optional.ofNullable(sourceTag);
  }

  /**
   * The signing key of this transaction.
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

  @JsonProperty("TxnSignature")
  @Override
  public Optional<Signature> transactionSignature() {
    return Optional.ofNullable(transactionSignature);
  }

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
    InitShim shim = this.initShim;
    return shim != null
        ? shim.flags()
        : this.flags;
  }

  /**
   * Amount to deposit into the channel at time of creation, in XRP drops.
   *
   * @return An {@link XrpCurrencyAmount} containing the amount to deposit.
   */
  @JsonProperty("Amount")
  @Override
  public XrpCurrencyAmount amount() {
    return amount;
  }

  /**
   * Address to receive XRP claims against this channel.
   *
   * @return An {@link Address} containing the destination address.
   */
  @JsonProperty("Destination")
  @Override
  public Address destination() {
    return destination;
  }

  /**
   * Time, in seconds, that must elapse before the payment channel can be closed by the owner.
   *
   * @return An {@link UnsignedInteger} containing the settle delay.
   */
  @JsonProperty("SettleDelay")
  @Override
  public UnsignedInteger settleDelay() {
    return settleDelay;
  }

  /**
   * Public key of the sender, in hexadecimal format. This is used to verify claims against the channel.
   *
   * @return A {@link String} containing a {@link PublicKey}.
   */
  @JsonProperty("PublicKey")
  @Override
  public String publicKey() {
    return publicKey;
  }

  /**
   * The time after which the payment channel can be closed by anyone. [Optional]
   *
   * @return An Optional of type {@link UnsignedLong} containing the cancelAfter field.
   */
  @JsonProperty("CancelAfter")
  @Override
  public Optional<UnsignedLong> cancelAfter() {
    return Optional.ofNullable(cancelAfter);
  }

  /**
   * An arbitrary tag to further specify the destination for this payment channel. [Optional]
   *
   * @return An Optional of type {@link UnsignedInteger} containing the destinationTag field.
   */
  @JsonProperty("DestinationTag")
  @Override
  public Optional<UnsignedInteger> destinationTag() {
    return Optional.ofNullable(destinationTag);
  }

  /**
   * Copy the current immutable object with a value for the {@link Transaction#account() account} attribute.
   *
   * @param value A new value for account.
   * @return A modified copy of the {@code this} object.
   */
  public final ImmutablePaymentChannelCreate withAccount(Address value) {
    // The reference check comes first, so passing the current account returns this. A null still
    // fails on the next line, because the stored account is never null.
    if (this.account == value) return this;
    Address newValue = Objects.requireNonNull(value, "account");
    return new ImmutablePaymentChannelCreate(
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
        this.settleDelay,
        this.publicKey,
        this.cancelAfter,
        this.destinationTag);
  }

  /**
   * Copy the current immutable object with a value for the {@link Transaction#transactionType() transactionType} attribute.
   *
   * @param value A new value for transactionType.
   * @return A modified copy of the {@code this} object.
   */
  public final ImmutablePaymentChannelCreate withTransactionType(TransactionType value) {
    // Here the null check runs before the comparison. Only references are compared, so an equal
    // but distinct instance still yields a new copy.
    TransactionType newValue = Objects.requireNonNull(value, "transactionType");
    if (this.transactionType == newValue) return this;
    return new ImmutablePaymentChannelCreate(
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
        this.settleDelay,
        this.publicKey,
        this.cancelAfter,
        this.destinationTag);
  }

  /**
   * Copy the current immutable object with a value for the {@link Transaction#fee() fee} attribute.
   *
   * @param value A new value for fee.
   * @return A modified copy of the {@code this} object.
   */
  public final ImmutablePaymentChannelCreate withFee(XrpCurrencyAmount value) {
    if (this.fee == value) return this;
    XrpCurrencyAmount newValue = Objects.requireNonNull(value, "fee");
    return new ImmutablePaymentChannelCreate(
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
        this.settleDelay,
        this.publicKey,
        this.cancelAfter,
        this.destinationTag);
  }

  /**
   * Copy the current immutable object with a value for the {@link Transaction#sequence() sequence} attribute.
   *
   * @param value A new value for sequence.
   * @return A modified copy of the {@code this} object.
   */
  public final ImmutablePaymentChannelCreate withSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "sequence");
    // Compared by value, so an equal UnsignedInteger returns this without copying.
    if (this.sequence.equals(newValue)) return this;
    return new ImmutablePaymentChannelCreate(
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
        this.settleDelay,
        this.publicKey,
        this.cancelAfter,
        this.destinationTag);
  }

  /**
   * Copy the current immutable object with a present value for the optional {@link Transaction#ticketSequence() ticketSequence} attribute.
   *
   * @param value A new value for ticketSequence.
   * @return A modified copy of {@code this} object.
   */

  public final ImmutablePaymentChannelCreate withTicketSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "ticketSequence");
    // Objects.equals also covers the absent case, so setting the same ticket again returns this.
    if (Objects.equals(this.ticketSequence, newValue)) return this;
    return new ImmutablePaymentChannelCreate(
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
        this.settleDelay,
        this.publicKey,
        this.cancelAfter,
        this.destinationTag);
  }

  /**
   * Copy the current immutable object with an optional value for the {@link Transaction#ticketSequence() ticketSequence} attribute.
   *
   * @param optional A value for ticketSequence.
   * @return A modified copy of {@code this} object.
   */

  public final ImmutablePaymentChannelCreate withTicketSequence(Optional<? extends UnsignedInteger> optional) {
    // An empty Optional clears the attribute. A null Optional throws NullPointerException on
    // orElse.
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.ticketSequence, value)) return this;
    return new ImmutablePaymentChannelCreate(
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
        this.settleDelay,
        this.publicKey,
        this.cancelAfter,
        this.destinationTag);
  }

  /**
   * Copy the current immutable object with a present value for the optional {@link Transaction#accountTransactionId() accountTransactionId} attribute.
   *
   * @param value A new value for accountTransactionId.
   * @return A modified copy of {@code this} object.
   */

  public final ImmutablePaymentChannelCreate withAccountTransactionId(Hash256 value) {
    Hash256 newValue = Objects.requireNonNull(value, "accountTransactionId");
    // Compared by reference: an equal Hash256 held in a different instance still yields a new
    // copy.
    if (this.accountTransactionId == newValue) return this;
    return new ImmutablePaymentChannelCreate(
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
        this.settleDelay,
        this.publicKey,
        this.cancelAfter,
        this.destinationTag);
  }

  /**
   * Copy the current immutable object with an optional value for the {@link Transaction#accountTransactionId() accountTransactionId} attribute.
   *
   * @param optional A value for accountTransactionId.
   * @return A modified copy of {@code this} object.
   */

  public final ImmutablePaymentChannelCreate withAccountTransactionId(Optional<? extends Hash256> optional) {
    Hash256 value = optional.orElse(null);
    // An empty Optional returns this only when the attribute is already absent.
    if (this.accountTransactionId == value) return this;
    return new ImmutablePaymentChannelCreate(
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
        this.settleDelay,
        this.publicKey,
        this.cancelAfter,
        this.destinationTag);
  }

  /**
   * Copy the current immutable object with a present value for the optional {@link Transaction#lastLedgerSequence() lastLedgerSequence} attribute.
   *
   * @param value A new value for lastLedgerSequence.
   * @return A modified copy of {@code this} object.
   */

  public final ImmutablePaymentChannelCreate withLastLedgerSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "lastLedgerSequence");
    if (Objects.equals(this.lastLedgerSequence, newValue)) return this;
    return new ImmutablePaymentChannelCreate(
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
        this.settleDelay,
        this.publicKey,
        this.cancelAfter,
        this.destinationTag);
  }

  /**
   * Copy the current immutable object with an optional value for the {@link Transaction#lastLedgerSequence() lastLedgerSequence} attribute.
   *
   * @param optional A value for lastLedgerSequence.
   * @return A modified copy of {@code this} object.
   */

  public final ImmutablePaymentChannelCreate withLastLedgerSequence(Optional<? extends UnsignedInteger> optional) {
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.lastLedgerSequence, value)) return this;
    return new ImmutablePaymentChannelCreate(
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
        this.settleDelay,
        this.publicKey,
        this.cancelAfter,
        this.destinationTag);
  }

  /**
   * Copy the current immutable object by replacing the {@link Transaction#memos() memos} attribute with the specified elements.
   *
   * @param elements The memos.
   * @return A modified copy of {@code this} object.
   */

  public final ImmutablePaymentChannelCreate withMemos(MemoWrapper... elements) {
    // Always builds a new instance, even when the elements match the current list.
    // ImmutableList.copyOf throws NullPointerException on a null element.
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutablePaymentChannelCreate(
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
        this.settleDelay,
        this.publicKey,
        this.cancelAfter,
        this.destinationTag);
  }

  /**
   * Copy the current immutable object with a value for the {@link Transaction#memos() memos} attribute.
   * A shallow reference equality check is used to prevent copying if the value is the same.
   *
   * @param elements An iterable of memos elements to set.
   * @return A modified copy of {@code this} object.
   */

  public final ImmutablePaymentChannelCreate withMemos(Iterable<? extends MemoWrapper> elements) {
    // Only the very same list instance returns this. An equal list held elsewhere is copied.
    if (this.memos == elements) return this;
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutablePaymentChannelCreate(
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
        this.settleDelay,
        this.publicKey,
        this.cancelAfter,
        this.destinationTag);
  }

  /**
   * Copy the current immutable object by replacing the {@link Transaction#signers() signers} attribute with the specified elements.
   *
   * @param elements The signers.
   * @return A modified copy of {@code this} object.
   */

  public final ImmutablePaymentChannelCreate withSigners(SignerWrapper... elements) {
    // Always builds a new instance. A null element throws NullPointerException.
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutablePaymentChannelCreate(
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
        this.settleDelay,
        this.publicKey,
        this.cancelAfter,
        this.destinationTag);
  }

  /**
   * Copy the current immutable object with a value for the {@link Transaction#signers() signers} attribute.
   * A shallow reference equality check is used to prevent copying if the value is the same.
   *
   * @param elements An iterable of signers elements to set.
   * @return A modified copy of {@code this} object.
   */

  public final ImmutablePaymentChannelCreate withSigners(Iterable<? extends SignerWrapper> elements) {
    // Only the very same list instance returns this.
    if (this.signers == elements) return this;
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutablePaymentChannelCreate(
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
        this.settleDelay,
        this.publicKey,
        this.cancelAfter,
        this.destinationTag);
  }

  /**
   * Copy the current immutable object with a present value for the optional {@link Transaction#sourceTag() sourceTag} attribute.
   *
   * @param value A new value for sourceTag.
   * @return A modified copy of {@code this} object.
   */

  public final ImmutablePaymentChannelCreate withSourceTag(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "sourceTag");
    if (Objects.equals(this.sourceTag, newValue)) return this;
    return new ImmutablePaymentChannelCreate(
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
        this.settleDelay,
        this.publicKey,
        this.cancelAfter,
        this.destinationTag);
  }

  /**
   * Copy the current immutable object with an optional value for the {@link Transaction#sourceTag() sourceTag} attribute.
   *
   * @param optional A value for sourceTag.
   * @return A modified copy of {@code this} object.
   */

  public final ImmutablePaymentChannelCreate withSourceTag(Optional<? extends UnsignedInteger> optional) {
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.sourceTag, value)) return this;
    return new ImmutablePaymentChannelCreate(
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
        this.settleDelay,
        this.publicKey,
        this.cancelAfter,
        this.destinationTag);
  }

  /**
   * Copy the current immutable object with a value for the {@link Transaction#signingPublicKey() signingPublicKey} attribute.
   *
   * @param value A new value for signingPublicKey.
   * @return A modified copy of the {@code this} object.
   */
  public final ImmutablePaymentChannelCreate withSigningPublicKey(PublicKey value) {
    if (this.signingPublicKey == value) return this;
    PublicKey newValue = Objects.requireNonNull(value, "signingPublicKey");
    return new ImmutablePaymentChannelCreate(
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
        this.settleDelay,
        this.publicKey,
        this.cancelAfter,
        this.destinationTag);
  }

  /**
   * Copy the current immutable object with a present value for the optional {@link Transaction#transactionSignature() transactionSignature} attribute.
   *
   * @param value A new value for transactionSignature.
   * @return A modified copy of {@code this} object.
   */

  public final ImmutablePaymentChannelCreate withTransactionSignature(Signature value) {
    Signature newValue = Objects.requireNonNull(value, "transactionSignature");
    if (this.transactionSignature == newValue) return this;
    return new ImmutablePaymentChannelCreate(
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
        this.settleDelay,
        this.publicKey,
        this.cancelAfter,
        this.destinationTag);
  }

  /**
   * Copy the current immutable object with an optional value for the {@link Transaction#transactionSignature() transactionSignature} attribute.
   *
   * @param optional A value for transactionSignature.
   * @return A modified copy of {@code this} object.
   */

  public final ImmutablePaymentChannelCreate withTransactionSignature(Optional<? extends Signature> optional) {
    Signature value = optional.orElse(null);
    if (this.transactionSignature == value) return this;
    return new ImmutablePaymentChannelCreate(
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
        this.settleDelay,
        this.publicKey,
        this.cancelAfter,
        this.destinationTag);
  }

  /**
   * Copy the current immutable object with a present value for the optional {@link Transaction#networkId() networkId} attribute.
   *
   * @param value A new value for networkId.
   * @return A modified copy of {@code this} object.
   */

  public final ImmutablePaymentChannelCreate withNetworkId(NetworkId value) {
    NetworkId newValue = Objects.requireNonNull(value, "networkId");
    if (this.networkId == newValue) return this;
    return new ImmutablePaymentChannelCreate(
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
        this.settleDelay,
        this.publicKey,
        this.cancelAfter,
        this.destinationTag);
  }

  /**
   * Copy the current immutable object with an optional value for the {@link Transaction#networkId() networkId} attribute.
   *
   * @param optional A value for networkId.
   * @return A modified copy of {@code this} object.
   */

  public final ImmutablePaymentChannelCreate withNetworkId(Optional<? extends NetworkId> optional) {
    NetworkId value = optional.orElse(null);
    if (this.networkId == value) return this;
    return new ImmutablePaymentChannelCreate(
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
        this.settleDelay,
        this.publicKey,
        this.cancelAfter,
        this.destinationTag);
  }

  /**
   * Copy the current immutable object with a value for the {@link Transaction#unknownFields() unknownFields} attribute.
   * A shallow reference equality check is used to prevent copying if the value is the same.
   *
   * @param entries The entries that will be used to replace the value for unknownFields.
   * @return A modified copy of {@code this} object.
   */

  public final ImmutablePaymentChannelCreate withUnknownFields(Map<String, ? extends Object> entries) {
    // Only the very same map instance returns this. ImmutableMap.copyOf rejects null keys and
    // values.
    if (this.unknownFields == entries) return this;
    ImmutableMap<String, Object> newValue = ImmutableMap.copyOf(entries);
    return new ImmutablePaymentChannelCreate(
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
        this.settleDelay,
        this.publicKey,
        this.cancelAfter,
        this.destinationTag);
  }

  /**
   * Copy the current immutable object with a value for the {@link Transaction#flags() flags} attribute.
   *
   * @param value A new value for flags.
   * @return A modified copy of the {@code this} object.
   */
  public final ImmutablePaymentChannelCreate withFlags(TransactionFlags value) {
    // Reference check first. A null fails on the next line, because the stored flags are never
    // null.
    if (this.flags == value) return this;
    TransactionFlags newValue = Objects.requireNonNull(value, "flags");
    return new ImmutablePaymentChannelCreate(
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
        this.settleDelay,
        this.publicKey,
        this.cancelAfter,
        this.destinationTag);
  }

  /**
   * Copy the current immutable object with a value for the {@link PaymentChannelCreate#amount() amount} attribute.
   *
   * @param value A new value for amount.
   * @return A modified copy of the {@code this} object.
   */
  public final ImmutablePaymentChannelCreate withAmount(XrpCurrencyAmount value) {
    if (this.amount == value) return this;
    XrpCurrencyAmount newValue = Objects.requireNonNull(value, "amount");
    return new ImmutablePaymentChannelCreate(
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
        this.settleDelay,
        this.publicKey,
        this.cancelAfter,
        this.destinationTag);
  }

  /**
   * Copy the current immutable object with a value for the {@link PaymentChannelCreate#destination() destination} attribute.
   *
   * @param value A new value for destination.
   * @return A modified copy of the {@code this} object.
   */
  public final ImmutablePaymentChannelCreate withDestination(Address value) {
    if (this.destination == value) return this;
    Address newValue = Objects.requireNonNull(value, "destination");
    return new ImmutablePaymentChannelCreate(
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
        this.settleDelay,
        this.publicKey,
        this.cancelAfter,
        this.destinationTag);
  }

  /**
   * Copy the current immutable object with a value for the {@link PaymentChannelCreate#settleDelay() settleDelay} attribute.
   *
   * @param value A new value for settleDelay.
   * @return A modified copy of the {@code this} object.
   */
  public final ImmutablePaymentChannelCreate withSettleDelay(UnsignedInteger value) {
    // Compared by value, so an equal delay returns this.
    UnsignedInteger newValue = Objects.requireNonNull(value, "settleDelay");
    if (this.settleDelay.equals(newValue)) return this;
    return new ImmutablePaymentChannelCreate(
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
        this.publicKey,
        this.cancelAfter,
        this.destinationTag);
  }

  /**
   * Copy the current immutable object with a value for the {@link PaymentChannelCreate#publicKey() publicKey} attribute.
   *
   * @param value A new value for publicKey.
   * @return A modified copy of the {@code this} object.
   */
  public final ImmutablePaymentChannelCreate withPublicKey(String value) {
    String newValue = Objects.requireNonNull(value, "publicKey");
    // Strings are compared with equals, so an equal key string keeps this instance.
    if (this.publicKey.equals(newValue)) return this;
    return new ImmutablePaymentChannelCreate(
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
        this.settleDelay,
        newValue,
        this.cancelAfter,
        this.destinationTag);
  }

  /**
   * Copy the current immutable object with a present value for the optional {@link PaymentChannelCreate#cancelAfter() cancelAfter} attribute.
   *
   * @param value A new value for cancelAfter.
   * @return A modified copy of {@code this} object.
   */

  public final ImmutablePaymentChannelCreate withCancelAfter(UnsignedLong value) {
    UnsignedLong newValue = Objects.requireNonNull(value, "cancelAfter");
    // Objects.equals also covers the absent case.
    if (Objects.equals(this.cancelAfter, newValue)) return this;
    return new ImmutablePaymentChannelCreate(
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
        this.settleDelay,
        this.publicKey,
        newValue,
        this.destinationTag);
  }

  /**
   * Copy the current immutable object with an optional value for the {@link PaymentChannelCreate#cancelAfter() cancelAfter} attribute.
   *
   * @param optional A value for cancelAfter.
   * @return A modified copy of {@code this} object.
   */

  public final ImmutablePaymentChannelCreate withCancelAfter(Optional<? extends UnsignedLong> optional) {
    UnsignedLong value = optional.orElse(null);
    if (Objects.equals(this.cancelAfter, value)) return this;
    return new ImmutablePaymentChannelCreate(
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
        this.settleDelay,
        this.publicKey,
        value,
        this.destinationTag);
  }

  /**
   * Copy the current immutable object with a present value for the optional {@link PaymentChannelCreate#destinationTag() destinationTag} attribute.
   *
   * @param value A new value for destinationTag.
   * @return A modified copy of {@code this} object.
   */

  public final ImmutablePaymentChannelCreate withDestinationTag(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "destinationTag");
    if (Objects.equals(this.destinationTag, newValue)) return this;
    return new ImmutablePaymentChannelCreate(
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
        this.settleDelay,
        this.publicKey,
        this.cancelAfter,
        newValue);
  }

  /**
   * Copy the current immutable object with an optional value for the {@link PaymentChannelCreate#destinationTag() destinationTag} attribute.
   *
   * @param optional A value for destinationTag.
   * @return A modified copy of {@code this} object.
   */

  public final ImmutablePaymentChannelCreate withDestinationTag(Optional<? extends UnsignedInteger> optional) {
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.destinationTag, value)) return this;
    return new ImmutablePaymentChannelCreate(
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
        this.settleDelay,
        this.publicKey,
        this.cancelAfter,
        value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutablePaymentChannelCreate} that have equal attribute values.
   *
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    // An instance always equals itself. Otherwise only another ImmutablePaymentChannelCreate can
    // be equal, never a different PaymentChannelCreate implementation with the same values.
    if (this == another) return true;
    return another instanceof ImmutablePaymentChannelCreate
        && equalTo(0, (ImmutablePaymentChannelCreate) another);
  }

  private boolean equalTo(int synthetic, ImmutablePaymentChannelCreate another) {
    // Attributes that are never null use equals directly. Optional-backed fields may be null and
    // go through Objects.equals.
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
        && settleDelay.equals(another.settleDelay)
        && publicKey.equals(another.publicKey)
        && Objects.equals(cancelAfter, another.cancelAfter)
        && Objects.equals(destinationTag, another.destinationTag);
  }

  /**
   * Computes a hash code from attributes: {@code account}, {@code transactionType}, {@code fee}, {@code sequence}, {@code ticketSequence}, {@code accountTransactionId}, {@code lastLedgerSequence}, {@code memos}, {@code signers}, {@code sourceTag}, {@code signingPublicKey}, {@code transactionSignature}, {@code networkId}, {@code unknownFields}, {@code flags}, {@code amount}, {@code destination}, {@code settleDelay}, {@code publicKey}, {@code cancelAfter}, {@code destinationTag}.
   *
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h = h * 33 + fieldHash, because h + (h << 5) equals h * 33. The result
    // wraps on int overflow. Example: starting from 5381, the first step gives 5381 * 33 = 177573
    // plus the account hash. An absent optional adds Objects.hashCode(null), which is 0. Keep the
    // attribute list in step with equalTo.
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
    h += (h << 5) + settleDelay.hashCode();
    h += (h << 5) + publicKey.hashCode();
    h += (h << 5) + Objects.hashCode(cancelAfter);
    h += (h << 5) + Objects.hashCode(destinationTag);
    return h;
  }

  /**
   * Prints the immutable value {@code PaymentChannelCreate} with attribute values.
   *
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // omitNullValues leaves absent optional attributes out of the text. Empty memo and signer
    // lists are still printed.
    return MoreObjects.toStringHelper("PaymentChannelCreate")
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
        .add("settleDelay", settleDelay)
        .add("publicKey", publicKey)
        .add("cancelAfter", cancelAfter)
        .add("destinationTag", destinationTag)
        .toString();
  }

  // Jackson first reads the input into the Json holder, then passes the holder to this factory.
  // Only the fields the holder actually received are copied into the builder.
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  @Deprecated
  static ImmutablePaymentChannelCreate fromJson(Json json) {
    ImmutablePaymentChannelCreate.Builder builder = ImmutablePaymentChannelCreate.builder();
    // A missing required property leaves its init bit set, so build() throws IllegalStateException
    // naming it. A missing TransactionType, Sequence, SigningPubKey or Flags falls back to the
    // interface default instead.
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
    // The holder's optional fields start as Optional.empty(), so this check passes even when the
    // property was absent. The builder then stores null and the attribute stays absent.
    if (json.ticketSequence != null) {
      builder.ticketSequence(json.ticketSequence);
    }
    if (json.accountTransactionId != null) {
      builder.accountTransactionId(json.accountTransactionId);
    }
    if (json.lastLedgerSequence != null) {
      builder.lastLedgerSequence(json.lastLedgerSequence);
    }
    // The holder's lists start empty, so an absent Memos adds nothing.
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
    // The holder's map is created up front and never reassigned, so this always runs. It adds
    // nothing when no extra properties arrived.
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
    if (json.settleDelay != null) {
      builder.settleDelay(json.settleDelay);
    }
    if (json.publicKey != null) {
      builder.publicKey(json.publicKey);
    }
    if (json.cancelAfter != null) {
      builder.cancelAfter(json.cancelAfter);
    }
    if (json.destinationTag != null) {
      builder.destinationTag(json.destinationTag);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link PaymentChannelCreate} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable PaymentChannelCreate instance
   */
  public static ImmutablePaymentChannelCreate copyOf(PaymentChannelCreate instance) {
    // An instance that is already immutable is returned as is, without copying. Other
    // implementations are copied through the builder and must supply all six required attributes.
    if (instance instanceof ImmutablePaymentChannelCreate) {
      return (ImmutablePaymentChannelCreate) instance;
    }
    return ImmutablePaymentChannelCreate.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutablePaymentChannelCreate ImmutablePaymentChannelCreate}.
   * <pre>
   * ImmutablePaymentChannelCreate.builder()
   *    .account(org.xrpl.xrpl4j.model.transactions.Address) // required {@link PaymentChannelCreate#account() account}
   *    .fee(org.xrpl.xrpl4j.model.transactions.XrpCurrencyAmount) // required {@link PaymentChannelCreate#fee() fee}
   *    .ticketSequence(com.google.common.primitives.UnsignedInteger) // optional {@link PaymentChannelCreate#ticketSequence() ticketSequence}
   *    .accountTransactionId(org.xrpl.xrpl4j.model.transactions.Hash256) // optional {@link PaymentChannelCreate#accountTransactionId() accountTransactionId}
   *    .lastLedgerSequence(com.google.common.primitives.UnsignedInteger) // optional {@link PaymentChannelCreate#lastLedgerSequence() lastLedgerSequence}
   *    .addMemos|addAllMemos(org.xrpl.xrpl4j.model.transactions.MemoWrapper) // {@link PaymentChannelCreate#memos() memos} elements
   *    .addSigners|addAllSigners(org.xrpl.xrpl4j.model.transactions.SignerWrapper) // {@link PaymentChannelCreate#signers() signers} elements
   *    .sourceTag(com.google.common.primitives.UnsignedInteger) // optional {@link PaymentChannelCreate#sourceTag() sourceTag}
   *    .signingPublicKey(org.xrpl.xrpl4j.crypto.keys.PublicKey) // {@link PaymentChannelCreate#signingPublicKey() signingPublicKey}
   *    .transactionSignature(org.xrpl.xrpl4j.crypto.signing.Signature) // optional {@link PaymentChannelCreate#transactionSignature() transactionSignature}
   *    .networkId(org.xrpl.xrpl4j.model.transactions.NetworkId) // optional {@link PaymentChannelCreate#networkId() networkId}
   *    .putUnknownFields|putAllUnknownFields(String =&gt; Object) // {@link PaymentChannelCreate#unknownFields() unknownFields} mappings
   *    .flags(org.xrpl.xrpl4j.model.flags.TransactionFlags) // {@link PaymentChannelCreate#flags() flags}
   *    .amount(org.xrpl.xrpl4j.model.transactions.XrpCurrencyAmount) // required {@link PaymentChannelCreate#amount() amount}
   *    .destination(org.xrpl.xrpl4j.model.transactions.Address) // required {@link PaymentChannelCreate#destination() destination}
   *    .settleDelay(com.google.common.primitives.UnsignedInteger) // required {@link PaymentChannelCreate#settleDelay() settleDelay}
   *    .publicKey(String) // required {@link PaymentChannelCreate#publicKey() publicKey}
   *    .cancelAfter(com.google.common.primitives.UnsignedLong) // optional {@link PaymentChannelCreate#cancelAfter() cancelAfter}
   *    .destinationTag(com.google.common.primitives.UnsignedInteger) // optional {@link PaymentChannelCreate#destinationTag() destinationTag}
   *    .build();
   * </pre>
   *
   * @return A new ImmutablePaymentChannelCreate builder
   */
  public static ImmutablePaymentChannelCreate.Builder builder() {
    return new ImmutablePaymentChannelCreate.Builder();
  }

  /**
   * Builds instances of type {@link ImmutablePaymentChannelCreate ImmutablePaymentChannelCreate}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * One bit per required attribute. initBits starts with all six set: 0x3f = 0x1 | 0x2 | 0x4 |
     * 0x8 | 0x10 | 0x20. Each required setter clears its own bit. Example: after only account and
     * fee, initBits is 0x3c, and build() reports amount, destination, settleDelay and publicKey.
     */
    private static final long INIT_BIT_ACCOUNT = 0x1L;
    private static final long INIT_BIT_FEE = 0x2L;
    private static final long INIT_BIT_AMOUNT = 0x4L;
    private static final long INIT_BIT_DESTINATION = 0x8L;
    private static final long INIT_BIT_SETTLE_DELAY = 0x10L;
    private static final long INIT_BIT_PUBLIC_KEY = 0x20L;
    private long initBits = 0x3fL;

    private @Nullable Address account;
    /**
     * For transactionType, sequence, signingPublicKey and flags, null means not supplied, and the
     * constructor falls back to the interface default. Their setters clear no init bit.
     */
    private @Nullable TransactionType transactionType;
    private @Nullable XrpCurrencyAmount fee;
    private @Nullable UnsignedInteger sequence;
    private @Nullable UnsignedInteger ticketSequence;
    private @Nullable Hash256 accountTransactionId;
    private @Nullable UnsignedInteger lastLedgerSequence;
    /**
     * Collections build up across calls until memos, signers or unknownFields replaces them.
     */
    private ImmutableList.Builder<MemoWrapper> memos = ImmutableList.builder();
    private ImmutableList.Builder<SignerWrapper> signers = ImmutableList.builder();
    private @Nullable UnsignedInteger sourceTag;
    private @Nullable PublicKey signingPublicKey;
    private @Nullable Signature transactionSignature;
    private @Nullable NetworkId networkId;
    private ImmutableMap.Builder<String, Object> unknownFields = ImmutableMap.builder();
    private @Nullable TransactionFlags flags;
    private @Nullable XrpCurrencyAmount amount;
    private @Nullable Address destination;
    private @Nullable UnsignedInteger settleDelay;
    private @Nullable String publicKey;
    private @Nullable UnsignedLong cancelAfter;
    private @Nullable UnsignedInteger destinationTag;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Transaction} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
  public final Builder from(Transaction instance) {
      // Both public overloads lead to the same private method, which checks the runtime type. A
      // PaymentChannelCreate passed as a plain Transaction still has its channel attributes
      // copied.
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code PaymentChannelCreate} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
  public final Builder from(PaymentChannelCreate instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Lists and the unknown-field map are appended to, not replaced. Filling one builder from two
     * instances concatenates their memos and signers. A repeated unknown-field key makes build()
     * throw. Optional values are copied only when present, so an absent one leaves whatever the
     * builder already held.
     */
    private void from(Object object) {
      // Local record of which shared Transaction attributes were already copied; it is unrelated
      // to initBits. Each bit guards one attribute in the second branch: 0x1 ticketSequence, 0x2
      // accountTransactionId, 0x4 fee, 0x8 lastLedgerSequence, 0x10 unknownFields, 0x20
      // transactionType, 0x40 sequence, 0x80 signers, 0x100 transactionSignature, 0x200 memos,
      // 0x400 networkId, 0x800 sourceTag, 0x1000 signingPublicKey, 0x2000 account.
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
        // 0x3fff has all fourteen low bits set (2^14 - 1 = 16383), so the branch below skips every
        // shared attribute. Without this, a PaymentChannelCreate source would have its memos,
        // signers and unknown fields appended twice.
        bits = 0x3fffL;
      }
      // Flags and the channel attributes are copied only here. A source that is only a Transaction
      // leaves them unset, so build() still needs amount, destination, settleDelay and publicKey.
      if (object instanceof PaymentChannelCreate) {
        PaymentChannelCreate instance = (PaymentChannelCreate) object;
        if ((bits & 0x1L) == 0) {
          Optional<UnsignedInteger> ticketSequenceOptional = instance.ticketSequence();
          if (ticketSequenceOptional.isPresent()) {
            ticketSequence(ticketSequenceOptional);
          }
          bits |= 0x1L;
        }
        amount(instance.amount());
        if ((bits & 0x2L) == 0) {
          Optional<Hash256> accountTransactionIdOptional = instance.accountTransactionId();
          if (accountTransactionIdOptional.isPresent()) {
            accountTransactionId(accountTransactionIdOptional);
          }
          bits |= 0x2L;
        }
        Optional<UnsignedInteger> destinationTagOptional = instance.destinationTag();
        if (destinationTagOptional.isPresent()) {
          destinationTag(destinationTagOptional);
        }
        if ((bits & 0x4L) == 0) {
          fee(instance.fee());
          bits |= 0x4L;
        }
        Optional<UnsignedLong> cancelAfterOptional = instance.cancelAfter();
        if (cancelAfterOptional.isPresent()) {
          cancelAfter(cancelAfterOptional);
        }
        flags(instance.flags());
        destination(instance.destination());
        if ((bits & 0x8L) == 0) {
          Optional<UnsignedInteger> lastLedgerSequenceOptional = instance.lastLedgerSequence();
          if (lastLedgerSequenceOptional.isPresent()) {
            lastLedgerSequence(lastLedgerSequenceOptional);
          }
          bits |= 0x8L;
        }
        publicKey(instance.publicKey());
        if ((bits & 0x10L) == 0) {
          putAllUnknownFields(instance.unknownFields());
          bits |= 0x10L;
        }
        if ((bits & 0x20L) == 0) {
          transactionType(instance.transactionType());
          bits |= 0x20L;
        }
        settleDelay(instance.settleDelay());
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
        // Last guarded attribute, so its bit is not recorded.
        if ((bits & 0x2000L) == 0) {
          account(instance.account());
        }
      }
    }

    /**
     * Initializes the value for the {@link Transaction#account() account} attribute.
     * @param account The value for account 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Account")
    public final Builder account(Address account) {
      // Repeated calls overwrite the value, and the bit stays cleared.
      this.account = Objects.requireNonNull(account, "account");
      initBits &= ~INIT_BIT_ACCOUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link Transaction#transactionType() transactionType} attribute.
     * @param transactionType The value for transactionType 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TransactionType")
    public final Builder transactionType(TransactionType transactionType) {
      // Not required. Leaving it unset lets the interface default apply when the instance is
      // built.
      this.transactionType = Objects.requireNonNull(transactionType, "transactionType");
      return this;
    }

    /**
     * Initializes the value for the {@link Transaction#fee() fee} attribute.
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
     * Initializes the value for the {@link Transaction#sequence() sequence} attribute.
     * @param sequence The value for sequence 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Sequence")
    public final Builder sequence(UnsignedInteger sequence) {
      // Not required. If unset, the interface default supplies the sequence at build time.
      this.sequence = Objects.requireNonNull(sequence, "sequence");
      return this;
    }

    /**
     * Initializes the optional value {@link Transaction#ticketSequence() ticketSequence} to ticketSequence.
     * @param ticketSequence The value for ticketSequence
     * @return {@code this} builder for use in a chained invocation
     */

  public final Builder ticketSequence(UnsignedInteger ticketSequence) {
      this.ticketSequence = Objects.requireNonNull(ticketSequence, "ticketSequence");
      return this;
    }

    /**
     * Initializes the optional value {@link Transaction#ticketSequence() ticketSequence} to ticketSequence.
     * @param ticketSequence The value for ticketSequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TicketSequence")
  public final Builder ticketSequence(Optional<? extends UnsignedInteger> ticketSequence) {
      // An empty Optional clears a value set earlier. A null Optional throws NullPointerException.
      this.ticketSequence = ticketSequence.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link Transaction#accountTransactionId() accountTransactionId} to accountTransactionId.
     * @param accountTransactionId The value for accountTransactionId
     * @return {@code this} builder for use in a chained invocation
     */

  public final Builder accountTransactionId(Hash256 accountTransactionId) {
      this.accountTransactionId = Objects.requireNonNull(accountTransactionId, "accountTransactionId");
      return this;
    }

    /**
     * Initializes the optional value {@link Transaction#accountTransactionId() accountTransactionId} to accountTransactionId.
     * @param accountTransactionId The value for accountTransactionId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("AccountTxnID")
  public final Builder accountTransactionId(Optional<? extends Hash256> accountTransactionId) {
      this.accountTransactionId = accountTransactionId.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link Transaction#lastLedgerSequence() lastLedgerSequence} to lastLedgerSequence.
     * @param lastLedgerSequence The value for lastLedgerSequence
     * @return {@code this} builder for use in a chained invocation
     */

  public final Builder lastLedgerSequence(UnsignedInteger lastLedgerSequence) {
      this.lastLedgerSequence = Objects.requireNonNull(lastLedgerSequence, "lastLedgerSequence");
      return this;
    }

    /**
     * Initializes the optional value {@link Transaction#lastLedgerSequence() lastLedgerSequence} to lastLedgerSequence.
     * @param lastLedgerSequence The value for lastLedgerSequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("LastLedgerSequence")
  public final Builder lastLedgerSequence(Optional<? extends UnsignedInteger> lastLedgerSequence) {
      this.lastLedgerSequence = lastLedgerSequence.orElse(null);
      return this;
    }

    /**
     * Adds one element to {@link Transaction#memos() memos} list.
     * @param element A memos element
     * @return {@code this} builder for use in a chained invocation
     */
  public final Builder addMemos(MemoWrapper element) {
      // ImmutableList.Builder rejects a null element with NullPointerException.
      this.memos.add(element);
      return this;
    }

    /**
     * Adds elements to {@link Transaction#memos() memos} list.
     * @param elements An array of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
  public final Builder addMemos(MemoWrapper... elements) {
      this.memos.add(elements);
      return this;
    }

    /**
     * Sets or replaces all elements for {@link Transaction#memos() memos} list.
     * @param elements An iterable of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Memos")
  public final Builder memos(Iterable<? extends MemoWrapper> elements) {
      // Replaces the list rather than appending, so earlier addMemos calls are discarded.
      this.memos = ImmutableList.builder();
      return addAllMemos(elements);
    }

    /**
     * Adds elements to {@link Transaction#memos() memos} list.
     * @param elements An iterable of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
  public final Builder addAllMemos(Iterable<? extends MemoWrapper> elements) {
      this.memos.addAll(elements);
      return this;
    }

    /**
     * Adds one element to {@link Transaction#signers() signers} list.
     * @param element A signers element
     * @return {@code this} builder for use in a chained invocation
     */
  public final Builder addSigners(SignerWrapper element) {
      this.signers.add(element);
      return this;
    }

    /**
     * Adds elements to {@link Transaction#signers() signers} list.
     * @param elements An array of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
  public final Builder addSigners(SignerWrapper... elements) {
      this.signers.add(elements);
      return this;
    }

    /**
     * Sets or replaces all elements for {@link Transaction#signers() signers} list.
     * @param elements An iterable of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Signers")
  public final Builder signers(Iterable<? extends SignerWrapper> elements) {
      // Replaces the list rather than appending, so earlier addSigners calls are discarded.
      this.signers = ImmutableList.builder();
      return addAllSigners(elements);
    }

    /**
     * Adds elements to {@link Transaction#signers() signers} list.
     * @param elements An iterable of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
  public final Builder addAllSigners(Iterable<? extends SignerWrapper> elements) {
      this.signers.addAll(elements);
      return this;
    }

    /**
     * Initializes the optional value {@link Transaction#sourceTag() sourceTag} to sourceTag.
     * @param sourceTag The value for sourceTag
     * @return {@code this} builder for use in a chained invocation
     */

  public final Builder sourceTag(UnsignedInteger sourceTag) {
      this.sourceTag = Objects.requireNonNull(sourceTag, "sourceTag");
      return this;
    }

    /**
     * Initializes the optional value {@link Transaction#sourceTag() sourceTag} to sourceTag.
     * @param sourceTag The value for sourceTag
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("SourceTag")
  public final Builder sourceTag(Optional<? extends UnsignedInteger> sourceTag) {
      this.sourceTag = sourceTag.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link Transaction#signingPublicKey() signingPublicKey} attribute.
     * @param signingPublicKey The value for signingPublicKey 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("SigningPubKey")
    public final Builder signingPublicKey(PublicKey signingPublicKey) {
      // Not required. If unset, the interface default supplies the signing key at build time.
      this.signingPublicKey = Objects.requireNonNull(signingPublicKey, "signingPublicKey");
      return this;
    }

    /**
     * Initializes the optional value {@link Transaction#transactionSignature() transactionSignature} to transactionSignature.
     * @param transactionSignature The value for transactionSignature
     * @return {@code this} builder for use in a chained invocation
     */

  public final Builder transactionSignature(Signature transactionSignature) {
      this.transactionSignature = Objects.requireNonNull(transactionSignature, "transactionSignature");
      return this;
    }

    /**
     * Initializes the optional value {@link Transaction#transactionSignature() transactionSignature} to transactionSignature.
     * @param transactionSignature The value for transactionSignature
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TxnSignature")
  public final Builder transactionSignature(Optional<? extends Signature> transactionSignature) {
      this.transactionSignature = transactionSignature.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link Transaction#networkId() networkId} to networkId.
     * @param networkId The value for networkId
     * @return {@code this} builder for use in a chained invocation
     */

  public final Builder networkId(NetworkId networkId) {
      this.networkId = Objects.requireNonNull(networkId, "networkId");
      return this;
    }

    /**
     * Initializes the optional value {@link Transaction#networkId() networkId} to networkId.
     * @param networkId The value for networkId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("NetworkID")
  public final Builder networkId(Optional<? extends NetworkId> networkId) {
      this.networkId = networkId.orElse(null);
      return this;
    }

    /**
     * Put one entry to the {@link Transaction#unknownFields() unknownFields} map.
     * @param key The key in the unknownFields map 
     * @param value The associated value in the unknownFields map 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonAnySetter
  public final Builder putUnknownFields(String key, Object value) {
      // Catch-all for JSON properties with no dedicated setter. Null keys or values are rejected,
      // and a duplicate key only fails when build() runs.
      this.unknownFields.put(key, value);
      return this;
    }

    /**
     * Put one entry to the {@link Transaction#unknownFields() unknownFields} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
  public final Builder putUnknownFields(Map.Entry<String, ? extends Object> entry) {
      this.unknownFields.put(entry);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link Transaction#unknownFields() unknownFields} map. Nulls are not permitted
     * @param entries The entries that will be used to populate the unknownFields map.
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("unknownFields")
    public final Builder unknownFields(Map<String, ? extends Object> entries) {
      // Starts a fresh map, dropping entries added earlier.
      this.unknownFields = ImmutableMap.builder();
      return putAllUnknownFields(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link Transaction#unknownFields() unknownFields} map. Nulls are not permitted
     * @param entries The entries that will be added to the unknownFields map.
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putAllUnknownFields(Map<String, ? extends Object> entries) {
      // Appends; a key already present makes build() throw IllegalArgumentException.
      this.unknownFields.putAll(entries);
      return this;
    }

    /**
     * Initializes the value for the {@link Transaction#flags() flags} attribute.
     * @param flags The value for flags 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Flags")
    public final Builder flags(TransactionFlags flags) {
      // Not required. If unset, the interface default supplies the flags at build time.
      this.flags = Objects.requireNonNull(flags, "flags");
      return this;
    }

    /**
     * Initializes the value for the {@link PaymentChannelCreate#amount() amount} attribute.
     * @param amount The value for amount 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Amount")
    public final Builder amount(XrpCurrencyAmount amount) {
      this.amount = Objects.requireNonNull(amount, "amount");
      initBits &= ~INIT_BIT_AMOUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link PaymentChannelCreate#destination() destination} attribute.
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
     * Initializes the value for the {@link PaymentChannelCreate#settleDelay() settleDelay} attribute.
     * @param settleDelay The value for settleDelay 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("SettleDelay")
    public final Builder settleDelay(UnsignedInteger settleDelay) {
      this.settleDelay = Objects.requireNonNull(settleDelay, "settleDelay");
      initBits &= ~INIT_BIT_SETTLE_DELAY;
      return this;
    }

    /**
     * Initializes the value for the {@link PaymentChannelCreate#publicKey() publicKey} attribute.
     * @param publicKey The value for publicKey 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("PublicKey")
    public final Builder publicKey(String publicKey) {
      this.publicKey = Objects.requireNonNull(publicKey, "publicKey");
      initBits &= ~INIT_BIT_PUBLIC_KEY;
      return this;
    }

    /**
     * Initializes the optional value {@link PaymentChannelCreate#cancelAfter() cancelAfter} to cancelAfter.
     * @param cancelAfter The value for cancelAfter
     * @return {@code this} builder for use in a chained invocation
     */

  public final Builder cancelAfter(UnsignedLong cancelAfter) {
      this.cancelAfter = Objects.requireNonNull(cancelAfter, "cancelAfter");
      return this;
    }

    /**
     * Initializes the optional value {@link PaymentChannelCreate#cancelAfter() cancelAfter} to cancelAfter.
     * @param cancelAfter The value for cancelAfter
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("CancelAfter")
  public final Builder cancelAfter(Optional<? extends UnsignedLong> cancelAfter) {
      // An empty Optional clears a value set earlier.
      this.cancelAfter = cancelAfter.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link PaymentChannelCreate#destinationTag() destinationTag} to destinationTag.
     * @param destinationTag The value for destinationTag
     * @return {@code this} builder for use in a chained invocation
     */

  public final Builder destinationTag(UnsignedInteger destinationTag) {
      this.destinationTag = Objects.requireNonNull(destinationTag, "destinationTag");
      return this;
    }

    /**
     * Initializes the optional value {@link PaymentChannelCreate#destinationTag() destinationTag} to destinationTag.
     * @param destinationTag The value for destinationTag
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("DestinationTag")
  public final Builder destinationTag(Optional<? extends UnsignedInteger> destinationTag) {
      this.destinationTag = destinationTag.orElse(null);
      return this;
    }

    /**
     * Builds a new {@link ImmutablePaymentChannelCreate ImmutablePaymentChannelCreate}.
     * @return An immutable instance of PaymentChannelCreate
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutablePaymentChannelCreate build() {
      // A remaining bit means some required setter was never called. Nothing is constructed in
      // that case.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutablePaymentChannelCreate(this);
    }

    /**
     * Names are listed in bit order, not in the order the caller used.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ACCOUNT) != 0) attributes.add("account");
      if ((initBits & INIT_BIT_FEE) != 0) attributes.add("fee");
      if ((initBits & INIT_BIT_AMOUNT) != 0) attributes.add("amount");
      if ((initBits & INIT_BIT_DESTINATION) != 0) attributes.add("destination");
      if ((initBits & INIT_BIT_SETTLE_DELAY) != 0) attributes.add("settleDelay");
      if ((initBits & INIT_BIT_PUBLIC_KEY) != 0) attributes.add("publicKey");
      return "Cannot build PaymentChannelCreate, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Holder used only to read a {@link PaymentChannelCreate} from its JSON representation.
   */
  @Deprecated
  @SuppressWarnings({"all"})
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  static final class Json implements PaymentChannelCreate {
    // Mutable sink filled by Jackson through the annotated setters below. Field auto-detection is
    // off, so only those setters bind properties.
    @Nullable Address account;
    @Nullable TransactionType transactionType;
    @Nullable XrpCurrencyAmount fee;
    @Nullable UnsignedInteger sequence;
    // Starts as Optional.empty() so an absent property reaches the builder as an empty Optional.
    @Nullable Optional<UnsignedInteger> ticketSequence = Optional.empty();
    @Nullable Optional<Hash256> accountTransactionId = Optional.empty();
    @Nullable Optional<UnsignedInteger> lastLedgerSequence = Optional.empty();
    // Starts empty so fromJson can add it without a separate absent case.
    @Nullable List<MemoWrapper> memos = ImmutableList.of();
    @Nullable List<SignerWrapper> signers = ImmutableList.of();
    @Nullable Optional<UnsignedInteger> sourceTag = Optional.empty();
    @Nullable PublicKey signingPublicKey;
    @Nullable Optional<Signature> transactionSignature = Optional.empty();
    @Nullable Optional<NetworkId> networkId = Optional.empty();
    // Every JSON property with no dedicated setter lands here through setUnknownFields.
    final Map<String, Object> unknownFields = new HashMap<String, Object>();
    @Nullable TransactionFlags flags;
    @Nullable XrpCurrencyAmount amount;
    @Nullable Address destination;
    @Nullable UnsignedInteger settleDelay;
    @Nullable String publicKey;
    @Nullable Optional<UnsignedLong> cancelAfter = Optional.empty();
    @Nullable Optional<UnsignedInteger> destinationTag = Optional.empty();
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
    @JsonAnySetter
    public void setUnknownFields(String key, Object value) {
      this.unknownFields.put(key, value);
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
    @JsonProperty("SettleDelay")
    public void setSettleDelay(UnsignedInteger settleDelay) {
      this.settleDelay = settleDelay;
    }
    @JsonProperty("PublicKey")
    public void setPublicKey(String publicKey) {
      this.publicKey = publicKey;
    }
    @JsonProperty("CancelAfter")
    public void setCancelAfter(Optional<UnsignedLong> cancelAfter) {
      this.cancelAfter = cancelAfter;
    }
    @JsonProperty("DestinationTag")
    public void setDestinationTag(Optional<UnsignedInteger> destinationTag) {
      this.destinationTag = destinationTag;
    }
    // These accessors always throw. fromJson reads the fields directly instead.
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
    public XrpCurrencyAmount amount() { throw new UnsupportedOperationException(); }
    @Override
    public Address destination() { throw new UnsupportedOperationException(); }
    @Override
    public UnsignedInteger settleDelay() { throw new UnsupportedOperationException(); }
    @Override
    public String publicKey() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<UnsignedLong> cancelAfter() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<UnsignedInteger> destinationTag() { throw new UnsupportedOperationException(); }
  }

}
