package org.xrpl.xrpl4j.model.client.ledger;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.google.common.primitives.UnsignedInteger;

import org.xrpl.xrpl4j.model.transactions.Address;

/**
 * Parameters that name an escrow entry by its funding account and the sequence or ticket of the
 * transaction that created it. Jackson binds this type through the immutable class, which requires
 * both values.
 */
@JsonSerialize(as = ImmutableEscrowLedgerEntryParams.class)
@JsonDeserialize(as = ImmutableEscrowLedgerEntryParams.class)
public interface EscrowLedgerEntryParams {

  /**
   * Construct a {@link ImmutableEscrowLedgerEntryParams.Builder} for {@link EscrowLedgerEntryParams}.
   *
   * @return An {@link ImmutableEscrowLedgerEntryParams.Builder}.
   */
  static ImmutableEscrowLedgerEntryParams.Builder builder() {
    return ImmutableEscrowLedgerEntryParams.builder();
  }

  /**
   * The source account that funded the escrow payment.
   *
   * @return The {@link Address} of the source of the escrow.
   */
  Address owner();

  /**
   * Transaction sequence (or Ticket) of EscrowCreate transaction that created the escrow to retrieve.
   *
   * @return An {@link UnsignedInteger} of the escrow sequence.
   */
  UnsignedInteger seq();

}
