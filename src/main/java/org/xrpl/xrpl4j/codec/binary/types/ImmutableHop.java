package org.xrpl.xrpl4j.codec.binary.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;

import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Immutable hop where issuer, account and currency are all optional. No attribute is required, so
 * a hop with all three absent is valid and build never throws.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
public final class ImmutableHop implements Hop {

  @Nullable private final JsonNode issuer;
  @Nullable private final JsonNode account;
  @Nullable private final JsonNode currency;

  private ImmutableHop(
      @Nullable JsonNode issuer,
      @Nullable JsonNode account,
      @Nullable JsonNode currency) {
    this.issuer = issuer;
    this.account = account;
    this.currency = currency;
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
   * @return {@code account} attribute
   */
  @JsonProperty("account")
  @Override
  public Optional<JsonNode> account() {
    return Optional.ofNullable(account);
  }

  /**
   * @return {@code currency} attribute
   */
  @JsonProperty("currency")
  @Override
  public Optional<JsonNode> currency() {
    return Optional.ofNullable(currency);
  }

  /**
   * Copy the current immutable object with {@code issuer} attribute changed to {@code issuer} can be reused.
   * 
   * @param requiredIssuer A new non-{@code null} value for issuer
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableHop withIssuer(JsonNode requiredIssuer) {
    // Null is rejected before the identity check, so this overload cannot clear an issuer even if
    // it is already absent. Use the Optional overload to clear it.
    JsonNode newValue = Objects.requireNonNull(requiredIssuer, "issuer");
    if (this.issuer == newValue) {
      return this;
    }
    return new ImmutableHop(
        newValue,
        this.account,
        this.currency);
  }

  /**
   * Copy the current immutable object with {@code issuer} attribute changed to {@code issuer} can be reused
   * @param optional A value for issuer
   * @return A modified copy or {@code this} object
   */
  public final ImmutableHop withIssuer(Optional<? extends JsonNode> optional) {
    // An empty Optional clears the issuer. The reference comparison returns this when the issuer
    // is already absent or is the very same node.
    @Nullable JsonNode value = optional.orElse(null);
    if (this.issuer == value) {
      return this;
    }
    return new ImmutableHop(
        value,
        this.account,
        this.currency);
  }

  /**
   * Copy the current immutable object with {@code account} attribute changed to {@code account} can be reused.
   * 
   * @param requiredAccount A new non-{@code null} value for account
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableHop withAccount(JsonNode requiredAccount) {
    // Same null-first rule as withIssuer(JsonNode); clearing goes through the Optional overload.
    JsonNode newValue = Objects.requireNonNull(requiredAccount, "account");
    if (this.account == newValue) {
      return this;
    }
    return new ImmutableHop(
        this.issuer,
        newValue,
        this.currency);
  }

  /**
   * Copy the current immutable object with {@code account} attribute changed to {@code account} can be reused
   * @param optional A value for account
   * @return A modified copy or {@code this} object
   */
  public final ImmutableHop withAccount(Optional<? extends JsonNode> optional) {
    // An empty Optional clears the account; an unchanged reference returns this.
    @Nullable JsonNode value = optional.orElse(null);
    if (this.account == value) {
      return this;
    }
    return new ImmutableHop(
        this.issuer,
        value,
        this.currency);
  }

  /**
   * Copy the current immutable object with {@code currency} attribute changed to {@code currency} can be reused.
   * 
   * @param requiredCurrency A new non-{@code null} value for currency
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableHop withCurrency(JsonNode requiredCurrency) {
    // Same null-first rule as the other single-value setters.
    JsonNode newValue = Objects.requireNonNull(requiredCurrency, "currency");
    if (this.currency == newValue) {
      return this;
    }
    return new ImmutableHop(
        this.issuer,
        this.account,
        newValue);
  }

  /**
   * Copy the current immutable object with {@code currency} attribute changed to {@code currency} can be reused
   * @param optional A value for currency
   * @return A modified copy or {@code this} object
   */
  public final ImmutableHop withCurrency(Optional<? extends JsonNode> optional) {
    // An empty Optional clears the currency; an unchanged reference returns this.
    @Nullable JsonNode value = optional.orElse(null);
    if (this.currency == value) {
      return this;
    }
    return new ImmutableHop(
        this.issuer,
        this.account,
        value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableHop} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) {
      return true;
    }
    return another instanceof ImmutableHop
        && equalTo(0, (ImmutableHop) another);
  }

  private boolean equalTo(int synthetic, ImmutableHop another) {
    // Objects.equals is used because every attribute may be null, so two absent attributes compare
    // equal.
    return Objects.equals(issuer, another.issuer)
        && Objects.equals(account, another.account)
        && Objects.equals(currency, another.currency);
  }

