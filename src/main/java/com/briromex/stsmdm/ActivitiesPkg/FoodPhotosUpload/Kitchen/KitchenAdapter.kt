/*
 * Lists kitchen utensil records in a RecyclerView and opens PhotoViewActivity for a row when its
 * upload icon is tapped. onCreateViewHolder inflates kitchen_item_row once per holder, and
 * KitchenViewHolder looks up the row's views at that point. onBindViewHolder fills four value
 * labels and four title labels from the item at that position and attaches the click handler. The
 * list is read by position, and its size is the row count.
 */
package com.briromex.stsmdm.ActivitiesPkg.FoodPhotosUpload.Kitchen

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.briromex.stsmdm.ActivitiesPkg.FoodPhotosUpload.Kitchen.models.KitchenUtensilsResponseModel
import com.briromex.stsmdm.ActivitiesPkg.FoodPhotosUpload.PhotoViewActivity
import com.briromex.stsmdm.R

class KitchenAdapter(
    private val context: Context,
    private val items: List<KitchenUtensilsResponseModel.KitchenUtensil>
) : RecyclerView.Adapter<KitchenAdapter.KitchenViewHolder>() {

    /**
     * Looks up the views once per inflated row, so binding does no findViewById. The ids belong to
     * kitchen_item_row, which KitchenCumShedAdapter also inflates.
     */
    inner class KitchenViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvPurpose: TextView = itemView.findViewById(R.id.tv1)
        val tvMetal: TextView = itemView.findViewById(R.id.schoolId3)
        val tvPurchaseDate: TextView = itemView.findViewById(R.id.schoolId1)
        val tvUnits: TextView = itemView.findViewById(R.id.schoolId2)
        
        // Titles
        val tvPurposeTitle: TextView = itemView.findViewById(R.id.tv1title)
        val tvMetalTitle: TextView = itemView.findViewById(R.id.schoolId3Title)
        val tvPurchaseDateTitle: TextView = itemView.findViewById(R.id.schoolId1Title)
        val tvUnitsTitle: TextView = itemView.findViewById(R.id.schoolId2Title)

        val btnUpload: ImageView = itemView.findViewById(R.id.btnUpload3)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KitchenViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.kitchen_item_row, parent, false)
        return KitchenViewHolder(view)
    }

    override fun onBindViewHolder(holder: KitchenViewHolder, position: Int) {
        val item = items[position]

        // Kotlin's toString on a null String gives the text null, so a field missing from the JSON
        // shows as null rather than blank.
        holder.tvPurpose.text = item.purposeName.toString()
        holder.tvMetal.text = item.metalName.toString()
        holder.tvPurchaseDate.text = item.purchaseDate.toString()
        holder.tvUnits.text = item.unit.toString()

        // Set Titles
        holder.tvPurposeTitle.text = "Purpose : "
        holder.tvMetalTitle.text = "Metal : "
        holder.tvPurchaseDateTitle.text = "Date of purchase : "
        holder.tvUnitsTitle.text = "No. of Units : "

        // setOnClickListener replaces any listener from an earlier bind, so a recycled holder
        // opens the item it shows now, not the one it showed before.
        holder.btnUpload.setOnClickListener {
            val intent = Intent(context, PhotoViewActivity::class.java)
            intent.putExtra("screen", 1) // 1: KitchenUtensils
            // Extras are keyed by string name. The id here comes from kitchenUtensilsId, while
            // KitchenCumShedAdapter sends kitchenStoreRoomId under the same key.
            intent.putExtra("oldDocname", item.oldDocname)
            intent.putExtra("folderName", item.folderName)
            intent.putExtra("id", item.kitchenUtensilsId)
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int = items.size
}
