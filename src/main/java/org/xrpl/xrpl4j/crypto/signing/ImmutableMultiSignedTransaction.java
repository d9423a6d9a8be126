package org.xrpl.xrpl4j.crypto.signing;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import org.xrpl.xrpl4j.codec.addresses.UnsignedByteArray;
import org.xrpl.xrpl4j.model.transactions.Hash256;
import org.xrpl.xrpl4j.model.transactions.Signer;
import org.xrpl.xrpl4j.model.transactions.Transaction;

/**
 * Immutable multi-signed transaction. It stores the unsigned transaction and its signers. The
 * signed bytes, the hash and the signed transaction are derived from those two values once, during
 * construction.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
public final class ImmutableMultiSignedTransaction<T extends Transaction> implements MultiSignedTransaction<T> {
   /**
    * Only these two fields are inputs. Every copy method and builder path rebuilds the derived
    * fields from them.
    */
   private final T unsignedTransaction;
   private final ImmutableSet<Signer> signerSet;
   /**
    * These are transient derived values. They are filled only by the constructor through the
    * InitShim, so they are never set from outside.
    */
   @Nullable
   private final transient T signedTransaction;
   @Nullable
   private final transient UnsignedByteArray signedTransactionBytes;
   @Nullable
   private final transient Hash256 hash;
   private static final byte STAGE_INITIALIZING = -1;
   private static final byte STAGE_UNINITIALIZED = 0;
   private static final byte STAGE_INITIALIZED = 1;
   /**
    * This is non-null only while the constructor runs. Accessors use it to tell whether
    * construction has finished.
    */
   private transient volatile InitShim initShim = new InitShim();

   /**
    * Each derived value is pulled through the shim. If one interface default calls another
    * accessor, it gets that value from the shim, computed at most once. After this constructor
    * finishes, all three fields are non-null, because the shim rejects null results.
    */
   private ImmutableMultiSignedTransaction(T unsignedTransaction, ImmutableSet<Signer> signerSet) {
      this.unsignedTransaction = unsignedTransaction;
      this.signerSet = signerSet;
      this.signedTransactionBytes = this.initShim.signedTransactionBytes();
      this.hash = this.initShim.hash();
      this.signedTransaction = this.initShim.signedTransaction();
      // Dropping the shim switches the accessors over to the final fields and releases its state.
      this.initShim = null;
   }

   /**
    * These three helpers compute the derived values from the interface defaults. They are only
    * called from the InitShim.
    */
   private UnsignedByteArray signedTransactionBytesInitialize() {
      return MultiSignedTransaction.super.signedTransactionBytes();
   }

   private Hash256 hashInitialize() {
      return MultiSignedTransaction.super.hash();
   }

   private T signedTransactionInitialize() {
      return MultiSignedTransaction.super.signedTransaction();
   }

   /**
    * {@inheritDoc}
    */
   @Override
   @JsonProperty("unsignedTransaction")
   public T unsignedTransaction() {
      return this.unsignedTransaction;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   @JsonProperty("signedTransactionBytes")
   public UnsignedByteArray signedTransactionBytes() {
      // The volatile field is read once into a local, so the null check and the use see the same
      // shim.
      InitShim shim = this.initShim;
      return shim != null ? shim.signedTransactionBytes() : this.signedTransactionBytes;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   @JsonProperty("hash")
   public Hash256 hash() {
      InitShim shim = this.initShim;
      return shim != null ? shim.hash() : this.hash;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   @JsonProperty("signerSet")
   public ImmutableSet<Signer> signerSet() {
      return this.signerSet;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   @JsonProperty("signedTransaction")
   public T signedTransaction() {
      InitShim shim = this.initShim;
      return shim != null ? shim.signedTransaction() : this.signedTransaction;
   }

   /**
    * Copy this immutable object with an updated value for the "unsignedTransaction" attribute.
    * When the same instance is assigned, the current instance is returned.
    *
    * @param value The new value for unsignedTransaction
    * @return A modified copy or that same instance
    */
   public final ImmutableMultiSignedTransaction<T> withUnsignedTransaction(T value) {
      // This is a reference comparison, not equals. An equal but distinct transaction still
      // produces a new instance, and the derived values are computed again.
      if (this.unsignedTransaction == value) {
         return this;
      } else {
         T newValue = Objects.requireNonNull(value, "unsignedTransaction");
         return new ImmutableMultiSignedTransaction(newValue, this.signerSet);
      }
   }

   /**
    * Copy this object with the {@link #signerSet()} set to {@code ImmutableSet.copyOf(elements)}.
    * @param elements The elements to set.
    * @return A new ImmutableMultiSignedTransaction reference.
    */
   public final ImmutableMultiSignedTransaction<T> withSignerSet(Signer... elements) {
      // This always builds a new instance. ImmutableSet.copyOf drops duplicate signers and throws
      // on null elements.
      ImmutableSet<Signer> newValue = ImmutableSet.copyOf(elements);
      return new ImmutableMultiSignedTransaction(this.unsignedTransaction, newValue);
   }

   /**
    * Copy this object with the {@link #signerSet()} replaced by the given elements.
    * If the given iterable is the current set instance, this object is returned.
    *
    * @param elements The signerSet elements to set
    * @return A modified copy of {@code this} object
    */
   public final ImmutableMultiSignedTransaction<T> withSignerSet(Iterable<? extends Signer> elements) {
      // The shortcut applies only when the very same set instance is passed. Any other iterable is
      // copied.
      if (this.signerSet == elements) {
         return this;
      } else {
         ImmutableSet<Signer> newValue = ImmutableSet.copyOf(elements);
         return new ImmutableMultiSignedTransaction(this.unsignedTransaction, newValue);
      }
   }

   /**
    * This instance is equal to all instances of {@code ImmutableMultiSignedTransaction} that have equal attribute values.
    * @return {@code true} if {@code this} is equal to {@code another} instance
    */
   public boolean equals(@Nullable Object another) {
      if (this == another) {
         return true;
      } else {
         return another instanceof ImmutableMultiSignedTransaction && this.equalTo(0, (ImmutableMultiSignedTransaction)another);
      }
   }

   private boolean equalTo(int synthetic, ImmutableMultiSignedTransaction<?> another) {
      // The derived fields are compared as well. They are never null here, because construction
      // requires them.
      return this.unsignedTransaction.equals(another.unsignedTransaction) && this.signedTransactionBytes.equals(another.signedTransactionBytes) && this.hash.equals(another.hash) && this.signerSet.equals(another.signerSet) && this.signedTransaction.equals(another.signedTransaction);
   }

   /**
    * Computes a hash code from attributes: {@code unsignedTransaction}, {@code signedTransactionBytes}, {@code hash}, {@code signerSet}, {@code signedTransaction}.
    * @return hashCode value
    */
   public int hashCode() {
      // Each step computes h = h * 33 + attributeHash. With all five hashes equal to 0, the first
      // step gives 5381 * 33 = 177573.
      int h = 5381;
      h += (h << 5) + this.unsignedTransaction.hashCode();
      h += (h << 5) + this.signedTransactionBytes.hashCode();
      h += (h << 5) + this.hash.hashCode();
      h += (h << 5) + this.signerSet.hashCode();
      h += (h << 5) + this.signedTransaction.hashCode();
      return h;
   }

   /**
    * Prints the immutable value {@code MultiSignedTransaction} with attribute values.
    * @return A string representation of the value
    */
   public String toString() {
      // Null values are omitted, but after construction none of the five fields is null.
      return MoreObjects.toStringHelper("MultiSignedTransaction").omitNullValues().add("unsignedTransaction", this.unsignedTransaction).add("signedTransactionBytes", this.signedTransactionBytes).add("hash", this.hash).add("signerSet", this.signerSet).add("signedTransaction", this.signedTransaction).toString();
   }

   /**
    * Creates an immutable copy of a {@link MultiSignedTransaction} value.
    * Uses accessors to get values to initialize the new immutable instance.
    * If an instance is already immutable, it is returned as is.
    * @param <T> generic parameter T
    * @param instance The instance to copy
    * @return A copied immutable MultiSignedTransaction instance
    */
   public static <T extends Transaction> ImmutableMultiSignedTransaction<T> copyOf(MultiSignedTransaction<T> instance) {
      // This returns the same object when it is already immutable. Otherwise it copies only
      // unsignedTransaction and signerSet, and the derived values are recomputed.
      if (instance instanceof ImmutableMultiSignedTransaction) {
         return (ImmutableMultiSignedTransaction)instance;
      } else {
         ImmutableMultiSignedTransaction.Builder<T> builder = builder();
         builder.from(instance);
         return builder.build();
      }
   }

   /**
    * @deprecated Do not use - this is workaround for Jackson inability to use builders for delegated creators.
    */
   @JsonCreator(
      mode = JsonCreator.Mode.DELEGATING
   )
   @Deprecated
   static <T extends Transaction> ImmutableMultiSignedTransaction<T> fromJson(ImmutableMultiSignedTransaction.Json<T> json) {
      // Only the two input attributes are taken from JSON. Any hash or signed bytes in the
      // document are ignored and recomputed.
      ImmutableMultiSignedTransaction.Builder<T> builder = builder();
      // If unsignedTransaction is absent, build() throws IllegalStateException.
      if (json.unsignedTransaction != null) {
         builder.unsignedTransaction(json.unsignedTransaction);
      }

      // An absent signerSet keeps the empty default in Json. An explicit null is skipped, so the
      // result has no signers.
      if (json.signerSet != null) {
         builder.addAllSignerSet(json.signerSet);
      }

      return builder.build();
   }

   /**
    * Creates a builder for {@link MultiSignedTransaction MultiSignedTransaction}.
    * <pre>
    * ImmutableMultiSignedTransaction.&lt;T&gt;builder()
    *    .unsignedTransaction(org.xrpl.xrpl4j.model.transactions.Transaction) // required {@link MultiSignedTransaction#unsignedTransaction() unsignedTransaction}
    *    .addSignerSet|addAllSignerSet(org.xrpl.xrpl4j.model.transactions.Signer) // {@link MultiSignedTransaction#signerSet() signerSet} elements
    *    .build();
    * </pre>
    * @param <T> generic parameter T
    * @return A new MultiSignedTransaction builder
    */
   public static <T extends Transaction> ImmutableMultiSignedTransaction.Builder<T> builder() {
      return new ImmutableMultiSignedTransaction.Builder();
   }

   /**
    * Memoizes each derived value during construction and detects initializers that depend on each
    * other. The stages are 0 for not started, -1 for in progress and 1 for done.
    */
   private final class InitShim {
      private byte signedTransactionBytesBuildStage;
      @Nullable
      private UnsignedByteArray signedTransactionBytes;
      private byte hashBuildStage;
      @Nullable
      private Hash256 hash;
      private byte signedTransactionBuildStage;
      @Nullable
      private T signedTransaction;

      private InitShim() {
         this.signedTransactionBytesBuildStage = 0;
         this.hashBuildStage = 0;
         this.signedTransactionBuildStage = 0;
      }

      UnsignedByteArray signedTransactionBytes() {
         // Re-entering while the value is still being computed means there is a cycle between
         // initializers. That is reported as an error instead of recursing.
         if (this.signedTransactionBytesBuildStage == -1) {
            throw new IllegalStateException(this.formatInitCycleMessage());
         } else {
            if (this.signedTransactionBytesBuildStage == 0) {
               // The stage is marked in progress before the call, so a recursive request can be
               // detected. If the initializer throws, the stage stays at -1.
               this.signedTransactionBytesBuildStage = -1;
               this.signedTransactionBytes = (UnsignedByteArray)Objects.requireNonNull(ImmutableMultiSignedTransaction.this.signedTransactionBytesInitialize(), "signedTransactionBytes");
               this.signedTransactionBytesBuildStage = 1;
            }

            return this.signedTransactionBytes;
         }
      }

      Hash256 hash() {
         if (this.hashBuildStage == -1) {
            throw new IllegalStateException(this.formatInitCycleMessage());
         } else {
            if (this.hashBuildStage == 0) {
               this.hashBuildStage = -1;
               this.hash = (Hash256)Objects.requireNonNull(ImmutableMultiSignedTransaction.this.hashInitialize(), "hash");
               this.hashBuildStage = 1;
            }

            return this.hash;
         }
      }

      T signedTransaction() {
         if (this.signedTransactionBuildStage == -1) {
            throw new IllegalStateException(this.formatInitCycleMessage());
         } else {
            if (this.signedTransactionBuildStage == 0) {
               this.signedTransactionBuildStage = -1;
               this.signedTransaction = (T) Objects.requireNonNull(ImmutableMultiSignedTransaction.this.signedTransactionInitialize(), "signedTransaction");
               this.signedTransactionBuildStage = 1;
            }

            return this.signedTransaction;
         }
      }

      /**
       * This lists every attribute still in progress, which names all the members of the cycle.
       */
      private String formatInitCycleMessage() {
         List<String> attributes = new ArrayList();
         if (this.signedTransactionBytesBuildStage == -1) {
            attributes.add("signedTransactionBytes");
         }

         if (this.hashBuildStage == -1) {
            attributes.add("hash");
         }

         if (this.signedTransactionBuildStage == -1) {
            attributes.add("signedTransaction");
         }

         return "Cannot build MultiSignedTransaction, attribute initializers form cycle " + attributes;
      }
   }

   /**
    * Builds instances of type {@link MultiSignedTransaction MultiSignedTransaction}.
    * Initialize attributes and then invoke the {@link #build()} method to create an
    * immutable instance.
    * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
    * but instead used immediately to create instances.</em>
    */
   public static final class Builder<T extends Transaction> {
      private static final long INIT_BIT_UNSIGNED_TRANSACTION = 1L;
      /**
       * Bit 1 is set while the required unsignedTransaction is missing. build() needs every bit
       * cleared.
       */
      private long initBits;
      @Nullable
      private T unsignedTransaction;
      private ImmutableSet.Builder<Signer> signerSet;

      private Builder() {
         this.initBits = 1L;
         this.signerSet = ImmutableSet.builder();
      }

      /**
       * Fill a builder with attribute values from the provided {@code MultiSignedTransaction} instance.
       * Regular attribute values will be replaced with those from the given instance.
       * Collection elements and entries will be added, not replaced.
       * @param instance The instance from which to copy values
       * @return {@code this} builder for use in a chained invocation
       */
      public final ImmutableMultiSignedTransaction.Builder<T> from(MultiSignedTransaction<T> instance) {
         Objects.requireNonNull(instance, "instance");
         this.from((Object) instance);
         return this;
      }

      /**
       * Fill a builder with attribute values from the provided {@code SignedTransaction} instance.
       * Regular attribute values will be replaced with those from the given instance.
       * Collection elements and entries will be added, not replaced.
       * @param instance The instance from which to copy values
       * @return {@code this} builder for use in a chained invocation
       */
      public final ImmutableMultiSignedTransaction.Builder<T> from(SignedTransaction<T> instance) {
         Objects.requireNonNull(instance, "instance");
         this.from((Object) instance);
         return this;
      }

      /**
       * An object can implement both interfaces. The bits record whether unsignedTransaction was
       * already taken from the MultiSignedTransaction side, so it is read only once.
       */
      private void from(Object object) {
         long _bits = 0L;
         if (object instanceof MultiSignedTransaction) {
            MultiSignedTransaction<T> instance = (MultiSignedTransaction)object;
            this.unsignedTransaction(instance.unsignedTransaction());
            // Signers are added to whatever the builder already holds, not replaced.
            this.addAllSignerSet(instance.signerSet());
            _bits |= 1L;
         }

         if (object instanceof SignedTransaction) {
            SignedTransaction<T> instance = (SignedTransaction)object;
            if ((_bits & 1L) == 0L) {
               this.unsignedTransaction(instance.unsignedTransaction());
            }
         }

      }

      /**
       * Initializes the value for the {@link MultiSignedTransaction#unsignedTransaction() unsignedTransaction} attribute.
       * @param unsignedTransaction The value for unsignedTransaction
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("unsignedTransaction")
      public final ImmutableMultiSignedTransaction.Builder<T> unsignedTransaction(T unsignedTransaction) {
         this.unsignedTransaction = (T) Objects.requireNonNull(unsignedTransaction, "unsignedTransaction");
         // Clears bit 1 (-2 is ...11110), which marks unsignedTransaction as set.
         this.initBits &= -2L;
         return this;
      }

      /**
       * Adds one element to {@link MultiSignedTransaction#signerSet() signerSet} set.
       * @param element A signerSet element
       * @return {@code this} builder for use in a chained invocation
       */
      public final ImmutableMultiSignedTransaction.Builder<T> addSignerSet(Signer element) {
         // ImmutableSet.Builder ignores duplicates, keeping the first insertion position, and
         // throws on a null element.
         this.signerSet.add(element);
         return this;
      }

      /**
       * Adds elements to {@link MultiSignedTransaction#signerSet() signerSet} set.
       * @param elements An array of signerSet elements
       * @return {@code this} builder for use in a chained invocation
       */
      public final ImmutableMultiSignedTransaction.Builder<T> addSignerSet(Signer... elements) {
         this.signerSet.add(elements);
         return this;
      }

      /**
       * Sets or replaces all elements for {@link MultiSignedTransaction#signerSet() signerSet} set.
       * @param elements An iterable of signerSet elements
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("signerSet")
      public final ImmutableMultiSignedTransaction.Builder<T> signerSet(Iterable<? extends Signer> elements) {
         // A fresh set builder discards earlier signers before the new ones are added.
         this.signerSet = ImmutableSet.builder();
         return this.addAllSignerSet(elements);
      }

      /**
       * Adds elements to {@link MultiSignedTransaction#signerSet() signerSet} set.
       * @param elements An iterable of signerSet elements
       * @return {@code this} builder for use in a chained invocation
       */
      public final ImmutableMultiSignedTransaction.Builder<T> addAllSignerSet(Iterable<? extends Signer> elements) {
         this.signerSet.addAll(elements);
         return this;
      }

      /**
       * Builds a new {@link ImmutableMultiSignedTransaction ImmutableMultiSignedTransaction}.
       * @return An immutable instance of MultiSignedTransaction
       * @throws java.lang.IllegalStateException if any required attributes are missing
       */
      public ImmutableMultiSignedTransaction<T> build() {
         // Fails when unsignedTransaction was never set. An empty signer set is allowed.
         if (this.initBits != 0L) {
            throw new IllegalStateException(this.formatRequiredAttributesMessage());
         } else {
            return new ImmutableMultiSignedTransaction(this.unsignedTransaction, this.signerSet.build());
         }
      }

      private String formatRequiredAttributesMessage() {
         List<String> attributes = new ArrayList();
         if ((this.initBits & 1L) != 0L) {
            attributes.add("unsignedTransaction");
         }

         return "Cannot build MultiSignedTransaction, some of required attributes are not set " + attributes;
      }
   }

   /**
    * @deprecated Do not use - this is workaround for Jackson inability to use builders for delegated creators.
    */
   @JsonAutoDetect(
      fieldVisibility = JsonAutoDetect.Visibility.NONE
   )
   @JsonDeserialize
   @Deprecated
   static final class Json<T extends Transaction> implements MultiSignedTransaction<T> {
      /**
       * This is a mutable holder that Jackson fills through the annotated setters only, because
       * field detection is off. fromJson then reads the fields directly.
       */
      @Nullable
      T unsignedTransaction;
      /**
       * Defaults to empty, so a JSON document without signerSet still yields a set.
       */
      @Nullable
      Set<Signer> signerSet = ImmutableSet.of();

      Json() {
      }

      @JsonProperty("unsignedTransaction")
      public void setUnsignedTransaction(T unsignedTransaction) {
         this.unsignedTransaction = unsignedTransaction;
      }

      @JsonProperty("signerSet")
      public void setSignerSet(Set<Signer> signerSet) {
         this.signerSet = signerSet;
      }

      /**
       * The getters are never used for binding. They throw so the holder cannot stand in for a
       * real value.
       */
      public T unsignedTransaction() {
         throw new UnsupportedOperationException();
      }

      /**
       * The derived attributes are ignored so that Jackson does not treat them as input
       * properties.
       */
      @JsonIgnore
      public UnsignedByteArray signedTransactionBytes() {
         throw new UnsupportedOperationException();
      }

      @JsonIgnore
      public Hash256 hash() {
         throw new UnsupportedOperationException();
      }

      public Set<Signer> signerSet() {
         throw new UnsupportedOperationException();
      }

      @JsonIgnore
      public T signedTransaction() {
         throw new UnsupportedOperationException();
      }
   }
}
