// Written by hand in the form the data binding compiler generates (no Android Gradle plugin here).
package com.briromex.stsmdm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.briromex.stsmdm.R;

/**
 * Collects the sixteen views of the layout once, when it is built. It never binds values into
 * them.
 */
public class ActivitySnfpurchaseBindingImpl extends ActivitySnfpurchaseBinding {

    /**
     * The layout has no includes, so there are none to map.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids are mapped to slots 1 to 15 in the order they are put here. Slot 0 is the root, so
        // the table never uses 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.schoolId, 2);
        sViewsWithIds.put(R.id.llPurchaseDate, 3);
        sViewsWithIds.put(R.id.tvPurchaseDate, 4);
        sViewsWithIds.put(R.id.etBananaQty, 5);
        sViewsWithIds.put(R.id.etBananaRate, 6);
        sViewsWithIds.put(R.id.bananaError, 7);
        sViewsWithIds.put(R.id.totalBananaRs, 8);
        sViewsWithIds.put(R.id.etEggQty, 9);
        sViewsWithIds.put(R.id.etEggRate, 10);
        sViewsWithIds.put(R.id.eggError, 11);
        sViewsWithIds.put(R.id.totalEggRs, 12);
        sViewsWithIds.put(R.id.totalRs, 13);
        sViewsWithIds.put(R.id.etRemark, 14);
        sViewsWithIds.put(R.id.submitBtn, 15);
    }

    public ActivitySnfpurchaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size: submitBtn has the largest slot, 15, plus one. A new view given
        // slot 16 would also need this raised to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivitySnfpurchaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow super's field-name order, each picked by slot. For example etBananaQty
        // is slot 5, etBananaRate slot 6, etEggQty slot 9 and etEggRate slot 10. Since these are
        // all EditTexts, a wrong index here casts cleanly but wires the wrong field.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[14]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[15]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            );
        // The root already has a public field, main, taken from slot 0, so its tag is cleared
        // through that field and no private root field is kept.
        this.main.setTag(null);
        // Links this binding to the root view.
        setRootTag(root);
        // Schedules a rebind, which runs the empty executeBindings and so changes no view.
        invalidateAll();
    }

    // The layout has no variables or expressions: there is nothing to bind.
    @Override public void invalidateAll() { requestRebind(); }
    /**
     * Always false, because there is nothing bound that could be out of date.
     */
    @Override public boolean hasPendingBindings() { return false; }
    /**
     * Rejects every variable id, since the layout has no variables to store.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) { return false; }
    /**
     * No observable field is registered, so it reports no change.
     */
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    /**
     * Has no body, because the layout has no expressions to evaluate.
     */
    @Override protected void executeBindings() { }
}
