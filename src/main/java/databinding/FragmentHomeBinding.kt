package databinding

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class FragmentHomeBinding(
    private val rootView: ConstraintLayout,
    val imageViewButtonInfo: ImageView,
    val layoutHomeHeader: ConstraintLayout,
    val progressBarMods: ProgressBar,
    val recyclerViewMods: RecyclerView,
    val textViewMods: TextView
) : ViewBinding {
    override fun getRoot() = rootView
}
