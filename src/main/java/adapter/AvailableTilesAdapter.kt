package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.tiles.fragment.TilesAvailableChildGridAdapter
import com.samsung.wearable.bandplugin.tiles.fragment.TilesFragment
import com.samsung.wearable.hostmanager.aidl.MyWidgetsSetup
import com.samsung.wearable.hostmanager.aidl.WidgetOrderList

/**
 * The tiles that can still be added, one row per category: the category's name over a grid of its
 * tiles. A category whose last tile was added is dropped through the fragment.
 */
class AvailableTilesAdapter(
    private val tilesFragment: TilesFragment,
    categoryMap: HashMap<String, ArrayList<WidgetOrderList>>,
    setupList: ArrayList<MyWidgetsSetup>
) : RecyclerView.Adapter<AvailableTilesAdapter.CategoryViewHolder>() {

    private val TAG = "AvailableTilesAdapter"
    private val SPAN_COUNT = 4

    private var categoryMap = categoryMap
    private var setupList = setupList
    private var categoryNames = namesOf(categoryMap)

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val categoryName: TextView = itemView.findViewById(R.id.itemTextView)
        val tilesGrid: RecyclerView = itemView.findViewById(R.id.itemRecyclerView)
    }

    /**
     * Categories in the map's order, empty ones left out.
     */
    private fun namesOf(map: HashMap<String, ArrayList<WidgetOrderList>>): ArrayList<String> {
        return ArrayList(map.filterValues { it.isNotEmpty() }.keys)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.parent_grid_item, parent, false)
        val holder = CategoryViewHolder(itemView)
        holder.tilesGrid.layoutManager = GridLayoutManager(parent.context, SPAN_COUNT)
        return holder
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val name = categoryNames[position]
        holder.categoryName.text = name
        val childAdapter = TilesAvailableChildGridAdapter(tilesFragment, setupList, categoryMap[name] ?: ArrayList())
        childAdapter.setValueChangeListener(object : TilesAvailableChildGridAdapter.SectionDataChangeListener {
            override fun onValueChange(needToUpdateCategoryList: Boolean) {
                if (needToUpdateCategoryList) {
                    tilesFragment.removeCategoryFromList(name)
                }
            }
        })
        holder.tilesGrid.adapter = childAdapter
    }

    override fun getItemCount(): Int {
        return categoryNames.size
    }

    /**
     * availableList is the flat list of every tile that can be added; the rows come from the
     * category map, which holds the same tiles.
     */
    fun updateList(
        newCategoryMap: HashMap<String, ArrayList<WidgetOrderList>>,
        newSetupList: ArrayList<MyWidgetsSetup>,
        availableList: ArrayList<WidgetOrderList>
    ) {
        categoryMap = newCategoryMap
        setupList = newSetupList
        categoryNames = namesOf(newCategoryMap)
        notifyDataSetChanged()
    }
}
