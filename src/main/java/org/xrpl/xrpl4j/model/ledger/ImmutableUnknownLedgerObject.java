package org.xrpl.xrpl4j.model.ledger;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Immutable implementation of {@link UnknownLedgerObject}.
 *
 * <p>Use the builder to create immutable instances:
 * {@code ImmutableUnknownLedgerObject.builder()}.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
@SuppressWarnings({"all"})
public final class ImmutableUnknownLedgerObject implements UnknownLedgerObject {
  // The only input attribute; ledgerEntryType is always derived from it through the interface
  // default.
  private final JsonNode properties;
  private final transient String ledgerEntryType;

  private ImmutableUnknownLedgerObject(JsonNode properties) {
    this.properties = properties;
    // Assigned after properties, so a default that reads properties() sees the value. A null
    // result fails construction with NullPointerException.
    this.ledgerEntryType = Objects.requireNonNull(UnknownLedgerObject.super.ledgerEntryType(), "ledgerEntryType");
  }

  /**
   * Returns the value set as the {@link UnknownLedgerObject#ledgerEntryType()} attribute.
   * @return the {@link UnknownLedgerObject#ledgerEntryType()} attribute
   */
  @JsonProperty("ledgerEntryType")
  @Override
  public String ledgerEntryType() {
    return ledgerEntryType;
  }

  /**
   * Returns the value set as the {@link UnknownLedgerObject#properties()} attribute.
   * @return the {@link UnknownLedgerObject#properties()} attribute
   */
  @JsonProperty("properties")
  @Override
  public JsonNode properties() {
    return properties;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * UnknownLedgerObject#properties()} attribute.
   * An equals check of the new value with the previous value is made to avoid creating a new
   * instance if possible.
   * @param value A new value for properties
   * @return A modified copy or the same instance
   */
  public final ImmutableUnknownLedgerObject withProperties(JsonNode value) {
    // Only the same reference returns this. A structurally equal but distinct JsonNode builds a
    // new instance and derives ledgerEntryType again.
    if (this.properties == value) return this;
    JsonNode newValue = Objects.requireNonNull(value, "properties");
    return new ImmutableUnknownLedgerObject(newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableUnknownLedgerObject} that have equal
   * attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableUnknownLedgerObject
        && equalTo(0, (ImmutableUnknownLedgerObject) another);
  }

  // JsonNode equality compares the tree by value, so two separately parsed but identical objects
  // are equal.
  private boolean equalTo(int synthetic, ImmutableUnknownLedgerObject another) {
    return ledgerEntryType.equals(another.ledgerEntryType)
        && properties.equals(another.properties);
  }

  /**
   * Computes a hash code from attributes: {@code ledgerEntryType}, {@code properties}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Same step as elsewhere, h = 33 * h + hash with wraparound: the result is 33 * (177573 +
    // typeHash) + propertiesHash.
    int h = 5381;
    h += (h << 5) + ledgerEntryType.hashCode();
    h += (h << 5) + properties.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code UnknownLedgerObject} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("UnknownLedgerObject")
        .omitNullValues()
        .add("ledgerEntryType", ledgerEntryType)
        .add("properties", properties)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link UnknownLedgerObject} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable UnknownLedgerObject instance
   */
  public static ImmutableUnknownLedgerObject copyOf(UnknownLedgerObject instance) {
    // Other implementations are rebuilt from properties() alone; their own ledgerEntryType is not
    // copied but derived again.
    if (instance instanceof ImmutableUnknownLedgerObject) {
      return (ImmutableUnknownLedgerObject) instance;
    }
    return ImmutableUnknownLedgerObject.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableUnknownLedgerObject ImmutableUnknownLedgerObject}.
   * <pre>
   * ImmutableUnknownLedgerObject.builder()
   *    .properties(com.fasterxml.jackson.databind.JsonNode) // required {@link UnknownLedgerObject#properties() properties}
   *    .build();
   * </pre>
   * @return A new ImmutableUnknownLedgerObject builder
   */
  public static ImmutableUnknownLedgerObject.Builder builder() {
    return new ImmutableUnknownLedgerObject.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableUnknownLedgerObject ImmutableUnknownLedgerObject}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or
   * collection, but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_PROPERTIES = 0x1L;
    /**
     * One required attribute, so a fresh builder starts with its single bit set.
     */
    private long initBits = 0x1L;

    private @Nullable JsonNode properties;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code UnknownLedgerObject} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(UnknownLedgerObject instance) {
      Objects.requireNonNull(instance, "instance");
      properties(instance.properties());
      return this;
    }

    /**
     * Initializes the value for the {@link UnknownLedgerObject#properties() properties} attribute.
     * @param properties The value for properties 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("properties")
    public final Builder properties(JsonNode properties) {
      this.properties = Objects.requireNonNull(properties, "properties");
      initBits &= ~INIT_BIT_PROPERTIES;
      return this;
    }

    /**
     * Builds a new {@link ImmutableUnknownLedgerObject ImmutableUnknownLedgerObject}.
     * @return An immutable instance of UnknownLedgerObject
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableUnknownLedgerObject build() {
      // Fails only when properties() was never set, since the setter already rejects null.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableUnknownLedgerObject(properties);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_PROPERTIES) != 0) attributes.add("properties");
      return "Cannot build UnknownLedgerObject, some of required attributes are not set " + attributes;
    }
  }

  // Jackson binds only through setProperties; no type id is expected for this holder.
  @JsonDeserialize
  @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Deprecated
  @SuppressWarnings("Immutable")
  static final class Json implements UnknownLedgerObject {
    @Nullable JsonNode properties;

    @JsonProperty("properties")
    public void setProperties(JsonNode properties) {
      this.properties = properties;
    }

    /**
     * Ignored on input, so an incoming ledgerEntryType key is not bound; the value always comes
     * from the default.
     */
    @Override
    @JsonIgnore
    public String ledgerEntryType() { throw new UnsupportedOperationException(); }

    /**
     * Never called: fromJson reads the field directly.
     */
    @Override
    public JsonNode properties() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method, for use by Jackson only
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableUnknownLedgerObject fromJson(Json json) {
    ImmutableUnknownLedgerObject.Builder builder = ImmutableUnknownLedgerObject.builder();
    // An absent or JSON-null properties key leaves the bit set, so build() throws
    // IllegalStateException.
    if (json.properties != null) {
      builder.properties(json.properties);
    }
    return builder.build();
  }
}
