/*
 * Drives the account screens end to end under Robolectric against the local server: sign-in,
 * Facebook and e-mail sign-up, password reset, the invite gate and invite link, phone
 * verification, account deletion, the PIN lock, log-out, transactions and the update prompt. Each
 * test builds one activity and clicks its views. It then takes the intent that screen started with
 * nextStarted and, where the flow goes on, builds the next activity from that intent. Results are
 * checked both on screen and on the server through the account, rest and control helpers. The
 * looper is paused, so asynchronous work only runs while a test waits with idleUntil or settle,
 * each with a millisecond limit. The stored preferences (token, user id, e-mail) are the shared
 * state that shows who is signed in.
 */
package com.pellatro.jobs;

import static com.pellatro.jobs.JobsSupport.*;
import static com.pellatro.testing.LocalServer.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.pellatro.R;
import com.pellatro.activity.UpdateVersionActivity;
import com.pellatro.databinding.ActivityVerificationBinding;
import com.pellatro.databinding.FragmentFreeReadingsBinding;
import com.pellatro.model.FreeReadingTextRequest;
import com.pellatro.model.Secret;
import com.pellatro.model.SignInRequest;
import com.pellatro.ui.authorization.login.SignInActivity;
import com.pellatro.ui.authorization.reset.ResetPasswordActivity;
import com.pellatro.ui.authorization.signup.SignUpActivity;
import com.pellatro.ui.base.fullscreen_activity.FullScreenActivity;
import com.pellatro.ui.freereadings.FreeReadingsActivity;
import com.pellatro.ui.main.MainActivity;
import com.pellatro.ui.phone.PhoneActivity;
import com.pellatro.ui.pin.createpin.CreatePinActivity;
import com.pellatro.ui.pin.lockscreen.LockActivity;
import com.pellatro.ui.settings.manage_data.ManageDataActivity;
import com.pellatro.ui.transactions.TransactionsActivity;
import com.pellatro.ui.verification.VerificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** The account jobs against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccountJobsTest {

    /** The sign-in form, opened over the guest's main screen, logs in and brings the main screen back as that user, the
     *  drawer's balance row filled. */
    @Test
    public void signInOpensTheMainScreenAsThatUser() throws Exception {
        guest();
        // The guest login started the main screen; building it from that very intent reproduces
        // the app's own start.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup();
        // The home fragment only appears after queued work runs, so the wait lets the paused
        // looper catch up before the screen is covered.
        idleUntil(5000, () -> shown(home.get()) != null);
        home.pause().stop(); // covered by the sign-in screen
        // register creates a server account and returns its e-mail, which signs in with PASSWORD
        // below.
        String email = register("signin");
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class).setup().get();
        fill(screen, R.id.et_email, email);
        fill(screen, R.id.et_password, PASSWORD);
        screen.findViewById(R.id.btn_sign_in).performClick();
        // After a successful sign-in the main screen is started again with the update action
        // rather than as a fresh launch.
        Intent update = nextStarted(MainActivity.class);
        assertEquals("com.pellatro.action.ACTION_UPDATE_MAIN", update.getAction());
        assertEquals(email, prefs().getUserEmail());
        // account reads the server's record for the stored user id; its guest flag must now be
        // false.
        assertFalse(account(prefs().getUserId()).get("guest").getAsBoolean());
        // The update intent is delivered to the existing instance through newIntent, then restart
        // and resume bring it back to the front, as a singleTop activity returning from under
        // another screen would.
        MainActivity main = home.newIntent(update).restart().resume().get(); // singleTop: the main screen comes back
        // settle runs the queued work, so the drawer's balance row is bound before it is read.
        settle();
        View balance = main.<NavigationView>findViewById(R.id.navigation_view).getMenu().findItem(R.id.nav_balance).getActionView();
        // A newly registered account is expected to show a zero balance formatted in dollars.
        assertEquals("$0.00", text(balance, R.id.tvBalance));
    }

    /** The Facebook button opens Facebook's login; the token it gives back signs the guest in (social-login). */
    @Test
    public void facebookSignInTurnsTheGuestIntoAnAccount() throws Exception {
        long guestId = guest();
        // The guest's own start is taken off the queue, so the next nextStarted call returns the
        // start that follows the Facebook login.
        nextStarted(MainActivity.class); // the guest's own start
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class).setup().get();
        screen.findViewById(R.id.btn_facebook).performClick();
        // The Facebook button starts Facebook's login activity for a result; the shadow hands back
        // that request intent without running it.
        Intent login = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(FacebookActivity.class.getName(), login.getComponent().getClassName());
        // The request the SDK packed into the intent supplies the application id and permissions,
        // so the fake token matches what the login asked for.
        LoginClient.Request request = login.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
        // nanoTime makes the token string unique for every run against the same server.
        AccessToken token = new AccessToken("fb-" + System.nanoTime(), request.getApplicationId(), "fb-user", request.getPermissions(),
                null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        // The result is delivered as if Facebook's activity had returned OK with a token result
        // built for that same request, which makes the screen complete the social login.
        shadowOf(screen).receiveResult(login, Activity.RESULT_OK,
                new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.Companion.createTokenResult(request, token)));
        MainActivity main = main(nextStarted(MainActivity.class));
        // The user id is unchanged, which shows that the guest account itself was converted rather
        // than a second account being created.
        assertEquals(guestId, prefs().getUserId());
        assertFalse(account(guestId).get("guest").getAsBoolean());
        // The drawer now offers log-out to the signed-in user.
        assertTrue(main.<NavigationView>findViewById(R.id.navigation_view).getMenu().findItem(R.id.nav_logout).isVisible());
    }

    /** A guest signs up; the guest becomes that account and the main screen opens. */
    @Test
    public void signUpTurnsTheGuestIntoAnAccount() throws Exception {
        long guestId = guest();
        // The timestamp in the address keeps repeated runs on one server from registering the same
        // e-mail twice.
        String email = "signup." + System.nanoTime() + "@jobs.example";
        SignUpActivity screen = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        fill(screen, R.id.et_email, email);
        fill(screen, R.id.et_password, PASSWORD);
        screen.findViewById(R.id.btn_sign_up).performClick();
        // Taking the main screen's start off the queue shows that sign-up finished and moved on.
        nextStarted(MainActivity.class);
        assertEquals(guestId, prefs().getUserId());
        assertEquals(email, account(guestId).get("email").getAsString());
        // A direct REST login with the same credentials proves that the password was stored with
        // the converted account.
        assertTrue(rest().login(new SignInRequest(email, PASSWORD)).execute().isSuccessful());
    }

    /** "Forgot password" opens the reset screen; once the server sends the link, sign-in confirms it. */
    @Test
    public void resetPasswordConfirmsOnTheSignInScreen() throws Exception {
        String email = register("reset");
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        fill(signIn, R.id.et_email, email);
        signIn.findViewById(R.id.tv_forgot_password).performClick();
        // The reset screen is opened from the exact intent that sign-in started, so the e-mail
        // typed on sign-in travels through its extras.
        Intent open = nextStarted(ResetPasswordActivity.class);
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, open).setup().get();
        assertEquals(email, text(reset, R.id.et_email));
        reset.findViewById(R.id.btn_send).performClick();
        // The reset screen finishes only after the server has answered the send request, so the
        // wait allows up to ten seconds for that.
        idleUntil(10000, reset::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
        // open is the request intent sign-in started for a result; returning reset's result code
        // and intent to it runs the sign-in screen's result handling, which shows the confirmation
        // toast.
        shadowOf(signIn).receiveResult(open, Activity.RESULT_OK, shadowOf(reset).getResultIntent());
        assertEquals(signIn.getString(R.string.password_reset_ok), ShadowToast.getTextOfLatestToast());
    }

    /** A guest asking for the invite link gets the server's sign-up gate, which leads to sign-up. */
    @Test
    public void guestIsAskedToSignUpBeforeInviting() throws Exception {
        guest();
        FreeReadingsActivity screen = Robolectric.buildActivity(FreeReadingsActivity.class).setup().get();
        FragmentFreeReadingsBinding page = freeReadings(screen);
        page.textShare.performClick();
        // A guest's share request is answered with the server's gate, which the app shows in the
        // full-screen activity.
        Intent gate = nextStarted(FullScreenActivity.class);
        FullScreenActivity full = Robolectric.buildActivity(FullScreenActivity.class, gate).setup().get();
        // The title view is missing until the gate screen has loaded its content, so the test
        // waits for it before reading the text.
        idleUntil(5000, () -> full.findViewById(R.id.tvScreenTitle) != null);
        assertEquals("Create a free account to invite friends", text(full, R.id.tvScreenTitle));
        full.findViewById(R.id.btnSignInSignUp).performClick();
        assertNotNull(nextStarted(SignUpActivity.class));
    }

    /** Free readings show the user's promo code and share the user's invite link. */
    @Test
    public void freeReadingsShowThePromoCodeAndShareTheLink() throws Exception {
        freshUser("invite");
        FreeReadingsActivity screen = Robolectric.buildActivity(FreeReadingsActivity.class).setup().get();
        FragmentFreeReadingsBinding page = freeReadings(screen);
        // The expected promo code comes straight from the server's free-reading answer, so the
        // test does not depend on how codes are generated.
        String code = rest().freeReadingText(new FreeReadingTextRequest()).execute().body().getButton();
        assertEquals(code, page.textPromoCode.getText().toString());
        page.textShare.performClick();
        // The started intent carries the actual share intent in EXTRA_INTENT, as a chooser does,
        // and the shared text is read from that inner intent.
        Intent share = nextStarted(Intent.class).getParcelableExtra(Intent.EXTRA_INTENT);
        String link = rest().getShareLink(new Secret()).execute().body().getMessage();
        // Only the end of the text is compared, because the link follows whatever words the app
        // puts before it.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
    }

    /** A phone number is added and verified with the code the server sent to it. */
    @Test
    public void phoneIsAddedAndVerifiedWithTheSentCode() throws Exception {
        long userId = freshUser("phone");
        // For a non-negative nanoTime this gives 555 followed by seven digits from 1000000 to
        // 9999999; for example, nanoTime 12345678 gives 3345678 + 1000000 = 4345678, so the number
        // is 5554345678.
        String number = "555" + (1_000_000 + System.nanoTime() % 9_000_000);
        PhoneActivity phone = Robolectric.buildActivity(PhoneActivity.class, PhoneActivity.getStartIntent(app(), "1", number)).setup().get();
        phone.findViewById(R.id.btnPhoneContinue).performClick();
        Activity verify = Robolectric.buildActivity(VerificationActivity.class, nextStarted(VerificationActivity.class)).setup().get();
        // The verification screen's views are reached by binding its layout class to the first
        // child of the content frame.
        ActivityVerificationBinding view = ActivityVerificationBinding.bind(((ViewGroup) verify.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(View.GONE, view.includeVerificationSuccess.parentVerificationDone.getVisibility()); // "Done" only once verified
        // control reads from the server the code it sent to this user's phone, and typing that
        // code stands in for the user reading the text message.
        view.codeView.setText(control("phone-code", "{\"user_id\":" + userId + "}").get("code").getAsString());
        view.buttonRequestVerification.performClick();
        // The "Done" panel becomes visible once the server accepts the code; up to ten seconds are
        // allowed for the round trip.
        idleUntil(10000, () -> view.includeVerificationSuccess.parentVerificationDone.getVisibility() == View.VISIBLE);
        // The server's own verified flag confirms the result, not just the screen.
        assertTrue(control("phone-code", "{\"user_id\":" + userId + "}").get("verified").getAsBoolean());
    }

    /** Deleting the account signs out and starts again as a new guest. */
    @Test
    public void deletingTheAccountStartsAgainAsANewGuest() throws Exception {
        long userId = freshUser("delete");
        // The e-mail is read before deletion, because deletion replaces the stored user.
        String email = prefs().getUserEmail();
        ManageDataActivity screen = Robolectric.buildActivity(ManageDataActivity.class).setup().get();
        screen.findViewById(R.id.btnDeleteAccount).performClick();
        // confirm answers the confirmation dialog that the delete button opens.
        confirm();
        nextStarted(MainActivity.class);
        // The stored id now belongs to a new account whose server record is a guest.
        assertNotEquals(userId, prefs().getUserId());
        assertTrue(account(prefs().getUserId()).get("guest").getAsBoolean());
        // Logging in with the deleted account's credentials fails, which shows that the server
        // removed it.
        assertFalse(rest().login(new SignInRequest(email, PASSWORD)).execute().isSuccessful());
    }

    /** A new PIN locks the app; the lock screen opens again with that PIN. */
    @Test
    public void pinIsCreatedAndUnlocksTheLockScreen() throws Exception {
        freshUser("pin");
        CreatePinActivity create = Robolectric.buildActivity(CreatePinActivity.class).setup().get();
        // The PIN is typed twice because creating it asks for it and then for a repeat; the screen
        // finishes only once both match.
        type(create.findViewById(R.id.pin_view), "2468");
        type(create.findViewById(R.id.pin_view), "2468");
        idleUntil(5000, create::isFinishing);
        LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        // A wrong PIN shows the pin_wrong toast and leaves the lock screen open.
        type(lock.findViewById(R.id.pin_view), "1357");
        idleUntil(5000, () -> lock.getString(R.string.pin_wrong).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(lock.isFinishing());
        type(lock.findViewById(R.id.pin_view), "2468");
        idleUntil(5000, lock::isFinishing);
    }

    /** The drawer's log out, once confirmed, signs out and logs in again as a guest; the drawer then offers sign-in, not the old account. */
    @Test
    public void logOutFromTheDrawerContinuesAsAGuest() throws Exception {
        long userId = freshUser("logout");
        // The main screen is started directly with an explicit intent, because freshUser leaves no
        // start of its own here.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup();
        MainActivity main = screen.get();
        idleUntil(5000, () -> shown(main) != null);
        // The drawer handler is called with the log-out item, which has the same effect as tapping
        // it in the open drawer.
        main.onNavigationItemSelected(main.<NavigationView>findViewById(R.id.navigation_view).getMenu().findItem(R.id.nav_logout));
        confirm();
        // The wait ends only once a new positive user id differs from the logged-out one, which is
        // when the guest login has stored its account.
        idleUntil(10000, () -> prefs().getUserId() != userId && prefs().getUserId() > 0);
        assertTrue(account(prefs().getUserId()).get("guest").getAsBoolean());
        // The old account stays a non-guest on the server, because log-out does not delete or
        // convert it.
        assertFalse(account(userId).get("guest").getAsBoolean());
        screen.newIntent(nextStarted(MainActivity.class)); // the guest's start reaches the main screen on top (singleTop)
        View header = main.<NavigationView>findViewById(R.id.navigation_view).getHeaderView(0);
        // The header now shows the sign-in prompt and hides the user's name.
        assertTrue(shownIn(header, R.id.text_sign_in));
        assertEquals(main.getString(R.string.sign_in), text(header, R.id.text_sign_in));
        assertFalse(shownIn(header, R.id.text_name));
    }

    /** A top-up shows in the transactions list. */
    @Test
    public void transactionsListTheTopUp() throws Exception {
        long userId = freshUser("payments");
        // control("pay") credits the user with 12 on the server before the list is loaded.
        control("pay", "{\"user_id\":" + userId + ",\"amount\":12}");
        TransactionsActivity screen = Robolectric.buildActivity(TransactionsActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Both the adapter count and the laid-out children must reach two, so getChildAt(1) below
        // exists; the top-up is expected in the second row.
        idleUntil(10000, () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertTrue(text(list.getChildAt(1), R.id.amount).contains("12"));
    }

    /** When the settings answer says a newer version is out, the update prompt opens with its text. */
    @Test
    public void outdatedVersionOpensTheUpdatePrompt() throws Exception {
        long userId = freshUser("update");
        // control("update") makes the server's settings answer for this user carry an update
        // notice with the given title and text.
        control("update", "{\"user_id\":" + userId + ",\"title\":\"Version 6 is out\",\"text\":\"Update to keep chatting\"}");
        // Starting the main screen loads the settings; the update notice in them starts the
        // prompt, which is taken from the queue next.
        Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup();
        Activity prompt = Robolectric.buildActivity(UpdateVersionActivity.class, nextStarted(UpdateVersionActivity.class)).setup().get();
        assertEquals("Version 6 is out", text(prompt, R.id.title));
        assertEquals("Update to keep chatting", text(prompt, R.id.description));
    }
}
