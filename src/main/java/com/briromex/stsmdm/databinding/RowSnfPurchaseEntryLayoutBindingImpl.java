// Written by hand in the form the data binding compiler generates (no Android Gradle plugin here).
package com.briromex.stsmdm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.briromex.stsmdm.R;

/**
 * Fills the nine fields of RowSnfPurchaseEntryLayoutBinding from an inflated row. mapBindings uses
 * the id table to place the views in a 10-slot array, and the private constructor casts each slot
 * into its field. The LinearLayout root is kept in a private field. The layout has no variables,
 * so each rebind hook is empty.
 */
public class RowSnfPurchaseEntryLayoutBindingImpl extends RowSnfPurchaseEntryLayoutBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps resource id to slot; slot 0 is the root, so the nine views take slots 1 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvPurchaseDate, 1);
        sViewsWithIds.put(R.id.llDelete, 2);
        sViewsWithIds.put(R.id.tvEggQty, 3);
        sViewsWithIds.put(R.id.tvEggRate, 4);
        sViewsWithIds.put(R.id.eggTotal, 5);
        sViewsWithIds.put(R.id.tvBananaQty, 6);
        sViewsWithIds.put(R.id.tvBananaRate, 7);
        sViewsWithIds.put(R.id.bananaTotal, 8);
        sViewsWithIds.put(R.id.tvTotalSent, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RowSnfPurchaseEntryLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the nine table entries plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RowSnfPurchaseEntryLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field-name order, not slot order: bananaTotal, the first argument, is slot 8, and
        // tvTotalSent, the last, is slot 9.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's mapping tag once mboundView0 holds the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues a binding pass after all fields are set; the pass does nothing here.
        invalidateAll();
    }

    // The layout has no variables or expressions: there is nothing to bind.
    @Override public void invalidateAll() { requestRebind(); }
    @Override public boolean hasPendingBindings() { return false; }
    @Override public boolean setVariable(int variableId, @Nullable Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override protected void executeBindings() { }
}
