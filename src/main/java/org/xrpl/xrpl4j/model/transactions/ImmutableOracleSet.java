/*
 * Holds an OracleSet transaction as an immutable value: price data and oracle identifiers plus the
 * common transaction attributes, mapped to JSON keys such as "OracleDocumentID" and
 * "PriceDataSeries". Values enter through the Builder. Its build() insists on account, fee,
 * oracleDocumentId and lastUpdateTime, then hands off to a constructor that fills transactionType,
 * sequence, signingPublicKey and flags from the OracleSet interface defaults when they were not
 * set. While that constructor runs, an InitShim stands in for those four fields, so defaults can
 * read each other and a circular dependency is reported instead of looping. The with* methods,
 * fromJson and copyOf all reach one of the two private constructors. Deserialization first fills
 * the Json staging object, then copies it into a Builder.
 */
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
 * Every attribute field is final and set once in a constructor; the only mutable state is
 * initShim, which is non-null only until a constructor returns. equals, hashCode and toString all
 * read the same 21 attribute fields and ignore the shim.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
public final class ImmutableOracleSet implements OracleSet {
    /**
     * These are the build stages for the four defaulted attributes: 0 means not yet resolved, -1
     * means its initializer is running, and 1 means resolved. Meeting -1 on entry means an
     * initializer depends on itself.
     */
    private static final byte STAGE_INITIALIZED = 1;
    private static final byte STAGE_INITIALIZING = -1;
    private static final byte STAGE_UNINITIALIZED = 0;
    /**
     * This is required. The Builder path reaches the constructor only after oracleDocumentId() has
     * cleared bit 4 of initBits, so it is non-null there, and withOracleDocumentId checks for null
     * before replacing it.
     */
    private final OracleDocumentId oracleDocumentId;
    /**
     * Null stands for an absent provider; provider() wraps it in an Optional, and equals and
     * hashCode treat two nulls as equal.
     */
    private final @Nullable OracleProvider provider;
    /**
     * This is nullable like provider; uri() returns Optional.empty() when it is null.
     */
    private final @Nullable OracleUri uri;
    /**
     * This is required and guarded by bit 8 of initBits; withLastUpdateTime calls equals on it
     * directly, which relies on it never being null.
     */
    private final UnsignedInteger lastUpdateTime;
    /**
     * It is absent when null; withAssetClass compares strings with Objects.equals, so an equal
     * string keeps the same instance.
     */
    private final @Nullable String assetClass;
    /**
     * It is never null, being built from the Builder's list builder or copied with
     * ImmutableList.copyOf, so an empty series is an empty list.
     */
    private final ImmutableList<PriceDataWrapper> priceDataSeries;
    /**
     * This is required and guarded by bit 1 of initBits.
     */
    private final Address account;
    /**
     * This is one of the four defaulted attributes: taken from the Builder when given, otherwise
     * from the OracleSet default through the shim.
     */
    private final TransactionType transactionType;
    /**
     * This is required and guarded by bit 2 of initBits.
     */
    private final XrpCurrencyAmount fee;
    /**
     * This is defaulted like transactionType; both the Builder setter and the shim reject null, so
     * equalTo can call equals on it directly.
     */
    private final UnsignedInteger sequence;
    /**
     * It is absent when null; the Optional setters and with* overloads store null for an empty
     * Optional.
     */
    private final @Nullable UnsignedInteger ticketSequence;
    private final @Nullable Hash256 accountTransactionId;
    private final @Nullable UnsignedInteger lastLedgerSequence;
    /**
     * It is never null; it is an empty list when no memos were added.
     */
    private final ImmutableList<MemoWrapper> memos;
    private final ImmutableList<SignerWrapper> signers;
    private final @Nullable UnsignedInteger sourceTag;
    /**
     * This is a defaulted attribute; after construction it holds the explicit Builder value or the
     * OracleSet default, never null.
     */
    private final PublicKey signingPublicKey;
    /**
     * Null means unsigned; withTransactionSignature(Optional.empty()) sets it back to null.
     */
    private final @Nullable Signature transactionSignature;
    private final @Nullable NetworkId networkId;
    /**
     * It is built from an ImmutableMap builder or copied with ImmutableMap.copyOf, so keys are
     * unique and no key or value is null.
     */
    private final ImmutableMap<String, Object> unknownFields;
    /**
     * This is a defaulted attribute resolved through the shim like transactionType.
     */
    private final TransactionFlags flags;
    /**
     * Non-null only while a constructor runs. The accessors of the four defaulted attributes read
     * through it, so an interface default method called during construction gets a resolved value
     * instead of an unset field. Both constructors clear it before returning.
     */
    private transient volatile ImmutableOracleSet.InitShim initShim;

    // Resolves defaulted attributes during construction and detects initializer cycles; cleared once built.
    private final class InitShim {
        /**
         * Each stage byte pairs with the value field that follows it; the value means something
         * only once its stage is INITIALIZED.
         */
        private byte transactionTypeBuildStage;
        private TransactionType transactionType;
        private byte sequenceBuildStage;
        private UnsignedInteger sequence;
        private byte signingPublicKeyBuildStage;
        private PublicKey signingPublicKey;
        private byte flagsBuildStage;
        private TransactionFlags flags;

        /**
         * All four start UNINITIALIZED; the Builder constructor then promotes the explicitly set
         * ones before any default is read.
         */
        private InitShim() {
            this.transactionTypeBuildStage = STAGE_UNINITIALIZED;
            this.sequenceBuildStage = STAGE_UNINITIALIZED;
            this.signingPublicKeyBuildStage = STAGE_UNINITIALIZED;
            this.flagsBuildStage = STAGE_UNINITIALIZED;
        }

        /**
         * Returns the builder value if one was handed in; otherwise it runs the interface default
         * once and caches the result. A re-entrant call while the stage is INITIALIZING throws
         * IllegalStateException instead of recursing. That happens when an initializer reaches
         * back here, directly or through another defaulted attribute. A null default fails with
         * NullPointerException naming the attribute.
         */
        TransactionType transactionType() {
            if (this.transactionTypeBuildStage == STAGE_INITIALIZING) {
                throw new IllegalStateException(this.formatInitCycleMessage());
            } else {
                if (this.transactionTypeBuildStage == STAGE_UNINITIALIZED) {
                    // The stage flips to INITIALIZING before the default runs, so if that default
                    // reaches transactionType() again the first check throws rather than recursing
                    // without end.
                    this.transactionTypeBuildStage = STAGE_INITIALIZING;
                    // If the default throws, the stage stays INITIALIZING, but the exception
                    // leaves the constructor, so the half-built instance is never returned.
                    this.transactionType = Objects.requireNonNull(ImmutableOracleSet.this.transactionTypeInitialize(), "transactionType");
                    this.transactionTypeBuildStage = STAGE_INITIALIZED;
                }

                return this.transactionType;
            }
        }

        /**
         * Marks the attribute resolved so its default is never computed. It is called only when
         * the builder holds a value.
         */
        void transactionType(TransactionType transactionType) {
            this.transactionType = transactionType;
            this.transactionTypeBuildStage = STAGE_INITIALIZED;
        }

        /**
         * Follows the same resolve-once and cycle-detection rules as transactionType().
         */
        UnsignedInteger sequence() {
            if (this.sequenceBuildStage == STAGE_INITIALIZING) {
                throw new IllegalStateException(this.formatInitCycleMessage());
            } else {
                if (this.sequenceBuildStage == STAGE_UNINITIALIZED) {
                    // The stage is marked before the call, as in transactionType(), so a cycle
                    // through sequence is caught on re-entry.
                    this.sequenceBuildStage = STAGE_INITIALIZING;
                    // A null default fails with NullPointerException carrying the message
                    // "sequence".
                    this.sequence = Objects.requireNonNull(ImmutableOracleSet.this.sequenceInitialize(), "sequence");
                    this.sequenceBuildStage = STAGE_INITIALIZED;
                }

                return this.sequence;
            }
        }

        /**
         * This is reached only when Builder.sequence was set; marking it INITIALIZED means
         * sequenceInitialize() is never called for this instance.
         */
        void sequence(UnsignedInteger sequence) {
            this.sequence = sequence;
            this.sequenceBuildStage = STAGE_INITIALIZED;
        }

        /**
         * Follows the same resolve-once and cycle-detection rules as transactionType().
         */
        PublicKey signingPublicKey() {
            if (this.signingPublicKeyBuildStage == STAGE_INITIALIZING) {
                throw new IllegalStateException(this.formatInitCycleMessage());
            } else {
                if (this.signingPublicKeyBuildStage == STAGE_UNINITIALIZED) {
                    this.signingPublicKeyBuildStage = STAGE_INITIALIZING;
                    // If the OracleSet default for signingPublicKey reads another defaulted
                    // attribute, that attribute is resolved first through its own shim method.
                    this.signingPublicKey = Objects.requireNonNull(ImmutableOracleSet.this.signingPublicKeyInitialize(), "signingPublicKey");
                    this.signingPublicKeyBuildStage = STAGE_INITIALIZED;
                }

                return this.signingPublicKey;
            }
        }

        /**
         * Stores the Builder's key and marks it resolved so the default never runs.
         */
        void signingPublicKey(PublicKey signingPublicKey) {
            this.signingPublicKey = signingPublicKey;
            this.signingPublicKeyBuildStage = STAGE_INITIALIZED;
        }

        /**
         * Follows the same resolve-once and cycle-detection rules as transactionType().
         */
        TransactionFlags flags() {
            if (this.flagsBuildStage == STAGE_INITIALIZING) {
                throw new IllegalStateException(this.formatInitCycleMessage());
            } else {
                if (this.flagsBuildStage == STAGE_UNINITIALIZED) {
                    this.flagsBuildStage = STAGE_INITIALIZING;
                    // Flags are resolved last in the constructor, so a flags default that reads
                    // transactionType, sequence or signingPublicKey gets their cached values
                    // without re-entering a default.
                    this.flags = Objects.requireNonNull(ImmutableOracleSet.this.flagsInitialize(), "flags");
                    this.flagsBuildStage = STAGE_INITIALIZED;
                }

                return this.flags;
            }
        }

        /**
         * Stores explicit Builder flags; the flags default is then skipped.
         */
        void flags(TransactionFlags flags) {
            this.flags = flags;
            this.flagsBuildStage = STAGE_INITIALIZED;
        }

