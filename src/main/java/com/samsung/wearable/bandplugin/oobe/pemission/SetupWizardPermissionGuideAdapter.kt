/*
 * Binds a fixed list of permission guide items to RecyclerView rows inflated from
 * permission_guide_item_layout, one row per item. Each view holder looks up its image and two text
 * views once, and onBindViewHolder hands it the item at that position.
 */
package com.samsung.wearable.bandplugin.oobe.pemission

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.wearable.bandplugin.R

/**
 * Adapter to show runtime permissions list UI
 */
class SetupWizardPermissionGuideAdapter(private val permissionsList: List<SWPermissionGuideItem>) :
    RecyclerView.Adapter<SetupWizardPermissionGuideAdapter.MyViewHolder>() {

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.display(permissionsList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view: View = layoutInflater.inflate(R.layout.permission_guide_item_layout, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return permissionsList.size
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val mainText: TextView = itemView.findViewById(R.id.mainText)
        private val subtext: TextView = itemView.findViewById(R.id.subtext)
        private val gridImage: ImageView = itemView.findViewById(R.id.grid_image)

        fun display(permission: SWPermissionGuideItem) {
            // Visibility is reset on every bind, and a null image clears the drawable, so recycled
            // rows keep nothing from a previous item.
            gridImage.visibility = View.VISIBLE
            gridImage.setImageDrawable(permission.image)
            mainText.text = permission.title
            subtext.text = permission.description
        }
    }
}
