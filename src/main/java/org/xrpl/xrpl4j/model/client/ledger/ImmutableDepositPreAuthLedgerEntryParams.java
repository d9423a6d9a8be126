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

import org.xrpl.xrpl4j.model.transactions.Address;

/**
 * Immutable implementation of {@link DepositPreAuthLedgerEntryParams}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableDepositPreAuthLedgerEntryParams.builder()}.
 * Use the static factory method to create immutable instances:
 * {@code ImmutableDepositPreAuthLedgerEntryParams.copyOf()}.
 */
@CheckReturnValue
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
public final class ImmutableDepositPreAuthLedgerEntryParams implements DepositPreAuthLedgerEntryParams {
    // Neither field is null once an instance exists. The builder and the with-methods reject null,
    // and build() refuses to run until both addresses are set.
    private final Address owner;
    private final Address authorized;

    // Private, so instances come only from the builder or a with-method. Those paths do the null
    // checks; this constructor checks nothing itself.
    private ImmutableDepositPreAuthLedgerEntryParams(Address owner, Address authorized) {
        this.owner = owner;
        this.authorized = authorized;
    }

    /**
     * The source account that has granted preauthorization.
     * @return The {@link Address} of the source of preauthorization.
     */
    @JsonProperty("owner")
    @Override
    public Address owner() {
        return owner;
    }

