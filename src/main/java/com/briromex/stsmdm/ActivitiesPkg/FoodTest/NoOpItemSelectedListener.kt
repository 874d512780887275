/*
 * Item-selection listener whose two callbacks do nothing, for spinners that need a listener but no
 * reaction.
 */
package com.briromex.stsmdm.ActivitiesPkg.FoodTest

import android.view.View
import android.widget.AdapterView

class NoOpItemSelectedListener : AdapterView.OnItemSelectedListener{
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View, position: Int, id: Long) {}
    override fun onNothingSelected(adapterView: AdapterView<*>?) {}
}
