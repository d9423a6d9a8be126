package org.xrpl.xrpl4j.model.client.ledger;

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
import org.xrpl.xrpl4j.model.client.common.LedgerIndex;
import org.xrpl.xrpl4j.model.ledger.LedgerObject;
import org.xrpl.xrpl4j.model.transactions.Hash256;

/**
 * Immutable implementation of {@link LedgerEntryResult}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableLedgerEntryResult.builder()}.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
public final class ImmutableLedgerEntryResult<T extends LedgerObject> implements LedgerEntryResult<T> {
  /**
   * Optional attributes are stored as nullable fields and wrapped in Optional only by their
   * accessors. Node and index are required and are never null in an instance built through the
   * builder.
   */
  @Nullable
  private final String status;
  private final T node;
  @Nullable
  private final Hash256 ledgerHash;
  @Nullable
  private final LedgerIndex ledgerIndex;
  @Nullable
  private final LedgerIndex ledgerCurrentIndex;
  private final boolean validated;
  private final Hash256 index;

  private ImmutableLedgerEntryResult(ImmutableLedgerEntryResult.Builder<T> builder) {
    this.status = builder.status;
    this.node = builder.node;
    this.ledgerHash = builder.ledgerHash;
    this.ledgerIndex = builder.ledgerIndex;
    this.ledgerCurrentIndex = builder.ledgerCurrentIndex;
    this.index = builder.index;
    // The default for validated is resolved once, here. Instances made by the with-methods copy
    // the stored value and never consult the interface default again.
    this.validated = builder.validatedIsSet()
        ? builder.validated
        : LedgerEntryResult.super.validated();
  }

  /**
   * Used only by the with-methods, which bypass the builder's required-attribute check. Callers
   * must pass a non-null node and index themselves.
   */
  private ImmutableLedgerEntryResult(
      @Nullable String status,
      T node,
      @Nullable Hash256 ledgerHash,
      @Nullable LedgerIndex ledgerIndex,
      @Nullable LedgerIndex ledgerCurrentIndex,
      boolean validated,
      Hash256 index) {
    this.status = status;
    this.node = node;
    this.ledgerHash = ledgerHash;
    this.ledgerIndex = ledgerIndex;
    this.ledgerCurrentIndex = ledgerCurrentIndex;
    this.validated = validated;
    this.index = index;
  }

  /**
   * @return The value of the {@code status} attribute
   */
  @JsonProperty("status")
  @Override
  public Optional<String> status() {
    return Optional.ofNullable(status);
  }

  /**
   * @return The value of the {@code node} attribute
   */
  @JsonProperty("node")
  @Override
  public T node() {
    return node;
  }

  /**
   * @return The value of the {@code ledgerHash} attribute
   */
  @JsonProperty("ledger_hash")
  @Override
  public Optional<Hash256> ledgerHash() {
    return Optional.ofNullable(ledgerHash);
  }

  /**
   * @return The value of the {@code ledgerIndex} attribute
   */
  @JsonProperty("ledger_index")
  @Override
  public Optional<LedgerIndex> ledgerIndex() {
    return Optional.ofNullable(ledgerIndex);
  }

  /**
   * @return The value of the {@code ledgerCurrentIndex} attribute
   */
  @JsonProperty("ledger_current_index")
  @Override
  public Optional<LedgerIndex> ledgerCurrentIndex() {
    return Optional.ofNullable(ledgerCurrentIndex);
  }

  /**
   * @return The value of the {@code validated} attribute
   */
  @JsonProperty("validated")
  @Override
  public boolean validated() {
    return validated;
  }

  /**
   * @return The value of the {@code index} attribute
   */
  @JsonProperty("index")
  @Override
  public Hash256 index() {
    return index;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LedgerEntryResult#status() status}
   * attribute. An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for status
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLedgerEntryResult<T> withStatus(String value) {
    String newValue = Objects.requireNonNull(value, "status");
    // Status is compared with equals, so an equal but distinct string still returns this.
    if (Objects.equals(this.status, newValue)) return this;
    return new ImmutableLedgerEntryResult<>(newValue, this.node, this.ledgerHash, this.ledgerIndex, this.ledgerCurrentIndex, this.validated, this.index);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link LedgerEntryResult#status() status}
   * attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for status
   * @return A modified copy of {@code this} object
   */
  public final ImmutableLedgerEntryResult<T> withStatus(Optional<String> optional) {
    String value = optional.orElse(null);
    if (Objects.equals(this.status, value)) return this;
    return new ImmutableLedgerEntryResult<>(value, this.node, this.ledgerHash, this.ledgerIndex, this.ledgerCurrentIndex, this.validated, this.index);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LedgerEntryResult#node() node} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for node
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLedgerEntryResult<T> withNode(T value) {
    // This reference check runs before the null check. Passing the same node instance returns this
    // unchanged; any other value must be non-null.
    if (this.node == value) return this;
    T newValue = Objects.requireNonNull(value, "node");
    return new ImmutableLedgerEntryResult<>(this.status, newValue, this.ledgerHash, this.ledgerIndex, this.ledgerCurrentIndex, this.validated, this.index);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LedgerEntryResult#ledgerHash() ledgerHash}
   * attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for ledgerHash
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLedgerEntryResult<T> withLedgerHash(Hash256 value) {
    Hash256 newValue = Objects.requireNonNull(value, "ledgerHash");
    // Reference comparison only. An equal but distinct Hash256 still produces a new copy, which is
    // equal to this one.
    if (this.ledgerHash == newValue) return this;
    return new ImmutableLedgerEntryResult<>(this.status, this.node, newValue, this.ledgerIndex, this.ledgerCurrentIndex, this.validated, this.index);
  }

  /**
   * Copy the current immutable object by setting an optional value for the
   * {@link LedgerEntryResult#ledgerHash() ledgerHash} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for ledgerHash
   * @return A modified copy of {@code this} object
   */
  public final ImmutableLedgerEntryResult<T> withLedgerHash(Optional<? extends Hash256> optional) {
    Hash256 value = optional.orElse(null);
    // An empty Optional clears ledgerHash. If it was already absent, null == null returns this.
    if (this.ledgerHash == value) return this;
    return new ImmutableLedgerEntryResult<>(this.status, this.node, value, this.ledgerIndex, this.ledgerCurrentIndex, this.validated, this.index);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LedgerEntryResult#ledgerIndex() ledgerIndex}
   * attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for ledgerIndex
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLedgerEntryResult<T> withLedgerIndex(LedgerIndex value) {
    LedgerIndex newValue = Objects.requireNonNull(value, "ledgerIndex");
    if (this.ledgerIndex == newValue) return this;
    return new ImmutableLedgerEntryResult<>(this.status, this.node, this.ledgerHash, newValue, this.ledgerCurrentIndex, this.validated, this.index);
  }

  /**
   * Copy the current immutable object by setting an optional value for the
   * {@link LedgerEntryResult#ledgerIndex() ledgerIndex} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for ledgerIndex
   * @return A modified copy of {@code this} object
   */
  public final ImmutableLedgerEntryResult<T> withLedgerIndex(Optional<? extends LedgerIndex> optional) {
    LedgerIndex value = optional.orElse(null);
    // An empty Optional clears ledgerIndex. Comparison is by reference, as in the non-optional
    // variant.
    if (this.ledgerIndex == value) return this;
    return new ImmutableLedgerEntryResult<>(this.status, this.node, this.ledgerHash, value, this.ledgerCurrentIndex, this.validated, this.index);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LedgerEntryResult#ledgerCurrentIndex()
   * ledgerCurrentIndex} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for ledgerCurrentIndex
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLedgerEntryResult<T> withLedgerCurrentIndex(LedgerIndex value) {
    LedgerIndex newValue = Objects.requireNonNull(value, "ledgerCurrentIndex");
    if (this.ledgerCurrentIndex == newValue) return this;
    return new ImmutableLedgerEntryResult<>(this.status, this.node, this.ledgerHash, this.ledgerIndex, newValue, this.validated, this.index);
  }

  /**
   * Copy the current immutable object by setting an optional value for the
   * {@link LedgerEntryResult#ledgerCurrentIndex() ledgerCurrentIndex} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for ledgerCurrentIndex
   * @return A modified copy of {@code this} object
   */
  public final ImmutableLedgerEntryResult<T> withLedgerCurrentIndex(Optional<? extends LedgerIndex> optional) {
    LedgerIndex value = optional.orElse(null);
    // An empty Optional clears ledgerCurrentIndex. Comparison is by reference.
    if (this.ledgerCurrentIndex == value) return this;
    return new ImmutableLedgerEntryResult<>(this.status, this.node, this.ledgerHash, this.ledgerIndex, value, this.validated, this.index);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LedgerEntryResult#validated() validated}
   * attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for validated
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLedgerEntryResult<T> withValidated(boolean value) {
    if (this.validated == value) return this;
    return new ImmutableLedgerEntryResult<>(this.status, this.node, this.ledgerHash, this.ledgerIndex, this.ledgerCurrentIndex, value, this.index);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LedgerEntryResult#index() index} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for index
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLedgerEntryResult<T> withIndex(Hash256 value) {
    // The reference check comes first, so passing the current index returns this without a null
    // check. Any other value must be non-null.
    if (this.index == value) return this;
    Hash256 newValue = Objects.requireNonNull(value, "index");
    return new ImmutableLedgerEntryResult<>(this.status, this.node, this.ledgerHash, this.ledgerIndex, this.ledgerCurrentIndex, this.validated, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLedgerEntryResult} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    // Only instances of this class can be equal. Another LedgerEntryResult implementation with the
    // same values is never equal. The type argument is not compared, only the node values.
    if (this == another) return true;
    return another instanceof ImmutableLedgerEntryResult<?>
        && equalTo(0, (ImmutableLedgerEntryResult<?>) another);
  }

  /**
   * The int parameter takes no part in the comparison. Optional attributes use null-tolerant
   * equals, while node and index are dereferenced directly because they are never null.
   */
  private boolean equalTo(int synthetic, ImmutableLedgerEntryResult<?> another) {
    return Objects.equals(status, another.status)
        && node.equals(another.node)
        && Objects.equals(ledgerHash, another.ledgerHash)
        && Objects.equals(ledgerIndex, another.ledgerIndex)
        && Objects.equals(ledgerCurrentIndex, another.ledgerCurrentIndex)
        && validated == another.validated
        && index.equals(another.index);
  }

  /**
   * Computes a hash code from attributes: {@code status}, {@code node}, {@code ledgerHash}, {@code ledgerIndex},
   * {@code ledgerCurrentIndex}, {@code validated}, {@code index}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h = h * 33 + attributeHash, since h + (h << 5) equals 33 * h. Absent
    // attributes contribute 0. For example, with status absent, the first step gives 5381 * 33 + 0
    // = 177573. Overflow wraps silently in int arithmetic. Keep the attribute order consistent
    // with equalTo when adding fields.
    int h = 5381;
    h += (h << 5) + Objects.hashCode(status);
    h += (h << 5) + node.hashCode();
    h += (h << 5) + Objects.hashCode(ledgerHash);
    h += (h << 5) + Objects.hashCode(ledgerIndex);
    h += (h << 5) + Objects.hashCode(ledgerCurrentIndex);
    h += (h << 5) + Booleans.hashCode(validated);
    h += (h << 5) + index.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code LedgerEntryResult} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Absent optional attributes are omitted from the output. Validated is a primitive, so it is
    // always printed. The label is the interface name, not this class name.
    return MoreObjects.toStringHelper("LedgerEntryResult")
        .omitNullValues()
        .add("status", status)
        .add("node", node)
        .add("ledgerHash", ledgerHash)
        .add("ledgerIndex", ledgerIndex)
        .add("ledgerCurrentIndex", ledgerCurrentIndex)
        .add("validated", validated)
        .add("index", index)
        .toString();
  }

  /**
   * Builds an immutable instance from the partial JSON form used for deserialization.
   */
  @JsonCreator(
      mode = JsonCreator.Mode.DELEGATING
  )
  @Deprecated
  static <T extends LedgerObject> ImmutableLedgerEntryResult<T> fromJson(Json<T> json) {
    // Jackson binds the whole JSON object into Json first (delegating mode), and the result is
    // then passed through the builder. So a missing node or index fails here in build() with
    // IllegalStateException, not inside Jackson.
    ImmutableLedgerEntryResult.Builder<T> builder = ImmutableLedgerEntryResult.builder();
    // The Optional fields in Json start as Optional.empty(), so this branch normally calls the
    // Optional overload. An empty value leaves the attribute absent.
    if (json.status != null) {
      builder.status(json.status);
    }
    if (json.node != null) {
      builder.node(json.node);
    }
    if (json.ledgerHash != null) {
      builder.ledgerHash(json.ledgerHash);
    }
    if (json.ledgerIndex != null) {
      builder.ledgerIndex(json.ledgerIndex);
    }
    if (json.ledgerCurrentIndex != null) {
      builder.ledgerCurrentIndex(json.ledgerCurrentIndex);
    }
    // Validated is forwarded only if the JSON contained it. Otherwise the builder applies the
    // interface default.
    if (json.validatedIsSet) {
      builder.validated(json.validated);
    }
    if (json.index != null) {
      builder.index(json.index);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link LedgerEntryResult} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param <T> generic parameter T
   * @param instance The instance to copy
   * @return A copied immutable LedgerEntryResult instance
   */
  public static <T extends LedgerObject> ImmutableLedgerEntryResult<T> copyOf(LedgerEntryResult<T> instance) {
    // Already-immutable instances are shared as-is rather than copied. The cast is unchecked,
    // relying on the caller's type argument.
    if (instance instanceof ImmutableLedgerEntryResult<?>) {
      return (ImmutableLedgerEntryResult<T>) instance;
    }
    // build() throws IllegalStateException if the source returns a null node or index.
    return ImmutableLedgerEntryResult.<T>builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLedgerEntryResult ImmutableLedgerEntryResult}.
   * <pre>
   * ImmutableLedgerEntryResult.&amp;lt;T&amp;gt;builder()
   *    .status(String) // optional {@link LedgerEntryResult#status() status}
   *    .node(T) // required {@link LedgerEntryResult#node() node}
   *    .ledgerHash(org.xrpl.xrpl4j.model.transactions.Hash256) // optional {@link LedgerEntryResult#ledgerHash() ledgerHash}
   *    .ledgerIndex(org.xrpl.xrpl4j.model.client.common.LedgerIndex) // optional {@link LedgerEntryResult#ledgerIndex() ledgerIndex}
   *    .ledgerCurrentIndex(org.xrpl.xrpl4j.model.client.common.LedgerIndex) // optional {@link LedgerEntryResult#ledgerCurrentIndex() ledgerCurrentIndex}
   *    .validated(boolean) // optional {@link LedgerEntryResult#validated() validated}
   *    .index(org.xrpl.xrpl4j.model.transactions.Hash256) // required {@link LedgerEntryResult#index() index}
   *    .build();
   * </pre>
   * @param <T> generic parameter T
   * @return A new ImmutableLedgerEntryResult builder
   */
  public static <T extends LedgerObject> ImmutableLedgerEntryResult.Builder<T> builder() {
    return new ImmutableLedgerEntryResult.Builder<>();
  }

  /**
   * Builds instances of type {@link ImmutableLedgerEntryResult ImmutableLedgerEntryResult}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder<T extends LedgerObject> {
    /**
     * The two bit masks are independent. Init bits track required attributes still missing, and
     * opt bits track whether an optional primitive was set explicitly. Both use 0x1L for different
     * attributes.
     */
    private static final long INIT_BIT_NODE = 0x1L;
    private static final long INIT_BIT_INDEX = 0x2L;
    private static final long OPT_BIT_VALIDATED = 0x1L;
    /**
     * Starts as 0x3 (node and index both missing). Each required setter clears its bit. For
     * example, after node() alone the value is 0x2, and build() reports [index].
     */
    private long initBits = 0x3L;
    /**
     * A primitive boolean cannot be null, so this bit is the only way to tell "explicitly set to
     * false" from "never set".
     */
    private long optBits;

    @Nullable
    private String status;
    @Nullable
    private T node;
    @Nullable
    private Hash256 ledgerHash;
    @Nullable
    private LedgerIndex ledgerIndex;
    @Nullable
    private LedgerIndex ledgerCurrentIndex;
    private boolean validated;
    @Nullable
    private Hash256 index;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code XrplResult} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder<T> from(XrplResult instance) {
      // Both public from() overloads funnel into the private Object version. That version checks
      // each interface the object implements, so one object can supply values through both views.
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code LedgerEntryResult} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder<T> from(LedgerEntryResult<T> instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      // Bit 0x1 records that status was already taken from the XrplResult view, so the
      // LedgerEntryResult branch does not read it a second time.
      long bits = 0;
      if (object instanceof XrplResult) {
        XrplResult instance = (XrplResult) object;
        Optional<String> statusOptional = instance.status();
        // Only present optionals are copied, so an absent value in the source never clears a value
        // already set on this builder.
        if (statusOptional.isPresent()) {
          status(statusOptional);
        }
        bits |= 0x1L;
      }
      if (object instanceof LedgerEntryResult) {
        LedgerEntryResult<T> instance = (LedgerEntryResult<T>) object;
        node(instance.node());
        Optional<Hash256> ledgerHashOptional = instance.ledgerHash();
        if (ledgerHashOptional.isPresent()) {
          ledgerHash(ledgerHashOptional);
        }
        // Validated is always copied, which marks it as explicitly set. A builder filled by from()
        // therefore never falls back to the interface default.
        validated(instance.validated());
        Optional<LedgerIndex> ledgerIndexOptional = instance.ledgerIndex();
        if (ledgerIndexOptional.isPresent()) {
          ledgerIndex(ledgerIndexOptional);
        }
        index(instance.index());
        Optional<LedgerIndex> ledgerCurrentIndexOptional = instance.ledgerCurrentIndex();
        if (ledgerCurrentIndexOptional.isPresent()) {
          ledgerCurrentIndex(ledgerCurrentIndexOptional);
        }
        // Reached only when the object did not match the XrplResult branch above.
        if ((bits & 0x1L) == 0) {
          Optional<String> statusOptional = instance.status();
          if (statusOptional.isPresent()) {
            status(statusOptional);
          }
        }
      }
    }

    /**
     * Initializes the value for the {@link LedgerEntryResult#status() status} attribute.
     * @param status The value for status
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder<T> status(String status) {
      this.status = Objects.requireNonNull(status, "status");
      return this;
    }

    /**
     * Initializes the optional value {@link LedgerEntryResult#status() status} to status.
     * @param status The value for status
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("status")
    public final Builder<T> status(Optional<String> status) {
      // An empty Optional clears a previously set status. This differs from from(), which skips
      // absent values.
      this.status = status.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link LedgerEntryResult#node() node} attribute.
     * @param node The value for node
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("node")
    public final Builder<T> node(T node) {
      this.node = Objects.requireNonNull(node, "node");
      initBits &= ~INIT_BIT_NODE;
      return this;
    }

    /**
     * Initializes the value for the {@link LedgerEntryResult#ledgerHash() ledgerHash} attribute.
     * @param ledgerHash The value for ledgerHash
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder<T> ledgerHash(Hash256 ledgerHash) {
      this.ledgerHash = Objects.requireNonNull(ledgerHash, "ledgerHash");
      return this;
    }

    /**
     * Initializes the optional value {@link LedgerEntryResult#ledgerHash() ledgerHash} to ledgerHash.
     * @param ledgerHash The value for ledgerHash
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("ledger_hash")
    public final Builder<T> ledgerHash(Optional<? extends Hash256> ledgerHash) {
      // An empty Optional clears any ledgerHash set earlier on this builder.
      this.ledgerHash = ledgerHash.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link LedgerEntryResult#ledgerIndex() ledgerIndex} attribute.
     * @param ledgerIndex The value for ledgerIndex
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder<T> ledgerIndex(LedgerIndex ledgerIndex) {
      this.ledgerIndex = Objects.requireNonNull(ledgerIndex, "ledgerIndex");
      return this;
    }

    /**
     * Initializes the optional value {@link LedgerEntryResult#ledgerIndex() ledgerIndex} to ledgerIndex.
     * @param ledgerIndex The value for ledgerIndex
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("ledger_index")
    public final Builder<T> ledgerIndex(Optional<? extends LedgerIndex> ledgerIndex) {
      // An empty Optional clears any ledgerIndex set earlier on this builder.
      this.ledgerIndex = ledgerIndex.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link LedgerEntryResult#ledgerCurrentIndex() ledgerCurrentIndex} attribute.
     * @param ledgerCurrentIndex The value for ledgerCurrentIndex
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder<T> ledgerCurrentIndex(LedgerIndex ledgerCurrentIndex) {
      this.ledgerCurrentIndex = Objects.requireNonNull(ledgerCurrentIndex, "ledgerCurrentIndex");
      return this;
    }

    /**
     * Initializes the optional value {@link LedgerEntryResult#ledgerCurrentIndex() ledgerCurrentIndex} to
     * ledgerCurrentIndex.
     * @param ledgerCurrentIndex The value for ledgerCurrentIndex
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("ledger_current_index")
    public final Builder<T> ledgerCurrentIndex(Optional<? extends LedgerIndex> ledgerCurrentIndex) {
      // An empty Optional clears any ledgerCurrentIndex set earlier on this builder.
      this.ledgerCurrentIndex = ledgerCurrentIndex.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link LedgerEntryResult#validated() validated} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link LedgerEntryResult#validated() validated}.</em>
     * @param validated The value for validated
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("validated")
    public final Builder<T> validated(boolean validated) {
      this.validated = validated;
      // This marks validated as explicitly set, even when the value is false, so build() keeps it
      // instead of the default.
      optBits |= OPT_BIT_VALIDATED;
      return this;
    }

    /**
     * Initializes the value for the {@link LedgerEntryResult#index() index} attribute.
     * @param index The value for index
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("index")
    public final Builder<T> index(Hash256 index) {
      this.index = Objects.requireNonNull(index, "index");
      initBits &= ~INIT_BIT_INDEX;
      return this;
    }

    /**
     * Builds a new {@link ImmutableLedgerEntryResult ImmutableLedgerEntryResult}.
     * @return An immutable instance of LedgerEntryResult
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableLedgerEntryResult<T> build() {
      // Any remaining init bit means node or index was never set. The message lists exactly the
      // missing names.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // Validated is resolved inside this constructor. If validated() was not called, the
      // interface default is used there.
      return new ImmutableLedgerEntryResult<>(this);
    }

    private boolean validatedIsSet() {
      return (optBits & OPT_BIT_VALIDATED) != 0;
    }

    /**
     * Names are listed in a fixed order: node, then index. With both missing the message ends in
     * [node, index].
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_NODE) != 0) attributes.add("node");
      if ((initBits & INIT_BIT_INDEX) != 0) attributes.add("index");
      return "Cannot build LedgerEntryResult, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Partial JSON-compatible implementation of {@link LedgerEntryResult}.
   */
  @JsonAutoDetect(
      fieldVisibility = JsonAutoDetect.Visibility.NONE
  )
  @JsonDeserialize
  @Deprecated
  static final class Json<T extends LedgerObject> implements LedgerEntryResult<T> {
    /**
     * Json is only a mutable holder that Jackson fills through the annotated setters. Its
     * interface accessors all throw, so it must never escape fromJson as a LedgerEntryResult.
     */
    @Nullable
    Optional<String> status = Optional.empty();
    @Nullable
    T node;
    @Nullable
    Optional<Hash256> ledgerHash = Optional.empty();
    @Nullable
    Optional<LedgerIndex> ledgerIndex = Optional.empty();
    @Nullable
    Optional<LedgerIndex> ledgerCurrentIndex = Optional.empty();
    boolean validated;
    /**
     * Set only by setValidated. It lets fromJson tell an absent "validated" property from an
     * explicit false.
     */
    boolean validatedIsSet;
    @Nullable
    Hash256 index;
    @JsonProperty("status")
    public void setStatus(Optional<String> status) {
      this.status = status;
    }
    @JsonProperty("node")
    public void setNode(T node) {
      this.node = node;
    }
    @JsonProperty("ledger_hash")
    public void setLedgerHash(Optional<Hash256> ledgerHash) {
      this.ledgerHash = ledgerHash;
    }
    @JsonProperty("ledger_index")
    public void setLedgerIndex(Optional<LedgerIndex> ledgerIndex) {
      this.ledgerIndex = ledgerIndex;
    }
    @JsonProperty("ledger_current_index")
    public void setLedgerCurrentIndex(Optional<LedgerIndex> ledgerCurrentIndex) {
      this.ledgerCurrentIndex = ledgerCurrentIndex;
    }
    @JsonProperty("validated")
    public void setValidated(boolean validated) {
      this.validated = validated;
      // Setting the flag here means a JSON value of false still overrides the interface default.
      this.validatedIsSet = true;
    }
    @JsonProperty("index")
    public void setIndex(Hash256 index) {
      this.index = index;
    }
    @Override
    public Optional<String> status() { throw new UnsupportedOperationException(); }
    @Override
    public T node() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<Hash256> ledgerHash() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<LedgerIndex> ledgerIndex() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<LedgerIndex> ledgerCurrentIndex() { throw new UnsupportedOperationException(); }
    @Override
    public boolean validated() { throw new UnsupportedOperationException(); }
    @Override
    public Hash256 index() { throw new UnsupportedOperationException(); }
  }
}