    /**
     * The destination account that has received preauthorization.
     * @return The {@link Address} of the destination of preauthorization.
     */
    @JsonProperty("authorized")
    @Override
    public Address authorized() {
        return authorized;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link DepositPreAuthLedgerEntryParams#owner() owner} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for owner
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableDepositPreAuthLedgerEntryParams withOwner(Address value) {
        // This is a reference check only, so an equal but distinct Address still yields a new
        // copy. A null value never matches a set field, so it reaches requireNonNull and throws
        // NullPointerException.
        if (this.owner == value) return this;
        Address newValue = Objects.requireNonNull(value, "owner");
        return new ImmutableDepositPreAuthLedgerEntryParams(newValue, this.authorized);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link DepositPreAuthLedgerEntryParams#authorized() authorized} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for authorized
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableDepositPreAuthLedgerEntryParams withAuthorized(Address value) {
        if (this.authorized == value) return this;
        Address newValue = Objects.requireNonNull(value, "authorized");
        return new ImmutableDepositPreAuthLedgerEntryParams(this.owner, newValue);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableDepositPreAuthLedgerEntryParams} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof ImmutableDepositPreAuthLedgerEntryParams
            && equalTo(0, (ImmutableDepositPreAuthLedgerEntryParams) another);
    }

    private boolean equalTo(int synthetic, ImmutableDepositPreAuthLedgerEntryParams another) {
        // Fields are dereferenced directly because neither can be null. Order is significant:
        // swapping owner and authorized gives a different, unequal value.
        return owner.equals(another.owner)
            && authorized.equals(another.authorized);
    }

    /**
     * Computes a hash code from attributes: {@code owner}, {@code authorized}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        // Each step computes h = 33 * h + fieldHash, and int overflow wraps silently. With field
        // hashes 1 and 2, this gives 5381 * 33 + 1 = 177574, then 177574 * 33 + 2 = 5859944.
        int h = 5381;
        h += (h << 5) + owner.hashCode();
        h += (h << 5) + authorized.hashCode();
        return h;
    }

    /**
     * Prints the immutable value {@code DepositPreAuthLedgerEntryParams} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper("DepositPreAuthLedgerEntryParams")
            .omitNullValues()
            .add("owner", owner)
            .add("authorized", authorized)
            .toString();
    }

    /**
     * Creates an immutable copy of a {@link DepositPreAuthLedgerEntryParams} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable DepositPreAuthLedgerEntryParams instance
     */
    public static ImmutableDepositPreAuthLedgerEntryParams copyOf(DepositPreAuthLedgerEntryParams instance) {
        // An existing immutable instance is returned as is. Any other implementation is read
        // through its accessors, so a null from an accessor throws NullPointerException.
        if (instance instanceof ImmutableDepositPreAuthLedgerEntryParams) {
            return (ImmutableDepositPreAuthLedgerEntryParams) instance;
        }
        return ImmutableDepositPreAuthLedgerEntryParams.builder()
            .from(instance)
            .build();
    }

    /**
     * Creates a builder for {@link ImmutableDepositPreAuthLedgerEntryParams ImmutableDepositPreAuthLedgerEntryParams}.
     * <pre>
     * ImmutableDepositPreAuthLedgerEntryParams.builder()
     *    .owner(org.xrpl.xrpl4j.model.transactions.Address) // required {@link DepositPreAuthLedgerEntryParams#owner() owner}
     *    .authorized(org.xrpl.xrpl4j.model.transactions.Address) // required {@link DepositPreAuthLedgerEntryParams#authorized() authorized}
     *    .build();
     * </pre>
     * @return A new ImmutableDepositPreAuthLedgerEntryParams builder
     */
    public static ImmutableDepositPreAuthLedgerEntryParams.Builder builder() {
        return new ImmutableDepositPreAuthLedgerEntryParams.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableDepositPreAuthLedgerEntryParams ImmutableDepositPreAuthLedgerEntryParams}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    public static final class Builder {
        private static final long INIT_BIT_OWNER = 0x1L;
        private static final long INIT_BIT_AUTHORIZED = 0x2L;
        /**
         * One bit per required attribute. A setter clears its bit, so 0x3 means neither is set,
         * and build() proceeds only at 0.
         */
        private long initBits = 0x3L;

        private @Nullable Address owner;
        private @Nullable Address authorized;

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code DepositPreAuthLedgerEntryParams} instance.
         * Regular attribute values will be replaced with those from the given instance.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder from(DepositPreAuthLedgerEntryParams instance) {
            // Both addresses are overwritten, even if they were set earlier on this builder.
            Objects.requireNonNull(instance, "instance");
            owner(instance.owner());
            authorized(instance.authorized());
            return this;
        }

        /**
         * Initializes the value for the {@link DepositPreAuthLedgerEntryParams#owner() owner} attribute.
         * @param owner The value for owner 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("owner")
        public final Builder owner(Address owner) {
            this.owner = Objects.requireNonNull(owner, "owner");
            initBits &= ~INIT_BIT_OWNER;
            return this;
        }

        /**
         * Initializes the value for the {@link DepositPreAuthLedgerEntryParams#authorized() authorized} attribute.
         * @param authorized The value for authorized 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("authorized")
        public final Builder authorized(Address authorized) {
            this.authorized = Objects.requireNonNull(authorized, "authorized");
            initBits &= ~INIT_BIT_AUTHORIZED;
            return this;
        }

        /**
         * Builds a new {@link ImmutableDepositPreAuthLedgerEntryParams ImmutableDepositPreAuthLedgerEntryParams}.
         * @return An immutable instance of DepositPreAuthLedgerEntryParams
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public ImmutableDepositPreAuthLedgerEntryParams build() {
            // Setting an attribute twice just replaces the value, and its bit stays cleared. Any
            // remaining bit means that address was never set.
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new ImmutableDepositPreAuthLedgerEntryParams(owner, authorized);
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            // Missing names are listed in declaration order, e.g. "[owner, authorized]" when
            // neither was set.
            if ((initBits & INIT_BIT_OWNER) != 0) attributes.add("owner");
            if ((initBits & INIT_BIT_AUTHORIZED) != 0) attributes.add("authorized");
            return "Cannot build DepositPreAuthLedgerEntryParams, some of required attributes are not set " + attributes;
        }
    }

    /**
     * Creates an instance from its JSON binding; used by Jackson.
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ImmutableDepositPreAuthLedgerEntryParams fromJson(Json json) {
        // Absent or explicit-null JSON properties are skipped rather than passed on. They then
        // fail in build() with IllegalStateException naming the missing attribute, not with
        // NullPointerException.
        ImmutableDepositPreAuthLedgerEntryParams.Builder builder = ImmutableDepositPreAuthLedgerEntryParams.builder();
        if (json.owner != null) {
            builder.owner(json.owner);
        }
        if (json.authorized != null) {
            builder.authorized(json.authorized);
        }
        return builder.build();
    }

    // Mutable holder that Jackson fills only through the annotated setters, since field detection
    // is off. Its accessors throw because values are read directly from the fields by fromJson.
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @JsonDeserialize
    @Deprecated
    static final class Json implements DepositPreAuthLedgerEntryParams {
        @Nullable Address owner;
        @Nullable Address authorized;
        Json() {
        }
        @JsonProperty("owner")
        public void setOwner(Address owner) {
            this.owner = owner;
        }
        @JsonProperty("authorized")
        public void setAuthorized(Address authorized) {
            this.authorized = authorized;
        }
        @Override
        public Address owner() { throw new UnsupportedOperationException(); }
        @Override
        public Address authorized() { throw new UnsupportedOperationException(); }
    }
}
