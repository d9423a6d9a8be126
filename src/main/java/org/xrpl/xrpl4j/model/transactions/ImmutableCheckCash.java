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
 * Immutable implementation of {@link CheckCash}.
 * <p>
 * Use the builder to create immutable instances: {@code ImmutableCheckCash.builder()}.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
public final class ImmutableCheckCash implements CheckCash {
  /**
   * Build stages of a defaulted attribute inside InitShim. INITIALIZING marks an attribute whose
   * default is being computed, so reaching that attribute again means the defaults depend on each
   * other in a cycle.
   */
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  /**
   * Present only while the builder constructor runs. Both constructors set it to null at the end,
   * so a finished instance always reads its final fields. Each accessor copies it to a local, so
   * the null test and the call use the same reference.
   */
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
  private final Hash256 checkId;
  private final @Nullable CurrencyAmount amount;
  private final @Nullable CurrencyAmount deliverMin;

  /**
   * Assigns the attributes that have no default first. The defaults for transactionType, sequence,
   * signingPublicKey and flags come from the CheckCash interface and may read other attributes
   * through the accessors. Those accessors must already return the builder's values when the
   * defaults run, so this order has to be kept.
   */
  private ImmutableCheckCash(ImmutableCheckCash.Builder builder) {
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
    this.checkId = builder.checkId;
    this.amount = builder.amount;
    this.deliverMin = builder.deliverMin;
    // A value set on the builder is pushed into the shim, which marks that attribute initialized.
    // Its interface default is then never run.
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
    // Reading through the shim runs each remaining default at most once, in whatever order the
    // defaults call one another. A cycle between them throws IllegalStateException here, before
    // any instance escapes.
    this.transactionType = initShim.transactionType();
    this.sequence = initShim.sequence();
    this.signingPublicKey = initShim.signingPublicKey();
    this.flags = initShim.flags();
    // Dropping the shim switches the four defaulted accessors over to the final fields. Until this
    // point they answer from the shim, which is how the defaults can read each other during
    // construction.
    this.initShim = null;
  }
  
  /**
   * Used by the with methods. Every value is passed in, the four defaulted ones included, so no
   * default is recomputed and the shim is dropped at once. Callers pass lists and maps that are
   * already immutable and then run validate on the result.
   */
  private ImmutableCheckCash(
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
      Hash256 checkId,
      @Nullable CurrencyAmount amount,
      @Nullable CurrencyAmount deliverMin) {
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
    this.checkId = checkId;
    this.amount = amount;
    this.deliverMin = deliverMin;
    this.initShim = null;
  }
  
  /**
   * Calls the interface's default body directly. Calling transactionType() here would reach this
   * class's override and route back into the shim.
   */
  private TransactionType transactionTypeInitialize() {
    return CheckCash.super.transactionType();
  }
  
  private UnsignedInteger sequenceInitialize() {
    return CheckCash.super.sequence();
  }
  
  private PublicKey signingPublicKeyInitialize() {
    return CheckCash.super.signingPublicKey();
  }
  
  private TransactionFlags flagsInitialize() {
    return CheckCash.super.flags();
  }
  
  /**
   * The unique address of the account that initiated the transaction.
   * @return The account
   */
  @JsonProperty("Account")
  @Override
  public Address account() {
    return account;
  }
  
  /**
   * The type of transaction.
   * @return The TransactionType, which, for this object is ALWAYS {@link TransactionType#CHECK_CASH}.
   */
  @JsonProperty("TransactionType")
  @Override
  public TransactionType transactionType() {
    // While the shim is present, which is only inside the constructor, the value comes from it and
    // may trigger the default computation. Afterwards it comes from the final field.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.transactionType()
        : this.transactionType;
  }
  
  /**
   * Integer amount of XRP, in drops, to be destroyed as a cost for distributing this transaction to the network.
   * @return The fee
   */
  @JsonProperty("Fee")
  @Override
  public XrpCurrencyAmount fee() {
    return fee;
  }
  
  /**
   * The sequence number of the underlying Account that originated the transaction.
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
   * Specifies the ticket sequence to use instead of a standalone sequence.
   * @return If set, represents the Ticket Sequence number to use instead of a standalone Sequence.
   */
  @JsonProperty("TicketSequence")
  @Override
  public Optional<UnsignedInteger> ticketSequence() {
    // The field is null when the value is absent; Optional.ofNullable turns that into an empty
    // Optional. The other optional accessors follow the same rule.
    return Optional.ofNullable(ticketSequence);
  }
  
  /**
   * Hash value identifying another transaction. If provided, this transaction is only valid if the sending account's
   * previously-sent transaction matches the provided hash.
   * @return If set, represents the specific hash value of a previously submitted transaction identifier.
   */
  @JsonProperty("AccountTxnID")
  @Override
  public Optional<Hash256> accountTransactionId() {
    return Optional.ofNullable(accountTransactionId);
  }
  
  /**
   * Highest ledger index this transaction can appear in. Specifying this field places a strict upper limit on how long
   * the transaction can wait to be validated or rejected.
   * @return If set, represents the highest ledger index a transaction can appear in.
   */
  @JsonProperty("LastLedgerSequence")
  @Override
  public Optional<UnsignedInteger> lastLedgerSequence() {
    return Optional.ofNullable(lastLedgerSequence);
  }
  
  /**
   * Additional arbitrary information used to identify this transaction.
   * @return An {@link ImmutableList} of {@link MemoWrapper}s.
   */
  @JsonProperty("Memos")
  @Override
  public ImmutableList<MemoWrapper> memos() {
    return memos;
  }
  
  /**
   * Set of {@link SignerWrapper} objects that allow for a multi-signing environment.
   * @return An {@link ImmutableList} of {@link SignerWrapper}s.
   */
  @JsonProperty("Signers")
  @Override
  public ImmutableList<SignerWrapper> signers() {
    return signers;
  }
  
  /**
   * Arbitrary integer used to identify the reason for this payment, or a sender on whose behalf this transaction is
   * made.
   * @return The source tag, represented as an {@link UnsignedInteger}.
   */
  @JsonProperty("SourceTag")
  @Override
  public Optional<UnsignedInteger> sourceTag() {
    return Optional.ofNullable(sourceTag);
  }
  
  /**
   * Hex representation of the public key that corresponds to the private key used to sign this transaction.
   * @return The signing public key.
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
   * Hex representation of the signature that verifies this transaction.
   * @return If set, a hex representation of the signature that verifies this transaction.
   */
  @JsonProperty("TxnSignature")
  @Override
  public Optional<Signature> transactionSignature() {
    return Optional.ofNullable(transactionSignature);
  }
  
