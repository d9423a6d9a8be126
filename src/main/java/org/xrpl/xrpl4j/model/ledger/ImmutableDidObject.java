package org.xrpl.xrpl4j.model.ledger;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.UnsignedInteger;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import org.xrpl.xrpl4j.model.flags.Flags;
import org.xrpl.xrpl4j.model.transactions.Address;
import org.xrpl.xrpl4j.model.transactions.DidData;
import org.xrpl.xrpl4j.model.transactions.DidDocument;
import org.xrpl.xrpl4j.model.transactions.DidUri;
import org.xrpl.xrpl4j.model.transactions.Hash256;

/**
 * Immutable implementation of {@link DidObject}.
 *
 * <p>Use the builder to create immutable instances:
 * {@code ImmutableDidObject.builder()}.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
public final class ImmutableDidObject implements DidObject {
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  /**
   * Holds the lazy state for the derived attributes only while the constructor runs. The
   * constructor sets it to null when it ends, so accessors then read the cached final fields. It
   * is volatile so that a reader sees either the live shim or null.
   */
  private transient volatile InitShim initShim = new InitShim();
  
  private final class InitShim {
    private byte ledgerEntryTypeBuildStage = STAGE_UNINITIALIZED;
    private LedgerObject.LedgerEntryType ledgerEntryType;

    LedgerObject.LedgerEntryType ledgerEntryType() {
      // A stage of INITIALIZING means this initializer has re-entered itself, directly or through
      // the other derived attribute. Failing with the cycle message replaces unbounded recursion
      // and a StackOverflowError.
      if (ledgerEntryTypeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (ledgerEntryTypeBuildStage == STAGE_UNINITIALIZED) {
        ledgerEntryTypeBuildStage = STAGE_INITIALIZING;
        // A null result from the interface default fails construction with a NullPointerException
        // naming the attribute, so the cached field is never null.
        this.ledgerEntryType = Objects.requireNonNull(ledgerEntryTypeInitialize(), "ledgerEntryType");
        ledgerEntryTypeBuildStage = STAGE_INITIALIZED;
      }
      return this.ledgerEntryType;
    }

    private byte flagsBuildStage = STAGE_UNINITIALIZED;
    private Flags flags;

    Flags flags() {
      if (flagsBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (flagsBuildStage == STAGE_UNINITIALIZED) {
        flagsBuildStage = STAGE_INITIALIZING;
        // Same lazy rule as ledgerEntryType(): compute once, reject null and detect re-entry.
        this.flags = Objects.requireNonNull(flagsInitialize(), "flags");
        flagsBuildStage = STAGE_INITIALIZED;
      }
      return this.flags;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      // Lists every attribute caught mid-initialization, e.g. "[ledgerEntryType, flags]" when each
      // default calls the other.
      if (ledgerEntryTypeBuildStage == STAGE_INITIALIZING) attributes.add("ledgerEntryType");
      if (flagsBuildStage == STAGE_INITIALIZING) attributes.add("flags");
      return "Cannot build DidObject, attribute initializers form cycle " + attributes;
    }
  }
  
  private LedgerObject.LedgerEntryType ledgerEntryTypeInitialize() {
    return DidObject.super.ledgerEntryType();
  }
  
  private Flags flagsInitialize() {
    return DidObject.super.flags();
  }

  private final Address account;
  private final @Nullable DidDocument didDocument;
  private final @Nullable DidData data;
  private final @Nullable DidUri uri;
  private final String ownerNode;
  private final Hash256 previousTransactionId;
  private final UnsignedInteger previousTransactionLedgerSequence;
  private final Hash256 index;
  /**
   * The derived values are cached here rather than supplied by callers. The builder has no setter
   * for them and no with-method exists, so they always come from the interface defaults.
   */
  private final transient LedgerObject.LedgerEntryType ledgerEntryType;
  private final transient Flags flags;

  /**
   * Performs no null checks itself. Every caller passes the required values only after they have
   * been checked non-null by the builder or a with-method.
   */
  private ImmutableDidObject(
      Address account,
      @Nullable DidDocument didDocument,
      @Nullable DidData data,
      @Nullable DidUri uri,
      String ownerNode,
      Hash256 previousTransactionId,
      UnsignedInteger previousTransactionLedgerSequence,
      Hash256 index) {
    this.account = account;
    this.didDocument = didDocument;
    this.data = data;
    this.uri = uri;
    this.ownerNode = ownerNode;
    this.previousTransactionId = previousTransactionId;
    this.previousTransactionLedgerSequence = previousTransactionLedgerSequence;
    this.index = index;
    // The stored attributes are all assigned above, before the derived values are computed. An
    // interface default that reads another attribute therefore sees its real value. The shim must
    // still be non-null here, so it is cleared only after both calls.
    this.ledgerEntryType = initShim.ledgerEntryType();
    this.flags = initShim.flags();
    // From here on, ledgerEntryType() and flags() return the cached fields and never reach the
    // interface defaults again.
    this.initShim = null;
  }

  /**
   * Every ledger entry contains a {@code LedgerEntryType} field that defines the
   * nature of the entry.  The DIDSet transaction creates an object of type
   * {@code DidObject}.
   *
   * @return A {@link LedgerObject.LedgerEntryType} value.
   */
  @JsonProperty("LedgerEntryType")
  @Override
  public LedgerEntryType ledgerEntryType() {
    // The volatile field is read once into a local, so the null test and the call use the same
    // value. It is non-null only while the constructor is running.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.ledgerEntryType()
        : this.ledgerEntryType;
  }

  /**
   * A bit-map of boolean flags. No flags are defined for the {@code DidObject},
   * so set this to 0.
   *
   * @return A {@link Flags} object.
   */
  @JsonProperty("Flags")
  @Override
  public Flags flags() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.flags()
        : this.flags;
  }

  /**
   * The unique address of the account associated with this Decentralized ID.
   *
   * @return An {@link Address}.
   */
  @JsonProperty("Account")
  @Override
  public Address account() {
    return account;
  }

  /**
   * Storage set by the DID owner.
   *
   * @return An {@code Optional} of type {@link DidDocument}.
   */
  @JsonProperty("DIDDocument")
  @Override
  public Optional<DidDocument> didDocument() {
    return Optional.ofNullable(didDocument);
  }

  /**
   * Public attestations of identity provider data.
   *
   * @return An {@code Optional} of type {@link DidData}.
   */
  @JsonProperty("Data")
  @Override
  public Optional<DidData> data() {
    return Optional.ofNullable(data);
  }

  /**
   * The DID URI data.
   *
   * @return An {@code Optional} of type {@link DidUri}.
   */
  @JsonProperty("URI")
  @Override
  public Optional<DidUri> uri() {
    return Optional.ofNullable(uri);
  }

  /**
   * A hint indicating which page of the sender's owner directory links to this
   * object, in case the directory consists of multiple pages.
   *
   * @return A {@link String} containing the hint.
   */
  @JsonProperty("OwnerNode")
  @Override
  public String ownerNode() {
    return ownerNode;
  }

  /**
   * The identifying hash of the transaction that most recently modified this
   * object.
   *
   * @return A {@link Hash256} containing the transaction hash.
   */
  @JsonProperty("PreviousTxnID")
  @Override
  public Hash256 previousTransactionId() {
    return previousTransactionId;
  }

  /**
   * The index of the ledger that contains the transaction that most recently
   * modified this object.
   *
   * @return The ledger index, as an {@link UnsignedInteger}.
   */
  @JsonProperty("PreviousTxnLgrSeq")
  @Override
  public UnsignedInteger previousTransactionLedgerSequence() {
    return previousTransactionLedgerSequence;
  }

  /**
   * @return The ledger object ID of this object.
   */
  @JsonProperty("index")
  @Override
  public Hash256 index() {
    return index;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DidObject#account() account} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for account
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDidObject withAccount(Address value) {
    // The reference check runs before the null check, but the stored value is never null. A null
    // argument therefore still fails in requireNonNull with a NullPointerException.
    if (this.account == value) return this;
    Address newValue = Objects.requireNonNull(value, "account");
    return new ImmutableDidObject(
        newValue,
                didDocument,
                data,
                uri,
                ownerNode,
                previousTransactionId,
                previousTransactionLedgerSequence,
                index);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link DidObject#didDocument() didDocument} attribute.
   * @param value The value for didDocument
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDidObject withDidDocument(DidDocument value) {
    // This method rejects null. Use the Optional overload to clear the value.
    @Nullable DidDocument newValue = Objects.requireNonNull(value, "didDocument");
    if (this.didDocument == newValue) return this;
    return new ImmutableDidObject(
        account,
                newValue,
        data,
                uri,
                ownerNode,
                previousTransactionId,
                previousTransactionLedgerSequence,
                index);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link DidObject#didDocument() didDocument} attribute.
   * A shallow reference equality check is used on unboxed value of presence to prevent copying of the same value by returning {@code this}.
   * @param optional A value for didDocument
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDidObject withDidDocument(Optional<? extends DidDocument> optional) {
    // An empty Optional clears the value. If it was already absent, the method returns this
    // without copying. A null Optional argument throws NullPointerException.
    @Nullable DidDocument value = optional.orElse(null);
    if (this.didDocument == value) return this;
    return new ImmutableDidObject(
        account,
                value,
        data,
                uri,
                ownerNode,
                previousTransactionId,
                previousTransactionLedgerSequence,
                index);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link DidObject#data() data} attribute.
   * @param value The value for data
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDidObject withData(DidData value) {
    @Nullable DidData newValue = Objects.requireNonNull(value, "data");
    if (this.data == newValue) return this;
    return new ImmutableDidObject(
        account,
                didDocument,
                newValue,
                uri,
                ownerNode,
                previousTransactionId,
                previousTransactionLedgerSequence,
                index);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link DidObject#data() data} attribute.
   * A shallow reference equality check is used on unboxed value of presence to prevent copying of the same value by returning {@code this}.
   * @param optional A value for data
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDidObject withData(Optional<? extends DidData> optional) {
    @Nullable DidData value = optional.orElse(null);
    if (this.data == value) return this;
    return new ImmutableDidObject(
        account,
                didDocument,
                value,
                uri,
                ownerNode,
                previousTransactionId,
                previousTransactionLedgerSequence,
                index);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link DidObject#uri() uri} attribute.
   * @param value The value for uri
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDidObject withUri(DidUri value) {
    @Nullable DidUri newValue = Objects.requireNonNull(value, "uri");
    if (this.uri == newValue) return this;
    return new ImmutableDidObject(
        account,
                didDocument,
                data,
                newValue,
                ownerNode,
                previousTransactionId,
                previousTransactionLedgerSequence,
                index);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link DidObject#uri() uri} attribute.
   * A shallow reference equality check is used on unboxed value of presence to prevent copying of the same value by returning {@code this}.
   * @param optional A value for uri
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDidObject withUri(Optional<? extends DidUri> optional) {
    @Nullable DidUri value = optional.orElse(null);
    if (this.uri == value) return this;
    return new ImmutableDidObject(
        account,
                didDocument,
                data,
                value,
                ownerNode,
                previousTransactionId,
                previousTransactionLedgerSequence,
                index);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DidObject#ownerNode() ownerNode} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for ownerNode
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDidObject withOwnerNode(String value) {
    String newValue = Objects.requireNonNull(value, "ownerNode");
    // Uses equals rather than reference identity, so an equal but distinct string also returns
    // this.
    if (this.ownerNode.equals(newValue)) return this;
    return new ImmutableDidObject(
        account,
                didDocument,
                data,
                uri,
                newValue,
                previousTransactionId,
                previousTransactionLedgerSequence,
                index);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DidObject#previousTransactionId() previousTransactionId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for previousTransactionId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDidObject withPreviousTransactionId(Hash256 value) {
    if (this.previousTransactionId == value) return this;
    Hash256 newValue = Objects.requireNonNull(value, "previousTransactionId");
    return new ImmutableDidObject(
        account,
                didDocument,
                data,
                uri,
                ownerNode,
                newValue,
                previousTransactionLedgerSequence,
                index);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DidObject#previousTransactionLedgerSequence() previousTransactionLedgerSequence} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for previousTransactionLedgerSequence
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDidObject withPreviousTransactionLedgerSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "previousTransactionLedgerSequence");
    // Uses equals, so an equal UnsignedInteger from a different instance returns this.
    if (this.previousTransactionLedgerSequence.equals(newValue)) return this;
    return new ImmutableDidObject(
        account,
                didDocument,
                data,
                uri,
                ownerNode,
                previousTransactionId,
                newValue,
                index);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DidObject#index() index} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for index
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDidObject withIndex(Hash256 value) {
    if (this.index == value) return this;
    Hash256 newValue = Objects.requireNonNull(value, "index");
    return new ImmutableDidObject(
        account,
                didDocument,
                data,
                uri,
                ownerNode,
                previousTransactionId,
                previousTransactionLedgerSequence,
                newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableDidObject} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableDidObject
        && equalTo(0, (ImmutableDidObject) another);
  }

  private boolean equalTo(int synthetic, ImmutableDidObject another) {
    // The derived ledgerEntryType and flags take part in equality, matching hashCode, so equal
    // instances always hash alike. Absent optionals are null here and compare equal through
    // Objects.equals.
    return ledgerEntryType.equals(another.ledgerEntryType)
        && flags.equals(another.flags)
        && account.equals(another.account)
        && Objects.equals(didDocument, another.didDocument)
        && Objects.equals(data, another.data)
        && Objects.equals(uri, another.uri)
        && ownerNode.equals(another.ownerNode)
        && previousTransactionId.equals(another.previousTransactionId)
        && previousTransactionLedgerSequence.equals(another.previousTransactionLedgerSequence)
        && index.equals(another.index);
  }

  /**
   * Computes a hash code from attributes: {@code ledgerEntryType}, {@code flags}, {@code account}, {@code didDocument}, {@code data}, {@code uri}, {@code ownerNode}, {@code previousTransactionId}, {@code previousTransactionLedgerSequence}, {@code index}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h = 33 * h + value, with int overflow wrapping silently. The first step
    // gives 5381 + (5381 << 5) + x = 5381 + 172192 + x = 177573 + x. Absent optionals contribute 0
    // through Objects.hashCode.
    int h = 5381;
    h += (h << 5) + ledgerEntryType.hashCode();
    h += (h << 5) + flags.hashCode();
    h += (h << 5) + account.hashCode();
    h += (h << 5) + Objects.hashCode(didDocument);
    h += (h << 5) + Objects.hashCode(data);
    h += (h << 5) + Objects.hashCode(uri);
    h += (h << 5) + ownerNode.hashCode();
    h += (h << 5) + previousTransactionId.hashCode();
    h += (h << 5) + previousTransactionLedgerSequence.hashCode();
    h += (h << 5) + index.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code DidObject} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // omitNullValues drops absent optional attributes from the output. Required attributes are
    // never null, so they always appear.
    return MoreObjects.toStringHelper("DidObject")
        .omitNullValues()
        .add("ledgerEntryType", ledgerEntryType)
        .add("flags", flags)
        .add("account", account)
        .add("didDocument", didDocument)
        .add("data", data)
        .add("uri", uri)
        .add("ownerNode", ownerNode)
        .add("previousTransactionId", previousTransactionId)
        .add("previousTransactionLedgerSequence", previousTransactionLedgerSequence)
        .add("index", index)
        .toString();
  }

  /**
   * Jackson first binds the whole JSON object into a Json holder, then hands it to this method.
   * All validation therefore happens in the builder.
   */
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  @Deprecated
  static ImmutableDidObject fromJson(Json json) {
    ImmutableDidObject.Builder builder = ImmutableDidObject.builder();
    // A property missing from the JSON leaves its builder field unset. For required attributes,
    // build() then throws IllegalStateException naming each missing one.
    if (json.account != null) {
      builder.account(json.account);
    }
    // The Json optional fields default to Optional.empty and are null only if a setter received
    // null. An empty Optional passed to the builder leaves the attribute absent.
    if (json.didDocument != null) {
      builder.didDocument(json.didDocument);
    }
    if (json.data != null) {
      builder.data(json.data);
    }
    if (json.uri != null) {
      builder.uri(json.uri);
    }
    if (json.ownerNode != null) {
      builder.ownerNode(json.ownerNode);
    }
    if (json.previousTransactionId != null) {
      builder.previousTransactionId(json.previousTransactionId);
    }
    if (json.previousTransactionLedgerSequence != null) {
      builder.previousTransactionLedgerSequence(json.previousTransactionLedgerSequence);
    }
    if (json.index != null) {
      builder.index(json.index);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link DidObject} value, returning the instance itself if it is
   * already an {@code ImmutableDidObject}.
   * @param instance The instance to copy
   * @return A copied immutable DidObject instance
   */
  public static ImmutableDidObject copyOf(DidObject instance) {
    // No copy is made: an ImmutableDidObject argument is returned as the same instance.
    if (instance instanceof ImmutableDidObject) {
      return (ImmutableDidObject) instance;
    }
    return ImmutableDidObject.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableDidObject ImmutableDidObject}.
   * @return A new ImmutableDidObject builder
   */
  public static ImmutableDidObject.Builder builder() {
    return new ImmutableDidObject.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableDidObject ImmutableDidObject}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_ACCOUNT = 0x1L;
    private static final long INIT_BIT_OWNER_NODE = 0x2L;
    private static final long INIT_BIT_PREVIOUS_TRANSACTION_ID = 0x4L;
    private static final long INIT_BIT_PREVIOUS_TRANSACTION_LEDGER_SEQUENCE = 0x8L;
    private static final long INIT_BIT_INDEX = 0x10L;
    /**
     * Starts with one bit set for each of the five required attributes (0x1 through 0x10, together
     * 0x1f). Each required setter clears its bit, and build() accepts only 0. Optional attributes
     * have no bit.
     */
    private long initBits = 0x1fL;

    private @Nullable Address account;
    private @Nullable DidDocument didDocument;
    private @Nullable DidData data;
    private @Nullable DidUri uri;
    private @Nullable String ownerNode;
    private @Nullable Hash256 previousTransactionId;
    private @Nullable UnsignedInteger previousTransactionLedgerSequence;
    private @Nullable Hash256 index;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code DidObject} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableDidObject.Builder from(DidObject instance) {
      // Required attributes are overwritten from the instance. Optional ones are copied only when
      // present, so a value already in this builder survives an absent one.
      Objects.requireNonNull(instance, "instance");
      account(instance.account());
      Optional<DidDocument> didDocumentOptional = instance.didDocument();
      if (didDocumentOptional.isPresent()) {
        didDocument(didDocumentOptional);
      }
      Optional<DidData> dataOptional = instance.data();
      if (dataOptional.isPresent()) {
        data(dataOptional);
      }
      Optional<DidUri> uriOptional = instance.uri();
      if (uriOptional.isPresent()) {
        uri(uriOptional);
      }
      ownerNode(instance.ownerNode());
      previousTransactionId(instance.previousTransactionId());
      previousTransactionLedgerSequence(instance.previousTransactionLedgerSequence());
      index(instance.index());
      return this;
    }

    /**
     * Initializes the value for the {@link DidObject#account() account} attribute.
     * @param account The value for account 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Account")
    public final ImmutableDidObject.Builder account(Address account) {
      this.account = Objects.requireNonNull(account, "account");
      // Calling the setter again replaces the value, and the bit simply stays cleared.
      initBits &= ~INIT_BIT_ACCOUNT;
      return this;
    }

    /**
     * Initializes the optional value {@link DidObject#didDocument() didDocument} to didDocument.
     * @param didDocument The value for didDocument
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableDidObject.Builder didDocument(DidDocument didDocument) {
      this.didDocument = Objects.requireNonNull(didDocument, "didDocument");
      return this;
    }

    /**
     * Initializes the optional value {@link DidObject#didDocument() didDocument} to didDocument.
     * @param didDocument The value for didDocument
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("DIDDocument")
    public final ImmutableDidObject.Builder didDocument(Optional<? extends DidDocument> didDocument) {
      // An empty Optional clears any value set earlier, unlike the plain overload, which rejects
      // null.
      this.didDocument = didDocument.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link DidObject#data() data} to data.
     * @param data The value for data
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableDidObject.Builder data(DidData data) {
      this.data = Objects.requireNonNull(data, "data");
      return this;
    }

    /**
     * Initializes the optional value {@link DidObject#data() data} to data.
     * @param data The value for data
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Data")
    public final ImmutableDidObject.Builder data(Optional<? extends DidData> data) {
      // An empty Optional clears any earlier data value.
      this.data = data.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link DidObject#uri() uri} to uri.
     * @param uri The value for uri
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableDidObject.Builder uri(DidUri uri) {
      this.uri = Objects.requireNonNull(uri, "uri");
      return this;
    }

    /**
     * Initializes the optional value {@link DidObject#uri() uri} to uri.
     * @param uri The value for uri
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("URI")
    public final ImmutableDidObject.Builder uri(Optional<? extends DidUri> uri) {
      // An empty Optional clears any earlier uri value.
      this.uri = uri.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link DidObject#ownerNode() ownerNode} attribute.
     * @param ownerNode The value for ownerNode 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("OwnerNode")
    public final ImmutableDidObject.Builder ownerNode(String ownerNode) {
      this.ownerNode = Objects.requireNonNull(ownerNode, "ownerNode");
      initBits &= ~INIT_BIT_OWNER_NODE;
      return this;
    }

    /**
     * Initializes the value for the {@link DidObject#previousTransactionId() previousTransactionId} attribute.
     * @param previousTransactionId The value for previousTransactionId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("PreviousTxnID")
    public final ImmutableDidObject.Builder previousTransactionId(Hash256 previousTransactionId) {
      this.previousTransactionId = Objects.requireNonNull(previousTransactionId, "previousTransactionId");
      initBits &= ~INIT_BIT_PREVIOUS_TRANSACTION_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link DidObject#previousTransactionLedgerSequence() previousTransactionLedgerSequence} attribute.
     * @param previousTransactionLedgerSequence The value for previousTransactionLedgerSequence 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("PreviousTxnLgrSeq")
    public final ImmutableDidObject.Builder previousTransactionLedgerSequence(UnsignedInteger previousTransactionLedgerSequence) {
      this.previousTransactionLedgerSequence = Objects.requireNonNull(previousTransactionLedgerSequence, "previousTransactionLedgerSequence");
      initBits &= ~INIT_BIT_PREVIOUS_TRANSACTION_LEDGER_SEQUENCE;
      return this;
    }

    /**
     * Initializes the value for the {@link DidObject#index() index} attribute.
     * @param index The value for index 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("index")
    public final ImmutableDidObject.Builder index(Hash256 index) {
      this.index = Objects.requireNonNull(index, "index");
      initBits &= ~INIT_BIT_INDEX;
      return this;
    }

    /**
     * Builds a new {@link ImmutableDidObject ImmutableDidObject}.
     * @return An immutable instance of DidObject
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableDidObject build() {
      // Example: after only account and index are set, initBits is 0x1f & ~0x1 & ~0x10 = 0x0e. The
      // message then lists ownerNode, previousTransactionId and previousTransactionLedgerSequence.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableDidObject(
          account,
              didDocument,
              data,
              uri,
              ownerNode,
              previousTransactionId,
              previousTransactionLedgerSequence,
              index);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      // Check order fixes the order of names in the message, independent of the order the setters
      // were called.
      if ((initBits & INIT_BIT_ACCOUNT) != 0) attributes.add("account");
      if ((initBits & INIT_BIT_OWNER_NODE) != 0) attributes.add("ownerNode");
      if ((initBits & INIT_BIT_PREVIOUS_TRANSACTION_ID) != 0) attributes.add("previousTransactionId");
      if ((initBits & INIT_BIT_PREVIOUS_TRANSACTION_LEDGER_SEQUENCE) != 0) attributes.add("previousTransactionLedgerSequence");
      if ((initBits & INIT_BIT_INDEX) != 0) attributes.add("index");
      return "Cannot build DidObject, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Only the annotated setters bind JSON properties, because field auto-detection is off.
   * JsonTypeInfo NONE means no type id is read while binding this holder.
   */
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
  @JsonDeserialize
  @Deprecated
  static final class Json implements DidObject {
    @Nullable Address account;
    @Nullable Hash256 index;
    @Nullable String ownerNode;
    @Nullable Hash256 previousTransactionId;
    @Nullable UnsignedInteger previousTransactionLedgerSequence;
    /**
     * Defaults to empty so that an omitted property yields Optional.empty rather than null when
     * passed on to the builder.
     */
    @Nullable Optional<DidDocument> didDocument = Optional.empty();
    @Nullable Optional<DidData> data = Optional.empty();
    @Nullable Optional<DidUri> uri = Optional.empty();
    @JsonProperty("Account")
    public void setAccount(Address account) {
      this.account = account;
    }
    @JsonProperty("DIDDocument")
    public void setDidDocument(Optional<DidDocument> didDocument) {
      this.didDocument = didDocument;
    }
    @JsonProperty("Data")
    public void setData(Optional<DidData> data) {
      this.data = data;
    }
    @JsonProperty("URI")
    public void setUri(Optional<DidUri> uri) {
      this.uri = uri;
    }
    @JsonProperty("OwnerNode")
    public void setOwnerNode(String ownerNode) {
      this.ownerNode = ownerNode;
    }
    @JsonProperty("PreviousTxnID")
    public void setPreviousTransactionId(Hash256 previousTransactionId) {
      this.previousTransactionId = previousTransactionId;
    }
    @JsonProperty("PreviousTxnLgrSeq")
    public void setPreviousTransactionLedgerSequence(UnsignedInteger previousTransactionLedgerSequence) {
      this.previousTransactionLedgerSequence = previousTransactionLedgerSequence;
    }
    @JsonProperty("index")
    public void setIndex(Hash256 index) {
      this.index = index;
    }
    /**
     * Ignored for JSON because the value is derived and never taken from input.
     */
    @Override
    @JsonIgnore
    public LedgerObject.LedgerEntryType ledgerEntryType() { throw new UnsupportedOperationException(); }
    @Override
    @JsonIgnore
    public Flags flags() { throw new UnsupportedOperationException(); }
    /**
     * The holder only carries parsed values into fromJson, which reads the fields directly. Every
     * accessor throws UnsupportedOperationException.
     */
    @Override
    public Address account() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<DidDocument> didDocument() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<DidData> data() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<DidUri> uri() { throw new UnsupportedOperationException(); }
    @Override
    public String ownerNode() { throw new UnsupportedOperationException(); }
    @Override
    public Hash256 previousTransactionId() { throw new UnsupportedOperationException(); }
    @Override
    public UnsignedInteger previousTransactionLedgerSequence() { throw new UnsupportedOperationException(); }
    @Override
    public Hash256 index() { throw new UnsupportedOperationException(); }
  }
}
