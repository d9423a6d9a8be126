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
import org.xrpl.xrpl4j.model.flags.NfTokenMintFlags;

/**
 * Immutable implementation of {@link NfTokenMint}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableNfTokenMint.builder()}.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
public final class ImmutableNfTokenMint implements NfTokenMint {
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
  private final UnsignedLong tokenTaxon;
  private final @Nullable Address issuer;
  private final @Nullable TransferFee transferFee;
  private final @Nullable NfTokenUri uri;
  private final NfTokenMintFlags flags;

  /**
   * Builds from a builder. Plain attributes are assigned first, so any default computed below that
   * reads them through their accessors sees the builder's values rather than null. The collection
   * builders are turned into immutable lists and a map here; a duplicate key in unknownFields
   * fails at this point.
   */
  private ImmutableNfTokenMint(Builder builder) {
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
    this.tokenTaxon = builder.tokenTaxon;
    this.issuer = builder.issuer;
    this.transferFee = builder.transferFee;
    this.uri = builder.uri;
    // Only attributes the builder actually set are pushed into the shim. The others fall back to
    // their interface defaults when read below.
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
    // Reading through the shim forces every remaining default to be computed, in this order,
    // before the shim is dropped. A cycle or a null default fails here, so no half-built instance
    // escapes.
    this.transactionType = initShim.transactionType();
    this.sequence = initShim.sequence();
    this.signingPublicKey = initShim.signingPublicKey();
    this.flags = initShim.flags();
    // From here on the four defaulted accessors return their fields directly.
    this.initShim = null;
  }

  /**
   * Used by the with* methods. Every argument is already final, non-null where required and
   * immutable, so no defaults run and nothing is checked again. The shim made by the field
   * initializer is simply discarded.
   */
  private ImmutableNfTokenMint(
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
      UnsignedLong tokenTaxon,
      @Nullable Address issuer,
      @Nullable TransferFee transferFee,
      @Nullable NfTokenUri uri,
      NfTokenMintFlags flags) {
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
    this.tokenTaxon = tokenTaxon;
    this.issuer = issuer;
    this.transferFee = transferFee;
    this.uri = uri;
    this.flags = flags;
    this.initShim = null;
  }

  /**
   * Field initializers run before any constructor body, so this shim already exists while either
   * constructor executes. Both constructors set it to null as their last step. The four defaulted
   * accessors treat null as the sign that their final fields are ready. Being volatile, the null
   * written at the end is what later reads of this field observe.
   */
  private transient volatile InitShim initShim = new InitShim();

  /**
   * Resolves the four attributes that have interface defaults (transactionType, sequence,
   * signingPublicKey, flags), and is used only while a constructor runs. Each attribute has a
   * stage byte. It is UNINITIALIZED until first asked for, INITIALIZING while its default is being
   * computed, and INITIALIZED once a value has been set or computed. A default that reads another
   * defaulted accessor is routed back here, so defaults may depend on each other in any order as
   * long as they form no loop.
   */
  private final class InitShim {
    private byte transactionTypeBuildStage = STAGE_UNINITIALIZED;
    private TransactionType transactionType;

    TransactionType transactionType() {
      // Re-entering while this attribute's own default is still running means that default depends
      // on itself, directly or through other defaults. It fails with the attributes caught in the
      // loop instead of recursing until the stack runs out.
      if (transactionTypeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (transactionTypeBuildStage == STAGE_UNINITIALIZED) {
        transactionTypeBuildStage = STAGE_INITIALIZING;
        // A default that yields null stops construction with a NullPointerException naming the
        // attribute, so the final field is never null.
        this.transactionType = Objects.requireNonNull(ImmutableNfTokenMint.this.transactionTypeInitialize(), "transactionType");
        transactionTypeBuildStage = STAGE_INITIALIZED;
      }
      return this.transactionType;
    }

    /**
     * Called only with a value the builder was given. Marking the stage INITIALIZED means the
     * interface default is never evaluated for this attribute.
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
        this.sequence = Objects.requireNonNull(ImmutableNfTokenMint.this.sequenceInitialize(), "sequence");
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
        this.signingPublicKey = Objects.requireNonNull(ImmutableNfTokenMint.this.signingPublicKeyInitialize(), "signingPublicKey");
        signingPublicKeyBuildStage = STAGE_INITIALIZED;
      }
      return this.signingPublicKey;
    }

    void signingPublicKey(PublicKey signingPublicKey) {
      this.signingPublicKey = signingPublicKey;
      signingPublicKeyBuildStage = STAGE_INITIALIZED;
    }

    private byte flagsBuildStage = STAGE_UNINITIALIZED;
    private NfTokenMintFlags flags;

    NfTokenMintFlags flags() {
      if (flagsBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (flagsBuildStage == STAGE_UNINITIALIZED) {
        flagsBuildStage = STAGE_INITIALIZING;
        this.flags = Objects.requireNonNull(ImmutableNfTokenMint.this.flagsInitialize(), "flags");
        flagsBuildStage = STAGE_INITIALIZED;
      }
      return this.flags;
    }

    void flags(NfTokenMintFlags flags) {
      this.flags = flags;
      flagsBuildStage = STAGE_INITIALIZED;
    }

    /**
     * Only attributes still in the INITIALIZING stage are listed, which are the ones on the
     * current call chain. For example, if the transactionType default reads sequence() and the
     * sequence default reads transactionType(), the message ends with "[transactionType,
     * sequence]". The order follows the checks below, not the order of the calls.
     */
    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (transactionTypeBuildStage == STAGE_INITIALIZING) attributes.add("transactionType");
      if (sequenceBuildStage == STAGE_INITIALIZING) attributes.add("sequence");
      if (signingPublicKeyBuildStage == STAGE_INITIALIZING) attributes.add("signingPublicKey");
      if (flagsBuildStage == STAGE_INITIALIZING) attributes.add("flags");
      return "Cannot build NfTokenMint, attribute initializers form cycle " + attributes;
    }
  }

  /**
   * Runs the interface's own default body against the partly built instance. It may only rely on
   * attributes already assigned above or resolvable through the shim.
   */
  private TransactionType transactionTypeInitialize() {
    return NfTokenMint.super.transactionType();
  }

  private UnsignedInteger sequenceInitialize() {
    return NfTokenMint.super.sequence();
  }

  private PublicKey signingPublicKeyInitialize() {
    return NfTokenMint.super.signingPublicKey();
  }

  private NfTokenMintFlags flagsInitialize() {
    return NfTokenMint.super.flags();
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
   * The type of transaction. Valid types include: {@code Payment}, {@code OfferCreate}, {@code TrustSet}, and many
   * others.
   */
  @JsonProperty("TransactionType")
  @Override
  public TransactionType transactionType() {
    // A non-null shim means construction is still in progress, and the value may not be in the
    // field yet. It is then taken from, or computed by, the shim. Once built, the field is
    // returned.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.transactionType()
        : this.transactionType;
  }

  /**
   * Amount of XRP, in drops, to be destroyed as a cost for distributing this transaction to the network. Some
   * transaction types have different minimum requirements.
   */
  @JsonProperty("Fee")
  @Override
  public XrpCurrencyAmount fee() {
    return fee;
  }

  /**
   * A unique, increasing integer value that identifies this transaction. When sending a transaction, the value must
   * match the next available sequence number for the sending account.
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
   * The number of a ticket from which to retrieve a sequence number in place of the {@link #sequence()} field.
   */
  @JsonProperty("TicketSequence")
  @Override
  public Optional<UnsignedInteger> ticketSequence() {
    return Optional.ofNullable(ticketSequence);
  }

  /**
   * Hash value identifying another transaction. If provided, this transaction is only valid if the sending account's
   * previously-sent transaction matches the provided hash.
   */
  @JsonProperty("AccountTxnID")
  @Override
  public Optional<Hash256> accountTransactionId() {
    return Optional.ofNullable(accountTransactionId);
  }

  /**
   * Highest ledger index this transaction can appear in; represented on ledgers as {@code LastLedgerSeq}.
   */
  @JsonProperty("LastLedgerSequence")
  @Override
  public Optional<UnsignedInteger> lastLedgerSequence() {
    return Optional.ofNullable(lastLedgerSequence);
  }

  /**
   * Additional arbitrary information used to identify this transaction.
   */
  @JsonProperty("Memos")
  @Override
  public ImmutableList<MemoWrapper> memos() {
    return memos;
  }

  /**
   * Array of objects that represent a multi-signature which authorizes this transaction.
   */
  @JsonProperty("Signers")
  @Override
  public ImmutableList<SignerWrapper> signers() {
    return signers;
  }

  /**
   * Arbitrary tag that identifies the reason for the transaction to happen, or a hint for what the user should do with
   * the transaction.
   */
  @JsonProperty("SourceTag")
  @Override
  public Optional<UnsignedInteger> sourceTag() {
    return Optional.ofNullable(sourceTag);
  }

  /**
   * Hex representation of the public key that corresponds to the private key used to sign this transaction. If an empty
   * string, indicates a multi-signature is present in the {@link #signers()} field instead.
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
   * Hex representation of the signature that verifies this transaction.
   */
  @JsonProperty("TxnSignature")
  @Override
  public Optional<Signature> transactionSignature() {
    return Optional.ofNullable(transactionSignature);
  }

  /**
   * The network id of the transaction.
   */
  @JsonProperty("NetworkID")
  @Override
  public Optional<NetworkId> networkId() {
    return Optional.ofNullable(networkId);
  }

  /**
   * The unknown fields present in the transaction.
   */
  @JsonAnyGetter
  @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
  @JsonProperty("unknownFields")
  @Override
  public ImmutableMap<String, Object> unknownFields() {
    // As an any-getter, each entry is written as a top-level property rather than inside a nested
    // object. Unrecognized properties therefore appear again at the top level when written back
    // out.
    return unknownFields;
  }

  /**
   * Identifies which lineage of NFTs the minted NFT belongs to.
   */
  @JsonProperty("NFTokenTaxon")
  @Override
  public UnsignedLong tokenTaxon() {
    return tokenTaxon;
  }

  /**
   * Specifies the account that issues the NFT. This value only needs to be set if the issuer is not the account
   * submitting the transaction.
   */
  @JsonProperty("Issuer")
  @Override
  public Optional<Address> issuer() {
    return Optional.ofNullable(issuer);
  }

  /**
   * Specifies the fee charged by the issuer on all secondary sales of this NFT.
   */
  @JsonProperty("TransferFee")
  @Override
  public Optional<TransferFee> transferFee() {
    return Optional.ofNullable(transferFee);
  }

  /**
   * The URI that points to the data and/or metadata associated with the NFT.
   */
  @JsonProperty("URI")
  @Override
  public Optional<NfTokenUri> uri() {
    return Optional.ofNullable(uri);
  }

  /**
   * A bit-map of the flags to enable for this {@link NfTokenMint} transaction.
   */
  @JsonProperty("Flags")
  @Override
  public NfTokenMintFlags flags() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.flags()
        : this.flags;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NfTokenMint#account() account} attribute. A
   * shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for account
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNfTokenMint withAccount(Address value) {
    // Checks for the same reference only, so a distinct but equal Address still produces a new
    // copy. Null never matches the non-null field, so it reaches requireNonNull and throws.
    if (this.account == value) {
      return this;
    }
    Address newValue = Objects.requireNonNull(value, "account");
    return new ImmutableNfTokenMint(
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
            this.tokenTaxon,
            this.issuer,
            this.transferFee,
            this.uri,
            this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NfTokenMint#transactionType()
   * transactionType} attribute. A shallow reference equality check is used to prevent copying of the same value by
   * returning {@code this}.
   *
   * @param value A new value for transactionType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNfTokenMint withTransactionType(TransactionType value) {
    // Null is rejected before the comparison here, so a null argument throws a
    // NullPointerException naming transactionType.
    TransactionType newValue = Objects.requireNonNull(value, "transactionType");
    if (this.transactionType == newValue) {
      return this;
    }
    return new ImmutableNfTokenMint(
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
            this.tokenTaxon,
            this.issuer,
            this.transferFee,
            this.uri,
            this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NfTokenMint#fee() fee} attribute. A shallow
   * reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for fee
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNfTokenMint withFee(XrpCurrencyAmount value) {
    // Same reference returns this. Null falls through to requireNonNull and throws.
    if (this.fee == value) {
      return this;
    }
    XrpCurrencyAmount newValue = Objects.requireNonNull(value, "fee");
    return new ImmutableNfTokenMint(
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
            this.tokenTaxon,
            this.issuer,
            this.transferFee,
            this.uri,
            this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NfTokenMint#sequence() sequence} attribute. An
   * equals check used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for sequence
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNfTokenMint withSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "sequence");
    // Compared by value, so an equal UnsignedInteger built separately returns this unchanged.
    if (this.sequence.equals(newValue)) {
      return this;
    }
    return new ImmutableNfTokenMint(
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
            this.tokenTaxon,
            this.issuer,
            this.transferFee,
            this.uri,
            this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NfTokenMint#ticketSequence() ticketSequence}
   * attribute. An equals check used to prevent copying of the same value by returning {@code this}.
   *
   * @param value The value for ticketSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenMint withTicketSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "ticketSequence");
    // The field may be null; Objects.equals handles that case. The argument itself must not be
    // null.
    if (Objects.equals(this.ticketSequence, newValue)) {
      return this;
    }
    return new ImmutableNfTokenMint(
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
            this.tokenTaxon,
            this.issuer,
            this.transferFee,
            this.uri,
            this.flags);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link NfTokenMint#ticketSequence()
   * ticketSequence} attribute. An equals check is used on unboxed optional value to prevent copying of the same value
   * by returning {@code this}.
   *
   * @param optional A value for ticketSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenMint withTicketSequence(Optional<? extends UnsignedInteger> optional) {
    // An empty Optional clears the ticket sequence. If it was already absent, this is returned
    // unchanged.
    @Nullable UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.ticketSequence, value)) {
      return this;
    }
    return new ImmutableNfTokenMint(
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
            this.tokenTaxon,
            this.issuer,
            this.transferFee,
            this.uri,
            this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NfTokenMint#accountTransactionId()
   * accountTransactionId} attribute. A shallow reference equality check is used to prevent copying of the same value
   * by returning {@code this}.
   *
   * @param value The value for accountTransactionId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenMint withAccountTransactionId(Hash256 value) {
    Hash256 newValue = Objects.requireNonNull(value, "accountTransactionId");
    if (this.accountTransactionId == newValue) {
      return this;
    }
    return new ImmutableNfTokenMint(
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
            this.tokenTaxon,
            this.issuer,
            this.transferFee,
            this.uri,
            this.flags);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link NfTokenMint#accountTransactionId()
   * accountTransactionId} attribute. A shallow reference equality check is used on unboxed optional value to prevent
   * copying of the same value by returning {@code this}.
   *
   * @param optional A value for accountTransactionId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenMint withAccountTransactionId(Optional<? extends Hash256> optional) {
    @Nullable Hash256 value = optional.orElse(null);
    // Compared by reference, unlike the ticket sequence overloads, so an equal but distinct
    // Hash256 still yields a new copy. An empty Optional clears the value.
    if (this.accountTransactionId == value) {
      return this;
    }
    return new ImmutableNfTokenMint(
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
            this.tokenTaxon,
            this.issuer,
            this.transferFee,
            this.uri,
            this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NfTokenMint#lastLedgerSequence()
   * lastLedgerSequence} attribute. An equals check used to prevent copying of the same value by returning {@code
   * this}.
   *
   * @param value The value for lastLedgerSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenMint withLastLedgerSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "lastLedgerSequence");
    if (Objects.equals(this.lastLedgerSequence, newValue)) {
      return this;
    }
    return new ImmutableNfTokenMint(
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
            this.tokenTaxon,
            this.issuer,
            this.transferFee,
            this.uri,
            this.flags);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link NfTokenMint#lastLedgerSequence()
   * lastLedgerSequence} attribute. An equals check is used on unboxed optional value to prevent copying of the same
   * value by returning {@code this}.
   *
   * @param optional A value for lastLedgerSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenMint withLastLedgerSequence(Optional<? extends UnsignedInteger> optional) {
    @Nullable UnsignedInteger value = optional.orElse(null);
    // An empty Optional clears lastLedgerSequence. Equal values, or both absent, return this.
    if (Objects.equals(this.lastLedgerSequence, value)) {
      return this;
    }
    return new ImmutableNfTokenMint(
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
            this.tokenTaxon,
            this.issuer,
            this.transferFee,
            this.uri,
            this.flags);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link NfTokenMint#memos() memos}.
   *
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenMint withMemos(MemoWrapper... elements) {
    // The varargs form always builds a new instance, even for the same elements.
    // ImmutableList.copyOf rejects null elements with a NullPointerException.
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableNfTokenMint(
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
            this.tokenTaxon,
            this.issuer,
            this.transferFee,
            this.uri,
            this.flags);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link NfTokenMint#memos() memos}. A
   * shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param elements An iterable of memos elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenMint withMemos(Iterable<? extends MemoWrapper> elements) {
    // Short-circuits only when given this instance's own list. Any other iterable is copied in its
    // iteration order, even if it holds the same elements.
    if (this.memos == elements) {
      return this;
    }
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableNfTokenMint(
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
            this.tokenTaxon,
            this.issuer,
            this.transferFee,
            this.uri,
            this.flags);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link NfTokenMint#signers() signers}.
   *
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenMint withSigners(SignerWrapper... elements) {
    // Always builds a new instance; null elements are rejected by ImmutableList.copyOf.
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableNfTokenMint(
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
            this.tokenTaxon,
            this.issuer,
            this.transferFee,
            this.uri,
            this.flags);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link NfTokenMint#signers() signers}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param elements An iterable of signers elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenMint withSigners(Iterable<? extends SignerWrapper> elements) {
    if (this.signers == elements) {
      return this;
    }
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableNfTokenMint(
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
            this.tokenTaxon,
            this.issuer,
            this.transferFee,
            this.uri,
            this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NfTokenMint#sourceTag() sourceTag} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   *
   * @param value The value for sourceTag
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenMint withSourceTag(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "sourceTag");
    if (Objects.equals(this.sourceTag, newValue)) {
      return this;
    }
    return new ImmutableNfTokenMint(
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
            this.tokenTaxon,
            this.issuer,
            this.transferFee,
            this.uri,
            this.flags);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link NfTokenMint#sourceTag() sourceTag}
   * attribute. An equals check is used on unboxed optional value to prevent copying of the same value by returning
   * {@code this}.
   *
   * @param optional A value for sourceTag
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenMint withSourceTag(Optional<? extends UnsignedInteger> optional) {
    @Nullable UnsignedInteger value = optional.orElse(null);
    // Compared by value. An empty Optional clears sourceTag.
    if (Objects.equals(this.sourceTag, value)) {
      return this;
    }
    return new ImmutableNfTokenMint(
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
            this.tokenTaxon,
            this.issuer,
            this.transferFee,
            this.uri,
            this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NfTokenMint#signingPublicKey()
   * signingPublicKey} attribute. A shallow reference equality check is used to prevent copying of the same value by
   * returning {@code this}.
   *
   * @param value A new value for signingPublicKey
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNfTokenMint withSigningPublicKey(PublicKey value) {
    // Same reference returns this. Null falls through to requireNonNull and throws.
    if (this.signingPublicKey == value) {
      return this;
    }
    PublicKey newValue = Objects.requireNonNull(value, "signingPublicKey");
    return new ImmutableNfTokenMint(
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
            this.tokenTaxon,
            this.issuer,
            this.transferFee,
            this.uri,
            this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NfTokenMint#transactionSignature()
   * transactionSignature} attribute. A shallow reference equality check is used to prevent copying of the same value
   * by returning {@code this}.
   *
   * @param value The value for transactionSignature
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenMint withTransactionSignature(Signature value) {
    Signature newValue = Objects.requireNonNull(value, "transactionSignature");
    if (this.transactionSignature == newValue) {
      return this;
    }
    return new ImmutableNfTokenMint(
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
            this.tokenTaxon,
            this.issuer,
            this.transferFee,
            this.uri,
            this.flags);
  }

  /**
   * Copy the current immutable object by setting an optional value for the
   * {@link NfTokenMint#transactionSignature() transactionSignature} attribute. A shallow reference equality
   * check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   *
   * @param optional A value for transactionSignature
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenMint withTransactionSignature(Optional<? extends Signature> optional) {
    @Nullable Signature value = optional.orElse(null);
    // Compared by reference, so an equal but distinct Signature still yields a new copy. An empty
    // Optional removes the signature.
    if (this.transactionSignature == value) {
      return this;
    }
    return new ImmutableNfTokenMint(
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
            this.tokenTaxon,
            this.issuer,
            this.transferFee,
            this.uri,
            this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NfTokenMint#networkId() networkId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value The value for networkId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenMint withNetworkId(NetworkId value) {
    NetworkId newValue = Objects.requireNonNull(value, "networkId");
    if (this.networkId == newValue) {
      return this;
    }
    return new ImmutableNfTokenMint(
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
            this.tokenTaxon,
            this.issuer,
            this.transferFee,
            this.uri,
            this.flags);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link NfTokenMint#networkId() networkId}
   * attribute. A shallow reference equality check is used on unboxed optional value to prevent copying of the same
   * value by returning {@code this}.
   *
   * @param optional A value for networkId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenMint withNetworkId(Optional<? extends NetworkId> optional) {
    @Nullable NetworkId value = optional.orElse(null);
    // Compared by reference. An empty Optional clears networkId.
    if (this.networkId == value) {
      return this;
    }
    return new ImmutableNfTokenMint(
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
            this.tokenTaxon,
            this.issuer,
            this.transferFee,
            this.uri,
            this.flags);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link NfTokenMint#unknownFields()
   * unknownFields}. A shallow reference equality check is used to prevent copying of the same value by returning {@code
   * this}.
   *
   * @param entries The entries to be added to the unknownFields map
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenMint withUnknownFields(Map<String, ? extends Object> entries) {
    // Replaces the whole map rather than merging into it. ImmutableMap.copyOf rejects null keys or
    // values.
    if (this.unknownFields == entries) {
      return this;
    }
    ImmutableMap<String, Object> newValue = ImmutableMap.copyOf(entries);
    return new ImmutableNfTokenMint(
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
            this.tokenTaxon,
            this.issuer,
            this.transferFee,
            this.uri,
            this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NfTokenMint#tokenTaxon() tokenTaxon} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for tokenTaxon
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNfTokenMint withTokenTaxon(UnsignedLong value) {
    UnsignedLong newValue = Objects.requireNonNull(value, "tokenTaxon");
    // Compared by value, so an equal UnsignedLong returns this.
    if (this.tokenTaxon.equals(newValue)) {
      return this;
    }
    return new ImmutableNfTokenMint(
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
            this.issuer,
            this.transferFee,
            this.uri,
            this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NfTokenMint#issuer() issuer} attribute. A
   * shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value The value for issuer
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenMint withIssuer(Address value) {
    Address newValue = Objects.requireNonNull(value, "issuer");
    if (this.issuer == newValue) {
      return this;
    }
    return new ImmutableNfTokenMint(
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
            this.tokenTaxon,
            newValue,
            this.transferFee,
            this.uri,
            this.flags);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link NfTokenMint#issuer() issuer}
   * attribute. A shallow reference equality check is used on unboxed optional value to prevent copying of the same
   * value by returning {@code this}.
   *
   * @param optional A value for issuer
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenMint withIssuer(Optional<? extends Address> optional) {
    @Nullable Address value = optional.orElse(null);
    // Compared by reference. An empty Optional clears issuer.
    if (this.issuer == value) {
      return this;
    }
    return new ImmutableNfTokenMint(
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
            this.tokenTaxon,
            value,
            this.transferFee,
            this.uri,
            this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NfTokenMint#transferFee() transferFee}
   * attribute. A shallow reference equality check is used to prevent copying of the same value by returning
   * {@code this}.
   *
   * @param value The value for transferFee
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenMint withTransferFee(TransferFee value) {
    TransferFee newValue = Objects.requireNonNull(value, "transferFee");
    if (this.transferFee == newValue) {
      return this;
    }
    return new ImmutableNfTokenMint(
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
            this.tokenTaxon,
            this.issuer,
            newValue,
            this.uri,
            this.flags);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link NfTokenMint#transferFee()
   * transferFee} attribute. A shallow reference equality check is used on unboxed optional value to prevent copying of
   * the same value by returning {@code this}.
   *
   * @param optional A value for transferFee
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenMint withTransferFee(Optional<? extends TransferFee> optional) {
    @Nullable TransferFee value = optional.orElse(null);
    // Compared by reference. An empty Optional clears transferFee.
    if (this.transferFee == value) {
      return this;
    }
    return new ImmutableNfTokenMint(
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
            this.tokenTaxon,
            this.issuer,
            value,
            this.uri,
            this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NfTokenMint#uri() uri} attribute. A shallow
   * reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value The value for uri
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenMint withUri(NfTokenUri value) {
    NfTokenUri newValue = Objects.requireNonNull(value, "uri");
    if (this.uri == newValue) {
      return this;
    }
    return new ImmutableNfTokenMint(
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
            this.tokenTaxon,
            this.issuer,
            this.transferFee,
            newValue,
            this.flags);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link NfTokenMint#uri() uri} attribute. A
   * shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning
   * {@code this}.
   *
   * @param optional A value for uri
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenMint withUri(Optional<? extends NfTokenUri> optional) {
    @Nullable NfTokenUri value = optional.orElse(null);
    // Compared by reference. An empty Optional clears uri.
    if (this.uri == value) {
      return this;
    }
    return new ImmutableNfTokenMint(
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
            this.tokenTaxon,
            this.issuer,
            this.transferFee,
            value,
            this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NfTokenMint#flags() flags} attribute. A shallow
   * reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for flags
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNfTokenMint withFlags(NfTokenMintFlags value) {
    // Same reference returns this. Null falls through to requireNonNull and throws.
    if (this.flags == value) {
      return this;
    }
    NfTokenMintFlags newValue = Objects.requireNonNull(value, "flags");
    return new ImmutableNfTokenMint(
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
            this.tokenTaxon,
            this.issuer,
            this.transferFee,
            this.uri,
            newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableNfTokenMint} that have equal attribute values.
   *
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    // Only another ImmutableNfTokenMint can be equal. Any other NfTokenMint implementation holding
    // the same values is not.
    if (this == another) return true;
    return another instanceof ImmutableNfTokenMint
        && equalTo(0, (ImmutableNfTokenMint) another);
  }

  /**
   * Compares every attribute, including signatures and unknownFields. Nullable optionals go
   * through Objects.equals, so two absent values match. An attribute added here must also be added
   * to hashCode.
   */
  private boolean equalTo(int synthetic, ImmutableNfTokenMint another) {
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
        && tokenTaxon.equals(another.tokenTaxon)
        && Objects.equals(issuer, another.issuer)
        && Objects.equals(transferFee, another.transferFee)
        && Objects.equals(uri, another.uri)
        && flags.equals(another.flags);
  }

  /**
   * Computes a hash code from attributes: {@code account}, {@code transactionType}, {@code fee}, {@code sequence},
   * {@code ticketSequence}, {@code accountTransactionId}, {@code lastLedgerSequence}, {@code memos}, {@code signers},
   * {@code sourceTag}, {@code signingPublicKey}, {@code transactionSignature}, {@code networkId}, {@code
   * unknownFields}, {@code tokenTaxon}, {@code issuer}, {@code transferFee}, {@code uri}, {@code flags}.
   *
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Multiply-and-add over all nineteen attributes: h += (h << 5) + x is h = 33 * h + x, starting
    // from 5381. The first step gives 5381 * 33 = 177573 plus the account hash. Later steps
    // overflow and wrap in int arithmetic. Absent optionals add 0 through Objects.hashCode. It
    // must read the same attributes as equalTo so that equal instances hash alike.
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
    h += (h << 5) + tokenTaxon.hashCode();
    h += (h << 5) + Objects.hashCode(issuer);
    h += (h << 5) + Objects.hashCode(transferFee);
    h += (h << 5) + Objects.hashCode(uri);
    h += (h << 5) + flags.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code NfTokenMint} with attribute values.
   *
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // omitNullValues hides absent optionals. Empty memos, signers and unknownFields are still
    // printed.
    return MoreObjects.toStringHelper("NfTokenMint")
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
        .add("tokenTaxon", tokenTaxon)
        .add("issuer", issuer)
        .add("transferFee", transferFee)
        .add("uri", uri)
        .add("flags", flags)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link NfTokenMint} value, or returns the instance itself if it is already
   * immutable.
   *
   * @param instance The instance to copy
   * @return A copied immutable NfTokenMint instance
   */
  public static ImmutableNfTokenMint copyOf(NfTokenMint instance) {
    // Already immutable instances are returned as is. Other implementations are copied through the
    // builder, with every attribute, defaulted ones included, taken from the source's accessors,
    // so no default runs again. A null from a required accessor fails with a NullPointerException.
    if (instance instanceof ImmutableNfTokenMint) {
      return (ImmutableNfTokenMint) instance;
    }
    return ImmutableNfTokenMint.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableNfTokenMint ImmutableNfTokenMint}.
   * <pre>
   * ImmutableNfTokenMint.builder()
   *    .account(org.xrpl.xrpl4j.model.transactions.Address) // required {@link NfTokenMint#account() account}
   *    .fee(org.xrpl.xrpl4j.model.transactions.XrpCurrencyAmount) // required {@link NfTokenMint#fee() fee}
   *    .ticketSequence(com.google.common.primitives.UnsignedInteger) // optional {@link NfTokenMint#ticketSequence() ticketSequence}
   *    .accountTransactionId(org.xrpl.xrpl4j.model.transactions.Hash256) // optional {@link NfTokenMint#accountTransactionId() accountTransactionId}
   *    .lastLedgerSequence(com.google.common.primitives.UnsignedInteger) // optional {@link NfTokenMint#lastLedgerSequence() lastLedgerSequence}
   *    .addMemos|addAllMemos(org.xrpl.xrpl4j.model.transactions.MemoWrapper) // {@link NfTokenMint#memos() memos} elements
   *    .addSigners|addAllSigners(org.xrpl.xrpl4j.model.transactions.SignerWrapper) // {@link NfTokenMint#signers() signers} elements
   *    .sourceTag(com.google.common.primitives.UnsignedInteger) // optional {@link NfTokenMint#sourceTag() sourceTag}
   *    .transactionSignature(org.xrpl.xrpl4j.crypto.signing.Signature) // optional {@link NfTokenMint#transactionSignature() transactionSignature}
   *    .networkId(org.xrpl.xrpl4j.model.transactions.NetworkId) // optional {@link NfTokenMint#networkId() networkId}
   *    .putUnknownFields|putAllUnknownFields(String =&gt; Object) // {@link NfTokenMint#unknownFields() unknownFields} mappings
   *    .tokenTaxon(com.google.common.primitives.UnsignedLong) // required {@link NfTokenMint#tokenTaxon() tokenTaxon}
   *    .issuer(org.xrpl.xrpl4j.model.transactions.Address) // optional {@link NfTokenMint#issuer() issuer}
   *    .transferFee(org.xrpl.xrpl4j.model.transactions.TransferFee) // optional {@link NfTokenMint#transferFee() transferFee}
   *    .uri(org.xrpl.xrpl4j.model.transactions.NfTokenUri) // optional {@link NfTokenMint#uri() uri}
   *    .build();
   * </pre>
   *
   * @return A new ImmutableNfTokenMint builder
   */
  public static ImmutableNfTokenMint.Builder builder() {
    // Each call returns a fresh builder with all three required bits set.
    return new ImmutableNfTokenMint.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableNfTokenMint ImmutableNfTokenMint}. Initialize attributes and then invoke
   * the {@link #build()} method to create an immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Each required attribute without a default owns one bit of initBits. 0x7 has all three bits
     * set, each required setter clears its own bit, and build refuses to run while any bit
     * remains. For example, after account and fee only, initBits is 0x4 and the message names
     * tokenTaxon.
     */
    private static final long INIT_BIT_ACCOUNT = 0x1L;
    private static final long INIT_BIT_FEE = 0x2L;
    private static final long INIT_BIT_TOKEN_TAXON = 0x4L;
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
    private @Nullable UnsignedLong tokenTaxon;
    private @Nullable Address issuer;
    private @Nullable TransferFee transferFee;
    private @Nullable NfTokenUri uri;
    private @Nullable NfTokenMintFlags flags;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code NfTokenMint} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     *
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(NfTokenMint instance) {
      // The cast to Object selects the private overload instead of calling this method again.
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code Transaction} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     *
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(Transaction instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Shared copy logic for both public from overloads. The local bits record which
     * Transaction-level attributes were already copied, one bit each: 0x1 ticketSequence, 0x2
     * accountTransactionId, 0x4 fee, 0x8 lastLedgerSequence, 0x10 unknownFields, 0x20
     * transactionType, 0x40 sequence, 0x80 signers, 0x100 transactionSignature, 0x200 memos, 0x400
     * networkId, 0x800 sourceTag, 0x1000 signingPublicKey, 0x2000 account. These bits are separate
     * from initBits.
     */
    private void from(Object object) {
      long bits = 0;
      // An NfTokenMint is also a Transaction, so this branch copies the shared attributes as well
      // as the mint-specific ones.
      if (object instanceof NfTokenMint) {
        NfTokenMint instance = (NfTokenMint) object;
        {
          // Absent optionals are skipped rather than copied as empty, so a value already in the
          // builder survives the copy.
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
        // The source's flags are copied as is, so the interface default for flags is not applied
        // again.
        flags(instance.flags());
        {
          Optional<UnsignedInteger> optional = instance.lastLedgerSequence();
          if (optional.isPresent()) {
            lastLedgerSequence(optional);
          }
        }
        {
          Optional<NfTokenUri> optional = instance.uri();
          if (optional.isPresent()) {
            uri(optional);
          }
        }
        {
          Optional<Address> optional = instance.issuer();
          if (optional.isPresent()) {
            issuer(optional);
          }
        }
        // Collections and the unknownFields map are appended to, not replaced. Copying into a
        // builder that already holds one of the source's keys makes build fail on the duplicate
        // key.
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
        tokenTaxon(instance.tokenTaxon());
        {
          Optional<TransferFee> optional = instance.transferFee();
          if (optional.isPresent()) {
            transferFee(optional);
          }
        }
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
        // 0x3fff has all fourteen bits above set. The Transaction branch below therefore copies
        // nothing more for an NfTokenMint, and no collection is appended twice.
        bits |= 0x3fffL;
      }
      // With a plain Transaction, bits are still 0 and only the shared attributes are copied.
      // tokenTaxon is not among them, so build still fails unless it is set separately. flags,
      // issuer, transferFee and uri keep whatever the builder already holds.
      if (object instanceof Transaction) {
        Transaction instance = (Transaction) object;
        if ((bits & 0x1L) == 0) {
          {
            Optional<UnsignedInteger> optional = instance.ticketSequence();
            if (optional.isPresent()) {
              ticketSequence(optional);
            }
          }
          bits |= 0x1L;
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
        if ((bits & 0x4L) == 0) {
          fee(instance.fee());
          bits |= 0x4L;
        }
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
        if ((bits & 0x2000L) == 0) {
          // Last attribute in the sequence, so its bit is never needed afterwards and is not
          // recorded.
          account(instance.account());
        }
      }
    }

    /**
     * Initializes the value for the {@link NfTokenMint#account() account} attribute.
     * @param account The value for account 
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("Account")
    public final Builder account(Address account) {
      // Null is rejected at once, and the account bit is cleared even if account was already set.
      this.account = Objects.requireNonNull(account, "account");
      initBits &= ~INIT_BIT_ACCOUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link NfTokenMint#transactionType() transactionType} attribute.
     * @param transactionType The value for transactionType 
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("TransactionType")
    public final Builder transactionType(TransactionType transactionType) {
      // transactionType, sequence, signingPublicKey and flags carry no init bit. Left unset, they
      // stay null here and take the interface default when the instance is built.
      this.transactionType = Objects.requireNonNull(transactionType, "transactionType");
      return this;
    }

    /**
     * Initializes the value for the {@link NfTokenMint#fee() fee} attribute.
     * @param fee The value for fee 
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("Fee")
    public final Builder fee(XrpCurrencyAmount fee) {
      this.fee = Objects.requireNonNull(fee, "fee");
      initBits &= ~INIT_BIT_FEE;
      return this;
    }

    /**
     * Initializes the value for the {@link NfTokenMint#sequence() sequence} attribute.
     * @param sequence The value for sequence 
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("Sequence")
    public final Builder sequence(UnsignedInteger sequence) {
      this.sequence = Objects.requireNonNull(sequence, "sequence");
      return this;
    }

    /**
     * Initializes the value for the {@link NfTokenMint#ticketSequence() ticketSequence} attribute.
     * @param ticketSequence The value for ticketSequence 
     * @return {@code this} builder for chained invocation
     */
    public final Builder ticketSequence(UnsignedInteger ticketSequence) {
      this.ticketSequence = Objects.requireNonNull(ticketSequence, "ticketSequence");
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenMint#ticketSequence() ticketSequence} to ticketSequence.
     * @param ticketSequence The value for ticketSequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TicketSequence")
    public final Builder ticketSequence(Optional<? extends UnsignedInteger> ticketSequence) {
      // An empty Optional clears a value set earlier. from() instead skips empty optionals and
      // leaves the earlier value.
      this.ticketSequence = ticketSequence.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link NfTokenMint#accountTransactionId() accountTransactionId} attribute.
     * @param accountTransactionId The value for accountTransactionId 
     * @return {@code this} builder for chained invocation
     */
    public final Builder accountTransactionId(Hash256 accountTransactionId) {
      this.accountTransactionId = Objects.requireNonNull(accountTransactionId, "accountTransactionId");
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenMint#accountTransactionId() accountTransactionId} to accountTransactionId.
     * @param accountTransactionId The value for accountTransactionId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("AccountTxnID")
    public final Builder accountTransactionId(Optional<? extends Hash256> accountTransactionId) {
      this.accountTransactionId = accountTransactionId.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link NfTokenMint#lastLedgerSequence() lastLedgerSequence} attribute.
     * @param lastLedgerSequence The value for lastLedgerSequence 
     * @return {@code this} builder for chained invocation
     */
    public final Builder lastLedgerSequence(UnsignedInteger lastLedgerSequence) {
      this.lastLedgerSequence = Objects.requireNonNull(lastLedgerSequence, "lastLedgerSequence");
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenMint#lastLedgerSequence() lastLedgerSequence} to lastLedgerSequence.
     * @param lastLedgerSequence The value for lastLedgerSequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("LastLedgerSequence")
    public final Builder lastLedgerSequence(Optional<? extends UnsignedInteger> lastLedgerSequence) {
      this.lastLedgerSequence = lastLedgerSequence.orElse(null);
      return this;
    }

    /**
     * Adds one element to {@link NfTokenMint#memos() memos} list.
     * @param element A memos element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addMemos(MemoWrapper element) {
      // ImmutableList.Builder rejects a null element with a NullPointerException.
      this.memos.add(element);
      return this;
    }

    /**
     * Adds elements to {@link NfTokenMint#memos() memos} list.
     * @param elements An array of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addMemos(MemoWrapper... elements) {
      this.memos.add(elements);
      return this;
    }

    /**
     * Sets or replaces all elements for {@link NfTokenMint#memos() memos} list.
     * @param elements An iterable of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Memos")
    public final Builder memos(Iterable<? extends MemoWrapper> elements) {
      // Discards elements added so far, then appends the new ones. addMemos and addAllMemos keep
      // the earlier elements.
      this.memos = ImmutableList.builder();
      return addAllMemos(elements);
    }

    /**
     * Adds elements to {@link NfTokenMint#memos() memos} list.
     * @param elements An iterable of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllMemos(Iterable<? extends MemoWrapper> elements) {
      this.memos.addAll(elements);
      return this;
    }

    /**
     * Adds one element to {@link NfTokenMint#signers() signers} list.
     * @param element A signers element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addSigners(SignerWrapper element) {
      this.signers.add(element);
      return this;
    }

    /**
     * Adds elements to {@link NfTokenMint#signers() signers} list.
     * @param elements An array of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addSigners(SignerWrapper... elements) {
      this.signers.add(elements);
      return this;
    }

    /**
     * Sets or replaces all elements for {@link NfTokenMint#signers() signers} list.
     * @param elements An iterable of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Signers")
    public final Builder signers(Iterable<? extends SignerWrapper> elements) {
      // Discards signers added so far, then appends. The add methods keep the earlier ones.
      this.signers = ImmutableList.builder();
      return addAllSigners(elements);
    }

    /**
     * Adds elements to {@link NfTokenMint#signers() signers} list.
     * @param elements An iterable of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllSigners(Iterable<? extends SignerWrapper> elements) {
      this.signers.addAll(elements);
      return this;
    }

    /**
     * Initializes the value for the {@link NfTokenMint#sourceTag() sourceTag} attribute.
     * @param sourceTag The value for sourceTag 
     * @return {@code this} builder for chained invocation
     */
    public final Builder sourceTag(UnsignedInteger sourceTag) {
      this.sourceTag = Objects.requireNonNull(sourceTag, "sourceTag");
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenMint#sourceTag() sourceTag} to sourceTag.
     * @param sourceTag The value for sourceTag
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("SourceTag")
    public final Builder sourceTag(Optional<? extends UnsignedInteger> sourceTag) {
      this.sourceTag = sourceTag.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link NfTokenMint#signingPublicKey() signingPublicKey} attribute.
     * @param signingPublicKey The value for signingPublicKey 
     * @return {@code this} builder for chained invocation
     */
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty("SigningPubKey")
    public final Builder signingPublicKey(PublicKey signingPublicKey) {
      this.signingPublicKey = Objects.requireNonNull(signingPublicKey, "signingPublicKey");
      return this;
    }

    /**
     * Initializes the value for the {@link NfTokenMint#transactionSignature() transactionSignature} attribute.
     * @param transactionSignature The value for transactionSignature 
     * @return {@code this} builder for chained invocation
     */
    public final Builder transactionSignature(Signature transactionSignature) {
      this.transactionSignature = Objects.requireNonNull(transactionSignature, "transactionSignature");
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenMint#transactionSignature() transactionSignature} to transactionSignature.
     * @param transactionSignature The value for transactionSignature
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TxnSignature")
    public final Builder transactionSignature(Optional<? extends Signature> transactionSignature) {
      this.transactionSignature = transactionSignature.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link NfTokenMint#networkId() networkId} attribute.
     * @param networkId The value for networkId 
     * @return {@code this} builder for chained invocation
     */
    public final Builder networkId(NetworkId networkId) {
      this.networkId = Objects.requireNonNull(networkId, "networkId");
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenMint#networkId() networkId} to networkId.
     * @param networkId The value for networkId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("NetworkID")
    public final Builder networkId(Optional<? extends NetworkId> networkId) {
      this.networkId = networkId.orElse(null);
      return this;
    }

    /**
     * Put one entry to the {@link NfTokenMint#unknownFields() unknownFields} map.
     * @param key The key in the unknownFields map 
     * @param value The associated value in the unknownFields map 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonAnySetter
    public final Builder putUnknownFields(String key, Object value) {
      // The builder's any-setter. A null key or value throws at once; a duplicate key is only
      // detected when the map is built.
      this.unknownFields.put(key, value);
      return this;
    }

    /**
     * Put one entry to the {@link NfTokenMint#unknownFields() unknownFields} map.
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putUnknownFields(Map.Entry<String, ? extends Object> entry) {
      this.unknownFields.put(entry);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link NfTokenMint#unknownFields() unknownFields} map.
     * Nulls are not permitted as keys or values.
     * @param entries The entries that will be used to replace the content of the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty("unknownFields")
    public final Builder unknownFields(Map<String, ? extends Object> entries) {
      // Discards entries put so far, so they cannot collide with the new ones on build.
      this.unknownFields = ImmutableMap.builder();
      return putAllUnknownFields(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link NfTokenMint#unknownFields() unknownFields} map. Nulls are not permitted
     * as keys or values.
     * @param entries The entries that will be added to the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putAllUnknownFields(Map<String, ? extends Object> entries) {
      this.unknownFields.putAll(entries);
      return this;
    }

    /**
     * Initializes the value for the {@link NfTokenMint#tokenTaxon() tokenTaxon} attribute.
     * @param tokenTaxon The value for tokenTaxon 
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("NFTokenTaxon")
    public final Builder tokenTaxon(UnsignedLong tokenTaxon) {
      this.tokenTaxon = Objects.requireNonNull(tokenTaxon, "tokenTaxon");
      // Clears the last of the three required bits.
      initBits &= ~INIT_BIT_TOKEN_TAXON;
      return this;
    }

    /**
     * Initializes the value for the {@link NfTokenMint#issuer() issuer} attribute.
     * @param issuer The value for issuer 
     * @return {@code this} builder for chained invocation
     */
    public final Builder issuer(Address issuer) {
      this.issuer = Objects.requireNonNull(issuer, "issuer");
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenMint#issuer() issuer} to issuer.
     * @param issuer The value for issuer
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Issuer")
    public final Builder issuer(Optional<? extends Address> issuer) {
      this.issuer = issuer.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link NfTokenMint#transferFee() transferFee} attribute.
     * @param transferFee The value for transferFee 
     * @return {@code this} builder for chained invocation
     */
    public final Builder transferFee(TransferFee transferFee) {
      this.transferFee = Objects.requireNonNull(transferFee, "transferFee");
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenMint#transferFee() transferFee} to transferFee.
     * @param transferFee The value for transferFee
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TransferFee")
    public final Builder transferFee(Optional<? extends TransferFee> transferFee) {
      this.transferFee = transferFee.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link NfTokenMint#uri() uri} attribute.
     * @param uri The value for uri 
     * @return {@code this} builder for chained invocation
     */
    public final Builder uri(NfTokenUri uri) {
      this.uri = Objects.requireNonNull(uri, "uri");
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenMint#uri() uri} to uri.
     * @param uri The value for uri
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("URI")
    public final Builder uri(Optional<? extends NfTokenUri> uri) {
      this.uri = uri.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link NfTokenMint#flags() flags} attribute.
     * @param flags The value for flags 
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("Flags")
    public final Builder flags(NfTokenMintFlags flags) {
      this.flags = Objects.requireNonNull(flags, "flags");
      return this;
    }

    /**
     * Builds a new {@link ImmutableNfTokenMint ImmutableNfTokenMint}.
     * @return An immutable instance of NfTokenMint
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableNfTokenMint build() {
      // Zero means account, fee and tokenTaxon were each set at least once. Setting one twice
      // keeps only the last value.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableNfTokenMint(this);
    }

    /**
     * Names the missing attributes in the fixed order account, fee, tokenTaxon, whatever order the
     * setters were called in.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ACCOUNT) != 0) attributes.add("account");
      if ((initBits & INIT_BIT_FEE) != 0) attributes.add("fee");
      if ((initBits & INIT_BIT_TOKEN_TAXON) != 0) attributes.add("tokenTaxon");
      return "Cannot build NfTokenMint, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Prototype instance JSON deserializer, accepts JSON object and initializes new builder with its contents.
   *
   * @param json A JSON-bindings-compatible DTO
   * @return A new immutable instance
   */
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  @Deprecated
  static ImmutableNfTokenMint fromJson(Json json) {
    // Jackson first binds the JSON into the Json holder. Its non-null values are then copied into
    // a builder, so all builder checks apply. Without Account, Fee or NFTokenTaxon, build fails
    // with an IllegalStateException. Missing TransactionType, Sequence, SigningPubKey or Flags
    // fall back to the interface defaults.
    ImmutableNfTokenMint.Builder builder = ImmutableNfTokenMint.builder();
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
    // Uses the Optional overload, so an empty Optional leaves ticketSequence absent.
    if (json.ticketSequence != null) {
      builder.ticketSequence(json.ticketSequence);
    }
    if (json.accountTransactionId != null) {
      builder.accountTransactionId(json.accountTransactionId);
    }
    if (json.lastLedgerSequence != null) {
      builder.lastLedgerSequence(json.lastLedgerSequence);
    }
    // Memos and Signers default to empty lists in the holder, so an object without them adds
    // nothing.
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
    // Properties with no matching setter, gathered by the holder's any-setter, carry over as
    // unknownFields.
    if (json.unknownFields != null) {
      builder.putAllUnknownFields(json.unknownFields);
    }
    if (json.tokenTaxon != null) {
      builder.tokenTaxon(json.tokenTaxon);
    }
    if (json.issuer != null) {
      builder.issuer(json.issuer);
    }
    if (json.transferFee != null) {
      builder.transferFee(json.transferFee);
    }
    if (json.uri != null) {
      builder.uri(json.uri);
    }
    if (json.flags != null) {
      builder.flags(json.flags);
    }
    return builder.build();
  }

  /**
   * Mutable holder used only while reading JSON. Field auto-detection is off, so Jackson binds
   * only through the annotated setters below. It implements NfTokenMint, but every accessor
   * throws, so only its fields may be read.
   */
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  @Deprecated
  static final class Json implements NfTokenMint {
    @Nullable Address account;
    @Nullable TransactionType transactionType;
    @Nullable XrpCurrencyAmount fee;
    @Nullable UnsignedInteger sequence;
    /**
     * Optional attributes start empty, so a property missing from the JSON reads as absent rather
     * than null.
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
    @Nullable UnsignedLong tokenTaxon;
    @Nullable Optional<Address> issuer = Optional.empty();
    @Nullable Optional<TransferFee> transferFee = Optional.empty();
    @Nullable Optional<NfTokenUri> uri = Optional.empty();
    @Nullable NfTokenMintFlags flags;
    /**
     * Collects every property without a matching setter. A repeated key overwrites the earlier
     * value here, since HashMap.put replaces it.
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
    @JsonProperty("NFTokenTaxon")
    public void setTokenTaxon(UnsignedLong tokenTaxon) {
      this.tokenTaxon = tokenTaxon;
    }
    @JsonProperty("Issuer")
    public void setIssuer(Optional<Address> issuer) {
      this.issuer = issuer;
    }
    @JsonProperty("TransferFee")
    public void setTransferFee(Optional<TransferFee> transferFee) {
      this.transferFee = transferFee;
    }
    @JsonProperty("URI")
    public void setUri(Optional<NfTokenUri> uri) {
      this.uri = uri;
    }
    @JsonProperty("Flags")
    public void setFlags(NfTokenMintFlags flags) {
      this.flags = flags;
    }
    /**
     * Jackson's catch-all for property names that match no setter above.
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
    public UnsignedLong tokenTaxon() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<Address> issuer() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<TransferFee> transferFee() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<NfTokenUri> uri() { throw new UnsupportedOperationException(); }
    @Override
    public NfTokenMintFlags flags() { throw new UnsupportedOperationException(); }
  }
}
