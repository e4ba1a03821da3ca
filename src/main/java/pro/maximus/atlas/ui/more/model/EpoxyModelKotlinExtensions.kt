/*
 * Kotlin builder helpers for an EpoxyController: each one creates a new generated model (the class
 * ending in an underscore), runs the caller's block on it to set its attributes, and adds the
 * result to the receiving controller.
 */
package pro.maximus.atlas.ui.more.model

import com.airbnb.epoxy.EpoxyController

/**
 * The block runs before addTo, so every attribute, the model id included, is set before the
 * controller records the model.
 */
fun EpoxyController.appInfo(modelInitializer: AppInfoModelBuilder.() -> Unit) {
    AppInfoModel_().apply(modelInitializer).addTo(this)
}

fun EpoxyController.fb(modelInitializer: FbModelBuilder.() -> Unit) {
    FbModel_().apply(modelInitializer).addTo(this)
}

fun EpoxyController.menu(modelInitializer: MenuModelBuilder.() -> Unit) {
    MenuModel_().apply(modelInitializer).addTo(this)
}

fun EpoxyController.social(modelInitializer: SocialModelBuilder.() -> Unit) {
    SocialModel_().apply(modelInitializer).addTo(this)
}

fun EpoxyController.sponsor(modelInitializer: SponsorModelBuilder.() -> Unit) {
    SponsorModel_().apply(modelInitializer).addTo(this)
}

fun EpoxyController.user(modelInitializer: UserModelBuilder.() -> Unit) {
    UserModel_().apply(modelInitializer).addTo(this)
}
