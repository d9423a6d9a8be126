package org.xrpl.xrpl4j.model.client.channels;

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

import org.xrpl.xrpl4j.model.transactions.Hash256;
import org.xrpl.xrpl4j.model.transactions.XrpCurrencyAmount;

/**
 * <b>Immutable</b> implementation of {@link ChannelVerifyRequestParams}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableChannelVerifyRequestParams.builder()}.
 */
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@CheckReturnValue
public final class ImmutableChannelVerifyRequestParams implements ChannelVerifyRequestParams {
  // None of the four fields is ever null. Only build() and the with* methods reach the private
  // constructor, and both reject null first, so equals, hashCode and toString dereference the
  // fields freely.
  private final XrpCurrencyAmount amount;
  private final Hash256 channelId;
  private final String publicKey;
  private final String signature;

  // Stores the values as given without checks, so callers are responsible for non-null arguments.
  private ImmutableChannelVerifyRequestParams(
      XrpCurrencyAmount amount,
      Hash256 channelId,
      String publicKey,
      String signature) {
    this.amount = amount;
    this.channelId = channelId;
    this.publicKey = publicKey;
    this.signature = signature;
  }

  /**
   * Cumulative amounts that were delivered during the payment process.
   * @return A {@link XrpCurrencyAmount} that signed by the signature.
   */
  @JsonProperty("amount")
  @Override
  public XrpCurrencyAmount amount() {
    return amount;
  }

  /**
   * The unique ID of the payment channel, as hexadecimal.
   * @return The {@link Hash256} that represents The unique ID of the payment channel,
   *   as hexadecimal.
   */
  @JsonProperty("channel_id")
  @Override
  public Hash256 channelId() {
    return channelId;
  }

  /**
   * The public key of the channel and the key pair that was used to create the signature,
   *   in hexadecimal or the XRP Ledger's base58 format.
   * @return A {@link String} that represent public key of the channel and the key pair
   *   that was used to create the signature, in hexadecimal or the XRP Ledger's base58 format.
   */
  @JsonProperty("public_key")
  @Override
  public String publicKey() {
    return publicKey;
  }

  /**
   * The signature to verify, in hexadecimal.
   * @return A {@link String} that represents The signature to verify, in hexadecimal.
   */
  @JsonProperty("signature")
  @Override
  public String signature() {
    return signature;
  }

  /**
   * Copy the current immutable object with a value for the {@link ChannelVerifyRequestParams#amount() amount} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for {@code amount}
   * @return A modified copy of the {@code this} object
   * @example
   * <pre>
   *   ImmutableChannelVerifyRequestParams amended = immutableChannelVerifyRequestParams.withAmount(newValue);
   *   // This is equivalent to, but more efficiently implemented than:
   *   ImmutableChannelVerifyRequestParams.copyOf(immutableChannelVerifyRequestParams).withAmount(newValue);
   * </pre>
   */
  public final ImmutableChannelVerifyRequestParams withAmount(XrpCurrencyAmount value) {
    // The identity check runs before the null check. The stored reference returns this, an equal
    // but distinct amount produces a new instance, and null throws NullPointerException naming
    // "amount".
    if (this.amount == value) return this;
    XrpCurrencyAmount newValue = Objects.requireNonNull(value, "amount");
    return new ImmutableChannelVerifyRequestParams(newValue, this.channelId, this.publicKey, this.signature);
  }

  /**
   * Copy the current immutable object with a value for the {@link ChannelVerifyRequestParams#channelId() channelId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for {@code channelId}
   * @return A modified copy of the {@code this} object
   * @example
   * <pre>
   *   ImmutableChannelVerifyRequestParams amended = immutableChannelVerifyRequestParams.withChannelId(newValue);
   *   // This is equivalent to, but more efficiently implemented than:
   *   ImmutableChannelVerifyRequestParams.copyOf(immutableChannelVerifyRequestParams).withChannelId(newValue);
   * </pre>
   */
  public final ImmutableChannelVerifyRequestParams withChannelId(Hash256 value) {
    // Same identity-then-null order as withAmount, keeping amount, publicKey and signature
    // unchanged.
    if (this.channelId == value) return this;
    Hash256 newValue = Objects.requireNonNull(value, "channelId");
    return new ImmutableChannelVerifyRequestParams(this.amount, newValue, this.publicKey, this.signature);
  }

