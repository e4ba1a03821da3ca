package pro.maximus.atlas.ui.more.model
