package org.xrpl.xrpl4j.model.client.accounts;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonUnwrapped;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
import com.google.common.primitives.UnsignedInteger;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import org.xrpl.xrpl4j.model.client.common.LedgerSpecifier;
import org.xrpl.xrpl4j.model.transactions.Marker;

/**
 * Immutable request parameters. Instances come only from Builder, the with* copies and Jackson
 * through fromJson, and every path ends in validate.
 */
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@CheckReturnValue
public final class ImmutableAccountTransactionsRequestParams implements AccountTransactionsRequestParams {
  private static final byte STAGE_INITIALIZING = -1;

  private static final byte STAGE_UNINITIALIZED = 0;

  private static final byte STAGE_INITIALIZED = 1;

  // Nulled at the end of each constructor, after which every accessor uses the final fields.
  private transient volatile InitShim initShim = new InitShim();

  private final org.xrpl.xrpl4j.model.transactions.Address account;

  private final @Nullable LedgerSpecifier ledgerSpecifier;

  private final @Nullable UnsignedInteger limit;

  private final @Nullable Marker marker;

  private final @Nullable org.xrpl.xrpl4j.model.client.common.LedgerIndexBound ledgerIndexMinimum;

  private final @Nullable org.xrpl.xrpl4j.model.client.common.LedgerIndexBound ledgerIndexMaximum;

  // transient only affects Java serialization; Jackson still writes binary through its annotated
  // accessor.
  private final transient boolean binary;

  private final boolean forward;

  private ImmutableAccountTransactionsRequestParams(Builder builder) {
    this.account = builder.account;
    this.ledgerSpecifier = builder.ledgerSpecifier;
    this.limit = builder.limit;
    this.marker = builder.marker;
    // Explicit values go into the shim before any read below, so their default initializers never
    // run. A value set explicitly to null stays null instead of falling back to the default.
    if (builder.ledgerIndexMinimumIsSet()) {
      initShim.ledgerIndexMinimum(builder.ledgerIndexMinimum);
    }
    if (builder.ledgerIndexMaximumIsSet()) {
      initShim.ledgerIndexMaximum(builder.ledgerIndexMaximum);
    }
    if (builder.forwardIsSet()) {
      initShim.forward(builder.forward);
    }
    // Reading through the shim computes any attribute still unset from its interface default, in
    // whatever order the defaults ask for each other.
    this.ledgerIndexMinimum = initShim.ledgerIndexMinimum();
    this.ledgerIndexMaximum = initShim.ledgerIndexMaximum();
    // binary has no setter anywhere, so it always comes from the interface default.
    this.binary = initShim.binary();
    this.forward = initShim.forward();
    // Must stay last: once the shim is null the accessors read the final fields, so clearing it
    // earlier would expose fields not yet assigned (null or false).
    this.initShim = null;
  }

  private ImmutableAccountTransactionsRequestParams(
      org.xrpl.xrpl4j.model.transactions.Address account,
      @Nullable org.xrpl.xrpl4j.model.client.common.LedgerIndexBound ledgerIndexMinimum,
      @Nullable org.xrpl.xrpl4j.model.client.common.LedgerIndexBound ledgerIndexMaximum,
      @Nullable LedgerSpecifier ledgerSpecifier,
      boolean forward,
      @Nullable UnsignedInteger limit,
      @Nullable Marker marker) {
    this.account = account;
    // Copies pass the attributes explicitly, so ledgerIndexMinimum, ledgerIndexMaximum and forward
    // keep the copied values, even null ones. Only binary is recomputed from its default.
    this.initShim.ledgerIndexMinimum(ledgerIndexMinimum);
    this.initShim.ledgerIndexMaximum(ledgerIndexMaximum);
    this.ledgerSpecifier = ledgerSpecifier;
    this.initShim.forward(forward);
    this.limit = limit;
    this.marker = marker;
    this.ledgerIndexMinimum = initShim.ledgerIndexMinimum();
    this.ledgerIndexMaximum = initShim.ledgerIndexMaximum();
    this.binary = initShim.binary();
    this.forward = initShim.forward();
    this.initShim = null;
  }

  // Calls the interface default directly; the InitShim invokes it only when no value was supplied.
  private @Nullable org.xrpl.xrpl4j.model.client.common.LedgerIndexBound ledgerIndexMinimumInitialize() {
    return AccountTransactionsRequestParams.super.ledgerIndexMinimum();
  }

