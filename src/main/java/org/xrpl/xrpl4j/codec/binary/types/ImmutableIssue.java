package org.xrpl.xrpl4j.codec.binary.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Immutable issue with a required currency and an optional issuer. Every instance made by build or
 * a with* method passes through validate, which runs checkIssuerEmptyForXrp before the instance is
 * returned.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
public final class ImmutableIssue implements Issue {

  private final JsonNode currency;
  @Nullable private final JsonNode issuer;

  private ImmutableIssue(JsonNode currency, @Nullable JsonNode issuer) {
    this.currency = currency;
    this.issuer = issuer;
  }

  /**
   * @return {@code currency} attribute
   */
  @JsonProperty("currency")
  @Override
  public JsonNode currency() {
    return currency;
  }

  /**
   * @return {@code issuer} attribute
   */
  @JsonProperty("issuer")
  @Override
  public Optional<JsonNode> issuer() {
    return Optional.ofNullable(issuer);
  }

  /**
   * Copy the current immutable object with {@code currency} attribute changed to {@code currency} can be reused.
   * 
   * @param requiredCurrency A new non-{@code null} value for currency
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableIssue withCurrency(JsonNode requiredCurrency) {
    // The identity shortcut comes before the null check, as in withField. Any new instance is
    // validated again because the currency and issuer combination changed.
    if (this.currency == requiredCurrency) {
      return this;
    }
    JsonNode newValue = Objects.requireNonNull(requiredCurrency, "currency");
    return validate(new ImmutableIssue(newValue, this.issuer));
  }

  /**
   * Copy the current immutable object with {@code issuer} attribute changed to {@code issuer} can be reused.
   * 
   * @param requiredIssuer A new non-{@code null} value for issuer
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableIssue withIssuer(JsonNode requiredIssuer) {
    // Null is rejected before the identity check; clearing the issuer needs the Optional overload.
    JsonNode newValue = Objects.requireNonNull(requiredIssuer, "issuer");
    if (this.issuer == newValue) {
      return this;
    }
    return validate(new ImmutableIssue(this.currency, newValue));
  }

  /**
   * Copy the current immutable object with {@code issuer} attribute changed to {@code issuer} can be reused
   * @param optional A value for issuer
   * @return A modified copy or {@code this} object
   */
  public final ImmutableIssue withIssuer(Optional<? extends JsonNode> optional) {
    @Nullable JsonNode value = optional.orElse(null);
    if (this.issuer == value) {
      return this;
    }
    // Clearing or replacing the issuer still goes through validate.
    return validate(new ImmutableIssue(this.currency, value));
  }

  /**
   * This instance is equal to all instances of {@code ImmutableIssue} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) {
      return true;
    }
    return another instanceof ImmutableIssue
        && equalTo(0, (ImmutableIssue) another);
  }

  private boolean equalTo(int synthetic, ImmutableIssue another) {
    // currency is compared directly since it is never null. issuer may be absent, hence
    // Objects.equals.
    return currency.equals(another.currency)
        && Objects.equals(issuer, another.issuer);
  }

  /**
   * Computes a hash code from attributes: {@code currency}, {@code issuer}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // An absent issuer adds 0. With currency hash c and no issuer, the result is (5381 * 33 + c) *
    // 33.
    int h = 5381;
    h += (h << 5) + currency.hashCode();
    h += (h << 5) + Objects.hashCode(issuer);
    return h;
  }

  /**
   * Prints the immutable value {@code Issue} with attribute values.
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("Issue")
        .omitNullValues()
        .add("currency", currency)
        .add("issuer", issuer)
        .toString();
  }

  /**
   * Construct a new immutable {@code Issue} instance.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableIssue fromJson(Json json) {
    ImmutableIssue.Builder builder = ImmutableIssue.builder();
    // If the JSON has no currency, it is not set here, so build throws IllegalStateException
    // naming currency.
    if (json.currency != null) {
      builder.currency(json.currency);
    }
    if (json.issuer != null) {
      builder.issuer(json.issuer);
    }
    return builder.build();
  }
  /**
   * This is the single validation point, shared by build and every with* method. copyOf returns
   * existing instances without calling it, since they were validated when built.
   */
  private static ImmutableIssue validate(ImmutableIssue instance) {
    instance.checkIssuerEmptyForXrp();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link Issue} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Issue instance
   */
  public static ImmutableIssue copyOf(Issue instance) {
    if (instance instanceof ImmutableIssue) {
      return (ImmutableIssue) instance;
    }
    return ImmutableIssue.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableIssue ImmutableIssue}.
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
    /**
     * Only currency has an init bit because issuer is optional. initBits starts at 0x1 and reaches
     * 0 once currency is set.
     */
    private static final long INIT_BIT_CURRENCY = 0x1L;
    private long initBits = 0x1L;

    @Nullable private JsonNode currency;
    @Nullable private JsonNode issuer;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided
     * {@link Issue} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableIssue.Builder from(Issue instance) {
      Objects.requireNonNull(instance, "instance");
      // Currency is always copied, so a null from the source throws NullPointerException. The
      // issuer is copied only when present.
      currency(instance.currency());
      Optional<JsonNode> issuerOptional = instance.issuer();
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
    public final ImmutableIssue.Builder currency(JsonNode currency) {
      this.currency = Objects.requireNonNull(currency, "currency");
      initBits &= ~INIT_BIT_CURRENCY;
      return this;
    }

    /**
     * Initializes the value for the {@link Issue#issuer() issuer} attribute.
     * @param issuer The value for issuer
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableIssue.Builder issuer(JsonNode issuer) {
      this.issuer = Objects.requireNonNull(issuer, "issuer");
      return this;
    }

    /**
     * Initializes the optional value {@link Issue#issuer() issuer} to issuer.
     * @param issuer The value for issuer
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("issuer")
    public final ImmutableIssue.Builder issuer(Optional<? extends JsonNode> issuer) {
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
      // The required-attribute check runs first, so validate always sees a non-null currency.
      return ImmutableIssue.validate(new ImmutableIssue(
          currency,
          issuer));
    }
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_CURRENCY) != 0) {
        attributes.add("currency");
      }
      return "Cannot build Issue, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   */
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  @Deprecated
  static final class Json implements Issue {
    /**
     * Currency stays nullable here so that a missing key reaches fromJson as null instead of
     * failing during binding.
     */
    @Nullable JsonNode currency;
    Optional<JsonNode> issuer = Optional.empty();
    @JsonProperty("currency")
    public void setCurrency(JsonNode currency) {
      this.currency = currency;
    }
    @JsonProperty("issuer")
    public void setIssuer(Optional<JsonNode> issuer) {
      this.issuer = issuer;
    }
    @Override
    public JsonNode currency() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<JsonNode> issuer() { throw new UnsupportedOperationException(); }
  }
}
