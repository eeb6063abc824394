/*
 * Loads the parser native libraries when this content provider is created, using its context.
 */
package com.belritra.datacapture.parser.internal.sdk.init

import android.content.Context
import com.belritra.datacapture.core.internal.sdk.init.EmptyContentProvider

internal class ParserLibraryLoaderContentProvider : EmptyContentProvider() {

    override fun onCreate(): Boolean {
        // The provider's context is available once onCreate runs.
        val context: Context = context!!
        ParserLibraryLoader.ensureInitialized(context)
        // Reports successful provider creation.
        return true
    }
}
