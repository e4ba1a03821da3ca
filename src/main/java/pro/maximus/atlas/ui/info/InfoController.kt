/*
 * Turns a resource of info items into Epoxy models. It adds at most one placeholder, for loading,
 * for no connection or for empty data, then one model per item, and each item model gets the click
 * listener.
 */
package pro.maximus.atlas.ui.info

import com.airbnb.epoxy.TypedEpoxyController
import pro.maximus.atlas.model.Info
import pro.maximus.atlas.model.Resource
import pro.maximus.atlas.ui.LoadingModel_
import pro.maximus.atlas.ui.NoContestsModel_
import pro.maximus.atlas.ui.NoInternetConnectionModel_
import pro.maximus.atlas.ui.info.model.InfoModel_

class InfoController(private val listener: (Info) -> Unit) :
    TypedEpoxyController<Resource<List<Info>>>() {

    override fun buildModels(data: Resource<List<Info>>) {
        when {
            data.status == Resource.Status.LOADING -> {
                LoadingModel_().apply { id("loading") }.addTo(this)
            }
            data.status == Resource.Status.NO_INTERNET -> {
                NoInternetConnectionModel_().apply { id("no_internet") }.addTo(this)
            }
            data.data.isNullOrEmpty() -> NoContestsModel_().apply { id("no_contests") }.addTo(this)
        }
        // Items are added whatever the status, so a LOADING resource with three items shows the
        // loading model and three item models.
        data.data?.forEach { item ->
            InfoModel_().apply {
                id(item.id)
                info(item)
                listener(this@InfoController.listener)
            }.addTo(this)
        }
    }
}
