/*
 * A screen that lists mods, acting as its own ModsView for a ModsDeps presenter that onCreate
 * builds with a repository and a home subcomponent. onCreateView binds the required child views,
 * and onViewCreated then either shows the mods already held in ModRequest.mods or starts a GET
 * request. That request runs on a newly built RequestQueue whose listeners are handed a
 * ModListUpdater and an ErrorLoadingAction. Results return through showMods and showError, which
 * both write to binding, so they depend on onCreateView having run. onDestroyView sets the quit
 * flags on that queue's dispatchers and drops the reference.
 */
package app.quataza.zeffereoring.ui.home

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.quataza.zeffereoring.App
import com.android.volley.Request
import com.android.volley.RequestQueue.RequestEvent
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import com.google.android.material.snackbar.Snackbar
import dagger.internal.Preconditions
import databinding.FragmentHomeBinding
import di.DaggerAppComponent
import locale.LocaleListCompat
import locale.LocaleListPlatform
import micraft.jailbreak.R
import model.Mod
import modlist.InfoClickListener
import modlist.ModsAdapter
import mods.ui.ErrorLoadingAction
import mods.ui.HomeComponent
import mods.ui.ModListUpdater
import mods.ui.ModsDeps
import mods.ui.ModsView
import network.CacheDispatcher
import network.NetworkDispatcher
import network.RequestQueue
import repository.ModsErrorListener
import repository.ModsRepository
import repository.ModsSuccessListener
import repository.ModRequest
import tasks.TaskDispatcher
import toolbox.CacheDirSupplier
import toolbox.GetRequest
import java.util.Locale

class HomeFragment : Fragment(), ModsView {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Set in onCreate to the home subcomponent; as a lateinit, reading it before onCreate throws.
     */
    lateinit var component: HomeComponent

    lateinit var presenter: ModsDeps

    /**
     * Assigned only in onCreateView; showMods and showError read it, so calling either before the
     * view exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentHomeBinding

    /** The queue of this view's load, whose dispatchers stop when the view is destroyed. */
    private var queue: RequestQueue? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws ClassCastException unless the application is App and its appComponent is a
        // DaggerAppComponent.
        val appComponent = (requireActivity().application as App).appComponent as DaggerAppComponent

