package pro.maximus.atlas.di

import app.di.ArtistVmDefinition
import app.di.ArtistsVmDefinition
import app.di.ScheduleVmDefinition
import app.di.FaqVmDefinition
import app.di.ContestsVmDefinition
import app.di.ContestVmDefinition
import app.di.MoreVmDefinition
import app.di.InfoVmDefinition
import app.di.SendPhotoVmDefinition
import app.di.ContestPhotoVMDefinition
import app.di.ShareVMDefinition
import app.di.MapVMDefinition
import app.di.StockVMDefinition
import app.di.SchemeVmDefinition
import app.di.MainVmDefinition
import app.di.YouTubeMusicVmDefinition
import app.di.LightShowVmDefinition
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.Module
import pro.maximus.atlas.ui.artist.ArtistVM
import pro.maximus.atlas.ui.artists.ArtistsVM
import pro.maximus.atlas.ui.artists.ShareVM
import pro.maximus.atlas.ui.contest.ContestPhotoVM
import pro.maximus.atlas.ui.contest.ContestVM
import pro.maximus.atlas.ui.contest.SendPhotoVM
import pro.maximus.atlas.ui.contests.ContestsVM
import pro.maximus.atlas.ui.faq.FaqVM
import pro.maximus.atlas.ui.info.InfoVM
import pro.maximus.atlas.ui.light_show.LightShowVM
import pro.maximus.atlas.ui.main.MainVM
import pro.maximus.atlas.ui.map.MapVM
import pro.maximus.atlas.ui.more.MoreVM
import pro.maximus.atlas.ui.scedule.ScheduleVM
import pro.maximus.atlas.ui.scheme.SchemeVM
import pro.maximus.atlas.ui.stocks.StockVM
import pro.maximus.atlas.ui.youtube_music.YouTubeMusicVM

/**
 * Used as vmModule's declaration block. Invoke registers all seventeen ViewModels when that module
 * is loaded.
 */
