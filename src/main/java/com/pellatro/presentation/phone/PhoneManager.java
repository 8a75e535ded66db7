/*
 * Sends a phone number change to the REST service and hands the outcome to the caller's callback.
 */
package com.pellatro.presentation.phone;

import com.pellatro.ZodiacApplication;
import com.pellatro.model.EditPhoneResponse;
import com.pellatro.model.profile.EditPhoneNumberRequest;
import com.pellatro.network.retrofit.CancelableCallback;

public class PhoneManager {
    public void editPhoneNumber(int callingCodeID, long phone, CancelableCallback<EditPhoneResponse> callback) {
        // Both numbers become decimal strings for the request, e.g. 44 and 7911123456 become "44"
        // and "7911123456".
        ZodiacApplication.get().getRestService().editPhoneNumber(new EditPhoneNumberRequest(String.valueOf(callingCodeID), String.valueOf(phone))).enqueue(callback);
    }
}
