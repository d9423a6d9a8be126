package org.xrpl.xrpl4j.model.client.channels;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.xrpl.xrpl4j.model.client.XrplResult;

/**
 * Represents the result of a channel_verify request.
 */
@JsonSerialize(as = ImmutableChannelVerifyResult.class)
@JsonDeserialize(as = ImmutableChannelVerifyResult.class)
public interface ChannelVerifyResult extends XrplResult {

  /**
   * Returns the immutable implementation's builder. signatureVerified must be set before build()
   * succeeds, while status may be left absent.
   */
  static ImmutableChannelVerifyResult.Builder builder() {
    return ImmutableChannelVerifyResult.builder();
  }

  /**
   * If true, the signature is valid for the stated data. If false, the signature is invalid or malformed.
   *
   * @return If true, the signature is valid for the stated data. If false, the signature is invalid or malformed.
   */
  @JsonProperty("signature_verified")
  boolean signatureVerified();

}
