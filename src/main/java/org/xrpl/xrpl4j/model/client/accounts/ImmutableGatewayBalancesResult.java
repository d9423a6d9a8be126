package org.xrpl.xrpl4j.model.client.accounts;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import org.xrpl.xrpl4j.model.client.XrplResult;
import org.xrpl.xrpl4j.model.client.common.LedgerIndex;
import org.xrpl.xrpl4j.model.transactions.Address;
import org.xrpl.xrpl4j.model.transactions.Hash256;

/**
 * An immutable GatewayBalancesResult. Required attributes are checked by the builder. assets,
 * balances, obligations and validated fall back to the interface defaults when they are not
 * supplied.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
public final class ImmutableGatewayBalancesResult implements GatewayBalancesResult {
  /**
   * Optional attributes are held as nullable fields; null means absent. Accessors wrap them in
   * Optional.ofNullable.
   */
  private final @Nullable String status;
  private final Address account;
  private final GatewayBalancesAssets assets;
  private final GatewayBalancesHotWallets balances;
  private final GatewayBalancesObligations obligations;
  private final @Nullable Hash256 ledgerHash;
  private final @Nullable LedgerIndex ledgerIndex;
  private final @Nullable LedgerIndex ledgerCurrentIndex;
  private final boolean validated;

  /**
   * Order matters here. Values the builder supplied are pushed into the shim first, so their
   * interface defaults are never called. The remaining defaults are then computed through the
   * shim, where any default may read another attribute. The shim is cleared last, so later
   * accessor calls read the final fields.
   */
  private ImmutableGatewayBalancesResult(ImmutableGatewayBalancesResult.Builder builder) {
    this.status = builder.status;
    this.account = builder.account;
    this.ledgerHash = builder.ledgerHash;
    this.ledgerIndex = builder.ledgerIndex;
    this.ledgerCurrentIndex = builder.ledgerCurrentIndex;
    if (builder.assets != null) {
      initShim.assets(builder.assets);
    }
    if (builder.balances != null) {
      initShim.balances(builder.balances);
    }
    if (builder.obligations != null) {
      initShim.obligations(builder.obligations);
    }
    // A boolean has no null to mean "not supplied", so the builder's separate flag decides whether
    // the default from the interface is used. Without this check, an unset validated would become
    // false instead of the default.
    if (builder.validatedIsSet()) {
      initShim.validated(builder.validated);
    }
    this.assets = initShim.assets();
    this.balances = initShim.balances();
    this.obligations = initShim.obligations();
    this.validated = initShim.validated();
    this.initShim = null;
  }

  /**
   * Used by the with* copy methods. It stores the values exactly as given: no defaults are applied
   * and no null checks are made, because callers have already validated them. The shim is cleared
   * at once since every attribute is already resolved.
   */
  private ImmutableGatewayBalancesResult(
      @Nullable String status,
      Address account,
      GatewayBalancesAssets assets,
      GatewayBalancesHotWallets balances,
      GatewayBalancesObligations obligations,
      @Nullable Hash256 ledgerHash,
      @Nullable LedgerIndex ledgerIndex,
      @Nullable LedgerIndex ledgerCurrentIndex,
      boolean validated) {
    this.status = status;
    this.account = account;
    this.assets = assets;
    this.balances = balances;
    this.obligations = obligations;
    this.ledgerHash = ledgerHash;
    this.ledgerIndex = ledgerIndex;
    this.ledgerCurrentIndex = ledgerCurrentIndex;
    this.validated = validated;
    this.initShim = null;
  }

  /**
   * Build stages for a defaulted attribute: UNINITIALIZED means neither supplied nor computed yet,
   * INITIALIZING means its default is being computed now, and INITIALIZED means the value is
   * final. Reaching INITIALIZING again on the same attribute means two defaults depend on each
   * other.
   */
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  /**
   * Non-null only while the builder constructor runs, which then sets it to null. Accessors check
   * it so that a default which reads another attribute during construction gets a resolved value
   * instead of an unset field. It is transient, so Java serialization leaves it out.
   */
  private transient volatile InitShim initShim = new InitShim();

  private final class InitShim {
    private byte assetsBuildStage = STAGE_UNINITIALIZED;
    private GatewayBalancesAssets assets;

    GatewayBalancesAssets assets() {
      // Re-entering an attribute whose default is still running means the defaults form a cycle.
      // This throws instead of recursing until the stack overflows.
      if (assetsBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (assetsBuildStage == STAGE_UNINITIALIZED) {
        assetsBuildStage = STAGE_INITIALIZING;
        // An interface default that returns null fails here with a NullPointerException naming the
        // attribute. The object is never built with a null required value.
        this.assets = Objects.requireNonNull(assetsInitialize(), "assets");
        assetsBuildStage = STAGE_INITIALIZED;
      }
      return this.assets;
    }

    /**
     * Marks the attribute as supplied so assets() never calls the interface default for it.
     */
    void assets(GatewayBalancesAssets assets) {
      this.assets = assets;
      assetsBuildStage = STAGE_INITIALIZED;
    }

    private byte balancesBuildStage = STAGE_UNINITIALIZED;
    private GatewayBalancesHotWallets balances;

    GatewayBalancesHotWallets balances() {
      if (balancesBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (balancesBuildStage == STAGE_UNINITIALIZED) {
        balancesBuildStage = STAGE_INITIALIZING;
        this.balances = Objects.requireNonNull(balancesInitialize(), "balances");
        balancesBuildStage = STAGE_INITIALIZED;
      }
      return this.balances;
    }

    void balances(GatewayBalancesHotWallets balances) {
      this.balances = balances;
      balancesBuildStage = STAGE_INITIALIZED;
    }

    private byte obligationsBuildStage = STAGE_UNINITIALIZED;
    private GatewayBalancesObligations obligations;

    GatewayBalancesObligations obligations() {
      if (obligationsBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (obligationsBuildStage == STAGE_UNINITIALIZED) {
        obligationsBuildStage = STAGE_INITIALIZING;
        this.obligations = Objects.requireNonNull(obligationsInitialize(), "obligations");
        obligationsBuildStage = STAGE_INITIALIZED;
      }
      return this.obligations;
    }

    void obligations(GatewayBalancesObligations obligations) {
      this.obligations = obligations;
      obligationsBuildStage = STAGE_INITIALIZED;
    }

    private byte validatedBuildStage = STAGE_UNINITIALIZED;
    private boolean validated;

    boolean validated() {
      if (validatedBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (validatedBuildStage == STAGE_UNINITIALIZED) {
        validatedBuildStage = STAGE_INITIALIZING;
        // No null check is needed because the value is primitive. The same cycle detection still
        // applies.
        this.validated = validatedInitialize();
        validatedBuildStage = STAGE_INITIALIZED;
      }
      return this.validated;
    }

    void validated(boolean validated) {
      this.validated = validated;
      validatedBuildStage = STAGE_INITIALIZED;
    }

    /**
     * Lists every attribute whose default is still computing. For example, if assets' default
     * reads balances and balances' default reads assets, the message names both.
     */
    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (assetsBuildStage == STAGE_INITIALIZING) attributes.add("assets");
      if (balancesBuildStage == STAGE_INITIALIZING) attributes.add("balances");
      if (obligationsBuildStage == STAGE_INITIALIZING) attributes.add("obligations");
      if (validatedBuildStage == STAGE_INITIALIZING) attributes.add("validated");
      return "Cannot build GatewayBalancesResult, attribute initializers form cycle " + attributes;
    }
  }

  /**
   * Delegates to the interface default. It is only reached when the builder did not supply assets.
   */
  private GatewayBalancesAssets assetsInitialize() {
    return GatewayBalancesResult.super.assets();
  }

  private GatewayBalancesHotWallets balancesInitialize() {
    return GatewayBalancesResult.super.balances();
  }

  private GatewayBalancesObligations obligationsInitialize() {
    return GatewayBalancesResult.super.obligations();
  }

  private boolean validatedInitialize() {
    return GatewayBalancesResult.super.validated();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @JsonProperty("status")
  public Optional<String> status() {
    return Optional.ofNullable(status);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @JsonProperty("account")
  public Address account() {
    return account;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @JsonProperty("assets")
  public GatewayBalancesAssets assets() {
    // The shim is read once into a local so one call makes a single consistent choice. During
    // construction the value goes through the shim; afterwards it comes from the final field.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.assets()
        : this.assets;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @JsonProperty("balances")
  public GatewayBalancesHotWallets balances() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.balances()
        : this.balances;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @JsonProperty("obligations")
  public GatewayBalancesObligations obligations() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.obligations()
        : this.obligations;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @JsonProperty("ledger_hash")
  public Optional<Hash256> ledgerHash() {
    return Optional.ofNullable(ledgerHash);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @JsonProperty("ledger_index")
  public Optional<LedgerIndex> ledgerIndex() {
    return Optional.ofNullable(ledgerIndex);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @JsonProperty("ledger_current_index")
  public Optional<LedgerIndex> ledgerCurrentIndex() {
    return Optional.ofNullable(ledgerCurrentIndex);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @JsonProperty("validated")
  public boolean validated() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.validated()
        : this.validated;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link GatewayBalancesResult#status() status} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for status
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableGatewayBalancesResult withStatus(String value) {
    // A null argument is rejected before the comparison. To clear status, pass Optional.empty() to
    // the other overload.
    @Nullable String newValue = Objects.requireNonNull(value, "status");
    if (Objects.equals(this.status, newValue)) return this;
    return new ImmutableGatewayBalancesResult(
        newValue,
        this.account,
        this.assets,
        this.balances,
        this.obligations,
        this.ledgerHash,
        this.ledgerIndex,
        this.ledgerCurrentIndex,
        this.validated);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link GatewayBalancesResult#status() status} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for status
   * @return A modified copy of {@code this} object
   */
  public final ImmutableGatewayBalancesResult withStatus(Optional<String> optional) {
    // An empty Optional clears status. If status is already absent, this instance is returned
    // unchanged.
    @Nullable String value = optional.orElse(null);
    if (Objects.equals(this.status, value)) return this;
    return new ImmutableGatewayBalancesResult(
        value,
        this.account,
        this.assets,
        this.balances,
        this.obligations,
        this.ledgerHash,
        this.ledgerIndex,
        this.ledgerCurrentIndex,
        this.validated);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link GatewayBalancesResult#account() account} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for account
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableGatewayBalancesResult withAccount(Address value) {
    // Identity is checked before the null check. Since account is never null, a null argument
    // always reaches requireNonNull and fails there.
    if (this.account == value) return this;
    Address newValue = Objects.requireNonNull(value, "account");
    return new ImmutableGatewayBalancesResult(
        this.status,
        newValue,
        this.assets,
        this.balances,
        this.obligations,
        this.ledgerHash,
        this.ledgerIndex,
        this.ledgerCurrentIndex,
        this.validated);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link GatewayBalancesResult#assets() assets} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for assets
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableGatewayBalancesResult withAssets(GatewayBalancesAssets value) {
    if (this.assets == value) return this;
    GatewayBalancesAssets newValue = Objects.requireNonNull(value, "assets");
    return new ImmutableGatewayBalancesResult(
        this.status,
        this.account,
        newValue,
        this.balances,
        this.obligations,
        this.ledgerHash,
        this.ledgerIndex,
        this.ledgerCurrentIndex,
        this.validated);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link GatewayBalancesResult#balances() balances} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for balances
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableGatewayBalancesResult withBalances(GatewayBalancesHotWallets value) {
    if (this.balances == value) return this;
    GatewayBalancesHotWallets newValue = Objects.requireNonNull(value, "balances");
    return new ImmutableGatewayBalancesResult(
        this.status,
        this.account,
        this.assets,
        newValue,
        this.obligations,
        this.ledgerHash,
        this.ledgerIndex,
        this.ledgerCurrentIndex,
        this.validated);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link GatewayBalancesResult#obligations() obligations} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for obligations
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableGatewayBalancesResult withObligations(GatewayBalancesObligations value) {
    if (this.obligations == value) return this;
    GatewayBalancesObligations newValue = Objects.requireNonNull(value, "obligations");
    return new ImmutableGatewayBalancesResult(
        this.status,
        this.account,
        this.assets,
        this.balances,
        newValue,
        this.ledgerHash,
        this.ledgerIndex,
        this.ledgerCurrentIndex,
        this.validated);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link GatewayBalancesResult#ledgerHash() ledgerHash} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for ledgerHash
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableGatewayBalancesResult withLedgerHash(Hash256 value) {
    @Nullable Hash256 newValue = Objects.requireNonNull(value, "ledgerHash");
    // Only reference identity is compared. An equal but distinct Hash256 still produces a new
    // copy.
    if (this.ledgerHash == newValue) return this;
    return new ImmutableGatewayBalancesResult(
        this.status,
        this.account,
        this.assets,
        this.balances,
        this.obligations,
        newValue,
        this.ledgerIndex,
        this.ledgerCurrentIndex,
        this.validated);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link GatewayBalancesResult#ledgerHash() ledgerHash} attribute.
   * A shallow reference equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for ledgerHash
   * @return A modified copy of {@code this} object
   */
  public final ImmutableGatewayBalancesResult withLedgerHash(Optional<? extends Hash256> optional) {
    // An empty Optional clears ledgerHash. If it is already absent, this instance is returned.
    @Nullable Hash256 value = optional.orElse(null);
    if (this.ledgerHash == value) return this;
    return new ImmutableGatewayBalancesResult(
        this.status,
        this.account,
        this.assets,
        this.balances,
        this.obligations,
        value,
        this.ledgerIndex,
        this.ledgerCurrentIndex,
        this.validated);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link GatewayBalancesResult#ledgerIndex() ledgerIndex} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for ledgerIndex
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableGatewayBalancesResult withLedgerIndex(LedgerIndex value) {
    @Nullable LedgerIndex newValue = Objects.requireNonNull(value, "ledgerIndex");
    if (this.ledgerIndex == newValue) return this;
    return new ImmutableGatewayBalancesResult(
        this.status,
        this.account,
        this.assets,
        this.balances,
        this.obligations,
        this.ledgerHash,
        newValue,
        this.ledgerCurrentIndex,
        this.validated);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link GatewayBalancesResult#ledgerIndex() ledgerIndex} attribute.
   * A shallow reference equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for ledgerIndex
   * @return A modified copy of {@code this} object
   */
  public final ImmutableGatewayBalancesResult withLedgerIndex(Optional<? extends LedgerIndex> optional) {
    @Nullable LedgerIndex value = optional.orElse(null);
    if (this.ledgerIndex == value) return this;
    return new ImmutableGatewayBalancesResult(
        this.status,
        this.account,
        this.assets,
        this.balances,
        this.obligations,
        this.ledgerHash,
        value,
        this.ledgerCurrentIndex,
        this.validated);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link GatewayBalancesResult#ledgerCurrentIndex() ledgerCurrentIndex} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for ledgerCurrentIndex
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableGatewayBalancesResult withLedgerCurrentIndex(LedgerIndex value) {
    @Nullable LedgerIndex newValue = Objects.requireNonNull(value, "ledgerCurrentIndex");
    if (this.ledgerCurrentIndex == newValue) return this;
    return new ImmutableGatewayBalancesResult(
        this.status,
        this.account,
        this.assets,
        this.balances,
        this.obligations,
        this.ledgerHash,
        this.ledgerIndex,
        newValue,
        this.validated);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link GatewayBalancesResult#ledgerCurrentIndex() ledgerCurrentIndex} attribute.
   * A shallow reference equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for ledgerCurrentIndex
   * @return A modified copy of {@code this} object
   */
  public final ImmutableGatewayBalancesResult withLedgerCurrentIndex(Optional<? extends LedgerIndex> optional) {
    @Nullable LedgerIndex value = optional.orElse(null);
    if (this.ledgerCurrentIndex == value) return this;
    return new ImmutableGatewayBalancesResult(
        this.status,
        this.account,
        this.assets,
        this.balances,
        this.obligations,
        this.ledgerHash,
        this.ledgerIndex,
        value,
        this.validated);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link GatewayBalancesResult#validated() validated} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for validated
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableGatewayBalancesResult withValidated(boolean value) {
    // A primitive comparison, so the same boolean returns this instance.
    if (this.validated == value) return this;
    return new ImmutableGatewayBalancesResult(
        this.status,
        this.account,
        this.assets,
        this.balances,
        this.obligations,
        this.ledgerHash,
        this.ledgerIndex,
        this.ledgerCurrentIndex,
        value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableGatewayBalancesResult} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    // Compares the stored fields directly. This is valid because the shim is cleared once
    // construction finishes.
    if (this == another) return true;
    return another instanceof ImmutableGatewayBalancesResult
        && equalTo(0, (ImmutableGatewayBalancesResult) another);
  }

  private boolean equalTo(int synthetic, ImmutableGatewayBalancesResult another) {
    // account, assets, balances and obligations are never null after construction, so they are
    // compared with plain equals. The optional fields use the null-tolerant Objects.equals.
    return Objects.equals(status, another.status)
        && account.equals(another.account)
        && assets.equals(another.assets)
        && balances.equals(another.balances)
        && obligations.equals(another.obligations)
        && Objects.equals(ledgerHash, another.ledgerHash)
        && Objects.equals(ledgerIndex, another.ledgerIndex)
        && Objects.equals(ledgerCurrentIndex, another.ledgerCurrentIndex)
        && validated == another.validated;
  }

  /**
   * Computes a hash code from attributes: {@code status}, {@code account}, {@code assets}, {@code balances}, {@code obligations}, {@code ledgerHash}, {@code ledgerIndex}, {@code ledgerCurrentIndex}, {@code validated}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h = h * 33 + attributeHash, starting from 5381. A null status contributes
    // 0, so after the first step h is 5381 * 33 = 177573. Arithmetic wraps silently on int
    // overflow.
    int h = 5381;
    h += (h << 5) + Objects.hashCode(status);
    h += (h << 5) + account.hashCode();
    h += (h << 5) + assets.hashCode();
    h += (h << 5) + balances.hashCode();
    h += (h << 5) + obligations.hashCode();
    h += (h << 5) + Objects.hashCode(ledgerHash);
    h += (h << 5) + Objects.hashCode(ledgerIndex);
    h += (h << 5) + Objects.hashCode(ledgerCurrentIndex);
    // Guava's Booleans.hashCode gives 1231 for true and 1237 for false, so validated always
    // changes the hash.
    h += (h << 5) + Booleans.hashCode(validated);
    return h;
  }

  /**
   * Prints the immutable value {@code GatewayBalancesResult} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Absent optional attributes are left out of the text. validated is a primitive, so it always
    // appears.
    return MoreObjects.toStringHelper("GatewayBalancesResult")
        .omitNullValues()
        .add("status", status)
        .add("account", account)
        .add("assets", assets)
        .add("balances", balances)
        .add("obligations", obligations)
        .add("ledgerHash", ledgerHash)
        .add("ledgerIndex", ledgerIndex)
        .add("ledgerCurrentIndex", ledgerCurrentIndex)
        .add("validated", validated)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link GatewayBalancesResult} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable GatewayBalancesResult instance
   */
  public static ImmutableGatewayBalancesResult copyOf(GatewayBalancesResult instance) {
    // An existing immutable instance is returned as is. Any other implementation is read through
    // its accessors, which means its defaults are evaluated, and then validated by build().
    if (instance instanceof ImmutableGatewayBalancesResult) {
      return (ImmutableGatewayBalancesResult) instance;
    }
    return ImmutableGatewayBalancesResult.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableGatewayBalancesResult ImmutableGatewayBalancesResult}.
   * <pre>
   * ImmutableGatewayBalancesResult.builder()
   *    .status(String) // optional status
   *    .account(org.xrpl.xrpl4j.model.transactions.Address) // required account
   *    .assets(org.xrpl.xrpl4j.model.client.accounts.GatewayBalancesAssets) // optional assets
   *    .balances(org.xrpl.xrpl4j.model.client.accounts.GatewayBalancesHotWallets) // optional balances
   *    .obligations(org.xrpl.xrpl4j.model.client.accounts.GatewayBalancesObligations) // optional obligations
   *    .ledgerHash(org.xrpl.xrpl4j.model.transactions.Hash256) // optional ledgerHash
   *    .ledgerIndex(org.xrpl.xrpl4j.model.client.common.LedgerIndex) // optional ledgerIndex
   *    .ledgerCurrentIndex(org.xrpl.xrpl4j.model.client.common.LedgerIndex) // optional ledgerCurrentIndex
   *    .validated(boolean) // optional validated
   *    .build();
   * </pre>
   * @return A new ImmutableGatewayBalancesResult builder
   */
  public static ImmutableGatewayBalancesResult.Builder builder() {
    return new ImmutableGatewayBalancesResult.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableGatewayBalancesResult ImmutableGatewayBalancesResult}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Both constants are 0x1 but apply to different masks. initBits tracks required attributes
     * that are still missing; optBits tracks defaulted primitives that were explicitly set.
     */
    private static final long INIT_BIT_ACCOUNT = 0x1L;
    private static final long OPT_BIT_VALIDATED = 0x1L;
    /**
     * Starts with the account bit set, so build() fails until account(...) clears it.
     */
    private long initBits = 0x1L;
    private long optBits;

    private @Nullable String status;
    private @Nullable Address account;
    private @Nullable GatewayBalancesAssets assets;
    private @Nullable GatewayBalancesHotWallets balances;
    private @Nullable GatewayBalancesObligations obligations;
    private @Nullable Hash256 ledgerHash;
    private @Nullable LedgerIndex ledgerIndex;
    private @Nullable LedgerIndex ledgerCurrentIndex;
    private boolean validated;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code org.xrpl.xrpl4j.model.client.XrplResult} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(XrplResult instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@link GatewayBalancesResult} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(GatewayBalancesResult instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Handles an object that may be both an XrplResult and a GatewayBalancesResult. Non-optional
     * attributes are always overwritten. Optional ones are copied only when present, so an absent
     * value never erases one already in the builder.
     */
    private void from(Object object) {
      long bits = 0;
      if (object instanceof XrplResult) {
        XrplResult instance = (XrplResult) object;
        {
          Optional<String> optional = instance.status();
          if (optional.isPresent()) {
            status(optional);
          }
        }
        // Records that status has been copied through the XrplResult view, so it is not copied a
        // second time below.
        bits |= 0x1;
      }
      if (object instanceof GatewayBalancesResult) {
        GatewayBalancesResult instance = (GatewayBalancesResult) object;
        // balances, assets, obligations and validated are read through the instance's accessors.
        // This evaluates their defaults and always overwrites the builder's values.
        balances(instance.balances());
        {
          Optional<Hash256> optional = instance.ledgerHash();
          if (optional.isPresent()) {
            ledgerHash(optional);
          }
        }
        assets(instance.assets());
        // Calling the setter marks validated as set, so a copied false is kept rather than
        // replaced by the default.
        validated(instance.validated());
        {
          Optional<LedgerIndex> optional = instance.ledgerIndex();
          if (optional.isPresent()) {
            ledgerIndex(optional);
          }
        }
        obligations(instance.obligations());
        account(instance.account());
        {
          Optional<LedgerIndex> optional = instance.ledgerCurrentIndex();
          if (optional.isPresent()) {
            ledgerCurrentIndex(optional);
          }
        }
        // Only reached for an object that is not an XrplResult; in that case status has not been
        // copied yet.
        if ((bits & 0x1) == 0) {
          Optional<String> optional = instance.status();
          if (optional.isPresent()) {
            status(optional);
          }
        }
      }
    }

    /**
     * Initializes the value for the {@link GatewayBalancesResult#status() status} attribute.
     * @param status The value for status
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder status(String status) {
      // Null is rejected here. The Optional overload is the one bound to JSON and the one that can
      // clear the value.
      this.status = Objects.requireNonNull(status, "status");
      return this;
    }

    /**
     * Initializes the optional value {@link GatewayBalancesResult#status() status} to status.
     * @param status The value for status
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("status")
    public final Builder status(Optional<String> status) {
      // An empty Optional clears any earlier status.
      this.status = status.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link GatewayBalancesResult#account() account} attribute.
     * @param account The value for account 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("account")
    public final Builder account(Address account) {
      this.account = Objects.requireNonNull(account, "account");
      // Clears the required bit. Setting account again keeps the bit cleared.
      initBits &= ~INIT_BIT_ACCOUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link GatewayBalancesResult#assets() assets} attribute.
     * @param assets The value for assets 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("assets")
    public final Builder assets(GatewayBalancesAssets assets) {
      // Setting assets here means the interface default for assets is never called.
      this.assets = Objects.requireNonNull(assets, "assets");
      return this;
    }

    /**
     * Initializes the value for the {@link GatewayBalancesResult#balances() balances} attribute.
     * @param balances The value for balances 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("balances")
    public final Builder balances(GatewayBalancesHotWallets balances) {
      this.balances = Objects.requireNonNull(balances, "balances");
      return this;
    }

    /**
     * Initializes the value for the {@link GatewayBalancesResult#obligations() obligations} attribute.
     * @param obligations The value for obligations 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("obligations")
    public final Builder obligations(GatewayBalancesObligations obligations) {
      this.obligations = Objects.requireNonNull(obligations, "obligations");
      return this;
    }

    /**
     * Initializes the value for the {@link GatewayBalancesResult#ledgerHash() ledgerHash} attribute.
     * @param ledgerHash The value for ledgerHash
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder ledgerHash(Hash256 ledgerHash) {
      this.ledgerHash = Objects.requireNonNull(ledgerHash, "ledgerHash");
      return this;
    }

    /**
     * Initializes the optional value {@link GatewayBalancesResult#ledgerHash() ledgerHash} to ledgerHash.
     * @param ledgerHash The value for ledgerHash
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("ledger_hash")
    public final Builder ledgerHash(Optional<? extends Hash256> ledgerHash) {
      this.ledgerHash = ledgerHash.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link GatewayBalancesResult#ledgerIndex() ledgerIndex} attribute.
     * @param ledgerIndex The value for ledgerIndex
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder ledgerIndex(LedgerIndex ledgerIndex) {
      this.ledgerIndex = Objects.requireNonNull(ledgerIndex, "ledgerIndex");
      return this;
    }

    /**
     * Initializes the optional value {@link GatewayBalancesResult#ledgerIndex() ledgerIndex} to ledgerIndex.
     * @param ledgerIndex The value for ledgerIndex
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("ledger_index")
    public final Builder ledgerIndex(Optional<? extends LedgerIndex> ledgerIndex) {
      this.ledgerIndex = ledgerIndex.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link GatewayBalancesResult#ledgerCurrentIndex() ledgerCurrentIndex} attribute.
     * @param ledgerCurrentIndex The value for ledgerCurrentIndex
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder ledgerCurrentIndex(LedgerIndex ledgerCurrentIndex) {
      this.ledgerCurrentIndex = Objects.requireNonNull(ledgerCurrentIndex, "ledgerCurrentIndex");
      return this;
    }

    /**
     * Initializes the optional value {@link GatewayBalancesResult#ledgerCurrentIndex() ledgerCurrentIndex} to ledgerCurrentIndex.
     * @param ledgerCurrentIndex The value for ledgerCurrentIndex
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("ledger_current_index")
    public final Builder ledgerCurrentIndex(Optional<? extends LedgerIndex> ledgerCurrentIndex) {
      this.ledgerCurrentIndex = ledgerCurrentIndex.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link GatewayBalancesResult#validated() validated} attribute.
     * @param validated The value for validated 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("validated")
    public final Builder validated(boolean validated) {
      this.validated = validated;
      // The flag is set even for false. That is what lets build() tell an explicit false apart
      // from a value left to the default.
      optBits |= OPT_BIT_VALIDATED;
      return this;
    }

    /**
     * Builds a new {@link ImmutableGatewayBalancesResult ImmutableGatewayBalancesResult}.
     * @return An immutable instance of GatewayBalancesResult
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableGatewayBalancesResult build() {
      // Any remaining bit means a required attribute was never set. Today that can only be
      // account.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableGatewayBalancesResult(this);
    }

    /**
     * True only after validated(...) has been called, whatever the value passed.
     */
    private boolean validatedIsSet() {
      return (optBits & OPT_BIT_VALIDATED) != 0;
    }

    /**
     * Names each required attribute that is still missing, for example "[account]" when account
     * was never set.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ACCOUNT) != 0) attributes.add("account");
      return "Cannot build GatewayBalancesResult, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Json wrapper used for Jackson deserialization.
   */
  @Deprecated
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  static final class Json implements GatewayBalancesResult {
    /**
     * Optional fields start as Optional.empty(), so a JSON key that never appears leaves them
     * empty rather than null.
     */
    @Nullable Optional<String> status = Optional.empty();
    @Nullable Address account;
    @Nullable GatewayBalancesAssets assets;
    @Nullable GatewayBalancesHotWallets balances;
    @Nullable GatewayBalancesObligations obligations;
    @Nullable Optional<Hash256> ledgerHash = Optional.empty();
    @Nullable Optional<LedgerIndex> ledgerIndex = Optional.empty();
    @Nullable Optional<LedgerIndex> ledgerCurrentIndex = Optional.empty();
    boolean validated;
    /**
     * Records whether "validated" appeared in the JSON at all. A missing key then falls back to
     * the interface default instead of false.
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
    @JsonProperty("assets")
    public void setAssets(GatewayBalancesAssets assets) {
      this.assets = assets;
    }
    @JsonProperty("balances")
    public void setBalances(GatewayBalancesHotWallets balances) {
      this.balances = balances;
    }
    @JsonProperty("obligations")
    public void setObligations(GatewayBalancesObligations obligations) {
      this.obligations = obligations;
    }
    @JsonProperty("ledger_hash")
    public void setLedgerHash(Optional<Hash256> ledgerHash) {
      this.ledgerHash = ledgerHash;
    }
    @JsonProperty("ledger_index")
    public void setLedgerIndex(Optional<LedgerIndex> ledgerIndex) {
      this.ledgerIndex = ledgerIndex;
    }
    @JsonProperty("ledger_current_index")
    public void setLedgerCurrentIndex(Optional<LedgerIndex> ledgerCurrentIndex) {
      this.ledgerCurrentIndex = ledgerCurrentIndex;
    }
    @JsonProperty("validated")
    public void setValidated(boolean validated) {
      this.validated = validated;
      this.validatedIsSet = true;
    }
    /**
     * This type only carries bound JSON values into fromJson. Its accessors are not meant to be
     * read and throw if called.
     */
    @Override
    public Optional<String> status() { throw new UnsupportedOperationException(); }
    @Override
    public Address account() { throw new UnsupportedOperationException(); }
    @Override
    public GatewayBalancesAssets assets() { throw new UnsupportedOperationException(); }
    @Override
    public GatewayBalancesHotWallets balances() { throw new UnsupportedOperationException(); }
    @Override
    public GatewayBalancesObligations obligations() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<Hash256> ledgerHash() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<LedgerIndex> ledgerIndex() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<LedgerIndex> ledgerCurrentIndex() { throw new UnsupportedOperationException(); }
    @Override
    public boolean validated() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method, for use by JSON-binding only
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableGatewayBalancesResult fromJson(Json json) {
    // Only non-null values are passed on, so keys absent from the JSON leave the builder's
    // defaults in place. A missing account makes build() throw IllegalStateException.
    ImmutableGatewayBalancesResult.Builder builder = ImmutableGatewayBalancesResult.builder();
    if (json.status != null) {
      builder.status(json.status);
    }
    if (json.account != null) {
      builder.account(json.account);
    }
    if (json.assets != null) {
      builder.assets(json.assets);
    }
    if (json.balances != null) {
      builder.balances(json.balances);
    }
    if (json.obligations != null) {
      builder.obligations(json.obligations);
    }
    if (json.ledgerHash != null) {
      builder.ledgerHash(json.ledgerHash);
    }
    if (json.ledgerIndex != null) {
      builder.ledgerIndex(json.ledgerIndex);
    }
    if (json.ledgerCurrentIndex != null) {
      builder.ledgerCurrentIndex(json.ledgerCurrentIndex);
    }
    // Forwarded only when the key was present, which keeps the interface default for validated
    // otherwise.
    if (json.validatedIsSet) {
      builder.validated(json.validated);
    }
    return builder.build();
  }
}
