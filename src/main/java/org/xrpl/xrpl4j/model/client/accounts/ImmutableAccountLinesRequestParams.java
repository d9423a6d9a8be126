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
 * Immutable implementation of {@link AccountLinesRequestParams}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableAccountLinesRequestParams.builder()}.
 */
@SuppressWarnings({"all"})
@CheckReturnValue
@ParametersAreNonnullByDefault
public final class ImmutableAccountLinesRequestParams implements AccountLinesRequestParams {
  // account and ledgerSpecifier are never null. For the last three fields, null means absent, and
  // the accessors wrap them in an Optional.
  private final Address account;
  private final LedgerSpecifier ledgerSpecifier;
  private final @Nullable Address peer;
  private final @Nullable UnsignedInteger limit;
  private final @Nullable Marker marker;

  private ImmutableAccountLinesRequestParams(
      Address account,
      LedgerSpecifier ledgerSpecifier,
      @Nullable Address peer,
      @Nullable UnsignedInteger limit,
      @Nullable Marker marker) {
    this.account = account;
    this.ledgerSpecifier = ledgerSpecifier;
    this.peer = peer;
    this.limit = limit;
    this.marker = marker;
  }

  /**
   * @return The account field
   */
  @JsonProperty("account")
  @Override
  public Address account() {
    return account;
  }

  /**
   * @return The ledgerSpecifier field
   */
  @JsonProperty("ledgerSpecifier")
  @JsonUnwrapped
  @Override
  public LedgerSpecifier ledgerSpecifier() {
    return ledgerSpecifier;
  }

  /**
   * @return The optional peer account field. An {@link Optional} of {@link Address} representing the peer.
   */
  @JsonProperty("peer")
  @Override
  public Optional<Address> peer() {
    // The value is stored as a nullable field, so each call returns a new Optional around the same
    // value.
    return Optional.ofNullable(peer);
  }

  /**
   * @return An {@link Optional} of {@link UnsignedInteger} representing the limit field.
   */
  @JsonProperty("limit")
  @Override
  public Optional<UnsignedInteger> limit() {
    return Optional.ofNullable(limit);
  }

