/*
 * Filters the section list of a studentDashboardAdapter by search text and switches the dialog
 * between the list and the not-found message. performFiltering writes adapter.listFilterData
 * directly as well as returning it, so publishResults can check that field for emptiness.
 */
package com.briromex.stsmdm.ActivitiesPkg.FoodTest

import android.view.View
import android.widget.Filter
import com.briromex.stsmdm.DomainModels.student_attendance_section_model
import java.util.Locale

class SectionSearchFilter (
    private val adapter: SupplementNutritionFoodActivity.studentDashboardAdapter,
) :
    Filter() {
    override fun performFiltering(charSequence: CharSequence): FilterResults {
        val filterResults = FilterResults()
        val searchString = charSequence.toString()
        // An empty query points listFilterData back at division_section itself, not at a copy.
        if (searchString.isEmpty()) {
            adapter.listFilterData = adapter.division_section
        } else {
            val filteredList: MutableList<student_attendance_section_model> = ArrayList()
            for (data in adapter.division_section!!) {
                // The text searched is title, titleEnglish, title, "-", titleEnglish, lowercased.
                // For example, "A" and "B" give "aba-b", so the query "a-b" matches.
                if ((data.title + data.titleEnglish + data.title + "-" + data.titleEnglish).lowercase(
                        Locale.getDefault()
                    ).contains(searchString.lowercase(Locale.getDefault()))
                ) {
                    filteredList.add(data)
                }
            }
            adapter.listFilterData = filteredList
        }
        filterResults.values = adapter.listFilterData
        return filterResults
    }

    override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
        // When nothing matches, only visibility changes and the adapter is not notified.
        if (adapter.listFilterData!!.isEmpty()) {
            adapter.dialogBinding.tvFound.visibility = View.VISIBLE
            adapter.dialogBinding.rvList.visibility = View.GONE
        } else {
            adapter.dialogBinding.tvFound.visibility = View.GONE
            adapter.dialogBinding.rvList.visibility = View.VISIBLE
            adapter.listFilterData = filterResults.values as ArrayList<student_attendance_section_model>
            adapter.notifyDataSetChanged()
        }
    }

}
