package org.xrpl.xrpl4j.codec.binary.types;

import com.google.common.base.MoreObjects;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import org.xrpl.xrpl4j.codec.binary.definitions.FieldInstance;

/**
 * Immutable pairing of a field definition with its value. Both attributes are required and
 * non-null when built through Builder or the with* methods; the private constructor does no checks
 * of its own, so those are the only ways in.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
public final class ImmutableFieldWithValue<T> implements FieldWithValue<T> {

  private final FieldInstance field;
  private final T value;

  private ImmutableFieldWithValue(FieldInstance field, T value) {
    this.field = field;
    this.value = value;
  }

  /**
   * @return {@code field} attribute
   */
  @Override
  public FieldInstance field() {
    return field;
  }

  /**
   * @return {@code value} attribute
   */
  @Override
  public T value() {
    return value;
  }

  /**
   * Copy the current immutable object with {@code field} attribute changed to {@code field} can be reused
   *
   * @param requiredField {@link FieldInstance} to set for {@code field} attribute
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableFieldWithValue<T> withField(FieldInstance requiredField) {
    // This is a reference comparison, not equals. Passing the current field returns this, while an
    // equal but distinct instance yields a new copy. Null fails the requireNonNull below because
    // the stored field is never null.
    if (this.field == requiredField) {
      return this;
    }
    FieldInstance newValue = Objects.requireNonNull(requiredField, "field");
    return new ImmutableFieldWithValue<>(newValue, this.value);
  }

  /**
   * Copy the current immutable object with {@code value} attribute changed to {@code value} can be reused
   *
   * @param requiredValue A new non-{@code null} value for value
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableFieldWithValue<T> withValue(T requiredValue) {
    // Same identity shortcut as withField; a null value falls through and is rejected below.
    if (this.value == requiredValue) {
      return this;
    }
    T newValue = Objects.requireNonNull(requiredValue, "value");
    return new ImmutableFieldWithValue<>(this.field, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableFieldWithValue} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) {
      return true;
    }
    return another instanceof ImmutableFieldWithValue<?>
        && equalTo(0, (ImmutableFieldWithValue<?>) another);
  }

  /**
   * Both fields are dereferenced directly, relying on the builder's non-null guarantee. The int
   * parameter plays no part in the comparison.
   */
  private boolean equalTo(int synthetic, ImmutableFieldWithValue<?> another) {
    return field.equals(another.field)
        && value.equals(another.value);
  }

  /**
   * Computes a hash code from attributes: {@code field}, {@code value}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h * 33 + component hash, since h + (h << 5) equals 33h, and int overflow
    // wraps silently. With field hash 1 and value hash 2: 5381 * 33 + 1 = 177574, then 177574 * 33
    // + 2 = 5859944.
    int h = 5381;
    h += (h << 5) + field.hashCode();
    h += (h << 5) + value.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code FieldWithValue} with attribute values.
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("FieldWithValue")
        .omitNullValues()
        .add("field", field)
        .add("value", value)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link FieldWithValue} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable FieldWithValue instance
   */
  public static <T> ImmutableFieldWithValue<T> copyOf(FieldWithValue<T> instance) {
    // An instance that is already immutable is shared rather than copied; the cast only changes
    // the static type.
    if (instance instanceof ImmutableFieldWithValue<?>) {
      return (ImmutableFieldWithValue<T>) instance;
    }
    return ImmutableFieldWithValue.<T>builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableFieldWithValue ImmutableFieldWithValue}.
   * @param <T> parameter  of the Builder
   * @return A new ImmutableFieldWithValue builder
   */
  public static <T> ImmutableFieldWithValue.Builder<T> builder() {
    return new ImmutableFieldWithValue.Builder<>();
  }

  /**
   * Builds instances of type {@link ImmutableFieldWithValue ImmutableFieldWithValue}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder<T> {
    /**
     * One bit per required attribute. initBits starts at 0x3 (both missing), each setter clears
     * its bit, and build succeeds only at 0. With only field set, initBits is 0x2 and the error
     * lists [value].
     */
    private static final long INIT_BIT_FIELD = 0x1L;
    private static final long INIT_BIT_VALUE = 0x2L;
    private long initBits = 0x3L;

    private FieldInstance field;
    private T value;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided
     * {@link FieldWithValue} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableFieldWithValue.Builder<T> from(FieldWithValue<T> instance) {
      // Both accessors of the source must return non-null, or the setters below throw
      // NullPointerException.
      Objects.requireNonNull(instance, "instance");
      field(instance.field());
      value(instance.value());
      return this;
    }

    /**
     * Initializes the value for the {@link FieldWithValue#field() field} attribute.
     * @param field The value for field
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableFieldWithValue.Builder<T> field(FieldInstance field) {
      this.field = Objects.requireNonNull(field, "field");
      initBits &= ~INIT_BIT_FIELD;
      return this;
    }

    /**
     * Initializes the value for the {@link FieldWithValue#value() value} attribute.
     * @param value The value for value
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableFieldWithValue.Builder<T> value(T value) {
      this.value = Objects.requireNonNull(value, "value");
      initBits &= ~INIT_BIT_VALUE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableFieldWithValue ImmutableFieldWithValue}.
     * @return An immutable instance of FieldWithValue
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableFieldWithValue<T> build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableFieldWithValue<>(
          field,
          value);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      // Missing names are always listed in the same order: field first, then value.
      if ((initBits & INIT_BIT_FIELD) != 0) {
        attributes.add("field");
      }
      if ((initBits & INIT_BIT_VALUE) != 0) {
        attributes.add("value");
      }
      return "Cannot build FieldWithValue, some of required attributes are not set " + attributes;
    }
  }
}
