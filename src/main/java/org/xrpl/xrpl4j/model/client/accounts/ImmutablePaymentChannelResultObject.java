package org.xrpl.xrpl4j.model.client.accounts;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.UnsignedInteger;
import com.google.common.primitives.UnsignedLong;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import org.xrpl.xrpl4j.model.transactions.Address;
import org.xrpl.xrpl4j.model.transactions.Hash256;
import org.xrpl.xrpl4j.model.transactions.XrpCurrencyAmount;

/**
 * Immutable implementation of {@link PaymentChannelResultObject}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutablePaymentChannelResultObject.builder()}.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
public final class ImmutablePaymentChannelResultObject implements PaymentChannelResultObject {
  private final Address account;
  private final XrpCurrencyAmount amount;
  private final XrpCurrencyAmount balance;
  private final Hash256 channelId;
  private final Address destinationAccount;
  private final UnsignedInteger settleDelay;
  @Nullable
  private final String publicKey;
  @Nullable
  private final String publicKeyHex;
  @Nullable
  private final UnsignedLong expiration;
  @Nullable
  private final UnsignedLong cancelAfter;
  @Nullable
  private final UnsignedInteger sourceTag;
  @Nullable
  private final UnsignedInteger destinationTag;

  /**
   * No validation happens here. Callers keep the first six arguments non-null: build() does so
   * through initBits and the with-methods through requireNonNull. A null in any of the last six
   * arguments means that attribute is absent.
   */
  private ImmutablePaymentChannelResultObject(
      Address account,
      XrpCurrencyAmount amount,
      XrpCurrencyAmount balance,
      Hash256 channelId,
      Address destinationAccount,
      UnsignedInteger settleDelay,
      @Nullable String publicKey,
      @Nullable String publicKeyHex,
      @Nullable UnsignedLong expiration,
      @Nullable UnsignedLong cancelAfter,
      @Nullable UnsignedInteger sourceTag,
      @Nullable UnsignedInteger destinationTag) {
    this.account = account;
    this.amount = amount;
    this.balance = balance;
    this.channelId = channelId;
    this.destinationAccount = destinationAccount;
    this.settleDelay = settleDelay;
    this.publicKey = publicKey;
    this.publicKeyHex = publicKeyHex;
    this.expiration = expiration;
    this.cancelAfter = cancelAfter;
    this.sourceTag = sourceTag;
    this.destinationTag = destinationTag;
  }

  /**
   * @return The value of the {@code account} attribute
   */
  @JsonProperty("account")
  @Override
  public Address account() {
    return account;
  }

  /**
   * @return The value of the {@code amount} attribute
   */
  @JsonProperty("amount")
  @Override
  public XrpCurrencyAmount amount() {
    return amount;
  }

  /**
   * @return The value of the {@code balance} attribute
   */
  @JsonProperty("balance")
  @Override
  public XrpCurrencyAmount balance() {
    return balance;
  }

  /**
   * @return The value of the {@code channelId} attribute
   */
  @JsonProperty("channel_id")
  @Override
  public Hash256 channelId() {
    // The JSON name channel_id also appears on Builder.channelId and Json.setChannelId. These
    // names must stay aligned, or serialized output would not map back to the same attribute.
    return channelId;
  }

  /**
   * @return The value of the {@code destinationAccount} attribute
   */
  @JsonProperty("destination_account")
  @Override
  public Address destinationAccount() {
    return destinationAccount;
  }

  /**
   * @return The value of the {@code settleDelay} attribute
   */
  @JsonProperty("settle_delay")
  @Override
  public UnsignedInteger settleDelay() {
    return settleDelay;
  }

  /**
   * @return The value of the {@code publicKey} attribute
   */
  @JsonProperty("public_key")
  @Override
  public Optional<String> publicKey() {
    // Each call wraps the nullable field in a new Optional. A null field yields Optional.empty().
    return Optional.ofNullable(publicKey);
  }

  /**
   * @return The value of the {@code publicKeyHex} attribute
   */
  @JsonProperty("public_key_hex")
  @Override
  public Optional<String> publicKeyHex() {
    return Optional.ofNullable(publicKeyHex);
  }

  /**
   * @return The value of the {@code expiration} attribute
   */
  @JsonProperty("expiration")
  @Override
  public Optional<UnsignedLong> expiration() {
    return Optional.ofNullable(expiration);
  }

  /**
   * @return The value of the {@code cancelAfter} attribute
   */
  @JsonProperty("cancel_after")
  @Override
  public Optional<UnsignedLong> cancelAfter() {
    return Optional.ofNullable(cancelAfter);
  }

  /**
   * @return The value of the {@code sourceTag} attribute
   */
  @JsonProperty("source_tag")
  @Override
  public Optional<UnsignedInteger> sourceTag() {
    return Optional.ofNullable(sourceTag);
  }

  /**
   * @return The value of the {@code destinationTag} attribute
   */
  @JsonProperty("destination_tag")
  @Override
  public Optional<UnsignedInteger> destinationTag() {
    return Optional.ofNullable(destinationTag);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PaymentChannelResultObject#account() account} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for account
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePaymentChannelResultObject withAccount(Address value) {
    // The reference check comes first. The same object returns this, while an equal but distinct
    // Address still produces a new copy. A null value can never match the non-null field, so
    // requireNonNull then throws NullPointerException.
    if (this.account == value) return this;
    Address newValue = Objects.requireNonNull(value, "account");
    return new ImmutablePaymentChannelResultObject(
        newValue,
        this.amount,
        this.balance,
        this.channelId,
        this.destinationAccount,
        this.settleDelay,
        this.publicKey,
        this.publicKeyHex,
        this.expiration,
        this.cancelAfter,
        this.sourceTag,
        this.destinationTag);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PaymentChannelResultObject#amount() amount} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for amount
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePaymentChannelResultObject withAmount(XrpCurrencyAmount value) {
    // Same reference-first rule as withAccount: only the identical object avoids a copy.
    if (this.amount == value) return this;
    XrpCurrencyAmount newValue = Objects.requireNonNull(value, "amount");
    return new ImmutablePaymentChannelResultObject(
        this.account,
        newValue,
        this.balance,
        this.channelId,
        this.destinationAccount,
        this.settleDelay,
        this.publicKey,
        this.publicKeyHex,
        this.expiration,
        this.cancelAfter,
        this.sourceTag,
        this.destinationTag);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PaymentChannelResultObject#balance() balance} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for balance
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePaymentChannelResultObject withBalance(XrpCurrencyAmount value) {
    if (this.balance == value) return this;
    XrpCurrencyAmount newValue = Objects.requireNonNull(value, "balance");
    return new ImmutablePaymentChannelResultObject(
        this.account,
        this.amount,
        newValue,
        this.channelId,
        this.destinationAccount,
        this.settleDelay,
        this.publicKey,
        this.publicKeyHex,
        this.expiration,
        this.cancelAfter,
        this.sourceTag,
        this.destinationTag);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PaymentChannelResultObject#channelId() channelId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for channelId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePaymentChannelResultObject withChannelId(Hash256 value) {
    if (this.channelId == value) return this;
    Hash256 newValue = Objects.requireNonNull(value, "channelId");
    return new ImmutablePaymentChannelResultObject(
        this.account,
        this.amount,
        this.balance,
        newValue,
        this.destinationAccount,
        this.settleDelay,
        this.publicKey,
        this.publicKeyHex,
        this.expiration,
        this.cancelAfter,
        this.sourceTag,
        this.destinationTag);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PaymentChannelResultObject#destinationAccount() destinationAccount} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for destinationAccount
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePaymentChannelResultObject withDestinationAccount(Address value) {
    if (this.destinationAccount == value) return this;
    Address newValue = Objects.requireNonNull(value, "destinationAccount");
    return new ImmutablePaymentChannelResultObject(
        this.account,
        this.amount,
        this.balance,
        this.channelId,
        newValue,
        this.settleDelay,
        this.publicKey,
        this.publicKeyHex,
        this.expiration,
        this.cancelAfter,
        this.sourceTag,
        this.destinationTag);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PaymentChannelResultObject#settleDelay() settleDelay} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for settleDelay
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePaymentChannelResultObject withSettleDelay(UnsignedInteger value) {
    // Unlike the other required attributes, settleDelay is null-checked first and then compared by
    // value, so an equal UnsignedInteger returns this.
    UnsignedInteger newValue = Objects.requireNonNull(value, "settleDelay");
    if (this.settleDelay.equals(newValue)) return this;
    return new ImmutablePaymentChannelResultObject(
        this.account,
        this.amount,
        this.balance,
        this.channelId,
        this.destinationAccount,
        newValue,
        this.publicKey,
        this.publicKeyHex,
        this.expiration,
        this.cancelAfter,
        this.sourceTag,
        this.destinationTag);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link PaymentChannelResultObject#publicKey() publicKey} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for publicKey
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePaymentChannelResultObject withPublicKey(String value) {
    // This overload always sets a present value. Passing null throws NullPointerException rather
    // than clearing the attribute; use the Optional overload to clear it.
    String newValue = Objects.requireNonNull(value, "publicKey");
    if (Objects.equals(this.publicKey, newValue)) return this;
    return new ImmutablePaymentChannelResultObject(
        this.account,
        this.amount,
        this.balance,
        this.channelId,
        this.destinationAccount,
        this.settleDelay,
        newValue,
        this.publicKeyHex,
        this.expiration,
        this.cancelAfter,
        this.sourceTag,
        this.destinationTag);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link PaymentChannelResultObject#publicKey() publicKey} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for publicKey
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePaymentChannelResultObject withPublicKey(Optional<String> optional) {
    // An empty Optional clears the attribute. If the attribute is already absent, or equals the
    // given value, this is returned unchanged.
    String value = optional.orElse(null);
    if (Objects.equals(this.publicKey, value)) return this;
    return new ImmutablePaymentChannelResultObject(
        this.account,
        this.amount,
        this.balance,
        this.channelId,
        this.destinationAccount,
        this.settleDelay,
        value,
        this.publicKeyHex,
        this.expiration,
        this.cancelAfter,
        this.sourceTag,
        this.destinationTag);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link PaymentChannelResultObject#publicKeyHex() publicKeyHex} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for publicKeyHex
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePaymentChannelResultObject withPublicKeyHex(String value) {
    String newValue = Objects.requireNonNull(value, "publicKeyHex");
    if (Objects.equals(this.publicKeyHex, newValue)) return this;
    return new ImmutablePaymentChannelResultObject(
        this.account,
        this.amount,
        this.balance,
        this.channelId,
        this.destinationAccount,
        this.settleDelay,
        this.publicKey,
        newValue,
        this.expiration,
        this.cancelAfter,
        this.sourceTag,
        this.destinationTag);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link PaymentChannelResultObject#publicKeyHex() publicKeyHex} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for publicKeyHex
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePaymentChannelResultObject withPublicKeyHex(Optional<String> optional) {
    String value = optional.orElse(null);
    if (Objects.equals(this.publicKeyHex, value)) return this;
    return new ImmutablePaymentChannelResultObject(
        this.account,
        this.amount,
        this.balance,
        this.channelId,
        this.destinationAccount,
        this.settleDelay,
        this.publicKey,
        value,
        this.expiration,
        this.cancelAfter,
        this.sourceTag,
        this.destinationTag);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link PaymentChannelResultObject#expiration() expiration} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for expiration
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePaymentChannelResultObject withExpiration(UnsignedLong value) {
    // Compared by value, so an equal UnsignedLong returns this instead of a copy.
    UnsignedLong newValue = Objects.requireNonNull(value, "expiration");
    if (Objects.equals(this.expiration, newValue)) return this;
    return new ImmutablePaymentChannelResultObject(
        this.account,
        this.amount,
        this.balance,
        this.channelId,
        this.destinationAccount,
        this.settleDelay,
        this.publicKey,
        this.publicKeyHex,
        newValue,
        this.cancelAfter,
        this.sourceTag,
        this.destinationTag);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link PaymentChannelResultObject#expiration() expiration} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for expiration
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePaymentChannelResultObject withExpiration(Optional<? extends UnsignedLong> optional) {
    // An empty Optional makes expiration absent in the copy.
    UnsignedLong value = optional.orElse(null);
    if (Objects.equals(this.expiration, value)) return this;
    return new ImmutablePaymentChannelResultObject(
        this.account,
        this.amount,
        this.balance,
        this.channelId,
        this.destinationAccount,
        this.settleDelay,
        this.publicKey,
        this.publicKeyHex,
        value,
        this.cancelAfter,
        this.sourceTag,
        this.destinationTag);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link PaymentChannelResultObject#cancelAfter() cancelAfter} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for cancelAfter
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePaymentChannelResultObject withCancelAfter(UnsignedLong value) {
    UnsignedLong newValue = Objects.requireNonNull(value, "cancelAfter");
    if (Objects.equals(this.cancelAfter, newValue)) return this;
    return new ImmutablePaymentChannelResultObject(
        this.account,
        this.amount,
        this.balance,
        this.channelId,
        this.destinationAccount,
        this.settleDelay,
        this.publicKey,
        this.publicKeyHex,
        this.expiration,
        newValue,
        this.sourceTag,
        this.destinationTag);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link PaymentChannelResultObject#cancelAfter() cancelAfter} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for cancelAfter
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePaymentChannelResultObject withCancelAfter(Optional<? extends UnsignedLong> optional) {
    // An empty Optional makes cancelAfter absent in the copy.
    UnsignedLong value = optional.orElse(null);
    if (Objects.equals(this.cancelAfter, value)) return this;
    return new ImmutablePaymentChannelResultObject(
        this.account,
        this.amount,
        this.balance,
        this.channelId,
        this.destinationAccount,
        this.settleDelay,
        this.publicKey,
        this.publicKeyHex,
        this.expiration,
        value,
        this.sourceTag,
        this.destinationTag);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link PaymentChannelResultObject#sourceTag() sourceTag} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for sourceTag
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePaymentChannelResultObject withSourceTag(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "sourceTag");
    if (Objects.equals(this.sourceTag, newValue)) return this;
    return new ImmutablePaymentChannelResultObject(
        this.account,
        this.amount,
        this.balance,
        this.channelId,
        this.destinationAccount,
        this.settleDelay,
        this.publicKey,
        this.publicKeyHex,
        this.expiration,
        this.cancelAfter,
        newValue,
        this.destinationTag);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link PaymentChannelResultObject#sourceTag() sourceTag} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for sourceTag
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePaymentChannelResultObject withSourceTag(Optional<? extends UnsignedInteger> optional) {
    // An empty Optional makes sourceTag absent in the copy.
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.sourceTag, value)) return this;
    return new ImmutablePaymentChannelResultObject(
        this.account,
        this.amount,
        this.balance,
        this.channelId,
        this.destinationAccount,
        this.settleDelay,
        this.publicKey,
        this.publicKeyHex,
        this.expiration,
        this.cancelAfter,
        value,
        this.destinationTag);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link PaymentChannelResultObject#destinationTag() destinationTag} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for destinationTag
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePaymentChannelResultObject withDestinationTag(UnsignedInteger value) {
    UnsignedInteger newValue = Objects.requireNonNull(value, "destinationTag");
    if (Objects.equals(this.destinationTag, newValue)) return this;
    return new ImmutablePaymentChannelResultObject(
        this.account,
        this.amount,
        this.balance,
        this.channelId,
        this.destinationAccount,
        this.settleDelay,
        this.publicKey,
        this.publicKeyHex,
        this.expiration,
        this.cancelAfter,
        this.sourceTag,
        newValue);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link PaymentChannelResultObject#destinationTag() destinationTag} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for destinationTag
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePaymentChannelResultObject withDestinationTag(Optional<? extends UnsignedInteger> optional) {
    // An empty Optional makes destinationTag absent in the copy.
    UnsignedInteger value = optional.orElse(null);
    if (Objects.equals(this.destinationTag, value)) return this;
    return new ImmutablePaymentChannelResultObject(
        this.account,
        this.amount,
        this.balance,
        this.channelId,
        this.destinationAccount,
        this.settleDelay,
        this.publicKey,
        this.publicKeyHex,
        this.expiration,
        this.cancelAfter,
        this.sourceTag,
        value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutablePaymentChannelResultObject} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    // Only instances of this exact class can be equal. Another PaymentChannelResultObject
    // implementation holding the same values is not equal.
    return another instanceof ImmutablePaymentChannelResultObject
        && equalTo(0, (ImmutablePaymentChannelResultObject) another);
  }

  private boolean equalTo(int synthetic, ImmutablePaymentChannelResultObject another) {
    // Required fields are never null, so they are compared with equals directly. Optional fields
    // may be null and go through Objects.equals.
    return account.equals(another.account)
        && amount.equals(another.amount)
        && balance.equals(another.balance)
        && channelId.equals(another.channelId)
        && destinationAccount.equals(another.destinationAccount)
        && settleDelay.equals(another.settleDelay)
        && Objects.equals(publicKey, another.publicKey)
        && Objects.equals(publicKeyHex, another.publicKeyHex)
        && Objects.equals(expiration, another.expiration)
        && Objects.equals(cancelAfter, another.cancelAfter)
        && Objects.equals(sourceTag, another.sourceTag)
        && Objects.equals(destinationTag, another.destinationTag);
  }

  /**
   * Computes a hash code from attributes: {@code account}, {@code amount}, {@code balance}, {@code channelId}, {@code destinationAccount}, {@code settleDelay}, {@code publicKey}, {@code publicKeyHex}, {@code expiration}, {@code cancelAfter}, {@code sourceTag}, {@code destinationTag}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step works out to h = h * 33 + fieldHash, since h + (h << 5) equals 33 * h. The first
    // step gives 5381 * 33 + account.hashCode() = 177573 + account.hashCode(). Overflow wraps
    // around in int arithmetic, which is harmless for a hash. The attributes hashed here must be
    // the same set that equalTo compares, or equal instances could hash differently.
    int h = 5381;
    h += (h << 5) + account.hashCode();
    h += (h << 5) + amount.hashCode();
    h += (h << 5) + balance.hashCode();
    h += (h << 5) + channelId.hashCode();
    h += (h << 5) + destinationAccount.hashCode();
    h += (h << 5) + settleDelay.hashCode();
    // Objects.hashCode yields 0 for an absent optional attribute, so absent values still take part
    // in the running hash without a null check.
    h += (h << 5) + Objects.hashCode(publicKey);
    h += (h << 5) + Objects.hashCode(publicKeyHex);
    h += (h << 5) + Objects.hashCode(expiration);
    h += (h << 5) + Objects.hashCode(cancelAfter);
    h += (h << 5) + Objects.hashCode(sourceTag);
    h += (h << 5) + Objects.hashCode(destinationTag);
    return h;
  }

  /**
   * Prints the immutable value {@code PaymentChannelResultObject} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // omitNullValues drops absent optional attributes from the output instead of printing them as
    // null. The label names the interface, not this class.
    return MoreObjects.toStringHelper("PaymentChannelResultObject")
        .omitNullValues()
        .add("account", account)
        .add("amount", amount)
        .add("balance", balance)
        .add("channelId", channelId)
        .add("destinationAccount", destinationAccount)
        .add("settleDelay", settleDelay)
        .add("publicKey", publicKey)
        .add("publicKeyHex", publicKeyHex)
        .add("expiration", expiration)
        .add("cancelAfter", cancelAfter)
        .add("sourceTag", sourceTag)
        .add("destinationTag", destinationTag)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link PaymentChannelResultObject} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable PaymentChannelResultObject instance
   */
  public static ImmutablePaymentChannelResultObject copyOf(PaymentChannelResultObject instance) {
    // An instance of this class cannot change, so it is returned without copying.
    if (instance instanceof ImmutablePaymentChannelResultObject) {
      return (ImmutablePaymentChannelResultObject) instance;
    }
    // Other implementations are read through their accessors. A required accessor returning null
    // makes the builder throw NullPointerException.
    return ImmutablePaymentChannelResultObject.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutablePaymentChannelResultObject ImmutablePaymentChannelResultObject}.
   * <pre>
   * ImmutablePaymentChannelResultObject.builder()
   *    .account(org.xrpl.xrpl4j.model.transactions.Address) // required {@link PaymentChannelResultObject#account() account}
   *    .amount(org.xrpl.xrpl4j.model.transactions.XrpCurrencyAmount) // required {@link PaymentChannelResultObject#amount() amount}
   *    .balance(org.xrpl.xrpl4j.model.transactions.XrpCurrencyAmount) // required {@link PaymentChannelResultObject#balance() balance}
   *    .channelId(org.xrpl.xrpl4j.model.transactions.Hash256) // required {@link PaymentChannelResultObject#channelId() channelId}
   *    .destinationAccount(org.xrpl.xrpl4j.model.transactions.Address) // required {@link PaymentChannelResultObject#destinationAccount() destinationAccount}
   *    .settleDelay(com.google.common.primitives.UnsignedInteger) // required {@link PaymentChannelResultObject#settleDelay() settleDelay}
   *    .publicKey(String) // optional {@link PaymentChannelResultObject#publicKey() publicKey}
   *    .publicKeyHex(String) // optional {@link PaymentChannelResultObject#publicKeyHex() publicKeyHex}
   *    .expiration(com.google.common.primitives.UnsignedLong) // optional {@link PaymentChannelResultObject#expiration() expiration}
   *    .cancelAfter(com.google.common.primitives.UnsignedLong) // optional {@link PaymentChannelResultObject#cancelAfter() cancelAfter}
   *    .sourceTag(com.google.common.primitives.UnsignedInteger) // optional {@link PaymentChannelResultObject#sourceTag() sourceTag}
   *    .destinationTag(com.google.common.primitives.UnsignedInteger) // optional {@link PaymentChannelResultObject#destinationTag() destinationTag}
   *    .build();
   * </pre>
   * @return A new ImmutablePaymentChannelResultObject builder
   */
  public static ImmutablePaymentChannelResultObject.Builder builder() {
    // Each call returns a fresh builder with all six required attributes marked unset.
    return new ImmutablePaymentChannelResultObject.Builder();
  }

  /**
   * Builds instances of type {@link ImmutablePaymentChannelResultObject ImmutablePaymentChannelResultObject}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * The bit values must stay distinct powers of two whose sum equals the starting value of
     * initBits. A new required attribute needs a new bit here and a wider starting mask.
     */
    private static final long INIT_BIT_ACCOUNT = 0x1L;
    private static final long INIT_BIT_AMOUNT = 0x2L;
    private static final long INIT_BIT_BALANCE = 0x4L;
    private static final long INIT_BIT_CHANNEL_ID = 0x8L;
    private static final long INIT_BIT_DESTINATION_ACCOUNT = 0x10L;
    private static final long INIT_BIT_SETTLE_DELAY = 0x20L;
    /**
     * Each of the six required attributes owns one bit, so 0x3f (binary 111111) starts with all of
     * them marked unset. Optional attributes have no bit, because leaving them unset just means
     * absent.
     */
    private long initBits = 0x3fL;

    @Nullable
    private Address account;
    @Nullable
    private XrpCurrencyAmount amount;
    @Nullable
    private XrpCurrencyAmount balance;
    @Nullable
    private Hash256 channelId;
    @Nullable
    private Address destinationAccount;
    @Nullable
    private UnsignedInteger settleDelay;
    @Nullable
    private String publicKey;
    @Nullable
    private String publicKeyHex;
    @Nullable
    private UnsignedLong expiration;
    @Nullable
    private UnsignedLong cancelAfter;
    @Nullable
    private UnsignedInteger sourceTag;
    @Nullable
    private UnsignedInteger destinationTag;

    /**
     * The constructor is private, so builders come only from builder().
     */
    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code PaymentChannelResultObject} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(PaymentChannelResultObject instance) {
      // Required values always replace whatever the builder holds. Optional ones are copied only
      // when present, so an absent value in instance keeps any value set earlier on this builder.
      Objects.requireNonNull(instance, "instance");
      account(instance.account());
      amount(instance.amount());
      balance(instance.balance());
      channelId(instance.channelId());
      destinationAccount(instance.destinationAccount());
      settleDelay(instance.settleDelay());
      Optional<String> publicKeyOptional = instance.publicKey();
      if (publicKeyOptional.isPresent()) {
        publicKey(publicKeyOptional);
      }
      Optional<String> publicKeyHexOptional = instance.publicKeyHex();
      if (publicKeyHexOptional.isPresent()) {
        publicKeyHex(publicKeyHexOptional);
      }
      Optional<UnsignedLong> expirationOptional = instance.expiration();
      if (expirationOptional.isPresent()) {
        expiration(expirationOptional);
      }
      Optional<UnsignedLong> cancelAfterOptional = instance.cancelAfter();
      if (cancelAfterOptional.isPresent()) {
        cancelAfter(cancelAfterOptional);
      }
      Optional<UnsignedInteger> sourceTagOptional = instance.sourceTag();
      if (sourceTagOptional.isPresent()) {
        sourceTag(sourceTagOptional);
      }
      Optional<UnsignedInteger> destinationTagOptional = instance.destinationTag();
      if (destinationTagOptional.isPresent()) {
        destinationTag(destinationTagOptional);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link PaymentChannelResultObject#account() account} attribute.
     * @param account The value for account 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("account")
    public final Builder account(Address account) {
      this.account = Objects.requireNonNull(account, "account");
      // Clearing the bit records that account has been given. Setting it again overwrites the
      // value and leaves the bit clear. The other required setters follow the same pattern with
      // their own bits.
      initBits &= ~INIT_BIT_ACCOUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link PaymentChannelResultObject#amount() amount} attribute.
     * @param amount The value for amount 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("amount")
    public final Builder amount(XrpCurrencyAmount amount) {
      this.amount = Objects.requireNonNull(amount, "amount");
      initBits &= ~INIT_BIT_AMOUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link PaymentChannelResultObject#balance() balance} attribute.
     * @param balance The value for balance 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("balance")
    public final Builder balance(XrpCurrencyAmount balance) {
      this.balance = Objects.requireNonNull(balance, "balance");
      initBits &= ~INIT_BIT_BALANCE;
      return this;
    }

    /**
     * Initializes the value for the {@link PaymentChannelResultObject#channelId() channelId} attribute.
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
     * Initializes the value for the {@link PaymentChannelResultObject#destinationAccount() destinationAccount} attribute.
     * @param destinationAccount The value for destinationAccount 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("destination_account")
    public final Builder destinationAccount(Address destinationAccount) {
      this.destinationAccount = Objects.requireNonNull(destinationAccount, "destinationAccount");
      initBits &= ~INIT_BIT_DESTINATION_ACCOUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link PaymentChannelResultObject#settleDelay() settleDelay} attribute.
     * @param settleDelay The value for settleDelay 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("settle_delay")
    public final Builder settleDelay(UnsignedInteger settleDelay) {
      this.settleDelay = Objects.requireNonNull(settleDelay, "settleDelay");
      initBits &= ~INIT_BIT_SETTLE_DELAY;
      return this;
    }

    /**
     * Initializes the optional value {@link PaymentChannelResultObject#publicKey() publicKey} to publicKey.
     * @param publicKey The value for publicKey
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder publicKey(String publicKey) {
      // The String overload rejects null. The Optional overload below is the way to leave the
      // attribute absent.
      this.publicKey = Objects.requireNonNull(publicKey, "publicKey");
      return this;
    }

    /**
     * Initializes the optional value {@link PaymentChannelResultObject#publicKey() publicKey}.
     * @param publicKey The Optional of String to set
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("public_key")
    public final Builder publicKey(Optional<String> publicKey) {
      // An empty Optional stores null, which also clears any value set earlier on this builder.
      this.publicKey = publicKey.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link PaymentChannelResultObject#publicKeyHex() publicKeyHex} to publicKeyHex.
     * @param publicKeyHex The value for publicKeyHex
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder publicKeyHex(String publicKeyHex) {
      this.publicKeyHex = Objects.requireNonNull(publicKeyHex, "publicKeyHex");
      return this;
    }

    /**
     * Initializes the optional value {@link PaymentChannelResultObject#publicKeyHex() publicKeyHex}.
     * @param publicKeyHex The Optional of String to set
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("public_key_hex")
    public final Builder publicKeyHex(Optional<String> publicKeyHex) {
      // An empty Optional stores null, which also clears any value set earlier on this builder.
      this.publicKeyHex = publicKeyHex.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link PaymentChannelResultObject#expiration() expiration} to expiration.
     * @param expiration The value for expiration
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder expiration(UnsignedLong expiration) {
      this.expiration = Objects.requireNonNull(expiration, "expiration");
      return this;
    }

    /**
     * Initializes the optional value {@link PaymentChannelResultObject#expiration() expiration}.
     * @param expiration The Optional of UnsignedLong to set
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("expiration")
    public final Builder expiration(Optional<? extends UnsignedLong> expiration) {
      // The wildcard lets an Optional of any UnsignedLong subtype be passed. An empty one clears
      // the value.
      this.expiration = expiration.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link PaymentChannelResultObject#cancelAfter() cancelAfter} to cancelAfter.
     * @param cancelAfter The value for cancelAfter
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder cancelAfter(UnsignedLong cancelAfter) {
      this.cancelAfter = Objects.requireNonNull(cancelAfter, "cancelAfter");
      return this;
    }

    /**
     * Initializes the optional value {@link PaymentChannelResultObject#cancelAfter() cancelAfter}.
     * @param cancelAfter The Optional of UnsignedLong to set
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("cancel_after")
    public final Builder cancelAfter(Optional<? extends UnsignedLong> cancelAfter) {
      this.cancelAfter = cancelAfter.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link PaymentChannelResultObject#sourceTag() sourceTag} to sourceTag.
     * @param sourceTag The value for sourceTag
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder sourceTag(UnsignedInteger sourceTag) {
      this.sourceTag = Objects.requireNonNull(sourceTag, "sourceTag");
      return this;
    }

    /**
     * Initializes the optional value {@link PaymentChannelResultObject#sourceTag() sourceTag}.
     * @param sourceTag The Optional of UnsignedInteger to set
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("source_tag")
    public final Builder sourceTag(Optional<? extends UnsignedInteger> sourceTag) {
      // An empty Optional clears sourceTag, even if it was set before.
      this.sourceTag = sourceTag.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link PaymentChannelResultObject#destinationTag() destinationTag} to destinationTag.
     * @param destinationTag The value for destinationTag
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder destinationTag(UnsignedInteger destinationTag) {
      this.destinationTag = Objects.requireNonNull(destinationTag, "destinationTag");
      return this;
    }

    /**
     * Initializes the optional value {@link PaymentChannelResultObject#destinationTag() destinationTag}.
     * @param destinationTag The Optional of UnsignedInteger to set
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("destination_tag")
    public final Builder destinationTag(Optional<? extends UnsignedInteger> destinationTag) {
      // An empty Optional clears destinationTag, even if it was set before.
      this.destinationTag = destinationTag.orElse(null);
      return this;
    }

    /**
     * Builds a new {@link ImmutablePaymentChannelResultObject ImmutablePaymentChannelResultObject}.
     * @return An immutable instance of PaymentChannelResultObject
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutablePaymentChannelResultObject build() {
      // Any bit still set means a required attribute was never given, so no instance is created
      // with a null required field.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // The constructor does no checks of its own. initBits being zero is what guarantees that the
      // six required values passed here are non-null.
      return new ImmutablePaymentChannelResultObject(
          account,
          amount,
          balance,
          channelId,
          destinationAccount,
          settleDelay,
          publicKey,
          publicKeyHex,
          expiration,
          cancelAfter,
          sourceTag,
          destinationTag);
    }

    /**
     * Only called after build() has found a required bit still set, so the list is never empty
     * here.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      // Checks run in bit order. With amount and settleDelay unset, the message ends with
      // "[amount, settleDelay]".
      if ((initBits & INIT_BIT_ACCOUNT) != 0) attributes.add("account");
      if ((initBits & INIT_BIT_AMOUNT) != 0) attributes.add("amount");
      if ((initBits & INIT_BIT_BALANCE) != 0) attributes.add("balance");
      if ((initBits & INIT_BIT_CHANNEL_ID) != 0) attributes.add("channelId");
      if ((initBits & INIT_BIT_DESTINATION_ACCOUNT) != 0) attributes.add("destinationAccount");
      if ((initBits & INIT_BIT_SETTLE_DELAY) != 0) attributes.add("settleDelay");
      return "Cannot build PaymentChannelResultObject, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Partial JSON binding
   */
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  @Deprecated
  static final class Json implements PaymentChannelResultObject {
    /**
     * Jackson binds JSON into this class through the annotated setters only, since field
     * auto-detection is turned off. These fields stay null until the matching setter runs, and
     * fromJson treats null as not provided.
     */
    @Nullable Address account;
    @Nullable XrpCurrencyAmount amount;
    @Nullable XrpCurrencyAmount balance;
    @Nullable Hash256 channelId;
    @Nullable Address destinationAccount;
    @Nullable UnsignedInteger settleDelay;
    /**
     * Optional attributes start as Optional.empty(), so a document without them yields an absent
     * value rather than a null Optional.
     */
    @Nullable Optional<String> publicKey = Optional.empty();
    @Nullable Optional<String> publicKeyHex = Optional.empty();
    @Nullable Optional<UnsignedLong> expiration = Optional.empty();
    @Nullable Optional<UnsignedLong> cancelAfter = Optional.empty();
    @Nullable Optional<UnsignedInteger> sourceTag = Optional.empty();
    @Nullable Optional<UnsignedInteger> destinationTag = Optional.empty();

    @JsonProperty("account")
    public void setAccount(Address account) {
      this.account = account;
    }

    @JsonProperty("amount")
    public void setAmount(XrpCurrencyAmount amount) {
      this.amount = amount;
    }

    @JsonProperty("balance")
    public void setBalance(XrpCurrencyAmount balance) {
      this.balance = balance;
    }

    @JsonProperty("channel_id")
    public void setChannelId(Hash256 channelId) {
      this.channelId = channelId;
    }

    @JsonProperty("destination_account")
    public void setDestinationAccount(Address destinationAccount) {
      this.destinationAccount = destinationAccount;
    }

    @JsonProperty("settle_delay")
    public void setSettleDelay(UnsignedInteger settleDelay) {
      this.settleDelay = settleDelay;
    }

    @JsonProperty("public_key")
    public void setPublicKey(Optional<String> publicKey) {
      this.publicKey = publicKey;
    }

    @JsonProperty("public_key_hex")
    public void setPublicKeyHex(Optional<String> publicKeyHex) {
      this.publicKeyHex = publicKeyHex;
    }

    @JsonProperty("expiration")
    public void setExpiration(Optional<UnsignedLong> expiration) {
      this.expiration = expiration;
    }

    @JsonProperty("cancel_after")
    public void setCancelAfter(Optional<UnsignedLong> cancelAfter) {
      this.cancelAfter = cancelAfter;
    }

    @JsonProperty("source_tag")
    public void setSourceTag(Optional<UnsignedInteger> sourceTag) {
      this.sourceTag = sourceTag;
    }

    @JsonProperty("destination_tag")
    public void setDestinationTag(Optional<UnsignedInteger> destinationTag) {
      this.destinationTag = destinationTag;
    }

    /**
     * This class only carries values from Jackson into fromJson. Its accessors are not meant to be
     * read and always throw UnsupportedOperationException.
     */
    @Override
    public Address account() { throw new UnsupportedOperationException(); }

    @Override
    public XrpCurrencyAmount amount() { throw new UnsupportedOperationException(); }

    @Override
    public XrpCurrencyAmount balance() { throw new UnsupportedOperationException(); }

    @Override
    public Hash256 channelId() { throw new UnsupportedOperationException(); }

    @Override
    public Address destinationAccount() { throw new UnsupportedOperationException(); }

    @Override
    public UnsignedInteger settleDelay() { throw new UnsupportedOperationException(); }

    @Override
    public Optional<String> publicKey() { throw new UnsupportedOperationException(); }

    @Override
    public Optional<String> publicKeyHex() { throw new UnsupportedOperationException(); }

    @Override
    public Optional<UnsignedLong> expiration() { throw new UnsupportedOperationException(); }

    @Override
    public Optional<UnsignedLong> cancelAfter() { throw new UnsupportedOperationException(); }

    @Override
    public Optional<UnsignedInteger> sourceTag() { throw new UnsupportedOperationException(); }

    @Override
    public Optional<UnsignedInteger> destinationTag() { throw new UnsupportedOperationException(); }
  }

  /**
   * Jackson uses this delegating creator. JSON is first bound into the Json carrier through its
   * annotated setters, then copied into a builder here, so the usual required-attribute checks
   * still apply.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutablePaymentChannelResultObject fromJson(Json json) {
    Builder builder = ImmutablePaymentChannelResultObject.builder();
    // The null checks skip attributes that were never set from the JSON. A missing required
    // attribute therefore keeps its bit set, and build() throws IllegalStateException naming it.
    if (json.account != null) {
      builder.account(json.account);
    }
    if (json.amount != null) {
      builder.amount(json.amount);
    }
    if (json.balance != null) {
      builder.balance(json.balance);
    }
    if (json.channelId != null) {
      builder.channelId(json.channelId);
    }
    if (json.destinationAccount != null) {
      builder.destinationAccount(json.destinationAccount);
    }
    if (json.settleDelay != null) {
      builder.settleDelay(json.settleDelay);
    }
    // This goes through the Optional overload, so an empty Optional is stored as null, meaning
    // absent.
    if (json.publicKey != null) {
      builder.publicKey(json.publicKey);
    }
    if (json.publicKeyHex != null) {
      builder.publicKeyHex(json.publicKeyHex);
    }
    if (json.expiration != null) {
      builder.expiration(json.expiration);
    }
    if (json.cancelAfter != null) {
      builder.cancelAfter(json.cancelAfter);
    }
    if (json.sourceTag != null) {
      builder.sourceTag(json.sourceTag);
    }
    if (json.destinationTag != null) {
      builder.destinationTag(json.destinationTag);
    }
    return builder.build();
  }
}
