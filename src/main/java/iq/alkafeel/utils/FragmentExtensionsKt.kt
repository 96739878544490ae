/*
 * Fragment helpers for shared-element transitions with TransformationLayout, keyboard control and
 * delayed view loading. setEnterTransition registers the layout as a shared element. Once the
 * fragment is created, it merges the layout's transition parameters and the transition name into
 * the fragment's arguments. setupTransition later reads that name back onto the fragment's view,
 * so it only has an effect after those arguments exist. The two lazy loaders wait 250 ms on the
 * main thread, swap a lazily created binding root into the fragment's view, then run a callback.
 */
@file:JvmName("FragmentExtensionsKt")

package iq.alkafeel.utils

import android.app.Activity
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import com.skydoves.transformationlayout.TransformationLayout
import com.skydoves.transformationlayout.onTransformationEndContainer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Call this before the transaction commits, because the observer must be attached before the
 * fragment reaches CREATED.
 */
fun FragmentTransaction.setEnterTransition(
    transformationLayout: TransformationLayout,
    transitionName: String? = null,
    fragment : Fragment
): FragmentTransaction {
    // Use LifeCycleObserver to check whether the fragment is created.
    fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
            // This runs once the fragment reaches CREATED. This bundle is merged into any
            // arguments the fragment already had.
            val bundle = transformationLayout.getBundle("TransformationParams")
            bundle.putString("transitionName", transitionName)
            fragment.arguments = fragment.arguments?.apply { putAll(bundle) } ?: bundle
            val params = fragment.arguments?.getParcelable<TransformationLayout.Params>("TransformationParams")
            fragment.onTransformationEndContainer(params)

        }
    })

    // A transition name already on the layout takes precedence, and the passed name is only
    // applied when none is set.
    if (transitionName != null && transformationLayout.transitionName == null) {
        // Set the transitionName for view binding between transitions.
        ViewCompat.setTransitionName(transformationLayout, transitionName)
    }

    addSharedElement(
        transformationLayout,
        transformationLayout.transitionName
    )

    return this
}

/**
 * Passes no transition name, so the layout keeps whatever name it already has.
 */
fun FragmentTransaction.setEnterTransition(
    transformationLayout: TransformationLayout,
    fragment: Fragment
): FragmentTransaction {
    return setEnterTransition(transformationLayout,null, fragment)
}

/**
 * Does nothing unless the view exists, the fragment is added and at least CREATED; if arguments
 * lack the key, the view's transition name becomes null.
 */
fun Fragment.setupTransition() {
    if (this.view != null && isAdded && lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
        view?.transitionName = arguments?.getString("transitionName")
    }
}

/**
 * The activity is null when the fragment is not attached, so it is passed to the nullable-receiver
 * Activity extension.
 */
fun Fragment.hideKeyboard(){
    (activity as Activity?).hideKeyboard()
}

fun Fragment.showKeyboard(){
    (activity as Activity?).showKeyboard()
}

/**
 * After 250 ms, on a later frame, makes the binding root the only child of the second child of the
 * fragment's root view. The callback is posted to the binding root, so it runs after work already
 * queued there.
 */
fun Fragment.lazyLoadViews(binding: Lazy<ViewBinding>, action : ()->Unit){
    lifecycleScope.launch(Dispatchers.Main){
        delay(250)
        view?.post {
            // A view can have only one parent, so when the root is already attached its former
            // parent is emptied before it is added again.
            if(binding.value.root.parent == null){
                (((view as? ViewGroup)?.getChildAt(1) as? ViewGroup))?.removeAllViews()
                (((view as? ViewGroup)?.getChildAt(1) as? ViewGroup))?.addView(binding.value.root)
            }else{
                (binding.value.root.parent as? ViewGroup)?.removeAllViews()
                (((view as? ViewGroup)?.getChildAt(1) as? ViewGroup))?.removeAllViews()
                (((view as? ViewGroup)?.getChildAt(1) as? ViewGroup))?.addView(binding.value.root)
            }
        }
        // Reading binding.value here, before the posted block runs, creates the binding
        // immediately in the coroutine.
        binding.value.root.post {
            action.invoke()
        }
    }
}

/**
 * Same flow as lazyLoadViews, except the binding root replaces every child of the fragment's root
 * view rather than the children of its second child.
 */
fun Fragment.lazyLoadBottomSheetViews(binding: Lazy<ViewBinding>, action : ()->Unit){
    lifecycleScope.launch(Dispatchers.Main){
        delay(250)
        // Async on the same dispatcher with an immediate await suspends until the lazy binding has
        // been created on the main thread.
        async(Dispatchers.Main) { binding.value }.await()
        view?.post {
            (binding.value.root.parent as? ViewGroup)?.removeAllViews()
            (view as? ViewGroup)?.removeAllViews()
            (view as? ViewGroup)?.addView(binding.value.root)
        }
        binding.value.root.post {
            action.invoke()
        }
    }
}
