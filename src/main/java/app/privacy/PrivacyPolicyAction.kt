/*
 * Shows the bundled privacy policy in a WebView inside a Material dialog when this use case runs.
 * doExecute takes the Context from Params and builds the dialog. The WebView loads a local asset
 * and opens tapped links inside itself. When a page finishes loading, a script makes its text
 * white.
 */
package app.privacy;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import cz.dorlevik.scorecounter.R;

import usecase.UseCase;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

class PrivacyPolicyAction : UseCase<PrivacyPolicyAction.Params, Unit>() {

    override suspend fun doExecute(params: Params) {
        showPrivacyPolicy(params.context)
    }

    private fun showPrivacyPolicy(context: Context) {
        val builder = MaterialAlertDialogBuilder(context)
        builder.setTitle(R.string.privacy_policy)
        val webView = WebView(context)
        webView.setBackgroundColor(ContextCompat.getColor(context, R.color.background))
        // Lets the script in onPageFinished run.
        webView.settings.javaScriptEnabled = true
        webView.loadUrl("file:///android_asset/privacy_policy.md")
        webView.webViewClient = object : WebViewClient() {
            // Loading the URL here and returning true keeps tapped links inside this dialog
            // instead of handing them to another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }

            // Make the page text readable on the dark background
            override fun onPageFinished(view: WebView?, url: String?) {
                // This runs after every page finishes, including pages reached through links.
                webView.loadUrl("javascript:document.body.style.setProperty(\"color\", \"white\");")
            }
        }
        builder.setView(webView)
        // A null listener means the OK button only closes the dialog.
        builder.setPositiveButton(R.string.ok, null)
        builder.show()
    }

    data class Params(val context: Context)
}
