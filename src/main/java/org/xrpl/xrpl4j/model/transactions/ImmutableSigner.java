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

import org.xrpl.xrpl4j.crypto.keys.PublicKey;
import org.xrpl.xrpl4j.crypto.signing.Signature;

/**
 * Immutable implementation of {@link Signer}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableSigner.builder()}.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
public final class ImmutableSigner implements Signer {
  private final Address account;
  private final Signature transactionSignature;
  private final PublicKey signingPublicKey;

  private ImmutableSigner(Builder builder) {
    this.transactionSignature = builder.transactionSignature;
    this.signingPublicKey = builder.signingPublicKey;
    // Account has no init bit, so build() accepts a builder without it; the Signer interface
    // default fills the gap. A null default throws NullPointerException here rather than
    // IllegalStateException.
    if (builder.account != null) {
      this.account = builder.account;
    } else {
      this.account = Objects.requireNonNull(Signer.super.account(), "account");
    }
  }

  /**
   * This constructor does no null checks. The with* methods check the new value first, and the
   * other two come from an instance that already holds non-null values.
   */
  private ImmutableSigner(
      Address account,
      Signature transactionSignature,
      PublicKey signingPublicKey) {
    this.account = account;
    this.transactionSignature = transactionSignature;
    this.signingPublicKey = signingPublicKey;
  }

  /**
   * @return the account
   */
  @JsonProperty("Account")
  @Override
  public Address account() {
    return account;
  }

  /**
   * @return the transactionSignature
   */
  @JsonProperty("TxnSignature")
  @Override
  public Signature transactionSignature() {
    return transactionSignature;
  }

  /**
   * @return the signingPublicKey
   */
  @JsonProperty("SigningPubKey")
  @Override
  public PublicKey signingPublicKey() {
    return signingPublicKey;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Signer#account() account} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for account
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSigner withAccount(Address value) {
    // The check compares references only, so an equal but distinct Address still produces a new
    // instance. A null value fails this check and then throws in requireNonNull.
    if (this.account == value) return this;
    Address newValue = Objects.requireNonNull(value, "account");
    return new ImmutableSigner(newValue, this.transactionSignature, this.signingPublicKey);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Signer#transactionSignature()
   * transactionSignature} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for transactionSignature
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSigner withTransactionSignature(Signature value) {
    // The check compares references only. An equal but distinct Signature still produces a copy.
    if (this.transactionSignature == value) return this;
    Signature newValue = Objects.requireNonNull(value, "transactionSignature");
    return new ImmutableSigner(this.account, newValue, this.signingPublicKey);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Signer#signingPublicKey() signingPublicKey}
   * attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for signingPublicKey
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSigner withSigningPublicKey(PublicKey value) {
    // The check compares references only. An equal but distinct PublicKey still produces a copy.
    if (this.signingPublicKey == value) return this;
    PublicKey newValue = Objects.requireNonNull(value, "signingPublicKey");
    return new ImmutableSigner(this.account, this.transactionSignature, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableSigner} that have equal attribute values.
   *
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableSigner
        && equalTo(0, (ImmutableSigner) another);
  }

  private boolean equalTo(int synthetic, ImmutableSigner another) {
    // The fields are dereferenced without null checks, which relies on every constructor path
    // leaving all three non-null.
    return account.equals(another.account)
        && transactionSignature.equals(another.transactionSignature)
        && signingPublicKey.equals(another.signingPublicKey);
  }

  /**
   * Computes a hash code from attributes: {@code account}, {@code transactionSignature}, {@code signingPublicKey}.
   *
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h = 33 * h + fieldHash, so field order changes the result. Field hashes
    // 1, 2, 3 give 177574, then 5859944, then 193378155. Larger values wrap silently on int
    // overflow.
    int h = 5381;
    h += (h << 5) + account.hashCode();
    h += (h << 5) + transactionSignature.hashCode();
    h += (h << 5) + signingPublicKey.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code Signer} with attribute values.
   *
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // The label is "Signer", not the class name. omitNullValues never drops anything here, because
    // no field can be null after construction.
    return MoreObjects.toStringHelper("Signer")
        .omitNullValues()
        .add("account", account)
        .add("transactionSignature", transactionSignature)
        .add("signingPublicKey", signingPublicKey)
        .toString();
  }

  /**
   * Construct a new immutable {@code Signer} instance.
   *
   * @param json   instance deserialized from JSON
   * @return An immutable instance of Signer
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableSigner fromJson(Json json) {
    // Json fields stay null when a key is absent or explicitly null, and are skipped so the
    // builder's requireNonNull is not hit. A missing TxnSignature or SigningPubKey then fails in
    // build() with IllegalStateException. A missing Account falls back to the interface default.
    Builder builder = ImmutableSigner.builder();
    if (json.account != null) {
      builder.account(json.account);
    }
    if (json.transactionSignature != null) {
      builder.transactionSignature(json.transactionSignature);
    }
    if (json.signingPublicKey != null) {
      builder.signingPublicKey(json.signingPublicKey);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link Signer} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   *
   * @param instance The instance to copy
   * @return A copied immutable Signer instance
   */
  public static ImmutableSigner copyOf(Signer instance) {
    // An existing ImmutableSigner is returned itself, not a copy.
    if (instance instanceof ImmutableSigner) {
      return (ImmutableSigner) instance;
    }
    return ImmutableSigner.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableSigner ImmutableSigner}.
   *
   * @return A new ImmutableSigner builder
   */
  public static ImmutableSigner.Builder builder() {
    return new ImmutableSigner.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableSigner ImmutableSigner}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p>
   * <em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_TRANSACTION_SIGNATURE = 0x1L;
    private static final long INIT_BIT_SIGNING_PUBLIC_KEY = 0x2L;
    /**
     * Both required bits start set (0x3). Each setter clears its own bit, and build() demands
     * zero.
     */
    private long initBits = 0x3L;

    private @Nullable Address account;
    private @Nullable Signature transactionSignature;
    private @Nullable PublicKey signingPublicKey;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Signer} instance.
     * Regular attribute values will be replaced with those from the given instance.
     *
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(Signer instance) {
      Objects.requireNonNull(instance, "instance");
      // If the instance returns null from an accessor, the matching setter throws
      // NullPointerException.
      account(instance.account());
      transactionSignature(instance.transactionSignature());
      signingPublicKey(instance.signingPublicKey());
      return this;
    }

    /**
     * Initializes the value for the {@link Signer#account() account} attribute.
     *
     * @param account The value for account
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("Account")
    public final Builder account(Address account) {
      // Setting account clears no bit, because build() never requires it.
      this.account = Objects.requireNonNull(account, "account");
      return this;
    }

    /**
     * Initializes the value for the {@link Signer#transactionSignature() transactionSignature} attribute.
     *
     * @param transactionSignature The value for transactionSignature
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("TxnSignature")
    public final Builder transactionSignature(Signature transactionSignature) {
      this.transactionSignature = Objects.requireNonNull(transactionSignature, "transactionSignature");
      // Calling the setter again replaces the value and leaves the bit cleared.
      initBits &= ~INIT_BIT_TRANSACTION_SIGNATURE;
      return this;
    }

    /**
     * Initializes the value for the {@link Signer#signingPublicKey() signingPublicKey} attribute.
     *
     * @param signingPublicKey The value for signingPublicKey
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("SigningPubKey")
    public final Builder signingPublicKey(PublicKey signingPublicKey) {
      this.signingPublicKey = Objects.requireNonNull(signingPublicKey, "signingPublicKey");
      initBits &= ~INIT_BIT_SIGNING_PUBLIC_KEY;
      return this;
    }

    /**
     * Builds a new {@link ImmutableSigner ImmutableSigner}.
     *
     * @return An immutable instance of Signer
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableSigner build() {
      // Any bit still set means a required attribute was never given. Nothing is constructed in
      // that case.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableSigner(this);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      // With neither required attribute set, the message ends in "[transactionSignature,
      // signingPublicKey]".
      if ((initBits & INIT_BIT_TRANSACTION_SIGNATURE) != 0) attributes.add("transactionSignature");
      if ((initBits & INIT_BIT_SIGNING_PUBLIC_KEY) != 0) attributes.add("signingPublicKey");
      return "Cannot build Signer, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Data-binding model for json value conversion. Don't use.
   */
  @Deprecated
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  static final class Json implements Signer {
    /**
     * fromJson reads these package-private fields directly. Field auto-detection is off, so
     * Jackson fills them only through the annotated setters.
     */
    @Nullable Address account;
    @Nullable Signature transactionSignature;
    @Nullable PublicKey signingPublicKey;
    @JsonProperty("Account")
    public void setAccount(Address account) {
      this.account = account;
    }
    @JsonProperty("TxnSignature")
    public void setTransactionSignature(Signature transactionSignature) {
      this.transactionSignature = transactionSignature;
    }
    @JsonProperty("SigningPubKey")
    public void setSigningPublicKey(PublicKey signingPublicKey) {
      this.signingPublicKey = signingPublicKey;
    }
    /**
     * fromJson reads the fields directly, so these accessors are not called there and throw if
     * used.
     */
    @Override
    public Address account() { throw new UnsupportedOperationException(); }
    @Override
    public Signature transactionSignature() { throw new UnsupportedOperationException(); }
    @Override
    public PublicKey signingPublicKey() { throw new UnsupportedOperationException(); }
  }
}
