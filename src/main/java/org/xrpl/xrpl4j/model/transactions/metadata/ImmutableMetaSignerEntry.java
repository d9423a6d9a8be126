package org.xrpl.xrpl4j.model.transactions.metadata;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.UnsignedInteger;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import org.xrpl.xrpl4j.model.transactions.Address;

/**
 * Immutable signer entry value with two required, non-null attributes. Instances come only from
 * the builder or the with-methods, and both reject null first.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
public final class ImmutableMetaSignerEntry implements MetaSignerEntry {
  private final Address account;
  private final UnsignedInteger signerWeight;

  private ImmutableMetaSignerEntry(Address account, UnsignedInteger signerWeight) {
    this.account = account;
    this.signerWeight = signerWeight;
  }

  /**
   * @return The value of the {@code account} attribute
   */
  @JsonProperty("Account")
  @Override
  public Address account() {
    return account;
  }

  /**
   * @return The value of the {@code signerWeight} attribute
   */
  @JsonProperty("SignerWeight")
  @Override
  public UnsignedInteger signerWeight() {
    return signerWeight;
  }

  /**
   * Copy the current immutable object by replacing the {@link MetaSignerEntry#account()} attribute with the specified
   * value.
   * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for account
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMetaSignerEntry withAccount(Address value) {
    // An identical reference returns this unchanged. A null value never matches the non-null
    // field, so it reaches the null check and throws NullPointerException.
    if (this.account == value) {
      return this;
    }
    Address newValue = Objects.requireNonNull(value, "account");
    return new ImmutableMetaSignerEntry(newValue, this.signerWeight);
  }

  /**
   * Copy the current immutable object by replacing the {@link MetaSignerEntry#signerWeight()} attribute with the
   * specified value.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for signerWeight
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMetaSignerEntry withSignerWeight(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "signerWeight");
    // This uses equals, not reference identity, so an equal but distinct weight also returns this
    // without copying.
    if (this.signerWeight.equals(newValue)) {
      return this;
    }
    return new ImmutableMetaSignerEntry(this.account, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableMetaSignerEntry} that have equal attribute values.
   *
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) {
      return true;
    }
    return another instanceof ImmutableMetaSignerEntry
        && equalTo(0, (ImmutableMetaSignerEntry) another);
  }

  private boolean equalTo(int synthetic, ImmutableMetaSignerEntry another) {
    // Both fields are non-null in every instance, so equals can be called on them directly.
    return account.equals(another.account)
        && signerWeight.equals(another.signerWeight);
  }

  /**
   * Computes a hash code from attributes: {@code account}, {@code signerWeight}.
   *
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h = h * 33 + value in wrapping int arithmetic. After account, h is 5381 *
    // 33 + account.hashCode(), which is 177573 + account.hashCode().
    int h = 5381;
    h += (h << 5) + account.hashCode();
    h += (h << 5) + signerWeight.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code MetaSignerEntry} with attribute values.
   *
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("MetaSignerEntry")
        .omitNullValues()
        .add("account", account)
        .add("signerWeight", signerWeight)
        .toString();
  }

  /**
   * Creates an immutable {@code MetaSignerEntry} instance from its JSON form.
   *
   * @param json The deserialized JSON values
   * @return An immutable MetaSignerEntry instance
   */
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  @Deprecated
  static ImmutableMetaSignerEntry fromJson(Json json) {
    // An absent JSON property leaves its init bit set, so build throws IllegalStateException
    // naming that property. A missing field is never turned into a default.
    Builder builder = builder();
    if (json.account != null) {
      builder.account(json.account);
    }
    if (json.signerWeight != null) {
      builder.signerWeight(json.signerWeight);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link MetaSignerEntry} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   *
   * @param instance The instance to copy
   * @return A copied immutable MetaSignerEntry instance
   */
  public static ImmutableMetaSignerEntry copyOf(MetaSignerEntry instance) {
    // An existing immutable instance is returned as is. No new object is built for it.
    if (instance instanceof ImmutableMetaSignerEntry) {
      return (ImmutableMetaSignerEntry) instance;
    }
    return ImmutableMetaSignerEntry.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableMetaSignerEntry ImmutableMetaSignerEntry}.
   *
   * @return A new ImmutableMetaSignerEntry builder
   */
  public static ImmutableMetaSignerEntry.Builder builder() {
    return new ImmutableMetaSignerEntry.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableMetaSignerEntry ImmutableMetaSignerEntry}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   *
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_ACCOUNT = 0x1L;
    private static final long INIT_BIT_SIGNER_WEIGHT = 0x2L;
    /**
     * One bit per required attribute, with both bits set at the start. Each setter clears its own
     * bit, and build accepts only zero. If only account is set, 0x2 remains and the error lists
     * [signerWeight].
     */
    private long initBits = 0x3L;

    @Nullable private Address account;
    @Nullable private UnsignedInteger signerWeight;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code MetaSignerEntry} instance.
     * @param instance The instance from which to copy values
     * @return A reference to this Builder
     */
    public final Builder from(MetaSignerEntry instance) {
      Objects.requireNonNull(instance, "instance");
      // Both values go through the normal setters, so null accessor results throw and both bits
      // are cleared.
      account(instance.account());
      signerWeight(instance.signerWeight());
      return this;
    }

    /**
     * Initializes the value for the {@link MetaSignerEntry#account() account} attribute.
     * @param account The value for account 
     * @return A reference to this Builder
     */
    @JsonProperty("Account")
    public final Builder account(Address account) {
      this.account = Objects.requireNonNull(account, "account");
      // Setting the same attribute again overwrites the value, and clearing a bit that is already
      // clear changes nothing.
      initBits &= ~INIT_BIT_ACCOUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link MetaSignerEntry#signerWeight() signerWeight} attribute.
     * @param signerWeight The value for signerWeight 
     * @return A reference to this Builder
     */
    @JsonProperty("SignerWeight")
    public final Builder signerWeight(UnsignedInteger signerWeight) {
      this.signerWeight = Objects.requireNonNull(signerWeight, "signerWeight");
      initBits &= ~INIT_BIT_SIGNER_WEIGHT;
      return this;
    }

    /**
     * Builds a new {@link ImmutableMetaSignerEntry ImmutableMetaSignerEntry}.
     * @return An immutable instance of MetaSignerEntry
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableMetaSignerEntry build() {
      // This check must come before construction, because the constructor itself does not check
      // for null.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableMetaSignerEntry(account, signerWeight);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      // Names are added in bit order, so a builder with nothing set reports [account,
      // signerWeight].
      if ((initBits & INIT_BIT_ACCOUNT) != 0) attributes.add("account");
      if ((initBits & INIT_BIT_SIGNER_WEIGHT) != 0) attributes.add("signerWeight");
      return "Cannot build MetaSignerEntry, some of required attributes are not set " + attributes;
    }
  }

  /**
   * JSON property-based version of {@link ImmutableMetaSignerEntry}, used for Jackson deserialization.
   */
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Deprecated
  static final class Json implements MetaSignerEntry {
    /**
     * Jackson fills these fields only through the annotated setters, because field auto-detection
     * is off. fromJson reads the fields directly.
     */
    @Nullable Address account;
    @Nullable UnsignedInteger signerWeight;

    @JsonProperty("Account")
    public void setAccount(Address account) {
      this.account = account;
    }

    @JsonProperty("SignerWeight")
    public void setSignerWeight(UnsignedInteger signerWeight) {
      this.signerWeight = signerWeight;
    }

    /**
     * This holder is only read field by field, so its interface accessors throw
     * UnsupportedOperationException.
     */
    @Override
    public Address account() { throw new UnsupportedOperationException(); }

    @Override
    public UnsignedInteger signerWeight() { throw new UnsupportedOperationException(); }
  }
}
