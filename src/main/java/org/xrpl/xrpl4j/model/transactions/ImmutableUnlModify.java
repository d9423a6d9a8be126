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
 * Immutable implementation of {@link UnlModify}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableUnlModify.builder()}.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
public final class ImmutableUnlModify implements UnlModify {
  /**
   * Every instance is fully populated once a constructor returns. The four attributes that fall
   * back to UnlModify defaults (transactionType, sequence, signingPublicKey, account) are never
   * null, because the shim rejects a null default. The with-methods never change this object; they
   * return this or a new instance built by the all-arguments constructor.
   */
  private final TransactionType transactionType;
  private final XrpCurrencyAmount fee;
  private final UnsignedInteger sequence;
  @Nullable private final UnsignedInteger ticketSequence;
  @Nullable private final Hash256 accountTransactionId;
  @Nullable private final UnsignedInteger lastLedgerSequence;
  private final ImmutableList<MemoWrapper> memos;
  private final ImmutableList<SignerWrapper> signers;
  @Nullable private final UnsignedInteger sourceTag;
  private final PublicKey signingPublicKey;
  @Nullable private final Signature transactionSignature;
  @Nullable private final NetworkId networkId;
  private final ImmutableMap<String, Object> unknownFields;
  private final Address account;
  private final LedgerIndex ledgerSequence;
  private final UnsignedInteger unlModifyDisabling;
  private final String unlModifyValidator;
  /**
   * Non-null only while the builder constructor is running. Defaults from UnlModify may call other
   * accessors on this half-built object, so the accessors for defaulted attributes go through the
   * shim until it is cleared. It is volatile so a reader that sees it as null also sees the final
   * fields. It is transient so it is never serialized.
   */
  private transient volatile InitShim initShim = new InitShim();

  /**
   * Required attributes have already been checked by Builder.build(), so they are copied without
   * null checks. Defaulted attributes go through the shim instead of being read directly.
   */
  private ImmutableUnlModify(Builder builder) {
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
    this.ledgerSequence = builder.ledgerSequence;
    this.unlModifyDisabling = builder.unlModifyDisabling;
    this.unlModifyValidator = builder.unlModifyValidator;
    // Explicit builder values must be pushed into the shim before any shim getter runs. A default
    // computed on lines 85 to 88 may read another defaulted attribute, and it must see the
    // caller's value rather than trigger that attribute's own default.
    if (builder.transactionType != null) {
      initShim.transactionType(builder.transactionType);
    }
    if (builder.sequence != null) {
      initShim.sequence(builder.sequence);
    }
    if (builder.signingPublicKey != null) {
      initShim.signingPublicKey(builder.signingPublicKey);
    }
    if (builder.account != null) {
      initShim.account(builder.account);
    }
    // Each read either returns the pushed value or computes the UnlModify default on the spot. A
    // default that reaches back to an attribute still being computed makes the shim throw
    // IllegalStateException.
    this.transactionType = initShim.transactionType();
    this.sequence = initShim.sequence();
    this.signingPublicKey = initShim.signingPublicKey();
    this.account = initShim.account();
    // From here on the accessors read the final fields directly. Any later call to the shim
    // getters would fail with a NullPointerException.
    this.initShim = null;
  }

  /**
   * Used only by the with-methods. Every argument comes from an existing instance or has just been
   * null-checked or copied, so nothing is validated again here.
   */
  private ImmutableUnlModify(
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
      LedgerIndex ledgerSequence,
      UnsignedInteger unlModifyDisabling,
      String unlModifyValidator) {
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
    this.ledgerSequence = ledgerSequence;
    this.unlModifyDisabling = unlModifyDisabling;
    this.unlModifyValidator = unlModifyValidator;
    // All values are supplied outright, so no defaults need resolving and the shim is dropped at
    // once.
    this.initShim = null;
  }

  /**
   * These four helpers call the default bodies declared on UnlModify. The shim calls them only
   * when the builder left the attribute unset.
   */
  private TransactionType transactionTypeInitialize() {
    return UnlModify.super.transactionType();
  }

  private UnsignedInteger sequenceInitialize() {
    return UnlModify.super.sequence();
  }

  private PublicKey signingPublicKeyInitialize() {
    return UnlModify.super.signingPublicKey();
  }

  private Address accountInitialize() {
    return UnlModify.super.account();
  }

  /**
   * Per-attribute states used by the shim. A value of -1 means the default is being computed right
   * now, so meeting -1 again means a default depends on itself.
   */
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;

  /**
   * Lazily resolves the four defaulted attributes during construction, one state byte per
   * attribute. A getter in state 0 runs the default; in state 1 it returns the stored value; in
   * state -1 it reports a cycle.
   */
  private final class InitShim {
    private byte transactionTypeBuildStage = STAGE_UNINITIALIZED;
    private TransactionType transactionType;

