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
 * <p>Immutable implementation of {@link NfTokenCancelOffer}.
 * <p>Use the builder to create immutable instances:
 * {@code ImmutableNfTokenCancelOffer.builder()}.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
public final class ImmutableNfTokenCancelOffer implements NfTokenCancelOffer {
  /**
   * Optional attributes are held as nullable fields and wrapped in Optional on read. List and map
   * attributes hold Guava immutable collections and are never null.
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
  private final ImmutableList<Hash256> tokenOffers;
  private final TransactionFlags flags;

  private ImmutableNfTokenCancelOffer(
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
      ImmutableList<Hash256> tokenOffers,
      TransactionFlags flags) {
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
    this.tokenOffers = tokenOffers;
    this.flags = flags;
    // All sixteen values arrive already resolved, so the shim created by the field initializer is
    // dropped at once and the accessors read the fields directly.
    this.initShim = null;
  }

  /**
   * Builds from a builder in two phases. First, each of the four defaulted attributes
   * (transactionType, sequence, signingPublicKey, flags) is pushed into the shim when the builder
   * holds a value, so its interface default is never computed. Then all four are read back through
   * the shim, which runs a default only for those still unset. Reading before pushing would
   * compute every default and ignore the builder's values.
   */
  private ImmutableNfTokenCancelOffer(Builder builder) {
    // The shim is already non-null here because the initializer of the initShim field runs before
    // any constructor body.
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
    this.account = builder.account;
    this.fee = builder.fee;
    this.ticketSequence = builder.ticketSequence;
    this.accountTransactionId = builder.accountTransactionId;
    this.lastLedgerSequence = builder.lastLedgerSequence;
    // Calling build() on the list and map builders takes a snapshot, so later changes to the
    // Builder do not reach this instance.
    this.memos = builder.memos.build();
    this.signers = builder.signers.build();
    this.sourceTag = builder.sourceTag;
    this.transactionSignature = builder.transactionSignature;
    this.networkId = builder.networkId;
    this.unknownFields = builder.unknownFields.build();
    this.tokenOffers = builder.tokenOffers.build();
    // Reading through the shim rather than from the builder is what fills unset defaulted
    // attributes. A default that calls another accessor of this object is routed back through the
    // shim, so dependent defaults resolve in whatever order they are requested.
    this.transactionType = initShim.transactionType();
    this.sequence = initShim.sequence();
    this.signingPublicKey = initShim.signingPublicKey();
    this.flags = initShim.flags();
    // Clearing the shim switches every defaulted accessor to its final field. Any accessor call
    // made before this line, including one from inside a default initializer, goes through the
    // shim instead.
    this.initShim = null;
  }

  /**
   * Per-attribute stages for the shim: 0 means the default has not been asked for yet, -1 means
   * its initializer is running, and 1 means the value is held. Finding -1 on entry means an
   * initializer has asked, directly or indirectly, for its own attribute.
   */
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  /**
   * Non-null only while a constructor is running. Accessors copy it into a local once, so the null
   * check and the later call always use the same reference.
   */
  private transient volatile InitShim initShim = new InitShim();

  /**
   * Lazily resolves the four defaulted attributes while construction is under way. Each one is
   * either set explicitly through its void setter, which marks it done, or computed from the
   * interface default on first read.
   */
  private final class InitShim {
    private byte transactionTypeBuildStage = STAGE_UNINITIALIZED;
    private TransactionType transactionType;

    /**
     * Returns the held value, or computes the interface default on the first call. The stage is
     * set to -1 before the initializer runs, so a re-entrant request for the same attribute throws
     * IllegalStateException instead of recursing without end.
     */
    TransactionType transactionType() {
      if (transactionTypeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (transactionTypeBuildStage == STAGE_UNINITIALIZED) {
        transactionTypeBuildStage = STAGE_INITIALIZING;
        // A default that yields null fails here with a NullPointerException naming the attribute,
        // so the final field can never end up null.
        this.transactionType = Objects.requireNonNull(transactionTypeInitialize(), "transactionType");
        transactionTypeBuildStage = STAGE_INITIALIZED;
      }
      return this.transactionType;
    }

    /**
     * Marks the value as resolved, so the interface default for this attribute is never called
     * afterwards.
     */
    void transactionType(TransactionType transactionType) {
      this.transactionType = transactionType;
      transactionTypeBuildStage = STAGE_INITIALIZED;
    }

    private byte sequenceBuildStage = STAGE_UNINITIALIZED;
    private UnsignedInteger sequence;

    /**
     * Same scheme as transactionType(): stage -1 while the default runs turns a re-entrant request
     * into IllegalStateException, and a null default fails with NullPointerException.
     */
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

    /**
     * Same scheme as transactionType(). The key is resolved once per construction, and a cycle
     * through other defaults throws IllegalStateException.
     */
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

    /**
     * Same scheme as transactionType(). Flags are resolved once, and a cycle through other
     * defaults throws IllegalStateException.
     */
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
     * Lists every attribute whose initializer is in progress at the moment of failure, in
     * declaration order. For example, if the transactionType default asks for flags and the flags
     * default asks for transactionType, the message ends in "[transactionType, flags]".
     */
    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (transactionTypeBuildStage == STAGE_INITIALIZING) attributes.add("transactionType");
      if (sequenceBuildStage == STAGE_INITIALIZING) attributes.add("sequence");
      if (signingPublicKeyBuildStage == STAGE_INITIALIZING) attributes.add("signingPublicKey");
      if (flagsBuildStage == STAGE_INITIALIZING) attributes.add("flags");
      return "Cannot build NfTokenCancelOffer, attribute initializers form cycle " + attributes;
    }
  }

