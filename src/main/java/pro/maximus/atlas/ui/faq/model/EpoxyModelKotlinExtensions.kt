/*
 * Lets an Epoxy controller build and add one FAQ section model with builder syntax.
 */
package pro.maximus.atlas.ui.faq.model

import com.airbnb.epoxy.EpoxyController

fun EpoxyController.faqSection(modelInitializer: FaqSectionModelBuilder.() -> Unit) {
    FaqSectionModel_().apply(modelInitializer).addTo(this)
}
