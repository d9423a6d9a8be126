package org.xrpl.xrpl4j.model.client.accounts;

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
import org.xrpl.xrpl4j.model.transactions.Transaction;
import org.xrpl.xrpl4j.model.transactions.TransactionMetadata;

/**
 * Immutable implementation of {@link AccountTransactionsTransactionResult}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableAccountTransactionsTransactionResult.builder()}.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
public final class ImmutableAccountTransactionsTransactionResult<T extends Transaction>
	implements AccountTransactionsTransactionResult<T> {
	/**
	 * Null status or metadata means absent. resultTransaction is never null once built.
	 */
	private final @Nullable String status;
	private final AccountTransactionsTransaction<T> resultTransaction;
	private final @Nullable TransactionMetadata metadata;
	private final boolean validated;

	/**
	 * The builder path resolves the default for validated here. The other constructor serves the
	 * with* methods, which already hold a resolved value.
	 */
	private ImmutableAccountTransactionsTransactionResult(Builder<T> builder) {
		this.status = builder.status;
		this.resultTransaction = builder.resultTransaction;
		this.metadata = builder.metadata;
		// Falls back to the interface's default when the builder did not set it
		this.validated = builder.validatedIsSet()
			? builder.validated
			: AccountTransactionsTransactionResult.super.validated();
	}

	/**
	 * Stores the values as given. Used only by the with* methods, which have already checked them.
	 */
	private ImmutableAccountTransactionsTransactionResult(
		@Nullable String status,
		AccountTransactionsTransaction<T> resultTransaction,
		@Nullable TransactionMetadata metadata,
		boolean validated) {
		this.status = status;
		this.resultTransaction = resultTransaction;
		this.metadata = metadata;
		this.validated = validated;
	}

	/**
	 * The status of the result, if present.
	 *
	 * @return An optionally-present status.
	 */
	@JsonProperty("status")
	@Override
	public Optional<String> status() {
		return Optional.ofNullable(status);
	}

	@JsonProperty("tx")
	@Override
	public AccountTransactionsTransaction<T> resultTransaction() {
		return resultTransaction;
	}

	/**
	 * @return The metadata, or empty
	 */
	@JsonProperty("meta")
	@Override
	public Optional<TransactionMetadata> metadata() {
		return Optional.ofNullable(metadata);
	}

	/**
	 * Whether the transaction is in a validated ledger.
	 *
	 * @return The value of the {@code validated} attribute.
	 */
	@JsonProperty("validated")
	@Override
	public boolean validated() {
		return validated;
	}

	/**
	 * Copy the current immutable object by setting a value for the {@link AccountTransactionsTransactionResult#status()
	 * status} attribute.
	 * An equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
	 *
	 * @param value A new value for status
	 * @return A modified copy of the {@code this} object
	 */
	public final ImmutableAccountTransactionsTransactionResult<T> withStatus(String value) {
		// The null check runs before the equality test, so null throws even when status is absent.
		// Clearing status takes the Optional overload.
		String newValue = Objects.requireNonNull(value, "status");
		if (Objects.equals(this.status, newValue)) {
			return this;
		}
		return new ImmutableAccountTransactionsTransactionResult<>(newValue, this.resultTransaction, this.metadata, this.validated);
	}

	/**
	 * Copy the current immutable object by setting an optional value for the {@link
	 * AccountTransactionsTransactionResult#status() status} attribute.
	 * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
	 *
	 * @param optional A value for status
	 * @return A modified copy of {@code this} object
	 */
	public final ImmutableAccountTransactionsTransactionResult<T> withStatus(Optional<String> optional) {
		@Nullable String value = optional.orElse(null);
		if (Objects.equals(this.status, value)) {
			return this;
		}
		return new ImmutableAccountTransactionsTransactionResult<>(value, this.resultTransaction, this.metadata, this.validated);
	}

	/**
	 * Copy the current immutable object by setting a value for the
	 * {@link AccountTransactionsTransactionResult#resultTransaction() resultTransaction} attribute.
	 * A value strict equality check (identity), rather than equality, is used to prevent unnecessary copy.
	 *
	 * @param value A new value for resultTransaction
	 * @return A modified copy of the {@code this} object
	 */
	public final ImmutableAccountTransactionsTransactionResult<T> withResultTransaction(AccountTransactionsTransaction<T> value) {
		// Identity test only. The field is never null, so a null argument falls through to
		// requireNonNull and throws.
		if (this.resultTransaction == value) {
			return this;
		}
		AccountTransactionsTransaction<T> newValue = Objects.requireNonNull(value, "resultTransaction");
		return new ImmutableAccountTransactionsTransactionResult<>(this.status, newValue, this.metadata, this.validated);
	}

	/**
	 * Copy the current immutable object by setting a value for the {@link AccountTransactionsTransactionResult#metadata()
	 * metadata} attribute. A shallow reference equality check is used to prevent copying of the same value by returning
	 * {@code this}.
	 *
	 * @param value A new value for metadata
	 * @return A modified copy of the {@code this} object
	 */
	public final ImmutableAccountTransactionsTransactionResult<T> withMetadata(TransactionMetadata value) {
		// Uses reference comparison, not equals, so an equal but distinct metadata object still
		// produces a new copy, even though equals() would treat the two results as equal.
		TransactionMetadata newValue = Objects.requireNonNull(value, "metadata");
		if (this.metadata == newValue) {
			return this;
		}
		return new ImmutableAccountTransactionsTransactionResult<>(this.status, this.resultTransaction, newValue, this.validated);
	}

	/**
	 * Copy the current immutable object by setting an optional value for the {@link
	 * AccountTransactionsTransactionResult#metadata() metadata} attribute. A shallow reference equality check is used
	 * on unboxed optional value to prevent copying of the same value by returning {@code this}.
	 *
	 * @param optional A value for metadata
	 * @return A modified copy of {@code this} object
	 */
	public final ImmutableAccountTransactionsTransactionResult<T> withMetadata(Optional<? extends TransactionMetadata> optional) {
		@Nullable TransactionMetadata value = optional.orElse(null);
		// With metadata absent, an empty Optional gives null == null and returns this.
		if (this.metadata == value) {
			return this;
		}
		return new ImmutableAccountTransactionsTransactionResult<>(this.status, this.resultTransaction, value, this.validated);
	}

	/**
	 * Copy the current immutable object by setting a value for the
	 * {@link AccountTransactionsTransactionResult#validated() validated} attribute.
	 * A value equality check is used to prevent copying of the same value by returning {@code this}.
	 *
	 * @param value A new value for validated
	 * @return A modified copy of the {@code this} object
	 */
	public final ImmutableAccountTransactionsTransactionResult<T> withValidated(boolean value) {
		if (this.validated == value) {
			return this;
		}
		return new ImmutableAccountTransactionsTransactionResult<>(this.status, this.resultTransaction, this.metadata, value);
	}

	/**
	 * This instance is equal to all instances of {@code ImmutableAccountTransactionsTransactionResult} that have equal
	 * attribute values.
	 *
	 * @return {@code true} if {@code this} is equal to {@code another} instance
	 */
	@Override
	public boolean equals(@Nullable Object another) {
		if (this == another) {
			return true;
		}
		return another instanceof ImmutableAccountTransactionsTransactionResult
			&& equalTo(0, (ImmutableAccountTransactionsTransactionResult<?>) another);
	}

	/**
	 * status and metadata may be null, so they use Objects.equals. resultTransaction is never
	 * null.
	 */
	private boolean equalTo(int synthetic, ImmutableAccountTransactionsTransactionResult<?> another) {
		return Objects.equals(status, another.status)
			&& resultTransaction.equals(another.resultTransaction)
			&& Objects.equals(metadata, another.metadata)
			&& validated == another.validated;
	}

	/**
	 * Computes a hash code from attributes: {@code status}, {@code resultTransaction}, {@code metadata},
	 * {@code validated}.
	 *
	 * @return hashCode value
	 */
	@Override
	public int hashCode() {
		// Same scheme as elsewhere: h = 33 * h + fieldHash, starting at 5381. Booleans.hashCode
		// adds 1231 for true and 1237 for false. Absent status or metadata adds 0.
		int h = 5381;
		h += (h << 5) + Objects.hashCode(status);
		h += (h << 5) + resultTransaction.hashCode();
		h += (h << 5) + Objects.hashCode(metadata);
		h += (h << 5) + Booleans.hashCode(validated);
		return h;
	}

	/**
	 * Prints the immutable value {@code AccountTransactionsTransactionResult} with attribute values.
	 *
	 * @return A string representation of the value
	 */
	@Override
	public String toString() {
		// Absent status and metadata are omitted. validated is a primitive, so it is always
		// printed.
		return MoreObjects.toStringHelper("AccountTransactionsTransactionResult")
			.omitNullValues()
			.add("status", status)
			.add("resultTransaction", resultTransaction)
			.add("metadata", metadata)
			.add("validated", validated)
			.toString();
	}

	/**
	 * validatedIsSet separates a missing "validated" key from an explicit false. A missing key
	 * therefore gets the interface default, not false.
	 */
	@JsonCreator(mode = JsonCreator.Mode.DELEGATING)
	@Deprecated
	static <T extends Transaction> ImmutableAccountTransactionsTransactionResult<T> fromJson(Json<T> json) {
		ImmutableAccountTransactionsTransactionResult.Builder<T> builder = ImmutableAccountTransactionsTransactionResult.builder();
		if (json.status != null) {
			builder.status(json.status);
		}
		if (json.resultTransaction != null) {
			builder.resultTransaction(json.resultTransaction);
		}
		if (json.metadata != null) {
			builder.metadata(json.metadata);
		}
		if (json.validatedIsSet) {
			builder.validated(json.validated);
		}
		return builder.build();
	}

	/**
	 * Returns an immutable instance unchanged. Any other implementation is rebuilt, and build()
	 * throws if its resultTransaction is missing.
	 */
	public static <T extends Transaction> ImmutableAccountTransactionsTransactionResult<T> copyOf(AccountTransactionsTransactionResult<T> instance) {
		if (instance instanceof ImmutableAccountTransactionsTransactionResult<?>) {
			return (ImmutableAccountTransactionsTransactionResult<T>) instance;
		}
		return ImmutableAccountTransactionsTransactionResult.<T>builder()
			.from(instance)
			.build();
	}

	/**
	 * Creates a builder for {@link ImmutableAccountTransactionsTransactionResult AccountTransactionsTransactionResult}.
	 * <pre>
	 * ImmutableAccountTransactionsTransactionResult.&lt;T&gt;builder()
	 *    .status(String) // optional {@link AccountTransactionsTransactionResult#status() status}
	 *    .resultTransaction(org.xrpl.xrpl4j.model.client.accounts.AccountTransactionsTransaction&amp;lt;T&amp;gt;) // required {@link AccountTransactionsTransactionResult#resultTransaction() resultTransaction}
	 *    .metadata(org.xrpl.xrpl4j.model.transactions.TransactionMetadata) // optional {@link AccountTransactionsTransactionResult#metadata() metadata}
	 *    .validated(boolean) // optional {@link AccountTransactionsTransactionResult#validated() validated}
	 *    .build();
	 * </pre>
	 *
	 * @return A new ImmutableAccountTransactionsTransactionResult builder
	 */
	public static <T extends Transaction> ImmutableAccountTransactionsTransactionResult.Builder<T> builder() {
		return new ImmutableAccountTransactionsTransactionResult.Builder<>();
	}

	/**
	 * Builds instances of type {@link ImmutableAccountTransactionsTransactionResult
	 * ImmutableAccountTransactionsTransactionResult}.
	 * Initialize attributes and then invoke the {@link #build()} method to create an immutable instance.
	 * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
	 * but instead used immediately to create instances.</em>
	 */
	public static final class Builder<T extends Transaction> {
		/**
		 * Both constants are 0x1 but apply to separate words, initBits and optBits, so they do not
		 * clash. initBits starts at 0x1 because resultTransaction is the only required attribute.
		 */
		private static final long INIT_BIT_RESULT_TRANSACTION = 0x1L;
		private static final long OPT_BIT_VALIDATED = 0x1L;
		private long initBits = 0x1L;
		private long optBits;

		private @Nullable String status;
		private @Nullable AccountTransactionsTransaction<T> resultTransaction;
		private @Nullable TransactionMetadata metadata;
		private boolean validated;

		private Builder() {
		}

		/**
		 * Fill a builder with attribute values from the provided {@code AccountTransactionsTransactionResult} instance.
		 * Regular attribute values will be replaced with those from the given instance.
		 * Absent optional values will not replace present values.
		 *
		 * @param instance The instance from which to copy values
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder<T> from(AccountTransactionsTransactionResult<T> instance) {
			Objects.requireNonNull(instance, "instance");
			// The cast to Object selects the private from(Object) overload. Without it, this call
			// would resolve back to this same method and recurse.
			from((Object) instance);
			return (Builder<T>) this;
		}

		/**
		 * Fill a builder with attribute values from the provided {@code XrplResult} instance.
		 * Regular attribute values will be replaced with those from the given instance.
		 * Absent optional values will not replace present values.
		 *
		 * @param instance The instance from which to copy values
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder<T> from(XrplResult instance) {
			Objects.requireNonNull(instance, "instance");
			from((Object) instance);
			return (Builder<T>) this;
		}

		/**
		 * Serves both public overloads, since one object may implement both interfaces. _bits
		 * records that the AccountTransactionsTransactionResult branch ran, so the XrplResult
		 * branch does not copy status a second time from the same object.
		 */
		private void from(Object object) {
			long _bits = 0;
			if (object instanceof AccountTransactionsTransactionResult<?>) {
				AccountTransactionsTransactionResult<T> instance = (AccountTransactionsTransactionResult<T>) object;
				Optional<TransactionMetadata> metadataOptional = instance.metadata();
				if (metadataOptional.isPresent()) {
					metadata(metadataOptional);
				}
				// validated is always copied, which marks it as set, so build() keeps the source's
				// value instead of applying the interface default.
				validated(instance.validated());
				resultTransaction(instance.resultTransaction());
				Optional<String> statusOptional = instance.status();
				if (statusOptional.isPresent()) {
					status(statusOptional);
				}
				_bits |= 0x1L;
			}
			if (object instanceof XrplResult) {
				XrplResult instance = (XrplResult) object;
				// When bit 0x1 is set, status has already been copied from this same object above.
				if ((_bits & 0x1L) == 0) {
					Optional<String> statusOptional = instance.status();
					if (statusOptional.isPresent()) {
						status(statusOptional);
					}
				}
			}
		}

		/**
		 * Initializes the optional value {@link AccountTransactionsTransactionResult#status() status} to status.
		 *
		 * @param status The value for status
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder<T> status(String status) {
			this.status = Objects.requireNonNull(status, "status");
			return (Builder<T>) this;
		}

		/**
		 * Initializes the optional value {@link AccountTransactionsTransactionResult#status() status} to status.
		 *
		 * @param status The value for status
		 * @return {@code this} builder for use in a chained invocation
		 */
		@JsonProperty("status")
		public final Builder<T> status(Optional<String> status) {
			// An empty Optional clears a status set earlier.
			this.status = status.orElse(null);
			return (Builder<T>) this;
		}

		/**
		 * Initializes the value for the
		 * {@link AccountTransactionsTransactionResult#resultTransaction() resultTransaction} attribute.
		 *
		 * @param resultTransaction The value for resultTransaction
		 * @return {@code this} builder for use in a chained invocation
		 */
		@JsonProperty("tx")
		public final Builder<T> resultTransaction(AccountTransactionsTransaction<T> resultTransaction) {
			this.resultTransaction = Objects.requireNonNull(resultTransaction, "resultTransaction");
			initBits &= ~INIT_BIT_RESULT_TRANSACTION;
			return (Builder<T>) this;
		}

		/**
		 * Initializes the optional value {@link AccountTransactionsTransactionResult#metadata() metadata} to metadata.
		 *
		 * @param metadata The value for metadata
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder<T> metadata(TransactionMetadata metadata) {
			this.metadata = Objects.requireNonNull(metadata, "metadata");
			return (Builder<T>) this;
		}

		/**
		 * Initializes the optional value {@link AccountTransactionsTransactionResult#metadata() metadata} to metadata.
		 *
		 * @param metadata The value for metadata
		 * @return {@code this} builder for use in a chained invocation
		 */
		@JsonProperty("meta")
		public final Builder<T> metadata(Optional<? extends TransactionMetadata> metadata) {
			this.metadata = metadata.orElse(null);
			return (Builder<T>) this;
		}

		/**
		 * Initializes the value for the {@link AccountTransactionsTransactionResult#validated() validated} attribute.
		 * <p>
		 * <em>If not set, this attribute will have a default value as returned by the initializer of {@link
		 * AccountTransactionsTransactionResult#validated() validated}.</em>
		 *
		 * @param validated The value for validated
		 * @return {@code this} builder for use in a chained invocation
		 */
		@JsonProperty("validated")
		public final Builder<T> validated(boolean validated) {
			// The opt bit records an explicit set, even of false, so the default from the
			// interface never replaces it.
			this.validated = validated;
			optBits |= OPT_BIT_VALIDATED;
			return (Builder<T>) this;
		}

		/**
		 * Builds a new {@link ImmutableAccountTransactionsTransactionResult ImmutableAccountTransactionsTransactionResult}.
		 *
		 * @return An immutable instance of AccountTransactionsTransactionResult
		 * @throws IllegalStateException if any required attributes are missing
		 */
		public ImmutableAccountTransactionsTransactionResult<T> build() {
			// Only resultTransaction is checked here. validated falls back to its default in the
			// constructor.
			if (initBits != 0) {
				throw new IllegalStateException(formatRequiredAttributesMessage());
			}
			return new ImmutableAccountTransactionsTransactionResult<>(this);
		}

		/**
		 * False means validated was never set, and the constructor then uses the interface
		 * default.
		 */
		private boolean validatedIsSet() {
			return (optBits & OPT_BIT_VALIDATED) != 0;
		}

		private String formatRequiredAttributesMessage() {
			List<String> attributes = new ArrayList<>();
			if ((initBits & INIT_BIT_RESULT_TRANSACTION) != 0) {
				attributes.add("resultTransaction");
			}
			return "Cannot build AccountTransactionsTransactionResult, some of required attributes are not set " + attributes;
		}
	}

	/**
	 * @deprecated Do not use this type directly; exposed for internal use strictly by Jackson.
	 */
	@Deprecated
	@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
	@JsonDeserialize
	static final class Json<T extends Transaction> implements AccountTransactionsTransactionResult<T> {
		/**
		 * status and metadata start as Optional.empty(), so missing keys leave them empty.
		 * fromJson's null checks only matter if a setter was handed null.
		 */
		@Nullable Optional<String> status = Optional.empty();
		@Nullable AccountTransactionsTransaction<T> resultTransaction;
		@Nullable Optional<TransactionMetadata> metadata = Optional.empty();
		boolean validated;
		boolean validatedIsSet;

		@JsonProperty("status")
		public void setStatus(Optional<String> status) {
			this.status = status;
		}

		@JsonProperty("tx")
		public void setResultTransaction(AccountTransactionsTransaction<T> resultTransaction) {
			this.resultTransaction = resultTransaction;
		}

		@JsonProperty("meta")
		public void setMetadata(Optional<TransactionMetadata> metadata) {
			this.metadata = metadata;
		}

		@JsonProperty("validated")
		public void setValidated(boolean validated) {
			this.validated = validated;
			this.validatedIsSet = true;
		}

		/**
		 * Present only to satisfy the interface. fromJson reads the fields directly.
		 */
		@Override
		public Optional<String> status() {
			throw new UnsupportedOperationException();
		}

		@Override
		public AccountTransactionsTransaction<T> resultTransaction() {
			throw new UnsupportedOperationException();
		}

		@Override
		public Optional<TransactionMetadata> metadata() {
			throw new UnsupportedOperationException();
		}

		@Override
		public boolean validated() {
			throw new UnsupportedOperationException();
		}
	}
}
