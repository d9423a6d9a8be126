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

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import org.xrpl.xrpl4j.model.flags.Flags;
import org.xrpl.xrpl4j.model.transactions.Address;
import org.xrpl.xrpl4j.model.transactions.Hash256;

/**
 * Standalone objects in their own right, a DepositPreAuth object grants or authorizes the ability to pay a specific
 * XRPL account.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
public final class ImmutableDepositPreAuthObject implements DepositPreAuthObject {
  private final Address account;
  private final Address authorize;
  private final String ownerNode;
  private final Hash256 previousTransactionId;
  private final UnsignedInteger previousTransactionLedgerSequence;
  private final Hash256 index;
  private final transient LedgerObject.LedgerEntryType ledgerEntryType;
  private final transient Flags flags;

  /**
   * Every argument must already be non-null: the builder and the with methods check them, and
   * equals, hashCode and the accessors rely on that.
   */
  private ImmutableDepositPreAuthObject(
      Address account,
      Address authorize,
      String ownerNode,
      Hash256 previousTransactionId,
      UnsignedInteger previousTransactionLedgerSequence,
      Hash256 index) {
    this.account = account;
    this.authorize = authorize;
    this.ownerNode = ownerNode;
    this.previousTransactionId = previousTransactionId;
    this.previousTransactionLedgerSequence = previousTransactionLedgerSequence;
    this.index = index;
    // The derived attributes are computed in this order. A default for flags() that calls
    // ledgerEntryType() goes through the shim and gets the cached value. A default that calls back
    // into itself, or two defaults that call each other, get IllegalStateException.
    this.ledgerEntryType = initShim.ledgerEntryType();
    this.flags = initShim.flags();
    // Once the shim is null, both accessors read the final fields. Clearing it is the last step,
    // so every earlier call made during construction goes through the shim.
    this.initShim = null;
  }

  /**
   * This is the interface default for ledgerEntryType, and it runs at most once per instance. A
   * null result fails construction with a NullPointerException naming "ledgerEntryType".
   */
  private LedgerObject.LedgerEntryType ledgerEntryTypeInitialize() {
    return DepositPreAuthObject.super.ledgerEntryType();
  }

  /**
   * This is the interface default for flags, and it runs at most once per instance. A null result
   * fails construction with a NullPointerException naming "flags".
   */
  private Flags flagsInitialize() {
    return DepositPreAuthObject.super.flags();
  }

  /**
   * Each derived attribute moves from UNINITIALIZED (0) to INITIALIZING (-1) to INITIALIZED (1).
   * Seeing INITIALIZING again on entry means its initializer has reached itself.
   */
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  /**
   * Field initializers run before the constructor body, so the shim exists by the time the
   * constructor asks it for ledgerEntryType and flags.
   */
  private transient volatile InitShim initShim = new InitShim();

  /**
   * This holds the state for computing derived attributes while the object is being built. It is
   * used by one thread during construction only, so its stage fields are plain.
   */
  private final class InitShim {
    private byte ledgerEntryTypeBuildStage = STAGE_UNINITIALIZED;
    private LedgerObject.LedgerEntryType ledgerEntryType;

    LedgerObject.LedgerEntryType ledgerEntryType() {
      // Re-entering while this attribute is still being computed means the defaults form a cycle.
      // Without this check the call would recurse until the stack ran out.
      if (ledgerEntryTypeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (ledgerEntryTypeBuildStage == STAGE_UNINITIALIZED) {
        ledgerEntryTypeBuildStage = STAGE_INITIALIZING;
        this.ledgerEntryType = Objects.requireNonNull(ledgerEntryTypeInitialize(), "ledgerEntryType");
        ledgerEntryTypeBuildStage = STAGE_INITIALIZED;
      }
      return this.ledgerEntryType;
    }

    private byte flagsBuildStage = STAGE_UNINITIALIZED;
    private Flags flags;

    Flags flags() {
      // The cycle check works the same way as in ledgerEntryType(). The message lists every
      // attribute still in INITIALIZING.
      if (flagsBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (flagsBuildStage == STAGE_UNINITIALIZED) {
        flagsBuildStage = STAGE_INITIALIZING;
        this.flags = Objects.requireNonNull(flagsInitialize(), "flags");
        flagsBuildStage = STAGE_INITIALIZED;
      }
      return this.flags;
    }

    private String formatInitCycleMessage() {
      List<String> initializing = new ArrayList<>();
      if (ledgerEntryTypeBuildStage == STAGE_INITIALIZING) initializing.add("ledgerEntryType");
      if (flagsBuildStage == STAGE_INITIALIZING) initializing.add("flags");
      return "Cannot build DepositPreAuthObject, attribute initializers form cycle " + initializing;
    }
  }

  /**
   * @return The value of the {@code ledgerEntryType} attribute
   */
  @JsonProperty("LedgerEntryType")
  @Override
  public LedgerObject.LedgerEntryType ledgerEntryType() {
    // The shim is read into a local once, so a concurrent clear cannot make the null check and the
    // call see different values.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.ledgerEntryType()
        : this.ledgerEntryType;
  }

  /**
   * @return The value of the {@code account} attribute
   */
  @JsonProperty("Account")
  @Override
  public Address account() {
    return account;
  }

  /**
   * The account that is allowed to send payments to this account.
   * 
   * @return The value of the {@code authorize} attribute
   */
  @JsonProperty("Authorize")
  @Override
  public Address authorize() {
    return authorize;
  }

  /**
   * @return The value of the {@code flags} attribute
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
   * The identifying hint for the directory page in which this object is stored.
   * 
   * @return The value of the {@code ownerNode} attribute
   */
  @JsonProperty("OwnerNode")
  @Override
  public String ownerNode() {
    return ownerNode;
  }

  /**
   * The identifying hash of the transaction that most recently modified this object.
   * 
   * @return The value of the {@code previousTransactionId} attribute
   */
  @JsonProperty("PreviousTxnID")
  @Override
  public Hash256 previousTransactionId() {
    return previousTransactionId;
  }

  /**
   * @return The value of the {@code previousTransactionLedgerSequence} attribute
   */
  @JsonProperty("PreviousTxnLgrSeq")
  @Override
  public UnsignedInteger previousTransactionLedgerSequence() {
    return previousTransactionLedgerSequence;
  }

  /**
   * This object's unique ID, used to retrieve this object.
   * 
   * @return The value of the {@code index} attribute
   */
  @JsonProperty("index")
  @Override
  public Hash256 index() {
    return index;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DepositPreAuthObject#account() account} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for account
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDepositPreAuthObject withAccount(Address value) {
    // A reference check only: an equal but distinct Address still produces a new copy. A null
    // argument fails this check and is then rejected by requireNonNull.
    if (this.account == value) return this;
    Address newValue = Objects.requireNonNull(value, "account");
    return new ImmutableDepositPreAuthObject(
        newValue,
        this.authorize,
        this.ownerNode,
        this.previousTransactionId,
        this.previousTransactionLedgerSequence,
        this.index);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DepositPreAuthObject#authorize() authorize} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for authorize
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDepositPreAuthObject withAuthorize(Address value) {
    if (this.authorize == value) return this;
    Address newValue = Objects.requireNonNull(value, "authorize");
    return new ImmutableDepositPreAuthObject(
        this.account,
        newValue,
        this.ownerNode,
        this.previousTransactionId,
        this.previousTransactionLedgerSequence,
        this.index);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DepositPreAuthObject#ownerNode() ownerNode} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for ownerNode
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDepositPreAuthObject withOwnerNode(String value) {
    String newValue = Objects.requireNonNull(value, "ownerNode");
    // Unlike withAccount, this check uses equals after the null check, so an equal String returns
    // this.
    if (this.ownerNode.equals(newValue)) return this;
    return new ImmutableDepositPreAuthObject(
        this.account,
        this.authorize,
        newValue,
        this.previousTransactionId,
        this.previousTransactionLedgerSequence,
        this.index);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DepositPreAuthObject#previousTransactionId() previousTransactionId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for previousTransactionId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDepositPreAuthObject withPreviousTransactionId(Hash256 value) {
    if (this.previousTransactionId == value) return this;
    Hash256 newValue = Objects.requireNonNull(value, "previousTransactionId");
    return new ImmutableDepositPreAuthObject(
        this.account,
        this.authorize,
        this.ownerNode,
        newValue,
        this.previousTransactionLedgerSequence,
        this.index);
  }

  /**
   * Copy the current immutable object by setting a value for the
   * {@link DepositPreAuthObject#previousTransactionLedgerSequence() previousTransactionLedgerSequence} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param newValue The {@code previousTransactionLedgerSequence} attribute value
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDepositPreAuthObject withPreviousTransactionLedgerSequence(UnsignedInteger newValue) {
    UnsignedInteger value = Objects.requireNonNull(newValue, "previousTransactionLedgerSequence");
    // An equal sequence returns this. A different one builds a copy with the other five attributes
    // carried over unchanged.
    if (this.previousTransactionLedgerSequence.equals(value)) return this;
    return new ImmutableDepositPreAuthObject(
        this.account, this.authorize, this.ownerNode, this.previousTransactionId, value, this.index);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DepositPreAuthObject#index() index} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for index (This object's unique ID, used to retrieve this object.)
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDepositPreAuthObject withIndex(Hash256 value) {
    // A reference check only, as in withAccount. The index passes straight into the copy without
    // being recomputed.
    if (this.index == value) return this;
    Hash256 newValue = Objects.requireNonNull(value, "index");
    return new ImmutableDepositPreAuthObject(
        this.account,
        this.authorize,
        this.ownerNode,
        this.previousTransactionId,
        this.previousTransactionLedgerSequence,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableDepositPreAuthObject} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableDepositPreAuthObject
        && equalTo(0, (ImmutableDepositPreAuthObject) another);
  }

  /**
   * The fields are read directly rather than through the accessors. That is only valid because
   * construction has already filled ledgerEntryType and flags.
   */
  private boolean equalTo(int synthetic, ImmutableDepositPreAuthObject another) {
    // The derived attributes take part in equality, so two objects built from the same six inputs
    // can differ if their defaults return different values.
    return ledgerEntryType.equals(another.ledgerEntryType)
        && account.equals(another.account)
        && authorize.equals(another.authorize)
        && flags.equals(another.flags)
        && ownerNode.equals(another.ownerNode)
        && previousTransactionId.equals(another.previousTransactionId)
        && previousTransactionLedgerSequence.equals(another.previousTransactionLedgerSequence)
        && index.equals(another.index);
  }

  /**
   * Computes a hash code from attributes: {@code ledgerEntryType}, {@code account}, {@code authorize}, {@code flags}, {@code ownerNode}, {@code previousTransactionId}, {@code previousTransactionLedgerSequence}, {@code index}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h = h * 33 + next, because (h << 5) + h is 33h, and int overflow wraps
    // silently. For example, the first step gives 5381 * 33 + ledgerEntryType.hashCode(), which is
    // 177573 plus that hash. Changing the order of the attributes changes every result.
    int h = 5381;
    h += (h << 5) + ledgerEntryType.hashCode();
    h += (h << 5) + account.hashCode();
    h += (h << 5) + authorize.hashCode();
    h += (h << 5) + flags.hashCode();
    h += (h << 5) + ownerNode.hashCode();
    h += (h << 5) + previousTransactionId.hashCode();
    h += (h << 5) + previousTransactionLedgerSequence.hashCode();
    h += (h << 5) + index.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code DepositPreAuthObject} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("DepositPreAuthObject")
        .omitNullValues()
        .add("ledgerEntryType", ledgerEntryType)
        .add("account", account)
        .add("authorize", authorize)
        .add("flags", flags)
        .add("ownerNode", ownerNode)
        .add("previousTransactionId", previousTransactionId)
        .add("previousTransactionLedgerSequence", previousTransactionLedgerSequence)
        .add("index", index)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link DepositPreAuthObject} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable DepositPreAuthObject instance
   */
  public static ImmutableDepositPreAuthObject copyOf(DepositPreAuthObject instance) {
    // An existing immutable instance is returned as is, with no copy made. Any other
    // implementation is read through its accessors.
    if (instance instanceof ImmutableDepositPreAuthObject) {
      return (ImmutableDepositPreAuthObject) instance;
    }
    return ImmutableDepositPreAuthObject.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableDepositPreAuthObject ImmutableDepositPreAuthObject}.
   * <pre>
   * ImmutableDepositPreAuthObject.builder()
   *    .account(org.xrpl.xrpl4j.model.transactions.Address) // required {@link DepositPreAuthObject#account() account}
   *    .authorize(org.xrpl.xrpl4j.model.transactions.Address) // required {@link DepositPreAuthObject#authorize() authorize}
   *    .ownerNode(String) // required {@link DepositPreAuthObject#ownerNode() ownerNode}
   *    .previousTransactionId(org.xrpl.xrpl4j.model.transactions.Hash256) // required {@link DepositPreAuthObject#previousTransactionId() previousTransactionId}
   *    .previousTransactionLedgerSequence(com.google.common.primitives.UnsignedInteger) // required {@link DepositPreAuthObject#previousTransactionLedgerSequence() previousTransactionLedgerSequence}
   *    .index(org.xrpl.xrpl4j.model.transactions.Hash256) // required {@link DepositPreAuthObject#index() index}
   *    .build();
   * </pre>
   * @return A new ImmutableDepositPreAuthObject builder
   */
  public static ImmutableDepositPreAuthObject.Builder builder() {
    return new ImmutableDepositPreAuthObject.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableDepositPreAuthObject ImmutableDepositPreAuthObject}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * One bit per required attribute. A setter clears its bit, and build() requires every bit to
     * be clear.
     */
    private static final long INIT_BIT_ACCOUNT = 0x1L;
    private static final long INIT_BIT_AUTHORIZE = 0x2L;
    private static final long INIT_BIT_OWNER_NODE = 0x4L;
    private static final long INIT_BIT_PREVIOUS_TRANSACTION_ID = 0x8L;
    private static final long INIT_BIT_PREVIOUS_TRANSACTION_LEDGER_SEQUENCE = 0x10L;
    private static final long INIT_BIT_INDEX = 0x20L;
    /**
     * The starting value 0x3f has all six bits set. If only account (0x1) and index (0x20) have
     * been set, 0x1e remains, and build() names the other four attributes.
     */
    private long initBits = 0x3fL;

    @Nullable private Address account;
    @Nullable private Address authorize;
    @Nullable private String ownerNode;
    @Nullable private Hash256 previousTransactionId;
    @Nullable private UnsignedInteger previousTransactionLedgerSequence;
    @Nullable private Hash256 index;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code DepositPreAuthObject} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(DepositPreAuthObject instance) {
      // Only the six stored attributes are copied. ledgerEntryType and flags are not copied
      // because the new instance recomputes them from the defaults.
      Objects.requireNonNull(instance, "instance");
      account(instance.account());
      authorize(instance.authorize());
      ownerNode(instance.ownerNode());
      previousTransactionId(instance.previousTransactionId());
      previousTransactionLedgerSequence(instance.previousTransactionLedgerSequence());
      index(instance.index());
      return this;
    }

    /**
     * Initializes the value for the {@link DepositPreAuthObject#account() account} attribute.
     * @param account The value for account 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Account")
    public final Builder account(Address account) {
      // A null is rejected before the bit is cleared, so a failed call leaves the attribute still
      // marked missing. Calling a setter twice keeps the later value.
      this.account = Objects.requireNonNull(account, "account");
      initBits &= ~INIT_BIT_ACCOUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link DepositPreAuthObject#authorize() authorize} attribute.
     * @param authorize The value for authorize 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Authorize")
    public final Builder authorize(Address authorize) {
      this.authorize = Objects.requireNonNull(authorize, "authorize");
      initBits &= ~INIT_BIT_AUTHORIZE;
      return this;
    }

    /**
     * Initializes the value for the {@link DepositPreAuthObject#ownerNode() ownerNode} attribute.
     * @param ownerNode The value for ownerNode 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("OwnerNode")
    public final Builder ownerNode(String ownerNode) {
      this.ownerNode = Objects.requireNonNull(ownerNode, "ownerNode");
      initBits &= ~INIT_BIT_OWNER_NODE;
      return this;
    }

    /**
     * Initializes the value for the {@link DepositPreAuthObject#previousTransactionId() previousTransactionId} attribute.
     * @param previousTransactionId The value for previousTransactionId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("PreviousTxnID")
    public final Builder previousTransactionId(Hash256 previousTransactionId) {
      this.previousTransactionId = Objects.requireNonNull(previousTransactionId, "previousTransactionId");
      initBits &= ~INIT_BIT_PREVIOUS_TRANSACTION_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link DepositPreAuthObject#previousTransactionLedgerSequence() previousTransactionLedgerSequence} attribute.
     * @param previousTransactionLedgerSequence The value for previousTransactionLedgerSequence 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("PreviousTxnLgrSeq")
    public final Builder previousTransactionLedgerSequence(UnsignedInteger previousTransactionLedgerSequence) {
      this.previousTransactionLedgerSequence = Objects.requireNonNull(previousTransactionLedgerSequence, "previousTransactionLedgerSequence");
      initBits &= ~INIT_BIT_PREVIOUS_TRANSACTION_LEDGER_SEQUENCE;
      return this;
    }

    /**
     * Initializes the value for the {@link DepositPreAuthObject#index() index} attribute.
     * @param index The value for index 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("index")
    public final Builder index(Hash256 index) {
      this.index = Objects.requireNonNull(index, "index");
      initBits &= ~INIT_BIT_INDEX;
      return this;
    }

    /**
     * Builds a new {@link ImmutableDepositPreAuthObject ImmutableDepositPreAuthObject}.
     * @return An immutable instance of DepositPreAuthObject
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableDepositPreAuthObject build() {
      // Building checks only the bits, not the fields. Every setter refuses null, so a clear bit
      // always means a non-null value.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableDepositPreAuthObject(account, authorize, ownerNode, previousTransactionId, previousTransactionLedgerSequence, index);
    }

    /**
     * Attributes are listed in bit order, from account through index, and each listed one is still
     * unset.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ACCOUNT) != 0) attributes.add("account");
      if ((initBits & INIT_BIT_AUTHORIZE) != 0) attributes.add("authorize");
      if ((initBits & INIT_BIT_OWNER_NODE) != 0) attributes.add("ownerNode");
      if ((initBits & INIT_BIT_PREVIOUS_TRANSACTION_ID) != 0) attributes.add("previousTransactionId");
      if ((initBits & INIT_BIT_PREVIOUS_TRANSACTION_LEDGER_SEQUENCE) != 0) attributes.add("previousTransactionLedgerSequence");
      if ((initBits & INIT_BIT_INDEX) != 0) attributes.add("index");
      return "Cannot build DepositPreAuthObject, some of required attributes are not set " + attributes;
    }
  }

  /**
   * A generator implementation supporting produce instances of {@code ImmutableDepositPreAuthObject}
   * by Jackson @JsonCreator.
   */
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
  @JsonDeserialize
  @Deprecated
  static final class Json implements DepositPreAuthObject {
    @Nullable Address account;
    @Nullable Address authorize;
    @Nullable String ownerNode;
    @Nullable Hash256 previousTransactionId;
    @Nullable UnsignedInteger previousTransactionLedgerSequence;
    @Nullable Hash256 index;

    @JsonProperty("Account")
    public void setAccount(Address account) {
      this.account = account;
    }

    @JsonProperty("Authorize")
    public void setAuthorize(Address authorize) {
      this.authorize = authorize;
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
     * LedgerEntryType and Flags are not read from JSON. The built object computes both from the
     * defaults, whatever the input held.
     */
    @JsonIgnore
    @Override
    public LedgerObject.LedgerEntryType ledgerEntryType() { throw new UnsupportedOperationException(); }

    /**
     * The holder's accessors are never used by fromJson, which reads the fields directly. Any call
     * to them throws.
     */
    @Override
    public Address account() { throw new UnsupportedOperationException(); }

    @Override
    public Address authorize() { throw new UnsupportedOperationException(); }

    @JsonIgnore
    @Override
    public Flags flags() { throw new UnsupportedOperationException(); }

    @Override
    public String ownerNode() { throw new UnsupportedOperationException(); }

    @Override
    public Hash256 previousTransactionId() { throw new UnsupportedOperationException(); }

    @Override
    public UnsignedInteger previousTransactionLedgerSequence() { throw new UnsupportedOperationException(); }

    @Override
    public Hash256 index() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableDepositPreAuthObject fromJson(Json json) {
    // A JSON property that is absent or null leaves its field null. The check below skips it, so
    // its bit stays set and build() throws IllegalStateException naming that attribute.
    Builder builder = ImmutableDepositPreAuthObject.builder();
    if (json.account != null) {
      builder.account(json.account);
    }
    if (json.authorize != null) {
      builder.authorize(json.authorize);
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
    // Any missing required property fails here rather than producing a partly filled object.
    return builder.build();
  }
}
