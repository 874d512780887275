/*
 * Keeps each row's refusal reason in activity.snfStudentList in step with what is typed in that
 * row. It maps the row's layout position through filterChildren to an index in the adapter's
 * attendanceList, and uses that index in snfStudentList.
 */
package com.briromex.stsmdm.ActivitiesPkg.FoodTest

import android.text.Editable
import android.text.TextWatcher

class RefusalReasonWatcher(
    private val holder: SupplementNutritionFoodActivity.ChildAdapter.ChildViewHolder,
    private val activity: SupplementNutritionFoodActivity
) : TextWatcher{
    // the child the row shows now (after a search), in the unfiltered snfStudentList
    private val position: Int
        get() = activity.childAdapter.attendanceList!!.indexOf(activity.childAdapter.filterChildren!![holder.layoutPosition])

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        holder.binding.etReason.error = ""
        // A reason is kept only while snf_item is "R"; any other value clears it.
        if (activity.snfStudentList[position].snf_item == "R") {
            activity.snfStudentList[position].snf_reason = holder.binding.tvReason.text.toString()
        } else {
            activity.snfStudentList[position].snf_reason = ""
        }
    }

    /**
     * The same rule runs again after each edit, so the stored reason matches the field's final
     * text.
     */
    override fun afterTextChanged(editable: Editable) {
        if (activity.snfStudentList[position].snf_item == "R") {
            activity.snfStudentList[position].snf_reason = holder.binding.tvReason.text.toString()
        } else {
            activity.snfStudentList[position].snf_reason = ""
        }
    }
}
