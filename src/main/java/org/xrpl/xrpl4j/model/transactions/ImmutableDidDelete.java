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
 * Immutable implementation of {@link DidDelete}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableDidDelete.builder()}.
 */
@SuppressWarnings({"all"})
@CheckReturnValue
@ParametersAreNonnullByDefault
public final class ImmutableDidDelete implements DidDelete {
  // Per-attribute shim states: 0 means not yet computed, -1 means computation in progress, and 1
  // means the value is known. Only the in-progress state signals a cycle; a value stays in
  // progress if its default throws, but construction has failed by then.
  private static final byte STAGE_INITIALIZED = 1;
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  // All attributes are final. The with* methods share unchanged values with the new instance
  // instead of copying them, which relies on the lists and the map being immutable.
  private final Address account;
  private final TransactionType transactionType;
  private final XrpCurrencyAmount fee;
  private final UnsignedInteger sequence;
  // @Nullable fields hold absent optional values. Their accessors wrap them with
  // Optional.ofNullable and never return null.
  private final @Nullable UnsignedInteger ticketSequence;
  private final @Nullable Hash256 accountTransactionId;
  private final @Nullable UnsignedInteger lastLedgerSequence;
  private final ImmutableList<MemoWrapper> memos;
  private final ImmutableList<SignerWrapper> signers;
  private final @Nullable UnsignedInteger sourceTag;
  private final PublicKey signingPublicKey;
  private final @Nullable Signature transactionSignature;
  private final @Nullable NetworkId networkId;
  // This map is written through @JsonAnyGetter, so each entry appears as a top-level JSON property
  // beside the known ones rather than nested under an unknownFields key.
  private final ImmutableMap<String, Object> unknownFields;
  private final TransactionFlags flags;

  // Used only by the with* copy methods. They pass the values this instance already holds plus one
  // checked or copied replacement. No validation and no default resolution happen here, so every
  // parameter not marked @Nullable must arrive non-null.
  private ImmutableDidDelete(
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
    this.flags = flags;
    // No defaults are pending, so the shim created by the field initializer is discarded at once.
    this.initShim = null;
  }

  // Builds from a builder. Attributes without defaults are assigned first, so default methods that
  // read them (for example through account() or fee()) see real values while the shim resolves the
  // defaulted ones.
  private ImmutableDidDelete(ImmutableDidDelete.Builder builder) {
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
    // Builder values are pushed into the shim before any default is resolved. A default that reads
    // a builder-supplied attribute then gets the supplied value, and that attribute's own default
    // is skipped.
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
    // Reading through the shim resolves any remaining defaults here. A cycle or a null default
    // aborts construction at this point, before the instance can escape.
    this.transactionType = initShim.transactionType();
    this.sequence = initShim.sequence();
    this.signingPublicKey = initShim.signingPublicKey();
    this.flags = initShim.flags();
    // From here on the accessors bypass the shim and return the final fields.
    this.initShim = null;
  }

  // The shim exists only while the constructor runs. Accessors for the four defaulted attributes
  // (transactionType, sequence, signingPublicKey and flags) check it first. This means a default
  // method on DidDelete that reads another defaulted attribute gets that attribute's resolved
  // value instead of a field that is still null. Both constructors set it back to null as their
  // last step, and from then on accessors read the final fields directly. It is transient so it
  // never takes part in Java serialization, and volatile so later reads see the null written at
  // the end of construction.
  private transient volatile InitShim initShim = new InitShim();

  // Tracks, for each defaulted attribute, whether its value is not yet computed, being computed,
  // or known. A value given to the builder is stored through the matching setter and marked known,
  // so its default method is never called.
  private final class InitShim {
    private byte transactionTypeBuildStage = STAGE_UNINITIALIZED;
    private TransactionType transactionType;

