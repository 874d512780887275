// Written by hand in the form the data binding compiler generates (no Android Gradle plugin here).
package com.briromex.stsmdm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.briromex.stsmdm.R;

/**
 * Fills the eight fields of ItemFoodChildBinding from an inflated item_food_child row. mapBindings
 * places the views into a 9-slot array using the id table, and the private constructor casts each
 * slot to its field's type. The LinearLayout root is kept in a private field. The layout has no
 * variables, so every rebind hook returns at once.
 */
public class ItemFoodChildBindingImpl extends ItemFoodChildBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps resource id to slot; slot 0 is the root, so the eight views take slots 1 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.presentCheckBox, 1);
        sViewsWithIds.put(R.id.nameText, 2);
        sViewsWithIds.put(R.id.foodRadioGroup, 3);
        sViewsWithIds.put(R.id.eggRadio, 4);
        sViewsWithIds.put(R.id.bananaRadio, 5);
        sViewsWithIds.put(R.id.RejectRadio, 6);
        sViewsWithIds.put(R.id.etReason, 7);
        sViewsWithIds.put(R.id.tvReason, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemFoodChildBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the eight table entries plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemFoodChildBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field-name order differs from slot order: RejectRadio, the first argument, is slot 6,
        // and presentCheckBox, the seventh, is slot 1.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.CheckBox) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's mapping tag is cleared once mboundView0 holds the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all fields are set and only queues an empty binding pass.
        invalidateAll();
    }

    // The layout has no variables or expressions: there is nothing to bind.
    @Override public void invalidateAll() { requestRebind(); }
    @Override public boolean hasPendingBindings() { return false; }
    @Override public boolean setVariable(int variableId, @Nullable Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override protected void executeBindings() { }
}
