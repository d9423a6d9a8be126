package org.xrpl.xrpl4j.model.client.accounts;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonUnwrapped;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableSet;
import com.google.common.primitives.Booleans;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import org.xrpl.xrpl4j.model.client.common.LedgerSpecifier;
import org.xrpl.xrpl4j.model.transactions.Address;

/**
 * Immutable implementation of {@link GatewayBalancesRequestParams}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableGatewayBalancesRequestParams.builder()}.
 */
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@CheckReturnValue
public final class ImmutableGatewayBalancesRequestParams
    implements GatewayBalancesRequestParams {
  private final Address account;
  private final ImmutableSet<Address> hotWallets;
  private final @Nullable LedgerSpecifier ledgerSpecifier;
  private final transient boolean strict;

  private ImmutableGatewayBalancesRequestParams(
      Address account, ImmutableSet<Address> hotWallets,
      @Nullable LedgerSpecifier ledgerSpecifier) {
    this.account = account;
    // Explicit hot wallets go into the shim before strict is computed, so a strict default that
    // reads hotWallets() sees the given set and not the interface default.
    initShim.hotWallets(hotWallets);
    this.ledgerSpecifier = ledgerSpecifier;
    this.hotWallets = initShim.hotWallets();
    // Strict is never taken from the builder or JSON. It is always recomputed from the interface
    // default, including on every with* copy.
    strict = initShim.strict();
    initShim = null;
  }

  private ImmutableGatewayBalancesRequestParams(
      Builder builder) {
    this.account = builder.account;
    this.ledgerSpecifier = builder.ledgerSpecifier;
    // The builder's set replaces the default only when an add or set call was made. Adding an
    // empty iterable still counts, so an empty set then overrides the default.
    if (builder.hotWalletsIsSet()) {
      initShim.hotWallets(builder.hotWallets.build());
    }

    this.hotWallets = initShim.hotWallets();
    strict = initShim.strict();
    initShim = null;
  }

  // Calls the interface's default body directly, bypassing this class's override, which would
  // route back into the shim.
  private Set<Address> hotWalletsInitialize() {
    return GatewayBalancesRequestParams.super.hotWallets();
  }

  private boolean strictInitialize() {
    return GatewayBalancesRequestParams.super.strict();
  }

  // Non-null only while a constructor runs. The accessors check it so that interface defaults
  // called during construction can read attributes that are not yet assigned. It is cleared at the
  // end, after which the final fields are used.
  private transient volatile InitShim initShim = new InitShim();

  private final class InitShim {
    private byte hotWalletsBuildStage = STAGE_UNINITIALIZED;
    private @Nullable ImmutableSet<Address> hotWallets;

    ImmutableSet<Address> hotWallets() {
      int _stage = hotWalletsBuildStage;
      // Reaching this stage again means the default initializers call each other in a cycle, so
      // construction fails instead of recursing without end.
      if (_stage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (_stage == STAGE_UNINITIALIZED) {
        hotWalletsBuildStage = STAGE_INITIALIZING;
        // The default is copied into an ImmutableSet, so the interface default may return any Set.
        this.hotWallets =
            ImmutableSet.copyOf(ImmutableGatewayBalancesRequestParams.this.hotWalletsInitialize());
        hotWalletsBuildStage = STAGE_INITIALIZED;
      }
      return this.hotWallets;
    }

    void hotWallets(ImmutableSet<Address> hotWallets) {
      this.hotWallets = hotWallets;
      hotWalletsBuildStage = STAGE_INITIALIZED;
    }

    private byte strictBuildStage = STAGE_UNINITIALIZED;
    private boolean strict;

    boolean strict() {
      int _stage = strictBuildStage;
      if (_stage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (_stage == STAGE_UNINITIALIZED) {
        strictBuildStage = STAGE_INITIALIZING;
        this.strict = ImmutableGatewayBalancesRequestParams.this.strictInitialize();
        strictBuildStage = STAGE_INITIALIZED;
      }
      return this.strict;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (hotWalletsBuildStage == STAGE_INITIALIZING) attributes.add("hotWallets");
      if (strictBuildStage == STAGE_INITIALIZING) attributes.add("strict");
      return "Cannot build GatewayBalancesRequestParams, attribute initializers form cycle " + attributes;
    }
  }

  /**
   * The account to get the balances for.
   * @return The account field
   */
  @JsonProperty("account")
  @Override
  public Address account() {
    return account;
  }

  /**
   * Addresses that the operator uses as hot wallets.
   * 
   * @return The hotWallets field
   */
  @JsonProperty("hotwallet")
  @Override
  public ImmutableSet<Address> hotWallets() {
    // Reads the volatile field once so the null check and the use see the same reference.
    InitShim initShim = this.initShim;
    return initShim != null
        ? initShim.hotWallets()
        : this.hotWallets;
  }

  /**
   * A {@link LedgerSpecifier} object specifying which ledger to query.
   * 
   * @return The ledgerSpecifier field
   */
  @JsonProperty("ledgerSpecifier")
  @JsonUnwrapped
  @Override
  public @Nullable LedgerSpecifier ledgerSpecifier() {
    return ledgerSpecifier;
  }

  /**
   * @return value of {@code strict} attribute
   */
  @JsonProperty("strict")
  @Override
  public boolean strict() {
    InitShim initShim = this.initShim;
    return initShim != null
        ? initShim.strict()
        : this.strict;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link GatewayBalancesRequestParams#account() account} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for account
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableGatewayBalancesRequestParams withAccount(Address value) {
    // Only reference identity is checked. An equal but distinct value still builds a new instance,
    // and null fails in requireNonNull unless the current value is also null.
    if (this.account == value) return this;
    Address newValue = Objects.requireNonNull(value, "account");
    return new ImmutableGatewayBalancesRequestParams(newValue, this.hotWallets, this.ledgerSpecifier);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link GatewayBalancesRequestParams#hotWallets() hotWallets}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableGatewayBalancesRequestParams withHotWallets(Address... elements) {
    // No identity check, so this always builds a new instance. Duplicates collapse, and Guava
    // rejects null elements with a NullPointerException.
    ImmutableSet<Address> newValue = ImmutableSet.copyOf(elements);
    return new ImmutableGatewayBalancesRequestParams(this.account, newValue, this.ledgerSpecifier);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link GatewayBalancesRequestParams#hotWallets() hotWallets}.
   * If the supplied iterable is the current collection returned from this getter or the builder, then the same instance is used
   * and no copying will be performed. If it's another content, a copy will be made.
   * This is done to avoid unnecessary copying when the same collection or builder is passed as argument.
   * @param elements An iterable of hotWallets elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableGatewayBalancesRequestParams withHotWallets(Iterable<? extends Address> elements) {
    if (this.hotWallets == elements) return this;
    ImmutableSet<Address> newValue = ImmutableSet.copyOf(elements);
    return new ImmutableGatewayBalancesRequestParams(this.account, newValue, this.ledgerSpecifier);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link GatewayBalancesRequestParams#ledgerSpecifier() ledgerSpecifier} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for ledgerSpecifier (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableGatewayBalancesRequestParams withLedgerSpecifier(@Nullable LedgerSpecifier value) {
    if (this.ledgerSpecifier == value) return this;
    // Null is accepted and clears the ledger specifier.
    return new ImmutableGatewayBalancesRequestParams(this.account, this.hotWallets, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableGatewayBalancesRequestParams} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableGatewayBalancesRequestParams
         && equalTo(0, (ImmutableGatewayBalancesRequestParams) another);
  }

  private boolean equalTo(int synthetic, ImmutableGatewayBalancesRequestParams another) {
    // Strict is compared even though it is derived, so it stays consistent with hashCode.
    return account.equals(another.account)
        && hotWallets.equals(another.hotWallets)
        && Objects.equals(ledgerSpecifier, another.ledgerSpecifier)
        && strict == another.strict;
  }

  /**
   * Computes a hash code from attributes: {@code account}, {@code hotWallets}, {@code ledgerSpecifier}, {@code strict}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h * 33 + x with silent int overflow. After account, h is 5381 * 33 +
    // account.hashCode(), which is 177573 + account.hashCode().
    int h = 5381;
    h += (h << 5) + account.hashCode();
    h += (h << 5) + hotWallets.hashCode();
    h += (h << 5) + Objects.hashCode(ledgerSpecifier);
    h += (h << 5) + Booleans.hashCode(strict);
    return h;
  }

  /**
   * Prints the immutable value {@code GatewayBalancesRequestParams} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // A null ledgerSpecifier is left out of the output rather than printed as null.
    return MoreObjects.toStringHelper("GatewayBalancesRequestParams")
        .omitNullValues()
        .add("account", account)
        .add("hotWallets", hotWallets)
        .add("ledgerSpecifier", ledgerSpecifier)
        .add("strict", strict)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link GatewayBalancesRequestParams} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable GatewayBalancesRequestParams instance
   */
  public static ImmutableGatewayBalancesRequestParams copyOf(GatewayBalancesRequestParams instance) {
    // Existing instances are returned as is, not copied.
    if (instance instanceof ImmutableGatewayBalancesRequestParams) {
      return (ImmutableGatewayBalancesRequestParams) instance;
    }
    return ImmutableGatewayBalancesRequestParams.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableGatewayBalancesRequestParams ImmutableGatewayBalancesRequestParams}.
   * <pre>
   * ImmutableGatewayBalancesRequestParams.builder()
   *    .account(org.xrpl.xrpl4j.model.transactions.Address) // required {@link GatewayBalancesRequestParams#account() account}
   *    .addHotWallets|addAllHotWallets(Address) // {@link GatewayBalancesRequestParams#hotWallets() hotWallets} elements
   *    .ledgerSpecifier(org.xrpl.xrpl4j.model.client.common.LedgerSpecifier | null) // nullable {@link GatewayBalancesRequestParams#ledgerSpecifier() ledgerSpecifier}
   *    .build();
   * </pre>
   * @return A new ImmutableGatewayBalancesRequestParams builder
   */
  public static ImmutableGatewayBalancesRequestParams.Builder builder() {
    return new ImmutableGatewayBalancesRequestParams.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableGatewayBalancesRequestParams ImmutableGatewayBalancesRequestParams}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_ACCOUNT = 0x1L;
    /**
     * Shares the value 0x1 with INIT_BIT_ACCOUNT but lives in the separate optBits mask.
     */
    private static final long OPT_BIT_HOT_WALLETS = 0x1L;
    /**
     * Starts with the account bit set. build() fails until account(...) clears it.
     */
    private long initBits = 0x1L;
    private long optBits;

    private @Nullable Address account;
    private ImmutableSet.Builder<Address> hotWallets = ImmutableSet.builder();
    private @Nullable LedgerSpecifier ledgerSpecifier;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code org.xrpl.xrpl4j.model.client.accounts.GatewayBalancesRequestParams} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(GatewayBalancesRequestParams instance) {
      Objects.requireNonNull(instance, "instance");
      // Throws NullPointerException if the source returns a null account.
      account(instance.account());
      // Elements are added, so calling from() twice yields the union of both sets.
      addAllHotWallets(instance.hotWallets());
      @Nullable LedgerSpecifier ledgerSpecifierValue = instance.ledgerSpecifier();
      // A null source value leaves any ledger specifier already set in this builder unchanged.
      if (ledgerSpecifierValue != null) {
        ledgerSpecifier(ledgerSpecifierValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link GatewayBalancesRequestParams#account() account} attribute.
     * @param account The value for account 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("account")
    public final Builder account(Address account) {
      this.account = Objects.requireNonNull(account, "account");
      initBits &= ~INIT_BIT_ACCOUNT;
      return this;
    }

    /**
     * Adds one element to {@link GatewayBalancesRequestParams#hotWallets() hotWallets} set.
     * @param element A hotWallets element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addHotWallets(Address element) {
      // Guava's set builder rejects null and ignores duplicates when built.
      this.hotWallets.add(element);
      optBits |= OPT_BIT_HOT_WALLETS;
      return this;
    }

    /**
     * Adds elements to {@link GatewayBalancesRequestParams#hotWallets() hotWallets} set.
     * @param elements An array of hotWallets elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addHotWallets(Address... elements) {
      this.hotWallets.add(elements);
      optBits |= OPT_BIT_HOT_WALLETS;
      return this;
    }


    /**
     * Sets or replaces all elements for {@link GatewayBalancesRequestParams#hotWallets() hotWallets} set.
     * @param elements An iterable of hotWallets elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("hotwallet")
    public final Builder hotWallets(Iterable<? extends Address> elements) {
      // A fresh builder discards earlier elements. The set-bit is still raised even when the
      // iterable is empty.
      this.hotWallets = ImmutableSet.builder();
      return addAllHotWallets(elements);
    }

    /**
     * Adds elements to {@link GatewayBalancesRequestParams#hotWallets() hotWallets} set.
     * @param elements An iterable of hotWallets elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllHotWallets(Iterable<? extends Address> elements) {
      this.hotWallets.addAll(elements);
      optBits |= OPT_BIT_HOT_WALLETS;
      return this;
    }

    /**
     * Initializes the value for the {@link GatewayBalancesRequestParams#ledgerSpecifier() ledgerSpecifier} attribute.
     * @param ledgerSpecifier The value for ledgerSpecifier (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("ledgerSpecifier")
    @JsonUnwrapped
    public final Builder ledgerSpecifier(@Nullable LedgerSpecifier ledgerSpecifier) {
      this.ledgerSpecifier = ledgerSpecifier;
      return this;
    }

    /**
     * Builds a new {@link ImmutableGatewayBalancesRequestParams ImmutableGatewayBalancesRequestParams}.
     * @return An immutable instance of GatewayBalancesRequestParams
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableGatewayBalancesRequestParams build() {
      // Account is the only required attribute, so this fails only when account(...) was never
      // called.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableGatewayBalancesRequestParams(this);
    }

    private boolean hotWalletsIsSet() {
      return (optBits & OPT_BIT_HOT_WALLETS) != 0;
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ACCOUNT) != 0) attributes.add("account");
      return "Cannot build GatewayBalancesRequestParams, some of required attributes are not set " + attributes;
    }
  }

  // Zero is the default byte value, so a new shim starts with every attribute uninitialized.
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_INITIALIZED = 1;

  // Jackson fills this holder through the annotated setters only, since field detection is off.
  // Its accessors throw because fromJson reads the fields directly.
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  @Deprecated
  static final class Json implements GatewayBalancesRequestParams {
    @Nullable Address account;
    @Nullable Set<Address> hotWallets = ImmutableSet.of();
    /**
     * Separates an absent or null "hotwallet" entry from a supplied one, so an absent entry leaves
     * the interface default in effect.
     */
    boolean hotWalletsIsSet;
    @Nullable LedgerSpecifier ledgerSpecifier;
    @JsonProperty("account")
    public void setAccount(Address account) {
      this.account = account;
    }
    @JsonProperty("hotwallet")
    public void setHotWallets(Set<Address> hotWallets) {
      this.hotWallets = hotWallets;
      // A JSON null clears the flag, so the default applies instead of a null set.
      this.hotWalletsIsSet = hotWallets != null;
    }
    @JsonProperty("ledgerSpecifier")
    @JsonUnwrapped
    public void setLedgerSpecifier(@Nullable LedgerSpecifier ledgerSpecifier) {
      this.ledgerSpecifier = ledgerSpecifier;
    }
    @Override
    public Address account() { throw new UnsupportedOperationException(); }
    @Override
    public Set<Address> hotWallets() { throw new UnsupportedOperationException(); }
    @Override
    public LedgerSpecifier ledgerSpecifier() { throw new UnsupportedOperationException(); }
    /**
     * No setter exists for strict, so a "strict" value in input is never applied. The value is
     * always derived.
     */
    @JsonIgnore
    @Override
    public boolean strict() { throw new UnsupportedOperationException(); }
  }

  // Jackson binds the whole object to Json first, and this converts it via the builder. A missing
  // account makes build() throw IllegalStateException.
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableGatewayBalancesRequestParams fromJson(Json json) {
    ImmutableGatewayBalancesRequestParams.Builder builder = ImmutableGatewayBalancesRequestParams.builder();
    if (json.account != null) {
      builder.account(json.account);
    }
    if (json.hotWalletsIsSet) {
      builder.addAllHotWallets(json.hotWallets);
    }
    // Only a non-null ledger specifier is passed on, so an absent one stays null.
    if (json.ledgerSpecifier != null) {
      builder.ledgerSpecifier(json.ledgerSpecifier);
    }
    return builder.build();
  }
}