    /**
     * Resolves transactionType on first use. A stage of INITIALIZING here means the default for
     * this attribute asked for this same attribute again, directly or through other defaults. That
     * would never end, so it fails at once with IllegalStateException. Otherwise the default is
     * computed once and cached. A default that returns null fails with NullPointerException naming
     * the attribute.
     */
    TransactionType transactionType() {
      if (transactionTypeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (transactionTypeBuildStage == STAGE_UNINITIALIZED) {
        transactionTypeBuildStage = STAGE_INITIALIZING;
        this.transactionType = Objects.requireNonNull(ImmutableDidDelete.this.transactionTypeInitialize(), "transactionType");
        transactionTypeBuildStage = STAGE_INITIALIZED;
      }
      return this.transactionType;
    }

    /**
     * Marks the value as known without calling the default. The builder path uses this when a
     * value was supplied.
     */
    void transactionType(TransactionType transactionType) {
      this.transactionType = transactionType;
      transactionTypeBuildStage = STAGE_INITIALIZED;
    }
    private byte sequenceBuildStage = STAGE_UNINITIALIZED;
    private UnsignedInteger sequence;

    /**
     * Same three-stage resolution as transactionType, applied to sequence: a repeated request
     * while computing throws, and a null default throws NullPointerException.
     */
    UnsignedInteger sequence() {
      if (sequenceBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (sequenceBuildStage == STAGE_UNINITIALIZED) {
        sequenceBuildStage = STAGE_INITIALIZING;
        this.sequence = Objects.requireNonNull(ImmutableDidDelete.this.sequenceInitialize(), "sequence");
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
     * Same three-stage resolution as transactionType, applied to signingPublicKey.
     */
    PublicKey signingPublicKey() {
      if (signingPublicKeyBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (signingPublicKeyBuildStage == STAGE_UNINITIALIZED) {
        signingPublicKeyBuildStage = STAGE_INITIALIZING;
        this.signingPublicKey = Objects.requireNonNull(ImmutableDidDelete.this.signingPublicKeyInitialize(), "signingPublicKey");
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
     * Same three-stage resolution as transactionType, applied to flags.
     */
    TransactionFlags flags() {
      if (flagsBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (flagsBuildStage == STAGE_UNINITIALIZED) {
        flagsBuildStage = STAGE_INITIALIZING;
        this.flags = Objects.requireNonNull(ImmutableDidDelete.this.flagsInitialize(), "flags");
        flagsBuildStage = STAGE_INITIALIZED;
      }
      return this.flags;
    }

    void flags(TransactionFlags flags) {
      this.flags = flags;
      flagsBuildStage = STAGE_INITIALIZED;
    }

    /**
     * Lists every attribute still marked INITIALIZING, in declaration order rather than call
     * order. Worked example: if the sequence default read flags() and the flags default read
     * sequence(), the second sequence() call throws, and the message ends with [sequence, flags].
     */
    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (transactionTypeBuildStage == STAGE_INITIALIZING) attributes.add("transactionType");
      if (sequenceBuildStage == STAGE_INITIALIZING) attributes.add("sequence");
      if (signingPublicKeyBuildStage == STAGE_INITIALIZING) attributes.add("signingPublicKey");
      if (flagsBuildStage == STAGE_INITIALIZING) attributes.add("flags");
      return "Cannot build DidDelete, attribute initializers form cycle " + attributes;
    }
  }

  private TransactionType transactionTypeInitialize() {
    return DidDelete.super.transactionType();
  }

  private UnsignedInteger sequenceInitialize() {
    return DidDelete.super.sequence();
  }

  private PublicKey signingPublicKeyInitialize() {
    return DidDelete.super.signingPublicKey();
  }

  private TransactionFlags flagsInitialize() {
    return DidDelete.super.flags();
  }

  /**
   * Returns the value of the {@code account} attribute.<br>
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
   * @return  The value of the {@code transactionType} attribute
   */
  @JsonProperty("TransactionType")
  @Override
  public TransactionType transactionType() {
    // During construction this goes through the shim. Once construction completes, initShim is
    // null and the final field is returned.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.transactionType()
        : this.transactionType;
  }

  /**
   * Returns the value of the {@code fee} attribute.<br>
   * Integer amount of XRP, in drops, to be destroyed as a cost for distributing this transaction to the network.
   * @return The value of the {@code fee} attribute
   */
  @JsonProperty("Fee")
  @Override
  public XrpCurrencyAmount fee() {
    return fee;
  }

  /**
   * The sequence number, relative to the initiating account, of the transaction. A transaction is only valid if the
   * Sequence number is exactly 1 greater than the previous transaction from the same account.
   * @return  The value of the {@code sequence} attribute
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
   * Returns the value of the {@code ticketSequence} attribute.<br>
   * The ticket sequence number assigned when the ticket was created. This transaction consumes the specified ticket.
   * @return The value of the {@code ticketSequence} attribute
   */
  @JsonProperty("TicketSequence")
  @Override
  public Optional<UnsignedInteger> ticketSequence() {
    return Optional.ofNullable(ticketSequence);
  }

  /**
   * Returns the value of the {@code accountTransactionId} attribute.<br>
   * Optional; Hash value identifying another transaction. If provided, this transaction is only valid if the sending
   * account's previously-sent transaction matches the provided hash.
   * @return The value of the {@code accountTransactionId} attribute
   */
  @JsonProperty("AccountTxnID")
  @Override
  public Optional<Hash256> accountTransactionId() {
    return Optional.ofNullable(accountTransactionId);
  }

  /**
   * Returns the value of the {@code lastLedgerSequence} attribute.<br>
   * Optional; Highest ledger index this transaction can appear in. Specifying this field places a strict upper limit
   * on how long the transaction can wait to be validated or rejected.
   * @return The value of the {@code lastLedgerSequence} attribute
   */
  @JsonProperty("LastLedgerSequence")
  @Override
  public Optional<UnsignedInteger> lastLedgerSequence() {
    return Optional.ofNullable(lastLedgerSequence);
  }

  /**
   * Array of objects (MemoWrapper wrapper objects) with exactly one field, Memo, that contains exactly one of the
   * following optional sub-fields: MemoData, MemoType, MemoFormat.
   * @return  The value of the {@code memos} attribute
   */
  @JsonProperty("Memos")
  @Override
  public ImmutableList<MemoWrapper> memos() {
    return memos;
  }

  /**
   * Array of objects that represent a multi-signature which authorizes this transaction.
   * @return  The value of the {@code signers} attribute
   */
  @JsonProperty("Signers")
  @Override
  public ImmutableList<SignerWrapper> signers() {
    return signers;
  }

  /**
   * Returns the value of the {@code sourceTag} attribute.<br>
   * An arbitrary integer used to identify the reason for this payment, or a sender on whose behalf this transaction
   * is made.
   * @return The value of the {@code sourceTag} attribute
   */
  @JsonProperty("SourceTag")
  @Override
  public Optional<UnsignedInteger> sourceTag() {
    return Optional.ofNullable(sourceTag);
  }

  /**
   * The hex representation of the public key that corresponds to the private key used to sign this transaction. If an
   * empty string, indicates a multi-signature is present in the Signers field instead.
   * @return  The value of the {@code signingPublicKey} attribute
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
   * Returns the value of the {@code transactionSignature} attribute.<br>
   * The signature that verifies this transaction as originating from the account it says it is from.
   * @return The value of the {@code transactionSignature} attribute
   */
  @JsonProperty("TxnSignature")
  @Override
  public Optional<Signature> transactionSignature() {
    return Optional.ofNullable(transactionSignature);
  }

  /**
   * Returns the value of the {@code networkId} attribute.<br>
   * The network ID of the transaction.
   * @return The value of the {@code networkId} attribute
   */
  @JsonProperty("NetworkID")
  @Override
  public Optional<NetworkId> networkId() {
    return Optional.ofNullable(networkId);
  }

  /**
   * When serialized to JSON, this field will contain any unrecognized top-level fields from the JSON source. In effect,
   * this provides information about fields that are present on rippled's Transaction object, but are not present on
   * xrpl4j's {@link DidDelete}, allowing someone to access these fields until such time as they're added to
   * xrpl4j's {@link DidDelete}.
   * @return  The value of the {@code unknownFields} attribute
   */
  @JsonAnyGetter
  @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
  @JsonProperty("unknownFields")
  @Override
  public ImmutableMap<String, Object> unknownFields() {
    return unknownFields;
  }

  /**
   * The flags field is used to specify certain flags on a DidDelete.
   * @return  The value of the {@code flags} attribute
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
   * Copy the current immutable object by setting a value for the {@link DidDelete#account() account} attribute.
   * A value strict equality check (identity), a shallow equality check (equals), is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for account
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDidDelete withAccount(Address value) {
    // Returns this only when the very same Address object is passed. An equal but distinct value
    // produces a new, equal copy. Null never matches the current non-null value, so it reaches the
    // null check and throws NullPointerException.
    if (this.account == value) return this;
    Address newValue = Objects.requireNonNull(value, "account");
    return new ImmutableDidDelete(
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
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DidDelete#transactionType() transactionType} attribute.
   * A value strict equality check (identity), a shallow equality check (equals), is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for transactionType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDidDelete withTransactionType(TransactionType value) {
    // Identity comparison, as in withAccount. Null throws NullPointerException.
    if (this.transactionType == value) return this;
    TransactionType newValue = Objects.requireNonNull(value, "transactionType");
    return new ImmutableDidDelete(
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
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DidDelete#fee() fee} attribute.
   * A value strict equality check (identity), a shallow equality check (equals), is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for fee
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDidDelete withFee(XrpCurrencyAmount value) {
    // Identity comparison, as in withAccount. Null throws NullPointerException.
    if (this.fee == value) return this;
    XrpCurrencyAmount newValue = Objects.requireNonNull(value, "fee");
    return new ImmutableDidDelete(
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
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DidDelete#sequence() sequence} attribute.
   * A value strict equality check (identity), a shallow equality check (equals), is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sequence
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDidDelete withSequence(UnsignedInteger value) {
    // Checks for null first and then compares by equals, so an equal UnsignedInteger also returns
    // this.
    UnsignedInteger newValue = Objects.requireNonNull(value, "sequence");
    if (this.sequence.equals(newValue)) return this;
    return new ImmutableDidDelete(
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
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a <em>present</em> value for the optional {@link DidDelete#ticketSequence() ticketSequence} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for ticketSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDidDelete withTicketSequence(UnsignedInteger value) {
    // Null throws NullPointerException. An equal value returns this.
    UnsignedInteger newValue = Objects.requireNonNull(value, "ticketSequence");
    if (Objects.equals(this.ticketSequence, newValue)) return this;
    return new ImmutableDidDelete(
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
        this.flags);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link DidDelete#ticketSequence() ticketSequence} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for ticketSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDidDelete withTicketSequence(Optional<? extends UnsignedInteger> optional) {
    // An empty Optional clears ticketSequence. If it was already absent, this is returned
    // unchanged.
    @Nullable UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.ticketSequence, value)) return this;
    return new ImmutableDidDelete(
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
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a <em>present</em> value for the optional {@link DidDelete#accountTransactionId() accountTransactionId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for accountTransactionId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDidDelete withAccountTransactionId(Hash256 value) {
    Hash256 newValue = Objects.requireNonNull(value, "accountTransactionId");
    // Reference comparison only: a Hash256 equal to the current one but held in a different object
    // still yields a new instance.
    if (this.accountTransactionId == newValue) return this;
    return new ImmutableDidDelete(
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
        this.flags);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link DidDelete#accountTransactionId() accountTransactionId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for accountTransactionId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDidDelete withAccountTransactionId(Optional<? extends Hash256> optional) {
    @Nullable Hash256 value = optional.orElse(null);
    // An empty Optional clears the value. If it was already absent, the two nulls match and this
    // is returned.
    if (this.accountTransactionId == value) return this;
    return new ImmutableDidDelete(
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
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a <em>present</em> value for the optional {@link DidDelete#lastLedgerSequence() lastLedgerSequence} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for lastLedgerSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDidDelete withLastLedgerSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "lastLedgerSequence");
    if (Objects.equals(this.lastLedgerSequence, newValue)) return this;
    return new ImmutableDidDelete(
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
        this.flags);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link DidDelete#lastLedgerSequence() lastLedgerSequence} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for lastLedgerSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDidDelete withLastLedgerSequence(Optional<? extends UnsignedInteger> optional) {
    @Nullable UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.lastLedgerSequence, value)) return this;
    return new ImmutableDidDelete(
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
        this.flags);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link DidDelete#memos() memos}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDidDelete withMemos(MemoWrapper... elements) {
    // Always builds a new instance, even when the elements match the current list.
    // ImmutableList.copyOf rejects null elements.
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableDidDelete(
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
        this.flags);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link DidDelete#memos() memos}.
   * A value strict equality check (identity), a shallow equality check (equals), is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of memos elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDidDelete withMemos(Iterable<? extends MemoWrapper> elements) {
    // Returns this only when given the exact list this instance holds, such as the result of
    // memos(). Any other iterable is copied, and null elements are rejected.
    if (this.memos == elements) return this;
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableDidDelete(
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
        this.flags);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link DidDelete#signers() signers}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDidDelete withSigners(SignerWrapper... elements) {
    // Always builds a new instance. Null elements are rejected by ImmutableList.copyOf.
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableDidDelete(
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
        this.flags);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link DidDelete#signers() signers}.
   * A value strict equality check (identity), a shallow equality check (equals), is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of signers elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDidDelete withSigners(Iterable<? extends SignerWrapper> elements) {
    // Returns this only for the exact list already held. Any other iterable is copied.
    if (this.signers == elements) return this;
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableDidDelete(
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
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a <em>present</em> value for the optional {@link DidDelete#sourceTag() sourceTag} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for sourceTag
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDidDelete withSourceTag(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "sourceTag");
    if (Objects.equals(this.sourceTag, newValue)) return this;
    return new ImmutableDidDelete(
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
        this.flags);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link DidDelete#sourceTag() sourceTag} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for sourceTag
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDidDelete withSourceTag(Optional<? extends UnsignedInteger> optional) {
    @Nullable UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.sourceTag, value)) return this;
    return new ImmutableDidDelete(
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
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DidDelete#signingPublicKey() signingPublicKey} attribute.
   * A value strict equality check (identity), a shallow equality check (equals), is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for signingPublicKey
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDidDelete withSigningPublicKey(PublicKey value) {
    // Identity comparison, as in withAccount. Null throws NullPointerException.
    if (this.signingPublicKey == value) return this;
    PublicKey newValue = Objects.requireNonNull(value, "signingPublicKey");
    return new ImmutableDidDelete(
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
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a <em>present</em> value for the optional {@link DidDelete#transactionSignature() transactionSignature} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for transactionSignature
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDidDelete withTransactionSignature(Signature value) {
    Signature newValue = Objects.requireNonNull(value, "transactionSignature");
    if (this.transactionSignature == newValue) return this;
    return new ImmutableDidDelete(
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
        this.flags);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link DidDelete#transactionSignature() transactionSignature} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for transactionSignature
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDidDelete withTransactionSignature(Optional<? extends Signature> optional) {
    @Nullable Signature value = optional.orElse(null);
    // An empty Optional removes the signature. If none was present, this is returned.
    if (this.transactionSignature == value) return this;
    return new ImmutableDidDelete(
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
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a <em>present</em> value for the optional {@link DidDelete#networkId() networkId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for networkId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDidDelete withNetworkId(NetworkId value) {
    NetworkId newValue = Objects.requireNonNull(value, "networkId");
    if (this.networkId == newValue) return this;
    return new ImmutableDidDelete(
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
        this.flags);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link DidDelete#networkId() networkId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for networkId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDidDelete withNetworkId(Optional<? extends NetworkId> optional) {
    @Nullable NetworkId value = optional.orElse(null);
    if (this.networkId == value) return this;
    return new ImmutableDidDelete(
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
        this.flags);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link DidDelete#unknownFields() unknownFields}.
   * A value strict equality check (identity), a shallow equality check (equals), is used to prevent copying of the same value by returning {@code this}.
   * @param entries The entries to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDidDelete withUnknownFields(Map<String, ? extends Object> entries) {
    // Returns this only for the exact map instance already held. ImmutableMap.copyOf rejects null
    // keys and values.
    if (this.unknownFields == entries) return this;
    ImmutableMap<String, Object> newValue = ImmutableMap.copyOf(entries);
    return new ImmutableDidDelete(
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
        this.flags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DidDelete#flags() flags} attribute.
   * A value strict equality check (identity), a shallow equality check (equals), is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for flags
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDidDelete withFlags(TransactionFlags value) {
    // Identity comparison, as in withAccount. Null throws NullPointerException.
    if (this.flags == value) return this;
    TransactionFlags newValue = Objects.requireNonNull(value, "flags");
    return new ImmutableDidDelete(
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
        newValue);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    // Only another ImmutableDidDelete can be equal. Any other DidDelete implementation compares
    // false, even with identical values.
    return another instanceof ImmutableDidDelete
        && equalTo(0, (ImmutableDidDelete) another);
  }

  // Non-null attributes use equals directly. The nullable ones go through Objects.equals so that
  // two absent values match. Lists compare element by element in order, and unknownFields compares
  // as a map, regardless of insertion order.
  private boolean equalTo(int synthetic, ImmutableDidDelete another) {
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
        && flags.equals(another.flags);
  }

  /**
   * Computes a hash code from attributes: {@code account}, {@code transactionType}, {@code fee}, {@code sequence}, {@code ticketSequence}, {@code accountTransactionId}, {@code lastLedgerSequence}, {@code memos}, {@code signers}, {@code sourceTag}, {@code signingPublicKey}, {@code transactionSignature}, {@code networkId}, {@code unknownFields}, {@code flags}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Folds the attributes as h = h * 33 + next, written as h += (h << 5) + next, starting from
    // 5381. Worked example: if account's hash were 0, h after the first step is 5381 * 33 =
    // 177573. Int overflow wraps silently, which is harmless for a hash. Absent nullable
    // attributes contribute 0 through Objects.hashCode. Every attribute compared in equalTo is
    // included here, which keeps hashCode consistent with equals.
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
    return h;
  }

  /**
   * Prints the immutable value {@code DidDelete} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // omitNullValues drops absent optional attributes from the output. The list and map attributes
    // are always printed, even when empty. The output includes the signing public key and, when
    // present, the signature.
    return MoreObjects.toStringHelper("DidDelete")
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
        .toString();
  }

  /**
   * Builds an immutable {@code DidDelete} instance from its JSON representation.
   * @deprecated This instance creation method is not recommended for direct use, but is left in place for jackson deserialization.
   *   Consider using {@link #builder()} instead.
   * @param json The deserialized JSON values
   * @return An immutable DidDelete instance
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableDidDelete fromJson(Json json) {
    // Jackson first binds every JSON property into the Json holder, then this method copies the
    // holder into a builder. Properties missing from the JSON keep the holder's starting values.
    // Optional ones are empty and skipped, leaving the attribute null. transactionType, sequence,
    // signingPublicKey and flags fall back to their DidDelete defaults. A missing Account or Fee
    // makes build() throw IllegalStateException naming them.
    ImmutableDidDelete.Builder builder = ImmutableDidDelete.builder();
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
    // Every unrecognized top-level property collected by the holder ends up here. One whose JSON
    // value is null makes the map builder throw NullPointerException.
    if (json.unknownFields != null) {
      builder.putAllUnknownFields(json.unknownFields);
    }
    if (json.flags != null) {
      builder.flags(json.flags);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link DidDelete} value.
   * @param instance The instance to copy
   * @return The instance itself if it is already immutable, otherwise a copied immutable instance
   */
  public static ImmutableDidDelete copyOf(DidDelete instance) {
    // Already immutable, so the same object is returned and no copy is made.
    if (instance instanceof ImmutableDidDelete) {
      return (ImmutableDidDelete) instance;
    }
    // Any other implementation has every attribute read through from(...), including its defaulted
    // ones, so its own values replace the DidDelete defaults.
    return ImmutableDidDelete.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableDidDelete ImmutableDidDelete}.
   * <pre>
   * ImmutableDidDelete.builder()
   *    .account(org.xrpl.xrpl4j.model.transactions.Address) // required {@link DidDelete#account() account}
   *    .transactionType(org.xrpl.xrpl4j.model.transactions.TransactionType) // {@link DidDelete#transactionType() transactionType}
   *    .fee(org.xrpl.xrpl4j.model.transactions.XrpCurrencyAmount) // required {@link DidDelete#fee() fee}
   *    .sequence(UnsignedInteger) // {@link DidDelete#sequence() sequence}
   *    .ticketSequence(UnsignedInteger) // optional {@link DidDelete#ticketSequence() ticketSequence}
   *    .accountTransactionId(org.xrpl.xrpl4j.model.transactions.Hash256) // optional {@link DidDelete#accountTransactionId() accountTransactionId}
   *    .lastLedgerSequence(UnsignedInteger) // optional {@link DidDelete#lastLedgerSequence() lastLedgerSequence}
   *    .addMemos|addAllMemos(org.xrpl.xrpl4j.model.transactions.MemoWrapper) // {@link DidDelete#memos() memos} elements
   *    .addSigners|addAllSigners(org.xrpl.xrpl4j.model.transactions.SignerWrapper) // {@link DidDelete#signers() signers} elements
   *    .sourceTag(UnsignedInteger) // optional {@link DidDelete#sourceTag() sourceTag}
   *    .signingPublicKey(org.xrpl.xrpl4j.crypto.keys.PublicKey) // {@link DidDelete#signingPublicKey() signingPublicKey}
   *    .transactionSignature(org.xrpl.xrpl4j.crypto.signing.Signature) // optional {@link DidDelete#transactionSignature() transactionSignature}
   *    .networkId(org.xrpl.xrpl4j.model.transactions.NetworkId) // optional {@link DidDelete#networkId() networkId}
   *    .unknownFields(Map&lt;String, Object&gt;) // optional {@link ImmutableDidDelete#unknownFields() unknownFields}
   *    .putUnknownFields|putAllUnknownFields(String =&gt; Object) // {@link ImmutableDidDelete#unknownFields() unknownFields} mappings
   *    .flags(org.xrpl.xrpl4j.model.flags.TransactionFlags) // {@link DidDelete#flags() flags}
   *    .build();
   * </pre>
   * @return A new ImmutableDidDelete builder
   */
  public static ImmutableDidDelete.Builder builder() {
    return new ImmutableDidDelete.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableDidDelete ImmutableDidDelete}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_ACCOUNT = 0x1L;
    private static final long INIT_BIT_FEE = 0x2L;
    /**
     * One bit per mandatory attribute without a default: 0x1 for account and 0x2 for fee. A set
     * bit means the value is still missing. Each setter clears its bit, so setting a value twice
     * is harmless. Example: after calling only account(...), initBits is 0x2 and build() reports
     * [fee].
     */
    private long initBits = 0x3L;

    private @Nullable Address account;
    private @Nullable TransactionType transactionType;
    private @Nullable XrpCurrencyAmount fee;
    private @Nullable UnsignedInteger sequence;
    private @Nullable UnsignedInteger ticketSequence;
    private @Nullable Hash256 accountTransactionId;
    private @Nullable UnsignedInteger lastLedgerSequence;
    /**
     * List attributes accumulate across calls. The memos(...) and signers(...) setters start a
     * fresh list builder, while the add methods append. ImmutableList.Builder rejects null
     * elements with NullPointerException.
     */
    private ImmutableList.Builder<MemoWrapper> memos = ImmutableList.builder();
    private ImmutableList.Builder<SignerWrapper> signers = ImmutableList.builder();
    private @Nullable UnsignedInteger sourceTag;
    private @Nullable PublicKey signingPublicKey;
    private @Nullable Signature transactionSignature;
    private @Nullable NetworkId networkId;
    /**
     * Guava's map builder rejects null keys and values with NullPointerException. Its build()
     * fails with IllegalArgumentException if the same key was put more than once.
     */
    private ImmutableMap.Builder<String, Object> unknownFields = ImmutableMap.builder();
    private @Nullable TransactionFlags flags;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code DidDelete} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableDidDelete.Builder from(DidDelete instance) {
      Objects.requireNonNull(instance, "instance");
      // Both public overloads funnel into one private method, so an argument that is both a
      // DidDelete and a Transaction is copied only once.
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code Transaction} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableDidDelete.Builder from(Transaction instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Copies attributes from any DidDelete or Transaction. The local bits mark which of the 14
     * attributes have already been taken, one bit each, from 0x1 (ticketSequence) up to 0x2000
     * (account). A DidDelete source sets all of them at once with 0x3fff, so an object that is
     * also a Transaction is not read a second time. Without that guard its memos and signers would
     * be appended twice and its unknownFields put twice, and the duplicate keys would make build()
     * throw.
     */
    private void from(Object object) {
      long bits = 0;
      if (object instanceof DidDelete) {
        DidDelete instance = (DidDelete) object;
        {
          Optional<UnsignedInteger> optional = instance.ticketSequence();
          // Absent optional values are skipped, so a value already in the builder survives.
          // Present ones overwrite it.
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
        flags(instance.flags());
        {
          Optional<UnsignedInteger> optional = instance.lastLedgerSequence();
          if (optional.isPresent()) {
            lastLedgerSequence(optional);
          }
        }
        // Entries are added to whatever the builder already holds. If a key is already present,
        // build() later throws IllegalArgumentException, so calling from(...) twice with a source
        // that has unknown fields fails at build time.
        putAllUnknownFields(instance.unknownFields());
        transactionType(instance.transactionType());
        sequence(instance.sequence());
        // Appended, not replaced, so copying from two sources, or from the same one twice,
        // accumulates signers. The same holds for memos below.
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
        account(instance.account());
        // 0x3fff is the 14 attribute bits ORed together, which turns every guarded block below
        // into a no-op for this object.
        bits |= 0x3fffL;
      }
      // Does real work only for a Transaction that is not a DidDelete. Each guarded block copies
      // one attribute and marks it as taken.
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
        // The account bit is not set afterwards because nothing reads bits after this block.
        if ((bits & 0x2000L) == 0) {
          account(instance.account());
        }
      }
    }

    /**
     * Initializes the value for the {@link DidDelete#account() account} attribute.
     * <p><em>This is a mandatory attribute. Take care of calling this builder method at least once before building <tt>ImmutableDidDelete</tt> instance.</em>
     * @param account The value for account 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Account")
    public final ImmutableDidDelete.Builder account(Address account) {
      this.account = Objects.requireNonNull(account, "account");
      initBits &= ~INIT_BIT_ACCOUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link DidDelete#transactionType() transactionType} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link DidDelete#transactionType() transactionType}.</em>
     * @param transactionType The value for transactionType 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TransactionType")
    public final ImmutableDidDelete.Builder transactionType(TransactionType transactionType) {
      // There is no init bit for transactionType because it has a default, so leaving it unset
      // never makes build() fail. The same holds for sequence, signingPublicKey and flags.
      this.transactionType = Objects.requireNonNull(transactionType, "transactionType");
      return this;
    }

    /**
     * Initializes the value for the {@link DidDelete#fee() fee} attribute.
     * <p><em>This is a mandatory attribute. Take care of calling this builder method at least once before building <tt>ImmutableDidDelete</tt> instance.</em>
     * @param fee The value for fee 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Fee")
    public final ImmutableDidDelete.Builder fee(XrpCurrencyAmount fee) {
      this.fee = Objects.requireNonNull(fee, "fee");
      initBits &= ~INIT_BIT_FEE;
      return this;
    }

    /**
     * Initializes the value for the {@link DidDelete#sequence() sequence} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link DidDelete#sequence() sequence}.</em>
     * @param sequence The value for sequence 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Sequence")
    public final ImmutableDidDelete.Builder sequence(UnsignedInteger sequence) {
      this.sequence = Objects.requireNonNull(sequence, "sequence");
      return this;
    }

    /**
     * Initializes the optional value {@link DidDelete#ticketSequence() ticketSequence} to ticketSequence.
     * @param ticketSequence The value for ticketSequence
     * @return {@code this} builder for chained invocation
     */
    public final ImmutableDidDelete.Builder ticketSequence(UnsignedInteger ticketSequence) {
      // Rejects null. Use the Optional overload to clear the value.
      this.ticketSequence = Objects.requireNonNull(ticketSequence, "ticketSequence");
      return this;
    }

    /**
     * Initializes the optional value {@link DidDelete#ticketSequence() ticketSequence} to ticketSequence.
     * @param ticketSequence The value for ticketSequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TicketSequence")
    public final ImmutableDidDelete.Builder ticketSequence(Optional<? extends UnsignedInteger> ticketSequence) {
      // An empty Optional clears a value set earlier. A null Optional throws NullPointerException.
      this.ticketSequence = ticketSequence.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link DidDelete#accountTransactionId() accountTransactionId} to accountTransactionId.
     * @param accountTransactionId The value for accountTransactionId
     * @return {@code this} builder for chained invocation
     */
    public final ImmutableDidDelete.Builder accountTransactionId(Hash256 accountTransactionId) {
      this.accountTransactionId = Objects.requireNonNull(accountTransactionId, "accountTransactionId");
      return this;
    }

    /**
     * Initializes the optional value {@link DidDelete#accountTransactionId() accountTransactionId} to accountTransactionId.
     * @param accountTransactionId The value for accountTransactionId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("AccountTxnID")
    public final ImmutableDidDelete.Builder accountTransactionId(Optional<? extends Hash256> accountTransactionId) {
      this.accountTransactionId = accountTransactionId.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link DidDelete#lastLedgerSequence() lastLedgerSequence} to lastLedgerSequence.
     * @param lastLedgerSequence The value for lastLedgerSequence
     * @return {@code this} builder for chained invocation
     */
    public final ImmutableDidDelete.Builder lastLedgerSequence(UnsignedInteger lastLedgerSequence) {
      this.lastLedgerSequence = Objects.requireNonNull(lastLedgerSequence, "lastLedgerSequence");
      return this;
    }

    /**
     * Initializes the optional value {@link DidDelete#lastLedgerSequence() lastLedgerSequence} to lastLedgerSequence.
     * @param lastLedgerSequence The value for lastLedgerSequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("LastLedgerSequence")
    public final ImmutableDidDelete.Builder lastLedgerSequence(Optional<? extends UnsignedInteger> lastLedgerSequence) {
      this.lastLedgerSequence = lastLedgerSequence.orElse(null);
      return this;
    }

    /**
     * Adds one element to {@link DidDelete#memos() memos} list.
     * @param element A memos element
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableDidDelete.Builder addMemos(MemoWrapper element) {
      this.memos.add(element);
      return this;
    }

    /**
     * Adds elements to {@link DidDelete#memos() memos} list.
     * @param elements An array of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableDidDelete.Builder addMemos(MemoWrapper... elements) {
      this.memos.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link DidDelete#memos() memos} list.
     * @param elements An iterable of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Memos")
    public final ImmutableDidDelete.Builder memos(Iterable<? extends MemoWrapper> elements) {
      // Replaces rather than appends: any memos added earlier, including ones copied by from(...),
      // are dropped.
      this.memos = ImmutableList.builder();
      return addAllMemos(elements);
    }

    /**
     * Adds elements to {@link DidDelete#memos() memos} list.
     * @param elements An iterable of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableDidDelete.Builder addAllMemos(Iterable<? extends MemoWrapper> elements) {
      this.memos.addAll(elements);
      return this;
    }

    /**
     * Adds one element to {@link DidDelete#signers() signers} list.
     * @param element A signers element
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableDidDelete.Builder addSigners(SignerWrapper element) {
      this.signers.add(element);
      return this;
    }

    /**
     * Adds elements to {@link DidDelete#signers() signers} list.
     * @param elements An array of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableDidDelete.Builder addSigners(SignerWrapper... elements) {
      this.signers.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link DidDelete#signers() signers} list.
     * @param elements An iterable of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Signers")
    public final ImmutableDidDelete.Builder signers(Iterable<? extends SignerWrapper> elements) {
      // Replaces rather than appends: any signers added earlier are dropped.
      this.signers = ImmutableList.builder();
      return addAllSigners(elements);
    }

    /**
     * Adds elements to {@link DidDelete#signers() signers} list.
     * @param elements An iterable of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableDidDelete.Builder addAllSigners(Iterable<? extends SignerWrapper> elements) {
      this.signers.addAll(elements);
      return this;
    }

    /**
     * Initializes the optional value {@link DidDelete#sourceTag() sourceTag} to sourceTag.
     * @param sourceTag The value for sourceTag
     * @return {@code this} builder for chained invocation
     */
    public final ImmutableDidDelete.Builder sourceTag(UnsignedInteger sourceTag) {
      this.sourceTag = Objects.requireNonNull(sourceTag, "sourceTag");
      return this;
    }

    /**
     * Initializes the optional value {@link DidDelete#sourceTag() sourceTag} to sourceTag.
     * @param sourceTag The value for sourceTag
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("SourceTag")
    public final ImmutableDidDelete.Builder sourceTag(Optional<? extends UnsignedInteger> sourceTag) {
      this.sourceTag = sourceTag.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link DidDelete#signingPublicKey() signingPublicKey} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link DidDelete#signingPublicKey() signingPublicKey}.</em>
     * @param signingPublicKey The value for signingPublicKey 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty("SigningPubKey")
    public final ImmutableDidDelete.Builder signingPublicKey(PublicKey signingPublicKey) {
      this.signingPublicKey = Objects.requireNonNull(signingPublicKey, "signingPublicKey");
      return this;
    }

    /**
     * Initializes the optional value {@link DidDelete#transactionSignature() transactionSignature} to transactionSignature.
     * @param transactionSignature The value for transactionSignature
     * @return {@code this} builder for chained invocation
     */
    public final ImmutableDidDelete.Builder transactionSignature(Signature transactionSignature) {
      this.transactionSignature = Objects.requireNonNull(transactionSignature, "transactionSignature");
      return this;
    }

    /**
     * Initializes the optional value {@link DidDelete#transactionSignature() transactionSignature} to transactionSignature.
     * @param transactionSignature The value for transactionSignature
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TxnSignature")
    public final ImmutableDidDelete.Builder transactionSignature(Optional<? extends Signature> transactionSignature) {
      this.transactionSignature = transactionSignature.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link DidDelete#networkId() networkId} to networkId.
     * @param networkId The value for networkId
     * @return {@code this} builder for chained invocation
     */
    public final ImmutableDidDelete.Builder networkId(NetworkId networkId) {
      this.networkId = Objects.requireNonNull(networkId, "networkId");
      return this;
    }

    /**
     * Initializes the optional value {@link DidDelete#networkId() networkId} to networkId.
     * @param networkId The value for networkId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("NetworkID")
    public final ImmutableDidDelete.Builder networkId(Optional<? extends NetworkId> networkId) {
      this.networkId = networkId.orElse(null);
      return this;
    }

    /**
     * Put one entry to the {@link DidDelete#unknownFields() unknownFields} map.
     * @param key The key in the unknownFields map
     * @param value The associated value in the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonAnySetter
    public final ImmutableDidDelete.Builder putUnknownFields(String key, Object value) {
      // Target of Jackson's any-setter. Entries are appended, and a key put twice makes build()
      // throw.
      this.unknownFields.put(key, value);
      return this;
    }

    /**
     * Put one entry to the {@link DidDelete#unknownFields() unknownFields} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableDidDelete.Builder putUnknownFields(Map.Entry<String, ? extends Object> entry) {
      this.unknownFields.put(entry);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link DidDelete#unknownFields() unknownFields} map. Nulls are not permitted
     * @param unknownFields The entries that will be added to the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty("unknownFields")
    public final ImmutableDidDelete.Builder unknownFields(Map<String, ? extends Object> unknownFields) {
      // Replaces rather than appends, so keys put earlier cannot collide with these.
      this.unknownFields = ImmutableMap.builder();
      return putAllUnknownFields(unknownFields);
    }

    /**
     * Put all mappings from the specified map as entries to {@link DidDelete#unknownFields() unknownFields} map. Nulls are not permitted
     * @param unknownFields The entries that will be added to the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableDidDelete.Builder putAllUnknownFields(Map<String, ? extends Object> unknownFields) {
      this.unknownFields.putAll(unknownFields);
      return this;
    }

    /**
     * Initializes the value for the {@link DidDelete#flags() flags} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link DidDelete#flags() flags}.</em>
     * @param flags The value for flags
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Flags")
    public final ImmutableDidDelete.Builder flags(TransactionFlags flags) {
      this.flags = Objects.requireNonNull(flags, "flags");
      return this;
    }

    /**
     * Builds a new {@link ImmutableDidDelete ImmutableDidDelete}.
     * @return An immutable instance of DidDelete
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableDidDelete build() {
      // Only account and fee are checked here. The constructor fills in the defaulted attributes,
      // and the optional ones may stay null.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableDidDelete(this);
    }

    /**
     * Lists missing attributes in a fixed order, with account before fee.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ACCOUNT) != 0) attributes.add("account");
      if ((initBits & INIT_BIT_FEE) != 0) attributes.add("fee");
      return "Cannot build DidDelete, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Holder of the raw values read from JSON, used by {@link #fromJson(Json)} to build an immutable instance.
   */
  @Deprecated
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  static final class Json implements DidDelete {
    /**
     * Receives raw values during JSON binding. Field visibility is NONE, so Jackson writes only
     * through the annotated setters below. Optional and list fields start empty rather than null,
     * so a property missing from the JSON reads as absent in fromJson.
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
    /**
     * Any property without a matching setter lands here through setUnknownFields. A key repeated
     * in the JSON keeps only its last value, because this is a plain HashMap.
     */
    final Map<String, Object> unknownFields = new HashMap<>();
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
    @JsonAnySetter
    public void setUnknownFields(String key, Object value) {
      this.unknownFields.put(key, value);
    }
    @JsonProperty("Flags")
    public void setFlags(TransactionFlags flags) {
      this.flags = flags;
    }
    /**
     * The holder's accessors always throw. It only carries values into fromJson and must never be
     * used as a DidDelete.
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
  }
}
