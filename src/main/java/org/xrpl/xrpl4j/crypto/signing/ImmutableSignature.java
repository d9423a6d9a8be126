package org.xrpl.xrpl4j.crypto.signing;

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

import org.xrpl.xrpl4j.codec.addresses.UnsignedByteArray;

/**
 * Immutable signature wrapping the raw bytes. The string forms are computed lazily on first
 * request.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
public final class ImmutableSignature implements Signature {
   private final UnsignedByteArray value;
   private static final long BASE16_VALUE_LAZY_INIT_BIT = 1L;
   private static final long HEX_VALUE_LAZY_INIT_BIT = 2L;
   /**
    * Bit 1 marks base16Value as computed, and bit 2 marks hexValue. Because the bitmap is volatile
    * and each string is written before its bit, a reader who sees a bit also sees the string.
    */
   private transient volatile long lazyInitBitmap;
   private transient String base16Value;
   private transient String hexValue;

   private ImmutableSignature(UnsignedByteArray value) {
      this.value = value;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   @JsonProperty("value")
   public UnsignedByteArray value() {
      return this.value;
   }

   /**
    * Copy this immutable object with an updated value for the "value" attribute.
    * When the same instance is assigned, the current instance is returned.
    *
    * @param value The new value for value
    * @return A modified copy or that same instance
    */
   public final ImmutableSignature withValue(UnsignedByteArray value) {
      // This is a reference comparison. An equal but distinct byte array still produces a new
      // instance.
      if (this.value == value) {
         return this;
      } else {
         UnsignedByteArray newValue = Objects.requireNonNull(value, "value");
         return new ImmutableSignature(newValue);
      }
   }

   /**
    * This instance is equal to all instances of {@code ImmutableSignature} that have equal attribute values.
    * @return {@code true} if {@code this} is equal to {@code another} instance
    */
   public boolean equals(@Nullable Object another) {
      if (this == another) {
         return true;
      } else {
         return another instanceof ImmutableSignature && this.equalTo(0, (ImmutableSignature)another);
      }
   }

   private boolean equalTo(int synthetic, ImmutableSignature another) {
      // Only the bytes count. The lazily computed strings take no part in equality.
      return this.value.equals(another.value);
   }

   /**
    * Computes a hash code from attributes: {@code value}.
    * @return hashCode value
    */
   public int hashCode() {
      // This computes 5381 * 33 + value.hashCode(), so a value hash of 0 gives 177573.
      int h = 5381;
      h += (h << 5) + this.value.hashCode();
      return h;
   }

   /**
    * Prints the immutable value {@code Signature} with attribute values.
    * @return A string representation of the value
    */
   public String toString() {
      // Only the bytes are printed, never the lazily computed strings.
      return MoreObjects.toStringHelper("Signature").omitNullValues().add("value", this.value).toString();
   }

   /**
    * Creates an immutable copy of a {@link Signature} value.
    * Uses accessors to get values to initialize the new immutable instance.
    * If an instance is already immutable, it is returned as is.
    * @param instance The instance to copy
    * @return A copied immutable Signature instance
    */
   public static ImmutableSignature copyOf(Signature instance) {
      // This returns the same object when it is already immutable. Otherwise only value is copied.
      if (instance instanceof ImmutableSignature) {
         return (ImmutableSignature)instance;
      } else {
         ImmutableSignature.Builder builder = builder();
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
   static ImmutableSignature fromJson(ImmutableSignature.Json json) {
      ImmutableSignature.Builder builder = builder();
      // A missing value leaves bit 1 set, so build() throws IllegalStateException.
      if (json.value != null) {
         builder.value(json.value);
      }

      return builder.build();
   }

   /**
    * Retrieves the value of the {@link Signature#base16Value()} attribute. The value is lazily initialized.
    * @return The lazily computed value of the {@link Signature#base16Value()}
    */
   public String base16Value() {
      // This is the fast path with no lock once the bit is set. The second check under the lock
      // makes sure the value is computed at most once per instance.
      if ((this.lazyInitBitmap & 1L) == 0L) {
         synchronized(this) {
            if ((this.lazyInitBitmap & 1L) == 0L) {
               // If the default returns null, this throws and the bit stays clear, so the next
               // call tries again.
               this.base16Value = (String)Objects.requireNonNull(Signature.super.base16Value(), "base16Value");
               this.lazyInitBitmap |= 1L;
            }
         }
      }

      return this.base16Value;
   }

   /**
    * Retrieves the value of the {@link Signature#hexValue()} attribute. The value is lazily initialized.
    * @return The lazily computed value of the {@link Signature#hexValue()}
    */
   public String hexValue() {
      if ((this.lazyInitBitmap & 2L) == 0L) {
         synchronized(this) {
            if ((this.lazyInitBitmap & 2L) == 0L) {
               this.hexValue = (String)Objects.requireNonNull(Signature.super.hexValue(), "hexValue");
               this.lazyInitBitmap |= 2L;
            }
         }
      }

      return this.hexValue;
   }

   /**
    * Creates a builder for {@link Signature Signature}.
    * <pre>
    * ImmutableSignature.builder()
    *    .value(org.xrpl.xrpl4j.codec.addresses.UnsignedByteArray) // required {@link Signature#value() value}
    *    .build();
    * </pre>
    * @return A new Signature builder
    */
   public static ImmutableSignature.Builder builder() {
      return new ImmutableSignature.Builder();
   }

   /**
    * Builds instances of type {@link Signature Signature}.
    * Initialize attributes and then invoke the {@link #build()} method to create an
    * immutable instance.
    * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
    * but instead used immediately to create instances.</em>
    */
   public static final class Builder {
      private static final long INIT_BIT_VALUE = 1L;
      private long initBits;
      @Nullable
      private UnsignedByteArray value;

      private Builder() {
         this.initBits = 1L;
      }

      /**
       * Fill a builder with attribute values from the provided {@code Signature} instance.
       * Regular attribute values will be replaced with those from the given instance.
       * @param instance The instance from which to copy values
       * @return {@code this} builder for use in a chained invocation
       */
      public final ImmutableSignature.Builder from(Signature instance) {
         Objects.requireNonNull(instance, "instance");
         this.value(instance.value());
         return this;
      }

      /**
       * Initializes the value for the {@link Signature#value() value} attribute.
       * @param value The value for value
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("value")
      public final ImmutableSignature.Builder value(UnsignedByteArray value) {
         this.value = (UnsignedByteArray)Objects.requireNonNull(value, "value");
         // Clears bit 1, which marks value as set.
         this.initBits &= -2L;
         return this;
      }

      /**
       * Builds a new {@link ImmutableSignature ImmutableSignature}.
       * @return An immutable instance of Signature
       * @throws java.lang.IllegalStateException if any required attributes are missing
       */
      public ImmutableSignature build() {
         // Fails when value was never supplied.
         if (this.initBits != 0L) {
            throw new IllegalStateException(this.formatRequiredAttributesMessage());
         } else {
            return new ImmutableSignature(this.value);
         }
      }

      private String formatRequiredAttributesMessage() {
         List<String> attributes = new ArrayList();
         if ((this.initBits & 1L) != 0L) {
            attributes.add("value");
         }

         return "Cannot build Signature, some of required attributes are not set " + attributes;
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
   static final class Json implements Signature {
      /**
       * This is a mutable holder filled by Jackson through setValue. The getters throw because
       * only fromJson reads the field directly.
       */
      @Nullable
      UnsignedByteArray value;

      Json() {
      }

      @JsonProperty("value")
      public void setValue(UnsignedByteArray value) {
         this.value = value;
      }

      public UnsignedByteArray value() {
         throw new UnsupportedOperationException();
      }

      public String base16Value() {
         throw new UnsupportedOperationException();
      }

      public String hexValue() {
         throw new UnsupportedOperationException();
      }
   }
}
