/*
 * RecyclerView adapter that lists credit packages as buttons and passes the chosen position to a
 * weakly held OnAddCreditPressed. It uses two view types: type 0 is a short button, used only for
 * positions 0 and 1 outside compact mode, where the two sit side by side; type 1 is a full row
 * with an optional bonus badge. A tap goes from a holder's button to the holder's onClick, then to
 * onClickedCredit. That method lets one press through and blocks the rest until enableClicks.
 * Button width and side margin depend on locale and screen width and are recomputed by
 * refreshLayout.
 */
package com.pellatro.ui.balance;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatro.R;
import com.pellatro.ZodiacApplication;
import com.pellatro.listeners.ItemAddCreditListener;
import com.pellatro.listeners.OnAddCreditPressed;
import com.pellatro.model.AddCreditItem;
import com.pellatro.model.PaymentBonus;
import com.pellatro.util.DpPxConvertor;
import com.pellatro.util.LocaleUtils;
import com.pellatro.util.Locales;
import com.pellatro.util.WindowUtil;
import com.pellatro.views.AddCreditButton;
import com.pellatro.views.AddCreditButtonShort;

import java.lang.ref.WeakReference;
import java.util.List;

public class AddCreditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemAddCreditListener {

    /**
     * Held weakly so the adapter does not keep the screen alive; once the listener is collected,
     * clicks are dropped.
     */
    private final WeakReference<OnAddCreditPressed> pressedListenerRef;

    private boolean compact;
    private int buttonWidth;
    private int sideMargin;

    /**
     * One-shot gate: cleared by the first accepted click and set again only by enableClicks.
     */
    private boolean clickEnabled = true;

    private List<AddCreditItem> items;

    AddCreditAdapter(Context context, OnAddCreditPressed listener, boolean compact) {
        pressedListenerRef = new WeakReference<>(listener);
        this.compact = compact;
        updateButtonSizes(context);
    }

    /**
     * Puts the whole-number part in the large bonus font and the rest in the small one. Commas are
     * turned into dots only to find the split point. For example, "12,99" gives pointIndex 2, so
     * "12" is large and ",99" is small; "5" has no separator, so pointIndex is 1 and the small
     * span is empty.
     */
    private SpannableStringBuilder formatPriceText(String priceString) {
        int pointIndex = 0;
        if (priceString != null) {
            pointIndex = priceString.replace(',', '.').indexOf(".");
            if (pointIndex < 0) pointIndex = priceString.length();
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(priceString);
        ssb.setSpan(new StyleSpan(Typeface.NORMAL), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan((int) ZodiacApplication.get().getResources().getDimension(R.dimen.balance_bonus_font)), 0, pointIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan((int) ZodiacApplication.get().getResources().getDimension(R.dimen.balance_bonus_font_small)),
                pointIndex, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    private boolean isSpanish(String lang) {
        return lang.equals(Locales.ES.getLocale());
    }

    /**
     * Only the Spanish locale changes these three text sizes; other locales keep the sizes from
     * the layout.
     */
    private void applySpanishFontSize(AddCreditHolder holder) {
        if (isSpanish(LocaleUtils.getLanguage(holder.bonusPriceText.getContext()))) {
            holder.bonusPriceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ZodiacApplication.get().getResources().getDimensionPixelOffset(R.dimen.bonus_spanish_font));
            holder.getText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ZodiacApplication.get().getResources().getDimensionPixelOffset(R.dimen.bonus_spanish_font));
            holder.bonusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ZodiacApplication.get().getResources().getDimensionPixelOffset(R.dimen.bonus_spanish_font));
        }
    }

    /**
     * Picks a per-locale button width, then the margin that centres it. For example, a screen 1080
     * px wide with a 600 px button gives (1080 - 600) / 2 = 240 px on each side.
     */
    private void updateButtonSizes(Context context) {
        if (isSpanish(LocaleUtils.getLanguage(context))) {
            buttonWidth = context.getResources().getDimensionPixelOffset(R.dimen.add_credit_button_width);
        } else {
            buttonWidth = context.getResources().getDimensionPixelOffset(R.dimen.add_credit_button_width_en);
        }
        sideMargin = Math.round(WindowUtil.getScreenWidth(context) - buttonWidth) / 2;
    }

    /**
     * Recomputes sizes, for example after the locale or screen width changes, then rebinds every
     * row so the new width and margins apply.
     */
    void refreshLayout(Context context) {
        updateButtonSizes(context);
        notifyDataSetChanged();
    }

    /**
     * Reopens the click gate; the rebind that follows resets the click listener on each bound
     * button.
     */
    void enableClicks() {
        clickEnabled = true;
        notifyDataSetChanged();
    }

