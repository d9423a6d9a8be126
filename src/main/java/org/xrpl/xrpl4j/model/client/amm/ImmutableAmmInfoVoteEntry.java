package org.xrpl.xrpl4j.model.client.amm;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import org.xrpl.xrpl4j.model.transactions.Address;
import org.xrpl.xrpl4j.model.transactions.TradingFee;
import org.xrpl.xrpl4j.model.transactions.VoteWeight;

/**
 * <b>Immutable</b> implementation of {@link AmmInfoVoteEntry}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableAmmInfoVoteEntry.builder()}.
 */
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@CheckReturnValue
public final class ImmutableAmmInfoVoteEntry implements AmmInfoVoteEntry {
  // All three fields are never null. The constructor is private and is reached only from build(),
  // which runs after every setter has rejected null, and from the with* methods, which also reject
  // null. equals, hashCode and toString rely on this and dereference the fields without checks.
  private final Address account;
  private final TradingFee tradingFee;
  private final VoteWeight voteWeight;

  // Performs no validation of its own, so every caller must already hold non-null values.
  private ImmutableAmmInfoVoteEntry(
      Address account,
      TradingFee tradingFee,
      VoteWeight voteWeight) {
    this.account = account;
    this.tradingFee = tradingFee;
    this.voteWeight = voteWeight;
  }

  /**
   * The address of the account that submitted the vote.
   * @return The {@code account} attribute value
   */
  @JsonProperty("account")
  @Override
  public Address account() {
    return account;
  }

  /**
   * The trading fee the account voted for.
   * @return The {@code tradingFee} attribute value
   */
  @JsonProperty("trading_fee")
  @Override
  public TradingFee tradingFee() {
    return tradingFee;
  }

  /**
   * Returns the value associated with the {@code vote_weight} attribute.
   * @return The {@code voteWeight} attribute value
   */
  @JsonProperty("vote_weight")
  @Override
  public VoteWeight voteWeight() {
    return voteWeight;
  }

  /**
   * Copy the current immutable object with a value for the {@link AmmInfoVoteEntry#account() account} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for {@code account}
   * @return A modified copy of the {@code this} object
   * @example
   * <pre>
   *   ImmutableAmmInfoVoteEntry amended = immutableVoteEntry.withAccount(newValue);
   *   // This is equivalent to, but more efficiently implemented than:
   *   ImmutableAmmInfoVoteEntry.copyOf(immutableVoteEntry).withAccount(newValue);
   * </pre>
   */
  public final ImmutableAmmInfoVoteEntry withAccount(Address value) {
    // The identity check comes first, so passing the object already stored returns this without
    // allocating. A null argument can never match a stored field, so it falls through to
    // requireNonNull and throws NullPointerException naming "account".
    if (this.account == value) return this;
    Address newValue = Objects.requireNonNull(value, "account");
    return new ImmutableAmmInfoVoteEntry(newValue, this.tradingFee, this.voteWeight);
  }

  /**
   * Copy the current immutable object with a value for the {@link AmmInfoVoteEntry#tradingFee() tradingFee} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for {@code tradingFee}
   * @return A modified copy of the {@code this} object
   * @example
   * <pre>
   *   ImmutableAmmInfoVoteEntry amended = immutableVoteEntry.withTradingFee(newValue);
   *   // This is equivalent to, but more efficiently implemented than:
   *   ImmutableAmmInfoVoteEntry.copyOf(immutableVoteEntry).withTradingFee(newValue);
   * </pre>
   */
  public final ImmutableAmmInfoVoteEntry withTradingFee(TradingFee value) {
    // Same order as withAccount: identity short-circuit, then the null check, then a new instance
    // that keeps the other two fields.
    if (this.tradingFee == value) return this;
    TradingFee newValue = Objects.requireNonNull(value, "tradingFee");
    return new ImmutableAmmInfoVoteEntry(this.account, newValue, this.voteWeight);
  }

