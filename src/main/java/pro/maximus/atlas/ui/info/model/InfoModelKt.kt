package pro.maximus.atlas.ui.info.model
