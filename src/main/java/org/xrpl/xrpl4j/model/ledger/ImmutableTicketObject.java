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
 * Immutable implementation of {@link TicketObject}.
 *
 * <p>Use the builder to create immutable instances:
 * {@code ImmutableTicketObject.builder()}.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
@SuppressWarnings({"all"})
public final class ImmutableTicketObject implements TicketObject {
  // Build stages for each derived attribute in InitShim. INITIALIZING is set while its default is
  // running, so re-entering the same accessor at that point means the defaults call each other in
  // a cycle.
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  // Non-null only while the constructor runs. The accessors check it to decide whether to compute
  // through the shim or read the final fields.
  private transient volatile InitShim initShim = new InitShim();
  private final Address account;
  private final String ownerNode;
  private final Hash256 previousTransactionId;
  private final UnsignedInteger previousTransactionLedgerSequence;
  private final UnsignedInteger ticketSequence;
  private final Hash256 index;
  // Derived from the interface defaults, never from builder or JSON input, yet still part of
  // equals, hashCode and toString.
  private final transient LedgerEntryType ledgerEntryType;
  private final transient Flags flags;

  // Reached only from build() and the with* methods, which have already rejected nulls, so every
  // field here is non-null.
  private ImmutableTicketObject(
      Address account,
      String ownerNode,
      Hash256 previousTransactionId,
      UnsignedInteger previousTransactionLedgerSequence,
      UnsignedInteger ticketSequence,
      Hash256 index) {
    this.account = account;
    this.ownerNode = ownerNode;
    this.previousTransactionId = previousTransactionId;
    this.previousTransactionLedgerSequence = previousTransactionLedgerSequence;
    this.ticketSequence = ticketSequence;
    this.index = index;
    // The regular fields are assigned first, so a default that reads account() or another
    // attribute sees its value rather than null.
    this.ledgerEntryType = this.initShim.ledgerEntryType();
    this.flags = this.initShim.flags();
    // Must come last: once it is cleared, ledgerEntryType() and flags() return the final fields
    // instead of going through the shim.
    this.initShim = null;
  }

  // Calls the interface default that the override below hides; it runs only once per instance,
  // through the shim.
  private LedgerEntryType ledgerEntryTypeInitialize() {
    return TicketObject.super.ledgerEntryType();
  }

  private Flags flagsInitialize() {
    return TicketObject.super.flags();
  }

  /**
   * Returns the value set as the {@link TicketObject#ledgerEntryType()} attribute.
   * @return the {@link TicketObject#ledgerEntryType()} attribute
   */
  @JsonProperty("LedgerEntryType")
  @Override
  public LedgerEntryType ledgerEntryType() {
    // Read once into a local so the null check and the call use the same reference, even if the
    // shim is cleared in between.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.ledgerEntryType()
        : this.ledgerEntryType;
  }

  /**
   * Returns the value set as the {@link TicketObject#flags()} attribute.
   * @return the {@link TicketObject#flags()} attribute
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
   * Returns the value set as the {@link TicketObject#account()} attribute.
   * @return the {@link TicketObject#account()} attribute
   */
  @JsonProperty("Account")
  @Override
  public Address account() {
    return account;
  }

  /**
   * Returns the value set as the {@link TicketObject#ownerNode()} attribute.
   * @return the {@link TicketObject#ownerNode()} attribute
   */
  @JsonProperty("OwnerNode")
  @Override
  public String ownerNode() {
    return ownerNode;
  }

  /**
   * Returns the value set as the {@link TicketObject#previousTransactionId()} attribute.
   * @return the {@link TicketObject#previousTransactionId()} attribute
   */
  @JsonProperty("PreviousTxnID")
  @Override
  public Hash256 previousTransactionId() {
    return previousTransactionId;
  }

  /**
   * Returns the value set as the {@link TicketObject#previousTransactionLedgerSequence()}
   * attribute.
   * @return the {@link TicketObject#previousTransactionLedgerSequence()} attribute
   */
  @JsonProperty("PreviousTxnLgrSeq")
  @Override
  public UnsignedInteger previousTransactionLedgerSequence() {
    return previousTransactionLedgerSequence;
  }

