package org.xrpl.xrpl4j.model.transactions;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;

import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Immutable implementation of {@link PathStep}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutablePathStep.builder()}.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
public final class ImmutablePathStep implements PathStep {

  /**
   * A null field means the attribute is absent. The accessors wrap each one in Optional and never
   * return null.
   */
  private final @Nullable Address account;
  private final @Nullable String currency;
  private final @Nullable Address issuer;

  private ImmutablePathStep(
      @Nullable Address account,
      @Nullable String currency,
      @Nullable Address issuer) {
    this.account = account;
    this.currency = currency;
    this.issuer = issuer;
  }

  /**
   * Get the optional value.
   *
   * @return The value of the {@code account} attribute
   */
  @JsonProperty("account")
  @Override
  public Optional<Address> account() {
    return Optional.ofNullable(account);
  }

  /**
   * Get the optional value.
   *
   * @return The value of the {@code currency} attribute
   */
  @JsonProperty("currency")
  @Override
  public Optional<String> currency() {
    return Optional.ofNullable(currency);
  }

  /**
   * Get the optional value.
   *
   * @return The value of the {@code issuer} attribute
   */
  @JsonProperty("issuer")
  @Override
  public Optional<Address> issuer() {
    return Optional.ofNullable(issuer);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link PathStep#account() account} attribute.
   * @param value The value for account
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePathStep withAccount(Address value) {
    // Here the null check comes first and the reference check second. An equal but distinct
    // Address still produces a new object.
    Address newValue = Objects.requireNonNull(value, "account");
    if (this.account == newValue) return this;
    return new ImmutablePathStep(newValue, this.currency, this.issuer);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link PathStep#account() account} attribute.
   * A reference equality check of the existing value is used to prevent copying of unchanged data.
   * @param optional A value for account
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePathStep withAccount(Optional<? extends Address> optional) {
    // An empty Optional clears the attribute. If it is already absent, this is returned unchanged.
    @Nullable Address value = optional.orElse(null);
    if (account == value) return this;
    return new ImmutablePathStep(value, this.currency, this.issuer);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link PathStep#currency() currency} attribute.
   * @param value The value for currency
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePathStep withCurrency(String value) {
    String newValue = Objects.requireNonNull(value, "currency");
    // currency is compared with equals, unlike account and issuer, so an equal String returns
    // this.
    if (Objects.equals(this.currency, newValue)) return this;
    return new ImmutablePathStep(this.account, newValue, this.issuer);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link PathStep#currency() currency} attribute.
   * An equals check of the existing value is used to prevent copying of unchanged data.
   * @param optional A value for currency
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePathStep withCurrency(Optional<String> optional) {
    @Nullable String value = optional.orElse(null);
    if (Objects.equals(currency, value)) return this;
    return new ImmutablePathStep(this.account, value, this.issuer);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link PathStep#issuer() issuer} attribute.
   * @param value The value for issuer
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePathStep withIssuer(Address value) {
    Address newValue = Objects.requireNonNull(value, "issuer");
    if (this.issuer == newValue) return this;
    return new ImmutablePathStep(this.account, this.currency, newValue);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link PathStep#issuer() issuer} attribute.
   * A reference equality check of the existing value is used to prevent copying of unchanged data.
   * @param optional A value for issuer
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePathStep withIssuer(Optional<? extends Address> optional) {
    @Nullable Address value = optional.orElse(null);
    if (issuer == value) return this;
    return new ImmutablePathStep(this.account, this.currency, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutablePathStep} that have equal attribute values.
   *
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePathStep
        && equalTo(0, (ImmutablePathStep) another);
  }

  /**
   * Objects.equals treats two absent attributes as equal.
   */
  private boolean equalTo(int synthetic, ImmutablePathStep another) {
    return Objects.equals(account, another.account)
        && Objects.equals(currency, another.currency)
        && Objects.equals(issuer, another.issuer);
  }

  /**
   * Computes a hash code from attributes: {@code account}, {@code currency}, {@code issuer}.
   *
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h = h * 33 + hash, and an absent attribute contributes 0. An all-absent
    // step hashes to 5381 * 33 * 33 * 33 = 193376997.
    int h = 5381;
    h += (h << 5) + Objects.hashCode(account);
    h += (h << 5) + Objects.hashCode(currency);
    h += (h << 5) + Objects.hashCode(issuer);
    return h;
  }

  /**
   * Prints the immutable value {@code PathStep} with attribute values.
   *
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Absent attributes are left out, so a step with only currency prints as
    // PathStep{currency=...}.
    return MoreObjects.toStringHelper("PathStep")
        .omitNullValues()
        .add("account", account)
        .add("currency", currency)
        .add("issuer", issuer)
        .toString();
  }

  /**
   * json.account and the others are Optional, so the Optional overloads are called here. An empty
   * Optional leaves the builder value null. The null check skips a field that a setter has set to
   * null.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutablePathStep fromJson(Json json) {
    ImmutablePathStep.Builder builder = ImmutablePathStep.builder();
    if (json.account != null) {
      builder.account(json.account);
    }
    if (json.currency != null) {
      builder.currency(json.currency);
    }
    if (json.issuer != null) {
      builder.issuer(json.issuer);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link PathStep} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable PathStep instance
   */
  public static ImmutablePathStep copyOf(PathStep instance) {
    // An existing immutable instance is returned as is, not copied.
    if (instance instanceof ImmutablePathStep) {
      return (ImmutablePathStep) instance;
    }
    return ImmutablePathStep.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutablePathStep ImmutablePathStep}.
   * <pre>
   * ImmutablePathStep.builder()
   *    .account(Optional&lt;org.xrpl.xrpl4j.model.transactions.Address&gt;) // optional {@link PathStep#account() account}
   *    .currency(Optional&lt;String&gt;) // optional {@link PathStep#currency() currency}
   *    .issuer(Optional&lt;org.xrpl.xrpl4j.model.transactions.Address&gt;) // optional {@link PathStep#issuer() issuer}
   *    .build();
   * </pre>
   * @return A new ImmutablePathStep builder
   */
  public static ImmutablePathStep.Builder builder() {
    return new ImmutablePathStep.Builder();
  }

  /**
   * Builds instances of type {@link ImmutablePathStep ImmutablePathStep}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private @Nullable Address account;
    private @Nullable String currency;
    private @Nullable Address issuer;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code PathStep} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(PathStep instance) {
      // Only present values are copied. An absent attribute on the instance keeps whatever this
      // builder already holds and does not clear it.
      Objects.requireNonNull(instance, "instance");
      Optional<Address> accountOptional = instance.account();
      if (accountOptional.isPresent()) {
        account(accountOptional);
      }
      Optional<String> currencyOptional = instance.currency();
      if (currencyOptional.isPresent()) {
        currency(currencyOptional);
      }
      Optional<Address> issuerOptional = instance.issuer();
      if (issuerOptional.isPresent()) {
        issuer(issuerOptional);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link PathStep#account() account} attribute.
     * @param account The value for account
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder account(Address account) {
      // Rejects null. To clear a value, pass Optional.empty() to the other overload.
      this.account = Objects.requireNonNull(account, "account");
      return this;
    }

    /**
     * Initializes the optional value {@link PathStep#account() account} to account.
     * @param account The value for account
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("account")
    public final Builder account(Optional<? extends Address> account) {
      // An empty Optional sets null and so clears any earlier value.
      this.account = account.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link PathStep#currency() currency} attribute.
     * @param currency The value for currency
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder currency(String currency) {
      this.currency = Objects.requireNonNull(currency, "currency");
      return this;
    }

    /**
     * Initializes the optional value {@link PathStep#currency() currency} to currency.
     * @param currency The value for currency
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("currency")
    public final Builder currency(Optional<String> currency) {
      this.currency = currency.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link PathStep#issuer() issuer} attribute.
     * @param issuer The value for issuer
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder issuer(Address issuer) {
      this.issuer = Objects.requireNonNull(issuer, "issuer");
      return this;
    }

    /**
     * Initializes the optional value {@link PathStep#issuer() issuer} to issuer.
     * @param issuer The value for issuer
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("issuer")
    public final Builder issuer(Optional<? extends Address> issuer) {
      this.issuer = issuer.orElse(null);
      return this;
    }

    /**
     * Builds a new {@link ImmutablePathStep ImmutablePathStep}.
     * @return An immutable instance of PathStep
     */
    public ImmutablePathStep build() {
      // Every attribute is optional, so build() never throws. An untouched builder gives a step
      // with all three attributes absent.
      return new ImmutablePathStep(account, currency, issuer);
    }
  }

  /**
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  static final class Json implements PathStep {
    /**
     * These start empty, so a key missing from the JSON reaches fromJson as Optional.empty().
     */
    @Nullable Optional<Address> account = Optional.empty();
    @Nullable Optional<String> currency = Optional.empty();
    @Nullable Optional<Address> issuer = Optional.empty();
    @JsonProperty("account")
    public void setAccount(Optional<Address> account) {
      this.account = account;
    }
    @JsonProperty("currency")
    public void setCurrency(Optional<String> currency) {
      this.currency = currency;
    }
    @JsonProperty("issuer")
    public void setIssuer(Optional<Address> issuer) {
      this.issuer = issuer;
    }
    /**
     * Json only carries parsed values into fromJson, which reads the fields directly. Its
     * accessors are not meant to be called.
     */
    @Override
    public Optional<Address> account() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<String> currency() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<Address> issuer() { throw new UnsupportedOperationException(); }
  }
}
