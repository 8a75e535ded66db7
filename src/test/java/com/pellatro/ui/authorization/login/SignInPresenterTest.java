/*
 * Drives SignInPresenter with a real AuthorizationRepository against the local backend, and a
 * FakeSignInView records what it shows. setUp attaches a fresh presenter to the view for each
 * test. Network answers are awaited by idling the main looper until the view records an error
 * code. The intent test needs no network at all.
 */
package com.pellatro.ui.authorization.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pellatro.R;
import com.pellatro.testing.LocalServer;
import com.pellatro.ui.authorization.AuthorizationRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** Error codes need the backend replacement (stubs/backend) running. */
@RunWith(RobolectricTestRunner.class)
public class SignInPresenterTest {

    private final FakeSignInView view = new FakeSignInView();
    private SignInPresenter presenter;

    @Before
    public void setUp() {
        // Chosen before the repository and presenter are built, so their sign-in requests go to
        // the local host.
        LocalServer.chooseLocalEnvironment();
        presenter = new SignInPresenter(SignInPresenterTest.class,
                new AuthorizationRepository(RuntimeEnvironment.getApplication()), null, null);
        presenter.attachView(view);
    }

    private void awaitAnswer() {
        // Waits only for failures; a successful sign-in never sets errorCode, so this would time
        // out after 5 seconds.
        LocalServer.idleUntil(5_000, () -> view.errorCode != null);
    }

    @Test
    public void blankCredentialsAreRefusedBeforeAnyRequest() {
        // A blank email and a blank password are each refused with an alert while buttons stay
        // enabled and progress hidden, showing no request started.
        presenter.signIn("  ", "secret");
        presenter.signIn("user@pellatro.example", " ");
        assertEquals(2, view.alerts.size());
        assertEquals("res:" + R.string.error_empty_email_password, view.alerts.get(0));
        assertTrue(view.buttonsEnabled);
        assertFalse(view.progressShown);
    }

    @Test
    public void aWrongPasswordIsReportedWithItsCodeAndTheFormIsUsableAgain() throws Exception {
        presenter.signIn("user@pellatro.example", "not-the-password");
        // Buttons are disabled synchronously, before the looper is idled or any answer arrives.
        assertFalse(view.buttonsEnabled);
        awaitAnswer();
        // Code 3 with source "form" for a wrong password, the same code LoginTest reads; exactly
        // one alert is shown.
        assertEquals(Integer.valueOf(3), view.errorCode);
        assertEquals("form", view.errorSource);
        assertTrue(view.buttonsEnabled);
        assertFalse(view.progressShown);
        assertEquals(1, view.alerts.size());
    }

    @Test
    public void anUnknownEmailIsReportedWithCode2() throws Exception {
        presenter.signIn("nobody@pellatro.example", "whatever1");
        awaitAnswer();
        // An unknown email is answered with code 2, distinct from the wrong-password code 3.
        assertEquals(Integer.valueOf(2), view.errorCode);
    }

    @Test
    public void onlyATrueResetExtraShowsTheResetConfirmation() {
        // An intent without the extra and a null intent both leave message unset; only the extra
        // set to true shows the confirmation.
        presenter.checkIntent(new Intent());
        presenter.checkIntent(null);
        assertNull(view.message);
        presenter.checkIntent(new Intent().putExtra("com.pellatro.extras.EXTRA_RESET_PASSWORD", true));
        assertEquals(Integer.valueOf(R.string.password_reset_ok), view.message);
    }
}