        /**
         * Lists every attribute currently mid-initialization, in the fixed order below rather than
         * call order. For example, if the sequence default calls flags() and the flags default
         * calls sequence(), the message ends with [sequence, flags].
         */
        private String formatInitCycleMessage() {
            // Only stages equal to INITIALIZING are listed; resolved and untouched attributes are
            // left out.
            List<String> attributes = new ArrayList();
            if (this.transactionTypeBuildStage == STAGE_INITIALIZING) {
                attributes.add("transactionType");
            }

            if (this.sequenceBuildStage == STAGE_INITIALIZING) {
                attributes.add("sequence");
            }

            if (this.signingPublicKeyBuildStage == STAGE_INITIALIZING) {
                attributes.add("signingPublicKey");
            }

            if (this.flagsBuildStage == STAGE_INITIALIZING) {
                attributes.add("flags");
            }

            return "Cannot build OracleSet, attribute initializers form cycle " + attributes;
        }
    }

    /**
     * This is the Builder path, reached only through build(), which has already checked the
     * required attributes. The collection builders are turned into immutable collections here, so
     * later additions to the Builder do not change this instance.
     */
    private ImmutableOracleSet(Builder builder) {
        // The shim is created first so that any accessor call from a default initializer below
        // goes through it rather than reading an unset final field.
        this.initShim = new ImmutableOracleSet.InitShim();
        this.account = builder.account;
        this.fee = builder.fee;
        this.ticketSequence = builder.ticketSequence;
        this.accountTransactionId = builder.accountTransactionId;
        this.lastLedgerSequence = builder.lastLedgerSequence;
        // ImmutableList.Builder.build() leaves the builder's contents in place, so building twice
        // from one Builder yields two instances with the same memos.
        this.memos = builder.memos.build();
        this.signers = builder.signers.build();
        this.sourceTag = builder.sourceTag;
        this.transactionSignature = builder.transactionSignature;
        this.networkId = builder.networkId;
        // ImmutableMap.Builder rejects a duplicate key when building, so putting the same
        // unknown-field key twice into the Builder makes construction throw
        // IllegalArgumentException here.
        this.unknownFields = builder.unknownFields.build();
        this.oracleDocumentId = builder.oracleDocumentId;
        this.provider = builder.provider;
        this.uri = builder.uri;
        this.lastUpdateTime = builder.lastUpdateTime;
        this.assetClass = builder.assetClass;
        // This takes the same snapshot as memos: the series list is fixed at this point.
        this.priceDataSeries = builder.priceDataSeries.build();
        // Explicit builder values go into the shim before any default is resolved. A default that
        // reads another defaulted attribute then sees the explicit value and does not compute that
        // attribute's default.
        if (builder.transactionType != null) {
            // Handing the value to the shim, rather than assigning the field, is what stops
            // transactionTypeInitialize() from running later.
            this.initShim.transactionType(builder.transactionType);
        }

        if (builder.sequence != null) {
            this.initShim.sequence(builder.sequence);
        }

        if (builder.signingPublicKey != null) {
            this.initShim.signingPublicKey(builder.signingPublicKey);
        }

        if (builder.flags != null) {
            this.initShim.flags(builder.flags);
        }

        // The plain fields are assigned above, so default initializers that call account(), fee()
        // and the like see real values. The order of these four reads only decides which attribute
        // a cycle is first detected on.
        this.transactionType = this.initShim.transactionType();
        this.sequence = this.initShim.sequence();
        this.signingPublicKey = this.initShim.signingPublicKey();
        this.flags = this.initShim.flags();
        // From here on the four defaulted accessors return the final fields directly.
        this.initShim = null;
    }

    /**
     * This is the copy path used by the with* methods. Values arrive already resolved, so no
     * default is recomputed and the shim is dropped at once. The collections are stored as given,
     * so callers pass only immutable ones.
     */
    private ImmutableOracleSet(Address account, TransactionType transactionType, XrpCurrencyAmount fee, UnsignedInteger sequence, @Nullable UnsignedInteger ticketSequence, @Nullable Hash256 accountTransactionId, @Nullable UnsignedInteger lastLedgerSequence, ImmutableList<MemoWrapper> memos, ImmutableList<SignerWrapper> signers, @Nullable UnsignedInteger sourceTag, PublicKey signingPublicKey, @Nullable Signature transactionSignature, @Nullable NetworkId networkId, ImmutableMap<String, Object> unknownFields, TransactionFlags flags, OracleDocumentId oracleDocumentId, @Nullable OracleProvider provider, @Nullable OracleUri uri, UnsignedInteger lastUpdateTime, @Nullable String assetClass, ImmutableList<PriceDataWrapper> priceDataSeries) {
        // The shim exists only for the span of these assignments; no accessor runs before it is
        // cleared, so it is never consulted.
        this.initShim = new ImmutableOracleSet.InitShim();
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
        this.oracleDocumentId = oracleDocumentId;
        this.provider = provider;
        this.uri = uri;
        this.lastUpdateTime = lastUpdateTime;
        this.assetClass = assetClass;
        this.priceDataSeries = priceDataSeries;
        this.initShim = null;
    }

    /**
     * The fallback used when the builder left transactionType unset is the OracleSet interface
     * default. It runs through the shim, at most once per construction.
     */
    private TransactionType transactionTypeInitialize() {
        // Calls the OracleSet interface's own default body, bypassing this class's override; if
        // that body calls other accessors on this object, the shim answers them.
        return OracleSet.super.transactionType();
    }

    /**
     * The fallback for an unset sequence is the OracleSet interface default.
     */
    private UnsignedInteger sequenceInitialize() {
        // This is reached only from InitShim.sequence() when the Builder gave no sequence.
        return OracleSet.super.sequence();
    }

    /**
     * The fallback for an unset signingPublicKey is the OracleSet interface default.
     */
    private PublicKey signingPublicKeyInitialize() {
        // This is reached only from InitShim.signingPublicKey(); a null result becomes
        // NullPointerException there.
        return OracleSet.super.signingPublicKey();
    }

    /**
     * The fallback for an unset flags is the OracleSet interface default.
     */
    private TransactionFlags flagsInitialize() {
        // This is reached only from InitShim.flags(), the last of the four that the Builder
        // constructor resolves.
        return OracleSet.super.flags();
    }

    @Override
    @JsonProperty("Account")
    public Address account() {
        // The JSON key is "Account"; the field is non-null in every built instance.
        return this.account;
    }

    @Override
    @JsonProperty("TransactionType")
    public TransactionType transactionType() {
        // While a constructor runs, the shim resolves the value and may throw on a cycle;
        // afterwards the final field is returned.
        ImmutableOracleSet.InitShim shim = this.initShim;
        return shim != null ? shim.transactionType() : this.transactionType;
    }

    @Override
    @JsonProperty("Fee")
    public XrpCurrencyAmount fee() {
        // It is serialized as "Fee" and is never null, because build() requires it.
        return this.fee;
    }

    @Override
    @JsonProperty("Sequence")
    public UnsignedInteger sequence() {
        ImmutableOracleSet.InitShim shim = this.initShim;
        // This is routed like transactionType(): the shim answers while a constructor runs, the
        // final field afterwards.
        return shim != null ? shim.sequence() : this.sequence;
    }

    @Override
    @JsonProperty("TicketSequence")
    public Optional<UnsignedInteger> ticketSequence() {
        // An empty Optional here means the field is null; no sentinel value is used.
        return Optional.ofNullable(this.ticketSequence);
    }

    @Override
    @JsonProperty("AccountTxnID")
    public Optional<Hash256> accountTransactionId() {
        // Empty when accountTransactionId is null.
        return Optional.ofNullable(this.accountTransactionId);
    }

    @Override
    @JsonProperty("LastLedgerSequence")
    public Optional<UnsignedInteger> lastLedgerSequence() {
        // It is serialized as "LastLedgerSequence" and is empty when the field is null.
        return Optional.ofNullable(this.lastLedgerSequence);
    }

    @Override
    @JsonProperty("Memos")
    public ImmutableList<MemoWrapper> memos() {
        // Returns the stored immutable list itself, so callers cannot change it and repeated calls
        // give the same object.
        return this.memos;
    }

    @Override
    @JsonProperty("Signers")
    public ImmutableList<SignerWrapper> signers() {
        return this.signers;
    }

    @Override
    @JsonProperty("SourceTag")
    public Optional<UnsignedInteger> sourceTag() {
        return Optional.ofNullable(this.sourceTag);
    }

    @Override
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("SigningPubKey")
    public PublicKey signingPublicKey() {
        ImmutableOracleSet.InitShim shim = this.initShim;
        // This is routed through the shim during construction like the other three defaulted
        // accessors.
        return shim != null ? shim.signingPublicKey() : this.signingPublicKey;
    }

    @Override
    @JsonProperty("TxnSignature")
    public Optional<Signature> transactionSignature() {
        // Empty means the field is null, as when no signature was given to the Builder or found by
        // fromJson.
        return Optional.ofNullable(this.transactionSignature);
    }

    @Override
    @JsonProperty("NetworkID")
    public Optional<NetworkId> networkId() {
        return Optional.ofNullable(this.networkId);
    }

    @Override
    @JsonAnyGetter
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("unknownFields")
    public ImmutableMap<String, Object> unknownFields() {
        // With @JsonAnyGetter, Jackson writes the map's entries as top-level keys of the
        // transaction object.
        return this.unknownFields;
    }

    @Override
    @JsonProperty("Flags")
    public TransactionFlags flags() {
        ImmutableOracleSet.InitShim shim = this.initShim;
        // This uses the same shim routing as transactionType().
        return shim != null ? shim.flags() : this.flags;
    }

    @Override
    @JsonProperty("OracleDocumentID")
    public OracleDocumentId oracleDocumentId() {
        // It is serialized as "OracleDocumentID" and required by build().
        return this.oracleDocumentId;
    }

    @Override
    @JsonProperty("Provider")
    public Optional<OracleProvider> provider() {
        return Optional.ofNullable(this.provider);
    }

    @Override
    @JsonProperty("URI")
    public Optional<OracleUri> uri() {
        return Optional.ofNullable(this.uri);
    }

