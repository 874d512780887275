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
) : RecyclerView.Adapter<SchoolNutritionGardenAdapter.KitchenViewHolder>() {

    inner class KitchenViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
         val tvKitchenType: TextView = itemView.findViewById(R.id.tv1)
         val tvCondition: TextView = itemView.findViewById(R.id.schoolId3)
         val tvYear: TextView = itemView.findViewById(R.id.schoolId1)
         val tvBuildupArea: TextView = itemView.findViewById(R.id.schoolId2)

         val tvKitchenTypeTitle: TextView = itemView.findViewById(R.id.tv1title)
         val tvConditionTitle: TextView = itemView.findViewById(R.id.schoolId3Title)
         val tvYearTitle: TextView = itemView.findViewById(R.id.schoolId1Title)
         val tvBuildupAreaTitle: TextView = itemView.findViewById(R.id.schoolId2Title)

         val btnUpload: ImageView = itemView.findViewById(R.id.btnUpload3)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KitchenViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.kitchen_item_row, parent, false)
        return KitchenViewHolder(view)
    }

    override fun onBindViewHolder(holder: KitchenViewHolder, position: Int) {
        val item = items[position]

        holder.tvKitchenType.text = item.gardenStatus.toString()
        holder.tvCondition.text = item.gardenConditionName.toString()
        holder.tvYear.text = item.cropTypeName.toString()
        holder.tvBuildupArea.text = item.gardenSourceName.toString()

        // Labels
        holder.tvKitchenTypeTitle.text = "Whether the nutrition garden is there? :"
        holder.tvConditionTitle.text = "Condition of the nutrition Garden :"
        holder.tvYearTitle.text = "If Yes Type of Crop Grown :"
        holder.tvBuildupAreaTitle.text = "Source of Development of Nutrition Garden :"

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

    override fun getItemCount(): Int = items.size
}
