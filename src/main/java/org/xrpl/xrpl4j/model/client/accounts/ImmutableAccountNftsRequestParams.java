package org.xrpl.xrpl4j.model.client.accounts;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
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

import org.xrpl.xrpl4j.model.transactions.Address;
import org.xrpl.xrpl4j.model.transactions.Marker;

/**
 * Immutable implementation of {@link AccountNftsRequestParams}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableAccountNftsRequestParams.builder()}.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
public final class ImmutableAccountNftsRequestParams
    implements AccountNftsRequestParams {
  /**
   * Always non-null in any built instance: the builder's build() refuses to run until account()
   * has been called, and account() rejects null.
   */
  private final Address account;
  /**
   * Null means absent. The accessor turns it into Optional.empty(), so callers never see null.
   */
  private final @Nullable UnsignedInteger limit;
  private final @Nullable Marker marker;

  private ImmutableAccountNftsRequestParams(Address account, @Nullable UnsignedInteger limit, @Nullable Marker marker) {
    this.account = account;
    this.limit = limit;
    this.marker = marker;
  }

  /**
   * @return The value of the {@code account} attribute
   */
  @JsonProperty("account")
  @Override
  public Address account() {
    return account;
  }

  /**
   * @return The value of the {@code limit} attribute
   */
  @JsonProperty("limit")
  @Override
  public Optional<UnsignedInteger> limit() {
    // Optional wraps the stored null, so an absent limit reads as Optional.empty().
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
   * Copy the current immutable object by setting a value for the {@link AccountNftsRequestParams#account() account} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for account
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAccountNftsRequestParams withAccount(Address value) {
    // This identity check runs before the null check. A null argument still fails, because the
    // stored account is never null and so never equals it.
    if (this.account == value) return this;
    Address newValue = Objects.requireNonNull(value, "account");
    return new ImmutableAccountNftsRequestParams(newValue, this.limit, this.marker);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link AccountNftsRequestParams#limit() limit} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for limit
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAccountNftsRequestParams withLimit(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "limit");
    // Compared by value, so a limit equal to the current one returns this even when it is a
    // distinct UnsignedInteger object.
    if (Objects.equals(this.limit, newValue)) return this;
    return new ImmutableAccountNftsRequestParams(this.account, newValue, this.marker);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AccountNftsRequestParams#limit() limit} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for limit
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAccountNftsRequestParams withLimit(Optional<? extends UnsignedInteger> optional) {
    @Nullable UnsignedInteger value = optional.orElse(null);
    // An empty Optional on an instance without a limit returns this. An empty Optional on an
    // instance with a limit clears it in the copy.
    if (Objects.equals(this.limit, value)) return this;
    return new ImmutableAccountNftsRequestParams(this.account, value, this.marker);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link AccountNftsRequestParams#marker() marker} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for marker
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAccountNftsRequestParams withMarker(Marker value) {
    Marker newValue = Objects.requireNonNull(value, "marker");
    // Compared by reference only. An equal but distinct Marker still produces a new copy, and that
    // copy is equal to this.
    if (this.marker == newValue) return this;
    return new ImmutableAccountNftsRequestParams(this.account, this.limit, newValue);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AccountNftsRequestParams#marker() marker} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for marker
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAccountNftsRequestParams withMarker(Optional<? extends Marker> optional) {
    @Nullable Marker value = optional.orElse(null);
    // Reference comparison here too. An empty Optional returns this only when no marker is stored.
    if (this.marker == value) return this;
    return new ImmutableAccountNftsRequestParams(this.account, this.limit, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableAccountNftsRequestParams} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableAccountNftsRequestParams
        && equalTo(0, (ImmutableAccountNftsRequestParams) another);
  }

  /**
   * Account is compared directly because it is never null. The optional fields go through
   * Objects.equals, so two absent values count as equal.
   */
  private boolean equalTo(int synthetic, ImmutableAccountNftsRequestParams another) {
    return account.equals(another.account)
        && Objects.equals(limit, another.limit)
        && Objects.equals(marker, another.marker);
  }

  /**
   * Computes a hash code from attributes: {@code account}, {@code limit}, {@code marker}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h = 33 * h + fieldHash, with int overflow wrapping. The first step gives
    // 5381 * 33 = 177573 plus account.hashCode(). An absent optional contributes 0.
    int h = 5381;
    h += (h << 5) + account.hashCode();
    h += (h << 5) + Objects.hashCode(limit);
    h += (h << 5) + Objects.hashCode(marker);
    return h;
  }

  /**
   * Prints the immutable value {@code AccountNftsRequestParams} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // omitNullValues leaves absent limit and marker out of the text entirely. Account always
    // prints.
    return MoreObjects.toStringHelper("AccountNftsRequestParams")
        .omitNullValues()
        .add("account", account)
        .add("limit", limit)
        .add("marker", marker)
        .toString();
  }

  /**
   * Construct a new immutable {@code AccountNftsRequestParams} instance from its JSON form.
   * @param json The deserialized JSON value
   * @return An immutable AccountNftsRequestParams instance
   * @deprecated Use {@link ImmutableAccountNftsRequestParams#builder()} instead.
   */
  @Deprecated
  @JsonCreator(
      mode = JsonCreator.Mode.DELEGATING
  )
  static ImmutableAccountNftsRequestParams fromJson(Json json) {
    // Only fields the JSON setters actually assigned are copied. A missing account leaves the
    // builder's required bit set, so build() throws IllegalStateException.
    Builder builder = ImmutableAccountNftsRequestParams.builder();
    if (json.account != null) {
      builder.account(json.account);
    }
    if (json.limit != null) {
      // This passes an Optional, so the Optional overload stores its content, or null when it is
      // empty.
      builder.limit(json.limit);
    }
    if (json.marker != null) {
      builder.marker(json.marker);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link AccountNftsRequestParams} value.
   * Returns the given instance itself if it is already immutable.
   * @param instance The instance to copy
   * @return A copied immutable AccountNftsRequestParams instance
   */
  public static ImmutableAccountNftsRequestParams copyOf(AccountNftsRequestParams instance) {
    // Instances of this class are already immutable, so the same object is returned rather than
    // copied.
    if (instance instanceof ImmutableAccountNftsRequestParams) {
      return (ImmutableAccountNftsRequestParams) instance;
    }
    return ImmutableAccountNftsRequestParams.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableAccountNftsRequestParams ImmutableAccountNftsRequestParams}.
   * <pre>
   * ImmutableAccountNftsRequestParams.builder()
   *    .account(org.xrpl.xrpl4j.model.transactions.Address) // required {@link AccountNftsRequestParams#account() account}
   *    .limit(com.google.common.primitives.UnsignedInteger) // optional {@link AccountNftsRequestParams#limit() limit}
   *    .marker(org.xrpl.xrpl4j.model.transactions.Marker) // optional {@link AccountNftsRequestParams#marker() marker}
   *    .build();
   * </pre>
   * @return A new ImmutableAccountNftsRequestParams builder
   */
  public static ImmutableAccountNftsRequestParams.Builder builder() {
    return new ImmutableAccountNftsRequestParams.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableAccountNftsRequestParams ImmutableAccountNftsRequestParams}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * One bit per required attribute. Only account is required, so only this bit exists.
     */
    private static final long INIT_BIT_ACCOUNT = 0x1L;
    /**
     * Starts with every required bit set. Each required setter clears its own bit.
     */
    private long initBits = 0x1L;

    private @Nullable Address account;
    private @Nullable UnsignedInteger limit;
    private @Nullable Marker marker;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code AccountNftsRequestParams} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableAccountNftsRequestParams.Builder from(AccountNftsRequestParams instance) {
      Objects.requireNonNull(instance, "instance");
      // Account is always overwritten. The optionals below are copied only when present, so an
      // absent value keeps whatever the builder already holds.
      account(instance.account());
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
     * Initializes the value for the {@link AccountNftsRequestParams#account() account} attribute.
     * @param account The value for account 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("account")
    public final ImmutableAccountNftsRequestParams.Builder account(Address account) {
      this.account = Objects.requireNonNull(account, "account");
      // Clearing the bit marks account as supplied. Calling the setter again keeps it cleared.
      initBits &= ~INIT_BIT_ACCOUNT;
      return this;
    }

    /**
     * Initializes the optional value {@link AccountNftsRequestParams#limit() limit} to limit.
     * @param limit The value for limit
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableAccountNftsRequestParams.Builder limit(UnsignedInteger limit) {
      this.limit = Objects.requireNonNull(limit, "limit");
      return this;
    }

    /**
     * Initializes the optional value {@link AccountNftsRequestParams#limit() limit} to limit.
     * @param limit The value for limit
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("limit")
    public final ImmutableAccountNftsRequestParams.Builder limit(Optional<? extends UnsignedInteger> limit) {
      // An empty Optional resets limit to absent, even if it was set before.
      this.limit = limit.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link AccountNftsRequestParams#marker() marker} to marker.
     * @param marker The value for marker
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableAccountNftsRequestParams.Builder marker(Marker marker) {
      this.marker = Objects.requireNonNull(marker, "marker");
      return this;
    }

    /**
     * Initializes the optional value {@link AccountNftsRequestParams#marker() marker} to marker.
     * @param marker The value for marker
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("marker")
    public final ImmutableAccountNftsRequestParams.Builder marker(Optional<? extends Marker> marker) {
      // An empty Optional resets marker to absent, even if it was set before.
      this.marker = marker.orElse(null);
      return this;
    }

    /**
     * Builds a new {@link ImmutableAccountNftsRequestParams ImmutableAccountNftsRequestParams}.
     * @return An immutable instance of AccountNftsRequestParams
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableAccountNftsRequestParams build() {
      // Any bit still set names a required attribute that was never supplied.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableAccountNftsRequestParams(account, limit, marker);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      // Lists the name of each required attribute whose bit is still set.
      if ((initBits & INIT_BIT_ACCOUNT) != 0) attributes.add("account");
      return "Cannot build AccountNftsRequestParams, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Value type used for JSON deserialization via Jackson.
   * @deprecated Use {@link ImmutableAccountNftsRequestParams#builder()} instead.
   */
  @Deprecated
  @JsonAutoDetect(
      fieldVisibility = JsonAutoDetect.Visibility.NONE
  )
  @JsonDeserialize
  static final class Json implements AccountNftsRequestParams {
    /**
     * This holder only collects setter values for fromJson. Its accessors below throw, so it must
     * never be read through the interface.
     */
    @Nullable Address account;
    /**
     * Starts as empty so that a JSON document without a limit key yields an absent limit.
     */
    @Nullable Optional<UnsignedInteger> limit = Optional.empty();
    @Nullable Optional<Marker> marker = Optional.empty();

    @JsonProperty("account")
    public void setAccount(Address account) {
      this.account = account;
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
     * Calling this accessor always throws UnsupportedOperationException. Read the field directly
     * instead.
     */
    @Override
    public Address account() { throw new UnsupportedOperationException(); }

    @Override
    public Optional<UnsignedInteger> limit() { throw new UnsupportedOperationException(); }

    @Override
    public Optional<Marker> marker() { throw new UnsupportedOperationException(); }
  }
}