    @Override
    @JsonProperty("LastUpdateTime")
    public UnsignedInteger lastUpdateTime() {
        // It is serialized as "LastUpdateTime" and required by build().
        return this.lastUpdateTime;
    }

    @Override
    @JsonProperty("AssetClass")
    public Optional<String> assetClass() {
        // Empty when assetClass is null.
        return Optional.ofNullable(this.assetClass);
    }

    @Override
    @JsonProperty("PriceDataSeries")
    public ImmutableList<PriceDataWrapper> priceDataSeries() {
        // It is serialized as "PriceDataSeries" and is an empty list when no entries were added.
        return this.priceDataSeries;
    }

    /**
     * Each with* method returns this when the value is unchanged, otherwise a copy that differs in
     * that one attribute. This one compares by identity, so an equal but distinct Address still
     * yields a new instance. Null is rejected only when it differs from the current value.
     */
    public final ImmutableOracleSet withAccount(Address value) {
        if (this.account == value) {
            return this;
        } else {
            // Because account is never null after construction, a null argument always reaches
            // this check and throws NullPointerException naming "account".
            Address newValue = Objects.requireNonNull(value, "account");
            return new ImmutableOracleSet(newValue, this.transactionType, this.fee, this.sequence, this.ticketSequence, this.accountTransactionId, this.lastLedgerSequence, this.memos, this.signers, this.sourceTag, this.signingPublicKey, this.transactionSignature, this.networkId, this.unknownFields, this.flags, this.oracleDocumentId, this.provider, this.uri, this.lastUpdateTime, this.assetClass, this.priceDataSeries);
        }
    }

    /**
     * Rejects null first, then compares by identity.
     */
    public final ImmutableOracleSet withTransactionType(TransactionType value) {
        // With the identity compare, passing the very TransactionType object already stored
        // returns this; an equal but distinct object builds a copy.
        TransactionType newValue = Objects.requireNonNull(value, "transactionType");
        if (this.transactionType == newValue) {
            return this;
        } else {
            return new ImmutableOracleSet(this.account, newValue, this.fee, this.sequence, this.ticketSequence, this.accountTransactionId, this.lastLedgerSequence, this.memos, this.signers, this.sourceTag, this.signingPublicKey, this.transactionSignature, this.networkId, this.unknownFields, this.flags, this.oracleDocumentId, this.provider, this.uri, this.lastUpdateTime, this.assetClass, this.priceDataSeries);
        }
    }

    /**
     * Follows the same order as withAccount: identity first, then the null check, then a copy
     * differing only in fee.
     */
    public final ImmutableOracleSet withFee(XrpCurrencyAmount value) {
        if (this.fee == value) {
            return this;
        } else {
            XrpCurrencyAmount newValue = Objects.requireNonNull(value, "fee");
            // The copy constructor stores every other field as is, including the already resolved
            // defaulted attributes, so no default runs again.
            return new ImmutableOracleSet(this.account, this.transactionType, newValue, this.sequence, this.ticketSequence, this.accountTransactionId, this.lastLedgerSequence, this.memos, this.signers, this.sourceTag, this.signingPublicKey, this.transactionSignature, this.networkId, this.unknownFields, this.flags, this.oracleDocumentId, this.provider, this.uri, this.lastUpdateTime, this.assetClass, this.priceDataSeries);
        }
    }

    /**
     * Compares with equals, so an equal but distinct UnsignedInteger returns this.
     */
    public final ImmutableOracleSet withSequence(UnsignedInteger value) {
        UnsignedInteger newValue = Objects.requireNonNull(value, "sequence");
        if (this.sequence.equals(newValue)) {
            return this;
        } else {
            return new ImmutableOracleSet(this.account, this.transactionType, this.fee, newValue, this.ticketSequence, this.accountTransactionId, this.lastLedgerSequence, this.memos, this.signers, this.sourceTag, this.signingPublicKey, this.transactionSignature, this.networkId, this.unknownFields, this.flags, this.oracleDocumentId, this.provider, this.uri, this.lastUpdateTime, this.assetClass, this.priceDataSeries);
        }
    }

    /**
     * The stored ticketSequence may be null, so Objects.equals is used; for example, a stored 5
     * and a new UnsignedInteger 5 return this.
     */
    public final ImmutableOracleSet withTicketSequence(UnsignedInteger value) {
        UnsignedInteger newValue = Objects.requireNonNull(value, "ticketSequence");
        if (Objects.equals(this.ticketSequence, newValue)) {
            return this;
        } else {
            return new ImmutableOracleSet(this.account, this.transactionType, this.fee, this.sequence, newValue, this.accountTransactionId, this.lastLedgerSequence, this.memos, this.signers, this.sourceTag, this.signingPublicKey, this.transactionSignature, this.networkId, this.unknownFields, this.flags, this.oracleDocumentId, this.provider, this.uri, this.lastUpdateTime, this.assetClass, this.priceDataSeries);
        }
    }

    /**
     * An empty Optional clears ticketSequence; an equal value returns this.
     */
    public final ImmutableOracleSet withTicketSequence(Optional<? extends UnsignedInteger> optional) {
        UnsignedInteger value = optional.orElse(null);
        // Objects.equals(null, null) is true, so clearing a value that is already absent returns
        // this.
        return Objects.equals(this.ticketSequence, value) ? this : new ImmutableOracleSet(this.account, this.transactionType, this.fee, this.sequence, value, this.accountTransactionId, this.lastLedgerSequence, this.memos, this.signers, this.sourceTag, this.signingPublicKey, this.transactionSignature, this.networkId, this.unknownFields, this.flags, this.oracleDocumentId, this.provider, this.uri, this.lastUpdateTime, this.assetClass, this.priceDataSeries);
    }

    /**
     * Compares by identity after the null check, so an equal but distinct hash yields a new
     * instance.
     */
    public final ImmutableOracleSet withAccountTransactionId(Hash256 value) {
        Hash256 newValue = Objects.requireNonNull(value, "accountTransactionId");
        if (this.accountTransactionId == newValue) {
            return this;
        } else {
            return new ImmutableOracleSet(this.account, this.transactionType, this.fee, this.sequence, this.ticketSequence, newValue, this.lastLedgerSequence, this.memos, this.signers, this.sourceTag, this.signingPublicKey, this.transactionSignature, this.networkId, this.unknownFields, this.flags, this.oracleDocumentId, this.provider, this.uri, this.lastUpdateTime, this.assetClass, this.priceDataSeries);
        }
    }

    /**
     * An empty Optional clears accountTransactionId.
     */
    public final ImmutableOracleSet withAccountTransactionId(Optional<? extends Hash256> optional) {
        Hash256 value = optional.orElse(null);
        // With the identity compare, an empty Optional on an instance with no id returns this,
        // while a present but distinct equal hash still builds a copy.
        return this.accountTransactionId == value ? this : new ImmutableOracleSet(this.account, this.transactionType, this.fee, this.sequence, this.ticketSequence, value, this.lastLedgerSequence, this.memos, this.signers, this.sourceTag, this.signingPublicKey, this.transactionSignature, this.networkId, this.unknownFields, this.flags, this.oracleDocumentId, this.provider, this.uri, this.lastUpdateTime, this.assetClass, this.priceDataSeries);
    }

    /**
     * This works like withTicketSequence: null is rejected, then an equals compare that tolerates
     * a null stored value.
     */
    public final ImmutableOracleSet withLastLedgerSequence(UnsignedInteger value) {
        UnsignedInteger newValue = Objects.requireNonNull(value, "lastLedgerSequence");
        if (Objects.equals(this.lastLedgerSequence, newValue)) {
            return this;
        } else {
            return new ImmutableOracleSet(this.account, this.transactionType, this.fee, this.sequence, this.ticketSequence, this.accountTransactionId, newValue, this.memos, this.signers, this.sourceTag, this.signingPublicKey, this.transactionSignature, this.networkId, this.unknownFields, this.flags, this.oracleDocumentId, this.provider, this.uri, this.lastUpdateTime, this.assetClass, this.priceDataSeries);
        }
    }

    /**
     * An empty Optional clears lastLedgerSequence; if it is already null, this is returned.
     */
    public final ImmutableOracleSet withLastLedgerSequence(Optional<? extends UnsignedInteger> optional) {
        UnsignedInteger value = optional.orElse(null);
        return Objects.equals(this.lastLedgerSequence, value) ? this : new ImmutableOracleSet(this.account, this.transactionType, this.fee, this.sequence, this.ticketSequence, this.accountTransactionId, value, this.memos, this.signers, this.sourceTag, this.signingPublicKey, this.transactionSignature, this.networkId, this.unknownFields, this.flags, this.oracleDocumentId, this.provider, this.uri, this.lastUpdateTime, this.assetClass, this.priceDataSeries);
    }

    /**
     * Always builds a new instance, even when the elements match. The array is copied, so later
     * writes to it are not seen; a null element throws NullPointerException.
     */
    public final ImmutableOracleSet withMemos(MemoWrapper... values) {
        ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(values);
        return new ImmutableOracleSet(this.account, this.transactionType, this.fee, this.sequence, this.ticketSequence, this.accountTransactionId, this.lastLedgerSequence, newValue, this.signers, this.sourceTag, this.signingPublicKey, this.transactionSignature, this.networkId, this.unknownFields, this.flags, this.oracleDocumentId, this.provider, this.uri, this.lastUpdateTime, this.assetClass, this.priceDataSeries);
    }

    /**
     * Returns this only when given this instance's own list; any other Iterable is copied, even if
     * it holds equal elements.
     */
    public final ImmutableOracleSet withMemos(Iterable<? extends MemoWrapper> elements) {
        if (this.memos == elements) {
            return this;
        } else {
            ImmutableList<MemoWrapper> newValue = ImmutableList.copyOf(elements);
            return new ImmutableOracleSet(this.account, this.transactionType, this.fee, this.sequence, this.ticketSequence, this.accountTransactionId, this.lastLedgerSequence, newValue, this.signers, this.sourceTag, this.signingPublicKey, this.transactionSignature, this.networkId, this.unknownFields, this.flags, this.oracleDocumentId, this.provider, this.uri, this.lastUpdateTime, this.assetClass, this.priceDataSeries);
        }
    }