  private @Nullable org.xrpl.xrpl4j.model.client.common.LedgerIndexBound ledgerIndexMaximumInitialize() {
    return AccountTransactionsRequestParams.super.ledgerIndexMaximum();
  }

  private boolean binaryInitialize() {
    return AccountTransactionsRequestParams.super.binary();
  }

  private boolean forwardInitialize() {
    return AccountTransactionsRequestParams.super.forward();
  }

  /**
   * @return The value of the {@code account} attribute
   */
  @JsonProperty("account")
  @Override
  public org.xrpl.xrpl4j.model.transactions.Address account() {
    return account;
  }

  /**
   * <p>The minimum ledger to search in.</p>
   * @return The value of the {@code ledgerIndexMinimum} attribute
   */
  @JsonProperty("ledger_index_min")
  @Override
  public @Nullable org.xrpl.xrpl4j.model.client.common.LedgerIndexBound ledgerIndexMinimum() {
    // initShim is non-null only during construction, when a default may call this accessor before
    // the final field is assigned.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.ledgerIndexMinimum()
        : this.ledgerIndexMinimum;
  }

  /**
   * <p>The maximum ledger to search in.</p>
   * @return The value of the {@code ledgerIndexMaximum} attribute
   */
  @JsonProperty("ledger_index_max")
  @Override
  public @Nullable org.xrpl.xrpl4j.model.client.common.LedgerIndexBound ledgerIndexMaximum() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.ledgerIndexMaximum()
        : this.ledgerIndexMaximum;
  }

  /**
   * @return The value of the {@code ledgerSpecifier} attribute
   */
  @JsonProperty("ledgerSpecifier")
  @JsonUnwrapped
  @Override
  public Optional<LedgerSpecifier> ledgerSpecifier() {
    // Wrapped on each call; the stored field stays nullable.
    return Optional.ofNullable(ledgerSpecifier);
  }

  /**
   * @return The computed value of {@code binary} attribute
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
   * @return The computed value of {@code forward} attribute
   */
  @JsonProperty("forward")
  @Override
  public boolean forward() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.forward()
        : this.forward;
  }

  /**
   * @return The value of the {@code limit} attribute
   */
  @JsonProperty("limit")
  @Override
  public Optional<UnsignedInteger> limit() {
    return Optional.ofNullable(limit);
  }

  /**
   * @return The value of the {@code marker} attribute
   */
  @JsonProperty("marker")
  @Override
  public Optional<Marker> marker() {
    return Optional.ofNullable(marker);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AccountTransactionsRequestParams#account() account} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for account
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAccountTransactionsRequestParams withAccount(org.xrpl.xrpl4j.model.transactions.Address value) {
    // Reference comparison runs before the null check, but a null value never matches the non-null
    // account, so null still ends in NullPointerException.
    if (this.account == value) return this;
    org.xrpl.xrpl4j.model.transactions.Address newValue = Objects.requireNonNull(value, "account");
    return validate(new ImmutableAccountTransactionsRequestParams(
        newValue,
        this.ledgerIndexMinimum,
        this.ledgerIndexMaximum,
        this.ledgerSpecifier,
        this.forward,
        this.limit,
        this.marker));
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link AccountTransactionsRequestParams#ledgerIndexMinimum() ledgerIndexMinimum} attribute.
   * A shallow reference equality check is used on unboxed value to prevent copying of the same value by returning {@code this}.
   * @param value The value for ledgerIndexMinimum
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAccountTransactionsRequestParams withLedgerIndexMinimum(@Nullable org.xrpl.xrpl4j.model.client.common.LedgerIndexBound value) {
    // null is accepted and yields a copy whose minimum is null, not the default.
    if (this.ledgerIndexMinimum == value) return this;
    return validate(new ImmutableAccountTransactionsRequestParams(
        this.account,
        value,
        this.ledgerIndexMaximum,
        this.ledgerSpecifier,
        this.forward,
        this.limit,
        this.marker));
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link AccountTransactionsRequestParams#ledgerIndexMaximum() ledgerIndexMaximum} attribute.
   * A shallow reference equality check is used on unboxed value to prevent copying of the same value by returning {@code this}.
   * @param value The value for ledgerIndexMaximum
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAccountTransactionsRequestParams withLedgerIndexMaximum(@Nullable org.xrpl.xrpl4j.model.client.common.LedgerIndexBound value) {
    if (this.ledgerIndexMaximum == value) return this;
    return validate(new ImmutableAccountTransactionsRequestParams(
        this.account,
        this.ledgerIndexMinimum,
        value,
        this.ledgerSpecifier,
        this.forward,
        this.limit,
        this.marker));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AccountTransactionsRequestParams#ledgerSpecifier() ledgerSpecifier} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for ledgerSpecifier
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAccountTransactionsRequestParams withLedgerSpecifier(LedgerSpecifier value) {
    LedgerSpecifier newValue = Objects.requireNonNull(value, "ledgerSpecifier");
    // Identity comparison only: an equal but distinct LedgerSpecifier still yields a new,
    // revalidated copy.
    if (this.ledgerSpecifier == newValue) return this;
    return validate(new ImmutableAccountTransactionsRequestParams(
        this.account,
        this.ledgerIndexMinimum,
        this.ledgerIndexMaximum,
        newValue,
        this.forward,
        this.limit,
        this.marker));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AccountTransactionsRequestParams#ledgerSpecifier() ledgerSpecifier} attribute.
   * A shallow reference equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for ledgerSpecifier
   * @return A modified copy of {@code this} object
   */
  @SuppressWarnings("unchecked")
  public final ImmutableAccountTransactionsRequestParams withLedgerSpecifier(Optional<? extends LedgerSpecifier> optional) {
    // An empty Optional clears the specifier to null.
    LedgerSpecifier value = optional.orElse(null);
    if (this.ledgerSpecifier == value) return this;
    return validate(new ImmutableAccountTransactionsRequestParams(
        this.account,
        this.ledgerIndexMinimum,
        this.ledgerIndexMaximum,
        value,
        this.forward,
        this.limit,
        this.marker));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AccountTransactionsRequestParams#forward() forward} attribute.
   * A shallow reference equality check is used on unboxed value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for forward
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAccountTransactionsRequestParams withForward(boolean value) {
    // forward is a primitive, so an equal value always returns this without revalidating.
    if (this.forward == value) return this;
    return validate(new ImmutableAccountTransactionsRequestParams(
        this.account,
        this.ledgerIndexMinimum,
        this.ledgerIndexMaximum,
        this.ledgerSpecifier,
        value,
        this.limit,
        this.marker));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AccountTransactionsRequestParams#limit() limit} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for limit
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAccountTransactionsRequestParams withLimit(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "limit");
    // limit is compared with equals rather than identity, so an equal but distinct UnsignedInteger
    // also returns this.
    if (Objects.equals(this.limit, newValue)) return this;
    return validate(new ImmutableAccountTransactionsRequestParams(
        this.account,
        this.ledgerIndexMinimum,
        this.ledgerIndexMaximum,
        this.ledgerSpecifier,
        this.forward,
        newValue,
        this.marker));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AccountTransactionsRequestParams#limit() limit} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for limit
   * @return A modified copy of {@code this} object
   */
  @SuppressWarnings("unchecked")
  public final ImmutableAccountTransactionsRequestParams withLimit(Optional<? extends UnsignedInteger> optional) {
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.limit, value)) return this;
    return validate(new ImmutableAccountTransactionsRequestParams(
        this.account,
        this.ledgerIndexMinimum,
        this.ledgerIndexMaximum,
        this.ledgerSpecifier,
        this.forward,
        value,
        this.marker));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AccountTransactionsRequestParams#marker() marker} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for marker
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAccountTransactionsRequestParams withMarker(Marker value) {
    Marker newValue = Objects.requireNonNull(value, "marker");
    if (this.marker == newValue) return this;
    return validate(new ImmutableAccountTransactionsRequestParams(
        this.account,
        this.ledgerIndexMinimum,
        this.ledgerIndexMaximum,
        this.ledgerSpecifier,
        this.forward,
        this.limit,
        newValue));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AccountTransactionsRequestParams#marker() marker} attribute.
   * A shallow reference equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for marker
   * @return A modified copy of {@code this} object
   */
  @SuppressWarnings("unchecked")
  public final ImmutableAccountTransactionsRequestParams withMarker(Optional<? extends Marker> optional) {
    Marker value = optional.orElse(null);
    if (this.marker == value) return this;
    return validate(new ImmutableAccountTransactionsRequestParams(
        this.account,
        this.ledgerIndexMinimum,
        this.ledgerIndexMaximum,
        this.ledgerSpecifier,
        this.forward,
        this.limit,
        value));
  }

  /**
   * This instance is equal to all instances of {@code ImmutableAccountTransactionsRequestParams} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableAccountTransactionsRequestParams
        && equalTo(0, (ImmutableAccountTransactionsRequestParams) another);
  }

  // account is compared without a null check because every constructor path receives it non-null,
  // checked by requireNonNull.
  private boolean equalTo(int synthetic, ImmutableAccountTransactionsRequestParams another) {
    return account.equals(another.account)
        && Objects.equals(ledgerIndexMinimum, another.ledgerIndexMinimum)
        && Objects.equals(ledgerIndexMaximum, another.ledgerIndexMaximum)
        && Objects.equals(ledgerSpecifier, another.ledgerSpecifier)
        && binary == another.binary
        && forward == another.forward
        && Objects.equals(limit, another.limit)
        && Objects.equals(marker, another.marker);
  }

  /**
   * Computes a hash code from attributes: {@code account}, {@code ledgerIndexMinimum}, {@code ledgerIndexMaximum}, {@code ledgerSpecifier}, {@code binary}, {@code forward}, {@code limit}, {@code marker}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step is h = h * 33 + fieldHash, starting from 5381. With an account hash of 7, the
    // first step gives 5381 * 33 + 7 = 177580. Overflow wraps around as int arithmetic does.
    int h = 5381;
    h += (h << 5) + account.hashCode();
    h += (h << 5) + Objects.hashCode(ledgerIndexMinimum);
    h += (h << 5) + Objects.hashCode(ledgerIndexMaximum);
    h += (h << 5) + Objects.hashCode(ledgerSpecifier);
    h += (h << 5) + Booleans.hashCode(binary);
    h += (h << 5) + Booleans.hashCode(forward);
    h += (h << 5) + Objects.hashCode(limit);
    h += (h << 5) + Objects.hashCode(marker);
    return h;
  }

  /**
   * Prints the immutable value {@code AccountTransactionsRequestParams} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Null attributes are left out of the text; the two booleans always appear.
    return MoreObjects.toStringHelper("AccountTransactionsRequestParams")
        .omitNullValues()
        .add("account", account)
        .add("ledgerIndexMinimum", ledgerIndexMinimum)
        .add("ledgerIndexMaximum", ledgerIndexMaximum)
        .add("ledgerSpecifier", ledgerSpecifier)
        .add("binary", binary)
        .add("forward", forward)
        .add("limit", limit)
        .add("marker", marker)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  @Deprecated
  static final class Json implements AccountTransactionsRequestParams {
    /**
     * Fields are bound only through the setters below, because field detection is turned off.
     */
    @Nullable org.xrpl.xrpl4j.model.transactions.Address account;
    @Nullable org.xrpl.xrpl4j.model.client.common.LedgerIndexBound ledgerIndexMinimum;
    /**
     * The IsSet flags separate a property absent from the JSON, which then takes its default, from
     * one given as JSON null, which is kept as null.
     */
    boolean ledgerIndexMinimumIsSet;
    @Nullable org.xrpl.xrpl4j.model.client.common.LedgerIndexBound ledgerIndexMaximum;
    boolean ledgerIndexMaximumIsSet;
    /**
     * Optionals start empty so absent properties read as absent; fromJson still skips a holder a
     * setter has set to null.
     */
    @Nullable Optional<LedgerSpecifier> ledgerSpecifier = Optional.empty();
    boolean forwardIsSet;
    boolean forward;
    @Nullable Optional<UnsignedInteger> limit = Optional.empty();
    @Nullable Optional<Marker> marker = Optional.empty();
    @JsonProperty("account")
    public void setAccount(org.xrpl.xrpl4j.model.transactions.Address account) {
      this.account = account;
    }
    @JsonProperty("ledger_index_min")
    public void setLedgerIndexMinimum(@Nullable org.xrpl.xrpl4j.model.client.common.LedgerIndexBound ledgerIndexMinimum) {
      this.ledgerIndexMinimum = ledgerIndexMinimum;
      this.ledgerIndexMinimumIsSet = true;
    }
    @JsonProperty("ledger_index_max")
    public void setLedgerIndexMaximum(@Nullable org.xrpl.xrpl4j.model.client.common.LedgerIndexBound ledgerIndexMaximum) {
      this.ledgerIndexMaximum = ledgerIndexMaximum;
      this.ledgerIndexMaximumIsSet = true;
    }
    @JsonProperty("ledgerSpecifier")
    @JsonUnwrapped
    public void setLedgerSpecifier(Optional<LedgerSpecifier> ledgerSpecifier) {
      this.ledgerSpecifier = ledgerSpecifier;
    }
    @JsonProperty("forward")
    public void setForward(boolean forward) {
      this.forward = forward;
      this.forwardIsSet = true;
    }
    @JsonProperty("limit")
    public void setLimit(Optional<UnsignedInteger> limit) {
      this.limit = limit;
    }
    @JsonProperty("marker")
    public void setMarker(Optional<Marker> marker) {
      this.marker = marker;
    }
    /**
     * These accessors throw because this holder only carries setter values into fromJson and is
     * never read as params.
     */
    @Override
    public org.xrpl.xrpl4j.model.transactions.Address account() { throw new UnsupportedOperationException(); }
    @Override
    public org.xrpl.xrpl4j.model.client.common.LedgerIndexBound ledgerIndexMinimum() { throw new UnsupportedOperationException(); }
    @Override
    public org.xrpl.xrpl4j.model.client.common.LedgerIndexBound ledgerIndexMaximum() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<LedgerSpecifier> ledgerSpecifier() { throw new UnsupportedOperationException(); }
    /**
     * Ignored so Jackson never binds "binary" from input; the built instance always takes the
     * default.
     */
    @Override
    @JsonIgnore
    public boolean binary() { throw new UnsupportedOperationException(); }
    @Override
    public boolean forward() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<UnsignedInteger> limit() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<Marker> marker() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableAccountTransactionsRequestParams fromJson(Json json) {
    // Jackson first fills a Json holder, then every value goes through the builder, so JSON input
    // obeys the same required-attribute and validation rules as code.
    ImmutableAccountTransactionsRequestParams.Builder builder = ImmutableAccountTransactionsRequestParams.builder();
    // A missing account leaves the builder's required bit set, so build() throws
    // IllegalStateException naming account.
    if (json.account != null) {
      builder.account(json.account);
    }
    if (json.ledgerIndexMinimumIsSet) {
      builder.ledgerIndexMinimum(json.ledgerIndexMinimum);
    }
    if (json.ledgerIndexMaximumIsSet) {
      builder.ledgerIndexMaximum(json.ledgerIndexMaximum);
    }
    if (json.ledgerSpecifier != null) {
      builder.ledgerSpecifier(json.ledgerSpecifier);
    }
    if (json.forwardIsSet) {
      builder.forward(json.forward);
    }
    if (json.limit != null) {
      builder.limit(json.limit);
    }
    if (json.marker != null) {
      builder.marker(json.marker);
    }
    return builder.build();
  }

  // Every instance from build() and from each with* copy passes through here, so both rules hold
  // for all instances. The normalizing step runs first, so the check sees the adjusted instance.
  // The cast fails with ClassCastException if that method returns another implementation.
  private static ImmutableAccountTransactionsRequestParams validate(ImmutableAccountTransactionsRequestParams instance) {
    instance = (ImmutableAccountTransactionsRequestParams) instance.emptyBoundedParametersIfSpecifierPresent();
    instance.validateSpecifierNotCurrentOrClosed();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link AccountTransactionsRequestParams} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable AccountTransactionsRequestParams instance
   */
  public static ImmutableAccountTransactionsRequestParams copyOf(AccountTransactionsRequestParams instance) {
    // Already-immutable instances are returned as they are, without being copied or revalidated.
    if (instance instanceof ImmutableAccountTransactionsRequestParams) {
      return (ImmutableAccountTransactionsRequestParams) instance;
    }
    return ImmutableAccountTransactionsRequestParams.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableAccountTransactionsRequestParams ImmutableAccountTransactionsRequestParams}.
   * <pre>
   * ImmutableAccountTransactionsRequestParams.builder()
   *    .account(org.xrpl.xrpl4j.model.transactions.Address) // required {@link AccountTransactionsRequestParams#account() account}
   *    .ledgerIndexMinimum(org.xrpl.xrpl4j.model.client.common.LedgerIndexBound | null) // nullable {@link AccountTransactionsRequestParams#ledgerIndexMinimum() ledgerIndexMinimum}
   *    .ledgerIndexMaximum(org.xrpl.xrpl4j.model.client.common.LedgerIndexBound | null) // nullable {@link AccountTransactionsRequestParams#ledgerIndexMaximum() ledgerIndexMaximum}
   *    .ledgerSpecifier(Optional&amp;lt;org.xrpl.xrpl4j.model.client.common.LedgerSpecifier&amp;gt;) // optional {@link AccountTransactionsRequestParams#ledgerSpecifier() ledgerSpecifier}
   *    .forward(boolean) // optional {@link AccountTransactionsRequestParams#forward() forward}
   *    .limit(Optional&amp;lt;com.google.common.primitives.UnsignedInteger&amp;gt;) // optional {@link AccountTransactionsRequestParams#limit() limit}
   *    .marker(Optional&amp;lt;org.xrpl.xrpl4j.model.transactions.Marker&amp;gt;) // optional {@link AccountTransactionsRequestParams#marker() marker}
   *    .build();
   * </pre>
   * @return A new ImmutableAccountTransactionsRequestParams builder
   */
  public static ImmutableAccountTransactionsRequestParams.Builder builder() {
    return new ImmutableAccountTransactionsRequestParams.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableAccountTransactionsRequestParams ImmutableAccountTransactionsRequestParams}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * The INIT and OPT bits live in separate words, so both using 0x1 does not collide.
     */
    private static final long INIT_BIT_ACCOUNT = 0x1L;
    private static final long OPT_BIT_LEDGER_INDEX_MINIMUM = 0x1L;
    private static final long OPT_BIT_LEDGER_INDEX_MAXIMUM = 0x2L;
    private static final long OPT_BIT_FORWARD = 0x4L;
    /**
     * Each set bit marks a required attribute not yet supplied. Only account (0x1) is required,
     * and account() clears it.
     */
    private long initBits = 0x1L;
    private long optBits;

    private @Nullable org.xrpl.xrpl4j.model.transactions.Address account;
    private @Nullable org.xrpl.xrpl4j.model.client.common.LedgerIndexBound ledgerIndexMinimum;
    private @Nullable org.xrpl.xrpl4j.model.client.common.LedgerIndexBound ledgerIndexMaximum;
    private @Nullable LedgerSpecifier ledgerSpecifier;
    private boolean forward;
    private @Nullable UnsignedInteger limit;
    private @Nullable Marker marker;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code AccountTransactionsRequestParams} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(AccountTransactionsRequestParams instance) {
      Objects.requireNonNull(instance, "instance");
      account(instance.account());
      // Null bounds are left unset rather than copied, so the built instance gets the default
      // initializer's value for them.
      @Nullable org.xrpl.xrpl4j.model.client.common.LedgerIndexBound ledgerIndexMinimumValue = instance.ledgerIndexMinimum();
      if (ledgerIndexMinimumValue != null) {
        ledgerIndexMinimum(ledgerIndexMinimumValue);
      }
      @Nullable org.xrpl.xrpl4j.model.client.common.LedgerIndexBound ledgerIndexMaximumValue = instance.ledgerIndexMaximum();
      if (ledgerIndexMaximumValue != null) {
        ledgerIndexMaximum(ledgerIndexMaximumValue);
      }
      Optional<LedgerSpecifier> ledgerSpecifierOptional = instance.ledgerSpecifier();
      if (ledgerSpecifierOptional.isPresent()) {
        ledgerSpecifier(ledgerSpecifierOptional);
      }
      // forward is always copied, so its default never applies when copying.
      forward(instance.forward());
      Optional<UnsignedInteger> limitOptional = instance.limit();
      if (limitOptional.isPresent()) {
        limit(limitOptional);
      }
      Optional<Marker> markerOptional = instance.marker();
      if (markerOptional.isPresent()) {
        marker(markerOptional);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link AccountTransactionsRequestParams#account() account} attribute.
     * @param account The value for account 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("account")
    public final Builder account(org.xrpl.xrpl4j.model.transactions.Address account) {
      this.account = Objects.requireNonNull(account, "account");
      initBits &= ~INIT_BIT_ACCOUNT;
      return this;
    }

    /**
     * Initializes the optional value {@link AccountTransactionsRequestParams#ledgerIndexMinimum() ledgerIndexMinimum} to ledgerIndexMinimum.
     * @param ledgerIndexMinimum The value for ledgerIndexMinimum
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("ledger_index_min")
    public final Builder ledgerIndexMinimum(@Nullable org.xrpl.xrpl4j.model.client.common.LedgerIndexBound ledgerIndexMinimum) {
      this.ledgerIndexMinimum = ledgerIndexMinimum;
      // Records that the attribute was supplied, even as null, so the constructor skips the
      // default for it.
      optBits |= OPT_BIT_LEDGER_INDEX_MINIMUM;
      return this;
    }

    /**
     * Initializes the optional value {@link AccountTransactionsRequestParams#ledgerIndexMaximum() ledgerIndexMaximum} to ledgerIndexMaximum.
     * @param ledgerIndexMaximum The value for ledgerIndexMaximum
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("ledger_index_max")
    public final Builder ledgerIndexMaximum(@Nullable org.xrpl.xrpl4j.model.client.common.LedgerIndexBound ledgerIndexMaximum) {
      this.ledgerIndexMaximum = ledgerIndexMaximum;
      optBits |= OPT_BIT_LEDGER_INDEX_MAXIMUM;
      return this;
    }

    /**
     * Initializes the value for the {@link AccountTransactionsRequestParams#ledgerSpecifier() ledgerSpecifier} attribute.
     * @param ledgerSpecifier The value for ledgerSpecifier 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder ledgerSpecifier(LedgerSpecifier ledgerSpecifier) {
      this.ledgerSpecifier = Objects.requireNonNull(ledgerSpecifier, "ledgerSpecifier");
      return this;
    }

    /**
     * Initializes the optional value {@link AccountTransactionsRequestParams#ledgerSpecifier() ledgerSpecifier} to ledgerSpecifier.
     * @param ledgerSpecifier The value for ledgerSpecifier
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("ledgerSpecifier")
    @JsonUnwrapped
    public final Builder ledgerSpecifier(Optional<? extends LedgerSpecifier> ledgerSpecifier) {
      // An empty Optional clears any value set earlier on this builder.
      this.ledgerSpecifier = ledgerSpecifier.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link AccountTransactionsRequestParams#forward() forward} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AccountTransactionsRequestParams#forward() forward}.</em>
     * @param forward The value for forward 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("forward")
    public final Builder forward(boolean forward) {
      this.forward = forward;
      optBits |= OPT_BIT_FORWARD;
      return this;
    }

    /**
     * Initializes the value for the {@link AccountTransactionsRequestParams#limit() limit} attribute.
     * @param limit The value for limit 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder limit(UnsignedInteger limit) {
      this.limit = Objects.requireNonNull(limit, "limit");
      return this;
    }

    /**
     * Initializes the optional value {@link AccountTransactionsRequestParams#limit() limit} to limit.
     * @param limit The value for limit
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("limit")
    public final Builder limit(Optional<? extends UnsignedInteger> limit) {
      this.limit = limit.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link AccountTransactionsRequestParams#marker() marker} attribute.
     * @param marker The value for marker 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder marker(Marker marker) {
      this.marker = Objects.requireNonNull(marker, "marker");
      return this;
    }

    /**
     * Initializes the optional value {@link AccountTransactionsRequestParams#marker() marker} to marker.
     * @param marker The value for marker
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("marker")
    public final Builder marker(Optional<? extends Marker> marker) {
      this.marker = marker.orElse(null);
      return this;
    }

    /**
     * Builds a new {@link ImmutableAccountTransactionsRequestParams ImmutableAccountTransactionsRequestParams}.
     * @return An immutable instance of AccountTransactionsRequestParams
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableAccountTransactionsRequestParams build() {
      // Any remaining init bit names a missing required attribute, e.g. initBits 0x1 reports
      // "[account]".
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return ImmutableAccountTransactionsRequestParams.validate(new ImmutableAccountTransactionsRequestParams(this));
    }

    private boolean ledgerIndexMinimumIsSet() {
      return (optBits & OPT_BIT_LEDGER_INDEX_MINIMUM) != 0;
    }

    private boolean ledgerIndexMaximumIsSet() {
      return (optBits & OPT_BIT_LEDGER_INDEX_MAXIMUM) != 0;
    }

    private boolean forwardIsSet() {
      return (optBits & OPT_BIT_FORWARD) != 0;
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ACCOUNT) != 0) attributes.add("account");
      return "Cannot build AccountTransactionsRequestParams, some of required attributes are not set " + attributes;
    }
  }

  // Holds attribute values only while an instance is being built, so default initializers that
  // call other accessors see settled values. Each attribute moves from STAGE_UNINITIALIZED to
  // STAGE_INITIALIZING to STAGE_INITIALIZED. Reading one that is still STAGE_INITIALIZING means
  // two defaults depend on each other, and construction fails with IllegalStateException instead
  // of recursing without end.
  private final class InitShim {
    private byte ledgerIndexMinimumBuildStage = STAGE_UNINITIALIZED;
    private @Nullable org.xrpl.xrpl4j.model.client.common.LedgerIndexBound ledgerIndexMinimum;

    org.xrpl.xrpl4j.model.client.common.LedgerIndexBound ledgerIndexMinimum() {
      if (ledgerIndexMinimumBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (ledgerIndexMinimumBuildStage == STAGE_UNINITIALIZED) {
        // Marked before the initializer runs, so a re-entrant read of this same attribute hits the
        // cycle check above.
        ledgerIndexMinimumBuildStage = STAGE_INITIALIZING;
        this.ledgerIndexMinimum = ledgerIndexMinimumInitialize();
        ledgerIndexMinimumBuildStage = STAGE_INITIALIZED;
      }
      return this.ledgerIndexMinimum;
    }

    void ledgerIndexMinimum(org.xrpl.xrpl4j.model.client.common.LedgerIndexBound ledgerIndexMinimum) {
      this.ledgerIndexMinimum = ledgerIndexMinimum;
      ledgerIndexMinimumBuildStage = STAGE_INITIALIZED;
    }

    private byte ledgerIndexMaximumBuildStage = STAGE_UNINITIALIZED;
    private @Nullable org.xrpl.xrpl4j.model.client.common.LedgerIndexBound ledgerIndexMaximum;

    org.xrpl.xrpl4j.model.client.common.LedgerIndexBound ledgerIndexMaximum() {
      if (ledgerIndexMaximumBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (ledgerIndexMaximumBuildStage == STAGE_UNINITIALIZED) {
        ledgerIndexMaximumBuildStage = STAGE_INITIALIZING;
        this.ledgerIndexMaximum = ledgerIndexMaximumInitialize();
        ledgerIndexMaximumBuildStage = STAGE_INITIALIZED;
      }
      return this.ledgerIndexMaximum;
    }

    void ledgerIndexMaximum(org.xrpl.xrpl4j.model.client.common.LedgerIndexBound ledgerIndexMaximum) {
      this.ledgerIndexMaximum = ledgerIndexMaximum;
      ledgerIndexMaximumBuildStage = STAGE_INITIALIZED;
    }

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

    private byte forwardBuildStage = STAGE_UNINITIALIZED;
    private boolean forward;

    boolean forward() {
      if (forwardBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (forwardBuildStage == STAGE_UNINITIALIZED) {
        forwardBuildStage = STAGE_INITIALIZING;
        this.forward = forwardInitialize();
        forwardBuildStage = STAGE_INITIALIZED;
      }
      return this.forward;
    }

    void forward(boolean forward) {
      this.forward = forward;
      forwardBuildStage = STAGE_INITIALIZED;
    }

    /**
     * Lists every attribute still being initialized when the cycle was detected.
     */
    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (ledgerIndexMinimumBuildStage == STAGE_INITIALIZING) attributes.add("ledgerIndexMinimum");
      if (ledgerIndexMaximumBuildStage == STAGE_INITIALIZING) attributes.add("ledgerIndexMaximum");
      if (binaryBuildStage == STAGE_INITIALIZING) attributes.add("binary");
      if (forwardBuildStage == STAGE_INITIALIZING) attributes.add("forward");
      return "Cannot build AccountTransactionsRequestParams, attribute initializers form cycle " + attributes;
    }
  }
}
