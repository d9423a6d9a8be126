package org.xrpl.xrpl4j.model.client.accounts;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonUnwrapped;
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

import org.xrpl.xrpl4j.model.client.common.LedgerSpecifier;
import org.xrpl.xrpl4j.model.transactions.Address;
import org.xrpl.xrpl4j.model.transactions.Marker;

/**
 * Immutable implementation of {@link AccountChannelsRequestParams}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableAccountChannelsRequestParams.builder()}.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
public final class ImmutableAccountChannelsRequestParams
    implements AccountChannelsRequestParams {
  /**
   * Absent optional attributes are stored as null and wrapped in Optional only by the accessors.
   */
  private final Address account;
  private final @Nullable Address destinationAccount;
  private final LedgerSpecifier ledgerSpecifier;
  private final @Nullable UnsignedInteger limit;
  private final @Nullable Marker marker;

  /**
   * No validation happens here. Every caller passes non-null account and ledgerSpecifier, either
   * checked by build() or carried over from an existing instance. The nullable fields encode
   * absent optionals.
   */
  private ImmutableAccountChannelsRequestParams(
      Address account,
      @Nullable Address destinationAccount,
      LedgerSpecifier ledgerSpecifier,
      @Nullable UnsignedInteger limit,
      @Nullable Marker marker) {
    this.account = account;
    this.destinationAccount = destinationAccount;
    this.ledgerSpecifier = ledgerSpecifier;
    this.limit = limit;
    this.marker = marker;
  }

  /**
   * The account to query. Cannot be omitted.
   * @return The required value
   */
  @Override
  @JsonProperty("account")
  public Address account() {
    return account;
  }

  /**
   * The optional destination account.
   * @return An optional as value
   */
  @Override
  @JsonProperty("destination_account")
  public Optional<Address> destinationAccount() {
    return Optional.ofNullable(destinationAccount);
  }

  /**
   * Serialized unwrapped, so the specifier's properties are merged into this object's JSON rather
   * than nested under one key.
   */
  @Override
  @JsonProperty("ledgerSpecifier")
  @JsonUnwrapped
  public LedgerSpecifier ledgerSpecifier() {
    return ledgerSpecifier;
  }

  /**
   * Optional. The limit of this request.
   * @return An optional as value
   */
  @Override
  @JsonProperty("limit")
  public Optional<UnsignedInteger> limit() {
    return Optional.ofNullable(limit);
  }

  /**
   * Optional. The marker of this request.
   * @return An optional as value
   */
  @Override
  @JsonProperty("marker")
  public Optional<Marker> marker() {
    return Optional.ofNullable(marker);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AccountChannelsRequestParams#account() account} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for account
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAccountChannelsRequestParams withAccount(Address value) {
    // The reference check runs before the null check. account is never null in a built instance,
    // so a null argument fails the check and then throws NullPointerException below.
    if (this.account == value) return this;
    Address newValue = Objects.requireNonNull(value, "account");
    return new ImmutableAccountChannelsRequestParams(newValue, this.destinationAccount, this.ledgerSpecifier, this.limit, this.marker);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AccountChannelsRequestParams#destinationAccount() destinationAccount} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for destinationAccount
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAccountChannelsRequestParams withDestinationAccount(Address value) {
    // Null is rejected before comparing. To clear the attribute, use the Optional overload with an
    // empty value.
    Address newValue = Objects.requireNonNull(value, "destinationAccount");
    if (this.destinationAccount == newValue) return this;
    return new ImmutableAccountChannelsRequestParams(this.account, newValue, this.ledgerSpecifier, this.limit, this.marker);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AccountChannelsRequestParams#destinationAccount() destinationAccount} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for destinationAccount
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAccountChannelsRequestParams withDestinationAccount(Optional<? extends Address> optional) {
    // An empty Optional clears the attribute. If it is already absent, this is returned unchanged.
    Address value = optional.orElse(null);
    if (this.destinationAccount == value) return this;
    return new ImmutableAccountChannelsRequestParams(this.account, value, this.ledgerSpecifier, this.limit, this.marker);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AccountChannelsRequestParams#ledgerSpecifier() ledgerSpecifier} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for ledgerSpecifier
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAccountChannelsRequestParams withLedgerSpecifier(LedgerSpecifier value) {
    if (this.ledgerSpecifier == value) return this;
    LedgerSpecifier newValue = Objects.requireNonNull(value, "ledgerSpecifier");
    return new ImmutableAccountChannelsRequestParams(this.account, this.destinationAccount, newValue, this.limit, this.marker);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link AccountChannelsRequestParams#limit() limit} attribute.
   * @param value The value for limit
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAccountChannelsRequestParams withLimit(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "limit");
    // Unlike the other with-methods, limit is compared by value. A distinct but equal
    // UnsignedInteger returns this instead of a copy.
    if (Objects.equals(this.limit, newValue)) return this;
    return new ImmutableAccountChannelsRequestParams(this.account, this.destinationAccount, this.ledgerSpecifier, newValue, this.marker);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AccountChannelsRequestParams#limit() limit} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for limit
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAccountChannelsRequestParams withLimit(Optional<? extends UnsignedInteger> optional) {
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.limit, value)) return this;
    return new ImmutableAccountChannelsRequestParams(this.account, this.destinationAccount, this.ledgerSpecifier, value, this.marker);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AccountChannelsRequestParams#marker() marker} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for marker
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAccountChannelsRequestParams withMarker(Marker value) {
    Marker newValue = Objects.requireNonNull(value, "marker");
    if (this.marker == newValue) return this;
    return new ImmutableAccountChannelsRequestParams(this.account, this.destinationAccount, this.ledgerSpecifier, this.limit, newValue);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AccountChannelsRequestParams#marker() marker} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for marker
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAccountChannelsRequestParams withMarker(Optional<? extends Marker> optional) {
    Marker value = optional.orElse(null);
    if (this.marker == value) return this;
    return new ImmutableAccountChannelsRequestParams(this.account, this.destinationAccount, this.ledgerSpecifier, this.limit, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableAccountChannelsRequestParams} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableAccountChannelsRequestParams
        && equalTo(0, (ImmutableAccountChannelsRequestParams) another);
  }

  private boolean equalTo(int synthetic, ImmutableAccountChannelsRequestParams another) {
    // Optional attributes compare through Objects.equals, so two absent values are equal and an
    // absent value never equals a present one.
    return account.equals(another.account)
        && Objects.equals(destinationAccount, another.destinationAccount)
        && ledgerSpecifier.equals(another.ledgerSpecifier)
        && Objects.equals(limit, another.limit)
        && Objects.equals(marker, another.marker);
  }

  /**
   * Computes a hash code from attributes: {@code account}, {@code destinationAccount}, {@code ledgerSpecifier}, {@code limit}, {@code marker}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h = h * 33 + field hash, because (h << 5) + h is 33h, and int overflow
    // simply wraps. The first step gives 5381 * 33 = 177573 plus the account hash. Absent optional
    // fields add Objects.hashCode(null), which is 0. Changing the field order changes every hash.
    int h = 5381;
    h += (h << 5) + account.hashCode();
    h += (h << 5) + Objects.hashCode(destinationAccount);
    h += (h << 5) + ledgerSpecifier.hashCode();
    h += (h << 5) + Objects.hashCode(limit);
    h += (h << 5) + Objects.hashCode(marker);
    return h;
  }

  /**
   * Prints the immutable value {@code AccountChannelsRequestParams} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Null fields are skipped, so absent optional attributes do not appear in the output at all.
    return MoreObjects.toStringHelper("AccountChannelsRequestParams")
        .omitNullValues()
        .add("account", account)
        .add("destinationAccount", destinationAccount)
        .add("ledgerSpecifier", ledgerSpecifier)
        .add("limit", limit)
        .add("marker", marker)
        .toString();
  }

  /**
   * Jackson fills a Json holder first and this method copies it into the builder. A missing
   * "account" or ledger specifier leaves that field null, the setter is skipped, and build()
   * throws IllegalStateException naming it.
   */
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  @Deprecated
  static ImmutableAccountChannelsRequestParams fromJson(Json json) {
    Builder builder = ImmutableAccountChannelsRequestParams.builder();
    if (json.account != null) {
      builder.account(json.account);
    }
    // The optional fields start as Optional.empty(), so this test passes unless Jackson stores a
    // null. The Optional overload then maps an empty value to an absent attribute.
    if (json.destinationAccount != null) {
      builder.destinationAccount(json.destinationAccount);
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

  /**
   * Creates an immutable copy of a {@link AccountChannelsRequestParams} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable AccountChannelsRequestParams instance
   */
  public static ImmutableAccountChannelsRequestParams copyOf(AccountChannelsRequestParams instance) {
    // An existing immutable instance is returned itself rather than copied, so the caller gets the
    // same reference back.
    if (instance instanceof ImmutableAccountChannelsRequestParams) {
      return (ImmutableAccountChannelsRequestParams) instance;
    }
    return ImmutableAccountChannelsRequestParams.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableAccountChannelsRequestParams ImmutableAccountChannelsRequestParams}.
   * <pre>
   * ImmutableAccountChannelsRequestParams.builder()
   *    .account(org.xrpl.xrpl4j.model.transactions.Address) // required {@link AccountChannelsRequestParams#account() account}
   *    .destinationAccount(org.xrpl.xrpl4j.model.transactions.Address) // optional {@link AccountChannelsRequestParams#destinationAccount() destinationAccount}
   *    .ledgerSpecifier(org.xrpl.xrpl4j.model.client.common.LedgerSpecifier) // required {@link AccountChannelsRequestParams#ledgerSpecifier() ledgerSpecifier}
   *    .limit(com.google.common.primitives.UnsignedInteger) // optional {@link AccountChannelsRequestParams#limit() limit}
   *    .marker(org.xrpl.xrpl4j.model.transactions.Marker) // optional {@link AccountChannelsRequestParams#marker() marker}
   *    .build();
   * </pre>
   * @return A new ImmutableAccountChannelsRequestParams builder
   */
  public static ImmutableAccountChannelsRequestParams.Builder builder() {
    return new ImmutableAccountChannelsRequestParams.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableAccountChannelsRequestParams ImmutableAccountChannelsRequestParams}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead should be used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_ACCOUNT = 0x1L;
    private static final long INIT_BIT_LEDGER_SPECIFIER = 0x2L;
    /**
     * Both required bits start set (0x1 | 0x2 = 0x3). Each required setter clears its own bit, and
     * build() fails while any bit remains. If only account is set, initBits is 0x2, and the
     * message lists only ledgerSpecifier.
     */
    private long initBits = 0x3L;

    private @Nullable Address account;
    private @Nullable Address destinationAccount;
    private @Nullable LedgerSpecifier ledgerSpecifier;
    private @Nullable UnsignedInteger limit;
    private @Nullable Marker marker;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code AccountChannelsRequestParams} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(AccountChannelsRequestParams instance) {
      // Required attributes are always overwritten from the instance. Optional ones are copied
      // only when present, so a value already set on this builder survives an absent one.
      Objects.requireNonNull(instance, "instance");
      account(instance.account());
      Optional<Address> destinationAccountOptional = instance.destinationAccount();
      if (destinationAccountOptional.isPresent()) {
        destinationAccount(destinationAccountOptional);
      }
      ledgerSpecifier(instance.ledgerSpecifier());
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
     * Initializes the value for the {@link AccountChannelsRequestParams#account() account} attribute.
     * @param account The value for account 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("account")
    public final Builder account(Address account) {
      // Clearing the bit records that the attribute was supplied. Setting it again replaces the
      // value and leaves the bit cleared.
      this.account = Objects.requireNonNull(account, "account");
      initBits &= ~INIT_BIT_ACCOUNT;
      return this;
    }

    /**
     * Initializes the optional value {@link AccountChannelsRequestParams#destinationAccount() destinationAccount} to destinationAccount.
     * @param destinationAccount The value for destinationAccount
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder destinationAccount(Address destinationAccount) {
      this.destinationAccount = Objects.requireNonNull(destinationAccount, "destinationAccount");
      return this;
    }

    /**
     * Initializes the optional value {@link AccountChannelsRequestParams#destinationAccount() destinationAccount} to destinationAccount.
     * @param destinationAccount The value for destinationAccount
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("destination_account")
    public final Builder destinationAccount(Optional<? extends Address> destinationAccount) {
      // An empty Optional resets any earlier value to absent, unlike from(), which leaves an
      // earlier value in place.
      this.destinationAccount = destinationAccount.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link AccountChannelsRequestParams#ledgerSpecifier() ledgerSpecifier} attribute.
     * @param ledgerSpecifier The value for ledgerSpecifier 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("ledgerSpecifier")
    @JsonUnwrapped
    public final Builder ledgerSpecifier(LedgerSpecifier ledgerSpecifier) {
      // Clears the second required bit. build() checks this together with the account bit.
      this.ledgerSpecifier = Objects.requireNonNull(ledgerSpecifier, "ledgerSpecifier");
      initBits &= ~INIT_BIT_LEDGER_SPECIFIER;
      return this;
    }

    /**
     * Initializes the optional value {@link AccountChannelsRequestParams#limit() limit} to limit.
     * @param limit The value for limit
     * @return {@code this} builder for chained invocation
     */
    public final Builder limit(UnsignedInteger limit) {
      this.limit = Objects.requireNonNull(limit, "limit");
      return this;
    }

    /**
     * Initializes the optional value {@link AccountChannelsRequestParams#limit() limit} to limit.
     * @param limit The value for limit
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("limit")
    public final Builder limit(Optional<? extends UnsignedInteger> limit) {
      // An empty Optional resets a previously set limit to absent.
      this.limit = limit.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link AccountChannelsRequestParams#marker() marker} to marker.
     * @param marker The value for marker
     * @return {@code this} builder for chained invocation
     */
    public final Builder marker(Marker marker) {
      this.marker = Objects.requireNonNull(marker, "marker");
      return this;
    }

    /**
     * Initializes the optional value {@link AccountChannelsRequestParams#marker() marker} to marker.
     * @param marker The value for marker
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("marker")
    public final Builder marker(Optional<? extends Marker> marker) {
      // An empty Optional resets a previously set marker to absent.
      this.marker = marker.orElse(null);
      return this;
    }

    /**
     * Builds a new {@link ImmutableAccountChannelsRequestParams ImmutableAccountChannelsRequestParams}.
     * @return An immutable instance of AccountChannelsRequestParams
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableAccountChannelsRequestParams build() {
      // A required attribute that was never set fails here with IllegalStateException rather than
      // producing an instance with a null field. This is the only check guarding the private
      // constructor's required arguments on this path.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableAccountChannelsRequestParams(account, destinationAccount, ledgerSpecifier, limit, marker);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      // Bits are tested in declaration order, so missing attributes are listed as account, then
      // ledgerSpecifier.
      if ((initBits & INIT_BIT_ACCOUNT) != 0) attributes.add("account");
      if ((initBits & INIT_BIT_LEDGER_SPECIFIER) != 0) attributes.add("ledgerSpecifier");
      return "Cannot build AccountChannelsRequestParams, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Avoid this class, it is used only for Jackson compatible deserialization, which in turn used only for unmarshalling from JSON.
   * It may not comply with class invariants, instead conversion to immutable type always performs validation.
   */
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  @Deprecated
  static final class Json implements AccountChannelsRequestParams {
    /**
     * Only the annotated setters bind JSON, because field auto-detection is turned off on this
     * class. The fields themselves are never read by Jackson.
     */
    @Nullable Address account;
    @Nullable LedgerSpecifier ledgerSpecifier;
    @Nullable Optional<Address> destinationAccount = Optional.empty();
    @Nullable Optional<UnsignedInteger> limit = Optional.empty();
    @Nullable Optional<Marker> marker = Optional.empty();

    /**
     * These accessors exist only to satisfy the interface. The holder is read through its fields
     * in fromJson, never through these methods.
     */
    @Override
    public Address account() { throw new UnsupportedOperationException(); }  // Should be unused

    @Override
    public Optional<Address> destinationAccount() { throw new UnsupportedOperationException(); }  // Should be unused

    @Override
    public LedgerSpecifier ledgerSpecifier() { throw new UnsupportedOperationException(); }  // Should be unused

    @Override
    public Optional<UnsignedInteger> limit() { throw new UnsupportedOperationException(); }  // Should be unused

    @Override
    public Optional<Marker> marker() { throw new UnsupportedOperationException(); }  // Should be unused

    @JsonProperty("account")
    public void setAccount(Address account) {
      this.account = account;
    }

    @JsonProperty("destination_account")
    public void setDestinationAccount(Optional<Address> destinationAccount) {
      this.destinationAccount = destinationAccount;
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
  }
}
