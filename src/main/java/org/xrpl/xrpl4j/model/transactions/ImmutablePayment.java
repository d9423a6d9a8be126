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
import org.xrpl.xrpl4j.model.flags.PaymentFlags;

/**
 * Immutable Payment value. transactionType, sequence, signingPublicKey and flags may be left unset
 * and then take the defaults declared on Payment. account, fee, amount and destination must be
 * set, or the builder refuses to build. The with* methods return copies, or this when nothing
 * changes.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
public final class ImmutablePayment implements Payment {
  /**
   * Per-attribute stages used by InitShim. The value -1 marks a default that is currently running,
   * which is how a cycle is detected.
   */
  private static final byte STAGE_INITIALIZED = 1;
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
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
  private final PaymentFlags flags;
  private final CurrencyAmount amount;
  private final Address destination;
  private final @Nullable UnsignedInteger destinationTag;
  private final @Nullable Hash256 invoiceId;
  private final ImmutableList<List<PathStep>> paths;
  private final @Nullable CurrencyAmount sendMax;
  private final @Nullable CurrencyAmount deliverMin;
  /**
   * Holds the four defaulted attributes only while a constructor runs. Both constructors set it to
   * null at the end, and every defaulted accessor treats a non-null shim as "still constructing".
   * It is transient so Java serialization never writes it, and volatile so each accessor's single
   * read sees either the live shim or null.
   */
  private transient volatile InitShim initShim = new InitShim();

  /**
   * Copies the builder's collections into immutable ones. Later calls on the same builder
   * therefore do not change this instance.
   */
  private ImmutablePayment(ImmutablePayment.Builder builder) {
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
    this.amount = builder.amount;
    this.destination = builder.destination;
    this.destinationTag = builder.destinationTag;
    this.invoiceId = builder.invoiceId;
    this.paths = builder.paths.build();
    this.sendMax = builder.sendMax;
    this.deliverMin = builder.deliverMin;
    // Builder values are pushed into the shim before any default is read. That way a default on
    // Payment that reads another defaulted accessor gets the value the caller set, not that
    // attribute's own default. The plain fields above are already assigned here, so defaults may
    // read them too.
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
    // Each read returns the value pushed in above, or runs the default from Payment once and
    // caches it. All four pushes happen before any read, so defaults may depend on one another in
    // any order without seeing a half-set state.
    this.transactionType = initShim.transactionType();
    this.sequence = initShim.sequence();
    this.signingPublicKey = initShim.signingPublicKey();
    this.flags = initShim.flags();
    // From here on the accessors read the final fields directly. Until this point they must go
    // through the shim, because the four defaulted fields are still unassigned while the defaults
    // run.
    this.initShim = null;
  }

  /**
   * Used by the with* methods, where every value is already resolved, so no default runs. Lists
   * and the map must already be immutable, since they are stored without copying.
   */
  private ImmutablePayment(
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
      PaymentFlags flags,
      CurrencyAmount amount,
      Address destination,
      @Nullable UnsignedInteger destinationTag,
      @Nullable Hash256 invoiceId,
      ImmutableList<List<PathStep>> paths,
      @Nullable CurrencyAmount sendMax,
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
    this.amount = amount;
    this.destination = destination;
    this.destinationTag = destinationTag;
    this.invoiceId = invoiceId;
    this.paths = paths;
    this.sendMax = sendMax;
    this.deliverMin = deliverMin;
    // The field initializer created a shim before this body ran. Clearing it makes the accessors
    // read the fields passed in.
    this.initShim = null;
  }

  /**
   * Runs the default declared on Payment against this half-built instance. Only the shim calls
   * these four methods, and only for attributes the builder left unset.
   */
  private TransactionType transactionTypeInitialize() {
    return Payment.super.transactionType();
  }

  private UnsignedInteger sequenceInitialize() {
    return Payment.super.sequence();
  }

  private PublicKey signingPublicKeyInitialize() {
    return Payment.super.signingPublicKey();
  }

  private PaymentFlags flagsInitialize() {
    return Payment.super.flags();
  }

  /**
   * The unique address of the account that initiated the transaction.
   * @return The value of the {@code account} attribute
   */
  @JsonProperty("Account")
  @Override
  public Address account() {
    return account;
  }

  /**
   * The type of transaction.
   * @return The value of the {@code transactionType} attribute
   */
  @JsonProperty("TransactionType")
  @Override
  public TransactionType transactionType() {
    // Reads the volatile field once, so the null check and the use see the same shim. During
    // construction this routes to the shim, so a default that calls transactionType() gets the
    // builder's value or triggers this attribute's default.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.transactionType()
        : this.transactionType;
  }

  /**
   * The fee for submitting this transaction.
   * @return The value of the {@code fee} attribute
   */
  @JsonProperty("Fee")
  @Override
  public XrpCurrencyAmount fee() {
    return fee;
  }

  /**
   * The sequence number of the account sending the transaction.
   * @return The value of the {@code sequence} attribute
   */
  @JsonProperty("Sequence")
  @Override
  public UnsignedInteger sequence() {
    // Same pattern as transactionType(): a single volatile read, routed to the shim only during
    // construction.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.sequence()
        : this.sequence;
  }

  /**
   * The Ticket Sequence number (in lieu of {@link #sequence}) used for the transaction.
   * @return The value of the {@code ticketSequence} attribute
   */
  @JsonProperty("TicketSequence")
  @Override
  public Optional<UnsignedInteger> ticketSequence() {
    // Absent is stored as null and wrapped on each read, so callers get Optional.empty(), never
    // null.
    return Optional.ofNullable(ticketSequence);
  }

  /**
   * The hash value identifying another transaction.
   * @return The value of the {@code accountTransactionId} attribute
   */
  @JsonProperty("AccountTxnID")
  @Override
  public Optional<Hash256> accountTransactionId() {
    return Optional.ofNullable(accountTransactionId);
  }

  /**
   * Highest ledger index this transaction can appear in.
   * @return The value of the {@code lastLedgerSequence} attribute
   */
  @JsonProperty("LastLedgerSequence")
  @Override
  public Optional<UnsignedInteger> lastLedgerSequence() {
    return Optional.ofNullable(lastLedgerSequence);
  }

  /**
   * Additional arbitrary information used to identify this transaction.
   * @return An immutable copy of the list
   */
  @JsonProperty("Memos")
  @Override
  public ImmutableList<MemoWrapper> memos() {
    // Already immutable, so it is returned without copying.
    return memos;
  }

  /**
   * Array of objects that represent a multi-signature which authorizes this transaction.
   * @return An immutable copy of the list
   */
  @JsonProperty("Signers")
  @Override
  public ImmutableList<SignerWrapper> signers() {
    return signers;
  }

  /**
   * Arbitrary integer used to identify who sent a transaction.
   * @return The value of the {@code sourceTag} attribute
   */
  @JsonProperty("SourceTag")
  @Override
  public Optional<UnsignedInteger> sourceTag() {
    return Optional.ofNullable(sourceTag);
  }

  /**
   * The public key that corresponds to the private key used to sign this transaction.
   * @return The value of the {@code signingPublicKey} attribute
   */
  @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
  @JsonProperty("SigningPubKey")
  @Override
  public PublicKey signingPublicKey() {
    // Same pattern as transactionType(): a single volatile read, routed to the shim only during
    // construction.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.signingPublicKey()
        : this.signingPublicKey;
  }

  /**
   * The signature that verifies this transaction as originating from the account it says it is from.
   * @return The value of the {@code transactionSignature} attribute
   */
  @JsonProperty("TxnSignature")
  @Override
  public Optional<Signature> transactionSignature() {
    return Optional.ofNullable(transactionSignature);
  }

  /**
   * The network ID of the chain this transaction is intended for.
   * @return The value of the {@code networkId} attribute
   */
  @JsonProperty("NetworkID")
  @Override
  public Optional<NetworkId> networkId() {
    return Optional.ofNullable(networkId);
  }

  /**
   * A wildcard of tag/value pairs holding all unknown fields met during deserialization, or custom fields
   * attached to the transaction.
   * @return An immutable view of the map
   */
  @JsonAnyGetter
  @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
  @JsonProperty("unknownFields")
  @Override
  public ImmutableMap<String, Object> unknownFields() {
    return unknownFields;
  }

  /**
   * A set of boolean flags enabling low-level behavior.
   * @return The value of the {@code flags} attribute
   */
  @JsonProperty("Flags")
  @Override
  public PaymentFlags flags() {
    // Same pattern as transactionType(): a single volatile read, routed to the shim only during
    // construction.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.flags()
        : this.flags;
  }

  /**
   * The amount of currency to deliver.
   * @return The value of the {@code amount} attribute
   */
  @JsonProperty("Amount")
  @Override
  public CurrencyAmount amount() {
    return amount;
  }

  /**
   * The unique address of the account receiving the payment.
   * @return The value of the {@code destination} attribute
   */
  @JsonProperty("Destination")
  @Override
  public Address destination() {
    return destination;
  }

  /**
   * Arbitrary tag that identifies the reason for the payment to the destination, or a hosted recipient to pay.
   * @return The value of the {@code destinationTag} attribute
   */
  @JsonProperty("DestinationTag")
  @Override
  public Optional<UnsignedInteger> destinationTag() {
    return Optional.ofNullable(destinationTag);
  }

  /**
   * Arbitrary 256-bit hash representing a specific reason or identifier for the payment.
   * @return The value of the {@code invoiceId} attribute
   */
  @JsonProperty("InvoiceID")
  @Override
  public Optional<Hash256> invoiceId() {
    return Optional.ofNullable(invoiceId);
  }

  /**
   * Array of payment paths to be used for this transaction.
   * @return An immutable copy of the list
   */
  @JsonProperty("Paths")
  @Override
  public ImmutableList<List<PathStep>> paths() {
    // The outer list is immutable, but each inner List is kept as it was given. Changes a caller
    // makes to an inner list later show through here.
    return paths;
  }

  /**
   * Highest amount of source currency this transaction is allowed to cost.
   * @return The value of the {@code sendMax} attribute
   */
  @JsonProperty("SendMax")
  @Override
  public Optional<CurrencyAmount> sendMax() {
    return Optional.ofNullable(sendMax);
  }

  /**
   * Minimum amount of destination currency this transaction should deliver.
   * @return The value of the {@code deliverMin} attribute
   */
  @JsonProperty("DeliverMin")
  @Override
  public Optional<CurrencyAmount> deliverMin() {
    return Optional.ofNullable(deliverMin);
  }

  /**
   * Copy of this object with updated attribute
   * @param value new value for attribute 'account'
   * @return modified copy or this
   * @see #account()
   */
  public final ImmutablePayment withAccount(Address value) {
    // Returns this only when the very same object is passed. An equal but distinct Address still
    // yields a new copy. A null value cannot match the non-null field, so it always reaches
    // requireNonNull and throws.
    if (this.account == value) return this;
    Address newValue = Objects.requireNonNull(value, "account");
    return new ImmutablePayment(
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
        this.invoiceId,
        this.paths,
        this.sendMax,
        this.deliverMin);
  }

  /**
   * Copy of this object with updated attribute
   * @param value new value for attribute 'transactionType'
   * @return modified copy or this
   * @see #transactionType()
   */
  public final ImmutablePayment withTransactionType(TransactionType value) {
    // Here the null check comes first; after that, the same identity rule applies as in
    // withAccount.
    TransactionType newValue = Objects.requireNonNull(value, "transactionType");
    if (this.transactionType == newValue) return this;
    return new ImmutablePayment(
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
        this.invoiceId,
        this.paths,
        this.sendMax,
        this.deliverMin);
  }

  /**
   * Copy of this object with updated attribute
   * @param value new value for attribute 'fee'
   * @return modified copy or this
   * @see #fee()
   */
  public final ImmutablePayment withFee(XrpCurrencyAmount value) {
    // Identity comparison, as in withAccount: an equal but distinct fee still yields a new copy
    // that compares equal to this.
    if (this.fee == value) return this;
    XrpCurrencyAmount newValue = Objects.requireNonNull(value, "fee");
    return new ImmutablePayment(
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
        this.invoiceId,
        this.paths,
        this.sendMax,
        this.deliverMin);
  }

  /**
   * Copy of this object with updated attribute
   * @param value new value for attribute 'sequence'
   * @return modified copy or this
   * @see #sequence()
   */
  public final ImmutablePayment withSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "sequence");
    // UnsignedInteger is compared with equals, so an equal value returns this even when it is a
    // different instance.
    if (this.sequence.equals(newValue)) return this;
    return new ImmutablePayment(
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
        this.invoiceId,
        this.paths,
        this.sendMax,
        this.deliverMin);
  }

  /**
   * Copy of this object with updated attribute
   * @param value new value for attribute 'ticketSequence'
   * @return modified copy or this
   * @see #ticketSequence()
   */
  public final ImmutablePayment withTicketSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "ticketSequence");
    // Objects.equals is used because the current value may be absent, that is, null.
    if (Objects.equals(this.ticketSequence, newValue)) return this;
    return new ImmutablePayment(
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
        this.invoiceId,
        this.paths,
        this.sendMax,
        this.deliverMin);
  }

  /**
   * Copy of this object with updated attribute
   * @param optional new value for attribute 'ticketSequence'
   * @return modified copy or this
   * @see #ticketSequence()
   */
  public final ImmutablePayment withTicketSequence(Optional<? extends UnsignedInteger> optional) {
    // An empty Optional clears the attribute. If the attribute is already absent, this is returned
    // unchanged.
    @Nullable UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.ticketSequence, value)) return this;
    return new ImmutablePayment(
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
        this.invoiceId,
        this.paths,
        this.sendMax,
        this.deliverMin);
  }

  /**
   * Copy of this object with updated attribute
   * @param value new value for attribute 'accountTransactionId'
   * @return modified copy or this
   * @see #accountTransactionId()
   */
  public final ImmutablePayment withAccountTransactionId(Hash256 value) {
    Hash256 newValue = Objects.requireNonNull(value, "accountTransactionId");
    // Identity, not equals: an equal Hash256 in a new instance still yields a copy, and that copy
    // compares equal to this.
    if (this.accountTransactionId == newValue) return this;
    return new ImmutablePayment(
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
        this.invoiceId,
        this.paths,
        this.sendMax,
        this.deliverMin);
  }

  /**
   * Copy of this object with updated attribute
   * @param optional new value for attribute 'accountTransactionId'
   * @return modified copy or this
   * @see #accountTransactionId()
   */
  public final ImmutablePayment withAccountTransactionId(Optional<? extends Hash256> optional) {
    @Nullable Hash256 value = optional.orElse(null);
    // An empty Optional with an already absent value returns this, since null == null.
    if (this.accountTransactionId == value) return this;
    return new ImmutablePayment(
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
        this.invoiceId,
        this.paths,
        this.sendMax,
        this.deliverMin);
  }

  /**
   * Copy of this object with updated attribute
   * @param value new value for attribute 'lastLedgerSequence'
   * @return modified copy or this
   * @see #lastLedgerSequence()
   */
  public final ImmutablePayment withLastLedgerSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "lastLedgerSequence");
    if (Objects.equals(this.lastLedgerSequence, newValue)) return this;
    return new ImmutablePayment(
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
        this.invoiceId,
        this.paths,
        this.sendMax,
        this.deliverMin);
  }

  /**
   * Copy of this object with updated attribute
   * @param optional new value for attribute 'lastLedgerSequence'
   * @return modified copy or this
   * @see #lastLedgerSequence()
   */
  public final ImmutablePayment withLastLedgerSequence(Optional<? extends UnsignedInteger> optional) {
    @Nullable UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.lastLedgerSequence, value)) return this;
    return new ImmutablePayment(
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
        this.invoiceId,
        this.paths,
        this.sendMax,
        this.deliverMin);
  }

  /**
   * Copy of this object with all {@link Payment#memos()} replaced with provided elements.
   * @param elements The elements to set
   * @return A modified copy of {@code this}
   */
  public final ImmutablePayment withMemos(MemoWrapper... elements) {
    // No short-circuit: this always builds a new instance, even for the same elements. copyOf
    // throws NullPointerException on a null element.
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutablePayment(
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
        this.invoiceId,
        this.paths,
        this.sendMax,
        this.deliverMin);
  }

  /**
   * Copy of this object with updated attribute
   * @param value new value for attribute 'memos'
   * @return modified copy or this
   * @see #memos()
   */
  public final ImmutablePayment withMemos(Iterable<? extends MemoWrapper> value) {
    // Only the exact list held by this instance returns this. Any other iterable is copied, even
    // if its contents are equal.
    if (this.memos == value) return this;
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(value);
    return new ImmutablePayment(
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
        this.invoiceId,
        this.paths,
        this.sendMax,
        this.deliverMin);
  }

  /**
   * Copy of this object with all {@link Payment#signers()} replaced with provided elements.
   * @param elements The elements to set
   * @return A modified copy of {@code this}
   */
  public final ImmutablePayment withSigners(SignerWrapper... elements) {
    // Like withMemos: always a new instance, and null elements throw.
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutablePayment(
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
        this.invoiceId,
        this.paths,
        this.sendMax,
        this.deliverMin);
  }

  /**
   * Copy of this object with updated attribute
   * @param value new value for attribute 'signers'
   * @return modified copy or this
   * @see #signers()
   */
  public final ImmutablePayment withSigners(Iterable<? extends SignerWrapper> value) {
    // Only the exact list held by this instance returns this. Any other iterable is copied.
    if (this.signers == value) return this;
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(value);
    return new ImmutablePayment(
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
        this.invoiceId,
        this.paths,
        this.sendMax,
        this.deliverMin);
  }

  /**
   * Copy of this object with updated attribute
   * @param value new value for attribute 'sourceTag'
   * @return modified copy or this
   * @see #sourceTag()
   */
  public final ImmutablePayment withSourceTag(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "sourceTag");
    if (Objects.equals(this.sourceTag, newValue)) return this;
    return new ImmutablePayment(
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
        this.invoiceId,
        this.paths,
        this.sendMax,
        this.deliverMin);
  }

  /**
   * Copy of this object with updated attribute
   * @param optional new value for attribute 'sourceTag'
   * @return modified copy or this
   * @see #sourceTag()
   */
  public final ImmutablePayment withSourceTag(Optional<? extends UnsignedInteger> optional) {
    @Nullable UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.sourceTag, value)) return this;
    return new ImmutablePayment(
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
        this.invoiceId,
        this.paths,
        this.sendMax,
        this.deliverMin);
  }

  /**
   * Copy of this object with updated attribute
   * @param value new value for attribute 'signingPublicKey'
   * @return modified copy or this
   * @see #signingPublicKey()
   */
  public final ImmutablePayment withSigningPublicKey(PublicKey value) {
    // Identity check before the null check, as in withAccount.
    if (this.signingPublicKey == value) return this;
    PublicKey newValue = Objects.requireNonNull(value, "signingPublicKey");
    return new ImmutablePayment(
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
        this.invoiceId,
        this.paths,
        this.sendMax,
        this.deliverMin);
  }

  /**
   * Copy of this object with updated attribute
   * @param value new value for attribute 'transactionSignature'
   * @return modified copy or this
   * @see #transactionSignature()
   */
  public final ImmutablePayment withTransactionSignature(Signature value) {
    // Identity comparison: an equal Signature in a new instance still yields a copy.
    Signature newValue = Objects.requireNonNull(value, "transactionSignature");
    if (this.transactionSignature == newValue) return this;
    return new ImmutablePayment(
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
        this.invoiceId,
        this.paths,
        this.sendMax,
        this.deliverMin);
  }

  /**
   * Copy of this object with updated attribute
   * @param optional new value for attribute 'transactionSignature'
   * @return modified copy or this
   * @see #transactionSignature()
   */
  public final ImmutablePayment withTransactionSignature(Optional<? extends Signature> optional) {
    // An empty Optional clears the signature. If it is already absent, this is returned unchanged.
    @Nullable Signature value = optional.orElse(null);
    if (this.transactionSignature == value) return this;
    return new ImmutablePayment(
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
        this.invoiceId,
        this.paths,
        this.sendMax,
        this.deliverMin);
  }

  /**
   * Copy of this object with updated attribute
   * @param value new value for attribute 'networkId'
   * @return modified copy or this
   * @see #networkId()
   */
  public final ImmutablePayment withNetworkId(NetworkId value) {
    NetworkId newValue = Objects.requireNonNull(value, "networkId");
    if (this.networkId == newValue) return this;
    return new ImmutablePayment(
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
        this.invoiceId,
        this.paths,
        this.sendMax,
        this.deliverMin);
  }

  /**
   * Copy of this object with updated attribute
   * @param optional new value for attribute 'networkId'
   * @return modified copy or this
   * @see #networkId()
   */
  public final ImmutablePayment withNetworkId(Optional<? extends NetworkId> optional) {
    @Nullable NetworkId value = optional.orElse(null);
    if (this.networkId == value) return this;
    return new ImmutablePayment(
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
        this.invoiceId,
        this.paths,
        this.sendMax,
        this.deliverMin);
  }

  /**
   * Copy of this object with all {@link Payment#unknownFields()} replaced with provided map
   * @param entries The map to set
   * @return A modified copy of {@code this}
   */
  public final ImmutablePayment withUnknownFields(Map<String, ? extends Object> entries) {
    // Only the exact map held by this instance returns this. copyOf throws NullPointerException on
    // null keys or values.
    if (this.unknownFields == entries) return this;
    ImmutableMap<String, Object> newValue = ImmutableMap.copyOf(entries);
    return new ImmutablePayment(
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
        this.invoiceId,
        this.paths,
        this.sendMax,
        this.deliverMin);
  }

  /**
   * Copy of this object with updated attribute
   * @param value new value for attribute 'flags'
   * @return modified copy or this
   * @see #flags()
   */
  public final ImmutablePayment withFlags(PaymentFlags value) {
    // Identity check before the null check, as in withAccount.
    if (this.flags == value) return this;
    PaymentFlags newValue = Objects.requireNonNull(value, "flags");
    return new ImmutablePayment(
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
        this.invoiceId,
        this.paths,
        this.sendMax,
        this.deliverMin);
  }

  /**
   * Copy of this object with updated attribute
   * @param value new value for attribute 'amount'
   * @return modified copy or this
   * @see #amount()
   */
  public final ImmutablePayment withAmount(CurrencyAmount value) {
    if (this.amount == value) return this;
    CurrencyAmount newValue = Objects.requireNonNull(value, "amount");
    return new ImmutablePayment(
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
        this.invoiceId,
        this.paths,
        this.sendMax,
        this.deliverMin);
  }

  /**
   * Copy of this object with updated attribute
   * @param value new value for attribute 'destination'
   * @return modified copy or this
   * @see #destination()
   */
  public final ImmutablePayment withDestination(Address value) {
    if (this.destination == value) return this;
    Address newValue = Objects.requireNonNull(value, "destination");
    return new ImmutablePayment(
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
        this.invoiceId,
        this.paths,
        this.sendMax,
        this.deliverMin);
  }

  /**
   * Copy of this object with updated attribute
   * @param value new value for attribute 'destinationTag'
   * @return modified copy or this
   * @see #destinationTag()
   */
  public final ImmutablePayment withDestinationTag(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "destinationTag");
    if (Objects.equals(this.destinationTag, newValue)) return this;
    return new ImmutablePayment(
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
        this.invoiceId,
        this.paths,
        this.sendMax,
        this.deliverMin);
  }

  /**
   * Copy of this object with updated attribute
   * @param optional new value for attribute 'destinationTag'
   * @return modified copy or this
   * @see #destinationTag()
   */
  public final ImmutablePayment withDestinationTag(Optional<? extends UnsignedInteger> optional) {
    @Nullable UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.destinationTag, value)) return this;
    return new ImmutablePayment(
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
        this.invoiceId,
        this.paths,
        this.sendMax,
        this.deliverMin);
  }

  /**
   * Copy of this object with updated attribute
   * @param value new value for attribute 'invoiceId'
   * @return modified copy or this
   * @see #invoiceId()
   */
  public final ImmutablePayment withInvoiceId(Hash256 value) {
    Hash256 newValue = Objects.requireNonNull(value, "invoiceId");
    if (this.invoiceId == newValue) return this;
    return new ImmutablePayment(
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
        this.paths,
        this.sendMax,
        this.deliverMin);
  }

  /**
   * Copy of this object with updated attribute
   * @param optional new value for attribute 'invoiceId'
   * @return modified copy or this
   * @see #invoiceId()
   */
  public final ImmutablePayment withInvoiceId(Optional<? extends Hash256> optional) {
    @Nullable Hash256 value = optional.orElse(null);
    if (this.invoiceId == value) return this;
    return new ImmutablePayment(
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
        this.paths,
        this.sendMax,
        this.deliverMin);
  }

  /**
   * Copy of this object with all {@link Payment#paths()} replaced with provided elements.
   * @param elements The elements to set
   * @return A modified copy of {@code this}
   */
  @SafeVarargs
  public final ImmutablePayment withPaths(List<PathStep>... elements) {
    // Always a new instance. Only the outer list is copied; each inner List is kept by reference.
    ImmutableList<List<PathStep>> newValue = ImmutableList.copyOf(elements);
    return new ImmutablePayment(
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
        this.invoiceId,
        newValue,
        this.sendMax,
        this.deliverMin);
  }

  /**
   * Copy of this object with updated attribute
   * @param value new value for attribute 'paths'
   * @return modified copy or this
   * @see #paths()
   */
  public final ImmutablePayment withPaths(Iterable<? extends List<PathStep>> value) {
    if (this.paths == value) return this;
    // Copies the outer iterable only; the inner lists are shared with the caller.
    ImmutableList<List<PathStep>> newValue = ImmutableList.copyOf(value);
    return new ImmutablePayment(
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
        this.invoiceId,
        newValue,
        this.sendMax,
        this.deliverMin);
  }

  /**
   * Copy of this object with updated attribute
   * @param value new value for attribute 'sendMax'
   * @return modified copy or this
   * @see #sendMax()
   */
  public final ImmutablePayment withSendMax(CurrencyAmount value) {
    // Identity comparison: an equal amount in a new instance still yields a copy.
    CurrencyAmount newValue = Objects.requireNonNull(value, "sendMax");
    if (this.sendMax == newValue) return this;
    return new ImmutablePayment(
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
        this.invoiceId,
        this.paths,
        newValue,
        this.deliverMin);
  }

  /**
   * Copy of this object with updated attribute
   * @param optional new value for attribute 'sendMax'
   * @return modified copy or this
   * @see #sendMax()
   */
  public final ImmutablePayment withSendMax(Optional<? extends CurrencyAmount> optional) {
    @Nullable CurrencyAmount value = optional.orElse(null);
    if (this.sendMax == value) return this;
    return new ImmutablePayment(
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
        this.invoiceId,
        this.paths,
        value,
        this.deliverMin);
  }

  /**
   * Copy of this object with updated attribute
   * @param value new value for attribute 'deliverMin'
   * @return modified copy or this
   * @see #deliverMin()
   */
  public final ImmutablePayment withDeliverMin(CurrencyAmount value) {
    CurrencyAmount newValue = Objects.requireNonNull(value, "deliverMin");
    if (this.deliverMin == newValue) return this;
    return new ImmutablePayment(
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
        this.invoiceId,
        this.paths,
        this.sendMax,
        newValue);
  }

  /**
   * Copy of this object with updated attribute
   * @param optional new value for attribute 'deliverMin'
   * @return modified copy or this
   * @see #deliverMin()
   */
  public final ImmutablePayment withDeliverMin(Optional<? extends CurrencyAmount> optional) {
    @Nullable CurrencyAmount value = optional.orElse(null);
    if (this.deliverMin == value) return this;
    return new ImmutablePayment(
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
        this.invoiceId,
        this.paths,
        this.sendMax,
        value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutablePayment} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    // Only another ImmutablePayment can be equal. A different Payment implementation with the same
    // values is not, so mixed sets or maps treat the two as distinct.
    if (this == another) return true;
    return another instanceof ImmutablePayment
        && equalTo(0, (ImmutablePayment) another);
  }

  private boolean equalTo(int synthetic, ImmutablePayment another) {
    // All twenty-two attributes take part, including unknownFields and the defaulted ones. Absent
    // optionals go through Objects.equals, so two absent values are equal.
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
        && Objects.equals(invoiceId, another.invoiceId)
        && paths.equals(another.paths)
        && Objects.equals(sendMax, another.sendMax)
        && Objects.equals(deliverMin, another.deliverMin);
  }

  /**
   * Computes a hash code from attributes: {@code account}, {@code transactionType}, {@code fee}, {@code sequence},
   * {@code ticketSequence}, {@code accountTransactionId}, {@code lastLedgerSequence}, {@code memos}, {@code signers},
   * {@code sourceTag}, {@code signingPublicKey}, {@code transactionSignature}, {@code networkId}, {@code
   * unknownFields}, {@code flags}, {@code amount}, {@code destination}, {@code destinationTag}, {@code invoiceId},
   * {@code paths}, {@code sendMax}, {@code deliverMin}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Folds in each attribute as h = h * 33 + value, written here as h += (h << 5) + value and
    // starting from 5381. The first step gives 5381 * 33 = 177573 plus account's hash. Overflow
    // wraps in int arithmetic. Every attribute compared in equalTo is folded in here, so adding an
    // attribute means adding it to both.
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
    h += (h << 5) + Objects.hashCode(invoiceId);
    h += (h << 5) + paths.hashCode();
    h += (h << 5) + Objects.hashCode(sendMax);
    h += (h << 5) + Objects.hashCode(deliverMin);
    return h;
  }

  /**
   * Prints the immutable value {@code Payment} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // omitNullValues drops absent optionals from the text, but empty lists and the empty map are
    // still printed. The label is "Payment", not the class name.
    return MoreObjects.toStringHelper("Payment")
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
        .add("invoiceId", invoiceId)
        .add("paths", paths)
        .add("sendMax", sendMax)
        .add("deliverMin", deliverMin)
        .toString();
  }

  /**
   * Construct a new immutable {@code Payment} instance.
   * @param json The JSON object representing the {@code Payment}.
   * @return An immutable {@code Payment} instance
   * @deprecated This method is designated for use by framework
   *     {@link JsonCreator Jackson deserialization}. It is not intended for direct use inside
   *     application logic.
   */
  @JsonCreator(
      mode = JsonCreator.Mode.DELEGATING
  )
  @Deprecated
  static ImmutablePayment fromJson(Json json) {
    // In DELEGATING mode Jackson first binds the whole document into a Json object, and this
    // method then copies it into a builder. The null checks skip fields the document left null. If
    // a required field is still missing, build() throws IllegalStateException naming it.
    ImmutablePayment.Builder builder = ImmutablePayment.builder();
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
    // Optional fields go through the Optional overloads, so an empty Optional leaves the builder's
    // value null.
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
      // Appends to an empty builder list, so the result holds exactly the document's elements, in
      // order.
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
    // Copies the collected unknown properties into the builder's map. A null value among them
    // makes putAll throw NullPointerException, because the ImmutableMap builder rejects nulls.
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
    if (json.invoiceId != null) {
      builder.invoiceId(json.invoiceId);
    }
    if (json.paths != null) {
      builder.addAllPaths(json.paths);
    }
    if (json.sendMax != null) {
      builder.sendMax(json.sendMax);
    }
    if (json.deliverMin != null) {
      builder.deliverMin(json.deliverMin);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link Payment} value.
   * Uses accessors to get values to initialize the new instance.
   * If the given instance is already an {@code ImmutablePayment}, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Payment instance
   */
  public static ImmutablePayment copyOf(Payment instance) {
    // Returns the same instance, not a copy; it cannot change, so there is nothing to copy.
    if (instance instanceof ImmutablePayment) {
      return (ImmutablePayment) instance;
    }
    // Any other implementation is read through its accessors. Its defaults have already been
    // applied by then and are copied as explicit values.
    return ImmutablePayment.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutablePayment ImmutablePayment}.
   * <pre>
   * ImmutablePayment.builder()
   *    .account(org.xrpl.xrpl4j.model.transactions.Address) // required {@link Payment#account() account}
   *    .fee(org.xrpl.xrpl4j.model.transactions.XrpCurrencyAmount) // required {@link Payment#fee() fee}
   *    .ticketSequence(com.google.common.primitives.UnsignedInteger | java.util.Optional[com.google.common.primitives.UnsignedInteger]) // optional {@link Payment#ticketSequence() ticketSequence}
   *    .accountTransactionId(org.xrpl.xrpl4j.model.transactions.Hash256 | java.util.Optional[org.xrpl.xrpl4j.model.transactions.Hash256]) // optional {@link Payment#accountTransactionId() accountTransactionId}
   *    .lastLedgerSequence(com.google.common.primitives.UnsignedInteger | java.util.Optional[com.google.common.primitives.UnsignedInteger]) // optional {@link Payment#lastLedgerSequence() lastLedgerSequence}
   *    .addMemos|addAllMemos(org.xrpl.xrpl4j.model.transactions.MemoWrapper) // {@link Payment#memos() memos} elements
   *    .addSigners|addAllSigners(org.xrpl.xrpl4j.model.transactions.SignerWrapper) // {@link Payment#signers() signers} elements
   *    .sourceTag(com.google.common.primitives.UnsignedInteger | java.util.Optional[com.google.common.primitives.UnsignedInteger]) // optional {@link Payment#sourceTag() sourceTag}
   *    .signingPublicKey(org.xrpl.xrpl4j.crypto.keys.PublicKey) // optional {@link Payment#signingPublicKey() signingPublicKey}
   *    .transactionSignature(org.xrpl.xrpl4j.crypto.signing.Signature | java.util.Optional[org.xrpl.xrpl4j.crypto.signing.Signature]) // optional {@link Payment#transactionSignature() transactionSignature}
   *    .networkId(org.xrpl.xrpl4j.model.transactions.NetworkId | java.util.Optional[org.xrpl.xrpl4j.model.transactions.NetworkId]) // optional {@link Payment#networkId() networkId}
   *    .putUnknownFields|putAllUnknownFields(String =&gt; Object) // {@link Payment#unknownFields() unknownFields} mappings
   *    .flags(org.xrpl.xrpl4j.model.flags.PaymentFlags) // optional {@link Payment#flags() flags}
   *    .amount(org.xrpl.xrpl4j.model.transactions.CurrencyAmount) // required {@link Payment#amount() amount}
   *    .destination(org.xrpl.xrpl4j.model.transactions.Address) // required {@link Payment#destination() destination}
   *    .destinationTag(com.google.common.primitives.UnsignedInteger | java.util.Optional[com.google.common.primitives.UnsignedInteger]) // optional {@link Payment#destinationTag() destinationTag}
   *    .invoiceId(org.xrpl.xrpl4j.model.transactions.Hash256 | java.util.Optional[org.xrpl.xrpl4j.model.transactions.Hash256]) // optional {@link Payment#invoiceId() invoiceId}
   *    .addPaths|addAllPaths(java.util.List[org.xrpl.xrpl4j.model.transactions.PathStep]) // {@link Payment#paths() paths} elements
   *    .sendMax(org.xrpl.xrpl4j.model.transactions.CurrencyAmount | java.util.Optional[org.xrpl.xrpl4j.model.transactions.CurrencyAmount]) // optional {@link Payment#sendMax() sendMax}
   *    .deliverMin(org.xrpl.xrpl4j.model.transactions.CurrencyAmount | java.util.Optional[org.xrpl.xrpl4j.model.transactions.CurrencyAmount]) // optional {@link Payment#deliverMin() deliverMin}
   *    .build();
   * </pre>
   * @return A new ImmutablePayment builder
   */
  public static ImmutablePayment.Builder builder() {
    return new ImmutablePayment.Builder();
  }

  /**
   * Builds instances of type {@link ImmutablePayment ImmutablePayment}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_ACCOUNT = 0x1L;
    private static final long INIT_BIT_FEE = 0x2L;
    private static final long INIT_BIT_AMOUNT = 0x4L;
    private static final long INIT_BIT_DESTINATION = 0x8L;
    /**
     * One bit per required attribute: account, fee, amount and destination give 0x1|0x2|0x4|0x8 =
     * 0xf. Each required setter clears its bit, and build() refuses to run while any bit remains.
     * Defaulted and Optional attributes have no bit.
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
     * Collections accumulate across calls; the memos(...) setter is the way to replace them.
     */
    private ImmutableList.Builder<MemoWrapper> memos = ImmutableList.builder();
    private ImmutableList.Builder<SignerWrapper> signers = ImmutableList.builder();
    private @Nullable UnsignedInteger sourceTag;
    private @Nullable PublicKey signingPublicKey;
    private @Nullable Signature transactionSignature;
    private @Nullable NetworkId networkId;
    private ImmutableMap.Builder<String, Object> unknownFields = ImmutableMap.builder();
    private @Nullable PaymentFlags flags;
    private @Nullable CurrencyAmount amount;
    private @Nullable Address destination;
    private @Nullable UnsignedInteger destinationTag;
    private @Nullable Hash256 invoiceId;
    private ImmutableList.Builder<List<PathStep>> paths = ImmutableList.builder();
    private @Nullable CurrencyAmount sendMax;
    private @Nullable CurrencyAmount deliverMin;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Transaction} instance.
     * @param instance The instance from which to copy values
     * @return A reference to this Builder
     */
    public final ImmutablePayment.Builder from(Transaction instance) {
      // A Payment passed here takes the same path as through from(Payment), because the branches
      // inside test the runtime type.
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code Payment} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return A reference to this Builder
     */
    public final ImmutablePayment.Builder from(Payment instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Both public overloads share this method. The branches test the runtime type, so a Payment
     * passed to from(Transaction) still copies amount, destination, paths and the other
     * Payment-only attributes. A Transaction that is not a Payment leaves amount and destination
     * unset, and build() fails until they are supplied.
     */
    private void from(Object object) {
      // Bits mark the attributes already copied from the Transaction part, so the Payment part skips them.
      long bits = 0;
      if (object instanceof Transaction) {
        Transaction instance = (Transaction) object;
        Optional<UnsignedInteger> ticketSequenceOptional = instance.ticketSequence();
        // An absent optional is skipped rather than cleared. A value set on the builder before
        // from() survives when the source has none.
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
        // Appends to whatever the builder already holds. If a key was put earlier, build() throws,
        // because ImmutableMap.Builder rejects duplicate keys.
        putAllUnknownFields(instance.unknownFields());
        transactionType(instance.transactionType());
        sequence(instance.sequence());
        // Lists are appended, not replaced. Calling from() twice, or after addSigners, yields the
        // concatenation.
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
        // One bit per attribute common to Transaction and Payment, fourteen in all, so 0x3fff is
        // 2^14 - 1 (every bit from 0x1 to 0x2000). These bits are local to this call and are not
        // the INIT_BIT constants. Here 0x4 means fee, while INIT_BIT_AMOUNT is also 0x4.
        bits |= 0x3fffL;
      }
      if (object instanceof Payment) {
        Payment instance = (Payment) object;
        // When the Transaction branch ran, every shared bit is set and all of these checks are
        // false. Each shared attribute is therefore copied once, not twice. This matters most for
        // the lists and the map, where a second copy would append duplicates or repeat keys.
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
        addAllPaths(instance.paths());
        if ((bits & 0x400L) == 0) {
          Optional<NetworkId> networkIdOptional = instance.networkId();
          if (networkIdOptional.isPresent()) {
            networkId(networkIdOptional);
          }
          bits |= 0x400L;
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
        // This is the last shared attribute, so its bit is not recorded. Nothing reads the bits
        // after this point.
        if ((bits & 0x2000L) == 0) {
          account(instance.account());
        }
        Optional<CurrencyAmount> sendMaxOptional = instance.sendMax();
        if (sendMaxOptional.isPresent()) {
          sendMax(sendMaxOptional);
        }
      }
    }

    /**
     * Initializes the value for the {@link Payment#account() account} attribute.
     * @param account The value for account
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Account")
    public final ImmutablePayment.Builder account(Address account) {
      this.account = Objects.requireNonNull(account, "account");
      // Setting a required attribute twice clears an already cleared bit; the last value wins.
      initBits &= ~INIT_BIT_ACCOUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link Payment#transactionType() transactionType} attribute.
     * @param transactionType The value for transactionType
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TransactionType")
    public final ImmutablePayment.Builder transactionType(TransactionType transactionType) {
      // No init bit: leaving this unset is allowed, and the constructor then takes the default
      // from Payment.
      this.transactionType = Objects.requireNonNull(transactionType, "transactionType");
      return this;
    }

    /**
     * Initializes the value for the {@link Payment#fee() fee} attribute.
     * @param fee The value for fee
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Fee")
    public final ImmutablePayment.Builder fee(XrpCurrencyAmount fee) {
      this.fee = Objects.requireNonNull(fee, "fee");
      initBits &= ~INIT_BIT_FEE;
      return this;
    }

    /**
     * Initializes the value for the {@link Payment#sequence() sequence} attribute.
     * @param sequence The value for sequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Sequence")
    public final ImmutablePayment.Builder sequence(UnsignedInteger sequence) {
      // Not required: if unset, the constructor takes the default from Payment.
      this.sequence = Objects.requireNonNull(sequence, "sequence");
      return this;
    }

    /**
     * Initializes the optional value {@link Payment#ticketSequence() ticketSequence} to ticketSequence.
     * @param ticketSequence The value for ticketSequence
     * @return {@code this} builder for chained invocation
     */
    public final ImmutablePayment.Builder ticketSequence(UnsignedInteger ticketSequence) {
      this.ticketSequence = Objects.requireNonNull(ticketSequence, "ticketSequence");
      return this;
    }

    /**
     * Initializes the optional value {@link Payment#ticketSequence() ticketSequence} to ticketSequence.
     * @param ticketSequence The value for ticketSequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TicketSequence")
    public final ImmutablePayment.Builder ticketSequence(Optional<? extends UnsignedInteger> ticketSequence) {
      // An empty Optional clears any value set earlier, unlike from(), which skips empty
      // optionals.
      this.ticketSequence = ticketSequence.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link Payment#accountTransactionId() accountTransactionId} to
     * accountTransactionId.
     * @param accountTransactionId The value for accountTransactionId
     * @return {@code this} builder for chained invocation
     */
    public final ImmutablePayment.Builder accountTransactionId(Hash256 accountTransactionId) {
      this.accountTransactionId = Objects.requireNonNull(accountTransactionId, "accountTransactionId");
      return this;
    }

    /**
     * Initializes the optional value {@link Payment#accountTransactionId() accountTransactionId} to
     * accountTransactionId.
     * @param accountTransactionId The value for accountTransactionId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("AccountTxnID")
    public final ImmutablePayment.Builder accountTransactionId(Optional<? extends Hash256> accountTransactionId) {
      this.accountTransactionId = accountTransactionId.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link Payment#lastLedgerSequence() lastLedgerSequence} to
     * lastLedgerSequence.
     * @param lastLedgerSequence The value for lastLedgerSequence
     * @return {@code this} builder for chained invocation
     */
    public final ImmutablePayment.Builder lastLedgerSequence(UnsignedInteger lastLedgerSequence) {
      this.lastLedgerSequence = Objects.requireNonNull(lastLedgerSequence, "lastLedgerSequence");
      return this;
    }

    /**
     * Initializes the optional value {@link Payment#lastLedgerSequence() lastLedgerSequence} to
     * lastLedgerSequence.
     * @param lastLedgerSequence The value for lastLedgerSequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("LastLedgerSequence")
    public final ImmutablePayment.Builder lastLedgerSequence(Optional<? extends UnsignedInteger> lastLedgerSequence) {
      this.lastLedgerSequence = lastLedgerSequence.orElse(null);
      return this;
    }

    /**
     * Adds one element to {@link Payment#memos() memos} list.
     * @param element A memos element
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutablePayment.Builder addMemos(MemoWrapper element) {
      // ImmutableList.Builder throws NullPointerException on a null element, here and in the array
      // and iterable forms.
      this.memos.add(element);
      return this;
    }

    /**
     * Adds elements to {@link Payment#memos() memos} list.
     * @param elements An array of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutablePayment.Builder addMemos(MemoWrapper... elements) {
      this.memos.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link Payment#memos() memos} list.
     * @param elements An iterable of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Memos")
    public final ImmutablePayment.Builder memos(Iterable<? extends MemoWrapper> elements) {
      // Discards everything added before, including values copied by from().
      this.memos = ImmutableList.builder();
      return addAllMemos(elements);
    }

    /**
     * Adds elements to {@link Payment#memos() memos} list.
     * @param elements An iterable of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutablePayment.Builder addAllMemos(Iterable<? extends MemoWrapper> elements) {
      this.memos.addAll(elements);
      return this;
    }

    /**
     * Adds one element to {@link Payment#signers() signers} list.
     * @param element A signers element
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutablePayment.Builder addSigners(SignerWrapper element) {
      this.signers.add(element);
      return this;
    }

    /**
     * Adds elements to {@link Payment#signers() signers} list.
     * @param elements An array of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutablePayment.Builder addSigners(SignerWrapper... elements) {
      this.signers.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link Payment#signers() signers} list.
     * @param elements An iterable of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Signers")
    public final ImmutablePayment.Builder signers(Iterable<? extends SignerWrapper> elements) {
      // Discards all signers added before, including those copied by from().
      this.signers = ImmutableList.builder();
      return addAllSigners(elements);
    }

    /**
     * Adds elements to {@link Payment#signers() signers} list.
     * @param elements An iterable of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutablePayment.Builder addAllSigners(Iterable<? extends SignerWrapper> elements) {
      this.signers.addAll(elements);
      return this;
    }

    /**
     * Initializes the optional value {@link Payment#sourceTag() sourceTag} to sourceTag.
     * @param sourceTag The value for sourceTag
     * @return {@code this} builder for chained invocation
     */
    public final ImmutablePayment.Builder sourceTag(UnsignedInteger sourceTag) {
      this.sourceTag = Objects.requireNonNull(sourceTag, "sourceTag");
      return this;
    }

    /**
     * Initializes the optional value {@link Payment#sourceTag() sourceTag} to sourceTag.
     * @param sourceTag The value for sourceTag
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("SourceTag")
    public final ImmutablePayment.Builder sourceTag(Optional<? extends UnsignedInteger> sourceTag) {
      this.sourceTag = sourceTag.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link Payment#signingPublicKey() signingPublicKey} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link Payment#signingPublicKey() signingPublicKey}.</em>
     * @param signingPublicKey The value for signingPublicKey 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonInclude(
        value = JsonInclude.Include.NON_ABSENT
    )
    @JsonProperty("SigningPubKey")
    public final ImmutablePayment.Builder signingPublicKey(PublicKey signingPublicKey) {
      // Not required: if unset, the constructor takes the default from Payment.
      this.signingPublicKey = Objects.requireNonNull(signingPublicKey, "signingPublicKey");
      return this;
    }

    /**
     * Initializes the optional value {@link Payment#transactionSignature() transactionSignature} to
     * transactionSignature.
     * @param transactionSignature The value for transactionSignature
     * @return {@code this} builder for chained invocation
     */
    public final ImmutablePayment.Builder transactionSignature(Signature transactionSignature) {
      this.transactionSignature = Objects.requireNonNull(transactionSignature, "transactionSignature");
      return this;
    }

    /**
     * Initializes the optional value {@link Payment#transactionSignature() transactionSignature} to
     * transactionSignature.
     * @param transactionSignature The value for transactionSignature
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TxnSignature")
    public final ImmutablePayment.Builder transactionSignature(Optional<? extends Signature> transactionSignature) {
      this.transactionSignature = transactionSignature.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link Payment#networkId() networkId} to networkId.
     * @param networkId The value for networkId
     * @return {@code this} builder for chained invocation
     */
    public final ImmutablePayment.Builder networkId(NetworkId networkId) {
      this.networkId = Objects.requireNonNull(networkId, "networkId");
      return this;
    }

    /**
     * Initializes the optional value {@link Payment#networkId() networkId} to networkId.
     * @param networkId The value for networkId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("NetworkID")
    public final ImmutablePayment.Builder networkId(Optional<? extends NetworkId> networkId) {
      this.networkId = networkId.orElse(null);
      return this;
    }

    /**
     * Put one entry to the {@link Payment#unknownFields() unknownFields} map.
     * @param key The key in the unknownFields map
     * @param value The associated value in the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonAnySetter
    public final ImmutablePayment.Builder putUnknownFields(String key, Object value) {
      // A null key or value throws at once. A duplicate key is only caught when build() runs,
      // where ImmutableMap.Builder throws IllegalArgumentException.
      this.unknownFields.put(key, value);
      return this;
    }

    /**
     * Put one entry to the {@link Payment#unknownFields() unknownFields} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutablePayment.Builder putUnknownFields(Map.Entry<String, ? extends Object> entry) {
      this.unknownFields.put(entry);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries
     * for {@link Payment#unknownFields() unknownFields} map. Nulls are not permitted.
     * @param unknownFields The map entries to put
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonInclude(
        value = JsonInclude.Include.NON_ABSENT
    )
    @JsonProperty("unknownFields")
    public final ImmutablePayment.Builder unknownFields(Map<String, ? extends Object> unknownFields) {
      // Replaces the whole map, dropping every entry put before.
      this.unknownFields = ImmutableMap.builder();
      return putAllUnknownFields(unknownFields);
    }

    /**
     * Put all mappings from the specified map as entries to {@link Payment#unknownFields() unknownFields} map. Nulls are not permitted
     * @param unknownFields The map entries to put
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutablePayment.Builder putAllUnknownFields(Map<String, ? extends Object> unknownFields) {
      // Appends entries; a key that is already present fails later, in build().
      this.unknownFields.putAll(unknownFields);
      return this;
    }

    /**
     * Initializes the value for the {@link Payment#flags() flags} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link Payment#flags() flags}.</em>
     * @param flags The value for flags 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Flags")
    public final ImmutablePayment.Builder flags(PaymentFlags flags) {
      // Not required: if unset, the constructor takes the default from Payment.
      this.flags = Objects.requireNonNull(flags, "flags");
      return this;
    }

    /**
     * Initializes the value for the {@link Payment#amount() amount} attribute.
     * @param amount The value for amount
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Amount")
    public final ImmutablePayment.Builder amount(CurrencyAmount amount) {
      this.amount = Objects.requireNonNull(amount, "amount");
      initBits &= ~INIT_BIT_AMOUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link Payment#destination() destination} attribute.
     * @param destination The value for destination
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Destination")
    public final ImmutablePayment.Builder destination(Address destination) {
      this.destination = Objects.requireNonNull(destination, "destination");
      initBits &= ~INIT_BIT_DESTINATION;
      return this;
    }

    /**
     * Initializes the optional value {@link Payment#destinationTag() destinationTag} to destinationTag.
     * @param destinationTag The value for destinationTag
     * @return {@code this} builder for chained invocation
     */
    public final ImmutablePayment.Builder destinationTag(UnsignedInteger destinationTag) {
      this.destinationTag = Objects.requireNonNull(destinationTag, "destinationTag");
      return this;
    }

    /**
     * Initializes the optional value {@link Payment#destinationTag() destinationTag} to destinationTag.
     * @param destinationTag The value for destinationTag
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("DestinationTag")
    public final ImmutablePayment.Builder destinationTag(Optional<? extends UnsignedInteger> destinationTag) {
      this.destinationTag = destinationTag.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link Payment#invoiceId() invoiceId} to invoiceId.
     * @param invoiceId The value for invoiceId
     * @return {@code this} builder for chained invocation
     */
    public final ImmutablePayment.Builder invoiceId(Hash256 invoiceId) {
      this.invoiceId = Objects.requireNonNull(invoiceId, "invoiceId");
      return this;
    }

    /**
     * Initializes the optional value {@link Payment#invoiceId() invoiceId} to invoiceId.
     * @param invoiceId The value for invoiceId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("InvoiceID")
    public final ImmutablePayment.Builder invoiceId(Optional<? extends Hash256> invoiceId) {
      this.invoiceId = invoiceId.orElse(null);
      return this;
    }

    /**
     * Adds one element to {@link Payment#paths() paths} list.
     * @param element A paths element
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutablePayment.Builder addPaths(List<PathStep> element) {
      this.paths.add(element);
      return this;
    }

    /**
     * Adds elements to {@link Payment#paths() paths} list.
     * @param elements An array of paths elements
     * @return {@code this} builder for use in a chained invocation
     */
    @SafeVarargs
    public final ImmutablePayment.Builder addPaths(List<PathStep>... elements) {
      // Only references to the inner lists are kept, so a caller changing one before build()
      // changes the built value.
      this.paths.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link Payment#paths() paths} list.
     * @param elements An iterable of paths elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Paths")
    public final ImmutablePayment.Builder paths(Iterable<? extends List<PathStep>> elements) {
      // Discards all paths added before, including those copied by from().
      this.paths = ImmutableList.builder();
      return addAllPaths(elements);
    }

    /**
     * Adds elements to {@link Payment#paths() paths} list.
     * @param elements An iterable of paths elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutablePayment.Builder addAllPaths(Iterable<? extends List<PathStep>> elements) {
      this.paths.addAll(elements);
      return this;
    }

    /**
     * Initializes the optional value {@link Payment#sendMax() sendMax} to sendMax.
     * @param sendMax The value for sendMax
     * @return {@code this} builder for chained invocation
     */
    public final ImmutablePayment.Builder sendMax(CurrencyAmount sendMax) {
      this.sendMax = Objects.requireNonNull(sendMax, "sendMax");
      return this;
    }

    /**
     * Initializes the optional value {@link Payment#sendMax() sendMax} to sendMax.
     * @param sendMax The value for sendMax
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("SendMax")
    public final ImmutablePayment.Builder sendMax(Optional<? extends CurrencyAmount> sendMax) {
      this.sendMax = sendMax.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link Payment#deliverMin() deliverMin} to deliverMin.
     * @param deliverMin The value for deliverMin
     * @return {@code this} builder for chained invocation
     */
    public final ImmutablePayment.Builder deliverMin(CurrencyAmount deliverMin) {
      this.deliverMin = Objects.requireNonNull(deliverMin, "deliverMin");
      return this;
    }

    /**
     * Initializes the optional value {@link Payment#deliverMin() deliverMin} to deliverMin.
     * @param deliverMin The value for deliverMin
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("DeliverMin")
    public final ImmutablePayment.Builder deliverMin(Optional<? extends CurrencyAmount> deliverMin) {
      this.deliverMin = deliverMin.orElse(null);
      return this;
    }

    /**
     * Builds a new {@link ImmutablePayment ImmutablePayment}.
     * @return An immutable instance of Payment
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutablePayment build() {
      // Fails before the constructor, so no default runs on an instance missing required
      // attributes. Example: with only account and fee set, initBits is 0xc and the message lists
      // [amount, destination].
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutablePayment(this);
    }

    /**
     * Names the missing attributes in a fixed order, whatever order the setters were called in.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ACCOUNT) != 0) attributes.add("account");
      if ((initBits & INIT_BIT_FEE) != 0) attributes.add("fee");
      if ((initBits & INIT_BIT_AMOUNT) != 0) attributes.add("amount");
      if ((initBits & INIT_BIT_DESTINATION) != 0) attributes.add("destination");
      return "Cannot build Payment, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Lazily resolves the four attributes that have defaults on Payment: transactionType, sequence,
   * signingPublicKey and flags. Each one has a stage byte: 0 means not yet resolved, -1 means its
   * default is running, 1 means resolved. A shim lives for one constructor call only and is
   * dropped once the final fields are set.
   */
  private final class InitShim {
    private byte transactionTypeBuildStage = STAGE_UNINITIALIZED;
    private TransactionType transactionType;

    TransactionType transactionType() {
      // Re-entering while this attribute is still resolving means its default asked for itself,
      // directly or through other defaults. Failing here turns endless recursion into an
      // IllegalStateException. For example, if the flags default read sequence() and the sequence
      // default read flags(), the message would list [sequence, flags].
      if (transactionTypeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (transactionTypeBuildStage == STAGE_UNINITIALIZED) {
        // The stage is set before the default runs so a nested call can see the cycle. If the
        // default throws, the stage stays at -1, but the same exception aborts the constructor, so
        // this shim is never read again.
        transactionTypeBuildStage = STAGE_INITIALIZING;
        // A default that returns null fails here with a NullPointerException naming the attribute.
        // This is what keeps the four final fields non-null.
        this.transactionType = Objects.requireNonNull(transactionTypeInitialize(), "transactionType");
        transactionTypeBuildStage = STAGE_INITIALIZED;
      }
      return this.transactionType;
    }

    /**
     * Only receives a value the builder already checked for null. Marking it resolved means the
     * default for this attribute never runs.
     */
    void transactionType(TransactionType transactionType) {
      this.transactionType = transactionType;
      transactionTypeBuildStage = STAGE_INITIALIZED;
    }
    /**
     * Stage for sequence; see the transactionType stage above for the meaning of each value.
     */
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

    /**
     * Marking sequence resolved stops its default from running later in the constructor.
     */
    void sequence(UnsignedInteger sequence) {
      this.sequence = sequence;
      sequenceBuildStage = STAGE_INITIALIZED;
    }
    /**
     * Stage for signingPublicKey; same meaning of values as for transactionType.
     */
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

    /**
     * Marking signingPublicKey resolved stops its default from running later in the constructor.
     */
    void signingPublicKey(PublicKey signingPublicKey) {
      this.signingPublicKey = signingPublicKey;
      signingPublicKeyBuildStage = STAGE_INITIALIZED;
    }
    /**
     * Stage for flags; same meaning of values as for transactionType.
     */
    private byte flagsBuildStage = STAGE_UNINITIALIZED;
    private PaymentFlags flags;

    PaymentFlags flags() {
      if (flagsBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (flagsBuildStage == STAGE_UNINITIALIZED) {
        flagsBuildStage = STAGE_INITIALIZING;
        this.flags = Objects.requireNonNull(flagsInitialize(), "flags");
        flagsBuildStage = STAGE_INITIALIZED;
      }
      return this.flags;
    }

    /**
     * Marking flags resolved stops its default from running later in the constructor.
     */
    void flags(PaymentFlags flags) {
      this.flags = flags;
      flagsBuildStage = STAGE_INITIALIZED;
    }

    /**
     * Lists every attribute whose default is still running, in a fixed order. The message
     * therefore names the whole chain, not only the attribute that was re-entered.
     */
    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (transactionTypeBuildStage == STAGE_INITIALIZING) attributes.add("transactionType");
      if (sequenceBuildStage == STAGE_INITIALIZING) attributes.add("sequence");
      if (signingPublicKeyBuildStage == STAGE_INITIALIZING) attributes.add("signingPublicKey");
      if (flagsBuildStage == STAGE_INITIALIZING) attributes.add("flags");
      return "Cannot build Payment, attribute initializers form cycle " + attributes;
    }
  }

  /**
   * @deprecated This class is an internal implementation detail and should not be used directly
   */
  @Deprecated
  @JsonAutoDetect(
      fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  static final class Json implements Payment {
    /**
     * Mutable holder that Jackson fills through the annotated setters. Field visibility is NONE,
     * so the fields themselves are never bound. fromJson reads these fields directly, and every
     * Payment accessor below throws UnsupportedOperationException, so an instance must not be used
     * as a Payment.
     */
    @Nullable Address account;
    @Nullable TransactionType transactionType;
    @Nullable XrpCurrencyAmount fee;
    @Nullable UnsignedInteger sequence;
    /**
     * Optional fields and lists start empty, so a property missing from the document reaches
     * fromJson as empty rather than null. Fields without a starting value stay null when absent,
     * and fromJson then leaves those builder attributes unset.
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
    @Nullable PaymentFlags flags;
    @Nullable CurrencyAmount amount;
    @Nullable Address destination;
    @Nullable Optional<UnsignedInteger> destinationTag = Optional.empty();
    @Nullable Optional<Hash256> invoiceId = Optional.empty();
    @Nullable List<List<PathStep>> paths = ImmutableList.of();
    @Nullable Optional<CurrencyAmount> sendMax = Optional.empty();
    @Nullable Optional<CurrencyAmount> deliverMin = Optional.empty();

    /**
     * Collects every property that has no matching setter, through setUnknownFields. fromJson
     * copies them into the builder.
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

    @JsonProperty("SigningPubKey")
    @JsonInclude(
        value = JsonInclude.Include.NON_ABSENT
    )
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
    public void setFlags(PaymentFlags flags) {
      this.flags = flags;
    }

    @JsonProperty("Amount")
    public void setAmount(CurrencyAmount amount) {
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

    @JsonProperty("InvoiceID")
    public void setInvoiceId(Optional<Hash256> invoiceId) {
      this.invoiceId = invoiceId;
    }

    @JsonProperty("Paths")
    public void setPaths(List<List<PathStep>> paths) {
      this.paths = paths;
    }

    @JsonProperty("SendMax")
    public void setSendMax(Optional<CurrencyAmount> sendMax) {
      this.sendMax = sendMax;
    }

    @JsonProperty("DeliverMin")
    public void setDeliverMin(Optional<CurrencyAmount> deliverMin) {
      this.deliverMin = deliverMin;
    }

    @JsonAnySetter
    public void setUnknownFields(String key, Object value) {
      // A repeated unknown key overwrites the earlier value in this HashMap, so only the last one
      // reaches the builder.
      this.unknownFields.put(key, value);
    }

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
    public PaymentFlags flags() { throw new UnsupportedOperationException(); }
    @Override
    public CurrencyAmount amount() { throw new UnsupportedOperationException(); }
    @Override
    public Address destination() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<UnsignedInteger> destinationTag() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<Hash256> invoiceId() { throw new UnsupportedOperationException(); }
    @Override
    public List<List<PathStep>> paths() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<CurrencyAmount> sendMax() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<CurrencyAmount> deliverMin() { throw new UnsupportedOperationException(); }
  }
}
