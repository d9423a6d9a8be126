package org.xrpl.xrpl4j.model.transactions;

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

/**
 * Immutable implementation of {@link PriceDataWrapper}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutablePriceDataWrapper.builder()}.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
public final class ImmutablePriceDataWrapper implements PriceDataWrapper {

  /**
   * Never null. build() runs only after priceData(...) has passed its null check, and
   * withPriceData rejects null, so equals, hashCode and toString can use it directly.
   */
  private final PriceData priceData;

  private ImmutablePriceDataWrapper(PriceData priceData) {
    this.priceData = priceData;
  }

  /**
   * Get the required value.
   *
   * @return The value of the {@code priceData} attribute
   */
  @JsonProperty("PriceData")
  @Override
  public PriceData priceData() {
    return priceData;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PriceDataWrapper#priceData() priceData} attribute.
   * A reference equality check is used to determine whether to return
   * {@code this} or a new copied object.
   *
   * @param value A new value for priceData
   * @return Either the original object or a new copied object
   */
  public final ImmutablePriceDataWrapper withPriceData(PriceData value) {
    // The identity check runs before the null check. The same instance returns this without
    // allocating, while null fails the identity test and then throws
    // NullPointerException("priceData"). An equal but distinct PriceData still yields a new
    // object.
    if (this.priceData == value) return this;
    PriceData newValue = Objects.requireNonNull(value, "priceData");
    return new ImmutablePriceDataWrapper(newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutablePriceDataWrapper} that have equal attribute values.
   *
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePriceDataWrapper
        && equalTo(0, (ImmutablePriceDataWrapper) another);
  }

  private boolean equalTo(int synthetic, ImmutablePriceDataWrapper another) {
    // Delegates to PriceData equality, so two wrappers match when their PriceData values are
    // equal, even if they are distinct objects.
    return priceData.equals(another.priceData);
  }

  /**
   * Computes a hash code from attributes: {@code priceData}.
   *
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // h = h * 33 + priceData.hashCode() in int arithmetic, wrapping on overflow. For example, a
    // PriceData hash of 0 gives 5381 * 33 = 177573.
    int h = 5381;
    h += (h << 5) + priceData.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code PriceDataWrapper} with attribute values.
   *
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // priceData is never null, so omitNullValues never drops it here.
    return MoreObjects.toStringHelper("PriceDataWrapper")
        .omitNullValues()
        .add("priceData", priceData)
        .toString();
  }

  /**
   * Jackson fills Json through its setter, then this copies the result into a builder. A missing
   * or null "PriceData" leaves the bit set, so build() throws IllegalStateException.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutablePriceDataWrapper fromJson(Json json) {
    ImmutablePriceDataWrapper.Builder builder = ImmutablePriceDataWrapper.builder();
    if (json.priceData != null) {
      builder.priceData(json.priceData);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link PriceDataWrapper} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   *
   * @param instance The instance to copy
   * @return A copied immutable PriceDataWrapper instance
   */
  public static ImmutablePriceDataWrapper copyOf(PriceDataWrapper instance) {
    // An existing immutable instance is returned as is, not copied. The PriceData inside is
    // shared, not copied.
    if (instance instanceof ImmutablePriceDataWrapper) {
      return (ImmutablePriceDataWrapper) instance;
    }
    return ImmutablePriceDataWrapper.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutablePriceDataWrapper ImmutablePriceDataWrapper}.
   * <pre>
   * ImmutablePriceDataWrapper.builder()
   *    .priceData(org.xrpl.xrpl4j.model.transactions.PriceData) // required {@link PriceDataWrapper#priceData() priceData}
   *    .build();
   * </pre>
   *
   * @return A new ImmutablePriceDataWrapper builder
   */
  public static ImmutablePriceDataWrapper.Builder builder() {
    return new ImmutablePriceDataWrapper.Builder();
  }

  /**
   * Builds instances of type {@link ImmutablePriceDataWrapper ImmutablePriceDataWrapper}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * The single required attribute starts unset, and build() succeeds only once this bit is
     * cleared.
     */
    private static final long INIT_BIT_PRICE_DATA = 0x1L;
    private long initBits = 0x1L;

    private @Nullable PriceData priceData;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code PriceDataWrapper} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     *
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(PriceDataWrapper instance) {
      // Reject a null instance up front. Its priceData() result goes through priceData(...), which
      // rejects null as well.
      Objects.requireNonNull(instance, "instance");
      priceData(instance.priceData());
      return this;
    }

    /**
     * Initializes the value for the {@link PriceDataWrapper#priceData() priceData} attribute.
     *
     * @param priceData The value for priceData
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("PriceData")
    public final Builder priceData(PriceData priceData) {
      // Assign first and clear the bit second. If the null check throws, the bit stays set and
      // build() still reports priceData as missing.
      this.priceData = Objects.requireNonNull(priceData, "priceData");
      initBits &= ~INIT_BIT_PRICE_DATA;
      return this;
    }

    /**
     * Builds a new {@link ImmutablePriceDataWrapper ImmutablePriceDataWrapper}.
     *
     * @return An immutable instance of PriceDataWrapper
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutablePriceDataWrapper build() {
      // Any bit still set means priceData(...) was never called successfully.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutablePriceDataWrapper(priceData);
    }

    /**
     * Lists the unset attributes by name; with nothing set the message ends in "[priceData]".
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_PRICE_DATA) != 0) attributes.add("priceData");
      return "Cannot build PriceDataWrapper, some of required attributes are not set " + attributes;
    }
  }

  /**
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  @Deprecated
  static final class Json implements PriceDataWrapper {
    /**
     * Field visibility is NONE, so Jackson fills this only through the annotated setter. It stays
     * null when "PriceData" is absent.
     */
    @Nullable PriceData priceData;
    @JsonProperty("PriceData")
    public void setPriceData(PriceData priceData) {
      this.priceData = priceData;
    }
    /**
     * Json only carries parsed values into fromJson, which reads the field directly. Its accessor
     * is not meant to be called.
     */
    @Override
    public PriceData priceData() { throw new UnsupportedOperationException(); }
  }
}
