package org.xrpl.xrpl4j.model.client.ledger;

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

import org.xrpl.xrpl4j.model.ledger.Issue;

/**
 * Immutable implementation of {@link AmmLedgerEntryParams}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableAmmLedgerEntryParams.builder()}.
 * Use the static factory method to create immutable instances:
 * {@code ImmutableAmmLedgerEntryParams.copyOf()}.
 */
@CheckReturnValue
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
public final class ImmutableAmmLedgerEntryParams implements AmmLedgerEntryParams {
    // Neither field is null once an instance exists. The builder and the with-methods reject null,
    // and build() refuses to run until both fields are set.
    private final Issue asset;
    private final Issue asset2;

    // Private, so instances come only from the builder or a with-method. Those paths do the null
    // checks; this constructor checks nothing itself.
    private ImmutableAmmLedgerEntryParams(Issue asset, Issue asset2) {
        this.asset = asset;
        this.asset2 = asset2;
    }

    /**
     * The `asset` field of the entry to retrieve. This is one of the assets in the AMM's pool.
     * @return An {@link Issue} asset
     */
    @JsonProperty("asset")
    @Override
    public Issue asset() {
        return asset;
    }

    /**
     * The `asset2` field of the entry to retrieve. This is one of the assets in the AMM's pool.
     * @return An {@link Issue} for asset2.
     */
    @JsonProperty("asset2")
    @Override
    public Issue asset2() {
        return asset2;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AmmLedgerEntryParams#asset() asset} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for asset
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableAmmLedgerEntryParams withAsset(Issue value) {
        // This is a reference check only, so an equal but distinct Issue still yields a new copy.
        // A null value never matches a set field, so it reaches requireNonNull and throws
        // NullPointerException.
        if (this.asset == value) return this;
        Issue newValue = Objects.requireNonNull(value, "asset");
        return new ImmutableAmmLedgerEntryParams(newValue, this.asset2);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AmmLedgerEntryParams#asset2() asset2} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for asset2
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableAmmLedgerEntryParams withAsset2(Issue value) {
        if (this.asset2 == value) return this;
        Issue newValue = Objects.requireNonNull(value, "asset2");
        return new ImmutableAmmLedgerEntryParams(this.asset, newValue);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableAmmLedgerEntryParams} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof ImmutableAmmLedgerEntryParams
            && equalTo(0, (ImmutableAmmLedgerEntryParams) another);
    }

    private boolean equalTo(int synthetic, ImmutableAmmLedgerEntryParams another) {
        // Fields are dereferenced directly because neither can be null. Order is significant: the
        // same two assets swapped between asset and asset2 are not equal.
        return asset.equals(another.asset)
            && asset2.equals(another.asset2);
    }

    /**
     * Computes a hash code from attributes: {@code asset}, {@code asset2}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        // Each step computes h = 33 * h + fieldHash, and int overflow wraps silently. With field
        // hashes 1 and 2, this gives 5381 * 33 + 1 = 177574, then 177574 * 33 + 2 = 5859944.
        int h = 5381;
        h += (h << 5) + asset.hashCode();
        h += (h << 5) + asset2.hashCode();
        return h;
    }

    /**
     * Prints the immutable value {@code AmmLedgerEntryParams} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper("AmmLedgerEntryParams")
            .omitNullValues()
            .add("asset", asset)
            .add("asset2", asset2)
            .toString();
    }

    /**
     * Creates an immutable copy of a {@link AmmLedgerEntryParams} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable AmmLedgerEntryParams instance
     */
    public static ImmutableAmmLedgerEntryParams copyOf(AmmLedgerEntryParams instance) {
        // An existing immutable instance is returned as is. Any other implementation is read
        // through its accessors, so a null from an accessor throws NullPointerException.
        if (instance instanceof ImmutableAmmLedgerEntryParams) {
            return (ImmutableAmmLedgerEntryParams) instance;
        }
        return ImmutableAmmLedgerEntryParams.builder()
            .from(instance)
            .build();
    }

    /**
     * Creates a builder for {@link ImmutableAmmLedgerEntryParams ImmutableAmmLedgerEntryParams}.
     * <pre>
     * ImmutableAmmLedgerEntryParams.builder()
     *    .asset(org.xrpl.xrpl4j.model.ledger.Issue) // required {@link AmmLedgerEntryParams#asset() asset}
     *    .asset2(org.xrpl.xrpl4j.model.ledger.Issue) // required {@link AmmLedgerEntryParams#asset2() asset2}
     *    .build();
     * </pre>
     * @return A new ImmutableAmmLedgerEntryParams builder
     */
    public static ImmutableAmmLedgerEntryParams.Builder builder() {
        return new ImmutableAmmLedgerEntryParams.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableAmmLedgerEntryParams ImmutableAmmLedgerEntryParams}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    public static final class Builder {
        private static final long INIT_BIT_ASSET = 0x1L;
        private static final long INIT_BIT_ASSET2 = 0x2L;
        /**
         * One bit per required attribute. A setter clears its bit, so 0x3 means neither is set,
         * and build() proceeds only at 0.
         */
        private long initBits = 0x3L;

        private @Nullable Issue asset;
        private @Nullable Issue asset2;

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code AmmLedgerEntryParams} instance.
         * Regular attribute values will be replaced with those from the given instance.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder from(AmmLedgerEntryParams instance) {
            // Both values are overwritten, even if they were set earlier on this builder.
            Objects.requireNonNull(instance, "instance");
            asset(instance.asset());
            asset2(instance.asset2());
            return this;
        }

        /**
         * Initializes the value for the {@link AmmLedgerEntryParams#asset() asset} attribute.
         * @param asset The value for asset 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("asset")
        public final Builder asset(Issue asset) {
            this.asset = Objects.requireNonNull(asset, "asset");
            initBits &= ~INIT_BIT_ASSET;
            return this;
        }

        /**
         * Initializes the value for the {@link AmmLedgerEntryParams#asset2() asset2} attribute.
         * @param asset2 The value for asset2 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("asset2")
        public final Builder asset2(Issue asset2) {
            this.asset2 = Objects.requireNonNull(asset2, "asset2");
            initBits &= ~INIT_BIT_ASSET2;
            return this;
        }

        /**
         * Builds a new {@link ImmutableAmmLedgerEntryParams ImmutableAmmLedgerEntryParams}.
         * @return An immutable instance of AmmLedgerEntryParams
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public ImmutableAmmLedgerEntryParams build() {
            // Setting an attribute twice just replaces the value, and its bit stays cleared. Any
            // remaining bit means that attribute was never set.
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new ImmutableAmmLedgerEntryParams(asset, asset2);
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            // Missing names are listed in declaration order, e.g. "[asset, asset2]" when neither
            // was set.
            if ((initBits & INIT_BIT_ASSET) != 0) attributes.add("asset");
            if ((initBits & INIT_BIT_ASSET2) != 0) attributes.add("asset2");
            return "Cannot build AmmLedgerEntryParams, some of required attributes are not set " + attributes;
        }
    }

    /**
     * Creates an instance from its JSON binding; used by Jackson.
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ImmutableAmmLedgerEntryParams fromJson(Json json) {
        // Absent or explicit-null JSON properties are skipped rather than passed on. They then
        // fail in build() with IllegalStateException naming the missing attribute, not with
        // NullPointerException.
        ImmutableAmmLedgerEntryParams.Builder builder = ImmutableAmmLedgerEntryParams.builder();
        if (json.asset != null) {
            builder.asset(json.asset);
        }
        if (json.asset2 != null) {
            builder.asset2(json.asset2);
        }
        return builder.build();
    }

    // Mutable holder that Jackson fills only through the annotated setters, since field detection
    // is off. Its accessors throw because values are read directly from the fields by fromJson.
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @JsonDeserialize
    @Deprecated
    static final class Json implements AmmLedgerEntryParams {
        @Nullable Issue asset;
        @Nullable Issue asset2;
        Json() {
        }
        @JsonProperty("asset")
        public void setAsset(Issue asset) {
            this.asset = asset;
        }
        @JsonProperty("asset2")
        public void setAsset2(Issue asset2) {
            this.asset2 = asset2;
        }
        @Override
        public Issue asset() { throw new UnsupportedOperationException(); }
        @Override
        public Issue asset2() { throw new UnsupportedOperationException(); }
    }
}
