/*
 * Shows the detail screen for one mod and acts as the view for a presenter that handles its
 * actions. onCreate builds the presenter and htmlManager, so it must run before onViewCreated and
 * showMod, which use them. The view binding is assembled by hand in onCreateView; every display
 * method reads binding and so assumes that step succeeded. onViewCreated loads the mod and fills
 * in the image, title, sanitized description and picture slider. The single action button then
 * swaps places with a progress bar, and its start, check or install state is set by the presenter
 * through the ModView callbacks.
 */
package app.quataza.zeffereoring.ui.mod

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings

import app.quataza.zeffereoring.App

import databinding.FragmentModBinding
import interactor.ModInteractor
import model.Mod
import presentation.ModComponent
import presentation.ModPicturesAdapter
import presentation.ModPresenter
import presentation.ModView
import repository.ModIntegrityChecker
import repository.ModRepository
import repository.ModRequest
import text.HtmlManager

import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.smarteist.autoimageslider.SliderView
import com.squareup.picasso.Picasso
import dagger.internal.Preconditions

import micraft.jailbreak.R

import java.util.ArrayList
import java.util.regex.Matcher
import java.util.regex.Pattern

class ModFragment : Fragment(), ModView {

  lateinit var presenter: ModPresenter

  lateinit var htmlManager: HtmlManager

  lateinit var binding: FragmentModBinding

  lateinit var fragmentComponent: ModComponent

