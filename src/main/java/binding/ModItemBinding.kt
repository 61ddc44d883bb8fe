package binding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView

class ModItemBinding(
    private val rootView: ConstraintLayout,
    @JvmField val buttonModItemDownload: MaterialButton,
    @JvmField val imageViewModItemPicture: ShapeableImageView,
    @JvmField val textViewModItemTitle: TextView
) : ViewBinding {
    override fun getRoot() = rootView
}