    TransactionType transactionType() {
      // Re-entry while this attribute is still initializing means its default reached itself
      // through other accessors. The exception is thrown before any stack overflow can happen.
      if (transactionTypeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (transactionTypeBuildStage == STAGE_UNINITIALIZED) {
        transactionTypeBuildStage = STAGE_INITIALIZING;
        // A null default is rejected with an exception naming the attribute. If the default
        // throws, the stage stays at -1, but the constructor is already failing at that point.
        this.transactionType = Objects.requireNonNull(transactionTypeInitialize(), "transactionType");
        transactionTypeBuildStage = STAGE_INITIALIZED;
      }
      return this.transactionType;
    }

    /**
     * An explicit value marks the attribute initialized, so its UnlModify default is never
     * evaluated.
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

    private byte accountBuildStage = STAGE_UNINITIALIZED;
    private Address account;

    Address account() {
      if (accountBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (accountBuildStage == STAGE_UNINITIALIZED) {
        accountBuildStage = STAGE_INITIALIZING;
        this.account = Objects.requireNonNull(accountInitialize(), "account");
        accountBuildStage = STAGE_INITIALIZED;
      }
      return this.account;
    }

    void account(Address account) {
      this.account = account;
      accountBuildStage = STAGE_INITIALIZED;
    }

    /**
     * Lists every attribute currently stuck mid-initialization, in a fixed order. For example, if
     * the sequence default reads account and the account default reads sequence, the message ends
     * with [sequence, account].
     */
    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (transactionTypeBuildStage == STAGE_INITIALIZING) attributes.add("transactionType");
      if (sequenceBuildStage == STAGE_INITIALIZING) attributes.add("sequence");
      if (signingPublicKeyBuildStage == STAGE_INITIALIZING) attributes.add("signingPublicKey");
      if (accountBuildStage == STAGE_INITIALIZING) attributes.add("account");
      return "Cannot build UnlModify, attribute initializers form cycle " + attributes;
    }
  }

  /**
   * The transaction type.
   */
  @JsonProperty("TransactionType")
  @Override
  public TransactionType transactionType() {
    // The volatile field is read once into a local so the null test and the call use the same
    // reference. During construction this returns the shim's resolved value; afterwards it returns
    // the stored field.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.transactionType()
        : this.transactionType;
  }

  /**
   * The fee paid for this transaction.
   */
  @JsonProperty("Fee")
  @Override
  public XrpCurrencyAmount fee() {
    return fee;
  }

  /**
   * The Sequence Number of this transaction.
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
   * The Ticket Sequence number of the ticket to use in place of a Sequence Number.
   */
  @JsonProperty("TicketSequence")
  @Override
  public Optional<UnsignedInteger> ticketSequence() {
    return Optional.ofNullable(ticketSequence);
  }

  /**
   * Hash value identifying another transaction.
   */
  @JsonProperty("AccountTxnID")
  @Override
  public Optional<Hash256> accountTransactionId() {
    return Optional.ofNullable(accountTransactionId);
  }

  /**
   * Highest ledger index this transaction can appear in.
   */
  @JsonProperty("LastLedgerSequence")
  @Override
  public Optional<UnsignedInteger> lastLedgerSequence() {
    return Optional.ofNullable(lastLedgerSequence);
  }

  /**
   * Additional arbitrary information used to identify this transaction.
   * <p>
   * Wrapped for JSON serialization.
   */
  @JsonProperty("Memos")
  @Override
  public ImmutableList<MemoWrapper> memos() {
    return memos;
  }

  /**
   * Array of objects that represent a multi-signature which authorizes this transaction.
   * <p>
   * Wrapped for JSON serialization.
   */
  @JsonProperty("Signers")
  @Override
  public ImmutableList<SignerWrapper> signers() {
    return signers;
  }

  /**
   * Arbitrary integer used to tag this transaction.
   */
  @JsonProperty("SourceTag")
  @Override
  public Optional<UnsignedInteger> sourceTag() {
    return Optional.ofNullable(sourceTag);
  }

