/*
 * Bottom sheet for one image path with save and share actions. Saving enqueues the path with the
 * system DownloadManager, first asking for storage-write permission when it is missing; the result
 * returns through onRequestPermissionsResult under request code 11. Sharing loads the image as a
 * Bitmap with Glide, writes it as a JPEG into the cache directory, exposes it through a
 * FileProvider URI and opens a share chooser, showing the hosting ChatHistoryActivity's loading
 * state meanwhile. Any share load still pending is cancelled when the view is destroyed.
 */
package com.pellatro.fragment;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pellatro.R;
import com.pellatro.ZodiacApplication;
import com.pellatro.ui.chats.chat_details.ChatHistoryActivity;

import java.io.File;
import java.io.FileOutputStream;

public class ImageBottomSheetDialog extends BottomSheetDialogFragment  implements View.OnClickListener {
    /**
     * Holds the latest share load so onDestroyView can cancel it; another share tap replaces it.
     */
    private FutureTarget<Bitmap> imageRequest;
    /**
     * Set from the PATH argument in onCreate and used both as a download URI and as the Glide
     * model.
     */
    private String imagePath;

    private void downloadImage() {
        // The system service fetches this URI outside the fragment, so the download keeps going
        // after the sheet closes.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(imagePath));
        request.allowScanningByMediaScanner();
        // A notification is shown while downloading and stays after completion.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        DownloadManager downloadManager = (DownloadManager) ZodiacApplication.get().getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.enqueue(request);

        // The sheet closes as soon as the request is queued, not when the download finishes.
        dismiss();
    }

    /**
     * Only works when the host is ChatHistoryActivity; any other host fails the cast.
     */
    private void showActivityLoading() {
        ((ChatHistoryActivity) requireActivity()).showLoading();
    }

    private void shareImage() {
        final Fragment thisFragment = this;
        // runOnUiThread runs the block at once when already on the main thread, as it is for a
        // click.
        requireActivity().runOnUiThread(() -> {
            showActivityLoading();
        });
        // submit starts the load asynchronously and returns a FutureTarget rather than drawing
        // into a view; the loading calls are posted to the UI thread because they touch views.
        imageRequest = Glide.with(requireContext())
                .asBitmap()
                .load(imagePath)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                        requireActivity().runOnUiThread(this::hideLoadingOnFailure);
                        // Returning false leaves further failure handling to Glide.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Loading is hidden before the file is written, so the chooser can open a
                        // moment after the spinner disappears.
                        requireActivity().runOnUiThread(this::hideLoadingOnReady);

                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/jpg");
                        // Lets the receiving app read the FileProvider content URI.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // getLocalBitmapUri returns null when the fragment is no longer added or
                        // the write fails, and the intent then carries no stream.
                        intent.putExtra(Intent.EXTRA_STREAM, getLocalBitmapUri(resource));
                        startActivity(Intent.createChooser(intent, thisFragment.getString(R.string.text_share_using)));
                        return false;
                    }

                    private void hideLoadingOnReady() {
                        ((ChatHistoryActivity) requireActivity()).hideLoading();
                    }

                    private void hideLoadingOnFailure() {
                        ((ChatHistoryActivity) requireActivity()).hideLoading();
                    }
                })
                .submit();
    }

    /**
     * The path goes into the arguments under the PATH key read back in onCreate.
     */
    public static ImageBottomSheetDialog newInstance(String path) {
        Bundle bundle = new Bundle();
        final ImageBottomSheetDialog fragment = new ImageBottomSheetDialog();

        bundle.putString("PATH", path);

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Writes bmp to a cache file named share_image_ plus the current time in milliseconds, so
     * repeated shares get separate files, and returns a content URI under the
     * com.pellatro.fileprovider authority.
     */
    public Uri getLocalBitmapUri(Bitmap bmp) {
        if (!isAdded()) return null;

        Uri bmpUri = null;
        try {
            File file =  new File(requireContext().getCacheDir(), "share_image_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            // JPEG quality 70 on the 0 to 100 scale, trading detail for a smaller file.
            bmp.compress(Bitmap.CompressFormat.JPEG, 70, out);
            out.close();
            bmpUri = FileProvider.getUriForFile(requireContext(), "com.pellatro.fileprovider", file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_save_image:
                // Permission is checked on each tap; when it is missing, the download waits for
                // onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 11 is matched in onRequestPermissionsResult.
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 11);
                } else {
                    downloadImage();
                }

                break;
            case R.id.layout_share:
                shareImage();
                break;

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            imagePath = getArguments().getString("PATH");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_image_bottom_sheet, container, false);
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops a share load still in progress once the view goes away.
        if (imageRequest != null) {
            imageRequest.cancel(true);
        }
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 11:
                // An empty grantResults array, as when the request is interrupted, counts as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadImage();
                } else if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Toast.makeText(getActivity(), getString(R.string.text_enable_permission), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Both rows route to onClick, which tells them apart by view id.
        view.findViewById(R.id.layout_save_image).setOnClickListener(this);
        view.findViewById(R.id.layout_share).setOnClickListener(this);
    }
}
