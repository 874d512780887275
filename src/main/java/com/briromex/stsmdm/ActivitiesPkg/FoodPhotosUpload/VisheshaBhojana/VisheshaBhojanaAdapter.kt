/*
 * Lists special-meal records as rows and opens a photo screen for the record whose upload icon is
 * tapped. onCreateViewHolder inflates one shared kitchen row layout, and the view holder looks up
 * its views once. onBindViewHolder then fills three label/value pairs, hides the unused fourth
 * field, and attaches a click listener that starts PhotoViewActivity with the record's identifiers
 * as extras.
 */
package com.briromex.stsmdm.ActivitiesPkg.FoodPhotosUpload.VisheshaBhojana

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.briromex.stsmdm.ActivitiesPkg.FoodPhotosUpload.PhotoViewActivity
import com.briromex.stsmdm.ActivitiesPkg.FoodPhotosUpload.VisheshaBhojana.models.VisheshaBhojanaResponseModel
import com.briromex.stsmdm.R

/**
 * Positions index straight into items, so the row count and order always match the list as passed
 * in.
 */
class VisheshaBhojanaAdapter(private val context: Context,
private val items: List<VisheshaBhojanaResponseModel.VisheshaBhojana>) :
RecyclerView.Adapter<VisheshaBhojanaAdapter.VisheshaBhojanaViewHolder>() {

override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VisheshaBhojanaViewHolder {
val view = LayoutInflater.from(parent.context)
.inflate(R.layout.kitchen_item_row, parent, false)
return VisheshaBhojanaViewHolder(view)
}

override fun onBindViewHolder(holder: VisheshaBhojanaViewHolder, position: Int) {
val item = items[position]

        // toString() on a null String? yields the text "null", so a missing field shows as "null"
        // rather than blank.
        holder.tvDate.text = item.visheshaBhojanaDate.toString()
        holder.tvDateTitle.text = "Vishesha Bhojana Date: "

        holder.tvFoodItems.text = item.foodItemsProvided.toString()
        holder.tvFoodItemsTitle.text = "Food Item Provided: "

        holder.tvBeneficiaries.text = item.beneficiaries.toString()
        holder.tvBeneficiariesTitle.text = "No. of Student Benefitted from Vishesha Bhojana: "

        // The shared layout has a fourth value and a divider; GONE removes both and the space they
        // take, leaving three rows.
        holder.tvUnused.visibility = View.GONE
        holder.div3.visibility = View.GONE

        // The lambda captures this bind's item, and each rebind replaces the listener, so a
        // recycled row opens its current record.
        holder.btnUpload.setOnClickListener {
            val intent = Intent(context, PhotoViewActivity::class.java)
            // Extras go under string keys; the receiving screen must read the same keys and types,
            // an Int for "screen" and nullable Strings for the rest.
            intent.putExtra("screen", 4)
            intent.putExtra("oldDocname", item.oldDocname)
            intent.putExtra("id", item.visheshaBhojanaId)
            intent.putExtra("folderName", item.folderName)
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int = items.size

    inner class VisheshaBhojanaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * View ids come from the shared layout: tv1 holds the date, schoolId3 the food items and
         * schoolId1 the beneficiary count.
         */
        val tvDate: TextView = itemView.findViewById(R.id.tv1)
        val tvFoodItems: TextView = itemView.findViewById(R.id.schoolId3)
        val tvBeneficiaries: TextView = itemView.findViewById(R.id.schoolId1)

        val tvDateTitle: TextView = itemView.findViewById(R.id.tv1title)
        val tvFoodItemsTitle: TextView = itemView.findViewById(R.id.schoolId3Title)
        val tvBeneficiariesTitle: TextView = itemView.findViewById(R.id.schoolId1Title)

        val tvUnused: TextView = itemView.findViewById(R.id.schoolId2)
        val btnUpload: ImageView = itemView.findViewById(R.id.btnUpload3)
        val div3: View = itemView.findViewById(R.id.div3)
    }
}
