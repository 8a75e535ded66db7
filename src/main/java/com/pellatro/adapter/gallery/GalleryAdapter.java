/*
 * Shows a gallery of image URIs whose thumbnails load lazily: a bind shows the cached bitmap for
 * its position, or starts an ImageLoadTask when the position is among the first two or has been
 * marked visible. The task loads and resizes the image through Glide off the main thread, then on
 * the main thread stores the bitmap in the shared bitmaps array and asks for that row to be
 * rebound, or marks the position invalid. Tapping a loaded thumbnail selects it, drawing it
 * blurred with a shade and a send area; tapping send reports the URI and clears the selection.
 * Positions index imagePaths, so the position sets and cached bitmaps assume the list is not
 * reordered.
 */
package com.pellatro.adapter.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArraySet;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.FutureTarget;
import com.pellatro.R;
import com.pellatro.util.ImageUtils;
import com.pellatro.views.chats.GalleryView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import jp.wasabeef.blurry.Blurry;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryImageViewHolder> implements NotifyAdapterListener {
    private final static String TAG = "GalleryAdapter";

    private List<Uri> imagePaths;
    /**
     * Positions allowed to start loading beyond the first two; filled by addToVisible.
     */
    private Set<Integer> visiblePositions;
    /**
     * Positions whose load produced no bitmap; they show the not-valid text and take no taps.
     */
    private Set<Integer> invalidPositions;
    /**
     * Bitmap cache keyed by adapter position, written by ImageLoadTask and read on bind.
     */
    private SparseArray<Bitmap> bitmaps;

    /**
     * -1 means nothing is selected.
     */
    private int selectedPosition;
    private int shadeColor;
    private GalleryView.GalleryListener listener;
    private Context context;

    public GalleryAdapter(Context context) {
        this.context = context;
        this.imagePaths = new ArrayList<>();

        this.visiblePositions = new ArraySet<>();
        this.invalidPositions = new ArraySet<>();

        this.bitmaps = new SparseArray<>();

        this.selectedPosition = -1;

        shadeColor = context.getColor(R.color.shade1);
    }

    /**
     * Same result as invalidPositions.contains(position), written as a loop over the boxed values.
     */
    private boolean isInvalid(int position) {
        if (invalidPositions.isEmpty()) return false;

        for (Integer invalidPosition : invalidPositions) {
            if (invalidPosition == position) return true;
        }

        return false;
    }

    private boolean isVisible(int position) {
        if (visiblePositions.isEmpty()) return false;

        for (Integer visiblePosition : visiblePositions) {
            if (visiblePosition == position) return true;
        }

        return false;
    }

    /**
     * Rebinding the row right away shows the not-valid text and removes its tap listener.
     */
    public void addToInvalid(int position) {
        invalidPositions.add(position);
        notifyItemChanged(position);
    }

    public void addToVisible(int position) {
        visiblePositions.add(position);
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    @Override
    public void onAddToInvalid(int position) {
        addToInvalid(position);
    }

    @Override
    public void onNotifyItemChanged(int position) {
        notifyItemChanged(position);
    }

    public void setCallback(GalleryView.GalleryListener listener) {
        this.listener = listener;
    }

    public void setImagesPath(List<Uri> imagePaths) {
        this.imagePaths = imagePaths;
    }

    /**
     * Saves the old position before resetting it so that row is rebound without the blur, shade
     * and send area.
     */
    public void unselectItem() {
        if (selectedPosition != -1) {
            int currentSelected = selectedPosition;

            selectedPosition = -1;
            notifyItemChanged(currentSelected);
        }
    }

    @Override
    public void onBindViewHolder(GalleryImageViewHolder holder, final int position) {
        // Clears whatever a recycled holder showed before, so a row still loading stays blank
        // rather than showing another image.
        GalleryImageViewHolder.getImageView(holder).setImageDrawable(null);
        GalleryImageViewHolder.getDivider(holder).setVisibility(position > 0 ? View.VISIBLE : View.GONE);
        GalleryImageViewHolder.getNotValidText(holder).setVisibility(isInvalid(position) ? View.VISIBLE : View.GONE);

        if (!isInvalid(position)) {
            // Tapping is only wired for rows whose bitmap is cached, because the selected state
            // draws a blurred copy of that bitmap.
            if (bitmaps.get(position) != null) {
                GalleryImageViewHolder.getImageView(holder).setImageBitmap(bitmaps.get(position));

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time instead of using the bound one;
                        // NO_POSITION means the holder is no longer part of the adapter.
                        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        unselectItem();
                        selectedPosition = holder.getAdapterPosition();
                        notifyItemChanged(selectedPosition);

                        if (listener != null) {
                            listener.onImageClicked(selectedPosition);
                        }
                    }
                });
            } else if (position < 2 || isVisible(position)) {
                ImageLoadTask imageLoadTask = new ImageLoadTask(position,
                        imagePaths.get(position),
                        context,
                        bitmaps,
                        this);

                imageLoadTask.execute();
            }
        } else {
            holder.itemView.setOnClickListener(null);
        }

        if (selectedPosition == position) {
            Bitmap bitmap = bitmaps.get(position);

            if (bitmap != null) {
                // A mutable copy is handed to Blurry, so the bitmap stored in bitmaps is not the
                // object passed to the blur.
                Bitmap bitmapCopy = bitmap.copy(bitmap.getConfig(), true);

                Blurry.with(context).from(bitmapCopy).into(GalleryImageViewHolder.getImageView(holder));
            }
        }

        GalleryImageViewHolder.getShadowView(holder)
                .setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);

        GalleryImageViewHolder.getSendLayout(holder)
                .setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);

        // Send is wired on every bind but only shown for the selected row; it reports the URI at
        // the holder's current position and then clears the selection.
        GalleryImageViewHolder.getSendLayout(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                if (listener != null) {
                    listener.onImageSendClicked(imagePaths.get(holder.getAdapterPosition()));
                }

                unselectItem();
            }
        });
    }

    @Override
    public GalleryImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gallery_image, parent, false);
        return new GalleryImageViewHolder(view);
    }

    class GalleryImageViewHolder extends RecyclerView.ViewHolder {
        private View divider;
        private ImageView imageView;
        private TextView notValidText;
        private View shadowView;
        private LinearLayout sendLayout;

        public GalleryImageViewHolder(View itemView) {
            super(itemView);
            this.divider = itemView.findViewById(R.id.view_divider);
            this.imageView = itemView.findViewById(R.id.iv_gallery_image);
            this.shadowView = itemView.findViewById(R.id.view_shadow);
            this.sendLayout = itemView.findViewById(R.id.layout_send);
            this.notValidText = itemView.findViewById(R.id.text_not_valid);
        }

        static View getDivider(GalleryImageViewHolder holder) {
            return holder.divider;
        }

        static ImageView getImageView(GalleryImageViewHolder holder) {
            return holder.imageView;
        }

        static TextView getNotValidText(GalleryImageViewHolder holder) {
            return holder.notValidText;
        }

        static LinearLayout getSendLayout(GalleryImageViewHolder holder) {
            return holder.sendLayout;
        }

        static View getShadowView(GalleryImageViewHolder holder) {
            return holder.shadowView;
        }
    }

    /**
     * Static so it holds no hidden reference to the adapter; it reaches the cache and the adapter
     * only through the passed bitmaps array and listener.
     */
    private static class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {
        private final int position;
        private final Uri imageUri;
        private final WeakReference<Context> contextRef;
        private final SparseArray<Bitmap> bitmaps;
        private final NotifyAdapterListener listener;

        ImageLoadTask(int position,
                      Uri imageUri,
                      Context context,
                      SparseArray<Bitmap> bitmaps,
                      NotifyAdapterListener listener) {
            this.position = position;
            this.imageUri = imageUri;
            // Held weakly so a running load does not keep the context alive.
            this.contextRef = new WeakReference<>(context);
            this.bitmaps = bitmaps;
            this.listener = listener;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            Bitmap bitmap = null;

            if (imageUri != null) {
                Bitmap temp = null;
                RequestManager requestManager = null;
                FutureTarget<Bitmap> target = null;

                try {
                    requestManager = Glide.with(contextRef.get());
                    target = requestManager
                            .asBitmap()
                            .load(imageUri)
                            .submit();
                    // Blocks this background thread until Glide finishes loading; any exception
                    // leaves temp null, which ends with the position marked invalid.
                    temp = target.get();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (temp != null) {
                    bitmap = ImageUtils.resizeBitmap(temp);
                    // When resizing returned a new bitmap, the Glide target holding the full-size
                    // original is released; when it returned the same object, that bitmap is kept
                    // because it is the one cached.
                    if (bitmap != temp) requestManager.clear(target);
                }
            }

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);

            // Runs on the main thread, so the cache write and the rebind of the row do not race
            // with onBindViewHolder.
            if (bitmap != null) {
                bitmaps.put(position, bitmap);
                listener.onNotifyItemChanged(position);
            } else {
                listener.onAddToInvalid(position);
            }
        }
    }
}