object ViewModelDefinitions : (Module) -> Unit {
    override fun invoke(module: Module) {
        val artistInstance = ArtistVmDefinition.instance
        // Factory builds a new instance on every request. When requested through koin-android's
        // ViewModel lookups, the owner's ViewModelStore keeps that instance, so it survives
        // configuration changes and is not shared app-wide.
        val artistKind = Kind.Factory
        // Both nulls leave the definition without qualifier or scope. Each ViewModel type is found
        // by type alone, so each may be declared only once.
        val artistDefinition = BeanDefinition<ArtistVM>(
          null,
          null,
          ArtistVM::class
        )
        // The definition and kind are assigned directly here. The repositories instead get theirs
        // through AppUtils.configureDefinition.
        artistDefinition.definition = artistInstance
        artistDefinition.kind = artistKind
        // Options() carries the defaults: not created at start and no override.
        module.declareDefinition(artistDefinition, Options())
        // Sets the same ViewModel flag that Koin's viewModel DSL sets, so this factory definition
        // is treated as a ViewModel by koin-android.
        artistDefinition.setIsViewModel()
        // Every block below follows the same steps. A block that omits setIsViewModel leaves its
        // ViewModel registered as a plain factory.
        val artistsInstance = ArtistsVmDefinition.instance
        val artistsKind = Kind.Factory
        val artistsDefinition = BeanDefinition<ArtistsVM>(
          null,
          null,
          ArtistsVM::class
        )
        artistsDefinition.definition = artistsInstance
        artistsDefinition.kind = artistsKind
        module.declareDefinition(artistsDefinition, Options())
        artistsDefinition.setIsViewModel()
        val scheduleInstance = ScheduleVmDefinition.instance
        val scheduleKind = Kind.Factory
        val scheduleDefinition = BeanDefinition<ScheduleVM>(
          null,
          null,
          ScheduleVM::class
        )
        scheduleDefinition.definition = scheduleInstance
        scheduleDefinition.kind = scheduleKind
        module.declareDefinition(scheduleDefinition, Options())
        scheduleDefinition.setIsViewModel()
        val faqInstance = FaqVmDefinition.instance
        val faqKind = Kind.Factory
        val faqDefinition = BeanDefinition<FaqVM>(
          null,
          null,
          FaqVM::class
        )
        faqDefinition.definition = faqInstance
        faqDefinition.kind = faqKind
        module.declareDefinition(faqDefinition, Options())
        faqDefinition.setIsViewModel()
        val contestsInstance = ContestsVmDefinition.instance
        val contestsKind = Kind.Factory
        val contestsDefinition = BeanDefinition<ContestsVM>(
          null,
          null,
          ContestsVM::class
        )
        contestsDefinition.definition = contestsInstance
        contestsDefinition.kind = contestsKind
        module.declareDefinition(contestsDefinition, Options())
        contestsDefinition.setIsViewModel()
        // ContestVM and ContestsVM are distinct types, so both declarations coexist without
        // needing override.
        val contestInstance = ContestVmDefinition.instance
        val contestKind = Kind.Factory
        val contestDefinition = BeanDefinition<ContestVM>(
          null,
          null,
          ContestVM::class
        )
        contestDefinition.definition = contestInstance
        contestDefinition.kind = contestKind
        module.declareDefinition(contestDefinition, Options())
        contestDefinition.setIsViewModel()
        val moreInstance = MoreVmDefinition.instance
        val moreKind = Kind.Factory
        val moreDefinition = BeanDefinition<MoreVM>(
          null,
          null,
          MoreVM::class
        )
        moreDefinition.definition = moreInstance
        moreDefinition.kind = moreKind
        module.declareDefinition(moreDefinition, Options())
        moreDefinition.setIsViewModel()
        val infoInstance = InfoVmDefinition.instance
        val infoKind = Kind.Factory
        val infoDefinition = BeanDefinition<InfoVM>(
          null,
          null,
          InfoVM::class
        )
        infoDefinition.definition = infoInstance
        infoDefinition.kind = infoKind
        module.declareDefinition(infoDefinition, Options())
        infoDefinition.setIsViewModel()
        val sendPhotoInstance = SendPhotoVmDefinition.instance
        val sendPhotoKind = Kind.Factory
        val sendPhotoDefinition = BeanDefinition<SendPhotoVM>(
          null,
          null,
          SendPhotoVM::class
        )
        sendPhotoDefinition.definition = sendPhotoInstance
        sendPhotoDefinition.kind = sendPhotoKind
        module.declareDefinition(sendPhotoDefinition, Options())
        sendPhotoDefinition.setIsViewModel()
        // ContestPhotoVM is a separate type from ContestVM and SendPhotoVM, so it gets its own
        // factory definition.
        val contestPhotoInstance = ContestPhotoVMDefinition.instance
        val contestPhotoKind = Kind.Factory
        val contestPhotoDefinition = BeanDefinition<ContestPhotoVM>(
          null,
          null,
          ContestPhotoVM::class
        )
        contestPhotoDefinition.definition = contestPhotoInstance
        contestPhotoDefinition.kind = contestPhotoKind
        module.declareDefinition(contestPhotoDefinition, Options())
        contestPhotoDefinition.setIsViewModel()
        val shareInstance = ShareVMDefinition.instance
        val shareKind = Kind.Factory
        val shareDefinition = BeanDefinition<ShareVM>(
          null,
          null,
          ShareVM::class
        )
        shareDefinition.definition = shareInstance
        shareDefinition.kind = shareKind
        module.declareDefinition(shareDefinition, Options())
        shareDefinition.setIsViewModel()
        val mapInstance = MapVMDefinition.instance
        val mapKind = Kind.Factory
        val mapDefinition = BeanDefinition<MapVM>(
          null,
          null,
          MapVM::class
        )
        mapDefinition.definition = mapInstance
        mapDefinition.kind = mapKind
        module.declareDefinition(mapDefinition, Options())
        mapDefinition.setIsViewModel()
        val stockInstance = StockVMDefinition.instance
        val stockKind = Kind.Factory
        val stockDefinition = BeanDefinition<StockVM>(
          null,
          null,
          StockVM::class
        )
        stockDefinition.definition = stockInstance
        stockDefinition.kind = stockKind
        module.declareDefinition(stockDefinition, Options())
        stockDefinition.setIsViewModel()
        val schemeInstance = SchemeVmDefinition.instance
        val schemeKind = Kind.Factory
        val schemeDefinition = BeanDefinition<SchemeVM>(
          null,
          null,
          SchemeVM::class
        )
        schemeDefinition.definition = schemeInstance
        schemeDefinition.kind = schemeKind
        module.declareDefinition(schemeDefinition, Options())
        schemeDefinition.setIsViewModel()
        // MainVM is a Factory like the others. Any state meant to outlive one owner belongs in a
        // singleton repository, not here.
        val mainInstance = MainVmDefinition.instance
        val mainKind = Kind.Factory
        val mainDefinition = BeanDefinition<MainVM>(
          null,
          null,
          MainVM::class
        )
        mainDefinition.definition = mainInstance
        mainDefinition.kind = mainKind
        module.declareDefinition(mainDefinition, Options())
        mainDefinition.setIsViewModel()
        val youTubeMusicInstance = YouTubeMusicVmDefinition.instance
        val youTubeMusicKind = Kind.Factory
        val youTubeMusicDefinition = BeanDefinition<YouTubeMusicVM>(
          null,
          null,
          YouTubeMusicVM::class
        )
        youTubeMusicDefinition.definition = youTubeMusicInstance
        youTubeMusicDefinition.kind = youTubeMusicKind
        module.declareDefinition(youTubeMusicDefinition, Options())
        youTubeMusicDefinition.setIsViewModel()
        val lightShowInstance = LightShowVmDefinition.instance
        val lightShowKind = Kind.Factory
        val lightShowDefinition = BeanDefinition<LightShowVM>(
          null,
          null,
          LightShowVM::class
        )
        lightShowDefinition.definition = lightShowInstance
        lightShowDefinition.kind = lightShowKind
        module.declareDefinition(lightShowDefinition, Options())
        lightShowDefinition.setIsViewModel()
      }
}