  /**
   * Computes a hash code from attributes: {@code issuer}, {@code account}, {@code currency}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Objects.hashCode maps an absent attribute to 0. For a hop with all three absent: 5381 * 33 =
    // 177573, * 33 = 5859909, * 33 = 193376997.
    int h = 5381;
    h += (h << 5) + Objects.hashCode(issuer);
    h += (h << 5) + Objects.hashCode(account);
    h += (h << 5) + Objects.hashCode(currency);
    return h;
  }

  /**
   * Prints the immutable value {@code Hop} with attribute values.
   */
  @Override
  public String toString() {
    // Absent attributes are left out of the output rather than printed as null.
    return MoreObjects.toStringHelper("Hop")
        .omitNullValues()
        .add("issuer", issuer)
        .add("account", account)
        .add("currency", currency)
        .toString();
  }

  /**
   * Construct a new immutable {@code Hop} instance.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableHop fromJson(Json json) {
    // Jackson first fills the Json holder through its setters, then this builds the real instance.
    // Each Optional is passed to the Optional overload, so an empty one leaves the attribute
    // absent. A null field is skipped.
    ImmutableHop.Builder builder = ImmutableHop.builder();
    if (json.issuer != null) {
      builder.issuer(json.issuer);
    }
    if (json.account != null) {
      builder.account(json.account);
    }
    if (json.currency != null) {
      builder.currency(json.currency);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link Hop} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Hop instance
   */
  public static ImmutableHop copyOf(Hop instance) {
    if (instance instanceof ImmutableHop) {
      return (ImmutableHop) instance;
    }
    return ImmutableHop.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableHop ImmutableHop}.
   * @return A new ImmutableHop builder
   */
  public static ImmutableHop.Builder builder() {
    return new ImmutableHop.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableHop ImmutableHop}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {

    @Nullable private JsonNode issuer;
    @Nullable private JsonNode account;
    @Nullable private JsonNode currency;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided
     * {@link Hop} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableHop.Builder from(Hop instance) {
      // Starting from a fresh builder, this gives a copy equal to the source. On a builder that is
      // already filled, only the present attributes overwrite it.
      Objects.requireNonNull(instance, "instance");
      Optional<JsonNode> issuerOptional = instance.issuer();
      if (issuerOptional.isPresent()) {
        issuer(issuerOptional);
      }
      Optional<JsonNode> accountOptional = instance.account();
      if (accountOptional.isPresent()) {
        account(accountOptional);
      }
      Optional<JsonNode> currencyOptional = instance.currency();
      if (currencyOptional.isPresent()) {
        currency(currencyOptional);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link Hop#issuer() issuer} attribute.
     * @param issuer The value for issuer
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableHop.Builder issuer(JsonNode issuer) {
      this.issuer = Objects.requireNonNull(issuer, "issuer");
      return this;
    }

    /**
     * Initializes the optional value {@link Hop#issuer() issuer} to issuer.
     * @param issuer The value for issuer
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("issuer")
    public final ImmutableHop.Builder issuer(Optional<? extends JsonNode> issuer) {
      // Unlike from, an empty Optional here clears any value set earlier.
      this.issuer = issuer.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link Hop#account() account} attribute.
     * @param account The value for account
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableHop.Builder account(JsonNode account) {
      this.account = Objects.requireNonNull(account, "account");
      return this;
    }

    /**
     * Initializes the optional value {@link Hop#account() account} to account.
     * @param account The value for account
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("account")
    public final ImmutableHop.Builder account(Optional<? extends JsonNode> account) {
      this.account = account.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link Hop#currency() currency} attribute.
     * @param currency The value for currency
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableHop.Builder currency(JsonNode currency) {
      this.currency = Objects.requireNonNull(currency, "currency");
      return this;
    }

    /**
     * Initializes the optional value {@link Hop#currency() currency} to currency.
     * @param currency The value for currency
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("currency")
    public final ImmutableHop.Builder currency(Optional<? extends JsonNode> currency) {
      this.currency = currency.orElse(null);
      return this;
    }

    /**
     * Builds a new {@link ImmutableHop ImmutableHop}.
     * @return An immutable instance of Hop
     */
    public ImmutableHop build() {
      // There is no required-attribute check, so this never throws.
      return new ImmutableHop(
          issuer,
          account,
          currency);
    }
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   */
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  @Deprecated
  static final class Json implements Hop {
    /**
     * These default to empty, so a key missing from the JSON reads as absent.
     */
    Optional<JsonNode> issuer = Optional.empty();
    Optional<JsonNode> account = Optional.empty();
    Optional<JsonNode> currency = Optional.empty();
    @JsonProperty("issuer")
    public void setIssuer(Optional<JsonNode> issuer) {
      this.issuer = issuer;
    }
    @JsonProperty("account")
    public void setAccount(Optional<JsonNode> account) {
      this.account = account;
    }
    @JsonProperty("currency")
    public void setCurrency(Optional<JsonNode> currency) {
      this.currency = currency;
    }
    @Override
    public Optional<JsonNode> issuer() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<JsonNode> account() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<JsonNode> currency() { throw new UnsupportedOperationException(); }
  }
}
