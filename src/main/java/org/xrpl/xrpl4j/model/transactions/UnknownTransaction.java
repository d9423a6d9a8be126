package org.xrpl.xrpl4j.model.transactions;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.google.common.primitives.UnsignedInteger;
import java.util.Map;
import org.xrpl.xrpl4j.crypto.keys.PublicKey;
import org.xrpl.xrpl4j.model.flags.TransactionFlags;

/**
 * A transaction whose {@code TransactionType} this library has no model for. The type travels as the
 * string {@link #unknownTransactionType()}; every field without a model is kept in {@link #unknownFields()}.
 */
@JsonSerialize(as = ImmutableUnknownTransaction.class)
@JsonDeserialize(as = ImmutableUnknownTransaction.class)
public interface UnknownTransaction extends Transaction {

  static ImmutableUnknownTransaction.Builder builder() {
    return ImmutableUnknownTransaction.builder();
  }

  @Override
  default UnsignedInteger sequence() {
    return UnsignedInteger.ZERO;
  }

  @Override
  default PublicKey signingPublicKey() {
    return PublicKey.MULTI_SIGN_PUBLIC_KEY;
  }

  /**
   * The wire type as this library's enum names it. The enum of this xrpl4j version has no constant for
   * an unknown type, so a type string it doesn't know can't be built into one.
   */
  @Override
  @JsonIgnore
  default TransactionType transactionType() {
    return TransactionType.forValue(unknownTransactionType());
  }

  @JsonProperty("Flags")
  default TransactionFlags flags() {
    return TransactionFlags.EMPTY;
  }

  /** The {@code TransactionType} string as the ledger sent it. */
  @JsonProperty("TransactionType")
  String unknownTransactionType();

  /** Every field of the transaction that has no accessor here. */
  Map<String, Object> unknownFields();
}
