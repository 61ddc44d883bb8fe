package modlist

import android.view.LayoutInflater
import android.view.ViewGroup
import com.squareup.picasso.Picasso
import micraft.jailbreak.R
import model.Mod
import mods.ui.ModViewHolder

/**
 * Rows of mods: title, picture and download button; a tap on a row or its button reports the
 * row's position. All rows are of one view type.
 */
class ModsAdapter(
    private val mods: List<Mod>,
    private val onClick: (Int) -> Unit,
    private val viewType: Int
) : androidx.recyclerview.widget.RecyclerView.Adapter<ModViewHolder>() {

    override fun getItemCount() = mods.size

    override fun getItemViewType(position: Int) = viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ModViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_mod, parent, false), onClick)

    override fun onBindViewHolder(holder: ModViewHolder, position: Int) {
        val mod = mods[position]
        holder.binding.textViewModItemTitle.text = mod.title
        Picasso.get()
            .load(mod.imageUrl?.ifEmpty { null })
            .placeholder(R.drawable.placeholder_mod_large)
            .into(holder.binding.imageViewModItemPicture)
    }
}
