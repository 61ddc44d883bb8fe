package presentation

import android.view.ViewGroup
import android.widget.ImageView
import com.smarteist.autoimageslider.SliderViewAdapter
import com.squareup.picasso.Picasso
import micraft.jailbreak.R

/**
 * The mod's pictures, one a slide.
 */
class ModPicturesAdapter(private val urls: List<String>) : SliderViewAdapter<ModPicturesAdapter.PictureHolder>() {

    override fun getCount() = urls.size

    override fun onCreateViewHolder(parent: ViewGroup) = PictureHolder(ImageView(parent.context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    })

    override fun onBindViewHolder(viewHolder: PictureHolder, position: Int) {
        Picasso.get().load(urls[position]).placeholder(R.drawable.placeholder_mod_large).into(viewHolder.imageView)
    }

    class PictureHolder(val imageView: ImageView) : SliderViewAdapter.ViewHolder(imageView)
}