    /**
     * This works like withMemos(MemoWrapper...): it always builds a new instance, with the array
     * copied.
     */
    public final ImmutableOracleSet withSigners(SignerWrapper... values) {
        ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(values);
        return new ImmutableOracleSet(this.account, this.transactionType, this.fee, this.sequence, this.ticketSequence, this.accountTransactionId, this.lastLedgerSequence, this.memos, newValue, this.sourceTag, this.signingPublicKey, this.transactionSignature, this.networkId, this.unknownFields, this.flags, this.oracleDocumentId, this.provider, this.uri, this.lastUpdateTime, this.assetClass, this.priceDataSeries);
    }

    /**
     * Returns this only for this instance's own signers list; any other Iterable is copied into a
     * new ImmutableList.
     */
    public final ImmutableOracleSet withSigners(Iterable<? extends SignerWrapper> elements) {
        if (this.signers == elements) {
            return this;
        } else {
            ImmutableList<SignerWrapper> newValue = ImmutableList.copyOf(elements);
            return new ImmutableOracleSet(this.account, this.transactionType, this.fee, this.sequence, this.ticketSequence, this.accountTransactionId, this.lastLedgerSequence, this.memos, newValue, this.sourceTag, this.signingPublicKey, this.transactionSignature, this.networkId, this.unknownFields, this.flags, this.oracleDocumentId, this.provider, this.uri, this.lastUpdateTime, this.assetClass, this.priceDataSeries);
        }
    }

    /**
     * Null is rejected; an equals compare follows, so an equal tag keeps this instance.
     */
    public final ImmutableOracleSet withSourceTag(UnsignedInteger value) {
        UnsignedInteger newValue = Objects.requireNonNull(value, "sourceTag");
        if (Objects.equals(this.sourceTag, newValue)) {
            return this;
        } else {
            return new ImmutableOracleSet(this.account, this.transactionType, this.fee, this.sequence, this.ticketSequence, this.accountTransactionId, this.lastLedgerSequence, this.memos, this.signers, newValue, this.signingPublicKey, this.transactionSignature, this.networkId, this.unknownFields, this.flags, this.oracleDocumentId, this.provider, this.uri, this.lastUpdateTime, this.assetClass, this.priceDataSeries);
        }
    }

    /**
     * An empty Optional clears sourceTag; an equal value returns this.
     */
    public final ImmutableOracleSet withSourceTag(Optional<? extends UnsignedInteger> optional) {
        UnsignedInteger value = optional.orElse(null);
        return Objects.equals(this.sourceTag, value) ? this : new ImmutableOracleSet(this.account, this.transactionType, this.fee, this.sequence, this.ticketSequence, this.accountTransactionId, this.lastLedgerSequence, this.memos, this.signers, value, this.signingPublicKey, this.transactionSignature, this.networkId, this.unknownFields, this.flags, this.oracleDocumentId, this.provider, this.uri, this.lastUpdateTime, this.assetClass, this.priceDataSeries);
    }

    /**
     * The identity check comes before the null check, as in withAccount; since signingPublicKey is
     * never null here, null always throws.
     */
    public final ImmutableOracleSet withSigningPublicKey(PublicKey value) {
        if (this.signingPublicKey == value) {
            return this;
        } else {
            PublicKey newValue = Objects.requireNonNull(value, "signingPublicKey");
            return new ImmutableOracleSet(this.account, this.transactionType, this.fee, this.sequence, this.ticketSequence, this.accountTransactionId, this.lastLedgerSequence, this.memos, this.signers, this.sourceTag, newValue, this.transactionSignature, this.networkId, this.unknownFields, this.flags, this.oracleDocumentId, this.provider, this.uri, this.lastUpdateTime, this.assetClass, this.priceDataSeries);
        }
    }

    /**
     * Null is rejected first; the compare is by identity, so an equal but distinct Signature
     * yields a copy.
     */
    public final ImmutableOracleSet withTransactionSignature(Signature value) {
        Signature newValue = Objects.requireNonNull(value, "transactionSignature");
        if (this.transactionSignature == newValue) {
            return this;
        } else {
            return new ImmutableOracleSet(this.account, this.transactionType, this.fee, this.sequence, this.ticketSequence, this.accountTransactionId, this.lastLedgerSequence, this.memos, this.signers, this.sourceTag, this.signingPublicKey, newValue, this.networkId, this.unknownFields, this.flags, this.oracleDocumentId, this.provider, this.uri, this.lastUpdateTime, this.assetClass, this.priceDataSeries);
        }
    }

    /**
     * An empty Optional clears transactionSignature.
     */
    public final ImmutableOracleSet withTransactionSignature(Optional<? extends Signature> optional) {
        Signature value = optional.orElse(null);
        // With the identity compare, clearing an already absent signature returns this.
        return this.transactionSignature == value ? this : new ImmutableOracleSet(this.account, this.transactionType, this.fee, this.sequence, this.ticketSequence, this.accountTransactionId, this.lastLedgerSequence, this.memos, this.signers, this.sourceTag, this.signingPublicKey, value, this.networkId, this.unknownFields, this.flags, this.oracleDocumentId, this.provider, this.uri, this.lastUpdateTime, this.assetClass, this.priceDataSeries);
    }

    /**
     * Null is rejected, then the compare is by identity against the possibly null stored value.
     */
    public final ImmutableOracleSet withNetworkId(NetworkId value) {
        NetworkId newValue = Objects.requireNonNull(value, "networkId");
        return this.networkId == newValue ? this : new ImmutableOracleSet(this.account, this.transactionType, this.fee, this.sequence, this.ticketSequence, this.accountTransactionId, this.lastLedgerSequence, this.memos, this.signers, this.sourceTag, this.signingPublicKey, this.transactionSignature, newValue, this.unknownFields, this.flags, this.oracleDocumentId, this.provider, this.uri, this.lastUpdateTime, this.assetClass, this.priceDataSeries);
    }

    /**
     * An empty Optional clears networkId; one already absent returns this.
     */
    public final ImmutableOracleSet withNetworkId(Optional<? extends NetworkId> optional) {
        NetworkId value = optional.orElse(null);
        return this.networkId == value ? this : new ImmutableOracleSet(this.account, this.transactionType, this.fee, this.sequence, this.ticketSequence, this.accountTransactionId, this.lastLedgerSequence, this.memos, this.signers, this.sourceTag, this.signingPublicKey, this.transactionSignature, value, this.unknownFields, this.flags, this.oracleDocumentId, this.provider, this.uri, this.lastUpdateTime, this.assetClass, this.priceDataSeries);
    }

    /**
     * Replaces the whole map. ImmutableMap.copyOf throws NullPointerException on a null key or
     * value.
     */
    public final ImmutableOracleSet withUnknownFields(Map<String, ? extends Object> entries) {
        // Checks identity against the stored map; any other map, even one with the same entries,
        // is copied into a new instance.
        if (this.unknownFields == entries) {
            return this;
        } else {
            ImmutableMap<String, Object> newValue = ImmutableMap.copyOf(entries);
            return new ImmutableOracleSet(this.account, this.transactionType, this.fee, this.sequence, this.ticketSequence, this.accountTransactionId, this.lastLedgerSequence, this.memos, this.signers, this.sourceTag, this.signingPublicKey, this.transactionSignature, this.networkId, newValue, this.flags, this.oracleDocumentId, this.provider, this.uri, this.lastUpdateTime, this.assetClass, this.priceDataSeries);
        }
    }

    /**
     * Identity comes first, then the null check; flags is never null here, so null throws.
     */
    public final ImmutableOracleSet withFlags(TransactionFlags value) {
        if (this.flags == value) {
            return this;
        } else {
            TransactionFlags newValue = Objects.requireNonNull(value, "flags");
            return new ImmutableOracleSet(this.account, this.transactionType, this.fee, this.sequence, this.ticketSequence, this.accountTransactionId, this.lastLedgerSequence, this.memos, this.signers, this.sourceTag, this.signingPublicKey, this.transactionSignature, this.networkId, this.unknownFields, newValue, this.oracleDocumentId, this.provider, this.uri, this.lastUpdateTime, this.assetClass, this.priceDataSeries);
        }
    }

    /**
     * Uses the same identity-then-null order as withAccount.
     */
    public final ImmutableOracleSet withOracleDocumentId(OracleDocumentId value) {
        if (this.oracleDocumentId == value) {
            return this;
        } else {
            OracleDocumentId newValue = Objects.requireNonNull(value, "oracleDocumentId");
            return new ImmutableOracleSet(this.account, this.transactionType, this.fee, this.sequence, this.ticketSequence, this.accountTransactionId, this.lastLedgerSequence, this.memos, this.signers, this.sourceTag, this.signingPublicKey, this.transactionSignature, this.networkId, this.unknownFields, this.flags, newValue, this.provider, this.uri, this.lastUpdateTime, this.assetClass, this.priceDataSeries);
        }
    }

    /**
     * Null is rejected, then the compare is by identity against the possibly null stored provider.
     */
    public final ImmutableOracleSet withProvider(OracleProvider value) {
        OracleProvider newValue = Objects.requireNonNull(value, "provider");
        return this.provider == newValue ? this : new ImmutableOracleSet(this.account, this.transactionType, this.fee, this.sequence, this.ticketSequence, this.accountTransactionId, this.lastLedgerSequence, this.memos, this.signers, this.sourceTag, this.signingPublicKey, this.transactionSignature, this.networkId, this.unknownFields, this.flags, this.oracleDocumentId, newValue, this.uri, this.lastUpdateTime, this.assetClass, this.priceDataSeries);
    }

    /**
     * An empty Optional clears provider; one already absent returns this.
     */
    public final ImmutableOracleSet withProvider(Optional<? extends OracleProvider> optional) {
        OracleProvider value = optional.orElse(null);
        return this.provider == value ? this : new ImmutableOracleSet(this.account, this.transactionType, this.fee, this.sequence, this.ticketSequence, this.accountTransactionId, this.lastLedgerSequence, this.memos, this.signers, this.sourceTag, this.signingPublicKey, this.transactionSignature, this.networkId, this.unknownFields, this.flags, this.oracleDocumentId, value, this.uri, this.lastUpdateTime, this.assetClass, this.priceDataSeries);
    }

