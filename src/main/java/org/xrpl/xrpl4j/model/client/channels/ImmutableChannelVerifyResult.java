package org.xrpl.xrpl4j.model.client.channels;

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

/**
 * <b>Immutable</b> implementation of {@link ChannelVerifyResult}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableChannelVerifyResult.builder()}.
 */
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@CheckReturnValue
public final class ImmutableChannelVerifyResult implements ChannelVerifyResult {
  // status is kept as a nullable String and wrapped on each read, with null meaning absent.
  // signatureVerified is primitive, so it has no absent state once built.
  private final @Nullable String status;
  private final boolean signatureVerified;

  private ImmutableChannelVerifyResult(
      @Nullable String status,
      boolean signatureVerified) {
    this.status = status;
    this.signatureVerified = signatureVerified;
  }

  /**
   * The status of the response, if present.
   * @return An optional status string.
   */
  @JsonProperty("status")
  @Override
  public Optional<String> status() {
    // Returns a new Optional on each call, empty when no status was set.
    return Optional.ofNullable(status);
  }

  /**
   * If true, the signature is valid for the stated data. If false, the signature is invalid or malformed.
   * @return If true, the signature is valid for the stated data. If false, the signature is invalid or malformed.
   */
  @JsonProperty("signature_verified")
  @Override
  public boolean signatureVerified() {
    return signatureVerified;
  }

