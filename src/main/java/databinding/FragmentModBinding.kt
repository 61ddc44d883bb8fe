package databinding

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.smarteist.autoimageslider.SliderView

class FragmentModBinding(
    private val rootView: ScrollView,
    val buttonModDownload: MaterialButton,
    val imageViewModCancel: ImageView,
    val imageViewModPicture: ImageView,
    val progressBarMod: ProgressBar,
    val sliderViewModPictures: SliderView,
    val textViewModDescription: TextView,
    val textViewModTitle: TextView,
    val textViewProgressStatus: TextView
) : ViewBinding {
    override fun getRoot() = rootView
}
