/*
 * Describes the JSON shape shared by every XRPL transaction model for Jackson, with one accessor
 * per wire field. TransactionType is not stored: it is computed from the runtime class through the
 * class-to-type bimap. Defaults supply a zero Sequence and the multi-sign public key when an
 * implementation sets neither. unknownFields lets an implementation write extra properties at the
 * top level of the same JSON object.
 */
package org.xrpl.xrpl4j.model.transactions;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.BiMap;
import com.google.common.collect.ImmutableBiMap;
import com.google.common.primitives.UnsignedInteger;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import org.xrpl.xrpl4j.crypto.keys.PublicKey;
import org.xrpl.xrpl4j.crypto.signing.Signature;

/**
 * xrpl4j-core 4.0.3's Transaction, held here because the project's Immutable* transactions also carry
 * {@link #unknownFields()}, which that version lacks. The library's own implementations keep the
 * empty default.
 */
public interface Transaction {

  /**
   * Maps each generated Immutable class to its type. ImmutableBiMap's build throws if a class or a
   * type is added twice, so each TransactionType appears at most once and the inverse view can map
   * a type back to its class. As an interface field it is implicitly public, static and final.
   */
  BiMap<Class<? extends Transaction>, TransactionType> typeMap = new ImmutableBiMap.Builder<Class<? extends Transaction>, TransactionType>()
      .put(ImmutableAccountSet.class, TransactionType.ACCOUNT_SET)
      .put(ImmutableAccountDelete.class, TransactionType.ACCOUNT_DELETE)
      .put(ImmutableCheckCancel.class, TransactionType.CHECK_CANCEL)
      .put(ImmutableCheckCash.class, TransactionType.CHECK_CASH)
      .put(ImmutableCheckCreate.class, TransactionType.CHECK_CREATE)
      .put(ImmutableDepositPreAuth.class, TransactionType.DEPOSIT_PRE_AUTH)
      .put(ImmutableEnableAmendment.class, TransactionType.ENABLE_AMENDMENT)
      .put(ImmutableEscrowCancel.class, TransactionType.ESCROW_CANCEL)
      .put(ImmutableEscrowCreate.class, TransactionType.ESCROW_CREATE)
      .put(ImmutableEscrowFinish.class, TransactionType.ESCROW_FINISH)
      .put(ImmutableNfTokenBurn.class, TransactionType.NFTOKEN_BURN)
      .put(ImmutableNfTokenMint.class, TransactionType.NFTOKEN_MINT)
      .put(ImmutableNfTokenAcceptOffer.class, TransactionType.NFTOKEN_ACCEPT_OFFER)
      .put(ImmutableNfTokenCancelOffer.class, TransactionType.NFTOKEN_CANCEL_OFFER)
      .put(ImmutableNfTokenCreateOffer.class, TransactionType.NFTOKEN_CREATE_OFFER)
      .put(ImmutableOfferCancel.class, TransactionType.OFFER_CANCEL)
      .put(ImmutableOfferCreate.class, TransactionType.OFFER_CREATE)
      .put(ImmutablePayment.class, TransactionType.PAYMENT)
      .put(ImmutablePaymentChannelClaim.class, TransactionType.PAYMENT_CHANNEL_CLAIM)
      .put(ImmutablePaymentChannelCreate.class, TransactionType.PAYMENT_CHANNEL_CREATE)
      .put(ImmutablePaymentChannelFund.class, TransactionType.PAYMENT_CHANNEL_FUND)
      .put(ImmutableSetFee.class, TransactionType.SET_FEE)
      .put(ImmutableSetRegularKey.class, TransactionType.SET_REGULAR_KEY)
      .put(ImmutableSignerListSet.class, TransactionType.SIGNER_LIST_SET)
      .put(ImmutableTrustSet.class, TransactionType.TRUST_SET)
      .put(ImmutableTicketCreate.class, TransactionType.TICKET_CREATE)
      .put(ImmutableUnlModify.class, TransactionType.UNL_MODIFY)
      .put(ImmutableAmmBid.class, TransactionType.AMM_BID)
      .put(ImmutableAmmCreate.class, TransactionType.AMM_CREATE)
      .put(ImmutableAmmDeposit.class, TransactionType.AMM_DEPOSIT)
      .put(ImmutableAmmVote.class, TransactionType.AMM_VOTE)
      .put(ImmutableAmmWithdraw.class, TransactionType.AMM_WITHDRAW)
      .put(ImmutableAmmDelete.class, TransactionType.AMM_DELETE)
      .put(ImmutableClawback.class, TransactionType.CLAWBACK)
      .put(ImmutableXChainAccountCreateCommit.class, TransactionType.XCHAIN_ACCOUNT_CREATE_COMMIT)
      .put(ImmutableXChainAddAccountCreateAttestation.class, TransactionType.XCHAIN_ADD_ACCOUNT_CREATE_ATTESTATION)
      .put(ImmutableXChainAddClaimAttestation.class, TransactionType.XCHAIN_ADD_CLAIM_ATTESTATION)
      .put(ImmutableXChainClaim.class, TransactionType.XCHAIN_CLAIM)
      .put(ImmutableXChainCommit.class, TransactionType.XCHAIN_COMMIT)
      .put(ImmutableXChainCreateBridge.class, TransactionType.XCHAIN_CREATE_BRIDGE)
      .put(ImmutableXChainCreateClaimId.class, TransactionType.XCHAIN_CREATE_CLAIM_ID)
      .put(ImmutableXChainModifyBridge.class, TransactionType.XCHAIN_MODIFY_BRIDGE)
      .put(ImmutableDidSet.class, TransactionType.DID_SET)
      .put(ImmutableDidDelete.class, TransactionType.DID_DELETE)
      .put(ImmutableOracleSet.class, TransactionType.ORACLE_SET)
      .put(ImmutableOracleDelete.class, TransactionType.ORACLE_DELETE)
      .build();

