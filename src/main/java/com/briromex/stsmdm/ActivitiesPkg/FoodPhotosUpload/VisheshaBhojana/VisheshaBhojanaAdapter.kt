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

class VisheshaBhojanaAdapter(private val context: Context,
private val items: List<VisheshaBhojanaResponseModel.VisheshaBhojana>) :
RecyclerView.Adapter<VisheshaBhojanaAdapter.KitchenViewHolder>() {

override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KitchenViewHolder {
val view = LayoutInflater.from(parent.context)
.inflate(R.layout.kitchen_item_row, parent, false)
return KitchenViewHolder(view)
}

override fun onBindViewHolder(holder: KitchenViewHolder, position: Int) {
val item = items[position]

        holder.tvKitchenType.text = item.visheshaBhojanaDate.toString()
        holder.tvKitchenTypeTitle.text = "Vishesha Bhojana Date: "

        holder.tvCondition.text = item.foodItemsProvided.toString()
        holder.tvConditionTitle.text = "Food Item Provided: "

        holder.tvYear.text = item.beneficiaries.toString()
        holder.tvYearTitle.text = "No. of Student Benefitted from Vishesha Bhojana: "

        holder.tvBuildupArea.visibility = View.GONE
        holder.div3.visibility = View.GONE

        holder.btnUpload.setOnClickListener {
            val intent = Intent(context, PhotoViewActivity::class.java)
            intent.putExtra("screen", 4)
            intent.putExtra("oldDocname", item.oldDocname)
            intent.putExtra("id", item.visheshaBhojanaId)
            intent.putExtra("folderName", item.folderName)
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int = items.size

    inner class KitchenViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvKitchenType: TextView = itemView.findViewById(R.id.tv1)
        val tvCondition: TextView = itemView.findViewById(R.id.schoolId3)
        val tvYear: TextView = itemView.findViewById(R.id.schoolId1)

        val tvKitchenTypeTitle: TextView = itemView.findViewById(R.id.tv1title)
        val tvConditionTitle: TextView = itemView.findViewById(R.id.schoolId3Title)
        val tvYearTitle: TextView = itemView.findViewById(R.id.schoolId1Title)

        val tvBuildupArea: TextView = itemView.findViewById(R.id.schoolId2)
        val btnUpload: ImageView = itemView.findViewById(R.id.btnUpload3)
        val div3: View = itemView.findViewById(R.id.div3)
    }
}
