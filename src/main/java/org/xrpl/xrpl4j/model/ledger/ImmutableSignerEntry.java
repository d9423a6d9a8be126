package org.xrpl.xrpl4j.model.ledger;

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
 * Immutable implementation of {@link SignerEntry}.
 * <p>
 * Use the builder to create immutable instances: {@code ImmutableSignerEntry.builder()}.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
@SuppressWarnings({"all"})
public final class ImmutableSignerEntry implements SignerEntry {
  private final Address account;
  private final UnsignedInteger signerWeight;

  // Only build() and the with-methods call this, and each has already rejected null, so both
  // fields are never null.
  private ImmutableSignerEntry(Address account, UnsignedInteger signerWeight) {
    this.account = account;
    this.signerWeight = signerWeight;
  }

  /**
   * The XRP Ledger address of this signer. This account should have a {@link org.xrpl.xrpl4j.model.ledger.SignerListLedgerEntry} present
   * in the XRP Ledger.
   *
   * @return An {@link Address}.
   */
  @JsonProperty("Account")
  @Override
  public Address account() {
    return account;
  }

  /**
   * The weight value for this signer.
   *
   * @return An {@link UnsignedInteger}.
   */
  @JsonProperty("SignerWeight")
  @Override
  public UnsignedInteger signerWeight() {
    return signerWeight;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SignerEntry#account() account}
   * attribute. A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for account
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSignerEntry withAccount(Address value) {
    // This compares by reference, not equals, so an equal but distinct Address still yields a new
    // copy. A null value fails this check and then throws NullPointerException below.
    if (this.account == value) return this;
    Address newValue = Objects.requireNonNull(value, "account");
    return new ImmutableSignerEntry(newValue, this.signerWeight);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SignerEntry#signerWeight() signerWeight}
   * attribute. A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for signerWeight
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSignerEntry withSignerWeight(UnsignedInteger value) {
    // Unlike withAccount, this compares by value, so an equal weight returns this. A null value is
    // not equal and then throws NullPointerException below.
    if (this.signerWeight.equals(value)) return this;
    UnsignedInteger newValue = Objects.requireNonNull(value, "signerWeight");
    return new ImmutableSignerEntry(this.account, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableSignerEntry} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    // Only another ImmutableSignerEntry can be equal; other SignerEntry implementations holding
    // the same values are not.
    return another instanceof ImmutableSignerEntry
        && equalTo(0, (ImmutableSignerEntry) another);
  }

  private boolean equalTo(int synthetic, ImmutableSignerEntry another) {
    return account.equals(another.account)
        && signerWeight.equals(another.signerWeight);
  }

  /**
   * Computes a hash code from attributes: {@code account}, {@code signerWeight}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h * 33 + x, and int overflow wraps. With account hash a and weight hash w
    // the result is (5381 * 33 + a) * 33 + w = (177573 + a) * 33 + w. It uses the same fields as
    // equals, so equal values get equal hashes.
    int h = 5381;
    h += (h << 5) + account.hashCode();
    h += (h << 5) + signerWeight.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code SignerEntry} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Fields are never null after construction, so omitNullValues never drops either attribute.
    return MoreObjects.toStringHelper("SignerEntry")
        .omitNullValues()
        .add("account", account)
        .add("signerWeight", signerWeight)
        .toString();
  }

  // Jackson first binds the JSON object into Json through its setters, then this converts it. An
  // absent or JSON-null field stays null and is skipped, so build() throws IllegalStateException
  // naming it.
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  @Deprecated
  static ImmutableSignerEntry fromJson(Json json) {
    Builder builder = ImmutableSignerEntry.builder();
    if (json.account != null) {
      builder.account(json.account);
    }
    if (json.signerWeight != null) {
      builder.signerWeight(json.signerWeight);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link SignerEntry} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable SignerEntry instance
   */
  public static ImmutableSignerEntry copyOf(SignerEntry instance) {
    // An instance that is already immutable is shared as is. Other implementations are read
    // through their accessors, and a null result throws NullPointerException.
    if (instance instanceof ImmutableSignerEntry) {
      return (ImmutableSignerEntry) instance;
    }
    return ImmutableSignerEntry.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableSignerEntry ImmutableSignerEntry}.
   * <pre>
   * ImmutableSignerEntry.builder()
   *    .account(org.xrpl.xrpl4j.model.transactions.Address) // required {@link SignerEntry#account() account}
   *    .signerWeight(com.google.common.primitives.UnsignedInteger) // required {@link SignerEntry#signerWeight() signerWeight}
   *    .build();
   * </pre>
   * @return A new ImmutableSignerEntry builder
   */
  public static ImmutableSignerEntry.Builder builder() {
    return new ImmutableSignerEntry.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableSignerEntry ImmutableSignerEntry}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_ACCOUNT = 0x1L;
    private static final long INIT_BIT_SIGNER_WEIGHT = 0x2L;
    /**
     * Each bit marks a required attribute still unset; 0x3 means neither account (0x1) nor
     * signerWeight (0x2) has been given. Calling a setter again keeps the later value and leaves
     * its bit cleared.
     */
    private long initBits = 0x3L;

    private @Nullable Address account;
    private @Nullable UnsignedInteger signerWeight;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code SignerEntry} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(SignerEntry instance) {
      Objects.requireNonNull(instance, "instance");
      account(instance.account());
      signerWeight(instance.signerWeight());
      return this;
    }

    /**
     * Initializes the value for the {@link SignerEntry#account() account} attribute.
     * @param account The value for account 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Account")
    public final Builder account(Address account) {
      this.account = Objects.requireNonNull(account, "account");
      initBits &= ~INIT_BIT_ACCOUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link SignerEntry#signerWeight() signerWeight} attribute.
     * @param signerWeight The value for signerWeight 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("SignerWeight")
    public final Builder signerWeight(UnsignedInteger signerWeight) {
      this.signerWeight = Objects.requireNonNull(signerWeight, "signerWeight");
      initBits &= ~INIT_BIT_SIGNER_WEIGHT;
      return this;
    }

    /**
     * Builds a new {@link ImmutableSignerEntry ImmutableSignerEntry}.
     * @return An immutable instance of SignerEntry
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableSignerEntry build() {
      // Any remaining bit means a required attribute was never set.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableSignerEntry(account, signerWeight);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      // With only account set, initBits is 0x2 and the message lists [signerWeight].
      if ((initBits & INIT_BIT_ACCOUNT) != 0) attributes.add("account");
      if ((initBits & INIT_BIT_SIGNER_WEIGHT) != 0) attributes.add("signerWeight");
      return "Cannot build SignerEntry, some of required attributes are not set " + attributes;
    }
  }

  // Field detection is off, so only the annotated setters bind; this class only holds values for
  // fromJson.
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  @Deprecated
  static final class Json implements SignerEntry {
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
     * The accessors are not meant to be called on this holder; fromJson reads the fields directly.
     */
    @Override
    public Address account() { throw new UnsupportedOperationException(); }
    @Override
    public UnsignedInteger signerWeight() { throw new UnsupportedOperationException(); }
  }
}
