/*
 * Builds the Koin module holding every ViewModel factory definition below.
 */
package pro.maximus.atlas.di

import org.koin.core.module.Module
import org.koin.dsl.module

val vmModule: Module = module(false, false,
        ViewModelDefinitions)
