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
import org.xrpl.xrpl4j.model.flags.PaymentChannelClaimFlags;

@CheckReturnValue
@ParametersAreNonnullByDefault
public final class ImmutablePaymentChannelClaim implements PaymentChannelClaim {
  /**
   * Build stages used by InitShim: -1 while a default is being computed, 0 before that, 1 once the
   * value is set or computed.
   */
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  /**
   * Non-null only while the builder-based constructor runs. Both constructors set it to null
   * before returning.
   */
  private transient volatile InitShim initShim = new InitShim();
  private final Address account;
  private final TransactionType transactionType;
  private final XrpCurrencyAmount fee;
  private final UnsignedInteger sequence;
  private final @Nullable UnsignedInteger ticketSequence;
  private final @Nullable Hash256 accountTransactionId;
  private final @Nullable UnsignedInteger lastLedgerSequence;
  /**
   * Never null. The value comes from a builder or a copy, and absent means empty.
   */
  private final ImmutableList<MemoWrapper> memos;
  private final ImmutableList<SignerWrapper> signers;
  private final @Nullable UnsignedInteger sourceTag;
  private final PublicKey signingPublicKey;
  private final @Nullable Signature transactionSignature;
  private final @Nullable NetworkId networkId;
  /**
   * Never null and holds no null keys or values, since it is built by ImmutableMap.
   */
  private final ImmutableMap<String, Object> unknownFields;
  private final PaymentChannelClaimFlags flags;
  private final Hash256 channel;
  private final @Nullable XrpCurrencyAmount balance;
  private final @Nullable XrpCurrencyAmount amount;
  private final @Nullable String signature;
  private final @Nullable String publicKey;

  private ImmutablePaymentChannelClaim(ImmutablePaymentChannelClaim.Builder builder) {
    // Plain attributes are assigned before any default is resolved. A default method may read them
    // through accessors such as account() while the object is still being built.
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
    this.channel = builder.channel;
    this.balance = builder.balance;
    this.amount = builder.amount;
    this.signature = builder.signature;
    this.publicKey = builder.publicKey;
    // An explicit builder value marks its shim slot as initialized, so the interface default for
    // that attribute never runs. Only attributes left null in the builder fall back to the
    // PaymentChannelClaim default.
    if (builder.transactionType != null) {
      this.initShim.transactionType(builder.transactionType);
    }
    if (builder.sequence != null) {
      this.initShim.sequence(builder.sequence);
    }
    if (builder.signingPublicKey != null) {
      this.initShim.signingPublicKey(builder.signingPublicKey);
    }
    if (builder.flags != null) {
      this.initShim.flags(builder.flags);
    }
    // Defaults are read only after every explicit value is in the shim and every plain field is
    // assigned. A default method that reads another attribute through its accessor then already
    // sees the explicit value. Reading these above the block would resolve defaults without those
    // values.
    this.transactionType = this.initShim.transactionType();
    this.sequence = this.initShim.sequence();
    this.signingPublicKey = this.initShim.signingPublicKey();
    this.flags = this.initShim.flags();
    // Dropping the shim switches the four defaulted accessors from the shim to the final fields.
    // Until this line they must go through the shim, since those fields are still unset.
    this.initShim = null;
  }

  /**
   * Takes values that are already resolved and does no checks. Only the with methods call it,
   * passing this instance's non-null fields plus one new value that was checked or copied. The
   * shim is dropped at once because nothing is left to resolve.
   */
  private ImmutablePaymentChannelClaim(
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
      PaymentChannelClaimFlags flags,
      Hash256 channel,
      @Nullable XrpCurrencyAmount balance,
      @Nullable XrpCurrencyAmount amount,
      @Nullable String signature,
      @Nullable String publicKey) {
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
    this.channel = channel;
    this.balance = balance;
    this.amount = amount;
    this.signature = signature;
    this.publicKey = publicKey;
    this.initShim = null;
  }

  /**
   * PaymentChannelClaim.super calls the interface default directly, not this class's override,
   * which would route back into the shim. Anything the default reads through other accessors still
   * goes through the shim during construction.
   */
  private TransactionType transactionTypeInitialize() {
    return PaymentChannelClaim.super.transactionType();
  }

  private UnsignedInteger sequenceInitialize() {
    return PaymentChannelClaim.super.sequence();
  }

  private PublicKey signingPublicKeyInitialize() {
    return PaymentChannelClaim.super.signingPublicKey();
  }

  private PaymentChannelClaimFlags flagsInitialize() {
    return PaymentChannelClaim.super.flags();
  }

  /**
   * The unique address of the account that initiated the transaction.
   * @return The account for this instance
   */
  @JsonProperty("Account")
  @Override
  public Address account() {
    return account;
  }

  /**
   * The type of transaction. Valid types include: {@code Payment}, {@code OfferCreate}, {@code TrustSet}, and many
   * others.
   * @return The transactionType for this instance
   */
  @JsonProperty("TransactionType")
  @Override
  public TransactionType transactionType() {
    // The shim is read once into a local, so the null test and the call use the same reference.
    // During construction this returns the lazily resolved value; afterwards it returns the field.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.transactionType()
        : this.transactionType;
  }

  /**
   * Integer amount of XRP, in drops, to be destroyed as a cost for sending the transaction to the network.
   * @return The fee for this instance
   */
  @JsonProperty("Fee")
  @Override
  public XrpCurrencyAmount fee() {
    return fee;
  }

  /**
   * The sequence number of the account sending the transaction.
   * @return The sequence for this instance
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
   * The sequence number of the ticket used to execute the transaction.
   * @return The ticketSequence for this instance
   */
  @JsonProperty("TicketSequence")
  @Override
  public Optional<UnsignedInteger> ticketSequence() {
    // The null that marks an absent value becomes Optional.empty() here.
    return Optional.ofNullable(ticketSequence);
  }

  /**
   * Hash value identifying another transaction. If provided, this transaction is only valid if the sending account's
   * previously-sent transaction matches the provided hash.
   * @return The accountTransactionId for this instance
   */
  @JsonProperty("AccountTxnID")
  @Override
  public Optional<Hash256> accountTransactionId() {
    return Optional.ofNullable(accountTransactionId);
  }

  /**
   * Highest ledger index this transaction can appear in. Specifying this field places a strict upper limit on how long
   * the transaction can wait to be validated or rejected.
   * @return The lastLedgerSequence for this instance
   */
  @JsonProperty("LastLedgerSequence")
  @Override
  public Optional<UnsignedInteger> lastLedgerSequence() {
    return Optional.ofNullable(lastLedgerSequence);
  }

  /**
   * An array of objects to attach informational strings to a transaction.
   * @return The memos for this instance
   */
  @JsonProperty("Memos")
  @Override
  public ImmutableList<MemoWrapper> memos() {
    return memos;
  }

  /**
   * An array of signers, that make up a multisignature. Each signer provides one signature.
   * @return The signers for this instance
   */
  @JsonProperty("Signers")
  @Override
  public ImmutableList<SignerWrapper> signers() {
    return signers;
  }