  /**
   * Copy the current immutable object with a value for the {@link AmmInfoVoteEntry#voteWeight() voteWeight} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for {@code voteWeight}
   * @return A modified copy of the {@code this} object
   * @example
   * <pre>
   *   ImmutableAmmInfoVoteEntry amended = immutableVoteEntry.withVoteWeight(newValue);
   *   // This is equivalent to, but more efficiently implemented than:
   *   ImmutableAmmInfoVoteEntry.copyOf(immutableVoteEntry).withVoteWeight(newValue);
   * </pre>
   */
  public final ImmutableAmmInfoVoteEntry withVoteWeight(VoteWeight value) {
    // An equal but distinct VoteWeight still yields a new instance, because only reference
    // identity is checked here.
    if (this.voteWeight == value) return this;
    VoteWeight newValue = Objects.requireNonNull(value, "voteWeight");
    return new ImmutableAmmInfoVoteEntry(this.account, this.tradingFee, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableAmmInfoVoteEntry} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    // Only another ImmutableAmmInfoVoteEntry can be equal. A different implementation of
    // AmmInfoVoteEntry with the same values compares false.
    if (this == another) return true;
    return another instanceof ImmutableAmmInfoVoteEntry
        && equalTo(0, (ImmutableAmmInfoVoteEntry) another);
  }

  // The int parameter is unused. No null guards are needed because the fields are never null.
  private boolean equalTo(int synthetic, ImmutableAmmInfoVoteEntry another) {
    return account.equals(another.account)
        && tradingFee.equals(another.tradingFee)
        && voteWeight.equals(another.voteWeight);
  }

  /**
   * Computes a hash code from attributes: {@code account}, {@code tradingFee}, {@code voteWeight}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h = 33 * h + fieldHash, since h + (h << 5) equals 33 * h. Starting from
    // 5381, after account h = 177573 + account.hashCode(). Later steps may overflow int and wrap.
    // Reordering the lines changes hash values but not equality.
    int h = 5381;
    h += (h << 5) + account.hashCode();
    h += (h << 5) + tradingFee.hashCode();
    h += (h << 5) + voteWeight.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code AmmInfoVoteEntry} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // The label is the interface name, not the class name. omitNullValues never drops anything
    // here because no field is null.
    return MoreObjects.toStringHelper("AmmInfoVoteEntry")
        .omitNullValues()
        .add("account", account)
        .add("tradingFee", tradingFee)
        .add("voteWeight", voteWeight)
        .toString();
  }

  /**
   * Construct a new immutable {@code AmmInfoVoteEntry} instance.
   * This is the Jackson JSON creator method, which internally delegates to {@link Json} params.
   * @param json The {@code Json} delegate value.
   * @return A new immutable instance of {@code AmmInfoVoteEntry}
   * @deprecated Only to be used by Jackson. Use {@link ImmutableAmmInfoVoteEntry#builder()} instead.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableAmmInfoVoteEntry fromJson(Json json) {
    // A property missing from the JSON leaves its builder bit set, so build() throws
    // IllegalStateException listing the missing names instead of producing a partial object. A
    // field holding null is treated the same as a missing one.
    Builder builder = ImmutableAmmInfoVoteEntry.builder();
    if (json.account != null) {
      builder.account(json.account);
    }
    if (json.tradingFee != null) {
      builder.tradingFee(json.tradingFee);
    }
    if (json.voteWeight != null) {
      builder.voteWeight(json.voteWeight);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link AmmInfoVoteEntry} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable AmmInfoVoteEntry instance
   */
  public static ImmutableAmmInfoVoteEntry copyOf(AmmInfoVoteEntry instance) {
    // An existing immutable instance is returned as the same object, since it cannot be modified.
    // Any other implementation is read through its accessors, and a null from any of them makes
    // the builder throw.
    if (instance instanceof ImmutableAmmInfoVoteEntry) {
      return (ImmutableAmmInfoVoteEntry) instance;
    }
    return ImmutableAmmInfoVoteEntry.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableAmmInfoVoteEntry ImmutableAmmInfoVoteEntry}.
   * <pre>
   * ImmutableAmmInfoVoteEntry.builder()
   *    .account(org.xrpl.xrpl4j.model.transactions.Address) // required {@link AmmInfoVoteEntry#account() account}
   *    .tradingFee(org.xrpl.xrpl4j.model.transactions.TradingFee) // required {@link AmmInfoVoteEntry#tradingFee() tradingFee}
   *    .voteWeight(org.xrpl.xrpl4j.model.transactions.VoteWeight) // required {@link AmmInfoVoteEntry#voteWeight() voteWeight}
   *    .build();
   * </pre>
   * @return A new ImmutableAmmInfoVoteEntry builder
   */
  public static ImmutableAmmInfoVoteEntry.Builder builder() {
    return new ImmutableAmmInfoVoteEntry.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableAmmInfoVoteEntry ImmutableAmmInfoVoteEntry}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Each required attribute owns one bit. initBits starts at 0x7 (0x1 | 0x2 | 0x4), meaning all
     * three are unset. Each setter clears its bit, and build() requires zero.
     */
    private static final long INIT_BIT_ACCOUNT = 0x1L;
    private static final long INIT_BIT_TRADING_FEE = 0x2L;
    private static final long INIT_BIT_VOTE_WEIGHT = 0x4L;
    private long initBits = 0x7L;

