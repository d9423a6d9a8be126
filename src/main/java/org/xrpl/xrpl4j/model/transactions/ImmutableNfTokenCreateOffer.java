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
import org.xrpl.xrpl4j.model.flags.NfTokenCreateOfferFlags;

/**
 * Immutable implementation of {@link NfTokenCreateOffer}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableNfTokenCreateOffer.builder()}.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
public final class ImmutableNfTokenCreateOffer implements NfTokenCreateOffer {
  private static final byte STAGE_INITIALIZED = 1;
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  /**
   * Non-null only while the builder constructor runs and null once construction ends. Accessors
   * read it once into a local, so a null seen after the check cannot change the branch taken.
   */
  private transient volatile ImmutableNfTokenCreateOffer.InitShim initShim =
      new ImmutableNfTokenCreateOffer.InitShim();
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
  private final Address account;
  private final NfTokenId nfTokenId;
  private final CurrencyAmount amount;
  private final @Nullable Address owner;
  private final @Nullable UnsignedLong expiration;
  private final @Nullable Address destination;
  private final NfTokenCreateOfferFlags flags;

  /**
   * The non-defaulted fields are assigned before any default is resolved. A default initializer
   * that reads account(), amount() or another plain attribute therefore already sees the builder's
   * value rather than null.
   */
  private ImmutableNfTokenCreateOffer(ImmutableNfTokenCreateOffer.Builder builder) {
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
    this.account = builder.account;
    this.nfTokenId = builder.nfTokenId;
    this.amount = builder.amount;
    this.owner = builder.owner;
    this.expiration = builder.expiration;
    this.destination = builder.destination;
    // A value set on the builder marks the attribute initialized in the shim, so the interface
    // default for it never runs.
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
    // These reads run the pending defaults in order. A default that reads another defaulted
    // attribute gets it from the shim on demand, and a default that ends up reading itself throws
    // IllegalStateException.
    this.transactionType = initShim.transactionType();
    this.sequence = initShim.sequence();
    this.signingPublicKey = initShim.signingPublicKey();
    this.flags = initShim.flags();
    // From here on the four defaulted accessors return the fields. The shim is only reachable
    // during construction.
    this.initShim = null;
  }

  /**
   * Used by the with* methods with values that are already non-null where required and already
   * immutable. No default is re-run, so a defaulted value stays as it was even when an attribute
   * it was derived from changes.
   */
  private ImmutableNfTokenCreateOffer(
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
      Address account,
      NfTokenId nfTokenId,
      CurrencyAmount amount,
      @Nullable Address owner,
      @Nullable UnsignedLong expiration,
      @Nullable Address destination,
      NfTokenCreateOfferFlags flags) {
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
    this.account = account;
    this.nfTokenId = nfTokenId;
    this.amount = amount;
    this.owner = owner;
    this.expiration = expiration;
    this.destination = destination;
    this.flags = flags;
    // No defaults are pending here because every value is passed in.
    this.initShim = null;
  }

  /**
   * Calls the interface's default through super, bypassing the override in this class. The default
   * may call other accessors on this, which the shim resolves during construction.
   */
  private TransactionType transactionTypeInitialize() {
    return NfTokenCreateOffer.super.transactionType();
  }

  private UnsignedInteger sequenceInitialize() {
    return NfTokenCreateOffer.super.sequence();
  }

  private PublicKey signingPublicKeyInitialize() {
    return NfTokenCreateOffer.super.signingPublicKey();
  }

  private NfTokenCreateOfferFlags flagsInitialize() {
    return NfTokenCreateOffer.super.flags();
  }

  /**
   * Get the transaction type.
   * @return The transaction type.
   */
  @JsonProperty("TransactionType")
  @Override
  public TransactionType transactionType() {
    // During construction this may trigger transactionType's default. After construction it is a
    // plain field read.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.transactionType()
        : this.transactionType;
  }

  /**
   * Get the fee.
   * @return The fee.
   */
  @JsonProperty("Fee")
  @Override
  public XrpCurrencyAmount fee() {
    return fee;
  }

  /**
   * Get the sequence.
   * @return The sequence.
   */
  @JsonProperty("Sequence")
  @Override
  public UnsignedInteger sequence() {
    // The shim is read through a local so the null check and the use refer to the same object.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.sequence()
        : this.sequence;
  }

  /**
   * Get the optional ticket sequence number.
   * @return An {@link Optional} ticket sequence number.
   */
  @JsonProperty("TicketSequence")
  @Override
  public Optional<UnsignedInteger> ticketSequence() {
    // Absence is stored as null and exposed as Optional.empty().
    return Optional.ofNullable(ticketSequence);
  }

  /**
   * Get the optional account transaction id.
   * @return An {@link Optional} {@link Hash256} hash of account transaction id.
   */
  @JsonProperty("AccountTxnID")
  @Override
  public Optional<Hash256> accountTransactionId() {
    return Optional.ofNullable(accountTransactionId);
  }

  /**
   * Get an {@link Optional} {@link UnsignedInteger} representing the last ledger sequence number.
   * @return An {@link Optional} last ledger sequence number.
   */
  @JsonProperty("LastLedgerSequence")
  @Override
  public Optional<UnsignedInteger> lastLedgerSequence() {
    return Optional.ofNullable(lastLedgerSequence);
  }

  /**
   * The memos for the transaction.
   * @return The memos.
   */
  @JsonProperty("Memos")
  @Override
  public ImmutableList<MemoWrapper> memos() {
    return memos;
  }

  /**
   * The signers for the transaction.
   * @return The signers.
   */
  @JsonProperty("Signers")
  @Override
  public ImmutableList<SignerWrapper> signers() {
    return signers;
  }

  /**
   * Get an {@link Optional} source tag.
   * @return An {@link Optional} source tag.
   */
  @JsonProperty("SourceTag")
  @Override
  public Optional<UnsignedInteger> sourceTag() {
    return Optional.ofNullable(sourceTag);
  }

  /**
   * Get the signing public key.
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
   * Get the transaction signature.
   * @return An {@link Optional} {@link Signature} for the transaction signature.
   */
  @JsonProperty("TxnSignature")
  @Override
  public Optional<Signature> transactionSignature() {
    return Optional.ofNullable(transactionSignature);
  }

  /**
   * Get the network id.
   * @return An {@link Optional} {@link NetworkId} for the transaction.
   */
  @JsonProperty("NetworkID")
  @Override
  public Optional<NetworkId> networkId() {
    return Optional.ofNullable(networkId);
  }

  /**
   * Get the map of unknown fields.
   * @return The {@link Map} of unknown fields.
   */
  @JsonAnyGetter
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("unknownFields")
  @Override
  public ImmutableMap<String, Object> unknownFields() {
    // Jackson's @JsonAnyGetter writes each entry as a top-level JSON property. The map does not
    // appear as an "unknownFields" object.
    return unknownFields;
  }

  /**
   * The address of the account that is creating the offer.
   */
  @JsonProperty("Account")
  @Override
  public Address account() {
    return account;
  }

  /**
   * The ID of the NFToken object to create an offer for.
   */
  @JsonProperty("NFTokenID")
  @Override
  public NfTokenId nfTokenId() {
    return nfTokenId;
  }

  /**
   * The amount asked or offered for the NFToken.
   */
  @JsonProperty("Amount")
  @Override
  public CurrencyAmount amount() {
    return amount;
  }

  /**
   * Indicates the AccountID that owns the token.
   */
  @JsonProperty("Owner")
  @Override
  public Optional<Address> owner() {
    return Optional.ofNullable(owner);
  }

  /**
   * The offer expiration date.
   */
  @JsonProperty("Expiration")
  @Override
  public Optional<UnsignedLong> expiration() {
    return Optional.ofNullable(expiration);
  }

  /**
   * If present, indicates the account that is allowed to accept the offer.
   */
  @JsonProperty("Destination")
  @Override
  public Optional<Address> destination() {
    return Optional.ofNullable(destination);
  }

  /**
   * An object with the specified transaction options.
   */
  @JsonProperty("Flags")
  @Override
  public NfTokenCreateOfferFlags flags() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.flags()
        : this.flags;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NfTokenCreateOffer#transactionType()}
   * attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for transactionType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNfTokenCreateOffer withTransactionType(TransactionType value) {
    // Null is rejected before the comparison. The comparison is by reference, so an equal but
    // distinct TransactionType still produces a new instance.
    TransactionType newValue = Objects.requireNonNull(value, "transactionType");
    if (this.transactionType == newValue) {
      return this;
    }
    // Only transactionType changes. The other defaulted attributes keep the values resolved when
    // this instance was built.
    return new ImmutableNfTokenCreateOffer(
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
        this.account,
        this.nfTokenId,
        this.amount,
        this.owner,
        this.expiration,
        this.destination,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NfTokenCreateOffer#fee()} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for fee
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNfTokenCreateOffer withFee(XrpCurrencyAmount value) {
    // The reference check runs first. A null argument can never match the non-null fee, so it
    // always reaches requireNonNull and throws NullPointerException.
    if (this.fee == value) {
      return this;
    }
    XrpCurrencyAmount newValue = Objects.requireNonNull(value, "fee");
    return new ImmutableNfTokenCreateOffer(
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
        this.account,
        this.nfTokenId,
        this.amount,
        this.owner,
        this.expiration,
        this.destination,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NfTokenCreateOffer#sequence()}
   * attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sequence
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNfTokenCreateOffer withSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "sequence");
    // Value equality, so an equal UnsignedInteger returns this even when it is a different object.
    if (this.sequence.equals(newValue)) {
      return this;
    }
    return new ImmutableNfTokenCreateOffer(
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
        this.account,
        this.nfTokenId,
        this.amount,
        this.owner,
        this.expiration,
        this.destination,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NfTokenCreateOffer#ticketSequence()}
   * attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for ticketSequence
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNfTokenCreateOffer withTicketSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "ticketSequence");
    // The field may be null while the argument cannot be, so Objects.equals is used rather than
    // calling equals on the field.
    if (Objects.equals(this.ticketSequence, newValue)) {
      return this;
    }
    return new ImmutableNfTokenCreateOffer(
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
        this.account,
        this.nfTokenId,
        this.amount,
        this.owner,
        this.expiration,
        this.destination,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link NfTokenCreateOffer#ticketSequence()}
   * attribute.
   * A value equality check is used on the unboxed optional value to prevent copying of the same value by
   * returning {@code this}.
   * @param optional A value for ticketSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenCreateOffer withTicketSequence(Optional<? extends UnsignedInteger> optional) {
    // Optional.empty() clears the ticket sequence. When it is already absent, the null-to-null
    // comparison returns this.
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.ticketSequence, value)) {
      return this;
    }
    return new ImmutableNfTokenCreateOffer(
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
        this.account,
        this.nfTokenId,
        this.amount,
        this.owner,
        this.expiration,
        this.destination,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NfTokenCreateOffer#accountTransactionId()}
   * attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for accountTransactionId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNfTokenCreateOffer withAccountTransactionId(Hash256 value) {
    Hash256 newValue = Objects.requireNonNull(value, "accountTransactionId");
    // Reference comparison only, so a distinct Hash256 holding the same value produces a new
    // instance.
    if (this.accountTransactionId == newValue) {
      return this;
    }
    return new ImmutableNfTokenCreateOffer(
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
        this.account,
        this.nfTokenId,
        this.amount,
        this.owner,
        this.expiration,
        this.destination,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link NfTokenCreateOffer#accountTransactionId()}
   * attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by
   * returning {@code this}.
   * @param optional A value for accountTransactionId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenCreateOffer withAccountTransactionId(Optional<? extends Hash256> optional) {
    Hash256 value = optional.orElse(null);
    // Empty matches an absent id and returns this. A present value returns this only when it is
    // the exact object already held.
    if (this.accountTransactionId == value) {
      return this;
    }
    return new ImmutableNfTokenCreateOffer(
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
        this.account,
        this.nfTokenId,
        this.amount,
        this.owner,
        this.expiration,
        this.destination,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NfTokenCreateOffer#lastLedgerSequence()}
   * attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for lastLedgerSequence
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNfTokenCreateOffer withLastLedgerSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "lastLedgerSequence");
    if (Objects.equals(this.lastLedgerSequence, newValue)) {
      return this;
    }
    return new ImmutableNfTokenCreateOffer(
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
        this.account,
        this.nfTokenId,
        this.amount,
        this.owner,
        this.expiration,
        this.destination,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link NfTokenCreateOffer#lastLedgerSequence()}
   * attribute.
   * A value equality check is used on the unboxed optional value to prevent copying of the same value by
   * returning {@code this}.
   * @param optional A value for lastLedgerSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenCreateOffer withLastLedgerSequence(Optional<? extends UnsignedInteger> optional) {
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.lastLedgerSequence, value)) {
      return this;
    }
    return new ImmutableNfTokenCreateOffer(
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
        this.account,
        this.nfTokenId,
        this.amount,
        this.owner,
        this.expiration,
        this.destination,
        this.flags);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link NfTokenCreateOffer#memos()}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenCreateOffer withMemos(MemoWrapper... elements) {
    // Always builds a new instance, even when the elements match the current memos. Guava's
    // ImmutableList.copyOf throws NullPointerException on a null element.
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableNfTokenCreateOffer(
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
        this.account,
        this.nfTokenId,
        this.amount,
        this.owner,
        this.expiration,
        this.destination,
        this.flags);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link NfTokenCreateOffer#memos()}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of memos elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenCreateOffer withMemos(Iterable<? extends MemoWrapper> elements) {
    // Returns this only when the very list held by this instance is passed back. An equal list
    // passed as another object is still copied.
    if (this.memos == elements) {
      return this;
    }
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableNfTokenCreateOffer(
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
        this.account,
        this.nfTokenId,
        this.amount,
        this.owner,
        this.expiration,
        this.destination,
        this.flags);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link NfTokenCreateOffer#signers()}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenCreateOffer withSigners(SignerWrapper... elements) {
    // Always builds a new instance. Null elements are rejected by ImmutableList.copyOf.
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableNfTokenCreateOffer(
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
        this.account,
        this.nfTokenId,
        this.amount,
        this.owner,
        this.expiration,
        this.destination,
        this.flags);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link NfTokenCreateOffer#signers()}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of signers elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenCreateOffer withSigners(Iterable<? extends SignerWrapper> elements) {
    // Returns this only when the same list object is passed in.
    if (this.signers == elements) {
      return this;
    }
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableNfTokenCreateOffer(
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
        this.account,
        this.nfTokenId,
        this.amount,
        this.owner,
        this.expiration,
        this.destination,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NfTokenCreateOffer#sourceTag()}
   * attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sourceTag
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNfTokenCreateOffer withSourceTag(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "sourceTag");
    // The value is unwrapped to null when absent, so an equality check against the nullable field
    // is safe.
    if (Objects.equals(this.sourceTag, newValue)) {
      return this;
    }
    return new ImmutableNfTokenCreateOffer(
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
        this.account,
        this.nfTokenId,
        this.amount,
        this.owner,
        this.expiration,
        this.destination,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link NfTokenCreateOffer#sourceTag()}
   * attribute.
   * A value equality check is used on the unboxed optional value to prevent copying of the same value by
   * returning {@code this}.
   * @param optional A value for sourceTag
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenCreateOffer withSourceTag(Optional<? extends UnsignedInteger> optional) {
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.sourceTag, value)) {
      return this;
    }
    return new ImmutableNfTokenCreateOffer(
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
        this.account,
        this.nfTokenId,
        this.amount,
        this.owner,
        this.expiration,
        this.destination,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NfTokenCreateOffer#signingPublicKey()}
   * attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for signingPublicKey
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNfTokenCreateOffer withSigningPublicKey(PublicKey value) {
    // Checked by reference before the null check. A null argument cannot equal the non-null field
    // and then fails in requireNonNull.
    if (this.signingPublicKey == value) {
      return this;
    }
    PublicKey newValue = Objects.requireNonNull(value, "signingPublicKey");
    return new ImmutableNfTokenCreateOffer(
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
        this.account,
        this.nfTokenId,
        this.amount,
        this.owner,
        this.expiration,
        this.destination,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NfTokenCreateOffer#transactionSignature()}
   * attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for transactionSignature
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNfTokenCreateOffer withTransactionSignature(Signature value) {
    Signature newValue = Objects.requireNonNull(value, "transactionSignature");
    // Comparison is by reference after the null check, so an equal but distinct Signature still
    // yields a copy.
    if (this.transactionSignature == newValue) {
      return this;
    }
    return new ImmutableNfTokenCreateOffer(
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
        this.account,
        this.nfTokenId,
        this.amount,
        this.owner,
        this.expiration,
        this.destination,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link NfTokenCreateOffer#transactionSignature()}
   * attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by
   * returning {@code this}.
   * @param optional A value for transactionSignature
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenCreateOffer withTransactionSignature(Optional<? extends Signature> optional) {
    Signature value = optional.orElse(null);
    // Empty clears the signature. Passing empty when none is set returns this.
    if (this.transactionSignature == value) {
      return this;
    }
    return new ImmutableNfTokenCreateOffer(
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
        this.account,
        this.nfTokenId,
        this.amount,
        this.owner,
        this.expiration,
        this.destination,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NfTokenCreateOffer#networkId()}
   * attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for networkId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNfTokenCreateOffer withNetworkId(NetworkId value) {
    NetworkId newValue = Objects.requireNonNull(value, "networkId");
    // Reference comparison, so a distinct but equal NetworkId creates a new instance.
    if (this.networkId == newValue) {
      return this;
    }
    return new ImmutableNfTokenCreateOffer(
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
        this.account,
        this.nfTokenId,
        this.amount,
        this.owner,
        this.expiration,
        this.destination,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link NfTokenCreateOffer#networkId()}
   * attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by
   * returning {@code this}.
   * @param optional A value for networkId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenCreateOffer withNetworkId(Optional<? extends NetworkId> optional) {
    NetworkId value = optional.orElse(null);
    // Empty clears the network id. An already absent id returns this.
    if (this.networkId == value) {
      return this;
    }
    return new ImmutableNfTokenCreateOffer(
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
        this.account,
        this.nfTokenId,
        this.amount,
        this.owner,
        this.expiration,
        this.destination,
        this.flags);
  }

  /**
   * Copy the current immutable object with that associates {@link #unknownFields()} attribute with the specified value.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param entries A {@link Map} of key/value pairs
   *   to set into {@code unknownFields} map
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenCreateOffer withUnknownFields(Map<String, ? extends Object> entries) {
    // The new map replaces the old one and is not merged with it. Guava's ImmutableMap.copyOf
    // rejects null keys and values.
    if (this.unknownFields == entries) {
      return this;
    }
    ImmutableMap<String, Object> newValue = ImmutableMap.copyOf(entries);
    return new ImmutableNfTokenCreateOffer(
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
        this.account,
        this.nfTokenId,
        this.amount,
        this.owner,
        this.expiration,
        this.destination,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NfTokenCreateOffer#account()}
   * attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for account
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNfTokenCreateOffer withAccount(Address value) {
    // Reference check before the null check. A null argument cannot equal the non-null account and
    // then fails in requireNonNull.
    if (this.account == value) {
      return this;
    }
    Address newValue = Objects.requireNonNull(value, "account");
    return new ImmutableNfTokenCreateOffer(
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
        this.nfTokenId,
        this.amount,
        this.owner,
        this.expiration,
        this.destination,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NfTokenCreateOffer#nfTokenId()}
   * attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for nfTokenId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNfTokenCreateOffer withNfTokenId(NfTokenId value) {
    // Same order as withAccount: identity check first, then rejection of null.
    if (this.nfTokenId == value) {
      return this;
    }
    NfTokenId newValue = Objects.requireNonNull(value, "nfTokenId");
    return new ImmutableNfTokenCreateOffer(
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
        this.account,
        newValue,
        this.amount,
        this.owner,
        this.expiration,
        this.destination,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NfTokenCreateOffer#amount()}
   * attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for amount
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNfTokenCreateOffer withAmount(CurrencyAmount value) {
    // Reference comparison only. A CurrencyAmount equal in value but distinct in identity creates
    // a new instance.
    if (this.amount == value) {
      return this;
    }
    CurrencyAmount newValue = Objects.requireNonNull(value, "amount");
    return new ImmutableNfTokenCreateOffer(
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
        this.account,
        this.nfTokenId,
        newValue,
        this.owner,
        this.expiration,
        this.destination,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NfTokenCreateOffer#owner()}
   * attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for owner
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNfTokenCreateOffer withOwner(Address value) {
    // Null is rejected before the comparison. To clear owner, use the Optional overload with
    // Optional.empty().
    Address newValue = Objects.requireNonNull(value, "owner");
    if (this.owner == newValue) {
      return this;
    }
    return new ImmutableNfTokenCreateOffer(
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
        this.account,
        this.nfTokenId,
        this.amount,
        newValue,
        this.expiration,
        this.destination,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link NfTokenCreateOffer#owner()}
   * attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by
   * returning {@code this}.
   * @param optional A value for owner
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenCreateOffer withOwner(Optional<? extends Address> optional) {
    Address value = optional.orElse(null);
    // Empty clears the owner. A present value returns this only when it is the same object already
    // held.
    if (this.owner == value) {
      return this;
    }
    return new ImmutableNfTokenCreateOffer(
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
        this.account,
        this.nfTokenId,
        this.amount,
        value,
        this.expiration,
        this.destination,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NfTokenCreateOffer#expiration()}
   * attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for expiration
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNfTokenCreateOffer withExpiration(UnsignedLong value) {
    UnsignedLong newValue = Objects.requireNonNull(value, "expiration");
    // Value equality on UnsignedLong, so an equal expiration returns this.
    if (Objects.equals(this.expiration, newValue)) {
      return this;
    }
    return new ImmutableNfTokenCreateOffer(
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
        this.account,
        this.nfTokenId,
        this.amount,
        this.owner,
        newValue,
        this.destination,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link NfTokenCreateOffer#expiration()}
   * attribute.
   * A value equality check is used on the unboxed optional value to prevent copying of the same value by
   * returning {@code this}.
   * @param optional A value for expiration
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenCreateOffer withExpiration(Optional<? extends UnsignedLong> optional) {
    UnsignedLong value = optional.orElse(null);
    // Empty clears the expiration. An already absent expiration returns this.
    if (Objects.equals(this.expiration, value)) {
      return this;
    }
    return new ImmutableNfTokenCreateOffer(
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
        this.account,
        this.nfTokenId,
        this.amount,
        this.owner,
        value,
        this.destination,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NfTokenCreateOffer#destination()}
   * attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for destination
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNfTokenCreateOffer withDestination(Address value) {
    // Null is rejected first. Clearing the destination requires the Optional overload.
    Address newValue = Objects.requireNonNull(value, "destination");
    if (this.destination == newValue) {
      return this;
    }
    return new ImmutableNfTokenCreateOffer(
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
        this.account,
        this.nfTokenId,
        this.amount,
        this.owner,
        this.expiration,
        newValue,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link NfTokenCreateOffer#destination()}
   * attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by
   * returning {@code this}.
   * @param optional A value for destination
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenCreateOffer withDestination(Optional<? extends Address> optional) {
    Address value = optional.orElse(null);
    // Empty clears the destination. A present value returns this only when it is the same object.
    if (this.destination == value) {
      return this;
    }
    return new ImmutableNfTokenCreateOffer(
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
        this.account,
        this.nfTokenId,
        this.amount,
        this.owner,
        this.expiration,
        value,
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NfTokenCreateOffer#flags()}
   * attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for flags
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNfTokenCreateOffer withFlags(NfTokenCreateOfferFlags value) {
    // Reference check before the null check. A null argument always fails because the field is
    // never null after construction.
    if (this.flags == value) {
      return this;
    }
    NfTokenCreateOfferFlags newValue = Objects.requireNonNull(value, "flags");
    // The given flags replace the resolved default and are not recomputed from other attributes.
    return new ImmutableNfTokenCreateOffer(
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
        this.account,
        this.nfTokenId,
        this.amount,
        this.owner,
        this.expiration,
        this.destination,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableNfTokenCreateOffer} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    // Only instances of this exact class can be equal. Another NfTokenCreateOffer implementation
    // with the same values is not equal to this one.
    if (this == another) return true;
    return another instanceof ImmutableNfTokenCreateOffer
        && equalTo(0, (ImmutableNfTokenCreateOffer) another);
  }

  /**
   * Reads the fields directly. After construction they are never null for non-optional attributes,
   * so equals is called on them without null checks.
   */
  private boolean equalTo(int synthetic, ImmutableNfTokenCreateOffer another) {
    // unknownFields take part in equality, so two offers that differ only in an extra JSON
    // property are not equal.
    return transactionType.equals(another.transactionType)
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
        && account.equals(another.account)
        && nfTokenId.equals(another.nfTokenId)
        && amount.equals(another.amount)
        && Objects.equals(owner, another.owner)
        && Objects.equals(expiration, another.expiration)
        && Objects.equals(destination, another.destination)
        && flags.equals(another.flags);
  }

  /**
   * Computes a hash code from attributes: {@code transactionType}, {@code fee}, {@code sequence}, {@code ticketSequence}, {@code accountTransactionId}, {@code lastLedgerSequence}, {@code memos}, {@code signers}, {@code sourceTag}, {@code signingPublicKey}, {@code transactionSignature}, {@code networkId}, {@code unknownFields}, {@code account}, {@code nfTokenId}, {@code amount}, {@code owner}, {@code expiration}, {@code destination}, {@code flags}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h = h * 33 + attributeHash, because (h << 5) + h is 33h. Starting from
    // 5381, the first step gives 177573 + transactionType.hashCode(). int overflow simply wraps
    // around.
    int h = 5381;
    h += (h << 5) + transactionType.hashCode();
    h += (h << 5) + fee.hashCode();
    h += (h << 5) + sequence.hashCode();
    // Absent optionals are null fields and add 0 through Objects.hashCode, matching the
    // null-tolerant checks in equalTo.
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
    h += (h << 5) + account.hashCode();
    h += (h << 5) + nfTokenId.hashCode();
    h += (h << 5) + amount.hashCode();
    h += (h << 5) + Objects.hashCode(owner);
    h += (h << 5) + Objects.hashCode(expiration);
    h += (h << 5) + Objects.hashCode(destination);
    h += (h << 5) + flags.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code NfTokenCreateOffer} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Absent optional attributes are null fields and are left out. Empty memos, signers and
    // unknownFields are still printed because they are never null.
    return MoreObjects.toStringHelper("NfTokenCreateOffer")
        .omitNullValues()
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
        .add("account", account)
        .add("nfTokenId", nfTokenId)
        .add("amount", amount)
        .add("owner", owner)
        .add("expiration", expiration)
        .add("destination", destination)
        .add("flags", flags)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link NfTokenCreateOffer} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable NfTokenCreateOffer instance
   */
  public static ImmutableNfTokenCreateOffer copyOf(NfTokenCreateOffer instance) {
    // An instance of this class is returned as-is. Any other implementation is copied through the
    // builder, where missing required attributes make build() throw.
    if (instance instanceof ImmutableNfTokenCreateOffer) {
      return (ImmutableNfTokenCreateOffer) instance;
    }
    return ImmutableNfTokenCreateOffer.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableNfTokenCreateOffer ImmutableNfTokenCreateOffer}.
   * @return A new ImmutableNfTokenCreateOffer builder
   */
  public static ImmutableNfTokenCreateOffer.Builder builder() {
    return new ImmutableNfTokenCreateOffer.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableNfTokenCreateOffer ImmutableNfTokenCreateOffer}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Each required attribute without a default has one bit. Its setter clears the bit, and
     * build() refuses to run while any bit remains.
     */
    private static final long INIT_BIT_FEE = 0x1L;
    private static final long INIT_BIT_ACCOUNT = 0x2L;
    private static final long INIT_BIT_NF_TOKEN_ID = 0x4L;
    private static final long INIT_BIT_AMOUNT = 0x8L;
    /**
     * 0xf is 0x1 | 0x2 | 0x4 | 0x8, meaning fee, account, nfTokenId and amount all start missing.
     */
    private long initBits = 0xfL;

    /**
     * transactionType, sequence, signingPublicKey and flags are left null when unset. The
     * constructor treats null as "use the interface default".
     */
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
    private @Nullable Address account;
    private @Nullable NfTokenId nfTokenId;
    private @Nullable CurrencyAmount amount;
    private @Nullable Address owner;
    private @Nullable UnsignedLong expiration;
    private @Nullable Address destination;
    private @Nullable NfTokenCreateOfferFlags flags;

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
      // Rejects null before dispatch, so the private from never has to handle a null object.
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code NfTokenCreateOffer} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(NfTokenCreateOffer instance) {
      // The Transaction block runs too when the instance is also a Transaction. The bits then stop
      // the shared attributes from being copied a second time.
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * The bits track Transaction attributes already copied, so they are not copied twice when the
     * object is also a NfTokenCreateOffer. Bits 0x1 through 0x2000 cover the 14 shared attributes,
     * which is why 0x3FFF (14 low bits set) is assigned after the first block.
     */
    private void from(Object object) {
      long bits = 0;
      // Optional attributes are copied only when present, so an absent value never clears a value
      // already set on this builder.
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
        // Entries are added to those already in the builder. If the same key was put earlier,
        // build() fails with IllegalArgumentException because Guava's ImmutableMap.Builder rejects
        // duplicate keys.
        putAllUnknownFields(instance.unknownFields());
        transactionType(instance.transactionType());
        sequence(instance.sequence());
        // Signers and memos are appended rather than replaced, so calling from twice with the same
        // instance doubles each list.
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
        // All Transaction attributes are copied, so they are skipped below.
        bits = 0x3FFFL;
      }
      // Attributes that belong only to NfTokenCreateOffer (owner, amount, destination, flags,
      // nfTokenId, expiration) have no bit and are always copied. Shared ones are copied only when
      // their bit is still clear, that is when the object was not a Transaction.
      if (object instanceof NfTokenCreateOffer) {
        NfTokenCreateOffer instance = (NfTokenCreateOffer) object;
        if ((bits & 0x1L) == 0) {
          Optional<UnsignedInteger> ticketSequenceOptional = instance.ticketSequence();
          if (ticketSequenceOptional.isPresent()) {
            ticketSequence(ticketSequenceOptional);
          }
          bits |= 0x1L;
        }
        Optional<Address> ownerOptional = instance.owner();
        if (ownerOptional.isPresent()) {
          owner(ownerOptional);
        }
        amount(instance.amount());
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
        Optional<Address> destinationOptional = instance.destination();
        if (destinationOptional.isPresent()) {
          destination(destinationOptional);
        }
        // flags() is read through the instance's accessor, so a default value there is copied as
        // an explicit value and this builder's default is not used.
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
        nfTokenId(instance.nfTokenId());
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
        Optional<UnsignedLong> expirationOptional = instance.expiration();
        if (expirationOptional.isPresent()) {
          expiration(expirationOptional);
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
        // Account is the last shared attribute, so its bit is not recorded.
        if ((bits & 0x2000L) == 0) {
          account(instance.account());
        }
      }
    }

    /**
     * Initializes the value for the {@link NfTokenCreateOffer#transactionType() transactionType} attribute.
     * @param transactionType The value for transactionType 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TransactionType")
    public final Builder transactionType(TransactionType transactionType) {
      // Setting transactionType, sequence, signingPublicKey or flags does not touch initBits,
      // because these have defaults and are never required.
      this.transactionType = Objects.requireNonNull(transactionType, "transactionType");
      return this;
    }

    /**
     * Initializes the value for the {@link NfTokenCreateOffer#fee() fee} attribute.
     * @param fee The value for fee 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Fee")
    public final Builder fee(XrpCurrencyAmount fee) {
      this.fee = Objects.requireNonNull(fee, "fee");
      // Clears only the fee bit, e.g. initBits 0xf becomes 0xe. Setting fee again leaves it at
      // 0xe.
      initBits &= ~INIT_BIT_FEE;
      return this;
    }

    /**
     * Initializes the value for the {@link NfTokenCreateOffer#sequence() sequence} attribute.
     * @param sequence The value for sequence 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Sequence")
    public final Builder sequence(UnsignedInteger sequence) {
      this.sequence = Objects.requireNonNull(sequence, "sequence");
      return this;
    }

    /**
     * Initializes the value for the {@link NfTokenCreateOffer#ticketSequence() ticketSequence} attribute.
     * @param ticketSequence The value for ticketSequence 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder ticketSequence(UnsignedInteger ticketSequence) {
      this.ticketSequence = Objects.requireNonNull(ticketSequence, "ticketSequence");
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenCreateOffer#ticketSequence() ticketSequence} to ticketSequence.
     * @param ticketSequence The value for ticketSequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TicketSequence")
    public final Builder ticketSequence(Optional<? extends UnsignedInteger> ticketSequence) {
      // Optional.empty() resets the attribute to absent, overwriting any value set before.
      this.ticketSequence = ticketSequence.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link NfTokenCreateOffer#accountTransactionId() accountTransactionId} attribute.
     * @param accountTransactionId The value for accountTransactionId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder accountTransactionId(Hash256 accountTransactionId) {
      this.accountTransactionId = Objects.requireNonNull(accountTransactionId, "accountTransactionId");
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenCreateOffer#accountTransactionId() accountTransactionId} to accountTransactionId.
     * @param accountTransactionId The value for accountTransactionId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("AccountTxnID")
    public final Builder accountTransactionId(Optional<? extends Hash256> accountTransactionId) {
      this.accountTransactionId = accountTransactionId.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link NfTokenCreateOffer#lastLedgerSequence() lastLedgerSequence} attribute.
     * @param lastLedgerSequence The value for lastLedgerSequence 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder lastLedgerSequence(UnsignedInteger lastLedgerSequence) {
      this.lastLedgerSequence = Objects.requireNonNull(lastLedgerSequence, "lastLedgerSequence");
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenCreateOffer#lastLedgerSequence() lastLedgerSequence} to lastLedgerSequence.
     * @param lastLedgerSequence The value for lastLedgerSequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("LastLedgerSequence")
    public final Builder lastLedgerSequence(Optional<? extends UnsignedInteger> lastLedgerSequence) {
      this.lastLedgerSequence = lastLedgerSequence.orElse(null);
      return this;
    }

    /**
     * Adds one element to {@link NfTokenCreateOffer#memos() memos} list.
     * @param element A memos element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addMemos(MemoWrapper element) {
      // Guava's ImmutableList.Builder rejects null elements with NullPointerException at once.
      this.memos.add(element);
      return this;
    }

    /**
     * Adds elements to {@link NfTokenCreateOffer#memos() memos} list.
     * @param elements An array of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addMemos(MemoWrapper... elements) {
      this.memos.add(elements);
      return this;
    }

    /**
     * Sets or replaces all elements for {@link NfTokenCreateOffer#memos() memos} list.
     * @param elements An iterable of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Memos")
    public final Builder memos(Iterable<? extends MemoWrapper> elements) {
      // Starts a fresh list builder, so elements added earlier through addMemos or from are
      // discarded.
      this.memos = ImmutableList.builder();
      return addAllMemos(elements);
    }

    /**
     * Adds elements to {@link NfTokenCreateOffer#memos() memos} list.
     * @param elements An iterable of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllMemos(Iterable<? extends MemoWrapper> elements) {
      this.memos.addAll(elements);
      return this;
    }

    /**
     * Adds one element to {@link NfTokenCreateOffer#signers() signers} list.
     * @param element A signers element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addSigners(SignerWrapper element) {
      this.signers.add(element);
      return this;
    }

    /**
     * Adds elements to {@link NfTokenCreateOffer#signers() signers} list.
     * @param elements An array of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addSigners(SignerWrapper... elements) {
      this.signers.add(elements);
      return this;
    }

    /**
     * Sets or replaces all elements for {@link NfTokenCreateOffer#signers() signers} list.
     * @param elements An iterable of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Signers")
    public final Builder signers(Iterable<? extends SignerWrapper> elements) {
      // Starts a fresh list builder, dropping signers added before this call.
      this.signers = ImmutableList.builder();
      return addAllSigners(elements);
    }

    /**
     * Adds elements to {@link NfTokenCreateOffer#signers() signers} list.
     * @param elements An iterable of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllSigners(Iterable<? extends SignerWrapper> elements) {
      this.signers.addAll(elements);
      return this;
    }

    /**
     * Initializes the value for the {@link NfTokenCreateOffer#sourceTag() sourceTag} attribute.
     * @param sourceTag The value for sourceTag 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder sourceTag(UnsignedInteger sourceTag) {
      this.sourceTag = Objects.requireNonNull(sourceTag, "sourceTag");
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenCreateOffer#sourceTag() sourceTag} to sourceTag.
     * @param sourceTag The value for sourceTag
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("SourceTag")
    public final Builder sourceTag(Optional<? extends UnsignedInteger> sourceTag) {
      this.sourceTag = sourceTag.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link NfTokenCreateOffer#signingPublicKey() signingPublicKey} attribute.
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
     * Initializes the value for the {@link NfTokenCreateOffer#transactionSignature() transactionSignature} attribute.
     * @param transactionSignature The value for transactionSignature 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder transactionSignature(Signature transactionSignature) {
      this.transactionSignature = Objects.requireNonNull(transactionSignature, "transactionSignature");
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenCreateOffer#transactionSignature() transactionSignature} to transactionSignature.
     * @param transactionSignature The value for transactionSignature
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TxnSignature")
    public final Builder transactionSignature(Optional<? extends Signature> transactionSignature) {
      this.transactionSignature = transactionSignature.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link NfTokenCreateOffer#networkId() networkId} attribute.
     * @param networkId The value for networkId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder networkId(NetworkId networkId) {
      this.networkId = Objects.requireNonNull(networkId, "networkId");
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenCreateOffer#networkId() networkId} to networkId.
     * @param networkId The value for networkId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("NetworkID")
    public final Builder networkId(Optional<? extends NetworkId> networkId) {
      this.networkId = networkId.orElse(null);
      return this;
    }

    /**
     * Put one entry to the {@link NfTokenCreateOffer#unknownFields() unknownFields} map.
     * @param key The key in the unknownFields map
     * @param value The associated value in the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonAnySetter
    public final Builder putUnknownFields(String key, Object value) {
      // Null keys and values are rejected by Guava's ImmutableMap.Builder. Duplicate keys are only
      // detected when build() assembles the map.
      this.unknownFields.put(key, value);
      return this;
    }

    /**
     * Put one entry to the {@link NfTokenCreateOffer#unknownFields() unknownFields} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putUnknownFields(Map.Entry<String, ? extends Object> entry) {
      this.unknownFields.put(entry);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link NfTokenCreateOffer#unknownFields() unknownFields} map. Nulls are not permitted
     * @param entries The entries that will be used to populate the unknownFields map.
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("unknownFields")
    public final Builder unknownFields(Map<String, ? extends Object> entries) {
      // Replaces every entry collected so far, including those from from or earlier put calls.
      this.unknownFields = ImmutableMap.builder();
      return putAllUnknownFields(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link NfTokenCreateOffer#unknownFields() unknownFields} map. Nulls are not permitted
     * @param entries The entries that will be added to the unknownFields map.
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putAllUnknownFields(Map<String, ? extends Object> entries) {
      this.unknownFields.putAll(entries);
      return this;
    }

    /**
     * Initializes the value for the {@link NfTokenCreateOffer#account() account} attribute.
     * @param account The value for account 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Account")
    public final Builder account(Address account) {
      this.account = Objects.requireNonNull(account, "account");
      initBits &= ~INIT_BIT_ACCOUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link NfTokenCreateOffer#nfTokenId() nfTokenId} attribute.
     * @param nfTokenId The value for nfTokenId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("NFTokenID")
    public final Builder nfTokenId(NfTokenId nfTokenId) {
      this.nfTokenId = Objects.requireNonNull(nfTokenId, "nfTokenId");
      initBits &= ~INIT_BIT_NF_TOKEN_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link NfTokenCreateOffer#amount() amount} attribute.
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
     * Initializes the value for the {@link NfTokenCreateOffer#owner() owner} attribute.
     * @param owner The value for owner 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder owner(Address owner) {
      this.owner = Objects.requireNonNull(owner, "owner");
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenCreateOffer#owner() owner} to owner.
     * @param owner The value for owner
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Owner")
    public final Builder owner(Optional<? extends Address> owner) {
      this.owner = owner.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link NfTokenCreateOffer#expiration() expiration} attribute.
     * @param expiration The value for expiration 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder expiration(UnsignedLong expiration) {
      this.expiration = Objects.requireNonNull(expiration, "expiration");
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenCreateOffer#expiration() expiration} to expiration.
     * @param expiration The value for expiration
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Expiration")
    public final Builder expiration(Optional<? extends UnsignedLong> expiration) {
      this.expiration = expiration.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link NfTokenCreateOffer#destination() destination} attribute.
     * @param destination The value for destination 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder destination(Address destination) {
      this.destination = Objects.requireNonNull(destination, "destination");
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenCreateOffer#destination() destination} to destination.
     * @param destination The value for destination
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Destination")
    public final Builder destination(Optional<? extends Address> destination) {
      this.destination = destination.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link NfTokenCreateOffer#flags() flags} attribute.
     * @param flags The value for flags 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Flags")
    public final Builder flags(NfTokenCreateOfferFlags flags) {
      this.flags = Objects.requireNonNull(flags, "flags");
      return this;
    }

    /**
     * Builds a new {@link ImmutableNfTokenCreateOffer ImmutableNfTokenCreateOffer}.
     * @return An immutable instance of NfTokenCreateOffer
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableNfTokenCreateOffer build() {
      // Any bit still set names a required attribute that was never given, e.g. 0x6 means account
      // and nfTokenId are missing.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // The constructor may still throw if a default initializer returns null, forms a cycle, or
      // if unknownFields received the same key twice.
      return new ImmutableNfTokenCreateOffer(this);
    }

    /**
     * Lists the missing names in bit order. With only fee and account set (initBits 0xc) the
     * message ends with "[nfTokenId, amount]".
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_FEE) != 0) attributes.add("fee");
      if ((initBits & INIT_BIT_ACCOUNT) != 0) attributes.add("account");
      if ((initBits & INIT_BIT_NF_TOKEN_ID) != 0) attributes.add("nfTokenId");
      if ((initBits & INIT_BIT_AMOUNT) != 0) attributes.add("amount");
      return "Cannot build NfTokenCreateOffer, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Initialization chain with cycle detection.
   */
  private final class InitShim {
    /**
     * A stage starts at STAGE_UNINITIALIZED, moves to STAGE_INITIALIZING while its default runs,
     * and ends at STAGE_INITIALIZED. Reaching the method again while it is INITIALIZING means the
     * default chain led back to itself.
     */
    private byte transactionTypeBuildStage = STAGE_UNINITIALIZED;
    private TransactionType transactionType;

    TransactionType transactionType() {
      // Re-entry here means transactionType's default, directly or through another default, asked
      // for transactionType before producing it.
      if (transactionTypeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (transactionTypeBuildStage == STAGE_UNINITIALIZED) {
        transactionTypeBuildStage = STAGE_INITIALIZING;
        // A default that returns null fails with NullPointerException naming the attribute, so the
        // field is never left null.
        this.transactionType = Objects.requireNonNull(transactionTypeInitialize(), "transactionType");
        transactionTypeBuildStage = STAGE_INITIALIZED;
      }
      return this.transactionType;
    }

    /**
     * A builder-supplied value skips the default entirely. No null check is needed because the
     * constructor calls this only for non-null builder values.
     */
    void transactionType(TransactionType transactionType) {
      this.transactionType = transactionType;
      transactionTypeBuildStage = STAGE_INITIALIZED;
    }

    private byte sequenceBuildStage = STAGE_UNINITIALIZED;
    private UnsignedInteger sequence;

    UnsignedInteger sequence() {
      // Same cycle guard as transactionType, applied to sequence.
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
      // Same cycle guard, applied to signingPublicKey.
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
    private NfTokenCreateOfferFlags flags;

    NfTokenCreateOfferFlags flags() {
      // Same cycle guard, applied to flags.
      if (flagsBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (flagsBuildStage == STAGE_UNINITIALIZED) {
        flagsBuildStage = STAGE_INITIALIZING;
        this.flags = Objects.requireNonNull(flagsInitialize(), "flags");
        flagsBuildStage = STAGE_INITIALIZED;
      }
      return this.flags;
    }

    void flags(NfTokenCreateOfferFlags flags) {
      this.flags = flags;
      flagsBuildStage = STAGE_INITIALIZED;
    }

    /**
     * Every attribute caught mid-initialization is listed. If flags' default read transactionType
     * and that default read flags, the message ends with "[transactionType, flags]".
     */
    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (transactionTypeBuildStage == STAGE_INITIALIZING) attributes.add("transactionType");
      if (sequenceBuildStage == STAGE_INITIALIZING) attributes.add("sequence");
      if (signingPublicKeyBuildStage == STAGE_INITIALIZING) attributes.add("signingPublicKey");
      if (flagsBuildStage == STAGE_INITIALIZING) attributes.add("flags");
      return "Cannot build NfTokenCreateOffer, attribute initializers form cycle " + attributes;
    }
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em> binding
   */
  @Deprecated
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  static final class Json implements NfTokenCreateOffer {
    /**
     * Attributes without a default value stay null when absent from the JSON, and fromJson then
     * leaves them unset on the builder. Required ones fail in build() and defaulted ones fall back
     * to the interface default.
     */
    @Nullable TransactionType transactionType;
    @Nullable XrpCurrencyAmount fee;
    @Nullable UnsignedInteger sequence;
    /**
     * Optional fields start empty, so a property missing from the JSON is treated as absent.
     */
    @Nullable Optional<UnsignedInteger> ticketSequence = Optional.empty();
    @Nullable Optional<Hash256> accountTransactionId = Optional.empty();
    @Nullable Optional<UnsignedInteger> lastLedgerSequence = Optional.empty();
    /**
     * Lists start empty, so missing Memos or Signers give empty lists rather than null.
     */
    @Nullable List<MemoWrapper> memos = ImmutableList.of();
    @Nullable List<SignerWrapper> signers = ImmutableList.of();
    @Nullable Optional<UnsignedInteger> sourceTag = Optional.empty();
    @Nullable PublicKey signingPublicKey;
    @Nullable Optional<Signature> transactionSignature = Optional.empty();
    @Nullable Optional<NetworkId> networkId = Optional.empty();
    @Nullable Address account;
    @Nullable NfTokenId nfTokenId;
    @Nullable CurrencyAmount amount;
    @Nullable Optional<Address> owner = Optional.empty();
    @Nullable Optional<UnsignedLong> expiration = Optional.empty();
    @Nullable Optional<Address> destination = Optional.empty();
    @Nullable NfTokenCreateOfferFlags flags;
    /**
     * Collects every JSON property not mapped above. A repeated key overwrites the earlier value
     * here, so duplicates never reach the builder.
     */
    final Map<String, Object> unknownFields = new HashMap<>();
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
    @JsonProperty("Account")
    public void setAccount(Address account) {
      this.account = account;
    }
    @JsonProperty("NFTokenID")
    public void setNfTokenId(NfTokenId nfTokenId) {
      this.nfTokenId = nfTokenId;
    }
    @JsonProperty("Amount")
    public void setAmount(CurrencyAmount amount) {
      this.amount = amount;
    }
    @JsonProperty("Owner")
    public void setOwner(Optional<Address> owner) {
      this.owner = owner;
    }
    @JsonProperty("Expiration")
    public void setExpiration(Optional<UnsignedLong> expiration) {
      this.expiration = expiration;
    }
    @JsonProperty("Destination")
    public void setDestination(Optional<Address> destination) {
      this.destination = destination;
    }
    @JsonProperty("Flags")
    public void setFlags(NfTokenCreateOfferFlags flags) {
      this.flags = flags;
    }
    /**
     * Null JSON values are stored as-is here, but the builder's ImmutableMap.Builder rejects them.
     * A property with a null value makes fromJson throw.
     */
    @JsonAnySetter
    public void setUnknownFields(String key, Object value) {
      this.unknownFields.put(key, value);
    }
    /**
     * The accessors throw because this type is only a holder for Jackson. fromJson reads the
     * fields directly, so these methods are never the source of values.
     */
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
    public Address account() { throw new UnsupportedOperationException(); }
    @Override
    public NfTokenId nfTokenId() { throw new UnsupportedOperationException(); }
    @Override
    public CurrencyAmount amount() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<Address> owner() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<UnsignedLong> expiration() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<Address> destination() { throw new UnsupportedOperationException(); }
    @Override
    public NfTokenCreateOfferFlags flags() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em> binding
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableNfTokenCreateOffer fromJson(Json json) {
    // Only values that were actually set are passed on. Anything left null keeps the builder's own
    // state: unset for required and defaulted attributes, empty for collections.
    ImmutableNfTokenCreateOffer.Builder builder = ImmutableNfTokenCreateOffer.builder();
    if (json.transactionType != null) {
      builder.transactionType(json.transactionType);
    }
    if (json.fee != null) {
      builder.fee(json.fee);
    }
    if (json.sequence != null) {
      builder.sequence(json.sequence);
    }
    // Optional properties are passed whole, so an empty Optional sets the attribute to absent.
    if (json.ticketSequence != null) {
      builder.ticketSequence(json.ticketSequence);
    }
    if (json.accountTransactionId != null) {
      builder.accountTransactionId(json.accountTransactionId);
    }
    if (json.lastLedgerSequence != null) {
      builder.lastLedgerSequence(json.lastLedgerSequence);
    }
    // The list is appended to the builder's empty list. The builder rejects a null element in the
    // JSON array.
    if (json.memos != null) {
      builder.addAllMemos(json.memos);
    }
    if (json.signers != null) {
      builder.addAllSigners(json.signers);
    }
    if (json.sourceTag != null) {
      builder.sourceTag(json.sourceTag);
    }
    // When SigningPubKey is missing, the builder leaves it null and the constructor uses the
    // interface default.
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
    if (json.account != null) {
      // Account, NFTokenID, Amount and Fee must all be present in the JSON, otherwise build()
      // throws IllegalStateException naming the missing ones.
      builder.account(json.account);
    }
    if (json.nfTokenId != null) {
      builder.nfTokenId(json.nfTokenId);
    }
    if (json.amount != null) {
      builder.amount(json.amount);
    }
    if (json.owner != null) {
      builder.owner(json.owner);
    }
    if (json.expiration != null) {
      builder.expiration(json.expiration);
    }
    if (json.destination != null) {
      builder.destination(json.destination);
    }
    // When Flags is missing, the interface default supplies the value during construction.
    if (json.flags != null) {
      builder.flags(json.flags);
    }
    // Validation happens only here, so a bad document fails as a whole and no partial instance
    // exists.
    return builder.build();
  }
}
