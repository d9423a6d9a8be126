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
 * Immutable implementation of {@link SignerWrapper}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableSignerWrapper.builder()}.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
public final class ImmutableSignerWrapper implements SignerWrapper {
  /**
   * Any Signer implementation may be held here. Equality and hashing of the wrapper follow that
   * implementation's own equals and hashCode.
   */
  private final Signer signer;

  private ImmutableSignerWrapper(Signer signer) {
    this.signer = signer;
  }

  /**
   * @return the signer
   */
  @JsonProperty("Signer")
  @Override
  public Signer signer() {
    return signer;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SignerWrapper#signer() signer} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for signer
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSignerWrapper withSigner(Signer value) {
    // The check compares references only. An equal but distinct Signer still produces a new
    // wrapper, and null throws in requireNonNull.
    if (this.signer == value) return this;
    Signer newValue = Objects.requireNonNull(value, "signer");
    return new ImmutableSignerWrapper(newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableSignerWrapper} that have equal attribute values.
   *
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableSignerWrapper
        && equalTo(0, (ImmutableSignerWrapper) another);
  }

  private boolean equalTo(int synthetic, ImmutableSignerWrapper another) {
    // The comparison goes to the held signer's equals, so it is only as strict as that
    // implementation.
    return signer.equals(another.signer);
  }

  /**
   * Computes a hash code from attributes: {@code signer}.
   *
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    // This computes 33 * 5381 + signer.hashCode(), i.e. 177573 plus the signer's hash, wrapping on
    // int overflow.
    h += (h << 5) + signer.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code SignerWrapper} with attribute values.
   *
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("SignerWrapper")
        .omitNullValues()
        .add("signer", signer)
        .toString();
  }

  /**
   * Construct a new immutable {@code SignerWrapper} instance.
   *
   * @param json   instance deserialized from JSON
   * @return An immutable instance of SignerWrapper
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableSignerWrapper fromJson(Json json) {
    // An absent or null "Signer" key leaves the builder unset. build() then throws
    // IllegalStateException, not NullPointerException.
    Builder builder = ImmutableSignerWrapper.builder();
    if (json.signer != null) {
      builder.signer(json.signer);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link SignerWrapper} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   *
   * @param instance The instance to copy
   * @return A copied immutable SignerWrapper instance
   */
  public static ImmutableSignerWrapper copyOf(SignerWrapper instance) {
    // An existing ImmutableSignerWrapper is returned itself, not a copy.
    if (instance instanceof ImmutableSignerWrapper) {
      return (ImmutableSignerWrapper) instance;
    }
    return ImmutableSignerWrapper.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableSignerWrapper ImmutableSignerWrapper}.
   *
   * @return A new ImmutableSignerWrapper builder
   */
  public static ImmutableSignerWrapper.Builder builder() {
    return new ImmutableSignerWrapper.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableSignerWrapper ImmutableSignerWrapper}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p>
   * <em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_SIGNER = 0x1L;
    /**
     * The single required bit starts set and is cleared only by signer().
     */
    private long initBits = 0x1L;

    private @Nullable Signer signer;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code SignerWrapper} instance.
     * Regular attribute values will be replaced with those from the given instance.
     *
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(SignerWrapper instance) {
      Objects.requireNonNull(instance, "instance");
      // A null from instance.signer() throws NullPointerException in the setter.
      signer(instance.signer());
      return this;
    }

    /**
     * Initializes the value for the {@link SignerWrapper#signer() signer} attribute.
     *
     * @param signer The value for signer
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Signer")
    public final Builder signer(Signer signer) {
      this.signer = Objects.requireNonNull(signer, "signer");
      initBits &= ~INIT_BIT_SIGNER;
      return this;
    }

    /**
     * Builds a new {@link ImmutableSignerWrapper ImmutableSignerWrapper}.
     *
     * @return An immutable instance of SignerWrapper
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableSignerWrapper build() {
      // A nonzero initBits means signer() was never called.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableSignerWrapper(signer);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      // When signer is unset, the message ends in "[signer]".
      if ((initBits & INIT_BIT_SIGNER) != 0) attributes.add("signer");
      return "Cannot build SignerWrapper, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Data-binding model for json value conversion. Don't use.
   */
  @Deprecated
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  static final class Json implements SignerWrapper {
    /**
     * fromJson reads this field directly. With field auto-detection off, Jackson sets it only via
     * setSigner.
     */
    @Nullable Signer signer;
    @JsonProperty("Signer")
    public void setSigner(Signer signer) {
      this.signer = signer;
    }
    /**
     * fromJson reads the field directly, so this accessor is not called there and throws if used.
     */
    @Override
    public Signer signer() { throw new UnsupportedOperationException(); }
  }
}
