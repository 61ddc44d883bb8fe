package databinding

import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

class FragmentSplashBinding(
    private val rootView: ConstraintLayout,
    val progressBarSplash: ProgressBar,
    val textViewMoto1: TextView,
    val textViewMoto2: TextView,
    val textViewMoto3: TextView,
    val textViewMoto4: TextView
) : ViewBinding {
    override fun getRoot() = rootView
}
