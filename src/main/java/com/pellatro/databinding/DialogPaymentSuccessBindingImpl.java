/*
 * Connects the payment-success dialog layout to a PaymentCompleteVM by copying seven of the view
 * model's values into the dialog's views. The constructor finds the views by tag or by ID, hands
 * them to the superclass, and schedules a first pass. setVm stores the model, sets a dirty bit and
 * requests a rebind. executeBindings later reads and clears the dirty bits under the object's lock
 * and updates every view in one pass. mDirtyFlags is the only state shared between the setters and
 * executeBindings.
 */
package com.pellatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellatro.R;

public class DialogPaymentSuccessBindingImpl extends DialogPaymentSuccessBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry plain IDs rather than binding tags get fixed slots 7, 8 and 9 in the
        // 10-slot array filled by mapBindings; slots 0 to 6 hold the tagged views read in the
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnAllAdvisors, 7);
        sViewsWithIds.put(R.id.btnOk, 8);
        sViewsWithIds.put(R.id.llPrice, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;

    public DialogPaymentSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogPaymentSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Tags are cleared only on views mapBindings found by tag; slots 7 to 9, found by ID
        // through sViewsWithIds, keep theirs.
        this.icon.setTag(null);
        this.labelAdded.setTag(null);
        this.labelCharges.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvBonus.setTag(null);
        // invalidateAll schedules a first pass, so the views are filled even if setVm is never
        // called, with null text and showBonus false.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which overwrites the all-ones starting value; bit 0x2
                // alone is enough because executeBindings tests 0x1 and 0x2 together through the
                // 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, since the field starts with
            // every bit set and invalidateAll leaves 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is applied; any other id leaves the binding untouched and returns
        // false.
        if (1 == variableId) {
            setVm((com.pellatro.payments.complete.PaymentCompleteVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.pellatro.payments.complete.PaymentCompleteVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Example: on a fresh binding whose invalidateAll bit is still pending, the flags
            // become 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes made inside the view model after setVm
        // never trigger a rebind; only setVm or invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so a setVm that runs after the snapshot sets a fresh
        // bit and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmLabelCharges = null;
        java.lang.String vmCents = null;
        java.lang.String vmLabelBonus = null;
        java.lang.String vmDollars = null;
        com.pellatro.payments.complete.PaymentCompleteVM vm = mVm;
        boolean vmShowBonus = false;
        java.lang.String vmLabelAdded = null;
        com.pellatro.model.auth.Themes vmTheme = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (vm != null) {
                    // read vm.labelCharges
                    vmLabelCharges = vm.getLabelCharges();
                    // read vm.cents
                    vmCents = vm.getCents();
                    // read vm.labelBonus
                    vmLabelBonus = vm.getLabelBonus();
                    // read vm.dollars
                    vmDollars = vm.getDollars();
                    // read vm.showBonus
                    vmShowBonus = vm.getShowBonus();
                    // read vm.labelAdded
                    vmLabelAdded = vm.getLabelAdded();
                    // read vm.theme
                    vmTheme = vm.getTheme();
                }
        }
        // With dirtyFlags 0x1, 0x2 or 0x3 the mask gives a nonzero result, so either flag causes
        // the same full update of all seven views.
        if ((dirtyFlags & 0x3L) != 0) {

            com.pellatro.ui.binding.BindingExtensionsKt.loadThemeImage(this.icon, vmTheme);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelAdded, vmLabelAdded);
            com.pellatro.payments.complete.PaymentBindingKt.setTextUrlHighlight(this.labelCharges, vmLabelCharges);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmDollars);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vmCents);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBonus, vmLabelBonus);
            com.pellatro.ui.binding.BindingExtensionsKt.setupVisibility(this.tvBonus, vmShowBonus);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
