package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import cz.dorlevik.scorecounter.R
import cz.dorlevik.scorecounter.ui.base.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class BaseBindingFragment< B : ViewDataBinding, VM : BaseViewModel> : Fragment() {

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    protected lateinit var binding: B

    /**
     * Layout of the screen
     */
    @get:LayoutRes
    protected abstract val layoutId: Int

    /**
     * Screen view-model
     */
    abstract val viewModel: VM

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged on every onCreate, so a recreated fragment logs again.
        firebaseAnalytics = Firebase.analytics
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to javaClass.simpleName,
                FirebaseAnalytics.Param.SCREEN_CLASS to javaClass.simpleName)
        )
        // Added here and removed in onDestroy, spanning the fragment's lifecycle rather than the
        // view's.
        observeLifecycle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // Lets LiveData used in the layout's binding expressions refresh the views.
        binding.lifecycleOwner = viewLifecycleOwner
        bindViewModelVariable(binding)
        onViewBound(binding)

        // Tied to the view lifecycle, so a recreated view adds one observer and the old one is
        // dropped.
        viewModel.getErrorMessage().observe(viewLifecycleOwner, { errorMessage ->
            if(!errorMessage.isNullOrEmpty()) {
                Snackbar.make(container!!, errorMessage, Snackbar.LENGTH_SHORT).show()
                // Clearing stops the same message from showing again when LiveData redelivers its
                // last value to a new observer.
                viewModel.clearError()
            }
        })

        return binding.root
    }

    /**
     * Setup and bind the call view-model to variable in data binding
     *
     * @param binding data binding
     */
    protected open fun bindViewModelVariable(binding: B) {
        binding.setVariable(2, viewModel)
    }

    /**
     * Called once the binding of a new view holds its view model, to set up the views
     *
     * @param binding data binding
     */
    protected open fun onViewBound(binding: B) {
    }

    /**
     * Observe lifecycle of the view-model
     */
    protected open fun observeLifecycle(){
        lifecycle.addObserver(viewModel)
    }

    /**
     * Launch data load in a new coroutine in the lifecycle scope
     *
     * @param block - suspend function to be run
     * @param onError - called with the exception instead of the default error handling
     */
    protected fun launchDataLoad(block: suspend () -> Unit, onError: ((Throwable) -> Unit)? = null): Job =
        lifecycleScope.launch {
            try {
                // Reset in the finally block, so loading ends after success, failure or
                // cancellation.
                viewModel.loading.value = true
                block()
            } catch (thr: Exception) {
                // A supplied handler replaces both the snackbar and the Crashlytics log.
                if (onError != null) {
                    onError(thr)
                } else {
                    // With no view left, only the log is written.
                    view?.let { v ->
                        val message = thr.message ?: getString(R.string.error_something_went_wrong)
                        // -1 is Snackbar.LENGTH_SHORT.
                        Snackbar.make(v, message, Snackbar.LENGTH_SHORT).show()
                    }
                    FirebaseCrashlytics.getInstance().log("launchDataLoad exception: ${thr.message}")
                }
            } finally {
                viewModel.loading.value = false
            }
        }

    /**
     * Launch a suspend function in the lifecycle scope, with the loading state and error handling
     * of launchDataLoad
     */
    fun runSuspend(block: suspend () -> Unit): Job = launchDataLoad(block)

    /**
     * Launch a suspend function in the view-model scope (BaseViewModel.launchSafely)
     */
    fun launchSafely(block: suspend () -> Unit): Job = viewModel.launchSafely(block)

    /**
     * Function for navigate by ID
     * @param id id of the action
     */
    fun navigateToId(@IdRes id : Int) {
        findNavController().navigate(id)
    }

    /**
     * Function for navigate to directions
     * @param navDirections directions to navigate to
     */
    fun navigateToDirections(navDirections: NavDirections) {
        findNavController().navigate(navDirections)
    }

    fun setActionBarTitleRes(@StringRes titleRes: Int) {
        (activity as AppCompatActivity?)?.supportActionBar?.setTitle(titleRes)
    }

    fun setActionBarTitle(title: String?) {
        (activity as AppCompatActivity?)?.supportActionBar?.setTitle(title)
    }
    fun setActionBarSubtitle(subtitle: String?) {
        (activity as AppCompatActivity?)?.supportActionBar?.setSubtitle(subtitle)
    }

    /**
     * Subtitle of the action bar
     */
    var subtitle: String?
        get() = (activity as AppCompatActivity?)?.supportActionBar?.subtitle?.toString()
        set(value) = setActionBarSubtitle(value)

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the observer added in observeLifecycle.
        lifecycle.removeObserver(viewModel)
    }
}
