/*
 * Shows a list of nutrition-garden records, one row per item, in the kitchen_item_row layout. Each
 * row shows four values from the item next to fixed label text. The row's upload icon opens
 * PhotoViewActivity for that record, passing the screen value 3, the item's oldDocname,
 * kitchenStoreRoomId and folderName as extras.
 */
package com.briromex.stsmdm.ActivitiesPkg.FoodPhotosUpload.SchoolNutritionGarden

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.briromex.stsmdm.ActivitiesPkg.FoodPhotosUpload.KitchenShedCumStore.models.SchoolNutritionGardenResponseModel
import com.briromex.stsmdm.ActivitiesPkg.FoodPhotosUpload.PhotoViewActivity
import com.briromex.stsmdm.R

class SchoolNutritionGardenAdapter(
    private val context: Context,
    private val items: List<SchoolNutritionGardenResponseModel.KitchenShedCumStore>
) : RecyclerView.Adapter<SchoolNutritionGardenAdapter.GardenViewHolder>() {

    /**
     * Looks up each view once when a row is inflated, so binding only has to set text. The layout
     * ids do not follow the field names, and this is the only place that maps them.
     */
    inner class GardenViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
         val tvGardenStatus: TextView = itemView.findViewById(R.id.tv1)
         val tvGardenCondition: TextView = itemView.findViewById(R.id.schoolId3)
         val tvCropType: TextView = itemView.findViewById(R.id.schoolId1)
         val tvGardenSource: TextView = itemView.findViewById(R.id.schoolId2)

         val tvGardenStatusTitle: TextView = itemView.findViewById(R.id.tv1title)
         val tvGardenConditionTitle: TextView = itemView.findViewById(R.id.schoolId3Title)
         val tvCropTypeTitle: TextView = itemView.findViewById(R.id.schoolId1Title)
         val tvGardenSourceTitle: TextView = itemView.findViewById(R.id.schoolId2Title)

         val btnUpload: ImageView = itemView.findViewById(R.id.btnUpload3)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GardenViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.kitchen_item_row, parent, false)
        return GardenViewHolder(view)
    }

    /**
     * Every bind writes all eight text views. A recycled row therefore never keeps text from the
     * item it showed before.
     */
    override fun onBindViewHolder(holder: GardenViewHolder, position: Int) {
        val item = items[position]

        // If any of these fields is nullable and null, Kotlin's toString on it gives the literal
        // text "null", which is what the row then shows.
        holder.tvGardenStatus.text = item.gardenStatus.toString()
        holder.tvGardenCondition.text = item.gardenConditionName.toString()
        holder.tvCropType.text = item.cropTypeName.toString()
        holder.tvGardenSource.text = item.gardenSourceName.toString()

        // Labels
        holder.tvGardenStatusTitle.text = "Whether the nutrition garden is there? :"
        holder.tvGardenConditionTitle.text = "Condition of the nutrition Garden :"
        holder.tvCropTypeTitle.text = "If Yes Type of Crop Grown :"
        holder.tvGardenSourceTitle.text = "Source of Development of Nutrition Garden :"

        // 🔹 Click listener → open PhotoViewActivity
        holder.btnUpload.setOnClickListener {
            val intent = Intent(context, PhotoViewActivity::class.java)
            intent.putExtra("screen", 3)
            intent.putExtra("oldDocname", item.oldDocname)
            intent.putExtra("id", item.kitchenStoreRoomId)
            intent.putExtra("folderName", item.folderName)
            context.startActivity(intent)
        }
    }

    /**
     * The row count comes straight from the list, so an empty list shows no rows.
     */
    override fun getItemCount(): Int = items.size
}
