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
import org.xrpl.xrpl4j.model.client.common.LedgerIndex;

/**
 * Immutable implementation of {@link EnableAmendment}.
 *
 * <p>Use the builder to create immutable instances:
 * {@code ImmutableEnableAmendment.builder()}.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
public final class ImmutableEnableAmendment implements EnableAmendment {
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
  private final Hash256 amendment;
  private final @Nullable LedgerIndex ledgerSequence;
  /**
   * Non-null only while the builder-based constructor runs. Accessors consult it so that a default
   * method reached during construction gets a value resolved by the shim rather than a field that
   * is not yet assigned. Both constructors set it to null before returning.
   */
  private transient volatile InitShim initShim = new InitShim();

  /**
   * Plain attributes are assigned first so that a default accessor run through the shim below can
   * read them. TransactionType, sequence and signingPublicKey take the builder value when one was
   * set; otherwise the shim resolves the interface default. Clearing initShim last switches the
   * accessors over to the final fields.
   */
  private ImmutableEnableAmendment(Builder builder) {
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
    // ImmutableMap.Builder.build() throws IllegalArgumentException when the same key was put
    // twice. That happens, for example, when from() is called twice on one builder, or when
    // putUnknownFields repeats a key.
    this.unknownFields = builder.unknownFields.build();
    this.amendment = builder.amendment;
    this.ledgerSequence = builder.ledgerSequence;
    if (builder.transactionType != null) {
      initShim.transactionType(builder.transactionType);
    }
    if (builder.sequence != null) {
      initShim.sequence(builder.sequence);
    }
    if (builder.signingPublicKey != null) {
      initShim.signingPublicKey(builder.signingPublicKey);
    }
    this.transactionType = initShim.transactionType();
    this.sequence = initShim.sequence();
    this.signingPublicKey = initShim.signingPublicKey();
    this.initShim = null;
  }

  /**
   * Used by the with-methods. Values are stored as given: callers pass already checked, non-null
   * required values and immutable collections, and no defaults are resolved here.
   */
  private ImmutableEnableAmendment(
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
      Hash256 amendment,
      @Nullable LedgerIndex ledgerSequence) {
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
    this.amendment = amendment;
    this.ledgerSequence = ledgerSequence;
    this.initShim = null;
  }

  /**
   * Resolves transactionType, sequence and signingPublicKey during construction and detects cycles
   * between their defaults. Each attribute has a stage: STAGE_UNINITIALIZED (0) until first read,
   * STAGE_INITIALIZING (-1) while its default runs, and STAGE_INITIALIZED (1) once a value is
   * stored. Reading an attribute whose stage is still -1 means its own default led back to it.
   */
  private final class InitShim {
    private byte transactionTypeBuildStage = STAGE_UNINITIALIZED;
    private TransactionType transactionType;

    TransactionType transactionType() {
      // Re-entry while the default is still running means a cycle, so this fails instead of
      // recursing without end.
      if (transactionTypeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (transactionTypeBuildStage == STAGE_UNINITIALIZED) {
        transactionTypeBuildStage = STAGE_INITIALIZING;
        // A default that returns null fails here with a NullPointerException naming the attribute.
        this.transactionType = Objects.requireNonNull(transactionTypeInitialize(), "transactionType");
        transactionTypeBuildStage = STAGE_INITIALIZED;
      }
      return this.transactionType;
    }

    /**
     * A value given explicitly by the builder wins, and the default is then never called.
     */
    void transactionType(TransactionType transactionType) {
      this.transactionType = transactionType;
      transactionTypeBuildStage = STAGE_INITIALIZED;
    }

    private byte sequenceBuildStage = STAGE_UNINITIALIZED;
    private UnsignedInteger sequence;

    UnsignedInteger sequence() {
      // Same cycle rule as transactionType.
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
      // Same cycle rule as transactionType.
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

    /**
     * Lists every attribute currently at STAGE_INITIALIZING. For example, if the transactionType
     * default calls sequence() and the sequence default calls transactionType(), the message ends
     * with [transactionType, sequence].
     */
    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (transactionTypeBuildStage == STAGE_INITIALIZING) attributes.add("transactionType");
      if (sequenceBuildStage == STAGE_INITIALIZING) attributes.add("sequence");
      if (signingPublicKeyBuildStage == STAGE_INITIALIZING) attributes.add("signingPublicKey");
      return "Cannot build EnableAmendment, attribute initializers form cycle " + attributes;
    }
  }

  /**
   * Delegates to the interface default. It is reached only when the builder left transactionType
   * unset.
   */
  private TransactionType transactionTypeInitialize() {
    return EnableAmendment.super.transactionType();
  }

  private UnsignedInteger sequenceInitialize() {
    return EnableAmendment.super.sequence();
  }

  private PublicKey signingPublicKeyInitialize() {
    return EnableAmendment.super.signingPublicKey();
  }

  /**
   * The unique address of the account that initiated this transaction.
   * @return The {@code account} attribute value
   */
  @JsonProperty("Account")
  @Override
  public Address account() {
    return account;
  }

  /**
   * The type of transaction. Valid types include: {@code Payment}, {@code OfferCreate}, {@code TrustSet}, and
   * many others.
   * 
   * @return The {@code transactionType} attribute value
   */
  @JsonProperty("TransactionType")
  @Override
  public TransactionType transactionType() {
    // The volatile field is read once into a local, so the null test and the call use the same
    // reference.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.transactionType()
        : this.transactionType;
  }

  /**
   * An integer amount of XRP, in drops, to be destroyed as a cost for distributing this
   * transaction to the network.
   *
   * @return The {@code fee} attribute value
   */
  @JsonProperty("Fee")
  @Override
  public XrpCurrencyAmount fee() {
    return fee;
  }

  /**
   * The sequence number, relative to the initiating account, of this transaction.
   * 
   * @return The {@code sequence} attribute value
   */
  @JsonProperty("Sequence")
  @Override
  public UnsignedInteger sequence() {
    // Same single read of the shim as in transactionType().
    InitShim shim = this.initShim;
    return shim != null
        ? shim.sequence()
        : this.sequence;
  }

  /**
   * A tag for determining which set of ticket entries must be used to apply this transaction request.
   * 
   * @return The {@code ticketSequence} attribute value
   */
  @JsonProperty("TicketSequence")
  @Override
  public Optional<UnsignedInteger> ticketSequence() {
    return Optional.ofNullable(ticketSequence);
  }

  /**
   * Hash value identifying another transaction. If provided, this transaction is only valid if the sending account's
   * previous transaction has this hash.
   * 
   * @return The {@code accountTransactionId} attribute value
   */
  @JsonProperty("AccountTxnID")
  @Override
  public Optional<Hash256> accountTransactionId() {
    return Optional.ofNullable(accountTransactionId);
  }

  /**
   * Highest ledger index that will contain this transaction.
   * 
   * @return The {@code lastLedgerSequence} attribute value
   */
  @JsonProperty("LastLedgerSequence")
  @Override
  public Optional<UnsignedInteger> lastLedgerSequence() {
    return Optional.ofNullable(lastLedgerSequence);
  }

  /**
   * The {@link MemoWrapper Memo}s to attach to this transaction.
   * 
   * @return The {@code memos} attribute value
   */
  @JsonProperty("Memos")
  @Override
  public ImmutableList<MemoWrapper> memos() {
    return memos;
  }

  /**
   * An array of signatures that prove the sender owns the private keys of the Multi-Signers for a Multi-Signed
   * transaction.
   *
   * @return The {@code signers} attribute value
   */
  @JsonProperty("Signers")
  @Override
  public ImmutableList<SignerWrapper> signers() {
    return signers;
  }

  /**
   * Arbitrary integer used to identify the reason for this payment, or a sender or receiver on whose behalf this
   * transaction is made.
   * 
   * @return The {@code sourceTag} attribute value
   */
  @JsonProperty("SourceTag")
  @Override
  public Optional<UnsignedInteger> sourceTag() {
    return Optional.ofNullable(sourceTag);
  }

  /**
   * The public key that corresponds to the private key used to sign this transaction.
   *
   * @return The {@code signingPublicKey} attribute value
   */
  @JsonProperty("SigningPubKey")
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @Override
  public PublicKey signingPublicKey() {
    // Same single read of the shim as in transactionType().
    InitShim shim = this.initShim;
    return shim != null
        ? shim.signingPublicKey()
        : this.signingPublicKey;
  }

  /**
   * The signature that verifies this transaction as originating from the account it says it is from.
   *
   * @return The {@code transactionSignature} attribute value
   */
  @JsonProperty("TxnSignature")
  @Override
  public Optional<Signature> transactionSignature() {
    return Optional.ofNullable(transactionSignature);
  }

  /**
   * The network id of the transaction.
   * 
   * @return The {@code networkId} attribute value.
   */
  @JsonProperty("NetworkID")
  @Override
  public Optional<NetworkId> networkId() {
    return Optional.ofNullable(networkId);
  }

  /**
   * The additional fields for the transaction.
   * @return The {@code unknownFields} attribute value.
   */
  @JsonAnyGetter
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("unknownFields")
  @Override
  public ImmutableMap<String, Object> unknownFields() {
    return unknownFields;
  }

  /**
   * A unique 256-bit hash that identifies a particular <i>amendment</i> to the XRP Ledger protocol.
   * 
   * @return The {@code amendment} attribute value.
   */
  @JsonProperty("Amendment")
  @Override
  public Hash256 amendment() {
    return amendment;
  }

  /**
   * The close ledger sequence the amendment should be enabled/disabled.
   * 
   * @return The {@code ledgerSequence} attribute value.
   */
  @JsonProperty("LedgerSequence")
  @Override
  public Optional<LedgerIndex> ledgerSequence() {
    return Optional.ofNullable(ledgerSequence);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EnableAmendment#account() account} attribute.
   * A reference check is used on attribute value to prevent copying of the same value.
   * @param value A new value for account
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEnableAmendment withAccount(Address value) {
    // The reference test runs before the null check. Because this.account is never null, a null
    // argument still reaches requireNonNull and throws.
    if (this.account == value) return this;
    Address newValue = Objects.requireNonNull(value, "account");
    return new ImmutableEnableAmendment(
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
        this.amendment,
        this.ledgerSequence);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EnableAmendment#transactionType()
   * transactionType} attribute.
   * A reference check is used on attribute value to prevent copying of the same value.
   * @param value A new value for transactionType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEnableAmendment withTransactionType(TransactionType value) {
    TransactionType newValue = Objects.requireNonNull(value, "transactionType");
    // Compared by reference, so an equal but distinct TransactionType still produces a new copy.
    if (this.transactionType == newValue) return this;
    return new ImmutableEnableAmendment(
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
        this.amendment,
        this.ledgerSequence);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EnableAmendment#fee() fee} attribute.
   * A reference check is used on attribute value to prevent copying of the same value.
   * @param value A new value for fee
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEnableAmendment withFee(XrpCurrencyAmount value) {
    // Same order as withAccount: a null argument still fails in requireNonNull because this.fee is
    // never null.
    if (this.fee == value) return this;
    XrpCurrencyAmount newValue = Objects.requireNonNull(value, "fee");
    return new ImmutableEnableAmendment(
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
        this.amendment,
        this.ledgerSequence);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EnableAmendment#sequence() sequence}
   * attribute.
   * An equals check is used on attribute value to prevent copying of similar value.
   * @param value A new value for sequence
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEnableAmendment withSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "sequence");
    // Compared with equals, so an equal UnsignedInteger returns this unchanged.
    if (this.sequence.equals(newValue)) return this;
    return new ImmutableEnableAmendment(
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
        this.amendment,
        this.ledgerSequence);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional
   * {@link EnableAmendment#ticketSequence() ticketSequence} attribute.
   * An equals check is used on attribute value to prevent copying of similar value.
   * @param value The value for ticketSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEnableAmendment withTicketSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "ticketSequence");
    // An equal value returns this, including when the current value is already the same number.
    if (Objects.equals(this.ticketSequence, newValue)) return this;
    return new ImmutableEnableAmendment(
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
        this.amendment,
        this.ledgerSequence);
  }

  /**
   * Copy the current immutable object by setting an optional value for the
   * {@link EnableAmendment#ticketSequence() ticketSequence} attribute.
   * An equals check is used on attribute value to prevent copying of similar value.
   * @param value The value for ticketSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEnableAmendment withTicketSequence(Optional<? extends UnsignedInteger> value) {
    // Optional.empty() clears ticketSequence. A new copy is made only when the resulting value
    // differs from the current one.
    UnsignedInteger newValue = value.orElse(null);
    if (Objects.equals(this.ticketSequence, newValue)) return this;
    return new ImmutableEnableAmendment(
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
        this.amendment,
        this.ledgerSequence);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional
   * {@link EnableAmendment#accountTransactionId() accountTransactionId} attribute.
   * A reference check is used on attribute value to prevent copying of the same value.
   * @param value The value for accountTransactionId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEnableAmendment withAccountTransactionId(Hash256 value) {
    Hash256 newValue = Objects.requireNonNull(value, "accountTransactionId");
    // Compared by reference, so an equal but distinct Hash256 still produces a new copy.
    if (this.accountTransactionId == newValue) return this;
    return new ImmutableEnableAmendment(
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
        this.amendment,
        this.ledgerSequence);
  }

  /**
   * Copy the current immutable object by setting an optional value for the
   * {@link EnableAmendment#accountTransactionId() accountTransactionId} attribute.
   * A reference check is used on attribute value to prevent copying of the same value.
   * @param value The value for accountTransactionId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEnableAmendment withAccountTransactionId(Optional<? extends Hash256> value) {
    Hash256 newValue = value.orElse(null);
    // Optional.empty() clears the value. The same reference test applies, so two empty inputs in a
    // row return this.
    if (this.accountTransactionId == newValue) return this;
    return new ImmutableEnableAmendment(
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
        this.amendment,
        this.ledgerSequence);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional
   * {@link EnableAmendment#lastLedgerSequence() lastLedgerSequence} attribute.
   * An equals check is used on attribute value to prevent copying of similar value.
   * @param value The value for lastLedgerSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEnableAmendment withLastLedgerSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "lastLedgerSequence");
    if (Objects.equals(this.lastLedgerSequence, newValue)) return this;
    return new ImmutableEnableAmendment(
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
        this.amendment,
        this.ledgerSequence);
  }

  /**
   * Copy the current immutable object by setting an optional value for the
   * {@link EnableAmendment#lastLedgerSequence() lastLedgerSequence} attribute.
   * An equals check is used on attribute value to prevent copying of similar value.
   * @param value The value for lastLedgerSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEnableAmendment withLastLedgerSequence(Optional<? extends UnsignedInteger> value) {
    // Optional.empty() clears lastLedgerSequence.
    UnsignedInteger newValue = value.orElse(null);
    if (Objects.equals(this.lastLedgerSequence, newValue)) return this;
    return new ImmutableEnableAmendment(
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
        this.amendment,
        this.ledgerSequence);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link EnableAmendment#memos()
   * memos}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEnableAmendment withMemos(MemoWrapper... elements) {
    // Always returns a new instance, even for the same elements. ImmutableList.copyOf throws
    // NullPointerException on a null element.
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableEnableAmendment(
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
        this.amendment,
        this.ledgerSequence);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link EnableAmendment#memos()
   * memos}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of memos elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEnableAmendment withMemos(Iterable<? extends MemoWrapper> elements) {
    // Only the exact list object held here short-circuits. An equal list with a different identity
    // is still copied into a new instance.
    if (this.memos == elements) return this;
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableEnableAmendment(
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
        this.amendment,
        this.ledgerSequence);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link EnableAmendment#signers()
   * signers}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEnableAmendment withSigners(SignerWrapper... elements) {
    // Always returns a new instance. A null element throws NullPointerException.
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableEnableAmendment(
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
        this.amendment,
        this.ledgerSequence);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link EnableAmendment#signers()
   * signers}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of signers elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEnableAmendment withSigners(Iterable<? extends SignerWrapper> elements) {
    // Only the identical list object short-circuits, as in withMemos.
    if (this.signers == elements) return this;
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableEnableAmendment(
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
        this.amendment,
        this.ledgerSequence);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional
   * {@link EnableAmendment#sourceTag() sourceTag} attribute.
   * An equals check is used on attribute value to prevent copying of similar value.
   * @param value The value for sourceTag
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEnableAmendment withSourceTag(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "sourceTag");
    if (Objects.equals(this.sourceTag, newValue)) return this;
    return new ImmutableEnableAmendment(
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
        this.amendment,
        this.ledgerSequence);
  }

  /**
   * Copy the current immutable object by setting an optional value for the
   * {@link EnableAmendment#sourceTag() sourceTag} attribute.
   * An equals check is used on attribute value to prevent copying of similar value.
   * @param value The value for sourceTag
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEnableAmendment withSourceTag(Optional<? extends UnsignedInteger> value) {
    UnsignedInteger newValue = value.orElse(null);
    // Optional.empty() clears sourceTag.
    if (Objects.equals(this.sourceTag, newValue)) return this;
    return new ImmutableEnableAmendment(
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
        this.amendment,
        this.ledgerSequence);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EnableAmendment#signingPublicKey()
   * signingPublicKey} attribute.
   * A reference check is used on attribute value to prevent copying of the same value.
   * @param value A new value for signingPublicKey
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEnableAmendment withSigningPublicKey(PublicKey value) {
    // Same order as withAccount: a null argument still fails because this.signingPublicKey is
    // never null.
    if (this.signingPublicKey == value) return this;
    PublicKey newValue = Objects.requireNonNull(value, "signingPublicKey");
    return new ImmutableEnableAmendment(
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
        this.amendment,
        this.ledgerSequence);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional
   * {@link EnableAmendment#transactionSignature() transactionSignature} attribute.
   * A reference check is used on attribute value to prevent copying of the same value.
   * @param value The value for transactionSignature
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEnableAmendment withTransactionSignature(Signature value) {
    Signature newValue = Objects.requireNonNull(value, "transactionSignature");
    // Compared by reference, so an equal but distinct Signature still produces a new copy.
    if (this.transactionSignature == newValue) return this;
    return new ImmutableEnableAmendment(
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
        this.amendment,
        this.ledgerSequence);
  }

  /**
   * Copy the current immutable object by setting an optional value for the
   * {@link EnableAmendment#transactionSignature() transactionSignature} attribute.
   * A reference check is used on attribute value to prevent copying of the same value.
   * @param value The value for transactionSignature
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEnableAmendment withTransactionSignature(Optional<? extends Signature> value) {
    Signature newValue = value.orElse(null);
    // Optional.empty() clears the signature.
    if (this.transactionSignature == newValue) return this;
    return new ImmutableEnableAmendment(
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
        this.amendment,
        this.ledgerSequence);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional
   * {@link EnableAmendment#networkId() networkId} attribute.
   * A reference check is used on attribute value to prevent copying of the same value.
   * @param value The value for networkId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEnableAmendment withNetworkId(NetworkId value) {
    NetworkId newValue = Objects.requireNonNull(value, "networkId");
    // Compared by reference, as with the signature.
    if (this.networkId == newValue) return this;
    return new ImmutableEnableAmendment(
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
        this.amendment,
        this.ledgerSequence);
  }

  /**
   * Copy the current immutable object by setting an optional value for the
   * {@link EnableAmendment#networkId() networkId} attribute.
   * A reference check is used on attribute value to prevent copying of the same value.
   * @param value The value for networkId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEnableAmendment withNetworkId(Optional<? extends NetworkId> value) {
    NetworkId newValue = value.orElse(null);
    // Optional.empty() clears networkId.
    if (this.networkId == newValue) return this;
    return new ImmutableEnableAmendment(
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
        this.amendment,
        this.ledgerSequence);
  }

  /**
   * Copy the current immutable object by replacing the {@link EnableAmendment#unknownFields() unknownFields} map
   * with the specified map. Nulls are not permitted as keys or values. A shallow reference equality check is used
   * to prevent copying of the same value by returning {@code this}.
   * @param value The value for unknownFields
   * @return A modified copy of {@code this} object
   */

  public final ImmutableEnableAmendment withUnknownFields(Map<String, ? extends Object> value) {
    // Only the identical map object short-circuits. ImmutableMap.copyOf rejects null keys and
    // values with NullPointerException.
    if (this.unknownFields == value) return this;
    ImmutableMap<String, Object> newValue = ImmutableMap.copyOf(value);
    return new ImmutableEnableAmendment(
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
        this.amendment,
        this.ledgerSequence);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EnableAmendment#amendment() amendment}
   * attribute.
   * A reference check is used on attribute value to prevent copying of the same value.
   * @param value A new value for amendment
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEnableAmendment withAmendment(Hash256 value) {
    // Same order as withAccount: a null argument still fails because this.amendment is never null.
    if (this.amendment == value) return this;
    Hash256 newValue = Objects.requireNonNull(value, "amendment");
    return new ImmutableEnableAmendment(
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
        this.ledgerSequence);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EnableAmendment#ledgerSequence()
   * ledgerSequence} attribute.
   * A reference check is used on attribute value to prevent copying of the same value.
   * @param value A new value for ledgerSequence
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEnableAmendment withLedgerSequence(LedgerIndex value) {
    LedgerIndex newValue = Objects.requireNonNull(value, "ledgerSequence");
    // Compared by reference, so an equal but distinct LedgerIndex still produces a new copy.
    if (this.ledgerSequence == newValue) return this;
    return new ImmutableEnableAmendment(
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
        this.amendment,
        newValue);
  }

  /**
   * Copy the current immutable object by setting an optional value for the
   * {@link EnableAmendment#ledgerSequence() ledgerSequence} attribute.
   * A reference check is used on attribute value to prevent copying of the same value.
   * @param value The value for ledgerSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEnableAmendment withLedgerSequence(Optional<? extends LedgerIndex> value) {
    LedgerIndex newValue = value.orElse(null);
    // Optional.empty() clears ledgerSequence. The same reference test applies.
    if (this.ledgerSequence == newValue) return this;
    return new ImmutableEnableAmendment(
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
        this.amendment,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableEnableAmendment} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    // Only another ImmutableEnableAmendment can be equal. A different EnableAmendment
    // implementation holding the same values is not.
    if (this == another) return true;
    return another instanceof ImmutableEnableAmendment
        && equalTo(0, (ImmutableEnableAmendment) another);
  }

  /**
   * Required attributes are never null here, so they use equals directly. Optional ones may be
   * null and go through Objects.equals. The int parameter is not read.
   */
  private boolean equalTo(int synthetic, ImmutableEnableAmendment another) {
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
        && amendment.equals(another.amendment)
        && Objects.equals(ledgerSequence, another.ledgerSequence);
  }

  /**
   * Computes a hash code from attributes: {@code account}, {@code transactionType}, {@code fee}, {@code sequence},
   * {@code ticketSequence}, {@code accountTransactionId}, {@code lastLedgerSequence}, {@code memos},
   * {@code signers}, {@code sourceTag}, {@code signingPublicKey}, {@code transactionSignature}, {@code networkId},
   * {@code unknownFields}, {@code amendment}, {@code ledgerSequence}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h = 33 * h + next hash, since h + (h << 5) equals 33h. The first step
    // gives 5381 * 33 = 177573 plus account's hash. Int overflow wraps silently, which does not
    // matter for a hash. Absent optionals contribute 0 through Objects.hashCode. The set of
    // attributes must match equalTo so that equal instances hash alike.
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
    h += (h << 5) + amendment.hashCode();
    h += (h << 5) + Objects.hashCode(ledgerSequence);
    return h;
  }

  /**
   * Prints the immutable value {@code EnableAmendment} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // omitNullValues drops absent optional attributes from the output. Empty memos, signers and
    // unknownFields are still printed.
    return MoreObjects.toStringHelper("EnableAmendment")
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
        .add("amendment", amendment)
        .add("ledgerSequence", ledgerSequence)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link EnableAmendment} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable EnableAmendment instance
   */
  public static ImmutableEnableAmendment copyOf(EnableAmendment instance) {
    // An existing immutable instance is returned without copying. Any other implementation goes
    // through the builder, so build() throws IllegalStateException if the source yields no
    // account, fee or amendment.
    if (instance instanceof ImmutableEnableAmendment) {
      return (ImmutableEnableAmendment) instance;
    }
    return ImmutableEnableAmendment.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableEnableAmendment ImmutableEnableAmendment}.
   * <pre>
   * ImmutableEnableAmendment.builder()
   *    .account(org.xrpl.xrpl4j.model.transactions.Address) // required {@link EnableAmendment#account() account}
   *    .fee(org.xrpl.xrpl4j.model.transactions.XrpCurrencyAmount) // required {@link EnableAmendment#fee() fee}
   *    .ticketSequence(com.google.common.primitives.UnsignedInteger) // optional {@link EnableAmendment#ticketSequence() ticketSequence}
   *    .accountTransactionId(org.xrpl.xrpl4j.model.transactions.Hash256) // optional {@link EnableAmendment#accountTransactionId() accountTransactionId}
   *    .lastLedgerSequence(com.google.common.primitives.UnsignedInteger) // optional {@link EnableAmendment#lastLedgerSequence() lastLedgerSequence}
   *    .memos(List&lt;org.xrpl.xrpl4j.model.transactions.MemoWrapper&gt;) // optional {@link EnableAmendment#memos() memos}
   *    .signers(List&lt;org.xrpl.xrpl4j.model.transactions.SignerWrapper&gt;) // optional {@link EnableAmendment#signers() signers}
   *    .sourceTag(com.google.common.primitives.UnsignedInteger) // optional {@link EnableAmendment#sourceTag() sourceTag}
   *    .transactionSignature(org.xrpl.xrpl4j.crypto.signing.Signature) // optional {@link EnableAmendment#transactionSignature() transactionSignature}
   *    .networkId(org.xrpl.xrpl4j.model.transactions.NetworkId) // optional {@link EnableAmendment#networkId() networkId}
   *    .amendment(org.xrpl.xrpl4j.model.transactions.Hash256) // required {@link EnableAmendment#amendment() amendment}
   *    .ledgerSequence(org.xrpl.xrpl4j.model.client.common.LedgerIndex) // optional {@link EnableAmendment#ledgerSequence() ledgerSequence}
   *    .build();
   * </pre>
   * @return A new ImmutableEnableAmendment builder
   */
  public static ImmutableEnableAmendment.Builder builder() {
    return new ImmutableEnableAmendment.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableEnableAmendment ImmutableEnableAmendment}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Only account, fee and amendment are tracked. TransactionType, sequence and signingPublicKey
     * may be left unset because the constructor then falls back to their defaults.
     */
    private static final long INIT_BIT_ACCOUNT = 0x1L;
    private static final long INIT_BIT_FEE = 0x2L;
    private static final long INIT_BIT_AMENDMENT = 0x4L;
    /**
     * 0x7 means all three required bits are set, and each required setter clears its own bit. With
     * only account set, initBits is 0x6 and build() reports [fee, amendment].
     */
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
    private @Nullable Hash256 amendment;
    private @Nullable LedgerIndex ledgerSequence;

    /**
     * Instances come only from builder().
     */
    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Transaction} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return A modified {@code Builder} object
     */
  public final Builder from(Transaction instance) {
    // An EnableAmendment passed here as a Transaction still has its amendment and ledgerSequence
    // copied, because from(Object) tests the runtime type.
    Objects.requireNonNull(instance, "instance");
    from((Object) instance);
    return (Builder) this;
  }

  /**
   * Fill a builder with attribute values from the provided {@code EnableAmendment} instance.
   * Regular attribute values will be replaced with those from the given instance.
   * Absent optional values will not replace present values.
   * Collection elements and entries will be added, not replaced.
   * @param instance The instance from which to copy values
   * @return A modified {@code Builder} object
   */
  public final Builder from(EnableAmendment instance) {
    Objects.requireNonNull(instance, "instance");
    from((Object) instance);
    return (Builder) this;
  }

  private void from(Object object) {
    // Records which shared attributes have already been copied. It stays 0 when the object is not
    // a Transaction, and the block below then copies every attribute itself.
    long bits = 0;
    if (object instanceof Transaction) {
      Transaction instance = (Transaction) object;
      {
        // Only present values are copied, so an absent optional never clears a value already in
        // the builder.
        Optional<UnsignedInteger> value = instance.ticketSequence();
        if (value.isPresent()) {
          ticketSequence(value);
        } 
      }
      {
        Optional<Hash256> value = instance.accountTransactionId();
        if (value.isPresent()) {
          accountTransactionId(value);
        } 
      }
      // Overwrites any earlier fee and clears INIT_BIT_FEE.
      fee(instance.fee());
      {
        Optional<UnsignedInteger> value = instance.lastLedgerSequence();
        if (value.isPresent()) {
          lastLedgerSequence(value);
        } 
      }
      // Entries are added to those already held. A repeated key makes build() throw.
      putAllUnknownFields(instance.unknownFields());
      transactionType(instance.transactionType());
      sequence(instance.sequence());
      // Appended to the builder's list, not replaced.
      addAllSigners(instance.signers());
      {
        Optional<Signature> value = instance.transactionSignature();
        if (value.isPresent()) {
          transactionSignature(value);
        } 
      }
      addAllMemos(instance.memos());
      {
        Optional<NetworkId> value = instance.networkId();
        if (value.isPresent()) {
          networkId(value);
        } 
      }
      {
        Optional<UnsignedInteger> value = instance.sourceTag();
        if (value.isPresent()) {
          sourceTag(value);
        } 
      }
      // Copies the value the source's accessor returns, so a source that resolved the key through
      // its default passes on the concrete key.
      signingPublicKey(instance.signingPublicKey());
      // Overwrites any earlier account and clears INIT_BIT_ACCOUNT.
      account(instance.account());
      // Sets the 14 low bits (16383 = 0x3FFF, covering 0x1 through 0x2000), one for each attribute
      // already copied above. The EnableAmendment block below tests these same bits, so for a
      // Transaction input every guarded step there is skipped. Each shared attribute is therefore
      // copied exactly once, and memos, signers and unknownFields are not appended twice.
      bits = 16383;
    }
    // Runs in addition to the Transaction block when the object is both types. Amendment and
    // ledgerSequence have no bit because only this block copies them. Every other step runs only
    // while its bit is still clear.
    if (object instanceof EnableAmendment) {
      EnableAmendment instance = (EnableAmendment) object;
      if ((bits & 0x1L) == 0) {
        Optional<UnsignedInteger> value = instance.ticketSequence();
        if (value.isPresent()) {
          ticketSequence(value);
        } 
        bits |= 0x1L;
      }
      // Not guarded by a bit. Amendment is set on every call, replacing any earlier builder value,
      // and clears INIT_BIT_AMENDMENT.
      amendment(instance.amendment());
      if ((bits & 0x2L) == 0) {
        Optional<Hash256> value = instance.accountTransactionId();
        if (value.isPresent()) {
          accountTransactionId(value);
        } 
        bits |= 0x2L;
      }
      {
        // Only a present ledgerSequence is copied. An absent one leaves the builder's current
        // value in place.
        Optional<LedgerIndex> value = instance.ledgerSequence();
        if (value.isPresent()) {
          ledgerSequence(value);
        } 
      }
      if ((bits & 0x4L) == 0) {
        fee(instance.fee());
        bits |= 0x4L;
      }
      if ((bits & 0x8L) == 0) {
        Optional<UnsignedInteger> value = instance.lastLedgerSequence();
        if (value.isPresent()) {
          lastLedgerSequence(value);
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
        Optional<Signature> value = instance.transactionSignature();
        if (value.isPresent()) {
          transactionSignature(value);
        } 
        bits |= 0x100L;
      }
      if ((bits & 0x200L) == 0) {
        addAllMemos(instance.memos());
        bits |= 0x200L;
      }
      if ((bits & 0x400L) == 0) {
        Optional<NetworkId> value = instance.networkId();
        if (value.isPresent()) {
          networkId(value);
        } 
        bits |= 0x400L;
      }
      if ((bits & 0x800L) == 0) {
        Optional<UnsignedInteger> value = instance.sourceTag();
        if (value.isPresent()) {
          sourceTag(value);
        } 
        bits |= 0x800L;
      }
      if ((bits & 0x1000L) == 0) {
        signingPublicKey(instance.signingPublicKey());
        bits |= 0x1000L;
      }
      if ((bits & 0x2000L) == 0) {
        // This is the last guarded step, so its bit is not recorded.
        account(instance.account());
      }
    }
  }

  /**
   * Initializes the value for the {@link EnableAmendment#account() account} attribute.
   * @param account The value for account 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("Account")
  public final Builder account(Address account) {
    // Setting account again overwrites the earlier value. The bit stays cleared.
    this.account = Objects.requireNonNull(account, "account");
    initBits &= ~INIT_BIT_ACCOUNT;
    return this;
  }

  /**
   * Initializes the value for the {@link EnableAmendment#transactionType() transactionType} attribute.
   * @param transactionType The value for transactionType 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("TransactionType")
  public final Builder transactionType(TransactionType transactionType) {
    // Not tracked by initBits. If this is never called, the value comes from the interface
    // default.
    this.transactionType = Objects.requireNonNull(transactionType, "transactionType");
    return this;
  }

  /**
   * Initializes the value for the {@link EnableAmendment#fee() fee} attribute.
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
   * Initializes the value for the {@link EnableAmendment#sequence() sequence} attribute.
   * @param sequence The value for sequence 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("Sequence")
  public final Builder sequence(UnsignedInteger sequence) {
    // Not tracked by initBits. If this is never called, the value comes from the interface
    // default.
    this.sequence = Objects.requireNonNull(sequence, "sequence");
    return this;
  }

  /**
   * Initializes the optional value {@link EnableAmendment#ticketSequence() ticketSequence} to ticketSequence.
   * @param ticketSequence The value for ticketSequence
   * @return {@code this} builder for chained invocation
   */
  public final Builder ticketSequence(UnsignedInteger ticketSequence) {
    this.ticketSequence = Objects.requireNonNull(ticketSequence, "ticketSequence");
    return this;
  }

  /**
   * Initializes the optional value {@link EnableAmendment#ticketSequence() ticketSequence} to ticketSequence.
   * @param ticketSequence The value for ticketSequence
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("TicketSequence")
  public final Builder ticketSequence(Optional<? extends UnsignedInteger> ticketSequence) {
    // An empty Optional clears a previously set value. A null Optional throws NullPointerException
    // from orElse, while the plain overload rejects a null value directly.
    this.ticketSequence = ticketSequence.orElse(null);
    return this;
  }

  /**
   * Initializes the optional value {@link EnableAmendment#accountTransactionId() accountTransactionId} to accountTransactionId.
   * @param accountTransactionId The value for accountTransactionId
   * @return {@code this} builder for chained invocation
   */
  public final Builder accountTransactionId(Hash256 accountTransactionId) {
    this.accountTransactionId = Objects.requireNonNull(accountTransactionId, "accountTransactionId");
    return this;
  }

  /**
   * Initializes the optional value {@link EnableAmendment#accountTransactionId() accountTransactionId} to accountTransactionId.
   * @param accountTransactionId The value for accountTransactionId
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("AccountTxnID")
  public final Builder accountTransactionId(Optional<? extends Hash256> accountTransactionId) {
    // An empty Optional clears a previously set value.
    this.accountTransactionId = accountTransactionId.orElse(null);
    return this;
  }

  /**
   * Initializes the optional value {@link EnableAmendment#lastLedgerSequence() lastLedgerSequence} to lastLedgerSequence.
   * @param lastLedgerSequence The value for lastLedgerSequence
   * @return {@code this} builder for chained invocation
   */
  public final Builder lastLedgerSequence(UnsignedInteger lastLedgerSequence) {
    this.lastLedgerSequence = Objects.requireNonNull(lastLedgerSequence, "lastLedgerSequence");
    return this;
  }

  /**
   * Initializes the optional value {@link EnableAmendment#lastLedgerSequence() lastLedgerSequence} to lastLedgerSequence.
   * @param lastLedgerSequence The value for lastLedgerSequence
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("LastLedgerSequence")
  public final Builder lastLedgerSequence(Optional<? extends UnsignedInteger> lastLedgerSequence) {
    // An empty Optional clears a previously set value.
    this.lastLedgerSequence = lastLedgerSequence.orElse(null);
    return this;
  }

  /**
   * Adds one element to {@link EnableAmendment#memos() memos} list.
   * @param element A memos element
   * @return {@code this} builder for use in a chained invocation
   */
  public final Builder addMemos(MemoWrapper element) {
    // ImmutableList.Builder rejects a null element with NullPointerException.
    this.memos.add(element);
    return this;
  }

  /**
   * Adds elements to {@link EnableAmendment#memos() memos} list.
   * @param elements An array of memos elements
   * @return {@code this} builder for use in a chained invocation
   */
  public final Builder addMemos(MemoWrapper... elements) {
    this.memos.add(elements);
    return this;
  }


  /**
   * Sets or replaces all elements for {@link EnableAmendment#memos() memos} list.
   * @param elements An iterable of memos elements
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("Memos")
  public final Builder memos(Iterable<? extends MemoWrapper> elements) {
    // Discards previously added memos before adding the new ones.
    this.memos = ImmutableList.builder();
    return addAllMemos(elements);
  }

  /**
   * Adds elements to {@link EnableAmendment#memos() memos} list.
   * @param elements An iterable of memos elements
   * @return {@code this} builder for use in a chained invocation
   */
  public final Builder addAllMemos(Iterable<? extends MemoWrapper> elements) {
    this.memos.addAll(elements);
    return this;
  }

  /**
   * Adds one element to {@link EnableAmendment#signers() signers} list.
   * @param element A signers element
   * @return {@code this} builder for use in a chained invocation
   */
  public final Builder addSigners(SignerWrapper element) {
    this.signers.add(element);
    return this;
  }

  /**
   * Adds elements to {@link EnableAmendment#signers() signers} list.
   * @param elements An array of signers elements
   * @return {@code this} builder for use in a chained invocation
   */
  public final Builder addSigners(SignerWrapper... elements) {
    this.signers.add(elements);
    return this;
  }


  /**
   * Sets or replaces all elements for {@link EnableAmendment#signers() signers} list.
   * @param elements An iterable of signers elements
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("Signers")
  public final Builder signers(Iterable<? extends SignerWrapper> elements) {
    // Discards previously added signers before adding the new ones.
    this.signers = ImmutableList.builder();
    return addAllSigners(elements);
  }

  /**
   * Adds elements to {@link EnableAmendment#signers() signers} list.
   * @param elements An iterable of signers elements
   * @return {@code this} builder for use in a chained invocation
   */
  public final Builder addAllSigners(Iterable<? extends SignerWrapper> elements) {
    this.signers.addAll(elements);
    return this;
  }

  /**
   * Initializes the optional value {@link EnableAmendment#sourceTag() sourceTag} to sourceTag.
   * @param sourceTag The value for sourceTag
   * @return {@code this} builder for chained invocation
   */
  public final Builder sourceTag(UnsignedInteger sourceTag) {
    this.sourceTag = Objects.requireNonNull(sourceTag, "sourceTag");
    return this;
  }

  /**
   * Initializes the optional value {@link EnableAmendment#sourceTag() sourceTag} to sourceTag.
   * @param sourceTag The value for sourceTag
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("SourceTag")
  public final Builder sourceTag(Optional<? extends UnsignedInteger> sourceTag) {
    this.sourceTag = sourceTag.orElse(null);
    return this;
  }

  /**
   * Initializes the value for the {@link EnableAmendment#signingPublicKey() signingPublicKey} attribute.
   * @param signingPublicKey The value for signingPublicKey 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("SigningPubKey")
  public final Builder signingPublicKey(PublicKey signingPublicKey) {
    // Not tracked by initBits. If this is never called, the key comes from the interface default.
    this.signingPublicKey = Objects.requireNonNull(signingPublicKey, "signingPublicKey");
    return this;
  }

  /**
   * Initializes the optional value {@link EnableAmendment#transactionSignature() transactionSignature} to transactionSignature.
   * @param transactionSignature The value for transactionSignature
   * @return {@code this} builder for chained invocation
   */
  public final Builder transactionSignature(Signature transactionSignature) {
    this.transactionSignature = Objects.requireNonNull(transactionSignature, "transactionSignature");
    return this;
  }

  /**
   * Initializes the optional value {@link EnableAmendment#transactionSignature() transactionSignature} to transactionSignature.
   * @param transactionSignature The value for transactionSignature
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("TxnSignature")
  public final Builder transactionSignature(Optional<? extends Signature> transactionSignature) {
    this.transactionSignature = transactionSignature.orElse(null);
    return this;
  }

  /**
   * Initializes the optional value {@link EnableAmendment#networkId() networkId} to networkId.
   * @param networkId The value for networkId
   * @return {@code this} builder for chained invocation
   */
  public final Builder networkId(NetworkId networkId) {
    this.networkId = Objects.requireNonNull(networkId, "networkId");
    return this;
  }

  /**
   * Initializes the optional value {@link EnableAmendment#networkId() networkId} to networkId.
   * @param networkId The value for networkId
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("NetworkID")
  public final Builder networkId(Optional<? extends NetworkId> networkId) {
    this.networkId = networkId.orElse(null);
    return this;
  }

  /**
   * Put one entry to the {@link EnableAmendment#unknownFields() unknownFields} map.
   * Nulls are not permitted
   * @param key The key in the unknownFields map
   * @param value The associated value in the unknownFields map
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonAnySetter
  public final Builder putUnknownFields(String key, Object value) {
    // A null key or value throws NullPointerException at once. A duplicate key is accepted here
    // but makes build() throw IllegalArgumentException.
    this.unknownFields.put(key, value);
    return this;
  }

  /**
   * Put one entry to the {@link EnableAmendment#unknownFields() unknownFields} map. Nulls are not permitted
   * @param entry The key and value entry
   * @return {@code this} builder for use in a chained invocation
   */
  public final Builder putUnknownFields(Map.Entry<String, ? extends Object> entry) {
    this.unknownFields.put(entry);
    return this;
  }

  /**
   * Sets or replaces all mappings from the specified map as entries for the {@link EnableAmendment#unknownFields() unknownFields} map. Nulls are not permitted
   * @param entries The entries that will be added to the unknownFields map
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("unknownFields")
  public final Builder unknownFields(Map<String, ? extends Object> entries) {
    // Starts a fresh map builder, so earlier entries, including any duplicates, are dropped.
    this.unknownFields = ImmutableMap.builder();
    return putAllUnknownFields(entries);
  }

  /**
   * Put all mappings from the specified map as entries to {@link EnableAmendment#unknownFields() unknownFields} map. Nulls are not permitted
   * @param entries The entries that will be added to the unknownFields map
   * @return {@code this} builder for use in a chained invocation
   */
  public final Builder putAllUnknownFields(Map<String, ? extends Object> entries) {
    // Adds to the existing entries. A key already present makes build() throw.
    this.unknownFields.putAll(entries);
    return this;
  }

  /**
   * Initializes the value for the {@link EnableAmendment#amendment() amendment} attribute.
   * @param amendment The value for amendment 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("Amendment")
  public final Builder amendment(Hash256 amendment) {
    this.amendment = Objects.requireNonNull(amendment, "amendment");
    initBits &= ~INIT_BIT_AMENDMENT;
    return this;
  }

  /**
   * Initializes the optional value {@link EnableAmendment#ledgerSequence() ledgerSequence} to ledgerSequence.
   * @param ledgerSequence The value for ledgerSequence
   * @return {@code this} builder for chained invocation
   */
  public final Builder ledgerSequence(LedgerIndex ledgerSequence) {
    this.ledgerSequence = Objects.requireNonNull(ledgerSequence, "ledgerSequence");
    return this;
  }

  /**
   * Initializes the optional value {@link EnableAmendment#ledgerSequence() ledgerSequence} to ledgerSequence.
   * @param ledgerSequence The value for ledgerSequence
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("LedgerSequence")
  public final Builder ledgerSequence(Optional<? extends LedgerIndex> ledgerSequence) {
    this.ledgerSequence = ledgerSequence.orElse(null);
    return this;
  }

  /**
   * Builds a new {@link ImmutableEnableAmendment ImmutableEnableAmendment}.
   * @return An immutable instance of EnableAmendment
   * @throws IllegalStateException if any required attributes are missing
   */
  public ImmutableEnableAmendment build() {
    // Any remaining bit means a required attribute was never set, so no instance is created.
    if (initBits != 0) {
      throw new IllegalStateException(formatRequiredAttributesMessage());
    }
    return new ImmutableEnableAmendment(this);
  }

  /**
   * Missing attributes are listed in the fixed order account, fee, amendment.
   */
  private String formatRequiredAttributesMessage() {
    List<String> attributes = new ArrayList<>();
    if ((initBits & INIT_BIT_ACCOUNT) != 0) attributes.add("account");
    if ((initBits & INIT_BIT_FEE) != 0) attributes.add("fee");
    if ((initBits & INIT_BIT_AMENDMENT) != 0) attributes.add("amendment");
    return "Cannot build EnableAmendment, some of required attributes are not set " + attributes;
  }
  }

  /**
   * Stage markers for InitShim. Only STAGE_INITIALIZING (-1) signals that a default is in
   * progress.
   */
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_INITIALIZED = 1;

  /**
   * Used to deserialize instances of {@link ImmutableEnableAmendment ImmutableEnableAmendment}.
   */
  @Deprecated
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  static final class Json implements EnableAmendment {
    @Nullable Address account;
    @Nullable TransactionType transactionType;
    @Nullable XrpCurrencyAmount fee;
    @Nullable UnsignedInteger sequence;
    @Nullable PublicKey signingPublicKey;
    @Nullable Hash256 amendment;
    /**
     * Optional attributes and lists start empty, so a property missing from the JSON yields an
     * absent value or an empty list.
     */
    @Nullable Optional<UnsignedInteger> ticketSequence = Optional.empty();
    @Nullable Optional<Hash256> accountTransactionId = Optional.empty();
    @Nullable Optional<UnsignedInteger> lastLedgerSequence = Optional.empty();
    @Nullable List<MemoWrapper> memos = ImmutableList.of();
    @Nullable List<SignerWrapper> signers = ImmutableList.of();
    @Nullable Optional<UnsignedInteger> sourceTag = Optional.empty();
    @Nullable Optional<Signature> transactionSignature = Optional.empty();
    @Nullable Optional<NetworkId> networkId = Optional.empty();
    @Nullable Optional<LedgerIndex> ledgerSequence = Optional.empty();
    /**
     * Collects every property not bound by a setter. It is final and never null.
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
    @JsonProperty("Amendment")
    public void setAmendment(Hash256 amendment) {
      this.amendment = amendment;
    }
    @JsonProperty("LedgerSequence")
    public void setLedgerSequence(Optional<LedgerIndex> ledgerSequence) {
      this.ledgerSequence = ledgerSequence;
    }
    /**
     * Called once per unmatched JSON property. A repeated key keeps the last value in this
     * HashMap.
     */
    @JsonAnySetter
    public void setUnknownFields(String key, Object value) {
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
    public Hash256 amendment() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<LedgerIndex> ledgerSequence() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableEnableAmendment fromJson(Json json) {
    // The null checks keep unset values from reaching the builder. The plain setters reject null,
    // and the Optional overloads would fail calling orElse on null. Required attributes left unset
    // here are caught by build().
    ImmutableEnableAmendment.Builder builder = ImmutableEnableAmendment.builder();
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
    if (json.memos != null) {
      // Appended to the builder's empty list.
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
    if (json.amendment != null) {
      builder.amendment(json.amendment);
    }
    if (json.ledgerSequence != null) {
      builder.ledgerSequence(json.ledgerSequence);
    }
    // Throws IllegalStateException when the JSON lacked Account, Fee or Amendment. Missing
    // TransactionType, Sequence or SigningPubKey fall back to their defaults.
    return builder.build();
  }
}