    /**
     * Null is rejected, then the compare is by identity.
     */
    public final ImmutableOracleSet withUri(OracleUri value) {
        OracleUri newValue = Objects.requireNonNull(value, "uri");
        return this.uri == newValue ? this : new ImmutableOracleSet(this.account, this.transactionType, this.fee, this.sequence, this.ticketSequence, this.accountTransactionId, this.lastLedgerSequence, this.memos, this.signers, this.sourceTag, this.signingPublicKey, this.transactionSignature, this.networkId, this.unknownFields, this.flags, this.oracleDocumentId, this.provider, newValue, this.lastUpdateTime, this.assetClass, this.priceDataSeries);
    }

    /**
     * An empty Optional clears uri; one already absent returns this.
     */
    public final ImmutableOracleSet withUri(Optional<? extends OracleUri> optional) {
        OracleUri value = optional.orElse(null);
        return this.uri == value ? this : new ImmutableOracleSet(this.account, this.transactionType, this.fee, this.sequence, this.ticketSequence, this.accountTransactionId, this.lastLedgerSequence, this.memos, this.signers, this.sourceTag, this.signingPublicKey, this.transactionSignature, this.networkId, this.unknownFields, this.flags, this.oracleDocumentId, this.provider, value, this.lastUpdateTime, this.assetClass, this.priceDataSeries);
    }

    /**
     * Compares with equals, so an equal value returns this.
     */
    public final ImmutableOracleSet withLastUpdateTime(UnsignedInteger value) {
        UnsignedInteger newValue = Objects.requireNonNull(value, "lastUpdateTime");
        if (this.lastUpdateTime.equals(newValue)) {
            return this;
        } else {
            return new ImmutableOracleSet(this.account, this.transactionType, this.fee, this.sequence, this.ticketSequence, this.accountTransactionId, this.lastLedgerSequence, this.memos, this.signers, this.sourceTag, this.signingPublicKey, this.transactionSignature, this.networkId, this.unknownFields, this.flags, this.oracleDocumentId, this.provider, this.uri, newValue, this.assetClass, this.priceDataSeries);
        }
    }

    /**
     * Null is rejected; Objects.equals tolerates a null stored assetClass, so setting a string on
     * an absent value builds a copy.
     */
    public final ImmutableOracleSet withAssetClass(String value) {
        String newValue = Objects.requireNonNull(value, "assetClass");
        if (Objects.equals(this.assetClass, newValue)) {
            return this;
        } else {
            return new ImmutableOracleSet(this.account, this.transactionType, this.fee, this.sequence, this.ticketSequence, this.accountTransactionId, this.lastLedgerSequence, this.memos, this.signers, this.sourceTag, this.signingPublicKey, this.transactionSignature, this.networkId, this.unknownFields, this.flags, this.oracleDocumentId, this.provider, this.uri, this.lastUpdateTime, newValue, this.priceDataSeries);
        }
    }

    /**
     * An empty Optional clears assetClass; an equal string returns this.
     */
    public final ImmutableOracleSet withAssetClass(Optional<String> optional) {
        String value = optional.orElse(null);
        return Objects.equals(this.assetClass, value) ? this : new ImmutableOracleSet(this.account, this.transactionType, this.fee, this.sequence, this.ticketSequence, this.accountTransactionId, this.lastLedgerSequence, this.memos, this.signers, this.sourceTag, this.signingPublicKey, this.transactionSignature, this.networkId, this.unknownFields, this.flags, this.oracleDocumentId, this.provider, this.uri, this.lastUpdateTime, value, this.priceDataSeries);
    }

    /**
     * Always builds a new instance; null elements throw NullPointerException.
     */
    public final ImmutableOracleSet withPriceDataSeries(PriceDataWrapper... values) {
        ImmutableList<PriceDataWrapper> newValue = ImmutableList.copyOf(values);
        return new ImmutableOracleSet(this.account, this.transactionType, this.fee, this.sequence, this.ticketSequence, this.accountTransactionId, this.lastLedgerSequence, this.memos, this.signers, this.sourceTag, this.signingPublicKey, this.transactionSignature, this.networkId, this.unknownFields, this.flags, this.oracleDocumentId, this.provider, this.uri, this.lastUpdateTime, this.assetClass, newValue);
    }

    /**
     * Returns this only for this instance's own series list; other Iterables are copied.
     */
    public final ImmutableOracleSet withPriceDataSeries(Iterable<? extends PriceDataWrapper> elements) {
        if (this.priceDataSeries == elements) {
            return this;
        } else {
            ImmutableList<PriceDataWrapper> newValue = ImmutableList.copyOf(elements);
            return new ImmutableOracleSet(this.account, this.transactionType, this.fee, this.sequence, this.ticketSequence, this.accountTransactionId, this.lastLedgerSequence, this.memos, this.signers, this.sourceTag, this.signingPublicKey, this.transactionSignature, this.networkId, this.unknownFields, this.flags, this.oracleDocumentId, this.provider, this.uri, this.lastUpdateTime, this.assetClass, newValue);
        }
    }

