/*
 * Screen that sends a star rating and an optional comment for one chat or callback, then closes.
 * onCreate reads the ids from the intent and wires the rate button to submit. submit posts to the
 * chat or callback endpoint and finishes only on a successful status. sent, set on success, is
 * what onBackPressed checks to decide whether to store a -1 rating and send a close-review socket
 * event. onDestroy cancels the pending request by the same class tag that submit used.
 */
package com.pellatro.ui.review;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.pellatro.R;
import com.pellatro.activity.BaseActivity;
import com.pellatro.core.socket.SocketService;
import com.pellatro.core.socket.model.socket.SocketAction;
import com.pellatro.databinding.DialogReviewBinding;
import com.pellatro.model.AddReviewRequest;
import com.pellatro.model.BaseResponse;
import com.pellatro.model.EmptyResponse;
import com.pellatro.network.retrofit.ApiConfig;
import com.pellatro.network.retrofit.CancelableCallback;
import com.pellatro.network.retrofit.RestService;
import com.pellatro.util.SharedPreferenceHelper;

import retrofit2.Call;

/**
 * Rates a finished call (or chat) the server asked about by push: stars and an optional comment
 * for the advisor named in the push. Leaving without rating declines the review.
 */
public class AddReviewActivity extends BaseActivity {

    /**
     * Sent with the close-review event to say which kind of conversation is being dropped.
     */
    private static final String TYPE_CALLBACK = "callback";
    private static final String TYPE_CHAT = "chat";

    private DialogReviewBinding binding;
    private long chatId;
    private boolean forCallback;
    private boolean sent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogReviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Falls back to 0 when the extra is missing; the request and the socket event then carry
        // 0.
        chatId = getIntent().getLongExtra("intent.chat.id", 0L);
        forCallback = getIntent().getBooleanExtra("intent.review.for.callback", false);
        String name = getIntent().getStringExtra("expert.name");
        binding.textRateExpert.setText(getString(R.string.rate_your_chat_with, name == null ? "" : name));
        binding.buttonRate.setOnClickListener(v -> submit());
    }

    private void submit() {
        // Math.round on the float stars: 3.5 becomes 4, and 0.4 becomes 0, which the next check
        // rejects with no message.
        int rating = Math.round(binding.rating.getRating());
        if (rating < 1) return;
        String comment = binding.editTextReview.getText().toString().trim();
        // A blank or spaces-only comment is sent as null.
        AddReviewRequest request = new AddReviewRequest(chatId, rating, TextUtils.isEmpty(comment) ? null : comment);
        RestService restService = ApiConfig.getRetrofit().create(RestService.class);
        Call<BaseResponse<EmptyResponse>> call = forCallback ? restService.addCallbackReview(request) : restService.addChatReview(request);
        // Disabled until the call ends, so a second tap cannot send a second review; failures
        // enable it again.
        binding.buttonRate.setEnabled(false);
        call.enqueue(new CancelableCallback<BaseResponse<EmptyResponse>>(AddReviewActivity.class) {
            @Override
            public void onResponse(BaseResponse<EmptyResponse> response) {
                // A null body or a false status counts as failure; with no server message the
                // generic error is shown.
                if (response != null && response.getStatus()) {
                    sent = true;
                    // The stars decide which app-rating prompt the next screens offer.
                    SharedPreferenceHelper.setChatRating(AddReviewActivity.this, String.valueOf(rating));
                    finish();
                } else {
                    binding.buttonRate.setEnabled(true);
                    String message = response != null ? response.getErrorMsg() : null;
                    Toast.makeText(AddReviewActivity.this, TextUtils.isEmpty(message) ? getString(R.string.error_unknown) : message,
                            Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Throwable t) {
                binding.buttonRate.setEnabled(true);
                Toast.makeText(AddReviewActivity.this, R.string.error_unknown, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (!sent) {
            // Stores -1 in place of stars when the user leaves unrated.
            SharedPreferenceHelper.setChatRating(this, "-1");
            SocketService.getInstance().sendEvent(SocketAction.CLOSE_REVIEW, chatId, forCallback ? TYPE_CALLBACK : TYPE_CHAT);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        CancelableCallback.cancel(AddReviewActivity.class);
        super.onDestroy();
    }
}