  /**
   * Calls the interface's own default implementation. The shim is the only caller, and only when
   * the builder supplied no value.
   */
  private TransactionType transactionTypeInitialize() {
    return NfTokenCancelOffer.super.transactionType();
  }

  private UnsignedInteger sequenceInitialize() {
    return NfTokenCancelOffer.super.sequence();
  }

  private PublicKey signingPublicKeyInitialize() {
    return NfTokenCancelOffer.super.signingPublicKey();
  }

  private TransactionFlags flagsInitialize() {
    return NfTokenCancelOffer.super.flags();
  }

  /**
   * The unique address of the account that initiated the transaction.
   *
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
    // During construction this resolves through the shim, so default initializers see a consistent
    // value. Afterwards the shim is null and the final field is returned.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.transactionType()
        : this.transactionType;
  }

  /**
   * Integer amount of XRP, in drops, to be destroyed as a cost for distributing this transaction to the network. Some
   * transaction types have different minimum requirements.
   */
  @JsonProperty("Fee")
  @Override
  public XrpCurrencyAmount fee() {
    return fee;
  }

  /**
   * The sequence number of the account sending the transaction. A transaction is only valid if the Sequence number is
   * exactly 1 greater than the previous transaction from the same account. The special case 0 means the transaction is
   * using a Ticket instead.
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
   * The Ticket Sequence number of the ticket to use in place of a Sequence number. If this is provided, Sequence must
   * be 0. Cannot be used with AccountTxnID.
   */
  @JsonProperty("TicketSequence")
  @Override
  public Optional<UnsignedInteger> ticketSequence() {
    // Wraps the nullable field on every call; an absent attribute yields Optional.empty().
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
   * Highest ledger index this transaction can appear in. Specifying this field places a limit on how long the
   * transaction can wait to be validated or rejected.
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
    // Returns the stored immutable list itself, so callers cannot modify it.
    return memos;
  }

  /**
   * Set of {@link SignerWrapper}s that authorized this transaction.
   */
  @JsonProperty("Signers")
  @Override
  public ImmutableList<SignerWrapper> signers() {
    return signers;
  }

  /**
   * Arbitrary integer used to identify the reason for this payment, or a sender on whose behalf this transaction is
   * made.
   */
  @JsonProperty("SourceTag")
  @Override
  public Optional<UnsignedInteger> sourceTag() {
    return Optional.ofNullable(sourceTag);
  }

  /**
   * Hex-encoded public key. An empty string indicates a multi-signed transaction.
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
   * Hex representation of the Transaction's signature.
   */
  @JsonProperty("TxnSignature")
  @Override
  public Optional<Signature> transactionSignature() {
    return Optional.ofNullable(transactionSignature);
  }

  /**
   * The numeric network ID of the chain this transaction is intended for.
   */
  @JsonProperty("NetworkID")
  @Override
  public Optional<NetworkId> networkId() {
    return Optional.ofNullable(networkId);
  }

  /**
   * Unknown fields that are not defined on XRPL4J.
   */
  @JsonAnyGetter
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("unknownFields")
  @Override
  public ImmutableMap<String, Object> unknownFields() {
    return unknownFields;
  }

  /**
   * Collection of {@link Hash256}es that identify the NFTokenOffer objects to be cancelled.
   */
  @JsonProperty("NFTokenOffers")
  @Override
  public ImmutableList<Hash256> tokenOffers() {
    return tokenOffers;
  }

  /**
   * Set of bit-flags for this transaction.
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
   * Copy the current immutable object by setting a value for the {@link NfTokenCancelOffer#account() account}
   * attribute. A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for account
   * @return A modified copy of the {@code this} object
   */
  @CheckReturnValue
  public final ImmutableNfTokenCancelOffer withAccount(Address value) {
    // This is a reference comparison, so an equal but distinct Address still produces a copy. A
    // null argument passes this check only because the stored account is never null, and then
    // fails in requireNonNull.
    if (this.account == value) return this;
    Address newValue = Objects.requireNonNull(value, "account");
    return validate(new ImmutableNfTokenCancelOffer(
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
        this.tokenOffers,
        this.flags));
  }

