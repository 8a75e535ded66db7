/*
 * Concrete binding for fragment_balance that resolves 23 views into an array, hands them to the
 * abstract parent, and applies one fixed styling pass. The static id table tells mapBindings which
 * array slot each id-bearing view fills. The constructor clears the tags of the three views found
 * without an id, registers itself on the root and calls invalidateAll. invalidateAll sets the only
 * dirty bit executeBindings tests, and executeBindings reads and clears mDirtyFlags under the same
 * lock, so styling runs once per invalidation; no variables or observable fields are bound.
 */
package com.pellatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pellatro.R;

public class FragmentBalanceBindingImpl extends FragmentBalanceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; for example R.id.topScroll goes to
        // slot 3, which the constructor casts to NestedScrollView for topScroll. Slots 0 to 2 have
        // no entry here and are filled from the views' binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topScroll, 3);
        sViewsWithIds.put(R.id.clTopContent, 4);
        sViewsWithIds.put(R.id.ivPlaceholder, 5);
        sViewsWithIds.put(R.id.clAdvisorInfo, 6);
        sViewsWithIds.put(R.id.ivLine, 7);
        sViewsWithIds.put(R.id.ivAvatar, 8);
        sViewsWithIds.put(R.id.ivConversationType, 9);
        sViewsWithIds.put(R.id.ivLoading, 10);
        sViewsWithIds.put(R.id.tvAdvisorInfoTitle, 11);
        sViewsWithIds.put(R.id.tvAdvisorInfoDescription, 12);
        sViewsWithIds.put(R.id.ivCoupon, 13);
        sViewsWithIds.put(R.id.rlBanner, 14);
        sViewsWithIds.put(R.id.ivBanner, 15);
        sViewsWithIds.put(R.id.ivCancel, 16);
        sViewsWithIds.put(R.id.recycler_view, 17);
        sViewsWithIds.put(R.id.tvDescription, 18);
        sViewsWithIds.put(R.id.tvUsingBalance, 19);
        sViewsWithIds.put(R.id.tvGetAmount, 20);
        sViewsWithIds.put(R.id.tvPayAmount, 21);
        sViewsWithIds.put(R.id.pbLoader, 22);
    }

    // all bits set: everything needs binding on first pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentBalanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the array size: one slot for each index 0 through 22 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentBalanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is registered. The casts must follow the
        // parent constructor's parameter order: slot 2 becomes btnPay, slot 0 is the root
        // clContainer, slot 1 is tvBalance.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            );
        // The three views located by tag rather than by id have those tags cleared once they are
        // mapped.
        this.btnPay.setTag(null);
        this.clContainer.setTag(null);
        this.tvBalance.setTag(null);
        // Stores this binding on the root view so that a later lookup from the view returns this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // executeBindings only ever tests bit 0x1, so setting just that bit is enough to
                // request the full styling pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means an invalidateAll that arrives during
            // the pass sets the flag again and is handled in a later pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Both calls use colors resolved through the view's own context; btnPay gets null for
            // the first two arguments and only the primary color, while tvBalance gets 1.0f plus
            // the shade1 and contrast colors.
            com.pellatro.ui.binding.BindingExtensionsKt.setRoundedButton(this.btnPay, null, null, getColorFromResource(btnPay, R.color.primary));
            com.pellatro.ui.binding.BindingExtensionsKt.setRoundedButton(this.tvBalance, 1.0f, getColorFromResource(tvBalance, R.color.shade1), getColorFromResource(tvBalance, R.color.contrast));
        }
    }
}
