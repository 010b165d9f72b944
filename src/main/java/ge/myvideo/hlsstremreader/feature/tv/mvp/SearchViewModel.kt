/*
 * Runs paged EPG program searches and exposes the results to the UI through LiveData.
 * searchPrograms asks for one page of 20 programs, limited to filteredChannelIds. It runs the call
 * on the IO scheduler and handles the response on the main thread, where pages are appended to
 * searchResults and the total goes to searchResultCount. On failure it nulls searchResults and
 * posts the throwable to searchError. Each request's disposable goes into a shared
 * CompositeDisposable, which onCleared clears.
 */
package ge.myvideo.hlsstremreader.feature.tv.mvp

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ge.myvideo.hlsstremreader.api.BaseView
import ge.myvideo.hlsstremreader.api.bus.KBus
import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2
import ge.myvideo.hlsstremreader.api.v2.CallbackWrapper
import ge.myvideo.hlsstremreader.api.v2.models.epg.SearchResponse
import ge.myvideo.hlsstremreader.feature.base.misc.SingleLiveEvent
import ge.myvideo.hlsstremreader.feature.tv.renderItems.SearchItemRenderItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SearchViewModel @Inject constructor(private val apiHelperV2: ApiHelperV2): ViewModel() {

    val searchResults = MutableLiveData<ArrayList<SearchItemRenderItem>>()
    val searchResultCount = MutableLiveData<Int>()
    val searchError = SingleLiveEvent<Throwable>()
    val filteredChannelIds = MutableLiveData<List<String>>()
    val query = MutableLiveData<String>()

    private val subscriptions = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        subscriptions.clear()
        KBus.unsubscribe(this)
    }

    fun searchPrograms(view: BaseView, query: String, offset: Int) {
        Timber.d("XSRCH searchPrograms $query $offset")

        // A null channel filter is sent as an empty list. The page size is fixed at 20, and offset
        // picks the page.
        val searchResponse = apiHelperV2
            .searchEpg(query, filteredChannelIds.value ?: listOf(),20, offset)
            .debounce(100,  TimeUnit.MILLISECONDS)
            .doOnError {
                // postValue is used here because this step sits upstream of observeOn and can run
                // off the main thread.
                searchResults.postValue(null)
                searchError.postValue(it)
        }

        val consumer: (SearchResponse) -> Unit = {
            if (Timber.treeCount() > 0) {
                Timber.d("SEARCHOPT result ${it.data.size}")
            }
            searchResultCount.value = it.meta.pagination.total
            val programs = ArrayList(it.data.filter { it.relationships.channel != null }
                    .map { SearchItemRenderItem(it, query) })

            if (searchResults.value != null) {
                // Pages are appended in place, and setting the same list again makes LiveData
                // notify observers. For example, 20 held plus a page of 20 with 3 lacking a
                // channel gives 37.
                searchResults.value!!.addAll(programs)
                searchResults.value = searchResults.value!!
            } else {
                searchResults.value = programs
            }

            if (it.data.isEmpty() && offset == 0) {
                // An empty first page leaves results null.
                clearSearchResults()
            }
        }

        // doOnSubscribe registers the disposable, so onCleared cancels a search that is still
        // running.
        searchResponse
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { subscriptions.add(it) }
            .subscribeWith(object : CallbackWrapper<SearchResponse>(view) {
                override fun onSuccess(response: SearchResponse) {
                    consumer(response)
                }
            })
    }

    fun clearSearchResults() {
        searchResults.value = null
    }
}
