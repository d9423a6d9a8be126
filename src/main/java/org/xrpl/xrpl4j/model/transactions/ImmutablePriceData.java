package org.xrpl.xrpl4j.model.transactions;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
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

/**
 * Immutable implementation of {@link PriceData}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutablePriceData.builder()}.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
public final class ImmutablePriceData implements PriceData {

  /**
   * baseAsset and quoteAsset are never null: build() requires both and the with-methods reject
   * null. assetPrice and scale are null when absent.
   */
  private final String baseAsset;
  private final String quoteAsset;
  private final @Nullable AssetPrice assetPrice;
  private final @Nullable UnsignedInteger scale;

  private ImmutablePriceData(
      String baseAsset,
      String quoteAsset,
      @Nullable AssetPrice assetPrice,
      @Nullable UnsignedInteger scale) {
    this.baseAsset = baseAsset;
    this.quoteAsset = quoteAsset;
    this.assetPrice = assetPrice;
    this.scale = scale;
  }

  /**
   * Get the required value.
   *
   * @return The value of the {@code baseAsset} attribute
   */
  @JsonProperty("BaseAsset")
  @Override
  public String baseAsset() {
    return baseAsset;
  }

  /**
   * Get the required value.
   *
   * @return The value of the {@code quoteAsset} attribute
   */
  @JsonProperty("QuoteAsset")
  @Override
  public String quoteAsset() {
    return quoteAsset;
  }

  /**
   * Get the optional value.
   *
   * @return The value of the {@code assetPrice} attribute
   */
  @JsonProperty("AssetPrice")
  @Override
  public Optional<AssetPrice> assetPrice() {
    return Optional.ofNullable(assetPrice);
  }

  /**
   * Get the optional value.
   *
   * @return The value of the {@code scale} attribute
   */
  @JsonProperty("Scale")
  @Override
  public Optional<UnsignedInteger> scale() {
    return Optional.ofNullable(scale);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PriceData#baseAsset() baseAsset} attribute.
   * A value equality check is used to prevent copying of unchanged data.
   *
   * @param value A new value for baseAsset
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePriceData withBaseAsset(String value) {
    String newValue = Objects.requireNonNull(value, "baseAsset");
    // A String equal to the current one returns this without copying.
    if (this.baseAsset.equals(newValue)) return this;
    return new ImmutablePriceData(newValue, this.quoteAsset, this.assetPrice, this.scale);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PriceData#quoteAsset() quoteAsset} attribute.
   * A value equality check is used to prevent copying of unchanged data.
   *
   * @param value A new value for quoteAsset
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePriceData withQuoteAsset(String value) {
    String newValue = Objects.requireNonNull(value, "quoteAsset");
    if (this.quoteAsset.equals(newValue)) return this;
    return new ImmutablePriceData(this.baseAsset, newValue, this.assetPrice, this.scale);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link PriceData#assetPrice() assetPrice} attribute.
   *
   * @param value The value for assetPrice
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePriceData withAssetPrice(AssetPrice value) {
    AssetPrice newValue = Objects.requireNonNull(value, "assetPrice");
    // AssetPrice is compared by reference, so an equal but distinct value still produces a new
    // object.
    if (this.assetPrice == newValue) return this;
    return new ImmutablePriceData(this.baseAsset, this.quoteAsset, newValue, this.scale);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link PriceData#assetPrice() assetPrice} attribute.
   * A reference equality check is used on inner nullable value to prevent copying of unchanged data.
   *
   * @param optional A value for assetPrice
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePriceData withAssetPrice(Optional<? extends AssetPrice> optional) {
    @Nullable AssetPrice value = optional.orElse(null);
    if (this.assetPrice == value) return this;
    return new ImmutablePriceData(this.baseAsset, this.quoteAsset, value, this.scale);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link PriceData#scale() scale} attribute.
   *
   * @param value The value for scale
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePriceData withScale(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "scale");
    // scale is compared with equals, so an UnsignedInteger of the same value returns this.
    if (Objects.equals(this.scale, newValue)) return this;
    return new ImmutablePriceData(this.baseAsset, this.quoteAsset, this.assetPrice, newValue);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link PriceData#scale() scale} attribute.
   * An equality check is used on inner nullable value to prevent copying of unchanged data.
   *
   * @param optional A value for scale
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePriceData withScale(Optional<? extends UnsignedInteger> optional) {
    @Nullable UnsignedInteger value = optional.orElse(null);
    // An empty Optional clears scale. If scale is already absent, this is returned.
    if (Objects.equals(this.scale, value)) return this;
    return new ImmutablePriceData(this.baseAsset, this.quoteAsset, this.assetPrice, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutablePriceData} that have equal attribute values.
   *
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePriceData
        && equalTo(0, (ImmutablePriceData) another);
  }

  private boolean equalTo(int synthetic, ImmutablePriceData another) {
    // The required Strings can be dereferenced directly. The optional ones go through
    // Objects.equals so that two absent values match.
    return baseAsset.equals(another.baseAsset)
        && quoteAsset.equals(another.quoteAsset)
        && Objects.equals(assetPrice, another.assetPrice)
        && Objects.equals(scale, another.scale);
  }

  /**
   * Computes a hash code from attributes: {@code baseAsset}, {@code quoteAsset}, {@code assetPrice}, {@code scale}.
   *
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Expanded, h = 5381 * 33^4 + base * 35937 + quote * 1089 + price * 33 + scale, mod 2^32. An
    // absent attribute counts as 0. The weights differ, so swapping baseAsset and quoteAsset
    // usually changes the hash.
    int h = 5381;
    h += (h << 5) + baseAsset.hashCode();
    h += (h << 5) + quoteAsset.hashCode();
    h += (h << 5) + Objects.hashCode(assetPrice);
    h += (h << 5) + Objects.hashCode(scale);
    return h;
  }

  /**
   * Prints the immutable value {@code PriceData} with attribute values.
   *
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // An absent assetPrice or scale is left out of the string. The required fields always appear.
    return MoreObjects.toStringHelper("PriceData")
        .omitNullValues()
        .add("baseAsset", baseAsset)
        .add("quoteAsset", quoteAsset)
        .add("assetPrice", assetPrice)
        .add("scale", scale)
        .toString();
  }

  /**
   * A missing or null BaseAsset or QuoteAsset leaves its bit set, so build() throws
   * IllegalStateException naming it. assetPrice and scale go through the Optional overloads.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutablePriceData fromJson(Json json) {
    ImmutablePriceData.Builder builder = ImmutablePriceData.builder();
    if (json.baseAsset != null) {
      builder.baseAsset(json.baseAsset);
    }
    if (json.quoteAsset != null) {
      builder.quoteAsset(json.quoteAsset);
    }
    if (json.assetPrice != null) {
      builder.assetPrice(json.assetPrice);
    }
    if (json.scale != null) {
      builder.scale(json.scale);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link PriceData} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   *
   * @param instance The instance to copy
   * @return A copied immutable PriceData instance
   */
  public static ImmutablePriceData copyOf(PriceData instance) {
    if (instance instanceof ImmutablePriceData) {
      return (ImmutablePriceData) instance;
    }
    return ImmutablePriceData.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutablePriceData ImmutablePriceData}.
   * <pre>
   * ImmutablePriceData.builder()
   *    .baseAsset(String) // required {@link PriceData#baseAsset() baseAsset}
   *    .quoteAsset(String) // required {@link PriceData#quoteAsset() quoteAsset}
   *    .assetPrice(Optional&lt;org.xrpl.xrpl4j.model.transactions.AssetPrice&gt;) // optional {@link PriceData#assetPrice() assetPrice}
   *    .scale(Optional&lt;UnsignedInteger&gt;) // optional {@link PriceData#scale() scale}
   *    .build();
   * </pre>
   *
   * @return A new ImmutablePriceData builder
   */
  public static ImmutablePriceData.Builder builder() {
    return new ImmutablePriceData.Builder();
  }

  /**
   * Builds instances of type {@link ImmutablePriceData ImmutablePriceData}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Bit 0x1 tracks baseAsset and bit 0x2 tracks quoteAsset. The starting value 0x3 marks both as
     * unset.
     */
    private static final long INIT_BIT_BASE_ASSET = 0x1L;
    private static final long INIT_BIT_QUOTE_ASSET = 0x2L;
    private long initBits = 0x3L;

    private @Nullable String baseAsset;
    private @Nullable String quoteAsset;
    private @Nullable AssetPrice assetPrice;
    private @Nullable UnsignedInteger scale;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code PriceData} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     *
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(PriceData instance) {
      Objects.requireNonNull(instance, "instance");
      // Required values always overwrite this builder's values. Optional ones are copied only when
      // present.
      baseAsset(instance.baseAsset());
      quoteAsset(instance.quoteAsset());
      Optional<AssetPrice> assetPriceOptional = instance.assetPrice();
      if (assetPriceOptional.isPresent()) {
        assetPrice(assetPriceOptional);
      }
      Optional<UnsignedInteger> scaleOptional = instance.scale();
      if (scaleOptional.isPresent()) {
        scale(scaleOptional);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link PriceData#baseAsset() baseAsset} attribute.
     *
     * @param baseAsset The value for baseAsset
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("BaseAsset")
    public final Builder baseAsset(String baseAsset) {
      this.baseAsset = Objects.requireNonNull(baseAsset, "baseAsset");
      // Clear the bit only after the null check passes, so a rejected null keeps baseAsset
      // reported as missing.
      initBits &= ~INIT_BIT_BASE_ASSET;
      return this;
    }

    /**
     * Initializes the value for the {@link PriceData#quoteAsset() quoteAsset} attribute.
     *
     * @param quoteAsset The value for quoteAsset
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("QuoteAsset")
    public final Builder quoteAsset(String quoteAsset) {
      this.quoteAsset = Objects.requireNonNull(quoteAsset, "quoteAsset");
      // Clear the bit only after the null check passes, so a rejected null keeps quoteAsset
      // reported as missing.
      initBits &= ~INIT_BIT_QUOTE_ASSET;
      return this;
    }

    /**
     * Initializes the optional value {@link PriceData#assetPrice() assetPrice} to assetPrice.
     *
     * @param assetPrice The value for assetPrice
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder assetPrice(AssetPrice assetPrice) {
      this.assetPrice = Objects.requireNonNull(assetPrice, "assetPrice");
      return this;
    }

    /**
     * Initializes the optional value {@link PriceData#assetPrice() assetPrice} to assetPrice.
     *
     * @param assetPrice The value for assetPrice
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("AssetPrice")
    public final Builder assetPrice(Optional<? extends AssetPrice> assetPrice) {
      // An empty Optional sets null and so clears any earlier assetPrice.
      this.assetPrice = assetPrice.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link PriceData#scale() scale} to scale.
     * @param scale The value for scale
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder scale(UnsignedInteger scale) {
      this.scale = Objects.requireNonNull(scale, "scale");
      return this;
    }

    /**
     * Initializes the optional value {@link PriceData#scale() scale} to scale.
     * @param scale The value for scale
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Scale")
    public final Builder scale(Optional<? extends UnsignedInteger> scale) {
      // An empty Optional sets null and so clears any earlier scale.
      this.scale = scale.orElse(null);
      return this;
    }

    /**
     * Builds a new {@link ImmutablePriceData ImmutablePriceData}.
     *
     * @return An immutable instance of PriceData
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutablePriceData build() {
      // For example, setting only baseAsset leaves initBits at 0x2, and the message then lists
      // [quoteAsset].
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutablePriceData(baseAsset, quoteAsset, assetPrice, scale);
    }

    /**
     * Lists the unset attributes by name, checking baseAsset before quoteAsset.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_BASE_ASSET) != 0) attributes.add("baseAsset");
      if ((initBits & INIT_BIT_QUOTE_ASSET) != 0) attributes.add("quoteAsset");
      return "Cannot build PriceData, some of required attributes are not set " + attributes;
    }
  }

  /**
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  static final class Json implements PriceData {
    /**
     * The required Strings stay null until their setter runs. The Optional fields start empty, so
     * missing keys reach fromJson as Optional.empty().
     */
    @Nullable String baseAsset;
    @Nullable String quoteAsset;
    @Nullable Optional<AssetPrice> assetPrice = Optional.empty();
    @Nullable Optional<UnsignedInteger> scale = Optional.empty();
    @JsonProperty("BaseAsset")
    public void setBaseAsset(String baseAsset) {
      this.baseAsset = baseAsset;
    }
    @JsonProperty("QuoteAsset")
    public void setQuoteAsset(String quoteAsset) {
      this.quoteAsset = quoteAsset;
    }
    @JsonProperty("AssetPrice")
    public void setAssetPrice(Optional<AssetPrice> assetPrice) {
      this.assetPrice = assetPrice;
    }
    @JsonProperty("Scale")
    public void setScale(Optional<UnsignedInteger> scale) {
      this.scale = scale;
    }
    /**
     * Json only carries parsed values into fromJson, which reads the fields directly. Its
     * accessors are not meant to be called.
     */
    @Override
    public String baseAsset() { throw new UnsupportedOperationException(); }
    @Override
    public String quoteAsset() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<AssetPrice> assetPrice() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<UnsignedInteger> scale() { throw new UnsupportedOperationException(); }
  }
}