  /**
   * Copy the current immutable object with a specified {@link NfTokenCancelOffer#transactionType() transactionType}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for transactionType
   * @return A modified copy of the {@code this} object
   */
  @CheckReturnValue
  public final ImmutableNfTokenCancelOffer withTransactionType(TransactionType value) {
    // The copy carries the already resolved values of the other defaulted attributes, so no
    // default is computed again.
    if (this.transactionType == value) return this;
    TransactionType newValue = Objects.requireNonNull(value, "transactionType");
    return validate(new ImmutableNfTokenCancelOffer(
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
        this.tokenOffers,
        this.flags));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NfTokenCancelOffer#fee() fee} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for fee
   * @return A modified copy of the {@code this} object
   */
  @CheckReturnValue
  public final ImmutableNfTokenCancelOffer withFee(XrpCurrencyAmount value) {
    if (this.fee == value) return this;
    XrpCurrencyAmount newValue = Objects.requireNonNull(value, "fee");
    return validate(new ImmutableNfTokenCancelOffer(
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
        this.tokenOffers,
        this.flags));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NfTokenCancelOffer#sequence() sequence}
   * attribute. A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sequence
   * @return A modified copy of the {@code this} object
   */
  @CheckReturnValue
  public final ImmutableNfTokenCancelOffer withSequence(UnsignedInteger value) {
    // Unlike most single-value attributes, this one is compared by value, so an equal
    // UnsignedInteger returns this. Null is rejected before the comparison.
    UnsignedInteger newValue = Objects.requireNonNull(value, "sequence");
    if (this.sequence.equals(newValue)) return this;
    return validate(new ImmutableNfTokenCancelOffer(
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
        this.tokenOffers,
        this.flags));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link NfTokenCancelOffer#ticketSequence() ticketSequence}
   * attribute.
   * @param value The value for ticketSequence
   * @return A modified copy of {@code this} object
   */
  @CheckReturnValue
  public final ImmutableNfTokenCancelOffer withTicketSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "ticketSequence");
    // Compares by value. The stored field is null when the attribute is absent, so any argument
    // then produces a copy.
    if (Objects.equals(this.ticketSequence, newValue)) return this;
    return validate(new ImmutableNfTokenCancelOffer(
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
        this.tokenOffers,
        this.flags));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link NfTokenCancelOffer#ticketSequence() ticketSequence}
   * attribute.
   * A value equality check is used on unboxed value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for ticketSequence
   * @return A modified copy of {@code this} object
   */
  @CheckReturnValue
  public final ImmutableNfTokenCancelOffer withTicketSequence(Optional<? extends UnsignedInteger> optional) {
    // An empty Optional clears the attribute. When the attribute is already absent, this is
    // returned.
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.ticketSequence, value)) return this;
    return validate(new ImmutableNfTokenCancelOffer(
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
        this.tokenOffers,
        this.flags));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link NfTokenCancelOffer#accountTransactionId() accountTransactionId}
   * attribute.
   * @param value The value for accountTransactionId
   * @return A modified copy of {@code this} object
   */
  @CheckReturnValue
  public final ImmutableNfTokenCancelOffer withAccountTransactionId(Hash256 value) {
    Hash256 newValue = Objects.requireNonNull(value, "accountTransactionId");
    // This is a reference comparison, so an equal Hash256 held in a different object still yields
    // a new instance.
    if (this.accountTransactionId == newValue) return this;
    return validate(new ImmutableNfTokenCancelOffer(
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
        this.tokenOffers,
        this.flags));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link NfTokenCancelOffer#accountTransactionId() accountTransactionId}
   * attribute.
   * A shallow reference equality check is used on unboxed value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for accountTransactionId
   * @return A modified copy of {@code this} object
   */
  @CheckReturnValue
  public final ImmutableNfTokenCancelOffer withAccountTransactionId(Optional<? extends Hash256> optional) {
    Hash256 value = optional.orElse(null);
    // An empty Optional clears the attribute. Only the identical reference, or both values being
    // absent, returns this.
    if (this.accountTransactionId == value) return this;
    return validate(new ImmutableNfTokenCancelOffer(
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
        this.tokenOffers,
        this.flags));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link NfTokenCancelOffer#lastLedgerSequence() lastLedgerSequence}
   * attribute.
   * @param value The value for lastLedgerSequence
   * @return A modified copy of {@code this} object
   */
  @CheckReturnValue
  public final ImmutableNfTokenCancelOffer withLastLedgerSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "lastLedgerSequence");
    if (Objects.equals(this.lastLedgerSequence, newValue)) return this;
    return validate(new ImmutableNfTokenCancelOffer(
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
        this.tokenOffers,
        this.flags));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link NfTokenCancelOffer#lastLedgerSequence() lastLedgerSequence}
   * attribute.
   * A value equality check is used on unboxed value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for lastLedgerSequence
   * @return A modified copy of {@code this} object
   */
  @CheckReturnValue
  public final ImmutableNfTokenCancelOffer withLastLedgerSequence(Optional<? extends UnsignedInteger> optional) {
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.lastLedgerSequence, value)) return this;
    return validate(new ImmutableNfTokenCancelOffer(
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
        this.tokenOffers,
        this.flags));
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link NfTokenCancelOffer#memos() memos}.
   * @param elements An array of memos elements to set
   * @return A modified copy of {@code this} object
   */
  @CheckReturnValue
  public final ImmutableNfTokenCancelOffer withMemos(MemoWrapper... elements) {
    // The array form always makes a copy, even when the contents match. Guava's copyOf rejects
    // null elements with NullPointerException.
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    return validate(new ImmutableNfTokenCancelOffer(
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
        this.tokenOffers,
        this.flags));
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link NfTokenCancelOffer#memos() memos}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of memos elements to set
   * @return A modified copy of {@code this} object
   */
  @CheckReturnValue
  public final ImmutableNfTokenCancelOffer withMemos(Iterable<? extends MemoWrapper> elements) {
    // Only the very same list object returns this, for example passing memos() back. An equal list
    // held in a different object is copied.
    if (this.memos == elements) return this;
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    return validate(new ImmutableNfTokenCancelOffer(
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
        this.tokenOffers,
        this.flags));
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link NfTokenCancelOffer#signers() signers}.
   * @param elements An array of signers elements to set
   * @return A modified copy of {@code this} object
   */
  @CheckReturnValue
  public final ImmutableNfTokenCancelOffer withSigners(SignerWrapper... elements) {
    // The array form always makes a copy. Null elements are rejected.
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    return validate(new ImmutableNfTokenCancelOffer(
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
        this.tokenOffers,
        this.flags));
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link NfTokenCancelOffer#signers() signers}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of signers elements to set
   * @return A modified copy of {@code this} object
   */
  @CheckReturnValue
  public final ImmutableNfTokenCancelOffer withSigners(Iterable<? extends SignerWrapper> elements) {
    // Only the same list object returns this; any other iterable is copied.
    if (this.signers == elements) return this;
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    return validate(new ImmutableNfTokenCancelOffer(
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
        this.tokenOffers,
        this.flags));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link NfTokenCancelOffer#sourceTag() sourceTag}
   * attribute.
   * @param value The value for sourceTag
   * @return A modified copy of {@code this} object
   */
  @CheckReturnValue
  public final ImmutableNfTokenCancelOffer withSourceTag(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "sourceTag");
    if (Objects.equals(this.sourceTag, newValue)) return this;
    return validate(new ImmutableNfTokenCancelOffer(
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
        this.tokenOffers,
        this.flags));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link NfTokenCancelOffer#sourceTag() sourceTag}
   * attribute.
   * A value equality check is used on unboxed value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for sourceTag
   * @return A modified copy of {@code this} object
   */
  @CheckReturnValue
  public final ImmutableNfTokenCancelOffer withSourceTag(Optional<? extends UnsignedInteger> optional) {
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.sourceTag, value)) return this;
    return validate(new ImmutableNfTokenCancelOffer(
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
        this.tokenOffers,
        this.flags));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NfTokenCancelOffer#signingPublicKey() signingPublicKey} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for signingPublicKey
   * @return A modified copy of the {@code this} object
   */
  @CheckReturnValue
  public final ImmutableNfTokenCancelOffer withSigningPublicKey(PublicKey value) {
    if (this.signingPublicKey == value) return this;
    PublicKey newValue = Objects.requireNonNull(value, "signingPublicKey");
    return validate(new ImmutableNfTokenCancelOffer(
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
        this.tokenOffers,
        this.flags));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link NfTokenCancelOffer#transactionSignature() transactionSignature}
   * attribute.
   * @param value The value for transactionSignature
   * @return A modified copy of {@code this} object
   */
  @CheckReturnValue
  public final ImmutableNfTokenCancelOffer withTransactionSignature(Signature value) {
    Signature newValue = Objects.requireNonNull(value, "transactionSignature");
    // This is a reference comparison, so an equal signature held in another object yields a new
    // instance.
    if (this.transactionSignature == newValue) return this;
    return validate(new ImmutableNfTokenCancelOffer(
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
        this.tokenOffers,
        this.flags));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link NfTokenCancelOffer#transactionSignature() transactionSignature}
   * attribute.
   * A shallow reference equality check is used on unboxed value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for transactionSignature
   * @return A modified copy of {@code this} object
   */
  @CheckReturnValue
  public final ImmutableNfTokenCancelOffer withTransactionSignature(Optional<? extends Signature> optional) {
    Signature value = optional.orElse(null);
    // An empty Optional removes the signature. Only the same reference, or both values being
    // absent, returns this.
    if (this.transactionSignature == value) return this;
    return validate(new ImmutableNfTokenCancelOffer(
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
        this.tokenOffers,
        this.flags));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link NfTokenCancelOffer#networkId() networkId}
   * attribute.
   * @param value The value for networkId
   * @return A modified copy of {@code this} object
   */
  @CheckReturnValue
  public final ImmutableNfTokenCancelOffer withNetworkId(NetworkId value) {
    NetworkId newValue = Objects.requireNonNull(value, "networkId");
    // This is a reference comparison on the network id.
    if (this.networkId == newValue) return this;
    return validate(new ImmutableNfTokenCancelOffer(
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
        this.tokenOffers,
        this.flags));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link NfTokenCancelOffer#networkId() networkId}
   * attribute.
   * A shallow reference equality check is used on unboxed value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for networkId
   * @return A modified copy of {@code this} object
   */
  @CheckReturnValue
  public final ImmutableNfTokenCancelOffer withNetworkId(Optional<? extends NetworkId> optional) {
    NetworkId value = optional.orElse(null);
    // An empty Optional clears the network id.
    if (this.networkId == value) return this;
    return validate(new ImmutableNfTokenCancelOffer(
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
        this.tokenOffers,
        this.flags));
  }

  /**
   * Copy the current immutable object with a specified {@link NfTokenCancelOffer#unknownFields() unknownFields}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param entries The entries to be used for the new value
   * @return A modified copy of {@code this} object
   */
  @CheckReturnValue
  public final ImmutableNfTokenCancelOffer withUnknownFields(Map<String, ? extends Object> entries) {
    // Only the same map object returns this. Guava's copyOf rejects null keys and values.
    if (this.unknownFields == entries) return this;
    ImmutableMap<String, Object> newValue = ImmutableMap.copyOf(entries);
    return validate(new ImmutableNfTokenCancelOffer(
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
        this.tokenOffers,
        this.flags));
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link NfTokenCancelOffer#tokenOffers() tokenOffers}.
   * @param elements An array of tokenOffers elements to set
   * @return A modified copy of {@code this} object
   */
  @CheckReturnValue
  public final ImmutableNfTokenCancelOffer withTokenOffers(Hash256... elements) {
    // The array form always makes a copy and is validated like any other new instance.
    ImmutableList<Hash256> newValue = ImmutableList.copyOf(elements);
    return validate(new ImmutableNfTokenCancelOffer(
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
        this.flags));
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link NfTokenCancelOffer#tokenOffers() tokenOffers}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of tokenOffers elements to set
   * @return A modified copy of {@code this} object
   */
  @CheckReturnValue
  public final ImmutableNfTokenCancelOffer withTokenOffers(Iterable<? extends Hash256> elements) {
    // Only the same list object returns this. Any other iterable is copied and validated.
    if (this.tokenOffers == elements) return this;
    ImmutableList<Hash256> newValue = ImmutableList.copyOf(elements);
    return validate(new ImmutableNfTokenCancelOffer(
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
        this.flags));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NfTokenCancelOffer#flags() flags} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for flags
   * @return A modified copy of the {@code this} object
   */
  @CheckReturnValue
  public final ImmutableNfTokenCancelOffer withFlags(TransactionFlags value) {
    // This is a reference comparison, so equal flags held in a different object still produce a
    // copy.
    if (this.flags == value) return this;
    TransactionFlags newValue = Objects.requireNonNull(value, "flags");
    return validate(new ImmutableNfTokenCancelOffer(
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
        this.tokenOffers,
        newValue));
  }

  /**
   * <em>This instance is equal to all instances of {@code ImmutableNfTokenCancelOffer} that have equal attribute values.</em>
   * @return {@code true} if {@code this} is equal to the other instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    // Only another ImmutableNfTokenCancelOffer can be equal; other implementations of the
    // interface with the same values are not.
    if (this == another) return true;
    return another instanceof ImmutableNfTokenCancelOffer
        && equalTo(0, (ImmutableNfTokenCancelOffer) another);
  }

  /**
   * Compares all sixteen attributes. Optional ones are stored as nullable fields and compared with
   * Objects.equals, so two absent values count as equal.
   */
  private boolean equalTo(int synthetic, ImmutableNfTokenCancelOffer another) {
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
        && tokenOffers.equals(another.tokenOffers)
        && flags.equals(another.flags);
  }

  /**
   * Computes a hash code from attributes: {@code account}, {@code transactionType}, {@code fee}, {@code sequence}, {@code ticketSequence}, {@code accountTransactionId}, {@code lastLedgerSequence}, {@code memos}, {@code signers}, {@code sourceTag}, {@code signingPublicKey}, {@code transactionSignature}, {@code networkId}, {@code unknownFields}, {@code tokenOffers}, {@code flags}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Folds each attribute in as h = h * 33 + value, written as h += (h << 5) + value and starting
    // from 5381; int overflow simply wraps. After the first step h is 5381 * 33 +
    // account.hashCode(), that is 177573 + account.hashCode(). Absent optionals contribute 0.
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
    h += (h << 5) + tokenOffers.hashCode();
    h += (h << 5) + flags.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code NfTokenCancelOffer} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // omitNullValues leaves absent optional attributes out of the text, since they are stored as
    // null. Empty lists and maps are still printed.
    return MoreObjects.toStringHelper("NfTokenCancelOffer")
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
        .add("tokenOffers", tokenOffers)
        .add("flags", flags)
        .toString();
  }

  /**
   * Construct a new immutable {@code NfTokenCancelOffer} instance from its JSON holder.
   * @param json A JSON-bindable data structure
   * @return An immutable NfTokenCancelOffer instance
   * @deprecated This instance building method is for Jackson JSON serialization only. Application code should use
   *     the {@link #builder()} builder.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableNfTokenCancelOffer fromJson(Json json) {
    // Only JSON properties that carried a non-null value are forwarded. An absent TransactionType,
    // Sequence, SigningPubKey or Flags falls back to the interface default, and an absent Account
    // or Fee makes build() throw IllegalStateException naming them.
    Builder builder = ImmutableNfTokenCancelOffer.builder();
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
      // Appending is the same as setting here because the builder is fresh. A missing "Memos" key
      // leaves the holder's default of an empty list.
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
    if (json.tokenOffers != null) {
      builder.addAllTokenOffers(json.tokenOffers);
    }
    if (json.flags != null) {
      builder.flags(json.flags);
    }
    // Goes through build(), so deserialized input gets both the required-attribute check and
    // validation.
    return builder.build();
  }

  /**
   * Both build() and every with* method that makes a new object pass through here, so the
   * interface's nonEmptyTokenOffers method runs on each new instance. Its return value is
   * discarded, so it can reject an instance only by throwing.
   */
  private static ImmutableNfTokenCancelOffer validate(ImmutableNfTokenCancelOffer instance) {
    instance.nonEmptyTokenOffers();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link NfTokenCancelOffer} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable NfTokenCancelOffer instance
   */
  public static ImmutableNfTokenCancelOffer copyOf(NfTokenCancelOffer instance) {
    // An existing immutable instance is returned unchanged, without copying or validating again.
    // Any other implementation is copied attribute by attribute through the builder and validated.
    if (instance instanceof ImmutableNfTokenCancelOffer) {
      return (ImmutableNfTokenCancelOffer) instance;
    }
    return ImmutableNfTokenCancelOffer.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableNfTokenCancelOffer ImmutableNfTokenCancelOffer}.
   * <pre>
   * ImmutableNfTokenCancelOffer.builder()
   *    .account(org.xrpl.xrpl4j.model.transactions.Address) // required {@link NfTokenCancelOffer#account() account}
   *    .fee(org.xrpl.xrpl4j.model.transactions.XrpCurrencyAmount) // required {@link NfTokenCancelOffer#fee() fee}
   *    .sequence(com.google.common.primitives.UnsignedInteger) // optional {@link NfTokenCancelOffer#sequence() sequence}
   *    .ticketSequence(com.google.common.primitives.UnsignedInteger) // optional {@link NfTokenCancelOffer#ticketSequence() ticketSequence}
   *    .accountTransactionId(org.xrpl.xrpl4j.model.transactions.Hash256) // optional {@link NfTokenCancelOffer#accountTransactionId() accountTransactionId}
   *    .lastLedgerSequence(com.google.common.primitives.UnsignedInteger) // optional {@link NfTokenCancelOffer#lastLedgerSequence() lastLedgerSequence}
   *    .addMemos|addAllMemos(org.xrpl.xrpl4j.model.transactions.MemoWrapper) // {@link NfTokenCancelOffer#memos() memos} elements
   *    .addSigners|addAllSigners(org.xrpl.xrpl4j.model.transactions.SignerWrapper) // {@link NfTokenCancelOffer#signers() signers} elements
   *    .sourceTag(com.google.common.primitives.UnsignedInteger) // optional {@link NfTokenCancelOffer#sourceTag() sourceTag}
   *    .signingPublicKey(org.xrpl.xrpl4j.crypto.keys.PublicKey) // optional {@link NfTokenCancelOffer#signingPublicKey() signingPublicKey}
   *    .transactionSignature(org.xrpl.xrpl4j.crypto.signing.Signature) // optional {@link NfTokenCancelOffer#transactionSignature() transactionSignature}
   *    .networkId(org.xrpl.xrpl4j.model.transactions.NetworkId) // optional {@link NfTokenCancelOffer#networkId() networkId}
   *    .unknownFields(Map&lt;String, Object&gt;) // optional {@link NfTokenCancelOffer#unknownFields() unknownFields}
   *    .putUnknownFields|putAllUnknownFields(String =&gt; Object) // {@link NfTokenCancelOffer#unknownFields() unknownFields} mappings
   *    .addTokenOffers|addAllTokenOffers(org.xrpl.xrpl4j.model.transactions.Hash256) // {@link NfTokenCancelOffer#tokenOffers() tokenOffers} elements
   *    .flags(org.xrpl.xrpl4j.model.flags.TransactionFlags) // optional {@link NfTokenCancelOffer#flags() flags}
   *    .build();
   * </pre>
   * @return A new ImmutableNfTokenCancelOffer builder
   */
  public static ImmutableNfTokenCancelOffer.Builder builder() {
    return new ImmutableNfTokenCancelOffer.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableNfTokenCancelOffer ImmutableNfTokenCancelOffer}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * One bit per required attribute: account is 0x1 and fee is 0x2. The defaulted attributes have
     * no bit because the interface supplies their values.
     */
    private static final long INIT_BIT_ACCOUNT = 0x1L;
    private static final long INIT_BIT_FEE = 0x2L;
    /**
     * Starts with both required bits set (0x3). Each required setter clears its own bit, and
     * build() refuses to run until the value is 0.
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
    private ImmutableList.Builder<Hash256> tokenOffers = ImmutableList.builder();
    private @Nullable TransactionFlags flags;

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
      // Both public overloads funnel into from(Object), so an argument implementing both
      // interfaces is copied once per attribute.
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code NfTokenCancelOffer} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
  public final Builder from(NfTokenCancelOffer instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Copies from an object that may be both a Transaction and an NfTokenCancelOffer. The local
     * bits record which of the fourteen shared attributes the Transaction branch has already
     * copied, so the second branch skips them. For list and map attributes, a second copy would
     * append every element twice and repeat every unknownFields key.
     */
    private void from(Object object) {
      long bits = 0;
      if (object instanceof Transaction) {
        Transaction instance = (Transaction) object;
        Optional<UnsignedInteger> ticketSequenceOptional = instance.ticketSequence();
        // Absent optionals are skipped, so a value already set on this builder is kept rather than
        // cleared.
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
        // Entries are added to whatever the builder already holds. A key that is already present
        // makes the later build fail, because Guava's immutable map builder rejects duplicate
        // keys.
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
        // 0x3fff sets the fourteen low bits, 0x1 through 0x2000, one per attribute copied above.
        // This makes every gated copy below a no-op for the same object.
        bits |= 0x3fffL;
      }
      if (object instanceof NfTokenCancelOffer) {
        NfTokenCancelOffer instance = (NfTokenCancelOffer) object;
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
        // tokenOffers and flags exist only on NfTokenCancelOffer, so they are copied with no bit
        // check. A Transaction of another type leaves both as the builder already holds them, and
        // an unset flags then takes its default at build time.
        addAllTokenOffers(instance.tokenOffers());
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
        // No bit is set after this one because nothing later tests it.
        if ((bits & 0x2000L) == 0) {
          account(instance.account());
        }
      }
    }

    /**
     * Initializes the value for the {@link NfTokenCancelOffer#account() account} attribute.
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
     * Initializes the value for the {@link NfTokenCancelOffer#transactionType() transactionType} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link NfTokenCancelOffer#transactionType() transactionType}.</em>
     * @param transactionType The value for transactionType 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TransactionType")
    public final Builder transactionType(TransactionType transactionType) {
      // There is no init bit: leaving this unset is allowed, and build() then uses the interface
      // default.
      this.transactionType = Objects.requireNonNull(transactionType, "transactionType");
      return this;
    }

    /**
     * Initializes the value for the {@link NfTokenCancelOffer#fee() fee} attribute.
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
     * Initializes the value for the {@link NfTokenCancelOffer#sequence() sequence} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link NfTokenCancelOffer#sequence() sequence}.</em>
     * @param sequence The value for sequence 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Sequence")
    public final Builder sequence(UnsignedInteger sequence) {
      // Optional at build time. When unset, the interface default supplies the value.
      this.sequence = Objects.requireNonNull(sequence, "sequence");
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenCancelOffer#ticketSequence() ticketSequence} to ticketSequence.
     * @param ticketSequence The value for ticketSequence
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder ticketSequence(UnsignedInteger ticketSequence) {
      this.ticketSequence = Objects.requireNonNull(ticketSequence, "ticketSequence");
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenCancelOffer#ticketSequence() ticketSequence} to ticketSequence.
     * @param ticketSequence The value for ticketSequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TicketSequence")
    public final Builder ticketSequence(Optional<? extends UnsignedInteger> ticketSequence) {
      // An empty Optional clears any value set earlier on this builder.
      this.ticketSequence = ticketSequence.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenCancelOffer#accountTransactionId() accountTransactionId} to accountTransactionId.
     * @param accountTransactionId The value for accountTransactionId
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder accountTransactionId(Hash256 accountTransactionId) {
      this.accountTransactionId = Objects.requireNonNull(accountTransactionId, "accountTransactionId");
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenCancelOffer#accountTransactionId() accountTransactionId} to accountTransactionId.
     * @param accountTransactionId The value for accountTransactionId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("AccountTxnID")
    public final Builder accountTransactionId(Optional<? extends Hash256> accountTransactionId) {
      // An empty Optional clears any earlier value.
      this.accountTransactionId = accountTransactionId.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenCancelOffer#lastLedgerSequence() lastLedgerSequence} to lastLedgerSequence.
     * @param lastLedgerSequence The value for lastLedgerSequence
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder lastLedgerSequence(UnsignedInteger lastLedgerSequence) {
      this.lastLedgerSequence = Objects.requireNonNull(lastLedgerSequence, "lastLedgerSequence");
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenCancelOffer#lastLedgerSequence() lastLedgerSequence} to lastLedgerSequence.
     * @param lastLedgerSequence The value for lastLedgerSequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("LastLedgerSequence")
    public final Builder lastLedgerSequence(Optional<? extends UnsignedInteger> lastLedgerSequence) {
      // An empty Optional clears any earlier value.
      this.lastLedgerSequence = lastLedgerSequence.orElse(null);
      return this;
    }

    /**
     * Adds one element to {@link NfTokenCancelOffer#memos() memos} list.
     * @param element A memo element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addMemos(MemoWrapper element) {
      // Guava list builders reject null elements with NullPointerException.
      this.memos.add(element);
      return this;
    }

    /**
     * Adds elements to {@link NfTokenCancelOffer#memos() memos} list.
     * @param elements An array of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addMemos(MemoWrapper... elements) {
      this.memos.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link NfTokenCancelOffer#memos() memos} list.
     * @param elements An iterable of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Memos")
    public final Builder memos(Iterable<? extends MemoWrapper> elements) {
      // Starts a new list builder, so previously added memos are discarded; addAllMemos would
      // append instead.
      this.memos = ImmutableList.builder();
      return addAllMemos(elements);
    }

    /**
     * Adds elements to {@link NfTokenCancelOffer#memos() memos} list.
     * @param elements An iterable of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllMemos(Iterable<? extends MemoWrapper> elements) {
      this.memos.addAll(elements);
      return this;
    }

    /**
     * Adds one element to {@link NfTokenCancelOffer#signers() signers} list.
     * @param element A signers element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addSigners(SignerWrapper element) {
      this.signers.add(element);
      return this;
    }

    /**
     * Adds elements to {@link NfTokenCancelOffer#signers() signers} list.
     * @param elements An array of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addSigners(SignerWrapper... elements) {
      this.signers.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link NfTokenCancelOffer#signers() signers} list.
     * @param elements An iterable of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Signers")
    public final Builder signers(Iterable<? extends SignerWrapper> elements) {
      // Starts a new list builder, discarding signers added earlier.
      this.signers = ImmutableList.builder();
      return addAllSigners(elements);
    }

    /**
     * Adds elements to {@link NfTokenCancelOffer#signers() signers} list.
     * @param elements An iterable of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllSigners(Iterable<? extends SignerWrapper> elements) {
      this.signers.addAll(elements);
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenCancelOffer#sourceTag() sourceTag} to sourceTag.
     * @param sourceTag The value for sourceTag
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder sourceTag(UnsignedInteger sourceTag) {
      this.sourceTag = Objects.requireNonNull(sourceTag, "sourceTag");
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenCancelOffer#sourceTag() sourceTag} to sourceTag.
     * @param sourceTag The value for sourceTag
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("SourceTag")
    public final Builder sourceTag(Optional<? extends UnsignedInteger> sourceTag) {
      // An empty Optional clears any earlier value.
      this.sourceTag = sourceTag.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link NfTokenCancelOffer#signingPublicKey() signingPublicKey} attribute.
     * @param signingPublicKey The value for signingPublicKey 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("SigningPubKey")
    public final Builder signingPublicKey(PublicKey signingPublicKey) {
      // There is no init bit: when unset, the key comes from the interface default.
      this.signingPublicKey = Objects.requireNonNull(signingPublicKey, "signingPublicKey");
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenCancelOffer#transactionSignature() transactionSignature} to transactionSignature.
     * @param transactionSignature The value for transactionSignature
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder transactionSignature(Signature transactionSignature) {
      this.transactionSignature = Objects.requireNonNull(transactionSignature, "transactionSignature");
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenCancelOffer#transactionSignature() transactionSignature} to transactionSignature.
     * @param transactionSignature The value for transactionSignature
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TxnSignature")
    public final Builder transactionSignature(Optional<? extends Signature> transactionSignature) {
      // An empty Optional clears any earlier signature.
      this.transactionSignature = transactionSignature.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenCancelOffer#networkId() networkId} to networkId.
     * @param networkId The value for networkId
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder networkId(NetworkId networkId) {
      this.networkId = Objects.requireNonNull(networkId, "networkId");
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenCancelOffer#networkId() networkId} to networkId.
     * @param networkId The value for networkId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("NetworkID")
    public final Builder networkId(Optional<? extends NetworkId> networkId) {
      // An empty Optional clears any earlier network id.
      this.networkId = networkId.orElse(null);
      return this;
    }

    /**
     * Put one entry to the {@link NfTokenCancelOffer#unknownFields() unknownFields} map.
     * @param key The key in the unknownFields map
     * @param value The associated value in the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonAnySetter
    public final Builder putUnknownFields(String key, Object value) {
      // Entries accumulate. Putting the same key twice makes build() fail, because the immutable
      // map builder rejects duplicate keys.
      this.unknownFields.put(key, value);
      return this;
    }

    /**
     * Put one entry to the {@link NfTokenCancelOffer#unknownFields() unknownFields} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putUnknownFields(Map.Entry<String, ? extends Object> entry) {
      this.unknownFields.put(entry);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link NfTokenCancelOffer#unknownFields() unknownFields} map. Nulls are not permitted
     * @param entries The entries that will be added to the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("unknownFields")
    public final Builder unknownFields(Map<String, ? extends Object> entries) {
      // Starts a new map builder, so earlier entries are discarded before these are added.
      this.unknownFields = ImmutableMap.builder();
      return putAllUnknownFields(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link NfTokenCancelOffer#unknownFields() unknownFields} map. Nulls are not permitted
     * @param entries The entries that will be added to the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putAllUnknownFields(Map<String, ? extends Object> entries) {
      // Appends to existing entries. A key already present fails at build().
      this.unknownFields.putAll(entries);
      return this;
    }

    /**
     * Adds one element to {@link NfTokenCancelOffer#tokenOffers() tokenOffers} list.
     * @param element A tokenOffers element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addTokenOffers(Hash256 element) {
      this.tokenOffers.add(element);
      return this;
    }

    /**
     * Adds elements to {@link NfTokenCancelOffer#tokenOffers() tokenOffers} list.
     * @param elements An array of tokenOffers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addTokenOffers(Hash256... elements) {
      this.tokenOffers.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link NfTokenCancelOffer#tokenOffers() tokenOffers} list.
     * @param elements An iterable of tokenOffers elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("NFTokenOffers")
    public final Builder tokenOffers(Iterable<? extends Hash256> elements) {
      // Starts a new list builder, discarding offers added earlier.
      this.tokenOffers = ImmutableList.builder();
      return addAllTokenOffers(elements);
    }

    /**
     * Adds elements to {@link NfTokenCancelOffer#tokenOffers() tokenOffers} list.
     * @param elements An iterable of tokenOffers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllTokenOffers(Iterable<? extends Hash256> elements) {
      // Appends to the current list.
      this.tokenOffers.addAll(elements);
      return this;
    }

    /**
     * Initializes the value for the {@link NfTokenCancelOffer#flags() flags} attribute.
     * @param flags The value for flags 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Flags")
    public final Builder flags(TransactionFlags flags) {
      // There is no init bit: when unset, flags take the interface default at build time.
      this.flags = Objects.requireNonNull(flags, "flags");
      return this;
    }

    /**
     * Builds a new {@link ImmutableNfTokenCancelOffer ImmutableNfTokenCancelOffer}.
     * @return An immutable instance of NfTokenCancelOffer
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableNfTokenCancelOffer build() {
      // The required-attribute check runs before construction, so no default initializer runs for
      // a builder that lacks account or fee.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // Validation runs on the fully resolved instance, after the defaulted attributes have been
      // filled.
      return ImmutableNfTokenCancelOffer.validate(new ImmutableNfTokenCancelOffer(this));
    }

    /**
     * Names only the required attributes still unset. For example, with only account set, initBits
     * is 0x2 and the message ends in "[fee]".
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ACCOUNT) != 0) attributes.add("account");
      if ((initBits & INIT_BIT_FEE) != 0) attributes.add("fee");
      return "Cannot build NfTokenCancelOffer, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Json model temporary holder class. Deprecated. Used by Jackson serialization only.
   * @deprecated The Json representation class should not be used.
   */
  @Deprecated
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  static final class Json implements NfTokenCancelOffer {
    /**
     * Field auto-detection is off, so values arrive only through the annotated setters. fromJson
     * skips any field that is null.
     */
    @Nullable Address account;
    @Nullable TransactionType transactionType;
    @Nullable XrpCurrencyAmount fee;
    @Nullable UnsignedInteger sequence;
    /**
     * Starts as empty, so a missing JSON key yields an absent value rather than null.
     */
    @Nullable Optional<UnsignedInteger> ticketSequence = Optional.empty();
    @Nullable Optional<Hash256> accountTransactionId = Optional.empty();
    @Nullable Optional<UnsignedInteger> lastLedgerSequence = Optional.empty();
    /**
     * Starts as an empty list, so a missing "Memos" key adds nothing.
     */
    @Nullable List<MemoWrapper> memos = ImmutableList.of();
    @Nullable List<SignerWrapper> signers = ImmutableList.of();
    @Nullable Optional<UnsignedInteger> sourceTag = Optional.empty();
    @Nullable PublicKey signingPublicKey;
    @Nullable Optional<Signature> transactionSignature = Optional.empty();
    @Nullable Optional<NetworkId> networkId = Optional.empty();
    /**
     * Always present; a repeated unknown key replaces the earlier value in this HashMap before it
     * reaches the builder.
     */
    final Map<String, Object> unknownFields = new HashMap<String, Object>();
    @Nullable List<Hash256> tokenOffers = ImmutableList.of();
    @Nullable TransactionFlags flags;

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
     * Receives every JSON property that no other setter claims.
     */
    @JsonAnySetter
    public void setUnknownFields(String key, Object unknownFields) {
      this.unknownFields.put(key, unknownFields);
    }

    @JsonProperty("NFTokenOffers")
    public void setTokenOffers(List<Hash256> tokenOffers) {
      this.tokenOffers = tokenOffers;
    }

    @JsonProperty("Flags")
    public void setFlags(TransactionFlags flags) {
      this.flags = flags;
    }

    /**
     * These accessors only satisfy the interface and throw; fromJson reads the holder's fields
     * directly.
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
    public List<Hash256> tokenOffers() { throw new UnsupportedOperationException(); }

    @Override
    public TransactionFlags flags() { throw new UnsupportedOperationException(); }
  }
}
