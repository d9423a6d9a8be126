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
import org.xrpl.xrpl4j.model.ledger.Issue;

/**
 * Immutable AmmDelete value with a nested Builder. Required attributes are account, fee, asset and
 * asset2. The attributes transactionType, sequence, signingPublicKey and flags fall back to the
 * AmmDelete interface defaults when not supplied. The optional attributes are stored as nullable
 * fields and exposed as Optional. Once constructed, every field is final and the lists and map are
 * Guava immutable collections, so an instance can be shared freely.
 */
@CheckReturnValue
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
public final class ImmutableAmmDelete implements AmmDelete {
  private final Address account;
  private final XrpCurrencyAmount fee;
  private final UnsignedInteger sequence;
  // A null in any of the @Nullable fields means the attribute is absent. The accessors turn it
  // into Optional.empty(), and toString leaves it out.
  @Nullable private final UnsignedInteger ticketSequence;
  @Nullable private final Hash256 accountTransactionId;
  @Nullable private final UnsignedInteger lastLedgerSequence;
  // The memos and signers lists are never null, only possibly empty. Guava's ImmutableList also
  // rejects null elements, so iterating them needs no null checks.
  private final ImmutableList<MemoWrapper> memos;
  private final ImmutableList<SignerWrapper> signers;
  @Nullable private final UnsignedInteger sourceTag;
  private final PublicKey signingPublicKey;
  @Nullable private final Signature transactionSignature;
  @Nullable private final NetworkId networkId;
  // These are entries that have no modeled property. They are written back out as top-level JSON
  // properties through the @JsonAnyGetter accessor.
  private final ImmutableMap<String, Object> unknownFields;
  private final TransactionFlags flags;
  private final Issue asset;
  private final Issue asset2;
  private final TransactionType transactionType;

  // Builder path. By the time this runs, build() has already verified that the four required
  // attributes are set. The four defaulted attributes may still be null here and are resolved
  // through initShim below.
  private ImmutableAmmDelete(
      ImmutableAmmDelete.Builder builder) {
    this.account = builder.account;
    this.fee = builder.fee;
    this.ticketSequence = builder.ticketSequence;
    this.accountTransactionId = builder.accountTransactionId;
    this.lastLedgerSequence = builder.lastLedgerSequence;
    // build() on the list builders takes a snapshot. Later calls on the Builder therefore cannot
    // change this instance.
    this.memos = builder.memos.build();
    this.signers = builder.signers.build();
    this.sourceTag = builder.sourceTag;
    this.transactionSignature = builder.transactionSignature;
    this.networkId = builder.networkId;
    // ImmutableMap.Builder.build() throws IllegalArgumentException if the same key was put twice.
    // For example, calling from() twice with overlapping unknown fields fails here.
    this.unknownFields = builder.unknownFields.build();
    this.asset = builder.asset;
    this.asset2 = builder.asset2;
    // Values the caller supplied are pushed into the shim first. Their interface default is then
    // never computed, and a default that reads one of these attributes sees the supplied value.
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
    // The shim is still non-null at this point. A default initializer that calls another accessor,
    // for example flags() reading transactionType(), is routed through the shim, which computes
    // each value at most once and detects cycles.
    this.transactionType = initShim.transactionType();
    this.sequence = initShim.sequence();
    this.signingPublicKey = initShim.signingPublicKey();
    this.flags = initShim.flags();
    // Once the shim is cleared, the four accessors read the final fields directly. The shim is not
    // used again by this instance.
    this.initShim = null;
  }

  // Copy path used by the with* methods. Every value here is already resolved and non-null where
  // required, so no defaults are computed and the shim is dropped immediately.
  private ImmutableAmmDelete(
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
      Issue asset,
      Issue asset2) {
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
    this.asset = asset;
    this.asset2 = asset2;
    // The field initializer gives every instance a fresh InitShim. Clearing it here makes the
    // accessors use the fields passed in.
    this.initShim = null;
  }

  // The build stages for each defaulted attribute are: not yet computed (0), being computed (-1),
  // and value known (1). Seeing -1 again on entry means a default depends on itself.
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_INITIALIZED = 1;
  // Declared volatile so that an accessor reading null sees the final fields already assigned.
  // Declared transient so the shim is never serialized.
  private transient volatile InitShim initShim = new InitShim();

  // Holds the defaulted attributes during construction only. Each getter computes its interface
  // default on first use and caches it. A re-entrant request for an attribute still being computed
  // raises IllegalStateException instead of recursing without end.
  private final class InitShim {
    private byte transactionTypeBuildStage = STAGE_UNINITIALIZED;
    private TransactionType transactionType;

    TransactionType transactionType() {
      // Reaching this stage means this attribute's default, directly or through other defaults,
      // asked for itself.
      if (transactionTypeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (transactionTypeBuildStage == STAGE_UNINITIALIZED) {
        transactionTypeBuildStage = STAGE_INITIALIZING;
        // The interface default must not return null. A null fails construction with a
        // NullPointerException naming the attribute.
        this.transactionType = Objects.requireNonNull(transactionTypeInitialize(), "transactionType");
        transactionTypeBuildStage = STAGE_INITIALIZED;
      }
      return this.transactionType;
    }

    /**
     * A supplied value marks the attribute as initialized, so the default initializer is skipped
     * entirely.
     */
    void transactionType(TransactionType transactionType) {
      this.transactionType = transactionType;
      transactionTypeBuildStage = STAGE_INITIALIZED;
    }

    private byte sequenceBuildStage = STAGE_UNINITIALIZED;
    private UnsignedInteger sequence;

    UnsignedInteger sequence() {
      // Same cycle check as transactionType, applied to sequence.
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
      // Same cycle check, applied to signingPublicKey.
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
      // Same cycle check, applied to flags.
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
     * Lists every attribute currently in the being-computed stage. With a two-way cycle between
     * flags and sequence, the message ends with [sequence, flags].
     */
    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (transactionTypeBuildStage == STAGE_INITIALIZING) attributes.add("transactionType");
      if (sequenceBuildStage == STAGE_INITIALIZING) attributes.add("sequence");
      if (signingPublicKeyBuildStage == STAGE_INITIALIZING) attributes.add("signingPublicKey");
      if (flagsBuildStage == STAGE_INITIALIZING) attributes.add("flags");
      return "Cannot build AmmDelete, attribute initializers form cycle " + attributes;
    }
  }

