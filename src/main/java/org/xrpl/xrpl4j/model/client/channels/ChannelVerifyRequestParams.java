package org.xrpl.xrpl4j.model.client.channels;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.xrpl.xrpl4j.model.client.XrplRequestParams;
import org.xrpl.xrpl4j.model.transactions.Hash256;
import org.xrpl.xrpl4j.model.transactions.XrpCurrencyAmount;

/**
 * Both Jackson annotations route through the immutable implementation, so callers can serialize
 * and deserialize this interface type directly. Deserialization ends in that class's fromJson,
 * which fails if any of the four properties is missing.
 */
@JsonSerialize(as = ImmutableChannelVerifyRequestParams.class)
@JsonDeserialize(as = ImmutableChannelVerifyRequestParams.class)
public interface ChannelVerifyRequestParams extends XrplRequestParams {

  /**
   * Convenience entry point returning the immutable implementation's builder, where all four
   * attributes are required before build() succeeds.
   */
  static ImmutableChannelVerifyRequestParams.Builder builder() {
    return ImmutableChannelVerifyRequestParams.builder();
  }

  /**
   * Cumulative amounts that were delivered during the payment process.
   *
   * @return A {@link XrpCurrencyAmount} that signed by the signature.
   */
  XrpCurrencyAmount amount();

  /**
   * The unique ID of the payment channel, as hexadecimal.
   *
   * @return The {@link Hash256} that represents The unique ID of the payment channel,
   *   as hexadecimal.
   */
  @JsonProperty("channel_id")
  Hash256 channelId();

  /**
   * The public key of the channel and the key pair that was used to create the signature,
   *   in hexadecimal or the XRP Ledger's base58 format.
   *
   * @return A {@link String} that represent public key of the channel and the key pair
   *   that was used to create the signature, in hexadecimal or the XRP Ledger's base58 format.
   */
  @JsonProperty("public_key")
  String publicKey();

  /**
   * The signature to verify, in hexadecimal.
   *
   * @return A {@link String} that represents The signature to verify, in hexadecimal.
   */
  String signature();

}
