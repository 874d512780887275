// Written by hand in the form the data binding compiler generates (no Android Gradle plugin here).
package com.briromex.stsmdm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.briromex.stsmdm.R;

/**
 * Locates the list screen's views once at construction and binds no data into them.
 */
public class ActivitySnfpurchaseListBindingImpl extends ActivitySnfpurchaseListBinding {

    /**
     * The layout has no includes, so this is null.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 9. Slot 0 is the root, so it has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.schoolId, 2);
        sViewsWithIds.put(R.id.llFromDate, 3);
        sViewsWithIds.put(R.id.tvFromDate, 4);
        sViewsWithIds.put(R.id.llToDate, 5);
        sViewsWithIds.put(R.id.tvToDate, 6);
        sViewsWithIds.put(R.id.tvNoData, 7);
        sViewsWithIds.put(R.id.childRecyclerView, 8);
        sViewsWithIds.put(R.id.floatButton, 9);
    }

    public ActivitySnfpurchaseListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 10: floatButton takes the highest slot, 9, and the root takes slot 0. A new id
        // needs a new slot and a larger size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySnfpurchaseListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is cast from its slot in super's field-name order. For example, the
        // FloatingActionButton comes from slot 9 and the root FrameLayout from slot 0. tvFromDate
        // (slot 4) and tvToDate (slot 6) are both TextViews, so swapping them would pass the cast
        // silently.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // main is the root from slot 0, so its tag is cleared through that field.
        this.main.setTag(null);
        // Attaches this binding to the root view.
        setRootTag(root);
        // Asks for a rebind, which is harmless because executeBindings does nothing.
        invalidateAll();
    }

    // The layout has no variables or expressions: there is nothing to bind.
    @Override public void invalidateAll() { requestRebind(); }
    /**
     * Always false, because nothing is bound that could be pending.
     */
    @Override public boolean hasPendingBindings() { return false; }
    /**
     * Accepts no variable, for any id.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) { return false; }
    /**
     * With no fields registered, no observable change is ever relevant.
     */
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override protected void executeBindings() { }
}
