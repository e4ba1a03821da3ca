/*
 * App-wide constants: the API base URL, contest photo limits, and timings in milliseconds.
 */
package pro.maximus.atlas

const val API_URL = "https://api.festival.example/"
const val CONTEST_PHOTO_SIZE: Int = 1000
const val UPDATE_FRIENDS_PERIOD:Long = 5000 //ms
const val CONTEST_PHOTO_LOADING_LIMIT:Int = 20
const val MASTERCARD_SPLASH_TIME:Long = 2000 //ms