  /**
   * Copy the current immutable object with a value for the {@link ChannelVerifyRequestParams#publicKey() publicKey} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for {@code publicKey}
   * @return A modified copy of the {@code this} object
   * @example
   * <pre>
   *   ImmutableChannelVerifyRequestParams amended = immutableChannelVerifyRequestParams.withPublicKey(newValue);
   *   // This is equivalent to, but more efficiently implemented than:
   *   ImmutableChannelVerifyRequestParams.copyOf(immutableChannelVerifyRequestParams).withPublicKey(newValue);
   * </pre>
   */
  public final ImmutableChannelVerifyRequestParams withPublicKey(String value) {
    // Unlike withAmount and withChannelId, strings are compared by value, so the null check must
    // run first. Otherwise equals would return false for null and a null field would be stored. An
    // equal string, even a different object, returns this.
    String newValue = Objects.requireNonNull(value, "publicKey");
    if (this.publicKey.equals(newValue)) return this;
    return new ImmutableChannelVerifyRequestParams(this.amount, this.channelId, newValue, this.signature);
  }

  /**
   * Copy the current immutable object with a value for the {@link ChannelVerifyRequestParams#signature() signature} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for {@code signature}
   * @return A modified copy of the {@code this} object
   * @example
   * <pre>
   *   ImmutableChannelVerifyRequestParams amended = immutableChannelVerifyRequestParams.withSignature(newValue);
   *   // This is equivalent to, but more efficiently implemented than:
   *   ImmutableChannelVerifyRequestParams.copyOf(immutableChannelVerifyRequestParams).withSignature(newValue);
   * </pre>
   */
  public final ImmutableChannelVerifyRequestParams withSignature(String value) {
    // Same value comparison as withPublicKey: a signature string with the same characters returns
    // this unchanged.
    String newValue = Objects.requireNonNull(value, "signature");
    if (this.signature.equals(newValue)) return this;
    return new ImmutableChannelVerifyRequestParams(this.amount, this.channelId, this.publicKey, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableChannelVerifyRequestParams} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    // Instances of other ChannelVerifyRequestParams implementations never compare equal, even with
    // identical values.
    if (this == another) return true;
    return another instanceof ImmutableChannelVerifyRequestParams
        && equalTo(0, (ImmutableChannelVerifyRequestParams) another);
  }

  // The int argument is ignored. Every comparison calls equals directly because no field can be
  // null. String comparison is exact, so hex values that differ only in letter case make instances
  // unequal.
  private boolean equalTo(int synthetic, ImmutableChannelVerifyRequestParams another) {
    return amount.equals(another.amount)
        && channelId.equals(another.channelId)
        && publicKey.equals(another.publicKey)
        && signature.equals(another.signature);
  }

