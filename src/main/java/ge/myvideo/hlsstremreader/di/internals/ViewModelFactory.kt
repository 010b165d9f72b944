/*
 * Creates ViewModels from an injected map of providers keyed by class. An exact key match is tried
 * first, then the first key that is a subclass of the requested class. An unmatched class throws
 * IllegalArgumentException, and any failure from the provider is rethrown wrapped in
 * RuntimeException.
 */
package ge.myvideo.hlsstremreader.di.internals

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactory @Inject
constructor(private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator: Provider<out ViewModel>? = creators[modelClass]
        if (creator == null) {
            // When several keys are subclasses, the map's iteration order decides which one wins.
            for ((key, value) in creators) {
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }

        if (creator == null)
            throw IllegalArgumentException("unknown model class " + modelClass)

        return try {
            creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }

    }
}
