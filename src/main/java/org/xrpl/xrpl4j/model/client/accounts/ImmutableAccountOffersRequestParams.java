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
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import org.xrpl.xrpl4j.model.client.common.LedgerSpecifier;
import org.xrpl.xrpl4j.model.transactions.Address;
import org.xrpl.xrpl4j.model.transactions.Marker;

/**
 * Immutable implementation of {@link AccountOffersRequestParams}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableAccountOffersRequestParams.builder()}.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
@SuppressWarnings("all")
public final class ImmutableAccountOffersRequestParams implements AccountOffersRequestParams {
  private final Address account;
  private final LedgerSpecifier ledgerSpecifier;
  @Nullable
  private final UnsignedInteger limit;
  @Nullable
  private final Marker marker;
  private final transient boolean strict;

  private ImmutableAccountOffersRequestParams(
      Address account,
      LedgerSpecifier ledgerSpecifier,
      @Nullable UnsignedInteger limit,
      @Nullable Marker marker) {
    this.account = account;
    this.ledgerSpecifier = ledgerSpecifier;
    this.limit = limit;
    this.marker = marker;
    // strict is never passed in: every instance takes it from the interface default, so neither
    // the builder nor any with-method can change it. Being transient, it is also left out of Java
    // serialization.
    this.strict = AccountOffersRequestParams.super.strict();
  }

  /**
   * The unique address identifying the account whose offers to get.
   */
  @JsonProperty("account")
  @Override
  public Address account() {
    return account;
  }

  /**
   * Specification for which ledger version to get offers from.
   */
  @JsonProperty("ledgerSpecifier")
  @JsonUnwrapped
  @Override
  public LedgerSpecifier ledgerSpecifier() {
    return ledgerSpecifier;
  }

  /**
   * strict is written to JSON, but Json ignores it on input. A deserialized instance therefore
   * always gets the interface default, whatever the JSON held.
   */
  @JsonProperty("strict")
  @Override
  public boolean strict() {
    return strict;
  }

  /**
   * The maximum number of offers to retrieve.
   */
  @JsonProperty("limit")
  @Override
  public Optional<UnsignedInteger> limit() {
    // A stored null is the only representation of an absent limit, and this accessor exposes it as
    // Optional.empty().
    return Optional.ofNullable(limit);
  }

  /**
   * Value from a previous paginated response. Resume retrieving data where that response left off.
   */
  @JsonProperty("marker")
  @Override
  public Optional<Marker> marker() {
    return Optional.ofNullable(marker);
  }

  /**
   * Copy the current immutable object by setting a new value for the {@link AccountOffersRequestParams#account() account} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for account
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAccountOffersRequestParams withAccount(Address value) {
    // The reference check runs before the null check, so passing the current value returns this.
    // Since account is never null, a null argument always reaches requireNonNull and throws.
    if (this.account == value) return this;
    Address newValue = Objects.requireNonNull(value, "account");
    return new ImmutableAccountOffersRequestParams(newValue, this.ledgerSpecifier, this.limit, this.marker);
  }

  /**
   * Copy the current immutable object by setting a new value for the {@link AccountOffersRequestParams#ledgerSpecifier() ledgerSpecifier} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for ledgerSpecifier
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAccountOffersRequestParams withLedgerSpecifier(LedgerSpecifier value) {
    if (this.ledgerSpecifier == value) return this;
    LedgerSpecifier newValue = Objects.requireNonNull(value, "ledgerSpecifier");
    return new ImmutableAccountOffersRequestParams(this.account, newValue, this.limit, this.marker);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link AccountOffersRequestParams#limit() limit} attribute.
   * @param value The value for limit
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAccountOffersRequestParams withLimit(UnsignedInteger value) {
    // Null is rejected first, then limit is compared by equals, so an equal but distinct
    // UnsignedInteger still returns this.
    UnsignedInteger newValue = Objects.requireNonNull(value, "limit");
    if (Objects.equals(this.limit, newValue)) return this;
    return new ImmutableAccountOffersRequestParams(this.account, this.ledgerSpecifier, newValue, this.marker);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AccountOffersRequestParams#limit() limit} attribute.
   * A value equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for limit
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAccountOffersRequestParams withLimit(Optional<? extends UnsignedInteger> optional) {
    // An empty Optional clears limit to null. If limit is already absent, this is returned
    // unchanged.
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.limit, value)) return this;
    return new ImmutableAccountOffersRequestParams(this.account, this.ledgerSpecifier, value, this.marker);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link AccountOffersRequestParams#marker() marker} attribute.
   * @param value The value for marker
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAccountOffersRequestParams withMarker(Marker value) {
    Marker newValue = Objects.requireNonNull(value, "marker");
    // marker is compared by reference, not equals, so an equal but distinct Marker yields a new
    // copy.
    if (this.marker == newValue) return this;
    return new ImmutableAccountOffersRequestParams(this.account, this.ledgerSpecifier, this.limit, newValue);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AccountOffersRequestParams#marker() marker} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for marker
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAccountOffersRequestParams withMarker(Optional<? extends Marker> optional) {
    // An empty Optional clears marker, and the same reference rule as withMarker(Marker) applies.
    Marker value = optional.orElse(null);
    if (this.marker == value) return this;
    return new ImmutableAccountOffersRequestParams(this.account, this.ledgerSpecifier, this.limit, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableAccountOffersRequestParams} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableAccountOffersRequestParams
        && equalTo(0, (ImmutableAccountOffersRequestParams) another);
  }

  private boolean equalTo(int synthetic, ImmutableAccountOffersRequestParams another) {
    // account and ledgerSpecifier are never null in a built instance, so they are called directly.
    // limit and marker may be null and go through Objects.equals.
    return account.equals(another.account)
        && ledgerSpecifier.equals(another.ledgerSpecifier)
        && strict == another.strict
        && Objects.equals(limit, another.limit)
        && Objects.equals(marker, another.marker);
  }

  /**
   * Computes a hash code from attributes: {@code account}, {@code ledgerSpecifier}, {@code strict}, {@code limit}, {@code marker}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h = 33 * h + fieldHash, starting from 5381, and int overflow simply
    // wraps. The fields must match those compared in equalTo, including strict, or equal values
    // could hash differently.
    int h = 5381;
    h += (h << 5) + account.hashCode();
    h += (h << 5) + ledgerSpecifier.hashCode();
    h += (h << 5) + Booleans.hashCode(strict);
    h += (h << 5) + Objects.hashCode(limit);
    h += (h << 5) + Objects.hashCode(marker);
    return h;
  }

  /**
   * Prints the immutable value {@code AccountOffersRequestParams} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // With omitNullValues, an absent limit or marker is left out of the string entirely rather
    // than printed as null.
    return MoreObjects.toStringHelper("AccountOffersRequestParams")
        .omitNullValues()
        .add("account", account)
        .add("ledgerSpecifier", ledgerSpecifier)
        .add("strict", strict)
        .add("limit", limit)
        .add("marker", marker)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link AccountOffersRequestParams} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable AccountOffersRequestParams instance
   */
  public static ImmutableAccountOffersRequestParams copyOf(AccountOffersRequestParams instance) {
    // An instance of this class is returned as is, not copied. Any other implementation is rebuilt
    // through the builder, which throws NullPointerException if its account() or ledgerSpecifier()
    // returns null.
    if (instance instanceof ImmutableAccountOffersRequestParams) {
      return (ImmutableAccountOffersRequestParams) instance;
    }
    return ImmutableAccountOffersRequestParams.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableAccountOffersRequestParams ImmutableAccountOffersRequestParams}.
   * <pre>
   * ImmutableAccountOffersRequestParams.builder()
   *    .account(org.xrpl.xrpl4j.model.transactions.Address) // required {@link AccountOffersRequestParams#account() account}
   *    .ledgerSpecifier(org.xrpl.xrpl4j.model.client.common.LedgerSpecifier) // required {@link AccountOffersRequestParams#ledgerSpecifier() ledgerSpecifier}
   *    .limit(com.google.common.primitives.UnsignedInteger) // optional {@link AccountOffersRequestParams#limit() limit}
   *    .marker(org.xrpl.xrpl4j.model.transactions.Marker) // optional {@link AccountOffersRequestParams#marker() marker}
   *    .build();
   * </pre>
   * @return A new ImmutableAccountOffersRequestParams builder
   */
  public static ImmutableAccountOffersRequestParams.Builder builder() {
    return new ImmutableAccountOffersRequestParams.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableAccountOffersRequestParams ImmutableAccountOffersRequestParams}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_ACCOUNT = 0x1L;
    private static final long INIT_BIT_LEDGER_SPECIFIER = 0x2L;
    /**
     * Both required bits start set (0x1 | 0x2 = 0x3). account() clears 0x1 and ledgerSpecifier()
     * clears 0x2, and build() refuses while any bit remains. For example, after only account() the
     * value is 0x2.
     */
    private long initBits = 0x3L;

    private @Nullable Address account;
    private @Nullable LedgerSpecifier ledgerSpecifier;
    private @Nullable UnsignedInteger limit;
    private @Nullable Marker marker;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code AccountOffersRequestParams} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(AccountOffersRequestParams instance) {
      // instance must be non-null. Its account() and ledgerSpecifier() results are then
      // null-checked by the setters they are passed to.
      Objects.requireNonNull(instance, "instance");
      account(instance.account());
      ledgerSpecifier(instance.ledgerSpecifier());
      Optional<UnsignedInteger> limitOptional = instance.limit();
      // Optional values are copied only when present, so a limit or marker already set on this
      // builder survives when the source has none.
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
     * Initializes the value for the {@link AccountOffersRequestParams#account() account} attribute.
     * @param account The value for account 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("account")
    @CanIgnoreReturnValue
    public final Builder account(Address account) {
      this.account = Objects.requireNonNull(account, "account");
      initBits &= ~INIT_BIT_ACCOUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link AccountOffersRequestParams#ledgerSpecifier() ledgerSpecifier} attribute.
     * @param ledgerSpecifier The value for ledgerSpecifier 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("ledgerSpecifier")
    @JsonUnwrapped
    @CanIgnoreReturnValue
    public final Builder ledgerSpecifier(LedgerSpecifier ledgerSpecifier) {
      this.ledgerSpecifier = Objects.requireNonNull(ledgerSpecifier, "ledgerSpecifier");
      initBits &= ~INIT_BIT_LEDGER_SPECIFIER;
      return this;
    }

    /**
     * Initializes the optional value {@link AccountOffersRequestParams#limit() limit} to limit.
     * @param limit The value for limit
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder limit(UnsignedInteger limit) {
      this.limit = Objects.requireNonNull(limit, "limit");
      return this;
    }

    /**
     * Initializes the optional value {@link AccountOffersRequestParams#limit() limit} to limit.
     * @param limit The value for limit
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("limit")
    @CanIgnoreReturnValue
    public final Builder limit(Optional<? extends UnsignedInteger> limit) {
      // An empty Optional resets limit to null, clearing any value set earlier on this builder.
      this.limit = limit.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link AccountOffersRequestParams#marker() marker} to marker.
     * @param marker The value for marker
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder marker(Marker marker) {
      this.marker = Objects.requireNonNull(marker, "marker");
      return this;
    }

    /**
     * Initializes the optional value {@link AccountOffersRequestParams#marker() marker} to marker.
     * @param marker The value for marker
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("marker")
    @CanIgnoreReturnValue
    public final Builder marker(Optional<? extends Marker> marker) {
      // An empty Optional resets marker to null, clearing any value set earlier on this builder.
      this.marker = marker.orElse(null);
      return this;
    }

    /**
     * Builds a new {@link ImmutableAccountOffersRequestParams ImmutableAccountOffersRequestParams}.
     * @return An immutable instance of AccountOffersRequestParams
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableAccountOffersRequestParams build() {
      // build() checks only the two required attributes, and limit and marker may stay null. The
      // builder keeps its state afterwards, so build() can be called again.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableAccountOffersRequestParams(account, ledgerSpecifier, limit, marker);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      // The missing names are listed in a fixed order. With neither required value set, the
      // message ends with "[account, ledgerSpecifier]".
      if ((initBits & INIT_BIT_ACCOUNT) != 0) attributes.add("account");
      if ((initBits & INIT_BIT_LEDGER_SPECIFIER) != 0) attributes.add("ledgerSpecifier");
      return "Cannot build AccountOffersRequestParams, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   */
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  @Deprecated
  static final class Json implements AccountOffersRequestParams {
    @Nullable Address account;
    @Nullable LedgerSpecifier ledgerSpecifier;
    /**
     * limit and marker start empty, so a missing key means absent. fromJson also skips them if
     * they end up null.
     */
    @Nullable Optional<UnsignedInteger> limit = Optional.empty();
    @Nullable Optional<Marker> marker = Optional.empty();

    @JsonProperty("account")
    public void setAccount(Address account) {
      this.account = account;
    }

    @JsonProperty("ledgerSpecifier")
    @JsonUnwrapped
    public void setLedgerSpecifier(LedgerSpecifier ledgerSpecifier) {
      this.ledgerSpecifier = ledgerSpecifier;
    }

    @JsonProperty("limit")
    public void setLimit(Optional<UnsignedInteger> limit) {
      this.limit = limit;
    }

    @JsonProperty("marker")
    public void setMarker(Optional<Marker> marker) {
      this.marker = marker;
    }

    @Override
    public Address account() { throw new UnsupportedOperationException(); }

    @Override
    public LedgerSpecifier ledgerSpecifier() { throw new UnsupportedOperationException(); }

    @JsonIgnore
    @Override
    public boolean strict() { throw new UnsupportedOperationException(); }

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
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  @Deprecated
  static ImmutableAccountOffersRequestParams fromJson(Json json) {
    // Each field is passed to the builder only when it is non-null. A missing account or
    // ledgerSpecifier leaves its init bit set, so build() throws IllegalStateException naming it.
    ImmutableAccountOffersRequestParams.Builder builder = ImmutableAccountOffersRequestParams.builder();
    if (json.account != null) {
      builder.account(json.account);
    }
    if (json.ledgerSpecifier != null) {
      builder.ledgerSpecifier(json.ledgerSpecifier);
    }
    if (json.limit != null) {
      builder.limit(json.limit);
    }
    if (json.marker != null) {
      builder.marker(json.marker);
    }
    return builder.build();
  }
}