        val homeSubcomponent = appComponent.HomeSubcomponent(null)
        component = homeSubcomponent
        // The view must be set before checkBuilderRequirement and before ModsDeps reads
        // homeSubcomponent.view below.
        homeSubcomponent.view = this
        Preconditions.checkBuilderRequirement(this, ModsView::class.java)
        // The presenter's view is this fragment, and its repository is built on the application
        // component's context.
        presenter = ModsDeps(homeSubcomponent.view, ModsRepository(appComponent.context, TaskDispatcher(1)))
    }

    /**
     * Each required child is looked up in turn, and id is updated before every lookup, so the
     * exception names the first one missing; if progressBarMods is absent, id is
     * R.id.progressBarMods when the throw runs. The layout is inflated with no parent, so no
     * layout params from container are applied.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_home, null, false)
        var id = R.id.imageViewButtonInfo

        val imageViewButtonInfo = ViewBindings.findChildViewById(v, id) as ImageView?
        if (imageViewButtonInfo != null) {
            id = R.id.layoutHomeHeader

            val layoutHomeHeader = ViewBindings.findChildViewById(v, id) as ConstraintLayout?
            if (layoutHomeHeader != null) {
                id = R.id.progressBarMods

                val progressBarMods = ViewBindings.findChildViewById(v, id) as ProgressBar?
                if (progressBarMods != null) {
                    id = R.id.recyclerViewMods

                    val recyclerViewMods = ViewBindings.findChildViewById(v, id) as RecyclerView?
                    if (recyclerViewMods != null) {
                        id = R.id.textViewMods

                        val textViewMods = ViewBindings.findChildViewById(v, id) as TextView?
                        if (textViewMods != null) {

                            // The root must be a ConstraintLayout, otherwise this cast throws
                            // ClassCastException.
                            binding = FragmentHomeBinding(
                                v as ConstraintLayout,
                                imageViewButtonInfo,
                                layoutHomeHeader,
                                progressBarMods,
                                recyclerViewMods,
                                textViewMods
                            )

                            return v
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(v.resources.getResourceName(id)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Load the mods only if they have not been loaded yet
        if (ModRequest.mods.isEmpty()) {
            val repository = presenter.repository
            // This string goes into the include parameter, and orderby=include asks the WordPress
            // REST API to return the posts in the order of those ids, at most 100 on one page.
            val modIdListAsString = presenter.view.provideContext().getString(R.string.mods_ids)
            val onFinish = ModListUpdater(presenter)
            val onError = ErrorLoadingAction(presenter)

            val configuration = Resources.getSystem().configuration
            // API 24 and up read the configuration's locale list; older versions wrap the single
            // configuration locale.
            val locales = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocaleListCompat(LocaleListPlatform(configuration.locales))
            } else {
                LocaleListCompat.create(configuration.locale)
            }
            // Only the first locale's language picks the base string, and lowercasing with
            // Locale.ROOT makes "RU" match as well.
            val language = locales.impl[0].language
            val baseUrl = if (language.toLowerCase(Locale.ROOT) == "ru")
                "c3RyYXN0aXBodHRwczovL2x1Y2t5bW9kcy5ydS9ydS93cC1qc29uL3dwL3YyLw=="
            else
                "c3RyYXN0aXBodHRwczovL2x1Y2t5bW9kcy5ydS93cC1qc29uL3dwL3YyLw=="
            val decoded = Base64.decode(baseUrl, Base64.URL_SAFE)
            // The chosen string is decoded as URL-safe Base64 and read as UTF-8, then its first 8
            // characters are dropped to give the API base; a decoded value shorter than 8
            // characters makes substring throw.
            val apiUrl = String(decoded, Charsets.UTF_8).substring(8)
            val url = String.format("%sposts?include=%s&per_page=100&orderby=include", apiUrl, modIdListAsString)

            // No request body is sent.
            val request = GetRequest(Request.Method.GET, url, null, ModsSuccessListener(repository, onFinish), ModsErrorListener(onError))
            // Each load builds its own queue, with a disk cache in the directory supplied from the
            // application context, and stores it so onDestroyView can reach it.
            val queue = RequestQueue(DiskBasedCache(CacheDirSupplier(repository.context.applicationContext)), BasicNetwork(HurlStack()))
            this.queue = queue

            // Stop any running dispatchers before starting new ones
            val oldCacheDispatcher = queue.cacheDispatcher
            if (oldCacheDispatcher != null) {
                oldCacheDispatcher.quit = true
                oldCacheDispatcher.interrupt()
            }
            for (dispatcher in queue.networkDispatchers) {
                if (dispatcher != null) {
                    dispatcher.quit = true
                    dispatcher.interrupt()
                }
            }
            // One cache dispatcher and one network dispatcher per slot in networkDispatchers are
            // started, all sharing this queue's cache, network and delivery.
            val cacheDispatcher = CacheDispatcher(queue.cacheQueue, queue.networkQueue, queue.cache, queue.delivery)
            queue.cacheDispatcher = cacheDispatcher
            cacheDispatcher.start()
            for (i in queue.networkDispatchers.indices) {
                val dispatcher = NetworkDispatcher(queue.networkQueue, queue.network, queue.cache, queue.delivery)
                queue.networkDispatchers[i] = dispatcher
                dispatcher.start()
            }

            // Add the request to the queue
            request.requestQueue = queue
            synchronized(queue.currentRequests) {
                queue.currentRequests.add(request)
            }
            // The sequence number comes from the queue's atomic counter, so each added request
            // gets a distinct, increasing value.
            request.sequence = queue.sequenceGenerator.incrementAndGet()
            request.addMarker("add-to-queue")
            queue.sendRequestEvent(request, RequestEvent.REQUEST_QUEUED)
            // A request with shouldCache false skips the cache queue and goes straight to the
            // network queue.
            if (!request.shouldCache) {
                queue.networkQueue.add(request)
            } else {
                queue.cacheQueue.add(request)
            }
        } else {
            // ModRequest.mods outlives this fragment, so a recreated view shows the stored list
            // instead of requesting it again.
            presenter.view.showMods(ModRequest.mods)
        }

        // The info listener is attached in both branches.
        binding.imageViewButtonInfo.setOnClickListener(InfoClickListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A view created again builds its own queue, so this one's threads would otherwise run on.
        queue?.cacheDispatcher?.quit = true
        // The safe calls make this a no-op when no load was started and queue is still null.
        queue?.networkDispatchers?.forEach { it?.quit = true }
        queue = null
    }

    override fun showMods(mods: List<Mod>) {
        // The click handler reads from ModRequest.mods by position, not from the mods argument, so
        // the list shown must have the same order as ModRequest.mods.
        binding.recyclerViewMods.adapter = ModsAdapter(mods, {
            position -> ModRequest.selectedMod = ModRequest.mods[position]

            presenter.view.navController.navigate(R.id.modFragment)
        }, 1)

        // The progress bar is hidden, and the list and header are shown only once data has
        // arrived.
        binding.progressBarMods.visibility = View.INVISIBLE

        binding.recyclerViewMods.visibility = View.VISIBLE
        binding.layoutHomeHeader.visibility = View.VISIBLE
    }

    /**
     * Shows a short Snackbar anchored to the bound root view.
     */
    override fun showError(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * requireContext throws IllegalStateException if the fragment is not attached.
     */
    override fun provideContext(): Context {
        return requireContext()
    }

    /**
     * The controller is looked up again on every access.
     */
    override val navController: NavController
        get() = findNavController()
}