  /**
   * Computes a hash code from attributes: {@code amount}, {@code channelId}, {@code publicKey}, {@code signature}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // For each field in declaration order, h = 33 * h + fieldHash, because h + (h << 5) is 33 * h.
    // From 5381, after amount h = 177573 + amount.hashCode(). Later steps may overflow int and
    // wrap, which still gives equal objects equal hashes.
    int h = 5381;
    h += (h << 5) + amount.hashCode();
    h += (h << 5) + channelId.hashCode();
    h += (h << 5) + publicKey.hashCode();
    h += (h << 5) + signature.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ChannelVerifyRequestParams} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // The printed label is the interface name. Every attribute, including the signature string,
    // appears in the output because no field is null.
    return MoreObjects.toStringHelper("ChannelVerifyRequestParams")
        .omitNullValues()
        .add("amount", amount)
        .add("channelId", channelId)
        .add("publicKey", publicKey)
        .add("signature", signature)
        .toString();
  }

  /**
   * Construct a new immutable {@code ChannelVerifyRequestParams} instance.
   * This is the Jackson JSON creator method, which internally delegates to {@link Json} params.
   * @param json The {@code Json} delegate value.
   * @return A new immutable instance of {@code ChannelVerifyRequestParams}
   * @deprecated Only to be used by Jackson. Use {@link ImmutableChannelVerifyRequestParams#builder()} instead.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableChannelVerifyRequestParams fromJson(Json json) {
    // Any property absent from the JSON leaves its bit set, so build() throws
    // IllegalStateException naming every missing attribute. A null field counts as absent.
    Builder builder = ImmutableChannelVerifyRequestParams.builder();
    if (json.amount != null) {
      builder.amount(json.amount);
    }
    if (json.channelId != null) {
      builder.channelId(json.channelId);
    }
    if (json.publicKey != null) {
      builder.publicKey(json.publicKey);
    }
    if (json.signature != null) {
      builder.signature(json.signature);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link ChannelVerifyRequestParams} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ChannelVerifyRequestParams instance
   */
  public static ImmutableChannelVerifyRequestParams copyOf(ChannelVerifyRequestParams instance) {
    // Already-immutable input is returned as the same object. Other implementations are copied
    // through their accessors, which must return non-null values.
    if (instance instanceof ImmutableChannelVerifyRequestParams) {
      return (ImmutableChannelVerifyRequestParams) instance;
    }
    return ImmutableChannelVerifyRequestParams.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableChannelVerifyRequestParams ImmutableChannelVerifyRequestParams}.
   * <pre>
   * ImmutableChannelVerifyRequestParams.builder()
   *    .amount(org.xrpl.xrpl4j.model.transactions.XrpCurrencyAmount) // required {@link ChannelVerifyRequestParams#amount() amount}
   *    .channelId(org.xrpl.xrpl4j.model.transactions.Hash256) // required {@link ChannelVerifyRequestParams#channelId() channelId}
   *    .publicKey(String) // required {@link ChannelVerifyRequestParams#publicKey() publicKey}
   *    .signature(String) // required {@link ChannelVerifyRequestParams#signature() signature}
   *    .build();
   * </pre>
   * @return A new ImmutableChannelVerifyRequestParams builder
   */
  public static ImmutableChannelVerifyRequestParams.Builder builder() {
    return new ImmutableChannelVerifyRequestParams.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableChannelVerifyRequestParams ImmutableChannelVerifyRequestParams}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * One bit per required attribute. initBits starts at 0xf (0x1 | 0x2 | 0x4 | 0x8), with all
     * four unset. Setters clear their bit, and build() demands zero.
     */
    private static final long INIT_BIT_AMOUNT = 0x1L;
    private static final long INIT_BIT_CHANNEL_ID = 0x2L;
    private static final long INIT_BIT_PUBLIC_KEY = 0x4L;
    private static final long INIT_BIT_SIGNATURE = 0x8L;
    private long initBits = 0xfL;

