/*
 * Outcome of an export: either the written file URIs or the cause of the failure, which may be
 * null.
 */
package export

import android.net.Uri

sealed class ExportResult {
    data class ExportSuccess(val uris: List<Uri>) : ExportResult()

    data class ExportFailure(val error: Throwable?) : ExportResult()
}
