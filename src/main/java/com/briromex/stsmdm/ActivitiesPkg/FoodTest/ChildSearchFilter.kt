/*
 * Filters the child attendance list of SupplementNutritionFoodActivity by search text and hands
 * the matches to its ChildAdapter. performFiltering builds a new list from
 * activity.dataModel.attendanceList, and publishResults swaps it into adapter.filterChildren and
 * redraws.
 */
package com.briromex.stsmdm.ActivitiesPkg.FoodTest

import android.widget.Filter
import com.briromex.stsmdm.ActivitiesPkg.FoodTest.models.SNFAttendanceListModel
import java.util.Locale

class ChildSearchFilter(
    private val adapter: SupplementNutritionFoodActivity.ChildAdapter,
    private val activity: SupplementNutritionFoodActivity
): Filter() {
    override fun performFiltering(charSequence: CharSequence): FilterResults {

        val filterResults = FilterResults()
        val searchString = charSequence.toString()
        val filterChildren: List<SNFAttendanceListModel.Attendance?>
        // An empty query copies the full attendance list, so clearing the search shows every child
        // again.
        if (searchString.isEmpty()) {
            filterChildren = ArrayList(activity.dataModel.attendanceList!!)
        } else {
            val filteredList: MutableList<SNFAttendanceListModel.Attendance> = ArrayList()
            for (attendance in activity.dataModel.attendanceList!!) {
                // The match ignores case and joins enrollment number and name with no separator.
                // For example, "E12" plus "Asha" gives "e12asha", so the query "2as" matches.
                if ((attendance.childEnrollNo + attendance.stuName).lowercase(Locale.getDefault()).contains(searchString.lowercase(Locale.getDefault()))) {
                    filteredList.add(attendance)
                }
            }
            filterChildren = filteredList
        }
        filterResults.values = filterChildren
        return filterResults
    }

    override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
        // The cast holds because both branches above store an ArrayList.
        adapter.filterChildren = filterResults.values as ArrayList<SNFAttendanceListModel.Attendance>
        adapter.notifyDataSetChanged()
    }
}