  /**
   * Identifies the network this transaction targets.
   * @return If set, an optionally specified {@link NetworkId} to target a specific network.
   */
  @JsonProperty("NetworkID")
  @Override
  public Optional<NetworkId> networkId() {
    return Optional.ofNullable(networkId);
  }
  
  /**
   * Jackson writes each entry as a top-level property beside the named ones. Together with the
   * any-setter in Json, this carries unrecognized properties through a read and write.
   */
  @JsonAnyGetter
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("unknownFields")
  @Override
  public ImmutableMap<String, Object> unknownFields() {
    return unknownFields;
  }
  
  /**
   * Set of bit-flags for this transaction.
   * @return The {@link TransactionFlags}.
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
   * The unique 256-bit hash of the Check to cash.
   * @return A {@link Hash256} instance.
   */
  @JsonProperty("CheckID")
  @Override
  public Hash256 checkId() {
    return checkId;
  }
  
  /**
   * The amount the Cash transaction is requesting to cash the check for.
   * <p>
   * Only one of the {@link #amount} and {@link #deliverMin} fields may be specified.
   * @return If set, represents the amount to cash the check for.
   */
  @JsonProperty("Amount")
  @Override
  public Optional<CurrencyAmount> amount() {
    return Optional.ofNullable(amount);
  }
  
  /**
   * Redeem the Check for at least this amount and for as much as possible. This field is mutually exclusive with
   * {@link #amount}
   * @return If set, the amount to cash the check for.
   */
  @JsonProperty("DeliverMin")
  @Override
  public Optional<CurrencyAmount> deliverMin() {
    return Optional.ofNullable(deliverMin);
  }
  
