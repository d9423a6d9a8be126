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
 * Immutable implementation of {@link NfTokenAcceptOffer}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableNfTokenAcceptOffer.builder()}.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
public final class ImmutableNfTokenAcceptOffer implements NfTokenAcceptOffer {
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
  private final @Nullable Hash256 sellOffer;
  private final @Nullable Hash256 buyOffer;
  private final @Nullable CurrencyAmount brokerFee;
  private final TransactionFlags flags;

  /**
   * Takes a builder whose required bits are already clear. The four attributes with interface
   * defaults are resolved through initShim, so a default may read other attributes of this
   * instance while construction is still in progress.
   */
  private ImmutableNfTokenAcceptOffer(ImmutableNfTokenAcceptOffer.Builder builder) {
    this.account = builder.account;
    this.fee = builder.fee;
    this.ticketSequence = builder.ticketSequence;
    this.accountTransactionId = builder.accountTransactionId;
    this.lastLedgerSequence = builder.lastLedgerSequence;
    // Takes a snapshot of the builder's list, so later additions to the builder do not reach this
    // instance.
    this.memos = builder.memos.build();
    this.signers = builder.signers.build();
    this.sourceTag = builder.sourceTag;
    this.transactionSignature = builder.transactionSignature;
    this.networkId = builder.networkId;
    // ImmutableMap.Builder.build throws IllegalArgumentException if the same key was put twice.
    // For example, putUnknownFields followed by putAllUnknownFields with that key.
    this.unknownFields = builder.unknownFields.build();
    this.sellOffer = builder.sellOffer;
    this.buyOffer = builder.buyOffer;
    this.brokerFee = builder.brokerFee;
    // Explicit builder values go into the shim before any field is read. A default computed below
    // then sees the caller's value rather than triggering its own default.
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
    // Each unset default is computed here exactly once. A default that returns null fails with
    // NullPointerException naming the attribute.
    this.transactionType = initShim.transactionType();
    this.sequence = initShim.sequence();
    this.signingPublicKey = initShim.signingPublicKey();
    this.flags = initShim.flags();
    // From here on, the accessors return the fields directly, and the shim with its partial state
    // is dropped.
    this.initShim = null;
  }

  /**
   * Used by the with-methods. They pass values that are already resolved, so no defaults are
   * computed and no collections are copied here.
   */
  private ImmutableNfTokenAcceptOffer(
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
      @Nullable Hash256 sellOffer,
      @Nullable Hash256 buyOffer,
      @Nullable CurrencyAmount brokerFee,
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
    this.sellOffer = sellOffer;
    this.buyOffer = buyOffer;
    this.brokerFee = brokerFee;
    this.flags = flags;
    // The field initializer has already created a shim. Clearing it makes the accessors read the
    // fields set above.
    this.initShim = null;
  }

  /**
   * These are per-attribute stages inside the shim. INITIALIZING marks a default that is being
   * computed, so meeting it again means two or more defaults depend on each other in a cycle.
   */
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  /**
   * Non-null only while a constructor is running. Each accessor reads it once into a local, so the
   * null test and the later use see the same reference.
   */
  private transient volatile InitShim initShim = new InitShim();

  /**
   * Resolves transactionType, sequence, signingPublicKey and flags during construction. Each one
   * is set by the builder or, on first read, by the interface default, and never changes after
   * that.
   */
  private final class InitShim {
    private byte transactionTypeBuildStage = STAGE_UNINITIALIZED;
    private TransactionType transactionType;

    TransactionType transactionType() {
      // Entering again while this default is still being computed means a cycle. For example, a
      // sequence default that reads flags, whose default reads sequence, fails with "attribute
      // initializers form cycle [sequence, flags]".
      if (transactionTypeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (transactionTypeBuildStage == STAGE_UNINITIALIZED) {
        transactionTypeBuildStage = STAGE_INITIALIZING;
        // The stage is moved to INITIALIZING before the default runs. A recursive read is then
        // caught by the check above instead of overflowing the stack.
        this.transactionType = Objects.requireNonNull(transactionTypeInitialize(), "transactionType");
        transactionTypeBuildStage = STAGE_INITIALIZED;
      }
      return this.transactionType;
    }

    /**
     * An explicit builder value wins. Marking it INITIALIZED means the interface default is never
     * called for this attribute.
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
     * Lists every attribute whose default was still being computed when the cycle was detected, in
     * declaration order.
     */
    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (transactionTypeBuildStage == STAGE_INITIALIZING) attributes.add("transactionType");
      if (sequenceBuildStage == STAGE_INITIALIZING) attributes.add("sequence");
      if (signingPublicKeyBuildStage == STAGE_INITIALIZING) attributes.add("signingPublicKey");
      if (flagsBuildStage == STAGE_INITIALIZING) attributes.add("flags");
      return "Cannot build NfTokenAcceptOffer, attribute initializers form cycle " + attributes;
    }
  }

  /**
   * Calls the default declared on NfTokenAcceptOffer. It is reached only through the shim, and
   * only when the builder gave no value.
   */
  private TransactionType transactionTypeInitialize() {
    return NfTokenAcceptOffer.super.transactionType();
  }

  private UnsignedInteger sequenceInitialize() {
    return NfTokenAcceptOffer.super.sequence();
  }

  private PublicKey signingPublicKeyInitialize() {
    return NfTokenAcceptOffer.super.signingPublicKey();
  }

  private TransactionFlags flagsInitialize() {
    return NfTokenAcceptOffer.super.flags();
  }

  /**
   * The unique address of the account that initiated the transaction.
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
    // During construction the value comes from the shim, which may compute the default. After
    // construction the shim is null and the stored field is returned.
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
   * The sequence number of the account sending the transaction. A transaction is only valid if the sequence number is
   * exactly 1 greater than the previous transaction from this account. The special case 0 means the transaction is
   * using a ticket instead.
   */
  @JsonProperty("Sequence")
  @Override
  public UnsignedInteger sequence() {
    // Same two-phase read as transactionType: the shim while constructing, the field afterwards.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.sequence()
        : this.sequence;
  }

  /**
   * The sequence number of the ticket to use in place of a Sequence number. If this is provided, Sequence must be 0.
   * Cannot be used with AccountTxnID.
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
   * Highest ledger index this transaction can appear in. Specifying this field places a strict upper limit on how long
   * the transaction can wait to be validated or rejected.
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
   * Arbitrary integer used to identify the reason for this payment, or a sender on whose behalf this transaction is
   * made. Conventionally, a refund should specify the initial payment's SourceTag as the refund payment's DestinationTag.
   */
  @JsonProperty("SourceTag")
  @Override
  public Optional<UnsignedInteger> sourceTag() {
    return Optional.ofNullable(sourceTag);
  }

