/*
 * Registers seventeen screen ViewModels in a Koin module as factories, unlike the repositories,
 * which are singletons. vmModule passes this object to Koin's module builder, which calls invoke
 * with the fresh module. Every block runs the same steps in order: make a definition keyed by the
 * ViewModel class, attach the build function from its app.di object, set the kind, declare it,
 * then mark it as a ViewModel. Nothing is constructed here; instances appear only when a screen
 * resolves one.
 */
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
 * Being a (Module) -> Unit lets this object serve as the declaration lambda passed to module(...)
 * in vmModule.
 */
object ViewModelDefinitions : (Module) -> Unit {
    /**
     * Runs while vmModule is initialised; calling it on another module would register the same
     * seventeen types there as well.
     */
    override fun invoke(module: Module) {
        // ArtistVM::class is the primary type Koin looks this entry up by; with no qualifier, a
        // second unqualified ArtistVM definition would clash with this one.
        val artistDefinition = BeanDefinition<ArtistVM>(
          null,
          null,
          ArtistVM::class
        )
        // Supplies the function Koin runs to build each ArtistVM; it is set before declaring, so
        // the entry never sits in the module without one.
        artistDefinition.definition = ArtistVmDefinition.instance
        // Factory makes Koin build a fresh ArtistVM on every resolution; keeping one per screen
        // across rotation is left to the Android ViewModelStore, not Koin.
        artistDefinition.kind = Kind.Factory
        // Default Options mean no eager creation and no overriding, so nothing is built at startup
        // and a duplicate ArtistVM definition is refused.
        module.declareDefinition(artistDefinition, Options())
        // Marks the definition as a ViewModel for koin-androidx's viewModel lookups; it changes
        // the same object already handed to declareDefinition rather than declaring anything new.
        artistDefinition.setIsViewModel()
        // From here each ViewModel repeats the same five steps; leaving out setIsViewModel in a
        // new block would register that type as a plain factory.
        val artistsDefinition = BeanDefinition<ArtistsVM>(
          null,
          null,
          ArtistsVM::class
        )
        artistsDefinition.definition = ArtistsVmDefinition.instance
        artistsDefinition.kind = Kind.Factory
        module.declareDefinition(artistsDefinition, Options())
        artistsDefinition.setIsViewModel()
        val scheduleDefinition = BeanDefinition<ScheduleVM>(
          null,
          null,
          ScheduleVM::class
        )
        scheduleDefinition.definition = ScheduleVmDefinition.instance
        scheduleDefinition.kind = Kind.Factory
        module.declareDefinition(scheduleDefinition, Options())
        scheduleDefinition.setIsViewModel()
        val faqDefinition = BeanDefinition<FaqVM>(
          null,
          null,
          FaqVM::class
        )
        faqDefinition.definition = FaqVmDefinition.instance
        faqDefinition.kind = Kind.Factory
        module.declareDefinition(faqDefinition, Options())
        faqDefinition.setIsViewModel()
        val contestsDefinition = BeanDefinition<ContestsVM>(
          null,
          null,
          ContestsVM::class
        )
        contestsDefinition.definition = ContestsVmDefinition.instance
        contestsDefinition.kind = Kind.Factory
        module.declareDefinition(contestsDefinition, Options())
        contestsDefinition.setIsViewModel()
        // ContestVM is a different class from ContestsVM above; each class is its own lookup key,
        // so both coexist without qualifiers.
        val contestDefinition = BeanDefinition<ContestVM>(
          null,
          null,
          ContestVM::class
        )
        contestDefinition.definition = ContestVmDefinition.instance
        contestDefinition.kind = Kind.Factory
        module.declareDefinition(contestDefinition, Options())
        contestDefinition.setIsViewModel()
        val moreDefinition = BeanDefinition<MoreVM>(
          null,
          null,
          MoreVM::class
        )
        moreDefinition.definition = MoreVmDefinition.instance
        moreDefinition.kind = Kind.Factory
        module.declareDefinition(moreDefinition, Options())
        moreDefinition.setIsViewModel()
        val infoDefinition = BeanDefinition<InfoVM>(
          null,
          null,
          InfoVM::class
        )
        infoDefinition.definition = InfoVmDefinition.instance
        infoDefinition.kind = Kind.Factory
        module.declareDefinition(infoDefinition, Options())
        infoDefinition.setIsViewModel()
        val sendPhotoDefinition = BeanDefinition<SendPhotoVM>(
          null,
          null,
          SendPhotoVM::class
        )
        sendPhotoDefinition.definition = SendPhotoVmDefinition.instance
        sendPhotoDefinition.kind = Kind.Factory
        module.declareDefinition(sendPhotoDefinition, Options())
        sendPhotoDefinition.setIsViewModel()
        val contestPhotoDefinition = BeanDefinition<ContestPhotoVM>(
          null,
          null,
          ContestPhotoVM::class
        )
        contestPhotoDefinition.definition = ContestPhotoVMDefinition.instance
        contestPhotoDefinition.kind = Kind.Factory
        module.declareDefinition(contestPhotoDefinition, Options())
        contestPhotoDefinition.setIsViewModel()
        // ShareVM comes from the artists UI package yet is registered like the rest, as a factory
        // built per request.
        val shareDefinition = BeanDefinition<ShareVM>(
          null,
          null,
          ShareVM::class
        )
        shareDefinition.definition = ShareVMDefinition.instance
        shareDefinition.kind = Kind.Factory
        module.declareDefinition(shareDefinition, Options())
        shareDefinition.setIsViewModel()
        val mapDefinition = BeanDefinition<MapVM>(
          null,
          null,
          MapVM::class
        )
        mapDefinition.definition = MapVMDefinition.instance
        mapDefinition.kind = Kind.Factory
        module.declareDefinition(mapDefinition, Options())
        mapDefinition.setIsViewModel()
        val stockDefinition = BeanDefinition<StockVM>(
          null,
          null,
          StockVM::class
        )
        stockDefinition.definition = StockVMDefinition.instance
        stockDefinition.kind = Kind.Factory
        module.declareDefinition(stockDefinition, Options())
        stockDefinition.setIsViewModel()
        val schemeDefinition = BeanDefinition<SchemeVM>(
          null,
          null,
          SchemeVM::class
        )
        schemeDefinition.definition = SchemeVmDefinition.instance
        schemeDefinition.kind = Kind.Factory
        module.declareDefinition(schemeDefinition, Options())
        schemeDefinition.setIsViewModel()
        // MainVM gets no special lifetime here; like every entry it is a factory, so any sharing
        // between screens depends on the ViewModel owner used.
        val mainDefinition = BeanDefinition<MainVM>(
          null,
          null,
          MainVM::class
        )
        mainDefinition.definition = MainVmDefinition.instance
        mainDefinition.kind = Kind.Factory
        module.declareDefinition(mainDefinition, Options())
        mainDefinition.setIsViewModel()
        val youTubeMusicDefinition = BeanDefinition<YouTubeMusicVM>(
          null,
          null,
          YouTubeMusicVM::class
        )
        youTubeMusicDefinition.definition = YouTubeMusicVmDefinition.instance
        youTubeMusicDefinition.kind = Kind.Factory
        module.declareDefinition(youTubeMusicDefinition, Options())
        youTubeMusicDefinition.setIsViewModel()
        val lightShowDefinition = BeanDefinition<LightShowVM>(
          null,
          null,
          LightShowVM::class
        )
        lightShowDefinition.definition = LightShowVmDefinition.instance
        lightShowDefinition.kind = Kind.Factory
        module.declareDefinition(lightShowDefinition, Options())
        // Last of the seventeen marks; invoke then returns with every definition declared and no
        // instance created.
        lightShowDefinition.setIsViewModel()
      }
}
