package org.xrpl.xrpl4j.model.client.ledger;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.xrpl.xrpl4j.model.transactions.Address;

/**
 * Parameters that name a deposit preauthorization entry by the account that granted it and the
 * account that received it. Jackson binds this type through the immutable class, which requires
 * both addresses.
 */
@JsonSerialize(as = ImmutableDepositPreAuthLedgerEntryParams.class)
@JsonDeserialize(as = ImmutableDepositPreAuthLedgerEntryParams.class)
public interface DepositPreAuthLedgerEntryParams {

  /**
   * Construct a {@link ImmutableDepositPreAuthLedgerEntryParams.Builder} for {@link DepositPreAuthLedgerEntryParams}.
   *
   * @return An {@link ImmutableDepositPreAuthLedgerEntryParams.Builder}.
   */
  static ImmutableDepositPreAuthLedgerEntryParams.Builder builder() {
    return ImmutableDepositPreAuthLedgerEntryParams.builder();
  }

  /**
   * The source account that has granted preauthorization.
   *
   * @return The {@link Address} of the source of preauthorization.
   */
  Address owner();

  /**
   * The destination account that has received preauthorization.
   *
   * @return The {@link Address} of the destination of preauthorization.
   */
  Address authorized();
}