  /**
   * Required, with no default: every implementation must supply an account and a fee.
   */
  @JsonProperty("Account")
  Address account();

  @JsonProperty("TransactionType")
  default TransactionType transactionType() {
    // The lookup uses the exact runtime class, so any class not listed, such as a hand-written
    // subclass, gets null from get. UnknownTransaction overrides this method and derives its type
    // from a string instead.
    return typeMap.get(this.getClass());
  }

  @JsonProperty("Fee")
  XrpCurrencyAmount fee();

  @JsonProperty("Sequence")
  default UnsignedInteger sequence() {
    // Zero unless an implementation overrides it.
    return UnsignedInteger.ZERO;
  }

  /**
   * Optional fields like this one may be empty, while the list fields further down are never
   * optional and use an empty list for none.
   */
  @JsonProperty("TicketSequence")
  Optional<UnsignedInteger> ticketSequence();

  @JsonProperty("AccountTxnID")
  Optional<Hash256> accountTransactionId();

  @JsonProperty("LastLedgerSequence")
  Optional<UnsignedInteger> lastLedgerSequence();

  /**
   * No memos is an empty list, not an absent value.
   */
  @JsonProperty("Memos")
  List<MemoWrapper> memos();

  @JsonProperty("Signers")
  List<SignerWrapper> signers();

  @JsonProperty("SourceTag")
  Optional<UnsignedInteger> sourceTag();

  /**
   * NON_ABSENT drops the property only for null or an empty Optional, so the default key below is
   * still written.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("SigningPubKey")
  default PublicKey signingPublicKey() {
    // The default for implementations that supply no signing key of their own.
    return PublicKey.MULTI_SIGN_PUBLIC_KEY;
  }

  @JsonProperty("TxnSignature")
  Optional<Signature> transactionSignature();

  @JsonProperty("NetworkID")
  Optional<NetworkId> networkId();

  /** Fields of the transaction that its model doesn't name. */
  @JsonAnyGetter
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  default Map<String, Object> unknownFields() {
    // An empty map makes @JsonAnyGetter add nothing. An implementation that returns entries has
    // each one written as a top-level JSON property beside the named ones.
    return Collections.emptyMap();
  }
}
