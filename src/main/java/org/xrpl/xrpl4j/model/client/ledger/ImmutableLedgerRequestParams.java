package org.xrpl.xrpl4j.model.client.ledger;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonUnwrapped;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import org.xrpl.xrpl4j.model.client.common.LedgerSpecifier;

/**
 * Immutable implementation of {@link LedgerRequestParams}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableLedgerRequestParams.builder()}.
 */
@CheckReturnValue
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
public final class ImmutableLedgerRequestParams implements
    LedgerRequestParams {
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  // Non-null only while a constructor runs; accessors route through it until the constructor sets
  // it to null.
  private transient volatile InitShim initShim = new InitShim();
  private final LedgerSpecifier ledgerSpecifier;
  private final boolean full;
  private final boolean accounts;
  private final boolean transactions;
  private final transient boolean expand;
  private final boolean ownerFunds;
  private final transient boolean binary;
  private final boolean queue;

  // Only options the builder marks as set are pushed into the shim; the rest fall back to the
  // interface defaults when read below.
  private ImmutableLedgerRequestParams(Builder builder) {
    // Assigned before any default is computed, so a default that reads ledgerSpecifier() sees the
    // real value.
    this.ledgerSpecifier = builder.ledgerSpecifier;
    if (builder.fullIsSet()) {
      initShim.full(builder.full);
    }
    if (builder.accountsIsSet()) {
      initShim.accounts(builder.accounts);
    }
    if (builder.transactionsIsSet()) {
      initShim.transactions(builder.transactions);
    }
    if (builder.ownerFundsIsSet()) {
      initShim.ownerFunds(builder.ownerFunds);
    }
    if (builder.queueIsSet()) {
      initShim.queue(builder.queue);
    }
    // Reading each value through the shim forces any unset default to be computed now; a default
    // that depends on another attribute triggers that one first.
    this.full = initShim.full();
    this.accounts = initShim.accounts();
    this.transactions = initShim.transactions();
    this.expand = initShim.expand();
    this.ownerFunds = initShim.ownerFunds();
    this.binary = initShim.binary();
    this.queue = initShim.queue();
    // From here on the accessors read the final fields and the shim can be collected.
    this.initShim = null;
  }

  // Used by the with-methods. All five settable values are pushed explicitly, while expand and
  // binary are recomputed from their defaults, so a default that reads other attributes sees the
  // new values.
  private ImmutableLedgerRequestParams(
      LedgerSpecifier ledgerSpecifier,
      boolean full,
      boolean accounts,
      boolean transactions,
      boolean ownerFunds,
      boolean queue) {
    this.ledgerSpecifier = ledgerSpecifier;
    this.initShim.full(full);
    this.initShim.accounts(accounts);
    this.initShim.transactions(transactions);
    this.initShim.ownerFunds(ownerFunds);
    this.initShim.queue(queue);
    this.full = initShim.full();
    this.accounts = initShim.accounts();
    this.transactions = initShim.transactions();
    this.expand = initShim.expand();
    this.ownerFunds = initShim.ownerFunds();
    this.binary = initShim.binary();
    this.queue = initShim.queue();
    this.initShim = null;
  }

  // The xInitialize methods call the interface defaults on this instance; during construction any
  // accessor those defaults call is answered by the shim.
  private boolean fullInitialize() {
    return LedgerRequestParams.super.full();
  }

  private boolean accountsInitialize() {
    return LedgerRequestParams.super.accounts();
  }

  private boolean transactionsInitialize() {
    return LedgerRequestParams.super.transactions();
  }

  private boolean expandInitialize() {
    return LedgerRequestParams.super.expand();
  }

  private boolean ownerFundsInitialize() {
    return LedgerRequestParams.super.ownerFunds();
  }

  private boolean binaryInitialize() {
    return LedgerRequestParams.super.binary();
  }

  private boolean queueInitialize() {
    return LedgerRequestParams.super.queue();
  }

  /**
   * @return The {@code ledgerSpecifier} attribute value
   */
  @JsonProperty("ledgerSpecifier")
  @JsonUnwrapped
  @Override
  public LedgerSpecifier ledgerSpecifier() {
    return ledgerSpecifier;
  }

  /**
   * @return The value of the {@code full} attribute
   */
  @JsonProperty("full")
  @Override
  public boolean full() {
    // The volatile field is copied to a local so the null check and the read use the same
    // reference.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.full()
        : this.full;
  }

  /**
   * @return The value of the {@code accounts} attribute
   */
  @JsonProperty("accounts")
  @Override
  public boolean accounts() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.accounts()
        : this.accounts;
  }

  /**
   * @return The value of the {@code transactions} attribute
   */
  @JsonProperty("transactions")
  @Override
  public boolean transactions() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.transactions()
        : this.transactions;
  }

  /**
   * @return The value of the {@code expand} attribute
   */
  @JsonProperty("expand")
  @Override
  public boolean expand() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.expand()
        : this.expand;
  }

  /**
   * @return The value of the {@code ownerFunds} attribute
   */
  @JsonProperty("owner_funds")
  @Override
  public boolean ownerFunds() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.ownerFunds()
        : this.ownerFunds;
  }

  /**
   * @return The value of the {@code binary} attribute
   */
  @JsonProperty("binary")
  @Override
  public boolean binary() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.binary()
        : this.binary;
  }

  /**
   * @return The value of the {@code queue} attribute
   */
  @JsonProperty("queue")
  @Override
  public boolean queue() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.queue()
        : this.queue;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LedgerRequestParams#ledgerSpecifier() ledgerSpecifier} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for ledgerSpecifier
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLedgerRequestParams withLedgerSpecifier(LedgerSpecifier value) {
    // Reference comparison only: an equal but distinct specifier still produces a copy. A null
    // value never matches the field, which is non-null, and fails in requireNonNull.
    if (this.ledgerSpecifier == value) return this;
    LedgerSpecifier newValue = Objects.requireNonNull(value, "ledgerSpecifier");
    return new ImmutableLedgerRequestParams(newValue, this.full, this.accounts, this.transactions, this.ownerFunds, this.queue);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LedgerRequestParams#full() full} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for full
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLedgerRequestParams withFull(boolean value) {
    // Returns this when the value is unchanged, so callers must not rely on getting a new
    // instance.
    if (this.full == value) return this;
    return new ImmutableLedgerRequestParams(this.ledgerSpecifier, value, this.accounts, this.transactions, this.ownerFunds, this.queue);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LedgerRequestParams#accounts() accounts} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for accounts
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLedgerRequestParams withAccounts(boolean value) {
    if (this.accounts == value) return this;
    return new ImmutableLedgerRequestParams(this.ledgerSpecifier, this.full, value, this.transactions, this.ownerFunds, this.queue);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LedgerRequestParams#transactions() transactions} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for transactions
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLedgerRequestParams withTransactions(boolean value) {
    if (this.transactions == value) return this;
    return new ImmutableLedgerRequestParams(this.ledgerSpecifier, this.full, this.accounts, value, this.ownerFunds, this.queue);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LedgerRequestParams#ownerFunds() ownerFunds} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for ownerFunds
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLedgerRequestParams withOwnerFunds(boolean value) {
    if (this.ownerFunds == value) return this;
    return new ImmutableLedgerRequestParams(this.ledgerSpecifier, this.full, this.accounts, this.transactions, value, this.queue);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LedgerRequestParams#queue() queue} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for queue
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLedgerRequestParams withQueue(boolean value) {
    if (this.queue == value) return this;
    return new ImmutableLedgerRequestParams(this.ledgerSpecifier, this.full, this.accounts, this.transactions, this.ownerFunds, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLedgerRequestParams} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLedgerRequestParams
        && equalTo(0, (ImmutableLedgerRequestParams) another);
  }

  // Compares expand and binary too, although they are derived, so two instances with the same
  // settable values differ if their defaults differ. ledgerSpecifier needs no null check because
  // every constructor path requires it.
  private boolean equalTo(int synthetic, ImmutableLedgerRequestParams another) {
    return ledgerSpecifier.equals(another.ledgerSpecifier)
        && full == another.full
        && accounts == another.accounts
        && transactions == another.transactions
        && expand == another.expand
        && ownerFunds == another.ownerFunds
        && binary == another.binary
        && queue == another.queue;
  }

  /**
   * Computes a hash code from attributes: {@code ledgerSpecifier}, {@code full}, {@code accounts}, {@code transactions}, {@code expand}, {@code ownerFunds}, {@code binary}, {@code queue}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h = h * 33 + x, with int overflow wrapping silently. The first step gives
    // 5381 * 33 + ledgerSpecifier.hashCode(), which is 177573 plus that hash.
    int h = 5381;
    h += (h << 5) + ledgerSpecifier.hashCode();
    // Guava gives 1231 for true and 1237 for false, the same values as Boolean.hashCode.
    h += (h << 5) + Booleans.hashCode(full);
    h += (h << 5) + Booleans.hashCode(accounts);
    h += (h << 5) + Booleans.hashCode(transactions);
    h += (h << 5) + Booleans.hashCode(expand);
    h += (h << 5) + Booleans.hashCode(ownerFunds);
    h += (h << 5) + Booleans.hashCode(binary);
    h += (h << 5) + Booleans.hashCode(queue);
    return h;
  }

  /**
   * Prints the immutable value {@code LedgerRequestParams} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Prints the interface name, not the implementation class name.
    return MoreObjects.toStringHelper("LedgerRequestParams")
        .omitNullValues()
        .add("ledgerSpecifier", ledgerSpecifier)
        .add("full", full)
        .add("accounts", accounts)
        .add("transactions", transactions)
        .add("expand", expand)
        .add("ownerFunds", ownerFunds)
        .add("binary", binary)
        .add("queue", queue)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @JsonAutoDetect(fieldVisibility=JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  @Deprecated
  @SuppressWarnings("Immutable")
  static final class Json implements LedgerRequestParams {
    /**
     * Stays null when the JSON lacks the specifier's properties; fromJson then skips it and build
     * throws IllegalStateException.
     */
    @Nullable LedgerSpecifier ledgerSpecifier;
    boolean full;
    /**
     * Each isSet flag separates an absent property from an explicit false, so an absent one gets
     * the interface default rather than false.
     */
    boolean fullIsSet;
    boolean accounts;
    boolean accountsIsSet;
    boolean transactions;
    boolean transactionsIsSet;
    boolean ownerFunds;
    boolean ownerFundsIsSet;
    boolean queue;
    boolean queueIsSet;

    /**
     * Unwrapped: the specifier's own properties are read from the same JSON object level as full,
     * accounts and the rest.
     */
    @JsonProperty("ledgerSpecifier")
    @JsonUnwrapped
    public void setLedgerSpecifier(LedgerSpecifier ledgerSpecifier) {
      this.ledgerSpecifier = ledgerSpecifier;
    }

    @JsonProperty("full")
    public void setFull(boolean full) {
      this.full = full;
      this.fullIsSet = true;
    }

    @JsonProperty("accounts")
    public void setAccounts(boolean accounts) {
      this.accounts = accounts;
      this.accountsIsSet = true;
    }

    @JsonProperty("transactions")
    public void setTransactions(boolean transactions) {
      this.transactions = transactions;
      this.transactionsIsSet = true;
    }

    /**
     * The JSON name is owner_funds, while the Java attribute is ownerFunds.
     */
    @JsonProperty("owner_funds")
    public void setOwnerFunds(boolean ownerFunds) {
      this.ownerFunds = ownerFunds;
      this.ownerFundsIsSet = true;
    }

    @JsonProperty("queue")
    public void setQueue(boolean queue) {
      this.queue = queue;
      this.queueIsSet = true;
    }

    @Override
    public LedgerSpecifier ledgerSpecifier() { throw new UnsupportedOperationException(); }
    @Override
    public boolean full() { throw new UnsupportedOperationException(); }
    @Override
    public boolean accounts() { throw new UnsupportedOperationException(); }
    @Override
    public boolean transactions() { throw new UnsupportedOperationException(); }
    /**
     * Ignored for JSON because no setter exists and the value always comes from the default.
     */
    @JsonIgnore
    @Override
    public boolean expand() { throw new UnsupportedOperationException(); }
    @Override
    public boolean ownerFunds() { throw new UnsupportedOperationException(); }
    @JsonIgnore
    @Override
    public boolean binary() { throw new UnsupportedOperationException(); }
    @Override
    public boolean queue() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  @Deprecated
  static ImmutableLedgerRequestParams fromJson(Json json) {
    // Only properties present in the JSON are copied into the builder, so defaults apply exactly
    // as they would for a hand-built instance.
    Builder builder = ImmutableLedgerRequestParams.builder();
    if (json.ledgerSpecifier != null) {
      builder.ledgerSpecifier(json.ledgerSpecifier);
    }
    if (json.fullIsSet) {
      builder.full(json.full);
    }
    if (json.accountsIsSet) {
      builder.accounts(json.accounts);
    }
    if (json.transactionsIsSet) {
      builder.transactions(json.transactions);
    }
    if (json.ownerFundsIsSet) {
      builder.ownerFunds(json.ownerFunds);
    }
    if (json.queueIsSet) {
      builder.queue(json.queue);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link LedgerRequestParams} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable LedgerRequestParams instance
   */
  public static ImmutableLedgerRequestParams copyOf(LedgerRequestParams instance) {
    // Returns an existing immutable instance as is rather than copying it.
    if (instance instanceof ImmutableLedgerRequestParams) {
      return (ImmutableLedgerRequestParams) instance;
    }
    // from() marks all five options as set, even where the value equals the default, and expand
    // and binary are then recomputed from defaults.
    return ImmutableLedgerRequestParams.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLedgerRequestParams ImmutableLedgerRequestParams}.
   * <pre>
   * ImmutableLedgerRequestParams.builder()
   *    .ledgerSpecifier(org.xrpl.xrpl4j.model.client.common.LedgerSpecifier) // required {@link LedgerRequestParams#ledgerSpecifier() ledgerSpecifier}
   *    .full(boolean) // optional {@link LedgerRequestParams#full() full}
   *    .accounts(boolean) // optional {@link LedgerRequestParams#accounts() accounts}
   *    .transactions(boolean) // optional {@link LedgerRequestParams#transactions() transactions}
   *    .ownerFunds(boolean) // optional {@link LedgerRequestParams#ownerFunds() ownerFunds}
   *    .queue(boolean) // optional {@link LedgerRequestParams#queue() queue}
   *    .build();
   * </pre>
   * @return A new ImmutableLedgerRequestParams builder
   */
  public static ImmutableLedgerRequestParams.Builder builder() {
    return new ImmutableLedgerRequestParams.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLedgerRequestParams ImmutableLedgerRequestParams}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * INIT_BIT and OPT_BIT constants share the value 1 but are used in separate masks, initBits
     * and optBits.
     */
    private static final long INIT_BIT_LEDGER_SPECIFIER = 0x1L;
    private static final long OPT_BIT_FULL = 0x1L;
    private static final long OPT_BIT_ACCOUNTS = 0x2L;
    private static final long OPT_BIT_TRANSACTIONS = 0x4L;
    private static final long OPT_BIT_OWNER_FUNDS = 0x8L;
    private static final long OPT_BIT_QUEUE = 0x10L;
    /**
     * Starts with the required ledgerSpecifier bit set; build() succeeds only once it is cleared.
     */
    private long initBits = 0x1L;
    /**
     * Records which optional attributes were set explicitly; an unset bit makes the constructor
     * use the interface default.
     */
    private long optBits;

    private @Nullable LedgerSpecifier ledgerSpecifier;
    private boolean full;
    private boolean accounts;
    private boolean transactions;
    private boolean ownerFunds;
    private boolean queue;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code org.xrpl.xrpl4j.model.client.ledger.LedgerRequestParams} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(LedgerRequestParams instance) {
      // Overwrites every settable attribute, including ones already set on this builder.
      Objects.requireNonNull(instance, "instance");
      ledgerSpecifier(instance.ledgerSpecifier());
      full(instance.full());
      accounts(instance.accounts());
      transactions(instance.transactions());
      ownerFunds(instance.ownerFunds());
      queue(instance.queue());
      return this;
    }

    /**
     * Initializes the value for the {@link LedgerRequestParams#ledgerSpecifier() ledgerSpecifier} attribute.
     * @param ledgerSpecifier The value for ledgerSpecifier 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("ledgerSpecifier")
    @JsonUnwrapped
    public final Builder ledgerSpecifier(LedgerSpecifier ledgerSpecifier) {
      // A null specifier fails here immediately instead of at build().
      this.ledgerSpecifier = Objects.requireNonNull(ledgerSpecifier, "ledgerSpecifier");
      // Clearing the bit is what lets build() succeed; setting the specifier again leaves it
      // cleared.
      initBits &= ~INIT_BIT_LEDGER_SPECIFIER;
      return this;
    }

    /**
     * Initializes the value for the {@link LedgerRequestParams#full() full} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link LedgerRequestParams#full() full}.</em>
     * @param full The value for full 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("full")
    public final Builder full(boolean full) {
      this.full = full;
      // The bit is set even when the value passed equals the default, which then counts as an
      // explicit value.
      optBits |= OPT_BIT_FULL;
      return this;
    }

    /**
     * Initializes the value for the {@link LedgerRequestParams#accounts() accounts} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link LedgerRequestParams#accounts() accounts}.</em>
     * @param accounts The value for accounts 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("accounts")
    public final Builder accounts(boolean accounts) {
      this.accounts = accounts;
      optBits |= OPT_BIT_ACCOUNTS;
      return this;
    }

    /**
     * Initializes the value for the {@link LedgerRequestParams#transactions() transactions} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link LedgerRequestParams#transactions() transactions}.</em>
     * @param transactions The value for transactions 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("transactions")
    public final Builder transactions(boolean transactions) {
      this.transactions = transactions;
      optBits |= OPT_BIT_TRANSACTIONS;
      return this;
    }

    /**
     * Initializes the value for the {@link LedgerRequestParams#ownerFunds() ownerFunds} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link LedgerRequestParams#ownerFunds() ownerFunds}.</em>
     * @param ownerFunds The value for ownerFunds 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("owner_funds")
    public final Builder ownerFunds(boolean ownerFunds) {
      this.ownerFunds = ownerFunds;
      optBits |= OPT_BIT_OWNER_FUNDS;
      return this;
    }

    /**
     * Initializes the value for the {@link LedgerRequestParams#queue() queue} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link LedgerRequestParams#queue() queue}.</em>
     * @param queue The value for queue 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("queue")
    public final Builder queue(boolean queue) {
      this.queue = queue;
      optBits |= OPT_BIT_QUEUE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableLedgerRequestParams ImmutableLedgerRequestParams}.
     * @return An immutable instance of LedgerRequestParams
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableLedgerRequestParams build() {
      // The only required attribute is ledgerSpecifier. Without it the message ends with
      // [ledgerSpecifier].
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // The builder is not reset, so calling build() again yields another equal instance.
      return new ImmutableLedgerRequestParams(this);
    }

    private boolean fullIsSet() {
      return (optBits & OPT_BIT_FULL) != 0;
    }

    private boolean accountsIsSet() {
      return (optBits & OPT_BIT_ACCOUNTS) != 0;
    }

    private boolean transactionsIsSet() {
      return (optBits & OPT_BIT_TRANSACTIONS) != 0;
    }

    private boolean ownerFundsIsSet() {
      return (optBits & OPT_BIT_OWNER_FUNDS) != 0;
    }

    private boolean queueIsSet() {
      return (optBits & OPT_BIT_QUEUE) != 0;
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_LEDGER_SPECIFIER) != 0) attributes.add("ledgerSpecifier");
      return "Cannot build LedgerRequestParams, some of required attributes are not set " + attributes;
    }
  }

  // Holds the attribute values while the constructor runs, so that interface default methods that
  // call other accessors on this instance get a value rather than an unassigned field. It is an
  // inner class because it calls the outer instance's xInitialize methods.
  private final class InitShim {

    private byte fullBuildStage = STAGE_UNINITIALIZED;
    private boolean full;
    boolean full() {
            // A stage of INITIALIZING here means the default for full reached full() again while
            // still computing it, so it throws instead of recursing without end.
            if (fullBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            // The default is computed at most once per instance; later calls return the cached
            // value.
            if (fullBuildStage == STAGE_UNINITIALIZED) {
            fullBuildStage = STAGE_INITIALIZING;
                this.full = fullInitialize();
            fullBuildStage = STAGE_INITIALIZED;
            }
          return this.full;
          }

          /**
           * An explicit value marks the stage INITIALIZED, so the interface default for full is
           * never consulted.
           */
          void full(boolean full) {
            this.full = full;
            fullBuildStage = STAGE_INITIALIZED;
          }

          private byte accountsBuildStage = STAGE_UNINITIALIZED;
          private boolean accounts;
          boolean accounts() {
            if (accountsBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (accountsBuildStage == STAGE_UNINITIALIZED) {
            accountsBuildStage = STAGE_INITIALIZING;
                this.accounts = accountsInitialize();
            accountsBuildStage = STAGE_INITIALIZED;
            }
          return this.accounts;
          }

          void accounts(boolean accounts) {
            this.accounts = accounts;
            accountsBuildStage = STAGE_INITIALIZED;
          }

          private byte transactionsBuildStage = STAGE_UNINITIALIZED;
          private boolean transactions;
          boolean transactions() {
            if (transactionsBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (transactionsBuildStage == STAGE_UNINITIALIZED) {
            transactionsBuildStage = STAGE_INITIALIZING;
                this.transactions = transactionsInitialize();
            transactionsBuildStage = STAGE_INITIALIZED;
            }
          return this.transactions;
          }

          void transactions(boolean transactions) {
            this.transactions = transactions;
            transactionsBuildStage = STAGE_INITIALIZED;
          }

          /**
           * expand has no setter in the shim, builder or JSON, so its value always comes from the
           * interface default.
           */
          private byte expandBuildStage = STAGE_UNINITIALIZED;
          private boolean expand;
          boolean expand() {
            if (expandBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (expandBuildStage == STAGE_UNINITIALIZED) {
            expandBuildStage = STAGE_INITIALIZING;
                this.expand = expandInitialize();
            expandBuildStage = STAGE_INITIALIZED;
            }
          return this.expand;
          }

          private byte ownerFundsBuildStage = STAGE_UNINITIALIZED;
          private boolean ownerFunds;
          boolean ownerFunds() {
            if (ownerFundsBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (ownerFundsBuildStage == STAGE_UNINITIALIZED) {
            ownerFundsBuildStage = STAGE_INITIALIZING;
                this.ownerFunds = ownerFundsInitialize();
            ownerFundsBuildStage = STAGE_INITIALIZED;
            }
          return this.ownerFunds;
          }

          void ownerFunds(boolean ownerFunds) {
            this.ownerFunds = ownerFunds;
            ownerFundsBuildStage = STAGE_INITIALIZED;
          }

          /**
           * binary, like expand, can only take the interface default.
           */
          private byte binaryBuildStage = STAGE_UNINITIALIZED;
          private boolean binary;
          boolean binary() {
            if (binaryBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (binaryBuildStage == STAGE_UNINITIALIZED) {
            binaryBuildStage = STAGE_INITIALIZING;
                this.binary = binaryInitialize();
            binaryBuildStage = STAGE_INITIALIZED;
            }
          return this.binary;
          }

          private byte queueBuildStage = STAGE_UNINITIALIZED;
          private boolean queue;
          boolean queue() {
            if (queueBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (queueBuildStage == STAGE_UNINITIALIZED) {
            queueBuildStage = STAGE_INITIALIZING;
                this.queue = queueInitialize();
            queueBuildStage = STAGE_INITIALIZED;
            }
          return this.queue;
          }

          void queue(boolean queue) {
            this.queue = queue;
            queueBuildStage = STAGE_INITIALIZED;
          }

          /**
           * Lists every attribute whose initializer is still running, which is the chain of
           * defaults that formed the cycle.
           */
          private String formatInitCycleMessage() {
          List<String> attributes = new ArrayList<>();
          if (fullBuildStage == STAGE_INITIALIZING) attributes.add("full");
          if (accountsBuildStage == STAGE_INITIALIZING) attributes.add("accounts");
          if (transactionsBuildStage == STAGE_INITIALIZING) attributes.add("transactions");
          if (expandBuildStage == STAGE_INITIALIZING) attributes.add("expand");
          if (ownerFundsBuildStage == STAGE_INITIALIZING) attributes.add("ownerFunds");
          if (binaryBuildStage == STAGE_INITIALIZING) attributes.add("binary");
          if (queueBuildStage == STAGE_INITIALIZING) attributes.add("queue");
            return "Cannot build LedgerRequestParams, attribute initializers form cycle " + attributes;
          }
        }
}
