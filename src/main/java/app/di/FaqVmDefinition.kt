/*
 * Koin definition that builds FaqVM with one dependency resolved from the container.
 */
package app.di

import org.koin.core.definition.Definition

import pro.maximus.atlas.ui.faq.FaqVM

object FaqVmDefinition {
    val instance: Definition<FaqVM> = {
        FaqVM(get())
    }
}
