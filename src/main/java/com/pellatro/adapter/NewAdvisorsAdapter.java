/*
 * Lists experts in a RecyclerView, each row showing a name, a subtitle, a flagged avatar built
 * from the avatar URL and language, and a coloured availability label. The list comes from the
 * constructor or from setExperts, which replaces it and rebinds every row; a null list shows no
 * rows. Row taps go to an optional OnNewExpertClickListener with the expert at the tapped
 * position.
 */
package com.pellatro.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatro.core.socket.model.Category;
import com.pellatro.core.socket.model.Expert;
import com.pellatro.R;
import com.pellatro.ZodiacApplication;
import com.pellatro.views.FlaggedAvatar;

import java.util.List;

public class NewAdvisorsAdapter extends ExpertsAdapter<NewAdvisorsAdapter.ViewHolder> {

    /**
     * Kept by reference and not copied; null until supplied.
     */
    private List<Expert> experts;
    private OnNewExpertClickListener listener;

    /**
     * Leaves experts null, so the count is zero until setExperts is called.
     */
    public NewAdvisorsAdapter() {
    }

    public NewAdvisorsAdapter(List<Expert> experts) {
        this.experts = experts;
    }

    @Override
    public int getItemCount() {
        return experts == null ? 0 : experts.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_new_advisor, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Replaces the whole list, and notifyDataSetChanged rebinds all rows with no diffing.
     */
    @Override
    public void setExperts(List<Expert> experts) {
        this.experts = experts;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Expert expert = experts.get(position);
        holder.textName.setText(expert.getName());

        // The subtitle is recomputed on every bind from the expert's current fields.
        holder.textSpecializing.setText(getSubtitle(expert));

        holder.flaggedAvatar.setFlaggedAvatarContent(expert.getAvatarUrl(), expert.getLanguage());

        bindStatus(expert, holder.statusText);
    }

    /**
     * Sets text and colour together: status 1 shows "free" in the salad colour, 2 and 3 show
     * "offline" in grey.
     */
    private void bindStatus(Expert expert, TextView textView) {
        // status: 1 online, 2 and 3 not available
        switch (expert.getStatus()) {
            case 1:
                textView.setText(R.string.free);
                textView.setTextColor(ContextCompat.getColor(ZodiacApplication.get(), R.color.salad));
                break;
            case 2:
            case 3:
                textView.setText(R.string.offline);
                textView.setTextColor(ContextCompat.getColor(ZodiacApplication.get(), R.color.grey_9b));
                break;
        }
    }

    /**
     * Precedence: the specializing text if it is non-empty (TextUtils.isEmpty counts null and ""
     * as empty), else the first category's name, else "". Example: specializing null with
     * categories [Tarot, Love] gives "Tarot". getCategories must not return null.
     */
    private String getSubtitle(Expert expert) {
        if (!TextUtils.isEmpty(expert.getSpecializing()))
            return expert.getSpecializing();
        else if (expert.getCategories().size() > 0)
            return ((Category) expert.getCategories().get(0)).getName();
        else
            return "";
    }

    /**
     * Can be set or replaced at any time; null turns tap handling off.
     */
    public void setListener(OnNewExpertClickListener listener) {
        this.listener = listener;
    }

    public interface OnNewExpertClickListener {
        void onNewExpertClick(Expert expert);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView textName;
        public TextView textSpecializing;
        public FlaggedAvatar flaggedAvatar;
        TextView statusText;

        public ViewHolder(View v) {
            super(v);
            textName = (TextView) v.findViewById(R.id.text_name);
            textSpecializing = (TextView) v.findViewById(R.id.text_specializing);
            flaggedAvatar = (FlaggedAvatar) v.findViewById(R.id.flagged_avatar);
            statusText = (TextView) v.findViewById(R.id.text_status);

            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is checked first, so with no listener the position is never read.
            if (listener != null) {
                final int position = getAdapterPosition();

                // NO_POSITION is skipped, since the item may have been removed or a layout may be
                // pending.
                if (position != RecyclerView.NO_POSITION)
                    listener.onNewExpertClick(experts.get(position));
            }
        }
    }
}
