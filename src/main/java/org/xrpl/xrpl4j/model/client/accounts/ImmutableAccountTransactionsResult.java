package org.xrpl.xrpl4j.model.client.accounts;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Booleans;
import com.google.common.primitives.UnsignedInteger;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import org.xrpl.xrpl4j.model.client.XrplResult;
import org.xrpl.xrpl4j.model.client.common.LedgerIndexBound;
import org.xrpl.xrpl4j.model.transactions.Address;
import org.xrpl.xrpl4j.model.transactions.Marker;
import org.xrpl.xrpl4j.model.transactions.Transaction;

/**
 * Immutable implementation of {@link AccountTransactionsResult}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableAccountTransactionsResult.builder()}.
 */
@SuppressWarnings({"all"})
@CheckReturnValue
@ParametersAreNonnullByDefault
public final class ImmutableAccountTransactionsResult
    implements AccountTransactionsResult {
  private final @Nullable String status;
  private final Address account;
  private final LedgerIndexBound ledgerIndexMinimum;
  private final LedgerIndexBound ledgerIndexMaximum;
  private final @Nullable UnsignedInteger limit;
  private final @Nullable Marker marker;
  private final ImmutableList<AccountTransactionsTransactionResult<? extends Transaction>> transactions;
  private final boolean validated;

  // The preconditions were checked in build(), and the list is fixed here, so later changes to the
  // builder do not reach this instance.
  private ImmutableAccountTransactionsResult(ImmutableAccountTransactionsResult.Builder builder) {
    this.status = builder.status;
    this.account = builder.account;
    this.ledgerIndexMinimum = builder.ledgerIndexMinimum;
    this.ledgerIndexMaximum = builder.ledgerIndexMaximum;
    this.limit = builder.limit;
    this.marker = builder.marker;
    this.transactions = builder.transactions.build();
    // A primitive cannot show whether it was set, so optBits records whether validated() was
    // called; otherwise the interface's default value is used.
    this.validated = builder.validatedIsSet()
        ? builder.validated
        : AccountTransactionsResult.super.validated();
  }

  // Stores its arguments as given, with no null checks or copying. Callers must pass non-null
  // required values and a list that is already immutable.
  private ImmutableAccountTransactionsResult(
      @Nullable String status,
      Address account,
      LedgerIndexBound ledgerIndexMinimum,
      LedgerIndexBound ledgerIndexMaximum,
      @Nullable UnsignedInteger limit,
      @Nullable Marker marker,
      ImmutableList<AccountTransactionsTransactionResult<? extends Transaction>> transactions,
      boolean validated) {
    this.status = status;
    this.account = account;
    this.ledgerIndexMinimum = ledgerIndexMinimum;
    this.ledgerIndexMaximum = ledgerIndexMaximum;
    this.limit = limit;
    this.marker = marker;
    this.transactions = transactions;
    this.validated = validated;
  }

  /**
   * The status of the response, if present.
   */
  @JsonProperty("status")
  @Override
  public Optional<String> status() {
    return Optional.ofNullable(status);
  }

  /**
   * Unique {@link Address} of the account the transactions came from.
   */
  @JsonProperty("account")
  @Override
  public Address account() {
    return account;
  }

  /**
   * The minimum {@link LedgerIndexBound} ledger index bound this method request was based on.
   */
  @JsonProperty("ledger_index_min")
  @Override
  public LedgerIndexBound ledgerIndexMinimum() {
    return ledgerIndexMinimum;
  }

  /**
   * The maximum {@link LedgerIndexBound} ledger index bound this method request was based on.
   */
  @JsonProperty("ledger_index_max")
  @Override
  public LedgerIndexBound ledgerIndexMaximum() {
    return ledgerIndexMaximum;
  }

  /**
   * The applied {@link UnsignedInteger} page limit for this request.
   */
  @JsonProperty("limit")
  @Override
  public Optional<UnsignedInteger> limit() {
    return Optional.ofNullable(limit);
  }

  /**
   * An optional {@link Marker} that, if present, indicates there are more results for this method request that were
   * left out due to the request's {@link org.xrpl.xrpl4j.model.client.common.LedgerIndex} and/or {@link #limit()}
   * restrictions. Use the {@link Marker} returned and set it on a subsequent paginated request to resume where this
   * one left off.
   */
  @JsonProperty("marker")
  @Override
  public Optional<Marker> marker() {
    return Optional.ofNullable(marker);
  }

  /**
   * A list of {@link AccountTransactionsTransactionResult}s that this method call produced. Note that if no
   * transactions are found in the set of {@link LedgerIndexBound} values, then this array will be empty.
   */
  @JsonProperty("transactions")
  @Override
  public ImmutableList<AccountTransactionsTransactionResult<? extends Transaction>> transactions() {
    return transactions;
  }

  /**
   * True if all of the data coming from this ledger is validated. Else, this is false if any of the data comes from a
   * ledger that is not yet validated.
   */
  @JsonProperty("validated")
  @Override
  public boolean validated() {
    return validated;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AccountTransactionsResult#status() status}
   * attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for status
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAccountTransactionsResult withStatus(String value) {
    String newValue = Objects.requireNonNull(value, "status");
    // The null check comes first, so passing null throws even when status is already absent. Use
    // the Optional overload with an empty value to clear it.
    if (Objects.equals(this.status, newValue)) return this;
    return new ImmutableAccountTransactionsResult(newValue, this.account, this.ledgerIndexMinimum, this.ledgerIndexMaximum, this.limit, this.marker, this.transactions, this.validated);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AccountTransactionsResult#status() status} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for status
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAccountTransactionsResult withStatus(Optional<String> optional) {
    // An empty Optional clears status. Equal strings return this unchanged.
    String value = optional.orElse(null);
    if (Objects.equals(this.status, value)) return this;
    return new ImmutableAccountTransactionsResult(value, this.account, this.ledgerIndexMinimum, this.ledgerIndexMaximum, this.limit, this.marker, this.transactions, this.validated);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AccountTransactionsResult#account() account}
   * attribute. A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value New value for account
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAccountTransactionsResult withAccount(Address value) {
    // This is a reference check, so an equal but distinct Address still produces a new copy.
    // Because account is never null, passing null skips this check and throws below.
    if (this.account == value) return this;
    Address newValue = Objects.requireNonNull(value, "account");
    return new ImmutableAccountTransactionsResult(this.status, newValue, this.ledgerIndexMinimum, this.ledgerIndexMaximum, this.limit, this.marker, this.transactions, this.validated);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AccountTransactionsResult#ledgerIndexMinimum()
   * ledgerIndexMinimum} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value New value for ledgerIndexMinimum
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAccountTransactionsResult withLedgerIndexMinimum(LedgerIndexBound value) {
    // Reference check only; an equal but distinct bound still produces a new copy.
    if (this.ledgerIndexMinimum == value) return this;
    LedgerIndexBound newValue = Objects.requireNonNull(value, "ledgerIndexMinimum");
    return new ImmutableAccountTransactionsResult(this.status, this.account, newValue, this.ledgerIndexMaximum, this.limit, this.marker, this.transactions, this.validated);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AccountTransactionsResult#ledgerIndexMaximum()
   * ledgerIndexMaximum} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value New value for ledgerIndexMaximum
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAccountTransactionsResult withLedgerIndexMaximum(LedgerIndexBound value) {
    if (this.ledgerIndexMaximum == value) return this;
    LedgerIndexBound newValue = Objects.requireNonNull(value, "ledgerIndexMaximum");
    return new ImmutableAccountTransactionsResult(this.status, this.account, this.ledgerIndexMinimum, newValue, this.limit, this.marker, this.transactions, this.validated);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AccountTransactionsResult#limit() limit}
   * attribute. A value equality check is used to prevent copying of the same value by returning
   * {@code this}.
   * @param value A new value for limit
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAccountTransactionsResult withLimit(UnsignedInteger value) {
    // Null is rejected before comparing. Clearing the limit needs the Optional overload.
    @Nullable UnsignedInteger newValue = Objects.requireNonNull(value, "limit");
    if (Objects.equals(this.limit, newValue)) return this;
    return new ImmutableAccountTransactionsResult(this.status, this.account, this.ledgerIndexMinimum, this.ledgerIndexMaximum, newValue, this.marker, this.transactions, this.validated);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AccountTransactionsResult#limit() limit} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for limit
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAccountTransactionsResult withLimit(Optional<? extends UnsignedInteger> optional) {
    @Nullable UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.limit, value)) return this;
    return new ImmutableAccountTransactionsResult(this.status, this.account, this.ledgerIndexMinimum, this.ledgerIndexMaximum, value, this.marker, this.transactions, this.validated);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AccountTransactionsResult#marker() marker}
   * attribute. A shallow reference equality check is used to prevent copying of the same value by returning
   * {@code this}.
   * @param value A new value for marker
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAccountTransactionsResult withMarker(Marker value) {
    // Null is rejected before comparing. After that, only the same Marker reference returns this;
    // an equal but distinct one produces a new copy.
    @Nullable Marker newValue = Objects.requireNonNull(value, "marker");
    if (this.marker == newValue) return this;
    return new ImmutableAccountTransactionsResult(this.status, this.account, this.ledgerIndexMinimum, this.ledgerIndexMaximum, this.limit, newValue, this.transactions, this.validated);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AccountTransactionsResult#marker() marker} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for marker
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAccountTransactionsResult withMarker(Optional<? extends Marker> optional) {
    // An empty Optional clears the marker.
    @Nullable Marker value = optional.orElse(null);
    if (this.marker == value) return this;
    return new ImmutableAccountTransactionsResult(this.status, this.account, this.ledgerIndexMinimum, this.ledgerIndexMaximum, this.limit, value, this.transactions, this.validated);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link AccountTransactionsResult#transactions() transactions}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  @SafeVarargs
  public final ImmutableAccountTransactionsResult withTransactions(AccountTransactionsTransactionResult<? extends Transaction>... elements) {
    // Always makes a new instance, even if the elements match. ImmutableList.copyOf throws on a
    // null element.
    ImmutableList<AccountTransactionsTransactionResult<? extends Transaction>> newValue = ImmutableList.copyOf(elements);
    return new ImmutableAccountTransactionsResult(this.status, this.account, this.ledgerIndexMinimum, this.ledgerIndexMaximum, this.limit, this.marker, newValue, this.validated);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link AccountTransactionsResult#transactions() transactions}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of transactions elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableAccountTransactionsResult withTransactions(Iterable<? extends AccountTransactionsTransactionResult<? extends Transaction>> elements) {
    // Only the very list held by this instance returns this; any other iterable is copied, even if
    // its elements are equal.
    if (this.transactions == elements) return this;
    ImmutableList<AccountTransactionsTransactionResult<? extends Transaction>> newValue = ImmutableList.copyOf(elements);
    return new ImmutableAccountTransactionsResult(this.status, this.account, this.ledgerIndexMinimum, this.ledgerIndexMaximum, this.limit, this.marker, newValue, this.validated);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AccountTransactionsResult#validated() validated}
   * attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value New value for validated
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAccountTransactionsResult withValidated(boolean value) {
    // Plain primitive comparison, so an unchanged flag returns this.
    if (this.validated == value) return this;
    return new ImmutableAccountTransactionsResult(this.status, this.account, this.ledgerIndexMinimum, this.ledgerIndexMaximum, this.limit, this.marker, this.transactions, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableAccountTransactionsResult} that have equal attribute values.
   * @param another The object to be compared with this instance
   * @return {@code true} if this object is equal to the specified object {@code false} otherwise
   */
  public boolean equals(@Nullable Object another) {
    // Only this exact class can be equal, so another implementation of the interface with the same
    // values is not equal to this one.
    if (this == another) return true;
    return another instanceof ImmutableAccountTransactionsResult
        && equalTo(0, (ImmutableAccountTransactionsResult) another);
  }

  private boolean equalTo(int synthetic, ImmutableAccountTransactionsResult another) {
    // Nullable attributes use Objects.equals. Required attributes are never null on a built
    // instance, so they are compared directly.
    return Objects.equals(this.status, another.status)
        && this.account.equals(another.account)
        && this.ledgerIndexMinimum.equals(another.ledgerIndexMinimum)
        && this.ledgerIndexMaximum.equals(another.ledgerIndexMaximum)
        && Objects.equals(this.limit, another.limit)
        && Objects.equals(this.marker, another.marker)
        && this.transactions.equals(another.transactions)
        && this.validated == another.validated;
  }

  /**
   * Computes a hash code from attributes: {@code status}, {@code account}, {@code ledgerIndexMinimum}, {@code ledgerIndexMaximum}, {@code limit}, {@code marker}, {@code transactions}, {@code validated}.
   * @return hashCode value
   */
  public int hashCode() {
    // Each step computes h = 33 * h + fieldHash, since h + (h << 5) is 33h. Int overflow simply
    // wraps. With a null status, the first step gives 5381 * 33 + 0 = 177573. The fields here must
    // stay the same as those compared in equalTo, or equal objects could hash differently.
    int h = 5381;
    h += (h << 5) + Objects.hashCode(status);
    h += (h << 5) + this.account.hashCode();
    h += (h << 5) + this.ledgerIndexMinimum.hashCode();
    h += (h << 5) + this.ledgerIndexMaximum.hashCode();
    h += (h << 5) + Objects.hashCode(this.limit);
    h += (h << 5) + Objects.hashCode(this.marker);
    h += (h << 5) + this.transactions.hashCode();
    // Booleans.hashCode gives 1231 for true and 1237 for false, matching Boolean.hashCode.
    h += (h << 5) + Booleans.hashCode(this.validated);
    return h;
  }

  /**
   * Prints the immutable value {@code AccountTransactionsResult} with attribute values.
   * @return A string representation of the value
   */
  public String toString() {
    // omitNullValues leaves absent status, limit and marker out of the text. The label uses the
    // interface name.
    return MoreObjects.toStringHelper("AccountTransactionsResult")
        .omitNullValues()
        .add("status", status)
        .add("account", account)
        .add("ledgerIndexMinimum", ledgerIndexMinimum)
        .add("ledgerIndexMaximum", ledgerIndexMaximum)
        .add("limit", limit)
        .add("marker", marker)
        .add("transactions", transactions)
        .add("validated", validated)
        .toString();
  }

  /**
   * Construct a new immutable {@code AccountTransactionsResult} instance.
   * @param json JSON-binding-only constructor argument
   * @return An immutable instance of AccountTransactionsResult
   */
  @JsonCreator(
      mode = JsonCreator.Mode.DELEGATING
  )
  @Deprecated
  static ImmutableAccountTransactionsResult fromJson(Json json) {
    // Only values the JSON actually supplied are passed on. A missing account or ledger bound
    // therefore fails in build() with IllegalStateException, not here.
    ImmutableAccountTransactionsResult.Builder builder = ImmutableAccountTransactionsResult.builder();
    if (json.status != null) {
      builder.status(json.status);
    }
    if (json.account != null) {
      builder.account(json.account);
    }
    if (json.ledgerIndexMinimum != null) {
      builder.ledgerIndexMinimum(json.ledgerIndexMinimum);
    }
    if (json.ledgerIndexMaximum != null) {
      builder.ledgerIndexMaximum(json.ledgerIndexMaximum);
    }
    if (json.limit != null) {
      builder.limit(json.limit);
    }
    if (json.marker != null) {
      builder.marker(json.marker);
    }
    // The holder starts with an empty list, so a response with no transactions key yields an empty
    // list rather than null.
    if (json.transactions != null) {
      builder.addAllTransactions(json.transactions);
    }
    // Applied only when the setter ran, so an absent key falls back to the interface default and
    // not to false.
    if (json.validatedIsSet) {
      builder.validated(json.validated);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link AccountTransactionsResult} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable AccountTransactionsResult instance
   */
  public static ImmutableAccountTransactionsResult copyOf(AccountTransactionsResult instance) {
    // Instances of this class cannot change, so one is returned without copying.
    if (instance instanceof ImmutableAccountTransactionsResult) {
      return (ImmutableAccountTransactionsResult) instance;
    }
    return ImmutableAccountTransactionsResult.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableAccountTransactionsResult ImmutableAccountTransactionsResult}.
   * <pre>
   * ImmutableAccountTransactionsResult.builder()
   *    .status(String) // optional {@link AccountTransactionsResult#status() status}
   *    .account(org.xrpl.xrpl4j.model.transactions.Address) // required {@link AccountTransactionsResult#account() account}
   *    .ledgerIndexMinimum(org.xrpl.xrpl4j.model.client.common.LedgerIndexBound) // required {@link AccountTransactionsResult#ledgerIndexMinimum() ledgerIndexMinimum}
   *    .ledgerIndexMaximum(org.xrpl.xrpl4j.model.client.common.LedgerIndexBound) // required {@link AccountTransactionsResult#ledgerIndexMaximum() ledgerIndexMaximum}
   *    .limit(com.google.common.primitives.UnsignedInteger) // optional {@link AccountTransactionsResult#limit() limit}
   *    .marker(org.xrpl.xrpl4j.model.transactions.Marker) // optional {@link AccountTransactionsResult#marker() marker}
   *    .transactions|addTransactions(org.xrpl.xrpl4j.model.client.accounts.AccountTransactionsTransactionResult&amp;lt;? extends org.xrpl.xrpl4j.model.transactions.Transaction&amp;gt;) // {@link AccountTransactionsResult#transactions() transactions} elements
   *    .validated(boolean) // optional {@link AccountTransactionsResult#validated() validated}
   *    .build();
   * </pre>
   * @return A new ImmutableAccountTransactionsResult builder
   */
  public static ImmutableAccountTransactionsResult.Builder builder() {
    return new ImmutableAccountTransactionsResult.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableAccountTransactionsResult ImmutableAccountTransactionsResult}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_ACCOUNT = 0x1L;
    private static final long INIT_BIT_LEDGER_INDEX_MINIMUM = 0x2L;
    private static final long INIT_BIT_LEDGER_INDEX_MAXIMUM = 0x4L;
    /**
     * Shares the value 0x1 with INIT_BIT_ACCOUNT, but it is tested only against optBits, never
     * initBits, so the two cannot clash.
     */
    private static final long OPT_BIT_VALIDATED = 0x1L;
    /**
     * Starts with one bit per required attribute (0x1 | 0x2 | 0x4 = 0x7). Each required setter
     * clears its bit, and build() accepts only 0, so all three must be set before building.
     */
    private long initBits = 0x7L;
    private long optBits;

    private @Nullable String status;
    private @Nullable Address account;
    private @Nullable LedgerIndexBound ledgerIndexMinimum;
    private @Nullable LedgerIndexBound ledgerIndexMaximum;
    private @Nullable UnsignedInteger limit;
    private @Nullable Marker marker;
    /**
     * Replaced wholesale by transactions(Iterable) but appended to by the add methods.
     */
    private ImmutableList.Builder<AccountTransactionsTransactionResult<? extends Transaction>> transactions = ImmutableList.builder();
    private boolean validated;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code XrplResult} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return A reference to this Builder
     */
    public final Builder from(XrplResult instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code AccountTransactionsResult} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return A reference to this Builder
     */
    public final Builder from(AccountTransactionsResult instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Shared by both public from overloads. Required attributes and validated are always
     * overwritten. Optional attributes are written only when present, so absent values keep what
     * the builder already holds. Transactions are appended, not replaced, so calling from twice on
     * one builder doubles the list.
     */
    private void from(Object object) {
      long bits = 0;
      if (object instanceof XrplResult) {
        XrplResult instance = (XrplResult) object;
        Optional<String> statusOptional = instance.status();
        if (statusOptional.isPresent()) {
          status(statusOptional);
        }
        // Records that status was already taken from the XrplResult view, so the branch below does
        // not read it a second time.
        bits |= 0x1L;
      }
      if (object instanceof AccountTransactionsResult) {
        AccountTransactionsResult instance = (AccountTransactionsResult) object;
        ledgerIndexMinimum(instance.ledgerIndexMinimum());
        validated(instance.validated());
        Optional<Marker> markerOptional = instance.marker();
        if (markerOptional.isPresent()) {
          marker(markerOptional);
        }
        Optional<UnsignedInteger> limitOptional = instance.limit();
        if (limitOptional.isPresent()) {
          limit(limitOptional);
        }
        // Appends to any transactions already added to this builder.
        addAllTransactions(instance.transactions());
        account(instance.account());
        // Status is read here only when the object was not already handled as an XrplResult.
        if ((bits & 0x1L) == 0) {
          Optional<String> statusOptional = instance.status();
          if (statusOptional.isPresent()) {
            status(statusOptional);
          }
        }
        ledgerIndexMaximum(instance.ledgerIndexMaximum());
      }
    }

    /**
     * Initializes the optional value {@link AccountTransactionsResult#status() status} to status.
     * @param status The value for status
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder status(String status) {
      this.status = Objects.requireNonNull(status, "status");
      return this;
    }

    /**
     * Initializes the optional value {@link AccountTransactionsResult#status() status} to status.
     * @param status The value for status
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("status")
    public final Builder status(Optional<String> status) {
      // An empty Optional clears a status set earlier.
      this.status = status.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link AccountTransactionsResult#account() account} attribute.
     * @param account The value for account
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("account")
    public final Builder account(Address account) {
      this.account = Objects.requireNonNull(account, "account");
      // Clears only this attribute's required bit; setting it again has no further effect on
      // initBits.
      initBits &= ~INIT_BIT_ACCOUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link AccountTransactionsResult#ledgerIndexMinimum() ledgerIndexMinimum} attribute.
     * @param ledgerIndexMinimum The value for ledgerIndexMinimum
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("ledger_index_min")
    public final Builder ledgerIndexMinimum(LedgerIndexBound ledgerIndexMinimum) {
      this.ledgerIndexMinimum = Objects.requireNonNull(ledgerIndexMinimum, "ledgerIndexMinimum");
      initBits &= ~INIT_BIT_LEDGER_INDEX_MINIMUM;
      return this;
    }

    /**
     * Initializes the value for the {@link AccountTransactionsResult#ledgerIndexMaximum() ledgerIndexMaximum} attribute.
     * @param ledgerIndexMaximum The value for ledgerIndexMaximum
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("ledger_index_max")
    public final Builder ledgerIndexMaximum(LedgerIndexBound ledgerIndexMaximum) {
      this.ledgerIndexMaximum = Objects.requireNonNull(ledgerIndexMaximum, "ledgerIndexMaximum");
      initBits &= ~INIT_BIT_LEDGER_INDEX_MAXIMUM;
      return this;
    }

    /**
     * Initializes the optional value {@link AccountTransactionsResult#limit() limit} to limit.
     * @param limit The value for limit
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder limit(UnsignedInteger limit) {
      this.limit = Objects.requireNonNull(limit, "limit");
      return this;
    }

    /**
     * Initializes the optional value {@link AccountTransactionsResult#limit() limit} to limit.
     * @param limit The value for limit
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("limit")
    public final Builder limit(Optional<? extends UnsignedInteger> limit) {
      // An empty Optional clears a limit set earlier.
      this.limit = limit.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link AccountTransactionsResult#marker() marker} to marker.
     * @param marker The value for marker
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder marker(Marker marker) {
      this.marker = Objects.requireNonNull(marker, "marker");
      return this;
    }

    /**
     * Initializes the optional value {@link AccountTransactionsResult#marker() marker} to marker.
     * @param marker The value for marker
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("marker")
    public final Builder marker(Optional<? extends Marker> marker) {
      // An empty Optional clears a marker set earlier.
      this.marker = marker.orElse(null);
      return this;
    }

    /**
     * Adds one element to {@link AccountTransactionsResult#transactions() transactions} list.
     * @param element A transactions element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addTransactions(AccountTransactionsTransactionResult<? extends Transaction> element) {
      // ImmutableList.Builder throws on a null element, so nulls fail here rather than in build().
      this.transactions.add(element);
      return this;
    }

    /**
     * Adds elements to {@link AccountTransactionsResult#transactions() transactions} list.
     * @param elements An array of transactions elements
     * @return {@code this} builder for use in a chained invocation
     */
    @SafeVarargs
    public final Builder addTransactions(AccountTransactionsTransactionResult<? extends Transaction>... elements) {
      this.transactions.add(elements);
      return this;
    }

    /**
     * Sets or replaces all elements for {@link AccountTransactionsResult#transactions() transactions} list.
     * @param elements An iterable of transactions elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("transactions")
    public final Builder transactions(Iterable<? extends AccountTransactionsTransactionResult<? extends Transaction>> elements) {
      // Starting a fresh builder drops everything added so far; the add methods keep earlier
      // elements.
      this.transactions = ImmutableList.builder();
      return addAllTransactions(elements);
    }

    /**
     * Adds elements to {@link AccountTransactionsResult#transactions() transactions} list.
     * @param elements An iterable of transactions elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllTransactions(Iterable<? extends AccountTransactionsTransactionResult<? extends Transaction>> elements) {
      this.transactions.addAll(elements);
      return this;
    }

    /**
     * Initializes the value for the {@link AccountTransactionsResult#validated() validated} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AccountTransactionsResult#validated() validated}.</em>
     * @param validated The value for validated
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("validated")
    public final Builder validated(boolean validated) {
      this.validated = validated;
      // Marks validated as explicitly set, even to false, so the default is not applied in the
      // constructor.
      optBits |= OPT_BIT_VALIDATED;
      return this;
    }

    /**
     * Builds a new {@link ImmutableAccountTransactionsResult ImmutableAccountTransactionsResult}.
     * @return An immutable instance of AccountTransactionsResult
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableAccountTransactionsResult build() {
      // Fails if any required bit is still set and names the missing attributes.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableAccountTransactionsResult(this);
    }

    private boolean validatedIsSet() {
      return (optBits & OPT_BIT_VALIDATED) != 0;
    }

    /**
     * For example, with only account set, initBits is 0x6 and the message lists
     * [ledgerIndexMinimum, ledgerIndexMaximum], in that fixed order.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ACCOUNT) != 0) attributes.add("account");
      if ((initBits & INIT_BIT_LEDGER_INDEX_MINIMUM) != 0) attributes.add("ledgerIndexMinimum");
      if ((initBits & INIT_BIT_LEDGER_INDEX_MAXIMUM) != 0) attributes.add("ledgerIndexMaximum");
      return "Cannot build AccountTransactionsResult, some of required attributes are not set " + attributes;
    }
  }

  /** @deprecated Do not use this class, it is used only for JSON binding */
  @Deprecated
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  static final class Json implements AccountTransactionsResult {
    /**
     * Optional attributes start empty and the list starts empty, so keys missing from the JSON
     * leave these defaults in place.
     */
    @Nullable Optional<String> status = Optional.empty();
    @Nullable Address account;
    @Nullable LedgerIndexBound ledgerIndexMinimum;
    @Nullable LedgerIndexBound ledgerIndexMaximum;
    @Nullable Optional<UnsignedInteger> limit = Optional.empty();
    @Nullable Optional<Marker> marker = Optional.empty();
    @Nullable List<AccountTransactionsTransactionResult<? extends Transaction>> transactions = ImmutableList.of();
    boolean validated;
    /**
     * Tells an explicit false in the JSON apart from a missing key.
     */
    boolean validatedIsSet;
    @JsonProperty("status")
    public void setStatus(Optional<String> status) {
      this.status = status;
    }
    @JsonProperty("account")
    public void setAccount(Address account) {
      this.account = account;
    }
    @JsonProperty("ledger_index_min")
    public void setLedgerIndexMinimum(LedgerIndexBound ledgerIndexMinimum) {
      this.ledgerIndexMinimum = ledgerIndexMinimum;
    }
    @JsonProperty("ledger_index_max")
    public void setLedgerIndexMaximum(LedgerIndexBound ledgerIndexMaximum) {
      this.ledgerIndexMaximum = ledgerIndexMaximum;
    }
    @JsonProperty("limit")
    public void setLimit(Optional<UnsignedInteger> limit) {
      this.limit = limit;
    }
    @JsonProperty("marker")
    public void setMarker(Optional<Marker> marker) {
      this.marker = marker;
    }
    @JsonProperty("transactions")
    public void setTransactions(List<AccountTransactionsTransactionResult<? extends Transaction>> transactions) {
      this.transactions = transactions;
    }
    @JsonProperty("validated")
    public void setValidated(boolean validated) {
      this.validated = validated;
      // Only a call from JSON binding sets this flag, so fromJson can tell a supplied value from a
      // missing one.
      this.validatedIsSet = true;
    }
    /**
     * This holder only collects values through its setters. fromJson reads its fields directly, so
     * these accessors are never meant to be called and throw if they are.
     */
    @Override
    public Optional<String> status() { throw new UnsupportedOperationException(); }
    @Override
    public Address account() { throw new UnsupportedOperationException(); }
    @Override
    public LedgerIndexBound ledgerIndexMinimum() { throw new UnsupportedOperationException(); }
    @Override
    public LedgerIndexBound ledgerIndexMaximum() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<UnsignedInteger> limit() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<Marker> marker() { throw new UnsupportedOperationException(); }
    @Override
    public List<AccountTransactionsTransactionResult<? extends Transaction>> transactions() { throw new UnsupportedOperationException(); }
    @Override
    public boolean validated() { throw new UnsupportedOperationException(); }
  }
}
