package org.xrpl.xrpl4j.model.ledger;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import org.xrpl.xrpl4j.model.transactions.NfTokenId;
import org.xrpl.xrpl4j.model.transactions.NfTokenUri;

/**
 * Immutable implementation of {@link NfToken}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableNfToken.builder()}.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
public final class ImmutableNfToken implements NfToken {
  /**
   * nfTokenId is never null once built. uri is stored as null when absent and is exposed through
   * uri() as an Optional.
   */
  private final NfTokenId nfTokenId;
  private final @Nullable NfTokenUri uri;

  private ImmutableNfToken(NfTokenId nfTokenId, @Nullable NfTokenUri uri) {
    this.nfTokenId = nfTokenId;
    this.uri = uri;
  }

  /**
   * @return The value of the {@code nfTokenId} attribute
   */
  @JsonProperty("NFTokenID")
  @Override
  public NfTokenId nfTokenId() {
    return nfTokenId;
  }

  /**
   * @return The value of the {@code uri} attribute
   */
  @JsonProperty("URI")
  @Override
  public Optional<NfTokenUri> uri() {
    return Optional.ofNullable(uri);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NfToken#nfTokenId() nfTokenId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for nfTokenId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNfToken withNfTokenId(NfTokenId value) {
    // The reference check runs before the null check. A null value still always fails, because the
    // stored id is never null. An equal but distinct id produces a new instance.
    if (this.nfTokenId == value) return this;
    NfTokenId newValue = Objects.requireNonNull(value, "nfTokenId");
    return new ImmutableNfToken(newValue, this.uri);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link NfToken#uri() uri} attribute.
   * @param value The value for uri
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfToken withUri(NfTokenUri value) {
    NfTokenUri newValue = Objects.requireNonNull(value, "uri");
    // Only the same reference returns this. An equal but distinct NfTokenUri still produces a new
    // instance.
    if (this.uri == newValue) return this;
    return new ImmutableNfToken(this.nfTokenId, newValue);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link NfToken#uri() uri} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for uri
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNfToken withUri(Optional<? extends NfTokenUri> optional) {
    // An empty Optional clears the uri. When the uri is already absent, this is returned
    // unchanged.
    NfTokenUri value = optional.orElse(null);
    if (this.uri == value) return this;
    return new ImmutableNfToken(this.nfTokenId, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableNfToken} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableNfToken
        && equalTo(0, (ImmutableNfToken) another);
  }

  /**
   * nfTokenId is compared with equals and uri with a null-safe check, so two tokens without a uri
   * are equal when their ids match.
   */
  private boolean equalTo(int synthetic, ImmutableNfToken another) {
    return nfTokenId.equals(another.nfTokenId)
        && Objects.equals(uri, another.uri);
  }

  /**
   * Computes a hash code from attributes: {@code nfTokenId}, {@code uri}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h * 33 + field hash and wraps on int overflow. For example, with no uri,
    // h = (5381 * 33 + id hash) * 33 + 0, where 5381 * 33 = 177573.
    int h = 5381;
    h += (h << 5) + nfTokenId.hashCode();
    h += (h << 5) + Objects.hashCode(uri);
    return h;
  }

  /**
   * Prints the immutable value {@code NfToken} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // omitNullValues leaves uri out of the text when it is absent.
    return MoreObjects.toStringHelper("NfToken")
        .omitNullValues()
        .add("nfTokenId", nfTokenId)
        .add("uri", uri)
        .toString();
  }

  /**
   * Jackson binds the NFTokenID and URI properties into Json through its setters and then
   * delegates here. A missing NFTokenID leaves the required bit set, so build() throws
   * IllegalStateException naming nfTokenId.
   */
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  @Deprecated
  static ImmutableNfToken fromJson(Json json) {
    Builder builder = ImmutableNfToken.builder();
    if (json.nfTokenId != null) {
      builder.nfTokenId(json.nfTokenId);
    }
    // uri starts as Optional.empty(), so this is skipped only when the setter stored null. An
    // empty Optional still reaches the builder and leaves the uri absent.
    if (json.uri != null) {
      builder.uri(json.uri);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link NfToken} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable NfToken instance
   */
  public static ImmutableNfToken copyOf(NfToken instance) {
    // An instance of this class cannot change, so it is returned as is rather than rebuilt.
    if (instance instanceof ImmutableNfToken) {
      return (ImmutableNfToken) instance;
    }
    return ImmutableNfToken.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableNfToken ImmutableNfToken}.
   * <pre>
   * ImmutableNfToken.builder()
   *    .nfTokenId(org.xrpl.xrpl4j.model.transactions.NfTokenId) // required {@link NfToken#nfTokenId() nfTokenId}
   *    .uri(org.xrpl.xrpl4j.model.transactions.NfTokenUri) // optional {@link NfToken#uri() uri}
   *    .build();
   * </pre>
   * @return A new ImmutableNfToken builder
   */
  public static ImmutableNfToken.Builder builder() {
    return new ImmutableNfToken.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableNfToken ImmutableNfToken}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_NF_TOKEN_ID = 0x1L;
    /**
     * Bit 0x1 marks the required nfTokenId as unset. nfTokenId() clears it, and build() succeeds
     * only when no bits remain. The optional uri has no bit, and setting the id twice keeps the
     * bit cleared.
     */
    private long initBits = 0x1L;

    private @Nullable NfTokenId nfTokenId;
    private @Nullable NfTokenUri uri;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code NfToken} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(NfToken instance) {
      Objects.requireNonNull(instance, "instance");
      nfTokenId(instance.nfTokenId());
      Optional<NfTokenUri> uriOptional = instance.uri();
      // An absent uri is skipped, so a uri already set on this builder is kept.
      if (uriOptional.isPresent()) {
        uri(uriOptional);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link NfToken#nfTokenId() nfTokenId} attribute.
     * @param nfTokenId The value for nfTokenId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("NFTokenID")
    public final Builder nfTokenId(NfTokenId nfTokenId) {
      this.nfTokenId = Objects.requireNonNull(nfTokenId, "nfTokenId");
      initBits &= ~INIT_BIT_NF_TOKEN_ID;
      return this;
    }

    /**
     * Initializes the optional value {@link NfToken#uri() uri} to uri.
     * @param uri The value for uri
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder uri(NfTokenUri uri) {
      this.uri = Objects.requireNonNull(uri, "uri");
      return this;
    }

    /**
     * Initializes the optional value {@link NfToken#uri() uri} to uri.
     * @param uri The value for uri
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("URI")
    public final Builder uri(Optional<? extends NfTokenUri> uri) {
      // An empty Optional resets the uri to absent, undoing an earlier uri call.
      this.uri = uri.orElse(null);
      return this;
    }

    /**
     * Builds a new {@link ImmutableNfToken ImmutableNfToken}.
     * @return An immutable instance of NfToken
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableNfToken build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableNfToken(nfTokenId, uri);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_NF_TOKEN_ID) != 0) attributes.add("nfTokenId");
      return "Cannot build NfToken, some of required attributes are not set " + attributes;
    }
  }

  /**
   * This class is only a binding target for fromJson. Field detection is off, so only the
   * annotated setters receive input. The accessors throw because nothing reads values through
   * them.
   */
  @Deprecated
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  static final class Json implements NfToken {
    @Nullable NfTokenId nfTokenId;
    @Nullable Optional<NfTokenUri> uri = Optional.empty();
    @JsonProperty("NFTokenID")
    public void setNfTokenId(NfTokenId nfTokenId) {
      this.nfTokenId = nfTokenId;
    }
    @JsonProperty("URI")
    public void setUri(Optional<NfTokenUri> uri) {
      this.uri = uri;
    }

    @Override
    public NfTokenId nfTokenId() { throw new UnsupportedOperationException(); }

    @Override
    public Optional<NfTokenUri> uri() { throw new UnsupportedOperationException(); }
  }
}
