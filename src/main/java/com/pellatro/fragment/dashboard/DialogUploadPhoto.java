/*
 * Both result launchers end in upload: gallery picks directly, camera shots through the file URI
 * kept in cameraUri. upload validates the image and builds the multipart request (auth, secret,
 * brand id, avatar file). It disables the buttons while the request runs. Any server reply
 * dismisses the dialog, posting PhotoEditedEvent on success. A network error leaves it open for
 * another try. cameraUri survives recreation through the saved state.
 */
package com.pellatro.fragment.dashboard;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import com.pellatro.R;
import com.pellatro.databinding.DialogUploadPhotoBinding;
import com.pellatro.model.BaseResponse;
import com.pellatro.model.EmptyResponse;
import com.pellatro.model.Secret;
import com.pellatro.network.retrofit.ApiConfig;
import com.pellatro.network.retrofit.CancelableCallback;
import com.pellatro.network.retrofit.RestService;
import com.pellatro.util.ImageUtils;
import com.pellatro.util.RetrofitUtil;
import com.pellatro.util.events.PhotoEditedEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Lets the advisor take a new profile photo or pick one from the gallery, and uploads it
 * (upload-avatar, for the advisor's brand). Once the server has it, PhotoEditedEvent tells the
 * profile form; the photo waits for approval before it goes public.
 */
public class DialogUploadPhoto extends DialogFragment {

    private static final String ARG_BRAND_ID = "com.pellatro.extras.EXTRA_BRAND_ID";

    /**
     * Null once the view is destroyed; setButtonsEnabled checks it because upload results can
     * arrive later.
     */
    private DialogUploadPhotoBinding binding;
    /**
     * Where the camera app writes the photo. It goes into the saved state because the dialog can
     * be recreated while the camera is open, and the result callback still needs it.
     */
    private Uri cameraUri;

    /**
     * Launchers must be registered before the fragment is created, which initializing them as
     * fields guarantees.
     */
    private final ActivityResultLauncher<String> galleryLauncher =
            registerForActivityResult(new ActivityResultContracts.GetContent(), this::upload);
    private final ActivityResultLauncher<Uri> cameraLauncher =
            registerForActivityResult(new ActivityResultContracts.TakePicture(), taken -> {
                // TakePicture reports true only when the photo was saved to the URI; false or null
                // uploads nothing.
                if (Boolean.TRUE.equals(taken)) upload(cameraUri);
            });

    public static DialogUploadPhoto newInstance(int brandId) {
        DialogUploadPhoto dialog = new DialogUploadPhoto();
        Bundle args = new Bundle();
        args.putInt(ARG_BRAND_ID, brandId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same key as onSaveInstanceState; a fresh dialog starts with a null cameraUri.
        if (savedInstanceState != null) cameraUri = savedInstanceState.getParcelable("camera.uri");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("camera.uri", cameraUri);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogUploadPhotoBinding.inflate(inflater, container, false);
        binding.buttonChooseFromGallery.setOnClickListener(v -> galleryLauncher.launch("image/*"));
        binding.buttonTakePhoto.setOnClickListener(v -> {
            // The current time in the name gives each shot its own file in the cache directory.
            File file = new File(requireContext().getCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
            // The authority must match a FileProvider declared for the app, and the cache path
            // must be one it shares, or getUriForFile throws IllegalArgumentException.
            cameraUri = FileProvider.getUriForFile(requireContext(), "com.pellatro.fileprovider", file);
            cameraLauncher.launch(cameraUri);
        });
        binding.textCancel.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    private void setButtonsEnabled(boolean enabled) {
        if (binding == null) return;
        binding.buttonChooseFromGallery.setEnabled(enabled);
        binding.buttonTakePhoto.setEnabled(enabled);
    }

    private void upload(@Nullable Uri uri) {
        if (uri == null) return;
        // The application context keeps toasts and file reads working after the dialog is gone,
        // without holding the activity.
        Context context = requireContext().getApplicationContext();
        // Any status other than VALID_IMAGE shows its own message and sends nothing.
        ImageUtils.ImageStatus status = ImageUtils.checkImage(context, uri);
        if (status != ImageUtils.ImageStatus.VALID_IMAGE) {
            Toast.makeText(context, ImageUtils.getImageErrorMessage(context, status), Toast.LENGTH_LONG).show();
            return;
        }

        Secret secret = new Secret();
        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("auth", RetrofitUtil.toRequestBody(secret.getAuth()));
        parts.put("secret", RetrofitUtil.toRequestBody(secret.getSecret()));
        // The brand id goes as text; a missing argument sends "0".
        parts.put("brand_id", RetrofitUtil.toRequestBody(String.valueOf(requireArguments().getInt(ARG_BRAND_ID))));
        MultipartBody.Part avatar;
        try {
            // A file that cannot be read is reported with the invalid-image message.
            avatar = RetrofitUtil.prepareFilePart(context, "avatar", uri);
        } catch (IOException e) {
            Toast.makeText(context, ImageUtils.getImageErrorMessage(context, ImageUtils.ImageStatus.INVALID_IMAGE), Toast.LENGTH_LONG).show();
            return;
        }

        // Buttons are disabled only after every part is built, so the early returns above leave
        // them enabled.
        setButtonsEnabled(false);
        ApiConfig.getRetrofit().create(RestService.class).uploadAvatar(parts, avatar)
                .enqueue(new CancelableCallback<BaseResponse<EmptyResponse>>() {
                    @Override
                    public void onResponse(BaseResponse<EmptyResponse> response) {
                        // A null response counts as failure and shows the generic message unless
                        // the server sent one.
                        if (response != null && response.getStatus()) {
                            // The event carries the local URI the photo came from.
                            EventBus.getDefault().post(new PhotoEditedEvent(uri));
                        } else {
                            String message = response != null ? response.getErrorMsg() : null;
                            Toast.makeText(context, TextUtils.isEmpty(message) ? context.getString(R.string.error_unknown) : message,
                                    Toast.LENGTH_LONG).show();
                        }
                        // Reached on success and failure alike. isAdded skips dismissal when the
                        // dialog is already gone, and state loss is allowed because the reply can
                        // come after the host saved its state.
                        if (isAdded()) dismissAllowingStateLoss();
                    }

                    @Override
                    public void onError(Throwable t) {
                        Toast.makeText(context, R.string.error_unknown, Toast.LENGTH_LONG).show();
                        // The dialog stays open with the buttons enabled again, so the user can
                        // retry.
                        setButtonsEnabled(true);
                    }
                });
    }
}