  // Calls the default body declared on AmmDelete. An override in this class would bypass it, so
  // the super call is what reaches the interface default.
  private TransactionType transactionTypeInitialize() {
    return AmmDelete.super.transactionType();
  }

  private UnsignedInteger sequenceInitialize() {
    return AmmDelete.super.sequence();
  }

  private PublicKey signingPublicKeyInitialize() {
    return AmmDelete.super.signingPublicKey();
  }

  private TransactionFlags flagsInitialize() {
    return AmmDelete.super.flags();
  }

  /**
   * Returns the {@code Address} that submitted this transaction. Corresponds to the {@code Account} field of a
   * transaction in the XRP Ledger protocol.
   * <p>
   * The address that initiated this transaction.
   *
   * @return The {@code Address} that submitted this transaction.
   */
  @JsonProperty("Account")
  @Override
  public Address account() {
    return account;
  }

  /**
   * Returns the type of {@link Transaction} that is being submitted with this {@code TransactionWrapper}.
   * Corresponds to the {@code TransactionType} field of a transaction in the XRP Ledger protocol.
   *
   * @return The {@link TransactionType} with this transaction.
   */
  @JsonProperty("TransactionType")
  @Override
  public TransactionType transactionType() {
    // The volatile field is read once into a local, so the null check and the call use the same
    // reference. The shim is only non-null while the constructor runs.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.transactionType()
        : this.transactionType;
  }

  /**
   * Integer amount of XRP, in {@link XrpCurrencyAmount}s, destroyed as a cost for submitting this transaction.
   * Corresponds to the {@code Fee} field of a transaction in the XRP Ledger protocol.
   * <p>
   * The amount of XRP to destroy.
   *
   * @return An {@link XrpCurrencyAmount} expressing the fee.
   */
  @JsonProperty("Fee")
  @Override
  public XrpCurrencyAmount fee() {
    return fee;
  }

  /**
   * Returns the sequence number associated with this transaction.
   * Corresponds to the Sequence field of a Transaction in the XRP Ledger protocol.
   * <p>
   * The sequence number of the account sending the transaction.
   * A transaction is only valid if the Sequence number is exactly 1 greater than the previous transaction from the
   * same account.
   *
   * @return An {@code UnsignedInteger} representing the transaction sequence.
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
   * Optional. A {@link org.xrpl.xrpl4j.model.client.accounts.Ticket} sequence to use instead of {@link
   * AmmDelete#sequence()}. Corresponds to the {@code TicketSequence} field of a transaction in the XRP Ledger
   * protocol.
   *
   * @return An optionally-present {@link UnsignedInteger}.
   */
  @JsonProperty("TicketSequence")
  @Override
  public Optional<UnsignedInteger> ticketSequence() {
    // A null field becomes Optional.empty(). The same holds for the other optional accessors.
    return Optional.ofNullable(ticketSequence);
  }

  /**
   * Optional. Hash value identifying another transaction. If provided, this transaction is only valid if the sending
   * account's previously-sent transaction matches the provided hash. Corresponds to the {@code AccountTxnID} field of
   * a transaction in the XRP Ledger protocol.
   *
   * @return An optionally-present {@link Hash256}.
   */
  @JsonProperty("AccountTxnID")
  @Override
  public Optional<Hash256> accountTransactionId() {
    return Optional.ofNullable(accountTransactionId);
  }

  /**
   * Optional. Highest ledger index this transaction can appear in. Specifying this field places a strict upper limit
   * on how long the transaction can wait to be validated or rejected. Corresponds to the {@code LastLedgerSequence}
   * field of a transaction in the XRP Ledger protocol.
   *
   * @return An optionally-present {@link UnsignedInteger}.
   */
  @JsonProperty("LastLedgerSequence")
  @Override
  public Optional<UnsignedInteger> lastLedgerSequence() {
    return Optional.ofNullable(lastLedgerSequence);
  }

  /**
   * Additional arbitrary information used to identify this transaction.
   * Corresponds to the {@code Memos} field of a transaction in the XRP Ledger protocol.
   * <p>
   * Array of objects that can each have Memo's attached.
   * Memo objects contain additional information about a transaction,
   * and must contain a MemoType, a MemoData object, or both.
   *
   * @return An {@link List} of {@link MemoWrapper}s with additional transaction information.
   */
  @JsonProperty("Memos")
  @Override
  public ImmutableList<MemoWrapper> memos() {
    return memos;
  }

  /**
   * Set of {@link SignerWrapper} objects, thereby allowing this transaction to be signed by a set of different accounts
   * other than the sender. This field uses the familiar {@link SignerWrapper} pattern. Corresponds to the {@code
   * Signers} field of a transaction in the XRP Ledger protocol.
   * <p>
   * An array of objects that contain one or more signatures authorizing this transaction.
   *
   * @return A {@link List} of {@link SignerWrapper}s.
   */
  @JsonProperty("Signers")
  @Override
  public ImmutableList<SignerWrapper> signers() {
    return signers;
  }

  /**
   * Optional. Arbitrary integer, used by an application instance to differentiate one transaction from another at the
   * same sending address. Someone sending from the same address as you might otherwise send a transaction that looks
   * identical to yours. The {@code SourceTag} differentiates them so that the right transaction gets applied.
   * Corresponds to the {@code SourceTag} field of a transaction in the XRP Ledger protocol.
   *
   * @return An optionally-present {@link UnsignedInteger} containing additional transaction metadata.
   */
  @JsonProperty("SourceTag")
  @Override
  public Optional<UnsignedInteger> sourceTag() {
    return Optional.ofNullable(sourceTag);
  }