  /**
   * Copy the current immutable object by setting a present value for the {@link ChannelVerifyResult#status() status} attribute.
   * A value equality check (using {@link Objects#equals(Object, Object)}) is used to compare the old
   * and new values. It is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for status
   * @return A modified copy of {@code this} object
   */
  public final ImmutableChannelVerifyResult withStatus(String value) {
    // Rejects null, so use the Optional overload with an empty value to clear the status.
    // Comparison is by value, so an equal status returns this.
    String newValue = Objects.requireNonNull(value, "status");
    if (Objects.equals(this.status, newValue)) return this;
    return new ImmutableChannelVerifyResult(newValue, this.signatureVerified);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link ChannelVerifyResult#status() status} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for status
   * @return A modified copy of {@code this} object
   */
  public final ImmutableChannelVerifyResult withStatus(Optional<String> optional) {
    // An empty Optional clears the status. If the status is already absent, this is returned
    // unchanged.
    @Nullable String value = optional.orElse(null);
    if (Objects.equals(this.status, value)) return this;
    return new ImmutableChannelVerifyResult(value, this.signatureVerified);
  }

  /**
   * Copy the current immutable object with a value for the {@link ChannelVerifyResult#signatureVerified() signatureVerified} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for {@code signatureVerified}
   * @return A modified copy of the {@code this} object
   * @example
   * <pre>
   *   ImmutableChannelVerifyResult amended = immutableChannelVerifyResult.withSignatureVerified(newValue);
   *   // This is equivalent to, but more efficiently implemented than:
   *   ImmutableChannelVerifyResult.copyOf(immutableChannelVerifyResult).withSignatureVerified(newValue);
   * </pre>
   */
  public final ImmutableChannelVerifyResult withSignatureVerified(boolean value) {
    // Primitive comparison, so flipping the flag always creates a new instance.
    if (this.signatureVerified == value) return this;
    return new ImmutableChannelVerifyResult(this.status, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableChannelVerifyResult} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableChannelVerifyResult
        && equalTo(0, (ImmutableChannelVerifyResult) another);
  }

  private boolean equalTo(int synthetic, ImmutableChannelVerifyResult another) {
    // Objects.equals makes two absent statuses equal. status is the only field that may be null.
    return Objects.equals(status, another.status)
        && signatureVerified == another.signatureVerified;
  }

  /**
   * Computes a hash code from attributes: {@code status}, {@code signatureVerified}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h = 33 * h + fieldHash, since h + (h << 5) is 33 * h. Objects.hashCode
    // gives 0 for a null status, and Booleans.hashCode gives 1231 for true and 1237 for false.
    // With no status and signatureVerified true: h = 5381 * 33 + 0 = 177573, then 177573 * 33 +
    // 1231 = 5861140.
    int h = 5381;
    h += (h << 5) + Objects.hashCode(status);
    h += (h << 5) + Booleans.hashCode(signatureVerified);
    return h;
  }

  /**
   * Prints the immutable value {@code ChannelVerifyResult} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // omitNullValues drops status from the output when it is absent. signatureVerified always
    // prints.
    return MoreObjects.toStringHelper("ChannelVerifyResult")
        .omitNullValues()
        .add("status", status)
        .add("signatureVerified", signatureVerified)
        .toString();
  }

  /**
   * Construct a new immutable {@code ChannelVerifyResult} instance.
   * This is the Jackson JSON creator method, which internally delegates to {@link Json} params.
   * @param json The {@code Json} delegate value.
   * @return A new immutable instance of {@code ChannelVerifyResult}
   * @deprecated Only to be used by Jackson. Use {@link ImmutableChannelVerifyResult#builder()} instead.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableChannelVerifyResult fromJson(Json json) {
    Builder builder = ImmutableChannelVerifyResult.builder();
    // Json.status starts as an empty Optional, so a missing property leaves the builder's status
    // absent. The null check covers the setter being handed null.
    if (json.status != null) {
      builder.status(json.status);
    }
    // The flag tells an absent signature_verified apart from an explicit false, since the
    // primitive field defaults to false. Without it, a response lacking the property would build
    // with false instead of failing.
    if (json.signatureVerifiedIsSet) {
      builder.signatureVerified(json.signatureVerified);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link ChannelVerifyResult} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ChannelVerifyResult instance
   */
  public static ImmutableChannelVerifyResult copyOf(ChannelVerifyResult instance) {
    // Returned as is when already immutable. Otherwise it is copied through the builder's
    // from(ChannelVerifyResult).
    if (instance instanceof ImmutableChannelVerifyResult) {
      return (ImmutableChannelVerifyResult) instance;
    }
    return ImmutableChannelVerifyResult.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableChannelVerifyResult ImmutableChannelVerifyResult}.
   * <pre>
   * ImmutableChannelVerifyResult.builder()
   *    .status(String | Optional[String]) // optional {@link ChannelVerifyResult#status() status}
   *    .signatureVerified(boolean) // required {@link ChannelVerifyResult#signatureVerified() signatureVerified}
   *    .build();
   * </pre>
   * @return A new ImmutableChannelVerifyResult builder
   */
  public static ImmutableChannelVerifyResult.Builder builder() {
    return new ImmutableChannelVerifyResult.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableChannelVerifyResult ImmutableChannelVerifyResult}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_SIGNATURE_VERIFIED = 0x1L;
    /**
     * Only signatureVerified is required and tracked by a bit. status is optional, so build()
     * never fails because of it.
     */
    private long initBits = 0x1L;

    private @Nullable String status;
    /**
     * Defaults to false before the setter runs. initBits, not this value, records whether it was
     * set.
     */
    private boolean signatureVerified;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ChannelVerifyResult} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ChannelVerifyResult instance) {
      // Both public overloads funnel into from(Object), which inspects the runtime type. An object
      // that is both an XrplResult and a ChannelVerifyResult therefore has each attribute read
      // once.
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code XrplResult} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(XrplResult instance) {
      // A plain XrplResult supplies only status. signatureVerified stays unset, and build() still
      // throws until it is given.
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      long bits = 0;
      if (object instanceof XrplResult) {
        XrplResult instance = (XrplResult) object;
        Optional<String> statusOptional = instance.status();
        // An absent status in the source does not clear a status already set on this builder.
        if (statusOptional.isPresent()) {
          status(statusOptional);
        }
        // Marks status as handled so the ChannelVerifyResult branch below does not read it again.
        bits |= 0x1L;
      }
      if (object instanceof ChannelVerifyResult) {
        ChannelVerifyResult instance = (ChannelVerifyResult) object;
        // status was already copied if the object is also an XrplResult
        if ((bits & 0x1L) == 0) {
          Optional<String> statusOptional = instance.status();
          if (statusOptional.isPresent()) {
            status(statusOptional);
          }
        }
        // Always copied, which clears the required bit.
        signatureVerified(instance.signatureVerified());
      }
    }

    /**
     * Initializes the value for the {@link ChannelVerifyResult#status() status} attribute.
     * @param status The value for status
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder status(String status) {
      this.status = Objects.requireNonNull(status, "status");
      return this;
    }

    /**
     * Initializes the optional value {@link ChannelVerifyResult#status() status} to status.
     * @param status The value for status
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("status")
    public final Builder status(Optional<String> status) {
      // An empty Optional clears any status set earlier on this builder. This overload is the one
      // Jackson binds for "status".
      this.status = status.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link ChannelVerifyResult#signatureVerified() signatureVerified} attribute.
     * @param signatureVerified The value for signatureVerified 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("signature_verified")
    public final Builder signatureVerified(boolean signatureVerified) {
      this.signatureVerified = signatureVerified;
      initBits &= ~INIT_BIT_SIGNATURE_VERIFIED;
      return this;
    }

    /**
     * Builds a new {@link ImmutableChannelVerifyResult ImmutableChannelVerifyResult}.
     * @return An immutable instance of ChannelVerifyResult
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableChannelVerifyResult build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableChannelVerifyResult(status, signatureVerified);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_SIGNATURE_VERIFIED) != 0) attributes.add("signatureVerified");
      return "Cannot build ChannelVerifyResult, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Avoid direct use in code as this class is considered an immutables implementation detail.
   * Ignore it, or at most use it as a placeholder value in serialization-only code.
   * Use {@link ImmutableChannelVerifyResult#builder()}) or {@link ImmutableChannelVerifyResult#fromJson(Json)}
   * instead.
   * @deprecated Only for Jackson instantiation
   */
  @Deprecated
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  static final class Json implements ChannelVerifyResult {
    /**
     * Starts as an empty Optional, so a response without "status" still reaches fromJson with a
     * non-null value.
     */
    @Nullable Optional<String> status = Optional.empty();
    boolean signatureVerified;
    boolean signatureVerifiedIsSet;
    /**
     * @param status The value for status
     */
    @JsonProperty("status")
    public void setStatus(Optional<String> status) {
      this.status = status;
    }
    /**
     * @param signatureVerified The value for signatureVerified
     */
    @JsonProperty("signature_verified")
    public void setSignatureVerified(boolean signatureVerified) {
      this.signatureVerified = signatureVerified;
      // Recorded so fromJson can tell that the property was present, even when its value is false.
      this.signatureVerifiedIsSet = true;
    }
    @Override
    public Optional<String> status() { throw new UnsupportedOperationException(); }
    @Override
    public boolean signatureVerified() { throw new UnsupportedOperationException(); }
  }
}
