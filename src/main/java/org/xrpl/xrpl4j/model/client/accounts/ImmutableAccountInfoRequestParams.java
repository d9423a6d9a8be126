package org.xrpl.xrpl4j.model.client.accounts;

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
import org.xrpl.xrpl4j.model.transactions.Address;

/**
 * Immutable implementation of {@link AccountInfoRequestParams}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableAccountInfoRequestParams.builder()}.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
public final class ImmutableAccountInfoRequestParams
    implements AccountInfoRequestParams {
  /**
   * Stage markers for each lazily computed attribute. INITIALIZING is set while a default is being
   * computed, so a re-entrant read of the same attribute is reported as a cycle instead of
   * recursing forever.
   */
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  /**
   * Exists only while a constructor runs. The accessors read through it while it is non-null, so a
   * default that calls another accessor sees values already placed here. Each constructor sets it
   * to null at the end, after which the accessors return the final fields.
   */
  private transient volatile InitShim initShim = new InitShim();
  
  private final Address account;
  private final LedgerSpecifier ledgerSpecifier;
  private final transient boolean strict;
  private final boolean queue;
  private final boolean signerLists;

  /**
   * Explicit queue and signerLists values go into the shim before any field is read. This way
   * their defaults are never called, and a default that reads them gets the explicit value. strict
   * has no builder setter, so it always comes from its default.
   */
  private ImmutableAccountInfoRequestParams(ImmutableAccountInfoRequestParams.Builder builder) {
    this.account = builder.account;
    this.ledgerSpecifier = builder.ledgerSpecifier;
    if (builder.queueIsSet()) {
      initShim.queue(builder.queue);
    }
    if (builder.signerListsIsSet()) {
      initShim.signerLists(builder.signerLists);
    }
    this.strict = initShim.strict();
    this.queue = initShim.queue();
    this.signerLists = initShim.signerLists();
    // Clearing the shim switches the accessors over to the final fields for the rest of the
    // object's life.
    this.initShim = null;
  }

  /**
   * Used by the with* copy methods. queue and signerLists are always taken as given, while strict
   * is recomputed from its default rather than copied.
   */
  private ImmutableAccountInfoRequestParams(
      Address account,
      LedgerSpecifier ledgerSpecifier,
      boolean queue,
      boolean signerLists) {
    this.account = account;
    this.ledgerSpecifier = ledgerSpecifier;
    this.initShim.queue(queue);
    this.initShim.signerLists(signerLists);
    this.strict = initShim.strict();
    this.queue = initShim.queue();
    this.signerLists = initShim.signerLists();
    this.initShim = null;
  }

  /**
   * Calls the interface default body through super. The overriding accessor would read the shim
   * and could loop back here.
   */
  private boolean strictInitialize() {
    return AccountInfoRequestParams.super.strict();
  }

  private boolean queueInitialize() {
    return AccountInfoRequestParams.super.queue();
  }

  private boolean signerListsInitialize() {
    return AccountInfoRequestParams.super.signerLists();
  }

  /**
   * The unique address of the account to request.
   * @return The account property
   */
  @JsonProperty("account")
  @Override
  public Address account() {
    return account;
  }

  /**
   * A {@link LedgerSpecifier} instance that contrains information about the ledger to use for 
   * requests.
   * @return The ledgerSpecifier property
   */
  @JsonProperty("ledgerSpecifier")
  @JsonUnwrapped
  @Override
  public LedgerSpecifier ledgerSpecifier() {
    return ledgerSpecifier;
  }

  /**
   * If <strong>TRUE</strong>, then the account field only accepts a public key or XRP Ledger address.
   * <strong>Otherwise</strong>, account can be a secret or passphrase (not recommended).
   * @return The strict value
   */
  @JsonProperty("strict")
  @Override
  public boolean strict() {
    // Reads the volatile field once, so the null check and the use see the same reference.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.strict()
        : this.strict;
  }

  /**
   * If <strong>TRUE</strong>, then the request includes the account's queued transactions.
   * @return The queue value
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
   * If <strong>TRUE</strong>, then the response includes the SignerList objects of the account.
   * @return The signerLists value
   */
  @JsonProperty("signer_lists")
  @Override
  public boolean signerLists() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.signerLists()
        : this.signerLists;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AccountInfoRequestParams#account() account} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for account
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableAccountInfoRequestParams withAccount(Address value) {
    // This is reference identity, not equals. An equal but distinct Address still yields a new
    // copy. A null value never matches here, because account is never null after construction, so
    // it is rejected just below.
    if (this.account == value) return this;
    Address newValue = Objects.requireNonNull(value, "account");
    return new ImmutableAccountInfoRequestParams(
        newValue,
        this.ledgerSpecifier,
        this.queue,
        this.signerLists);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AccountInfoRequestParams#ledgerSpecifier() ledgerSpecifier} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for ledgerSpecifier
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableAccountInfoRequestParams withLedgerSpecifier(LedgerSpecifier value) {
    if (this.ledgerSpecifier == value) return this;
    LedgerSpecifier newValue = Objects.requireNonNull(value, "ledgerSpecifier");
    return new ImmutableAccountInfoRequestParams(
        this.account,
        newValue,
        this.queue,
        this.signerLists);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AccountInfoRequestParams#queue() queue} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for queue
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableAccountInfoRequestParams withQueue(boolean value) {
    // Even when a copy is made, strict is recomputed by the value constructor rather than carried
    // over.
    if (this.queue == value) return this;
    return new ImmutableAccountInfoRequestParams(
        this.account,
        this.ledgerSpecifier,
        value,
        this.signerLists);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AccountInfoRequestParams#signerLists() signerLists} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for signerLists
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableAccountInfoRequestParams withSignerLists(boolean value) {
    if (this.signerLists == value) return this;
    return new ImmutableAccountInfoRequestParams(
        this.account,
        this.ledgerSpecifier,
        this.queue,
        value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableAccountInfoRequestParams} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableAccountInfoRequestParams
        && equalTo(0, (ImmutableAccountInfoRequestParams) another);
  }

  /**
   * strict takes part in equality and hashing even though it cannot be set through the builder,
   * the copy methods or JSON.
   */
  private boolean equalTo(int synthetic, ImmutableAccountInfoRequestParams another) {
    return account.equals(another.account)
        && ledgerSpecifier.equals(another.ledgerSpecifier)
        && strict == another.strict
        && queue == another.queue
        && signerLists == another.signerLists;
  }

  /**
   * Computes a hash code from attributes: {@code account}, {@code ledgerSpecifier}, {@code strict}, {@code queue}, {@code signerLists}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h = h * 33 + x, with int overflow wrapping silently. After the first step
    // h is 5381 * 33 + account.hashCode(), which is 177573 + account.hashCode().
    int h = 5381;
    h += (h << 5) + account.hashCode();
    h += (h << 5) + ledgerSpecifier.hashCode();
    h += (h << 5) + Booleans.hashCode(strict);
    h += (h << 5) + Booleans.hashCode(queue);
    h += (h << 5) + Booleans.hashCode(signerLists);
    return h;
  }

  /**
   * Prints the immutable value {@code AccountInfoRequestParams} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("AccountInfoRequestParams")
        .omitNullValues()
        .add("account", account)
        .add("ledgerSpecifier", ledgerSpecifier)
        .add("strict", strict)
        .add("queue", queue)
        .add("signerLists", signerLists)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link AccountInfoRequestParams} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable AccountInfoRequestParams instance
   */
  public static ImmutableAccountInfoRequestParams copyOf(AccountInfoRequestParams instance) {
    // An instance of this class is returned as is, with no copy. Any other implementation is
    // rebuilt through its accessors, so its account and ledgerSpecifier must be non-null or the
    // builder throws.
    if (instance instanceof ImmutableAccountInfoRequestParams) {
      return (ImmutableAccountInfoRequestParams) instance;
    }
    return ImmutableAccountInfoRequestParams.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableAccountInfoRequestParams ImmutableAccountInfoRequestParams}.
   * <pre>
   * ImmutableAccountInfoRequestParams.builder()
   *    .account(org.xrpl.xrpl4j.model.transactions.Address) // required {@link AccountInfoRequestParams#account() account}
   *    .ledgerSpecifier(org.xrpl.xrpl4j.model.client.common.LedgerSpecifier) // required {@link AccountInfoRequestParams#ledgerSpecifier() ledgerSpecifier}
   *    .queue(boolean) // optional {@link AccountInfoRequestParams#queue() queue}
   *    .signerLists(boolean) // optional {@link AccountInfoRequestParams#signerLists() signerLists}
   *    .build();
   * </pre>
   * @return A new ImmutableAccountInfoRequestParams builder
   */
  public static ImmutableAccountInfoRequestParams.Builder builder() {
    return new ImmutableAccountInfoRequestParams.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableAccountInfoRequestParams ImmutableAccountInfoRequestParams}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * INIT bits mark required attributes that are still missing. OPT bits mark optional attributes
     * that were explicitly set. The two groups reuse the values 0x1 and 0x2 but live in separate
     * words, initBits and optBits.
     */
    private static final long INIT_BIT_ACCOUNT = 0x1L;
    private static final long INIT_BIT_LEDGER_SPECIFIER = 0x2L;
    private static final long OPT_BIT_QUEUE = 0x1L;
    private static final long OPT_BIT_SIGNER_LISTS = 0x2L;
    /**
     * 0x3 means both required attributes start out missing. Each required setter clears its own
     * bit.
     */
    private long initBits = 0x3L;
    /**
     * This word separates an explicit false from not set, because the boolean field alone cannot
     * show the difference. Unset attributes fall back to their defaults at build time.
     */
    private long optBits;

    private @Nullable Address account;
    private @Nullable LedgerSpecifier ledgerSpecifier;
    private boolean queue;
    private boolean signerLists;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code AccountInfoRequestParams} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(AccountInfoRequestParams instance) {
      // Copies queue and signerLists as explicit values, so the source's results win over the
      // defaults. strict is not copied, so the new instance recomputes it.
      Objects.requireNonNull(instance, "instance");
      account(instance.account());
      ledgerSpecifier(instance.ledgerSpecifier());
      queue(instance.queue());
      signerLists(instance.signerLists());
      return this;
    }

    /**
     * Initializes the value for the {@link AccountInfoRequestParams#account() account} attribute.
     * @param account The value for account 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("account")
    public final Builder account(Address account) {
      // A null argument throws here and leaves the required bit set.
      this.account = Objects.requireNonNull(account, "account");
      initBits &= ~INIT_BIT_ACCOUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link AccountInfoRequestParams#ledgerSpecifier() ledgerSpecifier} attribute.
     * @param ledgerSpecifier The value for ledgerSpecifier 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("ledgerSpecifier")
    @JsonUnwrapped
    public final Builder ledgerSpecifier(LedgerSpecifier ledgerSpecifier) {
      this.ledgerSpecifier = Objects.requireNonNull(ledgerSpecifier, "ledgerSpecifier");
      initBits &= ~INIT_BIT_LEDGER_SPECIFIER;
      return this;
    }

    /**
     * Initializes the value for the {@link AccountInfoRequestParams#queue() queue} attribute.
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
     * Initializes the value for the {@link AccountInfoRequestParams#signerLists() signerLists} attribute.
     * @param signerLists The value for signerLists 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("signer_lists")
    public final Builder signerLists(boolean signerLists) {
      this.signerLists = signerLists;
      optBits |= OPT_BIT_SIGNER_LISTS;
      return this;
    }

    /**
     * Builds a new {@link ImmutableAccountInfoRequestParams ImmutableAccountInfoRequestParams}.
     * @return An immutable instance of AccountInfoRequestParams
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableAccountInfoRequestParams build() {
      // Any remaining bit means a required attribute was never given. The message lists which
      // ones, for example only account set gives "... not set [ledgerSpecifier]".
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableAccountInfoRequestParams(this);
    }

    private boolean queueIsSet() {
      return (optBits & OPT_BIT_QUEUE) != 0;
    }

    private boolean signerListsIsSet() {
      return (optBits & OPT_BIT_SIGNER_LISTS) != 0;
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ACCOUNT) != 0) attributes.add("account");
      if ((initBits & INIT_BIT_LEDGER_SPECIFIER) != 0) attributes.add("ledgerSpecifier");
      return "Cannot build AccountInfoRequestParams, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Non-static, so the default initializers it calls run against the instance being constructed.
   */
  private final class InitShim {
    private byte strictBuildStage = STAGE_UNINITIALIZED;
    private boolean strict;

    boolean strict() {
      // Reaching this while INITIALIZING means computing strict led back to strict itself.
      if (strictBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (strictBuildStage == STAGE_UNINITIALIZED) {
        strictBuildStage = STAGE_INITIALIZING;
        this.strict = strictInitialize();
        strictBuildStage = STAGE_INITIALIZED;
      }
      return this.strict;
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

    /**
     * Marks the value final, so queueInitialize is never invoked for an explicitly given value.
     */
    void queue(boolean queue) {
      this.queue = queue;
      queueBuildStage = STAGE_INITIALIZED;
    }

    private byte signerListsBuildStage = STAGE_UNINITIALIZED;
    private boolean signerLists;

    boolean signerLists() {
      if (signerListsBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (signerListsBuildStage == STAGE_UNINITIALIZED) {
        signerListsBuildStage = STAGE_INITIALIZING;
        this.signerLists = signerListsInitialize();
        signerListsBuildStage = STAGE_INITIALIZED;
      }
      return this.signerLists;
    }

    void signerLists(boolean signerLists) {
      this.signerLists = signerLists;
      signerListsBuildStage = STAGE_INITIALIZED;
    }

    /**
     * Lists every attribute still INITIALIZING, which is the chain of defaults that were
     * mid-computation when the cycle was found.
     */
    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (strictBuildStage == STAGE_INITIALIZING) attributes.add("strict");
      if (queueBuildStage == STAGE_INITIALIZING) attributes.add("queue");
      if (signerListsBuildStage == STAGE_INITIALIZING) attributes.add("signerLists");
      return "Cannot build AccountInfoRequestParams, attribute initializers form cycle " + attributes;
    }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableAccountInfoRequestParams fromJson(Json json) {
    ImmutableAccountInfoRequestParams.Builder builder = ImmutableAccountInfoRequestParams.builder();
    // Only values present in the JSON are passed on. A missing account or ledgerSpecifier makes
    // build throw IllegalStateException, and a missing queue or signer_lists leaves the default in
    // effect.
    if (json.account != null) {
      builder.account(json.account);
    }
    if (json.ledgerSpecifier != null) {
      builder.ledgerSpecifier(json.ledgerSpecifier);
    }
    if (json.queueIsSet) {
      builder.queue(json.queue);
    }
    if (json.signerListsIsSet) {
      builder.signerLists(json.signerLists);
    }
    return builder.build();
  }

  /**
   * Field visibility NONE keeps Jackson from binding these fields directly, so values arrive only
   * through the annotated setters.
   */
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  @Deprecated
  static final class Json implements AccountInfoRequestParams {
    @Nullable Address account;
    @Nullable LedgerSpecifier ledgerSpecifier;
    boolean queue;
    /**
     * Records presence, because a primitive false cannot show whether the JSON contained the key.
     */
    boolean queueIsSet;
    boolean signerLists;
    boolean signerListsIsSet;
    @JsonProperty("account")
    public void setAccount(Address account) {
      this.account = account;
    }
    /**
     * Unwrapped, so the specifier's properties are read from the enclosing JSON object rather than
     * from a nested "ledgerSpecifier" object.
     */
    @JsonProperty("ledgerSpecifier")
    @JsonUnwrapped
    public void setLedgerSpecifier(LedgerSpecifier ledgerSpecifier) {
      this.ledgerSpecifier = ledgerSpecifier;
    }
    @JsonProperty("queue")
    public void setQueue(boolean queue) {
      this.queue = queue;
      this.queueIsSet = true;
    }
    @JsonProperty("signer_lists")
    public void setSignerLists(boolean signerLists) {
      this.signerLists = signerLists;
      this.signerListsIsSet = true;
    }
    @Override
    public Address account() { throw new UnsupportedOperationException(); }
    @Override
    public LedgerSpecifier ledgerSpecifier() { throw new UnsupportedOperationException(); }
    @JsonIgnore @Override
    public boolean strict() { throw new UnsupportedOperationException(); }
    @Override
    public boolean queue() { throw new UnsupportedOperationException(); }
    @Override
    public boolean signerLists() { throw new UnsupportedOperationException(); }
  }
}