  /**
   * Corresponds to the {@code SigningPubKey} field of a transaction in the XRP Ledger protocol.
   * <p>
   * Hex representation of the public key that corresponds to the private key used to sign this transaction.
   * If an empty string, indicates a multi-signature is present in the Signers field instead.
   *
   * @return A {@link PublicKey} corresponding with the private key that signs this transaction.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("SigningPubKey")
  @Override
  public PublicKey signingPublicKey() {
    // A default for signingPublicKey, when no key was supplied, comes from the AmmDelete interface
    // through the shim.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.signingPublicKey()
        : this.signingPublicKey;
  }

  /**
   * The signature of this transaction. Corresponds to the {@code TxnSignature} field of a transaction in the XRP
   * Ledger protocol.
   *
   * @return An optionally-present {@link Signature}.
   */
  @JsonProperty("TxnSignature")
  @Override
  public Optional<Signature> transactionSignature() {
    return Optional.ofNullable(transactionSignature);
  }

  /**
   * Optional. The network id of the transaction. Corresponds to the {@code NetworkID} field of a transaction in the
   * XRP Ledger protocol.
   *
   * @return An optionally-present {@link NetworkId}.
   */
  @JsonProperty("NetworkID")
  @Override
  public Optional<NetworkId> networkId() {
    return Optional.ofNullable(networkId);
  }

  /**
   * Exposes all Transaction fields that are not otherwise defined by this class.
   * <p>
   * Unmodeled transaction fields that should be signed.
   *
   * @return An {@link Map} of {@link String}s to {@link Object}s.
   */
  @JsonAnyGetter
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("unknownFields")
  @Override
  public ImmutableMap<String, Object> unknownFields() {
    return unknownFields;
  }

  /**
   * Set of bit-flags for this transaction. Corresponds to the {@code Flags} field of a transaction in the XRP Ledger
   * protocol.
   *
   * @return The {@link TransactionFlags} of this transaction.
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
   * Asset issue. Corresponds to the {@code Asset} field of a {@link AmmDelete} in the XRP Ledger protocol.
   * <p>
   * The AMM instance's asset first half.
   *
   * @return A {@link Issue}.
   */
  @JsonProperty("Asset")
  @Override
  public Issue asset() {
    return asset;
  }

