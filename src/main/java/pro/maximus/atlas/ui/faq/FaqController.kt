/*
 * A controller that turns a Resource of FAQs into list models. It adds at most one state model,
 * chosen in the order loading, no internet, then null or empty data. It then adds one section per
 * FAQ, keyed by its id, whatever the status. So a LOADING resource that carries 3 FAQs shows the
 * loading model plus 3 sections.
 */
package pro.maximus.atlas.ui.faq

import com.airbnb.epoxy.TypedEpoxyController

import pro.maximus.atlas.model.Faq
import pro.maximus.atlas.model.Resource
import pro.maximus.atlas.ui.LoadingModel_
import pro.maximus.atlas.ui.NoContestsModel_
import pro.maximus.atlas.ui.NoInternetConnectionModel_
import pro.maximus.atlas.ui.faq.model.FaqSectionModel_

class FaqController : TypedEpoxyController<Resource<List<Faq>?>>() {
    /**
     * build model for faqs data
     */
    override fun buildModels(resource: Resource<List<Faq>?>) {
        when {
            /*
            * Show loading state
            */
            resource.status == Resource.Status.LOADING ->
                LoadingModel_()
                        .id("loading")
                        .addTo(this)
            resource.status == Resource.Status.NO_INTERNET ->
                NoInternetConnectionModel_()
                        .id("no_internet")
                        .addTo(this)
            // This branch is reached only for other statuses, so an error with null data also
            // shows the empty model.
            resource.data.isNullOrEmpty() -> NoContestsModel_()
                    .id("no_contests")
                    .addTo(this)
        }
        /*
        * If data isn't null -> add models for faqs
        */
        resource.data?.forEach {
            // Each FAQ id becomes the model id, which Epoxy uses to match items between builds.
            FaqSectionModel_()
                    .id(it.id)
                    .title(it.question)
                    .answer(it.answer)
                    .addTo(this)
        }
    }
}