  /**
   * The layout is inflated with no parent. The lint warning is suppressed because layout params
   * from a parent are never applied.
   */
  @SuppressLint("InflateParams")
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.fragment_mod, null, false)
    // Binds each required child view; the first one that is missing is reported.
    var missingId = R.id.buttonModDownload
    val buttonModDownload = ViewBindings.findChildViewById(view, R.id.buttonModDownload) as MaterialButton?
    if (buttonModDownload != null) {
      missingId = R.id.imageViewModCancel
      val imageViewModCancel = ViewBindings.findChildViewById(view, R.id.imageViewModCancel) as ImageView?
      if (imageViewModCancel != null) {
        missingId = R.id.imageViewModPicture
        val imageViewModPicture = ViewBindings.findChildViewById(view, R.id.imageViewModPicture) as ImageView?
        if (imageViewModPicture != null) {
          missingId = R.id.progressBarMod
          val progressBarMod = ViewBindings.findChildViewById(view, R.id.progressBarMod) as ProgressBar?
          if (progressBarMod != null) {
            missingId = R.id.sliderViewModPictures
            val sliderViewModPictures = ViewBindings.findChildViewById(view, R.id.sliderViewModPictures) as SliderView?
            if (sliderViewModPictures != null) {
              missingId = R.id.textViewModDescription
              val textViewModDescription = ViewBindings.findChildViewById(view, R.id.textViewModDescription) as TextView?
              if (textViewModDescription != null) {
                missingId = R.id.textViewModTitle
                val textViewModTitle = ViewBindings.findChildViewById(view, R.id.textViewModTitle) as TextView?
                if (textViewModTitle != null) {
                  missingId = R.id.textViewProgressStatus
                  val textViewProgressStatus =
                    ViewBindings.findChildViewById(view, R.id.textViewProgressStatus) as TextView?
                  if (textViewProgressStatus != null) {
                    // The cast requires the layout root to be a ScrollView, or a
                    // ClassCastException is thrown instead of the missing-view error.
                    binding = FragmentModBinding(
                      view as ScrollView,
                      buttonModDownload,
                      imageViewModCancel,
                      imageViewModPicture,
                      progressBarMod,
                      sliderViewModPictures,
                      textViewModDescription,
                      textViewModTitle,
                      textViewProgressStatus
                    )
                    return binding.root
                  }
                }
              }
            }
          }
        }
      }
    }
    // missingId always holds the last id looked up, which is the one that returned null. For
    // example, if progressBarMod is absent, the chain stops there and the message names
    // R.id.progressBarMod.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The application must be App, or this cast throws.
    val appComponent = (requireActivity().application as App).appComponent
    val subcomponent = appComponent.ModFragmentSubcomponent(null)
    fragmentComponent = subcomponent
    htmlManager = HtmlManager()
    // This is set before the presenter is built, because the presenter receives subcomponent.view
    // and later calls back through presenter.view into this fragment.
    subcomponent.view = this
    Preconditions.checkBuilderRequirement(this, ModView::class.java)
    presenter = ModPresenter(
      subcomponent.view,
      ModRepository(),
      ModInteractor(),
      ModIntegrityChecker()
    )
  }

  /**
   * This finds the NavController of the nearest NavHostFragment up the fragment hierarchy. It
   * throws if this fragment is not hosted in one.
   */
  override fun navController(): NavController {
    return NavHostFragment.findNavController(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    try {
      // Any exception from loading or displaying the mod reports an error and leaves the screen.
      // The click listeners below are still attached in that case.
      presenter.view.showMod(ModRequest.load())
    } catch (exception: Exception) {
      presenter.onError()
      presenter.view.navController().popBackStack()
    }
    binding.buttonModDownload.setOnClickListener {
      presenter.onModButtonClick()
    }
    binding.imageViewModCancel.setOnClickListener {
      presenter.view.navController().popBackStack()
    }
  }

  override fun showMod(mod: Mod) {
    // A null or empty URL loads only the bundled placeholder. Otherwise the placeholder shows
    // until the remote image arrives.
    if (mod.imageUrl.isNullOrEmpty()) {
      Picasso.get()
        .load(R.drawable.placeholder_mod_large)
        .into(binding.imageViewModPicture, null)
    } else {
      Picasso.get()
        .load(mod.imageUrl)
        .placeholder(R.drawable.placeholder_mod_large)
        .into(binding.imageViewModPicture, null)
    }
    binding.textViewModTitle.text = mod.title
    binding.textViewModDescription.text = htmlManager.toSpanned(htmlManager.sanitize(mod.html))
    // This captures the value of every src attribute quoted with single or double quotes, with
    // optional spaces around the equals sign. For example, <img src = 'a.png'> yields a.png.
    val pattern: Pattern = Pattern.compile("src\\s*=\\s*['\"]([^'\"]+)['\"]")
    val matcher: Matcher = pattern.matcher(mod.html)
    // The set keeps insertion order and drops repeats. Three img tags where two share a src give
    // two slides.
    val pictures: MutableSet<String> = mutableSetOf()
    while (matcher.find()) {
      val picture: String = matcher.group(1)
      pictures.add(picture)
    }
    val picturesUrls: ArrayList<String> = arrayListOf()
    picturesUrls.addAll(pictures)
    if (picturesUrls.isNotEmpty()) {
      binding.sliderViewModPictures.setSliderAdapter(ModPicturesAdapter(picturesUrls))
    } else {
      // With no picture URLs the slider is removed from layout rather than shown empty.
      binding.sliderViewModPictures.visibility = View.GONE
    }
    // The button is hidden only when the mod has no downloads. A later showButton call makes it
    // visible again.
    if (mod.downloads.isEmpty()) {
      binding.buttonModDownload.visibility = View.GONE
    }
  }

  override fun viewContext(): Context {
    return requireContext()
  }

  /**
   * The three progress methods differ only in the status text. getString throws
   * IllegalStateException once the fragment is detached, and that case is routed to
   * presenter.onError. The progress value may already have been set by then.
   */
  override fun showCheckingProgress(progress: Int) {
    try {
      binding.progressBarMod.progress = progress
      binding.textViewProgressStatus.text = getString(R.string.checking_data)
      showProgress()
    } catch (exception: IllegalStateException) {
      presenter.onError()
    }
  }

  override fun showLoadingProgress(progress: Int) {
    try {
      binding.progressBarMod.progress = progress
      binding.textViewProgressStatus.text = getString(R.string.loading_file)
      showProgress()
    } catch (exception: IllegalStateException) {
      presenter.onError()
    }
  }

  override fun showInstallingProgress(progress: Int) {
    try {
      binding.progressBarMod.progress = progress
      binding.textViewProgressStatus.text = getString(R.string.installing)
      showProgress()
    } catch (exception: IllegalStateException) {
      presenter.onError()
    }
  }

  override fun showMessage(message: String) {
    Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
  }

  override fun showStartButton() {
    binding.buttonModDownload.text = getString(R.string.start)
    binding.buttonModDownload.icon = ContextCompat.getDrawable(requireContext(), R.drawable.icon_open)
    // Only the start state sets a tint. The check and install states keep whatever tint the
    // background already had.
    binding.buttonModDownload.background.setTint(ContextCompat.getColor(requireContext(), R.color.blue))
    showButton()
  }

  override fun showCheckButton() {
    binding.buttonModDownload.text = getString(R.string.check)
    binding.buttonModDownload.icon =
      ContextCompat.getDrawable(requireContext(), R.drawable.icon_check_integrity)
    showButton()
  }

  override fun showInstallButton() {
    binding.buttonModDownload.text = getString(R.string.install)
    binding.buttonModDownload.icon =
      ContextCompat.getDrawable(requireContext(), R.drawable.icon_check_integrity)
    showButton()
  }

  /**
   * showButton is the mirror of showProgress: the button and the progress widgets are never
   * visible together. INVISIBLE keeps their space so the layout does not shift between states.
   */
  override fun showButton() {
    binding.buttonModDownload.visibility = View.VISIBLE
    binding.progressBarMod.visibility = View.INVISIBLE
    binding.textViewProgressStatus.visibility = View.INVISIBLE
  }

  fun showProgress() {
    binding.buttonModDownload.visibility = View.INVISIBLE
    binding.progressBarMod.visibility = View.VISIBLE
    binding.textViewProgressStatus.visibility = View.VISIBLE
  }

  companion object {

    const val DEFAULT_STATE = 0

  }
}
