package org.xrpl.xrpl4j.model.transactions.metadata;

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
 * Immutable wrapper with one required, non-null signer entry, serialized under the "SignerEntry"
 * property.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
public final class ImmutableMetaSignerEntryWrapper implements MetaSignerEntryWrapper {
  /**
   * This holds whatever MetaSignerEntry implementation it was given. Equality and hashing delegate
   * to that object.
   */
  private final MetaSignerEntry signerEntry;

  private ImmutableMetaSignerEntryWrapper(MetaSignerEntry signerEntry) {
    this.signerEntry = signerEntry;
  }

  /**
   * @return The value of the {@code signerEntry} attribute
   */
  @JsonProperty("SignerEntry")
  @Override
  public MetaSignerEntry signerEntry() {
    return signerEntry;
  }

  /**
   * Copy the current immutable object by replacing the {@link MetaSignerEntryWrapper#signerEntry() signerEntry}
   * attribute with the specified value.
   * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for signerEntry
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMetaSignerEntryWrapper withSignerEntry(MetaSignerEntry value) {
    // An identical reference returns this. Any other value, including an equal copy, builds a new
    // wrapper. Null fails the non-null check and throws NullPointerException.
    if (this.signerEntry == value) {
      return this;
    }
    MetaSignerEntry newValue = Objects.requireNonNull(value, "signerEntry");
    return new ImmutableMetaSignerEntryWrapper(newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableMetaSignerEntryWrapper} that have equal attribute values.
   *
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) {
      return true;
    }
    return another instanceof ImmutableMetaSignerEntryWrapper
        && equalTo(0, (ImmutableMetaSignerEntryWrapper) another);
  }

  private boolean equalTo(int synthetic, ImmutableMetaSignerEntryWrapper another) {
    // The result depends on the equals of the wrapped entry's own class, so entries of different
    // implementations may compare unequal.
    return signerEntry.equals(another.signerEntry);
  }

  /**
   * Computes a hash code from attributes: {@code signerEntry}.
   *
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // This computes 5381 * 33 + signerEntry.hashCode() in wrapping int arithmetic, which is 177573
    // + signerEntry.hashCode().
    int h = 5381;
    h += (h << 5) + signerEntry.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code MetaSignerEntryWrapper} with attribute values.
   *
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("MetaSignerEntryWrapper")
        .omitNullValues()
        .add("signerEntry", signerEntry)
        .toString();
  }

  /**
   * Creates an immutable {@code MetaSignerEntryWrapper} instance from its JSON form.
   *
   * @param json The deserialized JSON values
   * @return An immutable MetaSignerEntryWrapper instance
   */
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  @Deprecated
  static ImmutableMetaSignerEntryWrapper fromJson(Json json) {
    // A missing "SignerEntry" property leaves the init bit set, so build throws
    // IllegalStateException listing signerEntry.
    Builder builder = builder();
    if (json.signerEntry != null) {
      builder.signerEntry(json.signerEntry);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link MetaSignerEntryWrapper} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   *
   * @param instance The instance to copy
   * @return A copied immutable MetaSignerEntryWrapper instance
   */
  public static ImmutableMetaSignerEntryWrapper copyOf(MetaSignerEntryWrapper instance) {
    // An instance that is already immutable is returned without copying.
    if (instance instanceof ImmutableMetaSignerEntryWrapper) {
      return (ImmutableMetaSignerEntryWrapper) instance;
    }
    return ImmutableMetaSignerEntryWrapper.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableMetaSignerEntryWrapper ImmutableMetaSignerEntryWrapper}.
   * <pre>
   * ImmutableMetaSignerEntryWrapper.builder()
   *    .signerEntry(org.xrpl.xrpl4j.model.transactions.metadata.MetaSignerEntry) // required {@link MetaSignerEntryWrapper#signerEntry() signerEntry}
   *    .build();
   * </pre>
   * @return A new ImmutableMetaSignerEntryWrapper builder
   */
  public static ImmutableMetaSignerEntryWrapper.Builder builder() {
    return new ImmutableMetaSignerEntryWrapper.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableMetaSignerEntryWrapper ImmutableMetaSignerEntryWrapper}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   *
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_SIGNER_ENTRY = 0x1L;
    /**
     * The single required-attribute bit starts set and is cleared by the signerEntry setter. build
     * accepts the builder only when it is zero.
     */
    private long initBits = 0x1L;

    @Nullable private MetaSignerEntry signerEntry;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code MetaSignerEntryWrapper} instance.
     * @param instance The instance from which to copy values
     * @return A reference to this Builder
     */
    public final Builder from(MetaSignerEntryWrapper instance) {
      Objects.requireNonNull(instance, "instance");
      signerEntry(instance.signerEntry());
      return this;
    }

    /**
     * Initializes the value for the {@link MetaSignerEntryWrapper#signerEntry() signerEntry} attribute.
     * @param signerEntry The value for signerEntry 
     * @return A reference to this Builder
     */
    @JsonProperty("SignerEntry")
    public final Builder signerEntry(MetaSignerEntry signerEntry) {
      this.signerEntry = Objects.requireNonNull(signerEntry, "signerEntry");
      // A later call replaces the earlier entry. Clearing a bit that is already clear changes
      // nothing.
      initBits &= ~INIT_BIT_SIGNER_ENTRY;
      return this;
    }

    /**
     * Builds a new {@link ImmutableMetaSignerEntryWrapper ImmutableMetaSignerEntryWrapper}.
     * @return An immutable instance of MetaSignerEntryWrapper
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableMetaSignerEntryWrapper build() {
      // The signerEntry setter rejects null, so passing this check means signerEntry is non-null.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableMetaSignerEntryWrapper(signerEntry);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_SIGNER_ENTRY) != 0) attributes.add("signerEntry");
      return "Cannot build MetaSignerEntryWrapper, some of required attributes are not set " + attributes;
    }
  }

  /**
   * JSON property-based version of {@link ImmutableMetaSignerEntryWrapper}, used for Jackson deserialization.
   */
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Deprecated
  static final class Json implements MetaSignerEntryWrapper {
    /**
     * Jackson fills this field only through the annotated setter, because field auto-detection is
     * off. fromJson then reads it directly.
     */
    @Nullable MetaSignerEntry signerEntry;

    @JsonProperty("SignerEntry")
    public void setSignerEntry(MetaSignerEntry signerEntry) {
      this.signerEntry = signerEntry;
    }

    /**
     * This holder is read only through its field, so the interface accessor throws
     * UnsupportedOperationException.
     */
    @Override
    public MetaSignerEntry signerEntry() { throw new UnsupportedOperationException(); }
  }
}