  /**
   * Copy the current immutable object by setting a value for the {@link CheckCash#account()} attribute. A shallow
   * reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for account
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCheckCash withAccount(Address value) {
    // The reference check runs before the null check. account is never null, so a null argument
    // still fails the comparison, reaches requireNonNull and throws NullPointerException.
    if (this.account == value) return this;
    Address newValue = Objects.requireNonNull(value, "account");
    ImmutableCheckCash result = new ImmutableCheckCash(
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
        this.checkId,
        this.amount,
        this.deliverMin);
    return validate(result);
  }
  
  /**
   * Copy the current immutable object by setting a value for the {@link CheckCash#transactionType()} attribute. A
   * shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for transactionType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCheckCash withTransactionType(TransactionType value) {
    // Null is rejected before the comparison. Only the identical reference returns this; any other
    // value yields a validated copy.
    TransactionType newValue = Objects.requireNonNull(value, "transactionType");
    if (this.transactionType == newValue) return this;
    ImmutableCheckCash result = new ImmutableCheckCash(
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
        this.checkId,
        this.amount,
        this.deliverMin);
    return validate(result);
  }
  
  /**
   * Copy the current immutable object by setting a value for the {@link CheckCash#fee()} attribute. A shallow reference
   * equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for fee
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCheckCash withFee(XrpCurrencyAmount value) {
    if (this.fee == value) return this;
    XrpCurrencyAmount newValue = Objects.requireNonNull(value, "fee");
    ImmutableCheckCash result = new ImmutableCheckCash(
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
        this.checkId,
        this.amount,
        this.deliverMin);
    return validate(result);
  }
  
  /**
   * Copy the current immutable object by setting a value for the {@link CheckCash#sequence()} attribute. An equals
   * check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sequence
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCheckCash withSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "sequence");
    // Compares with equals, so an equal UnsignedInteger held in a different object returns this
    // without copying.
    if (this.sequence.equals(newValue)) return this;
    ImmutableCheckCash result = new ImmutableCheckCash(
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
        this.checkId,
        this.amount,
        this.deliverMin);
    return validate(result);
  }
  
  /**
   * Copy the current immutable object by setting a <em>present</em> value for the optional {@link
   * CheckCash#ticketSequence()} attribute. An equals check used to prevent copying of the same value by returning {@code
   * this}.
   * @param value The value for ticketSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCash withTicketSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "ticketSequence");
    // Objects.equals handles an absent current value, which is stored as null.
    if (Objects.equals(this.ticketSequence, newValue)) return this;
    ImmutableCheckCash result = new ImmutableCheckCash(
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
        this.checkId,
        this.amount,
        this.deliverMin);
    return validate(result);
  }
  
  /**
   * Copy the current immutable object by setting an optional value for the {@link CheckCash#ticketSequence()}
   * attribute. An equals check used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for ticketSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCash withTicketSequence(Optional<? extends UnsignedInteger> optional) {
    // An empty Optional clears ticketSequence. If it is already absent, this is returned.
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.ticketSequence, value)) return this;
    ImmutableCheckCash result = new ImmutableCheckCash(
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
        this.checkId,
        this.amount,
        this.deliverMin);
    return validate(result);
  }
  
  /**
   * Copy the current immutable object by setting a <em>present</em> value for the optional {@link
   * CheckCash#accountTransactionId()} attribute. A shallow reference equality check is used to prevent copying of the
   * same value by returning {@code this}.
   * @param value The value for accountTransactionId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCash withAccountTransactionId(Hash256 value) {
    Hash256 newValue = Objects.requireNonNull(value, "accountTransactionId");
    // Compares by reference only, so an equal but distinct Hash256 still produces a new instance.
    if (this.accountTransactionId == newValue) return this;
    ImmutableCheckCash result = new ImmutableCheckCash(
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
        this.checkId,
        this.amount,
        this.deliverMin);
    return validate(result);
  }
  
  /**
   * Copy the current immutable object by setting an optional value for the {@link CheckCash#accountTransactionId()}
   * attribute. A shallow reference equality check is used to prevent copying of the same value by returning {@code
   * this}.
   * @param optional A value for accountTransactionId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCash withAccountTransactionId(Optional<? extends Hash256> optional) {
    Hash256 value = optional.orElse(null);
    // Clearing a value that is already absent returns this, since null == null.
    if (this.accountTransactionId == value) return this;
    ImmutableCheckCash result = new ImmutableCheckCash(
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
        this.checkId,
        this.amount,
        this.deliverMin);
    return validate(result);
  }
  
  /**
   * Copy the current immutable object by setting a <em>present</em> value for the optional {@link
   * CheckCash#lastLedgerSequence()} attribute. An equals check used to prevent copying of the same value by returning
   * {@code this}.
   * @param value The value for lastLedgerSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCash withLastLedgerSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "lastLedgerSequence");
    if (Objects.equals(this.lastLedgerSequence, newValue)) return this;
    ImmutableCheckCash result = new ImmutableCheckCash(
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
        this.checkId,
        this.amount,
        this.deliverMin);
    return validate(result);
  }
  
  /**
   * Copy the current immutable object by setting an optional value for the {@link CheckCash#lastLedgerSequence()}
   * attribute. An equals check used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for lastLedgerSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCash withLastLedgerSequence(Optional<? extends UnsignedInteger> optional) {
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.lastLedgerSequence, value)) return this;
    ImmutableCheckCash result = new ImmutableCheckCash(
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
        this.checkId,
        this.amount,
        this.deliverMin);
    return validate(result);
  }
  
  /**
   * Copy the current immutable object with elements that replace the content of {@link CheckCash#memos()}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCash withMemos(MemoWrapper... elements) {
    // Always builds a new instance, even for the same elements. ImmutableList.copyOf rejects null
    // elements with NullPointerException.
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    ImmutableCheckCash result = new ImmutableCheckCash(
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
        this.checkId,
        this.amount,
        this.deliverMin);
    return validate(result);
  }
  
  /**
   * Copy the current immutable object with elements that replace the content of {@link CheckCash#memos()}. A shallow
   * reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of memos elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCash withMemos(Iterable<? extends MemoWrapper> elements) {
    // Returns this only when given the very list this instance holds, as returned by memos(). Any
    // other iterable is copied, even one with equal contents.
    if (this.memos == elements) return this;
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    ImmutableCheckCash result = new ImmutableCheckCash(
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
        this.checkId,
        this.amount,
        this.deliverMin);
    return validate(result);
  }
  
  /**
   * Copy the current immutable object with elements that replace the content of {@link CheckCash#signers()}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCash withSigners(SignerWrapper... elements) {
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    ImmutableCheckCash result = new ImmutableCheckCash(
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
        this.checkId,
        this.amount,
        this.deliverMin);
    return validate(result);
  }
  
  /**
   * Copy the current immutable object with elements that replace the content of {@link CheckCash#signers()}. A shallow
   * reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of signers elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCash withSigners(Iterable<? extends SignerWrapper> elements) {
    // Returns this only for the list this instance already holds. Any other iterable is copied and
    // validated, and null elements throw NullPointerException.
    if (this.signers == elements) return this;
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    ImmutableCheckCash result = new ImmutableCheckCash(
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
        this.checkId,
        this.amount,
        this.deliverMin);
    return validate(result);
  }
  
  /**
   * Copy the current immutable object by setting a <em>present</em> value for the optional {@link
   * CheckCash#sourceTag()} attribute. An equals check used to prevent copying of the same value by returning {@code
   * this}.
   * @param value The value for sourceTag
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCash withSourceTag(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "sourceTag");
    if (Objects.equals(this.sourceTag, newValue)) return this;
    ImmutableCheckCash result = new ImmutableCheckCash(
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
        this.checkId,
        this.amount,
        this.deliverMin);
    return validate(result);
  }
  
  /**
   * Copy the current immutable object by setting an optional value for the {@link CheckCash#sourceTag()} attribute. An
   * equals check used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for sourceTag
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCash withSourceTag(Optional<? extends UnsignedInteger> optional) {
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.sourceTag, value)) return this;
    ImmutableCheckCash result = new ImmutableCheckCash(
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
        this.checkId,
        this.amount,
        this.deliverMin);
    return validate(result);
  }
  
  /**
   * Copy the current immutable object by setting a value for the {@link CheckCash#signingPublicKey()} attribute. A
   * shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for signingPublicKey
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCheckCash withSigningPublicKey(PublicKey value) {
    // signingPublicKey has no optional overload. It can be replaced but never cleared.
    if (this.signingPublicKey == value) return this;
    PublicKey newValue = Objects.requireNonNull(value, "signingPublicKey");
    ImmutableCheckCash result = new ImmutableCheckCash(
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
        this.checkId,
        this.amount,
        this.deliverMin);
    return validate(result);
  }
  
  /**
   * Copy the current immutable object by setting a <em>present</em> value for the optional {@link
   * CheckCash#transactionSignature()} attribute. A shallow reference equality check is used to prevent copying of the
   * same value by returning {@code this}.
   * @param value The value for transactionSignature
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCash withTransactionSignature(Signature value) {
    Signature newValue = Objects.requireNonNull(value, "transactionSignature");
    if (this.transactionSignature == newValue) return this;
    ImmutableCheckCash result = new ImmutableCheckCash(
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
        this.checkId,
        this.amount,
        this.deliverMin);
    return validate(result);
  }
  
  /**
   * Copy the current immutable object by setting an optional value for the {@link CheckCash#transactionSignature()}
   * attribute. A shallow reference equality check is used to prevent copying of the same value by returning {@code
   * this}.
   * @param optional A value for transactionSignature
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCash withTransactionSignature(Optional<? extends Signature> optional) {
    Signature value = optional.orElse(null);
    if (this.transactionSignature == value) return this;
    ImmutableCheckCash result = new ImmutableCheckCash(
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
        this.checkId,
        this.amount,
        this.deliverMin);
    return validate(result);
  }
  
  /**
   * Copy the current immutable object by setting a <em>present</em> value for the optional {@link
   * CheckCash#networkId()} attribute. A shallow reference equality check is used to prevent copying of the same value
   * by returning {@code this}.
   * @param value The value for networkId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCash withNetworkId(NetworkId value) {
    NetworkId newValue = Objects.requireNonNull(value, "networkId");
    if (this.networkId == newValue) return this;
    ImmutableCheckCash result = new ImmutableCheckCash(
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
        this.checkId,
        this.amount,
        this.deliverMin);
    return validate(result);
  }
  
  /**
   * Copy the current immutable object by setting an optional value for the {@link CheckCash#networkId()} attribute. A
   * shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for networkId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCash withNetworkId(Optional<? extends NetworkId> optional) {
    NetworkId value = optional.orElse(null);
    if (this.networkId == value) return this;
    ImmutableCheckCash result = new ImmutableCheckCash(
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
        this.checkId,
        this.amount,
        this.deliverMin);
    return validate(result);
  }
  
  /**
   * Copy the current immutable object by replacing the {@link CheckCash#unknownFields()} map with the specified map.
   * Nulls are not permitted as keys or values. A shallow reference equality check is used to prevent copying the same
   * value by returning {@code this}.
   * @param entries The entries to be added to the unknownFields map
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCash withUnknownFields(Map<String, ? extends Object> entries) {
    // Uses the same identity shortcut as withMemos. ImmutableMap.copyOf rejects null keys and
    // values, so the copy fails on them.
    if (this.unknownFields == entries) return this;
    ImmutableMap<String, Object> newValue = ImmutableMap.copyOf(entries);
    ImmutableCheckCash result = new ImmutableCheckCash(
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
        this.checkId,
        this.amount,
        this.deliverMin);
    return validate(result);
  }
  
  /**
   * Copy the current immutable object by setting a value for the {@link CheckCash#flags()} attribute. A shallow
   * reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for flags
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCheckCash withFlags(TransactionFlags value) {
    // flags can be replaced but never cleared. A null argument fails the comparison and then
    // throws at requireNonNull.
    if (this.flags == value) return this;
    TransactionFlags newValue = Objects.requireNonNull(value, "flags");
    ImmutableCheckCash result = new ImmutableCheckCash(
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
        this.checkId,
        this.amount,
        this.deliverMin);
    return validate(result);
  }
  
  /**
   * Copy the current immutable object by setting a value for the {@link CheckCash#checkId()} attribute. A shallow
   * reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for checkId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCheckCash withCheckId(Hash256 value) {
    if (this.checkId == value) return this;
    Hash256 newValue = Objects.requireNonNull(value, "checkId");
    ImmutableCheckCash result = new ImmutableCheckCash(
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
        this.amount,
        this.deliverMin);
    return validate(result);
  }
  
  /**
   * Copy the current immutable object by setting a <em>present</em> value for the optional {@link
   * CheckCash#amount()} attribute. A shallow reference equality check is used to prevent copying of the same value by
   * returning {@code this}.
   * @param value The value for amount
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCash withAmount(CurrencyAmount value) {
    // Passing the current amount reference returns this. Clearing amount needs the Optional
    // overload.
    CurrencyAmount newValue = Objects.requireNonNull(value, "amount");
    if (this.amount == newValue) return this;
    ImmutableCheckCash result = new ImmutableCheckCash(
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
        this.checkId,
        newValue,
        this.deliverMin);
    return validate(result);
  }
  
  /**
   * Copy the current immutable object by setting an optional value for the {@link CheckCash#amount()} attribute. A
   * shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for amount
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCash withAmount(Optional<? extends CurrencyAmount> optional) {
    // Optional.empty() removes amount, and validate still runs on the copy.
    CurrencyAmount value = optional.orElse(null);
    if (this.amount == value) return this;
    ImmutableCheckCash result = new ImmutableCheckCash(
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
        this.checkId,
        value,
        this.deliverMin);
    return validate(result);
  }
  
  /**
   * Copy the current immutable object by setting a <em>present</em> value for the optional {@link
   * CheckCash#deliverMin()} attribute. A shallow reference equality check is used to prevent copying of the same value
   * by returning {@code this}.
   * @param value The value for deliverMin
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCash withDeliverMin(CurrencyAmount value) {
    CurrencyAmount newValue = Objects.requireNonNull(value, "deliverMin");
    if (this.deliverMin == newValue) return this;
    ImmutableCheckCash result = new ImmutableCheckCash(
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
        this.checkId,
        this.amount,
        newValue);
    return validate(result);
  }
  
  /**
   * Copy the current immutable object by setting an optional value for the {@link CheckCash#deliverMin()} attribute. A
   * shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for deliverMin
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCheckCash withDeliverMin(Optional<? extends CurrencyAmount> optional) {
    // Optional.empty() removes deliverMin, and validate still runs on the copy.
    CurrencyAmount value = optional.orElse(null);
    if (this.deliverMin == value) return this;
    ImmutableCheckCash result = new ImmutableCheckCash(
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
        this.checkId,
        this.amount,
        value);
    return validate(result);
  }
  
  /**
   * This instance is equal to all instances of {@code ImmutableCheckCash} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    // Only another ImmutableCheckCash can be equal. A different CheckCash implementation holding
    // the same values is not.
    if (this == another) return true;
    return another instanceof ImmutableCheckCash
        && equalTo(0, (ImmutableCheckCash) another);
  }
  
  private boolean equalTo(int synthetic, ImmutableCheckCash another) {
    // Compares every attribute, unknownFields included, so two transactions that differ only in an
    // unrecognized JSON property are unequal. The nullable optionals go through Objects.equals;
    // the other fields are never null here.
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
        && checkId.equals(another.checkId)
        && Objects.equals(amount, another.amount)
        && Objects.equals(deliverMin, another.deliverMin);
  }
  
  /**
   * Computes a hash code from attributes: {@code account}, {@code transactionType}, {@code fee}, {@code sequence},
   * {@code ticketSequence}, {@code accountTransactionId}, {@code lastLedgerSequence}, {@code memos}, {@code signers},
   * {@code sourceTag}, {@code signingPublicKey}, {@code transactionSignature}, {@code networkId}, {@code
   * unknownFields}, {@code flags}, {@code checkId}, {@code amount}, {@code deliverMin}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Starts at 5381, and each step h += (h << 5) + x works out to h = h * 33 + x, with int
    // overflow wrapping silently. After the first step, h is 177573 plus account.hashCode(). Every
    // attribute compared in equalTo is folded in, so equal instances hash equally. An absent
    // optional adds Objects.hashCode(null), which is 0.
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
    h += (h << 5) + checkId.hashCode();
    h += (h << 5) + Objects.hashCode(amount);
    h += (h << 5) + Objects.hashCode(deliverMin);
    return h;
  }
  
  /**
   * Prints the immutable value {@code CheckCash} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // omitNullValues drops absent optionals from the text. Empty memos, signers and unknownFields
    // are still printed.
    return MoreObjects.toStringHelper("CheckCash")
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
        .add("checkId", checkId)
        .add("amount", amount)
        .add("deliverMin", deliverMin)
        .toString();
  }
  
  /**
   * Jackson first binds the input into the mutable Json holder, then this method copies it into a
   * builder. Deserialized input therefore goes through the same required-attribute check and
   * validate as any built instance.
   */
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  @Deprecated
  static ImmutableCheckCash fromJson(Json json) {
    ImmutableCheckCash.Builder builder = ImmutableCheckCash.builder();
    // Each field is copied only when non-null, so a property missing from the JSON leaves the
    // builder untouched. A missing required attribute then makes build() throw
    // IllegalStateException; a missing defaulted one falls back to the CheckCash default.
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
      // The Optional overload is chosen here, so an empty Optional leaves ticketSequence absent.
      // The same holds for every Optional field below.
      builder.ticketSequence(json.ticketSequence);
    }
    if (json.accountTransactionId != null) {
      builder.accountTransactionId(json.accountTransactionId);
    }
    if (json.lastLedgerSequence != null) {
      builder.lastLedgerSequence(json.lastLedgerSequence);
    }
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
      // ImmutableMap accepts no null values, so an unrecognized property whose JSON value is null
      // makes this throw NullPointerException.
      builder.putAllUnknownFields(json.unknownFields);
    }
    if (json.flags != null) {
      builder.flags(json.flags);
    }
    if (json.checkId != null) {
      builder.checkId(json.checkId);
    }
    if (json.amount != null) {
      builder.amount(json.amount);
    }
    if (json.deliverMin != null) {
      builder.deliverMin(json.deliverMin);
    }
    // Any failure here, whether a missing required attribute or a validate exception, makes
    // deserialization fail.
    return builder.build();
  }
  
  /**
   * Every path that creates an instance passes through here before the instance is returned:
   * build() and every with method that makes a copy. No instance escapes without
   * validateOnlyOneAmountSet having run. Methods that return this skip it, since this was
   * validated when it was made.
   */
  private static ImmutableCheckCash validate(ImmutableCheckCash instance) {
    // Any exception thrown here propagates to the caller of build() or of the with method, and the
    // new instance is discarded.
    instance.validateOnlyOneAmountSet();
    return instance;
  }
  
  /**
   * Creates an immutable copy of a {@link CheckCash} value. Uses accessors to get values to initialize the new
   * immutable instance. If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable CheckCash instance
   */
  public static ImmutableCheckCash copyOf(CheckCash instance) {
    // The instance is already immutable, so the same object is returned without copying or
    // revalidation.
    if (instance instanceof ImmutableCheckCash) {
      return (ImmutableCheckCash) instance;
    }
    return ImmutableCheckCash.builder()
        .from(instance)
        .build();
  }
  
  /**
   * Creates a builder for {@link ImmutableCheckCash ImmutableCheckCash}.
   * <pre>
   * ImmutableCheckCash.builder()
   *    .account(org.xrpl.xrpl4j.model.transactions.Address) // required {@link CheckCash#account() account}
   *    .transactionType(org.xrpl.xrpl4j.model.transactions.TransactionType) // optional {@link CheckCash#transactionType() transactionType}
   *    .fee(org.xrpl.xrpl4j.model.transactions.XrpCurrencyAmount) // required {@link CheckCash#fee() fee}
   *    .sequence(com.google.common.primitives.UnsignedInteger) // optional {@link CheckCash#sequence() sequence}
   *    .ticketSequence(com.google.common.primitives.UnsignedInteger) // optional {@link CheckCash#ticketSequence() ticketSequence}
   *    .accountTransactionId(org.xrpl.xrpl4j.model.transactions.Hash256) // optional {@link CheckCash#accountTransactionId() accountTransactionId}
   *    .lastLedgerSequence(com.google.common.primitives.UnsignedInteger) // optional {@link CheckCash#lastLedgerSequence() lastLedgerSequence}
   *    .addMemos|addAllMemos(MemoWrapper) // {@link CheckCash#memos() memos} elements
   *    .addSigners|addAllSigners(SignerWrapper) // {@link CheckCash#signers() signers} elements
   *    .sourceTag(com.google.common.primitives.UnsignedInteger) // optional {@link CheckCash#sourceTag() sourceTag}
   *    .signingPublicKey(org.xrpl.xrpl4j.crypto.keys.PublicKey) // optional {@link CheckCash#signingPublicKey() signingPublicKey}
   *    .transactionSignature(org.xrpl.xrpl4j.crypto.signing.Signature) // optional {@link CheckCash#transactionSignature() transactionSignature}
   *    .networkId(org.xrpl.xrpl4j.model.transactions.NetworkId) // optional {@link CheckCash#networkId() networkId}
   *    .putUnknownFields|putAllUnknownFields(String =&gt; Object) // {@link CheckCash#unknownFields() unknownFields} mappings
   *    .flags(org.xrpl.xrpl4j.model.flags.TransactionFlags) // optional {@link CheckCash#flags() flags}
   *    .checkId(org.xrpl.xrpl4j.model.transactions.Hash256) // required {@link CheckCash#checkId() checkId}
   *    .amount(org.xrpl.xrpl4j.model.transactions.CurrencyAmount) // optional {@link CheckCash#amount() amount}
   *    .deliverMin(org.xrpl.xrpl4j.model.transactions.CurrencyAmount) // optional {@link CheckCash#deliverMin() deliverMin}
   *    .build();
   * </pre>
   * @return A new ImmutableCheckCash builder
   */
  public static ImmutableCheckCash.Builder builder() {
    return new ImmutableCheckCash.Builder();
  }
  
  /**
   * Builds instances of type {@link ImmutableCheckCash ImmutableCheckCash}. Initialize attributes and then invoke the
   * {@link #build()} method to create an immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * One bit per required attribute that has no default. initBits starts at 0x7, meaning all
     * three are missing, and each setter clears its own bit. After account() alone, initBits is
     * 0x6 and build() reports fee and checkId.
     */
    private static final long INIT_BIT_ACCOUNT = 0x1L;
    private static final long INIT_BIT_FEE = 0x2L;
    private static final long INIT_BIT_CHECK_ID = 0x4L;
    private long initBits = 0x7L;
    
    private @Nullable Address account;
    /**
     * Null here means the attribute was never set. For transactionType, sequence, signingPublicKey
     * and flags, the constructor then falls back to the CheckCash default.
     */
    private @Nullable TransactionType transactionType;
    private @Nullable XrpCurrencyAmount fee;
    private @Nullable UnsignedInteger sequence;
    private @Nullable UnsignedInteger ticketSequence;
    private @Nullable Hash256 accountTransactionId;
    private @Nullable UnsignedInteger lastLedgerSequence;
    /**
     * Appending builders. memos(...) and signers(...) replace them; the add methods append.
     */
    private ImmutableList.Builder<MemoWrapper> memos = ImmutableList.builder();
    private ImmutableList.Builder<SignerWrapper> signers = ImmutableList.builder();
    private @Nullable UnsignedInteger sourceTag;
    private @Nullable PublicKey signingPublicKey;
    private @Nullable Signature transactionSignature;
    private @Nullable NetworkId networkId;
    /**
     * Duplicate keys are accepted while putting, but they make build() throw
     * IllegalArgumentException. Null keys and values are rejected as soon as they are put.
     */
    private ImmutableMap.Builder<String, Object> unknownFields = ImmutableMap.builder();
    private @Nullable TransactionFlags flags;
    private @Nullable Hash256 checkId;
    private @Nullable CurrencyAmount amount;
    private @Nullable CurrencyAmount deliverMin;
    
    private Builder() {
    }
    
    /**
     * Fill a builder with attribute values from the provided {@code Transaction} instance.
     * @param instance The instance from which to copy values
     * @return this {@code Builder} instance
     */
    public final Builder from(Transaction instance) {
      // Rejects null up front. The private overload would otherwise copy nothing and return
      // silently, because null fails every instanceof test.
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }
    
    /**
     * Fill a builder with attribute values from the provided {@code CheckCash} instance.
     * @param instance The instance from which to copy values
     * @return this {@code Builder} instance
     */
    public final Builder from(CheckCash instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }
    
    /**
     * Copies from whichever of Transaction and CheckCash the object implements. A present optional
     * overwrites the builder's value. An absent one leaves the builder as it was, so a value set
     * before from survives when the source has none. Required and defaulted attributes are always
     * copied.
     */
    private void from(Object object) {
      // Records which shared attributes this call has already copied. The record is local, so
      // calling from twice on one builder copies everything twice: memos and signers are appended
      // again, and a repeated unknownFields key makes the map builder throw
      // IllegalArgumentException at build().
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
        // Marks every attribute the Transaction branch has just copied, one bit each, from 0x1 for
        // ticketSequence to 0x2000 for account. 0x3fff sets all fourteen bits. The CheckCash
        // branch below tests these bits and skips whatever is set, so an object that is both a
        // Transaction and a CheckCash has its shared attributes copied once, not twice.
        bits |= 0x3fffL;
      }
      if (object instanceof CheckCash) {
        CheckCash instance = (CheckCash) object;
        // Bit 0x1 stands for ticketSequence. The same mapping holds for every test below: 0x2
        // accountTransactionId, 0x4 fee, 0x8 lastLedgerSequence, 0x10 unknownFields, 0x20
        // transactionType, 0x40 sequence, 0x80 signers, 0x100 transactionSignature, 0x200 memos,
        // 0x400 networkId, 0x800 sourceTag, 0x1000 signingPublicKey, 0x2000 account.
        if ((bits & 0x1L) == 0) {
          Optional<UnsignedInteger> ticketSequenceOptional = instance.ticketSequence();
          if (ticketSequenceOptional.isPresent()) {
            ticketSequence(ticketSequenceOptional);
          }
          bits |= 0x1L;
        }
        // amount, flags, deliverMin and checkId have no bit because the Transaction branch never
        // copies them. They are always taken from the CheckCash.
        Optional<CurrencyAmount> amountOptional = instance.amount();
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
        if ((bits & 0x4L) == 0) {
          fee(instance.fee());
          bits |= 0x4L;
        }
        flags(instance.flags());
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
        Optional<CurrencyAmount> deliverMinOptional = instance.deliverMin();
        if (deliverMinOptional.isPresent()) {
          deliverMin(deliverMinOptional);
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
        checkId(instance.checkId());
        // account is the last shared attribute, so its bit is only tested here and never set
        // afterwards.
        if ((bits & 0x2000L) == 0) {
          account(instance.account());
        }
      }
    }
    
    /**
     * Initializes the value for the {@link CheckCash#account() account} attribute.
     * @param account The value for account 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Account")
    public final Builder account(Address account) {
      // Clears the account bit so build() no longer reports it. Calling again just replaces the
      // value.
      this.account = Objects.requireNonNull(account, "account");
      initBits &= ~INIT_BIT_ACCOUNT;
      return this;
    }
    
    /**
     * Initializes the value for the {@link CheckCash#transactionType() transactionType} attribute.
     * @param transactionType The value for transactionType 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TransactionType")
    public final Builder transactionType(TransactionType transactionType) {
      // Not tracked in initBits. If it is never called, the CheckCash default is used.
      this.transactionType = Objects.requireNonNull(transactionType, "transactionType");
      return this;
    }
    
    /**
     * Initializes the value for the {@link CheckCash#fee() fee} attribute.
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
     * Initializes the value for the {@link CheckCash#sequence() sequence} attribute.
     * @param sequence The value for sequence 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Sequence")
    public final Builder sequence(UnsignedInteger sequence) {
      // Not tracked in initBits. If it is never called, the CheckCash default is used.
      this.sequence = Objects.requireNonNull(sequence, "sequence");
      return this;
    }
    
    /**
     * Initializes the optional value {@link CheckCash#ticketSequence() ticketSequence} to ticketSequence.
     * @param ticketSequence The value for ticketSequence
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder ticketSequence(UnsignedInteger ticketSequence) {
      this.ticketSequence = Objects.requireNonNull(ticketSequence, "ticketSequence");
      return this;
    }
    
    /**
     * Initializes the optional value {@link CheckCash#ticketSequence() ticketSequence} to ticketSequence.
     * @param ticketSequence The value for ticketSequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TicketSequence")
    public final Builder ticketSequence(Optional<? extends UnsignedInteger> ticketSequence) {
      // An empty Optional clears a value set earlier.
      this.ticketSequence = ticketSequence.orElse(null);
      return this;
    }
    
    /**
     * Initializes the optional value {@link CheckCash#accountTransactionId() accountTransactionId} to
     * accountTransactionId.
     * @param accountTransactionId The value for accountTransactionId
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder accountTransactionId(Hash256 accountTransactionId) {
      this.accountTransactionId = Objects.requireNonNull(accountTransactionId, "accountTransactionId");
      return this;
    }
    
    /**
     * Initializes the optional value {@link CheckCash#accountTransactionId() accountTransactionId} to
     * accountTransactionId.
     * @param accountTransactionId The value for accountTransactionId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("AccountTxnID")
    public final Builder accountTransactionId(Optional<? extends Hash256> accountTransactionId) {
      this.accountTransactionId = accountTransactionId.orElse(null);
      return this;
    }
    
    /**
     * Initializes the optional value {@link CheckCash#lastLedgerSequence() lastLedgerSequence} to lastLedgerSequence.
     * @param lastLedgerSequence The value for lastLedgerSequence
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder lastLedgerSequence(UnsignedInteger lastLedgerSequence) {
      this.lastLedgerSequence = Objects.requireNonNull(lastLedgerSequence, "lastLedgerSequence");
      return this;
    }
    
    /**
     * Initializes the optional value {@link CheckCash#lastLedgerSequence() lastLedgerSequence} to lastLedgerSequence.
     * @param lastLedgerSequence The value for lastLedgerSequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("LastLedgerSequence")
    public final Builder lastLedgerSequence(Optional<? extends UnsignedInteger> lastLedgerSequence) {
      this.lastLedgerSequence = lastLedgerSequence.orElse(null);
      return this;
    }
    
    /**
     * Adds one element to {@link CheckCash#memos() memos} list.
     * @param element A memos element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addMemos(MemoWrapper element) {
      // ImmutableList.Builder rejects null elements with NullPointerException.
      this.memos.add(element);
      return this;
    }
    
    /**
     * Adds elements to {@link CheckCash#memos() memos} list.
     * @param elements An array of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addMemos(MemoWrapper... elements) {
      this.memos.add(elements);
      return this;
    }
    
    /**
     * Sets or replaces all elements for {@link CheckCash#memos() memos} list.
     * @param elements An iterable of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Memos")
    public final Builder memos(Iterable<? extends MemoWrapper> elements) {
      // Discards every memo added so far, then appends the given ones.
      this.memos = ImmutableList.builder();
      return addAllMemos(elements);
    }
    
    /**
     * Adds elements to {@link CheckCash#memos() memos} list.
     * @param elements An iterable of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllMemos(Iterable<? extends MemoWrapper> elements) {
      this.memos.addAll(elements);
      return this;
    }
    
    /**
     * Adds one element to {@link CheckCash#signers() signers} list.
     * @param element A signers element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addSigners(SignerWrapper element) {
      this.signers.add(element);
      return this;
    }
    
    /**
     * Adds elements to {@link CheckCash#signers() signers} list.
     * @param elements An array of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addSigners(SignerWrapper... elements) {
      this.signers.add(elements);
      return this;
    }
    
    /**
     * Sets or replaces all elements for {@link CheckCash#signers() signers} list.
     * @param elements An iterable of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Signers")
    public final Builder signers(Iterable<? extends SignerWrapper> elements) {
      // Discards every signer added so far, then appends the given ones.
      this.signers = ImmutableList.builder();
      return addAllSigners(elements);
    }
    
    /**
     * Adds elements to {@link CheckCash#signers() signers} list.
     * @param elements An iterable of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllSigners(Iterable<? extends SignerWrapper> elements) {
      this.signers.addAll(elements);
      return this;
    }
    
    /**
     * Initializes the optional value {@link CheckCash#sourceTag() sourceTag} to sourceTag.
     * @param sourceTag The value for sourceTag
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder sourceTag(UnsignedInteger sourceTag) {
      this.sourceTag = Objects.requireNonNull(sourceTag, "sourceTag");
      return this;
    }
    
    /**
     * Initializes the optional value {@link CheckCash#sourceTag() sourceTag} to sourceTag.
     * @param sourceTag The value for sourceTag
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("SourceTag")
    public final Builder sourceTag(Optional<? extends UnsignedInteger> sourceTag) {
      this.sourceTag = sourceTag.orElse(null);
      return this;
    }
    
    /**
     * Initializes the value for the {@link CheckCash#signingPublicKey() signingPublicKey} attribute.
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
     * Initializes the optional value {@link CheckCash#transactionSignature() transactionSignature} to
     * transactionSignature.
     * @param transactionSignature The value for transactionSignature
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder transactionSignature(Signature transactionSignature) {
      this.transactionSignature = Objects.requireNonNull(transactionSignature, "transactionSignature");
      return this;
    }
    
    /**
     * Initializes the optional value {@link CheckCash#transactionSignature() transactionSignature} to
     * transactionSignature.
     * @param transactionSignature The value for transactionSignature
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TxnSignature")
    public final Builder transactionSignature(Optional<? extends Signature> transactionSignature) {
      this.transactionSignature = transactionSignature.orElse(null);
      return this;
    }
    
    /**
     * Initializes the optional value {@link CheckCash#networkId() networkId} to networkId.
     * @param networkId The value for networkId
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder networkId(NetworkId networkId) {
      this.networkId = Objects.requireNonNull(networkId, "networkId");
      return this;
    }
    
    /**
     * Initializes the optional value {@link CheckCash#networkId() networkId} to networkId.
     * @param networkId The value for networkId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("NetworkID")
    public final Builder networkId(Optional<? extends NetworkId> networkId) {
      this.networkId = networkId.orElse(null);
      return this;
    }
    
    /**
     * Put one entry to the {@link CheckCash#unknownFields() unknownFields} map.
     * @param key The key in the unknownFields map
     * @param value The associated value in the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonAnySetter
    public final Builder putUnknownFields(String key, Object value) {
      // Null keys or values throw NullPointerException at once. A key put twice makes build() fail
      // later.
      this.unknownFields.put(key, value);
      return this;
    }
    
    /**
     * Put one entry to the {@link CheckCash#unknownFields() unknownFields} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putUnknownFields(Map.Entry<String, ? extends Object> entry) {
      this.unknownFields.put(entry);
      return this;
    }
    
    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link CheckCash#unknownFields()
     * unknownFields} map. Nulls are not permitted
     * @param unknownFields The unknownFields mappings
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("unknownFields")
    public final Builder unknownFields(Map<String, ? extends Object> unknownFields) {
      // Starts a fresh map builder, so earlier entries, duplicates included, are dropped.
      this.unknownFields = ImmutableMap.builder();
      return putAllUnknownFields(unknownFields);
    }
    
    /**
     * Put all mappings from the specified map as entries to {@link CheckCash#unknownFields() unknownFields} map.
     * Nulls are not permitted
     * @param unknownFields The unknownFields mappings
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putAllUnknownFields(Map<String, ? extends Object> unknownFields) {
      this.unknownFields.putAll(unknownFields);
      return this;
    }
    
    /**
     * Initializes the value for the {@link CheckCash#flags() flags} attribute.
     * @param flags The value for flags 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Flags")
    public final Builder flags(TransactionFlags flags) {
      this.flags = Objects.requireNonNull(flags, "flags");
      return this;
    }
    
    /**
     * Initializes the value for the {@link CheckCash#checkId() checkId} attribute.
     * @param checkId The value for checkId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("CheckID")
    public final Builder checkId(Hash256 checkId) {
      this.checkId = Objects.requireNonNull(checkId, "checkId");
      initBits &= ~INIT_BIT_CHECK_ID;
      return this;
    }
    
    /**
     * Initializes the optional value {@link CheckCash#amount() amount} to amount.
     * @param amount The value for amount
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder amount(CurrencyAmount amount) {
      this.amount = Objects.requireNonNull(amount, "amount");
      return this;
    }
    
    /**
     * Initializes the optional value {@link CheckCash#amount() amount} to amount.
     * @param amount The value for amount
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Amount")
    public final Builder amount(Optional<? extends CurrencyAmount> amount) {
      this.amount = amount.orElse(null);
      return this;
    }
    
    /**
     * Initializes the optional value {@link CheckCash#deliverMin() deliverMin} to deliverMin.
     * @param deliverMin The value for deliverMin
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder deliverMin(CurrencyAmount deliverMin) {
      this.deliverMin = Objects.requireNonNull(deliverMin, "deliverMin");
      return this;
    }
    
    /**
     * Initializes the optional value {@link CheckCash#deliverMin() deliverMin} to deliverMin.
     * @param deliverMin The value for deliverMin
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("DeliverMin")
    public final Builder deliverMin(Optional<? extends CurrencyAmount> deliverMin) {
      this.deliverMin = deliverMin.orElse(null);
      return this;
    }
    
    /**
     * Builds a new {@link ImmutableCheckCash ImmutableCheckCash}.
     * @return An immutable instance of CheckCash
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableCheckCash build() {
      // Any bit still set means a required attribute was never given. Nothing is constructed in
      // that case.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // Defaults are resolved inside the constructor, and validate runs last on the finished
      // instance.
      return ImmutableCheckCash.validate(new ImmutableCheckCash(this));
    }
    
    /**
     * Names the missing attributes in bit order: account, fee, checkId.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ACCOUNT) != 0) attributes.add("account");
      if ((initBits & INIT_BIT_FEE) != 0) attributes.add("fee");
      if ((initBits & INIT_BIT_CHECK_ID) != 0) attributes.add("checkId");
      return "Cannot build CheckCash, some of required attributes are not set " + attributes;
    }
  }
  
  /**
   * Resolves attributes that have default values during construction, and detects initializers that depend on each
   * other in a cycle.
   */
  private final class InitShim {
    /**
     * Each defaulted attribute has its own stage. The stage starts UNINITIALIZED; the getter moves
     * it to INITIALIZING, computes the default, then moves it to INITIALIZED.
     */
    private byte transactionTypeBuildStage = STAGE_UNINITIALIZED;
    private TransactionType transactionType;
    
    TransactionType transactionType() {
      // Reached only when computing this attribute's default led back to this getter, either
      // directly or through another default.
      if (transactionTypeBuildStage == STAGE_INITIALIZING) {
        throw new IllegalStateException(formatInitCycleMessage());
      }
      if (transactionTypeBuildStage == STAGE_UNINITIALIZED) {
        transactionTypeBuildStage = STAGE_INITIALIZING;
        // A default that returns null fails construction with a NullPointerException naming the
        // attribute.
        this.transactionType = Objects.requireNonNull(transactionTypeInitialize(), "transactionType");
        transactionTypeBuildStage = STAGE_INITIALIZED;
      }
      return this.transactionType;
    }
    
    /**
     * Takes a value supplied to the builder and marks the stage initialized, so the getter never
     * calls the default.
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
     * Lists every attribute still mid-initialization, in declaration order. For example, if the
     * flags default read sequence() and the sequence default read flags(), the message would end
     * with "[sequence, flags]".
     */
    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (transactionTypeBuildStage == STAGE_INITIALIZING) attributes.add("transactionType");
      if (sequenceBuildStage == STAGE_INITIALIZING) attributes.add("sequence");
      if (signingPublicKeyBuildStage == STAGE_INITIALIZING) attributes.add("signingPublicKey");
      if (flagsBuildStage == STAGE_INITIALIZING) attributes.add("flags");
      return "Cannot build CheckCash, attribute initializers form cycle " + attributes;
    }
  }
  
  /**
   * @deprecated Do not use this type directly.
   */
  @Deprecated
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  static final class Json implements CheckCash {
    /**
     * A mutable holder for the delegating creator. Jackson fills it through the setters, and
     * fromJson reads the fields directly.
     */
    @Nullable Address account;
    @Nullable Hash256 checkId;
    @Nullable XrpCurrencyAmount fee;
    @Nullable TransactionFlags flags;
    @Nullable UnsignedInteger sequence;
    @Nullable PublicKey signingPublicKey;
    @Nullable TransactionType transactionType;
    /**
     * Optionals start empty and the lists start empty, so a property absent from the JSON reaches
     * fromJson as empty rather than null.
     */
    @Nullable Optional<UnsignedInteger> ticketSequence = Optional.empty();
    @Nullable Optional<Hash256> accountTransactionId = Optional.empty();
    @Nullable Optional<UnsignedInteger> lastLedgerSequence = Optional.empty();
    @Nullable List<MemoWrapper> memos = ImmutableList.of();
    @Nullable List<SignerWrapper> signers = ImmutableList.of();
    @Nullable Optional<UnsignedInteger> sourceTag = Optional.empty();
    @Nullable Optional<Signature> transactionSignature = Optional.empty();
    @Nullable Optional<NetworkId> networkId = Optional.empty();
    @Nullable Optional<CurrencyAmount> amount = Optional.empty();
    @Nullable Optional<CurrencyAmount> deliverMin = Optional.empty();
    /**
     * Collects every property that no setter claims. fromJson copies them into unknownFields.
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
    
    @JsonProperty("CheckID")
    public void setCheckId(Hash256 checkId) {
      this.checkId = checkId;
    }
    
    @JsonProperty("Amount")
    public void setAmount(Optional<CurrencyAmount> amount) {
      this.amount = amount;
    }
    
    @JsonProperty("DeliverMin")
    public void setDeliverMin(Optional<CurrencyAmount> deliverMin) {
      this.deliverMin = deliverMin;
    }
    
    @JsonAnySetter
    public void setUnknownFields(String key, Object value) {
      this.unknownFields.put(key, value);
    }
    
    /**
     * These accessors are not meant to be called. They throw, so the holder cannot be used as a
     * CheckCash value.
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
    public Hash256 checkId() { throw new UnsupportedOperationException(); }
    
    @Override
    public Optional<CurrencyAmount> amount() { throw new UnsupportedOperationException(); }
    
    @Override
    public Optional<CurrencyAmount> deliverMin() { throw new UnsupportedOperationException(); }
  }
}
