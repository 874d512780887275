package com.briromex.stsmdm.ActivitiesPkg.FoodTest

import android.widget.Filter
import com.briromex.stsmdm.ActivitiesPkg.FoodTest.models.SNFAttendanceListModel
import java.util.Locale

class SupplementNutritionFoodActivityChildAdapterGetFilterClosure(
    private val adapter: SupplementNutritionFoodActivity.ChildAdapter,
    private val activity: SupplementNutritionFoodActivity
): Filter() {
    override fun performFiltering(charSequence: CharSequence): FilterResults {

        val filterResults = FilterResults()
        val searchString = charSequence.toString()
        if (searchString.isEmpty()) {
            adapter.filterChildren = ArrayList(activity.dataModel.attendanceList!!)
        } else {
            val filteredList: MutableList<SNFAttendanceListModel.Attendance> = ArrayList()
            for (attendance in activity.dataModel.attendanceList!!) {
                if ((attendance.childEnrollNo + attendance.stuName).lowercase(Locale.getDefault()).contains(searchString.lowercase(Locale.getDefault()))) {
                    filteredList.add(attendance)
                }
            }
            adapter.filterChildren = filteredList
        }
        filterResults.values = adapter.filterChildren
        return filterResults
    }

    override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
        if (adapter.filterChildren!!.isNotEmpty()) {
            adapter.filterChildren = filterResults.values as ArrayList<SNFAttendanceListModel.Attendance>
            adapter.notifyDataSetChanged()
        }
    }
}
