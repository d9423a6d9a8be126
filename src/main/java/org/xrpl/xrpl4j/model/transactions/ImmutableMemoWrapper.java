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
 * Immutable implementation of {@link MemoWrapper}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableMemoWrapper.builder()}.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
public final class ImmutableMemoWrapper implements MemoWrapper {

  /**
   * Never null. build() runs only after memo(...) has passed its null check, and withMemo rejects
   * null, so equals, hashCode and toString can use it directly.
   */
  private final Memo memo;

  private ImmutableMemoWrapper(Memo memo) {
    this.memo = memo;
  }

  /**
   * Get the required value.
   *
   * @return The value of the {@code memo} attribute
   */
  @JsonProperty("Memo")
  @Override
  public Memo memo() {
    return memo;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MemoWrapper#memo() memo} attribute.
   * A reference equality check is used to determine whether to return
   * {@code this} or a new copied object.
   *
   * @param value A new value for memo
   * @return Either the original object or a new copied object
   */
  public final ImmutableMemoWrapper withMemo(Memo value) {
    // The identity check runs before the null check. The same instance returns this without
    // allocating, while null fails the identity test (memo is never null) and then throws
    // NullPointerException("memo"). An equal but distinct Memo still yields a new object.
    if (this.memo == value) return this;
    Memo newValue = Objects.requireNonNull(value, "memo");
    return new ImmutableMemoWrapper(newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableMemoWrapper} that have equal attribute values.
   *
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableMemoWrapper
        && equalTo(0, (ImmutableMemoWrapper) another);
  }

  private boolean equalTo(int synthetic, ImmutableMemoWrapper another) {
    return memo.equals(another.memo);
  }

  /**
   * Computes a hash code from attributes: {@code memo}.
   *
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // h = h * 33 + memo.hashCode() in int arithmetic, wrapping on overflow. For example, a memo
    // hash of 7 gives 5381 * 33 + 7 = 177580.
    int h = 5381;
    h += (h << 5) + memo.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code MemoWrapper} with attribute values.
   *
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // memo is never null, so omitNullValues never drops it here.
    return MoreObjects.toStringHelper("MemoWrapper")
        .omitNullValues()
        .add("memo", memo)
        .toString();
  }

  /**
   * Jackson fills Json through its setters, then this copies the result into a builder. A missing
   * or null "Memo" leaves the builder's bit set, so build() throws IllegalStateException instead
   * of returning an instance with a null memo.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableMemoWrapper fromJson(Json json) {
    ImmutableMemoWrapper.Builder builder = ImmutableMemoWrapper.builder();
    if (json.memo != null) {
      builder.memo(json.memo);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link MemoWrapper} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   *
   * @param instance The instance to copy
   * @return A copied immutable MemoWrapper instance
   */
  public static ImmutableMemoWrapper copyOf(MemoWrapper instance) {
    // An existing immutable instance is returned as is, not copied.
    if (instance instanceof ImmutableMemoWrapper) {
      return (ImmutableMemoWrapper) instance;
    }
    return ImmutableMemoWrapper.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableMemoWrapper ImmutableMemoWrapper}.
   * <pre>
   * ImmutableMemoWrapper.builder()
   *    .memo(org.xrpl.xrpl4j.model.transactions.Memo) // required {@link MemoWrapper#memo() memo}
   *    .build();
   * </pre>
   *
   * @return A new ImmutableMemoWrapper builder
   */
  public static ImmutableMemoWrapper.Builder builder() {
    return new ImmutableMemoWrapper.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableMemoWrapper ImmutableMemoWrapper}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Each required attribute has one bit. initBits starts with all of them set, and build()
     * succeeds only once every bit is cleared.
     */
    private static final long INIT_BIT_MEMO = 0x1L;
    private long initBits = 0x1L;

    private @Nullable Memo memo;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code MemoWrapper} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     *
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(MemoWrapper instance) {
      // Reject a null instance up front. Its memo() result goes through memo(...), which rejects
      // null as well.
      Objects.requireNonNull(instance, "instance");
      memo(instance.memo());
      return this;
    }

    /**
     * Initializes the value for the {@link MemoWrapper#memo() memo} attribute.
     *
     * @param memo The value for memo
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Memo")
    public final Builder memo(Memo memo) {
      // Assign first and clear the bit second. If the null check throws, the bit stays set and
      // build() still reports memo as missing.
      this.memo = Objects.requireNonNull(memo, "memo");
      initBits &= ~INIT_BIT_MEMO;
      return this;
    }

    /**
     * Builds a new {@link ImmutableMemoWrapper ImmutableMemoWrapper}.
     *
     * @return An immutable instance of MemoWrapper
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableMemoWrapper build() {
      // Any bit still set means a required setter was never called successfully.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableMemoWrapper(memo);
    }

    /**
     * Lists the unset attributes by name; with nothing set the message ends in "[memo]".
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_MEMO) != 0) attributes.add("memo");
      return "Cannot build MemoWrapper, some of required attributes are not set " + attributes;
    }
  }

  /**
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  @Deprecated
  static final class Json implements MemoWrapper {
    /**
     * Field visibility is NONE, so Jackson fills this only through the annotated setter. It stays
     * null when "Memo" is absent.
     */
    @Nullable Memo memo;
    @JsonProperty("Memo")
    public void setMemo(Memo memo) {
      this.memo = memo;
    }
    /**
     * Json only carries parsed values into fromJson, which reads the field directly. Its accessor
     * is not meant to be called.
     */
    @Override
    public Memo memo() { throw new UnsupportedOperationException(); }
  }
}
