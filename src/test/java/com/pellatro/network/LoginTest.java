/*
 * Checks the sign-in endpoint end to end against the local backend. Before each test the app is
 * pointed at the local environment. Each test then builds a RestService from the app's Retrofit
 * configuration and sends one synchronous login call. It checks either the success body or the
 * parsed error body.
 */
package com.pellatro.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.pellatro.model.BaseResponse;
import com.pellatro.model.SignInRequest;
import com.pellatro.model.SignInResponse;
import com.pellatro.network.retrofit.ApiConfig;
import com.pellatro.network.retrofit.ErrorResponse;
import com.pellatro.network.retrofit.RestService;
import com.pellatro.testing.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

/** Needs the backend replacement (stubs/backend) running. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Runs before each test so the Retrofit instance obtained in login is created after the local
     * host has been chosen.
     */
    @Before
    public void chooseTheLocalEnvironment() {
        LocalServer.chooseLocalEnvironment();
    }

    /**
     * execute() blocks the test thread until the answer arrives, so the response is complete when
     * login returns; only the password differs between the tests.
     */
    private Response<BaseResponse<SignInResponse>> login(String password) throws Exception {
        RestService rest = ApiConfig.getRetrofit().create(RestService.class);
        return rest.login(new SignInRequest("user@pellatro.example", password)).execute();
    }

    @Test
    public void theRightPasswordLogsIn() throws Exception {
        Response<BaseResponse<SignInResponse>> response = login("user12345");
        assertTrue(response.body().getStatus());
        // The id and the non-empty token belong to the account the local backend seeds for this
        // email.
        assertEquals(1000L, response.body().getResult().getId());
        assertFalse(response.body().getResult().getAuthToken().isEmpty());
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        Response<BaseResponse<SignInResponse>> response = login("not-the-password");
        // A refused sign-in comes back as HTTP 400, and Retrofit then leaves body() null, so the
        // code is read by parsing errorBody as ErrorResponse; SignInPresenterTest expects the same
        // code 3 for a wrong password.
        assertEquals(400, response.code());
        assertEquals(3, new Gson().fromJson(response.errorBody().string(), ErrorResponse.class).getErrorCode());
    }
}