    void setItems(List<AddCreditItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Compact mode uses only full rows; otherwise the first two items are the paired short
        // buttons.
        if (compact) {
            return 1;
        }
        return (position == 0 || position == 1) ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AddCreditItem item = items.get(position);
        switch (getItemViewType(position)) {
            case 0:
                AddCreditShortHolder shortHolder = (AddCreditShortHolder) holder;
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) shortHolder.shortButton.getLayoutParams();
                // The left button gets the outer side margin and a 7 dp inner margin, and the
                // right button is the mirror image, which leaves a 14 dp gap between the pair.
                if (position == 0) {
                    params.leftMargin = sideMargin;
                    params.rightMargin = DpPxConvertor.dpToPx(7);
                } else {
                    params.rightMargin = sideMargin;
                    params.leftMargin = DpPxConvertor.dpToPx(7);
                }
                shortHolder.shortButton.setLayoutParams(params);
                shortHolder.balanceText.setText(formatPriceText(shortHolder.balanceText.getContext().getString(R.string.holder_price, item.getPrice())));
                // Listeners are reset only while clicks are enabled; after a press, buttons stay
                // as they are until enableClicks triggers a rebind.
                if (clickEnabled) shortHolder.shortButton.resetClickListener();
                break;
            case 1:
                AddCreditHolder fullHolder = (AddCreditHolder) holder;
                PaymentBonus paymentBonus = item.getPaymentBonus();
                AddCreditButton addCreditButton = fullHolder.button;
                // In compact mode the button keeps its layout width instead of the locale-based
                // one.
                if (!compact) {
                    addCreditButton.setWidth(buttonWidth);
                }
                applySpanishFontSize(fullHolder);
                // Without a bonus, the badge is INVISIBLE rather than GONE, so it still takes its
                // space in the row.
                if (item.getPaymentBonus() != null) {
                    fullHolder.bonusLayout.setVisibility(View.VISIBLE);
                    fullHolder.bestValueIcon.setVisibility(paymentBonus.isBestValue() ? View.VISIBLE : View.GONE);
                    fullHolder.bonusPriceText.setText(fullHolder.bonusPriceText.getContext().getString(R.string.balance_bonus, paymentBonus.getBonus()));
                } else {
                    fullHolder.bonusLayout.setVisibility(View.INVISIBLE);
                    fullHolder.bestValueIcon.setVisibility(View.GONE);
                }
                if (compact) {
                    addCreditButton.setButtonText(addCreditButton.getContext().getString(R.string.add));
                } else {
                    addCreditButton.setButtonText(addCreditButton.getContext().getString(R.string.add_credit));
                }
                fullHolder.balanceText.setText(formatPriceText(fullHolder.balanceText.getContext().getString(R.string.holder_price, item.getPrice())));
                if (clickEnabled) fullHolder.button.resetClickListener();
                break;
            default:
                String message = "Not supported type: " + getItemViewType(position);
                break;
        }
    }

    @Override
    public void onClickedCredit(int index) {
        // The first press while enabled closes the gate before notifying, so repeat taps are
        // ignored. If the listener has been collected, the press is ignored and the gate stays
        // open.
        if (pressedListenerRef.get() != null && clickEnabled) {
            clickEnabled = false;
            pressedListenerRef.get().onAddCreditPressed(index);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View v;
        switch (viewType) {
            case 0:
                v = LayoutInflater.from(context).inflate(R.layout.item_add_credit_short, parent, false);
                return new AddCreditShortHolder(v, this);
            case 1:
                v = LayoutInflater.from(context).inflate(R.layout.item_add_credit, parent, false);
                return new AddCreditHolder(v, this);
        }

        String message = "Not processed view type " + viewType;
        return null;
    }

    /**
     * Holder for the paired short buttons; it reports taps to the adapter through a weak
     * reference.
     */
    private static class AddCreditShortHolder extends RecyclerView.ViewHolder implements AddCreditButtonShort.AddCreditButtonShortClickListener {

        private final WeakReference<ItemAddCreditListener> listenerRef;

        private final TextView balanceText;
        private final AddCreditButtonShort shortButton;

        AddCreditShortHolder(View v, ItemAddCreditListener onAddMoneyListener) {
            super(v);
            listenerRef = new WeakReference<>(onAddMoneyListener);

            balanceText = v.findViewById(R.id.my_balance);
            shortButton = v.findViewById(R.id.button_short);
            shortButton.setTypeTextSizeSmall();
            shortButton.setClickListener(this);

        }

        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            int position = getAdapterPosition();

            // A position of -1 is RecyclerView's NO_POSITION, which is returned while the item is
            // removed or not yet laid out, so such taps are dropped.
            if (viewId == R.id.button_short &&
                    listenerRef.get() != null && position != -1) {
                listenerRef.get().onClickedCredit(position);
            }
        }
    }

    /**
     * Holder for full rows with a price, an optional bonus badge and a best-value icon; it
     * forwards button taps the same way as the short holder.
     */
    private static class AddCreditHolder extends RecyclerView.ViewHolder implements AddCreditButton.AddCreditButtonClickListener {

        private final WeakReference<ItemAddCreditListener> listenerRef;

        private final TextView balanceText;
        private final TextView bonusPriceText;
        private final AddCreditButton button;
        private final ImageView bestValueIcon;
        private final LinearLayout bonusLayout;
        private final TextView getText;
        private final TextView bonusText;

        AddCreditHolder(View v, ItemAddCreditListener onAddMoneyListener) {
            super(v);
            listenerRef = new WeakReference<>(onAddMoneyListener);

            balanceText = v.findViewById(R.id.my_balance);
            bonusPriceText = v.findViewById(R.id.tv_bonus_price);

            bestValueIcon = v.findViewById(R.id.iv_best_value);
            bonusLayout = v.findViewById(R.id.iv_bonus);

            getText = v.findViewById(R.id.tv_get);
            bonusText = v.findViewById(R.id.tv_bonus);

            button = v.findViewById(R.id.button);
            button.setTypeTextSizeSmall();
            button.setClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            int position = getAdapterPosition();

            if (viewId == R.id.button &&
                    listenerRef.get() != null && position != -1) {
                listenerRef.get().onClickedCredit(position);
            }
        }
    }
}
