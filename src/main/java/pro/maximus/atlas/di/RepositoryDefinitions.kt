package pro.maximus.atlas.di

import app.di.ArtistsRepositoryDefinition
import app.di.FaqRepositoryDefinition
import app.di.ContestsRepositoryDefinition
import app.di.UserRepositoryDefinition
import app.di.InfoRepositoryDefinition
import app.di.SocialLinksRepositoryDefinition
import app.di.StockRepositoryDefinition
import app.util.configureDefinition
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import pro.maximus.atlas.repositories.ArtistsRepository
import pro.maximus.atlas.repositories.ContestsRepository
import pro.maximus.atlas.repositories.FaqRepository
import pro.maximus.atlas.repositories.InfoRepository
import pro.maximus.atlas.repositories.SocialLinksRepository
import pro.maximus.atlas.repositories.StockRepository
import pro.maximus.atlas.repositories.UserRepository

/**
 * Used as the module's declaration block. Koin calls invoke with the module being built, so all
 * seven repositories are registered when repositoryModule is loaded.
 */
object RepositoryDefinitions : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Each repository is registered as a singleton; the helper applies the
        // definition and kind and builds the options.
        // Both nulls leave the definition without qualifier or scope, so ArtistsRepository is
        // resolved by its type alone.
        val artistsDefinition = BeanDefinition<ArtistsRepository>(
          null,
          null,
          ArtistsRepository::class
        )
        // Single keeps one repository per Koin container. It is built on first request, since
        // eager creation is off, and shared by every ViewModel that injects it.
        // Overriding is off for this module, so a second definition for the same type would be
        // rejected rather than replace this one.
        module.declareDefinition(artistsDefinition, configureDefinition(artistsDefinition, ArtistsRepositoryDefinition.instance, Kind.Single, false, false))
        // The remaining blocks repeat this pattern. Adding a repository means one more block with
        // its own type and definition source.
        val faqDefinition = BeanDefinition<FaqRepository>(
          null,
          null,
          FaqRepository::class
        )
        module.declareDefinition(faqDefinition, configureDefinition(faqDefinition, FaqRepositoryDefinition.instance, Kind.Single, false, false))
        val contestsDefinition = BeanDefinition<ContestsRepository>(
          null,
          null,
          ContestsRepository::class
        )
        module.declareDefinition(contestsDefinition, configureDefinition(contestsDefinition, ContestsRepositoryDefinition.instance, Kind.Single, false, false))
        val userDefinition = BeanDefinition<UserRepository>(
          null,
          null,
          UserRepository::class
        )
        module.declareDefinition(userDefinition, configureDefinition(userDefinition, UserRepositoryDefinition.instance, Kind.Single, false, false))
        val infoDefinition = BeanDefinition<InfoRepository>(
          null,
          null,
          InfoRepository::class
        )
        module.declareDefinition(infoDefinition, configureDefinition(infoDefinition, InfoRepositoryDefinition.instance, Kind.Single, false, false))
        val socialLinksDefinition = BeanDefinition<SocialLinksRepository>(
          null,
          null,
          SocialLinksRepository::class
        )
        module.declareDefinition(socialLinksDefinition, configureDefinition(socialLinksDefinition, SocialLinksRepositoryDefinition.instance, Kind.Single, false, false))
        val stockDefinition = BeanDefinition<StockRepository>(
          null,
          null,
          StockRepository::class
        )
        module.declareDefinition(stockDefinition, configureDefinition(stockDefinition, StockRepositoryDefinition.instance, Kind.Single, false, false))
      }
}
