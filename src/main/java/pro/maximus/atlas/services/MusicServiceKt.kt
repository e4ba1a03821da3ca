@file:JvmName("MusicServiceKt")

package pro.maximus.atlas.services

/**
 * Actions set on the notification button intents and matched in onStartCommand.
 */
const val NOTIFICATION_PLAY = "pro.maximus.atlas.play"
const val NOTIFICATION_NEXT = "pro.maximus.atlas.next"
const val NOTIFICATION_PREVIOUS = "pro.maximus.atlas.previous"
