package org.xrpl.xrpl4j.model.client.accounts;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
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
import org.xrpl.xrpl4j.model.transactions.Address;
import org.xrpl.xrpl4j.model.transactions.Marker;

@ParametersAreNonnullByDefault
@CheckReturnValue
public final class ImmutableAccountObjectsRequestParams
    implements AccountObjectsRequestParams {
  private final Address account;
  private final @Nullable AccountObjectType type;
  private final LedgerSpecifier ledgerSpecifier;
  private final @Nullable UnsignedInteger limit;
  private final @Nullable Marker marker;
  private final boolean deletionBlockersOnly;

  /**
   * The parameter order is account, type, deletionBlockersOnly, ledgerSpecifier, limit, marker,
   * which differs from the field declaration order. Every with* call must pass its arguments in
   * this order, because type/limit/marker and the two booleans-adjacent slots are easy to swap
   * unnoticed.
   */
  private ImmutableAccountObjectsRequestParams(
      Address account,
      @Nullable AccountObjectType type,
      boolean deletionBlockersOnly,
      LedgerSpecifier ledgerSpecifier,
      @Nullable UnsignedInteger limit,
      @Nullable Marker marker) {
    this.account = account;
    this.type = type;
    this.deletionBlockersOnly = deletionBlockersOnly;
    this.ledgerSpecifier = ledgerSpecifier;
    this.limit = limit;
    this.marker = marker;
  }

  private ImmutableAccountObjectsRequestParams(ImmutableAccountObjectsRequestParams.Builder builder) {
    this.account = builder.account;
    this.type = builder.type;
    this.ledgerSpecifier = builder.ledgerSpecifier;
    this.limit = builder.limit;
    this.marker = builder.marker;
    // An explicit builder value wins, even when it is false. Otherwise the interface's default
    // deletionBlockersOnly() is used. Checking the set bit instead of the field value is what lets
    // an explicit false override a default of true.
    this.deletionBlockersOnly = builder.deletionBlockersOnlyIsSet()
        ? builder.deletionBlockersOnly
        : AccountObjectsRequestParams.super.deletionBlockersOnly();
  }

  /**
   * The unique identifier of an account, typically the account's Address. The request returns objects
   * owned by this account.
   */
  @JsonProperty("account")
  @Override
  public Address account() {
    return account;
  }

  /**
   * The type of ledger object to return.
   */
  @JsonProperty("type")
  @Override
  public Optional<AccountObjectType> type() {
    // This is empty when no type was given.
    return Optional.ofNullable(type);
  }

  /**
   * If true, the request returns only objects that block account deletion. If false or absent, the
   * request returns all objects owned by the account.
   */
  @JsonProperty("deletion_blockers_only")
  @Override
  public boolean deletionBlockersOnly() {
    return deletionBlockersOnly;
  }

  /**
   * See {@link LedgerSpecifier}
   */
  @JsonProperty("ledgerSpecifier")
  @JsonUnwrapped
  @Override
  public LedgerSpecifier ledgerSpecifier() {
    return ledgerSpecifier;
  }

  /**
   * The maximum number of objects to include in the results.
   */
  @JsonProperty("limit")
  @Override
  public Optional<UnsignedInteger> limit() {
    // This is empty when no limit was given. Any UnsignedInteger, including zero, is accepted here
    // without range checks.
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
   * Copy the current immutable object by setting a value for the {@link AccountObjectsRequestParams#account() account} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for account
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAccountObjectsRequestParams withAccount(Address value) {
    // The identity check runs before the null check. Since the field is never null, passing null
    // still reaches requireNonNull and throws.
    if (this.account == value) return this;
    Address newValue = Objects.requireNonNull(value, "account");
    return new ImmutableAccountObjectsRequestParams(newValue, this.type, this.deletionBlockersOnly, this.ledgerSpecifier, this.limit, this.marker);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link AccountObjectsRequestParams#type() type} attribute.
   * @param value The value for type
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAccountObjectsRequestParams withType(AccountObjectType value) {
    // Null is rejected here. To clear type, use the Optional overload with an empty Optional.
    AccountObjectType newValue = Objects.requireNonNull(value, "type");
    // This is a reference comparison, so an equal but distinct instance still produces a new copy.
    if (this.type == newValue) return this;
    return new ImmutableAccountObjectsRequestParams(this.account, newValue, this.deletionBlockersOnly, this.ledgerSpecifier, this.limit, this.marker);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AccountObjectsRequestParams#type() type} attribute.
   * A shallow reference equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for type
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAccountObjectsRequestParams withType(Optional<? extends AccountObjectType> optional) {
    // An empty Optional clears type. The result is this only when the stored value is the same
    // reference.
    @Nullable AccountObjectType value = optional.orElse(null);
    if (this.type == value) return this;
    return new ImmutableAccountObjectsRequestParams(this.account, value, this.deletionBlockersOnly, this.ledgerSpecifier, this.limit, this.marker);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AccountObjectsRequestParams#deletionBlockersOnly() deletionBlockersOnly} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for deletionBlockersOnly
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAccountObjectsRequestParams withDeletionBlockersOnly(boolean value) {
    // A copy is made only when the flag actually changes.
    if (this.deletionBlockersOnly == value) return this;
    return new ImmutableAccountObjectsRequestParams(this.account, this.type, value, this.ledgerSpecifier, this.limit, this.marker);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AccountObjectsRequestParams#ledgerSpecifier() ledgerSpecifier} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for ledgerSpecifier
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAccountObjectsRequestParams withLedgerSpecifier(LedgerSpecifier value) {
    // The identity check runs first; a null argument still fails in requireNonNull because the
    // field is never null.
    if (this.ledgerSpecifier == value) return this;
    LedgerSpecifier newValue = Objects.requireNonNull(value, "ledgerSpecifier");
    return new ImmutableAccountObjectsRequestParams(this.account, this.type, this.deletionBlockersOnly, newValue, this.limit, this.marker);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link AccountObjectsRequestParams#limit() limit} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for limit
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAccountObjectsRequestParams withLimit(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "limit");
    // Unlike type and marker, limit is compared by value, so an equal UnsignedInteger returns
    // this.
    if (Objects.equals(this.limit, newValue)) return this;
    return new ImmutableAccountObjectsRequestParams(this.account, this.type, this.deletionBlockersOnly, this.ledgerSpecifier, newValue, this.marker);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AccountObjectsRequestParams#limit() limit} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for limit
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAccountObjectsRequestParams withLimit(Optional<? extends UnsignedInteger> optional) {
    // An empty Optional clears limit. An equal value returns this without copying.
    @Nullable UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.limit, value)) return this;
    return new ImmutableAccountObjectsRequestParams(this.account, this.type, this.deletionBlockersOnly, this.ledgerSpecifier, value, this.marker);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link AccountObjectsRequestParams#marker() marker} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param value The value for marker
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAccountObjectsRequestParams withMarker(Marker value) {
    // Null is rejected. Use the Optional overload with an empty Optional to clear marker.
    Marker newValue = Objects.requireNonNull(value, "marker");
    if (this.marker == newValue) return this;
    return new ImmutableAccountObjectsRequestParams(this.account, this.type, this.deletionBlockersOnly, this.ledgerSpecifier, this.limit, newValue);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AccountObjectsRequestParams#marker() marker} attribute.
   * A shallow reference equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for marker
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAccountObjectsRequestParams withMarker(Optional<? extends Marker> optional) {
    // An empty Optional clears marker. Only the same reference counts as unchanged.
    @Nullable Marker value = optional.orElse(null);
    if (this.marker == value) return this;
    return new ImmutableAccountObjectsRequestParams(this.account, this.type, this.deletionBlockersOnly, this.ledgerSpecifier, this.limit, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableAccountObjectsRequestParams} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    // Only ImmutableAccountObjectsRequestParams instances can be equal, so another
    // AccountObjectsRequestParams implementation with the same values is not equal to this one.
    if (this == another) return true;
    return another instanceof ImmutableAccountObjectsRequestParams
        && equalTo(0, (ImmutableAccountObjectsRequestParams) another);
  }

  private boolean equalTo(int synthetic, ImmutableAccountObjectsRequestParams another) {
    // account and ledgerSpecifier are never null, so they use equals directly. The optional fields
    // may be null and go through Objects.equals.
    return account.equals(another.account)
        && Objects.equals(type, another.type)
        && deletionBlockersOnly == another.deletionBlockersOnly
        && ledgerSpecifier.equals(another.ledgerSpecifier)
        && Objects.equals(limit, another.limit)
        && Objects.equals(marker, another.marker);
  }

  /**
   * Computes a hash code from attributes: {@code account}, {@code type}, {@code deletionBlockersOnly}, {@code ledgerSpecifier}, {@code limit}, {@code marker}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // This is a multiply-by-33 hash starting at 5381: each step computes h = h * 33 + fieldHash,
    // and int overflow wraps silently. For example, the first step gives 5381 * 33 +
    // account.hashCode() = 177573 + account.hashCode(). It must cover the same six fields as
    // equalTo, or equal instances could hash differently.
    int h = 5381;
    h += (h << 5) + account.hashCode();
    h += (h << 5) + Objects.hashCode(type);
    // Booleans.hashCode gives 1231 for true and 1237 for false, so the flag always changes the
    // hash.
    h += (h << 5) + Booleans.hashCode(deletionBlockersOnly);
    h += (h << 5) + ledgerSpecifier.hashCode();
    h += (h << 5) + Objects.hashCode(limit);
    h += (h << 5) + Objects.hashCode(marker);
    return h;
  }

  /**
   * Prints the immutable value {@code AccountObjectsRequestParams} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Null optionals are left out of the output, while the boolean is always printed.
    return MoreObjects.toStringHelper("AccountObjectsRequestParams")
        .omitNullValues()
        .add("account", account)
        .add("type", type)
        .add("deletionBlockersOnly", deletionBlockersOnly)
        .add("ledgerSpecifier", ledgerSpecifier)
        .add("limit", limit)
        .add("marker", marker)
        .toString();
  }

  /**
   * @deprecated This may be removed from the public API.
   */
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  @Deprecated
  static ImmutableAccountObjectsRequestParams fromJson(Json json) {
    // Absent account or ledgerSpecifier leave their builder bits set, so build() throws
    // IllegalStateException for JSON missing either one. type, limit and marker start as
    // Optional.empty(), so when omitted they pass an empty Optional to the builder, which stores
    // null.
    ImmutableAccountObjectsRequestParams.Builder builder = ImmutableAccountObjectsRequestParams.builder();
    if (json.account != null) {
      builder.account(json.account);
    }
    if (json.type != null) {
      builder.type(json.type);
    }
    // The set flag is checked instead of the value, so a JSON document that omits
    // deletion_blockers_only falls back to the interface default rather than forcing false.
    if (json.deletionBlockersOnlyIsSet) {
      builder.deletionBlockersOnly(json.deletionBlockersOnly);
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
   * Creates an immutable copy of a {@link AccountObjectsRequestParams} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
   * @return A copied immutable AccountObjectsRequestParams instance
   */
  public static ImmutableAccountObjectsRequestParams copyOf(AccountObjectsRequestParams instance) {
    // An existing immutable instance is returned as-is, not copied. Any other implementation goes
    // through the builder, so a null account or ledgerSpecifier from its accessors throws
    // NullPointerException.
    if (instance instanceof ImmutableAccountObjectsRequestParams) {
      return (ImmutableAccountObjectsRequestParams) instance;
    }
    return ImmutableAccountObjectsRequestParams.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableAccountObjectsRequestParams ImmutableAccountObjectsRequestParams}.
   * <pre>
   * ImmutableAccountObjectsRequestParams.builder()
   *    .account(org.xrpl.xrpl4j.model.transactions.Address) // required {@link AccountObjectsRequestParams#account() account}
   *    .ledgerSpecifier(org.xrpl.xrpl4j.model.client.common.LedgerSpecifier) // required {@link AccountObjectsRequestParams#ledgerSpecifier() ledgerSpecifier}
   * // optional attributes may be skipped
   *    .type(org.xrpl.xrpl4j.model.client.accounts.AccountObjectsRequestParams.AccountObjectType) // optional {@link AccountObjectsRequestParams#type() type}
   *    .deletionBlockersOnly(boolean) // optional {@link AccountObjectsRequestParams#deletionBlockersOnly() deletionBlockersOnly}
   *    .limit(com.google.common.primitives.UnsignedInteger) // optional {@link AccountObjectsRequestParams#limit() limit}
   *    .marker(org.xrpl.xrpl4j.model.transactions.Marker) // optional {@link AccountObjectsRequestParams#marker() marker}
   *    .build();
   * </pre>
   * @return A new ImmutableAccountObjectsRequestParams builder
   */
  public static ImmutableAccountObjectsRequestParams.Builder builder() {
    return new ImmutableAccountObjectsRequestParams.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableAccountObjectsRequestParams ImmutableAccountObjectsRequestParams}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Required attributes each own one bit of initBits, which starts at 0x3 with both bits set.
     * account() clears 0x1 and ledgerSpecifier() clears 0x2, and build() refuses to run while any
     * bit remains. For example, setting only account leaves initBits at 0x2, and the error message
     * lists [ledgerSpecifier].
     */
    private static final long INIT_BIT_ACCOUNT = 0x1L;
    private static final long INIT_BIT_LEDGER_SPECIFIER = 0x2L;
    /**
     * This bit lives in optBits rather than initBits, so sharing the value 0x1 with
     * INIT_BIT_ACCOUNT causes no clash. It records whether deletionBlockersOnly was set
     * explicitly, because a primitive boolean cannot tell "unset" apart from false.
     */
    private static final long OPT_BIT_DELETION_BLOCKERS_ONLY = 0x1L;
    private long initBits = 0x3L;
    private long optBits;

    private @Nullable Address account;
    private @Nullable AccountObjectType type;
    private boolean deletionBlockersOnly;
    private @Nullable LedgerSpecifier ledgerSpecifier;
    private @Nullable UnsignedInteger limit;
    private @Nullable Marker marker;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code AccountObjectsRequestParams} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableAccountObjectsRequestParams.Builder from(AccountObjectsRequestParams instance) {
      // Required and boolean attributes are always overwritten from the instance. A present
      // optional replaces the builder's value, but an absent one leaves any earlier value in
      // place. Copying deletionBlockersOnly also marks it as explicitly set, so the instance's
      // value wins over the default.
      Objects.requireNonNull(instance, "instance");
      account(instance.account());
      Optional<AccountObjectType> typeOptional = instance.type();
      if (typeOptional.isPresent()) {
        type(typeOptional);
      }
      deletionBlockersOnly(instance.deletionBlockersOnly());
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
     * Initializes the value for the {@link AccountObjectsRequestParams#account() account} attribute.
     * @param account The value for account 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("account")
    public final ImmutableAccountObjectsRequestParams.Builder account(Address account) {
      this.account = Objects.requireNonNull(account, "account");
      initBits &= ~INIT_BIT_ACCOUNT;
      return this;
    }

    /**
     * Initializes the optional value {@link AccountObjectsRequestParams#type() type} to type.
     * @param type The value for type
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableAccountObjectsRequestParams.Builder type(AccountObjectType type) {
      this.type = Objects.requireNonNull(type, "type");
      return this;
    }

    /**
     * Initializes the optional value {@link AccountObjectsRequestParams#type() type} to type.
     * @param type The value for type
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("type")
    public final ImmutableAccountObjectsRequestParams.Builder type(Optional<? extends AccountObjectType> type) {
      // An empty Optional resets type to absent, overriding any earlier value.
      this.type = type.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link AccountObjectsRequestParams#deletionBlockersOnly() deletionBlockersOnly} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AccountObjectsRequestParams#deletionBlockersOnly() deletionBlockersOnly}.</em>
     * @param deletionBlockersOnly The value for deletionBlockersOnly 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("deletion_blockers_only")
    public final ImmutableAccountObjectsRequestParams.Builder deletionBlockersOnly(boolean deletionBlockersOnly) {
      this.deletionBlockersOnly = deletionBlockersOnly;
      optBits |= OPT_BIT_DELETION_BLOCKERS_ONLY;
      return this;
    }

    /**
     * Initializes the value for the {@link AccountObjectsRequestParams#ledgerSpecifier() ledgerSpecifier} attribute.
     * @param ledgerSpecifier The value for ledgerSpecifier 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("ledgerSpecifier")
    @JsonUnwrapped
    public final ImmutableAccountObjectsRequestParams.Builder ledgerSpecifier(LedgerSpecifier ledgerSpecifier) {
      this.ledgerSpecifier = Objects.requireNonNull(ledgerSpecifier, "ledgerSpecifier");
      initBits &= ~INIT_BIT_LEDGER_SPECIFIER;
      return this;
    }

    /**
     * Initializes the optional value {@link AccountObjectsRequestParams#limit() limit} to limit.
     * @param limit The value for limit
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableAccountObjectsRequestParams.Builder limit(UnsignedInteger limit) {
      this.limit = Objects.requireNonNull(limit, "limit");
      return this;
    }

    /**
     * Initializes the optional value {@link AccountObjectsRequestParams#limit() limit} to limit.
     * @param limit The value for limit
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("limit")
    public final ImmutableAccountObjectsRequestParams.Builder limit(Optional<? extends UnsignedInteger> limit) {
      // An empty Optional resets limit to absent.
      this.limit = limit.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link AccountObjectsRequestParams#marker() marker} to marker.
     * @param marker The value for marker
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableAccountObjectsRequestParams.Builder marker(Marker marker) {
      this.marker = Objects.requireNonNull(marker, "marker");
      return this;
    }

    /**
     * Initializes the optional value {@link AccountObjectsRequestParams#marker() marker} to marker.
     * @param marker The value for marker
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("marker")
    public final ImmutableAccountObjectsRequestParams.Builder marker(Optional<? extends Marker> marker) {
      // An empty Optional resets marker to absent.
      this.marker = marker.orElse(null);
      return this;
    }

    /**
     * Builds a new {@link ImmutableAccountObjectsRequestParams ImmutableAccountObjectsRequestParams}.
     * @return An immutable instance of AccountObjectsRequestParams
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableAccountObjectsRequestParams build() {
      // A nonzero value means at least one of account or ledgerSpecifier was never set on this
      // builder.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableAccountObjectsRequestParams(this);
    }

    private boolean deletionBlockersOnlyIsSet() {
      return (optBits & OPT_BIT_DELETION_BLOCKERS_ONLY) != 0;
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ACCOUNT) != 0) attributes.add("account");
      if ((initBits & INIT_BIT_LEDGER_SPECIFIER) != 0) attributes.add("ledgerSpecifier");
      return "Cannot build AccountObjectsRequestParams, some of required attributes are not set " + attributes;
    }
  }

  /**
   * @deprecated This may be removed from the public API.
   */
  @JsonAutoDetect(
    fieldVisibility = JsonAutoDetect.Visibility.NONE
  )
  @JsonDeserialize
  @Deprecated
  static final class Json implements AccountObjectsRequestParams {
    /**
     * These fields only carry parsed values into fromJson. With field auto-detection off, Jackson
     * fills them solely through the annotated setters below.
     */
    @Nullable Address account;
    @Nullable Optional<AccountObjectType> type = Optional.empty();
    boolean deletionBlockersOnly;
    boolean deletionBlockersOnlyIsSet;
    @Nullable LedgerSpecifier ledgerSpecifier;
    @Nullable Optional<UnsignedInteger> limit = Optional.empty();
    @Nullable Optional<Marker> marker = Optional.empty();

    @JsonProperty("account")
    public void setAccount(Address account) {
      this.account = account;
    }

    @JsonProperty("type")
    public void setType(Optional<AccountObjectType> type) {
      this.type = type;
    }

    @JsonProperty("deletion_blockers_only")
    public void setDeletionBlockersOnly(boolean deletionBlockersOnly) {
      this.deletionBlockersOnly = deletionBlockersOnly;
      this.deletionBlockersOnlyIsSet = true;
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

    /**
     * This holder is never used as a real AccountObjectsRequestParams. Every accessor throws
     * UnsupportedOperationException, and fromJson reads the fields directly instead.
     */
    @Override
    public Address account() { throw new UnsupportedOperationException(); }

    @Override
    public Optional<AccountObjectType> type() { throw new UnsupportedOperationException(); }

    @Override
    public boolean deletionBlockersOnly() { throw new UnsupportedOperationException(); }

    @Override
    public LedgerSpecifier ledgerSpecifier() { throw new UnsupportedOperationException(); }

    @Override
    public Optional<UnsignedInteger> limit() { throw new UnsupportedOperationException(); }

    @Override
    public Optional<Marker> marker() { throw new UnsupportedOperationException(); }
  }
}
