package pro.maximus.atlas.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * JSON model and Room row in faq_table; the answer is HTML.
 */
@Keep
@Entity(tableName = "faq_table")
@JsonIgnoreProperties(ignoreUnknown = true)
data class Faq(
    @PrimaryKey
    @get:JsonProperty("id") val id: Long,
    @get:JsonProperty("question") val question: String,
    @get:JsonProperty("answer") val answer: String
)