  /**
   * @return An {@link Optional} of {@link Marker} representing the marker field.
   */
  @JsonProperty("marker")
  @Override
  public Optional<Marker> marker() {
    return Optional.ofNullable(marker);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AccountLinesRequestParams#account() account}
   * attribute. A reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for account
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAccountLinesRequestParams withAccount(Address value) {
    // The identity check runs first. account is never null here, so a null argument fails the
    // check and reaches requireNonNull.
    if (this.account == value) return this;
    Address newValue = Objects.requireNonNull(value, "account");
    return new ImmutableAccountLinesRequestParams(newValue, this.ledgerSpecifier, this.peer, this.limit, this.marker);
  }

  /**
   * Copy the current immutable object by setting a value for the
   * {@link AccountLinesRequestParams#ledgerSpecifier() ledgerSpecifier} attribute. A reference equality check is used
   * to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for ledgerSpecifier
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAccountLinesRequestParams withLedgerSpecifier(LedgerSpecifier value) {
    if (this.ledgerSpecifier == value) return this;
    LedgerSpecifier newValue = Objects.requireNonNull(value, "ledgerSpecifier");
    return new ImmutableAccountLinesRequestParams(this.account, newValue, this.peer, this.limit, this.marker);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional
   * {@link AccountLinesRequestParams#peer() peer} attribute.
   *
   * @param value The value for peer
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAccountLinesRequestParams withPeer(Address value) {
    // The null check comes before the identity check. With no peer set, a null argument would
    // otherwise match the null field and return this instead of throwing.
    Address newValue = Objects.requireNonNull(value, "peer");
    // This is an identity comparison, so a different Address instance with the same value yields a
    // new, equal copy.
    if (this.peer == newValue) return this;
    return new ImmutableAccountLinesRequestParams(this.account, this.ledgerSpecifier, newValue, this.limit, this.marker);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AccountLinesRequestParams#peer()
   * peer} attribute. A shallow reference equality check is used on unboxed optional value to prevent copying of the
   * same value by returning {@code this}.
   *
   * @param optional A value for peer
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAccountLinesRequestParams withPeer(Optional<? extends Address> optional) {
    // An empty Optional clears peer to absent. If peer is already absent this returns this.
    Address value = optional.orElse(null);
    if (this.peer == value) return this;
    return new ImmutableAccountLinesRequestParams(this.account, this.ledgerSpecifier, value, this.limit, this.marker);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional
   * {@link AccountLinesRequestParams#limit() limit} attribute.
   *
   * @param optional A value for limit
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAccountLinesRequestParams withLimit(UnsignedInteger optional) {
    // Validated before comparing, so a null argument throws even when limit is absent. Here
    // Objects.equals is used, so an equal but distinct UnsignedInteger returns this.
    UnsignedInteger value = Objects.requireNonNull(optional, "limit");
    if (Objects.equals(this.limit, value)) return this;
    return new ImmutableAccountLinesRequestParams(this.account, this.ledgerSpecifier, this.peer, value, this.marker);
  }

  /**
   * Copy the current immutable object by replacing the {@link AccountLinesRequestParams#limit() limit} attribute with
   * the specified optional value. An equals check is used on the unboxed optional value to prevent copying of the
   * same value by returning {@code this}.
   *
   * @param optional A value for limit
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAccountLinesRequestParams withLimit(Optional<? extends UnsignedInteger> optional) {
    // An empty Optional clears limit. Passing the current value, or empty when already absent,
    // returns this.
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.limit, value)) return this;
    return new ImmutableAccountLinesRequestParams(this.account, this.ledgerSpecifier, this.peer, value, this.marker);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional
   * {@link AccountLinesRequestParams#marker() marker} attribute.
   *
   * @param optional A value for marker
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAccountLinesRequestParams withMarker(Marker optional) {
    // Validated before the identity check, as in withPeer. A distinct Marker that is equal by
    // equals() still produces a new copy.
    Marker value = Objects.requireNonNull(optional, "marker");
    if (this.marker == value) return this;
    return new ImmutableAccountLinesRequestParams(this.account, this.ledgerSpecifier, this.peer, this.limit, value);
  }

  /**
   * Copy the current immutable object by replacing the {@link AccountLinesRequestParams#marker() marker} attribute with
   * the specified optional value. A shallow reference equality check is used on unboxed optional value to prevent
   * copying of the same value by returning {@code this}.
   *
   * @param optional A value for marker
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAccountLinesRequestParams withMarker(Optional<? extends Marker> optional) {
    // An empty Optional clears marker, and the comparison is by identity as in withPeer(Optional).
    Marker value = optional.orElse(null);
    if (this.marker == value) return this;
    return new ImmutableAccountLinesRequestParams(this.account, this.ledgerSpecifier, this.peer, this.limit, value);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    // instanceof is false for null, so equals(null) returns false without reaching equalTo.
    return another instanceof ImmutableAccountLinesRequestParams
        && equalTo(0, (ImmutableAccountLinesRequestParams) another);
  }

  private boolean equalTo(int synthetic, ImmutableAccountLinesRequestParams another) {
    // account and ledgerSpecifier are compared directly because they are never null. The three
    // optionals may be null and go through Objects.equals.
    return account.equals(another.account)
        && ledgerSpecifier.equals(another.ledgerSpecifier)
        && Objects.equals(peer, another.peer)
        && Objects.equals(limit, another.limit)
        && Objects.equals(marker, another.marker);
  }

  /**
   * Computes a hash code from attributes: {@code account}, {@code ledgerSpecifier}, {@code peer}, {@code limit},
   * {@code marker}.
   *
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h * 33 + field hash, starting from 5381, and int overflow wraps. The
    // first step gives 177573 plus account's hash. Reordering these lines changes every hash value
    // but keeps it consistent with equals.
    int h = 5381;
    h += (h << 5) + account.hashCode();
    h += (h << 5) + ledgerSpecifier.hashCode();
    h += (h << 5) + Objects.hashCode(peer);
    h += (h << 5) + Objects.hashCode(limit);
    h += (h << 5) + Objects.hashCode(marker);
    return h;
  }

  /**
   * Prints the immutable value {@code AccountLinesRequestParams} with attribute values.
   *
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // omitNullValues drops absent peer, limit and marker from the output, leaving only the
    // attributes that are set.
    return MoreObjects.toStringHelper("AccountLinesRequestParams")
        .omitNullValues()
        .add("account", account)
        .add("ledgerSpecifier", ledgerSpecifier)
        .add("peer", peer)
        .add("limit", limit)
        .add("marker", marker)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link AccountLinesRequestParams} value. Uses accessors to get values to initialize
   * the new immutable instance. If an instance is already immutable, it is returned as is.
   *
   * @param instance The instance to copy
   * @return A copied immutable AccountLinesRequestParams instance
   */
  public static ImmutableAccountLinesRequestParams copyOf(AccountLinesRequestParams instance) {
    // Fields are final and never reassigned, so an existing immutable instance is returned rather
    // than copied.
    if (instance instanceof ImmutableAccountLinesRequestParams) {
      return (ImmutableAccountLinesRequestParams) instance;
    }
    return ImmutableAccountLinesRequestParams.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableAccountLinesRequestParams ImmutableAccountLinesRequestParams}.
   * <pre>
   * ImmutableAccountLinesRequestParams.builder()
   *    .account(org.xrpl.xrpl4j.model.transactions.Address) // required {@link AccountLinesRequestParams#account() account}
   *    .ledgerSpecifier(org.xrpl.xrpl4j.model.client.common.LedgerSpecifier) // required {@link AccountLinesRequestParams#ledgerSpecifier() ledgerSpecifier}
   *    .peer(org.xrpl.xrpl4j.model.transactions.Address) // optional {@link AccountLinesRequestParams#peer() peer}
   *    .limit(com.google.common.primitives.UnsignedInteger) // optional {@link AccountLinesRequestParams#limit() limit}
   *    .marker(org.xrpl.xrpl4j.model.transactions.Marker) // optional {@link AccountLinesRequestParams#marker() marker}
   *    .build();
   * </pre>
   *
   * @return A new ImmutableAccountLinesRequestParams builder
   */
  public static ImmutableAccountLinesRequestParams.Builder builder() {
    return new ImmutableAccountLinesRequestParams.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableAccountLinesRequestParams ImmutableAccountLinesRequestParams}. Initialize
   * attributes and then invoke the {@link #build()} method to create an immutable instance.
   * <p>
   * <em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection, but instead
   * used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_ACCOUNT = 0x1L;
    private static final long INIT_BIT_LEDGER_SPECIFIER = 0x2L;
    /**
     * Each required attribute owns one bit, and both start set (0x3). A setter clears its bit, so
     * the count of unset required attributes is the count of set bits. For example, after only
     * account() the value is 0x2.
     */
    private long initBits = 0x3L;

    private @Nullable Address account;
    private @Nullable LedgerSpecifier ledgerSpecifier;
    private @Nullable Address peer;
    private @Nullable UnsignedInteger limit;
    private @Nullable Marker marker;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code AccountLinesRequestParams} instance. Regular
     * attribute values will be replaced with those from the given instance. Absent optional values will not replace
     * present values.
     *
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(AccountLinesRequestParams instance) {
      Objects.requireNonNull(instance, "instance");
      account(instance.account());
      ledgerSpecifier(instance.ledgerSpecifier());
      Optional<Address> peerOptional = instance.peer();
      // Only present values are copied. Calling from() on a builder that already has a peer keeps
      // that peer when the source has none.
      if (peerOptional.isPresent()) {
        peer(peerOptional);
      }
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
     * Initializes the value for the {@link AccountLinesRequestParams#account() account} attribute.
     *
     * @param account The value for account
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("account")
    public final Builder account(Address account) {
      // requireNonNull runs before the bit is cleared, so a null argument throws and leaves
      // account counted as unset.
      this.account = Objects.requireNonNull(account, "account");
      initBits &= ~INIT_BIT_ACCOUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link AccountLinesRequestParams#ledgerSpecifier() ledgerSpecifier} attribute.
     *
     * @param ledgerSpecifier The value for ledgerSpecifier
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("ledgerSpecifier")
    @JsonUnwrapped
    public final Builder ledgerSpecifier(LedgerSpecifier ledgerSpecifier) {
      // As with account, a null argument throws before the bit is cleared.
      this.ledgerSpecifier = Objects.requireNonNull(ledgerSpecifier, "ledgerSpecifier");
      initBits &= ~INIT_BIT_LEDGER_SPECIFIER;
      return this;
    }

    /**
     * Initializes the optional value {@link AccountLinesRequestParams#peer() peer} to peer.
     *
     * @param peer The value for peer
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder peer(Address peer) {
      this.peer = Objects.requireNonNull(peer, "peer");
      return this;
    }

    /**
     * Initializes the optional value {@link AccountLinesRequestParams#peer() peer} to peer.
     *
     * @param peer The value for peer
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("peer")
    public final Builder peer(Optional<? extends Address> peer) {
      // Unlike from(), an empty Optional here overwrites any peer set earlier with absent.
      this.peer = peer.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link AccountLinesRequestParams#limit() limit} to limit.
     *
     * @param limit The value for limit
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder limit(UnsignedInteger limit) {
      this.limit = Objects.requireNonNull(limit, "limit");
      return this;
    }

    /**
     * Initializes the optional value {@link AccountLinesRequestParams#limit() limit} to limit.
     *
     * @param limit The value for limit
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("limit")
    public final Builder limit(Optional<? extends UnsignedInteger> limit) {
      // An empty Optional resets limit to absent, even if a value was set before.
      this.limit = limit.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link AccountLinesRequestParams#marker() marker} to marker.
     *
     * @param marker The value for marker
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder marker(Marker marker) {
      this.marker = Objects.requireNonNull(marker, "marker");
      return this;
    }

    /**
     * Initializes the optional value {@link AccountLinesRequestParams#marker() marker} to marker.
     *
     * @param marker The value for marker
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("marker")
    public final Builder marker(Optional<? extends Marker> marker) {
      // An empty Optional resets marker to absent, even if a value was set before.
      this.marker = marker.orElse(null);
      return this;
    }

    /**
     * Builds a new {@link ImmutableAccountLinesRequestParams ImmutableAccountLinesRequestParams}.
     *
     * @return An immutable instance of AccountLinesRequestParams
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableAccountLinesRequestParams build() {
      // Any bit still set means a required attribute was never given, so no instance can be built
      // with a null account or ledgerSpecifier. The accessors, equalTo and hashCode depend on
      // that.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableAccountLinesRequestParams(account, ledgerSpecifier, peer, limit, marker);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      // Only the attributes whose bits remain are listed. With initBits 0x2 the message ends in
      // [ledgerSpecifier], and with 0x3 it ends in [account, ledgerSpecifier].
      if ((initBits & INIT_BIT_ACCOUNT) != 0) attributes.add("account");
      if ((initBits & INIT_BIT_LEDGER_SPECIFIER) != 0) attributes.add("ledgerSpecifier");
      return "Cannot build AccountLinesRequestParams, some of required attributes are not set " + attributes;
    }
  }

  /**
   * JSON-bindable data structure used only to deserialize {@link AccountLinesRequestParams}.
   */
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  @Deprecated
  static final class Json implements AccountLinesRequestParams {
    @Nullable Address account;
    @Nullable LedgerSpecifier ledgerSpecifier;
    /**
     * These start as empty Optionals, so a property missing from the JSON still reaches fromJson
     * as an empty value rather than as null.
     */
    @Nullable Optional<Address> peer = Optional.empty();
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
    @JsonProperty("peer")
    public void setPeer(Optional<Address> peer) {
      this.peer = peer;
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
     * This type only carries parsed values into fromJson, which reads the fields directly. Every
     * accessor throws so that it cannot be used as a real AccountLinesRequestParams.
     */
    @Override
    public Address account() { throw new UnsupportedOperationException(); }
    @Override
    public LedgerSpecifier ledgerSpecifier() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<Address> peer() { throw new UnsupportedOperationException(); }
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
  static ImmutableAccountLinesRequestParams fromJson(Json json) {
    ImmutableAccountLinesRequestParams.Builder builder = ImmutableAccountLinesRequestParams.builder();
    // A required field missing from the JSON is simply not passed on, so its init bit stays set
    // and build() throws IllegalStateException naming it.
    if (json.account != null) {
      builder.account(json.account);
    }
    if (json.ledgerSpecifier != null) {
      builder.ledgerSpecifier(json.ledgerSpecifier);
    }
    // The Optional fields default to empty, but a setter may still have stored null. Skipping null
    // leaves the builder's optional absent.
    if (json.peer != null) {
      builder.peer(json.peer);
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
