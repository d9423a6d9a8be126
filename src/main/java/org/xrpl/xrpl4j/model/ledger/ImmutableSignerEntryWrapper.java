package org.xrpl.xrpl4j.model.ledger;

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
 * Immutable implementation of {@link SignerEntryWrapper}.
 * <p>
 * Use the builder to create immutable instances: {@code ImmutableSignerEntryWrapper.builder()}.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
@SuppressWarnings({"all"})
public final class ImmutableSignerEntryWrapper implements SignerEntryWrapper {
  private final SignerEntry signerEntry;

  // Only build() and withSignerEntry reach this, and both reject null, so signerEntry is never
  // null.
  private ImmutableSignerEntryWrapper(SignerEntry signerEntry) {
    this.signerEntry = signerEntry;
  }

  /**
   * The {@link SignerEntry} object for this {@link SignerEntryWrapper}.
   *
   * @return A {@link SignerEntry}.
   */
  @JsonProperty("SignerEntry")
  @Override
  public SignerEntry signerEntry() {
    return signerEntry;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SignerEntryWrapper#signerEntry() signerEntry}
   * attribute. A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for signerEntry
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSignerEntryWrapper withSignerEntry(SignerEntry value) {
    // This compares by reference, not equals, so an equal but distinct SignerEntry still yields a
    // new wrapper. A null value fails this check and then throws NullPointerException.
    if (this.signerEntry == value) return this;
    SignerEntry newValue = Objects.requireNonNull(value, "signerEntry");
    return new ImmutableSignerEntryWrapper(newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableSignerEntryWrapper} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    // Only another ImmutableSignerEntryWrapper can be equal; other SignerEntryWrapper
    // implementations are not.
    return another instanceof ImmutableSignerEntryWrapper
        && equalTo(0, (ImmutableSignerEntryWrapper) another);
  }

  private boolean equalTo(int synthetic, ImmutableSignerEntryWrapper another) {
    // Equality rests on the nested SignerEntry's own equals, so it is only as value-based as that
    // implementation.
    return signerEntry.equals(another.signerEntry);
  }

  /**
   * Computes a hash code from attributes: {@code signerEntry}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Computes 5381 * 33 + hash, that is 177573 plus the entry's hash, and int overflow wraps.
    int h = 5381;
    h += (h << 5) + signerEntry.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code SignerEntryWrapper} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("SignerEntryWrapper")
        .omitNullValues()
        .add("signerEntry", signerEntry)
        .toString();
  }

  // Jackson binds the SignerEntry JSON field into Json first. If it is absent or JSON null it
  // stays null and is skipped, so build() throws IllegalStateException.
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  @Deprecated
  static ImmutableSignerEntryWrapper fromJson(Json json) {
    Builder builder = ImmutableSignerEntryWrapper.builder();
    if (json.signerEntry != null) {
      builder.signerEntry(json.signerEntry);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link SignerEntryWrapper} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable SignerEntryWrapper instance
   */
  public static ImmutableSignerEntryWrapper copyOf(SignerEntryWrapper instance) {
    // An instance that is already immutable is shared. Otherwise the nested SignerEntry reference
    // is stored as returned, not passed through ImmutableSignerEntry.copyOf.
    if (instance instanceof ImmutableSignerEntryWrapper) {
      return (ImmutableSignerEntryWrapper) instance;
    }
    return ImmutableSignerEntryWrapper.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableSignerEntryWrapper ImmutableSignerEntryWrapper}.
   * <pre>
   * ImmutableSignerEntryWrapper.builder()
   *    .signerEntry(org.xrpl.xrpl4j.model.ledger.SignerEntry) // required {@link SignerEntryWrapper#signerEntry() signerEntry}
   *    .build();
   * </pre>
   * @return A new ImmutableSignerEntryWrapper builder
   */
  public static ImmutableSignerEntryWrapper.Builder builder() {
    return new ImmutableSignerEntryWrapper.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableSignerEntryWrapper ImmutableSignerEntryWrapper}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_SIGNER_ENTRY = 0x1L;
    /**
     * Starts with the single required bit set; build() succeeds only after signerEntry(...) clears
     * it.
     */
    private long initBits = 0x1L;

    private @Nullable SignerEntry signerEntry;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code SignerEntryWrapper} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(SignerEntryWrapper instance) {
      Objects.requireNonNull(instance, "instance");
      // A null from the accessor throws NullPointerException in signerEntry(...).
      signerEntry(instance.signerEntry());
      return this;
    }

    /**
     * Initializes the value for the {@link SignerEntryWrapper#signerEntry() signerEntry} attribute.
     * @param signerEntry The value for signerEntry 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("SignerEntry")
    public final Builder signerEntry(SignerEntry signerEntry) {
      this.signerEntry = Objects.requireNonNull(signerEntry, "signerEntry");
      initBits &= ~INIT_BIT_SIGNER_ENTRY;
      return this;
    }

    /**
     * Builds a new {@link ImmutableSignerEntryWrapper ImmutableSignerEntryWrapper}.
     * @return An immutable instance of SignerEntryWrapper
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableSignerEntryWrapper build() {
      // A remaining bit means signerEntry was never set.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableSignerEntryWrapper(signerEntry);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_SIGNER_ENTRY) != 0) attributes.add("signerEntry");
      return "Cannot build SignerEntryWrapper, some of required attributes are not set " + attributes;
    }
  }

  // Field detection is off, so only the annotated setter binds; the accessor below throws because
  // fromJson reads the field directly.
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  @Deprecated
  static final class Json implements SignerEntryWrapper {
    @Nullable SignerEntry signerEntry;
    @JsonProperty("SignerEntry")
    public void setSignerEntry(SignerEntry signerEntry) {
      this.signerEntry = signerEntry;
    }
    @Override
    public SignerEntry signerEntry() { throw new UnsupportedOperationException(); }
  }
}