  /**
   * The public key that corresponds to the private key used to sign this transaction.
   */
  @JsonProperty("SigningPubKey")
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @Override
  public PublicKey signingPublicKey() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.signingPublicKey()
        : this.signingPublicKey;
  }

  /**
   * The signature that verifies this transaction as originating from the account it says it's from.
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
   * The set of unknown fields that were returned with this transaction
   */
  @JsonAnyGetter
  @JsonProperty("unknownFields")
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @Override
  public ImmutableMap<String, Object> unknownFields() {
    return unknownFields;
  }

  /**
   * The unique address of the account that initiated the transaction.
   */
  @JsonProperty("Account")
  @Override
  public Address account() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.account()
        : this.account;
  }

  /**
   * The ledger sequence of this UnlModify.
   */
  @JsonProperty("LedgerSequence")
  @Override
  public LedgerIndex ledgerSequence() {
    return ledgerSequence;
  }

  /**
   * The value of the UNLModifyDisabling field.
   */
  @JsonProperty("UNLModifyDisabling")
  @Override
  public UnsignedInteger unlModifyDisabling() {
    return unlModifyDisabling;
  }

  /**
   * The validator being modified.
   */
  @JsonProperty("UNLModifyValidator")
  @Override
  public String unlModifyValidator() {
    return unlModifyValidator;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnlModify#transactionType() transactionType}
   * attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for transactionType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUnlModify withTransactionType(TransactionType value) {
    // A reference check only. An equal but distinct value still produces a new copy. A null
    // argument is never identical to the non-null field, so it falls through to requireNonNull and
    // throws.
    if (this.transactionType == value) return this;
    TransactionType newValue = Objects.requireNonNull(value, "transactionType");
    return new ImmutableUnlModify(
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
        this.ledgerSequence,
        this.unlModifyDisabling,
        this.unlModifyValidator);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnlModify#fee() fee} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for fee
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUnlModify withFee(XrpCurrencyAmount value) {
    if (this.fee == value) return this;
    XrpCurrencyAmount newValue = Objects.requireNonNull(value, "fee");
    return new ImmutableUnlModify(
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
        this.ledgerSequence,
        this.unlModifyDisabling,
        this.unlModifyValidator);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnlModify#sequence() sequence} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sequence
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUnlModify withSequence(UnsignedInteger value) {
    // UnsignedInteger compares by value, so an equal number returns this. A null argument fails
    // equals and is then rejected by requireNonNull.
    if (this.sequence.equals(value)) return this;
    UnsignedInteger newValue = Objects.requireNonNull(value, "sequence");
    return new ImmutableUnlModify(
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
        this.ledgerSequence,
        this.unlModifyDisabling,
        this.unlModifyValidator);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link
   * UnlModify#ticketSequence() ticketSequence} attribute.
   * @param value The value for ticketSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableUnlModify withTicketSequence(UnsignedInteger value) {
    // The present-value variant rejects null before comparing. Clearing the value is only possible
    // through the Optional overload.
    UnsignedInteger newValue = Objects.requireNonNull(value, "ticketSequence");
    if (Objects.equals(this.ticketSequence, newValue)) return this;
    return new ImmutableUnlModify(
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
        this.ledgerSequence,
        this.unlModifyDisabling,
        this.unlModifyValidator);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link UnlModify#ticketSequence()
   * ticketSequence} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for ticketSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableUnlModify withTicketSequence(Optional<? extends UnsignedInteger> optional) {
    // An empty Optional clears ticketSequence in the copy. A null Optional itself throws a
    // NullPointerException on orElse.
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.ticketSequence, value)) return this;
    return new ImmutableUnlModify(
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
        this.ledgerSequence,
        this.unlModifyDisabling,
        this.unlModifyValidator);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link
   * UnlModify#accountTransactionId() accountTransactionId} attribute.
   * @param value The value for accountTransactionId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableUnlModify withAccountTransactionId(Hash256 value) {
    // Hash256 is compared by reference here, so a distinct but equal hash still yields a new
    // instance.
    Hash256 newValue = Objects.requireNonNull(value, "accountTransactionId");
    if (this.accountTransactionId == newValue) return this;
    return new ImmutableUnlModify(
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
        this.ledgerSequence,
        this.unlModifyDisabling,
        this.unlModifyValidator);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link UnlModify#accountTransactionId()
   * accountTransactionId} attribute.
   * A shallow reference equality check is used on inner value to prevent copying of the same value by returning
   * {@code this}.
   * @param optional A value for accountTransactionId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableUnlModify withAccountTransactionId(Optional<? extends Hash256> optional) {
    // An empty Optional clears the field. The identity check makes clearing an already absent
    // value return this.
    Hash256 value = optional.orElse(null);
    if (this.accountTransactionId == value) return this;
    return new ImmutableUnlModify(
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
        this.ledgerSequence,
        this.unlModifyDisabling,
        this.unlModifyValidator);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link
   * UnlModify#lastLedgerSequence() lastLedgerSequence} attribute.
   * @param value The value for lastLedgerSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableUnlModify withLastLedgerSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "lastLedgerSequence");
    if (Objects.equals(this.lastLedgerSequence, newValue)) return this;
    return new ImmutableUnlModify(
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
        this.ledgerSequence,
        this.unlModifyDisabling,
        this.unlModifyValidator);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link UnlModify#lastLedgerSequence()
   * lastLedgerSequence} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for lastLedgerSequence
   * @return A modified copy of {@code this} object
   */
  public final ImmutableUnlModify withLastLedgerSequence(Optional<? extends UnsignedInteger> optional) {
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.lastLedgerSequence, value)) return this;
    return new ImmutableUnlModify(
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
        this.ledgerSequence,
        this.unlModifyDisabling,
        this.unlModifyValidator);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link UnlModify#memos() memos}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableUnlModify withMemos(MemoWrapper... elements) {
    // The varargs form always builds a new instance, even when the elements match the current
    // list. ImmutableList.copyOf rejects null elements with a NullPointerException.
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableUnlModify(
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
        this.ledgerSequence,
        this.unlModifyDisabling,
        this.unlModifyValidator);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link UnlModify#memos() memos}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of memos elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableUnlModify withMemos(Iterable<? extends MemoWrapper> elements) {
    // Only passing back this object's own list instance short-circuits. Any other iterable is
    // copied, and a null element is rejected.
    if (this.memos == elements) return this;
    ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableUnlModify(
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
        this.ledgerSequence,
        this.unlModifyDisabling,
        this.unlModifyValidator);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link UnlModify#signers() signers}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableUnlModify withSigners(SignerWrapper... elements) {
    // Same rules as withMemos: always copies, and null elements are rejected.
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableUnlModify(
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
        this.ledgerSequence,
        this.unlModifyDisabling,
        this.unlModifyValidator);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link UnlModify#signers() signers}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of signers elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableUnlModify withSigners(Iterable<? extends SignerWrapper> elements) {
    // Short-circuits only for the identical list instance, as with withMemos.
    if (this.signers == elements) return this;
    ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
    return new ImmutableUnlModify(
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
        this.ledgerSequence,
        this.unlModifyDisabling,
        this.unlModifyValidator);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link
   * UnlModify#sourceTag() sourceTag} attribute.
   * @param value The value for sourceTag
   * @return A modified copy of {@code this} object
   */
  public final ImmutableUnlModify withSourceTag(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "sourceTag");
    if (Objects.equals(this.sourceTag, newValue)) return this;
    return new ImmutableUnlModify(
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
        this.ledgerSequence,
        this.unlModifyDisabling,
        this.unlModifyValidator);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link UnlModify#sourceTag() sourceTag}
   * attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for sourceTag
   * @return A modified copy of {@code this} object
   */
  public final ImmutableUnlModify withSourceTag(Optional<? extends UnsignedInteger> optional) {
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.sourceTag, value)) return this;
    return new ImmutableUnlModify(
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
        this.ledgerSequence,
        this.unlModifyDisabling,
        this.unlModifyValidator);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnlModify#signingPublicKey() signingPublicKey}
   * attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for signingPublicKey
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUnlModify withSigningPublicKey(PublicKey value) {
    if (this.signingPublicKey == value) return this;
    PublicKey newValue = Objects.requireNonNull(value, "signingPublicKey");
    return new ImmutableUnlModify(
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
        this.ledgerSequence,
        this.unlModifyDisabling,
        this.unlModifyValidator);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link
   * UnlModify#transactionSignature() transactionSignature} attribute.
   * @param value The value for transactionSignature
   * @return A modified copy of {@code this} object
   */
  public final ImmutableUnlModify withTransactionSignature(Signature value) {
    // A present signature is required. Use the Optional overload with an empty value to drop the
    // signature.
    Signature newValue = Objects.requireNonNull(value, "transactionSignature");
    if (this.transactionSignature == newValue) return this;
    return new ImmutableUnlModify(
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
        this.ledgerSequence,
        this.unlModifyDisabling,
        this.unlModifyValidator);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link UnlModify#transactionSignature()
   * transactionSignature} attribute.
   * A shallow reference equality check is used on inner value to prevent copying of the same value by returning
   * {@code this}.
   * @param optional A value for transactionSignature
   * @return A modified copy of {@code this} object
   */
  public final ImmutableUnlModify withTransactionSignature(Optional<? extends Signature> optional) {
    Signature value = optional.orElse(null);
    if (this.transactionSignature == value) return this;
    return new ImmutableUnlModify(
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
        this.ledgerSequence,
        this.unlModifyDisabling,
        this.unlModifyValidator);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link
   * UnlModify#networkId() networkId} attribute.
   * @param value The value for networkId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableUnlModify withNetworkId(NetworkId value) {
    NetworkId newValue = Objects.requireNonNull(value, "networkId");
    if (this.networkId == newValue) return this;
    return new ImmutableUnlModify(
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
        this.ledgerSequence,
        this.unlModifyDisabling,
        this.unlModifyValidator);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link UnlModify#networkId() networkId}
   * attribute.
   * A shallow reference equality check is used on inner value to prevent copying of the same value by returning
   * {@code this}.
   * @param optional A value for networkId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableUnlModify withNetworkId(Optional<? extends NetworkId> optional) {
    NetworkId value = optional.orElse(null);
    if (this.networkId == value) return this;
    return new ImmutableUnlModify(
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
        this.ledgerSequence,
        this.unlModifyDisabling,
        this.unlModifyValidator);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link UnlModify#unknownFields()
   * unknownFields} mapping.
   * This instance is unmodified and no events are fired.
   * @param entries The entries to be added to the unknownFields mapping
   * @return A modified copy of {@code this} object
   */
  public final ImmutableUnlModify withUnknownFields(Map<String, ? extends Object> entries) {
    // The whole map is replaced, not merged. ImmutableMap.copyOf rejects null keys or values with
    // a NullPointerException.
    if (this.unknownFields == entries) return this;
    ImmutableMap<String, Object> newValue = ImmutableMap.copyOf(entries);
    return new ImmutableUnlModify(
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
        this.ledgerSequence,
        this.unlModifyDisabling,
        this.unlModifyValidator);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnlModify#account() account} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for account
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUnlModify withAccount(Address value) {
    if (this.account == value) return this;
    Address newValue = Objects.requireNonNull(value, "account");
    return new ImmutableUnlModify(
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
        this.ledgerSequence,
        this.unlModifyDisabling,
        this.unlModifyValidator);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnlModify#ledgerSequence() ledgerSequence}
   * attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for ledgerSequence
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUnlModify withLedgerSequence(LedgerIndex value) {
    if (this.ledgerSequence == value) return this;
    LedgerIndex newValue = Objects.requireNonNull(value, "ledgerSequence");
    return new ImmutableUnlModify(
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
        this.unlModifyDisabling,
        this.unlModifyValidator);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnlModify#unlModifyDisabling()
   * unlModifyDisabling} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for unlModifyDisabling
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUnlModify withUnlModifyDisabling(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "unlModifyDisabling");
    // Null is rejected before the comparison, because calling equals on the stored value with null
    // would otherwise just return false and let a null through.
    if (this.unlModifyDisabling.equals(newValue)) return this;
    return new ImmutableUnlModify(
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
        this.ledgerSequence,
        newValue,
        this.unlModifyValidator);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnlModify#unlModifyValidator()
   * unlModifyValidator} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for unlModifyValidator
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUnlModify withUnlModifyValidator(String value) {
    String newValue = Objects.requireNonNull(value, "unlModifyValidator");
    // String value equality, so an equal validator string returns this unchanged.
    if (this.unlModifyValidator.equals(newValue)) return this;
    return new ImmutableUnlModify(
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
        this.ledgerSequence,
        this.unlModifyDisabling,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableUnlModify} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    // Only ImmutableUnlModify instances can be equal. Another UnlModify implementation with the
    // same values is never equal to this one.
    if (this == another) return true;
    return another instanceof ImmutableUnlModify
        && equalTo(0, (ImmutableUnlModify) another);
  }

  /**
   * All seventeen attributes take part, including unknownFields and transactionSignature. Two
   * otherwise identical transactions that differ only in signature or in extra JSON fields are
   * therefore unequal. The nullable fields use Objects.equals because they may hold null.
   */
  private boolean equalTo(int synthetic, ImmutableUnlModify another) {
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
        && ledgerSequence.equals(another.ledgerSequence)
        && unlModifyDisabling.equals(another.unlModifyDisabling)
        && unlModifyValidator.equals(another.unlModifyValidator);
  }

  /**
   * Computes a hash code from attributes: {@code transactionType}, {@code fee}, {@code sequence}, {@code
   * ticketSequence}, {@code accountTransactionId}, {@code lastLedgerSequence}, {@code memos}, {@code signers}, {@code
   * sourceTag}, {@code signingPublicKey}, {@code transactionSignature}, {@code networkId}, {@code unknownFields},
   * {@code account}, {@code ledgerSequence}, {@code unlModifyDisabling}, {@code unlModifyValidator}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h = 33 * h + fieldHash, starting from 5381. For example, a first field
    // hash of 7 gives 5381 * 33 + 7 = 177580. Overflow wraps silently. The fields must match those
    // compared in equalTo, or equal objects could hash differently.
    int h = 5381;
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
    h += (h << 5) + account.hashCode();
    h += (h << 5) + ledgerSequence.hashCode();
    h += (h << 5) + unlModifyDisabling.hashCode();
    h += (h << 5) + unlModifyValidator.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code UnlModify} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Absent optional attributes are left out of the string instead of being printed as null.
    return MoreObjects.toStringHelper("UnlModify")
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
        .add("ledgerSequence", ledgerSequence)
        .add("unlModifyDisabling", unlModifyDisabling)
        .add("unlModifyValidator", unlModifyValidator)
        .toString();
  }

  /**
   * Jackson first binds the JSON into the Json holder, then this method replays it into a builder.
   * Missing fee, ledgerSequence, UNLModifyDisabling or UNLModifyValidator makes build() throw
   * IllegalStateException.
   */
  @JsonCreator(
      mode = JsonCreator.Mode.DELEGATING
  )
  @Deprecated
  static ImmutableUnlModify fromJson(Json json) {
    ImmutableUnlModify.Builder builder = ImmutableUnlModify.builder();
    // Skipping an absent value leaves the builder slot unset. For transactionType, sequence,
    // signingPublicKey and account, that means the UnlModify default applies at construction.
    if (json.transactionType != null) {
      builder.transactionType(json.transactionType);
    }
    if (json.fee != null) {
      builder.fee(json.fee);
    }
    if (json.sequence != null) {
      builder.sequence(json.sequence);
    }
    // The Optional fields start out empty, but an explicit JSON null can leave them null. This
    // check keeps orElse from being called on a null reference.
    if (json.ticketSequence != null) {
      builder.ticketSequence(json.ticketSequence);
    }
    if (json.accountTransactionId != null) {
      builder.accountTransactionId(json.accountTransactionId);
    }
    if (json.lastLedgerSequence != null) {
      builder.lastLedgerSequence(json.lastLedgerSequence);
    }
    // An explicit JSON null for Memos can set the list to null, so the check prevents addAllMemos
    // from receiving null.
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
    // Every property the any-setter collected is added to the builder. A null value among them
    // makes the map builder throw a NullPointerException.
    if (json.unknownFields != null) {
      builder.putAllUnknownFields(json.unknownFields);
    }
    if (json.account != null) {
      builder.account(json.account);
    }
    if (json.ledgerSequence != null) {
      builder.ledgerSequence(json.ledgerSequence);
    }
    if (json.unlModifyDisabling != null) {
      builder.unlModifyDisabling(json.unlModifyDisabling);
    }
    if (json.unlModifyValidator != null) {
      builder.unlModifyValidator(json.unlModifyValidator);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link UnlModify} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable UnlModify instance
   */
  public static ImmutableUnlModify copyOf(UnlModify instance) {
    // An existing immutable instance is returned as is, without copying. Any other implementation
    // is read through its accessors, including its defaults.
    if (instance instanceof ImmutableUnlModify) {
      return (ImmutableUnlModify) instance;
    }
    return ImmutableUnlModify.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableUnlModify ImmutableUnlModify}.
   * <pre>
   * ImmutableUnlModify.builder()
   *    .transactionType(org.xrpl.xrpl4j.model.transactions.TransactionType) // optional {@link UnlModify#transactionType() transactionType}
   *    .fee(org.xrpl.xrpl4j.model.transactions.XrpCurrencyAmount) // required {@link UnlModify#fee() fee}
   *    .sequence(UnsignedInteger) // optional {@link UnlModify#sequence() sequence}
   *    .ticketSequence(UnsignedInteger) // optional {@link UnlModify#ticketSequence() ticketSequence}
   *    .accountTransactionId(org.xrpl.xrpl4j.model.transactions.Hash256) // optional {@link UnlModify#accountTransactionId() accountTransactionId}
   *    .lastLedgerSequence(UnsignedInteger) // optional {@link UnlModify#lastLedgerSequence() lastLedgerSequence}
   *    .addMemos|addAllMemos(org.xrpl.xrpl4j.model.transactions.MemoWrapper) // {@link UnlModify#memos() memos} elements
   *    .addSigners|addAllSigners(org.xrpl.xrpl4j.model.transactions.SignerWrapper) // {@link UnlModify#signers() signers} elements
   *    .sourceTag(UnsignedInteger) // optional {@link UnlModify#sourceTag() sourceTag}
   *    .signingPublicKey(org.xrpl.xrpl4j.crypto.keys.PublicKey) // optional {@link UnlModify#signingPublicKey() signingPublicKey}
   *    .transactionSignature(org.xrpl.xrpl4j.crypto.signing.Signature) // optional {@link UnlModify#transactionSignature() transactionSignature}
   *    .networkId(org.xrpl.xrpl4j.model.transactions.NetworkId) // optional {@link UnlModify#networkId() networkId}
   *    .unknownFields(Map&lt;String, Object&gt; unknownFields) // putAll
   *    .putUnknownFields|putAllUnknownFields(String =&gt; Object) // {@link UnlModify#unknownFields() unknownFields} mappings
   *    .account(org.xrpl.xrpl4j.model.transactions.Address) // optional {@link UnlModify#account() account}
   *    .ledgerSequence(org.xrpl.xrpl4j.model.client.common.LedgerIndex) // required {@link UnlModify#ledgerSequence() ledgerSequence}
   *    .unlModifyDisabling(UnsignedInteger) // required {@link UnlModify#unlModifyDisabling() unlModifyDisabling}
   *    .unlModifyValidator(String) // required {@link UnlModify#unlModifyValidator() unlModifyValidator}
   *    .build();
   * </pre>
   * @return A new ImmutableUnlModify builder
   */
  public static ImmutableUnlModify.Builder builder() {
    return new ImmutableUnlModify.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableUnlModify ImmutableUnlModify}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Only the four attributes with no default get a bit. Each setter clears its own bit, and
     * build() requires all bits to be cleared. For example, after fee and ledgerSequence are set,
     * initBits is 0xf & ~0x1 & ~0x2 = 0xc, so build() names unlModifyDisabling and
     * unlModifyValidator as missing.
     */
    private static final long INIT_BIT_FEE = 0x1L;
    private static final long INIT_BIT_LEDGER_SEQUENCE = 0x2L;
    private static final long INIT_BIT_UNL_MODIFY_DISABLING = 0x4L;
    private static final long INIT_BIT_UNL_MODIFY_VALIDATOR = 0x8L;
    private long initBits = 0xfL;

    /**
     * A null here means not set; the constructor then falls back to the default or the Optional's
     * absence. Defaulted attributes such as transactionType and account carry no init bit, so
     * leaving them unset does not fail build().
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
    private @Nullable LedgerIndex ledgerSequence;
    private @Nullable UnsignedInteger unlModifyDisabling;
    private @Nullable String unlModifyValidator;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code org.xrpl.xrpl4j.model.transactions.Transaction} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(Transaction instance) {
      // A plain Transaction never supplies ledgerSequence or the two UNLModify fields. Those
      // remain required before build().
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code org.xrpl.xrpl4j.model.transactions.UnlModify} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(UnlModify instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * The local bits record which shared attributes have already been copied, so an object that is
     * both a Transaction and an UnlModify is read only once. This matters most for memos, signers
     * and unknownFields: copying them twice would duplicate list entries, and duplicate map keys
     * would make build() throw. These bits are unrelated to initBits.
     */
    private void from(Object object) {
      long bits = 0;
      if (object instanceof Transaction) {
        Transaction instance = (Transaction) object;
        // Absent optionals are skipped, so a value already present in the builder is kept rather
        // than cleared.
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
        // These entries are appended to any already in the builder. A key that is already present
        // surfaces later, as an exception from build().
        putAllUnknownFields(instance.unknownFields());
        // The source's accessor result, which may itself be a default, is stored as an explicit
        // value. The copy therefore never recomputes it.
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
        // Sets bits 0x1 through 0x2000, one per shared attribute copied above. The UnlModify
        // branch then copies only its three own attributes.
        bits |= 0x3fffL;
      }
      if (object instanceof UnlModify) {
        UnlModify instance = (UnlModify) object;
        // Bit assignment, in order: 0x1 ticketSequence, 0x2 accountTransactionId, 0x4 fee, 0x8
        // lastLedgerSequence, 0x10 unknownFields, 0x20 transactionType, 0x40 sequence, 0x80
        // signers, 0x100 transactionSignature, 0x200 memos, 0x400 networkId, 0x800 sourceTag,
        // 0x1000 signingPublicKey, 0x2000 account.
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
        // These attributes exist only on UnlModify, so they are copied without a guard whichever
        // branch ran first.
        ledgerSequence(instance.ledgerSequence());
        if ((bits & 0x4L) == 0) {
          fee(instance.fee());
          bits |= 0x4L;
        }
        unlModifyDisabling(instance.unlModifyDisabling());
        if ((bits & 0x8L) == 0) {
          Optional<UnsignedInteger> lastLedgerSequenceOptional = instance.lastLedgerSequence();
          if (lastLedgerSequenceOptional.isPresent()) {
            lastLedgerSequence(lastLedgerSequenceOptional);
          }
          bits |= 0x8L;
        }
        unlModifyValidator(instance.unlModifyValidator());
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
        if ((bits & 0x2000L) == 0) {
          account(instance.account());
        }
      }
    }

    /**
     * Initializes the value for the {@link UnlModify#transactionType() transactionType} attribute.
     * @param transactionType The value for transactionType 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TransactionType")
    public final Builder transactionType(TransactionType transactionType) {
      // No init bit is cleared here, because transactionType has a default when left unset.
      this.transactionType = Objects.requireNonNull(transactionType, "transactionType");
      return this;
    }

    /**
     * Initializes the value for the {@link UnlModify#fee() fee} attribute.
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
     * Initializes the value for the {@link UnlModify#sequence() sequence} attribute.
     * @param sequence The value for sequence 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Sequence")
    public final Builder sequence(UnsignedInteger sequence) {
      this.sequence = Objects.requireNonNull(sequence, "sequence");
      return this;
    }

    /**
     * Initializes the optional value {@link UnlModify#ticketSequence() ticketSequence} to ticketSequence.
     * @param ticketSequence The value for ticketSequence
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder ticketSequence(UnsignedInteger ticketSequence) {
      this.ticketSequence = Objects.requireNonNull(ticketSequence, "ticketSequence");
      return this;
    }

    /**
     * Initializes the optional value {@link UnlModify#ticketSequence() ticketSequence} to ticketSequence.
     * @param ticketSequence The value for ticketSequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TicketSequence")
    public final Builder ticketSequence(Optional<? extends UnsignedInteger> ticketSequence) {
      // An empty Optional clears any value set earlier, unlike the from methods, which skip absent
      // values.
      this.ticketSequence = ticketSequence.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link UnlModify#accountTransactionId() accountTransactionId} to accountTransactionId.
     * @param accountTransactionId The value for accountTransactionId
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder accountTransactionId(Hash256 accountTransactionId) {
      this.accountTransactionId = Objects.requireNonNull(accountTransactionId, "accountTransactionId");
      return this;
    }

    /**
     * Initializes the optional value {@link UnlModify#accountTransactionId() accountTransactionId} to accountTransactionId.
     * @param accountTransactionId The value for accountTransactionId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("AccountTxnID")
    public final Builder accountTransactionId(Optional<? extends Hash256> accountTransactionId) {
      this.accountTransactionId = accountTransactionId.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link UnlModify#lastLedgerSequence() lastLedgerSequence} to lastLedgerSequence.
     * @param lastLedgerSequence The value for lastLedgerSequence
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder lastLedgerSequence(UnsignedInteger lastLedgerSequence) {
      this.lastLedgerSequence = Objects.requireNonNull(lastLedgerSequence, "lastLedgerSequence");
      return this;
    }

    /**
     * Initializes the optional value {@link UnlModify#lastLedgerSequence() lastLedgerSequence} to lastLedgerSequence.
     * @param lastLedgerSequence The value for lastLedgerSequence
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("LastLedgerSequence")
    public final Builder lastLedgerSequence(Optional<? extends UnsignedInteger> lastLedgerSequence) {
      this.lastLedgerSequence = lastLedgerSequence.orElse(null);
      return this;
    }

    /**
     * Adds one element to {@link UnlModify#memos() memos} list.
     * @param element A memos element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addMemos(MemoWrapper element) {
      // ImmutableList.Builder rejects a null element with a NullPointerException at the point of
      // adding.
      this.memos.add(element);
      return this;
    }

    /**
     * Adds elements to {@link UnlModify#memos() memos} list.
     * @param elements An array of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addMemos(MemoWrapper... elements) {
      this.memos.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link UnlModify#memos() memos} list.
     * @param elements An iterable of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Memos")
    public final Builder memos(Iterable<? extends MemoWrapper> elements) {
      // Discards anything added earlier, so the JSON Memos property replaces the list rather than
      // extending it.
      this.memos = ImmutableList.builder();
      return addAllMemos(elements);
    }

    /**
     * Adds elements to {@link UnlModify#memos() memos} list.
     * @param elements An iterable of memos elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllMemos(Iterable<? extends MemoWrapper> elements) {
      this.memos.addAll(elements);
      return this;
    }

    /**
     * Adds one element to {@link UnlModify#signers() signers} list.
     * @param element A signers element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addSigners(SignerWrapper element) {
      this.signers.add(element);
      return this;
    }

    /**
     * Adds elements to {@link UnlModify#signers() signers} list.
     * @param elements An array of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addSigners(SignerWrapper... elements) {
      this.signers.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link UnlModify#signers() signers} list.
     * @param elements An iterable of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Signers")
    public final Builder signers(Iterable<? extends SignerWrapper> elements) {
      // Same replace semantics as memos(Iterable): earlier signers are dropped.
      this.signers = ImmutableList.builder();
      return addAllSigners(elements);
    }

    /**
     * Adds elements to {@link UnlModify#signers() signers} list.
     * @param elements An iterable of signers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllSigners(Iterable<? extends SignerWrapper> elements) {
      this.signers.addAll(elements);
      return this;
    }

    /**
     * Initializes the optional value {@link UnlModify#sourceTag() sourceTag} to sourceTag.
     * @param sourceTag The value for sourceTag
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder sourceTag(UnsignedInteger sourceTag) {
      this.sourceTag = Objects.requireNonNull(sourceTag, "sourceTag");
      return this;
    }

    /**
     * Initializes the optional value {@link UnlModify#sourceTag() sourceTag} to sourceTag.
     * @param sourceTag The value for sourceTag
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("SourceTag")
    public final Builder sourceTag(Optional<? extends UnsignedInteger> sourceTag) {
      this.sourceTag = sourceTag.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link UnlModify#signingPublicKey() signingPublicKey} attribute.
     * @param signingPublicKey The value for signingPublicKey 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("SigningPubKey")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    public final Builder signingPublicKey(PublicKey signingPublicKey) {
      this.signingPublicKey = Objects.requireNonNull(signingPublicKey, "signingPublicKey");
      return this;
    }

    /**
     * Initializes the optional value {@link UnlModify#transactionSignature() transactionSignature} to
     * transactionSignature.
     * @param transactionSignature The value for transactionSignature
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder transactionSignature(Signature transactionSignature) {
      this.transactionSignature = Objects.requireNonNull(transactionSignature, "transactionSignature");
      return this;
    }

    /**
     * Initializes the optional value {@link UnlModify#transactionSignature() transactionSignature} to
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
     * Initializes the optional value {@link UnlModify#networkId() networkId} to networkId.
     * @param networkId The value for networkId
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder networkId(NetworkId networkId) {
      this.networkId = Objects.requireNonNull(networkId, "networkId");
      return this;
    }

    /**
     * Initializes the optional value {@link UnlModify#networkId() networkId} to networkId.
     * @param networkId The value for networkId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("NetworkID")
    public final Builder networkId(Optional<? extends NetworkId> networkId) {
      this.networkId = networkId.orElse(null);
      return this;
    }

    /**
     * Put one entry to the {@link UnlModify#unknownFields() unknownFields} map.
     * @param key The key in the unknownFields map
     * @param value The associated value in the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonAnySetter
    public final Builder putUnknownFields(String key, Object value) {
      // Also the Jackson any-setter. Null keys or values are rejected immediately. A repeated key
      // is not detected until build() of the map, which then throws IllegalArgumentException.
      this.unknownFields.put(key, value);
      return this;
    }

    /**
     * Put one entry to the {@link UnlModify#unknownFields() unknownFields} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putUnknownFields(Map.Entry<String, ? extends Object> entry) {
      this.unknownFields.put(entry);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link UnlModify#unknownFields()
     * unknownFields} map. Nulls are not permitted
     * @param entries The entries that will be added to the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("unknownFields")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    public final Builder unknownFields(Map<String, ? extends Object> entries) {
      // Replaces all previously collected entries with a fresh map builder.
      this.unknownFields = ImmutableMap.builder();
      return putAllUnknownFields(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link UnlModify#unknownFields() unknownFields} map.
     * Nulls are not permitted
     * @param entries The entries that will be added to the unknownFields map
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putAllUnknownFields(Map<String, ? extends Object> entries) {
      this.unknownFields.putAll(entries);
      return this;
    }

    /**
     * Initializes the value for the {@link UnlModify#account() account} attribute.
     * @param account The value for account 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Account")
    public final Builder account(Address account) {
      this.account = Objects.requireNonNull(account, "account");
      return this;
    }

    /**
     * Initializes the value for the {@link UnlModify#ledgerSequence() ledgerSequence} attribute.
     * @param ledgerSequence The value for ledgerSequence 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("LedgerSequence")
    public final Builder ledgerSequence(LedgerIndex ledgerSequence) {
      this.ledgerSequence = Objects.requireNonNull(ledgerSequence, "ledgerSequence");
      initBits &= ~INIT_BIT_LEDGER_SEQUENCE;
      return this;
    }

    /**
     * Initializes the value for the {@link UnlModify#unlModifyDisabling() unlModifyDisabling} attribute.
     * @param unlModifyDisabling The value for unlModifyDisabling 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("UNLModifyDisabling")
    public final Builder unlModifyDisabling(UnsignedInteger unlModifyDisabling) {
      this.unlModifyDisabling = Objects.requireNonNull(unlModifyDisabling, "unlModifyDisabling");
      initBits &= ~INIT_BIT_UNL_MODIFY_DISABLING;
      return this;
    }

    /**
     * Initializes the value for the {@link UnlModify#unlModifyValidator() unlModifyValidator} attribute.
     * @param unlModifyValidator The value for unlModifyValidator 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("UNLModifyValidator")
    public final Builder unlModifyValidator(String unlModifyValidator) {
      this.unlModifyValidator = Objects.requireNonNull(unlModifyValidator, "unlModifyValidator");
      initBits &= ~INIT_BIT_UNL_MODIFY_VALIDATOR;
      return this;
    }

    /**
     * Builds a new {@link ImmutableUnlModify ImmutableUnlModify}.
     * @return An immutable instance of UnlModify
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableUnlModify build() {
      // Any bit still set means a required attribute was never given. Defaulted and optional
      // attributes are not checked here.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableUnlModify(this);
    }

    /**
     * Names missing attributes in a fixed order, whatever order the setters were called in.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_FEE) != 0) attributes.add("fee");
      if ((initBits & INIT_BIT_LEDGER_SEQUENCE) != 0) attributes.add("ledgerSequence");
      if ((initBits & INIT_BIT_UNL_MODIFY_DISABLING) != 0) attributes.add("unlModifyDisabling");
      if ((initBits & INIT_BIT_UNL_MODIFY_VALIDATOR) != 0) attributes.add("unlModifyValidator");
      return "Cannot build UnlModify, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Mutable holder of attribute values used for JSON deserialization.
   */
  @Deprecated
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  static final class Json implements UnlModify {
    /**
     * Mutable carrier that Jackson fills through the annotated setters only; field detection is
     * switched off. The fields are read directly by fromJson.
     */
    @Nullable TransactionType transactionType;
    @Nullable XrpCurrencyAmount fee;
    @Nullable UnsignedInteger sequence;
    /**
     * The Optional and list fields start empty, so a property missing from the JSON reads as
     * absent rather than null. An explicit null can still overwrite them.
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
    /**
     * A HashMap keeps only the last value for a repeated JSON property name, so duplicate keys
     * never reach the builder's map.
     */
    final Map<String, Object> unknownFields = new HashMap<>();
    @Nullable Address account;
    @Nullable LedgerIndex ledgerSequence;
    @Nullable UnsignedInteger unlModifyDisabling;
    @Nullable String unlModifyValidator;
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
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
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
     * Receives every JSON property not matched by an annotated setter.
     */
    @JsonAnySetter
    public void setUnknownFields(String key, Object value) {
      this.unknownFields.put(key, value);
    }
    @JsonProperty("Account")
    public void setAccount(Address account) {
      this.account = account;
    }
    @JsonProperty("LedgerSequence")
    public void setLedgerSequence(LedgerIndex ledgerSequence) {
      this.ledgerSequence = ledgerSequence;
    }
    @JsonProperty("UNLModifyDisabling")
    public void setUnlModifyDisabling(UnsignedInteger unlModifyDisabling) {
      this.unlModifyDisabling = unlModifyDisabling;
    }
    @JsonProperty("UNLModifyValidator")
    public void setUnlModifyValidator(String unlModifyValidator) {
      this.unlModifyValidator = unlModifyValidator;
    }
    /**
     * The interface methods exist only to satisfy UnlModify. The holder is never meant to be read
     * as a transaction, so each one throws UnsupportedOperationException.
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
    public LedgerIndex ledgerSequence() { throw new UnsupportedOperationException(); }
    @Override
    public UnsignedInteger unlModifyDisabling() { throw new UnsupportedOperationException(); }
    @Override
    public String unlModifyValidator() { throw new UnsupportedOperationException(); }
  }
}
