/*
 * Declares two public top-level constants, a Long and a Float.
 */
package pro.maximus.atlas.services

const val REFRESH_TIME = 6000L
const val MIN_DISTANCE = 50F
