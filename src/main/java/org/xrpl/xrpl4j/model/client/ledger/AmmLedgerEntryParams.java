package org.xrpl.xrpl4j.model.client.ledger;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.xrpl.xrpl4j.model.ledger.Issue;

/**
 * Parameters that name an AMM ledger entry by its two pool assets. Jackson reads and writes this
 * type through the immutable class, whose builder requires both assets to be set.
 */
@JsonSerialize(as = ImmutableAmmLedgerEntryParams.class)
@JsonDeserialize(as = ImmutableAmmLedgerEntryParams.class)
public interface AmmLedgerEntryParams {

  /**
   * Construct a {@link ImmutableAmmLedgerEntryParams.Builder} for {@link AmmLedgerEntryParams}.
   *
   * @return An {@link ImmutableAmmLedgerEntryParams.Builder}.
   */
  static ImmutableAmmLedgerEntryParams.Builder builder() {
    return ImmutableAmmLedgerEntryParams.builder();
  }

  /**
   * The `asset` field of the entry to retrieve. This is one of the assets in the AMM's pool.
   *
   * @return An {@link Issue} asset
   */
  Issue asset();

  /**
   * The `asset2` field of the entry to retrieve. This is one of the assets in the AMM's pool.
   *
   * @return An {@link Issue} for asset2.
   */
  Issue asset2();
}