    private @Nullable Address account;
    private @Nullable TradingFee tradingFee;
    private @Nullable VoteWeight voteWeight;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code AmmInfoVoteEntry} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(AmmInfoVoteEntry instance) {
      // All three attributes are overwritten, so values set earlier on this builder are lost.
      Objects.requireNonNull(instance, "instance");
      account(instance.account());
      tradingFee(instance.tradingFee());
      voteWeight(instance.voteWeight());
      return this;
    }

    /**
     * Initializes the value for the {@link AmmInfoVoteEntry#account() account} attribute.
     * @param account The value for account 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("account")
    public final Builder account(Address account) {
      this.account = Objects.requireNonNull(account, "account");
      // Setting the same attribute twice keeps the latest value, and the bit simply stays cleared.
      initBits &= ~INIT_BIT_ACCOUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link AmmInfoVoteEntry#tradingFee() tradingFee} attribute.
     * @param tradingFee The value for tradingFee 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("trading_fee")
    public final Builder tradingFee(TradingFee tradingFee) {
      this.tradingFee = Objects.requireNonNull(tradingFee, "tradingFee");
      initBits &= ~INIT_BIT_TRADING_FEE;
      return this;
    }

    /**
     * Initializes the value for the {@link AmmInfoVoteEntry#voteWeight() voteWeight} attribute.
     * @param voteWeight The value for voteWeight 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("vote_weight")
    public final Builder voteWeight(VoteWeight voteWeight) {
      this.voteWeight = Objects.requireNonNull(voteWeight, "voteWeight");
      initBits &= ~INIT_BIT_VOTE_WEIGHT;
      return this;
    }

    /**
     * Builds a new {@link ImmutableAmmInfoVoteEntry ImmutableAmmInfoVoteEntry}.
     * @return An immutable instance of AmmInfoVoteEntry
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableAmmInfoVoteEntry build() {
      // Any remaining bit means a required attribute was never set. The fields reach the
      // constructor only once all bits are clear.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableAmmInfoVoteEntry(account, tradingFee, voteWeight);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      // Names are listed in declaration order. With only account set, initBits is 0x6 and the
      // message ends with [tradingFee, voteWeight].
      if ((initBits & INIT_BIT_ACCOUNT) != 0) attributes.add("account");
      if ((initBits & INIT_BIT_TRADING_FEE) != 0) attributes.add("tradingFee");
      if ((initBits & INIT_BIT_VOTE_WEIGHT) != 0) attributes.add("voteWeight");
      return "Cannot build AmmInfoVoteEntry, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Avoid direct use in code as this class is considered an immutables implementation detail.
   * Ignore it, or at most use it as a placeholder value in serialization-only code.
   * Use {@link ImmutableAmmInfoVoteEntry#builder()}) or {@link ImmutableAmmInfoVoteEntry#fromJson(Json)}
   * instead.
   * @deprecated Only for Jackson instantiation
   */
  @Deprecated
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  static final class Json implements AmmInfoVoteEntry {
    /**
     * Fields stay null until Jackson calls the matching setter. fieldVisibility NONE makes Jackson
     * bind through the annotated setters rather than these fields.
     */
    @Nullable Address account;
    @Nullable TradingFee tradingFee;
    @Nullable VoteWeight voteWeight;
    /**
     * @param account The value for account
     */
    @JsonProperty("account")
    public void setAccount(Address account) {
      this.account = account;
    }
    /**
     * @param tradingFee The value for tradingFee
     */
    @JsonProperty("trading_fee")
    public void setTradingFee(TradingFee tradingFee) {
      this.tradingFee = tradingFee;
    }
    /**
     * @param voteWeight The value for voteWeight
     */
    @JsonProperty("vote_weight")
    public void setVoteWeight(VoteWeight voteWeight) {
      this.voteWeight = voteWeight;
    }
    /**
     * This type only carries raw values into fromJson, which reads the fields directly, so its
     * accessors always throw UnsupportedOperationException.
     */
    @Override
    public Address account() { throw new UnsupportedOperationException(); }
    @Override
    public TradingFee tradingFee() { throw new UnsupportedOperationException(); }
    @Override
    public VoteWeight voteWeight() { throw new UnsupportedOperationException(); }
  }
}