    private @Nullable XrpCurrencyAmount amount;
    private @Nullable Hash256 channelId;
    private @Nullable String publicKey;
    private @Nullable String signature;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ChannelVerifyRequestParams} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ChannelVerifyRequestParams instance) {
      // Overwrites all four attributes, discarding anything set on this builder before.
      Objects.requireNonNull(instance, "instance");
      amount(instance.amount());
      channelId(instance.channelId());
      publicKey(instance.publicKey());
      signature(instance.signature());
      return this;
    }

    /**
     * Initializes the value for the {@link ChannelVerifyRequestParams#amount() amount} attribute.
     * @param amount The value for amount 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("amount")
    public final Builder amount(XrpCurrencyAmount amount) {
      this.amount = Objects.requireNonNull(amount, "amount");
      // Repeated calls keep the last value, and clearing an already-cleared bit has no effect.
      initBits &= ~INIT_BIT_AMOUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link ChannelVerifyRequestParams#channelId() channelId} attribute.
     * @param channelId The value for channelId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("channel_id")
    public final Builder channelId(Hash256 channelId) {
      this.channelId = Objects.requireNonNull(channelId, "channelId");
      initBits &= ~INIT_BIT_CHANNEL_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link ChannelVerifyRequestParams#publicKey() publicKey} attribute.
     * @param publicKey The value for publicKey 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("public_key")
    public final Builder publicKey(String publicKey) {
      this.publicKey = Objects.requireNonNull(publicKey, "publicKey");
      initBits &= ~INIT_BIT_PUBLIC_KEY;
      return this;
    }

    /**
     * Initializes the value for the {@link ChannelVerifyRequestParams#signature() signature} attribute.
     * @param signature The value for signature 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("signature")
    public final Builder signature(String signature) {
      this.signature = Objects.requireNonNull(signature, "signature");
      initBits &= ~INIT_BIT_SIGNATURE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableChannelVerifyRequestParams ImmutableChannelVerifyRequestParams}.
     * @return An immutable instance of ChannelVerifyRequestParams
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableChannelVerifyRequestParams build() {
      // Checking initBits before construction is what upholds the null-free invariant of the
      // fields.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableChannelVerifyRequestParams(amount, channelId, publicKey, signature);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      // Missing names appear in declaration order. With only amount and channelId set, initBits is
      // 0xc and the message ends with [publicKey, signature].
      if ((initBits & INIT_BIT_AMOUNT) != 0) attributes.add("amount");
      if ((initBits & INIT_BIT_CHANNEL_ID) != 0) attributes.add("channelId");
      if ((initBits & INIT_BIT_PUBLIC_KEY) != 0) attributes.add("publicKey");
      if ((initBits & INIT_BIT_SIGNATURE) != 0) attributes.add("signature");
      return "Cannot build ChannelVerifyRequestParams, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Avoid direct use in code as this class is considered an immutables implementation detail.
   * Ignore it, or at most use it as a placeholder value in serialization-only code.
   * Use {@link ImmutableChannelVerifyRequestParams#builder()}) or {@link ImmutableChannelVerifyRequestParams#fromJson(Json)}
   * instead.
   * @deprecated Only for Jackson instantiation
   */
  @Deprecated
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  static final class Json implements ChannelVerifyRequestParams {
    /**
     * These are nullable so fromJson can tell which properties were present. fieldVisibility NONE
     * makes Jackson use the annotated setters, not these fields.
     */
    @Nullable XrpCurrencyAmount amount;
    @Nullable Hash256 channelId;
    @Nullable String publicKey;
    @Nullable String signature;
    /**
     * @param amount The value for amount
     */
    @JsonProperty("amount")
    public void setAmount(XrpCurrencyAmount amount) {
      this.amount = amount;
    }
    /**
     * @param channelId The value for channelId
     */
    @JsonProperty("channel_id")
    public void setChannelId(Hash256 channelId) {
      this.channelId = channelId;
    }
    /**
     * @param publicKey The value for publicKey
     */
    @JsonProperty("public_key")
    public void setPublicKey(String publicKey) {
      this.publicKey = publicKey;
    }
    /**
     * @param signature The value for signature
     */
    @JsonProperty("signature")
    public void setSignature(String signature) {
      this.signature = signature;
    }
    /**
     * Accessors always throw UnsupportedOperationException, because this carrier exists only for
     * fromJson, which reads the fields.
     */
    @Override
    public XrpCurrencyAmount amount() { throw new UnsupportedOperationException(); }
    @Override
    public Hash256 channelId() { throw new UnsupportedOperationException(); }
    @Override
    public String publicKey() { throw new UnsupportedOperationException(); }
    @Override
    public String signature() { throw new UnsupportedOperationException(); }
  }
}
