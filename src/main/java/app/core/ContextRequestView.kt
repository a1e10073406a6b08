/*
 * Builds PreferenceKeys from a context plus a GraphRequest's appId and token.
 */
package app.core

import android.content.Context

internal class ContextRequestView(context: Context, request: AuthClient.GraphRequest) :
    PreferenceKeys(context, request.appId, request.token)
