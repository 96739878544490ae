/*
 * Shows one interactive-education quiz in a WebView. newInstance stores the model in the arguments
 * under "InteractiveEdu", and onViewCreated sets up the WebView client and settings before loading
 * the model's url. onAttach makes sure the host implements MainCallbacks and fails at once if it
 * does not. onDestroyView stops the WebView, clears it, detaches it and destroys it before the
 * fragment's view is released.
 */
package iq.alkafeel.smartschools.ui.student.interactive_education

import android.content.Context
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import dagger.hilt.android.AndroidEntryPoint
import androidx.fragment.app.Fragment

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.databinding.StFragmentInteractiveEduReadBinding
import iq.alkafeel.smartschools.domain.MainCallbacks
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity

@AndroidEntryPoint(Fragment::class)
class QuizInteractiveEduReadFragment : Hilt_QuizInteractiveEduReadFragment(R.layout.st_fragment_interactive_edu_read), ReInitable {

    private var mainCallbacks: MainCallbacks? = null
    /**
     * BIND attaches to the view already inflated from the layout given to the constructor, rather
     * than inflating a new one.
     */
    private val binding: StFragmentInteractiveEduReadBinding by viewBinding(CreateMethod.BIND)

    companion object {
        fun newInstance(interEduQuiz: InteractiveEducationModel) =
            QuizInteractiveEduReadFragment().apply {
                arguments = Bundle().apply {
                    // This key must match the one read in onViewCreated.
                    putParcelable("InteractiveEdu", interEduQuiz)
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.gameWebView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The progress bar is hidden once any page finishes loading.
                binding.webViewProgressBar.visibility = View.GONE
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                // The default returns false, so the WebView loads the link itself instead of
                // handing it to another app.
                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler,
                error: SslError?
            ) {
                // The default handling cancels the load on certificate errors
                super.onReceivedSslError(view, handler, error)
            }
        }

        // JavaScript and DOM storage are on for the quiz page. With multiple windows off,
        // window-open requests are not given a new window, and zoom is off.
        binding.gameWebView.settings.apply {
            javaScriptEnabled = true
            setTextSize(WebSettings.TextSize.NORMAL)
            domStorageEnabled = true
            setSupportMultipleWindows(false)
            setSupportZoom(false)
        }

        arguments?.let {
            // If the argument or model is missing, no page is loaded and the progress bar stays
            // visible.
            it.getParcelable<InteractiveEducationModel>("InteractiveEdu")?.let { interEduQuiz ->
                binding.gameWebView.loadUrl(interEduQuiz.url)
            }

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainCallbacks)
            mainCallbacks = context
        else
            throw RuntimeException("$context must implement MainCallbacks")
    }

    override fun reInit() {
        context
        (activity as? BaseActivity)?.hideSearchIcon()
    }

    override fun onDestroyView() {
        // The WebView is removed from its parent before destroy(). All of this runs before
        // super.onDestroyView while the binding can still reach the view.
        binding.gameWebView.apply {
            stopLoading()
            clearHistory()
            clearCache(true)
            loadUrl("about:blank") // clears webView
            onPause()
            (parent as ViewGroup?)?.removeView(this)
            destroy()
        }
        super.onDestroyView()
    }
}
