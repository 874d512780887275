package com.briromex.stsmdm.ActivitiesPkg.FoodTest

import android.view.View
import android.widget.AdapterView

class SupplementNutritionFoodActivityGetAllDataClosure2 : AdapterView.OnItemSelectedListener{
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View, position: Int, id: Long) {}
    override fun onNothingSelected(adapterView: AdapterView<*>?) {}
}