    /**
     * Compares all 21 attributes, including signature, signers and unknown fields, so a signed and
     * an unsigned copy of otherwise identical content are not equal.
     */
    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) {
            return true;
        } else {
            // instanceof fails for null and for any other OracleSet implementation, so a different
            // implementation with the same values is never equal to this one.
            return another instanceof ImmutableOracleSet && this.equalTo(0, (ImmutableOracleSet)another);
        }
    }

    /**
     * Required and defaulted fields are non-null, so equals is called on them directly; the
     * nullable ones go through Objects.equals, where two nulls match.
     */
    private boolean equalTo(int synthetic, ImmutableOracleSet another) {
        // Reads the fields directly; once construction has ended they hold the resolved defaults.
        return this.account.equals(another.account) && this.transactionType.equals(another.transactionType) && this.fee.equals(another.fee) && this.sequence.equals(another.sequence) && Objects.equals(this.ticketSequence, another.ticketSequence) && Objects.equals(this.accountTransactionId, another.accountTransactionId) && Objects.equals(this.lastLedgerSequence, another.lastLedgerSequence) && this.memos.equals(another.memos) && this.signers.equals(another.signers) && Objects.equals(this.sourceTag, another.sourceTag) && this.signingPublicKey.equals(another.signingPublicKey) && Objects.equals(this.transactionSignature, another.transactionSignature) && Objects.equals(this.networkId, another.networkId) && this.unknownFields.equals(another.unknownFields) && this.flags.equals(another.flags) && this.oracleDocumentId.equals(another.oracleDocumentId) && Objects.equals(this.provider, another.provider) && Objects.equals(this.uri, another.uri) && this.lastUpdateTime.equals(another.lastUpdateTime) && Objects.equals(this.assetClass, another.assetClass) && this.priceDataSeries.equals(another.priceDataSeries);
    }

    @Override
    public int hashCode() {
        // h += (h << 5) + x equals h = 33 * h + x in wrapping int arithmetic, so overflow is
        // expected. For example, the first step gives 5381 * 33 = 177573 plus account.hashCode().
        // It covers the same attributes as equalTo, so equal instances hash equally; changing the
        // field order changes every hash.
        int h = 5381;
        h += (h << 5) + this.account.hashCode();
        h += (h << 5) + this.transactionType.hashCode();
        h += (h << 5) + this.fee.hashCode();
        h += (h << 5) + this.sequence.hashCode();
        // Objects.hashCode gives 0 for null, so an absent ticketSequence only applies the shift at
        // this step: h becomes h + (h << 5), which is 33 * h.
        h += (h << 5) + Objects.hashCode(this.ticketSequence);
        h += (h << 5) + Objects.hashCode(this.accountTransactionId);
        h += (h << 5) + Objects.hashCode(this.lastLedgerSequence);
        h += (h << 5) + this.memos.hashCode();
        h += (h << 5) + this.signers.hashCode();
        h += (h << 5) + Objects.hashCode(this.sourceTag);
        h += (h << 5) + this.signingPublicKey.hashCode();
        h += (h << 5) + Objects.hashCode(this.transactionSignature);
        h += (h << 5) + Objects.hashCode(this.networkId);
        h += (h << 5) + this.unknownFields.hashCode();
        h += (h << 5) + this.flags.hashCode();
        h += (h << 5) + this.oracleDocumentId.hashCode();
        h += (h << 5) + Objects.hashCode(this.provider);
        h += (h << 5) + Objects.hashCode(this.uri);
        h += (h << 5) + this.lastUpdateTime.hashCode();
        h += (h << 5) + Objects.hashCode(this.assetClass);
        // The last step adds the series hash; lists hash by element, so equal series held in
        // different list instances hash the same.
        h += (h << 5) + this.priceDataSeries.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // omitNullValues leaves absent optional attributes out. The label is "OracleSet", not the
        // class name.
        return MoreObjects.toStringHelper("OracleSet").omitNullValues().add("account", this.account).add("transactionType", this.transactionType).add("fee", this.fee).add("sequence", this.sequence).add("ticketSequence", this.ticketSequence).add("accountTransactionId", this.accountTransactionId).add("lastLedgerSequence", this.lastLedgerSequence).add("memos", this.memos).add("signers", this.signers).add("sourceTag", this.sourceTag).add("signingPublicKey", this.signingPublicKey).add("transactionSignature", this.transactionSignature).add("networkId", this.networkId).add("unknownFields", this.unknownFields).add("flags", this.flags).add("oracleDocumentId", this.oracleDocumentId).add("provider", this.provider).add("uri", this.uri).add("lastUpdateTime", this.lastUpdateTime).add("assetClass", this.assetClass).add("priceDataSeries", this.priceDataSeries).toString();
    }

    /**
     * Jackson first binds the whole object into Json (DELEGATING mode), then this method copies it
     * into a Builder. Missing required keys surface as the IllegalStateException from build().
     * Fields still null are left unset on the builder, so the four defaults apply.
     */
    @Deprecated
    @JsonCreator(
        mode = JsonCreator.Mode.DELEGATING
    )
    static ImmutableOracleSet fromJson(ImmutableOracleSet.Json json) {
        // A fresh Builder starts with initBits 15; each required key found in the JSON clears one
        // bit.
        ImmutableOracleSet.Builder builder = builder();
        // A missing "Account" key leaves json.account null, so the account bit stays set and
        // build() names "account".
        if (json.account != null) {
            builder.account(json.account);
        }

        // This is skipped when the key is absent, so the constructor applies the transactionType
        // default.
        if (json.transactionType != null) {
            builder.transactionType(json.transactionType);
        }

        if (json.fee != null) {
            builder.fee(json.fee);
        }

        if (json.sequence != null) {
            builder.sequence(json.sequence);
        }

        // json.ticketSequence starts as Optional.empty(), so this test passes even when the key is
        // absent; the Optional setter then stores null and the attribute stays absent.
        if (json.ticketSequence != null) {
            builder.ticketSequence(json.ticketSequence);
        }

        if (json.accountTransactionId != null) {
            builder.accountTransactionId(json.accountTransactionId);
        }

        if (json.lastLedgerSequence != null) {
            builder.lastLedgerSequence(json.lastLedgerSequence);
        }

        // Memos default to an empty list, so an absent key appends nothing.
        if (json.memos != null) {
            builder.addAllMemos(json.memos);
        }

        if (json.signers != null) {
            builder.addAllSigners(json.signers);
        }

        if (json.sourceTag != null) {
            builder.sourceTag(json.sourceTag);
        }

        // An absent "SigningPubKey" leaves the field null here, and the constructor falls back to
        // the default key.
        if (json.signingPublicKey != null) {
            builder.signingPublicKey(json.signingPublicKey);
        }

        if (json.transactionSignature != null) {
            builder.transactionSignature(json.transactionSignature);
        }

        if (json.networkId != null) {
            builder.networkId(json.networkId);
        }

        // Keys that no Json setter claimed were collected by its any-setter and are carried over
        // here.
        if (json.unknownFields != null) {
            builder.putAllUnknownFields(json.unknownFields);
        }

        // An absent "Flags" key leaves flags to the OracleSet default.
        if (json.flags != null) {
            builder.flags(json.flags);
        }

        // This is required; the setter clears bit 4.
        if (json.oracleDocumentId != null) {
            builder.oracleDocumentId(json.oracleDocumentId);
        }

        if (json.provider != null) {
            builder.provider(json.provider);
        }

        if (json.uri != null) {
            builder.uri(json.uri);
        }

        // This is required; the setter clears bit 8.
        if (json.lastUpdateTime != null) {
            builder.lastUpdateTime(json.lastUpdateTime);
        }

        if (json.assetClass != null) {
            builder.assetClass(json.assetClass);
        }

        // Appends the bound series to the new, empty series builder.
        if (json.priceDataSeries != null) {
            builder.addAllPriceDataSeries(json.priceDataSeries);
        }

        // Throws IllegalStateException listing the required keys that were missing.
        return builder.build();
    }

    /**
     * Returns the argument itself when it is already an ImmutableOracleSet. Any other
     * implementation is copied through the Builder, so all of its accessors must succeed.
     */
    public static ImmutableOracleSet copyOf(OracleSet instance) {
        // A Json staging object is an OracleSet but not an ImmutableOracleSet, so it takes the
        // Builder path and fails on the first accessor called, ticketSequence(), with
        // UnsupportedOperationException.
        return instance instanceof ImmutableOracleSet ? (ImmutableOracleSet)instance : builder().from(instance).build();
    }

    public static ImmutableOracleSet.Builder builder() {
        // Each call returns a new Builder with all four required bits set.
        return new ImmutableOracleSet.Builder();
    }

    /**
     * This is a mutable builder with no synchronization. The optional attributes and the four
     * defaulted ones stay null until set.
     */
    public static final class Builder {
        /**
         * There is one bit per required attribute; these powers of two are the ones build() and
         * formatRequiredAttributesMessage test.
         */
        private static final long INIT_BIT_ACCOUNT = 1L;
        private static final long INIT_BIT_FEE = 2L;
        private static final long INIT_BIT_ORACLE_DOCUMENT_ID = 4L;
        private static final long INIT_BIT_LAST_UPDATE_TIME = 8L;
        /**
         * Bits still set name required attributes not yet given; 0 means build() may proceed.
         */
        private long initBits;
        private @Nullable Address account;
        private @Nullable TransactionType transactionType;
        private @Nullable XrpCurrencyAmount fee;
        private @Nullable UnsignedInteger sequence;
        private @Nullable UnsignedInteger ticketSequence;
        private @Nullable Hash256 accountTransactionId;
        private @Nullable UnsignedInteger lastLedgerSequence;
        /**
         * Collection attributes use Guava builders so that adds accumulate; the setters that take
         * a whole Iterable replace the builder first.
         */
        private ImmutableList.Builder<MemoWrapper> memos;
        private ImmutableList.Builder<SignerWrapper> signers;
        private @Nullable UnsignedInteger sourceTag;
        private @Nullable PublicKey signingPublicKey;
        private @Nullable Signature transactionSignature;
        private @Nullable NetworkId networkId;
        /**
         * This is a map builder rather than a map, so a duplicate key is detected only when
         * build() runs.
         */
        private ImmutableMap.Builder<String, Object> unknownFields;
        private @Nullable TransactionFlags flags;
        private @Nullable OracleDocumentId oracleDocumentId;
        private @Nullable OracleProvider provider;
        private @Nullable OracleUri uri;
        private @Nullable UnsignedInteger lastUpdateTime;
        private @Nullable String assetClass;
        private ImmutableList.Builder<PriceDataWrapper> priceDataSeries;

        private Builder() {
            // 15 is 1|2|4|8, one bit each for account, fee, oracleDocumentId and lastUpdateTime,
            // the attributes that have no fallback. Each of their setters clears its bit, and
            // build() requires all four to be cleared.
            this.initBits = 15L;
            this.memos = ImmutableList.builder();
            this.signers = ImmutableList.builder();
            this.unknownFields = ImmutableMap.builder();
            this.priceDataSeries = ImmutableList.builder();
        }

        /**
         * Both overloads delegate to from(Object). An instance that is both a Transaction and an
         * OracleSet has its shared attributes copied only once.
         */
        public final ImmutableOracleSet.Builder from(Transaction instance) {
            // A null instance throws NullPointerException naming "instance" before anything is
            // copied.
            Objects.requireNonNull(instance, "instance");
            this.from((Object)instance);
            return this;
        }

        public final ImmutableOracleSet.Builder from(OracleSet instance) {
            Objects.requireNonNull(instance, "instance");
            this.from((Object)instance);
            return this;
        }

        /**
         * Absent optionals in the source leave any value already in this builder untouched rather
         * than clearing it. Memos, signers, price data and unknown fields are appended, not
         * replaced. Calling from twice therefore duplicates list entries and makes the map build
         * throw on repeated unknown-field keys.
         */
        private void from(Object object) {
            // bits mark the Transaction attributes already copied, so the OracleSet pass skips them
            long bits = 0L;
            if (object instanceof Transaction) {
                Transaction instance = (Transaction)object;
                Optional<UnsignedInteger> ticketSequenceOptional = instance.ticketSequence();
                // Copied only when present, so an empty source value never clears one already set
                // here.
                if (ticketSequenceOptional.isPresent()) {
                    this.ticketSequence(ticketSequenceOptional);
                }

                Optional<Hash256> accountTransactionIdOptional = instance.accountTransactionId();
                if (accountTransactionIdOptional.isPresent()) {
                    this.accountTransactionId(accountTransactionIdOptional);
                }

                // fee() is required on the source, and this setter clears the fee bit, so copying
                // any built instance satisfies that requirement.
                this.fee(instance.fee());
                Optional<UnsignedInteger> lastLedgerSequenceOptional = instance.lastLedgerSequence();
                if (lastLedgerSequenceOptional.isPresent()) {
                    this.lastLedgerSequence(lastLedgerSequenceOptional);
                }

                this.putAllUnknownFields(instance.unknownFields());
                // Whatever the source returns is stored as an explicit value; for an
                // ImmutableOracleSet that is its resolved value, so the copy never reruns the
                // default.
                this.transactionType(instance.transactionType());
                this.sequence(instance.sequence());
                this.addAllSigners(instance.signers());
                Optional<Signature> transactionSignatureOptional = instance.transactionSignature();
                if (transactionSignatureOptional.isPresent()) {
                    this.transactionSignature(transactionSignatureOptional);
                }

                this.addAllMemos(instance.memos());
                Optional<NetworkId> networkIdOptional = instance.networkId();
                if (networkIdOptional.isPresent()) {
                    this.networkId(networkIdOptional);
                }

                Optional<UnsignedInteger> sourceTagOptional = instance.sourceTag();
                if (sourceTagOptional.isPresent()) {
                    this.sourceTag(sourceTagOptional);
                }

                // Copied explicitly, so the copy also skips the signingPublicKey default.
                this.signingPublicKey(instance.signingPublicKey());
                // Clears bit 1 of initBits, the account requirement.
                this.account(instance.account());
                // 16383 is 2^14 - 1, which sets bits 0 to 13, one for each attribute copied above.
                // The bits are ticketSequence=1, accountTransactionId=2, fee=4,
                // lastLedgerSequence=8, unknownFields=16, transactionType=32, sequence=64,
                // signers=128, transactionSignature=256, memos=512, networkId=1024,
                // sourceTag=2048, signingPublicKey=4096 and account=8192. Setting all of them
                // makes the OracleSet pass skip every attribute already copied, so lists are not
                // appended twice and unknown-field keys are not put twice.
                bits |= 16383L;
            }

            if (object instanceof OracleSet) {
                OracleSet instance = (OracleSet)object;
                // When the object is not a Transaction, bits is still 0, so every shared attribute
                // is copied in this pass instead.
                if ((bits & 1L) == 0L) {
                    Optional<UnsignedInteger> ticketSequenceOptional = instance.ticketSequence();
                    if (ticketSequenceOptional.isPresent()) {
                        this.ticketSequence(ticketSequenceOptional);
                    }

                    bits |= 1L;
                }

                // oracleDocumentId, priceDataSeries, flags, assetClass, uri, provider and
                // lastUpdateTime have no bit, so they are copied on every OracleSet pass.
                this.oracleDocumentId(instance.oracleDocumentId());
                if ((bits & 2L) == 0L) {
                    Optional<Hash256> accountTransactionIdOptional = instance.accountTransactionId();
                    if (accountTransactionIdOptional.isPresent()) {
                        this.accountTransactionId(accountTransactionIdOptional);
                    }

                    bits |= 2L;
                }

                // Appends the source series to any entries already in this builder.
                this.addAllPriceDataSeries(instance.priceDataSeries());
                if ((bits & 4L) == 0L) {
                    this.fee(instance.fee());
                    bits |= 4L;
                }

                // Copies the flags the source returns as an explicit value.
                this.flags(instance.flags());
                if ((bits & 8L) == 0L) {
                    Optional<UnsignedInteger> lastLedgerSequenceOptional = instance.lastLedgerSequence();
                    if (lastLedgerSequenceOptional.isPresent()) {
                        this.lastLedgerSequence(lastLedgerSequenceOptional);
                    }

                    bits |= 8L;
                }

                // Copied only when present; an absent asset class keeps any value set earlier.
                Optional<String> assetClassOptional = instance.assetClass();
                if (assetClassOptional.isPresent()) {
                    this.assetClass(assetClassOptional);
                }

                Optional<OracleUri> uriOptional = instance.uri();
                if (uriOptional.isPresent()) {
                    this.uri(uriOptional);
                }

                if ((bits & 16L) == 0L) {
                    this.putAllUnknownFields(instance.unknownFields());
                    bits |= 16L;
                }

                if ((bits & 32L) == 0L) {
                    this.transactionType(instance.transactionType());
                    bits |= 32L;
                }

                if ((bits & 64L) == 0L) {
                    this.sequence(instance.sequence());
                    bits |= 64L;
                }

                if ((bits & 128L) == 0L) {
                    this.addAllSigners(instance.signers());
                    bits |= 128L;
                }

                if ((bits & 256L) == 0L) {
                    Optional<Signature> transactionSignatureOptional = instance.transactionSignature();
                    if (transactionSignatureOptional.isPresent()) {
                        this.transactionSignature(transactionSignatureOptional);
                    }

                    bits |= 256L;
                }

                Optional<OracleProvider> providerOptional = instance.provider();
                if (providerOptional.isPresent()) {
                    this.provider(providerOptional);
                }

                if ((bits & 512L) == 0L) {
                    this.addAllMemos(instance.memos());
                    bits |= 512L;
                }

                if ((bits & 1024L) == 0L) {
                    Optional<NetworkId> networkIdOptional = instance.networkId();
                    if (networkIdOptional.isPresent()) {
                        this.networkId(networkIdOptional);
                    }

                    bits |= 1024L;
                }

                if ((bits & 2048L) == 0L) {
                    Optional<UnsignedInteger> sourceTagOptional = instance.sourceTag();
                    if (sourceTagOptional.isPresent()) {
                        this.sourceTag(sourceTagOptional);
                    }

                    bits |= 2048L;
                }

                if ((bits & 4096L) == 0L) {
                    this.signingPublicKey(instance.signingPublicKey());
                    bits |= 4096L;
                }

                // This is the last bit checked, so it is not set afterwards; nothing reads bits
                // after this point.
                if ((bits & 8192L) == 0L) {
                    this.account(instance.account());
                }

                // Clears the last required bit; after copying a full instance, initBits is 15 & -2
                // & -3 & -5 & -9 = 0, so build() succeeds.
                this.lastUpdateTime(instance.lastUpdateTime());
            }

        }

        @JsonProperty("Account")
        public final ImmutableOracleSet.Builder account(Address account) {
            // Null is rejected before initBits is touched, so a failed call leaves the account bit
            // set.
            this.account = Objects.requireNonNull(account, "account");
            // -2 has every bit set except bit 0, so this clears only the account bit; for example,
            // 15 becomes 14. Calling the setter again leaves the bit cleared and overwrites the
            // value.
            this.initBits &= -2L;
            return this;
        }

        /**
         * Does not touch initBits: when transactionType is left unset, the constructor falls back
         * to the OracleSet default. The sequence, signingPublicKey and flags setters behave the
         * same way.
         */
        @JsonProperty("TransactionType")
        public final ImmutableOracleSet.Builder transactionType(TransactionType transactionType) {
            this.transactionType = Objects.requireNonNull(transactionType, "transactionType");
            return this;
        }

        @JsonProperty("Fee")
        public final ImmutableOracleSet.Builder fee(XrpCurrencyAmount fee) {
            this.fee = Objects.requireNonNull(fee, "fee");
            // -3 clears only bit 1, the fee bit; for example, 15 becomes 13.
            this.initBits &= -3L;
            return this;
        }

        @JsonProperty("Sequence")
        public final ImmutableOracleSet.Builder sequence(UnsignedInteger sequence) {
            // Null is rejected; a stored value here makes the constructor skip the sequence
            // default.
            this.sequence = Objects.requireNonNull(sequence, "sequence");
            return this;
        }

        /**
         * The non-Optional overloads reject null; the Optional overloads below accept an empty
         * value to clear the attribute.
         */
        public final ImmutableOracleSet.Builder ticketSequence(UnsignedInteger ticketSequence) {
            this.ticketSequence = Objects.requireNonNull(ticketSequence, "ticketSequence");
            return this;
        }

        @JsonProperty("TicketSequence")
        public final ImmutableOracleSet.Builder ticketSequence(Optional<? extends UnsignedInteger> optional) {
            this.ticketSequence = optional.orElse(null);
            return this;
        }

        public final ImmutableOracleSet.Builder accountTransactionId(Hash256 accountTransactionId) {
            this.accountTransactionId = Objects.requireNonNull(accountTransactionId, "accountTransactionId");
            return this;
        }

        @JsonProperty("AccountTxnID")
        public final ImmutableOracleSet.Builder accountTransactionId(Optional<? extends Hash256> optional) {
            this.accountTransactionId = optional.orElse(null);
            return this;
        }

        public final ImmutableOracleSet.Builder lastLedgerSequence(UnsignedInteger lastLedgerSequence) {
            this.lastLedgerSequence = Objects.requireNonNull(lastLedgerSequence, "lastLedgerSequence");
            return this;
        }

        @JsonProperty("LastLedgerSequence")
        public final ImmutableOracleSet.Builder lastLedgerSequence(Optional<? extends UnsignedInteger> optional) {
            this.lastLedgerSequence = optional.orElse(null);
            return this;
        }

        /**
         * Guava list builders throw NullPointerException on a null element.
         */
        public final ImmutableOracleSet.Builder addMemos(MemoWrapper element) {
            this.memos.add(element);
            return this;
        }

        public final ImmutableOracleSet.Builder addMemos(MemoWrapper... elements) {
            // Adds each array element in order; a null element throws NullPointerException.
            this.memos.add(elements);
            return this;
        }

        /**
         * Discards elements added so far; addAllMemos appends instead. The signers, unknownFields
         * and priceDataSeries setters behave the same way.
         */
        @JsonProperty("Memos")
        public final ImmutableOracleSet.Builder memos(Iterable<? extends MemoWrapper> elements) {
            this.memos = ImmutableList.builder();
            return this.addAllMemos(elements);
        }

        /**
         * Appends in iteration order to the current builder.
         */
        public final ImmutableOracleSet.Builder addAllMemos(Iterable<? extends MemoWrapper> elements) {
            this.memos.addAll(elements);
            return this;
        }

        public final ImmutableOracleSet.Builder addSigners(SignerWrapper element) {
            // A null signer throws NullPointerException from the Guava list builder.
            this.signers.add(element);
            return this;
        }

        public final ImmutableOracleSet.Builder addSigners(SignerWrapper... elements) {
            this.signers.add(elements);
            return this;
        }

        @JsonProperty("Signers")
        public final ImmutableOracleSet.Builder signers(Iterable<? extends SignerWrapper> elements) {
            // Replacing the builder discards signers added earlier, including those copied by
            // from.
            this.signers = ImmutableList.builder();
            return this.addAllSigners(elements);
        }

        public final ImmutableOracleSet.Builder addAllSigners(Iterable<? extends SignerWrapper> elements) {
            // Appends, keeping signers added earlier.
            this.signers.addAll(elements);
            return this;
        }

        public final ImmutableOracleSet.Builder sourceTag(UnsignedInteger sourceTag) {
            this.sourceTag = Objects.requireNonNull(sourceTag, "sourceTag");
            return this;
        }

        @JsonProperty("SourceTag")
        public final ImmutableOracleSet.Builder sourceTag(Optional<? extends UnsignedInteger> optional) {
            this.sourceTag = optional.orElse(null);
            return this;
        }

        @JsonInclude(JsonInclude.Include.NON_ABSENT)
        @JsonProperty("SigningPubKey")
        public final ImmutableOracleSet.Builder signingPublicKey(PublicKey signingPublicKey) {
            // Null is rejected; a stored key makes the constructor skip the signingPublicKey
            // default.
            this.signingPublicKey = Objects.requireNonNull(signingPublicKey, "signingPublicKey");
            return this;
        }

        public final ImmutableOracleSet.Builder transactionSignature(Signature transactionSignature) {
            this.transactionSignature = Objects.requireNonNull(transactionSignature, "transactionSignature");
            return this;
        }

        @JsonProperty("TxnSignature")
        public final ImmutableOracleSet.Builder transactionSignature(Optional<? extends Signature> optional) {
            this.transactionSignature = optional.orElse(null);
            return this;
        }

        public final ImmutableOracleSet.Builder networkId(NetworkId networkId) {
            this.networkId = Objects.requireNonNull(networkId, "networkId");
            return this;
        }

        @JsonProperty("NetworkID")
        public final ImmutableOracleSet.Builder networkId(Optional<? extends NetworkId> optional) {
            this.networkId = optional.orElse(null);
            return this;
        }

        /**
         * This is Jackson's any-setter and also the plain entry point. A key put twice makes
         * construction throw IllegalArgumentException.
         */
        @JsonAnySetter
        public final ImmutableOracleSet.Builder putUnknownFields(String key, Object value) {
            this.unknownFields.put(key, value);
            return this;
        }

        public final ImmutableOracleSet.Builder putUnknownFields(Map.Entry<String, ? extends Object> entry) {
            // Puts one entry; the same duplicate-key rule applies at build time.
            this.unknownFields.put(entry);
            return this;
        }

        @JsonInclude(JsonInclude.Include.NON_ABSENT)
        @JsonProperty("unknownFields")
        public final ImmutableOracleSet.Builder unknownFields(Map<String, ? extends Object> entries) {
            // Replaces the map builder, discarding entries put earlier.
            this.unknownFields = ImmutableMap.builder();
            return this.putAllUnknownFields(entries);
        }

        public final ImmutableOracleSet.Builder putAllUnknownFields(Map<String, ? extends Object> entries) {
            // Appends every entry, unlike unknownFields(Map), which first discards earlier ones.
            this.unknownFields.putAll(entries);
            return this;
        }

        @JsonProperty("Flags")
        public final ImmutableOracleSet.Builder flags(TransactionFlags flags) {
            // Null is rejected; storing flags here skips the flags default.
            this.flags = Objects.requireNonNull(flags, "flags");
            return this;
        }

        @JsonProperty("OracleDocumentID")
        public final ImmutableOracleSet.Builder oracleDocumentId(OracleDocumentId oracleDocumentId) {
            this.oracleDocumentId = Objects.requireNonNull(oracleDocumentId, "oracleDocumentId");
            // -5 clears only bit 2, the oracleDocumentId bit; for example, 15 becomes 11.
            this.initBits &= -5L;
            return this;
        }

        public final ImmutableOracleSet.Builder provider(OracleProvider provider) {
            this.provider = Objects.requireNonNull(provider, "provider");
            return this;
        }

        @JsonProperty("Provider")
        public final ImmutableOracleSet.Builder provider(Optional<? extends OracleProvider> optional) {
            this.provider = optional.orElse(null);
            return this;
        }

        public final ImmutableOracleSet.Builder uri(OracleUri uri) {
            this.uri = Objects.requireNonNull(uri, "uri");
            return this;
        }

        @JsonProperty("URI")
        public final ImmutableOracleSet.Builder uri(Optional<? extends OracleUri> optional) {
            this.uri = optional.orElse(null);
            return this;
        }

        @JsonProperty("LastUpdateTime")
        public final ImmutableOracleSet.Builder lastUpdateTime(UnsignedInteger lastUpdateTime) {
            this.lastUpdateTime = Objects.requireNonNull(lastUpdateTime, "lastUpdateTime");
            // -9 clears only bit 3, the lastUpdateTime bit; for example, 15 becomes 7.
            this.initBits &= -9L;
            return this;
        }

        public final ImmutableOracleSet.Builder assetClass(String assetClass) {
            // Null is rejected; the Optional overload is the one that clears the value.
            this.assetClass = Objects.requireNonNull(assetClass, "assetClass");
            return this;
        }

        @JsonProperty("AssetClass")
        public final ImmutableOracleSet.Builder assetClass(Optional<String> optional) {
            this.assetClass = optional.orElse(null);
            return this;
        }

        public final ImmutableOracleSet.Builder addPriceDataSeries(PriceDataWrapper element) {
            // Appends one price data entry; null throws NullPointerException.
            this.priceDataSeries.add(element);
            return this;
        }

        public final ImmutableOracleSet.Builder addPriceDataSeries(PriceDataWrapper... elements) {
            this.priceDataSeries.add(elements);
            return this;
        }

        @JsonProperty("PriceDataSeries")
        public final ImmutableOracleSet.Builder priceDataSeries(Iterable<? extends PriceDataWrapper> elements) {
            // Discards entries added earlier, then appends the given ones.
            this.priceDataSeries = ImmutableList.builder();
            return this.addAllPriceDataSeries(elements);
        }

        public final ImmutableOracleSet.Builder addAllPriceDataSeries(Iterable<? extends PriceDataWrapper> elements) {
            // Appends in iteration order, keeping earlier entries.
            this.priceDataSeries.addAll(elements);
            return this;
        }

        /**
         * All four required bits must be cleared before construction. For example, with only
         * account and fee set, initBits is 12 (4|8) and the message names oracleDocumentId and
         * lastUpdateTime.
         */
        public ImmutableOracleSet build() {
            // initBits is 0 only after each of the four required setters has run at least once;
            // for example, after account, fee and oracleDocumentId it is 8 and the message names
            // lastUpdateTime.
            if (this.initBits != 0L) {
                throw new IllegalStateException(this.formatRequiredAttributesMessage());
            } else {
                // The constructor reads this Builder's fields and builds snapshots of its
                // collections, so the Builder may be changed or built again afterwards.
                return new ImmutableOracleSet(this);
            }
        }

        /**
         * Names each required attribute whose bit is still set, in bit order.
         */
        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList();
            if ((this.initBits & 1L) != 0L) {
                attributes.add("account");
            }

            if ((this.initBits & 2L) != 0L) {
                attributes.add("fee");
            }

            if ((this.initBits & 4L) != 0L) {
                attributes.add("oracleDocumentId");
            }

            if ((this.initBits & 8L) != 0L) {
                attributes.add("lastUpdateTime");
            }

            // For example, a fresh Builder with initBits 15 gives the message ending in [account,
            // fee, oracleDocumentId, lastUpdateTime].
            return "Cannot build OracleSet, some of required attributes are not set " + attributes;
        }
    }

    /**
     * A staging type for deserialization. Field auto-detection is off, so only the annotated
     * setters bind, and fromJson reads the fields directly. Every accessor throws
     * UnsupportedOperationException, so it must not be used as an OracleSet value.
     */
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(
        fieldVisibility = JsonAutoDetect.Visibility.NONE
    )
    static final class Json implements OracleSet {
        /**
         * Required and defaulted keys stay null when absent; fromJson reads null as not given.
         */
        @Nullable Address account;
        @Nullable TransactionType transactionType;
        @Nullable XrpCurrencyAmount fee;
        @Nullable UnsignedInteger sequence;
        /**
         * Optional fields default to Optional.empty() and lists to empty lists, so an absent key
         * reaches fromJson as empty rather than null.
         */
        @Nullable Optional<UnsignedInteger> ticketSequence = Optional.empty();
        @Nullable Optional<Hash256> accountTransactionId = Optional.empty();
        @Nullable Optional<UnsignedInteger> lastLedgerSequence = Optional.empty();
        @Nullable List<MemoWrapper> memos = ImmutableList.of();
        @Nullable List<SignerWrapper> signers = ImmutableList.of();
        @Nullable Optional<UnsignedInteger> sourceTag = Optional.empty();
        /**
         * This stays null when "SigningPubKey" is absent, so fromJson does not set it and the
         * default applies.
         */
        @Nullable PublicKey signingPublicKey;
        @Nullable Optional<Signature> transactionSignature = Optional.empty();
        @Nullable Optional<NetworkId> networkId = Optional.empty();
        /**
         * This is null when "Flags" is absent; the flags default then applies.
         */
        @Nullable TransactionFlags flags;
        @Nullable OracleDocumentId oracleDocumentId;
        @Nullable Optional<OracleProvider> provider = Optional.empty();
        @Nullable Optional<OracleUri> uri = Optional.empty();
        @Nullable UnsignedInteger lastUpdateTime;
        @Nullable Optional<String> assetClass = Optional.empty();
        @Nullable List<PriceDataWrapper> priceDataSeries = ImmutableList.of();
        /**
         * Collects every key that no setter claims.
         */
        final Map<String, Object> unknownFields = new HashMap();

        /**
         * Fields keep their initializers until a bound setter overwrites them.
         */
        Json() {
        }

        @JsonProperty("Account")
        public void setAccount(Address account) {
            // Stores whatever Jackson bound, null included, without checks; fromJson treats null
            // as absent.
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
            // Replaces the default empty Optional with the bound one.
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
            // Replaces the default empty list; fromJson appends whatever list ends up here, and
            // skips it if it is null.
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

        @JsonProperty("OracleDocumentID")
        public void setOracleDocumentId(OracleDocumentId oracleDocumentId) {
            this.oracleDocumentId = oracleDocumentId;
        }

        @JsonProperty("Provider")
        public void setProvider(Optional<OracleProvider> provider) {
            this.provider = provider;
        }

        @JsonProperty("URI")
        public void setUri(Optional<OracleUri> uri) {
            this.uri = uri;
        }

        @JsonProperty("LastUpdateTime")
        public void setLastUpdateTime(UnsignedInteger lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        @JsonProperty("AssetClass")
        public void setAssetClass(Optional<String> assetClass) {
            this.assetClass = assetClass;
        }

        @JsonProperty("PriceDataSeries")
        public void setPriceDataSeries(List<PriceDataWrapper> priceDataSeries) {
            // As with setMemos, fromJson appends this list to a fresh Builder.
            this.priceDataSeries = priceDataSeries;
        }

        /**
         * Called by Jackson for each unmatched key; a repeated key overwrites the earlier value in
         * this HashMap.
         */
        @JsonAnySetter
        public void setUnknownFields(String key, Object value) {
            this.unknownFields.put(key, value);
        }

        @Override
        public Address account() {
            // Every accessor throws the same way; copyOf or Builder.from on a Json object
            // therefore fails on the first accessor it calls.
            throw new UnsupportedOperationException();
        }

        @Override
        public TransactionType transactionType() {
            throw new UnsupportedOperationException();
        }

        @Override
        public XrpCurrencyAmount fee() {
            throw new UnsupportedOperationException();
        }

        @Override
        public UnsignedInteger sequence() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Optional<UnsignedInteger> ticketSequence() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Optional<Hash256> accountTransactionId() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Optional<UnsignedInteger> lastLedgerSequence() {
            throw new UnsupportedOperationException();
        }

        @Override
        public List<MemoWrapper> memos() {
            throw new UnsupportedOperationException();
        }

        @Override
        public List<SignerWrapper> signers() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Optional<UnsignedInteger> sourceTag() {
            throw new UnsupportedOperationException();
        }

        @Override
        public PublicKey signingPublicKey() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Optional<Signature> transactionSignature() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Optional<NetworkId> networkId() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Map<String, Object> unknownFields() {
            throw new UnsupportedOperationException();
        }

        @Override
        public TransactionFlags flags() {
            throw new UnsupportedOperationException();
        }

        @Override
        public OracleDocumentId oracleDocumentId() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Optional<OracleProvider> provider() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Optional<OracleUri> uri() {
            throw new UnsupportedOperationException();
        }

        @Override
        public UnsignedInteger lastUpdateTime() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Optional<String> assetClass() {
            throw new UnsupportedOperationException();
        }

        @Override
        public List<PriceDataWrapper> priceDataSeries() {
            throw new UnsupportedOperationException();
        }
    }
}