  /**
   * Returns the value set as the {@link TicketObject#ticketSequence()} attribute.
   * @return the {@link TicketObject#ticketSequence()} attribute
   */
  @JsonProperty("TicketSequence")
  @Override
  public UnsignedInteger ticketSequence() {
    return ticketSequence;
  }

  /**
   * Returns the value set as the {@link TicketObject#index()} attribute.
   * @return the {@link TicketObject#index()} attribute
   */
  @JsonProperty("index")
  @Override
  public Hash256 index() {
    return index;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TicketObject#account()}
   * attribute.
   * An equals check of the new value with the previous value is made to avoid creating a new
   * instance if possible.
   * @param value A new value for account
   * @return A modified copy or the same instance
   */
  public final ImmutableTicketObject withAccount(Address value) {
    // The identity check runs before the null check, so only the very same reference returns this.
    // An equal but distinct Address still builds a new instance, and the derived attributes are
    // computed again.
    if (this.account == value) return this;
    Address newValue = Objects.requireNonNull(value, "account");
    return new ImmutableTicketObject(newValue, this.ownerNode, this.previousTransactionId, this.previousTransactionLedgerSequence, this.ticketSequence, this.index);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TicketObject#ownerNode()}
   * attribute.
   * An equals check of the new value with the previous value is made to avoid creating a new
   * instance if possible.
   * @param value A new value for ownerNode
   * @return A modified copy or the same instance
   */
  public final ImmutableTicketObject withOwnerNode(String value) {
    // Unlike the identity-checked setters, this one rejects null first, then returns this for any
    // equal value.
    String newValue = Objects.requireNonNull(value, "ownerNode");
    if (this.ownerNode.equals(newValue)) return this;
    return new ImmutableTicketObject(this.account, newValue, this.previousTransactionId, this.previousTransactionLedgerSequence, this.ticketSequence, this.index);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * TicketObject#previousTransactionId()} attribute.
   * An equals check of the new value with the previous value is made to avoid creating a new
   * instance if possible.
   * @param value A new value for previousTransactionId
   * @return A modified copy or the same instance
   */
  public final ImmutableTicketObject withPreviousTransactionId(Hash256 value) {
    if (this.previousTransactionId == value) return this;
    Hash256 newValue = Objects.requireNonNull(value, "previousTransactionId");
    return new ImmutableTicketObject(this.account, this.ownerNode, newValue, this.previousTransactionLedgerSequence, this.ticketSequence, this.index);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * TicketObject#previousTransactionLedgerSequence()} attribute.
   * An equals check of the new value with the previous value is made to avoid creating a new
   * instance if possible.
   * @param value A new value for previousTransactionLedgerSequence
   * @return A modified copy or the same instance
   */
  public final ImmutableTicketObject withPreviousTransactionLedgerSequence(UnsignedInteger value) {
    // Value equality here, so an equal UnsignedInteger from another source keeps the same
    // instance.
    UnsignedInteger newValue = Objects.requireNonNull(value, "previousTransactionLedgerSequence");
    if (this.previousTransactionLedgerSequence.equals(newValue)) return this;
    return new ImmutableTicketObject(this.account, this.ownerNode, this.previousTransactionId, newValue, this.ticketSequence, this.index);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * TicketObject#ticketSequence()} attribute.
   * An equals check of the new value with the previous value is made to avoid creating a new
   * instance if possible.
   * @param value A new value for ticketSequence
   * @return A modified copy or the same instance
   */
  public final ImmutableTicketObject withTicketSequence(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "ticketSequence");
    if (this.ticketSequence.equals(newValue)) return this;
    return new ImmutableTicketObject(this.account, this.ownerNode, this.previousTransactionId, this.previousTransactionLedgerSequence, newValue, this.index);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TicketObject#index()}
   * attribute.
   * An equals check of the new value with the previous value is made to avoid creating a new
   * instance if possible.
   * @param value A new value for index
   * @return A modified copy or the same instance
   */
  public final ImmutableTicketObject withIndex(Hash256 value) {
    if (this.index == value) return this;
    Hash256 newValue = Objects.requireNonNull(value, "index");
    return new ImmutableTicketObject(this.account, this.ownerNode, this.previousTransactionId, this.previousTransactionLedgerSequence, this.ticketSequence, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableTicketObject} that have equal
   * attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableTicketObject
        && equalTo(0, (ImmutableTicketObject) another);
  }

  // The derived attributes are compared too, and first. The int argument takes no part in the
  // comparison.
  private boolean equalTo(int synthetic, ImmutableTicketObject another) {
    return ledgerEntryType.equals(another.ledgerEntryType)
        && flags.equals(another.flags)
        && account.equals(another.account)
        && ownerNode.equals(another.ownerNode)
        && previousTransactionId.equals(another.previousTransactionId)
        && previousTransactionLedgerSequence.equals(another.previousTransactionLedgerSequence)
        && ticketSequence.equals(another.ticketSequence)
        && index.equals(another.index);
  }

  /**
   * Computes a hash code from attributes: {@code ledgerEntryType}, {@code flags}, {@code account},
   * {@code ownerNode}, {@code previousTransactionId}, {@code previousTransactionLedgerSequence},
   * {@code ticketSequence}, {@code index}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step is h = 33 * h + hash, with overflow wrapping silently. After the first attribute,
    // h is 177573 plus its hash; 5381 * 33 = 177573.
    int h = 5381;
    h += (h << 5) + ledgerEntryType.hashCode();
    h += (h << 5) + flags.hashCode();
    h += (h << 5) + account.hashCode();
    h += (h << 5) + ownerNode.hashCode();
    h += (h << 5) + previousTransactionId.hashCode();
    h += (h << 5) + previousTransactionLedgerSequence.hashCode();
    h += (h << 5) + ticketSequence.hashCode();
    h += (h << 5) + index.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code TicketObject} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // No field can be null after construction, so omitNullValues never drops an attribute here.
    return MoreObjects.toStringHelper("TicketObject")
        .omitNullValues()
        .add("ledgerEntryType", ledgerEntryType)
        .add("flags", flags)
        .add("account", account)
        .add("ownerNode", ownerNode)
        .add("previousTransactionId", previousTransactionId)
        .add("previousTransactionLedgerSequence", previousTransactionLedgerSequence)
        .add("ticketSequence", ticketSequence)
        .add("index", index)
        .toString();
  }

  // Lets the derived defaults run during construction, when the final fields are not yet set. Each
  // value is computed at most once and then copied into the instance.
  private final class InitShim {
    private byte ledgerEntryTypeBuildStage = STAGE_UNINITIALIZED;
    private LedgerEntryType ledgerEntryType;

    LedgerEntryType ledgerEntryType() {
      // Reached when ledgerEntryType's default, directly or through flags(), asks for
      // ledgerEntryType again before it has finished.
      if (ledgerEntryTypeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (ledgerEntryTypeBuildStage == STAGE_UNINITIALIZED) {
        ledgerEntryTypeBuildStage = STAGE_INITIALIZING;
        // A null from the default fails construction here, instead of leaving a null field that
        // equals and hashCode would dereference.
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
        this.flags = Objects.requireNonNull(flagsInitialize(), "flags");
        flagsBuildStage = STAGE_INITIALIZED;
      }
      return this.flags;
    }

    /**
     * Lists every attribute whose initializer is still running, which is the whole cycle when both
     * are caught, e.g. [ledgerEntryType, flags].
     */
    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (ledgerEntryTypeBuildStage == STAGE_INITIALIZING) attributes.add("ledgerEntryType");
      if (flagsBuildStage == STAGE_INITIALIZING) attributes.add("flags");
      return "Cannot build TicketObject, attribute initializers form cycle " + attributes;
    }
  }

  /**
   * Creates an immutable copy of a {@link TicketObject} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable TicketObject instance
   */
  public static ImmutableTicketObject copyOf(TicketObject instance) {
    // Any other implementation goes through the builder, so a null accessor fails with
    // NullPointerException and nothing is copied lazily.
    if (instance instanceof ImmutableTicketObject) {
      return (ImmutableTicketObject) instance;
    }
    return ImmutableTicketObject.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableTicketObject ImmutableTicketObject}.
   * <pre>
   * ImmutableTicketObject.builder()
   *    .account(org.xrpl.xrpl4j.model.transactions.Address) // required {@link TicketObject#account() account}
   *    .ownerNode(String) // required {@link TicketObject#ownerNode() ownerNode}
   *    .previousTransactionId(org.xrpl.xrpl4j.model.transactions.Hash256) // required {@link TicketObject#previousTransactionId() previousTransactionId}
   *    .previousTransactionLedgerSequence(com.google.common.primitives.UnsignedInteger) // required {@link TicketObject#previousTransactionLedgerSequence() previousTransactionLedgerSequence}
   *    .ticketSequence(com.google.common.primitives.UnsignedInteger) // required {@link TicketObject#ticketSequence() ticketSequence}
   *    .index(org.xrpl.xrpl4j.model.transactions.Hash256) // required {@link TicketObject#index() index}
   *    .build();
   * </pre>
   * @return A new ImmutableTicketObject builder
   */
  public static ImmutableTicketObject.Builder builder() {
    return new ImmutableTicketObject.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableTicketObject ImmutableTicketObject}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or
   * collection, but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * One bit per required attribute. A set bit in initBits means that attribute has not been
     * given yet.
     */
    private static final long INIT_BIT_ACCOUNT = 0x1L;
    private static final long INIT_BIT_OWNER_NODE = 0x2L;
    private static final long INIT_BIT_PREVIOUS_TRANSACTION_ID = 0x4L;
    private static final long INIT_BIT_PREVIOUS_TRANSACTION_LEDGER_SEQUENCE = 0x8L;
    private static final long INIT_BIT_TICKET_SEQUENCE = 0x10L;
    private static final long INIT_BIT_INDEX = 0x20L;
    /**
     * 0x3f sets all six bits, so a fresh builder is missing everything.
     */
    private long initBits = 0x3fL;

    private @Nullable Address account;
    private @Nullable String ownerNode;
    private @Nullable Hash256 previousTransactionId;
    private @Nullable UnsignedInteger previousTransactionLedgerSequence;
    private @Nullable UnsignedInteger ticketSequence;
    private @Nullable Hash256 index;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code TicketObject} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(TicketObject instance) {
      // Overwrites all six attributes and clears all six bits. Calling it after the individual
      // setters discards their values.
      Objects.requireNonNull(instance, "instance");
      account(instance.account());
      ownerNode(instance.ownerNode());
      previousTransactionId(instance.previousTransactionId());
      previousTransactionLedgerSequence(instance.previousTransactionLedgerSequence());
      ticketSequence(instance.ticketSequence());
      index(instance.index());
      return this;
    }

    /**
     * Initializes the value for the {@link TicketObject#account() account} attribute.
     * @param account The value for account 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Account")
    public final Builder account(Address account) {
      // Setting an attribute again is allowed and the last value wins. Null is rejected at once
      // rather than at build time.
      this.account = Objects.requireNonNull(account, "account");
      initBits &= ~INIT_BIT_ACCOUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link TicketObject#ownerNode() ownerNode} attribute.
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
     * Initializes the value for the {@link TicketObject#previousTransactionId()
     * previousTransactionId} attribute.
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
     * Initializes the value for the {@link TicketObject#previousTransactionLedgerSequence()
     * previousTransactionLedgerSequence} attribute.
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
     * Initializes the value for the {@link TicketObject#ticketSequence() ticketSequence} attribute.
     * @param ticketSequence The value for ticketSequence 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TicketSequence")
    public final Builder ticketSequence(UnsignedInteger ticketSequence) {
      this.ticketSequence = Objects.requireNonNull(ticketSequence, "ticketSequence");
      initBits &= ~INIT_BIT_TICKET_SEQUENCE;
      return this;
    }

    /**
     * Initializes the value for the {@link TicketObject#index() index} attribute.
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
     * Builds a new {@link ImmutableTicketObject ImmutableTicketObject}.
     * @return An immutable instance of TicketObject
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableTicketObject build() {
      // Any remaining bit means a setter was never called. Nulls cannot reach this point because
      // the setters reject them.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableTicketObject(
          account, 
          ownerNode, 
          previousTransactionId, 
          previousTransactionLedgerSequence, 
          ticketSequence, 
          index);
    }

    /**
     * Example: with only account and index set, initBits is 0x3f & ~0x1 & ~0x20 = 0x1e, and the
     * message lists the four other attributes in declaration order.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ACCOUNT) != 0) attributes.add("account");
      if ((initBits & INIT_BIT_OWNER_NODE) != 0) attributes.add("ownerNode");
      if ((initBits & INIT_BIT_PREVIOUS_TRANSACTION_ID) != 0) attributes.add("previousTransactionId");
      if ((initBits & INIT_BIT_PREVIOUS_TRANSACTION_LEDGER_SEQUENCE) != 0) attributes.add("previousTransactionLedgerSequence");
      if ((initBits & INIT_BIT_TICKET_SEQUENCE) != 0) attributes.add("ticketSequence");
      if ((initBits & INIT_BIT_INDEX) != 0) attributes.add("index");
      return "Cannot build TicketObject, some of required attributes are not set " + attributes;
    }
  }

  // Mutable holder that Jackson fills through the annotated setters. JsonTypeInfo NONE keeps it
  // from expecting a type id, and field visibility NONE binds only through the setters.
  @JsonDeserialize
  @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Deprecated
  @SuppressWarnings("Immutable")
  static final class Json implements TicketObject {
    /**
     * Null means the key was absent or JSON null; fromJson leaves such attributes unset.
     */
    @Nullable Address account;
    @Nullable String ownerNode;
    @Nullable Hash256 previousTransactionId;
    @Nullable UnsignedInteger previousTransactionLedgerSequence;
    @Nullable UnsignedInteger ticketSequence;
    @Nullable Hash256 index;

    @JsonProperty("Account")
    public void setAccount(Address account) {
      this.account = account;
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

    @JsonProperty("TicketSequence")
    public void setTicketSequence(UnsignedInteger ticketSequence) {
      this.ticketSequence = ticketSequence;
    }

    @JsonProperty("index")
    public void setIndex(Hash256 index) {
      this.index = index;
    }

    /**
     * Ignored so incoming LedgerEntryType and Flags keys are not bound to the holder. Those values
     * are always derived again from the defaults.
     */
    @Override
    @JsonIgnore
    public LedgerEntryType ledgerEntryType() { throw new UnsupportedOperationException(); }

    @Override
    @JsonIgnore
    public Flags flags() { throw new UnsupportedOperationException(); }

    /**
     * The holder is only a carrier for fromJson, which reads the fields directly, so every
     * accessor refuses to be called.
     */
    @Override
    public Address account() { throw new UnsupportedOperationException(); }

    @Override
    public String ownerNode() { throw new UnsupportedOperationException(); }

    @Override
    public Hash256 previousTransactionId() { throw new UnsupportedOperationException(); }

    @Override
    public UnsignedInteger previousTransactionLedgerSequence() { throw new UnsupportedOperationException(); }

    @Override
    public UnsignedInteger ticketSequence() { throw new UnsupportedOperationException(); }

    @Override
    public Hash256 index() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method, for use by Jackson only
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableTicketObject fromJson(Json json) {
    // Null fields are skipped instead of passed on, so a missing key fails in build() with
    // IllegalStateException naming the attribute, not with NullPointerException from a setter.
    ImmutableTicketObject.Builder builder = ImmutableTicketObject.builder();
    if (json.account != null) {
      builder.account(json.account);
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
    if (json.ticketSequence != null) {
      builder.ticketSequence(json.ticketSequence);
    }
    if (json.index != null) {
      builder.index(json.index);
    }
    return builder.build();
  }
}