  /**
   * Hex representation of the public key that corresponds to the private key used to sign this transaction. If an empty
   * string, indicates a multi-signature is present in the Signers field instead.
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
   * The signature that verifies this transaction as originating from the account it says it is from.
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

  @JsonAnyGetter
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("unknownFields")
  @Override
  public ImmutableMap<String, Object> unknownFields() {
    return unknownFields;
  }

  /**
   * Identifies the <tt>NFTokenOffer</tt> ledger object for the token offered for sale.
   */
  @JsonProperty("NFTokenSellOffer")
  @Override
  public Optional<Hash256> sellOffer() {
    return Optional.ofNullable(sellOffer);
  }

  /**
   * Identifies the <tt>NFTokenOffer</tt> ledger object for the offering to buy.
   */
  @JsonProperty("NFTokenBuyOffer")
  @Override
  public Optional<Hash256> buyOffer() {
    return Optional.ofNullable(buyOffer);
  }

  /**
   * Indicates the amount specified in both a sell offer and a buy offer that a broker can keep as part of their fee
   * for bringing the two offers to match. A transaction including this field is said to be in "brokered mode."
   */
  @JsonProperty("NFTokenBrokerFee")
  @Override
  public Optional<CurrencyAmount> brokerFee() {
    return Optional.ofNullable(brokerFee);
  }