  /**
   * Arbitrary integer value used by an account to distinguish rather than look up an XRP ledger account for the
   * source address; a tag refers to a sending process on the source system, such as a hosted customer or merchant.
   * @return The sourceTag for this instance
   */
  @JsonProperty("SourceTag")
  @Override
  public Optional<UnsignedInteger> sourceTag() {
    return Optional.ofNullable(sourceTag);
  }

  /**
   * The public key that corresponds to the private key used to sign this transaction. The
   * signature can be validated against the public key.
   * @return The signingPublicKey for this instance
   */
  @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
  @JsonProperty("SigningPubKey")
  @Override
  public PublicKey signingPublicKey() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.signingPublicKey()
        : this.signingPublicKey;
  }

  /**
   * The signature that verifies this transaction.
   * @return The transactionSignature for this instance
   */
  @JsonProperty("TxnSignature")
  @Override
  public Optional<Signature> transactionSignature() {
    return Optional.ofNullable(transactionSignature);
  }

  /**
   * The network id of the transaction
   * @return The networkId for this instance
   */
  @JsonProperty("NetworkID")
  @Override
  public Optional<NetworkId> networkId() {
    return Optional.ofNullable(networkId);
  }

  /**
   * The map of unknown/unrecognized fields on this model object.
   *
   * @return the map of unknown fields on this object as an {@code ImmutableMap}.
   */
  @JsonAnyGetter
  @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
  @JsonProperty("unknownFields")
  @Override
  public ImmutableMap<String, Object> unknownFields() {
    // @JsonAnyGetter writes each entry as a top-level JSON property. On the way in, the
    // any-setters collect such properties back into this map.
    return unknownFields;
  }

  /**
   * Transaction-specific flags.
   * @return The flags for this instance
   */
  @JsonProperty("Flags")
  @Override
  public PaymentChannelClaimFlags flags() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.flags()
        : this.flags;
  }

  /**
   * The unique ID of the channel.
   * @return The channel for this instance
   */
  @JsonProperty("Channel")
  @Override
  public Hash256 channel() {
    return channel;
  }

  /**
   * Total amount of XRP, in drops, delivered by this channel after the claim.
   * @return The balance for this instance
   */
  @JsonProperty("Balance")
  @Override
  public Optional<XrpCurrencyAmount> balance() {
    return Optional.ofNullable(balance);
  }

  /**
   * The amount of XRP, in drops, authorized by the Signature.
   * @return The amount for this instance
   */
  @JsonProperty("Amount")
  @Override
  public Optional<XrpCurrencyAmount> amount() {
    return Optional.ofNullable(amount);
  }

  /**
   * The signature of the claim.
   *
   * @return The signature for this instance
   */
  @JsonProperty("Signature")
  @Override
  public Optional<String> signature() {
    return Optional.ofNullable(signature);
  }

  /**
   * The public key used for the claim.
   * @return The publicKey for this instance
   */
  @JsonProperty("PublicKey")
  @Override
  public Optional<String> publicKey() {
    return Optional.ofNullable(publicKey);
  }

  /**
   * Copy the current immutable object by setting a value for the
   * {@link PaymentChannelClaim#account() account} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for account
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePaymentChannelClaim withAccount(Address value) {
    // Compares references before the null check, so passing the current value returns this. A null
    // argument fails the comparison, since account is never null, and then throws
    // NullPointerException.
    if (this.account == value) return this;
    Address newValue = Objects.requireNonNull(value, "account");
    return new ImmutablePaymentChannelClaim(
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
        this.channel,
        this.balance,
        this.amount,
        this.signature,
        this.publicKey);
  }

  /**
   * Copy the current immutable object by setting a value for the
   * {@link PaymentChannelClaim#transactionType() transactionType} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for transactionType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePaymentChannelClaim withTransactionType(TransactionType value) {
    // Checks for null before comparing. The comparison is by reference, so an equal but distinct
    // TransactionType still yields a new, equal copy.
    TransactionType newValue = Objects.requireNonNull(value, "transactionType");
    if (this.transactionType == newValue) return this;
    return new ImmutablePaymentChannelClaim(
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
        this.channel,
        this.balance,
        this.amount,
        this.signature,
        this.publicKey);
  }

  /**
   * Copy the current immutable object by setting a value for the
   * {@link PaymentChannelClaim#fee() fee} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for fee
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePaymentChannelClaim withFee(XrpCurrencyAmount value) {
    if (this.fee == value) return this;
    XrpCurrencyAmount newValue = Objects.requireNonNull(value, "fee");
    return new ImmutablePaymentChannelClaim(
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
        this.channel,
        this.balance,
        this.amount,
        this.signature,
        this.publicKey);
  }

  /**
   * Copy the current immutable object by setting a value for the
   * {@link PaymentChannelClaim#sequence() sequence} attribute.
   * A value equality is used to compare values.
   * @param value A new value for sequence
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePaymentChannelClaim withSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "sequence");
    // Uses value equality: an UnsignedInteger with the same number counts as unchanged, and this
    // is returned.
    if (this.sequence.equals(newValue)) return this;
    return new ImmutablePaymentChannelClaim(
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
        this.channel,
        this.balance,
        this.amount,
        this.signature,
        this.publicKey);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional
   * {@link PaymentChannelClaim#ticketSequence() ticketSequence} attribute.
   * A value equality used to compare values.
   * @param value The value for ticketSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePaymentChannelClaim withTicketSequence(UnsignedInteger value) {
    @Nullable UnsignedInteger newValue = Objects.requireNonNull(value, "ticketSequence");
    if (Objects.equals(this.ticketSequence, newValue)) return this;
    return new ImmutablePaymentChannelClaim(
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
        this.channel,
        this.balance,
        this.amount,
        this.signature,
        this.publicKey);
  }

  /**
   * Copy the current immutable object by setting an optional value for the
   * {@link PaymentChannelClaim#ticketSequence() ticketSequence} attribute.
   * A value equality used to compare values.
   * An equality check used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for ticketSequence
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePaymentChannelClaim withTicketSequence(Optional<? extends UnsignedInteger> optional) {
    // An empty Optional clears the attribute. Objects.equals accepts null on both sides, so
    // clearing a value that is already absent returns this.
    @Nullable UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.ticketSequence, value)) return this;
    return new ImmutablePaymentChannelClaim(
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
        this.channel,
        this.balance,
        this.amount,
        this.signature,
        this.publicKey);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional
   * {@link PaymentChannelClaim#accountTransactionId() accountTransactionId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for accountTransactionId
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePaymentChannelClaim withAccountTransactionId(Hash256 value) {
    // Compares by reference, so an equal Hash256 held in another instance still produces a new
    // copy that equals this one.
    @Nullable Hash256 newValue = Objects.requireNonNull(value, "accountTransactionId");
    if (this.accountTransactionId == newValue) return this;
    return new ImmutablePaymentChannelClaim(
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
        this.channel,
        this.balance,
        this.amount,
        this.signature,
        this.publicKey);
  }

  /**
   * Copy the current immutable object by setting an optional value for the
   * {@link PaymentChannelClaim#accountTransactionId() accountTransactionId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for accountTransactionId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePaymentChannelClaim withAccountTransactionId(Optional<? extends Hash256> optional) {
    @Nullable Hash256 value = optional.orElse(null);
    // With an empty Optional and no current value, both sides are null and this is returned.
    if (this.accountTransactionId == value) return this;
    return new ImmutablePaymentChannelClaim(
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
        this.channel,
        this.balance,
        this.amount,
        this.signature,
        this.publicKey);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional
   * {@link PaymentChannelClaim#lastLedgerSequence() lastLedgerSequence} attribute.
   * A value equality used to compare values.
   * @param value The value for lastLedgerSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePaymentChannelClaim withLastLedgerSequence(UnsignedInteger value) {
    @Nullable UnsignedInteger newValue = Objects.requireNonNull(value, "lastLedgerSequence");
    if (Objects.equals(this.lastLedgerSequence, newValue)) return this;
    return new ImmutablePaymentChannelClaim(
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
        this.channel,
        this.balance,
        this.amount,
        this.signature,
        this.publicKey);
  }

  /**
   * Copy the current immutable object by setting an optional value for the
   * {@link PaymentChannelClaim#lastLedgerSequence() lastLedgerSequence} attribute.
   * A value equality used to compare values.
   * An equality check used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for lastLedgerSequence
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePaymentChannelClaim withLastLedgerSequence(Optional<? extends UnsignedInteger> optional) {
    @Nullable UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.lastLedgerSequence, value)) return this;
    return new ImmutablePaymentChannelClaim(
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
        this.channel,
        this.balance,
        this.amount,
        this.signature,
        this.publicKey);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link PaymentChannelClaim#memos() memos}.
   * @param entries The elements to set to memos
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePaymentChannelClaim withMemos(MemoWrapper... entries) {
    // The varargs form never returns this; it always copies. ImmutableList.copyOf throws
    // NullPointerException on a null element.
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(entries);
    return new ImmutablePaymentChannelClaim(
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
        this.channel,
        this.balance,
        this.amount,
        this.signature,
        this.publicKey);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link PaymentChannelClaim#memos() memos}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of memos elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePaymentChannelClaim withMemos(Iterable<? extends MemoWrapper> elements) {
    // Returns this only when handed this very list. Any other iterable, even one with equal
    // elements, is copied into a new list.
    if (this.memos == elements) return this;
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutablePaymentChannelClaim(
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
        this.channel,
        this.balance,
        this.amount,
        this.signature,
        this.publicKey);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link PaymentChannelClaim#signers() signers}.
   * @param entries The elements to set to signers
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePaymentChannelClaim withSigners(SignerWrapper... entries) {
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(entries);
    return new ImmutablePaymentChannelClaim(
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
        this.channel,
        this.balance,
        this.amount,
        this.signature,
        this.publicKey);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link PaymentChannelClaim#signers() signers}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of signers elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePaymentChannelClaim withSigners(Iterable<? extends SignerWrapper> elements) {
    if (this.signers == elements) return this;
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutablePaymentChannelClaim(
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
        this.channel,
        this.balance,
        this.amount,
        this.signature,
        this.publicKey);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional
   * {@link PaymentChannelClaim#sourceTag() sourceTag} attribute.
   * A value equality used to compare values.
   * @param value The value for sourceTag
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePaymentChannelClaim withSourceTag(UnsignedInteger value) {
    @Nullable UnsignedInteger newValue = Objects.requireNonNull(value, "sourceTag");
    if (Objects.equals(this.sourceTag, newValue)) return this;
    return new ImmutablePaymentChannelClaim(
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
        this.channel,
        this.balance,
        this.amount,
        this.signature,
        this.publicKey);
  }

  /**
   * Copy the current immutable object by setting an optional value for the
   * {@link PaymentChannelClaim#sourceTag() sourceTag} attribute.
   * A value equality used to compare values.
   * An equality check used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for sourceTag
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePaymentChannelClaim withSourceTag(Optional<? extends UnsignedInteger> optional) {
    @Nullable UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.sourceTag, value)) return this;
    return new ImmutablePaymentChannelClaim(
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
        this.channel,
        this.balance,
        this.amount,
        this.signature,
        this.publicKey);
  }

  /**
   * Copy the current immutable object by setting a value for the
   * {@link PaymentChannelClaim#signingPublicKey() signingPublicKey} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for signingPublicKey
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePaymentChannelClaim withSigningPublicKey(PublicKey value) {
    if (this.signingPublicKey == value) return this;
    PublicKey newValue = Objects.requireNonNull(value, "signingPublicKey");
    return new ImmutablePaymentChannelClaim(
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
        this.channel,
        this.balance,
        this.amount,
        this.signature,
        this.publicKey);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional
   * {@link PaymentChannelClaim#transactionSignature() transactionSignature} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for transactionSignature
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePaymentChannelClaim withTransactionSignature(Signature value) {
    @Nullable Signature newValue = Objects.requireNonNull(value, "transactionSignature");
    if (this.transactionSignature == newValue) return this;
    return new ImmutablePaymentChannelClaim(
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
        this.channel,
        this.balance,
        this.amount,
        this.signature,
        this.publicKey);
  }

  /**
   * Copy the current immutable object by setting an optional value for the
   * {@link PaymentChannelClaim#transactionSignature() transactionSignature} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for transactionSignature
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePaymentChannelClaim withTransactionSignature(Optional<? extends Signature> optional) {
    @Nullable Signature value = optional.orElse(null);
    if (this.transactionSignature == value) return this;
    return new ImmutablePaymentChannelClaim(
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
        this.channel,
        this.balance,
        this.amount,
        this.signature,
        this.publicKey);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional
   * {@link PaymentChannelClaim#networkId() networkId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for networkId
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePaymentChannelClaim withNetworkId(NetworkId value) {
    @Nullable NetworkId newValue = Objects.requireNonNull(value, "networkId");
    if (this.networkId == newValue) return this;
    return new ImmutablePaymentChannelClaim(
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
        this.channel,
        this.balance,
        this.amount,
        this.signature,
        this.publicKey);
  }

  /**
   * Copy the current immutable object by setting an optional value for the
   * {@link PaymentChannelClaim#networkId() networkId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for networkId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePaymentChannelClaim withNetworkId(Optional<? extends NetworkId> optional) {
    @Nullable NetworkId value = optional.orElse(null);
    if (this.networkId == value) return this;
    return new ImmutablePaymentChannelClaim(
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
        this.channel,
        this.balance,
        this.amount,
        this.signature,
        this.publicKey);
  }

  /**
   * Copy the current immutable object by replacing the {@link PaymentChannelClaim#unknownFields() unknownFields} map with the specified map.
   * Nulls not permitted as keys or values.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for unknownFields
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePaymentChannelClaim withUnknownFields(Map<String, ? extends Object> value) {
    // ImmutableMap.copyOf throws NullPointerException on a null map, key or value, so the no-null
    // rule holds here as in the builder.
    if (this.unknownFields == value) return this;
    ImmutableMap<String, Object> newValue = ImmutableMap.copyOf(value);
    return new ImmutablePaymentChannelClaim(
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
        this.channel,
        this.balance,
        this.amount,
        this.signature,
        this.publicKey);
  }

  /**
   * Copy the current immutable object by setting a value for the
   * {@link PaymentChannelClaim#flags() flags} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for flags
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePaymentChannelClaim withFlags(PaymentChannelClaimFlags value) {
    // Same pattern as withAccount: returns this for the same reference, and throws
    // NullPointerException for null.
    if (this.flags == value) return this;
    PaymentChannelClaimFlags newValue = Objects.requireNonNull(value, "flags");
    return new ImmutablePaymentChannelClaim(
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
        this.channel,
        this.balance,
        this.amount,
        this.signature,
        this.publicKey);
  }

  /**
   * Copy the current immutable object by setting a value for the
   * {@link PaymentChannelClaim#channel() channel} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for channel
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePaymentChannelClaim withChannel(Hash256 value) {
    if (this.channel == value) return this;
    Hash256 newValue = Objects.requireNonNull(value, "channel");
    return new ImmutablePaymentChannelClaim(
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
        this.balance,
        this.amount,
        this.signature,
        this.publicKey);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional
   * {@link PaymentChannelClaim#balance() balance} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for balance
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePaymentChannelClaim withBalance(XrpCurrencyAmount value) {
    @Nullable XrpCurrencyAmount newValue = Objects.requireNonNull(value, "balance");
    if (this.balance == newValue) return this;
    return new ImmutablePaymentChannelClaim(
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
        this.channel,
        newValue,
        this.amount,
        this.signature,
        this.publicKey);
  }

  /**
   * Copy the current immutable object by setting an optional value for the
   * {@link PaymentChannelClaim#balance() balance} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for balance
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePaymentChannelClaim withBalance(Optional<? extends XrpCurrencyAmount> optional) {
    @Nullable XrpCurrencyAmount value = optional.orElse(null);
    if (this.balance == value) return this;
    return new ImmutablePaymentChannelClaim(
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
        this.channel,
        value,
        this.amount,
        this.signature,
        this.publicKey);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional
   * {@link PaymentChannelClaim#amount() amount} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for amount
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePaymentChannelClaim withAmount(XrpCurrencyAmount value) {
    @Nullable XrpCurrencyAmount newValue = Objects.requireNonNull(value, "amount");
    if (this.amount == newValue) return this;
    return new ImmutablePaymentChannelClaim(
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
        this.channel,
        this.balance,
        newValue,
        this.signature,
        this.publicKey);
  }

  /**
   * Copy the current immutable object by setting an optional value for the
   * {@link PaymentChannelClaim#amount() amount} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for amount
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePaymentChannelClaim withAmount(Optional<? extends XrpCurrencyAmount> optional) {
    @Nullable XrpCurrencyAmount value = optional.orElse(null);
    if (this.amount == value) return this;
    return new ImmutablePaymentChannelClaim(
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
        this.channel,
        this.balance,
        value,
        this.signature,
        this.publicKey);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional
   * {@link PaymentChannelClaim#signature() signature} attribute.
   * A value equality used to compare values.
   * @param value The value for signature
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePaymentChannelClaim withSignature(String value) {
    // Value equality on the String, so an equal string returns this.
    @Nullable String newValue = Objects.requireNonNull(value, "signature");
    if (Objects.equals(this.signature, newValue)) return this;
    return new ImmutablePaymentChannelClaim(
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
        this.channel,
        this.balance,
        this.amount,
        newValue,
        this.publicKey);
  }

  /**
   * Copy the current immutable object by setting an optional value for the
   * {@link PaymentChannelClaim#signature() signature} attribute.
   * An equality check used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for signature
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePaymentChannelClaim withSignature(Optional<String> optional) {
    @Nullable String value = optional.orElse(null);
    if (Objects.equals(this.signature, value)) return this;
    return new ImmutablePaymentChannelClaim(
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
        this.channel,
        this.balance,
        this.amount,
        value,
        this.publicKey);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional
   * {@link PaymentChannelClaim#publicKey() publicKey} attribute.
   * A value equality used to compare values.
   * @param value The value for publicKey
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePaymentChannelClaim withPublicKey(String value) {
    @Nullable String newValue = Objects.requireNonNull(value, "publicKey");
    if (Objects.equals(this.publicKey, newValue)) return this;
    return new ImmutablePaymentChannelClaim(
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
        this.channel,
        this.balance,
        this.amount,
        this.signature,
        newValue);
  }

  /**
   * Copy the current immutable object by setting an optional value for the
   * {@link PaymentChannelClaim#publicKey() publicKey} attribute.
   * An equality check used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for publicKey
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePaymentChannelClaim withPublicKey(Optional<String> optional) {
    @Nullable String value = optional.orElse(null);
    if (Objects.equals(this.publicKey, value)) return this;
    return new ImmutablePaymentChannelClaim(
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
        this.channel,
        this.balance,
        this.amount,
        this.signature,
        value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutablePaymentChannelClaim} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePaymentChannelClaim
        && equalTo(0, (ImmutablePaymentChannelClaim) another);
  }

  /**
   * All twenty attributes take part, including unknownFields. Two claims that differ only in an
   * unrecognized JSON property are therefore not equal. Memos and signers compare in order; the
   * map ignores entry order; nullable attributes go through Objects.equals.
   */
  private boolean equalTo(int synthetic, ImmutablePaymentChannelClaim another) {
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
        && channel.equals(another.channel)
        && Objects.equals(balance, another.balance)
        && Objects.equals(amount, another.amount)
        && Objects.equals(signature, another.signature)
        && Objects.equals(publicKey, another.publicKey);
  }

  /**
   * Computes a hash code from attributes: {@code account}, {@code transactionType}, {@code fee}, {@code sequence}, {@code ticketSequence}, {@code accountTransactionId}, {@code lastLedgerSequence}, {@code memos}, {@code signers}, {@code sourceTag}, {@code signingPublicKey}, {@code transactionSignature}, {@code networkId}, {@code unknownFields}, {@code flags}, {@code channel}, {@code balance}, {@code amount}, {@code signature}, {@code publicKey}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step is h = 33 * h + next hash, since h + (h << 5) equals 33 * h. The first step gives
    // 5381 * 33 + account.hashCode() = 177573 + account.hashCode(). Overflow wraps silently. An
    // absent optional adds Objects.hashCode(null), which is 0. The attributes are the same as in
    // equalTo, so equal claims hash alike.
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
    h += (h << 5) + channel.hashCode();
    h += (h << 5) + Objects.hashCode(balance);
    h += (h << 5) + Objects.hashCode(amount);
    h += (h << 5) + Objects.hashCode(signature);
    h += (h << 5) + Objects.hashCode(publicKey);
    return h;
  }

  /**
   * Prints the immutable value {@code PaymentChannelClaim} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // omitNullValues leaves out absent optional attributes. Memos, signers and unknownFields are
    // never null and always print, even when empty.
    return MoreObjects.toStringHelper("PaymentChannelClaim")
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
        .add("channel", channel)
        .add("balance", balance)
        .add("amount", amount)
        .add("signature", signature)
        .add("publicKey", publicKey)
        .toString();
  }

  /**
   * Lazily resolves the defaulted attributes during construction and detects initializer cycles.
   */
  private final class InitShim {
    /**
     * Each defaulted attribute moves from UNINITIALIZED to INITIALIZING to INITIALIZED. If an
     * attribute is asked for while still INITIALIZING, its default asked for itself, directly or
     * through other defaults. That would recurse without end, so it throws IllegalStateException
     * instead.
     */
    private byte transactionTypeBuildStage = STAGE_UNINITIALIZED;
    private TransactionType transactionType;

    TransactionType transactionType() {
      if (transactionTypeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (transactionTypeBuildStage == STAGE_UNINITIALIZED) {
        transactionTypeBuildStage = STAGE_INITIALIZING;
        // The null check turns a default that returns null into a NullPointerException naming the
        // attribute, so a defaulted field is never left null.
        this.transactionType = Objects.requireNonNull(transactionTypeInitialize(), "transactionType");
        transactionTypeBuildStage = STAGE_INITIALIZED;
      }
      return this.transactionType;
    }

    /**
     * An explicit value skips both the cycle check and the default. The builder has already
     * rejected null for it.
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
    private PaymentChannelClaimFlags flags;

    PaymentChannelClaimFlags flags() {
      if (flagsBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (flagsBuildStage == STAGE_UNINITIALIZED) {
        flagsBuildStage = STAGE_INITIALIZING;
        this.flags = Objects.requireNonNull(flagsInitialize(), "flags");
        flagsBuildStage = STAGE_INITIALIZED;
      }
      return this.flags;
    }

    void flags(PaymentChannelClaimFlags flags) {
      this.flags = flags;
      flagsBuildStage = STAGE_INITIALIZED;
    }

    /**
     * Lists every attribute whose default is still in progress, always in the order
     * transactionType, sequence, signingPublicKey, flags. Example: if the flags default reads
     * sequence and the sequence default reads flags, the message ends with "[sequence, flags]".
     */
    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (transactionTypeBuildStage == STAGE_INITIALIZING) attributes.add("transactionType");
      if (sequenceBuildStage == STAGE_INITIALIZING) attributes.add("sequence");
      if (signingPublicKeyBuildStage == STAGE_INITIALIZING) attributes.add("signingPublicKey");
      if (flagsBuildStage == STAGE_INITIALIZING) attributes.add("flags");
      return "Cannot build PaymentChannelClaim, attribute initializers form cycle " + attributes;
    }
  }

  /**
   * Creates an immutable copy of a {@link PaymentChannelClaim} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable PaymentChannelClaim instance
   */
  public static ImmutablePaymentChannelClaim copyOf(PaymentChannelClaim instance) {
    // An ImmutablePaymentChannelClaim is returned as it is, not copied. Any other implementation
    // is read through its accessors. A null from a required accessor makes the builder throw
    // NullPointerException.
    if (instance instanceof ImmutablePaymentChannelClaim) {
      return (ImmutablePaymentChannelClaim) instance;
    }
    return ImmutablePaymentChannelClaim.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutablePaymentChannelClaim ImmutablePaymentChannelClaim}.
   * <pre>
   * ImmutablePaymentChannelClaim.builder()
   *    .account(org.xrpl.xrpl4j.model.transactions.Address) // required {@link PaymentChannelClaim#account() account}
   *    .fee(org.xrpl.xrpl4j.model.transactions.XrpCurrencyAmount) // required {@link PaymentChannelClaim#fee() fee}
   *    .channel(org.xrpl.xrpl4j.model.transactions.Hash256) // required {@link PaymentChannelClaim#channel() channel}
   *    .balance(org.xrpl.xrpl4j.model.transactions.XrpCurrencyAmount) // optional {@link PaymentChannelClaim#balance() balance}
   *    .amount(org.xrpl.xrpl4j.model.transactions.XrpCurrencyAmount) // optional {@link PaymentChannelClaim#amount() amount}
   *    .signature(String) // optional {@link PaymentChannelClaim#signature() signature}
   *    .publicKey(String) // optional {@link PaymentChannelClaim#publicKey() publicKey}
   *    .signingPublicKey(org.xrpl.xrpl4j.crypto.keys.PublicKey) // optional {@link PaymentChannelClaim#signingPublicKey() signingPublicKey}
   *    .flags(org.xrpl.xrpl4j.model.flags.PaymentChannelClaimFlags) // optional {@link PaymentChannelClaim#flags() flags}
   *    .build();
   * </pre>
   * @return A new ImmutablePaymentChannelClaim builder
   */
  public static ImmutablePaymentChannelClaim.Builder builder() {
    return new ImmutablePaymentChannelClaim.Builder();
  }

  /**
   * Builds instances of type {@link ImmutablePaymentChannelClaim ImmutablePaymentChannelClaim}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * initBits starts at 0x7, one bit per required attribute: account 0x1, fee 0x2, channel 0x4.
     * Each required setter clears its bit, and build() succeeds only at zero. Example: after
     * account(...) alone the bits are 0x6, and the message lists [fee, channel]. transactionType,
     * sequence, signingPublicKey and flags have no bit because a default fills them.
     */
    private static final long INIT_BIT_ACCOUNT = 0x1L;
    private static final long INIT_BIT_FEE = 0x2L;
    private static final long INIT_BIT_CHANNEL = 0x4L;
    private long initBits = 0x7L;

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
    private @Nullable PaymentChannelClaimFlags flags;
    private @Nullable Hash256 channel;
    private @Nullable XrpCurrencyAmount balance;
    private @Nullable XrpCurrencyAmount amount;
    private @Nullable String signature;
    private @Nullable String publicKey;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Transaction} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return A reference to this Builder
     */
    public final Builder from(Transaction instance) {
      // Both overloads share one private method. A PaymentChannelClaim passed as a plain
      // Transaction still gets its claim attributes copied through the instanceof check.
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code PaymentChannelClaim} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return A reference to this Builder
     */
    public final Builder from(PaymentChannelClaim instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Copies the Transaction attributes first, then the PaymentChannelClaim ones. A
     * PaymentChannelClaim is also a Transaction, so the first block runs for it too. Its bits keep
     * the second block from copying the shared attributes again.
     */
    private void from(Object object) {
      // Each bit marks an attribute already copied, so it is not copied twice.
      long bits = 0;
      if (object instanceof Transaction) {
        Transaction instance = (Transaction) object;
        Optional<UnsignedInteger> ticketSequenceOptional = instance.ticketSequence();
        // Only a present value is passed on. The Optional setter stores null for an empty
        // Optional, so calling it unconditionally would clear a value already in the builder.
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
        // Entries are added to the map builder, not replaced. A key already put into this builder
        // makes build() throw IllegalArgumentException.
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
        // 0x3fff sets the 14 low bits, one per attribute copied above: ticketSequence 0x1,
        // accountTransactionId 0x2, fee 0x4, lastLedgerSequence 0x8, unknownFields 0x10,
        // transactionType 0x20, sequence 0x40, signers 0x80, transactionSignature 0x100, memos
        // 0x200, networkId 0x400, sourceTag 0x800, signingPublicKey 0x1000, account 0x2000.
        // Copying twice would append memos and signers again and put the same unknownFields keys
        // twice, which makes build() throw.
        bits |= 0x3fffL;
      }
      // The claim-only attributes (amount, signature, flags, channel, publicKey, balance) have no
      // guarding bit because the Transaction block never copies them. A Transaction that is not a
      // PaymentChannelClaim leaves channel unset, and build() then fails listing "channel".
      if (object instanceof PaymentChannelClaim) {
        PaymentChannelClaim instance = (PaymentChannelClaim) object;
        if ((bits & 0x1L) == 0) {
          Optional<UnsignedInteger> ticketSequenceOptional = instance.ticketSequence();
          if (ticketSequenceOptional.isPresent()) {
            ticketSequence(ticketSequenceOptional);
          }
          bits |= 0x1L;
        }
        Optional<XrpCurrencyAmount> amountOptional = instance.amount();
        if (amountOptional.isPresent()) {
          amount(amountOptional);
        }
        if ((bits & 0x2L) == 0) {
          Optional<Hash256> accountTransactionIdOptional = instance.accountTransactionId();
          if (accountTransactionIdOptional.isPresent()) {
            accountTransactionId(accountTransactionIdOptional);
          }
          bits |= 0x2L;
        }
        Optional<String> signatureOptional = instance.signature();
        if (signatureOptional.isPresent()) {
          signature(signatureOptional);
        }
        if ((bits & 0x4L) == 0) {
          fee(instance.fee());
          bits |= 0x4L;
        }
        // Copies the source's resolved flags, default or not, as an explicit value. The new
        // instance therefore does not run the flags default again.
        flags(instance.flags());
        channel(instance.channel());
        if ((bits & 0x8L) == 0) {
          Optional<UnsignedInteger> lastLedgerSequenceOptional = instance.lastLedgerSequence();
          if (lastLedgerSequenceOptional.isPresent()) {
            lastLedgerSequence(lastLedgerSequenceOptional);
          }
          bits |= 0x8L;
        }
        Optional<String> publicKeyOptional = instance.publicKey();
        if (publicKeyOptional.isPresent()) {
          publicKey(publicKeyOptional);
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
        Optional<XrpCurrencyAmount> balanceOptional = instance.balance();
        if (balanceOptional.isPresent()) {
          balance(balanceOptional);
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
     * Initializes the value for the {@link PaymentChannelClaim#account() account} attribute.
     * @param account The value for account 
     * @return A reference to this Builder
     */
    @JsonProperty("Account")
    public final Builder account(Address account) {
      // Clears the account bit, so build() no longer reports it missing. Calling this again just
      // overwrites the value.
      this.account = Objects.requireNonNull(account, "account");
      initBits &= ~INIT_BIT_ACCOUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link PaymentChannelClaim#transactionType() transactionType} attribute.
     * @param transactionType The value for transactionType 
     * @return A reference to this Builder
     */
    @JsonProperty("TransactionType")
    public final Builder transactionType(TransactionType transactionType) {
      // Not tracked in initBits. If this is never called, the constructor falls back to the
      // PaymentChannelClaim default.
      this.transactionType = Objects.requireNonNull(transactionType, "transactionType");
      return this;
    }

    /**
     * Initializes the value for the {@link PaymentChannelClaim#fee() fee} attribute.
     * @param fee The value for fee 
     * @return A reference to this Builder
     */
    @JsonProperty("Fee")
    public final Builder fee(XrpCurrencyAmount fee) {
      this.fee = Objects.requireNonNull(fee, "fee");
      initBits &= ~INIT_BIT_FEE;
      return this;
    }

    /**
     * Initializes the value for the {@link PaymentChannelClaim#sequence() sequence} attribute.
     * @param sequence The value for sequence 
     * @return A reference to this Builder
     */
    @JsonProperty("Sequence")
    public final Builder sequence(UnsignedInteger sequence) {
      this.sequence = Objects.requireNonNull(sequence, "sequence");
      return this;
    }

    /**
     * Initializes the optional value {@link PaymentChannelClaim#ticketSequence() ticketSequence} to ticketSequence.
     * @param ticketSequence The value for ticketSequence
     * @return A reference to this Builder
     */
    public final Builder ticketSequence(UnsignedInteger ticketSequence) {
      this.ticketSequence = Objects.requireNonNull(ticketSequence, "ticketSequence");
      return this;
    }

    /**
     * Initializes the optional value {@link PaymentChannelClaim#ticketSequence() ticketSequence} to ticketSequence.
     * @param ticketSequence The value for ticketSequence
     * @return A reference to this Builder
     */
    @JsonProperty("TicketSequence")
    public final Builder ticketSequence(Optional<? extends UnsignedInteger> ticketSequence) {
      // An empty Optional clears a value set earlier. The plain overload instead rejects null.
      this.ticketSequence = ticketSequence.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link PaymentChannelClaim#accountTransactionId() accountTransactionId} to accountTransactionId.
     * @param accountTransactionId The value for accountTransactionId
     * @return A reference to this Builder
     */
    public final Builder accountTransactionId(Hash256 accountTransactionId) {
      this.accountTransactionId = Objects.requireNonNull(accountTransactionId, "accountTransactionId");
      return this;
    }

    /**
     * Initializes the optional value {@link PaymentChannelClaim#accountTransactionId() accountTransactionId} to accountTransactionId.
     * @param accountTransactionId The value for accountTransactionId
     * @return A reference to this Builder
     */
    @JsonProperty("AccountTxnID")
    public final Builder accountTransactionId(Optional<? extends Hash256> accountTransactionId) {
      this.accountTransactionId = accountTransactionId.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link PaymentChannelClaim#lastLedgerSequence() lastLedgerSequence} to lastLedgerSequence.
     * @param lastLedgerSequence The value for lastLedgerSequence
     * @return A reference to this Builder
     */
    public final Builder lastLedgerSequence(UnsignedInteger lastLedgerSequence) {
      this.lastLedgerSequence = Objects.requireNonNull(lastLedgerSequence, "lastLedgerSequence");
      return this;
    }

    /**
     * Initializes the optional value {@link PaymentChannelClaim#lastLedgerSequence() lastLedgerSequence} to lastLedgerSequence.
     * @param lastLedgerSequence The value for lastLedgerSequence
     * @return A reference to this Builder
     */
    @JsonProperty("LastLedgerSequence")
    public final Builder lastLedgerSequence(Optional<? extends UnsignedInteger> lastLedgerSequence) {
      this.lastLedgerSequence = lastLedgerSequence.orElse(null);
      return this;
    }

    /**
     * Adds one element to {@link PaymentChannelClaim#memos() memos} list.
     * @param element A memos element
     * @return A reference to this Builder
     */
    public final Builder addMemos(MemoWrapper element) {
      // ImmutableList.Builder rejects a null element with NullPointerException.
      this.memos.add(element);
      return this;
    }

    /**
     * Adds elements to {@link PaymentChannelClaim#memos() memos} list.
     * @param elements An array of memos elements
     * @return A reference to this Builder
     */
    public final Builder addMemos(MemoWrapper... elements) {
      this.memos.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link PaymentChannelClaim#memos() memos} list.
     * @param elements An iterable of memos elements
     * @return A reference to this Builder
     */
    @JsonProperty("Memos")
    public final Builder memos(Iterable<? extends MemoWrapper> elements) {
      // Starts a fresh list builder, so earlier additions are dropped. The add methods append
      // instead.
      this.memos = ImmutableList.builder();
      return addAllMemos(elements);
    }

    /**
     * Adds elements to {@link PaymentChannelClaim#memos() memos} list.
     * @param elements An iterable of memos elements
     * @return A reference to this Builder
     */
    public final Builder addAllMemos(Iterable<? extends MemoWrapper> elements) {
      this.memos.addAll(elements);
      return this;
    }

    /**
     * Adds one element to {@link PaymentChannelClaim#signers() signers} list.
     * @param element A signers element
     * @return A reference to this Builder
     */
    public final Builder addSigners(SignerWrapper element) {
      // ImmutableList.Builder rejects a null element with NullPointerException.
      this.signers.add(element);
      return this;
    }

    /**
     * Adds elements to {@link PaymentChannelClaim#signers() signers} list.
     * @param elements An array of signers elements
     * @return A reference to this Builder
     */
    public final Builder addSigners(SignerWrapper... elements) {
      this.signers.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link PaymentChannelClaim#signers() signers} list.
     * @param elements An iterable of signers elements
     * @return A reference to this Builder
     */
    @JsonProperty("Signers")
    public final Builder signers(Iterable<? extends SignerWrapper> elements) {
      this.signers = ImmutableList.builder();
      return addAllSigners(elements);
    }

    /**
     * Adds elements to {@link PaymentChannelClaim#signers() signers} list.
     * @param elements An iterable of signers elements
     * @return A reference to this Builder
     */
    public final Builder addAllSigners(Iterable<? extends SignerWrapper> elements) {
      this.signers.addAll(elements);
      return this;
    }

    /**
     * Initializes the optional value {@link PaymentChannelClaim#sourceTag() sourceTag} to sourceTag.
     * @param sourceTag The value for sourceTag
     * @return A reference to this Builder
     */
    public final Builder sourceTag(UnsignedInteger sourceTag) {
      this.sourceTag = Objects.requireNonNull(sourceTag, "sourceTag");
      return this;
    }

    /**
     * Initializes the optional value {@link PaymentChannelClaim#sourceTag() sourceTag} to sourceTag.
     * @param sourceTag The value for sourceTag
     * @return A reference to this Builder
     */
    @JsonProperty("SourceTag")
    public final Builder sourceTag(Optional<? extends UnsignedInteger> sourceTag) {
      this.sourceTag = sourceTag.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link PaymentChannelClaim#signingPublicKey() signingPublicKey} attribute.
     * @param signingPublicKey The value for signingPublicKey 
     * @return A reference to this Builder
     */
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty("SigningPubKey")
    public final Builder signingPublicKey(PublicKey signingPublicKey) {
      this.signingPublicKey = Objects.requireNonNull(signingPublicKey, "signingPublicKey");
      return this;
    }

    /**
     * Initializes the optional value {@link PaymentChannelClaim#transactionSignature() transactionSignature} to transactionSignature.
     * @param transactionSignature The value for transactionSignature
     * @return A reference to this Builder
     */
    public final Builder transactionSignature(Signature transactionSignature) {
      this.transactionSignature = Objects.requireNonNull(transactionSignature, "transactionSignature");
      return this;
    }

    /**
     * Initializes the optional value {@link PaymentChannelClaim#transactionSignature() transactionSignature} to transactionSignature.
     * @param transactionSignature The value for transactionSignature
     * @return A reference to this Builder
     */
    @JsonProperty("TxnSignature")
    public final Builder transactionSignature(Optional<? extends Signature> transactionSignature) {
      this.transactionSignature = transactionSignature.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link PaymentChannelClaim#networkId() networkId} to networkId.
     * @param networkId The value for networkId
     * @return A reference to this Builder
     */
    public final Builder networkId(NetworkId networkId) {
      this.networkId = Objects.requireNonNull(networkId, "networkId");
      return this;
    }

    /**
     * Initializes the optional value {@link PaymentChannelClaim#networkId() networkId} to networkId.
     * @param networkId The value for networkId
     * @return A reference to this Builder
     */
    @JsonProperty("NetworkID")
    public final Builder networkId(Optional<? extends NetworkId> networkId) {
      this.networkId = networkId.orElse(null);
      return this;
    }

    /**
     * Put one entry to the {@link PaymentChannelClaim#unknownFields() unknownFields} map.
     * @param key The key in the unknownFields map
     * @param value The associated value in the unknownFields map
     * @return A reference to this Builder
     */
    @JsonAnySetter
    public final Builder putUnknownFields(String key, Object value) {
      // @JsonAnySetter sends every JSON property without its own setter here. ImmutableMap.Builder
      // rejects a null key or value with NullPointerException, and putting the same key twice
      // makes build() throw IllegalArgumentException.
      this.unknownFields.put(key, value);
      return this;
    }

    /**
     * Put one entry to the {@link PaymentChannelClaim#unknownFields() unknownFields} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return A reference to this Builder
     */
    public final Builder putUnknownFields(Map.Entry<String, ? extends Object> entry) {
      this.unknownFields.put(entry);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link PaymentChannelClaim#unknownFields() unknownFields} map. Nulls are not permitted
     * @param entries The entries that will be used to replace the content of the unknownFields map
     * @return A reference to this Builder
     */
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty("unknownFields")
    public final Builder unknownFields(Map<String, ? extends Object> entries) {
      // A fresh map builder is what makes this a replacement. Putting the same keys again without
      // it would fail at build() on duplicate keys.
      this.unknownFields = ImmutableMap.builder();
      return putAllUnknownFields(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link PaymentChannelClaim#unknownFields() unknownFields} map. Nulls are not permitted
     * @param entries The entries that will be added to the unknownFields map
     * @return A reference to this Builder
     */
    public final Builder putAllUnknownFields(Map<String, ? extends Object> entries) {
      this.unknownFields.putAll(entries);
      return this;
    }

    /**
     * Initializes the value for the {@link PaymentChannelClaim#flags() flags} attribute.
     * @param flags The value for flags 
     * @return A reference to this Builder
     */
    @JsonProperty("Flags")
    public final Builder flags(PaymentChannelClaimFlags flags) {
      this.flags = Objects.requireNonNull(flags, "flags");
      return this;
    }

    /**
     * Initializes the value for the {@link PaymentChannelClaim#channel() channel} attribute.
     * @param channel The value for channel 
     * @return A reference to this Builder
     */
    @JsonProperty("Channel")
    public final Builder channel(Hash256 channel) {
      this.channel = Objects.requireNonNull(channel, "channel");
      initBits &= ~INIT_BIT_CHANNEL;
      return this;
    }

    /**
     * Initializes the optional value {@link PaymentChannelClaim#balance() balance} to balance.
     * @param balance The value for balance
     * @return A reference to this Builder
     */
    public final Builder balance(XrpCurrencyAmount balance) {
      this.balance = Objects.requireNonNull(balance, "balance");
      return this;
    }

    /**
     * Initializes the optional value {@link PaymentChannelClaim#balance() balance} to balance.
     * @param balance The value for balance
     * @return A reference to this Builder
     */
    @JsonProperty("Balance")
    public final Builder balance(Optional<? extends XrpCurrencyAmount> balance) {
      this.balance = balance.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link PaymentChannelClaim#amount() amount} to amount.
     * @param amount The value for amount
     * @return A reference to this Builder
     */
    public final Builder amount(XrpCurrencyAmount amount) {
      this.amount = Objects.requireNonNull(amount, "amount");
      return this;
    }

    /**
     * Initializes the optional value {@link PaymentChannelClaim#amount() amount} to amount.
     * @param amount The value for amount
     * @return A reference to this Builder
     */
    @JsonProperty("Amount")
    public final Builder amount(Optional<? extends XrpCurrencyAmount> amount) {
      this.amount = amount.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link PaymentChannelClaim#signature() signature} to signature.
     * @param signature The value for signature
     * @return A reference to this Builder
     */
    public final Builder signature(String signature) {
      this.signature = Objects.requireNonNull(signature, "signature");
      return this;
    }

    /**
     * Initializes the optional value {@link PaymentChannelClaim#signature() signature} to signature.
     * @param signature The value for signature
     * @return A reference to this Builder
     */
    @JsonProperty("Signature")
    public final Builder signature(Optional<String> signature) {
      // An empty Optional clears a signature set earlier.
      this.signature = signature.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link PaymentChannelClaim#publicKey() publicKey} to publicKey.
     * @param publicKey The value for publicKey
     * @return A reference to this Builder
     */
    public final Builder publicKey(String publicKey) {
      this.publicKey = Objects.requireNonNull(publicKey, "publicKey");
      return this;
    }

    /**
     * Initializes the optional value {@link PaymentChannelClaim#publicKey() publicKey} to publicKey.
     * @param publicKey The value for publicKey
     * @return A reference to this Builder
     */
    @JsonProperty("PublicKey")
    public final Builder publicKey(Optional<String> publicKey) {
      this.publicKey = publicKey.orElse(null);
      return this;
    }

    /**
     * Builds a new {@link ImmutablePaymentChannelClaim ImmutablePaymentChannelClaim}.
     * @return An immutable instance of PaymentChannelClaim
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutablePaymentChannelClaim build() {
      // Only the three required attributes are checked here. Missing defaulted attributes are
      // filled in by the constructor, and optional ones stay null.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutablePaymentChannelClaim(this);
    }

    /**
     * Names each required attribute whose bit is still set, in the order account, fee, channel.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ACCOUNT) != 0) attributes.add("account");
      if ((initBits & INIT_BIT_FEE) != 0) attributes.add("fee");
      if ((initBits & INIT_BIT_CHANNEL) != 0) attributes.add("channel");
      return "Cannot build PaymentChannelClaim, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Mutable JSON-bindable representation that Jackson fills during deserialization.
   * @deprecated Used only by Jackson for JSON deserialization.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements PaymentChannelClaim {
    /**
     * Mutable holder that Jackson fills through the annotated setters. Field visibility NONE keeps
     * Jackson from binding these package fields directly. The Optional fields and the lists start
     * empty, so a property missing from the JSON reaches the builder as absent or empty.
     */
    @Nullable Address account;
    @Nullable TransactionType transactionType;
    @Nullable XrpCurrencyAmount fee;
    @Nullable UnsignedInteger sequence;
    @Nullable Optional<UnsignedInteger> ticketSequence = Optional.empty();
    @Nullable Optional<Hash256> accountTransactionId = Optional.empty();
    @Nullable Optional<UnsignedInteger> lastLedgerSequence = Optional.empty();
    @Nullable List<MemoWrapper> memos = ImmutableList.of();
    @Nullable List<SignerWrapper> signers = ImmutableList.of();
    @Nullable Optional<UnsignedInteger> sourceTag = Optional.empty();
    @Nullable PublicKey signingPublicKey;
    @Nullable Optional<Signature> transactionSignature = Optional.empty();
    @Nullable Optional<NetworkId> networkId = Optional.empty();
    @Nullable PaymentChannelClaimFlags flags;
    @Nullable Hash256 channel;
    @Nullable Optional<XrpCurrencyAmount> balance = Optional.empty();
    @Nullable Optional<XrpCurrencyAmount> amount = Optional.empty();
    @Nullable Optional<String> signature = Optional.empty();
    @Nullable Optional<String> publicKey = Optional.empty();
    /**
     * Collects every JSON property that has no setter of its own. fromJson moves these entries
     * into the builder.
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
    public void setFlags(PaymentChannelClaimFlags flags) {
      this.flags = flags;
    }
    @JsonProperty("Channel")
    public void setChannel(Hash256 channel) {
      this.channel = channel;
    }
    @JsonProperty("Balance")
    public void setBalance(Optional<XrpCurrencyAmount> balance) {
      this.balance = balance;
    }
    @JsonProperty("Amount")
    public void setAmount(Optional<XrpCurrencyAmount> amount) {
      this.amount = amount;
    }
    @JsonProperty("Signature")
    public void setSignature(Optional<String> signature) {
      this.signature = signature;
    }
    @JsonProperty("PublicKey")
    public void setPublicKey(Optional<String> publicKey) {
      this.publicKey = publicKey;
    }
    @JsonAnySetter
    public void setUnknownFields(String key, Object value) {
      this.unknownFields.put(key, value);
    }
    /**
     * The holder is never used as a PaymentChannelClaim value, so its accessors throw. fromJson
     * reads the fields directly instead.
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
    public PaymentChannelClaimFlags flags() { throw new UnsupportedOperationException(); }
    @Override
    public Hash256 channel() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<XrpCurrencyAmount> balance() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<XrpCurrencyAmount> amount() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<String> signature() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<String> publicKey() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable instance of PaymentChannelClaim
   * @deprecated This creator is only used by Jackson for JSON deserialization.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutablePaymentChannelClaim fromJson(Json json) {
    // A field is passed on only when it is not null, so a null field leaves the builder untouched.
    // Defaults or absence then apply. A missing Account, Fee or Channel makes build() throw
    // IllegalStateException.
    ImmutablePaymentChannelClaim.Builder builder = ImmutablePaymentChannelClaim.builder();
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
    // Uses the Optional overload, so an empty Optional leaves ticketSequence absent rather than
    // failing.
    if (json.ticketSequence != null) {
      builder.ticketSequence(json.ticketSequence);
    }
    if (json.accountTransactionId != null) {
      builder.accountTransactionId(json.accountTransactionId);
    }
    if (json.lastLedgerSequence != null) {
      builder.lastLedgerSequence(json.lastLedgerSequence);
    }
    // Appends to the empty list builder. A null list, as from an explicit JSON null, is skipped,
    // and memos stay empty.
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
    // The map is final and created with the holder, so this check always passes. A null value in
    // it makes the map builder throw NullPointerException.
    if (json.unknownFields != null) {
      builder.putAllUnknownFields(json.unknownFields);
    }
    if (json.flags != null) {
      builder.flags(json.flags);
    }
    if (json.channel != null) {
      builder.channel(json.channel);
    }
    if (json.balance != null) {
      builder.balance(json.balance);
    }
    if (json.amount != null) {
      builder.amount(json.amount);
    }
    if (json.signature != null) {
      builder.signature(json.signature);
    }
    if (json.publicKey != null) {
      builder.publicKey(json.publicKey);
    }
    return builder.build();
  }
}