  /**
   * Asset issue. Corresponds to the {@code Asset2} field of a {@link AmmDelete} in the XRP Ledger
   * protocol.
   * <p>
   * The AMM instance's asset second half.
   *
   * @return A {@link Issue}.
   */
  @JsonProperty("Asset2")
  @Override
  public Issue asset2() {
    return asset2;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AmmDelete#account() account} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for account
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAmmDelete withAccount(Address value) {
    // If the same reference is passed, this instance is returned. A different value, including
    // null, reaches requireNonNull and a NullPointerException is thrown for null.
    if (this.account == value) return this;
    Address newValue = Objects.requireNonNull(value, "account");
    return new ImmutableAmmDelete(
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
        this.asset,
        this.asset2);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AmmDelete#transactionType() transactionType} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for transactionType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAmmDelete withTransactionType(TransactionType value) {
    // Null is rejected before the identity comparison.
    TransactionType newValue = Objects.requireNonNull(value, "transactionType");
    if (this.transactionType == newValue) return this;
    return new ImmutableAmmDelete(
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
        this.asset,
        this.asset2);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AmmDelete#fee() fee} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for fee
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAmmDelete withFee(XrpCurrencyAmount value) {
    if (this.fee == value) return this;
    XrpCurrencyAmount newValue = Objects.requireNonNull(value, "fee");
    return new ImmutableAmmDelete(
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
        this.asset,
        this.asset2);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AmmDelete#sequence() sequence} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sequence
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAmmDelete withSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "sequence");
    // Equality is by value, so passing an equal UnsignedInteger returns this instance instead of a
    // copy.
    if (this.sequence.equals(newValue)) return this;
    return new ImmutableAmmDelete(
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
        this.asset,
        this.asset2);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link AmmDelete#ticketSequence() ticketSequence} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for ticketSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmDelete withTicketSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "ticketSequence");
    // Objects.equals treats an absent current value as unequal to any present value, so a copy is
    // made.
    if (Objects.equals(this.ticketSequence, newValue)) return this;
    return new ImmutableAmmDelete(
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
        this.asset,
        this.asset2);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AmmDelete#ticketSequence() ticketSequence} attribute.
   * An equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for ticketSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmDelete withTicketSequence(Optional<? extends UnsignedInteger> optional) {
    // An empty Optional clears ticketSequence in the copy. If it is already absent, this instance
    // is returned.
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.ticketSequence, value)) return this;
    return new ImmutableAmmDelete(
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
        this.asset,
        this.asset2);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link AmmDelete#accountTransactionId() accountTransactionId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for accountTransactionId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmDelete withAccountTransactionId(Hash256 value) {
    Hash256 newValue = Objects.requireNonNull(value, "accountTransactionId");
    // Comparison is by reference only. An equal but distinct Hash256 still produces a new
    // instance.
    if (this.accountTransactionId == newValue) return this;
    return new ImmutableAmmDelete(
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
        this.asset,
        this.asset2);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AmmDelete#accountTransactionId() accountTransactionId} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for accountTransactionId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmDelete withAccountTransactionId(Optional<? extends Hash256> optional) {
    Hash256 value = optional.orElse(null);
    // Comparison is by reference on the unwrapped value. Empty on an absent field returns this
    // instance, and empty on a present field clears it.
    if (this.accountTransactionId == value) return this;
    return new ImmutableAmmDelete(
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
        this.asset,
        this.asset2);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link AmmDelete#lastLedgerSequence() lastLedgerSequence} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for lastLedgerSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmDelete withLastLedgerSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "lastLedgerSequence");
    if (Objects.equals(this.lastLedgerSequence, newValue)) return this;
    return new ImmutableAmmDelete(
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
        this.asset,
        this.asset2);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AmmDelete#lastLedgerSequence() lastLedgerSequence} attribute.
   * An equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for lastLedgerSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmDelete withLastLedgerSequence(Optional<? extends UnsignedInteger> optional) {
    UnsignedInteger value = optional.orElse(null);
    // An empty Optional clears lastLedgerSequence. Equality is by value.
    if (Objects.equals(this.lastLedgerSequence, value)) return this;
    return new ImmutableAmmDelete(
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
        this.asset,
        this.asset2);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link AmmDelete#memos() memos}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmDelete withMemos(MemoWrapper... elements) {
    // The varargs form always builds a new instance, even for identical elements.
    // ImmutableList.copyOf rejects null elements.
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableAmmDelete(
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
        this.asset,
        this.asset2);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link AmmDelete#memos() memos}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of memos elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmDelete withMemos(Iterable<? extends MemoWrapper> elements) {
    // Only the exact list held by this instance, such as the result of memos(), short-circuits.
    // Any other iterable is copied.
    if (this.memos == elements) return this;
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableAmmDelete(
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
        this.asset,
        this.asset2);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link AmmDelete#signers() signers}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmDelete withSigners(SignerWrapper... elements) {
    // The varargs form always copies. Null elements are rejected.
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableAmmDelete(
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
        this.asset,
        this.asset2);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link AmmDelete#signers() signers}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of signers elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmDelete withSigners(Iterable<? extends SignerWrapper> elements) {
    // Returns this instance only when given the same list reference.
    if (this.signers == elements) return this;
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableAmmDelete(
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
        this.asset,
        this.asset2);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link AmmDelete#sourceTag() sourceTag} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for sourceTag
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmDelete withSourceTag(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "sourceTag");
    if (Objects.equals(this.sourceTag, newValue)) return this;
    return new ImmutableAmmDelete(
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
        this.asset,
        this.asset2);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AmmDelete#sourceTag() sourceTag} attribute.
   * An equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for sourceTag
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmDelete withSourceTag(Optional<? extends UnsignedInteger> optional) {
    UnsignedInteger value = optional.orElse(null);
    // An empty Optional clears sourceTag.
    if (Objects.equals(this.sourceTag, value)) return this;
    return new ImmutableAmmDelete(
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
        this.asset,
        this.asset2);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AmmDelete#signingPublicKey() signingPublicKey} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for signingPublicKey
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAmmDelete withSigningPublicKey(PublicKey value) {
    // Same reference returns this instance. Otherwise null is rejected.
    if (this.signingPublicKey == value) return this;
    PublicKey newValue = Objects.requireNonNull(value, "signingPublicKey");
    return new ImmutableAmmDelete(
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
        this.asset,
        this.asset2);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link AmmDelete#transactionSignature() transactionSignature} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for transactionSignature
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmDelete withTransactionSignature(Signature value) {
    Signature newValue = Objects.requireNonNull(value, "transactionSignature");
    if (this.transactionSignature == newValue) return this;
    return new ImmutableAmmDelete(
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
        this.asset,
        this.asset2);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AmmDelete#transactionSignature() transactionSignature} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for transactionSignature
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmDelete withTransactionSignature(Optional<? extends Signature> optional) {
    Signature value = optional.orElse(null);
    // An empty Optional removes the signature from the copy.
    if (this.transactionSignature == value) return this;
    return new ImmutableAmmDelete(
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
        this.asset,
        this.asset2);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link AmmDelete#networkId() networkId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for networkId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmDelete withNetworkId(NetworkId value) {
    NetworkId newValue = Objects.requireNonNull(value, "networkId");
    if (this.networkId == newValue) return this;
    return new ImmutableAmmDelete(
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
        this.asset,
        this.asset2);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AmmDelete#networkId() networkId} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for networkId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmDelete withNetworkId(Optional<? extends NetworkId> optional) {
    NetworkId value = optional.orElse(null);
    // An empty Optional removes networkId from the copy.
    if (this.networkId == value) return this;
    return new ImmutableAmmDelete(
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
        this.asset,
        this.asset2);
  }

  /**
   * Copy the current immutable object with entries that replace the content of {@link Transaction#unknownFields() unknownFields}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param entries The entries to be added to the unknown fields map
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAmmDelete withUnknownFields(Map<String, ? extends Object> entries) {
    // Replaces the whole map, not merges. ImmutableMap.copyOf rejects null keys and values.
    if (this.unknownFields == entries) return this;
    ImmutableMap<String, Object> newValue = ImmutableMap.copyOf(entries);
    return new ImmutableAmmDelete(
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
        this.asset,
        this.asset2);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AmmDelete#flags() flags} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for flags
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAmmDelete withFlags(TransactionFlags value) {
    // Same reference returns this instance. Otherwise null is rejected.
    if (this.flags == value) return this;
    TransactionFlags newValue = Objects.requireNonNull(value, "flags");
    return new ImmutableAmmDelete(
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
        this.asset,
        this.asset2);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AmmDelete#asset() asset} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for asset
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAmmDelete withAsset(Issue value) {
    // Same reference returns this instance. Otherwise null is rejected.
    if (this.asset == value) return this;
    Issue newValue = Objects.requireNonNull(value, "asset");
    return new ImmutableAmmDelete(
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
        this.asset2);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AmmDelete#asset2() asset2} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for asset2
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAmmDelete withAsset2(Issue value) {
    if (this.asset2 == value) return this;
    Issue newValue = Objects.requireNonNull(value, "asset2");
    return new ImmutableAmmDelete(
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
        this.asset,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableAmmDelete} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    // Only another ImmutableAmmDelete can be equal. Other AmmDelete implementations compare
    // unequal even with identical values.
    if (this == another) return true;
    return another instanceof ImmutableAmmDelete
        && equalTo(0, (ImmutableAmmDelete) another);
  }

  // All 17 attributes take part. Nullable optionals go through Objects.equals so that two absent
  // values match. The unused int parameter is passed by equals().
  private boolean equalTo(int synthetic, ImmutableAmmDelete another) {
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
        && asset.equals(another.asset)
        && asset2.equals(another.asset2);
  }

  /**
   * Computes a hash code from attributes: {@code account}, {@code transactionType}, {@code fee}, {@code sequence}, {@code ticketSequence}, {@code accountTransactionId}, {@code lastLedgerSequence}, {@code memos}, {@code signers}, {@code sourceTag}, {@code signingPublicKey}, {@code transactionSignature}, {@code networkId}, {@code unknownFields}, {@code flags}, {@code asset}, {@code asset2}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h = h * 33 + hash, since h + (h << 5) equals 33h. The first step gives
    // 5381 * 33 + account.hashCode() = 177573 + account.hashCode(). Overflow wraps silently, which
    // is acceptable for a hash.
    int h = 5381;
    h += (h << 5) + account.hashCode();
    h += (h << 5) + transactionType.hashCode();
    h += (h << 5) + fee.hashCode();
    h += (h << 5) + sequence.hashCode();
    // Objects.hashCode maps an absent optional to 0.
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
    h += (h << 5) + asset.hashCode();
    h += (h << 5) + asset2.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code AmmDelete} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // omitNullValues drops absent optionals from the output. Empty lists and maps are still
    // printed.
    return MoreObjects.toStringHelper("AmmDelete")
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
        .add("asset", asset)
        .add("asset2", asset2)
        .toString();
  }

  // Jackson binding target used only by fromJson. Properties land in these mutable fields through
  // the setters, then fromJson copies them into a Builder. Field auto-detection is off, so only
  // the annotated setters bind.
  @Deprecated
  @SuppressWarnings("Immutable")
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  static final class Json implements AmmDelete {
    @Nullable Address account;
    @Nullable Issue asset;
    @Nullable Issue asset2;
    @Nullable XrpCurrencyAmount fee;
    @Nullable TransactionFlags flags;
    @Nullable UnsignedInteger sequence;
    @Nullable PublicKey signingPublicKey;
    @Nullable TransactionType transactionType;
    /**
     * Optional and collection fields start empty. A property missing from the JSON then leaves an
     * empty value, not null.
     */
    @Nullable Optional<UnsignedInteger> ticketSequence = Optional.empty();
    @Nullable Optional<Hash256> accountTransactionId = Optional.empty();
    @Nullable Optional<UnsignedInteger> lastLedgerSequence = Optional.empty();
    @Nullable List<MemoWrapper> memos = ImmutableList.of();
    @Nullable List<SignerWrapper> signers = ImmutableList.of();
    @Nullable Optional<UnsignedInteger> sourceTag = Optional.empty();
    @Nullable Optional<Signature> transactionSignature = Optional.empty();
    @Nullable Optional<NetworkId> networkId = Optional.empty();
    /**
     * Collects every JSON property that matches no setter. A repeated key keeps the last value,
     * because HashMap.put overwrites.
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
    @JsonProperty("Asset")
    public void setAsset(Issue asset) {
      this.asset = asset;
    }
    @JsonProperty("Asset2")
    public void setAsset2(Issue asset2) {
      this.asset2 = asset2;
    }
    /**
     * Routes unmatched properties into unknownFields instead of failing deserialization.
     */
    @JsonAnySetter
    public void setUnknownFields(String key, Object value) {
      this.unknownFields.put(key, value);
    }
    /**
     * These accessors exist only to satisfy the AmmDelete interface. The holder is read through
     * its fields, and calling them throws UnsupportedOperationException.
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
    public Issue asset() { throw new UnsupportedOperationException(); }
    @Override
    public Issue asset2() { throw new UnsupportedOperationException(); }
  }

  // Delegating creator. Jackson first binds the whole JSON object into Json, then this method
  // builds the immutable value. Missing required properties surface as IllegalStateException from
  // build(), and missing defaulted ones take the interface defaults.
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  @Deprecated
  static ImmutableAmmDelete fromJson(Json json) {
    ImmutableAmmDelete.Builder builder = ImmutableAmmDelete.builder();
    // Each property is forwarded only if it was bound. Unset fields leave the Builder at its own
    // defaults.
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
    // The Optional fields start as Optional.empty(), but a setter can still assign null. The null
    // check keeps orElse from being called on null.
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
      // Elements are appended to an empty list builder here. A null element in the JSON array
      // makes ImmutableList.Builder throw NullPointerException.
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
      // The HashMap already has unique keys. A null value, however, is rejected by
      // ImmutableMap.Builder.
      builder.putAllUnknownFields(json.unknownFields);
    }
    if (json.flags != null) {
      builder.flags(json.flags);
    }
    if (json.asset != null) {
      builder.asset(json.asset);
    }
    if (json.asset2 != null) {
      builder.asset2(json.asset2);
    }
    // Throws IllegalStateException listing any of account, fee, asset and asset2 that the JSON
    // lacked.
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link AmmDelete} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable AmmDelete instance
   */
  public static ImmutableAmmDelete copyOf(AmmDelete instance) {
    // No copy is made for an instance that is already immutable, because it cannot change.
    if (instance instanceof ImmutableAmmDelete) {
      return (ImmutableAmmDelete) instance;
    }
    // Goes through the accessors of the given instance. Defaulted accessors on it are therefore
    // evaluated, and their results are stored as explicit values.
    return ImmutableAmmDelete.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableAmmDelete ImmutableAmmDelete}.
   * <pre>
   * ImmutableAmmDelete.builder()
   *    .account(Address) // required {@link AmmDelete#account() account}
   *    .fee(XrpCurrencyAmount) // required {@link AmmDelete#fee() fee}
   *    .ticketSequence(UnsignedInteger) // optional {@link AmmDelete#ticketSequence() ticketSequence}
   *    .accountTransactionId(Hash256) // optional {@link AmmDelete#accountTransactionId() accountTransactionId}
   *    .lastLedgerSequence(UnsignedInteger) // optional {@link AmmDelete#lastLedgerSequence() lastLedgerSequence}
   *    .addMemos|addAllMemos(MemoWrapper) // {@link AmmDelete#memos() memos} elements
   *    .addSigners|addAllSigners(SignerWrapper) // {@link AmmDelete#signers() signers} elements
   *    .sourceTag(UnsignedInteger) // optional {@link AmmDelete#sourceTag() sourceTag}
   *    .networkId(NetworkId) // optional {@link AmmDelete#networkId() networkId}
   *    .putUnknownFields|putAllUnknownFields(String =&gt; Object) // {@link AmmDelete#unknownFields() unknownFields} mappings
   *    .flags(TransactionFlags) // optional, defaulted {@link AmmDelete#flags() flags}
   *    .asset(Issue) // required {@link AmmDelete#asset() asset}
   *    .asset2(Issue) // required {@link AmmDelete#asset2() asset2}
   *    .build();
   * </pre>
   * @return A new ImmutableAmmDelete builder
   */
  public static ImmutableAmmDelete.Builder builder() {
    return new ImmutableAmmDelete.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableAmmDelete ImmutableAmmDelete}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * One bit per required attribute. Defaulted and optional attributes have no bit, since build()
     * can proceed without them.
     */
    private static final long INIT_BIT_ACCOUNT = 0x1L;
    private static final long INIT_BIT_FEE = 0x2L;
    private static final long INIT_BIT_ASSET = 0x4L;
    private static final long INIT_BIT_ASSET2 = 0x8L;
    /**
     * 0xf equals 0x1 | 0x2 | 0x4 | 0x8, so all four required attributes start out missing. Setting
     * account and fee only leaves 0xc, and build() then reports [asset, asset2].
     */
    private long initBits = 0xfL;

    private @Nullable Address account;
    private @Nullable XrpCurrencyAmount fee;
    private @Nullable UnsignedInteger ticketSequence;
    private @Nullable Hash256 accountTransactionId;
    private @Nullable UnsignedInteger lastLedgerSequence;
    private ImmutableList.Builder<MemoWrapper> memos = ImmutableList.builder();
    private ImmutableList.Builder<SignerWrapper> signers = ImmutableList.builder();
    private @Nullable UnsignedInteger sourceTag;
    private @Nullable Signature transactionSignature;
    private @Nullable NetworkId networkId;
    private ImmutableMap.Builder<String, Object> unknownFields = ImmutableMap.builder();
    private @Nullable TransactionFlags flags;
    private @Nullable Issue asset;
    private @Nullable Issue asset2;
    private @Nullable TransactionType transactionType;
    private @Nullable UnsignedInteger sequence;
    private @Nullable PublicKey signingPublicKey;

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
      // Both public overloads funnel into one private method, so a value that is both a
      // Transaction and an AmmDelete has each shared attribute copied once.
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return (Builder) this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code AmmDelete} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(AmmDelete instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return (Builder) this;
    }

    /**
     * Copies values from any object that implements Transaction and/or AmmDelete. Present values
     * overwrite, absent optionals leave what is already set, and memos, signers and unknown fields
     * are appended. Calling this twice on one builder doubles the list entries. A repeated
     * unknown-field key makes build() throw.
     */
    private void from(Object object) {
      // Each bit below 0x4000 records one shared attribute already copied: 0x1 for ticketSequence
      // up to 0x2000 for account. The AmmDelete branch checks these bits to avoid copying an
      // attribute a second time.
      long bits = 0;
      if (object instanceof Transaction) {
        Transaction instance = (Transaction) object;
        {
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
        // fee is required. Copying it here clears INIT_BIT_FEE in initBits.
        fee(instance.fee());
        {
          Optional<UnsignedInteger> optional = instance.lastLedgerSequence();
          if (optional.isPresent()) {
            lastLedgerSequence(optional);
          }
        }
        putAllUnknownFields(instance.unknownFields());
        // The source accessor is called, so a defaulted value from the source becomes an explicit
        // value in this builder.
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
        // account is required. Copying it here clears INIT_BIT_ACCOUNT.
        account(instance.account());
        // All attributes shared with Transaction have been copied; skip them below.
        bits |= 0x3fffL;
      }
      // Every AmmDelete is also a Transaction, so the shared attributes are normally already
      // copied and their blocks are skipped. flags, asset and asset2 have no bit and are always
      // copied here.
      if (object instanceof AmmDelete) {
        AmmDelete instance = (AmmDelete) object;
        if ((bits & 0x1L) == 0) {
          Optional<UnsignedInteger> optional = instance.ticketSequence();
          if (optional.isPresent()) {
            ticketSequence(optional);
          }
          bits |= 0x1L;
        }
        if ((bits & 0x2L) == 0) {
          Optional<Hash256> optional = instance.accountTransactionId();
          if (optional.isPresent()) {
            accountTransactionId(optional);
          }
          bits |= 0x2L;
        }
        if ((bits & 0x4L) == 0) {
          fee(instance.fee());
          bits |= 0x4L;
        }
        // flags is not copied in the Transaction branch, so it is taken from the AmmDelete source
        // without a bit check.
        flags(instance.flags());
        if ((bits & 0x8L) == 0) {
          Optional<UnsignedInteger> optional = instance.lastLedgerSequence();
          if (optional.isPresent()) {
            lastLedgerSequence(optional);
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
          Optional<Signature> optional = instance.transactionSignature();
          if (optional.isPresent()) {
            transactionSignature(optional);
          }
          bits |= 0x100L;
        }
        // asset2 is required. Copying it clears INIT_BIT_ASSET2.
        asset2(instance.asset2());
        if ((bits & 0x200L) == 0) {
          addAllMemos(instance.memos());
          bits |= 0x200L;
        }
        if ((bits & 0x400L) == 0) {
          Optional<NetworkId> optional = instance.networkId();
          if (optional.isPresent()) {
            networkId(optional);
          }
          bits |= 0x400L;
        }
        if ((bits & 0x800L) == 0) {
          Optional<UnsignedInteger> optional = instance.sourceTag();
          if (optional.isPresent()) {
            sourceTag(optional);
          }
          bits |= 0x800L;
        }
        // asset is required. Copying it clears INIT_BIT_ASSET.
        asset(instance.asset());
        if ((bits & 0x1000L) == 0) {
          signingPublicKey(instance.signingPublicKey());
          bits |= 0x1000L;
        }
        // The last shared attribute is account. Nothing reads bits after it, so its bit is not
        // set.
        if ((bits & 0x2000L) == 0) {
          account(instance.account());
        }
      }
    }

    /**
     * Initializes the value for the {@link AmmDelete#account() account} attribute.
     * <p><em>This attribute is a <em>mandatory</em> attribute.</em>
     * @param account The value for account 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Account")
    public final Builder account(Address account) {
      // Clearing the bit marks account as supplied. Setting it again simply replaces the value.
      this.account = Objects.requireNonNull(account, "account");
      initBits &= ~INIT_BIT_ACCOUNT;
      return (Builder) this;
    }

    /**
     * Initializes the value for the {@link AmmDelete#transactionType() transactionType} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AmmDelete#transactionType() transactionType}.</em>
     * @param transactionType The value for transactionType 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TransactionType")
    public final Builder transactionType(TransactionType transactionType) {
      // Defaulted attributes do not touch initBits. Leaving this unset makes the constructor use
      // the interface default.
      this.transactionType = Objects.requireNonNull(transactionType, "transactionType");
      return (Builder) this;
    }

    /**
     * Initializes the value for the {@link AmmDelete#fee() fee} attribute.
     * <p><em>This attribute is a <em>mandatory</em> attribute.</em>
     * @param fee The value for fee 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Fee")
    public final Builder fee(XrpCurrencyAmount fee) {
      this.fee = Objects.requireNonNull(fee, "fee");
      initBits &= ~INIT_BIT_FEE;
      return (Builder) this;
    }

    /**
     * Initializes the value for the {@link AmmDelete#sequence() sequence} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AmmDelete#sequence() sequence}.</em>
     * @param sequence The value for sequence 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Sequence")
    public final Builder sequence(UnsignedInteger sequence) {
      // Leaving sequence unset makes the constructor use the AmmDelete default for sequence.
      this.sequence = Objects.requireNonNull(sequence, "sequence");
      return (Builder) this;
    }

    /**
     * Initializes the optional value {@link AmmDelete#ticketSequence() ticketSequence} to ticketSequence.
     * @param ticketSequence The value for ticketSequence
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder ticketSequence(UnsignedInteger ticketSequence) {
      this.ticketSequence = Objects.requireNonNull(ticketSequence, "ticketSequence");
      return (Builder) this;
    }

    /**
     * Initializes the optional value {@link AmmDelete#ticketSequence() ticketSequence} to ticketSequence.
     * @param ticketSequence The value for ticketSequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TicketSequence")
    public final Builder ticketSequence(Optional<? extends UnsignedInteger> ticketSequence) {
      // An empty Optional clears a previously set ticketSequence. This is also the form Jackson
      // uses for TicketSequence.
      this.ticketSequence = ticketSequence.orElse(null);
      return (Builder) this;
    }

    /**
     * Initializes the optional value {@link AmmDelete#accountTransactionId() accountTransactionId} to accountTransactionId.
     * @param accountTransactionId The value for accountTransactionId
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder accountTransactionId(Hash256 accountTransactionId) {
      this.accountTransactionId = Objects.requireNonNull(accountTransactionId, "accountTransactionId");
      return (Builder) this;
    }

    /**
     * Initializes the optional value {@link AmmDelete#accountTransactionId() accountTransactionId} to accountTransactionId.
     * @param accountTransactionId The value for accountTransactionId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("AccountTxnID")
    public final Builder accountTransactionId(Optional<? extends Hash256> accountTransactionId) {
      // An empty Optional clears accountTransactionId.
      this.accountTransactionId = accountTransactionId.orElse(null);
      return (Builder) this;
    }

    /**
     * Initializes the optional value {@link AmmDelete#lastLedgerSequence() lastLedgerSequence} to lastLedgerSequence.
     * @param lastLedgerSequence The value for lastLedgerSequence
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder lastLedgerSequence(UnsignedInteger lastLedgerSequence) {
      this.lastLedgerSequence = Objects.requireNonNull(lastLedgerSequence, "lastLedgerSequence");
      return (Builder) this;
    }

    /**
     * Initializes the optional value {@link AmmDelete#lastLedgerSequence() lastLedgerSequence} to lastLedgerSequence.
     * @param lastLedgerSequence The value for lastLedgerSequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("LastLedgerSequence")
    public final Builder lastLedgerSequence(Optional<? extends UnsignedInteger> lastLedgerSequence) {
      // An empty Optional clears lastLedgerSequence.
      this.lastLedgerSequence = lastLedgerSequence.orElse(null);
      return (Builder) this;
    }

    /**
     * Adds one element to {@link AmmDelete#memos() memos} list.
     * @param element A memos element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addMemos(MemoWrapper element) {
      // Appends to the list. ImmutableList.Builder throws NullPointerException for a null element.
      this.memos.add(element);
      return (Builder) this;
    }

    /**
     * Adds elements to {@link AmmDelete#memos() memos} list.
     * @param elements An array of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addMemos(MemoWrapper... elements) {
      this.memos.add(elements);
      return (Builder) this;
    }

    /**
     * Sets or replaces all elements for {@link AmmDelete#memos() memos} list.
     * @param elements An iterable of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Memos")
    public final Builder memos(Iterable<? extends MemoWrapper> elements) {
      // A fresh list builder discards anything added earlier, so this replaces the list. The add*
      // methods append instead.
      this.memos = ImmutableList.builder();
      return addAllMemos(elements);
    }

    /**
     * Adds elements to {@link AmmDelete#memos() memos} list.
     * @param elements An iterable of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllMemos(Iterable<? extends MemoWrapper> elements) {
      // Appends to whatever is already in the list, for example entries copied by from().
      this.memos.addAll(elements);
      return (Builder) this;
    }

    /**
     * Adds one element to {@link AmmDelete#signers() signers} list.
     * @param element A signers element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addSigners(SignerWrapper element) {
      this.signers.add(element);
      return (Builder) this;
    }

    /**
     * Adds elements to {@link AmmDelete#signers() signers} list.
     * @param elements An array of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addSigners(SignerWrapper... elements) {
      this.signers.add(elements);
      return (Builder) this;
    }

    /**
     * Sets or replaces all elements for {@link AmmDelete#signers() signers} list.
     * @param elements An iterable of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Signers")
    public final Builder signers(Iterable<? extends SignerWrapper> elements) {
      // Replaces the signers accumulated so far, including any from from().
      this.signers = ImmutableList.builder();
      return addAllSigners(elements);
    }

    /**
     * Adds elements to {@link AmmDelete#signers() signers} list.
     * @param elements An iterable of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllSigners(Iterable<? extends SignerWrapper> elements) {
      // Appends signers. Null elements are rejected.
      this.signers.addAll(elements);
      return (Builder) this;
    }

    /**
     * Initializes the optional value {@link AmmDelete#sourceTag() sourceTag} to sourceTag.
     * @param sourceTag The value for sourceTag
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder sourceTag(UnsignedInteger sourceTag) {
      this.sourceTag = Objects.requireNonNull(sourceTag, "sourceTag");
      return (Builder) this;
    }

    /**
     * Initializes the optional value {@link AmmDelete#sourceTag() sourceTag} to sourceTag.
     * @param sourceTag The value for sourceTag
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("SourceTag")
    public final Builder sourceTag(Optional<? extends UnsignedInteger> sourceTag) {
      // An empty Optional clears sourceTag.
      this.sourceTag = sourceTag.orElse(null);
      return (Builder) this;
    }

    /**
     * Initializes the value for the {@link AmmDelete#signingPublicKey() signingPublicKey} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AmmDelete#signingPublicKey() signingPublicKey}.</em>
     * @param signingPublicKey The value for signingPublicKey 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("SigningPubKey")
    public final Builder signingPublicKey(PublicKey signingPublicKey) {
      // Leaving signingPublicKey unset makes the constructor take the interface default.
      this.signingPublicKey = Objects.requireNonNull(signingPublicKey, "signingPublicKey");
      return (Builder) this;
    }

    /**
     * Initializes the optional value {@link AmmDelete#transactionSignature() transactionSignature} to transactionSignature.
     * @param transactionSignature The value for transactionSignature
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder transactionSignature(Signature transactionSignature) {
      this.transactionSignature = Objects.requireNonNull(transactionSignature, "transactionSignature");
      return (Builder) this;
    }

    /**
     * Initializes the optional value {@link AmmDelete#transactionSignature() transactionSignature} to transactionSignature.
     * @param transactionSignature The value for transactionSignature
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TxnSignature")
    public final Builder transactionSignature(Optional<? extends Signature> transactionSignature) {
      // An empty Optional clears a previously set signature.
      this.transactionSignature = transactionSignature.orElse(null);
      return (Builder) this;
    }

    /**
     * Initializes the optional value {@link AmmDelete#networkId() networkId} to networkId.
     * @param networkId The value for networkId
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder networkId(NetworkId networkId) {
      this.networkId = Objects.requireNonNull(networkId, "networkId");
      return (Builder) this;
    }

    /**
     * Initializes the optional value {@link AmmDelete#networkId() networkId} to networkId.
     * @param networkId The value for networkId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("NetworkID")
    public final Builder networkId(Optional<? extends NetworkId> networkId) {
      // An empty Optional clears networkId.
      this.networkId = networkId.orElse(null);
      return (Builder) this;
    }

    /**
     * Put one entry to the {@link AmmDelete#unknownFields() unknownFields} map.
     * @param key The key in the unknownFields map
     * @param value The associated value in the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonAnySetter
    public final Builder putUnknownFields(String key, Object value) {
      // Duplicate keys are accepted here but make build() throw IllegalArgumentException. Null
      // keys and values throw NullPointerException immediately.
      this.unknownFields.put(key, value);
      return (Builder) this;
    }

    /**
     * Put one entry to the {@link AmmDelete#unknownFields() unknownFields} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putUnknownFields(Map.Entry<String, ? extends Object> entry) {
      // The same duplicate-key and null rules apply as for the key-value form.
      this.unknownFields.put(entry);
      return (Builder) this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for {@link AmmDelete#unknownFields() unknownFields} map. Nulls are not permitted
     * @param entries The entries that will be added to the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("unknownFields")
    public final Builder unknownFields(Map<String, ? extends Object> entries) {
      // Starts a new map builder, so earlier entries are dropped rather than merged.
      this.unknownFields = ImmutableMap.builder();
      return putAllUnknownFields(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link AmmDelete#unknownFields() unknownFields} map. Nulls are not permitted
     * @param entries The entries that will be added to the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putAllUnknownFields(Map<String, ? extends Object> entries) {
      // Merges into the existing entries. A key already present causes build() to fail.
      this.unknownFields.putAll(entries);
      return (Builder) this;
    }

    /**
     * Initializes the value for the {@link AmmDelete#flags() flags} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AmmDelete#flags() flags}.</em>
     * @param flags The value for flags 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Flags")
    public final Builder flags(TransactionFlags flags) {
      // Leaving flags unset makes the constructor use the AmmDelete default for flags.
      this.flags = Objects.requireNonNull(flags, "flags");
      return (Builder) this;
    }

    /**
     * Initializes the value for the {@link AmmDelete#asset() asset} attribute.
     * <p><em>This attribute is a <em>mandatory</em> attribute.</em>
     * @param asset The value for asset 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Asset")
    public final Builder asset(Issue asset) {
      // Clearing the bit marks asset as supplied.
      this.asset = Objects.requireNonNull(asset, "asset");
      initBits &= ~INIT_BIT_ASSET;
      return (Builder) this;
    }

    /**
     * Initializes the value for the {@link AmmDelete#asset2() asset2} attribute.
     * <p><em>This attribute is a <em>mandatory</em> attribute.</em>
     * @param asset2 The value for asset2 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Asset2")
    public final Builder asset2(Issue asset2) {
      // Clearing the bit marks asset2 as supplied.
      this.asset2 = Objects.requireNonNull(asset2, "asset2");
      initBits &= ~INIT_BIT_ASSET2;
      return (Builder) this;
    }

    /**
     * Builds a new {@link ImmutableAmmDelete ImmutableAmmDelete}.
     * @return An immutable instance of AmmDelete
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableAmmDelete build() {
      // Any remaining bit means a required attribute was never set. The builder stays usable, so
      // the caller can set it and call build() again.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // The builder's collections are snapshotted inside the constructor. Reusing this builder
      // afterwards does not affect the returned instance.
      return new ImmutableAmmDelete(this);
    }

    /**
     * Lists the missing required attributes in declaration order. For example, initBits 0x5 yields
     * [account, asset].
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ACCOUNT) != 0) attributes.add("account");
      if ((initBits & INIT_BIT_FEE) != 0) attributes.add("fee");
      if ((initBits & INIT_BIT_ASSET) != 0) attributes.add("asset");
      if ((initBits & INIT_BIT_ASSET2) != 0) attributes.add("asset2");
      return "Cannot build AmmDelete, some of required attributes are not set " + attributes;
    }
  }
}