  /**
   * A bit-map of boolean flags enabled for this transaction.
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
   * Copy the current immutable object by setting a value for the {@link NfTokenAcceptOffer#account() account}
   * attribute. A shallow reference equality check is used to prevent copying of the same value by returning {@code
   * this}.
   *
   * @param value A new value for account
   *
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNfTokenAcceptOffer withAccount(Address value) {
    // Returns this only for the very same reference; an equal but distinct Address still produces
    // a copy. Null fails with NullPointerException, because the stored account is never null and
    // the reference test is false.
    if (this.account == value) return this;
    Address newValue = Objects.requireNonNull(value, "account");
    // Every copy passes through validate, the same offer and broker fee check that build runs.
    return validate(new ImmutableNfTokenAcceptOffer(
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
        this.sellOffer,
        this.buyOffer,
        this.brokerFee,
        this.flags));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NfTokenAcceptOffer#transactionType()
   * transactionType} attribute. A shallow reference equality check is used to prevent copying of the same value by
   * returning {@code this}.
   *
   * @param value A new value for transactionType
   *
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNfTokenAcceptOffer withTransactionType(TransactionType value) {
    if (this.transactionType == value) return this;
    TransactionType newValue = Objects.requireNonNull(value, "transactionType");
    return validate(new ImmutableNfTokenAcceptOffer(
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
        this.sellOffer,
        this.buyOffer,
        this.brokerFee,
        this.flags));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NfTokenAcceptOffer#fee() fee} attribute. A
   * shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for fee
   *
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNfTokenAcceptOffer withFee(XrpCurrencyAmount value) {
    if (this.fee == value) return this;
    XrpCurrencyAmount newValue = Objects.requireNonNull(value, "fee");
    return validate(new ImmutableNfTokenAcceptOffer(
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
        this.sellOffer,
        this.buyOffer,
        this.brokerFee,
        this.flags));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NfTokenAcceptOffer#sequence() sequence}
   * attribute. An equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for sequence
   *
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNfTokenAcceptOffer withSequence(UnsignedInteger value) {
    // Compared with equals, so an equal but distinct UnsignedInteger returns this. A null value
    // makes equals false and then fails in requireNonNull.
    if (this.sequence.equals(value)) return this;
    UnsignedInteger newValue = Objects.requireNonNull(value, "sequence");
    return validate(new ImmutableNfTokenAcceptOffer(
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
        this.sellOffer,
        this.buyOffer,
        this.brokerFee,
        this.flags));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link
   * NfTokenAcceptOffer#ticketSequence() ticketSequence} attribute.
   *
   * @param value The value for ticketSequence
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenAcceptOffer withTicketSequence(UnsignedInteger value) {
    // The null check runs before the comparison, so null fails even though the attribute is
    // optional. To clear it, pass Optional.empty() to the other overload.
    UnsignedInteger newValue = Objects.requireNonNull(value, "ticketSequence");
    if (Objects.equals(this.ticketSequence, newValue)) return this;
    return validate(new ImmutableNfTokenAcceptOffer(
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
        this.sellOffer,
        this.buyOffer,
        this.brokerFee,
        this.flags));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link
   * NfTokenAcceptOffer#ticketSequence() ticketSequence} attribute. An equality check is used on inner value to prevent
   * copying of the same value by returning {@code this}.
   *
   * @param value The value for ticketSequence
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenAcceptOffer withTicketSequence(Optional<? extends UnsignedInteger> value) {
    // An empty Optional clears the ticket sequence. If the ticket sequence is already absent, this
    // is returned unchanged.
    UnsignedInteger newValue = value.orElse(null);
    if (Objects.equals(this.ticketSequence, newValue)) return this;
    return validate(new ImmutableNfTokenAcceptOffer(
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
        this.sellOffer,
        this.buyOffer,
        this.brokerFee,
        this.flags));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link
   * NfTokenAcceptOffer#accountTransactionId() accountTransactionId} attribute.
   *
   * @param value The value for accountTransactionId
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenAcceptOffer withAccountTransactionId(Hash256 value) {
    Hash256 newValue = Objects.requireNonNull(value, "accountTransactionId");
    // Compared by reference, so an equal but distinct Hash256 still yields a new instance.
    if (this.accountTransactionId == newValue) return this;
    return validate(new ImmutableNfTokenAcceptOffer(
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
        this.sellOffer,
        this.buyOffer,
        this.brokerFee,
        this.flags));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link
   * NfTokenAcceptOffer#accountTransactionId() accountTransactionId} attribute. A shallow reference equality check is
   * used on inner value to prevent copying of the same value by returning {@code this}.
   *
   * @param value The value for accountTransactionId
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenAcceptOffer withAccountTransactionId(Optional<? extends Hash256> value) {
    // Empty clears the value. Only an identical reference, or absent-to-absent, returns this.
    Hash256 newValue = value.orElse(null);
    if (this.accountTransactionId == newValue) return this;
    return validate(new ImmutableNfTokenAcceptOffer(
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
        this.sellOffer,
        this.buyOffer,
        this.brokerFee,
        this.flags));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link
   * NfTokenAcceptOffer#lastLedgerSequence() lastLedgerSequence} attribute.
   *
   * @param value The value for lastLedgerSequence
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenAcceptOffer withLastLedgerSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "lastLedgerSequence");
    if (Objects.equals(this.lastLedgerSequence, newValue)) return this;
    return validate(new ImmutableNfTokenAcceptOffer(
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
        this.sellOffer,
        this.buyOffer,
        this.brokerFee,
        this.flags));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link
   * NfTokenAcceptOffer#lastLedgerSequence() lastLedgerSequence} attribute. An equality check is used on inner value to
   * prevent copying of the same value by returning {@code this}.
   *
   * @param value The value for lastLedgerSequence
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenAcceptOffer withLastLedgerSequence(Optional<? extends UnsignedInteger> value) {
    UnsignedInteger newValue = value.orElse(null);
    if (Objects.equals(this.lastLedgerSequence, newValue)) return this;
    return validate(new ImmutableNfTokenAcceptOffer(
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
        this.sellOffer,
        this.buyOffer,
        this.brokerFee,
        this.flags));
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link
   * NfTokenAcceptOffer#memos() memos}.
   *
   * @param elements The elements to set
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenAcceptOffer withMemos(MemoWrapper... elements) {
    // Always builds a new instance, even when the elements are the same. Calling it with no
    // arguments gives an empty list, and a null element fails in ImmutableList.copyOf.
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    return validate(new ImmutableNfTokenAcceptOffer(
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
        this.sellOffer,
        this.buyOffer,
        this.brokerFee,
        this.flags));
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link
   * NfTokenAcceptOffer#memos() memos}. A shallow reference equality check is used to prevent copying of the same value
   * by returning {@code this}.
   *
   * @param elements An iterable of memos elements to set
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenAcceptOffer withMemos(Iterable<? extends MemoWrapper> elements) {
    // Returns this only when handed this instance's own list. Any other iterable, even one with
    // equal contents, is copied.
    if (this.memos == elements) return this;
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    return validate(new ImmutableNfTokenAcceptOffer(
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
        this.sellOffer,
        this.buyOffer,
        this.brokerFee,
        this.flags));
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link
   * NfTokenAcceptOffer#signers() signers}.
   *
   * @param elements The elements to set
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenAcceptOffer withSigners(SignerWrapper... elements) {
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    return validate(new ImmutableNfTokenAcceptOffer(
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
        this.sellOffer,
        this.buyOffer,
        this.brokerFee,
        this.flags));
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link
   * NfTokenAcceptOffer#signers() signers}. A shallow reference equality check is used to prevent copying of the same
   * value by returning {@code this}.
   *
   * @param elements An iterable of signers elements to set
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenAcceptOffer withSigners(Iterable<? extends SignerWrapper> elements) {
    // Returns this only for this instance's own signers list. Any other iterable replaces the list
    // with a copy.
    if (this.signers == elements) return this;
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    return validate(new ImmutableNfTokenAcceptOffer(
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
        this.sellOffer,
        this.buyOffer,
        this.brokerFee,
        this.flags));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link
   * NfTokenAcceptOffer#sourceTag() sourceTag} attribute.
   *
   * @param value The value for sourceTag
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenAcceptOffer withSourceTag(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "sourceTag");
    if (Objects.equals(this.sourceTag, newValue)) return this;
    return validate(new ImmutableNfTokenAcceptOffer(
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
        this.sellOffer,
        this.buyOffer,
        this.brokerFee,
        this.flags));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link
   * NfTokenAcceptOffer#sourceTag() sourceTag} attribute. An equality check is used on inner value to prevent copying of
   * the same value by returning {@code this}.
   *
   * @param value The value for sourceTag
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenAcceptOffer withSourceTag(Optional<? extends UnsignedInteger> value) {
    UnsignedInteger newValue = value.orElse(null);
    if (Objects.equals(this.sourceTag, newValue)) return this;
    return validate(new ImmutableNfTokenAcceptOffer(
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
        this.sellOffer,
        this.buyOffer,
        this.brokerFee,
        this.flags));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NfTokenAcceptOffer#signingPublicKey()
   * signingPublicKey} attribute. A shallow reference equality check is used to prevent copying of the same value by
   * returning {@code this}.
   *
   * @param value A new value for signingPublicKey
   *
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNfTokenAcceptOffer withSigningPublicKey(PublicKey value) {
    if (this.signingPublicKey == value) return this;
    PublicKey newValue = Objects.requireNonNull(value, "signingPublicKey");
    return validate(new ImmutableNfTokenAcceptOffer(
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
        this.sellOffer,
        this.buyOffer,
        this.brokerFee,
        this.flags));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link
   * NfTokenAcceptOffer#transactionSignature() transactionSignature} attribute.
   *
   * @param value The value for transactionSignature
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenAcceptOffer withTransactionSignature(Signature value) {
    Signature newValue = Objects.requireNonNull(value, "transactionSignature");
    if (this.transactionSignature == newValue) return this;
    return validate(new ImmutableNfTokenAcceptOffer(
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
        this.sellOffer,
        this.buyOffer,
        this.brokerFee,
        this.flags));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link
   * NfTokenAcceptOffer#transactionSignature() transactionSignature} attribute. A shallow reference equality check is
   * used on inner value to prevent copying of the same value by returning {@code this}.
   *
   * @param value The value for transactionSignature
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenAcceptOffer withTransactionSignature(Optional<? extends Signature> value) {
    Signature newValue = value.orElse(null);
    if (this.transactionSignature == newValue) return this;
    return validate(new ImmutableNfTokenAcceptOffer(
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
        this.sellOffer,
        this.buyOffer,
        this.brokerFee,
        this.flags));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link
   * NfTokenAcceptOffer#networkId() networkId} attribute.
   *
   * @param value The value for networkId
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenAcceptOffer withNetworkId(NetworkId value) {
    NetworkId newValue = Objects.requireNonNull(value, "networkId");
    if (this.networkId == newValue) return this;
    return validate(new ImmutableNfTokenAcceptOffer(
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
        this.sellOffer,
        this.buyOffer,
        this.brokerFee,
        this.flags));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link NfTokenAcceptOffer#networkId()
   * networkId} attribute. A shallow reference equality check is used on inner value to prevent copying of the same
   * value by returning {@code this}.
   *
   * @param value The value for networkId
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenAcceptOffer withNetworkId(Optional<? extends NetworkId> value) {
    NetworkId newValue = value.orElse(null);
    if (this.networkId == newValue) return this;
    return validate(new ImmutableNfTokenAcceptOffer(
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
        this.sellOffer,
        this.buyOffer,
        this.brokerFee,
        this.flags));
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link
   * NfTokenAcceptOffer#unknownFields() unknownFields}. A shallow reference equality check is used to prevent copying of
   * the same value by returning {@code this}.
   *
   * @param entries A map to set for the {@code unknownFields} attribute
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenAcceptOffer withUnknownFields(Map<String, ? extends Object> entries) {
    // Replaces the whole map rather than merging into it. Null keys or values fail in
    // ImmutableMap.copyOf.
    if (this.unknownFields == entries) return this;
    ImmutableMap<String, Object> newValue = ImmutableMap.copyOf(entries);
    return validate(new ImmutableNfTokenAcceptOffer(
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
        this.sellOffer,
        this.buyOffer,
        this.brokerFee,
        this.flags));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link
   * NfTokenAcceptOffer#sellOffer() sellOffer} attribute.
   *
   * @param value The value for sellOffer
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenAcceptOffer withSellOffer(Hash256 value) {
    Hash256 newValue = Objects.requireNonNull(value, "sellOffer");
    if (this.sellOffer == newValue) return this;
    return validate(new ImmutableNfTokenAcceptOffer(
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
        this.buyOffer,
        this.brokerFee,
        this.flags));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link NfTokenAcceptOffer#sellOffer()
   * sellOffer} attribute. A shallow reference equality check is used on inner value to prevent copying of the same
   * value by returning {@code this}.
   *
   * @param value The value for sellOffer
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenAcceptOffer withSellOffer(Optional<? extends Hash256> value) {
    // An empty Optional clears the sell offer. The resulting copy still goes through validate.
    Hash256 newValue = value.orElse(null);
    if (this.sellOffer == newValue) return this;
    return validate(new ImmutableNfTokenAcceptOffer(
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
        this.buyOffer,
        this.brokerFee,
        this.flags));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link NfTokenAcceptOffer#buyOffer()
   * buyOffer} attribute.
   *
   * @param value The value for buyOffer
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenAcceptOffer withBuyOffer(Hash256 value) {
    Hash256 newValue = Objects.requireNonNull(value, "buyOffer");
    if (this.buyOffer == newValue) return this;
    return validate(new ImmutableNfTokenAcceptOffer(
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
        this.sellOffer,
        newValue,
        this.brokerFee,
        this.flags));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link NfTokenAcceptOffer#buyOffer()
   * buyOffer} attribute. A shallow reference equality check is used on inner value to prevent copying of the same value
   * by returning {@code this}.
   *
   * @param value The value for buyOffer
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenAcceptOffer withBuyOffer(Optional<? extends Hash256> value) {
    // An empty Optional clears the buy offer. The resulting copy still goes through validate.
    Hash256 newValue = value.orElse(null);
    if (this.buyOffer == newValue) return this;
    return validate(new ImmutableNfTokenAcceptOffer(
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
        this.sellOffer,
        newValue,
        this.brokerFee,
        this.flags));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link
   * NfTokenAcceptOffer#brokerFee() brokerFee} attribute.
   *
   * @param value The value for brokerFee
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenAcceptOffer withBrokerFee(CurrencyAmount value) {
    CurrencyAmount newValue = Objects.requireNonNull(value, "brokerFee");
    if (this.brokerFee == newValue) return this;
    return validate(new ImmutableNfTokenAcceptOffer(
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
        this.sellOffer,
        this.buyOffer,
        newValue,
        this.flags));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link NfTokenAcceptOffer#brokerFee()
   * brokerFee} attribute. A shallow reference equality check is used on inner value to prevent copying of the same
   * value by returning {@code this}.
   *
   * @param value The value for brokerFee
   *
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfTokenAcceptOffer withBrokerFee(Optional<? extends CurrencyAmount> value) {
    // An empty Optional removes the broker fee. The copy still goes through validate.
    CurrencyAmount newValue = value.orElse(null);
    if (this.brokerFee == newValue) return this;
    return validate(new ImmutableNfTokenAcceptOffer(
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
        this.sellOffer,
        this.buyOffer,
        newValue,
        this.flags));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NfTokenAcceptOffer#flags() flags} attribute. A
   * shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for flags
   *
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNfTokenAcceptOffer withFlags(TransactionFlags value) {
    // Compared by reference. Null fails in requireNonNull, because the stored flags are never
    // null.
    if (this.flags == value) return this;
    TransactionFlags newValue = Objects.requireNonNull(value, "flags");
    return validate(new ImmutableNfTokenAcceptOffer(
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
        this.sellOffer,
        this.buyOffer,
        this.brokerFee,
        newValue));
  }

  /**
   * This instance is equal to all instances of {@code ImmutableNfTokenAcceptOffer} that have equal attribute values.
   *
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    // Only another ImmutableNfTokenAcceptOffer can be equal. A different NfTokenAcceptOffer
    // implementation holding the same values is not.
    if (this == another) return true;
    return another instanceof ImmutableNfTokenAcceptOffer
        && equalTo(0, (ImmutableNfTokenAcceptOffer) another);
  }

  private boolean equalTo(int synthetic, ImmutableNfTokenAcceptOffer another) {
    // Required and defaulted attributes are never null after construction, so their equals is
    // called directly. Optional ones go through Objects.equals, where two absent values are equal.
    // Memos and signers must match element by element, in order.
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
        && Objects.equals(sellOffer, another.sellOffer)
        && Objects.equals(buyOffer, another.buyOffer)
        && Objects.equals(brokerFee, another.brokerFee)
        && flags.equals(another.flags);
  }

  /**
   * Computes a hash code from attributes: {@code account}, {@code transactionType}, {@code fee}, {@code sequence},
   * {@code ticketSequence}, {@code accountTransactionId}, {@code lastLedgerSequence}, {@code memos}, {@code signers},
   * {@code sourceTag}, {@code signingPublicKey}, {@code transactionSignature}, {@code networkId}, {@code
   * unknownFields}, {@code sellOffer}, {@code buyOffer}, {@code brokerFee}, {@code flags}.
   *
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h = h * 33 + value, because h + (h << 5) equals 33h. Starting from 5381,
    // the first step gives 5381 * 33 = 177573 plus the account hash. Overflow wraps silently in
    // int arithmetic. Absent optionals add 0 through Objects.hashCode. The attribute list must
    // stay in step with equalTo.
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
    h += (h << 5) + Objects.hashCode(sellOffer);
    h += (h << 5) + Objects.hashCode(buyOffer);
    h += (h << 5) + Objects.hashCode(brokerFee);
    h += (h << 5) + flags.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code NfTokenAcceptOffer} with attribute values.
   *
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // omitNullValues leaves absent optionals out of the text. Empty memos, signers and
    // unknownFields still print.
    return MoreObjects.toStringHelper("NfTokenAcceptOffer")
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
        .add("sellOffer", sellOffer)
        .add("buyOffer", buyOffer)
        .add("brokerFee", brokerFee)
        .add("flags", flags)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   */
  @Deprecated
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  static final class Json implements NfTokenAcceptOffer {
    @Nullable Address account;
    @Nullable TransactionType transactionType;
    @Nullable XrpCurrencyAmount fee;
    @Nullable UnsignedInteger sequence;
    @Nullable Optional<UnsignedInteger> ticketSequence = Optional.empty();
    @Nullable Optional<Hash256> accountTransactionId = Optional.empty();
    @Nullable Optional<UnsignedInteger> lastLedgerSequence = Optional.empty();
    /**
     * Defaults to an empty list, so JSON without Memos still produces an empty list rather than
     * null.
     */
    @Nullable List<MemoWrapper> memos = ImmutableList.of();
    @Nullable List<SignerWrapper> signers = ImmutableList.of();
    @Nullable Optional<UnsignedInteger> sourceTag = Optional.empty();
    @Nullable PublicKey signingPublicKey;
    @Nullable Optional<Signature> transactionSignature = Optional.empty();
    @Nullable Optional<NetworkId> networkId = Optional.empty();
    /**
     * Collects every JSON property not bound to a setter above. It is final and never null.
     */
    final Map<String, Object> unknownFields = new HashMap<>();
    @Nullable Optional<Hash256> sellOffer = Optional.empty();
    @Nullable Optional<Hash256> buyOffer = Optional.empty();
    @Nullable Optional<CurrencyAmount> brokerFee = Optional.empty();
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

    @JsonProperty("NFTokenSellOffer")
    public void setSellOffer(Optional<Hash256> sellOffer) {
      this.sellOffer = sellOffer;
    }

    @JsonProperty("NFTokenBuyOffer")
    public void setBuyOffer(Optional<Hash256> buyOffer) {
      this.buyOffer = buyOffer;
    }

    @JsonProperty("NFTokenBrokerFee")
    public void setBrokerFee(Optional<CurrencyAmount> brokerFee) {
      this.brokerFee = brokerFee;
    }

    @JsonProperty("Flags")
    public void setFlags(TransactionFlags flags) {
      this.flags = flags;
    }

    /**
     * Backed by a HashMap, so if the JSON repeats a key, only the last value is kept.
     */
    @JsonAnySetter
    public void setUnknownFields(String key, Object value) {
      this.unknownFields.put(key, value);
    }

    @Override
    public Address account() { throw new UnsupportedOperationException(); } // Should not be invoked on this type

    @Override
    public TransactionType transactionType() { throw new UnsupportedOperationException(); } // Should not be invoked on this type

    @Override
    public XrpCurrencyAmount fee() { throw new UnsupportedOperationException(); } // Should not be invoked on this type

    @Override
    public UnsignedInteger sequence() { throw new UnsupportedOperationException(); } // Should not be invoked on this type

    @Override
    public Optional<UnsignedInteger> ticketSequence() { throw new UnsupportedOperationException(); } // Should not be invoked on this type

    @Override
    public Optional<Hash256> accountTransactionId() { throw new UnsupportedOperationException(); } // Should not be invoked on this type

    @Override
    public Optional<UnsignedInteger> lastLedgerSequence() { throw new UnsupportedOperationException(); } // Should not be invoked on this type

    @Override
    public List<MemoWrapper> memos() { throw new UnsupportedOperationException(); } // Should not be invoked on this type

    @Override
    public List<SignerWrapper> signers() { throw new UnsupportedOperationException(); } // Should not be invoked on this type

    @Override
    public Optional<UnsignedInteger> sourceTag() { throw new UnsupportedOperationException(); } // Should not be invoked on this type

    @Override
    public PublicKey signingPublicKey() { throw new UnsupportedOperationException(); } // Should not be invoked on this type

    @Override
    public Optional<Signature> transactionSignature() { throw new UnsupportedOperationException(); } // Should not be invoked on this type

    @Override
    public Optional<NetworkId> networkId() { throw new UnsupportedOperationException(); } // Should not be invoked on this type

    @Override
    public Map<String, Object> unknownFields() { throw new UnsupportedOperationException(); } // Should not be invoked on this type

    @Override
    public Optional<Hash256> sellOffer() { throw new UnsupportedOperationException(); } // Should not be invoked on this type

    @Override
    public Optional<Hash256> buyOffer() { throw new UnsupportedOperationException(); } // Should not be invoked on this type

    @Override
    public Optional<CurrencyAmount> brokerFee() { throw new UnsupportedOperationException(); } // Should not be invoked on this type

    @Override
    public TransactionFlags flags() { throw new UnsupportedOperationException(); } // Should not be invoked on this type
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable instance of NfTokenAcceptOffer
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableNfTokenAcceptOffer fromJson(Json json) {
    // The null checks skip properties absent from the JSON. A missing account or fee makes build
    // throw IllegalStateException. A missing transactionType, sequence, signingPublicKey or flags
    // falls back to the interface default.
    ImmutableNfTokenAcceptOffer.Builder builder = ImmutableNfTokenAcceptOffer.builder();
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
    // Optional fields start as Optional.empty(), so this is false only if Jackson itself stored
    // null.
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
      // The builder is fresh here, so appending has the same effect as replacing.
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
    if (json.sellOffer != null) {
      builder.sellOffer(json.sellOffer);
    }
    if (json.buyOffer != null) {
      builder.buyOffer(json.buyOffer);
    }
    if (json.brokerFee != null) {
      builder.brokerFee(json.brokerFee);
    }
    if (json.flags != null) {
      builder.flags(json.flags);
    }
    // build also runs validate on the parsed value before it is returned.
    return builder.build();
  }

  // Runs the offer and broker fee check declared on NfTokenAcceptOffer before handing out the instance.
  private static ImmutableNfTokenAcceptOffer validate(ImmutableNfTokenAcceptOffer instance) {
    instance.brokerFeeNotPresentInDirectModeAndAtleastOneOfferPresent();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link NfTokenAcceptOffer} value. Uses accessors to get values to initialize the new
   * immutable instance. If an instance is already immutable, it is returned as is.
   *
   * @param instance The instance to copy
   * @return A copied immutable NfTokenAcceptOffer instance
   */
  public static ImmutableNfTokenAcceptOffer copyOf(NfTokenAcceptOffer instance) {
    // An existing immutable instance cannot change, so it is returned as is rather than copied.
    if (instance instanceof ImmutableNfTokenAcceptOffer) {
      return (ImmutableNfTokenAcceptOffer) instance;
    }
    // Any other implementation is read through its accessors. Its account and fee must be
    // non-null, or the builder throws NullPointerException.
    return ImmutableNfTokenAcceptOffer.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableNfTokenAcceptOffer ImmutableNfTokenAcceptOffer}.
   * <pre>
   * ImmutableNfTokenAcceptOffer.builder()
   *    .account(org.xrpl.xrpl4j.model.transactions.Address) // required {@link NfTokenAcceptOffer#account() account}
   *    .fee(org.xrpl.xrpl4j.model.transactions.XrpCurrencyAmount) // required {@link NfTokenAcceptOffer#fee() fee}
   *    .signingPublicKey(org.xrpl.xrpl4j.crypto.keys.PublicKey) // optional {@link NfTokenAcceptOffer#signingPublicKey() signingPublicKey}
   *    .flags(org.xrpl.xrpl4j.model.flags.TransactionFlags) // optional {@link NfTokenAcceptOffer#flags() flags}
   *    .sequence(com.google.common.primitives.UnsignedInteger) // optional {@link NfTokenAcceptOffer#sequence() sequence}
   *    .ticketSequence(com.google.common.primitives.UnsignedInteger) // optional {@link NfTokenAcceptOffer#ticketSequence() ticketSequence}
   *    .accountTransactionId(org.xrpl.xrpl4j.model.transactions.Hash256) // optional {@link NfTokenAcceptOffer#accountTransactionId() accountTransactionId}
   *    .lastLedgerSequence(com.google.common.primitives.UnsignedInteger) // optional {@link NfTokenAcceptOffer#lastLedgerSequence() lastLedgerSequence}
   *    .addMemos|addAllMemos(org.xrpl.xrpl4j.model.transactions.MemoWrapper) // {@link NfTokenAcceptOffer#memos() memos} elements
   *    .addSigners|addAllSigners(org.xrpl.xrpl4j.model.transactions.SignerWrapper) // {@link NfTokenAcceptOffer#signers() signers} elements
   *    .sourceTag(com.google.common.primitives.UnsignedInteger) // optional {@link NfTokenAcceptOffer#sourceTag() sourceTag}
   *    .transactionSignature(org.xrpl.xrpl4j.crypto.signing.Signature) // optional {@link NfTokenAcceptOffer#transactionSignature() transactionSignature}
   *    .networkId(org.xrpl.xrpl4j.model.transactions.NetworkId) // optional {@link NfTokenAcceptOffer#networkId() networkId}
   *    .putUnknownFields|putAllUnknownFields(String =&gt; Object) // {@link NfTokenAcceptOffer#unknownFields() unknownFields} mappings
   *    .sellOffer(org.xrpl.xrpl4j.model.transactions.Hash256) // optional {@link NfTokenAcceptOffer#sellOffer() sellOffer}
   *    .buyOffer(org.xrpl.xrpl4j.model.transactions.Hash256) // optional {@link NfTokenAcceptOffer#buyOffer() buyOffer}
   *    .brokerFee(org.xrpl.xrpl4j.model.transactions.CurrencyAmount) // optional {@link NfTokenAcceptOffer#brokerFee() brokerFee}
   *    .build();
   * </pre>
   *
   * @return A new ImmutableNfTokenAcceptOffer builder
   */
  public static ImmutableNfTokenAcceptOffer.Builder builder() {
    return new ImmutableNfTokenAcceptOffer.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableNfTokenAcceptOffer ImmutableNfTokenAcceptOffer}. Initialize attributes
   * and then invoke the {@link #build()} method to create an immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection, but instead
   * used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Each required attribute without a default has one bit. initBits starts at 0x3 with both bits
     * set, and each setter clears its own. For example, calling only account() leaves 0x2, and
     * build reports [fee].
     */
    private static final long INIT_BIT_ACCOUNT = 0x1L;
    private static final long INIT_BIT_FEE = 0x2L;
    private long initBits = 0x3L;

    private @Nullable Address account;
    /**
     * transactionType, sequence, signingPublicKey and flags have no init bit. If left null here,
     * the instance computes their interface defaults.
     */
    private @Nullable TransactionType transactionType;
    private @Nullable XrpCurrencyAmount fee;
    private @Nullable UnsignedInteger sequence;
    private @Nullable UnsignedInteger ticketSequence;
    private @Nullable Hash256 accountTransactionId;
    private @Nullable UnsignedInteger lastLedgerSequence;
    /**
     * addMemos appends to this list builder. memos(Iterable) swaps in a fresh builder to replace
     * the contents.
     */
    private ImmutableList.Builder<MemoWrapper> memos = ImmutableList.builder();
    private ImmutableList.Builder<SignerWrapper> signers = ImmutableList.builder();
    private @Nullable UnsignedInteger sourceTag;
    private @Nullable PublicKey signingPublicKey;
    private @Nullable Signature transactionSignature;
    private @Nullable NetworkId networkId;
    private ImmutableMap.Builder<String, Object> unknownFields = ImmutableMap.builder();
    private @Nullable Hash256 sellOffer;
    private @Nullable Hash256 buyOffer;
    private @Nullable CurrencyAmount brokerFee;
    private @Nullable TransactionFlags flags;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Transaction} instance. Regular attribute values
     * will be replaced with those from the given instance. Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     *
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(Transaction instance) {
      // The cast to Object selects the private overload. Without it, this call would resolve to
      // this same method and recurse until the stack overflows.
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code NfTokenAcceptOffer} instance. Regular attribute
     * values will be replaced with those from the given instance. Absent optional values will not replace present
     * values. Collection elements and entries will be added, not replaced.
     *
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(NfTokenAcceptOffer instance) {
      // The cast to Object selects the private overload rather than this method or
      // from(Transaction).
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Copies every attribute the given object exposes into this builder. What gets copied depends
     * on the runtime type, so an NfTokenAcceptOffer passed to from(Transaction) still has its
     * offers, broker fee and flags copied. A present optional overwrites the builder's value, and
     * an absent one leaves it alone. Memos, signers and unknown fields are appended, not replaced.
     */
    private void from(Object object) {
      // Holds one bit per attribute the Transaction block has already copied, so the
      // NfTokenAcceptOffer block does not copy it again. Without this, memos and signers would be
      // appended twice, and every unknown field key would be put twice, which makes build throw.
      long bits = 0;
      if (object instanceof Transaction) {
        Transaction instance = (Transaction) object;
        {
          // Only a present value is copied, so an absent ticketSequence never clears one already
          // set on this builder.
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
        // Copying fee, and account below, clears both required bits, so from alone is enough for
        // build to pass the required-attribute check.
        fee(instance.fee());
        {
          Optional<UnsignedInteger> optional = instance.lastLedgerSequence();
          if (optional.isPresent()) {
            lastLedgerSequence(optional);
          }
        }
        // Entries are appended. If a key is already in the builder, build throws
        // IllegalArgumentException when the map is assembled.
        putAllUnknownFields(instance.unknownFields());
        transactionType(instance.transactionType());
        sequence(instance.sequence());
        // Signers are appended to any already added, so calling from twice doubles them.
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
        // Copies the source's resolved key explicitly, so the new instance does not compute the
        // signingPublicKey default itself.
        signingPublicKey(instance.signingPublicKey());
        account(instance.account());
        // The Transaction block copies fourteen attributes, one bit each, so 0x3fff marks them all
        // done: 0x1 ticketSequence, 0x2 accountTransactionId, 0x4 fee, 0x8 lastLedgerSequence,
        // 0x10 unknownFields, 0x20 transactionType, 0x40 sequence, 0x80 signers, 0x100
        // transactionSignature, 0x200 memos, 0x400 networkId, 0x800 sourceTag, 0x1000
        // signingPublicKey, 0x2000 account.
        bits |= 0x3fffL;
      }
      // If the Transaction block has run, every guarded attribute below is skipped. Only
      // sellOffer, buyOffer, brokerFee and flags are then read here.
      if (object instanceof NfTokenAcceptOffer) {
        NfTokenAcceptOffer instance = (NfTokenAcceptOffer) object;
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
          // sellOffer, buyOffer and brokerFee have no bit because only this block reads them.
          Optional<Hash256> optional = instance.sellOffer();
          if (optional.isPresent()) {
            sellOffer(optional);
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
        if ((bits & 0x4L) == 0) {
          fee(instance.fee());
          bits |= 0x4L;
        }
        // The Transaction block does not copy flags, so they are always copied here. This replaces
        // any flags already set on this builder.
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
        {
          Optional<CurrencyAmount> optional = instance.brokerFee();
          if (optional.isPresent()) {
            brokerFee(optional);
          }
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
        {
          Optional<Hash256> optional = instance.buyOffer();
          if (optional.isPresent()) {
            buyOffer(optional);
          }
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
        // No bit is set after the last guarded copy because nothing reads bits after this point.
        if ((bits & 0x2000L) == 0) {
          account(instance.account());
        }
      }
    }

    /**
     * Initializes the value for the {@link NfTokenAcceptOffer#account() account} attribute.
     *
     * @param account The value for account
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Account")
    public final Builder account(Address account) {
      // Clearing the bit is what lets build pass the required check. Setting account again
      // replaces the value, and the bit stays clear.
      this.account = Objects.requireNonNull(account, "account");
      initBits &= ~INIT_BIT_ACCOUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link NfTokenAcceptOffer#transactionType() transactionType} attribute. @param
     * transactionType The value for transactionType
     *
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TransactionType")
    public final Builder transactionType(TransactionType transactionType) {
      this.transactionType = Objects.requireNonNull(transactionType, "transactionType");
      return this;
    }

    /**
     * Initializes the value for the {@link NfTokenAcceptOffer#fee() fee} attribute.
     *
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
     * Initializes the value for the {@link NfTokenAcceptOffer#sequence() sequence} attribute. @param sequence The value
     * for sequence
     *
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Sequence")
    public final Builder sequence(UnsignedInteger sequence) {
      // An explicit sequence suppresses the interface default for sequence.
      this.sequence = Objects.requireNonNull(sequence, "sequence");
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenAcceptOffer#ticketSequence() ticketSequence} to ticketSequence.
     *
     * @param ticketSequence The value for ticketSequence
     * @return {@code this} builder for chained invocation
     */
    public final Builder ticketSequence(UnsignedInteger ticketSequence) {
      this.ticketSequence = Objects.requireNonNull(ticketSequence, "ticketSequence");
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenAcceptOffer#ticketSequence() ticketSequence} to ticketSequence.
     *
     * @param ticketSequence The value for ticketSequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TicketSequence")
    public final Builder ticketSequence(Optional<? extends UnsignedInteger> ticketSequence) {
      // An empty Optional clears a previously set ticket sequence. Unlike the plain overload, this
      // one accepts absence.
      this.ticketSequence = ticketSequence.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenAcceptOffer#accountTransactionId() accountTransactionId} to
     * accountTransactionId.
     *
     * @param accountTransactionId The value for accountTransactionId
     * @return {@code this} builder for chained invocation
     */
    public final Builder accountTransactionId(Hash256 accountTransactionId) {
      this.accountTransactionId = Objects.requireNonNull(accountTransactionId, "accountTransactionId");
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenAcceptOffer#accountTransactionId() accountTransactionId} to
     * accountTransactionId.
     *
     * @param accountTransactionId The value for accountTransactionId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("AccountTxnID")
    public final Builder accountTransactionId(Optional<? extends Hash256> accountTransactionId) {
      this.accountTransactionId = accountTransactionId.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenAcceptOffer#lastLedgerSequence() lastLedgerSequence} to
     * lastLedgerSequence.
     *
     * @param lastLedgerSequence The value for lastLedgerSequence
     * @return {@code this} builder for chained invocation
     */
    public final Builder lastLedgerSequence(UnsignedInteger lastLedgerSequence) {
      this.lastLedgerSequence = Objects.requireNonNull(lastLedgerSequence, "lastLedgerSequence");
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenAcceptOffer#lastLedgerSequence() lastLedgerSequence} to
     * lastLedgerSequence.
     *
     * @param lastLedgerSequence The value for lastLedgerSequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("LastLedgerSequence")
    public final Builder lastLedgerSequence(Optional<? extends UnsignedInteger> lastLedgerSequence) {
      this.lastLedgerSequence = lastLedgerSequence.orElse(null);
      return this;
    }

    /**
     * Adds one element to {@link NfTokenAcceptOffer#memos() memos} list.
     *
     * @param element A memos element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addMemos(MemoWrapper element) {
      // ImmutableList.Builder rejects a null element with NullPointerException.
      this.memos.add(element);
      return this;
    }

    /**
     * Adds elements to {@link NfTokenAcceptOffer#memos() memos} list.
     *
     * @param elements An array of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addMemos(MemoWrapper... elements) {
      this.memos.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link NfTokenAcceptOffer#memos() memos} list.
     *
     * @param elements An iterable of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Memos")
    public final Builder memos(Iterable<? extends MemoWrapper> elements) {
      // A fresh builder drops earlier memos, so this replaces them, while addAllMemos appends.
      this.memos = ImmutableList.builder();
      return addAllMemos(elements);
    }

    /**
     * Adds elements to {@link NfTokenAcceptOffer#memos() memos} list.
     *
     * @param elements An iterable of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllMemos(Iterable<? extends MemoWrapper> elements) {
      this.memos.addAll(elements);
      return this;
    }

    /**
     * Adds one element to {@link NfTokenAcceptOffer#signers() signers} list.
     *
     * @param element A signers element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addSigners(SignerWrapper element) {
      this.signers.add(element);
      return this;
    }

    /**
     * Adds elements to {@link NfTokenAcceptOffer#signers() signers} list.
     *
     * @param elements An array of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addSigners(SignerWrapper... elements) {
      this.signers.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link NfTokenAcceptOffer#signers() signers} list.
     *
     * @param elements An iterable of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Signers")
    public final Builder signers(Iterable<? extends SignerWrapper> elements) {
      // A fresh builder drops earlier signers, including any added by from().
      this.signers = ImmutableList.builder();
      return addAllSigners(elements);
    }

    /**
     * Adds elements to {@link NfTokenAcceptOffer#signers() signers} list.
     *
     * @param elements An iterable of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllSigners(Iterable<? extends SignerWrapper> elements) {
      this.signers.addAll(elements);
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenAcceptOffer#sourceTag() sourceTag} to sourceTag.
     *
     * @param sourceTag The value for sourceTag
     * @return {@code this} builder for chained invocation
     */
    public final Builder sourceTag(UnsignedInteger sourceTag) {
      this.sourceTag = Objects.requireNonNull(sourceTag, "sourceTag");
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenAcceptOffer#sourceTag() sourceTag} to sourceTag.
     *
     * @param sourceTag The value for sourceTag
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("SourceTag")
    public final Builder sourceTag(Optional<? extends UnsignedInteger> sourceTag) {
      this.sourceTag = sourceTag.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link NfTokenAcceptOffer#signingPublicKey() signingPublicKey} attribute. @param
     * signingPublicKey The value for signingPublicKey
     *
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("SigningPubKey")
    public final Builder signingPublicKey(PublicKey signingPublicKey) {
      // An explicit key suppresses the interface default for signingPublicKey.
      this.signingPublicKey = Objects.requireNonNull(signingPublicKey, "signingPublicKey");
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenAcceptOffer#transactionSignature() transactionSignature} to
     * transactionSignature.
     *
     * @param transactionSignature The value for transactionSignature
     * @return {@code this} builder for chained invocation
     */
    public final Builder transactionSignature(Signature transactionSignature) {
      this.transactionSignature = Objects.requireNonNull(transactionSignature, "transactionSignature");
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenAcceptOffer#transactionSignature() transactionSignature} to
     * transactionSignature.
     *
     * @param transactionSignature The value for transactionSignature
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TxnSignature")
    public final Builder transactionSignature(Optional<? extends Signature> transactionSignature) {
      this.transactionSignature = transactionSignature.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenAcceptOffer#networkId() networkId} to networkId.
     *
     * @param networkId The value for networkId
     * @return {@code this} builder for chained invocation
     */
    public final Builder networkId(NetworkId networkId) {
      this.networkId = Objects.requireNonNull(networkId, "networkId");
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenAcceptOffer#networkId() networkId} to networkId.
     *
     * @param networkId The value for networkId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("NetworkID")
    public final Builder networkId(Optional<? extends NetworkId> networkId) {
      this.networkId = networkId.orElse(null);
      return this;
    }

    /**
     * Put one entry to the {@link NfTokenAcceptOffer#unknownFields() unknownFields} map.
     * @param key The key in the unknownFields map
     * @param value The associated value in the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonAnySetter
    public final Builder putUnknownFields(String key, Object value) {
      // Null keys or values are rejected here. A key put twice is not caught here; it makes build
      // throw IllegalArgumentException.
      this.unknownFields.put(key, value);
      return this;
    }

    /**
     * Put one entry to the {@link NfTokenAcceptOffer#unknownFields() unknownFields} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putUnknownFields(Map.Entry<String, ? extends Object> entry) {
      this.unknownFields.put(entry);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link
     * NfTokenAcceptOffer#unknownFields() unknownFields} map. Nulls are not permitted
     *
     * @param entries The entries that will be added to the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("unknownFields")
    public final Builder unknownFields(Map<String, ? extends Object> entries) {
      // Discards all earlier entries, including those from from() or putUnknownFields, before
      // putting the new ones.
      this.unknownFields = ImmutableMap.builder();
      return putAllUnknownFields(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link NfTokenAcceptOffer#unknownFields() unknownFields}
     * map. Nulls are not permitted
     *
     * @param entries The entries that will be added to the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putAllUnknownFields(Map<String, ? extends Object> entries) {
      this.unknownFields.putAll(entries);
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenAcceptOffer#sellOffer() sellOffer} to sellOffer.
     *
     * @param sellOffer The value for sellOffer
     * @return {@code this} builder for chained invocation
     */
    public final Builder sellOffer(Hash256 sellOffer) {
      this.sellOffer = Objects.requireNonNull(sellOffer, "sellOffer");
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenAcceptOffer#sellOffer() sellOffer} to sellOffer.
     *
     * @param sellOffer The value for sellOffer
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("NFTokenSellOffer")
    public final Builder sellOffer(Optional<? extends Hash256> sellOffer) {
      this.sellOffer = sellOffer.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenAcceptOffer#buyOffer() buyOffer} to buyOffer.
     *
     * @param buyOffer The value for buyOffer
     * @return {@code this} builder for chained invocation
     */
    public final Builder buyOffer(Hash256 buyOffer) {
      this.buyOffer = Objects.requireNonNull(buyOffer, "buyOffer");
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenAcceptOffer#buyOffer() buyOffer} to buyOffer.
     *
     * @param buyOffer The value for buyOffer
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("NFTokenBuyOffer")
    public final Builder buyOffer(Optional<? extends Hash256> buyOffer) {
      this.buyOffer = buyOffer.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenAcceptOffer#brokerFee() brokerFee} to brokerFee.
     *
     * @param brokerFee The value for brokerFee
     * @return {@code this} builder for chained invocation
     */
    public final Builder brokerFee(CurrencyAmount brokerFee) {
      this.brokerFee = Objects.requireNonNull(brokerFee, "brokerFee");
      return this;
    }

    /**
     * Initializes the optional value {@link NfTokenAcceptOffer#brokerFee() brokerFee} to brokerFee.
     *
     * @param brokerFee The value for brokerFee
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("NFTokenBrokerFee")
    public final Builder brokerFee(Optional<? extends CurrencyAmount> brokerFee) {
      this.brokerFee = brokerFee.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link NfTokenAcceptOffer#flags() flags} attribute.
     *
     * @param flags The value for flags
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Flags")
    public final Builder flags(TransactionFlags flags) {
      // Explicit flags suppress the interface default for flags.
      this.flags = Objects.requireNonNull(flags, "flags");
      return this;
    }

    /**
     * Builds a new {@link ImmutableNfTokenAcceptOffer ImmutableNfTokenAcceptOffer}.
     *
     * @return An immutable instance of NfTokenAcceptOffer
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableNfTokenAcceptOffer build() {
      // Required attributes are checked before construction, so the message names every missing
      // one at once.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // The constructor resolves defaults first, then the offer and broker fee check runs. Either
      // step can throw.
      return ImmutableNfTokenAcceptOffer.validate(new ImmutableNfTokenAcceptOffer(this));
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      // Names are listed in a fixed order, account then fee. For example, "some of required
      // attributes are not set [account, fee]" when neither was set.
      if ((initBits & INIT_BIT_ACCOUNT) != 0) attributes.add("account");
      if ((initBits & INIT_BIT_FEE) != 0) attributes.add("fee");
      return "Cannot build NfTokenAcceptOffer, some of required attributes are not set " + attributes;
    }
  }
}
