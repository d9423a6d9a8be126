package org.xrpl.xrpl4j.model.client.accounts;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonUnwrapped;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.UnsignedLong;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import org.xrpl.xrpl4j.model.client.common.LedgerIndex;
import org.xrpl.xrpl4j.model.transactions.Hash256;
import org.xrpl.xrpl4j.model.transactions.Transaction;

/**
 * Immutable implementation of {@link AccountTransactionsTransaction}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableAccountTransactionsTransaction.builder()}.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
public final class ImmutableAccountTransactionsTransaction<T extends Transaction>
	implements AccountTransactionsTransaction<T> {
	/**
	 * transaction, hash and ledgerIndex are never null once built, because both the builder and
	 * the with* methods reject null. A null closeDate stands for an absent date.
	 */
	private final T transaction;
	private final Hash256 hash;
	private final LedgerIndex ledgerIndex;
	private final @Nullable UnsignedLong closeDate;

	/**
	 * Arguments are stored as given. Every caller has already checked non-null values.
	 */
	private ImmutableAccountTransactionsTransaction(
		T transaction,
		Hash256 hash,
		LedgerIndex ledgerIndex,
		@Nullable UnsignedLong closeDate) {
		this.transaction = transaction;
		this.hash = hash;
		this.ledgerIndex = ledgerIndex;
		this.closeDate = closeDate;
	}

	/**
	 * The {@link Transaction} object that was queried.
	 */
	@JsonProperty("transaction")
	@JsonUnwrapped
	@Override
	public T transaction() {
		return transaction;
	}

	/**
	 * The hash of the {@link Transaction} that was queried.
	 *
	 * @return A {@link Hash256} wrapping the transaction hash value.
	 */
	@JsonProperty("hash")
	@Override
	public Hash256 hash() {
		return hash;
	}

	/**
	 * The ledger index of the ledger version that the transaction was queried against.
	 *
	 * @return A {@link LedgerIndex}.
	 */
	@JsonProperty("ledger_index")
	@Override
	public LedgerIndex ledgerIndex() {
		return ledgerIndex;
	}

	/**
	 * The close time of the ledger that includes this transaction, if present.
	 *
	 * @return An {@link UnsignedLong} representing the close time of the ledger that includes this transaction.
	 */
	@JsonProperty("date")
	@Override
	public Optional<UnsignedLong> closeDate() {
		// The date is stored as a nullable value and wrapped on every read, so absence reads as
		// Optional.empty().
		return Optional.ofNullable(closeDate);
	}

	/**
	 * Copy the current immutable object by setting a value for the {@link AccountTransactionsTransaction#transaction()
	 * transaction} attribute. A value strict equality check (identity), rather than equality, is used to prevent
	 * unnecessary copy.
	 *
	 * @param value A new value for transaction
	 * @return A modified copy of the {@code this} object
	 */
	public final ImmutableAccountTransactionsTransaction<T> withTransaction(T value) {
		// This is an identity test, not equals, so an equal but distinct value still produces a
		// new copy. The field is never null, so a null argument fails this test and reaches
		// requireNonNull, which throws NullPointerException.
		if (this.transaction == value) {
			return this;
		}
		T newValue = Objects.requireNonNull(value, "transaction");
		return new ImmutableAccountTransactionsTransaction<>(newValue, this.hash, this.ledgerIndex, this.closeDate);
	}

	/**
	 * Copy the current immutable object by setting a value for the {@link AccountTransactionsTransaction#hash() hash}
	 * attribute. A value strict equality check (identity), rather than equality, is used to prevent unnecessary copy.
	 *
	 * @param value A new value for hash
	 * @return A modified copy of the {@code this} object
	 */
	public final ImmutableAccountTransactionsTransaction<T> withHash(Hash256 value) {
		if (this.hash == value) {
			return this;
		}
		Hash256 newValue = Objects.requireNonNull(value, "hash");
		return new ImmutableAccountTransactionsTransaction<>(this.transaction, newValue, this.ledgerIndex, this.closeDate);
	}

	/**
	 * Copy the current immutable object by setting a value for the {@link AccountTransactionsTransaction#ledgerIndex()
	 * ledgerIndex} attribute. A value strict equality check (identity), rather than equality, is used to prevent
	 * unnecessary copy.
	 *
	 * @param value A new value for ledgerIndex
	 * @return A modified copy of the {@code this} object
	 */
	public final ImmutableAccountTransactionsTransaction<T> withLedgerIndex(LedgerIndex value) {
		if (this.ledgerIndex == value) {
			return this;
		}
		LedgerIndex newValue = Objects.requireNonNull(value, "ledgerIndex");
		return new ImmutableAccountTransactionsTransaction<>(this.transaction, this.hash, newValue, this.closeDate);
	}

	/**
	 * Copy the current immutable object by setting a <i>present</i> value for the optional {@link
	 * AccountTransactionsTransaction#closeDate() closeDate} attribute.
	 *
	 * @param value The value for closeDate
	 * @return A modified copy of {@code this} object
	 */
	public final ImmutableAccountTransactionsTransaction<T> withCloseDate(UnsignedLong value) {
		// The null check comes before the equality test, so null throws even when closeDate is
		// already absent. Clearing the date takes the Optional overload with Optional.empty().
		UnsignedLong newValue = Objects.requireNonNull(value, "closeDate");
		if (Objects.equals(this.closeDate, newValue)) {
			return this;
		}
		return new ImmutableAccountTransactionsTransaction<>(this.transaction, this.hash, this.ledgerIndex, newValue);
	}

	/**
	 * Copy the current immutable object by setting an optional value for the {@link
	 * AccountTransactionsTransaction#closeDate() closeDate} attribute. An equality check is used to prevent unnecessary
	 * copy.
	 *
	 * @param optional An optional value for closeDate
	 * @return A modified copy of {@code this} object
	 */
	public final ImmutableAccountTransactionsTransaction<T> withCloseDate(Optional<? extends UnsignedLong> optional) {
		@Nullable UnsignedLong value = optional.orElse(null);
		if (Objects.equals(this.closeDate, value)) {
			return this;
		}
		return new ImmutableAccountTransactionsTransaction<>(this.transaction, this.hash, this.ledgerIndex, value);
	}

	/**
	 * This instance is equal to all instances of {@code ImmutableAccountTransactionsTransaction} that have equal
	 * attribute values.
	 *
	 * @return {@code true} if {@code this} is equal to {@code another} instance
	 */
	@Override
	public boolean equals(@Nullable Object another) {
		if (this == another) {
			return true;
		}
		return another instanceof ImmutableAccountTransactionsTransaction
			&& equalTo(0, (ImmutableAccountTransactionsTransaction<?>) another);
	}

	/**
	 * transaction, hash and ledgerIndex are compared directly because they are never null. Only
	 * closeDate needs the null-tolerant Objects.equals.
	 */
	private boolean equalTo(int synthetic, ImmutableAccountTransactionsTransaction<?> another) {
		return transaction.equals(another.transaction)
			&& hash.equals(another.hash)
			&& ledgerIndex.equals(another.ledgerIndex)
			&& Objects.equals(closeDate, another.closeDate);
	}

	/**
	 * Computes a hash code from attributes: {@code transaction}, {@code hash}, {@code ledgerIndex}, {@code closeDate}.
	 *
	 * @return hashCode value
	 */
	@Override
	public int hashCode() {
		// Each step computes h = 33 * h + fieldHash, starting from 5381. The first step gives
		// 177573 plus the transaction hash. Overflow wraps silently under int arithmetic. An
		// absent closeDate adds 0 through Objects.hashCode(null).
		int h = 5381;
		h += (h << 5) + transaction.hashCode();
		h += (h << 5) + hash.hashCode();
		h += (h << 5) + ledgerIndex.hashCode();
		h += (h << 5) + Objects.hashCode(closeDate);
		return h;
	}

	/**
	 * Prints the immutable value {@code AccountTransactionsTransaction} with attribute values.
	 *
	 * @return A string representation of the value
	 */
	@Override
	public String toString() {
		// Labels the output with the interface name. omitNullValues drops closeDate when it is
		// absent.
		return MoreObjects.toStringHelper("AccountTransactionsTransaction")
			.omitNullValues()
			.add("transaction", transaction)
			.add("hash", hash)
			.add("ledgerIndex", ledgerIndex)
			.add("closeDate", closeDate)
			.toString();
	}

	/**
	 * Jackson binds the whole JSON object into Json first, then this method copies it into a
	 * builder. Unset fields are skipped rather than passed on, so a missing transaction, hash or
	 * ledger_index surfaces as the IllegalStateException from build() rather than as a
	 * NullPointerException. json.closeDate starts as Optional.empty(), so the Optional overload is
	 * the one chosen here.
	 */
	@JsonCreator(mode = JsonCreator.Mode.DELEGATING)
	@Deprecated
	static <T extends Transaction> ImmutableAccountTransactionsTransaction<T> fromJson(Json<T> json) {
		ImmutableAccountTransactionsTransaction.Builder<T> builder = ImmutableAccountTransactionsTransaction.builder();
		if (json.transaction != null) {
			builder.transaction(json.transaction);
		}
		if (json.hash != null) {
			builder.hash(json.hash);
		}
		if (json.ledgerIndex != null) {
			builder.ledgerIndex(json.ledgerIndex);
		}
		if (json.closeDate != null) {
			builder.closeDate(json.closeDate);
		}
		return builder.build();
	}

	/**
	 * An instance that is already immutable is returned as is. Any other implementation goes
	 * through the builder, so a null required value there throws.
	 */
	public static <T extends Transaction> ImmutableAccountTransactionsTransaction<T> copyOf(AccountTransactionsTransaction<T> instance) {
		if (instance instanceof ImmutableAccountTransactionsTransaction<?>) {
			return (ImmutableAccountTransactionsTransaction<T>) instance;
		}
		return ImmutableAccountTransactionsTransaction.<T>builder()
			.from(instance)
			.build();
	}

	/**
	 * Creates a builder for {@link ImmutableAccountTransactionsTransaction AccountTransactionsTransaction}.
	 * <pre>
	 * ImmutableAccountTransactionsTransaction.&lt;T&gt;builder()
	 *    .transaction(org.xrpl.xrpl4j.model.transactions.Transaction) // required {@link AccountTransactionsTransaction#transaction() transaction}
	 *    .hash(org.xrpl.xrpl4j.model.transactions.Hash256) // required {@link AccountTransactionsTransaction#hash() hash}
	 *    .ledgerIndex(org.xrpl.xrpl4j.model.client.common.LedgerIndex) // required {@link AccountTransactionsTransaction#ledgerIndex() ledgerIndex}
	 *    .closeDate(com.google.common.primitives.UnsignedLong) // optional {@link AccountTransactionsTransaction#closeDate() closeDate}
	 *    .build();
	 * </pre>
	 *
	 * @return A new ImmutableAccountTransactionsTransaction builder
	 */
	public static <T extends Transaction> ImmutableAccountTransactionsTransaction.Builder<T> builder() {
		return new ImmutableAccountTransactionsTransaction.Builder<>();
	}

	/**
	 * Builds instances of type {@link ImmutableAccountTransactionsTransaction ImmutableAccountTransactionsTransaction}.
	 * Initialize attributes and then invoke the {@link #build()} method to create an immutable instance.
	 * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
	 * but instead used immediately to create instances.</em>
	 */
	public static final class Builder<T extends Transaction> {
		/**
		 * Each required attribute owns one bit. initBits starts at 0x7 (all three unset), and each
		 * setter clears its own bit. For example, setting only transaction and hash leaves 0x4, so
		 * build() fails and lists [ledgerIndex]. closeDate is optional and has no bit.
		 */
		private static final long INIT_BIT_TRANSACTION = 0x1L;
		private static final long INIT_BIT_HASH = 0x2L;
		private static final long INIT_BIT_LEDGER_INDEX = 0x4L;
		private long initBits = 0x7L;

		private T transaction;
		private Hash256 hash;
		private LedgerIndex ledgerIndex;
		private @Nullable UnsignedLong closeDate;

		private Builder() {
		}

		/**
		 * Fill a builder with attribute values from the provided {@code AccountTransactionsTransaction} instance.
		 * Regular attribute values will be replaced with those from the given instance.
		 * Absent optional values will not replace present values.
		 *
		 * @param instance The instance from which to copy values
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder<T> from(AccountTransactionsTransaction<T> instance) {
			// Required values are always overwritten. closeDate is copied only when present, so a
			// date already set on this builder survives an instance without one.
			Objects.requireNonNull(instance, "instance");
			transaction(instance.transaction());
			hash(instance.hash());
			ledgerIndex(instance.ledgerIndex());
			Optional<UnsignedLong> closeDateOptional = instance.closeDate();
			if (closeDateOptional.isPresent()) {
				closeDate(closeDateOptional);
			}
			return (Builder<T>) this;
		}

		/**
		 * Initializes the value for the {@link AccountTransactionsTransaction#transaction() transaction} attribute.
		 *
		 * @param transaction The value for transaction
		 * @return {@code this} builder for use in a chained invocation
		 */
		@JsonProperty("transaction")
		@JsonUnwrapped
		public final Builder<T> transaction(T transaction) {
			this.transaction = Objects.requireNonNull(transaction, "transaction");
			initBits &= ~INIT_BIT_TRANSACTION;
			return (Builder<T>) this;
		}

		/**
		 * Initializes the value for the {@link AccountTransactionsTransaction#hash() hash} attribute.
		 *
		 * @param hash The value for hash
		 * @return {@code this} builder for use in a chained invocation
		 */
		@JsonProperty("hash")
		public final Builder<T> hash(Hash256 hash) {
			this.hash = Objects.requireNonNull(hash, "hash");
			initBits &= ~INIT_BIT_HASH;
			return (Builder<T>) this;
		}

		/**
		 * Initializes the value for the {@link AccountTransactionsTransaction#ledgerIndex() ledgerIndex} attribute.
		 *
		 * @param ledgerIndex The value for ledgerIndex
		 * @return {@code this} builder for use in a chained invocation
		 */
		@JsonProperty("ledger_index")
		public final Builder<T> ledgerIndex(LedgerIndex ledgerIndex) {
			this.ledgerIndex = Objects.requireNonNull(ledgerIndex, "ledgerIndex");
			initBits &= ~INIT_BIT_LEDGER_INDEX;
			return (Builder<T>) this;
		}

		/**
		 * Initializes the optional value {@link AccountTransactionsTransaction#closeDate() closeDate} to closeDate.
		 *
		 * @param closeDate The value for closeDate
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder<T> closeDate(UnsignedLong closeDate) {
			this.closeDate = Objects.requireNonNull(closeDate, "closeDate");
			return (Builder<T>) this;
		}

		/**
		 * Initializes the optional value {@link AccountTransactionsTransaction#closeDate() closeDate} to closeDate.
		 *
		 * @param closeDate The value for closeDate
		 * @return {@code this} builder for use in a chained invocation
		 */
		@JsonProperty("date")
		public final Builder<T> closeDate(Optional<? extends UnsignedLong> closeDate) {
			// Unlike from(), an empty Optional here clears any date set earlier.
			this.closeDate = closeDate.orElse(null);
			return (Builder<T>) this;
		}

		/**
		 * Builds a new {@link ImmutableAccountTransactionsTransaction ImmutableAccountTransactionsTransaction}.
		 *
		 * @return An immutable instance of AccountTransactionsTransaction
		 * @throws IllegalStateException if any required attributes are missing
		 */
		public ImmutableAccountTransactionsTransaction<T> build() {
			// The builder is not reset, so calling build() again yields an equal instance.
			if (initBits != 0) {
				throw new IllegalStateException(formatRequiredAttributesMessage());
			}
			return new ImmutableAccountTransactionsTransaction<>(transaction, hash, ledgerIndex, closeDate);
		}

		private String formatRequiredAttributesMessage() {
			List<String> attributes = new ArrayList<>();
			if ((initBits & INIT_BIT_TRANSACTION) != 0) {
				attributes.add("transaction");
			}
			if ((initBits & INIT_BIT_HASH) != 0) {
				attributes.add("hash");
			}
			if ((initBits & INIT_BIT_LEDGER_INDEX) != 0) {
				attributes.add("ledgerIndex");
			}
			return "Cannot build AccountTransactionsTransaction, some of required attributes are not set " + attributes;
		}
	}

	/**
	 * @deprecated Do not use this type directly; exposed for internal use strictly by Jackson.
	 */
	@Deprecated
	@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
	@JsonDeserialize
	static final class Json<T extends Transaction> implements AccountTransactionsTransaction<T> {
		/**
		 * Field visibility is NONE, so Jackson fills these only through the annotated setters.
		 * Keys missing from the JSON leave them null.
		 */
		@Nullable T transaction;
		@Nullable Hash256 hash;
		@Nullable LedgerIndex ledgerIndex;
		@Nullable Optional<UnsignedLong> closeDate = Optional.empty();

		@JsonProperty("transaction")
		@JsonUnwrapped
		public void setTransaction(T transaction) {
			this.transaction = transaction;
		}

		@JsonProperty("hash")
		public void setHash(Hash256 hash) {
			this.hash = hash;
		}

		@JsonProperty("ledger_index")
		public void setLedgerIndex(LedgerIndex ledgerIndex) {
			this.ledgerIndex = ledgerIndex;
		}

		@JsonProperty("date")
		public void setCloseDate(Optional<UnsignedLong> closeDate) {
			this.closeDate = closeDate;
		}

		/**
		 * These accessors exist only to satisfy the interface. Json only gathers values for
		 * fromJson, which reads its fields directly.
		 */
		@Override
		public T transaction() {
			throw new UnsupportedOperationException();
		}

		@Override
		public Hash256 hash() {
			throw new UnsupportedOperationException();
		}

		@Override
		public LedgerIndex ledgerIndex() {
			throw new UnsupportedOperationException();
		}

		@Override
		public Optional<UnsignedLong> closeDate() {
			throw new UnsupportedOperationException();
		}
	}
}
