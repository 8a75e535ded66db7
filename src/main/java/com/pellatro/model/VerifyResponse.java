/*
 * Adds the verified flag on top of BaseResponse's status and error fields.
 */
package com.pellatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * The verify-phone-number answer, sent without the envelope: verified is true when the code
 * matched.
 */
public class VerifyResponse extends BaseResponse<EmptyResponse> {

    /**
     * Stays false when the answer leaves the key out.
     */
    @SerializedName("verified")
    private boolean verified;

    public boolean isVerified() {
        return verified;
    }
}
