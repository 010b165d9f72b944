/*
 * Builds a Dagger multibound map from view model class to ViewModel, with one entry per method.
 * Each @Binds method only casts an injectable view model to the ViewModel supertype, so Dagger
 * must be able to construct each parameter type. Code that injects the resulting map can then look
 * up a provider by class and create any listed view model.
 */
package ge.myvideo.hlsstremreader.di

import androidx.lifecycle.ViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

import ge.myvideo.hlsstremreader.di.internals.ViewModelKey
import ge.myvideo.hlsstremreader.feature.main.viewmodels.DashboardHomeViewmodel
import ge.myvideo.hlsstremreader.feature.main.viewmodels.DashboardRadioListingViewmodel
import ge.myvideo.hlsstremreader.feature.main.viewmodels.DashboardTVListingViewmodel
import ge.myvideo.hlsstremreader.feature.main.viewmodels.DashboardUserViewmodel
import ge.myvideo.hlsstremreader.feature.main.viewmodels.DashboardVideosViewmodel
import ge.myvideo.hlsstremreader.feature.tv.mvp.SearchViewModel
import ge.myvideo.hlsstremreader.feature.tv.mvp.TvViewModel
import ge.myvideo.hlsstremreader.feature.video.VideoViewModel

/**
 * Eight entries are bound here, including SearchViewModel and DashboardRadioListingViewmodel,
 * which ApplicationComponent does not expose as properties.
 */
@Module
abstract class ViewModelModule{

    /**
     * Every key must be unique. Binding a second method with the same ViewModelKey class makes
     * Dagger report a duplicate map key at compile time.
     */
    @Binds
    @IntoMap
    @ViewModelKey(TvViewModel::class)
    abstract fun bindTvViewModel(viewModel: TvViewModel): ViewModel


    @Binds
    @IntoMap
    @ViewModelKey(SearchViewModel::class)
    abstract fun bindSearchViewModel(viewModel: SearchViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DashboardHomeViewmodel::class)
    abstract fun bindDashboardHomeViewmodel(viewModel: DashboardHomeViewmodel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DashboardTVListingViewmodel::class)
    abstract fun bindDashboardTVListingViewmodel(viewModel: DashboardTVListingViewmodel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DashboardRadioListingViewmodel::class)
    abstract fun bindDashboardRadioListingViewmodel(viewModel: DashboardRadioListingViewmodel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DashboardUserViewmodel::class)
    abstract fun bindDashboardUserViewmodel(viewModel: DashboardUserViewmodel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DashboardVideosViewmodel::class)
    abstract fun bindDashboardVideosViewmodel(viewModel: DashboardVideosViewmodel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(VideoViewModel::class)
    abstract fun bindVideoViewModel(viewModel: VideoViewModel): ViewModel
}
