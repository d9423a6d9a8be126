package org.xrpl.xrpl4j.model.ledger;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import org.xrpl.xrpl4j.model.transactions.Address;

/**
 * Immutable implementation of {@link Issue}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableIssue.builder()}.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
public final class ImmutableIssue implements Issue {
  /**
   * currency is never null once built. issuer is stored as null when absent and is exposed through
   * issuer() as an Optional.
   */
  private final String currency;
  private final @Nullable Address issuer;

  private ImmutableIssue(String currency, @Nullable Address issuer) {
    this.currency = currency;
    this.issuer = issuer;
  }

  /**
   * @return The value of the {@code currency} attribute
   */
  @JsonProperty("currency")
  @Override
  public String currency() {
    return currency;
  }

  /**
   * @return The value of the {@code issuer} attribute
   */
  @JsonProperty("issuer")
  @Override
  public Optional<Address> issuer() {
    return Optional.ofNullable(issuer);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Issue#currency() currency} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for currency
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableIssue withCurrency(String value) {
    String newValue = Objects.requireNonNull(value, "currency");
    // Returns this when the new currency is equal by equals(), so no copy is made. A null value
    // fails with NullPointerException before the comparison.
    if (this.currency.equals(newValue)) return this;
    return new ImmutableIssue(newValue, this.issuer);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link Issue#issuer() issuer} attribute.
   * @param value The value for issuer
   * @return A modified copy of {@code this} object
   */
  public final ImmutableIssue withIssuer(Address value) {
    Address newValue = Objects.requireNonNull(value, "issuer");
    // Only the same reference returns this. An equal but distinct Address still produces a new
    // instance.
    if (this.issuer == newValue) return this;
    return new ImmutableIssue(this.currency, newValue);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link Issue#issuer() issuer} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for issuer
   * @return A modified copy of {@code this} object
   */
  public final ImmutableIssue withIssuer(Optional<? extends Address> optional) {
    // An empty Optional clears the issuer. When the issuer is already absent, this is returned
    // unchanged.
    Address value = optional.orElse(null);
    if (this.issuer == value) return this;
    return new ImmutableIssue(this.currency, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableIssue} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableIssue
        && equalTo(0, (ImmutableIssue) another);
  }

  /**
   * currency is compared with equals and issuer with a null-safe check, so two instances that both
   * lack an issuer are equal when their currencies match.
   */
  private boolean equalTo(int synthetic, ImmutableIssue another) {
    return currency.equals(another.currency)
        && Objects.equals(issuer, another.issuer);
  }

  /**
   * Computes a hash code from attributes: {@code currency}, {@code issuer}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h * 33 + field hash and wraps on int overflow. For example, with no
    // issuer, h = (5381 * 33 + currency hash) * 33 + 0, where 5381 * 33 = 177573.
    int h = 5381;
    h += (h << 5) + currency.hashCode();
    h += (h << 5) + Objects.hashCode(issuer);
    return h;
  }

  /**
   * Prints the immutable value {@code Issue} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // omitNullValues leaves issuer out of the text when it is absent.
    return MoreObjects.toStringHelper("Issue")
        .omitNullValues()
        .add("currency", currency)
        .add("issuer", issuer)
        .toString();
  }

  /**
   * Jackson first binds the input into Json through its annotated setters and then delegates here.
   * A missing currency leaves the builder's required bit set, so build() throws
   * IllegalStateException naming currency.
   */
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  @Deprecated
  static ImmutableIssue fromJson(Json json) {
    Builder builder = ImmutableIssue.builder();
    if (json.currency != null) {
      builder.currency(json.currency);
    }
    // issuer starts as Optional.empty(), so this is skipped only when the setter stored null. An
    // empty Optional still reaches the builder and leaves the issuer absent.
    if (json.issuer != null) {
      builder.issuer(json.issuer);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link Issue} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Issue instance
   */
  public static ImmutableIssue copyOf(Issue instance) {
    // An instance of this class cannot change, so it is returned as is rather than copied.
    if (instance instanceof ImmutableIssue) {
      return (ImmutableIssue) instance;
    }
    return ImmutableIssue.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableIssue ImmutableIssue}.
   * <pre>
   * ImmutableIssue.builder()
   *    .currency(String) // required {@link Issue#currency() currency}
   *    .issuer(org.xrpl.xrpl4j.model.transactions.Address) // optional {@link Issue#issuer() issuer}
   *    .build();
   * </pre>
   * @return A new ImmutableIssue builder
   */
  public static ImmutableIssue.Builder builder() {
    return new ImmutableIssue.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableIssue ImmutableIssue}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_CURRENCY = 0x1L;
    /**
     * Bit 0x1 marks the required currency as unset. currency() clears it, and build() succeeds
     * only when no bits remain. The optional issuer has no bit.
     */
    private long initBits = 0x1L;

    private @Nullable String currency;
    private @Nullable Address issuer;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Issue} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(Issue instance) {
      Objects.requireNonNull(instance, "instance");
      currency(instance.currency());
      Optional<Address> issuerOptional = instance.issuer();
      // An absent issuer is skipped, so an issuer already set on this builder stays in place.
      if (issuerOptional.isPresent()) {
        issuer(issuerOptional);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link Issue#currency() currency} attribute.
     * @param currency The value for currency 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("currency")
    public final Builder currency(String currency) {
      this.currency = Objects.requireNonNull(currency, "currency");
      initBits &= ~INIT_BIT_CURRENCY;
      return this;
    }

    /**
     * Initializes the optional value {@link Issue#issuer() issuer} to issuer.
     * @param issuer The value for issuer
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder issuer(Address issuer) {
      this.issuer = Objects.requireNonNull(issuer, "issuer");
      return this;
    }

    /**
     * Initializes the optional value {@link Issue#issuer() issuer} to issuer.
     * @param issuer The value for issuer
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("issuer")
    public final Builder issuer(Optional<? extends Address> issuer) {
      // An empty Optional resets the issuer to absent, undoing an earlier issuer call.
      this.issuer = issuer.orElse(null);
      return this;
    }

    
    /**
     * Builds a new {@link ImmutableIssue ImmutableIssue}.
     * @return An immutable instance of Issue
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableIssue build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableIssue(currency, issuer);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_CURRENCY) != 0) attributes.add("currency");
      return "Cannot build Issue, some of required attributes are not set " + attributes;
    }
  }

  /**
   * This class is only a binding target for fromJson. Field detection is off, so only the
   * annotated setters receive input. The accessors throw because nothing reads values through
   * them.
   */
  @Deprecated
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  static final class Json implements Issue {
    @Nullable String currency;
    @Nullable Optional<Address> issuer = Optional.empty();
    @JsonProperty("currency")
    public void setCurrency(String currency) {
      this.currency = currency;
    }
    @JsonProperty("issuer")
    public void setIssuer(Optional<Address> issuer) {
      this.issuer = issuer;
    }

    @Override
    public String currency() { throw new UnsupportedOperationException(); }

    @Override
    public Optional<Address> issuer() { throw new UnsupportedOperationException(); }
  }
}
